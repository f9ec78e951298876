package com.google.android.gms.internal.mlkit_vision_barcode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's signing-certificate fingerprints: one SHA-256 digest per certificate, as upper-case
 * hex pairs joined by ':'. The list is empty when the package manager gives none.
 */
public final class a0_2 {

    private a0_2() {
    }

    public static List<String> b(Context context) {
        List<String> digests = new ArrayList<>();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
                    hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                digests.add(hex.toString());
            }
        } catch (Exception ignored) {
        }
        return digests;
    }
}
