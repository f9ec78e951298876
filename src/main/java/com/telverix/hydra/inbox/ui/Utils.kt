/*
 * Downloads an image and decodes it into a bitmap on the IO dispatcher, and returns null at once
 * for a null or empty URL.
 */
package com.telverix.hydra.inbox.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object Utils {
    internal suspend fun downloadImageBitmap(imageUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (imageUrl.isNullOrEmpty()) return bitmap
        withContext(Dispatchers.IO) {
            val inStream = URL(imageUrl).openStream()
            // decodeStream returns null for bytes it cannot decode, so callers also get null in
            // that case.
            bitmap = BitmapFactory.decodeStream(inStream)
            inStream?.close()
        }
        return bitmap
    }
}
