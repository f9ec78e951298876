/*
 * Loads badges, CMS badge metadata and badge targets at the same time and merges them into the
 * badge list the view model shows. invoke sets uiStateFlow to Idle, starts the three fetches
 * inside one coroutineScope, waits for all of them and needs each to be a SuccessResult. It then
 * stores filterChips, filterMap and the page numbers on the view model, enriches each kept badge
 * from its metadata and its target group, refills offersBuffer and publishes a SuccessResult. Any
 * exception on the way ends as an ErrorResult carrying its message.
 */
package com.cynovia.crm.compose.ui.screens.reward

import api.ApiResult
import api.ErrorResult
import api.Idle
import api.SuccessResult
import com.cynovia.crm.common.model.badges.BadgeTargetResponse
import com.cynovia.crm.common.model.badges.BadgesCMSResponse
import com.cynovia.crm.common.model.badges.BadgesResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

class MyRewardsViewModelGetBadgesAndTargets1(var viewModel: MyRewardsViewModel) {

    suspend operator fun invoke() {
        try {
            viewModel.uiStateFlow.value = Idle
            // coroutineScope returns only after all three async children finish; if one throws,
            // the others are cancelled and the exception reaches the catch below.
            coroutineScope {
                // Fire all requests concurrently
                val badgesDeferred = async { fetchBadges(viewModel) }
                val cmsBadgesDeferred = async { fetchCmsBadges(viewModel) }
                val badgeTargetsDeferred = async { fetchBadgeTargets(viewModel) }

                // Retrieve results
                val badgesResult = badgesDeferred.await()
                val cmsBadgesResult = cmsBadgesDeferred.await()
                val badgeTargetsResult = badgeTargetsDeferred.await()
                // Fail unless all three requests succeeded
                if (badgesResult !is SuccessResult || cmsBadgesResult !is SuccessResult || badgeTargetsResult !is SuccessResult) {
                    throw Exception("Network response unsuccessful")
                }

                // Process the responses
                val badgesResults = (badgesResult.data as Response<*>).body() as BadgesResponse?
                val cmsBadgesResults = (cmsBadgesResult.data as Response<*>).body() as BadgesCMSResponse?
                val badgeTargetResults = (badgeTargetsResult.data as Response<*>).body() as BadgeTargetResponse?

                viewModel.filterChips =
                    badgeTargetResults?.data?.targetGroups?.associateBy { it?.id } ?: emptyMap()

                val badges = badgesResults?.data?.badges ?: throw Exception("Network response unsuccessful")
                // Only the first CMS entry's badgesMeta is read; an empty data list makes get(0)
                // throw, which also ends in an ErrorResult.
                val cmsBadges =
                    cmsBadgesResults?.data?.get(0)?.badgesMeta ?: throw Exception("Network response unsuccessful")
                // Keyed by badgeId; when ids repeat, the last entry wins.
                viewModel.filterMap = cmsBadges.associateBy { it?.badgeId }
                // The !! here cannot fail, since badges above was read from badgesResults.data.
                viewModel.currentPage = badgesResults!!.data!!.getCurrentPage()
                viewModel.totalPageCount = badgesResults.data!!.getTotalPages()


                // A badge is kept only if its badgeMetaId matches a metadata badgeId and its group
                // is not GV_Badges; for example, metaId 7 survives only when some meta entry has
                // badgeId 7.
                val filteredAndMappedBadges =
                    badges.filter { viewModel.filterMap?.containsKey(it?.badgeMetaId)==true && it?.badgeGroupName != "GV_Badges" }
                        .map { badge ->
                            badge
                                ?.apply {
                                    viewModel.filterMap?.get(this.badgeMetaId)?.let { setCustomFields(it) }
                                    // A badge whose targetGroupId has no chip gets progress 0, an
                                    // empty expiry and "0" for both target values.
                                    progress =
                                        viewModel.filterChips[this.targetGroupId]?.getProgress() ?: 0
                                    milestoneExpiry =
                                        viewModel.filterChips[this.targetGroupId]?.getExpiry() ?: ""
                                    targetValue =
                                        viewModel.filterChips[this.targetGroupId]?.getTargetValue()
                                            ?: "0"
                                    targetAchievedValue =
                                        viewModel.filterChips[this.targetGroupId]?.getTargetAchievedValue()
                                            ?: "0"
                                }
                        }

                // Clearing first makes each call replace the previous list, and toList below hands
                // the state a separate copy of the buffer.
                viewModel.offersBuffer.apply {
                    clear()
                    addAll(filteredAndMappedBadges)
                }
                viewModel.uiStateFlow.value =
                    SuccessResult(viewModel.offersBuffer.toList())
            }
        } catch (e: Exception) {
            viewModel.uiStateFlow.value =
                ErrorResult(e.message ?: "An exception occurred")
        }
    }

    private suspend fun fetchBadges(viewModel: MyRewardsViewModel): ApiResult<*> {
        // Call badgesCall() and return its result
        return BadgesDeferredAction(viewModel)()
    }

    private suspend fun fetchCmsBadges(viewModel: MyRewardsViewModel): ApiResult<*> {
        // Call cmsBadgesCall() and return its result
        return CmsBadgesDeferredAction(viewModel)()

    }

    private suspend fun fetchBadgeTargets(viewModel: MyRewardsViewModel): ApiResult<*> {
        // Call badgeTargetsCall() and return its result
        return TargetDeferredAction(viewModel)()

    }
}
