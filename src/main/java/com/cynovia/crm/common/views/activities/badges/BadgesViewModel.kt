package com.cynovia.crm.common.views.activities.badges

import androidx.lifecycle.viewModelScope
import api.ApiResult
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

/**
 * Holds one badges screen's lists and paging, split into the main catalogue, active (earned and
 * live), expired, and a single badge detail. Each list has its own StateFlow, backing list and
 * page cursor.
 */
class BadgesViewModel : BaseViewModel() {
    /**
     * Read from preferences on every access, so each request uses the customer stored at that
     * moment.
     */
    private val userId: String
        get() = AppPreferences.getCustomer().userId

    private val repository = BadgesRepository()

    // State for badges with their target progress
    private val _badgesState = MutableStateFlow<ApiResult<List<Badge?>>>(ApiResult.Idle)
    val badgesState: StateFlow<ApiResult<List<Badge?>>> = _badgesState.asStateFlow()
    /**
     * Filled by getBadgesAndTargets and getUnearnedBadgeDetails. loadNextPage reuses it, so later
     * pages take progress from the last target fetch.
     */
    private var targetGroups: Map<Int?, TargetGroup?> = mapOf()
    private val badges = mutableListOf<Badge?>()
    private var badgesPage = 0
    private var badgesTotalPages = 1

    // State for active badges
    private val _activeState = MutableStateFlow<ApiResult<List<Badge?>>>(ApiResult.Idle)
    val activeStateFlow: StateFlow<ApiResult<List<Badge?>>> = _activeState.asStateFlow()
    private val activeBadges = mutableListOf<Badge?>()
    private var activePage = 0
    var activeTotalPages = 1

    // State for expired badges
    private val _expiredState = MutableStateFlow<ApiResult<List<Badge?>>>(ApiResult.Idle)
    val expiredStateFlow: StateFlow<ApiResult<List<Badge?>>> = _expiredState.asStateFlow()
    val expiredBadges = mutableListOf<Badge?>()
    private var expiredPage = 0
    private var expiredTotalPages = 1

    // State for badge details
    private val _detailsState = MutableStateFlow<ApiResult<Badge?>>(ApiResult.Idle)
    val detailsStateFlow: StateFlow<ApiResult<Badge?>> = _detailsState.asStateFlow()

    /**
     * Stays null until getBadgesAndTargets succeeds. While null, loadNextPage keeps no badges,
     * because containsKey(...) == true is false.
     */
    private var badgeMetas: Map<String?, BadgeMeta?>? = null

