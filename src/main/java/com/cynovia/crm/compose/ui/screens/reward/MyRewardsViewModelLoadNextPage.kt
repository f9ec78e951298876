/*
 * Loads the next page of badges and appends it to the view model's offers buffer, moving
 * uiStateFlow from Loading to either a success holding the whole buffer or an error. A badge is
 * kept only if filterMap holds its meta id and its group is not GV_Badges. Each kept badge gets
 * meta fields, plus progress and target values from filterChips. The page counter is rolled back
 * on any exception, so the same page can be requested again.
 */
package com.cynovia.crm.compose.ui.screens.reward

import api.ErrorResult
import api.Loading
import api.SuccessResult

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.common.model.badges.BadgeMeta
import com.cynovia.crm.common.model.badges.BadgesData
import com.cynovia.crm.common.model.badges.BadgesResponse
import com.cynovia.crm.common.model.badges.TargetGroup

import java.util.ArrayList

import retrofit2.Response

/** Fetches the next page of badges and appends to the offers buffer. */
internal class MyRewardsViewModelLoadNextPage(
    private val viewModel: MyRewardsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.uiStateFlow.value = Loading
        // Saved so the catch block can roll the counter back.
        val previousPage = viewModel.currentPage
        try {
            // Incremented before the call because the new value is sent as the offset.
            viewModel.currentPage++

            // Fetch data from the badges API
            val result = viewModel.badgesHelper.getBadges(
                customerId = AppPreferences.getCustomer().userId!!,
                offset = viewModel.currentPage,
                limit = 10
            )

            /* ------------------------------------------------------------------ */
            /* 1. network call                                                    */
            /* ------------------------------------------------------------------ */
            val success = when (result) {
                is SuccessResult<*> -> result
                else -> throw Exception("Network response unsuccessful")
            }

            /* ------------------------------------------------------------------ */
            /* 2. unwrap API payload                                              */
            /* ------------------------------------------------------------------ */
            val response = success.data as Response<BadgesResponse>
            // A null body or null data both end in the catch block as errors.
            val apiData: BadgesData =
                response.body()?.data ?: throw Exception("Network response unsuccessful")

            val items = apiData.badges ?: throw Exception("Network response unsuccessful")

            // Once the payload parses, the server's page numbers replace the locally advanced
            // counter.
            viewModel.currentPage = apiData.getCurrentPage()
            viewModel.totalPageCount = apiData.getTotalPages()

            /* ------------------------------------------------------------------ */
            /* 3. merge with target-group & meta information                      */
            /* ------------------------------------------------------------------ */
            val list: MutableList<Badge?> = ArrayList()
            for (offer: Badge? in items) {
                // A null filterMap skips every badge, so nothing is added for this page.
                if (!(viewModel.filterMap?.containsKey(offer?.badgeMetaId) ?: false)) {
                    continue
                }
                if (offer?.badgeGroupName != "GV_Badges") {
                    list.add(offer)
                }
            }

            val converted2: MutableList<Badge?> = ArrayList(list.size)

            for (badge in list) {
                // Every badge here already has a key in filterMap, but the stored value may still
                // be null, in which case custom fields are left unset.
                val meta = if (viewModel.filterMap != null) viewModel.filterMap?.get(badge?.badgeMetaId) as BadgeMeta? else null
                if (meta != null && badge != null) {
                    badge.setCustomFields(meta)
                }
                // A badge with no matching target group gets defaults, e.g. progress 0, an empty
                // expiry and target values of "0".
                val group = viewModel.filterChips.get(badge?.targetGroupId) as TargetGroup?
                badge?.progress = group?.getProgress() ?: 0
                badge?.milestoneExpiry = group?.getExpiry() ?: ""
                badge?.targetValue = group?.getTargetValue() ?: "0"
                badge?.targetAchievedValue = group?.getTargetAchievedValue() ?: "0"
                converted2.add(badge)
            }

            /* ------------------------------------------------------------------ */
            /* 4. update local cache & expose list                                */
            /* ------------------------------------------------------------------ */
            viewModel.offersBuffer.addAll(converted2)
            // toList gives observers a snapshot of every page loaded so far rather than the
            // mutable buffer.
            viewModel.uiStateFlow.value = SuccessResult(viewModel.offersBuffer.toList())
        } catch (e: Exception) {
            viewModel.currentPage = previousPage
            // An exception with no message shows the fallback text instead.
            viewModel.uiStateFlow.value = ErrorResult(e.message ?: "No more pages available")
        }
    }
}
