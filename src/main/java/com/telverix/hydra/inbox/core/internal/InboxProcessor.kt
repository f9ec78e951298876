/*
 * Connects the inbox UI to the SDK's Room store. Most methods look up the SDK instance's DAO for a
 * Context and, when it is found, run one task inside a Room write transaction, keyed by the CUID
 * from shared preferences and the configured account id. fetchInboxMessages reads rows through
 * getRecentMessages, decodes their stored JSON payloads into InboxMessage objects and hands them
 * to the listener on the main thread. When no instance, core state or DAO is found, the database
 * steps are skipped, but logging still happens and a fetch still reports an empty list. The class
 * keeps no state of its own.
 */
package com.telverix.hydra.inbox.core.internal

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.telverix.hydra.android.sdk.HydraAPI
import com.telverix.hydra.android.sdk.HydraInstances
import com.telverix.hydra.inbox.core.model.CTATYPE
import com.telverix.hydra.inbox.core.model.GATEWAY
import app.inbox.InboxCuidQuery
import app.inbox.InboxUpdateTask
import app.inbox.InboxWriteTask
import app.inbox.entity.InboxEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import events.InboxEvent
import inbox.InboxFetchListener
import app.util.Logger2
import app.inbox.model.InboxAction
import app.inbox.model.InboxMessage
import app.inbox.model.MediaContent
import app.inbox.model.TextContent
import org.json.JSONObject
import prefs.SharedPreferencesProvider
import app.home.util.InboxMessageDeleteCall

class InboxProcessor {

