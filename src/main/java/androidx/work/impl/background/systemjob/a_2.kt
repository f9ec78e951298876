package androidx.work.impl.background.systemjob

import android.text.Html
import android.text.Spanned

/** Html.fromHtml in its API 24 form, as the view-based My card screen calls it. */
object a_2 {
    @JvmStatic
    fun g(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
