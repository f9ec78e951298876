/*
 * Shows a card screen whose button texts and banner depend on the country's card migration type
 * and on which card numbers are stored in preferences. getLayoutId builds a PopupLayoutBinding
 * from the inflated layout, and init reads that binding, so init must run after it. init picks
 * cardImageKey and attaches two ProfileCardFlowClickListener instances. It then passes a
 * CardImages list to showCardImages, taken either from preferences or from a view-model request
 * whose result is also saved. showCardImages fills the banner from the first image whose key
 * matches cardImageKey.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CardImages
import com.cynovia.crm.common.model.response.CardImagesResponse
import com.cynovia.crm.common.view_models.BaseViewModel
import com.cynovia.crm.common.view_models.ProfileViewModel
import config.CountryUtils
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.ToolbarBinding
import app.resources.LayoutIds
import app.resources.ViewIds

class ProfileCardFlowActivity : BaseActivity() {

    var physicalCardNum: String? = null
    var clubCardNum: String? = null
    var cardImages: List<CardImages>? = null
    var migrationType : String? = null
    /**
     * init sets this to "bothCard", "clubCard" or "physicalCard", or leaves it null, and
     * showCardImages compares it with each image key, ignoring case.
     */
    var cardImageKey : String? = null
    lateinit var binding: PopupLayoutBinding
    lateinit var profileViewModel: ProfileViewModel

    // Inflates the layout and binds its views by id.
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.indonesia_activity_profile_card_flow, null, false)
        // missingId holds the id being looked up, so when a lookup returns null the exception at
        // the end names that first missing view; e.g. if bannerImage is found but bannerTitle is
        // not, the message carries the resource name of ViewIds.bannerTitle.
        var missingId = ViewIds.bannerImage
        val bannerImage: ImageView? = ViewBindings.findChildViewById(view, missingId)
        if (bannerImage != null) {
            missingId = ViewIds.bannerTitle
            val bannerTitle: TextView? = ViewBindings.findChildViewById(view, missingId)
            if (bannerTitle != null) {
                missingId = ViewIds.btn_club_smart
                val clubSmartButton: MaterialButton? = ViewBindings.findChildViewById(view, missingId)
                if (clubSmartButton != null) {
                    missingId = ViewIds.btn_shell_go
                    val shellGoButton: MaterialButton? = ViewBindings.findChildViewById(view, missingId)
                    if (shellGoButton != null) {
                        missingId = ViewIds.toolabr
                        val toolbarView: View? = ViewBindings.findChildViewById(view, missingId)
                        if (toolbarView != null) {
                            // The toolbar is a nested layout, so it is bound separately and its
                            // inner views are reached through the ToolbarBinding.
                            val toolbar = ToolbarBinding.bind(toolbarView)
                            missingId = ViewIds.view
                            val divider: View? = ViewBindings.findChildViewById(view, missingId)
                            if (divider != null) {
                                binding = PopupLayoutBinding(
                                    view as ConstraintLayout,
                                    bannerImage,
                                    bannerTitle,
                                    clubSmartButton,
                                    shellGoButton,
                                    toolbar,
                                    divider
                                )
                                // The same binding is kept in this class's typed field and handed
                                // to baseBinding before returning 0.
                                baseBinding = binding
                                return 0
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

    /**
     * binding is a lateinit set only in getLayoutId, so running this first throws
     * UninitializedPropertyAccessException.
     */
    override fun init() {
        setBackButton(false)
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        val countries = CountryUtils.getCountryDataList()
        // A null country list or a missing nested field leaves migrationType null, which takes the
        // else branch below.
        migrationType = countries?.get(0)?.abconfig?.data?.kCardMigrationType
        // The empty default makes an absent preference count as empty in the TextUtils checks
        // below.
        physicalCardNum = AppPreferences.getString("physical_card_num", "")
        clubCardNum = AppPreferences.getString("club_card_num", "")
        binding.navigateTxt.contentDescription = S4_2.p("sh_talkback_shell_attach_card", null, 6)

        if(!TextUtils.isEmpty(migrationType) && migrationType.equals("clubsmart", ignoreCase = true)){
            // Example: an empty club number with physical "1234" gives "clubCard"; a stored club
            // number with no physical one hides the address button and gives "physicalCard". If
            // both numbers are stored, no branch runs, so cardImageKey stays null and the button
            // texts stay as inflated.
            if(TextUtils.isEmpty(clubCardNum) && TextUtils.isEmpty(physicalCardNum)){
                (binding.address as MaterialButton).text = S4_2.p("sh_link_now", null, 6)
                (binding.distance as MaterialButton).text = S4_2.p("sh_shell_go_card", null, 6)
                cardImageKey = "bothCard"
            }else if(TextUtils.isEmpty(clubCardNum) && !TextUtils.isEmpty(physicalCardNum)){
                (binding.address as MaterialButton).text = S4_2.p("sh_link_now", null, 6)
                (binding.distance as MaterialButton).text = S4_2.p("sh_change_shell_go_card", null, 6)
                cardImageKey = "clubCard"
            }else if(!TextUtils.isEmpty(clubCardNum) && TextUtils.isEmpty(physicalCardNum)){
                BaseActivity.hideView(binding.address as MaterialButton, true)
                (binding.distance as MaterialButton).text = S4_2.p("sh_attach_card", null, 6)
                cardImageKey = "physicalCard"
            }
        }else {
            // Any other migration type hides the address button and uses the physical card image.
            cardImageKey = "physicalCard"
            BaseActivity.hideView(binding.address as MaterialButton, true)
            (binding.distance as MaterialButton).text = S4_2.p("sh_attach_new_card", null, 6)
        }
        // The second argument, 0 or 1, is the only thing here that tells the two listeners apart.
        binding.address.setOnClickListener(ProfileCardFlowClickListener(this, 0))
        (binding.distance as MaterialButton).setOnClickListener(ProfileCardFlowClickListener(this, 1))

        cardImages = AppPreferences.getCardImages()
        val actualClubCardPrefix = AppPreferences.getString("club_card_prefix", "")
        val actualPhysicalCardPrefix = AppPreferences.getString("physical_card_prefix", "")
        // Cached images are used only if the list is non-empty and both prefixes are stored, so a
        // missing prefix forces a fetch even when images are cached.
        if (cardImages != null && !cardImages!!.isEmpty() && !TextUtils.isEmpty(actualClubCardPrefix) && !TextUtils.isEmpty(actualPhysicalCardPrefix)) {
            showCardImages(cardImages!!)
        } else {
            // The observer is tied to this activity's lifecycle, so it stops delivering once the
            // activity is destroyed.
            profileViewModel.getCardImages2().observe(this) { response ->
                val apiResponse = response as ApiResponse?
                if (apiResponse != null && apiResponse.responseBody is CardImagesResponse) {
                    val cardImagesResponse: CardImagesResponse =
                        apiResponse.responseBody as CardImagesResponse
                    // Anything other than status 200 with a non-empty list, including a null
                    // response or another body type, goes to handleApiError with false.
                    if (cardImagesResponse.status == 200) {
                        if ((cardImagesResponse.cardImages != null) && (!cardImagesResponse.cardImages!!.isEmpty())) {
                            // Saving both the images and the prefixes lets a later launch pass the
                            // cache check above and skip the request.
                            AppPreferences.saveCardImages(cardImagesResponse.cardImages)
                            showCardImages(cardImagesResponse.cardImages)
                            BaseViewModel.saveCardPrefixes(cardImagesResponse.cardImages)
                        } else {
                            handleApiError(apiResponse, false)
                        }
                    } else {
                        handleApiError(apiResponse, false)
                    }
                } else {
                    handleApiError(apiResponse, false)
                }
            }
        }
    }

    fun showCardImages(cardImages: List<CardImages>?) {
        if(cardImages != null){
            for (cardImage in cardImages) {
                // break keeps only the first matching entry; with no match, or a null list, the
                // banner keeps its inflated content.
                if (cardImage.key.equals(cardImageKey, ignoreCase = true)) {
                    CommonUtils.loadImage(this, binding.navigateTxt as ImageView, cardImage.image, 0)
                    (binding.stationName as ToolbarBinding).titleView.text = cardImage.title
                    (binding.navigationView as TextView).text = cardImage.subtitle
                    (binding.navigateTxt as ImageView).contentDescription = cardImage.alttext
                    break
                }
            }
        }
    }
}
