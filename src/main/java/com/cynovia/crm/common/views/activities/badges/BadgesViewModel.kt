/*
 * Loads badge data for the current user through BadgesRepository and publishes each kind as an
 * ApiResult in its own StateFlow: general badges merged with CMS metadata and target progress,
 * active badges, expired badges, and one badge's details. Each list keeps a mutable backing list
 * plus a current page and total page count. A get… call clears its list and loads page 0 while the
 * state is Idle, and the matching loadNext… call appends the next page while the state is Loading.
 * getBadgesAndTargets stores the metadata map and target groups that loadNextPage reuses for later
 * pages, and getUnearnedBadgeDetails overwrites those same target groups. Failures, including
 * missing response bodies, end as an ErrorResult carrying the exception message.
 */
package com.cynovia.crm.common.views.activities.badges

import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.ErrorResult
import api.Idle
import api.Loading
import api.SuccessResult
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.common.model.badges.BadgeMeta
import com.cynovia.crm.common.model.badges.TargetGroup
import com.cynovia.crm.common.view_models.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BadgesViewModel : BaseViewModel() {
    /**
     * Read from AppPreferences on every access, never cached; the !! throws when the stored
     * customer has no userId, and every read happens inside a coroutine launched on
     * viewModelScope.
     */
    private val userId: String
        get() = AppPreferences.getCustomer().userId!!

    private val badgesRepository = BadgesRepository()

    // State for badges with their target progress
    private val _badgesState = MutableStateFlow<ApiResult<List<Badge?>>>(Idle)
    val badgesState: StateFlow<ApiResult<List<Badge?>>> = _badgesState.asStateFlow()
    /**
     * Target groups keyed by their id and replaced wholesale by getBadgesAndTargets and
     * getUnearnedBadgeDetails; loadNextPage reads whichever map was stored last.
     */
    private var targetGroups: Map<Int?, TargetGroup?> = mapOf()
    private val badges = mutableListOf<Badge?>()
    /**
     * Overwritten with the server's currentPage and totalPages after each successful response;
     * loadNextPage stops once badgesPage is no lower than badgesTotalPages, e.g. 2 of 2.
     */
    private var badgesPage = 0
    private var badgesTotalPages = 1

    // State for active badges
    private val _activeState = MutableStateFlow<ApiResult<List<Badge?>>>(Idle)
    val activeStateFlow: StateFlow<ApiResult<List<Badge?>>> = _activeState.asStateFlow()
    private val activeBadges = mutableListOf<Badge?>()
    private var activePage = 0
    var activeTotalPages = 1

    // State for expired badges
    private val _expiredState = MutableStateFlow<ApiResult<List<Badge?>>>(Idle)
    val expiredStateFlow: StateFlow<ApiResult<List<Badge?>>> = _expiredState.asStateFlow()
    val expiredBadges = mutableListOf<Badge?>()
    private var expiredPage = 0
    private var expiredTotalPages = 1

    // State for badge details
    val detailsState = MutableStateFlow<ApiResult<Badge?>>(Idle)
    val detailsStateFlow: StateFlow<ApiResult<Badge?>> = detailsState.asStateFlow()

    /**
     * Metadata from the first CMS entry, keyed by badgeId. It stays null until getBadgesAndTargets
     * succeeds, and while it is null the filter in loadNextPage keeps no badge, because null ==
     * true is false.
     */
    private var badgeMetas: Map<String?, BadgeMeta?>? = null

    fun getActiveBadges() {
        viewModelScope.launch {
            // Idle marks a full reload in progress; loadNextActivePage treats it as busy and will
            // not page until this load finishes.
            _activeState.value = Idle
            val activeBadgesJob = async {
                // Requests page 0 with a page size of 10, passing the status arguments EARNED and
                // LIVE.
                badgesRepository.getActiveBadges(userId, "EARNED", "LIVE", 0, 10)
            }

            try {
                val activeBadgesResult = activeBadgesJob.await()

                if (activeBadgesResult is SuccessResult) {
                    val activeBadgesResponse = activeBadgesResult.data.body()
                    val newActiveBadges =
                        activeBadgesResponse?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    activePage = activeBadgesResponse.data.getCurrentPage()
                    activeTotalPages = activeBadgesResponse.data.getTotalPages()
                    // The predicate also sets progress to 100 on every badge it sees, including
                    // the ones it drops; only badges whose group name is not GV_Badges are kept.
                    val filteredActiveBadges = newActiveBadges.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }

                    // Clearing first makes this a reload: pages appended earlier by
                    // loadNextActivePage are discarded.
                    activeBadges.clear()
                    activeBadges.addAll(filteredActiveBadges)
                    // toList publishes a copy, so later addAll calls on the backing list do not
                    // change a list that collectors already hold.
                    _activeState.value = SuccessResult(
                        activeBadges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _activeState.value = ErrorResult(e.message ?: "An exception occurred")
            }
        }
    }

    fun getExpiredBadges() {
        viewModelScope.launch {
            _expiredState.value = Idle
            val expiredBadgesJob = async {
                // Loads page 0 of the repository's earned badges, which this class publishes as
                // the expired list; no page size is passed.
                badgesRepository.getEarnedBadges(userId, 0)
            }

            try {
                val expiredBadgesResult = expiredBadgesJob.await()

                if (expiredBadgesResult is SuccessResult) {
                    val expiredBadgesResponse = expiredBadgesResult.data.body()
                    val newExpiredBadges =
                        expiredBadgesResponse?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    expiredPage = expiredBadgesResponse.data.getCurrentPage()
                    expiredTotalPages = expiredBadgesResponse.data.getTotalPages()
                    // Same rule as the active list: progress is forced to 100 on each badge, and
                    // GV_Badges entries are dropped.
                    val filteredExpiredBadges = newExpiredBadges.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }
                    expiredBadges.clear()
                    expiredBadges.addAll(filteredExpiredBadges)
                    _expiredState.value =
                        SuccessResult(
                            expiredBadges.toList()
                        )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _expiredState.value = ErrorResult(e.message ?: "An exception occurred")
            }
        }
    }

    /**
     * The fetched detail is marked complete, and its status follows the caller's flag. For
     * example, isActive false gives active false and badgeStatus "EXPIRED", while true gives
     * badgeStatus null.
     */
    fun getEarnedBadgeDetails(badgeId: String, isActive: Boolean) {
        viewModelScope.launch {
            // detailsState is also written by getUnearnedBadgeDetails, so if both run at once, the
            // one that finishes last decides what collectors see.
            detailsState.value = Idle

            try {
                val badgeDetail =
                    badgesRepository.getBadgeDetails(badgeId, userId)

                if (badgeDetail is SuccessResult) {
                    val badgeInfo =
                        badgeDetail.data.body()?.data
                            ?: throw Exception("Network response unsuccessful")
                    badgeInfo.apply {
                        progress = 100
                        active = isActive

                        badgeStatus = if (isActive) null
                        else "EXPIRED"
                    }

                    detailsState.value = SuccessResult(badgeInfo)
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                detailsState.value = ErrorResult(e.message ?: "An exception occurred")
            }
        }
    }

    fun getBadgesAndTargets() {
        viewModelScope.launch {
            _badgesState.value = Idle
            // All three requests are started before any is awaited, and all three must return
            // SuccessResult or the whole load fails.
            val deferredBadges = async {
                badgesRepository.getBadges(userId, 0, 10)
            }
            val deferredCustomBadges = async {
                badgesRepository.getCmsBadges()
            }
            val deferredTargets = async {
                badgesRepository.getBadgeTarget(userId)
            }
            try {
                val badgesResult = deferredBadges.await()
                val customBadgesResult = deferredCustomBadges.await()
                val targetsResult = deferredTargets.await()

                // A single non-success result throws, even if the other two succeeded. The backing
                // list, page counters and badgeMetas then stay as they were, and only the state
                // becomes ErrorResult.
                if (badgesResult is SuccessResult && customBadgesResult is SuccessResult && targetsResult is SuccessResult) {
                    val badgesResponse = badgesResult.data.body()
                    val customBadgesResponse = customBadgesResult.data.body()
                    val targetsResponse = targetsResult.data.body()

                    // Stored before the badge and CMS checks below, so a throw from those checks
                    // still leaves these new target groups in place.
                    targetGroups = targetsResponse?.data?.targetGroups?.associateBy { it?.id }
                        ?: emptyMap()
                    val fetchedBadges =
                        badgesResponse?.data?.badges ?: throw Exception("Network response unsuccessful")
                    val listOfCustomBadges =
                        customBadgesResponse?.data?.get(0)?.badgesMeta
                            ?: throw Exception("Network response unsuccessful")
                    badgeMetas = listOfCustomBadges.associateBy { it?.badgeId }
                    badgesPage = badgesResponse.data.getCurrentPage()
                    badgesTotalPages = badgesResponse.data.getTotalPages()

                    // A badge is kept only when its badgeMetaId has CMS metadata and its group is
                    // not GV_Badges. Kept badges are modified in place by setCustomFields and the
                    // target values.
                    val filteredBadges =
                        fetchedBadges.filter { badgeMetas?.containsKey(it?.badgeMetaId) == true }
                            .filter { it?.badgeGroupName != "GV_Badges" }
                            .map { badge ->
                                badgeMetas?.get(badge?.badgeMetaId)?.let {
                                    badge?.setCustomFields(it)
                                }
                                // let is called without a safe call, so the block also runs when
                                // no group matches. For example, targetGroupId 7 with no group 7
                                // in the map gives progress 0, milestoneExpiry "", targetValue "0"
                                // and targetAchievedValue "0".
                                targetGroups[badge?.targetGroupId].let {
                                    badge?.progress = it?.getProgress() ?: 0
                                    badge?.milestoneExpiry = it?.getExpiry() ?: ""
                                    badge?.targetValue = it?.getTargetValue() ?: "0"
                                    badge?.targetAchievedValue = it?.getTargetAchievedValue() ?: "0"
                                }
                                badge
                            }

                    // Replaces any pages that loadNextPage appended earlier.
                    badges.clear()
                    badges.addAll(filteredBadges)

                    _badgesState.value = SuccessResult(
                        badges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _badgesState.value = ErrorResult(e.message ?: "An exception occurred")
            }
        }
    }

    fun getUnearnedBadgeDetails(badgeId: String) {
        viewModelScope.launch {
            detailsState.value = Idle
            // The badge detail is requested with a null user id alongside a fresh target fetch,
            // and both must succeed.
            val badgeDetailJob = async {
                badgesRepository.getBadgeDetails(badgeId, null)
            }
            val badgeTargetJob = async {
                badgesRepository.getBadgeTarget(userId)
            }

            try {
                val badgeDetail = badgeDetailJob.await()
                val targetDetail = badgeTargetJob.await()

                if (badgeDetail is SuccessResult && targetDetail is SuccessResult) {
                    val badgeDetailResponse = badgeDetail.data.body()
                    val targetResponse = targetDetail.data.body()
                    // Overwrites the shared targetGroups map, which loadNextPage later uses for
                    // the main list.
                    targetGroups = targetResponse?.data?.targetGroups?.associateBy { it?.id }
                        ?: emptyMap()
                    val badgeInfo =
                        badgeDetailResponse?.data
                            ?: throw Exception("Network response unsuccessful")
                    badgeInfo.apply {
                        // Progress and target fields come from the badge's target group, falling
                        // back to 0, "" and "0" when that group is missing.
                        progress = targetGroups[targetGroupId]?.getProgress() ?: 0
                        milestoneExpiry = targetGroups[targetGroupId]?.getExpiry() ?: ""
                        targetValue = targetGroups[targetGroupId]?.getTargetValue() ?: "0"
                        targetAchievedValue = targetGroups[targetGroupId]?.getTargetAchievedValue() ?: "0"
                    }

                    detailsState.value = SuccessResult(badgeInfo)
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                detailsState.value = ErrorResult(e.message ?: "An exception occurred")
            }
        }
    }

    fun loadNextActivePage() {
        val currentState = _activeState.value
        // Returns while a first load (Idle) or another page (Loading) is running, and when no page
        // remains. For example, activePage 1 of activeTotalPages 2 goes on to request page 2,
        // while 2 of 2 returns. An ErrorResult state does not block a retry.
        if (currentState is Idle || currentState is Loading || activePage >= activeTotalPages) {
            return
        }

        viewModelScope.launch {
            // Unlike the Idle of a full reload, this keeps earlier items in the backing list;
            // collectors get the grown list once the page arrives.
            _activeState.value = Loading

            try {
                // Incremented before the request so the next page number is sent; the page number
                // reported by the server then replaces it.
                activePage++
                val newBadges = badgesRepository.getActiveBadges(userId, "EARNED", "LIVE", activePage, 10)

                if (newBadges is SuccessResult) {
                    val newActiveBadges =
                        newBadges.data.body()?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    activePage = newBadges.data.body()?.data?.getCurrentPage() ?: 0
                    activeTotalPages = newBadges.data.body()?.data?.getTotalPages() ?: 1

                    val filteredActiveBadges = newActiveBadges.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }

                    // Appended without clearing, so the list grows across pages.
                    activeBadges.addAll(filteredActiveBadges)

                    _activeState.value = SuccessResult(
                        activeBadges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                // The checks that throw come before activePage is reassigned from the response, so
                // this undoes the increment and the same page is requested on the next call. The
                // fallback text is used only when the exception has no message.
                activePage--
                _activeState.value = ErrorResult(e.message ?: "No more pages available")
            }
        }
    }

    fun loadNextExpiredPage() {
        val currentState = _expiredState.value
        if (currentState is Idle || currentState is Loading || expiredPage >= expiredTotalPages) {
            return
        }

        viewModelScope.launch {
            _expiredState.value = Loading

            try {
                // Same increment-then-request pattern as the active list, with no page size
                // argument.
                expiredPage++
                val newExpiredBadges =
                    badgesRepository.getEarnedBadges(userId, expiredPage)

                if (newExpiredBadges is SuccessResult) {
                    val newExpiredBadgesList =
                        newExpiredBadges.data.body()?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    expiredPage = newExpiredBadges.data.body()?.data?.getCurrentPage() ?: 0
                    expiredTotalPages = newExpiredBadges.data.body()?.data?.getTotalPages() ?: 1

                    val filteredExpiredBadges = newExpiredBadgesList.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }

                    expiredBadges.addAll(filteredExpiredBadges)

                    _expiredState.value = SuccessResult(
                        expiredBadges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                // Rolls back the increment so that a failed page is requested again on the next
                // call.
                expiredPage--
                _expiredState.value = ErrorResult(e.message ?: "No more pages available")
            }
        }
    }

    fun loadNextPage() {
        val currentState = _badgesState.value
        // Same guard as the other lists. This method fetches no CMS metadata or targets; it reuses
        // the stored badgeMetas and targetGroups.
        if (currentState is Idle || currentState is Loading || badgesPage >= badgesTotalPages) {
            return
        }

        viewModelScope.launch {
            _badgesState.value = Loading
            try {
                badgesPage++
                val newBadges = badgesRepository.getBadges(userId, badgesPage, 10)
                if (newBadges is SuccessResult) {
                    val newBadgesList =
                        newBadges.data.body()?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    badgesPage = newBadges.data.body()?.data?.getCurrentPage() ?: 0
                    badgesTotalPages = newBadges.data.body()?.data?.getTotalPages() ?: 1

                    val filteredBadges = newBadgesList.filter {
                        // Same conditions as the first load, combined into one predicate; while
                        // badgeMetas is still null, for example after a failed first load, no
                        // badge passes.
                        badgeMetas?.containsKey(it?.badgeMetaId) == true && it?.badgeGroupName != "GV_Badges"
                    }.map { badge ->
                        badgeMetas?.get(badge?.badgeMetaId)?.let { badge?.setCustomFields(it) }
                        // As in getBadgesAndTargets, a badge with no matching target group gets
                        // progress 0, an empty expiry and "0" target values.
                        targetGroups[badge?.targetGroupId].let {
                            badge?.progress = it?.getProgress() ?: 0
                            badge?.milestoneExpiry = it?.getExpiry() ?: ""
                            badge?.targetValue = it?.getTargetValue() ?: "0"
                            badge?.targetAchievedValue = it?.getTargetAchievedValue() ?: "0"
                        }
                        badge
                    }

                    badges.addAll(filteredBadges)

                    _badgesState.value = SuccessResult(
                        badges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                // Restores the page number so that the same page is requested on the next call.
                badgesPage--
                _badgesState.value = ErrorResult(e.message ?: "No more pages available")
            }
        }
    }
}
