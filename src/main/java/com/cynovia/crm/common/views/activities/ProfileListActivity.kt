/*
 * Shows one profile list chosen by the ProfileEnum passed as the ListType extra. getLayoutId binds
 * the layout into the shared binding, and init sets titles, listeners and observers. Network
 * results reach populateResponse, which picks an adapter by body type and switches between the
 * list, the empty view and the progress view. The filter icon opens TransactionsFiltersActivity
 * through filterLauncher, refresh re-requests the data, and download asks for storage permission.
 * The PDF export then starts from an EventBus event and finishes in the pdfData observer, and
 * isResumed limits event handling to the resumed-to-stopped window.
 */
package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiFactory
import app.help.PointRedemptionAdapter
import app.help.PointsAdapter
import app.help.TransactionsAdapter
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.OtpFormBinding
import app.ui.binding.IconLabelItemBinding
import app.ui.binding.MultiItemBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.TransactionItem
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.crmModel.responseModel.ListResponse
import com.cynovia.crm.common.enums.ProfileEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.repositories.LiveDataResponseCallback
import com.cynovia.crm.common.view_models.ProfileListsViewModel
import config.ApiConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.Locale
import java.util.Objects

class ProfileListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned only in getLayoutId, and every view access here goes through it, so using it before
     * that runs throws UninitializedPropertyAccessException. Its slots are cast to concrete
     * binding types at each use.
     */
    lateinit var binding: MultiItemBinding
    /**
     * Channel filter for transactions. getTransactions treats null as an empty list, which means
     * no filtering.
     */
    var channelFilters: ArrayList<String>? = null
    /**
     * Read from the ListType extra in init. It drives the titles, the PDF folder and the filter
     * screen, and stays null when the extra is missing.
     */
    var listType: ProfileEnum? = null
    /**
     * Filter date range. It is filled with defaults on the first filter click and is then sent to
     * the filter screen on each click.
     */
    var dateFrom: String? = null
    var dateTo: String? = null
    var isRefreshing = false
    /**
     * When false, the empty branches gated by it keep the empty-state texts set in init.
     */
    var showEmptyMessage = false
    val viewModel: ProfileListsViewModel by viewModels()
    /**
     * True between onResume and onStop, and onMessageEvent ignores events outside that window. The
     * type is nullable, so checks compare with true.
     */
    var isResumed: Boolean? = false

    /**
     * Registering in a property initializer meets the AndroidX rule that result launchers be
     * registered before the activity is started. Results go to ProfileListCallback.
     */
    val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProfileListCallback(this)
    )

    /**
     * Runs on the main thread for EventBus string events. permission_granted starts a PDF export
     * of the current list, and error_while_downloading undoes the busy state. Successful
     * completion is handled by the pdfData observer in init, which re-enables the download icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: String) {
        if (isResumed == true && "permission_granted" == event) {
            setViewEnabled((binding.footerView as ToolbarBinding).downloadIcon, false)
            hideView((binding.primaryView as TrophyProgressBinding).frameRoot(), false)
            // Export folder by list type: transactions go under Transactions, both redemption
            // types go under Redemptions, and any other type passes null.
            val externalFilesDir = when (listType) {
                ProfileEnum.TRANSACTIONS -> getExternalFilesDir("/Transactions/")
                ProfileEnum.GO_PLUS_POINTS, ProfileEnum.GO_PLUS_POINTS_REVERSAL -> getExternalFilesDir("/Redemptions/")
                else -> null
            }
            // titleView!! throws NullPointerException if titleView is null.
            viewModel.downloadPdf(
                binding.secondaryView as RecyclerView,
                titleView!!,
                null, null, false,
                externalFilesDir, 0
            )
        } else if (isResumed == true && "error_while_downloading" == event) {
            setViewEnabled((binding.footerView as ToolbarBinding).downloadIcon, true)
            hideView((binding.primaryView as TrophyProgressBinding).frameRoot(), true)
            showMessage(S4_2.p("sh_pdf_download_error", null, 6), false)
        }
    }

    /**
     * Fetches redemption details for the date range on the io scheduler and delivers them on the
     * main thread through LiveDataResponseCallback into the view model's repository. take(10L)
     * completes after ten emissions. dataFrom is handed to populateResponse as the card number, so
     * a null value makes ListResponse results do nothing.
     */
    fun getRedemptions(dateFrom: String?, dateTo: String?, dataFrom: String?) {
        val repository = viewModel.repository5
        val baseUrl = ApiConfig.apiBaseUrl
        ApiFactory.createApi(baseUrl, true).getRedemptionDetails(dateFrom, dateTo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(10L)
            .subscribe(LiveDataResponseCallback(repository, 1))

        // listData?. attaches no observer while listData is null. Each call attaches another
        // observer bound to this activity's lifecycle.
        viewModel.listData?.observe(this) { apiResponse ->
            populateResponse(apiResponse as ApiResponse?, dataFrom)
        }
    }

    /**
     * Loads transactions through the view model and renders profileData with isFromFilter true,
     * which selects the transactions branch of populateResponse.
     */
    fun getTransactions(dateFrom: String?, dateTo: String?, dataFrom: String?) {

        viewModel.loadTransactionDetails(dateFrom, dateTo)

        viewModel.profileData?.observe(this) { apiResponse ->
            setViewEnabled((binding.footerView as ToolbarBinding).refreshIcon, true)
            populateResponse(apiResponse as ApiResponse?, dataFrom, true, channelFilters ?: ArrayList())
        }
    }

    /**
     * Each flag goes straight to hideView, for the list, the empty-state root and the progress
     * frame in that order.
     */
    fun setContentVisibility(
        hideList: Boolean,
        hideEmptyView: Boolean,
        hideProgress: Boolean
    ) {
        hideView(binding.secondaryView as RecyclerView, hideList)
        hideView((binding.titleView as IconLabelItemBinding).rootView, hideEmptyView)
        hideView((binding.primaryView as TrophyProgressBinding).frameRoot(), hideProgress)
    }

    /**
     * Dispatches on the body type. CustomerResponse shows promotion points, and ListResponse shows
     * redemptions when isFromFilter is false and transactions otherwise. Any other body, including
     * a null response, goes to handleApiError. A status code of 200 is the only success, and a
     * null status counts as failure.
     */
    fun populateResponse(
        response: ApiResponse?,
        cardNumber: String? = null,
        isFromFilter: Boolean? = false,
        selectedChannels: ArrayList<String> = ArrayList()
    ) {
        when (val body = response?.responseBody) {
            is CustomerResponse -> {
                if (body.status != null && body.status?.code == 200) {
                    val customerList = body.customers?.customer
                    if (customerList != null
                        && customerList.size > 0
                        && customerList[0].promotionPoints != null
                    ) {
                        // Only the first customer's promotion point items are listed. If any link
                        // down to the items is null or empty, the code falls through to the empty
                        // state below.
                        val items = customerList[0].promotionPoints?.customer?.item
                        if (items != null && items.size > 0) {
                            setContentVisibility(false, true, true)
                            (binding.secondaryView as RecyclerView).adapter =
                                PointsAdapter(
                                    customerList[0].promotionPoints?.customer?.item,
                                    ProfileListActivityHolder(this)
                                )
                            // Returning here skips the empty-state calls that follow.
                            return
                        }
                    }
                    hideTitle()
                    setContentVisibility(true, false, true)
                } else {
                    Objects.toString(body.status)
                    handleApiError(response, false)
                }
            }

            is ListResponse -> {
                // Without a card number, a ListResponse changes nothing on screen, not even the
                // progress view.
                if (cardNumber == null) {
                    return
                }
                // Compared with false, so a null isFromFilter takes the transactions branch.
                if (isFromFilter == false) {
                    if (body.status != null && body.status?.code == 200) {
                        val points = body.customer?.redemptions?.points?.point
                        // Coupons are only checked for presence; the list itself is built from
                        // points.
                        if (body.customer?.redemptions?.coupons == null
                            || points == null
                            || points.isEmpty()
                        ) {
                            if (showEmptyMessage) {
                                (binding.titleView as IconLabelItemBinding).label.text =
                                    S4_2.p("sh_no_redemption_found_title", null, 6)
                                (binding.titleView as IconLabelItemBinding).description.text =
                                    S4_2.p("sh_no_redemption_found_description", null, 6)
                            }
                            (binding.footerView as ToolbarBinding).optionLayout.visibility = View.VISIBLE
                            (binding.footerView as ToolbarBinding).filterIcon.visibility = View.VISIBLE
                            (binding.footerView as ToolbarBinding).downloadIcon.visibility = View.GONE
                            hideTitle()
                            setContentVisibility(true, false, true)
                        } else {
                            setContentVisibility(false, true, true)
                            body.customer?.redemptions?.points?.point?.let {
                                (binding.secondaryView as RecyclerView).adapter =
                                    PointRedemptionAdapter(cardNumber, it, ProfileListActivityHolder(this))
                            }
                            (binding.footerView as ToolbarBinding).optionLayout.visibility = View.VISIBLE
                            (binding.footerView as ToolbarBinding).filterIcon.visibility = View.VISIBLE
                            (binding.footerView as ToolbarBinding).downloadIcon.visibility = View.VISIBLE
                        }
                    } else {
                        Objects.toString(body.status)
                        handleApiError(response, false)
                    }
                } else {
                    (binding.footerView as ToolbarBinding).optionLayout.visibility = View.VISIBLE
                    // Only the transactions path gives the refresh icon the false flag.
                    hideView((binding.footerView as ToolbarBinding).refreshIcon, false)

                    if (body.status != null && body.status?.code == 200) {
                        val transactionList = body.customer?.transactions?.transaction
                        if (transactionList == null || transactionList.size <= 0) {
                            if (showEmptyMessage) {
                                (binding.titleView as IconLabelItemBinding).label.text =
                                    S4_2.p("sh_no_transaction_found_title", null, 6)
                                (binding.titleView as IconLabelItemBinding).description.text =
                                    S4_2.p("sh_no_transaction_found_description", null, 6)
                            }
                            (binding.footerView as ToolbarBinding).downloadIcon.visibility = View.GONE
                            hideTitle()
                            setContentVisibility(true, false, true)
                        } else {
                            (binding.footerView as ToolbarBinding).downloadIcon.visibility = View.VISIBLE
                            setContentVisibility(false, true, true)
                            var filteredTransactions = body.customer?.transactions?.transaction ?: return
                            val transactions = ArrayList<TransactionItem>()
                            // keep only transactions whose order channel is among the selected channels
                            if (!selectedChannels.isEmpty()) {
                                for (item in filteredTransactions) {
                                    val filterString: String? = item.extendedFields?.field
                                        ?.firstOrNull { it.name == "order_channel" }?.value
                                    if (filterString != null && !filterString.isEmpty()
                                        && selectedChannels.contains(filterString.lowercase(Locale.ROOT))
                                    ) {
                                        transactions.add(item)
                                    }
                                }
                                filteredTransactions = transactions
                            }
                            // Filtering can empty a non-empty list. This case always sets the
                            // no-transaction texts, whatever showEmptyMessage says, and hides the
                            // footer title.
                            if (filteredTransactions.isEmpty()) {
                                (binding.footerView as ToolbarBinding).downloadIcon.visibility = View.GONE
                                setContentVisibility(true, false, true)
                                hideView((binding.footerView as ToolbarBinding).titleView, true)
                                (binding.titleView as IconLabelItemBinding).label.text =
                                    S4_2.p("sh_no_transaction_found_title", null, 6)
                                (binding.titleView as IconLabelItemBinding).description.text =
                                    S4_2.p("sh_no_transaction_found_description", null, 6)
                            } else {
                                (binding.footerView as ToolbarBinding).downloadIcon.visibility = View.VISIBLE
                                hideView((binding.footerView as ToolbarBinding).titleView, false)
                                setContentVisibility(false, true, true)
                            }

                            // The adapter is replaced even when the filtered list is empty.
                            // Without a country name from countryInformation, the list gets no
                            // adapter at all.
                            val countryName = countryInformation?.countryname
                            (binding.secondaryView as RecyclerView).adapter =
                                if (countryName != null)
                                    TransactionsAdapter(
                                        countryName.lowercase(Locale.ROOT),
                                        cardNumber,
                                        filteredTransactions,
                                        ProfileListActivityHolder(this@ProfileListActivity)
                                    )
                                else
                                    null
                        }
                    } else {
                        // While profileData stays null, a later getTransactions attaches no
                        // observer.
                        viewModel.profileData = null
                        Objects.toString(body.status)
                        handleApiError(response, false)
                    }
                }
            }
            else -> {
                handleApiError(response, false)
            }
        }
    }

    /**
     * Needs binding from getLayoutId. It stores the default transaction filters, wires the three
     * footer icons to onClick and sets titles and empty-state texts for the list type. It then
     * starts observing network and PDF results.
     */
    override fun init() {
        setBackIconVisible(false)
        AppPreferences.getInstance()
        val defaultFilters = AppUtils.buildCfgwTransactionFilters()
        // store the default channel filters for the transactions list
        V2_2.o(
            AppPreferences.prefs,
            "transactionsFilter",
            CardJsonSerializer.toJson(defaultFilters)
        )

        (binding.footerView as ToolbarBinding).downloadIcon.setOnClickListener(this)
        (binding.footerView as ToolbarBinding).downloadIcon.contentDescription =
            S4_2.p("sh_talkback_download", null, 6)

        (binding.footerView as ToolbarBinding).filterIcon.setOnClickListener(this)
        (binding.footerView as ToolbarBinding).filterIcon.contentDescription =
            S4_2.p("sh_talkback_filter", null, 6)
        (binding.footerView as ToolbarBinding).refreshIcon.setOnClickListener(this)
        (binding.footerView as ToolbarBinding).refreshIcon.contentDescription =
            S4_2.p("sh_talkback_refresh", null, 6)

        val extras = intent.extras
        if (extras != null) {
            // getSerializable returns null when the key is absent, and a value of another type
            // throws at the cast.
            listType = extras.getSerializable("ListType") as ProfileEnum?
        }

        // With no list type, none of the titles or empty-state texts are set.
        listType?.let {
            when (it) {
                ProfileEnum.TRANSACTIONS -> {
                    setToolbarTitle(S4_2.p("sh_transactions", null, 6))
                    (binding.titleView as IconLabelItemBinding).icon.contentDescription =
                        S4_2.p("sh_transactions", null, 6)
                    (binding.titleView as IconLabelItemBinding).description.text =
                        S4_2.p("sh_empty_trans_desc", null, 6)
                    (binding.titleView as IconLabelItemBinding).label.text =
                        S4_2.p("sh_empty_trans_title", null, 6)
                }

                ProfileEnum.GO_PLUS_POINTS -> {
                    setBackIconVisible(false)
                    (binding.titleView as IconLabelItemBinding).icon.contentDescription =
                        S4_2.p("sh_redemption", null, 6)
                    setToolbarTitle(S4_2.p("sh_redemption", null, 6))
                    (binding.titleView as IconLabelItemBinding).description.text =
                        S4_2.p("sh_empty_redeem_desc", null, 6)
                    (binding.titleView as IconLabelItemBinding).label.text =
                        S4_2.p("sh_empty_redeem_title", null, 6)
                    // This call comes after the redemption title, so when the flag is on its title
                    // replaces that one.
                    if (sShowGoPlusButton) {
                        setToolbarTitle(S4_2.p("sh_go_points", null, 6))
                    }
                }

                ProfileEnum.GO_PLUS_POINTS_REVERSAL -> {
                    setBackIconVisible(false)
                    setToolbarTitle(S4_2.p("sh_partner_offers_camel", null, 6))
                    (binding.titleView as IconLabelItemBinding).icon.setImageResource(DrawableIds.ic_no_partner_reedemption)
                    (binding.titleView as IconLabelItemBinding).description.text =
                        S4_2.p("sh_empty_partner_offer_desc", null, 6)
                    (binding.titleView as IconLabelItemBinding).label.text =
                        S4_2.p("sh_empty_partner_offer_title", null, 6)
                }

                ProfileEnum.GO_PLUS_PREDEEM_POINTS -> {
                    setBackIconVisible(false)
                    setToolbarTitle(S4_2.p("sh_go_points", null, 6))
                    (binding.titleView as IconLabelItemBinding).description.text =
                        S4_2.p("sh_empty_predeem_desc", null, 6)
                    (binding.titleView as IconLabelItemBinding).label.text =
                        S4_2.p("sh_empty_go_plus_title", null, 6)
                }

                // Both enum values share the same titles and texts.
                ProfileEnum.OTHER_ACTIVITIES,
                ProfileEnum.OTHERS -> {
                    (binding.titleView as IconLabelItemBinding).icon.contentDescription =
                        S4_2.p("sh_other_activities_small", null, 6)
                    setToolbarTitle(S4_2.p("sh_other_activities_small", null, 6))
                    (binding.titleView as IconLabelItemBinding).description.text =
                        S4_2.p("sh_no_other_activities_desc", null, 6)
                    (binding.titleView as IconLabelItemBinding).label.text =
                        S4_2.p("sh_no_other_activities_title", null, 6)
                }

                else -> {
                }
            }
        }

        (binding.secondaryView as RecyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The refresh click uses the same callback class again.
        setupNetworkLiveData(ProfileListCallback(this))

        // A non-null File ends the export. FileProvider.getUriForFile throws
        // IllegalArgumentException unless the authority matches a declared provider whose paths
        // cover the file. After that, the download icon and progress view are reset and the
        // snackbar offers the Uri.
        viewModel.pdfData?.observe(this) { result ->
            val file = result as File?
            if (file != null) {
                val pdfUri = FileProvider.getUriForFile(
                    this@ProfileListActivity,
                    "com.cynovia.sitibv.shellgoplusindia.provider", file
                )
                setViewEnabled((binding.footerView as ToolbarBinding).downloadIcon, true)
                hideView((binding.primaryView as TrophyProgressBinding).frameRoot(), true)
                showPdfSnackbar(pdfUri)
            }
        }
        // Back handling is tied to this activity's lifecycle, so it is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 2))
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order: empty list view,
     * filter layout, list, progress and toolbar. id always holds the last ID looked up, so the
     * exception names the first missing child; if filter_layout is absent, the message names
     * filter_layout. On success it sets binding and viewBinding and returns 0.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_profile_list, null, false)
        var id = ViewIds.empty_list_view
        val emptyListView = ViewBindings.findChildViewById<View>(view, id)
        if (emptyListView != null) {
            val emptyListBinding = IconLabelItemBinding.bind(emptyListView)
            id = ViewIds.filter_layout
            val filterView = ViewBindings.findChildViewById<View>(view, id)
            if (filterView != null) {
                val filterBinding = OtpFormBinding.bind(filterView)
                id = ViewIds.list_recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = ViewIds.progress_layout
                    val progressView = ViewBindings.findChildViewById<View>(view, id)
                    if (progressView != null) {
                        val progressBinding = TrophyProgressBinding.bindProgress(progressView)
                        id = ViewIds.toolbar_layout
                        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            binding = MultiItemBinding(
                                view as ConstraintLayout,
                                emptyListBinding,
                                filterBinding,
                                recyclerView,
                                progressBinding,
                                toolbarBinding
                            )
                            viewBinding = binding
                            return 0
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Handles the three footer icons wired in init; clicks on any other view are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.filter_icn -> {
                // Throws NullPointerException when no ListType extra was given.
                val listType = listType!!
                // Defaults fill only null dates, so dates already set are kept.
                if (dateFrom == null) dateFrom = CommonUtils.getDateThreeMonthsAgo()
                if (dateTo == null) dateTo = CommonUtils.getTomorrowDate()
                val intent = Intent(applicationContext, TransactionsFiltersActivity::class.java).apply {
                    // Only the GO_PLUS_POINTS list flags the filter screen as opened from the
                    // redemption page.
                    if (listType == ProfileEnum.GO_PLUS_POINTS) putExtra("isFromRedemptionPage", true)
                    putExtra("DATE_FROM", dateFrom)
                    putExtra("DATE_TO", dateTo)
                }
                filterLauncher.launch(intent)
            }

            ViewIds.download_icn -> {
                // The export begins only when a permission_granted event reaches onMessageEvent.
                requestStoragePermission()
            }

            ViewIds.refresh_icn -> {
                // The icon stays disabled until the observer in getTransactions runs.
                setViewEnabled((binding.footerView as ToolbarBinding).refreshIcon, false)
                isRefreshing = false
                // Only the progress flag is false while the data reloads.
                setContentVisibility(true, true, false)
                setupNetworkLiveData(ProfileListCallback(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.footerView as ToolbarBinding).optionLayout.visibility = View.GONE
    }


    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    companion object {

        /**
         * Static on the JVM and shared by all instances. It is read only when init builds a
         * GO_PLUS_POINTS list.
         */
        @JvmField
        var sShowGoPlusButton: Boolean = false
    }
}
