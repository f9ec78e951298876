package tracking

import com.telverix.hydra.android.sdk.event.EventManager

/**
 * Shared holder of the EventManager that flushes the event queue. EventManager registers itself
 * here when built; NetworkManager reads it to schedule a retry, before EventManager exists.
 */
class EventTracker {
    @JvmField
    var callback: EventManager? = null
}
