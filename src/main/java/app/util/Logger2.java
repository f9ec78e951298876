/*
 * Sends each log message to every LoggerAdapter in a shared static list, tagged with a LogType.
 * The level helpers only choose the LogType and build the text, and none of them filters by level,
 * so every registered adapter receives every message. logLevel is copied from HydraAPI once, when
 * the class is initialized.
 */
package app.util;

import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.logger.LoggerAdapter;
import com.telverix.hydra.android.sdk.utils.LogType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class Logger2 {

    public static final Logger2 INSTANCE = new Logger2();

    /** The SDK's log adapters (HydraAPI adds a ConsoleLoggerAdapter unless logging is off). */
    public static final ArrayList<LoggerAdapter> listeners = new ArrayList<>();

    /**
     * Set in the static initializer, so later changes to HydraAPI.logLevel do not show up here.
     */
    public static final int logLevel;

    static {
        logLevel = HydraAPI.logLevel;
    }

    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null", so adapters never receive
        // null.
        log(String.valueOf(message), LogType.DEBUG);
    }

    public static void error(String message) {
        // The prefix is added here, so error("timeout") reaches adapters as "Error timeout".
        log("Error " + message, LogType.ERROR);
    }

    public static void info(String message) {
        log(String.valueOf(message), LogType.INFO);
    }

    public static void log(String message, LogType logType) {
        // The shared list is iterated directly, so changing it while a call is iterating can throw
        // ConcurrentModificationException.
        Iterator<LoggerAdapter> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().log(message, logType);
        }
    }

    public static void verbose(String message) {
        log(String.valueOf(message), LogType.VERBOSE);
    }

    public static void debugWithSuffix(String suffix, String message) {
        // A null suffix throws NullPointerException with the message "suffix". A null message is
        // still accepted and is joined as "null", so ("net", "up") logs "net up".
        Objects.requireNonNull(suffix, "suffix");
        log(suffix + " " + message, LogType.DEBUG);
    }

    public static void infoWithSuffix(String suffix, String message) {
        Objects.requireNonNull(suffix, "suffix");
        log(suffix + " " + message, LogType.INFO);
    }

    public static void verboseWithSuffix(String suffix, String message) {
        Objects.requireNonNull(suffix, "suffix");
        log(suffix + " " + message, LogType.VERBOSE);
    }
}
