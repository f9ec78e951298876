/*
 * Shows a confirmation screen for removing the stored physical card. getLayoutId finds each
 * required view by id and packs them into a BalanceBinding, and init reads that binding, so init
 * must run after it. init creates the CardDetailsViewModel, reads the stored physical card number
 * and sets the texts and an image description. It then attaches RemoveCardClickListener with index
 * 0 to the button showing the cancel text and index 1 to the one showing the proceed text.
 * RemoveCardResponseHandler reads this activity's binding and cardDetailsViewModel.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.view_models.CardDetailsViewModel
import app.ui.binding.BalanceBinding
import app.ui.binding.TrophyProgressBinding
import app.resources.LayoutIds
import app.resources.ViewIds

class RemoveCardActivity : BaseActivity() {

    var physicalCardNum: String? = null
    /**
     * RemoveCardResponseHandler reads this and clears its customerDetailsLiveData when a response
     * has an unexpected body.
     */
    var cardDetailsViewModel: CardDetailsViewModel? = null

    /**
     * RemoveCardResponseHandler reads cardBalanceBottomView from this binding to hide the progress
     * view.
     */
    lateinit var binding : BalanceBinding

    // Inflates the layout and binds its views by id.
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.indonesia_activity_remove_card, null, false)
        // missingId tracks the id being looked up, so the exception below names the first view
        // that was not found; e.g. if btnInfo is absent, the message names ViewIds.btnInfo.
        var missingId = ViewIds.btnCancel
        val cancelButton: MaterialButton? = ViewBindings.findChildViewById(view, missingId)
        if (cancelButton != null) {
            missingId = ViewIds.btnInfo
            val infoButton: MaterialButton? = ViewBindings.findChildViewById(view, missingId)
            if (infoButton != null) {
                missingId = ViewIds.guide
                val guide: Guideline? = ViewBindings.findChildViewById(view, missingId)
                if (guide != null) {
                    missingId = ViewIds.imgIconInfo
                    val iconInfo: ImageView? = ViewBindings.findChildViewById(view, missingId)
                    if (iconInfo != null) {
                        missingId = ViewIds.lblDescriptionInfo
                        val descriptionInfo: TextView? = ViewBindings.findChildViewById(view, missingId)
                        if (descriptionInfo != null) {
                            missingId = ViewIds.lblTitleInfo
                            val titleInfo: TextView? = ViewBindings.findChildViewById(view, missingId)
                            if (titleInfo != null) {
                                missingId = ViewIds.progress_layout
                                val progressView: View? = ViewBindings.findChildViewById(view, missingId)
                                if (progressView != null) {
                                    // The progress area is a nested layout, bound on its own so
                                    // its root can be hidden later.
                                    val progress = TrophyProgressBinding.bind(progressView)
                                    binding = BalanceBinding(
                                        view as ConstraintLayout,
                                        cancelButton,
                                        infoButton,
                                        guide,
                                        iconInfo,
                                        descriptionInfo,
                                        titleInfo,
                                        progress,
                                        11
                                    )
                                    baseBinding = binding
                                    return 0
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        cardDetailsViewModel = ViewModelProvider(this).get(CardDetailsViewModel::class.java)
        // An absent preference reads as an empty string.
        physicalCardNum = AppPreferences.getString("physical_card_num", "")
        (binding.balanceVolumeLabel as ImageView).contentDescription = S4_2.p("sh_talkback_image", null, 6)
        (binding.balanceAmountValue as TextView).text = S4_2.p("sh_are_you_sure", null, 6)
        (binding.balanceAmountLabel as TextView).text = S4_2.p("sh_are_you_sure_desc", null, 6)
        (binding.balanceCycleText as MaterialButton).text = S4_2.p("sh_cancel", null, 6)
        (binding.balanceValueView as MaterialButton).text = S4_2.p("sh_yes_proceed", null, 6)
        (binding.balanceCycleText as MaterialButton).setOnClickListener(RemoveCardClickListener(this, 0))
        binding.balanceValueView.setOnClickListener(RemoveCardClickListener(this, 1))
    }
}
