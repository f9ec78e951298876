/*
 * Static helpers for identifying the running app. toHex turns bytes into lowercase hex text.
 * getProcessName works out the current process name once and caches it, together with the process
 * id, in static fields shared by all callers. getSignatureDigest returns the SHA-1 digest of a
 * package's single signing certificate, which toHex can then render.
 */
package app.identity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.StrictMode;

import com.google.android.gms.common.wrappers.Wrappers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public abstract class AppUtils {
    /**
     * Cached result of getProcessName. While it is null, each call repeats the lookup, so a failed
     * read is retried on the next call.
     */
    public static String processName;
    /**
     * Cached pid for the pre-28 path; 0 means it has not been read yet.
     */
    public static int processId;
    public static final char[] EMPTY_CHARS = {};
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice the input
     * length. For example, bytes {0x1A, -1} give "1aff", and an empty array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[(length + length)];
        int out = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 255 maps the signed byte to 0..255, so that >>> 4 and & 15 each yield
            // an index from 0 to 15 into HEX_DIGITS.
            int value = bytes[i] & 255;
            int next = out + 1;
            char[] digits = HEX_DIGITS;
            chars[out] = digits[value >>> 4];
            out = next + 1;
            chars[next] = digits[value & 15];
        }
        return new String(chars);
    }

    public static String getProcessName() {
        if (processName == null) {
            // From API 28 the platform reports the name directly, so the /proc read is not needed.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                int pid = processId;
                if (pid == 0) {
                    pid = android.os.Process.myPid();
                    processId = pid;
                }
                String str = null;
                if (pid > 0) {
                    // Older API levels: read the name from the process command line
                    String path = "/proc/" + pid + "/cmdline";
                    BufferedReader bufferedReader = null;
                    try {
                        // Disk reads are allowed only while the file is opened, and the previous
                        // thread policy is restored in the finally block even if opening fails.
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader(path));
                        } finally {
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                        String readLine = bufferedReader.readLine();
                        // An empty file makes readLine return null. The resulting
                        // NullPointerException is not an IOException, so it leaves the method
                        // after the reader is closed.
                        Objects.requireNonNull(readLine);
                        // trim strips leading and trailing characters at or below space, which
                        // removes the NUL bytes that end cmdline entries.
                        str = readLine.trim();
                    } catch (IOException ignored) {
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                // Stays null if the pid was not positive or the read failed.
                processName = str;
            }
        }
        return processName;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. An unknown package throws NameNotFoundException. A
     * null or multi-entry signature array returns null instead of a digest.
     */
    public static byte[] getSignatureDigest(Context context, String str) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = Wrappers.packageManager(context).getPackageInfo(str, 64);
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        MessageDigest messageDigest = null;
        // Makes at most two getInstance attempts and stops at the first non-null digest; null is
        // returned if both fail.
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                messageDigest = MessageDigest.getInstance("SHA1");
                if (messageDigest != null) {
                    break;
                }
            } catch (NoSuchAlgorithmException ignored) {
            }
        }
        if (messageDigest == null) {
            return null;
        }
        // A SHA-1 digest is 20 bytes, so toHex of the result gives 40 characters.
        return messageDigest.digest(packageInfo.signatures[0].toByteArray());
    }
}
