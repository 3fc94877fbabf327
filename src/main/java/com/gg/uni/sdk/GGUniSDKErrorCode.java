package com.gg.uni.sdk;

/**
 * Negative codes are generic SDK states; 1–3 are general failures; 1000s are login, 2000s payment,
 * 3000 real-name certification.
 */
public interface GGUniSDKErrorCode {
    int ERR_INIT_FAILED = 1; //初始化失败
    int ERR_NETWORK = 2;//联网失败
    int ERR_SERVER = 3; //服务端错误
    int ERR_UNKNOWN = -2;//未知错误

    /**
     * User cancellation is reported as a code, not silently dropped.
     */
    int ERR_USER_CANCEL = -1;//用户取消
    int ERR_INSIGNIFICANT = -7;//anr/重复操作
    int ERR_PRAMS_ERROR = -6;//参数错误
    int ERR_SDK_ALREADY_INITED = -5;//sdk已经初始化
    int ERR_SDK_NOT_SUPPORT = -4;//sdk不支持此方法
    int ERR_SDK_NOT_INITED = -3;//sdk未初始化



    int ERR_LOGIN_THIRD_PLATFORM_NEED_UPDATE = 1000; //第三方版本过低
    int ERR_LOGIN_THIRD_PLATFORM_NOT_INSTALLED = 1001; //第三方未安装
    int ERR_LOGIN_ON_GOING = 1002; //登陆中
    int ERR_LOGIN_SWITCH_ACCOUNT= 1003; //切换账号
    int ERR_LOGIN_FAILED= 1004;  //登录失败


    int ERR_PAY_NO_SUC_CALLBACK= 2000;  //支付没有成功回调
    int ERR_PAY_LOGIN_INVALID= 2001;  //游戏没有登录
    int ERR_PAYING= 2002;  //正在支付
    int ERR_PAY_FAILED= 2003; //失败或取消

    int ERR_NOT_CERTIFICATION = 3000; //未实名认证
}
