package core

/** Holds the push token and permission while the SDK preferences are cleared at sign-out. */
object PushStateBackup {
    val values: MutableMap<String, Any> = mutableMapOf()
}
