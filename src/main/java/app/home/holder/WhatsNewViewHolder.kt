/*
 * Binds one "what's new" card from a DataXV2 item. It sets a heading text, the item's title and
 * subtitle, and the background image with the item's alt text as its content description. A click
 * on the card is routed to ActionClickListener with 6, the item id, and this holder. The host
 * activity must be a BaseActivity.
 */
package app.home.holder

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.help.ActionClickListener
import app.ui.binding.PopupLayoutBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.config.DataXV2

class WhatsNewViewHolder(val activity: Activity, val binding: PopupLayoutBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val viewType = 0
    }

    fun bind(xv: DataXV2) {
        val itemId = xv.itemid
        (binding.stationName as TextView).text = S4_2.p("sh_whats_new", null, 6)
        (binding.navigateTxt as TextView).text = xv.title
        (binding.distance as TextView).text = xv.subtitle
        // binding.address is the view that is cast to ImageView and receives bgImage on the next
        // lines.
        binding.address.contentDescription = xv.alttext
        val bgImage = xv.bgImage
        CommonUtils.loadImage(activity, binding.address as ImageView, bgImage, 0)
        // Fails fast when not hosted by a BaseActivity
        activity as BaseActivity
        // Called with false for the timing layout on every bind.
        BaseActivity.hideView(binding.timing as LinearLayout, false)
        (binding.navigationView as CardView).setOnClickListener(ActionClickListener(6, itemId, this))
    }
}
