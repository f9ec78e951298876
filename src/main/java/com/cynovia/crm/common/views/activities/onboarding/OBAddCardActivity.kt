/*
 * Runs an onboarding screen where the user enters a loyalty card number, or views one that is
 * already saved, with its behaviour set by stored A/B config and preferences. getLayoutId inflates
 * the layout and assigns binding, which init, the observers and the callback all read, so it must
 * run first. init reads the migration type, the allowed card length and any saved number, then
 * sets titles, button text and listeners. It then starts two observed requests: card images, which
 * also set the prefix length, the input length limit and the banner image, and FAQ help text.
 * MigrateClubCardCallback handles the migration reply; on success it updates customer attributes
 * and then hands off to navigateNext, which picks the next screen from partnerType.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings

import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.InfoOffersBinding
import com.cynovia.crm.common.view_models.BaseViewModel
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding

import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.enums.OnBoardingEnum
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CardImagesResponse
import com.cynovia.crm.common.model.response.MigrateClubCardResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.onboardcardinfo.OBFAQInfoResponse
import com.cynovia.crm.common.model.response.onboardcardinfo.OBFAQListItem
import com.cynovia.crm.common.view_models.ContentViewModel
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate
import com.cynovia.crm.common.views.activities.SwitchTextWatcher

import java.util.Date
import java.util.Locale

import kotlin.math.min

/**
 * Screen state lives in plain fields that init fills in. The LiveData observers and
 * MigrateClubCardCallback read those fields later, so their values at the time of each response
 * decide the outcome.
 */
class OBAddCardActivity : BaseActivity() {
    /**
     * Assigned only in getLayoutId. Because it is lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InfoOffersBinding
    var abConfigResponse: AbConfigResponse? = null
    var faqList: ArrayList<OBFAQListItem>? = null
    var faqTitle: String? = null
    var faqDescription: String? = null
    /**
     * Compared case-insensitively with "clubsmart" in several places. A match selects the
     * "club_card_prefix" preference and the club titles; any other value, including null, selects
     * "sg_club_card_prefix".
     */
    var cardMigrationType: String? = null
    var selectedCardType: String? = null
    /**
     * Starts as the "partnerType" intent extra, or null when there are no extras. The clubsmart
     * branch of init replaces it with ONBOARD_CLUB_FLOW. The callback and navigateNext both branch
     * on it.
     */
    var partnerType: PartnerEnum? = null
    /**
     * Length of the stored card prefix. Reads of a missing preference fall back to "", which gives
     * 0, so a prefix of "12345" gives 5.
     */
    var cardPrefixLength = 0
    var clubCardNumber: String? = null
    /** The trimmed number last submitted, set by AddCardClickListener. */
    @JvmField
    var cardNumber: String? = null

    /**
     * Maximum number of characters the card field accepts. It is applied as an
     * InputFilter.LengthFilter only after the card-image response arrives.
     */
    var migrateCardLength: Int? = 0

    /**
     * One view model is shared by the card-image request, the FAQ request and the customer update
     * inside MigrateClubCardCallback.
     */
    val contentViewModel by viewModels<ContentViewModel>()

    /**
     * Upper bound, in pixels, for the text size used by fitTextToWidth. The value is resolved
     * once, on first use, from the sp_48 dimension.
     */
    val initialTextSize: Float by lazy {
        resources.getDimensionPixelSize(DimenIds.sp_48).toFloat()
    }

