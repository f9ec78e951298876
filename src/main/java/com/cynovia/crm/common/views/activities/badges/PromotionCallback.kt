/*
 * Turns the outcome of a promotions request into a badge-details load on BadgesViewModel. When a
 * response reports success, it first stores the available instances, single promotions and
 * milestones through AppPreferences. Server errors, failures, empty bodies and exceptions skip the
 * storing but still start the same load. The isEarned flag picks the earned load, which also gets
 * isActive, or the unearned one, which needs only badgeId.
 */
package com.cynovia.crm.common.views.activities.badges

import api.ApiObserver
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.promo.NewPromotionResponse
import crash.CrashReporter

class PromotionCallback(
    private val isEarned: Boolean,
    private val viewModel: BadgesViewModel,
    private val badgeId: String,
    private val isActive: Boolean
) : ApiObserver() {

    override fun onServerError(response: ApiResponse?) {
        if (isEarned) {
            viewModel.getEarnedBadgeDetails(badgeId, isActive)
        } else {
            viewModel.getUnearnedBadgeDetails(badgeId)
        }
    }

    override fun onSuccess(response: ApiResponse?) {
        try {
            // When the body is null, the details load starts without saving any promotions.
            if (response!!.responseBody != null) {
                // A body of any other type throws here and lands in the outer catch, which records
                // it and still loads the details.
                val promo = response.responseBody as NewPromotionResponse
                // Destructuring binds by position through component1 to component4, so these names
                // follow the response's declaration order, not its property names.
                val (success, data, milestones, singles) = promo
                // A null or false success flag skips saving but still falls through to the details
                // load below.
                if (success == true) {
                    try {
                        // If data is null this throws into the inner catch, so singles and
                        // milestones are not saved either, while the details load still runs.
                        data!!.availableInstances?.let {
                                instance -> AppPreferences
                            .savePromotions(instance, false)
                        }

                        singles?.let {
                                instance -> AppPreferences
                            .saveSinglePromos(instance, false)
                        }

                        milestones?.let {
                                instance -> AppPreferences
                            .savePromoMilestones(instance, false)
                        }
                    } catch (e: Exception) {
                        // Ignored
                    }
                }

                if (isEarned) {
                    viewModel.getEarnedBadgeDetails(badgeId, isActive)
                } else {
                    viewModel.getUnearnedBadgeDetails(badgeId)
                }
            } else if (isEarned) {
                viewModel.getEarnedBadgeDetails(badgeId, isActive)
            } else {
                viewModel.getUnearnedBadgeDetails(badgeId)
            }
        } catch (e: Exception) {
            CrashReporter.instance().record(e)
            response!!.error = e
            if (isEarned) {
                viewModel.getEarnedBadgeDetails(badgeId, isActive)
            } else {
                viewModel.getUnearnedBadgeDetails(badgeId)
            }
        }
    }

    override fun onFailure(response: ApiResponse?) {
        if (isEarned) {
            viewModel.getEarnedBadgeDetails(badgeId, isActive)
        } else {
            viewModel.getUnearnedBadgeDetails(badgeId)
        }
    }
}
