package util;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Helpers of the payment SDK's screens: the request signature and the result they hand back. */
public final class PaymentUtils {

    private PaymentUtils() {
    }

    /** The SHA-256 digest of text, as lower-case hex (the gateway's HashValue). */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same digest, as the card page signs its card lookup. */
    public static String computeHash(String text) {
        return hash(text);
    }

    /** The result for the merchant's screen: the status code, its message and the gateway's raw answer. */
    public static Intent resultIntent(int code, String message, String raw) {
        Intent result = new Intent();
        result.putExtra("TxnStatus", String.valueOf(code));
        result.putExtra("TxnMessage", message);
        result.putExtra("RawResponse", raw);
        return result;
    }

    public static Intent buildResultIntent(int code, String message, String raw) {
        return resultIntent(code, message, raw);
    }
}
