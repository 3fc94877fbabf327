// Stand-in for the device advertising-ID (OAID) service: the answer to GGHelper.getDeviceIds.
package com.gg.sdk.oaid;

public interface OaidCallback {
    void getOAIDSuccess(String oaid);

    void getOAIDFailed(int error, String errormsg);
}
