/*
 * Caches loyalty details from an API response: the partner program name of the first linked
 * program of the first data item, and the first customer. Null responses and bodies of any other
 * type are ignored.
 */
package com.cynovia.crm.common.base

import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.responseModel.LinkedPartnerProgram
import com.cynovia.crm.common.crmModel.responseModel.LoyaltyNameResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse

object LoyaltyDetailsCallback :Function1<ApiResponse?, Unit> {
    /**
     * Handles the received response data.
     *
     * @param response Information containing response details.
     */
    override fun invoke(response: ApiResponse?) {
        response?.let {
            if (it.responseBody is LoyaltyNameResponse) {
                var responseData = it.responseBody as LoyaltyNameResponse

                val data=responseData.data
                // Empty data or a missing program list ends here with nothing saved.
                if (data != null && data.size > 0 && data.get(0).linkedPartnerPrograms != null) {
                    val list: List<LinkedPartnerProgram> =
                        data.get(0).linkedPartnerPrograms!!
                    if(list.size > 0) {
                        var schemeName = data.get(0).linkedPartnerPrograms!!.get(0).partnerProgramName
                        AppPreferences.saveString("cachedSchemeName",schemeName);
                        // The customer is saved only after a scheme name was saved, and only if
                        // the customers list is non-empty.
                        if(responseData.response.customers != null && !responseData.response.customers.customer.isEmpty()){
                            var  customer=responseData.response.customers.customer.get(0) as Customer
                            AppPreferences.saveCustomer(customer)
                        }


                    }
                }

            }
        }
    }
}
