/*
 * Handles the reward-issue API result for HomeDeliveryOrderOverViewScreen and decides how that
 * screen closes. It first hides the progress dots, then branches on the status code of a
 * RewardIssueResponse. Code 200 copies the order details to InfoActivity, opens it and finishes
 * with "order_result" set to "success". Codes 618 and 8003 finish with "error". Code 8004, or 1010
 * with partner error codes, finishes with "back". Any other code, a missing code or a different
 * body type goes to handleApiError. Every path that finishes sets RESULT_OK last.
 */
package com.cynovia.crm.common.views.activities.catalogue

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.custom.HorizontalDottedProgress
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.reward_issue.RewardIssueResponse
import com.cynovia.crm.india.views.activities.InfoActivity

/**
 * Handles API response for redeem/reward issue within HomeDeliveryOrderOverViewScreen.
 */
class RedeemApiResponseHandler(
    private val activity: HomeDeliveryOrderOverViewScreen
) : (Any?) -> Unit {

    /**
     * The cast throws ClassCastException if the value is not an ApiResponse, before any UI change.
     */
    override fun invoke(value: Any?) {
        val response = value as ApiResponse
        with(activity) {
            BaseActivity.hideView(binding.progressLayout.firstView as HorizontalDottedProgress, true)
            if (response.responseBody is RewardIssueResponse && (response.responseBody as RewardIssueResponse).status?.code != null) {
                when((response.responseBody as RewardIssueResponse).status?.code){
                    200 -> {
                        // Shows BaseActivity's progress bar during the handoff to InfoActivity
                        // while the layout's dotted view stays hidden.
                        showProgressBar()
                        (binding.progressLayout.firstView as HorizontalDottedProgress).visibility = View.GONE
                        // These are lateinit fields, so this path relies on init having already
                        // run on the activity.
                        val userEmail = email
                        val userMobileNumber = mobileNumber
                        // Uses the same precedence as the on-screen address, so the success screen
                        // shows the same address as the overview.
                        val address = HomeDeliveryOrderOverViewScreen.deliveryAddress ?: PumpAndOrderNavigation.deliveryAddress()
                        // InfoActivity receives the details both through its companion fields and
                        // as Intent extras.
                        InfoActivity.redeemPoints = HomeDeliveryOrderOverViewScreen.redeemPoints
                        InfoActivity.productTitle = HomeDeliveryOrderOverViewScreen.productTitle
                        InfoActivity.quantity = HomeDeliveryOrderOverViewScreen.quantity
                        InfoActivity.description = HomeDeliveryOrderOverViewScreen.description
                        InfoActivity.orderNote = HomeDeliveryOrderOverViewScreen.orderNote
                        val infoIntent = Intent(activity, InfoActivity::class.java)
                        infoIntent.putExtra("screenType", InfoScreens.ORDER_PLACED_SUCCESSFULLY)
                        infoIntent.putExtra("description_text", HomeDeliveryOrderOverViewScreen.description)
                        infoIntent.putExtra("quantity", HomeDeliveryOrderOverViewScreen.quantity)
                        infoIntent.putExtra("points", HomeDeliveryOrderOverViewScreen.redeemPoints)
                        infoIntent.putExtra("address", address)
                        infoIntent.putExtra("email", userEmail)
                        infoIntent.putExtra("phoneNumber", userMobileNumber)
                        startActivity(infoIntent)
                        // The outcome also goes back to the screen that launched this one for a
                        // result. finish then removes the overview, so back does not return to it.
                        val intent = Intent()
                        intent.putExtra("order_result", "success")
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    // Both codes map to a fixed error_code of 400 in the result, not to the API
                    // code itself.
                    618, 8003 -> {
                        val intent = Intent().apply {
                            putExtra("order_result", "error")
                            putExtra("error_code", 400)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    8004, 1010 -> {
                        // Code 8004 always qualifies. Code 1010 qualifies only with a non-empty
                        // partnerError.codes list; otherwise it falls through to handleApiError.
                        if ((response.responseBody as RewardIssueResponse).status?.code == 8004
                            || ((response.responseBody as RewardIssueResponse).status?.partnerError != null
                            && (response.responseBody as RewardIssueResponse).status?.partnerError?.codes?.isNotEmpty() == true)) {
                            // A non-numeric first partner code makes toInt throw. The exception is
                            // swallowed, so the flow still reaches the "back" result.
                            try{
                                val errorCode = (response.responseBody as RewardIssueResponse).status?.partnerError?.codes?.get(0)
                                val intent = Intent()
                                errorCode?.let {
                                    val errorCode=errorCode.toInt()
                                    setResult(errorCode, intent)
                                }
                            }catch (_:Exception){}
                            val intent= Intent()
                            intent.putExtra("order_result", "back")
                            // This replaces any partner-code result set just above, so the caller
                            // receives RESULT_OK with "back".
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                            return
                        }else{
                            handleApiError(response, false)
                        }
                    }
                    else -> {
                        handleApiError(response, false)
                    }
                }
            } else {
                handleApiError(response, false)
            }
        }
    }
}
