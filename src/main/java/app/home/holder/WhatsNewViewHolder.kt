package app.home.holder

import android.app.Activity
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

    /**
     * Binds one config item. The card click passes this item's itemid to ActionClickListener.
     */
    fun bind(xv: DataXV2) {
        val itemId = xv.itemid
        binding.whatsNewTitle.text = S4_2.p("sh_whats_new", null, 6)
        binding.whatsNewTitleArrow.text = xv.title
        binding.whatsNewSubtitle.text = xv.subtitle
        binding.whatsNewImage.contentDescription = xv.alttext
        val bgImage = xv.bgImage
        CommonUtils.loadImage(activity, binding.whatsNewImage, bgImage, 0)
        // Fails fast when not hosted by a BaseActivity
        activity as BaseActivity
        // Runs only after the cast above succeeds, so a non-BaseActivity host stops before the
        // view is shown.
        BaseActivity.hideView(binding.promoCrossSellLinear, false)
        binding.whatsNewCardView.setOnClickListener(ActionClickListener(6, itemId, this))
    }
}
