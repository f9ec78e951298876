/*
 * Handles the result of a card removal request for RemoveCardActivity as a one-argument function.
 * It first hides the progress view. On a PhysicalCardResponse with code 200 and status true, it
 * clears the stored physical card number and opens the card-removed info screen chosen by the
 * activity's country key. A PhysicalCardResponse that fails that check goes to handleApiError, and
 * any other body also clears the view model's customerDetailsLiveData before handleApiError.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard

import android.text.TextUtils
import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.PhysicalCardResponse
import com.cynovia.crm.indonesia.views.activities.InfoActivity
import app.ui.binding.TrophyProgressBinding
import java.util.Locale

class RemoveCardResponseHandler(private val activity: RemoveCardActivity) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        // The cast is non-nullable, so a null response throws here before the progress view is
        // hidden.
        val apiResponse = response as ApiResponse
        // Hiding comes before any branch, so the progress view goes away on success and on every
        // failure path.
        BaseActivity.hideView((activity.binding.cardBalanceBottomView as TrophyProgressBinding).root, true)
        if (apiResponse.responseBody is PhysicalCardResponse) {
            val physicalCardResponse: PhysicalCardResponse =
                apiResponse.responseBody as PhysicalCardResponse
            // Both checks must pass; code 200 with status false or null goes to handleApiError.
            if (physicalCardResponse.code == 200 && physicalCardResponse.status == true) {
                // ProfileCardFlowActivity treats this empty value as no physical card, so with an
                // empty club number it then picks "bothCard".
                AppPreferences.saveString("physical_card_num", "")
                var countryName: String? = null
                if (activity.countryInformation != null) {
                    countryName = activity.countryInformation!!.countryname
                }
                // The country name is lowercased with the default locale before it is passed to
                // CountryNavigation.countryKey, and the result is matched against the literal names
                // below.
                val countryKey = CountryNavigation.countryKey(
                    countryName!!.lowercase(Locale.getDefault())
                )
                // TextUtils.isEmpty is already true for null, so the extra null check only narrows
                // the type for the when.
                if (!TextUtils.isEmpty(countryKey) && countryKey != null) {
                    // Every listed key opens the same CARD_REMOVED_SUCCESSFULLY screen, and an
                    // unlisted key leaves the user on this activity.
                    when (countryKey) {
                        "indonesia" -> {
                            InfoActivity.start(
                                activity,
                                InfoScreens.CARD_REMOVED_SUCCESSFULLY
                            )
                        }

                        "singapore" -> {
                            InfoActivity.start(
                                activity,
                                InfoScreens.CARD_REMOVED_SUCCESSFULLY
                            )
                        }

                        "india" -> {
                            // Only this key uses the InfoActivity from the india package; the
                            // other keys use the imported one.
                            com.cynovia.crm.india.views.activities.InfoActivity.start(
                                activity,
                                InfoScreens.CARD_REMOVED_SUCCESSFULLY
                            )
                        }

                        "thailand" -> {
                            InfoActivity.start(
                                activity,
                                InfoScreens.CARD_REMOVED_SUCCESSFULLY
                            )
                        }

                        "malaysia" -> {
                            InfoActivity.start(
                                activity,
                                InfoScreens.CARD_REMOVED_SUCCESSFULLY
                            )
                        }

                        "philippines" -> {
                            InfoActivity.start(
                                activity,
                                InfoScreens.CARD_REMOVED_SUCCESSFULLY
                            )
                        }

                        "oman" -> {
                            InfoActivity.start(
                                activity,
                                InfoScreens.CARD_REMOVED_SUCCESSFULLY
                            )
                        }

                        else -> {}
                    }
                }
            } else {
                activity.handleApiError(apiResponse, false)
            }
        } else {
            val viewModel = activity.cardDetailsViewModel
            // The LiveData is cleared only when the body is not a PhysicalCardResponse, not on a
            // failed removal.
            viewModel?.customerDetailsLiveData = null
            activity.handleApiError(apiResponse, false)
        }
    }
}
