package com.gg.uni.sdk;

import com.gg.uni.sdk.bean.PaymentInfo;

/**
 * The payment the game fills in; GGUniSDKApi.pay copies its fields into a PaymentInfo for the
 * channel.
 */
public class GGPaymentInfo extends PaymentInfo {
}
