/*
 * Computes the MD5 fingerprint of an installed package's first signing certificate: PackageManager
 * supplies the signatures, and the digest of the first one is written out as lower-case hex.
 */
package com.gg.uni.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class SignUtil {

    /**
     * MD5 of the package's first signing certificate, as lower-case hex. A package that cannot be
     * read or has no signature gives an empty string, since callers run this on worker threads.
     */
    public static String getAppSignatureMD5(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is used; any others do not affect the result.
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a signed byte into 0 to 255 and %02x pads it to two digits, so -1
                // gives "ff" and 10 gives "0a"; the 16-byte digest always yields 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
