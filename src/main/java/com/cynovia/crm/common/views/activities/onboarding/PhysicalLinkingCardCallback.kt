/*
 * Handles the link-card response for LinkPhysicalCardActivity and is registered as a LiveData
 * observer through invoke. A 200 response whose first error has status false marks the card-number
 * field with that message in the accent color. Otherwise it sends a linking event, stores the
 * entered number and routes onward: to updateCustomer in update mode, to the card-added info
 * screen, or to the country's onboarding-success screen. Any other body or status code does
 * nothing. It reads the activity's binding, its viewModel and the companion flags.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.content.res.ColorStateList
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import api.ApiFactory
import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.behavioralevents.PhysicalCardTracking
import com.cynovia.crm.common.model.response.scheme_linking.PhysicalCardDetailsResponse
import com.cynovia.crm.common.repositories.BehavioralEventCallback
import com.cynovia.crm.singapore.views.activities.InfoActivity
import config.ApiConfig
import app.resources.ColorIds

import java.util.Date
import java.util.Locale

/**
 * Implementing Function1 lets the activity pass ::invoke directly as an observer.
 */
class PhysicalLinkingCardCallback(private val activity: LinkPhysicalCardActivity):
    Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        // A hard cast: a null or non-ApiResponse value throws ClassCastException.
        val apiResponse = response as ApiResponse
        val responseBody = apiResponse.responseBody
        if (responseBody is PhysicalCardDetailsResponse) {

            if (responseBody.response?.status?.code == 200) {
                val errors = responseBody.errors
                // Only the first error is checked. With errors [{status: false, message: "X"}],
                // "X" is shown; a first error whose status is true or null takes the success path.
                if (!errors.isNullOrEmpty() && errors[0].status == false) {
                    val cardNumberLayout = activity.binding.extraItem as TextInputLayout
                    cardNumberLayout.requestFocus()
                    cardNumberLayout.helperText = errors[0].message
                    cardNumberLayout.boxStrokeColor =
                        activity.getColor(ColorIds.colorAccent)
                    cardNumberLayout.hintTextColor =
                        ColorStateList.valueOf(activity.getColor(ColorIds.colorAccent))
                } else {

                    // The !! throws NullPointerException if the stored customer has no userId.
                    val userId = AppPreferences.getCustomer().userId
                    val timestamp = CommonUtils.dateTimeFormat.format(Date())
                    val eventName = "Physicalcard_linked"

                    val data =
                        PhysicalCardTracking(timestamp, eventName, "true", userId!!)

                    // enqueue runs asynchronously and its result goes to BehavioralEventCallback,
                    // so navigation below does not wait for it.
                    if (activity.viewModel != null) {
                        ApiFactory.create(ApiConfig.apiBaseUrl, true).sendBehavioralEvent(data)
                            .enqueue(BehavioralEventCallback())
                    }

                    // Stores the untrimmed field text, while the link request was built from the
                    // trimmed text.
                    AppPreferences.saveString(
                        "cardNumber",
                        (activity.binding.detailItem as TextInputEditText).text.toString()
                    )
                    // Update mode takes precedence over the card-added flag; in that mode the
                    // activity finishes only once updateCustomer succeeds.
                    if (LinkPhysicalCardActivity.isUpdateMode) {
                        activity.updateCustomer()
                    } else {
                        if (LinkPhysicalCardActivity.isCardAddedFlow == true) {
                            InfoActivity.start(
                                activity,
                                InfoScreens.PHYSICAL_CARD_ADDED
                            )
                            activity.finish()
                        } else {
                            CountryNavigation.openInfo(
                                activity,
                                AppPreferences.getSelectedCountry().countryname!!.lowercase(
                                    Locale.getDefault()
                                ), InfoScreens.ON_BOARDING_SUCCESSFULLY
                            )
                            activity.finish()

                        }
                    }
                }
            }
        }
    }

}
