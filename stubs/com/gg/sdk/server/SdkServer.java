// Stand-in for the SDK maker's server (a remote service that can't be had here): one small HTTP
// server on 127.0.0.1 and a free port, started in-process by the example and the tests. It serves
// the config document (every service pointing back at itself) and the endpoints the SDK's request
// classes call, answering {"code":0,"data":...} or a business code (10001 unknown app, 10002 bad
// token, 10003 SDK login failed, 400 bad parameters), computed from the request and what it holds:
// the apps registered with registerApp, the tokens it issued and the orders it created. It also
// takes the event log and the crash upload, and keeps every request body for received().
package com.gg.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {
    private static final String CRASH_PATH = "/datalog/";
    private static final String LOG_PATH = "/log";

    private final Clock clock;
    private HttpServer server;
    private String baseUrl;
    private volatile boolean logServiceDown;
    private final Map<String, JSONObject> apps = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // access token -> openid
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> received = new HashMap<>();

    /** The clock decides the play time left to minors. */
    public SdkServer(Clock clock) {
        this.clock = clock;
    }

    /** Starts the server and returns its base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of the config document. */
    public String getConfigUrl() {
        return baseUrl + "/config/api.json";
    }

    /** The address of the crash upload for a game. */
    public String getCrashUrl(String gameId) {
        return baseUrl + CRASH_PATH + gameId;
    }

    /** Registers an app id with its channel params (e.g. {"gameID":"123"}); null removes it. */
    public void registerApp(String appId, JSONObject channelParams) {
        if (channelParams == null) {
            apps.remove(appId);
        } else {
            apps.put(appId, channelParams);
        }
    }

    /** While down, the log service answers 503 (and keeps what it refused under "/log refused"). */
    public void setLogServiceDown(boolean down) {
        logServiceDown = down;
    }

    /** The bodies received at a path, oldest first (the events one by one for the log service). */
    public synchronized List<JSONObject> received(String path) {
        List<JSONObject> bodies = received.get(path);
        return bodies == null ? new ArrayList<>() : new ArrayList<>(bodies);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        try {
            if (path.startsWith(CRASH_PATH)) {
                // The app sends the crash JSON URL-encoded.
                record(path, new JSONObject(URLDecoder.decode(text, "UTF-8")));
                answer = "ok";
            } else if ("GET".equals(exchange.getRequestMethod())) {
                answer = path.equals("/config/api.json") ? config().toString() : null;
                status = answer == null ? 404 : 200;
            } else if (path.equals(LOG_PATH)) {
                if (logServiceDown) {
                    record(LOG_PATH + " refused", new JSONObject(text));
                    status = 503;
                    answer = "log service down";
                } else {
                    JSONArray events = new JSONObject(text).getJSONArray("events");
                    for (int i = 0; i < events.length(); i++) {
                        record(path, events.getJSONObject(i));
                    }
                    answer = ok("").toString();
                }
            } else {
                JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                record(path, body);
                Object result = api(path, body, exchange.getRequestHeaders().getFirst("token"));
                if (result instanceof String) {
                    answer = (String) result; // order finish answers plain text
                    status = "success".equals(answer) ? 200 : 404;
                } else {
                    answer = result.toString();
                }
            }
        } catch (JSONException e) {
            answer = fail(400, "bad parameters: " + e.getMessage()).toString();
        }
        if (answer == null) {
            answer = "not found";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object api(String path, JSONObject body, String token) throws JSONException {
        boolean tokenValid = token != null && tokens.containsKey(token);
        switch (path) {
            case "/initparam/inituniparam": {
                JSONObject params = apps.get(body.optString("appid"));
                if (params == null) {
                    return fail(10001, "unknown app");
                }
                JSONObject channelParams = new JSONObject();
                JSONArray fields = body.optJSONArray("fields");
                for (int i = 0; fields != null && i < fields.length(); i++) {
                    channelParams.putOpt(fields.getString(i), params.opt(fields.getString(i)));
                }
                return ok(new JSONObject().put("channel_params", channelParams));
            }
            case "/dotlog/init":
                return ok(new JSONObject().put("dotLogUdid", UUID.randomUUID().toString()));
            case "/logins/login": {
                if (!apps.containsKey(body.optString("appid"))) {
                    return fail(10001, "unknown app");
                }
                String sid = new JSONObject(body.optString("sdkparams", "{}")).optString("sid");
                if (sid.isEmpty()) {
                    return fail(10003, "sdk login failed: no sid");
                }
                String openId = "jy_" + md5(sid).substring(0, 16);
                String accessToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(accessToken, openId);
                return ok(new JSONObject().put("access_token", accessToken).put("openid", openId).put("expires_in", "7200"));
            }
            case "/game/postRoleInfo":
                return tokenValid ? ok("") : fail(10002, "bad token");
            case "/logoff":
                return tokenValid && tokens.remove(token) != null ? ok("") : fail(10002, "bad token");
            case "/order/create/v3": {
                if (!tokenValid) {
                    return fail(10002, "bad token");
                }
                int amount = body.getInt("amount");
                if (amount < 1) {
                    return fail(400, "bad parameters: amount must be at least 1");
                }
                String orderId = "GG" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
                orders.put(orderId, body);
                String signed = "accountId=" + tokens.get(token) + "&amount=" + amount + ".00&cpOrderId=" + orderId;
                JSONObject payParam = new JSONObject()
                        .put("amount", amount + ".00")
                        .put("cpOrderId", orderId)
                        .put("accountId", tokens.get(token))
                        .put("signType", "MD5")
                        .put("sign", md5(signed));
                return ok(new JSONObject().put("order_id", orderId).put("pay_param", payParam.toString()));
            }
            case "/user/getusabletimeV2":
                return ok(usableSeconds(body.getInt("age")));
            default:
                if (path.startsWith("/order/finish/")) {
                    return tokenValid && orders.containsKey(body.optString("order_id")) ? "success" : "unknown order";
                }
                return fail(404, "no such api: " + path);
        }
    }

    /**
     * Minors may play on Friday, Saturday and Sunday from 20:00 to 21:00 only: the seconds left of
     * that hour now, else 0. Adults have no limit (a whole day each time).
     */
    private long usableSeconds(int age) {
        if (age >= 18) {
            return Duration.ofDays(1).getSeconds();
        }
        ZonedDateTime now = ZonedDateTime.now(clock);
        DayOfWeek day = now.getDayOfWeek();
        boolean playDay = day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY;
        if (!playDay || now.getHour() != 20) {
            return 0;
        }
        return Duration.between(now, now.withHour(21).withMinute(0).withSecond(0).withNano(0)).getSeconds();
    }

    private JSONObject config() throws JSONException {
        JSONObject urls = new JSONObject().put("url", new JSONArray().put(baseUrl));
        return new JSONObject()
                .put("login-service", urls)
                .put("charge-serice", urls)
                .put("ident-service", urls)
                .put("antiaddiction-service", urls)
                .put("log-service", new JSONObject().put("url", baseUrl + LOG_PATH));
    }

    private synchronized void record(String path, JSONObject body) {
        received.computeIfAbsent(path, p -> new ArrayList<>()).add(body);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
