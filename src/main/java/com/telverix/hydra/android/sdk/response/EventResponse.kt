/*
 * Turns the JSON reply of an event upload into an EventResponse. fromJson walks the "events" array
 * and builds one EventResult per object entry, each with an optional EventStatus.
 */
package com.telverix.hydra.android.sdk.response

import org.json.JSONObject

/**
 * Reply of mapp/events: one status per event id sent in the batch.
 */
data class EventResponse(val events: List<EventResult>?) {

    data class EventResult(val id: String?, val status: EventStatus?)

    data class EventStatus(val success: Boolean?, val code: Int?, val message: String?)

    companion object {
        /**
         * Parses the reply body; a body that is not JSON gives null.
         */
        @JvmStatic
        fun fromJson(json: String?): EventResponse? {
            // A null, empty or whitespace-only body returns null before any parsing.
            if (json.isNullOrBlank()) return null
            return try {
                val root = JSONObject(json)
                // A reply without an "events" array, such as {}, still parses, but its events are
                // null rather than an empty list.
                val array = root.optJSONArray("events") ?: return EventResponse(null)
                val events = ArrayList<EventResult>(array.length())
                for (i in 0 until array.length()) {
                    // Entries that are not objects, such as a bare string, are skipped, so the
                    // result can be shorter than the array.
                    val item = array.optJSONObject(i) ?: continue
                    val statusJson = item.optJSONObject("status")
                    val status = statusJson?.let {
                        // The has/isNull checks keep absent or JSON-null fields as null, where
                        // optBoolean or optInt alone would give false or 0. For example, {"code":
                        // null} gives a null code.
                        EventStatus(
                            if (it.has("success") && !it.isNull("success")) it.optBoolean("success") else null,
                            if (it.has("code") && !it.isNull("code")) it.optInt("code") else null,
                            if (it.has("message") && !it.isNull("message")) it.optString("message") else null
                        )
                    }
                    val id = if (item.has("id") && !item.isNull("id")) item.optString("id") else null
                    events.add(EventResult(id, status))
                }
                EventResponse(events)
            } catch (e: Exception) {
                null
            }
        }
    }
}
