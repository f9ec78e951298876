/*
 * Shows one catalogue reward's detail screen and takes the customer from choosing a quantity to
 * starting a redemption. getLayoutId builds the view binding by hand; init then reads the reward
 * from the intent and sets up the images, description, terms, stock limits and the quantity
 * stepper; onResume reloads the customer and recomputes totals and the balance check. The stepper,
 * updateStepperTotal and checkInsufficientBalance share the quantity and redeemPoints fields. The
 * balance is the static points value when the bonus flag is on, or the customer's loyalty points
 * otherwise. A redeem tap must pass canRedeem; redeemReward then fills the cart singleton and
 * either opens the redeem screen directly or shows a confirmation bottom sheet first, and results
 * come back through onActivityResult and the event bus.
 */
package com.cynovia.crm.common.views.activities.catalogue

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation
import com.cynovia.crm.R
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.enums.MarvelErrorEnum
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.view_models.CatalogueViewModel
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity
import com.cynovia.crm.common.views.activities.offers.SliderImageAdapter
import com.cynovia.crm.compose.ui.common.custom.SwipeToRedeem
import app.dispatch.ModeDispatcher
import app.navigation.NavigationHelper
import app.payload.ApiResultHolder
import app.ui.binding.FieldItemBinding
import app.ui.binding.ProductDetailBinding
import app.ui.binding.TrophyProgressBinding
import config.CountryUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * After every quantity change, updateStepperTotal and then checkInsufficientBalance are called, as
 * the stepper listeners and updateRedeemInfo do. This keeps the total label, the cart's remaining
 * points and the enabled state of the redeem buttons in step with the quantity.
 */
class NewCatalogueDetailActivity : BaseActivity() {
    /**
     * Assigned only in getLayoutId. Any access before that throws
     * UninitializedPropertyAccessException, so getLayoutId has to run before init, onResume or any
     * listener touches a view.
     */
    private lateinit var binding: ProductDetailBinding // Use lateinit to delay binding initialization

    /**
     * Read from the "catalogue" intent extra in init. Its intouchPoints is the per-item cost used
     * by the totals, the balance checks and the cart figures.
     */
    var reward: RewardList? = null
    /**
     * The shared cart singleton. updateStepperTotal writes remainingPoints into it, and
     * redeemReward clears it and adds this reward with its totals.
     */
    private var cartModel: CatalogueCartModel? = null
    var customer: Customer? = null
    /**
     * Null when any link of the A/B config chain is missing. Every check compares it with == true,
     * so null behaves like false and the customer's loyalty points are used.
     */
    private var kBonusEnabled: Boolean? = null
    /**
     * Held at a floor of 1 by the minus button and capped at availableStock by the plus button. It
     * is set to 0 when the reward is out of stock, and updateRedeemInfo forces it to 10 for one
     * reward group.
     */
    var quantity = 1 // Initialize default quantity
    /**
     * Holds the per-item cost just after init fills the points label, then cost times quantity
     * once updateStepperTotal runs. redeemReward passes this value on as the amount being
     * redeemed.
     */
    private var redeemPoints = 0 // Dynamically calculated
    // Collects the downloaded terms page (ModeDispatcher mode 26 resets it, ExpandRunnable fills it).
    @JvmField
    var builder: StringBuilder? = null
    var pendingFlag = false
    /**
     * One dot per real image, indexed like imageUrls. It is created only in the multi-image branch
     * of init, which also registers the page callback that reads it.
     */
    lateinit var ivArrayDotsPager: ArrayList<ImageView>
    /**
     * The real slider images without the wrap-around copies. Its size tells the looping pager
     * where to jump back.
     */
    @JvmField var imageUrls = ArrayList<String>()
    /**
     * Created anew on each redeemRewardDialog call. The close icon and both redeem actions dismiss
     * it.
     */
    lateinit var bottomSheet: BottomSheetDialog

    fun getBinding(): ProductDetailBinding = binding

    companion object {
        /**
         * Static, so it outlives this activity and is shared by every instance. init overwrites it
         * from the "blTotalPoints" extra only when the intent has extras; otherwise the last value
         * stays and is used as the balance whenever the bonus flag is on.
         */
        var points: Int = 0
    }

