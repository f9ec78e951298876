/*
 * Runs a two-page survey screen. init requests the survey definition, and when it arrives through
 * viewModel.selectedSurvey it sets up the pager adapter and five emoji image pairs. It also loads
 * recent transactions through profileListsViewModel, because submitSurvey builds its request from
 * the latest one. Answers live in VOCViewModel LiveData, and observers re-check each page's submit
 * state, which turns the continue button on or off. currentPage follows the pager position, and a
 * posted result either opens InfoActivity or goes to handleApiError.
 */
package com.cynovia.crm.common.views.voc

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.FaqBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.ListResponse
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.request.voc.SurveyValue
import com.cynovia.crm.common.model.request.voc.SurveyValueObject
import com.cynovia.crm.common.model.request.voc.ValueX
import com.cynovia.crm.common.model.request.voc.VocSurveyRequest
import com.cynovia.crm.common.model.response.voc.VocSurveyPostResponse
import com.cynovia.crm.common.model.response.voc.VocSurveyResponse
import com.cynovia.crm.common.repositories.ForwardingResponseCallback
import com.cynovia.crm.common.view_models.ProfileListsViewModel
import com.cynovia.crm.common.view_models.ViewModelErrorRouter
import com.cynovia.crm.india.views.activities.InfoActivity
import crash.CrashReporter
import api.ApiClient
import config.ApiConfig
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.Pair

/**
 * Both view models are scoped to this activity. surveyResponse stays null until the selectedSurvey
 * observer runs, and both submission and the completion screen depend on it.
 */
class VOCActivity : BaseActivity() {

    /**
     * Assigned only in getLayoutId. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FaqBinding
    override fun getLayoutId(): Int {
        // Inflates with no parent, then checks the four required children in order. missingId
        // always holds the ID looked up last, so the exception below names the first view that is
        // absent.
        val view = layoutInflater.inflate(LayoutIds.activity_voc, null, false)
        var missingId = ViewIds.btnContinue
        val btnContinue = ViewBindings.findChildViewById<Button>(view, missingId)
        if (btnContinue != null) {
            missingId = ViewIds.btnSkip
            val btnSkip = ViewBindings.findChildViewById<Button>(view, missingId)
            if (btnSkip != null) {
                missingId = ViewIds.mToolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
                if (toolbarView != null) {
                    val toolbar = ToolbarBinding.bind(toolbarView)
                    missingId = ViewIds.vpSurveyPages
                    val vpSurveyPages = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
                    if (vpSurveyPages != null) {
                        binding = FaqBinding(view as ConstraintLayout, btnContinue, btnSkip, toolbar, vpSurveyPages, 5)
                        viewBinding = binding
                        // Returns defaultIndex (0) rather than a layout resource. The inflated
                        // views reach the base class through viewBinding instead.
                        return defaultIndex
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the stored ID
        // into readable text for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val viewModel: VOCViewModel by viewModels()
    private val profileListsViewModel: ProfileListsViewModel by viewModels()
    /**
     * The rating chosen before this screen opened, read from the launching intent in init.
     */
    private var emojiClickedIndex = 0
    /**
     * Read by submitSurvey for question IDs and survey keys, and by the result observer for the
     * completion texts.
     */
    private var surveyResponse: VocSurveyResponse? = null
    /**
     * Either 0 or 1. Only the click handlers in init change it, always together with the pager
     * item, and user swiping is switched off so the two cannot drift apart.
     */
    @JvmField
    var currentPage = 0


