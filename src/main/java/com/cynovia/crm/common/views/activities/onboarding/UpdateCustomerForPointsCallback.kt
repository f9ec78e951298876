/*
 * Handles the customer update result that follows a successful club card migration. Every path
 * hides the progress view and then launches InfoActivity. It picks ON_BOARDING_SUCCESSFULLY for
 * ONBOARD_CLUB_FLOW and CLUB_ADDED_FROM_PROFILE for any other flow, null included. Only a
 * CustomerResponse with status code 200 is merged through AppUtils.mergeCustomerResponse. Every
 * other outcome saves good_will_point_status as true instead.
 */
package com.cynovia.crm.common.views.activities.onboarding

import app.ui.binding.TrophyProgressBinding
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.indonesia.views.activities.InfoActivity

internal class UpdateCustomerForPointsCallback(private val host: CardNumberDobActivity):(Any?)->Unit{
    override fun invoke(response: Any?) {
        val it = response as ApiResponse
        BaseActivity.hideView((host.binding.fromLayout as TrophyProgressBinding).root,true)
        when (it.responseBody) {
            is CustomerResponse -> {
                val data = it.responseBody as CustomerResponse
                val status = data.status
                // A null status or null code counts as a failure, the same as any code other than
                // 200.
                if (status != null && status.code != null && status.code == 200) {
                    AppUtils.mergeCustomerResponse(data)
                    // For example, ON_BOARD_PARTNER gets onboarding fields in
                    // MigrateClubCardCallback but lands here on CLUB_ADDED_FROM_PROFILE.
                    if (host.flow == PartnerEnum.ONBOARD_CLUB_FLOW) {
                        InfoActivity.launch(
                            host,
                            InfoScreens.ON_BOARDING_SUCCESSFULLY
                        )
                    } else
                        InfoActivity.launch(
                            host,
                            InfoScreens.CLUB_ADDED_FROM_PROFILE
                        )

                } else {
                    AppPreferences.getInstance()
                    // Saved only when the update did not return 200; the user still reaches the
                    // same info screen as on success.
                    AppPreferences.saveBoolean("good_will_point_status",true)
                    if (host.flow == PartnerEnum.ONBOARD_CLUB_FLOW) {
                        InfoActivity.launch(
                            host,
                            InfoScreens.ON_BOARDING_SUCCESSFULLY
                        )
                    } else
                        InfoActivity.launch(
                            host, InfoScreens.CLUB_ADDED_FROM_PROFILE
                        )
                }
            }

            else -> {
                AppPreferences.getInstance()
                // A body that is not a CustomerResponse is handled like a failed status: the flag
                // is saved and the same screen is launched.
                AppPreferences.saveBoolean("good_will_point_status",true)
                if (host.flow == PartnerEnum.ONBOARD_CLUB_FLOW) {
                    InfoActivity.launch(
                        host,
                        InfoScreens.ON_BOARDING_SUCCESSFULLY
                    )
                } else
                    InfoActivity.launch(
                        host, InfoScreens.CLUB_ADDED_FROM_PROFILE
                    )
            }
        }
    }
}
