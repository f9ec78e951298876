/*
 * Receives a push message bundle, parses it into a payload, runs it through a fixed series of
 * checks and, if all pass, stores it in the inbox and posts a system notification.
 * onMessageReceived holds a mutex for the whole pipeline, so calls on one handler run one at a
 * time. The parsed payload sits in a lateinit field read through getNotificationPayload, so that
 * getter only works after a successful parse. Checks run in order: scope and message present,
 * small icon configured, not already stored, notification permission granted, cuid matches the
 * signed-in user; each failure logs and returns early. The last shown scope and notification id
 * persist in user preferences, and canUpdateNotification decides whether the next notification
 * gets a new id or replaces the previous one.
 */
package com.telverix.hydra.pushbase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.telverix.hydra.android.sdk.HydraAPI
import com.telverix.hydra.android.sdk.HydraInstances
import com.telverix.hydra.pushbase.action.PushActionActivity
import com.telverix.hydra.pushbase.notification.NotificationBuilder
import com.telverix.hydra.pushbase.notification.NotificationPayloadParser
import com.telverix.hydra.pushbase.notification.model.NotificationPayload
import callbacks.NotificationCallback
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import app.util.Logger2
import app.util.PreferenceHolder
import app.inbox.InboxWriteTask
import com.telverix.hydra.android.sdk.analytics.AnalyticsManager
import app.image.core.TaggedWrapper

/**
 * notificationDisplayer is called twice per accepted message: when the payload has been stored,
 * and after the notification is posted.
 */
class PushMessageHandler(@JvmField var notificationDisplayer: NotificationCallback) {
    private val logTag = PushMessageHandler::class.java.simpleName
    /**
     * Overwritten on every successful parse, so it holds the latest payload; reading it before the
     * first one throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationPayload : NotificationPayload
    /**
     * Recreated at the start of every onMessageReceived call and null before the first one.
     */
    private var eventTracker: TaggedWrapper ?= null
    /**
     * Belongs to this instance, so it orders only the calls made on this handler.
     */
    private val mutex = Mutex()
    fun getNotificationPayload(): NotificationPayload = notificationPayload



    /**
     * This function checks if an update is allowed for an existing notification in a mobile app context.
     * @param context The context parameter is the Android application context, which provides access to
     * application-specific resources and operations such as starting activities, accessing the system's
     * services, and more.
     * When no push config is set and the payload's scope differs from the last shown one, the last shown
     * notification is cancelled.
     * @return a Boolean value, which indicates whether an existing notification should be updated or not.
     */
    private fun canUpdateNotification(context: Context): Boolean {
        // With any push config present this always returns true, so every message gets a fresh id
        // and earlier notifications stay visible.
        if(HydraAPI.config?.pushConfig != null){
            return true
        }
        val lastShownScope = PreferenceHolder.userPreferences.getString("PREF_LAST_SHOWN_SCOPE", "") ?: ""

        // Same scope as last time returns false, so the caller reuses the stored id and notify
        // replaces the existing notification.
        if (lastShownScope == this.getNotificationPayload().scope) {
            return false
        } else {
            Logger2.verbose(
                "$logTag ${PushMessageHandler::onMessageReceived.name}() : showMultipleNotification is disabled, cancelling notification update."
            )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Example: stored scope "A" with id 5 and a payload scope "B" cancels notification 5
            // and returns true, so the caller moves on to id 6.
            val lastShownNotificationId = PreferenceHolder.userPreferences.getInt("PREF_LAST_NOTIFICATION_ID", 0)
            notificationManager.cancel(lastShownNotificationId)
            return true
        }
    }