    /**
     * true shows the not-enough-points layout, and tapping its subtitle closes the screen. false
     * makes pointsLayout visible and turns the redeem buttons back on.
     */
    fun setInsufficientBalanceVisible(visible: Boolean) {
        if(visible){
            val txt = (binding.productSellerName.secondItem as TextView)
            txt.text = S4_2.p("sh_insufficient_balance_title", null, 6)
            // With no subtitle text, the subtitle view and the third item are hidden, so only the
            // title shows in the warning.
            if(S4_2.p("sh_insufficient_balance_subtitle", null, 6).isEmpty()) {
                BaseActivity.setViewGone((binding.productSellerName.firstItem as TextView), true)
                BaseActivity.setViewGone((binding.productSellerName.thirdItem as View), true)
            }
            (binding.productSellerName.firstItem as TextView).text = S4_2.p("sh_insufficient_balance_subtitle", null, 6)
            (binding.productSellerName.firstItem as TextView).setOnClickListener {
                this@NewCatalogueDetailActivity.finish()
            }
            BaseActivity.setViewGone(binding.sampleTestItem6Quantity1Layout, false)
        } else {
            BaseActivity.setViewGone(binding.sampleTestItem6Quantity3Layout, false)
            // Back within the balance: undo what showNotEnoughPoints did (out of stock stays off).
            if (quantity > 0 && !binding.containerF.isEnabled) {
                BaseActivity.setViewGone(binding.sampleTestItem6Quantity1Layout, true)
                BaseActivity.setViewEnabled(binding.containerF, true)
                BaseActivity.setViewEnabled(binding.actionButton, true)
                binding.containerF.setBackgroundColor(getColor(R.color.yellowShell))
                // Restores the labels init sets: the order label for the home_delivery group and
                // the redeem label for any other group.
                binding.productDescription.text = S4_2.p(if (reward?.group == "home_delivery") "sh_order_now" else "sh_redeem_now", null, 6)
                binding.actionButton.text = S4_2.p("sh_redeem_now", null, 6)
            }
        }
    }

