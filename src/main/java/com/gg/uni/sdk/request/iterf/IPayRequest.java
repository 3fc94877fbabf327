/*
 * Contract that creates an order from payment info, channel tag and SDK parameters, returning an
 * Order.
 */
package com.gg.uni.sdk.request.iterf;

import com.gg.uni.sdk.bean.Order;
import com.gg.uni.sdk.bean.PaymentInfo;

public interface IPayRequest {
    void pay(PaymentInfo paymentInfo, int channelTag, String sdkParams, IRequestCallback<Order> requestCallback);
}
