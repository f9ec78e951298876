/*
 * Lets the user type a loyalty card number and submits it for linking. init reads the club and
 * physical card prefixes from preferences and the card_flow and physical_card extras, then sets
 * the input length cap, shown prefix, title and button text. A passed card is prefilled for
 * replacement; otherwise the flow picks the club or physical setup. init also attaches
 * EnterCardNumberClickListener to the button and end icon and a SwitchTextWatcher to the input.
 * physicalCardAPICall sends the number through CardDetailsViewModel and routes the reply to an
 * info screen, an inline message or handleApiError. init dereferences binding, which only
 * getLayoutId assigns, so getLayoutId must run first or the lateinit access throws.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard

import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.enums.PhysicalCardEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.ResourceIds
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.PhysicalCardResponse
import com.cynovia.crm.common.view_models.CardDetailsViewModel
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import com.cynovia.crm.indonesia.views.activities.InfoActivity
import java.util.Locale

class EnterCardNumberActivity : BaseActivity() {
    // Views in the binding: primary = progress layout, secondary = card number layout,
    // title = next button, content = card number input
    lateinit var binding: MultiItemBinding

    /**
     * Set in init; while it is null, physicalCardAPICall sends no request and observes nothing.
     */
    private var cardViewModel: CardDetailsViewModel? = null

    /**
     * Read in init and shown as the input's prefix text in both club flows.
     */
    private var clubCardPrefix: String? = null
    @JvmField
    var physicalCardPrefix: String? = null

    @JvmField
    val defaultCardLength = 17
    /**
     * Maximum typed length for both club flows; the prefix is shown apart from the typed text, so
     * it does not count toward the cap.
     */
    @JvmField val clubCardLength = 11
    /**
     * Maximum typed length for the physical flow and for a prefilled card.
     */
    @JvmField val physicalCardLength = 16
    /**
     * Comes from the card_flow extra; it decides the input setup in init and whether a successful
     * reply in physicalCardAPICall saves the number and opens an info screen.
     */
    @JvmField
    var cardFlow: PhysicalCardEnum? = null
    /**
     * Card number passed in for replacement; after init it holds the number without its prefix.
     */
    @JvmField
    var physicalCard: String? = null

    override fun init() {
        cardViewModel = ViewModelProvider(this)[CardDetailsViewModel::class.java]

        // The returned instance is discarded; the call is made before each read of
        // AppPreferences.prefs.
        AppPreferences.getInstance()
        clubCardPrefix = AppPreferences.prefs.getString("club_card_prefix", "")
        AppPreferences.getInstance()
        physicalCardPrefix = AppPreferences.prefs.getString("physical_card_prefix", "")
        val language = ResourceIds.defaultLocale
        (binding.secondaryView as TextInputLayout).hint = S4_2.p("sh_card_number", null, 6)
        (binding.secondaryView as TextInputLayout).endIconContentDescription = S4_2.p("sh_talkback_hint", null, 6)
        val extras = intent.extras

        // Without extras, cardFlow and physicalCard both stay null, so the else branch below sets
        // only the button and applies no length cap, prefix or title.
        if (extras != null) {
            // A missing extra gives null; a value of another type throws ClassCastException.
            cardFlow = extras.getSerializable("card_flow") as PhysicalCardEnum?
            physicalCard = extras.getString("physical_card")
        }

        setBackButton(false)
        // A non-empty passed card means an existing card is being edited; otherwise the flow
        // decides the setup.
        val isEmpty = TextUtils.isEmpty(physicalCard)
        if (!isEmpty) {
            // Removes only a leading prefix. With prefix "AB" and
            // card "AB123", the field gets "123".
            physicalCard = physicalCard!!.removePrefix(physicalCardPrefix!!)
            (binding.contentView as TextInputEditText).filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(physicalCardLength)
            )
            (binding.secondaryView as TextInputLayout).prefixText = physicalCardPrefix
            (binding.contentView as TextInputEditText).setText(physicalCard)
            setTitleText(S4_2.p("sh_card_details", null, 6))
            (binding.titleView as MaterialButton).text = S4_2.p("sh_replace", null, 6)
            // The action button starts disabled in both branches.
            BaseActivity.setViewEnabled(binding.titleView as MaterialButton, false)
        } else {
            BaseActivity.setViewEnabled(binding.titleView as MaterialButton, false)
            (binding.titleView as MaterialButton).text = S4_2.p("sh_keep_going", null, 6)
            // Any other flow, including null, leaves the input uncapped, with no prefix and no
            // title.
            when (cardFlow) {
                PhysicalCardEnum.CLUB_PHYSICAL_FLOW -> {
                    (binding.contentView as TextInputEditText).filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(clubCardLength))
                    setTitleText(S4_2.p("sh_clubsmart_title", null, 6))
                    (binding.secondaryView as TextInputLayout).prefixText = clubCardPrefix
                }

                // Same setup as CLUB_PHYSICAL_FLOW; only the order of the steps differs.
                PhysicalCardEnum.PROFILE_CLUB_FLOW -> {
                    (binding.contentView as TextInputEditText).filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(clubCardLength))
                    (binding.secondaryView as TextInputLayout).prefixText = clubCardPrefix
                    setTitleText(S4_2.p("sh_clubsmart_title", null, 6))
                }

                // Only this flow replaces the button text set above, and only this flow saves the
                // number and opens an info screen after a successful reply.
                PhysicalCardEnum.PROFILE_PHYSICAL_FLOW -> {
                    (binding.contentView as TextInputEditText).filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(physicalCardLength))
                    (binding.secondaryView as TextInputLayout).prefixText = physicalCardPrefix
                    setTitleText(S4_2.p("sh_enter_shell_go_card_number", "\n", 4))
                    (binding.titleView as MaterialButton).text = S4_2.p("sh_next", null, 6)
                }

                else -> {}
            }
        }
        (binding.titleView as MaterialButton).setOnClickListener(EnterCardNumberClickListener(this, 0))
        (binding.secondaryView as TextInputLayout).setEndIconOnClickListener(EnterCardNumberClickListener(this, 1))
        (binding.contentView as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this, 10))
    }

    /**
     * Sends cardNumber with the token and device id and observes the reply with this activity as
     * lifecycle owner. hideView gets false for the progress layout before the request and true
     * once a reply arrives.
     */
    fun physicalCardAPICall(
        cardNumber: String,
        accessToken: String,
        deviceId: String
    ) {
        BaseActivity.hideView((binding.primaryView as TrophyProgressBinding).root, false)
        cardViewModel?.physicalCardAction2(cardNumber, accessToken, deviceId)
            ?.observe(this) { response ->
                val apiResponse = response as ApiResponse
                BaseActivity.hideView((binding.primaryView as TrophyProgressBinding).root, true)
                // Replies whose body is not a PhysicalCardResponse go to the last branch.
                when (apiResponse.responseBody) {

                    is PhysicalCardResponse -> {
                        val physicalCardResponse = apiResponse.responseBody as PhysicalCardResponse
                        val code = physicalCardResponse.code
                        val status = physicalCardResponse.status
                        // A missing code or status counts as an error and goes to handleApiError.
                        if (code != null && status != null) {
                            when (code) {
                                // Code 200 with status true acts only in PROFILE_PHYSICAL_FLOW.
                                // Code 200 with status false shows a helper message on the card
                                // number layout instead.
                                200 -> if (status) {
                                    if (cardFlow == PhysicalCardEnum.PROFILE_PHYSICAL_FLOW) {
                                        AppPreferences.getInstance()
                                        AppPreferences.saveString("physical_card_num", cardNumber)
                                        // countryInformation and its countryname must both be
                                        // non-null, or this throws; the lowercased name goes
                                        // through CountryNavigation.countryKey.
                                        val countryName = CountryNavigation.countryKey(
                                            countryInformation?.countryname!!.lowercase(Locale.getDefault())
                                        )
                                        if (!TextUtils.isEmpty(countryName)) {
                                            // Six keys open the InfoActivity imported here and
                                            // "india" opens the India package's InfoActivity, all
                                            // with PROFILE_CARD_ADDED. Any other key opens nothing
                                            // after the number is saved.
                                            when (countryName) {
                                                "malaysia" -> InfoActivity.start(
                                                    this,
                                                    InfoScreens.PROFILE_CARD_ADDED
                                                )

                                                "indonesia" -> InfoActivity.start(
                                                    this,
                                                    InfoScreens.PROFILE_CARD_ADDED
                                                )

                                                "singapore" -> InfoActivity.start(
                                                    this,
                                                    InfoScreens.PROFILE_CARD_ADDED
                                                )

                                                "thailand" -> InfoActivity.start(
                                                    this,
                                                    InfoScreens.PROFILE_CARD_ADDED
                                                )

                                                "philippines" -> InfoActivity.start(
                                                    this,
                                                    InfoScreens.PROFILE_CARD_ADDED
                                                )

                                                "oman" -> InfoActivity.start(
                                                    this,
                                                    InfoScreens.PROFILE_CARD_ADDED
                                                )

                                                "india" -> com.cynovia.crm.india.views.activities.InfoActivity.start(
                                                    this,
                                                    InfoScreens.PROFILE_CARD_ADDED
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    val language = ResourceIds.defaultLocale
                                    (binding.secondaryView as TextInputLayout).helperText = S4_2.p("sh_link_to_another", null, 6)
                                }

                                // Code 3010 marks the card as not found: it sets the helper text
                                // and puts the accent colour on the box stroke and the hint.
                                3010 -> {
                                    val language = ResourceIds.defaultLocale
                                    (binding.secondaryView as TextInputLayout).helperText = S4_2.p("sh_couldnt_found_card", null, 6)
                                    (binding.secondaryView as TextInputLayout).setBoxStrokeColor(getColor(ColorIds.colorAccent))
                                    (binding.secondaryView as TextInputLayout).setHintTextColor(ColorStateList.valueOf(getColor(ColorIds.colorAccent)))
                                }

                                else -> handleApiError(apiResponse, false)
                            }
                        } else {
                            handleApiError(apiResponse, false)
                        }
                    }

                    else -> {
                        // The customer details live data is cleared before the error is handled.
                        cardViewModel!!.customerDetailsLiveData = null
                        handleApiError(apiResponse, false)
                    }
                }
            }
    }

    // Binds the layout views by hand and hands the binding to the base class
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.indonesia_activity_enter_card_number, null, false)
        // id always holds the view being looked up, so on failure the exception below names the
        // first missing view, in lookup order.
        var id = ViewIds.btnNext
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ViewIds.card_toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                id = ViewIds.edCardNumber
                val cardNumberInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (cardNumberInput != null) {
                    id = ViewIds.edCardNumberLayout
                    val cardNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (cardNumberLayout != null) {
                        id = ViewIds.progress_layout
                        val progressView = ViewBindings.findChildViewById<View>(view, id)
                        if (progressView != null) {
                            val progress = TrophyProgressBinding.bind(progressView)
                            // The argument order fixes which view each binding slot holds; the
                            // mapping is listed at the binding field.
                            binding = MultiItemBinding(
                                view as ConstraintLayout,
                                button,
                                toolbar,
                                cardNumberInput,
                                cardNumberLayout,
                                progress
                            )
                            viewBinding = binding
                            // Returns 0 in place of a layout resource id once binding and
                            // viewBinding are set.
                            return 0
                        }
                    }
                }
            }
        }
        // Example: if edCardNumber is absent, id still holds ViewIds.edCardNumber, and its
        // resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
