/*
 * Shows the detail page for one profile-list entry (a redemption, a points activity or a purchase
 * transaction) and lets the user download it as a PDF. Intent extras fill the fields, and
 * `detailsType` then picks which views are shown and which adapter fills the recycler.
 * `getLayoutId` must run before `init`, because it is the only place the `lateinit` binding is
 * assigned. A download starts from a `"permission_granted"` event and ends either in the `pdfData`
 * observer or in an `"error_while_downloading"` event; each of those re-enables the download icon.
 * For transactions, `transactionDetailsHandler` replaces the list with purchased-item and payment
 * rows.
 */
package com.cynovia.crm.common.views.activities

import app.help.LineItemsAdapter
import app.help.TransactionAdapter
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.views.activities.newtranscation.LineItemItem
import com.cynovia.crm.common.crmModel.commonModel.PurchasedAndPaidList
import com.cynovia.crm.common.crmModel.responseModel.TransactionResponse
import com.cynovia.crm.common.enums.ProfileEnum
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.ProfileListsViewModel
import app.ui.binding.IconLabelItemBinding
import app.ui.binding.PageContentBinding
import app.ui.binding.ToolbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import java.io.File
import java.util.Locale

/**
 * Every field below is filled from intent extras inside `init`, so before `init` runs they hold
 * only their declared defaults.
 */
class ProfileListDetailActivity : BaseActivity() {
    /**
     * Created in `init` only when still null, so a value that is already set is kept.
     */
    var viewModel: ProfileListsViewModel? = null

    /**
     * Assigned only in `getLayoutId`; reading it before that method has run throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: PageContentBinding

    /**
     * Selects the branch in `init` and the subtitle handling after a download; a missing or absent
     * extra leaves it null, which falls into the transaction branch.
     */
    var detailsType: ProfileEnum? = null
    var storeName: String? = null
    var transactionNumber: String? = null
    var voucherValue: String? = null
    var date: String? = null
    var transactionType: String? = null

    /**
     * Used as the value of the total row that `transactionDetailsHandler` appends after the
     * purchased items.
     */
    var transactionAmount: String? = ""
    /**
     * Filled with `Bundle.getInt`, which gives 0 when the key is absent, so it is only null if the
     * intent had no extras at all.
     */
    var points: Int? = null
    var notes: String? = null
    /**
     * Set by each `init` branch: false for redemptions and points redemptions, true otherwise. It
     * is passed unchanged to `downloadPdf`.
     */
    var isRedemption: Boolean = false

    /**
     * Reused across responses. `transactionDetailsHandler` clears it only once a non-empty
     * transaction array arrives, so an empty response leaves the earlier rows in place.
     */
    val listItems = arrayListOf<PurchasedAndPaidList>()

