/*
 * Binds an inbox message's image into an ImageView: the image is downloaded, and then the view is
 * updated on the main dispatcher, because Android views must be changed on the UI thread.
 */
package com.telverix.hydra.inbox.ui.listView

import android.widget.ImageView

import com.telverix.hydra.android.sdk.HydraAPI
import com.telverix.hydra.inbox.ui.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.inbox.model.InboxMessage

suspend fun CoroutineScope.bindInboxImage(inboxMessage: InboxMessage,
    image: ImageView) {
    // A missing mediaContent or image gives a null URL, hence a null bitmap and the placeholder
    // branch.
    val bitMap = Utils.downloadImageBitmap(inboxMessage.mediaContent?.image)
    withContext(Dispatchers.Main) {
        if (bitMap != null) {
            image.setImageBitmap(bitMap)
        } else {
            // Uses the configured placeholder, if one is set, whenever no bitmap was decoded.
            HydraAPI.config?.adConfig?.defaultImage?.let { image.setImageResource(it) }
        }
    }

}