    fun getActiveBadges() {
        viewModelScope.launch {
            // Idle, not Loading, marks the first load. It also blocks loadNextActivePage until
            // this request finishes.
            _activeState.value = ApiResult.Idle
            val activeBadgesJob = async {
                repository.getActiveBadges(userId, "EARNED", "LIVE", activePage, 10)
            }

            try {
                val activeBadgesResult = activeBadgesJob.await()

                if (activeBadgesResult is ApiResult.Success) {
                    val activeBadgesResponse = activeBadgesResult.response.body()
                    val newActiveBadges =
                        activeBadgesResponse?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    // The server's page numbers drive paging. loadNextActivePage asks for
                    // currentPage + 1 and stops once currentPage reaches totalPages.
                    activePage = activeBadgesResponse.data.currentPage
                    activeTotalPages = activeBadgesResponse.data.totalPages
                    // The filter also sets progress to 100 on every earned badge, including ones
                    // it then drops. "GV_Badges" badges are never listed.
                    val filteredActiveBadges = newActiveBadges.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }

                    // A fresh load replaces the list. Only the loadNext* methods append.
                    activeBadges.clear()
                    activeBadges.addAll(filteredActiveBadges)
                    // Emits a copy, so collectors never see later additions to the backing list.
                    _activeState.value = ApiResult.Success(
                        activeBadges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _activeState.value = ApiResult.Error(e.message ?: "An exception occurred")
            }
        }
    }

    fun getExpiredBadges() {
        viewModelScope.launch {
            _expiredState.value = ApiResult.Idle
            val expiredBadgesJob = async {
                repository.getEarnedBadges(userId, expiredPage)
            }

            try {
                val expiredBadgesResult = expiredBadgesJob.await()

                if (expiredBadgesResult is ApiResult.Success) {
                    val expiredBadgesResponse = expiredBadgesResult.response.body()
                    val newExpiredBadges =
                        expiredBadgesResponse?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    expiredPage = expiredBadgesResponse.data.currentPage
                    expiredTotalPages = expiredBadgesResponse.data.totalPages
                    val filteredExpiredBadges = newExpiredBadges.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }
                    expiredBadges.clear()
                    expiredBadges.addAll(filteredExpiredBadges)
                    _expiredState.value =
                        ApiResult.Success(
                            expiredBadges.toList()
                        )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _expiredState.value = ApiResult.Error(e.message ?: "An exception occurred")
            }
        }
    }

    /**
     * isActive comes from the caller, not from the response. It decides whether the badge is shown
     * as live or as "EXPIRED".
     */
    fun getEarnedBadgeDetails(badgeId: String, isActive: Boolean) {
        viewModelScope.launch {
            _detailsState.value = ApiResult.Idle

            try {
                val badgeDetail =
                    repository.getBadgeDetails(badgeId, userId)

                if (badgeDetail is ApiResult.Success) {
                    val badgeInfo =
                        badgeDetail.response.body()?.data
                            ?: throw Exception("Network response unsuccessful")
                    badgeInfo.apply {
                        progress = 100
                        this.isActive = isActive

                        // Active badges get a null status, and all others are marked "EXPIRED".
                        badgeStatus = if (isActive) null
                        else "EXPIRED"
                    }

                    _detailsState.value = ApiResult.Success(badgeInfo)
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _detailsState.value = ApiResult.Error(e.message ?: "An exception occurred")
            }
        }
    }

    fun getBadgesAndTargets() {
        viewModelScope.launch {
            _badgesState.value = ApiResult.Idle
            // The three requests run in parallel. All three must succeed, or the whole load
            // becomes an Error.
            val deferredBadges = async {
                repository.getBadges(userId, badgesPage, 10)
            }
            val deferredCustomBadges = async {
                repository.getCmsBadges()
            }
            val deferredTargets = async {
                repository.getBadgeTarget(userId)
            }
            try {
                val badgesResult = deferredBadges.await()
                val customBadgesResult = deferredCustomBadges.await()
                val targetsResult = deferredTargets.await()

                if (badgesResult is ApiResult.Success && customBadgesResult is ApiResult.Success && targetsResult is ApiResult.Success) {
                    val badgesResponse = badgesResult.response.body()
                    val customBadgesResponse = customBadgesResult.response.body()
                    val targetsResponse = targetsResult.response.body()

                    // Missing target data is allowed and leaves every badge at progress 0. Missing
                    // badges or CMS metadata fail the load.
                    targetGroups = targetsResponse?.data?.targetGroups?.associateBy { it?.id }
                        ?: emptyMap()
                    val fetchedBadges =
                        badgesResponse?.data?.badges ?: throw Exception("Network response unsuccessful")
                    val listOfCustomBadges =
                        customBadgesResponse?.data?.get(0)?.badgesMeta
                            ?: throw Exception("Network response unsuccessful")
                    badgeMetas = listOfCustomBadges.associateBy { it?.badgeId }
                    badgesPage = badgesResponse.data.currentPage
                    badgesTotalPages = badgesResponse.data.totalPages

                    // A badge is listed only if the CMS has metadata for its badgeMetaId, so
                    // unknown badges are dropped.
                    val filteredBadges =
                        fetchedBadges.filter { badgeMetas?.containsKey(it?.badgeMetaId) == true }
                            .filter { it?.badgeGroupName != "GV_Badges" }
                            .map { badge ->
                                badgeMetas?.get(badge?.badgeMetaId)?.let {
                                    badge?.customFields = it
                                }
                                // This is plain let, not ?.let, so it also runs when no target
                                // group matches. The badge is then reset to progress 0, expiry "",
                                // and target values "0".
                                targetGroups[badge?.targetGroupId].let {
                                    badge?.progress = it?.progress ?: 0
                                    badge?.milestoneExpiry = it?.expiry ?: ""
                                    badge?.targetValue = it?.targetValue ?: "0"
                                    badge?.targetAchievedValue = it?.targetAchievedValue ?: "0"
                                }
                                badge
                            }

                    badges.clear()
                    badges.addAll(filteredBadges)

                    _badgesState.value = ApiResult.Success(
                        badges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _badgesState.value = ApiResult.Error(e.message ?: "An exception occurred")
            }
        }
    }

    /**
     * Details are fetched without a user id. Progress comes from this user's targets, fetched
     * alongside.
     */
    fun getUnearnedBadgeDetails(badgeId: String) {
        viewModelScope.launch {
            _detailsState.value = ApiResult.Idle
            val badgeDetailJob = async {
                repository.getBadgeDetails(badgeId, null)
            }
            val badgeTargetJob = async {
                repository.getBadgeTarget(userId)
            }

            try {
                val badgeDetail = badgeDetailJob.await()
                val targetDetail = badgeTargetJob.await()

                if (badgeDetail is ApiResult.Success && targetDetail is ApiResult.Success) {
                    val badgeDetailResponse = badgeDetail.response.body()
                    val targetResponse = targetDetail.response.body()
                    // This overwrites the shared targetGroups map, which the next catalogue page
                    // will also use.
                    targetGroups = targetResponse?.data?.targetGroups?.associateBy { it?.id }
                        ?: emptyMap()
                    val badgeInfo =
                        badgeDetailResponse?.data
                            ?: throw Exception("Network response unsuccessful")
                    badgeInfo.apply {
                        // Unmatched or missing target groups fall back to the same defaults as the
                        // catalogue list.
                        progress = targetGroups[targetGroupId]?.progress ?: 0
                        milestoneExpiry = targetGroups[targetGroupId]?.expiry ?: ""
                        targetValue = targetGroups[targetGroupId]?.targetValue ?: "0"
                        targetAchievedValue = targetGroups[targetGroupId]?.targetAchievedValue ?: "0"
                    }

                    _detailsState.value = ApiResult.Success(badgeInfo)
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _detailsState.value = ApiResult.Error(e.message ?: "An exception occurred")
            }
        }
    }

    /**
     * Appends the next page of active badges. It does nothing before the first load has finished,
     * while a page is loading, or once the last page has been reached.
     */
    fun loadNextActivePage() {
        val currentState = _activeState.value
        // An Error state passes this check, so a failed page can be requested again.
        if (currentState is ApiResult.Idle || currentState is ApiResult.Loading || activePage >= activeTotalPages) {
            return
        }

        viewModelScope.launch {
            _activeState.value = ApiResult.Loading

            try {
                // The page is advanced before the request. The server's currentPage then replaces
                // it, falling back to 0 if that field is missing.
                activePage++
                val newBadges = repository.getActiveBadges(userId, "EARNED", "LIVE", activePage, 10)

                if (newBadges is ApiResult.Success) {
                    val newActiveBadges =
                        newBadges.response.body()?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    activePage = newBadges.response.body()?.data?.currentPage ?: 0
                    // If totalPages is missing it falls back to 1. Paging then stops as soon as
                    // currentPage is at least 1.
                    activeTotalPages = newBadges.response.body()?.data?.totalPages ?: 1

                    val filteredActiveBadges = newActiveBadges.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }

                    activeBadges.addAll(filteredActiveBadges)

                    _activeState.value = ApiResult.Success(
                        activeBadges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _activeState.value = ApiResult.Error(e.message ?: "No more pages available")
            }
        }
    }

    /**
     * Same paging rules as loadNextActivePage, but for the expired list.
     */
    fun loadNextExpiredPage() {
        val currentState = _expiredState.value
        if (currentState is ApiResult.Idle || currentState is ApiResult.Loading || expiredPage >= expiredTotalPages) {
            return
        }

        viewModelScope.launch {
            _expiredState.value = ApiResult.Loading

            try {
                // Advanced before the request. The server's currentPage then overwrites it.
                expiredPage++
                val newExpiredBadges =
                    repository.getEarnedBadges(userId, expiredPage)

                if (newExpiredBadges is ApiResult.Success) {
                    val newExpiredBadgesList =
                        newExpiredBadges.response.body()?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    expiredPage = newExpiredBadges.response.body()?.data?.currentPage ?: 0
                    expiredTotalPages = newExpiredBadges.response.body()?.data?.totalPages ?: 1

                    val filteredExpiredBadges = newExpiredBadgesList.filter { badge ->
                        badge?.progress = 100
                        badge?.badgeGroupName != "GV_Badges"
                    }

                    expiredBadges.addAll(filteredExpiredBadges)

                    _expiredState.value = ApiResult.Success(
                        expiredBadges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _expiredState.value = ApiResult.Error(e.message ?: "No more pages available")
            }
        }
    }

    /**
     * Same paging rules as loadNextActivePage. It relies on badgeMetas and targetGroups from an
     * earlier getBadgesAndTargets, and does not fetch them again.
     */
    fun loadNextPage() {
        val currentState = _badgesState.value
        if (currentState is ApiResult.Idle || currentState is ApiResult.Loading || badgesPage >= badgesTotalPages) {
            return
        }

        viewModelScope.launch {
            _badgesState.value = ApiResult.Loading
            try {
                badgesPage++
                val newBadges = repository.getBadges(userId, badgesPage, 10)
                if (newBadges is ApiResult.Success) {
                    val newBadgesList =
                        newBadges.response.body()?.data?.badges
                            ?: throw Exception("Network response unsuccessful")
                    badgesPage = newBadges.response.body()?.data?.currentPage ?: 0
                    badgesTotalPages = newBadges.response.body()?.data?.totalPages ?: 1

                    val filteredBadges = newBadgesList.filter {
                        // This applies the same two filters as getBadgesAndTargets, in one pass.
                        badgeMetas?.containsKey(it?.badgeMetaId) == true && it?.badgeGroupName != "GV_Badges"
                    }.map { badge ->
                        badgeMetas?.get(badge?.badgeMetaId)?.let { badge?.customFields = it }
                        // Plain let again, so badges with no target group get the defaults.
                        targetGroups[badge?.targetGroupId].let {
                            badge?.progress = it?.progress ?: 0
                            badge?.milestoneExpiry = it?.expiry ?: ""
                            badge?.targetValue = it?.targetValue ?: "0"
                            badge?.targetAchievedValue = it?.targetAchievedValue ?: "0"
                        }
                        badge
                    }

                    badges.addAll(filteredBadges)

                    _badgesState.value = ApiResult.Success(
                        badges.toList()
                    )
                } else throw Exception("Network response unsuccessful")
            } catch (e: Exception) {
                _badgesState.value = ApiResult.Error(e.message ?: "No more pages available")
            }
        }
    }
}
