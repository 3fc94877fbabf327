/*
 * Collects shared constants: the SDK version, request and response field names, server endpoint
 * paths, success and error codes, event names, metadata keys, role event kinds and service names.
 * Because this is an interface, every field is implicitly public static final.
 */
package com.gg.uni.sdk.utils;

public interface Constants {
    /**
     * GGDataSupport.getSdkVersion reports SDK_VERSION_NAME, not the numeric code.
     */
    public static final int SDK_VERSION_CODE = 233;
    public static final String SDK_VERSION_NAME = "2.3.3";

    public static final String URL_POSITION = "gg_sdk_url_position";
    public static final String BASE_URL_POSITION = "gg_sdk_base_url_position";
    public static final String LOG_TAG = "GGUniSDK";

    public static final String KEY_APP_ID = "appid";
    public static final String KEY_CHANNEL_TAG = "channeltag";
    public static final String KEY_GAME_ID = "gameid";
    public static final String KEY_SDK_PARAMS = "sdkparams";

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DATA = "data";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_FIELDS = "fields";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_OPEN_ID = "openid";
    /**
     * KEY_DEVELOPER_PAYLOAD has the same value as KEY_DATA, so both name the same field and cannot
     * be told apart in a map keyed by these names.
     */
    public static final String KEY_DEVELOPER_PAYLOAD = "data";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_EXPIRES_IN = "expires_in";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_FORCE_UPDATE = "forceUpdate";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_PAY_PARAM = "pay_param";
    public static final String KEY_IS_AULT = "isAult";
    public static final String KEY_PLAYER_DURATION = "playerDuration";

    public static final String KEY_MD5_FINGER = "md5_finger";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_DOT_LOG_UDID = "dotLogUdid";

    /**
     * Zero is the success value. The negative codes that follow cannot collide with the HTTP-style
     * 400 and 500 codes or with the 10000-range codes.
     */
    public static final int HTTP_SERVER_SUCCESS = 0;

    // 相关HTTP错误码
    public static final int HTTP_PARSE_ERROR = -1;
    public static final int HTTP_NETWORK_ERROR = -2;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_SERVER_INVALID_PARAMS = 400;

    //相关错误码
    public static final int HTTP_SERVER_ERROR_CHANNEL = 10000;
    public static final int HTTP_SERVER_ERROR_NOT_EXISTS_APPID_OR_CHANNEL_ID = 10001;
    public static final int HTTP_SERVER_ERROR_NGET_TOKEN_FAILE = 10002;
    public static final int HTTP_SERVER_ERROR_VERIFY_FAIL = 10005;
    /**
     * The 10000-range codes are not declared in numeric order: 10003 and 10004 come after 10005.
     * Check existing values by number before adding a new code.
     */
    public static final int HTTP_SERVER_SDK_LOGIN_FAILE = 10003;
    public static final int HTTP_SERVER_LOGIN_FAILE = 10004;

    /**
     * Endpoint paths are relative and each starts with a slash. ORDER_FINISH_PATH also ends with a
     * slash, so anything joined after it needs no leading slash of its own.
     */
    public static final String INIT_PATH = "/initparam/inituniparam";
    public static final String LOGIN_PATH = "/logins/login";
    public static final String ORDER_CREATE_PATH = "/order/create";
    public static final String ORDER_CREATE_V2_PATH = "/order/create/v2";
    public static final String ORDER_CREATE_V3_PATH = "/order/create/v3";
    public static final String ORDER_FINISH_PATH = "/order/finish/";
    public static final String LOGOFF_PATH = "/logoff";
    public static final String DOTLOG_INIT = "/dotlog/init";
    public static final String GET_USABLE_TIME = "/user/getusabletimeV2";
    public static final String GAME_POST_ROLE_INFO = "/game/postRoleInfo";

    public static final String SPLASH_COLOR = "gg_uni_splash_color";

    /**
     * EVENT_TYPE and EVENT_OPEN_ID are field names inside an event, while the EVENT_ constants
     * after them are event type values. EVENT_INSTALL is committed by InstallListenerUtil and
     * EVENT_CRASH by CrashHandler.
     */
    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_OPEN_ID = "open_id";

    public static final String EVENT_INSTALL = "install";
    public static final String EVENT_CRASH = "crash";
    public static final String EVENT_ERROR_INIT = "err_init";
    public static final String EVENT_ERROR_LOGIN = "err_login";
    public static final String EVENT_ERROR_LOGOUT = "err_logout";
    public static final String EVENT_ERROR_PAY = "err_pay";
    public static final String EVENT_ERROR_WITCH_ACCOUNT = "err_switch_account";
    public static final String EVENT_ERROR_QUIT = "err_quit";
    public static final String EVENT_ERROR_TYPE = "err_type";

    public static final String EVENT_USR_PAY_CHECKOUT = "user_pay_checkout";

    public static final String URL = "url";

    /**
     * These are metadata keys that ChannelConfigUtil and GGDataSupport look up through
     * IMetaDataTool. APP_ID and GAME_ID differ from KEY_APP_ID and KEY_GAME_ID, which are plain
     * field names.
     */
    public static final String CHANNEL_NAME = "com_gg_uni_channel_name";
    public static final String MAIN_ACTIVITY = "com_gg_uni_game_activity_class";
    public static final String DEBUG = "com_gg_uni_debug";

    public static final String APP_ID = "com_gg_uni_app_id";
    public static final String GAME_ID = "com_gg_uni_game_id";

    /**
     * Role event kinds are plain ints from 0 to 3, not an enum, so their values must stay stable
     * wherever they are compared.
     */
    public static final int GAME_ROLE_LOGIN = 0;
    public static final int GAME_ROLE_CREATE = 1;
    public static final int GAME_ROLE_UPDATE = 2;
    public static final int GAME_ROLE_OFFLINE = 3;

    public static final String IDENT_SERVER = "ident-service";
    public static final String LOGIN_SERVER = "login-service";
    public static final String LOG_SERVER = "log-service";
    public static final String CHARGE_SERVER = "charge-serice";
    public static final String ANTIADDICTION_SERVER = "antiaddiction-service";
}
