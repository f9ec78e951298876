package com.telverix.hydra.inbox.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inbox.model.InboxMessage

/**
 * State of the notification-centre inbox: the fetched messages, the shown list, its size and the
 * number of unread messages.
 */
class InboxViewModel : ViewModel() {
    @JvmField
    val inboxMessages = MutableLiveData<List<InboxMessage>>()
    @JvmField
    val messages = MutableLiveData<List<InboxMessage>>()
    @JvmField
    val messageCount = MutableLiveData<Int>()
    @JvmField
    val unreadCount = MutableLiveData<Int>()
}