    /**
     * Observes the card-image LiveData and hides the progress bar on every emission. The cached
     * prefixes, prefix length, length filter and banner image change only for a CardImagesResponse
     * with status 200 and a non-empty list.
     */
    override fun fetchCardImages() {
        contentViewModel.getCardImages2().observe(
            this
        ) { response ->
            val apiResponse = response as ApiResponse?
            hideProgressBar()
            if (apiResponse != null && apiResponse.responseBody is CardImagesResponse) {
                val cardImagesResponse =
                    (apiResponse.responseBody as CardImagesResponse)
                if (cardImagesResponse.status != null && cardImagesResponse.status == 200
                ) {
                    val cardImagesList =
                        cardImagesResponse.cardImages
                    if (cardImagesList!!.isNotEmpty()) {
                        BaseViewModel.saveCardPrefixes(cardImagesList)
                        // Chooses the preference key with the same clubsmart test used by
                        // prefillCardPrefix, so the stored prefix length and the prefilled text
                        // come from the same key.
                        cardPrefixLength =
                            if ("clubsmart".equals(cardMigrationType, ignoreCase = true)) {
                                AppPreferences.getInstance()
                                AppPreferences.prefs.getString(
                                    "club_card_prefix",
                                    ""
                                )!!.length
                            } else {
                                AppPreferences.getInstance()
                                AppPreferences.prefs.getString(
                                    "sg_club_card_prefix",
                                    ""
                                )!!.length
                            }

                        (binding.icon as TextInputEditText).filters =
                            arrayOf<InputFilter>(
                                InputFilter.LengthFilter(migrateCardLength!!)
                            )

                        // Only entries whose key lowercases to "loyalty" are used, so "Loyalty"
                        // also matches. When several match, the last one sets the image and its
                        // content description.
                        for (cardImages in cardImagesList) {
                            when (cardImages.key?.lowercase(Locale.ROOT)) {
                                "loyalty" -> {
                                    binding.image.contentDescription =
                                        cardImages.alttext
                                    CommonUtils.loadImage(
                                        this,
                                        binding.image,
                                        cardImages.image,
                                        0
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the stored prefix into the card field so the user types only the rest. When the
     * preference is missing the field is set to an empty string.
     */
    fun prefillCardPrefix() {
        val prefix = if ("clubsmart".equals(cardMigrationType, ignoreCase = true)) {
            AppPreferences.getInstance()
            AppPreferences.prefs.getString(
                "club_card_prefix",
                ""
            )!!
        } else {
            AppPreferences.getInstance()
            AppPreferences.prefs.getString("sg_club_card_prefix", "")!!
        }
        (binding.icon as TextInputEditText).setText(prefix)
    }

    /**
     * Sets up the screen from config, preferences and intent extras, wires the listeners, then
     * starts the image and FAQ requests. The later steps overwrite titles set by earlier ones, so
     * their order decides what the user sees.
     */
    override fun init() {

        abConfigResponse = AppPreferences.getInstance().abConfig
        // Only the first entry of the A/B config data is read. Any null along the safe-call chain
        // leaves the field null.
        cardMigrationType = abConfigResponse?.data?.get(0)?.abconfig?.data?.kCardMigrationType
        migrateCardLength = abConfigResponse?.data?.get(0)?.abconfig?.data?.kMigrateCardLength
        AppPreferences.getInstance()
        clubCardNumber =
            AppPreferences.prefs.getString("club_card_num", "")

        // Without extras, partnerType keeps its previous value, null on a fresh screen.
        intent.extras?.let {
            partnerType =
                it.getSerializable("partnerType") as PartnerEnum?
        }

        setBackButton(false)
        // The confirm button starts disabled.
        setViewEnabled(binding.button, false)
        // In clubsmart mode the flow is forced to ONBOARD_CLUB_FLOW whatever the extra said, which
        // later sends navigateNext to the country info screen.
        if ("clubsmart".equals(cardMigrationType, ignoreCase = true)) {
            partnerType = PartnerEnum.ONBOARD_CLUB_FLOW
            val title = S4_2.p("sh_clubsmart_title")
            setTitleText(title)

            (binding.button as MaterialButton).text =
                S4_2.p("sh_keep_going")


        } else {
            val title = S4_2.p("sh_enxisting_shell_card_title")
            setTitleText(title)

            (binding.button as MaterialButton).text =
                S4_2.p("sh_confirm")

        }

        // A saved club card number wins over the migration-type setup. The title set here replaces
        // the one set just above, and the field becomes a read-only display of the number with the
        // end icon and button hidden.
        if (clubCardNumber.isNullOrEmpty().not()) {
            val title = S4_2.p("sh_card_details")
            setTitleText(title)

            (binding.card as TextInputLayout).isEndIconVisible = false
            hideView(binding.button, true)
            (binding.icon as TextInputEditText).setEnabled(false)
            (binding.icon as TextInputEditText).setText(clubCardNumber)
        } else {
            (binding.icon as TextInputEditText).setTextColor(getColor(ColorIds.edit_bottom_color))
            // Only the empty-number case gets the edit colour and the prefix prefill, so a saved
            // number is never overwritten by the prefix.
            prefillCardPrefix()

        }

        val subTitle = S4_2.p("sh_having_trouble_title")
        // The help text is parsed as HTML; if parsing throws, the subtitle is left empty instead
        // of failing init.
        binding.subtitle.text = try {
            HtmlCompat.fromHtml(
                subTitle,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }

        // The subtitle and the button share one listener class and differ only by the integer
        // passed with the activity. The card field also gets focus, text-change and accessibility
        // handlers built the same way.
        binding.apply {
            subtitle.setOnClickListener(AddCardClickListener(this@OBAddCardActivity, 0))

            button.setOnClickListener(AddCardClickListener(this@OBAddCardActivity, 1))

            // Focus listener for the text input
            (icon as TextInputEditText).onFocusChangeListener =
                OnboardingFocusListener(this@OBAddCardActivity, 1)

            (icon as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this@OBAddCardActivity, 7))

            // Set an accessibility delegate for the EditText
            (icon as TextInputEditText).accessibilityDelegate =
                MultiScreenAccessibilityDelegate(this@OBAddCardActivity, 8)
        }

        // Started after the field is set up, so the length filter from the response replaces the
        // field's filter array once the images arrive.
        fetchCardImages()
        val contentViewModel = contentViewModel
        // Fetches the "cardhelpinfo" help content and stores it in faqTitle, faqDescription and
        // faqList for later use. Nothing on screen changes here.
        contentViewModel.getFaqInfo("cardhelpinfo").observe(
            this
        ) { response ->
            val apiResponse = response as ApiResponse
            hideProgressBar()
            // Other body types, including error bodies, are ignored after the progress bar is
            // hidden.
            if (apiResponse.responseBody is OBFAQInfoResponse) {
                val faqInfoResponse =
                    apiResponse.responseBody as OBFAQInfoResponse?

                if (faqInfoResponse != null
                    && faqInfoResponse.status != null && faqInfoResponse.status == 200
                ) {
                    val dataList =
                        faqInfoResponse.data
                    if (dataList != null && dataList.isNotEmpty()) {
                        // Every item whose type matches "cardhelpinfo", ignoring case, overwrites
                        // the three FAQ fields, so the last match wins.
                        for (faqInfoData in dataList) {
                            if ("cardhelpinfo".equals(
                                    faqInfoData?.type,
                                    ignoreCase = true
                                )
                            ) {
                                faqTitle = faqInfoData?.title
                                faqDescription = faqInfoData?.description
                                faqList =
                                    faqInfoData?.contentjson?.obFAQList as ArrayList<OBFAQListItem>?
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resizes the card field's text so that text fits its current width. Nothing happens while the
     * view has not been measured yet (width 0).
     */
    fun fitTextToWidth(text: CharSequence) {
        var availableWidth =
            (binding.icon as TextInputEditText).width
        if (availableWidth > 0) {
            var textWidth =
                (binding.icon as TextInputEditText).paint.measureText(text, 0, text.length)

            // For example, if initialTextSize were 48px, the shrink loop steps 48, 46, …, 12, at
            // most 18 steps, and stops as soon as the measured text fits. It also widens the view
            // by 1px on each step.
            if (textWidth > availableWidth) {
                // Text is too big → shrink
                var currentSize = initialTextSize
                while (textWidth > availableWidth && currentSize > 12f) {
                    currentSize -= 2f
                    (binding.icon as TextInputEditText).setWidth(++availableWidth)
                    (binding.icon as TextInputEditText).setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize)
                    textWidth =
                        (binding.icon as TextInputEditText).paint.measureText(text, 0, text.length)
                }
            } else {
                // Text fits → grow back if too small
                var currentSize =
                    (binding.icon as TextInputEditText).textSize
                while (textWidth <= availableWidth && currentSize < initialTextSize) {
                    currentSize = min(currentSize + 1, initialTextSize)
                    (binding.icon as TextInputEditText).setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize)
                    textWidth =
                        (binding.icon as TextInputEditText).paint.measureText(text, 0, text.length)
                }
                (binding.icon as TextInputEditText).setWidth(textWidth.toInt())
            }
        }
    }

    /**
     * Builds InfoOffersBinding by hand from the inflated activity_add_card layout and stores it
     * both in binding and in the base viewBinding. It returns 0 rather than a layout resource id.
     */
    override fun getLayoutId(): Int {
        // Look up every required view; the last looked-up ID is reported when one is missing
        val view = layoutInflater.inflate(LayoutIds.activity_add_card, null, false)
        // Because the lookups are nested, they stop at the first view that is missing. id is
        // updated just before each lookup, so the exception message names that first missing view.
        var id = ViewIds.OBAddCardToolBar
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = ViewIds.bannerImage
            val bannerImage = ViewBindings.findChildViewById<ImageView>(view, id)
            if (bannerImage != null) {
                id = ViewIds.btnConfirm
                val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (button != null) {
                    id = ViewIds.edCardNumber
                    val cardNumber = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                    if (cardNumber != null) {
                        id = ViewIds.edCardNumberLayout
                        val cardNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                        if (cardNumberLayout != null) {
                            id = ViewIds.error_text
                            val errorText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (errorText != null) {
                                id = ViewIds.guide_1
                                val guide1 = ViewBindings.findChildViewById<Guideline>(view, id)
                                if (guide1 != null) {
                                    id = ViewIds.guide_2
                                    val guide2 = ViewBindings.findChildViewById<Guideline>(view, id)
                                    if (guide2 != null) {
                                        id = ViewIds.progress_bar
                                        val progressView = ViewBindings.findChildViewById<View>(view, id)
                                        if (progressView != null) {
                                            val progress = TrophyProgressBinding.bind(progressView)
                                            id = ViewIds.tvTrouble
                                            val trouble = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (trouble != null) {
                                                binding = InfoOffersBinding(
                                                    view as ConstraintLayout, toolbar, bannerImage, button,
                                                    cardNumber, cardNumberLayout, errorText, guide1, guide2,
                                                    progress, trouble
                                                )
                                                viewBinding = binding

                                                return 0
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the ten lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Handles the reply to the card-migration request. It hides the progress view first, then
     * branches on the body type, code and status to show an inline message, run the shared error
     * handling, or update the customer and move on.
     */
    internal class MigrateClubCardCallback(private val activity: OBAddCardActivity) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            val apiResponse = p1 as ApiResponse
            BaseActivity.hideView(
                (activity.binding.label as TrophyProgressBinding).root,
                true
            )
            if (apiResponse.responseBody is MigrateClubCardResponse) {
                val migrateClubCardResponse =
                    apiResponse.responseBody as MigrateClubCardResponse
                // A migrate body without both code and status goes to generic error handling.
                if (migrateClubCardResponse.code != null && migrateClubCardResponse.status != null) {
                    val code = migrateClubCardResponse.code
                    if (code == null || code != 200) {
                        // Code 3010 shows a card-number error text on the screen. Every other
                        // non-200 code goes to handleApiError.
                        if (code != null && code == 3010) {
                            activity.binding.title.setText(S4_2.p("sh_card_number_error"))
                        } else {
                            activity.handleApiError(apiResponse, false)
                        }
                    } else {
                        // With status true the progress view is shown again while the customer
                        // update runs; with status false the user sees a "link to another" message
                        // instead.
                        if (migrateClubCardResponse.status == true) {
                            BaseActivity.hideView(
                                (activity.binding.label as TrophyProgressBinding).root,
                                false
                            )
                            // card_status is always sent. The onboarding flag and the
                            // ISO-formatted onboarding date are added only for the two onboarding
                            // partner flows.
                            val customerAttributes = linkedMapOf<Any, Any>(
                                "card_status" to "true"
                            )
                            val systemAttributes =
                                LinkedHashMap<Any, Any>()
                            if (activity.partnerType == PartnerEnum.ON_BOARD_PARTNER || activity.partnerType === PartnerEnum.ONBOARD_CLUB_FLOW) {
                                customerAttributes["onboarding"] =
                                    "completed"
                                systemAttributes["onboarding_date"] =
                                    CommonUtils.isoDateFormat.format(Date())
                            }
                            val rootCustomer =
                                AppUtils.buildCustomerRequest(
                                    customerAttributes,
                                    systemAttributes, true, null, 0
                                )
                            val customerResponseLiveData =
                                activity.contentViewModel.updateCustomer2(rootCustomer)
                            // Every outcome of the customer update hides progress and calls
                            // navigateNext. Only a CustomerResponse with status code 200 is merged
                            // into the cached customer first.
                            customerResponseLiveData.observe(activity) { response1 ->
                                val apiResponse1 = response1 as ApiResponse
                                BaseActivity.hideView(
                                    (activity.binding.label as TrophyProgressBinding).root,
                                    true
                                )
                                if (apiResponse1.responseBody is CustomerResponse) {
                                    val customerResponse =
                                        apiResponse1.responseBody as CustomerResponse
                                    val status = customerResponse.status
                                    if (status!!.code == null || status.code != 200) {
                                        navigateNext(activity)
                                    } else {
                                        AppUtils.mergeCustomerResponse(customerResponse)
                                        navigateNext(activity)
                                    }
                                } else {
                                    navigateNext(activity)
                                }
                            }
                        } else {
                            activity.binding.title.visibility = View.VISIBLE
                            activity.binding.title.setText(S4_2.p("sh_link_to_another"))
                        }
                    }
                } else {
                    activity.handleApiError(apiResponse, false)
                }
            } else {
                // A body that is not a migrate response clears the view model's cached customer
                // details before the error is handled.
                activity.contentViewModel.customerDetailsLiveData = null
                activity.handleApiError(apiResponse, false)
            }
        }
    }

    companion object {
        /** Opens the add-card screen for the given partner flow (the "partnerType" extra). */
        @JvmStatic
        fun launch(context: Context, partnerType: PartnerEnum?) {
            val intent = Intent(context, OBAddCardActivity::class.java)
            intent.putExtra("partnerType", partnerType)
            context.startActivity(intent)
        }

        /**
         * Only ON_BOARD_PARTNER continues to the registration onboarding step. Every other value,
         * including ONBOARD_CLUB_FLOW and null, opens the profile-card-added info screen for the
         * lowercased country name, which is null when countryInformation is missing.
         */
        fun navigateNext(activity: OBAddCardActivity) {
            if (activity.partnerType === PartnerEnum.ON_BOARD_PARTNER)
                CommonUtils.openOnboardingFlow(activity, BaseActivity.getCustomer2(), OnBoardingEnum.REGISTRATION)
            else {

                CountryNavigation.openInfo(
                    activity,
                    activity.countryInformation?.countryname?.lowercase(Locale.ROOT),
                    InfoScreens.SG_PROFILE_CARD_ADDED
                )
            }
        }
    }
}
