package com.cynovia.crm.compose.ui.screens.reward

import androidx.lifecycle.viewModelScope
import api.Idle
import api.Loading
import api.UiState
import com.cynovia.crm.common.helper.CachedPromotions
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.model.response.CatalogueFilterModel
import com.cynovia.crm.common.model.response.CatalogueType
import com.cynovia.crm.common.model.response.OffersFilter
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.common.model.badges.BadgeMeta
import com.cynovia.crm.common.model.badges.TargetGroup
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.view_models.BaseViewModel
import com.cynovia.crm.common.views.activities.badges.BadgesRepository
import com.cynovia.crm.compose.ui.enums.Tabs
import config.CountryUtils
import model.CatalogueTitle
import app.sort.SortComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.push.BitmapPoolImpl

class MyRewardsViewModel : BaseViewModel() {

    /** Badges state handling */
    val badgesHelper = BadgesRepository()

    var rewardItems: ArrayList<RewardList>? = null

    /** Abconfig */
    val abConfigResponse: AbConfigResponse? by lazy {
        AppPreferences.getInstance().abConfig
    }

    /** Available reward screen Segments */
    val rewardsScreenSegments = CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data.let { data ->
        // Fails fast when the value is missing
        AppPreferences.getCountryCode()!!
        // Uses let rather than ?.let, so the block runs even without config data and the !! throws
        // during construction if no country code is stored. With no data the result is null.
        // "offers,badges" gives ["offers", "badges"], and the first entry picks the starting tab.
        data?.kRewardsScreenSegments?.split(",")
    }

    /** Customer object */
    val customerFlow = MutableStateFlow(
        AppPreferences.getCustomer() ?: Customer()
    )

    /** Tab state handling */
    val selectedTabFlow = MutableStateFlow(parseTab(rewardsScreenSegments?.get(0) ?: Tabs.BADGES.value))
    /**
     * This exposes the same mutable flow, not a read-only view, so holders of either name can
     * change the selected tab.
     */
    val selectedTabState = selectedTabFlow

    val selectedCategoriesFlow = MutableStateFlow<List<CatalogueTitle>>(arrayListOf())

    /** Offers handling */
    val partnerOffersList = ArrayList<Any>()
    val memberOffersList = ArrayList<Any>()
    var partnerOffersSource = ArrayList<Any>()
    val partnerOffersFlow = MutableStateFlow<List<Any>>(emptyList())
    val partnerOffersState = partnerOffersFlow
    val memberBenefitsFlow = MutableStateFlow<List<Any>>(emptyList())
    val memberBenefitsState = memberBenefitsFlow
    val memberOffersFlow = MutableStateFlow<List<Any>>(emptyList())
    val memberOffersState = memberOffersFlow
    val unlockedOffersFlow = MutableStateFlow<List<Any>>(emptyList())
    val unlockedOffersState = unlockedOffersFlow
    val lockedOffersFlow = MutableStateFlow<List<Any>>(emptyList())
    val lockedOffersState = lockedOffersFlow
    val promotionsFlow = MutableStateFlow<List<Any>>(emptyList())
    val promotionsState = promotionsFlow

    /** Filters handling */
    val isBottomSheetVisible = MutableStateFlow(false)
    val isBottomSheetVisibleState = isBottomSheetVisible

    /** Catalogue handling */
    private val isFirstLoad = true
    var cachedItems: ArrayList<OffersFilter>? = null
    val catalogueTypesList = arrayListOf<CatalogueType?>()

    /** Global loading & error */
    val filteredRewardsFlow = MutableStateFlow<List<RewardList?>>(emptyList())
    val filteredRewardsState = filteredRewardsFlow
    val isLoadingFlow = MutableStateFlow(false)
    val isLoadingState = isLoadingFlow
    var isFilterApplied = false
    /** Whether the next gift catalogue response is a page reload; GiftCatalogueCallback sets it. */
    @JvmField
    var isLoading = false
    /** Catalogue types response (success, failure or error alike) */
    val errorFlow = MutableStateFlow<ApiResponse?>(null)
    /** Gift catalogue response (success, failure or error alike) */
    val selectedRewardFlow = MutableStateFlow<ApiResponse?>(null)
    val selectedOfferFlow = MutableStateFlow<ApiResponse?>(null)
    var selectedIndex = 0
    val cartItemsFlow = MutableStateFlow<List<CatalogueTitle>>(arrayListOf())
    val bitmapPool = BitmapPoolImpl()

    /** Member benefits list */
    val memberBenefitList = arrayListOf<Promotion>()

    /**
     * Initializers run in declaration order, so this runs while catalogueFilter is still null.
     */
    init {
        // Loads the offers filter chips before the catalogue filters are set up
        loadOffersFilterChips()
    }

