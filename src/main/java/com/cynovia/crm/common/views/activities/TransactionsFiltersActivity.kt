/*
 * Lets the user pick a transactions date range and a set of filters, and keeps the apply button
 * enabled only while the range passes every check. getLayoutId inflates the screen and builds the
 * binding, which init and validateDateRange both read, so it must run first. init fills the two
 * date fields from the DATE_FROM and DATE_TO extras and loads the filter list from saved
 * preferences or a built default. It then decides whether the filter list is shown and wires
 * listeners, text watchers and accessibility delegates onto the date fields. validateDateRange
 * either enables the button or disables it and sets a helper message.
 */
package com.cynovia.crm.common.views.activities

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.help.FiltersAdapter
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.shell.MultiplexHandler
import app.ui.binding.ContainerBinding
import app.ui.binding.FaqBinding
import app.ui.binding.OtpFormBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.response.TransactionsFilter
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import crash.CrashReporter
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class TransactionsFiltersActivity : BaseActivity() {
    companion object {
        const val DEFAULT_RESULT = 0
    }

    lateinit var binding: FaqBinding
    var fromRedemptionPage: Boolean = false
    var adapter: FiltersAdapter? = null
    var abConfigResponse: AbConfigResponse? = null

    /**
     * Replaced in init by the saved filters or by the built defaults; setupAdapter hands whatever
     * list this holds at that moment to a new adapter, so it has to run after the replacement.
     */
    var filterList: ArrayList<TransactionsFilter> = ArrayList()
    @JvmField var dateFromFilter: String? = null
    @JvmField var dateToFilter: String? = null
    var fromDate: String = ""
    var toDate: String = ""
    /**
     * Largest month count validateDateRange accepts. The count rounds partial months up, so a
     * range just over three whole months already fails.
     */
    val maxMonthRange = 3
    /**
     * Builds a fresh adapter on each call and attaches it to the filter RecyclerView, replacing
     * any adapter attached before.
     */
    fun setupAdapter() {
        adapter = FiltersAdapter(filterList, ActivityHolder(this), MultiplexHandler(1))
        (binding.icon as RecyclerView).adapter = adapter
    }
    /**
     * Reads binding, so it depends on getLayoutId having assigned it; the lateinit field throws
     * otherwise.
     */
    override fun init() {
        setTitleText(S4_2.p("sh_filters", null, 6))
        setBackVisible(false)
        setSubTitleVisibility(true)
        (binding.titleLabel as MaterialButton).text = S4_2.p("sh_apply", null, 6)
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).edDDMMYYYYFrom as TextInputEditText).setText(S4_2.p("sh_dob_format", null, 6))
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).layoutFromDate as TextInputLayout).hint = S4_2.p("sh_form", null, 6)
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).edDDMMYYYYTo as TextInputEditText).setText(S4_2.p("sh_dob_format", null, 6))
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).layoutToDate as TextInputLayout).hint = S4_2.p("sh_to", null, 6)
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).fromDate as TextInputEditText).onFocusChangeListener = FilterFieldFocusListener(this, 0)
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).fromDate as TextInputEditText).addTextChangedListener(DateFormatTextWatcher(this, 0))
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).toDate as TextInputEditText).onFocusChangeListener = FilterFieldFocusListener(this, 1)
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).toDate as TextInputEditText).addTextChangedListener(DateFormatTextWatcher(this, 1))
        abConfigResponse = AppPreferences.getInstance().getAbConfig()
        // Saved filters take priority; the built list is used only when preferences hold none.
        if (AppPreferences.getTransactionsFilter() != null) {
            filterList = AppPreferences.getTransactionsFilter()
        } else {
            filterList = AppUtils.buildCfgwTransactionFilters() as ArrayList<TransactionsFilter>
        }
        (binding.icon as RecyclerView).layoutManager = (LinearLayoutManager(this))
        // The extras carry dates in the ISO format and are shown in day-month-year form. The
        // to-date goes through shiftDate rather than the plain conversion used for the from-date.
        val dateFrom = intent.getStringExtra("DATE_FROM")
        val dateTo = intent.getStringExtra("DATE_TO")
        fromRedemptionPage = intent.getBooleanExtra("isFromRedemptionPage", false)
        fromDate = CommonUtils.convertDateFormat(dateFrom, CommonUtils.isoDateFormat, CommonUtils.dayMonthYearFormat)
        toDate = CommonUtils.shiftDate(dateTo, CommonUtils.isoDateFormat, CommonUtils.dayMonthYearFormat, true, false)
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).toDate as TextInputEditText).setText(toDate)
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).fromDate as TextInputEditText).setText(fromDate)
        // Coming from the redemption page hides the filter list and swaps the title, whatever the
        // config says.
        if (fromRedemptionPage) {
            (binding.icon as RecyclerView).visibility = (View.GONE)
            setTitleText(S4_2.p("sh_filter", null, 6))
        } else {
            // A null at any link of this chain leaves params null, which takes the branch that
            // hides the list.
            val params = abConfigResponse?.data?.get(0)?.abconfig?.data?.getkPSPParams("CFGW")
            // The list is shown only for a CFGW identifier that is present and is not EGHL.
            if (params?.getkPSPIdentifier() != null && params?.getkPSPIdentifier() != "EGHL") {
                (binding.icon as RecyclerView).visibility = (View.VISIBLE)
                setupAdapter()
            } else {
                (binding.icon as RecyclerView).visibility = (View.GONE)
            }
        }
        // Runs after whichever branch was taken, so an adapter is attached even when the list is
        // hidden.
        setupAdapter()
        (binding.container as ToolbarBinding).tvAction.setOnClickListener(FilterActionClickListener(this, 0))

        (binding.titleLabel as MaterialButton).setOnClickListener(FilterActionClickListener(this, 1))
        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).fromDate as TextInputEditText).setAccessibilityDelegate(DateFieldAccessibilityDelegate(this, 0))

        (((binding.subtitleLabel as ContainerBinding).extraView as OtpFormBinding).toDate as TextInputEditText).setAccessibilityDelegate(DateFieldAccessibilityDelegate(this, 1))
    }

    /**
     * The fromDate and toDate parameters shadow the fields of the same name; the checks use the
     * parameters. Every early exit lands on the disabling code at the end. Only the final
     * month-range success returns directly with the button enabled.
     */
    fun validateDateRange(
        fromDateLayout: TextInputLayout,
        toDateLayout: TextInputLayout,
        fromDateInput: TextInputEditText?,
        toDateInput: TextInputEditText?,
        fromDate: String,
        toDate: String
    ) {
        // Code to validate date; any failed check leaves the apply button disabled
        run validation@{
            // Only full-length texts are checked. Any shorter or longer text skips every step and
            // falls through to disabling the button.
            if (fromDate.length == 10 && toDate.length == 10) {
                if (fromDateInput != null) {
                    ViewUtils.hideKeyboard(this@TransactionsFiltersActivity, fromDateInput)
                }
                if (toDateInput != null) {
                    ViewUtils.hideKeyboard(this@TransactionsFiltersActivity, toDateInput)
                }
                try {
                    // These first parses run before this call sets the formatter to non-lenient
                    // further down.
                    val sdf = CommonUtils.dayMonthYearFormat
                    val startDate = sdf.parse(fromDate)
                    val endDate = sdf.parse(toDate)
                    if (startDate != null && endDate != null) {
                        // A start after the end stops validation with the message on the to-date
                        // layout.
                        if (startDate > endDate) {
                            toDateLayout.helperText = S4_2.p("sh_from_date_greater", null, 6)
                            return@validation
                        }
                    }
                } catch (e: ParseException) {
                    CrashReporter.getInstance().recordException(e)
                }
                // Years are compared as plain numbers against the current calendar year before any
                // full date comparison.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                var fromInputDate: Date? = null
                var toInputDate: Date? = null
                try {
                    val sdf = CommonUtils.dayMonthYearFormat
                    fromInputDate = sdf.parse(fromDate)
                    toInputDate = sdf.parse(toDate)
                } catch (e: ParseException) {
                    CrashReporter.getInstance().recordException(e)
                }
                // Now, including the time of day; a parsed date has no time part, so today's date
                // compares as not after it and passes.
                val currentDate = Calendar.getInstance().time
                var fromDateValidationStatus = false
                try {
                    // The year is taken from the last 4 characters. A non-numeric year ends
                    // validation and the button stays disabled.
                    val fromDateYear = fromDate.substring(fromDate.length - 4).toInt()
                    if (!TextUtils.isEmpty(fromDate)) {
                        // A from-year after the current year is rejected before the text is
                        // parsed.
                        if (fromDateYear <= currentYear) {
                            val sdf = CommonUtils.dayMonthYearFormat
                            // Non-lenient parsing rejects out-of-range fields such as a thirteenth
                            // month, which a lenient parse would roll into the next year.
                            sdf.isLenient = false
                            try {
                                sdf.parse(fromDate)
                                // A from-date that failed the earlier parse, leaving fromInputDate
                                // null, still reaches the strict parse here.
                                if (fromInputDate == null || fromInputDate.compareTo(currentDate) <= 0) {
                                    try {
                                        sdf.parse(fromDate)
                                        fromDateValidationStatus = true
                                    } catch (invalidDateFrom: ParseException) {
                                        fromDateValidationStatus = false
                                        fromDateLayout.helperText = S4_2.p("sh_invalid_date_error", null, 6)
                                    }
                                } else {
                                    // A from-date later than now stops validation.
                                    fromDateLayout.helperText = S4_2.p("sh_invalid_from_date", null, 6)
                                    return@validation
                                }
                            } catch (invalidDate: ParseException) {
                                fromDateLayout.helperText = S4_2.p("sh_invalid_from_date", null, 6)
                                return@validation
                            }
                        } else {
                            fromDateLayout.helperText = S4_2.p("sh_invalid_from_date", null, 6)
                            return@validation
                        }
                    }
                } catch (invalidYearNumberFormat: NumberFormatException) {
                    return@validation
                }
                try {
                    // As with the from-date, a non-numeric year here ends validation and the button
                    // stays disabled.
                    val toDateYear = toDate.substring(toDate.length - 4).toInt()
                    if (!TextUtils.isEmpty(toDate)) {
                        // Same year, strict-parse and not-in-the-future checks as for the
                        // from-date, each failure ending with a message on the to-date layout.
                        if (toDateYear <= currentYear) {
                            val sdf = CommonUtils.dayMonthYearFormat
                            sdf.isLenient = false
                            try {
                                sdf.parse(toDate)
                                if (toInputDate == null || toInputDate.compareTo(currentDate) <= 0) {
                                    try {
                                        sdf.parse(toDate)
                                    } catch (invalidDateTo: ParseException) {
                                        toDateLayout.helperText = S4_2.p("sh_invalid_to_date", null, 6)
                                        return@validation
                                    }
                                } else {
                                    toDateLayout.helperText = S4_2.p("sh_invalid_date_error", null, 6)
                                    return@validation
                                }
                            } catch (invalidDate: ParseException) {
                                toDateLayout.helperText = S4_2.p("sh_invalid_date_error", null, 6)
                                return@validation
                            }
                        } else {
                            toDateLayout.helperText = S4_2.p("sh_invalid_date_error", null, 6)
                            return@validation
                        }
                    } else {
                        if (!fromDateValidationStatus) {
                            return@validation
                        }
                    }
                } catch (invalidYearNumberFormat: NumberFormatException) {
                    return@validation
                }
                // Counts whole-month steps from the earlier date to the later one; a failed parse
                // is recorded and leaves result at 0, which passes.
                val calendar = Calendar.getInstance()
                var result = 0
                try {
                    val sdf = CommonUtils.dayMonthYearFormat
                    var startDate = sdf.parse(fromDate)
                    val endDate = sdf.parse(toDate)
                    // Puts the calendar on the earlier date and makes startDate hold the later
                    // one, so the loop always steps forward.
                    if (startDate != null && startDate.before(endDate)) {
                        calendar.time = startDate
                        startDate = endDate
                    } else {
                        calendar.time = endDate
                    }
                    // Example: start on day 15 of a month and end on day 20 three months later.
                    // The calendar steps to day 15 one, two, three and then four months on,
                    // because day 15 of the third month is still before day 20. That gives 4,
                    // which is rejected; ending on day 15 instead gives 3.
                    while (calendar.time.before(startDate)) {
                        calendar.add(Calendar.MONTH, 1)
                        result++
                    }
                } catch (e: ParseException) {
                    CrashReporter.getInstance().recordException(e)
                }
                // Success path, the only one that enables the apply button.
                if (result <= maxMonthRange) {
                    BaseActivity.setViewEnabled(binding.titleLabel as MaterialButton, true)
                    (binding.titleLabel as MaterialButton).setBackgroundColor(ContextCompat.getColor(this@TransactionsFiltersActivity, ColorIds.yellowShell))
                    return
                } else {
                    toDateLayout.helperText = S4_2.p("sh_max_three_months_error", null, 6)
                }
            }
        }
        // Reached after any failed check or after the length test fails; disables the button and
        // shows it with the ripple colour.
        BaseActivity.setViewEnabled(binding.titleLabel as MaterialButton, false)
        (binding.titleLabel as MaterialButton).setBackgroundColor(ContextCompat.getColor(this@TransactionsFiltersActivity, ColorIds.colorRipple))
    }

    /**
     * Builds the binding and stores it in viewBinding, returning 0 rather than a layout resource
     * ID. Each required view is looked up in turn and the first one missing ends in a
     * NullPointerException naming it.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_transactions_filter, null, false)
        // id always holds the last ID looked up, so the final throw names the view that was not
        // found.
        var id = ViewIds.btnApply
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ViewIds.row_transaction_filter_layout
            val filterRow = ViewBindings.findChildViewById<View>(view, id)
            if (filterRow != null) {
                val tfFilterLayout = ViewIds.tf_filter_layout
                val filterForm = ViewBindings.findChildViewById<View>(filterRow, tfFilterLayout)
                // The form sits inside the filter row rather than the root, and id is not updated
                // for it, so it has its own throw.
                if (filterForm == null) {
                    val resourceName = filterRow.resources.getResourceName(tfFilterLayout)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val formBinding = OtpFormBinding.bind(filterForm)
                // Wraps the filter row and its form; init reaches the date fields through
                // subtitleLabel and extraView of this object.
                val containerBinding = ContainerBinding(filterRow as ConstraintLayout, 7, formBinding)
                id = ViewIds.rvFilters
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = ViewIds.tb_transaction_filter
                    val toolbar = ViewBindings.findChildViewById<View>(view, id)
                    if (toolbar != null) {
                        val toolbarBinding = ToolbarBinding.bind(toolbar)
                        // The casts in init treat titleLabel as the apply button, icon as the
                        // filter RecyclerView, subtitleLabel as this container and container as
                        // the toolbar.
                        binding = FaqBinding(view as NestedScrollView, button, containerBinding, recyclerView, toolbarBinding)
                        viewBinding = binding
                        return 0
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