    fun showMessage(message: String) {
        // Any exception while building or showing the snackbar falls back to a short toast with
        // the same text.
        try {
            val snackbar = Snackbar
                .make(binding.root, message, Snackbar.LENGTH_SHORT)
            snackbar.show()
        } catch (e: Exception) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Runs the task each time the device is online; while offline the no-internet snackbar shows.
    private fun runTask(task: () -> Unit) {
        setupNetworkLiveData { connected, _ -> if (connected) task() }
    }

    // Looks up a required child view and fails the same way a generated view binding does.
    private fun <T : View> requireView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun getLayoutId(): Int {
        // Inflates the detail layout without a parent and fetches every required view; a missing
        // id throws with the resource name. The views are then wrapped in ProductDetailBinding,
        // and the method returns 0 instead of a layout resource id.
        val v: View = layoutInflater.inflate(R.layout.revamp_activity_new_catalogue_detail, null, false)
        val arrowIcon = requireView<ImageView>(v, R.id.arrowIcon)
        val backButtonCD = requireView<ImageView>(v, R.id.backButtonCD)
        val balancePts = requireView<TextView>(v, R.id.balance_pts)
        val btnMinus = requireView<ImageView>(v, R.id.btnMinus)
        val btnPlus = requireView<ImageView>(v, R.id.btnPlus)
        val btnRedeemButton = requireView<MaterialButton>(v, R.id.btnRedeemButton)
        val btnRedeemCD = requireView<CardView>(v, R.id.btnRedeemCD)
        val btnRedeemCDText = requireView<TextView>(v, R.id.btnRedeemCDText)
        // The result is dropped; this call only asserts that the card view exists.
        requireView<CardView>(v, R.id.cardViewImg)
        val collapsibleLayout = requireView<LinearLayout>(v, R.id.collapsibleLayout)
        val contentWebView = requireView<WebView>(v, R.id.contentWebView)
        val description = requireView<TextView>(v, R.id.description)
        val descriptionLayout = requireView<LinearLayout>(v, R.id.descriptionLayout)
        val emptyLayoutView = requireView<View>(v, R.id.emptyLayout)
        // These children are looked up under emptyLayoutView, so they come from that layout's own
        // subtree rather than from the whole screen.
        val emptySubtitle = requireView<TextView>(emptyLayoutView, R.id.emptySubtitle)
        val emptyViewTitle = requireView<TextView>(emptyLayoutView, R.id.emptyViewTitle)
        val emptyDivider = requireView<View>(emptyLayoutView, R.id.view2)
        val emptyLayout = FieldItemBinding(
            emptyLayoutView as LinearLayout,
            emptySubtitle,
            emptyViewTitle,
            emptyDivider,
            18
        )
        val headerLayout = requireView<LinearLayout>(v, R.id.headerLayout)
        val headerText = requireView<TextView>(v, R.id.headerText)
        val headerTotalPoints = requireView<TextView>(v, R.id.header_total_points)
        val ivRewardIcon = requireView<AppCompatImageView>(v, R.id.ivRewardIcon)
        val lblQuantityCount = requireView<TextView>(v, R.id.lblQuantityCount)
        val lblWebView = requireView<TextView>(v, R.id.lblWebView)
        val nestedScrollView2 = requireView<NestedScrollView>(v, R.id.nestedScrollView2)
        val notEnoughPointsLayout = requireView<LinearLayout>(v, R.id.notEnoughPointsLayout)
        val pagerDots = requireView<LinearLayout>(v, R.id.pager_dots)
        val pointsLayout = requireView<LinearLayout>(v, R.id.pointsLayout)
        val qtyLayout = requireView<LinearLayout>(v, R.id.qty_layout)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = v as ConstraintLayout
        val slidingViewPager = requireView<ViewPager2>(v, R.id.slidingViewPager)
        val totalPoints = requireView<TextView>(v, R.id.total_points)
        val totalPointsOne = requireView<TextView>(v, R.id.total_points_one)
        val tvKrisFlyrInfo = requireView<TextView>(v, R.id.tvKrisFlyrInfo)
        val tvTitle = requireView<TextView>(v, R.id.tvTitle)
        requireView<View>(v, R.id.view2)
        binding = ProductDetailBinding(
            root,
            arrowIcon,
            backButtonCD,
            balancePts,
            btnMinus,
            btnPlus,
            btnRedeemButton,
            btnRedeemCD,
            btnRedeemCDText,
            collapsibleLayout,
            contentWebView,
            description,
            descriptionLayout,
            emptyLayout,
            headerLayout,
            headerText,
            headerTotalPoints,
            ivRewardIcon,
            lblQuantityCount,
            lblWebView,
            nestedScrollView2,
            notEnoughPointsLayout,
            pagerDots,
            pointsLayout,
            qtyLayout,
            slidingViewPager,
            totalPoints,
            totalPointsOne,
            tvKrisFlyrInfo,
            tvTitle,
        )
        // getBinding returns the field just assigned, so this hands the new binding to the
        // inherited viewBinding field.
        viewBinding = getBinding()
        return 0
    }

    override fun onBackPressed() {
        // The default back handling runs first, then the screen is finished explicitly.
        super.onBackPressed()
        finish()
    }

    /**
     * Delivered on the main thread at priority 10, so the snackbar can touch views. Only the
     * "catalogueRedeemFailed" code is handled; any other event is ignored here.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ApiResultHolder) {
        if (event.code == "catalogueRedeemFailed") {
            showMessage(S4_2.p("sh_redeem_fail_msg", null, 6))
        }
    }

    /**
     * For the group checked here, quantity is forced to 10 on every call unless the reward is out
     * of stock. onResume calls this too,
     * so a stepper value of 12 returns to 10 after resuming. Totals and the balance check are then
     * recomputed.
     */
    fun updateRedeemInfo() {
        val isMabuhay = reward?.group == "mabuhay_miles"
        if(isMabuhay) {
            // A null availableStock makes the let yield null, which is not true, so the quantity
            // is still forced to 10. Only a stock below 1 keeps the current value; for example, a
            // stock of 0 leaves the quantity at 0.
            if (reward?.availableStock?.let { it < 1 } != true) {
                quantity = 10
            }
            binding.purchasedItemsTV.text = quantity.toString()
            BaseActivity.setViewGone(binding.sampleTestItem6Quantity3Text, false)
            val txtDesc = S4_2.p("sh_mabuhay_miles_redeem_info", null, 6)

            // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the one-argument
            // fromHtml.
            val htmlDescriptionString = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(txtDesc, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(txtDesc)
            }

            binding.sampleTestItem6Quantity3Text.text = htmlDescriptionString
        }
        // Runs for every reward, not only the group above, so each onResume refreshes the total
        // label, the cart's remaining points and the button state.
        updateStepperTotal()
        checkInsufficientBalance()
    }

    override fun onResume() {
        super.onResume()
        // The customer is fetched again before recomputing, so the balance check and the labels
        // use the latest loyalty points BaseActivity returns.
        customer = BaseActivity.getCurrentCustomer()
        updateRedeemInfo()
        updateBalanceLabels()
    }

    fun updateBalanceLabels(){
        // With the bonus flag on, both labels show the static points. Otherwise they use the
        // customer's display string; with no customer or no display value both texts are set to
        // null and show blank.
        if(kBonusEnabled==true){
            binding.titleText.text= S4_2.p("sh_available_balance", points, 4)
            binding.productStockText2.text= S4_2.p("sh_pts_android", points, 4)
        } else{
            binding.productStockText2.text= customer?.loyaltyPointsDisplay?.let { S4_2.p("sh_pts_android", it, 4) }
            binding.titleText.text= customer?.loyaltyPointsDisplay?.let { S4_2.p("sh_available_balance", it, 4) }
        }
    }

    public override fun init() {
        // The steps run in this order: clear the cart, read the reward and points, choose the
        // image layout, set labels and listeners, apply stock limits, run the balance check,
        // restore a quantity from the cart, then log a page view.
        CatalogueCartModel.getInstance()?.clearCart()
        val viewModel: CatalogueViewModel =
            ViewModelProvider(this)[CatalogueViewModel::class.java]
        customer = BaseActivity.getCurrentCustomer()
        val bundle = intent.extras
        if (bundle != null) {
            reward = bundle.getParcelable("catalogue")
            points = intent.getIntExtra("blTotalPoints", 0)
        }

        if (reward == null) {
            finish()
        }

        val response: AbConfigResponse? = AppPreferences.getInstance().abConfig
        // Only the first config entry is consulted.
        kBonusEnabled = response?.data?.get(0)?.abconfig?.data?.fetchKBonusLinkEnabled()
        cartModel = CatalogueCartModel.getInstance()
        val cf = reward?.customFields
        val cfMap = HashMap<String, String>()
        // There are three image cases. details_image alone loads into one image view;
        // details_image with details_image1 or details_image2 builds the looping slider; no
        // details_image falls back to the thumbnail.
        if (!TextUtils.isEmpty(cf?.details_image)) {
            if (
                TextUtils.isEmpty(cf?.details_image1) && TextUtils.isEmpty(
                    cf?.details_image2
                )
            ) {
                CommonUtils.loadImage(
                    this,
                    binding.purchaseHistory,
                    cf?.details_image, 0
                )
                val event = FirebaseEvent.GiftDetailImageInteraction
                val firstKey = V2_2.f(event, 0)
                // cfMap holds the image-tap analytics parameters. The key comes from the V2_2
                // calls and the value is the image URL shown; the map is sent only when the image
                // view is tapped.
                val nextKey = V2_2.g(cfMap, firstKey, cf?.details_image ?: "", event, 1)
                cfMap[nextKey] = cf?.details_image ?: ""
                binding.purchaseHistory.visibility = View.VISIBLE
            } else {
                val mSlideImageUries = ArrayList<String?>()
                mSlideImageUries.add(cf?.details_image)
                if (!TextUtils.isEmpty(cf?.details_image1)) {
                    mSlideImageUries.add(cf?.details_image1)
                }
                if (!TextUtils.isEmpty(cf?.details_image2)) {
                    mSlideImageUries.add(cf?.details_image2)
                }
                imageUrls.clear()
                for (value in mSlideImageUries) {
                    imageUrls.add(value.toString())
                }
                if (mSlideImageUries.size == 1) {
                    binding.sampleTestItem6Quantity2Layout.visibility = View.GONE
                } else {
                    // Wrap the list with the last and first images so the pager can loop.
                    val tempValue = mSlideImageUries[0]
                    // For images A, B and C, the adapter list becomes C, A, B, C, A while
                    // imageUrls stays A, B, C.
                    mSlideImageUries.add(0, mSlideImageUries[mSlideImageUries.size - 1])
                    mSlideImageUries.add(tempValue)
                }
                binding.sampleTestItem6Quantity2Layout.removeAllViews()
                ivArrayDotsPager = ArrayList()
                // Dots are built from imageUrls, so there is one per real image. The first starts
                // selected to match the pager starting on page 1.
                for (i in imageUrls.indices) {
                    val dot = ImageView(this)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(10, 0, 10, 0)
                    dot.layoutParams = params
                    if (i == 0) {
                        dot.setImageResource(R.drawable.tab_indicator_selected_rectangle)
                    } else {
                        dot.setImageResource(R.drawable.tab_indicator_default)
                    }
                    dot.setOnClickListener {}
                    ivArrayDotsPager.add(dot)
                    binding.sampleTestItem6Quantity2Layout.addView(ivArrayDotsPager[i])
                    binding.sampleTestItem6Quantity2Layout.bringToFront()
                }
                binding.vpProductImages.setAdapter(
                    SliderImageAdapter(
                        mSlideImageUries
                    )
                )
                binding.vpProductImages.offscreenPageLimit = 1
                // Page 1 is the first real image, because page 0 is the wrapped copy of the last.
                binding.vpProductImages.setCurrentItem(1, false)
                binding.vpProductImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Jump from the wrapped copies back to the real first and last images.
                        if (position == 0)
                            binding.vpProductImages.setCurrentItem(imageUrls.size, false)
                        else if (position == imageUrls.size + 1)
                            binding.vpProductImages.setCurrentItem(1, false)
                        // refresh all dots
                        for (i in imageUrls.indices) {
                            ivArrayDotsPager[i].setImageResource(R.drawable.tab_indicator_default)
                        }
                        // With three images, position 0 maps to dot 2, position 4 maps to dot 0,
                        // and position 2 maps to dot 1.
                        val selected = when (position) {
                            0 -> imageUrls.size - 1
                            imageUrls.size + 1 -> 0
                            else -> position - 1
                        }
                        ivArrayDotsPager[selected].setImageResource(R.drawable.tab_indicator_selected_rectangle)
                    }
                })
                binding.vpProductImages.visibility = View.VISIBLE
                binding.sampleTestItem6Quantity2Layout.visibility = View.VISIBLE
            }
        } else {
            val event = FirebaseEvent.GiftDetailImageInteraction
            val firstKey = V2_2.f(event, 0)
            val nextKey = V2_2.g(cfMap, firstKey, reward?.thumbnailUrl ?: "", event, 1)
            cfMap[nextKey] = reward?.thumbnailUrl ?: ""
            CommonUtils.loadImage(
                this,
                binding.purchaseHistory,
                reward?.thumbnailUrl, 0
            )
            binding.purchaseHistory.visibility = View.VISIBLE
        }
        // The same listener serves every image case and sends whichever cfMap was filled above.
        binding.purchaseHistory.setOnClickListener {
            FirebaseTracker.getInstance().logEvent(FirebaseEvent.GiftDetailImageInteraction, cfMap)
        }
        binding.actionButton.text = S4_2.p("sh_redeem_now", null, 6)
        // For the reward type checked further down, this listener is replaced by
        // NewCatalogueDetailClickListener.
        binding.actionButton.setOnClickListener {
            if (canRedeem()) {
                redeemReward()
            }
        }

        binding.productStockText.text = S4_2.p("sh_tnc_apply", null, 6)

        binding.sampleTestItem6Quantity5Text.text= reward?.title

        val desc = reward?.description
        if(desc.isNullOrEmpty()){
            binding.productPageView.visibility=View.GONE
        }else{
            val htmlDescriptionString: Spanned = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(reward?.description, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(reward?.description)
                }
            } catch (e: Exception) {
                SpannableStringBuilder("")
            }
            binding.productNameWeightTV.text = htmlDescriptionString
            binding.productPageView.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(reward?.termAndConditionsUrl)) {
            BaseActivity.setViewGone(binding.productStockImageView, true)
        } else {
            if (!TextUtils.isEmpty(reward?.termAndConditionsUrl)) {
                // runTask repeats this whenever connectivity returns. Each reconnect shows the
                // terms toggle again and restarts the terms download through ModeDispatcher.
                runTask { BaseActivity.setViewGone(binding.productStockImageView, false); ModeDispatcher(this, 26).onRetry() }
            }
        }

        // Matched ignoring case. This reward type hides the stepper total, the container button
        // and the balance title, and routes the action button past canRedeem to
        // NewCatalogueDetailClickListener.
        if (reward?.type.equals(
                "krisFlyr",
                true
            )
        ) {
            binding.sampleTestItem6Quantity3Text.visibility = View.VISIBLE
            val txtKrisFlyr = S4_2.p("sh_krisflyer_redeem_info", null, 6)
            val htmlDescriptionString: Spanned = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(txtKrisFlyr, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(txtKrisFlyr)
                }
            } catch (e: Exception) {
                SpannableStringBuilder("")
            }
            binding.sampleTestItem6Quantity3Text.text = htmlDescriptionString
            BaseActivity.setViewGone(binding.containerF, true)
            BaseActivity.setViewGone(binding.sampleTestItem6Quantity5Layout, true)
            BaseActivity.setViewGone(binding.titleText, true)
            BaseActivity.setViewGone(binding.sampleTestItem6Quantity1Text, true)
            BaseActivity.setViewGone(binding.actionButton, false)
            binding.actionButton.setOnClickListener(NewCatalogueDetailClickListener(this, NewCatalogueDetailClickListener.ACTION_REDEEM_CLICK))
        } else {
            // A stock below 1 sets the quantity to 0 and disables both plus and the container
            // button. Otherwise plus is disabled when the quantity already equals the stock; for
            // example, a stock of 1 with the default quantity 1 disables it.
            if (reward?.availableStock != null) {
                if (reward?.availableStock!! < 1) {
                    quantity = 0
                    BaseActivity.setViewEnabled(binding.img4B, false)
                    BaseActivity.setViewEnabled(binding.containerF, false)
                    binding.containerF.setBackgroundColor(getColor(R.color.edit_bottom_color))
                } else if (reward?.availableStock != null) {
                    if (reward?.availableStock!! > 0) {
                        val current = reward
                        if (current != null) {
                            val stock = current.availableStock
                            if (stock != null && quantity == stock) {
                                BaseActivity.setViewEnabled(binding.img4B, false)
                            }
                        }
                    }
                }
            }
        }
        if(reward?.group == "home_delivery") {
            binding.productDescription.text = S4_2.p("sh_order_now", null, 6)
        } else {
            binding.productDescription.text = S4_2.p("sh_redeem_now", null, 6)
        }
        binding.img3.contentDescription = S4_2.p("sh_decrease_quantity", null, 6)
        binding.img4B.contentDescription = S4_2.p("sh_increase_quantity", null, 6)

        binding.purchasedItemsTV.text = quantity.toString()
        // Minus starts disabled; plus enables it.
        BaseActivity.setViewEnabled(binding.img3, false)

        updateBalanceLabels()
        updateRedeemInfo()

        binding.productStockImageView.setOnClickListener {
            binding.productDescriptionView.visibility =
                if (binding.productDescriptionView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // containerF and actionButton share the same gate: nothing happens unless canRedeem
        // approves.
        binding.containerF.setOnClickListener {
            if (canRedeem()) {
                redeemReward()
            }
        }
        binding.img3.setOnClickListener {
            // The quantity never goes below 1 here; at 1 the tap only refreshes the labels and the
            // balance check.
            if (quantity > 1) {
                quantity--
            }
            binding.purchasedItemsTV.text = quantity.toString()
            updateStepperTotal()
            checkInsufficientBalance()
        }
        binding.img4B.setOnClickListener {
            // A null availableStock puts no cap on the plus button. Otherwise, for example, a
            // stock of 3 stops further taps at quantity 3.
            if (reward?.availableStock?.let { quantity >= it } == true) {
                return@setOnClickListener
            }
            quantity++
            BaseActivity.setViewEnabled(binding.img3, true)
            binding.purchasedItemsTV.text = quantity.toString()
            updateStepperTotal()
            checkInsufficientBalance()
        }
        // The back icon calls the superclass handler directly, skipping this class's onBackPressed
        // override and its extra finish.
        binding.img2.setOnClickListener { super.onBackPressed() }
        checkInsufficientBalance()

        // Handle existing cart items
        val selectedItems = cartModel?.selectedItems
        // If the cart holds an item with this reward's id, its quantity replaces the stepper
        // value; a later match overwrites an earlier one.
        if (selectedItems != null && selectedItems.size > 0) {
            val locale = Locale.getDefault()
            String.format(locale, "%d", cartModel?.selectedItems?.size)
            val cartItems = cartModel?.selectedItems
            if (cartItems != null) {
                for (item in cartItems) {
                    val id = item.id
                    if (id != null && id == reward?.id) {
                        quantity = item.quantity
                        binding.purchasedItemsTV.text = quantity.toString()
                    }
                }
            }
        }

        // redeemPoints briefly holds the per-item cost for this label; updateStepperTotal, called
        // right after, turns it into the total. With a null intouchPoints the label is set to
        // null.
        binding.sampleTestItem6Quantity2Text.text = reward?.intouchPoints?.let { pointsPerItem ->
            redeemPoints = pointsPerItem
            S4_2.p("sh_s_points", redeemPoints, 4)
        }
        updateStepperTotal()

        binding.img2.contentDescription = S4_2.p("sh_talkback_back", null, 6)
        binding.purchaseHistory.contentDescription=String.format("%s%s", reward?.name, S4_2.p("sh_talkback_image", null, 6))

        if (reward != null) {
            val params  = HashMap<String, String>()
            val eventName = FirebaseEvent.GiftDetailPageView
            val firstKey = V2_2.f(eventName, 0)
            // The title is passed to V2_2.g to get the key, and the description is stored under
            // that key.
            val nextKey = V2_2.g(params, firstKey, reward?.title ?: "", eventName, 1)
            params[nextKey] = reward?.description ?: ""
            FirebaseTracker.getInstance().logEvent(eventName, params)
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled. Result 999 closes this screen, 500 re-registers the
        // connectivity observer, and any other code is mapped to a MarvelErrorEnum value.
        if (requestCode == 0) {
            if (resultCode == 999) {
                finish()
                return
            } else if (resultCode == 500) {
                // The task is empty, so the only effect is the connectivity observer, which shows
                // the no-internet snackbar while offline.
                runTask { }
                return
            }
            // For example, 400 maps to REDEEM_FAILED and shows the failure message, while an
            // unlisted code such as 123 maps to DEFAULT.
            val error = when (resultCode) {
                120101 -> MarvelErrorEnum.ACCOUNT_INACTIVE
                120102 -> MarvelErrorEnum.BLOCKED_CARD
                990102 -> MarvelErrorEnum.BL_INVALID_TOKEN
                300 -> MarvelErrorEnum.BCK_PRESS
                400 -> MarvelErrorEnum.REDEEM_FAILED
                else -> MarvelErrorEnum.DEFAULT
            }
            when (error) {
                MarvelErrorEnum.ACCOUNT_INACTIVE -> {
                    showMessage(S4_2.p("sh_marvel_account_inactive", null, 6))
                }

                MarvelErrorEnum.BLOCKED_CARD -> {
                    showMessage(S4_2.p("sh_marvel_blocked_card", null, 6))
                }

                MarvelErrorEnum.BL_INVALID_TOKEN -> {
                    // An invalid token opens the HFive web view for MARVEL_REGENERATE_TOKEN
                    // instead of showing a message.
                    NavigationHelper.INSTANCE.openHFiveWebView(this, HFiveEnum.MARVEL_REGENERATE_TOKEN)
                }

                // A back press from the redeem screen shows nothing.
                MarvelErrorEnum.BCK_PRESS -> {
                }

                MarvelErrorEnum.REDEEM_FAILED -> {
                    showMessage(S4_2.p("sh_redeem_fail_msg", null, 6))
                }

                else -> {
                    // Always true here, because the outer check already requires request code 0.
                    // So every unmapped result code only dismisses the snackbar.
                    if (requestCode == 0) {
                        dismissSnackbar()
                    } else {
                        showMessage(S4_2.p("sh_redeem_fail_msg", null, 6))
                    }
                }
            }
        }
    }

    /**
     * Example: 250 points per item and quantity 3 give a redeemPoints of 750. With 1,000 loyalty
     * points the cart's remainingPoints becomes 250, and with no customer it becomes 0. A null
     * intouchPoints sets the label to null and leaves redeemPoints at its previous value.
     */
    fun updateStepperTotal()
    {
        if (quantity >= 0) {
            binding.sampleTestItem6Quantity1Text.text = reward?.intouchPoints?.let {
                redeemPoints = it * quantity; S4_2.p(
                    "sh_stepper_total_pts",
                    redeemPoints,
                    4
                )
            }
            cartModel?.remainingPoints

            val prevLoyaltyPoints = customer?.loyaltyPoints
            cartModel?.let {
                it.remainingPoints = prevLoyaltyPoints?.let { loyalty -> loyalty - redeemPoints } ?: 0
            }
        }
    }

    /**
     * Disables and greys both redeem buttons and relabels them.
     * setInsufficientBalanceVisible(false) re-enables them later, but only when the quantity is
     * above 0 and containerF is disabled.
     */
    fun showNotEnoughPoints(){
        BaseActivity.setViewGone(binding.sampleTestItem6Quantity3Text, true)
        BaseActivity.setViewEnabled(binding.containerF, false)
        BaseActivity.setViewEnabled(binding.actionButton, false)
        binding.containerF.setBackgroundColor(getColor(R.color.edit_bottom_color))
        binding.actionButton.setBackgroundColor(getColor(R.color.edit_bottom_color))
        binding.productDescription.text = S4_2.p("sh_insufficient_balance", null, 6)
        binding.actionButton.text = S4_2.p("sh_insufficient_balance", null, 6)
    }

    /**
     * Example: with the bonus flag on, 1,000 points, 300 per item and quantity 4, the total of
     * 1,200 exceeds the balance, so the warning shows and the buttons are disabled; at quantity 3
     * (900) the warning hides and the buttons come back. With the flag off and no loyalty points
     * or per-item cost, nothing changes.
     */
    fun checkInsufficientBalance() {
        if(kBonusEnabled ==true){
            val userPoints = points
            reward?.intouchPoints?.let { pointsPerItem ->
                setInsufficientBalanceVisible(userPoints < quantity * pointsPerItem)
                if (userPoints < pointsPerItem * quantity) {
                    showNotEnoughPoints()
                }
            }
        } else {
            val loyaltyPoints = customer?.loyaltyPoints
            if (loyaltyPoints != null) {
                reward?.intouchPoints?.let { pointsPerItem ->
                    setInsufficientBalanceVisible(loyaltyPoints < quantity * pointsPerItem)
                    if (loyaltyPoints < pointsPerItem * quantity) {
                        showNotEnoughPoints()
                    }
                }
            }
        }
    }

    /**
     * On the bonus path this returns false for a per-item cost of 0 or a points balance of 0, and
     * true when cost times quantity fits the static points. The loyalty path also returns false
     * with no customer or zero loyalty points. A null per-item cost counts as a total of 0.
     * Example: 300 × 3 = 900 against 1,000 returns true.
     */
    fun canRedeem(): Boolean{
        if(kBonusEnabled ==true){
            if (reward != null) {
                if (reward?.intouchPoints == 0) {
                    return false
                }
                if (points != 0) {
                    val total = reward?.intouchPoints?.let { it * quantity } ?: 0
                    if (total <= points) {
                        return true
                    }
                }
            }
        } else {
            if (reward != null) {
                if (reward?.intouchPoints == 0) {
                    return false
                }
                if (customer != null) {
                    if (customer?.loyaltyPoints == 0) {
                        return false
                    }
                    val total = reward?.intouchPoints?.let { it * quantity } ?: 0
                    if (total <= (customer?.loyaltyPoints ?: 0)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Example with no other items in the cart: 300 per item, quantity 2 and 1,000 loyalty points
     * give a subTotal of 600, a grandTotal of 600, remainingPoints of 400, an extra quantity of 1
     * and a maxQuantity of 3.
     */
    fun redeemReward() {
        cartModel?.clearCart()
        var existingItem: RewardList? = null
        cartModel?.selectedItems?.let { items ->
            for (item in items) {
                if (item.id == reward?.id) {
                    existingItem = item
                }
            }
        }
        // Any earlier entry with this reward id is taken out before the totals are summed, so it
        // is not counted again in the other-items total below.
        cartModel?.selectedItems?.remove(existingItem)
        reward?.quantity = quantity
        reward?.subTotal = reward?.intouchPoints?.let { pointsPerItem ->
            reward?.quantity?.let { it * pointsPerItem } ?: 0
        } ?: 0

        var total: Int? = 0
        for (item in cartModel?.selectedItems ?: ArrayList()) {
            total = total?.let { item.subTotal + it }
        }
        val grandTotal: Int? = reward?.subTotal?.let { subTotal -> total?.plus(subTotal) }
        if (grandTotal != null) {
            cartModel!!.grandTotal = grandTotal
        }
        // Without a customer, remainingPoints stays null, the cart's remainingPoints is left
        // unchanged and the extra quantity below is 0.
        val remainingPoints: Int? = grandTotal?.let { cartTotal ->
            customer?.loyaltyPoints?.let { it - cartTotal }
        }
        if (remainingPoints != null) {
            cartModel?.remainingPoints = remainingPoints
        }
        // The reward can be increased by as many more items as the remaining points still cover.
        val extraQuantity = reward?.intouchPoints?.let { pointsPerItem ->
            remainingPoints?.let { it / pointsPerItem } ?: 0
        } ?: 0
        // On the listener paths in this class, canRedeem has already rejected a per-item cost of
        // 0, so the division above has a nonzero divisor there.
        reward?.maxQuantity = quantity + extraQuantity
        reward?.let { cartModel?.selectedItems?.add(it) }

        // The group checked here skips the confirmation sheet and opens the redeem screen directly
        // with its flag true. Other groups go through redeemRewardDialog, where the first
        // country's catalogue redeem auth flag (false when missing) chooses the button.
        val isMabuhayMiles = reward?.group == "mabuhay_miles"
        if (!isMabuhayMiles) {
            val redeemAuthEnabled =
                CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.fetchcatalogueredeemauth() ?: false
            redeemRewardDialog(redeemAuthEnabled, redeemPoints)
            return
        }
        RedeemAndProfileNavigation.openRedeem(this, reward, redeemPoints, isMabuhayMiles)
    }

    private fun redeemRewardDialog(redeemAuthEnabled: Boolean, cartValue: Int) {
        // Builds a non-cancelable bottom sheet that confirms cartValue points. Both the swipe
        // control and the verification-code button dismiss it and open the redeem screen with the
        // same reward and amount; the swipe also logs an analytics event.
        bottomSheet = BottomSheetDialog(this, R.style.BottomSheetDialog_transparent)
        val view = layoutInflater.inflate(R.layout.new_redeem_pop_up, null, false)
        val ivClose = requireView<ImageView>(view, R.id.btn_close)
        val composeBtn = requireView<ComposeView>(view, R.id.btn_redeem)
        val btnRedeem = requireView<MaterialButton>(view, R.id.btnRedeemOD)
        val progressLayout = requireView<View>(view, R.id.dialog_progress_layout)
        TrophyProgressBinding.bind(progressLayout)
        requireView<ImageView>(view, R.id.ivLogo)
        val txtRewardDesc = requireView<TextView>(view, R.id.reward_desc)
        val txtSwipeHeader = requireView<TextView>(view, R.id.title)
        val rootView = view as FrameLayout

        btnRedeem.text = S4_2.p("sh_send_verification_code", null, 6)
        // The config flag picks the verification-code button (the redeem screen runs the OTP step);
        // only one of the two buttons is made visible here.
        if (redeemAuthEnabled) {
            btnRedeem.visibility = View.VISIBLE
        } else {
            composeBtn.visibility = View.VISIBLE
        }
        txtSwipeHeader.text = S4_2.p("sh_confirm_redemption", null, 6)
        val pointsText = S4_2.p("sh_s_points", cartValue, 4)
        val result = S4_2.p("sh_points_you_are_redeeming", pointsText, 4)
        val spanString = SpannableString(result)
        // If pointsText does not appear in the localised sentence, indexOf returns -1 and the
        // sentence is shown without the bold span.
        val firstWordStartIndex = result.indexOf(pointsText)
        val firstWordEndIndex = pointsText.length + firstWordStartIndex
        if (firstWordStartIndex >= 0) {
            spanString.setSpan(
                TextAppearanceSpan(applicationContext, R.style.shellRobotoBold),
                firstWordStartIndex, firstWordEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        txtRewardDesc.text = spanString
        ivClose.contentDescription = S4_2.p("sh_talkback_dismiss", null, 6)
        ivClose.setOnClickListener { bottomSheet.dismiss() }
        composeBtn.setContent {
            // Forces a left-to-right layout direction for the swipe control, even under a
            // right-to-left locale.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                SwipeToRedeem(
                    Modifier.fillMaxWidth(),
                    S4_2.p("sh_swipe_to_redeem", null, 6)
                ) {
                    val params = HashMap<String, String>()
                    val eventName = FirebaseEvent.ConfirmRedeemSwipe
                    // The reward title is logged under the key V2_2.f returns for this event.
                    params[V2_2.f(eventName, 0)] = reward?.title ?: ""
                    FirebaseTracker.getInstance().logEvent(eventName, params)
                    bottomSheet.dismiss()
                    RedeemAndProfileNavigation.openRedeem(this@NewCatalogueDetailActivity, reward, cartValue, false)
                }
            }
        }
        btnRedeem.setOnClickListener {
            bottomSheet.dismiss()
            RedeemAndProfileNavigation.openRedeem(this@NewCatalogueDetailActivity, reward, cartValue, false)
        }
        // Not cancelable, so back presses and outside taps leave the sheet open; only the close
        // icon or a redeem action dismisses it.
        bottomSheet.setCancelable(false)
        bottomSheet.setContentView(rootView)
        bottomSheet.show()
    }

}
