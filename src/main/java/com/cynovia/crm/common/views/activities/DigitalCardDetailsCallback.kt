/*
 * Handles the customer-details reply for ProfileEditMenuActivity. On success it files each
 * returned card number into preferences by its prefix, reads the saved numbers back into the
 * activity, and opens a card screen chosen by country and migration type. Any other reply body
 * goes to the activity's error handling. It reads the prefixes from preferences itself and needs
 * owner.cardMigrationType to be set already, which init assigns from the A/B config.
 */
package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.enums.PhysicalCardEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.views.activities.onboarding.UnifiedOnBoardingActivity
import com.cynovia.crm.common.views.activities.profLoyaltyCard.PhysicalCardDetailActivity
import com.cynovia.crm.common.views.activities.profLoyaltyCard.ProfileCardFlowActivity
import com.cynovia.crm.singapore.views.activities.loyaltyCard.LoyaltyCardActivity
import com.cynovia.crm.common.helper.CountryNavigation
import java.util.Locale

// Stores the customer's card numbers and opens the card screen for the country.
internal class DigitalCardDetailsCallback(val owner: ProfileEditMenuActivity) : (ApiResponse) -> Unit {
    override operator fun invoke(res: ApiResponse) {
        if (res.responseBody is CustomerDetailsResponse) {
            // Prefixes are re-read from preferences on every reply. When a key is absent the
            // default is the literal text "null", so the startsWith checks below then match only
            // numbers that begin with those four letters.
            owner.clubCardPrefix = AppPreferences.prefs.getString("club_card_prefix", "null")
            owner.physicalCardPrefix =
                AppPreferences.prefs.getString("physical_card_prefix", "null")
            owner.sgClubCardPrefix = AppPreferences.prefs.getString("sg_club_card_prefix", "null")
            val customerDetailsResponse = res.responseBody as CustomerDetailsResponse
            if (!customerDetailsResponse.cardDetails.isNullOrEmpty()) {
                // The branches form one else-if chain tried in this order: "D", then the physical
                // prefix, the club prefix and the Singapore club prefix. A number is filed under
                // the first prefix it starts with. A later matching card overwrites an earlier one
                // under the same key, so active cards "D1" then "D2" leave digital_card_num as
                // "D2".
                for (cardDetails in customerDetailsResponse.cardDetails) {
                    if (!TextUtils.isEmpty(cardDetails.cardNumber)) {
                        if (cardDetails.cardNumber.startsWith("D")) {
                            // Digital and physical numbers are kept only when statusInfo.status
                            // equals "ACTIVE", ignoring case. An inactive "D" card is skipped and
                            // is not tried against the other prefixes.
                            if ("ACTIVE"
                                    .equals(cardDetails.statusInfo.status, ignoreCase = true)
                            ) AppPreferences.saveString(
                                "digital_card_num", cardDetails.cardNumber
                            )
                        } else if (cardDetails.cardNumber
                                .startsWith(
                                    owner.physicalCardPrefix!!
                                )
                        ) {
                            if ("ACTIVE"
                                    .equals(cardDetails.statusInfo.status, ignoreCase = true)
                            ) AppPreferences.saveString(
                                "physical_card_num", cardDetails.cardNumber
                            )
                        } else if (cardDetails.cardNumber.startsWith(
                                owner.clubCardPrefix!!
                            )
                        ) {
                            // Club cards are checked by statusInfo.label rather than status. A
                            // club-prefixed card whose label is not "ONBOARDED" ends the chain
                            // here and is never compared with the Singapore prefix. Both club
                            // prefixes write the same club_card_num key.
                            if ("ONBOARDED"
                                    .equals(cardDetails.statusInfo.label, ignoreCase = true)
                            ) AppPreferences.saveString(
                                "club_card_num", cardDetails.cardNumber
                            )
                        } else if (cardDetails.cardNumber.startsWith(
                                owner.sgClubCardPrefix!!
                            )
                            && "ONBOARDED"
                                .equals(cardDetails.statusInfo.label, ignoreCase = true)
                        ) AppPreferences.saveString(
                            "club_card_num", cardDetails.cardNumber
                        )
                    }
                }
            }
            // This runs after every customer-details reply, whether or not any card matched.
            BaseActivity.progressBarComesInVisible(owner.binding.progressLayout.root as FrameLayout, true)
            // The numbers are read back from preferences, not from this reply. A value saved by an
            // earlier reply therefore stays in effect when this reply has no matching card.
            owner.physicalCardNum = AppPreferences.prefs.getString("physical_card_num", "")
            owner.clubCardNum = AppPreferences.prefs.getString("club_card_num", "")
            // The !! makes a null cardMigrationType throw here, before any navigation.
            val cardMigrationType = owner.cardMigrationType!!
            val clubCardNum = owner.clubCardNum
            val physicalCardNum = owner.physicalCardNum
            // CountryNavigation maps the lowercased country name to a key. A null or empty key, or
            // a key not listed below, opens no screen.
            val country = CountryNavigation.countryKey(
                owner.countryInformation?.countryname?.lowercase(
                    Locale.getDefault()
                )
            )
            if (!TextUtils.isEmpty(country) && country != null) {
                when (country) {
                    "indonesia", "oman", "india" -> {
                        // For the "clubsmart" migration type, matched ignoring case, the physical
                        // card screen needs both a club number and a physical number. Otherwise
                        // the card flow opens: clubCardNum "C1" with physicalCardNum "" leads to
                        // ProfileCardFlowActivity.
                        if (!TextUtils.isEmpty(cardMigrationType) && "clubsmart"
                                .equals(
                                    cardMigrationType,
                                    ignoreCase = true
                                )
                        ) {
                            if (!TextUtils.isEmpty(clubCardNum) &&
                                !TextUtils.isEmpty(
                                    physicalCardNum
                                )
                            ) {
                                PhysicalCardDetailActivity.start(
                                    owner,
                                    physicalCardNum
                                )
                            } else {
                                owner.startActivity(Intent(owner, ProfileCardFlowActivity::class.java))
                            }
                        } else if (!TextUtils.isEmpty(physicalCardNum)) {
                            // Without clubsmart migration only the physical number decides, so a
                            // saved physical number opens its detail screen even when no club
                            // number exists.
                            PhysicalCardDetailActivity.start(
                                owner,
                                physicalCardNum
                            )
                        } else {
                            owner.startActivity(Intent(owner, ProfileCardFlowActivity::class.java))
                        }
                    }

                    "singapore", "malaysia" -> {
                        // Singapore and Malaysia go by the club number alone. A saved number opens
                        // LoyaltyCardActivity with PROFILE_CLUB_FLOW; an empty one starts
                        // onboarding as PROFILE_PARTNER.
                        if (!TextUtils.isEmpty(clubCardNum)) {
                            val pce: PhysicalCardEnum = PhysicalCardEnum.PROFILE_CLUB_FLOW
                            val showClubCardIntent = Intent(
                                owner,
                                LoyaltyCardActivity::class.java
                            )
                            showClubCardIntent.putExtra(null, pce)
                            owner.startActivity(showClubCardIntent)
                        } else {
                            UnifiedOnBoardingActivity.start(owner, PartnerEnum.PROFILE_PARTNER)
                        }
                    }

                    else -> {}
                }
            }
            // Returning here stops the error path below from also running after a successful
            // reply.
            return
        }
        // Any reply body other than CustomerDetailsResponse, including a null body, counts as a
        // failure and is passed to handleApiError with the flag false.
        BaseActivity.progressBarComesInVisible(owner.binding.progressLayout.root as FrameLayout, true)
        owner.handleApiError(res, false)
    }
}
