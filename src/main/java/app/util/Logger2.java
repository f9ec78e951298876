package app.util;

import com.telverix.hydra.android.sdk.utils.LogType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import logging.LogListener;

public final class Logger2 {

    public static final Logger2 INSTANCE = new Logger2();

    public static final ArrayList listeners = new ArrayList();

    public static final int logLevel;

    static {
        int level = com.telverix.hydra.android.sdk.e.c;
        logLevel = com.telverix.hydra.android.sdk.e.c;
    }

    public static void debug(String message) {
        log(String.valueOf(message), LogType.DEBUG);
    }

    public static void error(String message) {
        log("Error " + message, LogType.ERROR);
    }

    public static void info(String message) {
        log(String.valueOf(message), LogType.INFO);
    }

    public static void log(String message, LogType logType) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((com.telverix.hydra.android.sdk.logger.a_2) ((LogListener) it.next())).a(message, logType);
        }
    }

    public static void verbose(String message) {
        log(String.valueOf(message), LogType.VERBOSE);
    }

    public static void debugWithSuffix(String suffix, String message) {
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
