/*
 * Passes each SDK event to every registered observer in the order they were added. It also updates
 * shared state: the StateUtil flags for init, login and pay, the session's current user, and the
 * SDK data log. Every handler loops over a copy of the observer list, so an observer may add or
 * remove observers from inside a callback without a ConcurrentModificationException. Such changes
 * take effect from the next event. Success handlers update state before notifying, so observers
 * already see the new user and flags.
 */
package com.gg.uni.sdk.api.imp;

import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.bean.PaymentInfo;
import com.gg.uni.sdk.bean.User;
import com.gg.uni.sdk.callback.IGGUniSDKCallback;
import com.gg.uni.sdk.callback.UniGameTrialProcess;
import com.gg.uni.sdk.utils.StateUtil;

import java.util.ArrayList;
import java.util.List;

public class CallbackManager implements ICallbackManager {
    /**
     * A plain ArrayList, so an observer added twice is called twice per event. List.remove(Object)
     * removes only the first entry that matches by equals.
     */
    private List<IGGUniSDKCallback> callbackQueue;
    private ILogger logger;
    /**
     * Null until setUniGameTrialProcess is called. None of the event handlers here read it.
     */
    private UniGameTrialProcess uniGameTrialProcess;

    public CallbackManager() {
        this.callbackQueue = new ArrayList<IGGUniSDKCallback>();
        this.logger = GGUniSDKFactory.getLogger();
    }

    @Override
    public void addObserver(IGGUniSDKCallback iggUniSDKCallback) {
        // Null is refused with a debug log, so the dispatch loops never meet a null entry.
        if (iggUniSDKCallback == null) {
            this.logger.logD("iggUniSDKCallback = null, break");
            return;
        }
        this.logger.logD("addObserver => " + iggUniSDKCallback.toString());
        this.callbackQueue.add(iggUniSDKCallback);
    }

    @Override
    public void removeObserver(IGGUniSDKCallback iggUniSDKCallback) {
        if (iggUniSDKCallback == null) {
            this.logger.logD("iggUniSDKCallback = null, break");
            return;
        }
        this.logger.logD("removeObserver => " + iggUniSDKCallback.toString());
        // Removing an observer that was never added changes nothing.
        this.callbackQueue.remove(iggUniSDKCallback);
    }

    @Override
    public void setUniGameTrialProcess(UniGameTrialProcess uniGameTrialProcess) {
        this.uniGameTrialProcess = uniGameTrialProcess;
    }

    @Override
    public UniGameTrialProcess getUniGameTrialProcess() {
        return this.uniGameTrialProcess;
    }

    @Override
    public void onInitSuccess() {
        // Set before observers run, so they see the SDK as initialised. No handler here resets it.
        StateUtil.hasInit = true;
        // The copy keeps iteration stable while observers change the live list.
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onInitSuccess();
        }
    }

    @Override
    public void onInitFailed(int code, String msg) {
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onInitFailed(code, msg);
        }

        // The log is written after the observers run. If an observer throws, the exception
        // propagates and this entry is never written.
        GGUniSDKFactory.getDataLog().commitSDKLog("err_init",code,msg);
    }

    @Override
    public void onLoginSuccess(User user) {
        // The login flag is cleared first on login success and failure, and also on logout and
        // logoff success.
        StateUtil.onLogin = false;
        // The user is stored before observers run, so they can read it back from the session
        // manager.
        GGUniSDKFactory.getSessionManager().setUser(user);
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onLoginSuccess(user);
        }
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        StateUtil.onLogin = false;
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onLoginFailed(code, msg);
        }

        GGUniSDKFactory.getDataLog().commitSDKLog("err_login",code,msg);
    }

    @Override
    public void onLogoutSuccess() {
        StateUtil.onLogin = false;
        // Clears the session user before observers are told of the logout.
        GGUniSDKFactory.getSessionManager().setUser(null);
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onLogoutSuccess();
        }
    }

    @Override
    public void onLogoutFailed(int code, String msg) {
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onLogoutFailed(code, msg);
        }

        GGUniSDKFactory.getDataLog().commitSDKLog("err_logout",code,msg);
    }

    @Override
    public void onLogoffSuccess() {
        StateUtil.onLogin = false;
        GGUniSDKFactory.getSessionManager().setUser(null);
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onLogoffSuccess();
        }
    }

    /**
     * Unlike the other failure handlers, this one commits no SDK error log.
     */
    @Override
    public void onLogoffFailed(int code, String msg) {
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onLogoffFailed(code, msg);
        }
    }

    @Override
    public void onSwitchAccountSuccess(User user) {
        // Replaces the session user but leaves StateUtil.onLogin untouched.
        GGUniSDKFactory.getSessionManager().setUser(user);
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onSwitchAccountSuccess(user);
        }
    }

    @Override
    public void onSwitchAccountFailed(int code, String msg) {
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onSwitchAccountFailed(code, msg);
        }

        GGUniSDKFactory.getDataLog().commitSDKLog("err_switch_account",code,msg);
    }

    @Override
    public void onQuitSuccess() {
        // Quit only forwards the event; no flag or session state changes.
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onQuitSuccess();
        }
    }

    @Override
    public void onQuitFailed(int code, String msg) {
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onQuitFailed(code, msg);
        }

        GGUniSDKFactory.getDataLog().commitSDKLog("err_quit",code,msg);
    }

    @Override
    public void onPaySuccess(PaymentInfo paymentInfo) {
        // The pay flag is cleared on both success and failure, before observers run.
        StateUtil.onPay = false;
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onPaySuccess(paymentInfo);
        }

        // Success records an event with null extra data, instead of an error log entry.
        GGUniSDKFactory.getDataLog().commitSDKEvent("user_pay_checkout",null);
    }

    @Override
    public void onPayFailed(int code, String msg) {
        StateUtil.onPay = false;
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onPayFailed(code, msg);
        }

        GGUniSDKFactory.getDataLog().commitSDKLog("err_pay",code,msg);
    }

    @Override
    public void onPlayDisable() {
        // Forwards only; no state is changed and nothing is logged.
        List<IGGUniSDKCallback> callbacks = new ArrayList<IGGUniSDKCallback>(this.callbackQueue);
        for (IGGUniSDKCallback iggUniSDKCallback : callbacks) {
            iggUniSDKCallback.onPlayDisable();
        }
    }
}