    /** Catalogue filters */
    val catalogueFilter: CatalogueFilterModel? = CatalogueFilterModel.getInstance()

    /**
     * This runs after catalogueFilter is assigned. Clearing first keeps the list from holding
     * duplicate entries.
     */
    init {
        CatalogueCartModel.getInstance()

        memberBenefitList.clear()
        memberBenefitList.addAll(CachedPromotions.forScreen(PromotionsEnum.MEMBERBENEFITS))
    }

    var isDataLoaded = false

    /** Loader */
    val loaderVisibleFlow = MutableStateFlow(false)

    /** Pagination */
    val pageNumberFlow = MutableStateFlow(0)

    /** UI State */
    val uiStateFlow = MutableStateFlow<UiState>(Idle)
    val uiStateReadOnly = uiStateFlow.asStateFlow()

    /** CMS badge metadata by badge id, from the last badges load. */
    var filterMap: Map<String?, BadgeMeta?>? = emptyMap()

    /** Badge target groups by id, from the last badges load. */
    var filterChips: Map<Int?, TargetGroup?> = emptyMap()

    val offersBuffer = arrayListOf<Badge?>()

    var currentPage = 0
    /** Bonus Link points balance, as ShowUserBalancePoints last read it. */
    var totalPages = 1
    /** Page count of the badges list. */
    var totalPageCount = 1

    /** Whether Bonus Link is enabled, as ShowUserBalancePoints last read it from the config. */
    var isInitialized = false

    var savedFilterMap: Map<String, Any>? = null

    /** Catalogue list state */
    val catalogueRewardsFlow = MutableStateFlow<List<RewardList?>>(emptyList())
    val catalogueRewardsState = catalogueRewardsFlow
    val isRedeemNowFlow = MutableStateFlow(false)
    val isRedeemNowFlowState = isRedeemNowFlow

    /** Filter chips */
    val filterChipsFlow = MutableStateFlow<Map<String, Any>>(emptyMap())
    val filterChipsState = filterChipsFlow

    /** Catalogue filter sheet visibility */
    val isCatalogueSheetFlow = MutableStateFlow(false)
    val isCatalogueSheetState = isCatalogueSheetFlow

    /**offer filter sheet visibility */
    val isOfferSheetFlow = MutableStateFlow(false)
    val isOfferSheetState = isOfferSheetFlow

  /** Tab parser */
        /**
         * The match is exact and case-sensitive. Any unknown segment, including "Badges", falls
         * back to OFFERS.
         */
        fun parseTab(tab: String) = when (tab) {
            "badges" -> Tabs.BADGES
            "offers" -> Tabs.OFFERS
            "catalogue" -> Tabs.CATALOGUE
            else -> Tabs.OFFERS
        }

    /**
     * Clears all catalogue filters and refreshes the catalogue list.
     *
     * This function resets the selected catalogue filters and applies an empty
     * category filter to fetch all available catalogue items.
     * It also reloads the appropriate catalogue filter chips.
     */
    fun clearCatalogueFilters() {
        catalogueFilter?.selectedCategories = arrayListOf()
        val selectedCategories = catalogueFilter?.selectedCategories.orEmpty()

        // An empty selection keeps every type, so after the reset the whole catalogue is emitted.
        val filteredCatalogueItems = catalogueTypesList.filter {
            selectedCategories.isEmpty() || selectedCategories.contains(it?.type)
        }.flatMap { it?.listCatalogue.orEmpty() }.toList()

        viewModelScope.launch {
            // Assigning a value equal to the current one does not count as a change in a
            // StateFlow. Resetting to empty first makes the following emit a change even when the
            // new list matches the old one.
            if (filteredRewardsFlow.value.isNotEmpty()) {
                filteredRewardsFlow.value = emptyList()
            }
            filteredRewardsFlow.emit(filteredCatalogueItems.toList())
        }

        loadCatalogueFilterChips(true)
    }

    /**
     * Filters catalogue data based on the currently selected categories
     * and updates the UI state accordingly.
     */
    fun filterCatalogueData() {
        val selectedCategories = catalogueFilter?.selectedCategories.orEmpty()

        // A type passes if it is selected, or if nothing is selected.
        val filteredCatalogueItems = catalogueTypesList
            .filter { it?.fetchType() in selectedCategories || selectedCategories.isEmpty() }
            .flatMap { type ->
                if (type?.fetchType().equals("redeem now", ignoreCase = false)) {
                    if (type?.listCatalogue?.isNotEmpty() == true && selectedCategories.size == 1) {
                        type.listCatalogue
                    } else {
                        emptyList()
                    }
                } else {
                    type?.listCatalogue.orEmpty()
                }
            }
            .toSet()
            .toList().sortedWith(compareBy<RewardList>({ it.customFields?.rank?.toIntOrNull() == null || it.customFields?.rank?.toIntOrNull() == 0 }, { it.customFields?.rank?.toIntOrNull() ?: Int.MAX_VALUE })).distinctBy { it.id }

        viewModelScope.launch {
            filteredRewardsFlow.emit(filteredCatalogueItems)
        }
    }

