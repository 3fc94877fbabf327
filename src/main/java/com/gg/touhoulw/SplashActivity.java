/*
 * When the SDK splash finishes, opens LWMainActivity and finishes itself so Back skips the splash.
 */
package com.gg.touhoulw;

import android.content.Intent;

import com.gg.uni.sdk.GGSplashActivity;

public class SplashActivity extends GGSplashActivity {
    @Override
    protected void onSplashFinish() {
        Intent intent = new Intent(this, LWMainActivity.class);
        startActivity(intent);
        finish();
    }
}
