/*
 * Handles the reply to an address deletion. Only a CustomerResponse with status code 200 is acted
 * on: the activity's dialog, which must already be initialised, is dismissed, a confirmation is
 * shown, and the response is passed to AppUtils.mergeCustomerResponse.
 */
package com.cynovia.crm.common.views.activities.profile

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse

class ProfileDetailAddressDeleteCallback(
    private val act:  ProfileDetailActivity,
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        val apiResponse = v as ApiResponse
        val customerResponse = apiResponse.responseBody as? CustomerResponse
        val status1 = customerResponse?.status
        if (status1 != null && status1.code == 200) {
            act.dialogBuilder.dismiss()
            act.showMessage(S4_2.p("sh_address_deleted_successfully", null, 6), false)
            AppUtils.mergeCustomerResponse(customerResponse)
            act.sectionsAdapter?.let { adapter ->
                val index = adapter.sections
                    .indexOfFirst { it?.title == "sh_address" }
                    .takeIf { it != -1 }
                index?.let { adapter.notifyItemChanged(it) }
            }
        }
    }
}