    fun loadBadgesAndTargets() {
        viewModelScope.launch {
            MyRewardsViewModelGetBadgesAndTargets1(this@MyRewardsViewModel)()
        }
    }

    fun loadCatalogueFilterChips(isLoad: Boolean) {
        val catalogueTypes = catalogueTypesList
        // This gives the fixed chip order. Types not listed share 201 and keep their stored order,
        // because sortedWith is stable.
        val finalTypes = catalogueTypes.sortedWith(compareBy(nullsLast<Int>(naturalOrder())) {
            when (it?.type) {
                Constants.CategoryTypes.FOS -> 0
                Constants.CategoryTypes.VIKTORY -> 1
                Constants.CategoryTypes.LIVEFRESH -> 2
                Constants.CategoryTypes.PREMIUMVALUEPACKS -> 3
                Constants.CategoryTypes.REDEEM_NOW -> 4
                Constants.CategoryTypes.BESTSELLERS -> 5
                Constants.CategoryTypes.TRENDINGNOW -> 6
                Constants.CategoryTypes.GIFTCARDS -> 7
                Constants.CategoryTypes.DIGIBAZAAR -> 8
                Constants.CategoryTypes.EXPERIENTIALS -> 10
                Constants.CategoryTypes.SHELL_RETAIL -> 11
                Constants.CategoryTypes.QMALL -> 12
                "more" -> 13
                else -> 201
            }
        })

        val catalogueTitle = arrayListOf<CatalogueTitle>()
        finalTypes.forEach {
            catalogueTitle.add(CatalogueTitle(it?.title.toString(), it?.type.toString()))
        }

        viewModelScope.launch {
            MyRewardsViewModelGetCatalogueFilterChipsData1(this@MyRewardsViewModel, catalogueTitle, isLoad)()
        }
    }

    /**
     * Builds the offers filter chip list from the saved offers filters.
     */
    private fun loadOffersFilterChips() {
        val offersFilterTypes = arrayListOf<OffersFilter>()

        val savedFilters = AppPreferences.getOffersFilterSeeAll()
        // An empty or absent saved list produces no chips.
        if (savedFilters != null && savedFilters.size > 0) {
            // Assumes the saved list holds OffersFilter entries. The cast at the addAll also
            // requires an ArrayList.
            val types = savedFilters[0] as OffersFilter?
            if (types?.type != "filter_header") {
                val selectedAll = OffersFilter(
                    title = S4_2.p("sh_by_category", null, 6),
                    type = "filter_header"
                )
                offersFilterTypes.add(selectedAll)
            }
            offersFilterTypes.addAll(savedFilters as ArrayList<OffersFilter>)
        }

        val list = arrayListOf<CatalogueTitle>()
        if (offersFilterTypes.isNotEmpty()) {
            offersFilterTypes.removeAt(0)
        }
        // Offer chips are ordered A to Z, expiry, location, new offer, then "more". Other types
        // follow in saved order.
        val sortedOffersFilterTypes = offersFilterTypes.sortedWith(compareBy(nullsLast<Int>(naturalOrder())) {
            when (it.type) {
                Constants.CategoryTypes.A_TO_Z -> 0
                Constants.CategoryTypes.EXPIRY -> 1
                Constants.CategoryTypes.LOCATION -> 2
                Constants.CategoryTypes.NEW_OFFER -> 3
                "more" -> 4
                else -> 201
            }
        })
        sortedOffersFilterTypes.forEach {
            list.add(CatalogueTitle(it.title.toString(), it.type.toString()))
        }

        viewModelScope.launch {
            MyRewardsViewModelOffersFilterChips(this@MyRewardsViewModel, list)()
        }
    }

    /** Loads the partner offers on the IO dispatcher. */
    fun loadPartnerOffers() {
        viewModelScope.launch(Dispatchers.IO) {
            MyRewardsViewModelPartnerOffers(this@MyRewardsViewModel)()
        }
    }

    /** Loads the regular offers. */
    fun loadRegularOffers() {
        viewModelScope.launch {
            MyRewardsViewModelRegularOffers(this@MyRewardsViewModel)()
        }
    }

