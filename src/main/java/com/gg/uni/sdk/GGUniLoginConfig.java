/*
 * Holds the login type for a login request. The constructor is private, so instances come only
 * from Builder, and build() passes on whatever type was last set, or null if setLoginType was
 * never called; the setter can still change it afterwards.
 */
package com.gg.uni.sdk;

public class GGUniLoginConfig {
    private LoginType loginType;

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    private GGUniLoginConfig(LoginType loginType) {
        this.loginType = loginType;
    }

    public enum LoginType {
        TYPE_QQ, TYPE_WECHAT ,TYPE_AUTO
    }

    public static class Builder {
        private LoginType loginType;

        public Builder setLoginType(LoginType loginType) {
            this.loginType = loginType;
            return this;
        }

        public GGUniLoginConfig build(){
            return new GGUniLoginConfig(loginType);
        }
    }
}
