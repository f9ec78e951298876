package com.telverix.hydra.android.sdk.logger;

import com.telverix.hydra.android.sdk.utils.LogType;

/**
 * Plug-in that receives every SDK log line with its level.
 */
public interface LoggerAdapter {
    void log(String message, LogType logType);
}