    override fun init() {

        val viewModel = this.viewModel
        // A new MutableLiveData is set before observing, so a value held by an earlier instance is
        // not replayed to this observer.
        viewModel.selectedSurvey = MutableLiveData()

        viewModel.selectedSurvey?.observe(this) {
            // A response whose body is not a VocSurveyResponse is ignored, and the pager stays
            // without an adapter.
            val selected = it?.responseBody as? VocSurveyResponse
            if (selected != null) {
                val adapter = VocPagerAdapter(this)
                surveyResponse = selected
                // Only the first data entry is used. It needs at least five surveyEmoji entries
                // and two surveyData entries, or the indexing below throws
                // IndexOutOfBoundsException.
                val popUpData = selected.data[0].survey.popUpData
                val questionOptionsList = ArrayList<Pair<String?,String?>>()
                // Each pair holds the active and then the inactive image source of one emoji,
                // added in surveyEmoji order from position 0 to 4.
                questionOptionsList.add(
                    Pair(
                        popUpData.surveyEmoji[0].emojiActiveSource,
                        popUpData.surveyEmoji[0].emojiInactiveSource
                    )
                )
                questionOptionsList.add(
                    Pair(
                        popUpData.surveyEmoji[1].emojiActiveSource,
                        popUpData.surveyEmoji[1].emojiInactiveSource
                    )
                )
                questionOptionsList.add(
                    Pair(
                        popUpData.surveyEmoji[2].emojiActiveSource,
                        popUpData.surveyEmoji[2].emojiInactiveSource
                    )
                )
                questionOptionsList.add(
                    Pair(
                        popUpData.surveyEmoji[3].emojiActiveSource,
                        popUpData.surveyEmoji[3].emojiInactiveSource
                    )
                )
                questionOptionsList.add(
                    Pair(
                        popUpData.surveyEmoji[4].emojiActiveSource,
                        popUpData.surveyEmoji[4].emojiInactiveSource
                    )
                )

                viewModel.questionItems = questionOptionsList
                (binding.icon as Button).text = S4_2.p(selected.data[0].survey.surveyData[1].subStatement, null, 6)
                (binding.titleLabel as ViewPager2).adapter = adapter
                (binding.titleLabel as ViewPager2).isUserInputEnabled = false
            }


        }

        // Request the survey definition from the content system
        val surveyCallback = ViewModelErrorRouter(viewModel, 7)
        if (AppPreferences.getSelectedCountryInformation() != null &&
            AppPreferences.getSelectedCountryInformation().getSelectedLanguage() != null
        ) {
            AppPreferences.getSelectedCountryInformation().getSelectedLanguage()
        }
        // The URL is the content-service base joined with the app key prefix.
        // ForwardingResponseCallback hands the outcome to surveyCallback, which is built around
        // viewModel.
        ApiClient.getService(ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix, false)
            .vocSurveyDetails()
            .enqueue(ForwardingResponseCallback(surveyCallback, 4))
        setProgressVisible(false)
        (binding.rootView as Button).isEnabled = false
        val user = AppPreferences.getCustomer()
        // The customer may carry a "last_transactiondate" field in dateTimeFormat. Without the
        // field, transaction details are not loaded.
        val lastTxnDate = user.customFields?.field?.find { it.name == "last_transactiondate" }?.value?.toString()
        // Converts the stored value from dateTimeFormat to isoDateFormat. It is null when the
        // customer has no such field.
        val fromDate = lastTxnDate?.let { CommonUtils.isoDateFormat.format(CommonUtils.dateTimeFormat.parse(it)) }

        // The window end is set one day after the current time, so it reaches past the current
        // day.
        val tomorrow = Calendar.getInstance()
        tomorrow.time = Date()
        tomorrow.add(Calendar.DAY_OF_MONTH, 1)
        val toDate = CommonUtils.isoDateFormat.format(tomorrow.time)

        // With no start date nothing is loaded. submitSurvey then finds no profile data and calls
        // handleApiError.
        if (fromDate != null) {
            profileListsViewModel.loadTransactionDetails(fromDate, toDate)
        }
        // Falls back to EmojiEnum.HEARTS.index when the launcher passed no extra. The posted value
        // reaches the firstRating observer added below once the activity is active.
        emojiClickedIndex = intent.getIntExtra("emojiClickedIndex",EmojiEnum.HEARTS.index)
        viewModel.firstRating.postValue(emojiClickedIndex)
        (binding.rootView as Button).text = S4_2.p("sh_continue", null, 6)

        (binding.container as ToolbarBinding).titleView.visibility = View.GONE
        (binding.container as ToolbarBinding).subTitleView.visibility = View.GONE

        // Both submit-state flags drive the same button, so whichever emits last decides whether
        // it is enabled.
        viewModel.firstSubmitEnabled.observe(this) {
            if(it == true) {
                setContinueEnabled()
            }else {
                setContinueDisabled()
            }
        }

        viewModel.secondSubmitEnabled.observe(this){
            if(it == true) {
                setContinueEnabled()
            }else {
                setContinueDisabled()
            }
        }

        // If the body is missing, is not a VocSurveyPostResponse, or has a status code other than
        // 200, the error goes to handleApiError and the screen stays open.
        viewModel.surveyResultLive.observe(this) {
            showProgressBar()
            val result = it?.responseBody as? VocSurveyPostResponse

            if (result == null || result.status.code != 200) {
                handleApiError(it, false)
            } else {
                // If surveyResponse was never set, no completion screen is shown, but the activity
                // still finishes.
                surveyResponse?.let { survey ->
                    val infoIntent = Intent(this, InfoActivity::class.java)
                    infoIntent.putExtra("screenType", InfoScreens.SURVEY_COMPLETED)
                    infoIntent.putExtra("sh_thank_you", survey.data[0].survey.surveyCompleted)
                    infoIntent.putExtra("sh_survey_completed", survey.data[0].survey.surveyCompletedDescription)
                    startActivity(infoIntent)
                }
                finish()
            }

        }

        (binding.rootView as Button).setOnClickListener {
            // On page 0 the button moves the pager and the counter forward together. On page 1 it
            // submits with both pages' answers. Any other value does nothing.
            when (currentPage) {
                0 -> {
                    (binding.titleLabel as ViewPager2).setCurrentItem(currentPage + 1, true)
                    currentPage += 1
                }
                1 -> {
                    submitSurvey(true)
                }
            }
        }

        (binding.icon as Button).setOnClickListener {
            // Submits without the second page's answers, whatever the current page is.
            submitSurvey(false)
        }
        (binding.titleLabel as ViewPager2).isUserInputEnabled = false
        (binding.container as ToolbarBinding).backButton.setOnClickListener {
            // On the first page, back closes the screen. On the second page it returns to page 0
            // and keeps both the pager and the counter in step.
            when (currentPage) {
                0 -> finish()
                1 -> {
                    (binding.titleLabel as ViewPager2).setCurrentItem(currentPage - 1, true)
                    currentPage -= 1
                }
            }
        }
        // Any change to a page's rating or options re-runs that page's submit check.
        viewModel.firstRating.observe(this) {
            viewModel.updateFirstSubmitState()
        }
        viewModel.firstOptions.observe(this) {
            viewModel.updateFirstSubmitState()
        }
        viewModel.secondRating.observe(this){
            viewModel.updateSecondSubmitState()
        }
        viewModel.secondOptions.observe(this){
            viewModel.updateSecondSubmitState()
        }

        // Runs the first page's check once straight away, without waiting for a LiveData emission.
        viewModel.updateFirstSubmitState()
    }

