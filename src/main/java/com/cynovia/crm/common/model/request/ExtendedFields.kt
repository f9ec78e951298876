/*
 * Holds optional profile attributes as a Gson-mapped request body, with every value a nullable
 * string, so dates, newsletter flags and categories pass through unparsed. Each property binds to
 * its JSON key through the field annotation, not through its own name.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys and
 * names can differ: birthMonth reads and writes month_of_birth.
 */
data class ExtendedFields(

	@field:SerializedName("acquisition_channel")
	var acquisitionChannel: String? = null,

	@field:SerializedName("dob")
	var dob: String? = null,

	@field:SerializedName("vehicle_type")
	var vehicleType: String? = null,

	@field:SerializedName("month_of_birth")
	var birthMonth: String? = null,

	@field:SerializedName("gender")
	var gender: String? = null,

	@field:SerializedName("verification_status")
	var verificationStatus: String? = null,

	@field:SerializedName("city")
	var city: String? = null,

	@field:SerializedName("state")
	var state: String? = null,

	@field:SerializedName("favorite_sports")
	var favoriteSports: String? = null,

	@field:SerializedName("newsletter_sms")
	var newsletterSms: String? = null,

	@field:SerializedName("preferred_product")
	var preferredProduct: String? = null,

	@field:SerializedName("newsletter_email")
	var newsletterEmail: String? = null,

	@field:SerializedName("preferred_promotion")
	var preferredPromotion: String? = null,

	@field:SerializedName("newsletter_mobile_push")
	var newsletterMobilePush: String? = null,

	@field:SerializedName("onboarding_date")
	var onboardingDate: String? = null,
)
