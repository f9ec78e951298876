/*
 * Turns the transaction-details response into the TransactionDetailActivity screen. It hides the
 * progress view, then picks the first returned transaction whose type matches the activity's
 * transactionType, and fills the date, station and reference views from it. Along the way it
 * writes paymentId, orderChannel and transactionId back onto the activity, and the receipt
 * download reads them later. It then builds one flat list of typed rows and hands it to
 * PurchasedAndPaidAdapter. The rows run: purchased header, one row per line item, total paid,
 * earnings, paid-via header, then one row per tender. A body that is not a
 * TranscationDetailResponse clears the view model's stored response and goes to the activity's
 * error handler.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.PurchasedAndPaidList
import com.cynovia.crm.common.crmModel.commonModel.TenderItem
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import java.util.ArrayList
import java.util.Locale

/**
 * Used where a (Any) -> Unit is expected. It keeps the activity so it can read its binding and
 * transactionType, and store the ids it pulls from the response.
 */
class FetchTransactionDetailsCallback(private val activity: TransactionDetailActivity) : Function1<Any, Unit>{
    override fun invoke(it: Any) {
        // The cast throws ClassCastException if the argument is anything other than an
        // ApiResponse.
        val response = it as ApiResponse
        val binding = activity.binding
        // The progress view is hidden before any check, so it goes away on every path, including
        // errors and empty results.
        binding.progressLayout.root.visibility = View.GONE
        if (response.responseBody is TranscationDetailResponse) {
            val response1: TranscationDetailResponse = response.responseBody as TranscationDetailResponse
            val transcationResponse = response1.status
            if (transcationResponse != null) {
                val errorCode = transcationResponse.code
                // A missing status, a code other than 200, or an empty item list falls through
                // with nothing shown and no error reported. Only a body of another type reaches
                // the error branch at the end.
                if (errorCode != null && errorCode == 200) {
                    if (response1.transactions != null && response1.transactions.items != null && !response1.transactions.items.isEmpty()) {
                        val ll: List<TransactionItem?> = response1.transactions.items
                        // Type matching ignores case. A null item, or an item with no type,
                        // matches only when transactionType is also null, because String?.equals
                        // treats two nulls as equal.
                        val flItems: List<TransactionItem?> = ll.filter { transactionItem ->
                            transactionItem?.type.equals(
                                activity.transactionType, true
                            )
                        }
                        // Only the first matching item is shown. If none matches, the screen stays
                        // as it was, with the progress view already hidden.
                        val transactionItem = flItems.firstOrNull()
                        if (transactionItem != null) {
                            // The details and thank-you sections are shown, and the toolbar
                            // switches to the download icon with the filter icon hidden.
                            binding.detailsContainer.root.visibility = View.VISIBLE
                            binding.thankYouLayout.rootView.visibility = View.VISIBLE
                            BaseActivity.hideView(binding.tbBar.optionLayout, false)
                            BaseActivity.hideView(binding.tbBar.optionLayout, false)
                            binding.tbBar.downloadIcon.visibility = View.VISIBLE
                            binding.tbBar.filterIcon.visibility = View.GONE
                            binding.progressLayout.root.visibility = View.GONE
                            // The date and station views are only ever made visible here, never
                            // hidden. An empty value leaves them in whatever state the layout
                            // gives them.
                            if (!TextUtils.isEmpty(transactionItem.date)) {
                                binding.detailsContainer.tvDateNTD.visibility = View.VISIBLE
                                binding.detailsContainer.tvDateNTD.text = CommonUtils.formatDate(
                                    transactionItem.date,
                                    CommonUtils.dateTimeMinuteFormat
                                )
                            }
                            if (!TextUtils.isEmpty(transactionItem.subtitle)) {
                                binding.detailsContainer.tvStationNameNTD.visibility = View.VISIBLE
                                binding.detailsContainer.tvStationNameNTD.text =
                                    transactionItem.subtitle
                            }
                            // The amount is not displayed. It only decides whether the reference
                            // line, which shows the activity's transactionNumber, and its copy
                            // link appear.
                            if (!TextUtils.isEmpty(transactionItem.amount)) {
                                binding.detailsContainer.tvStationDescriptionNTD.text =
                                    activity.transactionNumber
                                binding.detailsContainer.tvCopyNTD.visibility = View.VISIBLE
                                binding.detailsContainer.tvStationDescriptionNTD.visibility = View.VISIBLE
                                binding.detailsContainer.tvCopyNTD.visibility = View.VISIBLE
                                // OR-ing with the current flags keeps any existing paint flags and
                                // adds the underline.
                                binding.detailsContainer.tvCopyNTD.setPaintFlags(
                                    Paint.UNDERLINE_TEXT_FLAG or binding.detailsContainer.tvCopyNTD.getPaintFlags()
                                )
                                val copyText = S4_2.p("sh_copy", null, 6)
                                // The label may contain HTML; fall back to empty text if it cannot be parsed
                                val copySpanned: Spanned = try {
                                    // Html.fromHtml with a mode argument needs API 24. Older
                                    // devices use the single-argument form.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        Html.fromHtml(copyText, Html.FROM_HTML_MODE_LEGACY)
                                    } else {
                                        Html.fromHtml(copyText)
                                    }
                                } catch (e: Exception) {
                                    SpannableStringBuilder("")
                                }
                                binding.detailsContainer.tvCopyNTD.text = copySpanned
                            }
                            // Scans every extended field. An ota_payment_type of PRE_AUTH, in any
                            // case, reveals the download button and the send-receipt link. Each
                            // order_channel field overwrites activity.orderChannel, so the last
                            // one wins.
                            transactionItem.extendedFields?.let { extendedFields ->
                                extendedFields.field?.let { fields ->
                                    fields.forEach { field ->
                                        if(field.name.equals("ota_payment_type", true)) {
                                            if(field.value.equals("PRE_AUTH", true)) {
                                                binding.btnDownload.visibility = View.VISIBLE
                                                binding.tvSendReciept.visibility = View.VISIBLE
                                            }
                                        }
                                        if(field.name.equals("order_channel", true)) {
                                            activity.orderChannel = field.value
                                        }
                                    }
                                }
                            }
                            // Every custom field named ota_payment_id overwrites paymentId, so the
                            // last one wins. With no such field, paymentId keeps its previous
                            // value.
                            transactionItem.customFields?.let { customFields ->
                                customFields.field?.let { fieldList ->
                                    fieldList.filter { field ->
                                        field?.name?.equals(
                                            "ota_payment_id",
                                            true
                                        ) == true
                                    }.forEach { filteredField ->
                                        activity.paymentId = filteredField?.value
                                    }
                                }
                            }
                            // The receipt request later sends this id as its transaction number,
                            // not the number from the intent.
                            activity.transactionId = transactionItem.id
                            // Set to true further down only when order_channel contains "B2B",
                            // and read when building card tender rows.
                            var isB2B = false
                            // Rows are appended in display order, each tagged with a type string:
                            // purchased, purchased_list, total_paid, total_earnings, paid_via,
                            // then paid_via_card or paid_via_list.
                            val transactionList: MutableList<PurchasedAndPaidList?> = ArrayList<PurchasedAndPaidList?>()
                            // The purchased header, item rows, total paid and earnings rows are
                            // built only when at least one line item exists.
                            if (transactionItem.lineItems != null && transactionItem.lineItems?.attributes != null && transactionItem.lineItems?.attributes?.size!! > 0
                                && transactionItem.lineItems?.attributes != null
                            ) {
                                val purchasedItemList: List<LineItemItem?> =
                                    transactionItem.lineItems!!.attributes!!
                                var purchasedAndPaidList: PurchasedAndPaidList
                                purchasedAndPaidList = PurchasedAndPaidList()
                                // The header row carries only typeHeader and type, with no
                                // amounts.
                                purchasedAndPaidList.typeHeader = S4_2.p("sh_purchased_item", null, 6)
                                purchasedAndPaidList.type = "purchased"
                                transactionList.add(purchasedAndPaidList)

                                for (attribute in purchasedItemList) {
                                    purchasedAndPaidList = PurchasedAndPaidList()
                                    purchasedAndPaidList.type = "purchased_list"
                                    purchasedAndPaidList.value =
                                        AppPreferences.getSelectedCountry().currencycode + " " +
                                            attribute?.value?.toDouble()?.let {
                                                CommonUtils.formatCurrency(
                                                    AppPreferences.getSelectedCountry().countryname?.lowercase(Locale.getDefault()),
                                                    it
                                                )
                                            }
                                    // qty starts as "" and is set only when both quantity and rate
                                    // are non-empty. It then becomes S4_2.n of the quantity, the
                                    // key sh_quantity_and_rate and the formatted rate. A null line
                                    // item leaves qty null.
                                    purchasedAndPaidList.qty = attribute?.let { lineItem ->
                                        var quantityRate: String? = ""
                                        if (!TextUtils.isEmpty(lineItem.quantity) && !TextUtils.isEmpty(lineItem.rate)) {
                                            quantityRate = lineItem.quantity?.let { quantity ->
                                                lineItem.rate?.let { rate ->
                                                    val rateText =
                                                        AppPreferences.getSelectedCountry().currencycode + " " +
                                                            rate.toDouble().let {
                                                                CommonUtils.formatCurrency(
                                                                    AppPreferences.getSelectedCountry().countryname?.lowercase(Locale.getDefault()),
                                                                    it
                                                                )
                                                            }
                                                    S4_2.n(quantity, "sh_quantity_and_rate", rateText)
                                                }
                                            }
                                        }
                                        // Fuel items are shown per litre
                                        lineItem.attributes?.attribute?.forEach { attributeItem ->
                                            if (attributeItem?.name.equals("CLASS_NAME", true)
                                                && attributeItem?.value.equals("FUELS", true)
                                            ) {
                                                // For a CLASS_NAME attribute of FUELS, the text is
                                                // rebuilt: the sh_liters label follows the quantity
                                                // and the sh_liter label follows the rate. This
                                                // rebuild runs even when the check above failed. If
                                                // quantity or rate is null, quantityRate becomes
                                                // null.
                                                quantityRate = lineItem.quantity?.let { quantity ->
                                                    lineItem.rate?.let { rate ->
                                                        val rateText =
                                                            AppPreferences.getSelectedCountry().currencycode + " " +
                                                                rate.toDouble().let {
                                                                    CommonUtils.formatCurrency(
                                                                        AppPreferences.getSelectedCountry().countryname?.lowercase(Locale.getDefault()),
                                                                        it
                                                                    )
                                                                } + " " + S4_2.p("sh_liter", null, 6)
                                                        S4_2.n(
                                                            quantity + " " + S4_2.p("sh_liters", null, 6),
                                                            "sh_quantity_and_rate",
                                                            rateText
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        // The lambda's last expression becomes qty, so the fuel
                                        // version wins over the plain one when both were built.
                                        quantityRate
                                    }
                                    purchasedAndPaidList.description = attribute?.description
                                    purchasedAndPaidList.itemCode = attribute?.itemCode
                                    purchasedAndPaidList.rate = attribute?.rate
                                    // Falls back to 0 when there is no line item.
                                    purchasedAndPaidList.rateInteger = attribute?.getRateAsInt() ?: 0
                                    purchasedAndPaidList.discount = attribute?.discount
                                    // The discount uses the same code-plus-formatted-amount form.
                                    // A null discount yields the code followed by "null".
                                    purchasedAndPaidList.discountAmount =
                                        AppPreferences.getSelectedCountry().currencycode + " " +
                                            attribute?.discount?.toDouble()?.let {
                                                CommonUtils.formatCurrency(
                                                    AppPreferences.getSelectedCountry().countryname?.lowercase(Locale.getDefault()),
                                                    it
                                                )
                                            }
                                    purchasedAndPaidList.extendedFields = attribute?.extendedFields
                                    transactionList.add(purchasedAndPaidList)
                                }
                                // The total_paid row appears only when totalPaid is non-empty. Its
                                // description is the sh_total_paid label, and its value uses the
                                // same currency format as the items.
                                if (!TextUtils.isEmpty(transactionItem.totalPaid)) {
                                    purchasedAndPaidList = PurchasedAndPaidList()
                                    purchasedAndPaidList.type = "total_paid"
                                    purchasedAndPaidList.value =
                                        AppPreferences.getSelectedCountry().currencycode + " " +
                                            transactionItem.totalPaid?.toDouble()?.let {
                                                CommonUtils.formatCurrency(
                                                    AppPreferences.getSelectedCountry().countryname?.lowercase(Locale.getDefault()),
                                                    it
                                                )
                                            }
                                    purchasedAndPaidList.description = S4_2.p("sh_total_paid", null, 6)
                                    transactionList.add(purchasedAndPaidList)
                                }
                                // At most one earnings row is added. It is created by whichever
                                // source applies first (additional_discount, then promotional
                                // points, then regular points), and each later source fills more
                                // fields on the same row.
                                var earningsList: PurchasedAndPaidList? = null
                                // transactionItem.getExtendedFields() have value of additional_discount means earnings
                                if (transactionItem.extendedFields != null) {
                                    transactionItem.extendedFields?.field?.let {
                                        it.forEach { field ->
                                            if(field.name.equals("additional_discount", true)) {
                                                // Each additional_discount field replaces the row. A
                                                // value of exactly "0" leaves discount null, while
                                                // "0.00" is still formatted, and a null value throws
                                                // at the !!.
                                                earningsList = PurchasedAndPaidList()
                                                earningsList?.type = "total_earnings"
                                                if (!field.value.equals("0")) {
                                                    earningsList?.discount =
                                                        AppPreferences.getSelectedCountry().currencycode + " " +
                                                            field.value!!.toDouble().let {
                                                                CommonUtils.formatCurrency(
                                                                    AppPreferences.getSelectedCountry().countryname,
                                                                    it
                                                                )
                                                            }
                                                }
                                            }
                                            // isB2B is set only here, inside the line-items block.
                                            // A transaction with no line items therefore never
                                            // takes the B2B card path below.
                                            if(field.name.equals("order_channel", true)) {
                                                if(field.value?.contains("B2B", ignoreCase = true) == true) {
                                                    isB2B = true
                                                }
                                            }
                                        }
                                    }
                                }
                                // Promotional points fill Pointsbonus and regular points fill
                                // value on the same earnings row.
                                if (transactionItem.points != null && transactionItem.points.breakup != null && transactionItem.points.breakup.currentPoints != null) {
                                    if (transactionItem.points.breakup.currentPoints.promotionalPointsBreakup != null &&
                                        !transactionItem.points.breakup.currentPoints.promotionalPointsBreakup.isEmpty()
                                    ) {
                                        if (earningsList == null) {
                                            earningsList = PurchasedAndPaidList()
                                            earningsList?.type = "total_earnings"
                                        }
                                        // Sums the breakups' currentPoints: "10" and "5" give
                                        // 15.0. If any breakup is null or has no currentPoints,
                                        // the running total becomes null, stays null for the rest
                                        // of the loop, and no bonus text is set.
                                        var promoPointsValue: Double? = 0.0
                                        for (promotionalPointsBreakup in transactionItem.points.breakup.currentPoints.promotionalPointsBreakup) {
                                            promoPointsValue = promotionalPointsBreakup?.currentPoints
                                                ?.toDouble()
                                                ?.let {
                                                    promoPointsValue?.plus(
                                                        it
                                                    )
                                                }
                                        }
                                        if(promoPointsValue != null) {
                                            // toInt truncates, so a total of 15.7 is passed to
                                            // S4_2.p as 15.
                                            earningsList?.Pointsbonus = S4_2.p("sh_plus_s", promoPointsValue.toInt(), 4)
                                        }
                                    }
                                }
                                if (transactionItem.points != null && transactionItem.points.breakup != null && transactionItem.points.breakup.currentPoints != null) {
                                    if (transactionItem.points.breakup.currentPoints.regularPointsBreakup != null &&
                                        !transactionItem.points.breakup.currentPoints.regularPointsBreakup.isEmpty()
                                    ) {
                                        if (earningsList == null) {
                                            earningsList = PurchasedAndPaidList()
                                            earningsList?.type = "total_earnings"
                                        }
                                        // Summed the same way as the promotional points. A null
                                        // entry or a missing currentPoints nulls the total, and no
                                        // regular points text is set.
                                        var regPointsValue: Double? = 0.0
                                        for (regularPointsBreakup in transactionItem.points.breakup.currentPoints.regularPointsBreakup) {
                                            if (regularPointsBreakup != null) {
                                                regPointsValue = regularPointsBreakup.currentPoints?.toDouble()
                                                    ?.let {
                                                        regPointsValue?.plus(
                                                            it
                                                        )
                                                    }
                                            } else {
                                                regPointsValue = null
                                            }
                                        }
                                        if(regPointsValue != null) {
                                            earningsList?.value = S4_2.p("sh_plus_s", regPointsValue.toInt(), 4)
                                        }
                                    }
                                }
                                // The earnings row is placed after total paid and before the
                                // paid-via section.
                                if (earningsList != null) {
                                    transactionList.add(earningsList!!)
                                }
                            }
                            // Tender rows are built separately from line items. Tenders with no
                            // line items still produce a paid-via section.
                            if (transactionItem.tenders != null && transactionItem.tenders.tenders != null && !transactionItem.tenders.tenders
                                    .isEmpty()
                            ) {
                                val paidViaList: List<TenderItem?> = transactionItem.tenders.tenders


                                var paidViaHeader = PurchasedAndPaidList()
                                paidViaHeader.typeHeader = S4_2.p("sh_paid_via", null, 6)
                                paidViaHeader.type = "paid_via"
                                transactionList.add(paidViaHeader)
                                for (tenderItem in paidViaList) {
                                    // Each tender gets exactly one row. The branch below picks its
                                    // type and which data fills tenderName, tenderCardNumber and
                                    // the odometer fields.
                                    val paidAndPaidList = PurchasedAndPaidList()
                                    if (tenderItem != null && tenderItem.name != null && tenderItem.name
                                            ?.equals("card", ignoreCase = true) == true ) {
                                        // A tender named "card", in any case, becomes a card row.
                                        // Its details come either from the transaction's custom
                                        // fields for B2B, or from the tender's own attributes.
                                        paidAndPaidList.type = "paid_via_card"
                                        // For B2B, card_masked supplies the card number, and the
                                        // title and card type are fixed. The odometer description
                                        // and value are set only when odometer_number is
                                        // non-blank, e.g. "12000" becomes "12000 " plus the sh_kms
                                        // label.
                                        if(isB2B) {
                                            transactionItem.customFields?.let { customFields ->
                                                customFields.field?.let { it1 ->
                                                    it1.forEach {
                                                        if(it?.name.equals("card_masked", true)) {
                                                            paidAndPaidList.tenderCardNumber =
                                                                it?.value
                                                        }
                                                        if(it?.name.equals("odometer_number", true) && it?.value.isNullOrBlank().not()) {
                                                            paidAndPaidList.description = S4_2.p("sh_odometer", null, 6)
                                                            paidAndPaidList.value =
                                                                it?.value + " " + S4_2.p("sh_kms", null, 6)
                                                        }
                                                    }
                                                }
                                            }
                                            paidAndPaidList.tenderName = S4_2.p("sh_b2b_card_title", null, 6)
                                            paidAndPaidList.tenderCardType = "B2B"
                                        } else {
                                            // For other cards, the attributes number,
                                            // CardIssuerCode and card_type fill the card number,
                                            // name and type. When a name repeats, its last value
                                            // is kept.
                                            tenderItem.attributes?.let { it1 ->
                                                it1.attribute?.forEach {
                                                    if(it?.name.equals("number", true)) {
                                                        paidAndPaidList.tenderCardNumber = it?.value
                                                    }
                                                    if(it?.name.equals("CardIssuerCode", true)) {
                                                        paidAndPaidList.tenderName = it?.value
                                                    }
                                                    if(it?.name.equals("card_type", true)) {
                                                        paidAndPaidList.tenderCardType = it?.value
                                                    }
                                                }
                                            }
                                        }
                                    } else if (tenderItem != null && tenderItem.name != null && tenderItem.name.equals("Cash Card", true) ) {
                                        // A Cash Card tender starts with its own name. The first
                                        // non-blank card_number attribute then replaces it.
                                        paidAndPaidList.tenderName = tenderItem.name
                                        paidAndPaidList.type = "paid_via_list"
                                        tenderItem.attributes?.let {
                                            it.attribute?.find {
                                                it?.name.equals("card_number", true) && it?.value.isNullOrBlank().not()
                                            }?.let {
                                                paidAndPaidList.tenderName = it.value
                                            }
                                        }
                                    } else {
                                        // Any other tender, including a null one, becomes a plain
                                        // list row named after the tender.
                                        paidAndPaidList.tenderName = tenderItem?.name
                                        paidAndPaidList.type = "paid_via_list"
                                    }
                                    // Every tender row gets its amount in the same currency
                                    // format. A null tender or value leaves the text ending in
                                    // "null".
                                    paidAndPaidList.tenderValue =
                                        AppPreferences.getSelectedCountry().currencycode + " " +
                                            tenderItem?.value?.toDouble()?.let {
                                                CommonUtils.formatCurrency(
                                                    AppPreferences.getSelectedCountry().countryname?.lowercase(Locale.getDefault()),
                                                    it
                                                )
                                            }
                                    transactionList.add(paidAndPaidList)
                                }
                            }
                            // With no rows, the list view keeps its layout visibility and no
                            // adapter is attached.
                            if (!transactionList.isEmpty()) {
                                binding.rvPurchasedItemsNTD.visibility = View.VISIBLE
                                binding.rvPurchasedItemsNTD.layoutManager = LinearLayoutManager(activity)
                                binding.rvPurchasedItemsNTD.adapter =
                                    PurchasedAndPaidAdapter(transactionList, activity.countryInformation?.countryname?.lowercase())
                            }
                        }
                    }
                }
            }
        } else {
            // A body of another type clears the view model's cached response before the activity
            // handles the error.
            activity.transcationViewModel.transcationResponse = null
            activity.handleApiError(response, false)
        }
    }
}
