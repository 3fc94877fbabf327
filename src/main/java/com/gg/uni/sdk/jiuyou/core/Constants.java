package com.gg.uni.sdk.jiuyou.core;

/**
 * 常量类
 */
public interface Constants {

    /**
     * JIUYOU渠道号
     */
    int JIUYOU_CHANNEL_ID = 57;
    /**
     * 游戏id
     */
    String GAME_ID = "com_gg_uni_jiuyou_game_id";

    /**
     * 测试包配置
     */
    String DEBUG = "com_gg_uni_debug";

}
