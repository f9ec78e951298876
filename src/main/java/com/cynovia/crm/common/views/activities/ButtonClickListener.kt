/*
 * Handles the two buttons of the feedback screen: an action of 0 closes the activity, and any
 * other value submits feedback. Submitting needs a stored email that is also verified. When both
 * hold, the typed subject and message are copied into the activity, the fields are cleared and the
 * submit button is disabled. An email body is then filled from a string template with the date,
 * time, stored card number, optional rating status, message, app version and device details. It is
 * sent through `sendFeedBack` with a `SurveyCallback`, and the view model's `feedbackData` is
 * observed with a `FeedbackResponseHandler`. Otherwise an indefinite snackbar asks the user to add
 * or verify an email.
 */
package com.cynovia.crm.common.views.activities

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import api.ApiFactory
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.a_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.cmsData.SurveyCallback
import com.cynovia.crm.common.crmModel.requestModel.EmailRequest
import com.cynovia.crm.common.crmModel.requestModel.Root
import com.cynovia.crm.common.crmModel.requestModel.RootEmail
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.ResourceIds
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import config.ApiConfig
import app.resources.StringIds
import java.util.ArrayList
import java.util.Date

/**
 * `action` picks the behaviour once at construction, so one class serves both the close button and
 * the submit button.
 */
class ButtonClickListener(
    private val activity: SubmitFeedbackActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.action) {
            0 -> activity.finish()
            else -> {
                // The keyboard is hidden before the email check, so it closes whether the feedback
                // is sent or the snackbar is shown.
                ViewUtils.hideKeyboard(activity, activity.binding.messageEditText)
                // Only submit when an email is present and verified
                if (AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified()) {
                    activity.hideProgressBar()
                    CommonUtils.hideKeyboard(activity)
                    // Both texts are copied before the fields are cleared below; clearing first
                    // would send an empty subject and message.
                    activity.cachedCardNumber = activity.binding.subjectEditText.text!!.toString()
                    // Newlines become HTML breaks for the email body, e.g. "a\nb" is stored as
                    // "a<br />b".
                    activity.cachedName = activity.binding.messageEditText.text!!.toString().replace("\n", "<br />")
                    // Clear fields
                    activity.binding.subjectEditText.text?.clear()
                    activity.binding.messageEditText.text?.clear()
                    activity.binding.subjectEditText.clearFocus()
                    activity.binding.messageEditText.clearFocus()

                    // The button is disabled before the request is built, and this listener never
                    // enables it again.
                    BaseActivity.setViewEnabled(activity.binding.btnSubmit, false)
                    val email = EmailRequest()
                    email.subject = activity.cachedCardNumber
                    val rating: String? = activity.appRating
                    val name = activity.cachedName
                    val date = CommonUtils.dateformat.format(Date())
                    val time = CommonUtils.timeFormat.format(Date())
                    // The returned instance is discarded; the call only runs before
                    // `AppPreferences.prefs` is read on the next line.
                    AppPreferences.getInstance()
                    // With no stored card number the default "" goes into the body, so the
                    // template still gets all its arguments.
                    val cardNumber = AppPreferences.prefs.getString("digital_card_num", "")
                    val osVersion = Build.VERSION.RELEASE
                    val deviceBrand = Build.BRAND
                    val deviceModel = Build.MODEL
                    val app_version = "1.3.2"
                    var emailBody = ""
                    // A null or empty rating selects the template without a rating status, which
                    // takes eight arguments instead of nine.
                    if (!TextUtils.isEmpty(rating)) {
                        val appRatingStatus = ResourceIds.resolveRatingStatus(rating, "sh_app_rating_status")
                        emailBody = activity.getString(
                            StringIds.indo_mail_to_be_sent,
                            date,
                            time,
                            cardNumber,
                            appRatingStatus,
                            name,
                            app_version,
                            osVersion,
                            deviceBrand,
                            deviceModel
                        )
                    } else {
                        emailBody = activity.getString(
                            StringIds.indo_mail_to_be_sent_without_rating,
                            date,
                            time,
                            cardNumber,
                            name,
                            app_version,
                            osVersion,
                            deviceBrand,
                            deviceModel
                        )
                    }
                    email.body = emailBody
                    // The sender comes from the activity's `cachedEmail`, not from any field on
                    // this screen.
                    email.from = activity.cachedEmail

                    val viewModel = activity.viewModel
                    // With no view model nothing is sent, and the safe call below also skips
                    // registering the observer.
                    if (viewModel != null) {
                        // The single request is wrapped in a list, then in `Root`, then in
                        // `RootEmail`, which is the object `sendFeedBack` takes.
                        val emailRequests = ArrayList<EmailRequest>()
                        emailRequests.add(email)
                        val root = Root()
                        root.emailRequest = emailRequests
                        val rootEmail = RootEmail()
                        rootEmail.root = root
                        val repository = viewModel.feedbackRepository
                        // `enqueue` returns at once; the response reaches `SurveyCallback` later
                        // along with the view model's feedback repository.
                        ApiFactory.create(ApiConfig.apiBaseUrl, true).sendFeedBack(rootEmail)
                            .enqueue(SurveyCallback(repository, 3))
                    }
                    // The observer is added on each submit click, after the request has been
                    // queued.
                    activity.viewModel?.feedbackData?.observe(activity,
                        FunctionObserver(
                            FeedbackResponseHandler(
                                activity
                            ),
                            19
                        )
                    )
                } else {
                    // Email missing or not verified
                    val message = if (AppUtils.hasMaskedEmail()) {
                        // A masked email that exists but is not verified gets the verify message;
                        // no email at all gets the add message.
                        S4_2.p("sh_feedback_verify_email", null, 6)
                    } else {
                        S4_2.p("sh_feedback_add_email", null, 6)
                    }
                    val action = if (AppUtils.hasMaskedEmail()) {
                        // `fromHtmlCompat` followed by `toString` turns the action label into
                        // plain text with no markup.
                        AppUtils.fromHtmlCompat(S4_2.p("sh_verify_email_btn_u", null, 6)).toString()
                    } else {
                        AppUtils.fromHtmlCompat(S4_2.p("sh_add_email_u", null, 6)).toString()
                    }
                    // `LENGTH_INDEFINITE` keeps the snackbar on screen until it is dismissed or
                    // its action is tapped.
                    val snackbar =
                        Snackbar.make(activity.binding.mainFeedback, message, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction(action, a_2(activity, snackbar, 4))

                    // Modify the action button to disable all caps
                    val snackbarActionButton = snackbar.view.findViewById<View>(R.id.snackbar_action) as TextView
                    snackbarActionButton.text = action
                    snackbarActionButton.isAllCaps = false // This disables uppercase for this specific action button

                    // Show the Snackbar
                    snackbar.show()
                }
            }
        }
    }

}
