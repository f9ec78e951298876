/*
 * Builds the app-tour screen from a hand-inflated layout and fills its two tour cards. getLayoutId
 * looks up nine required views, throws if any is absent, and wraps them in a MultiLayoutBinding
 * that init and showWalkthrough then read. init shows the first cached walkthrough entry that is
 * not a registration entry. When the payment-enable version check passes, it also asks
 * PaymentViewModel for the payment walkthrough. The observer reveals the second card on status
 * 200, loads that card's image and text, and stores the first "general" group as JSON.
 */
package com.cynovia.crm.common.views.activities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.gson.Gson
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.walkthrough.PaymentWalkthroughResponse
import com.cynovia.crm.common.model.response.walk_through.WalkData
import com.cynovia.crm.common.view_models.LoginViewModel
import com.cynovia.crm.common.view_models.PaymentViewModel
import java.util.ArrayList

class AppTourActivity : BaseActivity() {
    /**
     * Null until getLayoutId assigns it; every use in this class goes through safe calls, so a
     * view is simply left alone rather than crashing if binding is still null.
     */
    var binding: MultiLayoutBinding? = null
    lateinit var loginViewModel: LoginViewModel
    /**
     * Filled in init from AppPreferences and only read there.
     */
    private var walkDataList: ArrayList<WalkData>? = null
    private lateinit var viewModel: PaymentViewModel

    /**
     * Inflates without a parent, finds each required child by id, and fails fast on the first
     * missing one. It then stores the resulting binding both here and in the base class's
     * viewBinding, returning 0.
     */
    override fun getLayoutId(): Int {
        val layout = layoutInflater.inflate(LayoutIds.activity_app_tour, null, false)

        val cardView1 = ViewBindings.findChildViewById<CardView>(layout, ViewIds.cardPaymentWalkthrough)
        val cardView2 = ViewBindings.findChildViewById<CardView>(layout, ViewIds.cardWalkthrough)
        val subtitle1 = ViewBindings.findChildViewById<TextView>(layout, ViewIds.sub_title)
        val subtitle2 = ViewBindings.findChildViewById<TextView>(layout, ViewIds.sub_title2)
        // The toolbar is found as a plain View and only wrapped by ToolbarBinding.bind when
        // present, so a missing toolbar still reaches the null check below as null.
        val toolbar = ViewBindings.findChildViewById<View>(layout, ViewIds.toolbarAppTour)?.let { ToolbarBinding.bind(it) }
        val tourTitle1 = ViewBindings.findChildViewById<TextView>(layout, ViewIds.tour_title)
        val tourTitle2 = ViewBindings.findChildViewById<TextView>(layout, ViewIds.tour_title2)
        val tourImg1 = ViewBindings.findChildViewById<ImageView>(layout, ViewIds.tour_image)
        val tourImg2 = ViewBindings.findChildViewById<ImageView>(layout, ViewIds.tour_image2)

        // Reports the first required view that is missing, in layout order
        val missingId = listOf(
            ViewIds.cardPaymentWalkthrough to cardView1,
            ViewIds.cardWalkthrough to cardView2,
            ViewIds.sub_title to subtitle1,
            ViewIds.sub_title2 to subtitle2,
            ViewIds.toolbarAppTour to toolbar,
            ViewIds.tour_image to tourImg1,
            ViewIds.tour_image2 to tourImg2,
            ViewIds.tour_title to tourTitle1,
            ViewIds.tour_title2 to tourTitle2
        ).firstOrNull { it.second == null }?.first
        if (missingId != null) {
            // getResourceName turns the numeric id into its readable resource name for the
            // exception message.
            val resourceName = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The cast requires the layout's root to be a NestedScrollView, otherwise it throws
        // ClassCastException; toolbar!! cannot fail here because a null toolbar was already
        // rejected above.
        val layoutBinding = MultiLayoutBinding(
            layout as NestedScrollView,
            cardView1, cardView2,
            subtitle1, subtitle2,
            toolbar!!,
            tourImg1, tourImg2, tourTitle1, tourTitle2
        )
        binding = layoutBinding

        viewBinding = layoutBinding

        return 0
    }

    /**
     * Loads the first image URL of walkData into imageItem and sets detailItem's text. It is
     * called both from init with cached data and from AppTourOnBoardCallback with fresh data.
     */
    fun showWalkthrough(walkData: WalkData) {
        CommonUtils.loadImage(
            this,
            binding?.imageItem as ImageView?,
            walkData.image?.get(0),
            0
        )
        (binding?.detailItem as TextView?)?.text = S4_2.p("sh_the_walkthrough", null, 6)
    }

    override fun init() {
        setupToolbar(false)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        setTitleText(S4_2.p("sh_app_tours", null, 6))
        setSubTitle(S4_2.p("sh_app_tour_subtitle", null, 6), true)

        (binding?.leadingItem as CardView?)?.setOnClickListener(AppTourClickListener(this, 0))
        binding?.secondaryView?.setOnClickListener(AppTourClickListener(this, 1))

        setupNetworkLiveData(ScreenActionHandler(this, 0))

        walkDataList = AppPreferences.getWalkThrough()

        // Entries whose aType, trimmed and lowercased, equals "registration" are dropped, so "
        // Registration " is dropped while a null aType is kept. Only the first remaining entry is
        // shown; a null or empty list leaves the card as laid out.
        walkDataList?.let { list ->
            if (list.size > 0) {
                val filteredList = ArrayList<WalkData>()
                list.forEach { item ->
                    if (item.aType?.trim()?.lowercase() != "registration") {
                        filteredList.add(item)
                    }
                }
                if (filteredList.isNotEmpty()) {
                    showWalkthrough(filteredList[0])
                }
            }
        }
        // Any null link in this chain yields a null version, which is passed to isVersionAtLeast
        // unchanged.
        val currentVersion = AppPreferences.getInstance().getAbConfig()?.data?.get(0)?.abconfig?.data?.getkPaymentEnableVersion()
        if (AppUtils.isVersionAtLeast(currentVersion)) {
            viewModel.fetchPaymentWalkthrough()
        }
        // The observer is attached even when no fetch was started; if walkthroughData is null,
        // nothing is observed.
        viewModel.walkthroughData?.observe(this, FunctionObserver({ responseObject: Any? ->
            val response = responseObject as ApiResponse
            val responseBody = response.responseBody
            if (responseBody is PaymentWalkthroughResponse) {
                val walkthroughResponse: PaymentWalkthroughResponse = responseBody
                val status = walkthroughResponse.status
                // Only status 200 makes the second card visible; any other status leaves it as it
                // was.
                if (status != null && status == 200) {
                    binding?.secondaryView?.visibility = View.VISIBLE
                    val generalList = walkthroughResponse.data?.filter { it?.displaytype == "general" }
                    // Takes the first info entry of the first "general" group, falling back to an
                    // empty WalkData when the group or its info is missing.
                    val walkData = generalList?.firstOrNull()?.info?.firstOrNull() ?: WalkData()
                    CommonUtils.loadImage(
                        this,
                        binding?.trailingItem as ImageView?,
                        walkData.image?.get(0),
                        0
                    )
                    (binding?.extraItem as TextView?)?.text = S4_2.p("sh_payment_walkthrough", null, 6)
                    AppPreferences.getInstance()
                    // Serializes the whole info list of the first general group; Gson writes the
                    // text "null" when there is no such group.
                    val dataJson = Gson().toJson(generalList?.firstOrNull()?.info)
                    V2_2.o(AppPreferences.prefs, "payment_walk_through_data", dataJson)
                }
            }
        }, 1))

    }
}
