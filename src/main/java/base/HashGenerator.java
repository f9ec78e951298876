package base;

import android.content.Context;
import android.os.Bundle;

/** Signs the payment request: the signed text starts with the merchant's password. */
public final class HashGenerator {

    private static HashGenerator instance;

    private HashGenerator() {
    }

    public static HashGenerator getInstance() {
        if (instance == null) instance = new HashGenerator();
        return instance;
    }

    /** The start of the signed text: the merchant password the request carries. */
    public static String hashPrefix(Context context, Bundle extras) {
        String password = extras.getString("Password");
        return password == null ? "" : password;
    }
}
