/*
 * Declares the payment entry point, taking an activity and the payment details.
 */
package com.gg.uni.sdk.uniapi;

import android.app.Activity;

import com.gg.uni.sdk.bean.PaymentInfo;

public interface IPayAPI {
    /**
     * 支付
     */
    void pay(Activity activity, PaymentInfo paymentInfo);
}
