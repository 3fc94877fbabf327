/*
 * Immutable settings made by the nested Builder: the values can be set in any order, then build
 * copies them in. Nothing is checked, so an unset value stays null in the config.
 */
package com.gg.sdk.event.log;

import android.app.Application;

/**
 * Where GGLogEvent sends its events, and for which game.
 */
public class GGLogEventConfig {
    /**
     * GGLogEvent posts to this address as it is, with no path appended.
     */
    private final String baseUrl;
    private final Application context;
    private final String gameId;

    private GGLogEventConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.context = builder.context;
        this.gameId = builder.gameId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Each setter returns the builder for chaining; one builder can build many configs, each a
     * snapshot of its values at that moment.
     */
    public static class Builder {
        private String baseUrl;
        private Application context;
        private String gameId;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setContext(Application context) {
            this.context = context;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public GGLogEventConfig build() {
            return new GGLogEventConfig(this);
        }
    }
}
