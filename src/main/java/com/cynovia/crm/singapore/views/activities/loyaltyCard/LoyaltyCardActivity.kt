/*
 * Lets the user enter a club card number and look it up. When the card is in a migrated state, it
 * runs a chain of requests that updates the customer, attaches the card, links the customer and
 * sets the card status to ONBOARDED, then opens an info screen. Each step starts a request and
 * observes its LiveData with a dedicated Observer field, and that Observer starts the next step,
 * so the steps run strictly in this order. Fields carry shared state between steps: the button
 * click sets clubCardNumber, updateCustomer sets schemeName and vehicleType, and later steps read
 * them. After the customer update succeeds, later failures do not stop the flow: they are recorded
 * as AppPreferences flags and the info screen still opens.
 */
package com.cynovia.crm.singapore.views.activities.loyaltyCard

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.ApiFactory
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.enums.PhysicalCardEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.RemoveCardRequest
import com.cynovia.crm.common.model.response.ClubCardResponse
import com.cynovia.crm.common.model.response.LinkCustomerResponse
import com.cynovia.crm.common.model.response.card.Add
import com.cynovia.crm.common.model.response.card.AttachCardRequest
import com.cynovia.crm.common.model.response.card.AttachCardResponse
import com.cynovia.crm.common.model.response.card.RemoveCardResponse
import com.cynovia.crm.common.repositories.RetrofitCallback
import com.cynovia.crm.common.view_models.CardDetailsViewModel
import com.cynovia.crm.common.view_models.LiveDataResponsePoster
import com.cynovia.crm.singapore.views.activities.InfoActivity
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.Locale

class LoyaltyCardActivity : BaseActivity() {
    /**
     * Saved club card number read from preferences in init; when it is non-empty the screen only
     * displays it and offers no lookup.
     */
    private var cardNumber: String? = null
    @JvmField
    var cardPrefix: String? = null
    lateinit var cardNumberLayout: TextInputLayout
    @JvmField
    var cardNumberInput: TextInputEditText? = null
    lateinit var btnNext: MaterialButton
    private var cardFlow: PhysicalCardEnum? = null
    @JvmField
    var cardDetailsViewModel: CardDetailsViewModel? = null
    private var cardDescWebView: WebView? = null
    @JvmField
    var progressLayout: View? = null

    @JvmField
    val maxCardNumberLength = 17
    @JvmField val maxCardPrefixLength = 11
    @JvmField
    var clubCardNumber: String? = null
    /**
     * Scheme from the looked-up card's extended fields; it is cached in preferences and passed to
     * the link request.
     */
    private var schemeName: String? = null
    private var vehicleType: String? = null
    /**
     * Handles the lookup started by the Next button. The flow continues only for a
     * ClubCardResponse whose cardNumber is non-empty and equals clubCardNumber ignoring case, and
     * whose status label contains "migrated" in any case, so "Migrated" matches. A matching card
     * in another state gets the link-to-another helper text. A missing or non-matching card gets
     * the not-found helper text.
     */
    @JvmField
    val clubCardDetailsCallback = Observer<ApiResponse> { apiResponse ->
        hideView(progressLayout, true)

        if (apiResponse.responseBody is ClubCardResponse) {
            val clubCardResponse = apiResponse.responseBody as ClubCardResponse

            if (!TextUtils.isEmpty(clubCardResponse.cardNumber) && clubCardResponse.cardNumber.equals(
                    clubCardNumber,
                    true
                )
            ) {
                if (clubCardResponse.statusInfo?.label!!.lowercase(Locale.ROOT)
                        .contains("MIGRATED".lowercase(Locale.ROOT))
                ) {
                    updateCustomer(clubCardResponse)
                } else {
                    cardNumberLayout.helperText = S4_2.p("sh_link_to_another", null, 6)
                }
            } else {
                cardNumberLayout.helperText = S4_2.p("sh_couldnt_found_card", null, 6)
            }

        } else {
            cardNumberLayout.helperText = S4_2.p("sh_couldnt_found_card", null, 6)
        }
    }

