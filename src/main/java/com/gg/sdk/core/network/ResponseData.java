/*
 * Filled in by NetworkUtil in order: code, then the body as data, then errorMsg only when the
 * status is not 200, so a 200 answer leaves errorMsg null; code stays 0 until it is set.
 */
package com.gg.sdk.core.network;

/**
 * The answer to a RequestData: HTTP status, body, and an error message for a status other than
 * 200.
 */
public class ResponseData {
    private final RequestData requestData;
    private int code;
    private String data;
    private String errorMsg;

    public ResponseData(RequestData requestData) {
        this.requestData = requestData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
