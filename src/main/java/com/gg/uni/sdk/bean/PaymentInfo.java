/*
 * Mutable holder for the purchase and game-role details of one payment, and the type that
 * IGGUniSDKCallback.onPaySuccess delivers. The caller fills it through the setters. Every getter
 * returns exactly what the matching setter stored, with no parsing, validation or defaults beyond
 * Java's own.
 */
package com.gg.uni.sdk.bean;

public class PaymentInfo {

    /**
     * Unset String fields stay null and unset int fields stay 0, and the getters hand those values
     * back unchanged.
     */
    private String productId;    // 产品ID
    private String gameRoleName; // 游戏角色昵称
    private int gameRoleLevel;   // 角色等级
    private String gameRoleSex;  // 角色性别
    private String gameRoleArea; // 区域标识
    /**
     * The amount is held as a plain int with no unit conversion or range check here. It is
     * separate from gameAmount, and setting one never changes the other.
     */
    private int amount;          // 交易金额
    private String ext;          // 额外参数
    private String callback;
    /**
     * Both accessors are marked deprecated, and nothing else in this class reads or writes this
     * field.
     */
    @Deprecated private String channelOrder; // 渠道订单号(废弃)
    private String gameRoleId;   // 游戏角色ID
    /**
     * Stored as given: this class computes no signature and does not check it against the other
     * fields.
     */
    private String sign;         // sign签名
    private String productDesc;  // 产品描述
    private String name;         // 产品名称
    private String currency;     // 货币名称
    private int gameRoleVLevel;
    /**
     * An int flag with no range check, so any value set is returned as is.
     */
    private int sandbox;         // 沙盒模式
    private String gameRoleZoneName;         // 游戏区服名称
    private String gameRoleZoneId;         // 游戏区ID
    /**
     * Balance is kept as a string, so its format and any currency marking are whatever the caller
     * supplies.
     */
    private String gameRoleBalance;         // 游戏中的余额
    private String gameRolePartyName;         // 公会、帮派名称
    private int gameAmount;
    /**
     * Creation time is kept as a string too, with no parsing, so the format is set entirely by the
     * caller.
     */
    private String gameRoleCreateTime;        // 创角时间

    public int getGameAmount() {
        return gameAmount;
    }

    /**
     * Overwrites any earlier value with no validation. Negative or zero amounts are accepted.
     */
    public void setGameAmount(int gameAmount) {
        this.gameAmount = gameAmount;
    }

    public String getGameRoleZoneId() {
        return gameRoleZoneId;
    }

    public void setGameRoleZoneId(String gameRoleZoneId) {
        this.gameRoleZoneId = gameRoleZoneId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Kept only for callers that still use the deprecated field. New code has no other accessor
     * for it.
     */
    @Deprecated
    public String getChannelOrder() {
        return channelOrder;
    }

    @Deprecated
    public void setChannelOrder(String channelOrder) {
        this.channelOrder = channelOrder;
    }

    public String getGameRoleId() {
        return gameRoleId;
    }

    public void setGameRoleId(String gameRoleId) {
        this.gameRoleId = gameRoleId;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public int getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(int gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public int getGameRoleVLevel() {
        return gameRoleVLevel;
    }

    public void setGameRoleVLevel(int gameRoleVLevel) {
        this.gameRoleVLevel = gameRoleVLevel;
    }

    public String getGameRoleSex() {
        return gameRoleSex;
    }

    public void setGameRoleSex(String gameRoleSex) {
        this.gameRoleSex = gameRoleSex;
    }

    public String getGameRoleArea() {
        return gameRoleArea;
    }

    public void setGameRoleArea(String gameRoleArea) {
        this.gameRoleArea = gameRoleArea;
    }

    public int getSandbox() {
        return sandbox;
    }

    public void setSandbox(int sandbox) {
        this.sandbox = sandbox;
    }

    public String getGameRoleZoneName() {
        return gameRoleZoneName;
    }

    public void setGameRoleZoneName(String gameRoleZoneName) {
        this.gameRoleZoneName = gameRoleZoneName;
    }

    public String getGameRoleBalance() {
        return gameRoleBalance;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public String getGameRolePartyName() {
        return gameRolePartyName;
    }

    public void setGameRolePartyName(String gameRolePartyName) {
        this.gameRolePartyName = gameRolePartyName;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Setting the sign does not recompute or refresh any other field. The caller must set it after
     * the fields it covers are final.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getGameRoleCreateTime() {
        return gameRoleCreateTime;
    }

    public void setGameRoleCreateTime(String gameRoleCreateTime) {
        this.gameRoleCreateTime = gameRoleCreateTime;
    }
}
