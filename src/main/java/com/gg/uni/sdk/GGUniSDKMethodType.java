/*
 * Names the SDK operations, each tied to a fixed int code from 1 to 18 in declaration order.
 */
package com.gg.uni.sdk;

public enum GGUniSDKMethodType {

    SWITCH_ACCOUNT(1),
    SHOW_QUIT_DIALOG(2),
    LOGOUT(3),
    GAME_ROLE(4),
    GAME_ONLINE(5),
    GAME_OFFLINE(6),
    GET_PLAYER_INFO(7),
    GET_PLAYER_DURATION(8),
    CERTIFICATION(9),
    GET_CHANNEL_INFO(10),
    JUMP_FORUM(11),
    GAME_START(12),
    GAME_DESTROY(13),
    GAME_STOP(14),
    GET_CHANNEL_ID(15),
    OPEN_USER_CENTER(16),
    GET_OAID(17),
    LOGOFF(18);

    private int value;

    GGUniSDKMethodType(int value){
        this.setValue(value);
    }

    /**
     * Returns the int code; this no-argument method is separate from the static valueOf(String)
     * that every enum gets, which looks up a constant by name.
     */
    public int valueOf(){

        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
