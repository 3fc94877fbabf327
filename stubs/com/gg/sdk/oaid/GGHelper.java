// Stand-in for the device advertising-ID (OAID) service, which needs the phone maker's system
// service: answers with an id that it creates once and keeps for this install.
package com.gg.sdk.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GGHelper {
    private static final GGHelper instance = new GGHelper();

    public static GGHelper getInstance() {
        return instance;
    }

    public void getDeviceIds(Context context, OaidCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("gg_oaid", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        callback.getOAIDSuccess(oaid);
    }
}
