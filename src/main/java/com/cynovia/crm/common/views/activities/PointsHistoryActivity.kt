/*
 * Loads either the expired or the expiring points for the user and shows the ones that fall inside
 * a date window, or an empty-state panel if none do. getLayoutId builds the FaqBinding first, and
 * init then relies on it being set. init reads the mode from the intent, sets the texts for that
 * mode, starts the matching fetch and observes PointsViewModel.pointsData. Each result is
 * flattened into a list of ExpirySchedule, filtered against a window of day offsets from today,
 * and passed to ExpiringPointsAdapter. updateEmptyState switches between the list and the
 * empty-state panel and refreshes the underlined "how to earn" link text.
 */
package com.cynovia.crm.common.views.activities

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.help.ExpiringPointsAdapter
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.FaqBinding
import app.ui.binding.IconLabelItemBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.PointsExpiredResponse
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.pointshistory.ExpirySchedule
import com.cynovia.crm.common.model.response.pointshistory.PointsHistoryResponse
import com.cynovia.crm.common.view_models.PointsViewModel
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@StabilityInferred(parameters = 0)
class PointsHistoryActivity : BaseActivity() {

    /**
     * Read from the intent in init and matched by substring, so any value containing
     * "expired_points" selects the expired mode; null or any other value fetches expiring points.
     */
    var pointsHistoryType: String? = null
    lateinit var viewModel: PointsViewModel
    lateinit var binding: FaqBinding
    companion object {
        /**
         * getLayoutId returns this in place of a layout id, after it has stored the inflated
         * binding in viewBinding itself.
         */
        const val NO_RESULT = 0
    }