    /**
     * setContinueDisabled and setContinueEnabled differ only in the enabled flag and the
     * background colour, colorRipple versus yellowShell.
     */
    private fun setContinueDisabled() {
        setViewEnabled(binding.rootView as Button, false)
        (binding.rootView as Button).setBackgroundColor(
            ContextCompat.getColor(this, ColorIds.colorRipple)
        )
    }

    private fun setContinueEnabled() {
        setViewEnabled(binding.rootView as Button, true)
        (binding.rootView as Button).setBackgroundColor(
            ContextCompat.getColor(this, ColorIds.yellowShell)
        )
    }


    // Without second-page answers the rating is sent as "6" and the option list empty
    fun submitSurvey(isContinue: Boolean) {
        hideProgressBar()
        val profileResponse = profileListsViewModel.profileData?.value
        val latestTransactions = profileResponse?.responseBody as? ListResponse

        // Profile data must be loaded with a non-empty transaction list. A null customer or
        // transactions goes to the error handler. The most recent transaction is taken as index 0.
        if (latestTransactions != null && latestTransactions.customer?.transactions?.transaction?.isEmpty() == false) {
            val transaction = latestTransactions.customer?.transactions?.transaction?.get(0)

            // This is null if the survey definition never loaded. In that case the non-null
            // assertions on the survey keys below throw NullPointerException.
            val surveyResponsedetails =surveyResponse?.data?.get(0)?.survey?.surveyResponse
            if (transaction != null) {
                val storeId = transaction.storeCode.toString()
                val amount = transaction.amount.toString()
                val transactionIdValue = transaction.number.toString()
                val customer = AppPreferences.getCustomer()
                val mobile = customer.mobile
                val loyaltyId = customer.userId
                val language = AppPreferences.getSelectedCountryInformation().getSelectedLanguage()
                // countryname must be set, because the assertion throws when it is null.
                val country = AppUtils.getCountryCode(AppPreferences.getSelectedCountryInformation().countryname!!)
                // Question IDs are taken by position from kQuestionid, which needs at least five
                // entries. Positions 0 and 1 hold page one's answers, positions 3 and 4 hold page
                // two's, and position 2 holds ratingLabels.
                val question1ID = surveyResponsedetails?.kQuestionid?.get(0)
                // Calling toString on a null rating produces the text "null", which is then sent
                // as the answer.
                val question1Value = viewModel.firstRating.value.toString()
                val question2ID = surveyResponsedetails?.kQuestionid?.get(1)
                val question2Value = ArrayList<ValueX>()
                // Options are sent by their 1-based position, not by content. For example, if the
                // options at indices 0 and 2 are selected, the values sent are "1" and "3".
                viewModel.firstOptions.value?.forEachIndexed { index, rating ->
                    if (rating.selected) {
                        question2Value.add(ValueX(0,(index + 1).toString()))
                    }
                }
                val question3ID = surveyResponsedetails?.kQuestionid?.get(3)
                val question3Value = viewModel.secondRating.value.toString()
                val question4ID = surveyResponsedetails?.kQuestionid?.get(4)
                val question4Value = ArrayList<ValueX>()
                viewModel.secondOptions.value?.forEachIndexed { index, rating ->
                    if (rating.selected) {
                        question4Value.add(ValueX(0,(index + 1).toString()))
                    }
                }
                val question5ID = surveyResponsedetails?.kQuestionid?.get(2)
                val question5Value = viewModel.ratingLabels.value

                val vocSurveyRequest = VocSurveyRequest()
                val surveyValues = ArrayList<SurveyValue>()

                // Billing time is sent as epoch milliseconds in text form. If billingTime fails to
                // parse, the exception is reported to CrashReporter and "0" is sent.
                val visitNumber = try {
                    val date = CommonUtils.dateTimeFormat.parse(transaction.billingTime)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.timeInMillis
                } catch (e: ParseException) {
                    CrashReporter.getInstance().recordException(e)
                    0L
                }.toString()
                // Context entries carry a name but no dates or question ID. The answer entries
                // further down carry the current date twice and a question ID instead of a name.
                surveyValues.add(SurveyValue(null, null, "appVersion", null, 1, SurveyValueObject(2,"1.3.2")))
                surveyValues.add(SurveyValue(null, null, "appOS", null, 1, SurveyValueObject(2,"android")))
                surveyValues.add(SurveyValue(null, null, "storeId", null, 1, SurveyValueObject(2,storeId)))
                surveyValues.add(SurveyValue(null, null, "visitTimestamp", null, 1, SurveyValueObject(1,visitNumber)))
                surveyValues.add(SurveyValue(null, null, "language", null, 1, SurveyValueObject(2,language)))
                surveyValues.add(SurveyValue(null, null, "country", null, 1, SurveyValueObject(2,country)))
                surveyValues.add(SurveyValue(null, null, "transactionId", null, 1, SurveyValueObject(2,transactionIdValue)))
                surveyValues.add(SurveyValue(null, null, "loyaltyId", null, 1, SurveyValueObject(4,values = arrayListOf(ValueX(2,loyaltyId)))))
                surveyValues.add(SurveyValue(null, null, "amount", null, 1, SurveyValueObject(1,amount)))
                surveyValues.add(SurveyValue(VOCViewModel.formatCurrentDate(), VOCViewModel.formatCurrentDate(), null, question1ID, 2, SurveyValueObject(0,question1Value)))
                surveyValues.add(SurveyValue(VOCViewModel.formatCurrentDate(), VOCViewModel.formatCurrentDate(), null, question2ID, 2, SurveyValueObject(4,values = question2Value)))
                surveyValues.add(SurveyValue(VOCViewModel.formatCurrentDate(), VOCViewModel.formatCurrentDate(), null, question3ID, 2, SurveyValueObject(0,if(isContinue) {question3Value}else{ "6"})))
                surveyValues.add(SurveyValue(VOCViewModel.formatCurrentDate(), VOCViewModel.formatCurrentDate(), null, question4ID, 2, SurveyValueObject(4,values = if(isContinue) { question4Value }else{ arrayListOf()})))
                surveyValues.add(SurveyValue(VOCViewModel.formatCurrentDate(), VOCViewModel.formatCurrentDate(), null, question5ID, 2, SurveyValueObject(2,question5Value)))




                vocSurveyRequest.values = surveyValues
                vocSurveyRequest.locationId = storeId
                // Joins the language and country codes with a hyphen. For example, "en" and "IN"
                // give "en-IN".
                vocSurveyRequest.languageIsoCode = "$language-$country"
                vocSurveyRequest.subscriptionKey = surveyResponsedetails?.kSubscriptionKey
                vocSurveyRequest.surveyId = surveyResponsedetails?.kSurveyId!!
                vocSurveyRequest.surveyRevisionId = surveyResponsedetails?.kSurveyRevisionId!!
                vocSurveyRequest.userTimezoneOffsetMinutes = surveyResponsedetails?.kUserTimezoneOffsetMinute!!
                vocSurveyRequest.dateStarted = VOCViewModel.formatCurrentDate()
                vocSurveyRequest.dateCompleted = VOCViewModel.formatCurrentDate()
                viewModel.repository14.postSurveyData(vocSurveyRequest)
            }
        } else {
            // Also reached when profile data was never requested or is still loading, in which
            // case profileResponse is null.
            handleApiError(profileResponse, false)
        }
    }
    companion object {
        /**
         * Used as the return value of getLayoutId.
         */
        const val defaultIndex = 0
    }
}
