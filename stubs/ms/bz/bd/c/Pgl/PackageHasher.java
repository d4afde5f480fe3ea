/* Stand-in for the security module's package hash: SHA-256 of the app's signing certificates, in hex. */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class PackageHasher {
    private PackageHasher() {
    }

    public static String hash(Context context) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        if (signatures != null) {
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
