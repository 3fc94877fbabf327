/*
 * Holds global SDK progress flags for login, payment and initialization; each flag starts as
 * false.
 */
package com.gg.uni.sdk.utils;

public final class StateUtil {

    // 记录游戏是否已经登录
    public static boolean onLogin = false;

    // 记录游戏是否已经执行正在支付流程
    public static boolean onPay = false;

    // 记录游戏是否已经完成SDK初始化
    public static boolean hasInit = false;
}
