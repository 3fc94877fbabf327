/*
 * Carries one request for NetworkUtil: url and body are fixed at construction, while the header
 * map may be set later. The map is kept by reference, so changes the caller makes to it afterwards
 * still reach the request; null means no extra headers.
 */
package com.gg.sdk.core.network;

import java.util.Map;

/**
 * A JSON POST to url with body and optional extra headers.
 */
public class RequestData {
    private final String url;
    private final String body;
    private Map<String, String> header;

    public RequestData(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }
}
