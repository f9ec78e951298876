/*
 * Handles the result of a club card migration request for CardNumberDobActivity. It hides the
 * progress view, then branches on the response type, its code and its status. A migration with
 * code 200 and status true builds a customer update request and observes its result with
 * UpdateCustomerForPointsCallback, so the two callbacks run in sequence. The onboarding fields are
 * added only in the onboarding flows. Other outcomes either set helper text on the host's toLayout
 * or go to host.handleApiError.
 */
package com.cynovia.crm.common.views.activities.onboarding

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import app.ui.binding.TrophyProgressBinding
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.MigrateClubCardResponse
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import java.util.Date

internal class MigrateClubCardCallback(private val host: CardNumberDobActivity): (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // A response that is not an ApiResponse makes this cast throw ClassCastException.
        val it = response as ApiResponse
        BaseActivity.hideView((host.binding.fromLayout as TrophyProgressBinding).root,true)
        when (it.responseBody) {
            is MigrateClubCardResponse -> {
                val migrateCardResponse = it.responseBody as MigrateClubCardResponse
                // A null code or null status goes straight to handleApiError without checking the
                // code.
                if (migrateCardResponse.code != null && migrateCardResponse.status != null) {
                    when (migrateCardResponse.code) {
                        200 -> {
                            if (migrateCardResponse.status) {
                                // This call uses false, the opposite flag from the one used on
                                // entry, before the update request is sent.
                                BaseActivity.hideView((host.binding.fromLayout as TrophyProgressBinding).root, false)
                                val params = linkedMapOf<Any, Any>(
                                    "card_status" to "true"
                                )
                                val additionalInfo = linkedMapOf<Any, Any>()
                                // Only ONBOARD_CLUB_FLOW and ON_BOARD_PARTNER add
                                // onboarding=completed and an onboarding_date formatted from the
                                // current time. PROFILE_CLUB_FLOW and a null flow send card_status
                                // alone.
                                if (host.flow == PartnerEnum.ONBOARD_CLUB_FLOW || host.flow == PartnerEnum.ON_BOARD_PARTNER) {
                                    params["onboarding"] = "completed"
                                    val onBoardingDate =
                                        CommonUtils.isoDateFormat.format(Date())
                                    additionalInfo["onboarding_date"] = onBoardingDate
                                }
                                val request = AppUtils.buildCustomerRequest(
                                    params,
                                    additionalInfo,
                                    true, null, 0
                                )
                                // The update result reaches UpdateCustomerForPointsCallback
                                // through FunctionObserver, with the host as owner.
                                host.viewModel.updateCustomer(request)
                                    .observe(host, FunctionObserver(UpdateCustomerForPointsCallback(host), 3))
                            } else {
                                (host.binding.toLayout as TextInputLayout).helperText =
                                    S4_2.p("sh_link_to_another", null, 6)
                            }

                        }
                        // Code 3010 sets a different helper text, and any code other than 200 or
                        // 3010 goes to handleApiError.
                        3010 -> {
                            (host.binding.toLayout as TextInputLayout).helperText =
                                S4_2.p("sh_contact_csc", null, 6)
                        }

                        else ->
                            host.handleApiError(it, false)
                    }


                } else {
                    host.handleApiError(it, false)
                }
            }
            else -> {
                // For a body of any other type, lastResult is cleared before the error is handled.
                host.viewModel.lastResult = null
                host.handleApiError(it, false)
            }
        }
    }
}