    /**
     * Inflates the layout and looks up each required child in turn; all four must exist before the
     * FaqBinding is built and stored in both binding and viewBinding. init reads the lateinit
     * binding, so this must run first or init throws.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_points_history, null, false)
        // id always holds the id of the most recent lookup, so if a lookup fails the exception
        // below names the view that was missing.
        var id = ViewIds.empty_list_view
        val emptyListView = ViewBindings.findChildViewById<View>(view, id)
        if (emptyListView != null) {
            val emptyListBinding = IconLabelItemBinding.bind(emptyListView)
            id = ViewIds.rvPoints
            val rvPoints = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (rvPoints != null) {
                id = ViewIds.tbContainer
                val tbContainer = ViewBindings.findChildViewById<View>(view, id)
                if (tbContainer != null) {
                    val toolbarBinding = ToolbarBinding.bind(tbContainer)
                    id = ViewIds.tvHowToEarn
                    val tvHowToEarn = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvHowToEarn != null) {
                        binding = FaqBinding(
                            view as ConstraintLayout,
                            emptyListBinding,
                            rvPoints,
                            toolbarBinding,
                            tvHowToEarn,
                            3
                        )
                        viewBinding = binding
                        return NO_RESULT
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        setBackVisible(false)
        // Both mode checks below use contains, so an extra that contains neither substring leaves
        // the title, subtitle and empty-state texts unset here.
        pointsHistoryType = intent.getStringExtra("pointsHistoryType")
        if (pointsHistoryType != null && pointsHistoryType!!.contains("expired_points")) {
            setTitleText(S4_2.p("sh_points_expired", null, 6))
            setSubTitle(S4_2.p("sh_points_expired_desc", null, 6), true)
            (binding.rootView as IconLabelItemBinding).description.text =
                S4_2.p("sh_empty_expired_points_desc", null, 6)
            (binding.rootView as IconLabelItemBinding).icon.contentDescription =
                S4_2.p("sh_points_expired", null, 6)
            (binding.rootView as IconLabelItemBinding).label.text =
                S4_2.p("sh_empty_expired_points_title", null, 6)
            (binding.titleLabel as AppCompatTextView).visibility = View.GONE
        } else if (pointsHistoryType != null && pointsHistoryType!!.contains("expiring_points")) {
            setTitleText(S4_2.p("sh_points_expiring", null, 6))
            setSubTitle(S4_2.p("sh_points_expiring_desc", null, 6), true)
            (binding.rootView as IconLabelItemBinding).description.text =
                S4_2.p("sh_empty_expiring_points_desc", null, 6)
            (binding.rootView as IconLabelItemBinding).icon.contentDescription =
                S4_2.p("sh_points_expiring", null, 6)
            (binding.rootView as IconLabelItemBinding).label.text =
                S4_2.p("sh_empty_expiring_title", null, 6)
            (binding.titleLabel as AppCompatTextView).visibility = View.VISIBLE
        }
        (binding.titleLabel as AppCompatTextView).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        setSubTitleVisibility(true)
        // The fetch is started through the repository, and its result arrives asynchronously
        // through pointsData below rather than as a return value.
        viewModel = ViewModelProvider(this)[PointsViewModel::class.java]

        if (pointsHistoryType != null && pointsHistoryType!!.contains("expired_points")) {
            viewModel.repository.fetchPointsExpired()
        } else {
            viewModel.repository.fetchPointsExpiring()
        }

        // If pointsData is null, no observer is attached and the screen never leaves its loading
        // state.
        viewModel.pointsData?.observe(this) { result ->
            val response = result as ApiResponse?
            if (response?.responseBody !is PointsHistoryResponse && response?.responseBody !is PointsExpiredResponse) {
                // Handle error case
                showProgressBar()
                // A null response, or a body of any other type, goes here, including a failed or
                // empty call.
                handleApiError(response, false)
            } else {
                // Both response shapes are flattened into this one list, so the filtering below
                // does not depend on which endpoint answered.
                val list: MutableList<ExpirySchedule> = ArrayList()

                if (response!!.responseBody is PointsHistoryResponse) {
                    val pointResponse = response.responseBody as PointsHistoryResponse
                    pointResponse.expirySchedules?.let { it1 -> list.addAll(it1) }
                } else if (response.responseBody is PointsExpiredResponse) {
                    val pointExpiredResponse = response.responseBody as PointsExpiredResponse
                    // Only the first customer item is used; if any level of the chain is null, the
                    // list stays empty and the empty state is shown.
                    pointExpiredResponse.response?.let {
                        it.customers?.customerItem?.let {
                            it.firstOrNull()?.expiredPoints?.let {
                                it.item?.let { it1 -> list.addAll(it1) }
                            }
                        }
                    }
                }


                if (list.isNotEmpty()) {
                    val dateFormat: DateFormat = CommonUtils.isoDateFormat
                    // Both offsets are counted in days from now, and both come from the same pair
                    // for the current mode.
                    val startOffset = AppUtils.getPointsPair(pointsHistoryType).first as Int
                    val endOffset = AppUtils.getPointsPair(pointsHistoryType).second as Int
                    val startCalendar = Calendar.getInstance()
                    startCalendar.time = Date()
                    startCalendar.add(Calendar.DATE, startOffset)
                    val endCalendar = Calendar.getInstance()
                    endCalendar.time = Date()
                    endCalendar.add(Calendar.DATE, endOffset)
                    // Formatting and parsing again with the same format drops any time detail the
                    // format does not keep. For example, offsets of -30 and 0 give a window from
                    // 30 days ago up to today.
                    val datesRange = Pair(
                        dateFormat.parse(dateFormat.format(startCalendar.time)),
                        dateFormat.parse(dateFormat.format(endCalendar.time))
                    )
                    val filteredPoints: MutableList<ExpirySchedule> = ArrayList()

                    // Filter points based on the points history type
                    if (pointsHistoryType != null && pointsHistoryType!!.contains("expiring_points")) {
                        // Expiring mode keeps dates on or after the start and strictly before the
                        // end, so an expiry date equal to the end bound is dropped.
                        for (expiry in list) {
                            val expiryDate = expiry.expiryDate
                            if (expiryDate != null) {
                                val date: Date? = CommonUtils.isoDateFormat.parse(expiryDate)
                                if (date != null && (date.after(datesRange.first) || date == datesRange.first) && date.before(
                                        datesRange.second
                                    )
                                ) {
                                    filteredPoints.add(expiry)
                                }
                            }
                        }
                    } else {
                        // For expired points
                        for (expiry in list) {
                            // Expired mode (and any type without "expiring_points") uses
                            // expired_on and includes both ends, so a date equal to the end bound
                            // is kept here, unlike in the expiring filter.
                            val expiredOn = expiry.expired_on
                            if (expiredOn != null) {
                                val date: Date? = CommonUtils.isoDateFormat.parse(expiredOn)
                                if (date != null && (((date.after(datesRange.first) || date == datesRange.first) && date.before(
                                        datesRange.second
                                    ))
                                        || (date == datesRange.second))
                                ) {
                                    filteredPoints.add(expiry)
                                }
                            }
                        }
                    }
                    showProgressBar()
                    // A list that is non-empty but entirely outside the window still shows the
                    // empty state.
                    if (filteredPoints.isNotEmpty()) {
                        (binding.icon as RecyclerView).visibility = View.VISIBLE
                        updateEmptyState(false)
                        (binding.icon as RecyclerView).layoutManager = LinearLayoutManager(
                            S4_2.k()
                        )
                        (binding.icon as RecyclerView).adapter =
                            ExpiringPointsAdapter(
                                ArrayList(filteredPoints),
                                pointsHistoryType!!
                            )
                    } else {
                        // The list is hidden here; only updateEmptyState(true) makes the empty
                        // panel visible.
                        updateEmptyState(true)
                        (binding.icon as RecyclerView).visibility = View.GONE
                    }
                } else {
                    // An empty list from the server skips filtering and goes straight to the empty
                    // state.
                    showProgressBar()
                    updateEmptyState(true)
                }
            }
        }

        (binding.titleLabel as AppCompatTextView).setOnClickListener(ActionClickListener(this, 7))
    }

    /**
     * Called on every result. It always rebuilds the link text, and a null flag counts as false,
     * which shows the list layout and hides the subtitle.
     */
    private fun updateEmptyState(emptyStateFlag: Boolean?) {
        val howToEarn = S4_2.p("sh_how_to_earn_points", null, 6)
        // Html.fromHtml with a mode flag needs API 24. Older devices use the single-argument form,
        // and if parsing throws, the link text becomes empty instead of crashing.
        val spanned: Spanned = try {
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(howToEarn, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(howToEarn)
            }
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        (binding.titleLabel as AppCompatTextView).text = spanned

        // The subtitle is shown only together with the empty panel.
        if (emptyStateFlag == true) {
            setSubTitleVisibility(true)
            (binding.rootView as IconLabelItemBinding).rootView.visibility = View.VISIBLE
        } else {
            setSubTitleVisibility(false)
            (binding.rootView as IconLabelItemBinding).rootView.visibility = View.GONE
        }
    }
}