    /**
     * Loads the next page of data based on the current flow configuration.
     */
    fun loadNextPage() {
        // Paging only happens after something has moved the state out of Idle, never while a load
        // is running, and only while pages remain. With currentPage 0 and totalPageCount 1, exactly
        // one more page may load.
        if (uiStateFlow.value !is Idle && uiStateFlow.value !is Loading && currentPage < totalPageCount) {
            viewModelScope.launch {
                MyRewardsViewModelLoadNextPage(this@MyRewardsViewModel)()
            }
        }
    }

    /** Bottom sheet control FILTERS */
    fun showBottomSheetCatalogue(value: Boolean) {
        viewModelScope.launch {
            MyRewardsViewModelBottomSheetCatalogue(this@MyRewardsViewModel, value)()
        }
    }

    /** Bottom sheet control FILTERS */
    fun showBottomSheetOffer(value: Boolean) {
        viewModelScope.launch {
            MyRewardsViewModelBottomSheetOffer(this@MyRewardsViewModel, value)()
        }
    }

    /** Sets the bottom-sheet visibility the list scrolls back to the top on. */
    fun updateMoveToTop(isTOP: Boolean) {
        viewModelScope.launch {
            emitMoveToTop(isTOP)
        }
    }

    /** Re-reads the stored customer into customerFlow. */
    fun updateCustomerInfo() {
        viewModelScope.launch {
            emitCustomerInfo()
        }
    }

    /** Bumps the refresh counter the offers list reloads on. */
    fun updateRefreshState() {
        val next = Ref.IntRef()
        next.element = pageNumberFlow.value + 1
        viewModelScope.launch {
            emitRefreshState(next)
        }
    }

    /** Start Loader */
    fun startLoader() {
        viewModelScope.launch {
            emitStartLoader()
        }
    }

    /** Stop Loader */
    fun stopLoader() {
        // No job is launched when the loader is already hidden.
        if (loaderVisibleFlow.value) {
            viewModelScope.launch {
                emitStopLoader()
            }
        }
    }

    /**
     * Updates the redeem now selection state.
     *
     * @param update `true` if redeem-now is selected, `false` otherwise.
     */
    fun updateRedeemNowSelected(update: Boolean) {
        viewModelScope.launch {
            emitRedeemNowSelected(update)
        }
    }

    /**
     * Sorts the locked offers and emits the final list to the UI.
     *
     * @param promotions The locked promotions.
     */
    fun updateLockedOffers(promotions: ArrayList<Any>) {
        // The caller's list is reordered in place before the job is launched.
        promotions.sortWith(SortComparator(SortOrder.SortOrderLocked))
        viewModelScope.launch {
            emitLockedOffers(promotions as ArrayList<Promotion>)
        }
    }

    /**
     * Emits the member benefits list to the UI.
     */
    fun updateMemberBenefits() {
        viewModelScope.launch {
            emitMemberBenefits()
        }
    }

    /**
     * Sorts the member offers and emits the final result to the UI layer.
     *
     * @param allOffers The member offers.
     */
    fun updateMemberOffers(allOffers: ArrayList<Any>) {
        // The caller's list is sorted in place, synchronously, before the launch.
        allOffers.sortWith(SortComparator(SortOrder.SortOrderMemberOffers))
        viewModelScope.launch {
            emitMemberOffers(allOffers as ArrayList<Promotion>)
        }
    }

    /**
     * Sorts the partner offers and emits the processed result to the UI layer.
     *
     * @param allOffers The partner offers.
     */
    fun updatePartner(allOffers: ArrayList<Any>) {
        // The caller's list is sorted in place, synchronously, before the launch.
        allOffers.sortWith(SortComparator(SortOrder.SortOrderPartner))
        viewModelScope.launch {
            emitPartner(allOffers as ArrayList<CouponsItem>)
        }
    }

    /**
     * Updates the list of partner offers and emits the processed result to the UI layer.
     */
    fun updatePartnerOffers() {
        // The flow holds partnerOffersSource itself, not a copy. Later sorts reorder what
        // collectors already hold, and assigning the same instance again does not emit.
        partnerOffersSource.sortWith(SortComparator(SortOrder.SortOrderPartnerOffers))
        if (partnerOffersSource.isEmpty()) {
            partnerOffersFlow.value = emptyList()
        } else {
            partnerOffersFlow.value = partnerOffersSource
        }
        viewModelScope.launch {
            emitPartnerOffers()
        }
    }

    /**
     * Sorts the unlocked offers and emits the final result to the UI layer.
     *
     * @param promotions The unlocked promotions.
     */
    fun updateUnlockedOffers(promotions: ArrayList<Any>) {
        // The caller's list is reordered in place before the job is launched.
        promotions.sortWith(SortComparator(SortOrder.SortOrderUnLocked))
        viewModelScope.launch {
            unlockedOffersFlow.emit(promotions)
        }
    }
}
