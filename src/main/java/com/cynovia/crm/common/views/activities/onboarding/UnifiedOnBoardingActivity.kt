/*
 * Chooses the onboarding route from the cached AB config and then fills a banner screen from card
 * image data. init either redirects and finishes, to membership selection or to the partner code
 * screen, or it shows card images. It takes those images from preferences when the cache is
 * complete, and otherwise from the CardDetailsViewModel LiveData, whose successful results are
 * cached again. showCardImages applies the first "onBoarding" entry to the banner, title, subtitle
 * and both buttons, using country-specific labels. Back navigation depends on partnerType, which
 * is read from the intent extra that start writes.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.CardImages
import com.cynovia.crm.common.model.response.CardImagesResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.view_models.BaseViewModel
import com.cynovia.crm.common.view_models.CardDetailsViewModel
import com.cynovia.crm.common.views.activities.membership_type.SelectMembershipActivity
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import androidx.core.text.HtmlCompat
import com.cynovia.crm.common.model.ApiResponse
import java.util.Locale

@StabilityInferred(parameters = 0)
class UnifiedOnBoardingActivity : com.cynovia.crm.common.base.BaseActivity() {
     /**
      * This is read from preferences in init, and only the first element of its data list steers
      * routing.
      */
     @JvmField
     var abConfigResponse: AbConfigResponse? = null
     /**
      * Stays null when the activity is started without the "partnerType" extra.
      */
     @JvmField
     var partnerType: PartnerEnum? = null
     var cardDetailsViewModel: CardDetailsViewModel? = null
     /**
      * Holds the cached list loaded in init. The network path passes its own list straight to
      * showCardImages and does not update this field.
      */
     var cardImages: List<CardImages>? = null
     lateinit var binding: MultiItemBinding

    companion object {
        /**
         * Opens the onboarding screen for [partnerType] (read back from the "partnerType" extra).
         */
        @JvmStatic
        fun start(context: Context, partnerType: PartnerEnum) {
            val intent = Intent(context, UnifiedOnBoardingActivity::class.java)
            intent.putExtra("partnerType", partnerType)
            context.startActivity(intent)
        }
    }

    override fun init() {
        abConfigResponse = AppPreferences.getInstance().getAbConfig()
        cardDetailsViewModel = ViewModelProvider(this).get(CardDetailsViewModel::class.java)
        val extras: Bundle? = intent.extras
        if (extras != null) {
            partnerType = extras.getSerializable("partnerType") as PartnerEnum?
        }
        // Screens opened from profile or home hide the back control.
        if (partnerType == PartnerEnum.PROFILE_PARTNER || partnerType == PartnerEnum.HOME_PARTNER) {
            setBackVisible(false)
        }

        // Either redirect finishes this screen and ends init() there.
        if (abConfigResponse?.data?.get(0)?.abconfig?.data?.kMembershipFlowEnabled == true) {
            SelectMembershipActivity.launch(this)
            finish()
            return
        } else if (abConfigResponse == null || TextUtils.isEmpty(
                abConfigResponse?.data?.get(0)?.abconfig?.data?.kCardMigrationType
            )
        ) {
            // A null config also lands here, because the first check's == true comparison is false
            // for null.
            CommonNavigation.openPartnerCode(this, PartnerEnum.ON_BOARD_PARTNER, false)
            finish()
            return
        }

        cardImages = AppPreferences.getCardImages()
        val clubCardPrefix = AppPreferences.prefs.getString("club_card_prefix", "")
        val physicalCardPrefix = AppPreferences.prefs.getString("physical_card_prefix", "")

        // The cache counts as usable only if the list is non-empty and both prefixes are
        // non-empty. For example, cached images with an empty physical_card_prefix still fall
        // through to the observer.
        if (cardImages != null && cardImages?.isNotEmpty() == true && !TextUtils.isEmpty(
                clubCardPrefix
            ) && !TextUtils.isEmpty(physicalCardPrefix)
        ) {
            showCardImages(cardImages)
        } else {
            // Responses that are not a CardImagesResponse, or that lack status 200 or a non-empty
            // list, are ignored and leave the layout's defaults in place.
            cardDetailsViewModel?.cardImages2?.observe(this) { response ->
                if (response is ApiResponse && response.responseBody is CardImagesResponse) {
                    val cardImagesResponse = response.responseBody as CardImagesResponse
                    if (cardImagesResponse.status != null && cardImagesResponse.status == 200) {
                        if (cardImagesResponse.cardImages?.isNotEmpty() == true) {
                            showCardImages(cardImagesResponse.cardImages)
                            // Saving the images and prefixes refills the preferences that the
                            // cache check above reads, so later launches can skip the observer.
                            AppPreferences.saveCardImages(cardImagesResponse.cardImages)
                            if (cardDetailsViewModel != null) {
                                BaseViewModel.saveCardPrefixes(cardImagesResponse.cardImages)
                            }
                        }
                    }
                }
            }
        }

        (binding.primaryView as MaterialButton).setOnClickListener(OnboardingButtonClickListener(this, 0))
        (binding.secondaryView as MaterialButton).setOnClickListener(OnboardingButtonClickListener(this, 1))
    }

    /**
     * Only the first entry whose key equals "onBoarding", ignoring case, is applied, and the loop
     * then breaks. A null list, an empty list or a list with no match leaves the views unchanged.
     */
    private fun showCardImages(cardImages: List<CardImages>?) {
        if (cardImages != null && cardImages.isNotEmpty()) {
            for (cardImage1 in cardImages) {
                if (cardImage1.key.equals("onBoarding", ignoreCase = true)) {
                    CommonUtils.loadImage(
                        this,
                        binding.contentView as ImageView,
                        cardImage1.image,
                        0
                    )
                    setTitleText(cardImage1.title)

                    val subtitle = cardImage1.subtitle
                    // API 24 and up uses HtmlCompat. Older versions use Html.fromHtml(String). A
                    // parse failure shows an empty subtitle instead of crashing.
                    val spanned: Spanned = try {
                        if (Build.VERSION.SDK_INT >= 24) HtmlCompat.fromHtml(subtitle ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY) else Html.fromHtml(subtitle)
                    } catch (e: Exception) {
                        SpannableStringBuilder("")
                    }
                    (binding.titleView as TextView).text = spanned
                    (binding.contentView as ImageView).contentDescription = cardImage1.alttext

                    // countryInformation comes from the base class, and its countryname decides
                    // which button labels are shown.
                    val countryName: String? = countryInformation?.countryname

                    // Indonesia gets fixed labels from S4_2.p, while every other country gets the
                    // entry's own yes and no button texts.
                    if (countryName!!.lowercase(Locale.getDefault()).equals("indonesia", ignoreCase = true)) {

                        (binding.primaryView as MaterialButton).setText(S4_2.p("sh_link_now"))
                        (binding.secondaryView as MaterialButton).setText(S4_2.p("sh_skip"))

                    } else {
                        cardDetailsViewModel!!
                        // Only the non-Indonesia branch writes these three "sg_" values, so for
                        // Indonesia any previously saved values stay as they were.
                        AppPreferences.saveString("sg_carddesc", cardImage1.carddesc)
                        AppPreferences.saveString("sg_hintdesc", cardImage1.hintdesc)
                        AppPreferences.saveString("sg_hintbutton", cardImage1.hintbutton)

                        (binding.primaryView as MaterialButton).text = cardImage1.yesbutton
                        (binding.secondaryView as MaterialButton).text = cardImage1.nobutton
                    }
                    break
                }
            }
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first. After that, PROFILE_PARTNER relaunches the profile
        // edit menu before finishing, and every other type just finishes.
        super.onBackPressed()
        if (partnerType == PartnerEnum.PROFILE_PARTNER) {
            ProfileEditMenuActivity.launch(this)
            finish()
        } else {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_unified_onboarding, null, false)
        // Five views are looked up in order, and missingId tracks the current one so the exception
        // names the first absent view. For example, if the two buttons are found but tbBar is not,
        // the message names tbBar.
        var missingId = ViewIds.bannerImage
        val bannerImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (bannerImage != null) {
            missingId = ViewIds.bannerSubTitle
            val bannerSubTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (bannerSubTitle != null) {
                missingId = ViewIds.btnToMigrate
                val btnToMigrate = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                if (btnToMigrate != null) {
                    missingId = ViewIds.btnToPartnership
                    val btnToPartnership = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                    if (btnToPartnership != null) {
                        missingId = ViewIds.tbBar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            binding = MultiItemBinding(
                                view as ConstraintLayout,
                                bannerImage,
                                bannerSubTitle,
                                btnToMigrate,
                                btnToPartnership,
                                toolbarBinding
                            )
                            // As in the scan screen, the binding reaches the base class through
                            // viewBinding, and the returned 0 is not a layout ID.
                            viewBinding = binding
                            return 0
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