    /**
     * Replaces the recycler's layout manager and adapter each time it is called, so only the last
     * list passed is shown.
     */
    fun showLineItems(lineItems: ArrayList<LineItemItem>?) {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // Lowercasing with `Locale.ROOT` gives the same country key whatever the device locale is;
        // a null country name is passed on as null.
        binding.recyclerView.adapter = LineItemsAdapter(countryInformation?.countryname?.lowercase(
            Locale.ROOT), lineItems, detailsType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after `super.onDestroy()`, so it relies on `binding` having been assigned in
        // `getLayoutId`.
        binding.toolbarBinding.optionLayout.visibility = View.GONE
    }

    /**
     * Delivered on the main thread by EventBus, so the view changes below need no thread switch;
     * any event string that is not matched is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: String) {
        when (event) {
            "permission_granted" -> {
                // The icon stays disabled until the `pdfData` observer receives a file or the
                // error event arrives, which stops a second download from starting while one is
                // running.
                setViewEnabled(binding.toolbarBinding.downloadIcon, false)
                hideView(binding.subtitleText, true)
                // The subtitle was hidden just before this call, so it is not visible in the views
                // handed to `downloadPdf` at that moment.
                viewModel?.downloadPdf(binding.recyclerView, titleView!!, binding.topGroup,
                    (binding.loadingItem as IconLabelItemBinding).rootView, isRedemption,
                    getExternalFilesDir("/Details/")!!,
                    15)

                // After 500 ms the subtitle comes back only for `TRANSACTIONS`; for the other
                // types it stays hidden, as `init` left it.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500L)
                    if (detailsType == ProfileEnum.TRANSACTIONS) {
                        binding.subtitleText.visibility = View.VISIBLE
                    }
                }
            }

            "error_while_downloading" -> {
                // Re-enables the icon so the user can retry after a failed download.
                setViewEnabled(binding.toolbarBinding.downloadIcon, true)
                showMessage(S4_2.p("sh_pdf_download_error", null, 6), false)
            }
        }
    }

    /**
     * Runs in this order: static labels, then extras, then per-type layout, then listeners,
     * accessibility delegates and the PDF observer.
     */
    override fun init() {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this)[ProfileListsViewModel::class.java]
        }
        setProgressVisible(false)
        binding.toolbarBinding.filterIcon.visibility = View.GONE
        // The download icon and the subtitle use the same listener class, built with second
        // arguments 0 and 1.
        binding.toolbarBinding.downloadIcon.setOnClickListener(TransactionActionListener(this, 0))
        binding.toolbarBinding.downloadIcon.contentDescription =
            S4_2.p("sh_talkback_download", null, 6)
        (binding.barrierView as TextView).text = S4_2.p("sh_voucher", null, 6)
        binding.detailText.text = S4_2.p("sh_purchased_item", null, 6)
        (binding.loadingItem as IconLabelItemBinding).icon.contentDescription =
            S4_2.p("sh_talkback_shell_logo", null, 6)
        val thanksText = S4_2.p("sh_thanks_visiting_shell", null, 6)
        // Unparsable HTML falls back to an empty text
        (binding.loadingItem as IconLabelItemBinding).label.text = try {
            // The two-argument `fromHtml` with `FROM_HTML_MODE_LEGACY` exists only from API 24;
            // older devices use the single-argument overload.
            if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(thanksText, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(thanksText)
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        val fullDetailText = S4_2.p("sh_full_detail", null, 6)
        (binding.loadingItem as IconLabelItemBinding).description.text = try {
            if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(fullDetailText, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(fullDetailText)
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        binding.subtitleText.text =
            S4_2.p("sh_copy", null, 6)
        // When the intent has no extras, every field keeps its default and `detailsType` stays
        // null, which selects the transaction branch below.
        intent.extras?.let {
            storeName = it.getString("storeName")
            // Read with `get` and a cast, because the enum is stored in the bundle as a
            // serializable value rather than as a string.
            detailsType = (it.get("DetailsType") as ProfileEnum?)
            notes = it.getString("notes")
            transactionNumber = it.getString("TransactionNumber")
            points = it.getInt("Points")
            date = it.getString("date")
            voucherValue = it.getString("voucherValue")
            transactionType = it.getString("transactionType")
            transactionAmount = it.getString("transactionAmount")
            // The progress bar is shown here only for the three non-transaction types;
            // transactions show it later, in `transactionDetailsHandler`, after a successful
            // response.
            if (detailsType == ProfileEnum.REDEMPTIONS || detailsType == ProfileEnum.GO_PLUS_POINTS || detailsType == ProfileEnum.OTHER_ACTIVITIES) {
                showProgressBar()
            }
        }

        // Runs for every type, even when `date` is null.
        binding.descriptionText.text = CommonUtils.formatDate(date, CommonUtils.dateTimeMinuteFormat)

        when (detailsType) {
            ProfileEnum.REDEMPTIONS, ProfileEnum.GO_PLUS_POINTS -> {
                // Redemptions show points with a minus prefix in the accent colour and render
                // `notes` as line items; the banner root is hidden.
                isRedemption = false
                binding.toolbarBinding.optionLayout.visibility = View.VISIBLE
                setTitleText(S4_2.p("sh_redemption_details", null, 6))
                binding.noteText.text = S4_2.p("sh_points_redeemed", null, 6)
                binding.infoText.setTextColor(getColor(ColorIds.colorAccent))
                hideView(binding.detailText, false)
                // With the default `getInt` value, missing points still render, as 0.
                binding.infoText.text = points?.let { S4_2.p("sh_minus_s", it, 4) }
                hideView(binding.barrierView, true)
                hideView(binding.webContent, true)
                hideView(binding.firstImage, true)
                hideView(binding.subtitleText, true)
                // Splits `notes` on commas into entries. Within an entry the last hyphen-separated
                // part is the rate and the earlier parts are rejoined with hyphens as the item
                // code. For example, "ABC-12-50,XYZ-7" gives items (ABC-12, 50) and (XYZ, 7).
                val lineItems = arrayListOf<LineItemItem>()
                notes?.let {
                    var updatedText = false
                    it.split(",").forEach { line ->
                        val arrItemCode = line.split("-").toTypedArray()
                        // An entry with no hyphen gives no item. If no entry had one, the
                        // single-item fallback below is used instead.
                        if (arrItemCode.size > 1) {
                            updatedText = true
                            val items = LineItemItem()
                            val itemCode = StringBuilder()
                            for ((index, string) in arrItemCode.withIndex()) {
                                if (index == arrItemCode.size - 1) {
                                    items.rate = string
                                } else {
                                    // The check stops a leading hyphen from appearing: an empty
                                    // first part such as in "-A-5" is dropped, giving item code
                                    // "A" and rate "5".
                                    if (!TextUtils.isEmpty(itemCode)) {
                                        itemCode.append("-")
                                    }
                                    itemCode.append(string)
                                    items.itemCode = itemCode.toString()
                                }
                            }
                            lineItems.add(items)
                        }
                    }

                    // When no entry was split, the whole `notes` text becomes one item, with
                    // `points` as its rate; for example "Fuel" with 120 points gives (Fuel, 120).
                    if (!updatedText) {
                        val item = LineItemItem().apply {
                            itemCode = it
                            rate = points.toString()
                        }
                        lineItems.clear()
                        lineItems.add(item)
                    }
                }
                showLineItems(lineItems)
                hideView((binding.loadingItem as IconLabelItemBinding).rootView, true)
            }

            ProfileEnum.OTHER_ACTIVITIES -> {
                // Other activities show earned points with a plus prefix, plus one line item whose
                // code is `notes` trimmed by `AppUtils.trimBadgePromoKey`.
                isRedemption = true
                binding.toolbarBinding.optionLayout.visibility = View.VISIBLE
                setTitleText(S4_2.p("sh_activity_details", null, 6))
                binding.noteText.text = S4_2.p("sh_points_earned", null, 6)
                hideView(binding.detailText, false)
                binding.detailText.text = S4_2.p("sh_reason_for_points", null, 6)
                binding.infoText.setTextColor(getColor(ColorIds.transaction_points))
                binding.infoText.text = points?.let {
                    S4_2.p("sh_plus_s", it, 4)
                }
                hideView(binding.barrierView, true)
                hideView(binding.webContent, true)
                hideView(binding.firstImage, true)
                hideView(binding.subtitleText, true)
                val lineItems = arrayListOf<LineItemItem>()
                lineItems.add(LineItemItem().apply {
                    itemCode = AppUtils.trimBadgePromoKey(notes)
                    rate = points.toString()
                })
                showLineItems(lineItems)
                hideView((binding.loadingItem as IconLabelItemBinding).rootView, false)
            }

            else -> {
                // Transactions, including a null `detailsType`, show the store, the transaction
                // number when present, and the voucher; the item list comes later from
                // `transactionDetailsHandler`.
                isRedemption = true
                // The copyable subtitle and the transaction-number group are shown only when a
                // transaction number was passed.
                if (!TextUtils.isEmpty(transactionNumber)) {
                    hideView(binding.subtitleText, false)
                    hideView(binding.contentGroup, false)
                    (binding.progressItem as TextView).text = transactionNumber
                }
                hideView(binding.secondImage, false)
                hideView(binding.progressItem as View, false)
                setTitleText(S4_2.p("sh_transaction_details", null, 6))
                hideView(binding.firstCard, false)
                // A type equal to "return", in any letter case, shows returned points with a minus
                // prefix; every other type shows earned points with a plus prefix.
                if (!TextUtils.isEmpty(transactionType) && transactionType.equals("return", true)) {
                    binding.noteText.text = S4_2.p("sh_points_returned", null, 6)
                    binding.infoText.setTextColor(
                        getColor(
                            ColorIds.colorAccent
                        ))
                    binding.infoText.text = points?.let {
                        S4_2.p(
                            "sh_minus_s", it, 4)
                    }
                    CommonUtils.wrapWithDashes(countryInformation?.currencycode)

                } else {
                    binding.noteText.text = S4_2.p("sh_points_earned", null, 6)
                    binding.infoText.setTextColor(getColor(
                        ColorIds.transaction_points))
                    binding.infoText.text = points?.let {
                        S4_2.p(
                            "sh_plus_s", it, 4)
                    }
                }
                // The voucher row stays visible only when `voucherValue` parses to more than zero:
                // "25.5" keeps it, while "0" or null hides the label, value and image.
                if (voucherValue != null && voucherValue!!.toFloat() > 0f) {
                    voucherValue?.let {
                        (binding.webContent as TextView).text = S4_2.p("sh_minus_s", it, 4)
                    }
                } else {
                    hideView(binding.barrierView, true)
                    hideView(binding.webContent, true)
                    hideView(binding.firstImage, true)
                }
                hideView((binding.loadingItem as IconLabelItemBinding).rootView, false)
                binding.footerText.text = storeName
                hideView(binding.footerText, false)
                hideView(binding.secondCard, false)
            }
        }
        // These listeners and delegates are attached after the branch, so they apply to every
        // type.
        setupNetworkLiveData(ScreenActionHandler(this, 10))
        binding.subtitleText.setOnClickListener(TransactionActionListener(this, 1))
        binding.titleText.accessibilityDelegate =
            ProfileListDetailAccessibilityDelegate(this, 0)
        // The extra delegate is attached only when the rendered points text contains a hyphen,
        // which happens with the minus-prefixed strings set above.
        if (binding.infoText.text.toString().contains("-")) {
            binding.infoText.accessibilityDelegate = ProfileListDetailAccessibilityDelegate(
                this,
                1
            )
        }
        binding.webContent.accessibilityDelegate = ProfileListDetailAccessibilityDelegate(
            this, 2
        )

        // Null emissions are ignored. A non-null value is cast to `File`, and that file is shared
        // through a `FileProvider` content URI rather than a raw file path.
        viewModel?.pdfData?.observe(this) {
            it?.let {
                setViewEnabled(binding.toolbarBinding.downloadIcon, true)
                // The authority string must match a provider declared for this app, or
                // `getUriForFile` throws `IllegalArgumentException`.
                val uri = FileProvider.getUriForFile(
                    this,
                    "com.cynovia.sitibv.shellgoplusindia.provider", it as File
                )
                showPdfSnackbar(uri)
            }
        }
    }

    /**
     * Builds the binding by hand instead of returning a layout id. Each required child is looked
     * up by id, and a missing one throws `NullPointerException` naming that resource.
     */
    override fun getLayoutId(): Int {
        // Inflated with no parent and not attached, so the root's own layout params are not
        // resolved against a container here.
        val view = layoutInflater.inflate(LayoutIds.activity_profile_list_details, null, false)
        val amount = ViewBindings.findChildViewById<TextView>(view, ViewIds.amount)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.amount)
                    )
                )
        val btnCopyRD = ViewBindings.findChildViewById<TextView>(view, ViewIds.btnCopyRD)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.btnCopyRD)
                    )
                )
        val date = ViewBindings.findChildViewById<TextView>(view, ViewIds.date)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.date)
                )
            )
        val detailsLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.details_layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.details_layout)
                    )
                )
        val divider = ViewBindings.findChildViewById<View>(view, ViewIds.divider)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.divider)
                )
            )
        val lblPurchasedItems = ViewBindings.findChildViewById<TextView>(view, ViewIds.lblPurchasedItems)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.lblPurchasedItems)
                    )
                )
        val line = ViewBindings.findChildViewById<View>(view, ViewIds.line)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.line)
                )
            )
        val line1 = ViewBindings.findChildViewById<View>(view, ViewIds.line1)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.line1)
                )
            )
        val line2 = ViewBindings.findChildViewById<View>(view, ViewIds.line2)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.line2)
                )
            )
        val line3 = ViewBindings.findChildViewById<View>(view, ViewIds.line3)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.line3)
                )
            )
        val lineItemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.line_items_recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.line_items_recycler_view)
                    )
                )
        val points = ViewBindings.findChildViewById<TextView>(view, ViewIds.points)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.points)
                )
            )
        val pointsStatus = ViewBindings.findChildViewById<TextView>(view, ViewIds.points_status)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.points_status)
                    )
                )
        val storeName = ViewBindings.findChildViewById<TextView>(view, ViewIds.store_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.store_name)
                    )
                )
        val subDetailLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.sub_detail_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.sub_detail_layout)
                )
            )
        val subTotal = ViewBindings.findChildViewById<TextView>(view, ViewIds.sub_total)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.sub_total)
                )
            )
        val thankYouLayout = ViewBindings.findChildViewById<View>(view, ViewIds.thank_you_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.thank_you_layout)
                )
            )
        // The banner and the toolbar are included layouts, so their roots are bound to their own
        // binding classes before being passed in.
        val bannerBinding = IconLabelItemBinding.bind(thankYouLayout)
        val toolbarLayout = ViewBindings.findChildViewById<View>(view, ViewIds.toolbar_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(ViewIds.toolbar_layout)
                )
            )
        val toolbarBinding = ToolbarBinding.bind(toolbarLayout)
        val tvTransactionId = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvTransactionId)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.tvTransactionId)
                    )
                )
        val viewVoucher = ViewBindings.findChildViewById<TextView>(view, ViewIds.voucher)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.voucher)
                    )
                )
        val voucherValue = ViewBindings.findChildViewById<TextView>(view, ViewIds.voucher_value)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(ViewIds.voucher_value)
                    )
                )
        // The arguments are positional, so their order must match `PageContentBinding`'s
        // constructor parameters; the root must be a `LinearLayout` or the cast throws
        // `ClassCastException`.
        val viewBinding = PageContentBinding(
            view as LinearLayout, amount, btnCopyRD, date,
            detailsLayout, divider,
            lblPurchasedItems, line,
            line1, line2, line3,
            lineItemsRecyclerView, points,
            pointsStatus, storeName,
            subDetailLayout, subTotal,
            bannerBinding, toolbarBinding,
            tvTransactionId, viewVoucher,
            voucherValue
        )

        // Both references point to the same binding: the inherited `viewBinding` and the typed
        // `binding` used throughout this class.
        this.viewBinding = viewBinding
        this.binding = viewBinding
        return 0
    }

    /**
     * Callback for a transaction-details response. A body that is not a `TransactionResponse`, or
     * a status code that is not 200, goes to `handleApiError`; otherwise it rebuilds `listItems`
     * and swaps in `TransactionAdapter`.
     */
    val transactionDetailsHandler: (ApiResponse) -> Unit = { apiResponse ->
        if (apiResponse.responseBody is TransactionResponse) {
            val transactionResponse: TransactionResponse = (apiResponse.responseBody) as TransactionResponse
            // A null status code counts as a failure, the same as any code other than 200.
            if (transactionResponse.status?.code != null && transactionResponse.status.code == 200) {
                binding.toolbarBinding.optionLayout.visibility = View.VISIBLE
                hideView(binding.secondImage,false)
                showProgressBar()
                // When the transaction array is null or empty, the list and adapter are left as
                // they were, even though the progress bar has already been shown.
                if (transactionResponse.transactions?.transaction != null && transactionResponse.transactions.transaction.size > 0) {
                    // Only the first transaction whose type is "REGULAR", in any letter case, is
                    // used; when there is none, both sections below are skipped and the cleared,
                    // empty list is shown.
                    val transaction1 = transactionResponse.transactions.transaction.firstOrNull { it.type.equals("REGULAR",true) }
                    listItems.clear()
                    // Builds the flat list the adapter renders: a header row, one row per line
                    // item, then a total row. Two items and one tender give 1+2+1 purchased rows
                    // plus 1+1 payment rows, six in all.
                    if (transaction1?.lineItems!=null && transaction1.lineItems?.lineItem != null && transaction1.lineItems?.lineItem!!.size > 0) {
                        listItems.add(PurchasedAndPaidList().apply {
                            typeHeader = S4_2.p("sh_purchased_item", null, 6)
                            type = "purchased"
                        })
                        transaction1.lineItems?.lineItem?.forEach { item ->
                            listItems.add(PurchasedAndPaidList().apply {
                                this.type = "purchased_list"
                                this.value = item?.value
                                this.qty = item?.qty
                                this.description = item?.description
                                this.itemCode = item?.itemCode
                                this.rate = item?.rate
                                // A null line item gets a `rateInteger` of 0, because the elvis
                                // operator covers the null result of the safe call.
                                this.rateInteger = item?.getRateAsInt() ?: 0
                                this.discount = item?.discount
                                this.extendedFields = item?.extendedFields
                            })
                        }
                        // The total row uses `transactionAmount` from the intent, not a sum of the
                        // line items.
                        listItems.add(PurchasedAndPaidList().apply {
                            this.type = "purchased_list"
                            this.value = transactionAmount
                            this.description = S4_2.p("sh_total", null, 6)
                        })
                    }

                    // Payment rows are added only when the tender list is non-null and non-empty,
                    // and they always follow the purchased rows.
                    if (transaction1?.tenders!=null && (!transaction1.tenders?.tender.isNullOrEmpty())) {
                        listItems.add(PurchasedAndPaidList().apply {
                            typeHeader = S4_2.p("sh_paid_via", null, 6)
                            type = "paid_via"
                        })
                        transaction1.tenders?.tender?.forEach { tenderItem ->
                            listItems.add(PurchasedAndPaidList().apply {
                                type = "paid_via_list"
                                this.tenderName = tenderItem?.name
                                this.tenderValue = tenderItem?.value
                            })
                        }
                    }

                    // This replaces any `LineItemsAdapter` set by `showLineItems`, so the
                    // transaction list takes over the same recycler.
                    val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = TransactionAdapter(
                        countryInformation?.countryname?.lowercase(Locale.ROOT),
                        listItems, detailsType
                    )
                }
            }else {
                transactionResponse.status.toString()
                // Non-200 responses are left to `handleApiError`, and `summaryData` is kept.
                handleApiError(apiResponse, false)
            }
        } else {
            // `summaryData` is cleared only when the body has the wrong type, and this happens
            // before the error is handled.
            viewModel?.summaryData = null
            handleApiError(apiResponse, false)
        }
    }
}
