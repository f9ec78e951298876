/*
 * Handles the customer response after a save. It always hides the progress frame first. On a 200
 * status it copies the matching custom field into preferences, sets
 * ProfileDetailActivity.nameChanged and closes GovernanceActivity. Any other body type or status
 * goes to handleApiError and leaves the screen open.
 */
package com.cynovia.crm.common.views.activities

import android.widget.FrameLayout
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import app.ui.binding.TrophyProgressBinding
import com.cynovia.crm.common.base.BaseActivity

class GovernanceActivityBasicSetUpCallback(private val activity: GovernanceActivity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // A value that is not an ApiResponse throws ClassCastException.
        val value = any as ApiResponse
        activity.binding.run {
            BaseActivity.hideView((primaryView as TrophyProgressBinding).secondView as FrameLayout, true)
            if (value.responseBody is CustomerResponse) {
                (value.responseBody as CustomerResponse).apply {
                    // A null status or customers value is routed to handleApiError.
                    if (status?.code != 200 || customers == null) {
                        activity.handleApiError(value, false)
                    } else {
                        // Store the value of the custom field that matches the requested key
                        for (field in customers!!.customer[0].customFields!!.field!!) {
                            // Only the first customer's fields are scanned and names are matched
                            // ignoring case; when several fields match, the last one's value is
                            // the one left stored.
                            if (field.name.equals(activity.governanceKey, true)) {
                                AppPreferences.saveString("userGovernance", field.value)
                            }
                        }
                        ProfileDetailActivity.nameChanged = true
                        activity.finish()
                    }
                }
            } else
                activity.handleApiError(value, false)
        }
    }
}
