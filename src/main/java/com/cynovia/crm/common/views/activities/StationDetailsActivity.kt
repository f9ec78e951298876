/*
 * Shows the details screen for one station, using a store object passed in the launching intent.
 * getLayoutId inflates the activity layout, checks that each required child view exists and wraps
 * them in a BalanceBinding. init then fills that binding, so it relies on getLayoutId having run
 * first; if binding were still null, every binding?. call would be skipped without error. init
 * adds a description row, an opening-hours row and a phone row to one container, then amenity and
 * fuel-product rows to another, hiding rows whose data is empty. An A/B config value from
 * AppPreferences decides whether opening hours show as a per-day week list with today highlighted
 * or as a single open–close line.
 */
package com.cynovia.crm.common.views.activities

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.BalanceBinding
import app.ui.binding.DayWiseTimingsBinding
import app.ui.binding.FaqBinding
import app.ui.binding.PopupLayoutBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.helper.CommonUtils
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import java.util.Calendar
import java.util.Date

class StationDetailsActivity : BaseActivity() {
    /**
     * Read from the "store_info" parcelable extra in init; it stays null when the intent has no
     * extras, and then every store-driven label is left empty.
     */
    @JvmField
    var selectedStore: StoreWIthDistance? = null
    @JvmField
    var binding: BalanceBinding? = null
    /**
     * Created in init with bottomSheetBinding's root as its content; it is built and labelled here
     * but not shown in this class.
     */
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null
    @JvmField
    var bottomSheetBinding: DayWiseTimingsBinding? = null
    /**
     * Each lookup throws a NullPointerException naming the missing resource, so a layout without
     * any of these IDs fails at once instead of leaving a null view in the binding.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_station_details, null, false)
        val amenitiesItemView = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.amenitiesItemView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.amenitiesItemView))
        val bottomSheetDayWise = ViewBindings.findChildViewById<View>(view, ViewIds.bottomSheetDayWise)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.bottomSheetDayWise))
        val dayWiseBinding = DayWiseTimingsBinding.bind(bottomSheetDayWise)
        val layoutStoreCard = ViewBindings.findChildViewById<View>(view, ViewIds.layoutStoreCard)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.layoutStoreCard))
        val storeCardBinding = PopupLayoutBinding.bind(layoutStoreCard)
        val lblAmenities = ViewBindings.findChildViewById<TextView>(view, ViewIds.lblAmenities)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.lblAmenities))
        val llAmenitiesMain = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.llAmenitiesMain)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llAmenitiesMain))
        val storeItemView = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.storeItemView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.storeItemView))
        val viewOffers = ViewBindings.findChildViewById<View>(view, ViewIds.view_offers)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.view_offers))
        // These three lookups search inside viewOffers, not the activity root, because the offers
        // row is its own included layout.
        val arrowRightIcon = ViewBindings.findChildViewById<ImageView>(viewOffers, ViewIds.arrow_right_icon)
            ?: throw NullPointerException("Missing required view with ID: " + viewOffers.resources.getResourceName(ViewIds.arrow_right_icon))
        val rewardIcon = ViewBindings.findChildViewById<ImageView>(viewOffers, ViewIds.reward_icon)
            ?: throw NullPointerException("Missing required view with ID: " + viewOffers.resources.getResourceName(ViewIds.reward_icon))
        val offersText = ViewBindings.findChildViewById<TextView>(viewOffers, ViewIds.text)
            ?: throw NullPointerException("Missing required view with ID: " + viewOffers.resources.getResourceName(ViewIds.text))
        val offersBinding = FaqBinding(viewOffers as ConstraintLayout, arrowRightIcon, rewardIcon, offersText, null as Any?, 20)
        binding = BalanceBinding(
            view as CoordinatorLayout,
            amenitiesItemView,
            dayWiseBinding,
            storeCardBinding,
            lblAmenities,
            llAmenitiesMain,
            storeItemView,
            offersBinding
        )
        // The inflated root reaches the base class only through viewBinding; the method itself
        // returns 0 rather than a layout resource.
        viewBinding = binding
        return 0
    }

    /**
     * Field order matters here: bottomSheetBinding must exist before the dialog content is set and
     * its labels are filled, and selectedStore must be read from the intent before any store field
     * is shown.
     */
    override fun init() {
        setBackButtonVisible(false)
        setTitleText(S4_2.p("sh_station_details", null, 6))
        // Inflated separately from the activity layout, so these are different views from the
        // dayWiseBinding built inside getLayoutId.
        bottomSheetBinding = DayWiseTimingsBinding.bind(
            layoutInflater.inflate(LayoutIds.bottomsheet_daywisestore, null, false)
        )
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetBinding?.root?.let { bottomSheetDialog?.setContentView(it) }
        (binding?.balanceAmountLabel as TextView?)?.text = S4_2.p("sh_amenities", null, 6)
        ((binding?.cardBalanceBottomView as FaqBinding?)?.titleLabel as TextView?)?.text = S4_2.p("sh_view_offers", null, 6)
        ((binding?.balanceVolumeLabel as PopupLayoutBinding?)?.navigateTxt as TextView?)?.text = S4_2.p("sh_navigate", null, 6)
        bottomSheetBinding?.timingsLabel?.text = S4_2.p("sh_store_timings", null, 6)
        bottomSheetBinding?.mondayLabel?.text = S4_2.p("sh_store_monday", null, 6)
        bottomSheetBinding?.tuesdayLabel?.text = S4_2.p("sh_store_tuesday", null, 6)
        bottomSheetBinding?.wednesdayLabel?.text = S4_2.p("sh_store_wednesday", null, 6)
        bottomSheetBinding?.thursdayLabel?.text = S4_2.p("sh_store_thursday", null, 6)
        bottomSheetBinding?.fridayLabel?.text = S4_2.p("sh_store_friday", null, 6)
        bottomSheetBinding?.saturdayLabel?.text = S4_2.p("sh_store_saturday", null, 6)
        bottomSheetBinding?.sundayLabel?.text = S4_2.p("sh_store_sunday", null, 6)

        if (intent.extras != null) selectedStore = intent.extras?.getParcelable("store_info")
        // showStoreLoader is a companion field shared by all instances, so its value at this
        // moment decides whether the offers row is hidden.
        hideView((binding?.cardBalanceBottomView as FaqBinding?)?.contentLayout, showStoreLoader)
        // Each handler gets this activity and an action code: 1 for the bottom-sheet back button,
        // 2 for the navigation view, 3 for the offers row, and 0 for the phone label further down.
        bottomSheetBinding?.backButton?.setOnClickListener(StationDetailsClickHandler(this, 1))
        ((binding?.balanceVolumeLabel as PopupLayoutBinding?)?.navigationView as LinearLayout?)?.setOnClickListener(StationDetailsClickHandler(this, 2))
        (binding?.cardBalanceBottomView as FaqBinding?)?.contentLayout?.setOnClickListener(StationDetailsClickHandler(this, 3))
        ((binding?.balanceVolumeLabel as PopupLayoutBinding?)?.stationName as TextView?)?.text = selectedStore?.storeName
        ((binding?.balanceVolumeLabel as PopupLayoutBinding?)?.distance as TextView?)?.text = selectedStore?.distanceValue
        // Indexed by the loop counter; index 1 is skipped in practice, because the i == 1 branch
        // builds its own layout and never reads iconList.
        val iconList = intArrayOf(DrawableIds.ic_map_marker_icon, DrawableIds.ic_clock_icon, DrawableIds.ic_phone_icon)
        // Builds the rows in a fixed order: 0 is the description, 1 is opening hours and 2 is the
        // phone number. Each row is appended to the same container.
        for (i in 0..2) {
            val inflatedView: View
            if (i == 1) {
                // A null anywhere in this chain, such as no A/B config or an empty data list,
                // leaves isDefaultConfig null, so the single-line layout in the else branch is
                // used.
                val isDefaultConfig = AppPreferences.getInstance().abConfig
                    ?.data
                    ?.get(0)
                    ?.abconfig
                    ?.data
                    ?.getDefaultStationDisplayDayWise(countryInformation?.countryname?.lowercase())

                val storeDetailView = layoutInflater.inflate(LayoutIds.layout_store_detail_oman, null, false)
                val imgIconStoreItem = ViewBindings.findChildViewById<ImageView>(storeDetailView, ViewIds.imgIconStoreItem)
                    ?: throw NullPointerException("Missing required view with ID: " + storeDetailView.resources.getResourceName(ViewIds.imgIconStoreItem))
                val imgIconViewDrop = ViewBindings.findChildViewById<ImageView>(storeDetailView, ViewIds.ivDropDown)
                    ?: throw NullPointerException("Missing required view with ID: " + storeDetailView.resources.getResourceName(ViewIds.ivDropDown))
                val llContainer = ViewBindings.findChildViewById<LinearLayout>(storeDetailView, ViewIds.llContainer)
                    ?: throw NullPointerException("Missing required view with ID: " + storeDetailView.resources.getResourceName(ViewIds.llContainer))
                val dateTimeLabel = ViewBindings.findChildViewById<TextView>(storeDetailView, ViewIds.tvInfo)
                    ?: throw NullPointerException("Missing required view with ID: " + storeDetailView.resources.getResourceName(ViewIds.tvInfo))
                // llContainer is passed as the container that later receives the day rows.
                // contentLayout is the view that is finally added to the activity.
                val storeDetailBinding = FaqBinding(
                    storeDetailView as ConstraintLayout,
                    imgIconStoreItem,
                    imgIconViewDrop,
                    dateTimeLabel,
                    llContainer as Any,
                    13
                )

                if (isDefaultConfig == true) {

                    // Keys follow Calendar.DAY_OF_WEEK numbering, Sunday 1 through Saturday 7, so
                    // a day's timing can be compared directly with today's value below.
                    val map = mutableMapOf<Int, String?>()

                    map[2] = selectedStore?.customFields?.monday
                    map[3] = selectedStore?.customFields?.tuesday
                    map[4] = selectedStore?.customFields?.wednesday
                    map[5] = selectedStore?.customFields?.thursday
                    map[6] = selectedStore?.customFields?.friday
                    map[7] = selectedStore?.customFields?.saturday
                    map[1] = selectedStore?.customFields?.sunday

                    // The lowercased from_day is matched against the first element of each
                    // CardJsonSerializer day pair, and the second element becomes the starting day
                    // number; null or unmatched values fall back to dayRangeA.
                    val defaultDate = when (selectedStore?.customFields?.from_day?.lowercase()) {
                        CardJsonSerializer.dayRangeA.first -> CardJsonSerializer.dayRangeA.second.toInt()
                        CardJsonSerializer.dayRangeB.first -> CardJsonSerializer.dayRangeB.second.toInt()
                        CardJsonSerializer.dayRangeC.first -> CardJsonSerializer.dayRangeC.second.toInt()
                        CardJsonSerializer.dayRangeD.first -> CardJsonSerializer.dayRangeD.second.toInt()
                        CardJsonSerializer.dayRangeE.first -> CardJsonSerializer.dayRangeE.second.toInt()
                        CardJsonSerializer.dayRangeF.first -> CardJsonSerializer.dayRangeF.second.toInt()
                        CardJsonSerializer.dayRangeG.first -> CardJsonSerializer.dayRangeG.second.toInt()
                        else -> CardJsonSerializer.dayRangeA.second.toInt()
                    }
                    // Week days in display order, starting from the store's first day
                    val r = ArrayList<Int>()
                    // Example: a start day of 3 gives [3,4,5,6,7], and the next line appends 1 and
                    // 2, giving [3,4,5,6,7,1,2]. A start of 1 fills all seven here and appends
                    // nothing.
                    for (day in defaultDate until 8) r.add(day)
                    (1..(7 - r.size)).forEach { r.add(it) }
                    val horizontalLinearLayout = storeDetailBinding.container as LinearLayout

                    // This loop's i shadows the outer row index; inside it, i is a day number, not
                    // the row position.
                    for (i in r) {
                        val dayWiseView = layoutInflater.inflate(LayoutIds.layout_daywise_info, null, false)
                        val tvDayName = ViewBindings.findChildViewById<TextView>(dayWiseView, ViewIds.tvDayName)
                            ?: throw NullPointerException("Missing required view with ID: " + dayWiseView.resources.getResourceName(ViewIds.tvDayName))
                        val tvDayTime = ViewBindings.findChildViewById<TextView>(dayWiseView, ViewIds.tvDayTime)
                            ?: throw NullPointerException("Missing required view with ID: " + dayWiseView.resources.getResourceName(ViewIds.tvDayTime))
                        val dayWiseRoot = dayWiseView as ConstraintLayout
                        tvDayName.text = when (i) {
                            1 -> S4_2.p("sh_store_sunday", null, 6)
                            2 -> S4_2.p("sh_store_monday", null, 6)
                            3 -> S4_2.p("sh_store_tuesday", null, 6)
                            4 -> S4_2.p("sh_store_wednesday", null, 6)
                            5 -> S4_2.p("sh_store_thursday", null, 6)
                            6 -> S4_2.p("sh_store_friday", null, 6)
                            7 -> S4_2.p("sh_store_saturday", null, 6)
                            else -> null
                        }
                        // The text shown here and the open/closed check below both come from this
                        // value, but they are parsed separately: this one is trimmed, the later
                        // one is not.
                        val s = map[i]

                        // Example: "08:00-20:00" shows "08:00 - 20:00", and " - " trims to "-",
                        // splits into two empty parts and shows "". A value with no "-" fails on
                        // get(1), and the catch asks isDefaultTimeRange about the whole raw
                        // string.
                        val timing = try {
                            val openTime = s?.trim()?.split("-")?.get(0)
                            val closeTime = s?.trim()?.split("-")?.get(1)
                            if (openTime?.isEmpty() == true && closeTime?.isEmpty() == true) {
                                ""
                            } else if (AppUtils.isDefaultTimeRange(openTime, closeTime)) {
                                S4_2.p("sh_holiday", null, 6)
                            } else {
                                "$openTime - $closeTime"
                            }
                        } catch (e: Exception) {
                            // Not an "open - close" range: check the raw value instead
                            if (AppUtils.isDefaultTimeRange(s, s)) {
                                S4_2.p("sh_holiday", null, 6)
                            } else {
                                ""
                            }
                        }

                        tvDayTime.text = timing

                        val titleLabel = storeDetailBinding.titleLabel as TextView
                        // Only the row whose day number equals today's DAY_OF_WEEK is bolded and
                        // sets the shared titleLabel, so the header status reflects today alone.
                        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == i) {
                            tvDayName.setTextAppearance(StyleIds.sfProTextBold16)
                            tvDayTime.setTextAppearance(StyleIds.sfProTextBold16)
                            try {
                                // Formatting and then parsing the current time keeps only the
                                // fields HOUR_MINUTE_FORMAT carries, so it compares on the same
                                // basis as the parsed opening and closing times.
                                val dateFormat = CommonUtils.HOUR_MINUTE_FORMAT
                                val date = dateFormat.parse(
                                    dateFormat.format(
                                        Date()
                                    )
                                )
                                // A null timing throws here on !!, and a value without "-" fails
                                // on index 1; both end in the catch, which reports closed.
                                val start = dateFormat.parse(map[i]!!.split("-").toTypedArray()[0])
                                val end = dateFormat.parse(map[i]!!.split("-").toTypedArray()[1])
                                // Both bounds are exclusive, so the exact opening or closing time
                                // reads as closed.
                                // A closing time earlier than the opening time runs past midnight.
                                val isOpen = if (end.before(start)) {
                                    // Example for 22:00-06:00: at 23:00 start is before now, so
                                    // open; at 10:00 neither test holds, so closed. For
                                    // 08:00-20:00, 12:00 passes both tests.
                                    start.before(date) || end.after(date)
                                } else {
                                    start.before(date) && end.after(date)
                                }
                                if (isOpen) {
                                    titleLabel.text =
                                        S4_2.p("sh_open_now", null, 6)
                                } else {
                                    titleLabel.text =
                                        S4_2.p("sh_closed_now", null, 6)
                                }
                            } catch (e: Exception) {
                                titleLabel.text =
                                    S4_2.p("sh_closed_now", null, 6)
                            }
                        }

                        horizontalLinearLayout.addView(dayWiseRoot)
                    }

                    // Added after all seven day rows, so the info note always sits at the bottom
                    // of the week list.
                    val infoView = layoutInflater.inflate(LayoutIds.layout_station_opening_info, null, false)
                    val tvIno = ViewBindings.findChildViewById<TextView>(infoView, ViewIds.tvIno)
                        ?: throw NullPointerException("Missing required view with ID: " + infoView.resources.getResourceName(ViewIds.tvIno))
                    val infoRoot = infoView as ConstraintLayout
                    tvIno.text =
                        S4_2.p("sh_station_timing_info", null, 6)

                    horizontalLinearLayout.addView(infoRoot)

                    // ActionClickListener gets the whole row binding and the code 8, so the click
                    // handler can reach the row's views.
                    storeDetailBinding.contentLayout.setOnClickListener(
                        ActionClickListener(
                            storeDetailBinding,
                            8
                        )
                    )
                } else {

                    // Fallback layout: a null hour shows as an empty string, so a missing pair
                    // still renders "<label> :  - ".
                    val openTime = selectedStore?.customFields?.fromOpeningHour
                    val closeTime = selectedStore?.customFields?.toOpeningHour
                    dateTimeLabel.text =
                        "${S4_2.p("sh_open", null, 6)} : ${openTime ?: ""} - ${closeTime ?: ""}"
                    // There is no week list to expand in this layout, so the dropdown icon is
                    // removed from the layout flow.
                    imgIconViewDrop.visibility = View.GONE
                }
                // Both branches end by adding contentLayout, the row root, to the outer container.
                inflatedView = storeDetailBinding.contentLayout

            } else {
                // The !! lookups assume row_store_detail always contains both views; a missing one
                // throws before the row is added.
                inflatedView = LayoutInflater.from(this).inflate(LayoutIds.row_store_detail, null, false)
                val imgIconStore = inflatedView.findViewById<ImageView>(ViewIds.imgIconStoreItem)!!
                val lblStoreItem = inflatedView.findViewById<TextView>(ViewIds.lblStoreItem)!!
                imgIconStore.setImageResource(iconList[i])
                if (i == 0) {
                    val data = selectedStore?.storeDescription
                    if (!TextUtils.isEmpty(data)) {
                        lblStoreItem.text = data
                    } else {
                        // The row is still added to the container below, only hidden, so the
                        // position order of the three rows is kept.
                        hideView(inflatedView, true)
                    }
                } else if (i == 2) {
                    val data = selectedStore?.mobile
                    if (!TextUtils.isEmpty(data)) {
                        lblStoreItem.text = data
                        lblStoreItem.setOnClickListener(StationDetailsClickHandler(this, 0))
                        lblStoreItem.accessibilityDelegate = MultiScreenAccessibilityDelegate(lblStoreItem, 5)
                    } else {
                        hideView(inflatedView, true)
                    }
                }

            }
            (binding?.balanceAmountValue as LinearLayout?)?.addView(inflatedView)
        }
        val data = selectedStore?.customFields?.amenities
        // Only an exact empty string hides the amenities section. A null value goes to the else
        // branch, where orEmpty yields no items, so nothing is added and the section stays
        // visible.
        if ("" == data) {
            hideView(binding?.balanceVolumeValue as LinearLayout?, true)
        } else {
            // Example: "Wifi,,Car Wash, " yields "Wifi", "Car Wash" and " "; the blank pieces are
            // skipped, while " Car Wash"-style leading spaces are kept as written.
            for (subval in selectedStore?.customFields?.amenities?.split(",").orEmpty()) if (subval.isNotBlank()) {
                val inflatedView = LayoutInflater.from(this).inflate(LayoutIds.row_amenity, null)
                val lblItemName = inflatedView.findViewById<TextView>(ViewIds.lblItemName)!!
                lblItemName.text = subval
                (binding?.balanceValueView as LinearLayout?)?.addView(inflatedView)
            }
        }
        // Fuel products are appended to the same container as amenities, after them, even when the
        // amenities section above was hidden.
        if ("" != selectedStore?.customFields?.fuelProduct) {
            for (subval in selectedStore?.customFields?.fuelProduct?.split(",").orEmpty()) if (subval.isNotBlank()) {
                val inflatedView = LayoutInflater.from(this).inflate(LayoutIds.row_amenity, null)
                val lblItemName = inflatedView.findViewById<TextView>(ViewIds.lblItemName)!!
                lblItemName.text = subval
                (binding?.balanceValueView as LinearLayout?)?.addView(inflatedView)
            }
        }
        ((binding?.balanceVolumeLabel as PopupLayoutBinding?)?.distance as TextView?)?.accessibilityDelegate =
            MultiScreenAccessibilityDelegate(this, 6)
    }

    /**
     * Companion state is shared by every instance of this activity and survives between launches
     * while the process lives.
     */
    companion object {
        @JvmField
        var showStoreLoader = false
    }
}
