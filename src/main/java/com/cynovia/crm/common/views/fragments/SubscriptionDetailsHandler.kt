/*
 * Handles a subscription API response for the home fragment. For an error-free
 * SubscriptionResponse, it looks for a MAPP_SDK subscription that matches the configured Hydra
 * account. If none exists, it sends a customer update with mappprofile set to "true" through
 * vocViewModel. Otherwise it copies the non-SMS WEB_ENGAGE subscriptions and pushes them to the
 * Hydra analytics manager, together with the stored profile's name, email and mobile. Any other
 * response body clears subscriptionsData on the fragment's settingViewModel.
 */
package com.cynovia.crm.common.views.fragments

import com.telverix.hydra.android.sdk.HydraInstances
import app.util.MobileNumberValidator
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.responseModel.Subscription
import com.cynovia.crm.common.crmModel.responseModel.SubscriptionResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.SettingViewModel
import config.CountryUtils
import app.util.Logger2

internal class SubscriptionDetailsHandler(
    private val fragment: HomeFragment,
) : Function1<ApiResponse, Unit> {
    override fun invoke(schSearchModal: ApiResponse) {
        // A null body is not a SubscriptionResponse, so it takes the else branch and clears the
        // cached data.
        when (schSearchModal.responseBody) {
            is SubscriptionResponse -> {
                schSearchModal.responseBody?.let { responseBody ->
                    val response = responseBody as SubscriptionResponse
                    // Responses that carry errors, or that have no subscriptions list, are dropped
                    // without touching settingViewModel.
                    if (response.errors == null) {
                        if (response.subscriptions != null) {
                            // A match needs all five conditions: source MAPP_SDK and type NOTSET
                            // (both ignoring case), an accountId equal to the first country's
                            // kHydraAccountId, a channel other than SMS, and BULK priority. If
                            // that config chain is null, only subscriptions whose accountId is
                            // also null can match.
                            val isHydraNotSet = response.subscriptions.filter { mapp ->
                                mapp.sourceName.equals("MAPP_SDK", ignoreCase = true) && mapp.type.equals("NOTSET", ignoreCase = true) && mapp.accountId == CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kHydraInfo?.kHydraAccountId && !mapp.channel.equals("SMS", ignoreCase = true) && mapp.priority.equals("BULK", ignoreCase = true)
                            }
                            // When no subscription matches, only the customer update is sent and
                            // the Hydra push below is skipped.
                            if (isHydraNotSet.isEmpty()) {
                                val req = AppUtils.buildCustomerRequest(
                                    linkedMapOf("mappprofile" to "true"), null, true, null, 10)
                                fragment.vocViewModel.updateCustomer2(req)
                            } else {
                                val appIdLegacySubs = mutableListOf<Subscription>()
                                val webEngageSubs = response.subscriptions.filter {
                                    // Unlike the MAPP_SDK check, this comparison is
                                    // case-sensitive, so a source of "web_engage" is not copied.
                                    it.sourceName.equals("WEB_ENGAGE", ignoreCase = false)
                                }
                                webEngageSubs.forEach {
                                    if (!it.channel.equals("SMS", ignoreCase = true)) {
                                        // Only channel, priority and type are copied into new
                                        // Subscription objects. For example, WEB_ENGAGE entries on
                                        // EMAIL and SMS yield a single copied EMAIL entry.
                                        val subscription = Subscription().apply {
                                            channel = it.channel
                                            priority = it.priority
                                            type = it.type
                                        }
                                        appIdLegacySubs.add(subscription)
                                    }
                                }

                                val hydrainit = RedeemAndProfileNavigation.hydraInitializer()
                                val cusObj: Customer = AppPreferences.getCustomerProfile()

                                // If the stored profile has no mobile number, nothing is pushed.
                                cusObj.mobile?.let {
                                    val aHydraInstance =
                                        HydraInstances.getOrCreateInstance(S4_2.f(), hydrainit.hydraConfig!!
                                        )
                                    val firstName = cusObj.firstname ?: ""
                                    val lastName = cusObj.lastname ?: ""
                                    val email = cusObj.email ?: ""

                                    // An invalid number is only logged, and the push happens only
                                    // when validation succeeds.
                                    val phnResult = MobileNumberValidator.validate(it)
                                    if (phnResult.isError) {
                                        Logger2.error(phnResult.message)
                                    } else {
                                        // The mobile number is passed as both the first and the
                                        // fifth argument, with the copied subscriptions wrapped in
                                        // a new ArrayList.
                                        aHydraInstance.getCoreState().analyticsManager?.pushUserUpdate(it, firstName, lastName, email, it, ArrayList(appIdLegacySubs))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                (fragment.settingViewModel as SettingViewModel).apply {
                    subscriptionsData = null
                }
            }
        }
    }
}