    /**
     * Runs InboxCuidQuery for the current CUID and account id in a write transaction. An unset
     * CUID or a missing config turns either value into an empty string, which is passed on as is.
     */
    suspend fun deleteAllInboxMessages(context: Context) {
        HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
            val cuid = SharedPreferencesProvider.getPreferences().getString("CUID", "") ?: ""
            val accountId = HydraAPI.config?.accountId ?: ""
            val inboxDao = it.database.inboxMessageDao()
            CoroutinesRoom.execute(inboxDao.database as RoomDatabase, true, InboxCuidQuery(inboxDao, cuid, accountId, 0))
        }
        Logger2.verbose("deleteAllInboxMessages()")
    }

    /**
     * Passes the message's scope, with the current CUID and account id, to InboxMessageDeleteCall
     * inside a write transaction.
     */
    suspend fun deleteInboxMessage(context: Context, inboxMessage: InboxMessage) {
        HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
            val cuid = SharedPreferencesProvider.getPreferences().getString("CUID", "") ?: ""
            val accountId = HydraAPI.config?.accountId ?: ""
            val inboxDao = it.database.inboxMessageDao()
            CoroutinesRoom.execute(
                inboxDao.database as RoomDatabase, true,
                InboxMessageDeleteCall(4, inboxDao, inboxMessage.scope, cuid, accountId)
            )
        }
        Logger2.verbose("deleteInboxMessageFromDB() : $inboxMessage deleted")
        // The log happens even when no instance or DAO is available, so nothing may have been
        // deleted.
    }

    /** For the swipe on an inbox row (Java): deletes the message, waiting for the database. */
    fun deleteMessage(context: Context, inboxMessage: InboxMessage) = runBlocking { deleteInboxMessage(context, inboxMessage) }

    /**
     * Unlike the other deletes, this works from a stored InboxEntity and passes no CUID or account
     * id, so the entity is the only input InboxWriteTask gets.
     */
    suspend fun deleteInboxMessageFromDB(context: Context, inboxEntity: InboxEntity) {
        HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
            val inboxDao = it.database.inboxMessageDao()
            CoroutinesRoom.execute(inboxDao.database as RoomDatabase, true, InboxWriteTask(inboxDao, inboxEntity, 1))
        }
        Logger2.verbose("deleteInboxMessageFromDB() : $inboxEntity deleted")
    }

    /**
     * A payload that is not valid JSON, or has no body string, throws JSONException out of this
     * method, and then the listener is never called.
     */
    suspend fun fetchInboxMessages(context: Context, listener: InboxFetchListener) {
        val entities: List<InboxEntity>? =
            HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
                val cuid = SharedPreferencesProvider.getPreferences().getString(
                    "CUID", "") ?: ""
                val accountId = HydraAPI.config?.accountId ?: ""
                // A larger page is loaded when an ad config is present
                val fetchCount = if (HydraAPI.config?.adConfig != null) {
                    250
                } else {
                    20
                }
                it.getRecentMessages(fetchCount, cuid, accountId)
            }

        val messages = mutableListOf<InboxMessage>()
        for (dbMsg in entities ?: emptyList()) {
            val payloadJson = JSONObject(dbMsg.payload.value)
            // The body is a JSON string nested inside the payload, so it has to be parsed a second
            // time.
            val bodyJson = JSONObject(payloadJson.getString("body"))
            // A missing or blank cta gives null here, so no action is built further down.
            val ctaJson = bodyJson.optString("cta").takeIf { it.isNotBlank() }
                ?.let { JSONObject(it) }
            var imageUrl = bodyJson.optString("image")
            val validity = bodyJson.optString("validity").takeIf { it.isNotBlank() }

            // If body.image is blank, the image is taken from the payload's expandableDetails JSON
            // string. For example, an empty body.image with expandableDetails {"image":"u"} gives
            // "u". If neither has an image, MediaContent gets an empty string.
            if (imageUrl.isBlank()) {
                val expandableDetails =
                    payloadJson.optString("expandableDetails").takeIf { it.isNotBlank() }
                val expandableJson = expandableDetails?.let { JSONObject(it) }
                if (expandableJson != null && expandableJson.has("image")) {
                    imageUrl = expandableJson.getString("image")
                }
            }
            // The cta type must exactly match a CTATYPE constant name. Any other value, including
            // an empty one, drops the whole action, and primaryAction becomes null.
            val inboxAction = ctaJson?.let { cta ->
                CTATYPE.values().firstOrNull { it.name == cta.optString("type") }?.let { type ->
                    InboxAction(
                        cta.optString("actionText"),
                        type,
                        cta.optString("action")
                    )
                }
            }
            // A missing gateway is read as "fcm", and GATEWAY.valueOf throws
            // IllegalArgumentException for any string that names no constant. A missing or blank
            // validity becomes "0".
            messages.add(
                InboxMessage(
                    /* scope = */ dbMsg.scope,
                    /* accountId = */ dbMsg.accountId,
                    /* senderId = */ payloadJson.optString("senderId"),
                    /* messageId = */ payloadJson.optString("messageId"),
                    /* gateway = */ GATEWAY.valueOf(payloadJson.optString("gateway", "fcm")),
                    /* textContent = */ TextContent(
                        bodyJson.optString("title"), bodyJson.optString(
                            "message")),
                    /* primaryAction = */ inboxAction,
                    /* mediaContent = */ MediaContent(imageUrl),
                    /* isRead = */ dbMsg.isRead,
                    /* createdAt = */ dbMsg.createdAt,
                    /* payload = */ payloadJson,
                    /* validity = */ validity ?: "0",
                    /* isExpanded = */ dbMsg.isExpanded
                )
            )
        }

        // Once decoding finishes, the listener is called on the main dispatcher. It gets an empty
        // list when the DAO lookup failed or no rows came back.
        withContext(Dispatchers.Main) {
            listener.onMessagesFetched(messages)
        }
    }

    /**
     * Gives the listener the same main-thread callback as a fetch, with an empty list, without
     * touching the database.
     */
    suspend fun notifyNoMessages(listener: InboxFetchListener) {
        withContext(Dispatchers.Main) {
            listener.onMessagesFetched(emptyList<InboxMessage>())
        }
    }

    /**
     * Sets one expanded value on each message in the current page, using the same 250 or 20 page
     * size as a fetch. Rows past that page are left unchanged. Every row gets its own
     * InboxUpdateTask in its own transaction, so an exception partway through leaves the earlier
     * rows already updated.
     */
    suspend fun resetAllInboxMessagesExpandStatus(context: Context, isExpanded: Boolean) {
        HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
            val cuid = SharedPreferencesProvider.getPreferences().getString("CUID", "") ?: ""
            val accountId = HydraAPI.config?.accountId ?: ""
            val fetchCount = if (HydraAPI.config?.adConfig != null) {
                250
            } else {
                20
            }
            val entities = it.getRecentMessages(fetchCount, cuid, accountId)
            for (dbMsg in entities ?: emptyList()) {
                HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
                    val cuid =
                        SharedPreferencesProvider.getPreferences().getString("CUID", "")
                            ?: ""
                    val accountId = HydraAPI.config?.accountId ?: ""
                    val inboxDao = it.database.inboxMessageDao()
                    CoroutinesRoom.execute(
                        inboxDao.database as RoomDatabase, true,
                        InboxUpdateTask(inboxDao, isExpanded, dbMsg.scope, cuid, accountId, 0)
                    )
                }
            }
        }
    }

    /**
     * Runs InboxUpdateTask with the message's current isRead value and a last argument of 1, where
     * the expand updates pass 0. What that argument selects is decided inside the task, not here.
     */
    suspend fun trackInboxMessageClick(context: Context, inboxMessage: InboxMessage) {
        HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
            val cuid = SharedPreferencesProvider.getPreferences().getString("CUID", "") ?: ""
            val accountId = HydraAPI.config?.accountId ?: ""
            val inboxDao = it.database.inboxMessageDao()
            CoroutinesRoom.execute(
                inboxDao.database as RoomDatabase, true,
                InboxUpdateTask(inboxDao, inboxMessage.isRead, inboxMessage.scope, cuid, accountId, 1)
            )
        }
    }

    /**
     * Uses the same task and arguments as the per-row step of resetAllInboxMessagesExpandStatus,
     * but for a single message.
     */
    suspend fun updateInboxMessageExpandedState(
        context: Context, isExpanded: Boolean, inboxMessage: InboxMessage) {
        HydraInstances.getInstance(context)?.getCoreState()?.hydraDao?.let {
            val cuid = SharedPreferencesProvider.getPreferences().getString("CUID", "") ?: ""
            val accountId = HydraAPI.config?.accountId ?: ""
            val inboxDao = it.database.inboxMessageDao()
            CoroutinesRoom.execute(
                inboxDao.database as RoomDatabase, true,
                InboxUpdateTask(inboxDao, isExpanded, inboxMessage.scope, cuid, accountId, 0)
            )
        }
    }

    companion object {
        /** Notes an inbox message's deletion in the SDK's log. */
        @JvmStatic
        fun trackDeletion(context: Context, event: InboxEvent) {
            // Only logs the event; no database row is changed here.
            Logger2.verbose("trackDeletion() : $event")
        }
    }
}