    /**
     * Every step runs inside withLock, and each early return leaves the block and releases the
     * lock.
     */
    suspend fun onMessageReceived(context: Context, messageData: Bundle) {
        mutex.withLock {
            eventTracker = HandlerRegistry.createAnalyticsTracker(context)
            Logger2.verbose("${PushMessageHandler::onMessageReceived.name}(): Bundle reached MessageHandler $messageData ${mutex.hashCode()}")
            try {
                // A parse failure returns before any analytics or state change, leaving the
                // previous payload in the field.
                this.notificationPayload = NotificationPayloadParser.parseNotificationPayload(messageData)
            } catch (e: java.lang.Exception) {
                Logger2.verbose("Parsing exception: ${e.message} with payload : $messageData")
                return
            }
            Logger2.verbose("${PushMessageHandler::onMessageReceived.name}(): Parsed payload ${this.getNotificationPayload()}")
            val payload = this.getNotificationPayload()
            // A payload needs both a scope and a message to be shown
            val isValidPayload = when {
                payload.scope.isNullOrBlank() -> {
                    Logger2.verbose("isValidPayload() fails: scope is not available with payload:m$payload")
                    false
                }
                // Only this case records a rejection reason, through a newly created tracker
                // rather than eventTracker.
                payload.content.message.isNullOrBlank() -> {
                    HandlerRegistry.createAnalyticsTracker(context).logNotificationRejected(payload, "MESSAGE_NOT_AVAILABLE")
                    false
                }
                else -> true
            }
            if (!isValidPayload) {
                Logger2.verbose(
                    "$logTag ${PushMessageHandler::onMessageReceived.name}() : Not a valid payload."
                )
                return
            }
            // The as? cast means nothing is sent when the tracker's value is not an
            // AnalyticsManager.
            eventTracker?.let { tracker ->
                (tracker.value as? AnalyticsManager)?.pushDlrEvent("push_notification_received", TaggedWrapper.buildAnalyticsParams(tracker, getNotificationPayload(), null, null, 6))
            }
            val config = HydraAPI.config
            // If config or pushConfig is null, the comparison is false, so the check passes and
            // processing continues.
            val isSmallIconAbsent = config?.pushConfig?.smallIcon == -1

            if (isSmallIconAbsent) {
                eventTracker?.logNotificationRejected(this.getNotificationPayload(), "APP_ICON_IS_NOT_PROVIDED")
                Logger2.verbose(
                    "$logTag ${PushMessageHandler::onMessageReceived.name}() : required meta to display push is missing"
                )
                return
            }
            val hydra = HydraInstances.getInstance(context)
            // If there is no instance or DAO, the safe-call chain falls back to false and the
            // message counts as new.
            val isMessageAlreadyPresent = hydra?.getCoreState()?.hydraDao?.doesMessageExistInDatabase(getNotificationPayload().scope, getNotificationPayload().cuid, getNotificationPayload().accountId)
                ?: false

            if (isMessageAlreadyPresent) {
                eventTracker?.let { tracker ->
                    (tracker.value as? AnalyticsManager)?.pushDlrEvent("push_notification_ignored", TaggedWrapper.buildAnalyticsParams(tracker, getNotificationPayload(), "", null, 4))
                }
                Logger2.verbose("$logTag ${this.getNotificationPayload()} \n " +
                        "notification is already shown for cuid: ${this.getNotificationPayload().cuid}, accountId: ${this.getNotificationPayload().accountId}")
                return
            }
            val hydraCompat = HydraInstances.getInstance(context)
            val dao = hydraCompat?.getCoreState()?.hydraDao
            // The inbox write happens before the permission and cuid checks, so a message can be
            // stored even when no notification is shown. call() runs synchronously on the current
            // coroutine's thread.
            if (dao != null) {
                val inboxEntity = getNotificationPayload().toInboxEntity()
                InboxWriteTask(dao.database.inboxMessageDao(), inboxEntity, 0).call()
            }

            // This callback fires before the permission and user checks, so it can run for
            // messages that are never displayed.
            notificationDisplayer.onNotificationReceived(context, getNotificationPayload())
            // On API 33 and later, this checks the POST_NOTIFICATIONS runtime permission and
            // treats an exception as not granted. Earlier versions check the app-level
            // notifications-enabled setting.
            val isPushPermissionEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.POST_NOTIFICATIONS"
                    ) == PackageManager.PERMISSION_GRANTED
                } catch (e: Exception) {
                    Logger2.error("ACME PUSH TOOLKIT Checking push permission resulted in exception: ${e.message}")
                    false
                }
            } else {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            if (!isPushPermissionEnabled) {
                eventTracker?.logNotificationRejected(this.getNotificationPayload(), "PERMISSION_NOT_GRANTED")
                Logger2.verbose("${PushMessageHandler::onMessageReceived.name}(): User has not granted permission to show the notification with payload $messageData")
                return
            }
            // Compared against the CUID saved in user preferences by isCuidOfCurrentUser.
            if (!isCuidOfCurrentUser(this.getNotificationPayload())) {
                eventTracker?.logNotificationRejected(this.getNotificationPayload(), "INCORRECT_CUID")
                Logger2.verbose(
                    "$logTag ${PushMessageHandler::onMessageReceived.name}() : CUID is not correct current user."
                )
                return
            }


            // This must run before the next line saves the new scope, because
            // canUpdateNotification compares against the previously saved scope.
            val shouldUpdateNotification = canUpdateNotification(context)

            PreferenceHolder.userPreferences.edit().putString("PREF_LAST_SHOWN_SCOPE", getNotificationPayload().scope).apply()

            // The id is bumped and saved only when a new notification is wanted; otherwise the
            // stored id is reused.
            var notificationId = PreferenceHolder.userPreferences.getInt("PREF_LAST_NOTIFICATION_ID", 0)
            if (shouldUpdateNotification) {
                notificationId += 1
                // Keeps ids within 0 to Int.MAX_VALUE - 1. Example: a stored value of
                // Int.MAX_VALUE - 1 becomes Int.MAX_VALUE after the increment and is reset to 0.
                if (notificationId == Int.MAX_VALUE) {
                    notificationId = 0
                }

                PreferenceHolder.userPreferences.edit()?.let { editor ->
                    editor.putInt("PREF_LAST_NOTIFICATION_ID", notificationId).apply()
                }
            }

            Logger2.verbose("$logTag getNotificationId()  generated $notificationId notificationId $mutex")

            // The extras give PushActionActivity the payload and the id of the notification that
            // was tapped.
            val notificationActionIntent = createActionIntent(context).apply {
                putExtra("HYDRA_NOTIFICATION_PAYLOAD", this@PushMessageHandler.getNotificationPayload())
                putExtra("HYDRA_NOTIFICATION_ID", notificationId)
            }

            // setWhen stamps the notification with the current time before the final build.
            val notification = NotificationBuilder(context, getNotificationPayload(), notificationId, notificationActionIntent)
                .build()
                .setWhen(Clock.System.now().toEpochMilliseconds())
                .build()

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                notificationId,
                notification
            )
            // The view event is sent only after notify has been called for this id.
            eventTracker?.let { tracker ->
                (tracker.value as? AnalyticsManager)?.pushDlrEvent("push_notification_view", TaggedWrapper.buildAnalyticsParams(tracker, getNotificationPayload(), null, null, 6))
            }
            notificationDisplayer.onNotificationShown(context, getNotificationPayload())
        }
    }


    /** The payload's cuid matches the CUID stored for the signed-in user. */
    private fun isCuidOfCurrentUser(payload: NotificationPayload): Boolean {
        // Plain equality against the CUID stored in user preferences. A payload with no cuid or a
        // different one makes this false, and the caller rejects the message.
        return payload.cuid == PreferenceHolder.userPreferences.getString("CUID", "")
    }

    companion object {
        /**
         * This function creates a PushActionActivity intent whose action is the current time in milliseconds.
         * @param context The context parameter is a reference to the current state of the application or
         * object. It allows access to resources and services such as the Android system's file system,
         * database, and user interface.
         * @return An Intent object is being returned, which is a messaging object used to communicate
         * between Android components such as Activity, Service, and BroadcastReceiver. In this case, an
         * Intent is being created to launch the `PushActionActivity` activity with a unique action.
         */
        fun createActionIntent(context: Context): Intent {
            // Intent equality includes the action, so a timestamp action makes each call's intent
            // differ from earlier ones, while the extras do not count.
            return Intent(context, PushActionActivity::class.java).apply {
                action = "${Clock.System.now().toEpochMilliseconds()}"
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context such as the one this handler receives.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK

            }
        }
    }
}
