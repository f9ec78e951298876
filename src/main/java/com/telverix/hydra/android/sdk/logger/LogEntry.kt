package com.telverix.hydra.android.sdk.logger

/**
 * One queued remote-log line: the level's name, the message and the ISO-8601 UTC time it was logged.
 */
data class LogEntry(val level: String, val message: String, val timestamp: String)
