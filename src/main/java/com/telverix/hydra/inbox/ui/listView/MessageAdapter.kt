/*
 * Binds inbox messages to rows of hydra_inbox_item. The caller fills messages and notifies the
 * adapter. Each bind sets the title and text, chooses the row's image, and installs a click
 * handler. The handler marks the message read, records the click on the IO dispatcher, and opens
 * the primary action. Image loading and click tracking run in the scope passed in, so they stop
 * when that scope is cancelled.
 */
package com.telverix.hydra.inbox.ui.listView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inbox.model.InboxMessage
import com.cynovia.crm.R
import com.telverix.hydra.android.sdk.HydraAPI
import com.telverix.hydra.inbox.core.internal.InboxProcessor
import com.telverix.hydra.pushbase.PushNotificationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The inbox rows: each message's title and text with its image (the notification-centre
 * placeholder when it has none). A tap marks the message read and opens its link, as a tap on
 * its notification does.
 */
class MessageAdapter(@JvmField val context: Context, private val scope: CoroutineScope) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * The list is changed directly by its owner, so each change must be followed by a notify call
     * for the rows to update.
     */
    @JvmField
    val messages: MutableList<InboxMessage> = mutableListOf()

    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Because of the !!, a layout without one of these ids fails as soon as the holder is
        // created.
        val image: ImageView = view.findViewById(R.id.inboxImage)!!
        val title: TextView = view.findViewById(R.id.inboxTitle)!!
        val message: TextView = view.findViewById(R.id.inboxMessage)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hydra_inbox_item, parent, false))

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = messages[position]
        holder.title.text = item.textContent.title
        holder.message.text = item.textContent.message
        // A null mediaContent, a null image or a blank image all take this branch. If
        // HydraAPI.config or its adConfig is null, no image is set here.
        if (item.mediaContent?.image.isNullOrBlank()) {
            HydraAPI.config?.adConfig?.let { holder.image.setImageResource(it.defaultImage) }
        } else {
            // bindInboxImage runs in a coroutine, so onBindViewHolder returns before the image is
            // loaded.
            scope.launch { bindInboxImage(item, holder.image) }
        }
        holder.itemView.setOnClickListener {
            // The read flag changes on this in-memory item immediately. Tracking runs on the IO
            // dispatcher, off the click thread. A deep link opens only when the message has a
            // primary action with a non-null action.
            item.isRead = true
            scope.launch(Dispatchers.IO) { InboxProcessor().trackInboxMessageClick(context, item) }
            item.primaryAction?.action?.let { PushNotificationHandler.openDeepLink(context, it) }
        }
    }
}
