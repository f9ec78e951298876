package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's name for Firebase Crashlytics: each call records the throwable as a non-fatal
 * report through FirebaseCrashlytics.getInstance().
 */
class CrashReporter private constructor() {

    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /** Same as recordException; some screens use this name. */
    fun logException(throwable: Throwable) = recordException(throwable)

    /** Same as recordException; some screens use this name. */
    fun record(throwable: Throwable) = recordException(throwable)

    companion object {
        private val shared = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = shared

        @JvmStatic
        fun instance(): CrashReporter = shared
    }
}
