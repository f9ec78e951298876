/*
 * Writes SDK messages to the Android log under one fixed tag. log checks the message for null and
 * then passes it to logToConsole, together with a lambda that wraps the chosen android.util.Log
 * method.
 */
package com.telverix.hydra.android.sdk.logger;

import android.util.Log;

import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.utils.LogType;

import java.util.Objects;
import java.util.function.BiConsumer;

/**
 * A logger adapter that writes messages to the Android log, choosing the log method from the
 * SDK's configured log level.
 */
public final class ConsoleLoggerAdapter implements LoggerAdapter {

    /**
     * The BiConsumer receives the tag first and the message second, the same argument order as the
     * Log methods it wraps.
     */
    public static void logToConsole(String message, BiConsumer<String, String> androidLogger) {
        String tag = "HYDRA CAPILLARY SDK";
        androidLogger.accept(tag, message);
    }

    @Override
    public void log(String str, LogType logType) {
        Objects.requireNonNull(str, "message");

        // Levels 0 to 4 map to verbose through error, and any other value matches no case, so the
        // message is dropped. For example, a level of 3 sends the message to Log.w.
        switch (HydraAPI.logLevel) {
            case 0:
                // verbose
                logToConsole(str, (tag, text) -> Log.v(tag, text));
                break;
            case 1:
                // debug
                logToConsole(str, (tag, text) -> Log.d(tag, text));
                break;
            case 2:
                // info
                logToConsole(str, (tag, text) -> Log.i(tag, text));
                break;
            case 3:
                // warning
                logToConsole(str, (tag, text) -> Log.w(tag, text));
                break;
            case 4:
                // error
                logToConsole(str, (tag, text) -> Log.e(tag, text));
                break;
        }
    }

}
