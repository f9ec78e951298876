package com.telverix.hydra.android.sdk.utils

/**
 * SDK log levels. The numbers 0 to 4 are the ones the console logger maps to Logcat priorities;
 * OFF lies outside that range, so nothing is written at that level.
 */
enum class LogType(@JvmField val level: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    OFF(5);

    fun level(): Int = level
}
