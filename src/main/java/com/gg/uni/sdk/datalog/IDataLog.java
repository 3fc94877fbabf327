package com.gg.uni.sdk.datalog;

import android.content.Context;

import com.gg.sdk.event.log.GGLogEventConfig;
import com.gg.uni.sdk.api.IGGUniSDKApi;

import org.json.JSONObject;

/**
 * init must run before the commit methods. DataLog silently drops commits until then.
 */
public interface IDataLog {

    void init(GGLogEventConfig logEventConfig, Context context, IGGUniSDKApi api);

    /**
     * 获取设备信息
     */
    JSONObject getDeviceInfo();

    /**
     * 提交SDK异常日志
     *
     * @param errType   错误类型
     * @param errorCode 错误码
     * @param errMsg    错误描述
     */
    void commitSDKLog(String errType, int errorCode, String errMsg);

    /**
     * 提交SDK异常日志
     */
    void commitSDKLog(String errType, int errorCode, String errMsg, String orderId);

    /**
     * 提交事件日志
     *
     * @param strEventName 事件名称
     */
    void commitSDKEvent(String strEventName, JSONObject jsonValue);

}