    // Migrated card: update the customer, then attach the card, link the customer and change the card status
    private fun updateCustomer(clubCardResponse: ClubCardResponse) {
        vehicleType = clubCardResponse.extendedFields?.vehicleType
        schemeName = clubCardResponse.extendedFields?.scheme
        hideView(progressLayout, false)
        // Normalises to a short code: "2 Wheeler" becomes "2W", and any other value, including a
        // missing one, becomes "4W". This means vehicleType is non-empty from here on.
        vehicleType = if (vehicleType == "2 Wheeler") "2W" else "4W"

        // vehicle_type always goes into the extended fields. Only the onboarding flow also adds
        // onboarding=completed and the current time in ISO form as onboarding_date.
        val customFields = LinkedHashMap<String, String>()
        val extendedFields = linkedMapOf("vehicle_type" to (vehicleType ?: ""))
        if (cardFlow == PhysicalCardEnum.ONBOARD_CLUB_FLOW) {
            customFields["onboarding"] = "completed"
            extendedFields["onboarding_date"] = CommonUtils.isoDateFormat.format(Date())
        }
        if (!TextUtils.isEmpty(vehicleType)) {
            // The vehicle type is also sent as a custom field when the AB config asks for it
            if (AppPreferences.getInstance().abConfig.data!![0]!!.abconfig!!.data!!.kShldUseCustomFieldForVehicleType) {
                customFields["vehicle_type"] = vehicleType ?: ""
            }
        }
        val rootCustomer = AppUtils.buildCustomerRequest(customFields, extendedFields, true, null, 0)
        // The result is delivered to updateCustomerCallback, which decides whether the card is
        // attached next.
        cardDetailsViewModel?.updateCustomerRequest(rootCustomer)
            ?.observe(this@LoyaltyCardActivity, updateCustomerCallback)
    }

    /**
     * Continues only for a CustomerResponse with status code 200: the returned customer is merged
     * through AppUtils and then the card is attached. Any other result shows the API error and
     * ends the flow, with nothing written to preferences.
     */
    private val updateCustomerCallback = Observer<ApiResponse> { apiResponse ->
        hideView(progressLayout, true)
        if (apiResponse.responseBody is CustomerResponse) {
            val customerResponse = apiResponse.responseBody as CustomerResponse
            if (customerResponse.status!!.code != 200) {
                showApiError(apiResponse, false)
            } else {
                AppUtils.mergeCustomerResponse(customerResponse)
                issueCard()
            }
        } else {
            showApiError(apiResponse, false)
        }
    }

