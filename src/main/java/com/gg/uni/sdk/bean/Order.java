/*
 * Wraps the JSON text of a server-issued order and lazily reads its order_id and pay_param fields.
 * If the text fails to parse, jsonData stays null and both getters return null.
 */
package com.gg.uni.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台生产的订单对象
 */
public class Order {
    private JSONObject jsonData;

    private String orderId; // 订单号

    private String payParam; // 渠道参数

    public Order(String orderJson) {
        try {
            jsonData = new JSONObject(orderJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getOrderId() {
        if (jsonData == null) {
            return null;
        }

        // A missing key gives an empty string, which is cached, so later calls never repeat the
        // lookup.
        if (orderId == null) {
            // order_id
            orderId = jsonData.optString("order_id");
        }

        return orderId;
    }

    public String getPayParam() {
        if (jsonData == null) {
            return null;
        }

        if (payParam == null) {
            // pay_param
            payParam = jsonData.optString("pay_param");
        }

        return payParam;
    }
}
