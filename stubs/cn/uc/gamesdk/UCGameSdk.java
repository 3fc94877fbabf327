// Stand-in for the UC game SDK (the channel's sign-in and billing service, not available here).
// Answers each call with the event the real SDK sends, delivered on the main thread to every
// registered receiver's @Subscribe(event = N) methods: 1 init ok, 2 init failed, 4 login ok
// (session id), 13 logout ok, 14 logout failed, 15 exit, 7 order placed, 8 pay page closed.
// Billing never takes money: pay answers 8 (unpaid) unless a test calls placeOrdersOnPay(true).
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
    private static UCGameSdk sdk;

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean inited;
    private boolean loggedIn;
    private SDKParams roleData;
    private boolean placeOrders;

    public static synchronized UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public synchronized void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        ParamInfo gameParams = (ParamInfo) params.get("gameParams");
        if (gameParams != null && gameParams.getGameId() > 0) {
            inited = true;
            send(1);
        } else {
            send(2, "invalid gameId");
        }
    }

    public void login(Activity activity, String loginParams) throws AliLackActivityException, AliNotInitException {
        requireInit(activity);
        // Sign-in succeeds at once with a new random session id and no page is shown, whereas the
        // real SDK reports success only after the player signs in on its own sign-in page.
        loggedIn = true;
        send(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, String logoutParams) throws AliLackActivityException, AliNotInitException {
        requireInit(activity);
        if (loggedIn) {
            loggedIn = false;
            send(13);
        } else {
            send(14);
        }
    }

    public void exit(Activity activity, String exitParams) throws AliLackActivityException, AliNotInitException {
        requireInit(activity);
        send(15, "exit");
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        requireInit(activity);
        roleData = params;
    }

    /** The role last given to submitRoleData. */
    public SDKParams getRoleData() {
        return roleData;
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireInit(activity);
        OrderInfo order = new OrderInfo(String.valueOf(params.get("amount")), String.valueOf(params.get("cpOrderId")), 0);
        send(placeOrders ? 7 : 8, order);
    }

    /** For tests only: makes pay report the order as placed (event 7) instead of unpaid. */
    public void placeOrdersOnPay(boolean placeOrders) {
        this.placeOrders = placeOrders;
    }

    private void requireActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    private void requireInit(Activity activity) throws AliLackActivityException, AliNotInitException {
        requireActivity(activity);
        if (!inited) {
            throw new AliNotInitException("sdk not inited");
        }
    }

    private void send(final int event, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<SDKEventReceiver> targets;
                synchronized (UCGameSdk.this) {
                    targets = new ArrayList<>(receivers);
                }
                for (SDKEventReceiver receiver : targets) {
                    for (Class<?> c = receiver.getClass(); c != Object.class; c = c.getSuperclass()) {
                        for (Method method : c.getDeclaredMethods()) {
                            Subscribe subscribe = method.getAnnotation(Subscribe.class);
                            if (subscribe != null && subscribe.event() == event) {
                                try {
                                    method.setAccessible(true);
                                    method.invoke(receiver, Arrays.copyOf(args, method.getParameterCount()));
                                } catch (ReflectiveOperationException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