    private fun issueCard() {
        AppPreferences.getInstance()
        AppPreferences.prefs.getString("userId", null)
        hideView(progressLayout, false)
        val viewModel = cardDetailsViewModel!!
        // A new LiveData per attempt, so the observer added below receives this request's result
        // and not a value stored from an earlier attempt.
        viewModel.attachCardResult = MutableLiveData()
        val attachCardRequest = AttachCardRequest()
        val addList = ArrayList<Add>()
        // The attach request holds a single entry that adds clubCardNumber as an ACTIVE value of
        // type cardnumber.
        val add = Add()
        add.statusLabel = "ACTIVE"
        add.type = "cardnumber"
        add.value = clubCardNumber
        addList.add(add)
        attachCardRequest.add = addList
        // The attach call is subscribed on the io scheduler and observed on the main thread. It is
        // passed to V2_2.t together with a poster that wraps attachCardResult, the LiveData
        // observed below.
        V2_2.t(
            LiveDataResponsePoster(viewModel.attachCardResult, 0),
            12,
            ApiFactory.getClient(ApiConfig.apiBaseUrl, true).attachCard(attachCardRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        viewModel.attachCardResult!!.observe(this@LoyaltyCardActivity, issueCardCallback)
    }

    /**
     * A non-null createdId means the card was attached, so the number is saved and the customer is
     * linked next. Without it, or for any other response type, savePrefCardAndNavigate records the
     * flags and skips both linking and the status change.
     */
    private val issueCardCallback = Observer<ApiResponse> { apiResponse ->
        hideView(progressLayout, true)
        if (apiResponse.responseBody is AttachCardResponse) {
            val attachCardResponse = apiResponse.responseBody as AttachCardResponse
            if (attachCardResponse.createdId != null) {
                AppPreferences.getInstance()
                AppPreferences.saveString("club_card_num", clubCardNumber)
                linkCustomer()
            } else {
                savePrefCardAndNavigate()
            }
        } else {
            savePrefCardAndNavigate()
        }
    }

    private fun linkCustomer() {
        hideView(progressLayout, false)
        cardDetailsViewModel!!.linkCustomerRequest(schemeName)
            .observe(this@LoyaltyCardActivity, linkCustomerCallback)
    }

    /**
     * An empty or missing linkCustomers list, or a response of another type, records the link
     * status as true; a non-empty list records it as false. Every path caches the scheme name and
     * then changes the card status.
     */
    private var linkCustomerCallback =
        Observer<ApiResponse> { apiResponse ->
            hideView(progressLayout, true)
            if (apiResponse.responseBody is LinkCustomerResponse) {
                val linkCustomerResponse = apiResponse.responseBody as LinkCustomerResponse
                if (linkCustomerResponse.linkCustomers == null || linkCustomerResponse.linkCustomers!!.isEmpty()) {
                    saveSchemeAndChangeCardStatus()
                } else {
                    AppPreferences.getInstance()
                    AppPreferences.saveString(
                        "cachedSchemeName",
                        schemeName
                    )
                    AppPreferences.getInstance()
                    AppPreferences.saveBoolean(
                        "club_card_link_customer_status",
                        false
                    )
                    changeCardStatus()
                }
            } else {
                saveSchemeAndChangeCardStatus()
            }
        }

    /**
     * Shared by the two link-callback cases that record the link status as true before changing
     * the card status.
     */
    private fun saveSchemeAndChangeCardStatus() {
        AppPreferences.getInstance()
        AppPreferences.saveString(
            "cachedSchemeName",
            schemeName
        )
        AppPreferences.getInstance()
        AppPreferences.saveBoolean(
            "club_card_link_customer_status",
            true
        )
        changeCardStatus()
    }

    /**
     * Exit path after a failed attach: sets the issue, link and change-status flags to true,
     * caches the scheme name and card number, and opens the info screen without sending the link
     * or status requests.
     */
    private fun savePrefCardAndNavigate() {
        AppPreferences.getInstance()
        AppPreferences.saveBoolean(
            "issue_card_status",
            true
        )
        AppPreferences.getInstance()
        AppPreferences.saveString(
            "cachedSchemeName",
            schemeName
        )
        AppPreferences.getInstance()
        AppPreferences.saveBoolean(
            "club_card_link_customer_status",
            true
        )
        AppPreferences.getInstance()
        AppPreferences.saveBoolean(
            "change_card_status",
            true
        )

        AppPreferences.getInstance()
        AppPreferences.saveString(
            "club_card_num",
            clubCardNumber
        )

        navigateToInfoScreen()
    }


    /**
     * Every branch saves the card number and opens the info screen. change_card_status is written
     * as true unless the response is a RemoveCardResponse whose warnings list is present and
     * empty; a null warnings list is handled like a non-empty one.
     */
    private var changeCardCallback =
        Observer<ApiResponse> { apiResponse ->

            hideView(progressLayout, true)
            if (apiResponse.responseBody is RemoveCardResponse) {
                val removeCardResponse = apiResponse.responseBody as RemoveCardResponse
                if (removeCardResponse.warnings != null && removeCardResponse.warnings!!.isEmpty()) {
                    AppPreferences.getInstance()
                    AppPreferences.saveString(
                        "club_card_num",
                        clubCardNumber
                    )
                    navigateToInfoScreen()
                } else {
                    AppPreferences.getInstance()
                    AppPreferences.saveBoolean(
                        "change_card_status",
                        true
                    )
                    AppPreferences.getInstance()
                    AppPreferences.saveString(
                        "club_card_num",
                        clubCardNumber
                    )
                    navigateToInfoScreen()
                }

            } else {

                AppPreferences.getInstance()
                AppPreferences.saveBoolean(
                    "change_card_status",
                    true
                )

                AppPreferences.getInstance()
                AppPreferences.saveString(
                    "club_card_num",
                    clubCardNumber
                )
                navigateToInfoScreen()
            }

        }

    /**
     * Marks clubCardNumber as ONBOARDED. The result travels through the repository's
     * RetrofitCallback into a fresh removeCardResult, which is created for the same reason as in
     * issueCard, and from there to changeCardCallback.
     */
    private fun changeCardStatus() {
        hideView(progressLayout, false)
        val viewModel = cardDetailsViewModel!!
        viewModel.removeCardResult = MutableLiveData()
        val removeCardRequest = RemoveCardRequest()
        removeCardRequest.cardNumber = clubCardNumber
        removeCardRequest.statusLabel = "ONBOARDED"
        val repository = viewModel.repository
        ApiFactory.getClient(ApiConfig.apiBaseUrl, true).removeCard(removeCardRequest)
            .enqueue(RetrofitCallback(repository, LiveDataResponsePoster(viewModel.removeCardResult, 0), 3))
        viewModel.removeCardResult!!.observe(this@LoyaltyCardActivity, changeCardCallback)
    }

    /**
     * The target screen depends only on the flow: the onboarding-success screen for
     * ONBOARD_CLUB_FLOW, and the club-added-from-profile screen for any other value, including
     * null.
     */
    private fun navigateToInfoScreen() {
        if (cardFlow == PhysicalCardEnum.ONBOARD_CLUB_FLOW) {
            InfoActivity.launch(
                this@LoyaltyCardActivity,
                InfoScreens.ON_BOARDING_SUCCESSFULLY
            )
        } else
            InfoActivity.launch(
                this@LoyaltyCardActivity,
                InfoScreens.CLUB_ADDED_FROM_PROFILE
            )
    }

    override fun getLayoutId(): Int = LayoutIds.activity_loyalty_card

    override fun init() {
        cardDetailsViewModel =
            ViewModelProvider(this)[CardDetailsViewModel::class.java]

        AppPreferences.getInstance()
        cardNumber = AppPreferences.prefs.getString("club_card_num", "")
        AppPreferences.getInstance()
        cardPrefix = AppPreferences.prefs.getString("sg_club_card_prefix", "")
        // cardNumberLayout and btnNext are lateinit and are assigned only inside these lookups.
        // They are used unconditionally below, so the layout must contain both views.
        rootView?.findViewById<TextInputLayout>(ViewIds.edCardNumberLayout)?.let { layout ->
            cardNumberLayout = layout
            layout.hint = S4_2.p("sh_card_number", null, 6)
            cardNumberInput = rootView?.findViewById(ViewIds.edCardNumber)
            rootView?.findViewById<MaterialButton>(ViewIds.btnNext)?.let { button ->
                btnNext = button
                button.text = S4_2.p("sh_keep_going", null, 6)
                cardDescWebView = rootView?.findViewById(ViewIds.card_desc)
                progressLayout = rootView?.findViewById(ViewIds.progress_layout)
                cardNumberLayout.setEndIconContentDescription(S4_2.p("sh_talkback_hint", null, 6))
            }
        }

        cardFlow =
            intent.extras?.getSerializable(null) as PhysicalCardEnum
        configureToolbar(false)

        // Entry mode applies when no card number is saved (null or empty). It shows the card
        // description from preferences in the WebView when one exists and hides the WebView
        // otherwise.
        if (TextUtils.isEmpty(cardNumber)) {
            AppPreferences.getInstance()
            val description = AppPreferences.prefs.getString("sg_carddesc", "")
            if (!TextUtils.isEmpty(description)) {
                hideView(cardDescWebView, false)
                cardDescWebView!!.loadDataWithBaseURL(
                    null,
                    description!!,
                    mimeType,
                    encoding,
                    null
                )
            } else {
                hideView(cardDescWebView, true)
            }


            // Input is capped at maxCardPrefixLength (11) characters. The prefix is shown as
            // prefix text and is not part of the typed value.
            cardNumberInput?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    maxCardPrefixLength
                )
            )
            setTitleText(S4_2.p("sh_loyalty_card_title", null, 6))
            cardNumberLayout.prefixText = cardPrefix
        } else {

            // Display mode shows the saved number in a disabled field, with the clear icon, Next
            // button and description hidden, so no lookup can start.
            setTitleText(S4_2.p("sh_card_details", null, 6))
            cardNumberLayout.isEndIconVisible = false
            hideView(btnNext, true)
            hideView(cardDescWebView, true)

            cardNumberInput?.isEnabled = false
            cardNumberInput?.setText(cardNumber)
        }
        // Each click rebuilds clubCardNumber from the prefix and the typed text; for example,
        // prefix "90" and input "1234" give "901234". The click then starts the lookup that
        // clubCardDetailsCallback handles.
        btnNext.setOnClickListener {
            hideView(cardNumberLayout, false)
            hideView(progressLayout, false)
            val cardNumberVal: String = cardNumberInput?.text.toString()
            clubCardNumber = "$cardPrefix$cardNumberVal"

            cardDetailsViewModel!!.getClubCardDetailsRequest(
                cardFlow,
                clubCardNumber
            ).observe(this@LoyaltyCardActivity, clubCardDetailsCallback)
        }

        // Clearing the text fires the watcher below, which sets the empty-input error.
        cardNumberLayout.setEndIconOnClickListener(View.OnClickListener {
            cardNumberInput?.setText("")
        })

        cardNumberInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit clears any lookup message left in the helper text. Empty text also focuses
            // the layout and shows the enter-card-number error, and non-empty text clears that
            // error.
            override fun afterTextChanged(s: Editable?) {
                cardNumberLayout.helperText = null
                if (s.isNullOrEmpty()) {
                    cardNumberLayout.requestFocus()
                    cardNumberLayout.error = S4_2.p("sh_enter_card_number_error", null, 6)
                } else {
                    cardNumberLayout.error = null
                }
            }
        })
    }

}
