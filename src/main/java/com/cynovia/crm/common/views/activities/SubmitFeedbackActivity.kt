/*
 * Shows the feedback form and prepares the data that submitting needs. init loads the card
 * prefixes and the stored email from AppPreferences, and it fetches card images when either prefix
 * is empty. When no digital card number is stored, init observes the view model's getDigitalCard
 * result so that AppUtils can save the prefixes. Cancel and submit share ButtonClickListener (0
 * and 1), the two text fields share FeedbackTextWatcher (0 and 1), and submit starts disabled. A
 * non-empty app_rating extra changes the title and calls hideView on cancel.
 */
package com.cynovia.crm.common.views.activities

import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FeedbackFormBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.view_models.SubmitFeedbackViewModel
import app.shell.MultiplexHandler

class SubmitFeedbackActivity : BaseActivity() {
    var viewModel: SubmitFeedbackViewModel? = null
    var cachedCardNumber: String? = null
    var cachedName: String? = null
    var cachedEmail: String? = null
    private var clubCardPrefix: String? = null
    private var physicalCardPrefix: String? = null
    var appRating: String? = null
    lateinit var binding: FeedbackFormBinding
    override fun getLayoutId(): Int {
        binding = FeedbackFormBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    /**
     * registerForActivityResult must be called before the activity is started, so it sits in a
     * property initializer. The email screen's result goes to ScreenActionHandler's feedback branch.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { ScreenActionHandler(this, 12).onActivityResult(it) }

    /**
     * Both prefixes default to an empty string, so a missing one reads back as empty and makes
     * init call fetchCardImages.
     */
    private fun loadCardPrefixes() {
        val appPreferences = AppPreferences.getInstance()
        clubCardPrefix=AppPreferences.getStringPreference("club_card_prefix","")
        physicalCardPrefix=AppPreferences.getStringPreference("physical_card_prefix","")

    }


    override fun init() {
        loadCardPrefixes()
        cachedEmail = AppPreferences.getString("userEmail", "")
        if (TextUtils.isEmpty(clubCardPrefix) || TextUtils.isEmpty(physicalCardPrefix))
            fetchCardImages()
        // ViewModelProvider hands back the same view model for this activity across configuration
        // changes. It is assigned here, before the digital-card observer and the handlers use
        // viewModel.
        viewModel = ViewModelProvider(this)[SubmitFeedbackViewModel::class.java]
        binding.subjectLayout.hint = S4_2.p("sh_subject", null, 6)
        binding.messageLayout.hint = S4_2.p("sh_message", null, 6)
        binding.cancel.text = S4_2.p("sh_cancel", null, 6)
        binding.btnSubmit.text = S4_2.p("sh_submit", null, 6)
        val extras = intent.extras
        if (extras != null) {
            appRating = extras.getString("app_rating")
        }
        // A missing or empty app_rating, including the case of no extras at all, gives the
        // submit-feedback title; any other value gives the feedback title.
        if (!TextUtils.isEmpty(appRating)) {
            setTitleText(S4_2.p("sh_feedback_text", null, 6))
        } else {
            setTitleText(S4_2.p("sh_submit_feedback", null, 6))
        }
        setHomeVisibility(false)
        showProgressBar()
        setViewEnabled(binding.btnSubmit, false)
        if (!TextUtils.isEmpty(appRating)) {
            hideView(binding.cancel, false)
        }
        //fetch card number if its empty after saving, it will save the prefix too

        if (TextUtils.isEmpty(AppPreferences.getStringPreference("digital_card_num",""))) {
            viewModel?.getDigitalCard()?.observe(
                    this, FunctionObserver({
                val data = it as ApiResponse?
                loadCardPrefixes()
                if (data != null && data.responseBody is CustomerDetailsResponse) {
                    val customerDetailsResponse =
                        data.responseBody as CustomerDetailsResponse
                    val cardDetails = customerDetailsResponse.cardDetails
                    // Only a CustomerDetailsResponse with at least one card detail is stored; a
                    // null or empty list, or another body type, stores nothing.
                    if (cardDetails != null && cardDetails.size>0) {
                       AppUtils.storeCardPrefixes(customerDetailsResponse)
                    }
                }
            }, 19)
            )
        }
        setupNetworkLiveData(MultiplexHandler(28))
        binding.cancel.setOnClickListener(
            ButtonClickListener(
                this, 0
            )
        )
        binding.btnSubmit.setOnClickListener(
            ButtonClickListener(
                this, 1
            )
        )
        binding.subjectEditText.addTextChangedListener(FeedbackTextWatcher(this, 0))
        binding.messageEditText.addTextChangedListener(FeedbackTextWatcher(this, 1))
    }

}
