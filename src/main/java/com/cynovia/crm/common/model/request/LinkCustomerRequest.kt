/*
 * Gson-mapped request body that links customers to partner programs: a list of entries, each
 * pairing one customer identity with the partner program memberships to attach to it.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class LinkCustomerRequest(
    @SerializedName("linkCustomers") var linkCustomers: List<LinkCustomer>? = null
) {
    data class LinkCustomer(
        @SerializedName("customer") var customer: Customer? = null,
        @SerializedName("linkToPartnerPrograms") var linkToPartnerPrograms: List<LinkToPartnerProgram>? = null
    )

    /**
     * Mobile, email and externalId are all optional and default to null, so a caller can identify
     * the customer by any of them.
     */
    data class Customer(
        @SerializedName("mobile") var mobile: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("externalId") var externalId: String? = null
    )

    data class LinkToPartnerProgram(
        @SerializedName("partnerProgramName") var partnerProgramName: String? = null,
        @SerializedName("customerPartnerReference") var customerPartnerReference: CustomerPartnerReference? = null
    )

    /**
     * Both values are plain strings, so the start date's format is not checked here.
     */
    data class CustomerPartnerReference(
        @SerializedName("partnerMembershipId") var partnerMembershipId: String? = null,
        @SerializedName("membershipStartDate") var membershipStartDate: String? = null
    )
}
