/*
 * Shows one catalogue reward in detail, lets the user pick a quantity and starts redemption.
 * getLayoutId builds the binding; init then reads the reward from the intent's "catalogue" extra,
 * fills the views, wires the plus, minus, redeem, terms and back listeners, and seeds the quantity
 * from a matching cart entry. Every balance check uses CatalogueActivity.instanceCount when
 * kBonusLinkEnabled is true and the customer's loyaltyPoints otherwise. The methods share
 * quantity, pointsCost and the CatalogueCartModel singleton; updateCartTotals writes the reward
 * into the cart and opens the redeem screen, whose result onActivityResult handles.
 */
package com.cynovia.crm.common.views.activities.catalogue

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.Subscribe
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.enums.MarvelErrorEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.view_models.CatalogueViewModel
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity
import app.navigation.NavigationHelper
import com.cynovia.crm.R
import app.payload.ApiResultHolder
import org.greenrobot.eventbus.ThreadMode
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CatalogueDetailBinding
import unnamed.CommonHelpers
import java.util.Locale

/**
 * init reads binding on almost every line, and only getLayoutId assigns it, so getLayoutId has to
 * run before init.
 */
class CatalogueDetailActivity : BaseActivity() {

    lateinit var binding: CatalogueDetailBinding
    var reward: RewardList? = null
    var cart: CatalogueCartModel? = null
    /**
     * Starts at 1. init sets 0 when stock is below 1, updateRedeemInfo sets 10 for one group, and
     * a matching cart entry replaces it with the saved quantity.
     */
    var quantity = 1
    /**
     * Holds the last intouchPoints times quantity computed by updateTotalPoints and is passed to
     * openRedeem; it stays at its previous value when the reward has no intouchPoints.
     */
    private var pointsCost = 0
    var customer: Customer? = null
    /**
     * Null and false both mean checks use the customer's loyaltyPoints; only true switches them to
     * CatalogueActivity.instanceCount.
     */
    var kBonusLinkEnabled: Boolean? = null

    override fun getLayoutId(): Int {
        // The layout is inflated without a parent. id always holds the id currently being looked
        // up, so when a lookup returns null the run block exits early and the exception below
        // names exactly that view.
        val view = layoutInflater.inflate(LayoutIds.activity_new_catalogue_detail, null, false)
        var id = ViewIds.appbarCatalogueDetail
        // Every required child view must be present; otherwise the first missing id is reported
        run {
            ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = ViewIds.backButtonCD
            val backButtonCD = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.balance_pts
            val balancePts = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.balance_txt
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.btnMinus
            val btnMinus = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.btnPlus
            val btnPlus = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.btnRedeemCD
            val btnRedeemCD = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = ViewIds.ivCart
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.ivRewardIcon
            val ivRewardIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = ViewIds.layoutCartDetail
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = ViewIds.lblQuantityCount
            val lblQuantityCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.qty_layout
            val qtyLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            // The cast requires the layout's root to be a LinearLayout and throws otherwise.
            val root = view as LinearLayout
            id = ViewIds.total_points
            val totalPoints = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvCartValue
            val tvCartValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvDescription
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvKrisFlyrInfo
            val tvKrisFlyrInfo = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvQuantityTitle
            val tvQuantityTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvQuantityValue
            val tvQuantityValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvSubTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.view1
            val view1 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = ViewIds.view2
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = ViewIds.view_tnc
            val viewTnc = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The app bar, balance_txt, ivCart, layoutCartDetail, tvSubTitle and view2 are checked
            // for presence above but are not passed into the binding.
            binding = CatalogueDetailBinding(
                root, backButtonCD, balancePts, btnMinus, btnPlus, btnRedeemCD, ivRewardIcon,
                lblQuantityCount, qtyLayout, totalPoints, tvCartValue, tvDescription,
                tvKrisFlyrInfo, tvQuantityTitle, tvQuantityValue, tvTitle, view1, viewTnc
            )
            viewBinding = binding
            // This returns from getLayoutId itself, so the exception below is reached only when a
            // lookup ended the run block early.
            return 0
        }
        // getResourceName turns the stored numeric id into its resource name for the error
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The order matters: the reward must be read before any view is filled, and the stock branch
     * runs before updateRedeemInfo, so that group's quantity of 10 replaces the 0 or 1 set by the
     * stock branch.
     */
    override fun init() {
        CatalogueCartModel.getInstance()?.clearCart()
        ViewModelProvider(this)[CatalogueViewModel::class.java]
        customer = BaseActivity.currentCustomer()

        // Reads the parcel stored under the "catalogue" key; missing extras leave reward null.
        this.intent.extras?.run {
            reward = this.getParcelable("catalogue")
        }

        // finish only schedules the close and this method keeps running, so everything below
        // reaches reward through safe calls that tolerate null.
        if (reward == null) {
            finish()
        }

        // Follows a chain of nullable config fields; a null at any link leaves the flag null,
        // which every check treats like false.
        kBonusLinkEnabled =
            AppPreferences.getInstance().abConfig?.data?.get(0)?.abconfig?.data?.fetchKBonusLinkEnabled()
        cart = CatalogueCartModel.getInstance()

        CommonUtils.loadImage(this@CatalogueDetailActivity, binding.ivRewardIcon, reward?.imageUrl, 0)
        binding.tvTitle.text = reward?.title

        // The description view is shown only when a description exists, and its HTML is rendered
        // to styled text.
        reward?.description?.let {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = try {
                // On N and above the legacy HTML mode is used. If parsing throws, the text becomes empty
                // instead of crashing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(it)
                }
            } catch (e: Exception) {
                SpannableStringBuilder("")
            }

        }
        // With no terms URL the terms link is hidden, so its click listener has nothing to open.
        if (TextUtils.isEmpty(reward?.termAndConditionsUrl)) {
            BaseActivity.hideView(binding.viewTnc, true)
        }
        // For the reward type matching this literal, ignoring case, the quantity controls give way
        // to an info text. qtyLayout becomes INVISIBLE rather than hidden, so it still keeps its
        // space in the layout.
        if (reward?.type.equals("krisFlyr", true)) {
            binding.tvKrisFlyrInfo.visibility = View.VISIBLE
            val krisFlyerInfo = S4_2.p("sh_krisflyer_redeem_info")
            binding.tvKrisFlyrInfo.text = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(krisFlyerInfo, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(krisFlyerInfo)
                }
            } catch (e: Exception) {
                SpannableStringBuilder("")
            }
            BaseActivity.hideView(binding.view1, true)
            binding.qtyLayout.visibility = View.INVISIBLE
            BaseActivity.hideView(binding.tvQuantityTitle, true)
        } else {
            // A stock below 1 sets quantity to 0 and disables both plus and redeem. For example,
            // availableStock 0 shows the out-of-stock text in the title color.
            if (reward?.availableStock != null && reward?.availableStock!! < 1) {
                quantity = 0
                BaseActivity.setViewEnabled(binding.btnPlus, false)
                BaseActivity.setViewEnabled(binding.btnRedeemCD, false)
                binding.btnRedeemCD.setBackgroundColor(getColor(ColorIds.edit_bottom_color))
                binding.tvQuantityValue.text = S4_2.p("sh_out_of_stock")
                binding.tvQuantityValue.setTextColor(resources.getColor(ColorIds.textTitleColor, null))
                binding.tvQuantityValue.visibility = View.VISIBLE
            } else if (reward?.availableStock != null && reward?.availableStock!! > 0) {
                // The ### placeholder is replaced by the stock count; availableStock 12 puts 12 in
                // its place.
                binding.tvQuantityValue.text =
                    S4_2.p("sh_value_in_stock")
                        .replace("###", reward?.availableStock.toString())
                binding.tvQuantityValue.setTextColor(resources.getColor(ColorIds.shell_green, null))
                binding.tvQuantityValue.visibility = View.VISIBLE
                // At this point quantity is still 1, so plus is disabled only when exactly one
                // item is in stock.
                if (reward != null && quantity == reward?.availableStock) {
                    BaseActivity.setViewEnabled(binding.btnPlus, false)
                }
            }
        }
        binding.tvQuantityTitle.text = S4_2.p("sh_quantity")

        // Delivery rewards get order wording and all others get redeem wording. The plus and minus
        // handlers repeat this choice whenever they restore the button.
        if (reward?.group == "home_delivery") {
            binding.btnRedeemCD.text = S4_2.p("sh_order_now")
        } else {
            binding.btnRedeemCD.text = S4_2.p("sh_redeem_now")
        }

        binding.btnMinus.contentDescription = S4_2.p("sh_decrease_quantity")
        binding.btnPlus.contentDescription = S4_2.p("sh_increase_quantity")

        val termsText = S4_2.p("sh_tnc_apply_u")
        binding.viewTnc.text = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(termsText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(termsText)
            }
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }


        binding.lblQuantityCount.text = quantity.toString()
        // Minus starts disabled because the starting quantity is already at the floor the minus
        // handler allows.
        BaseActivity.setViewEnabled(binding.btnMinus, false)
        updatePointsLabel()
        updateRedeemInfo()

        // Redemption starts only when canRedeem confirms the active balance covers quantity times
        // the per-item points.
        binding.btnRedeemCD.setOnClickListener {
            if (canRedeem()) {
                updateCartTotals()
            }
        }

        // Decrements the quantity, clamps it at 1 and disables minus at that floor. Plus is
        // re-enabled because the count has just moved down from any stock limit. The button then
        // shows insufficient or normal wording from the balance comparison below. In the
        // insufficient case only its color and text change, and canRedeem still blocks the click.
        binding.btnMinus.setOnClickListener {
            quantity--
            binding.lblQuantityCount.text = quantity.toString()
            if (quantity <= 1) {
                quantity = 1
                BaseActivity.setViewEnabled(binding.btnMinus, false)
            }
            BaseActivity.setViewEnabled(binding.btnPlus, true)
            updateTotalPoints()
            if (kBonusLinkEnabled == true) {
                // For example, 3 items at 50 points need 150: a balance of 120 shows insufficient
                // balance, while a balance of 150 restores the normal button.
                if (quantity * (reward?.intouchPoints?.toInt() ?: 0) > CatalogueActivity.instanceCount) {
                    binding.btnRedeemCD.setBackgroundColor(getColor(ColorIds.edit_bottom_color))
                    binding.btnRedeemCD.text = S4_2.p("sh_insufficient_balance")
                } else {
                    BaseActivity.setViewEnabled(binding.btnRedeemCD, true)
                    binding.btnRedeemCD.setBackgroundColor(getColor(R.color.buttonColor))
                    if (reward?.group == "home_delivery") {
                        binding.btnRedeemCD.text = S4_2.p("sh_order_now")
                    } else {
                        binding.btnRedeemCD.text = S4_2.p("sh_redeem_now")
                    }
                }
            } else {
                if (quantity * (reward?.intouchPoints?.toInt() ?: 0) > (customer?.loyaltyPoints ?: 0)) {
                    binding.btnRedeemCD.setBackgroundColor(getColor(ColorIds.edit_bottom_color))
                    binding.btnRedeemCD.text = S4_2.p("sh_insufficient_balance")
                } else {
                    BaseActivity.setViewEnabled(binding.btnRedeemCD, true)
                    binding.btnRedeemCD.setBackgroundColor(getColor(R.color.buttonColor))
                    if (reward?.group == "home_delivery") {
                        binding.btnRedeemCD.text = S4_2.p("sh_order_now")
                    } else {
                        binding.btnRedeemCD.text = S4_2.p("sh_redeem_now")
                    }
                }
            }
        }

        // Plus is disabled once quantity equals availableStock. A null stock never matches, so in
        // that case plus stays enabled with no upper limit.
        binding.btnPlus.setOnClickListener {
            BaseActivity.setViewEnabled(binding.btnMinus, true)
            quantity++
            if (quantity == reward?.availableStock) {
                BaseActivity.setViewEnabled(binding.btnPlus, false)
            }
            binding.lblQuantityCount.text = quantity.toString()
            updateTotalPoints()
            if (kBonusLinkEnabled == true) {
                val availablePointsTemp = CatalogueActivity.instanceCount
                val pointsRequired =
                    (quantity * (reward?.intouchPoints?.toInt() ?: 0))
                // This is the same comparison as in the minus handler; for example, 4 items at 50
                // points need 200, which is more than a balance of 180.
                if (pointsRequired > availablePointsTemp) {
                    binding.btnRedeemCD.setBackgroundColor(getColor(ColorIds.edit_bottom_color))
                    binding.btnRedeemCD.text = S4_2.p("sh_insufficient_balance")
                } else {
                    BaseActivity.setViewEnabled(binding.btnRedeemCD, true)
                    binding.btnRedeemCD.setBackgroundColor(getColor(R.color.buttonColor))
                    if (reward?.group == "home_delivery") {
                        binding.btnRedeemCD.text = S4_2.p("sh_order_now")
                    } else {
                        binding.btnRedeemCD.text = S4_2.p("sh_redeem_now")
                    }
                }
            } else {
                // A null loyaltyPoints counts as 0, so any reward priced above zero shows
                // insufficient balance.
                val availablePointsTemp = customer?.loyaltyPoints
                val pointsRequired =
                    (quantity * (reward?.intouchPoints?.toInt() ?: 0))
                if (pointsRequired > (availablePointsTemp ?: 0)) {
                    binding.btnRedeemCD.setBackgroundColor(getColor(ColorIds.edit_bottom_color))
                    binding.btnRedeemCD.text = S4_2.p("sh_insufficient_balance")
                } else {
                    BaseActivity.setViewEnabled(binding.btnRedeemCD, true)
                    binding.btnRedeemCD.setBackgroundColor(getColor(R.color.buttonColor))
                    if (reward?.group == "home_delivery") {
                        binding.btnRedeemCD.text = S4_2.p("sh_order_now")
                    } else {
                        binding.btnRedeemCD.text = S4_2.p("sh_redeem_now")
                    }
                }
            }
        }

        // Hands the terms URL to another app through ACTION_VIEW; a null URL does nothing.
        binding.viewTnc.setOnClickListener {
            reward?.termAndConditionsUrl?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }

        // Calls the superclass back handling directly, so this class's onBackPressed override and
        // its extra finish are skipped.
        binding.backButtonCD.setOnClickListener { super.onBackPressed() }

        // Repeats the balance check with the quantity as it stands after the stock and group
        // handling above.
        checkRemainingPoints()


        // When the cart already has items, the badge shows their count, and an entry with this
        // reward's id restores its saved quantity. For example, a 2-item cart whose match holds
        // quantity 3 shows badge 2 and count 3.
        if (cart?.selectedItems != null && (cart?.selectedItems?.size ?: 0) > 0) {
            BaseActivity.hideView(binding.tvCartValue, false)
            binding.tvCartValue.text =
                String.format(Locale.getDefault(), "%d", cart?.selectedItems?.size)
            cart?.selectedItems?.run {
                for (reward in this) {
                    if (reward.id != null) {
                        if (reward.id == this@CatalogueDetailActivity.reward?.id) {
                            quantity = reward.quantity
                            binding.lblQuantityCount.text = quantity.toString()
                        }
                    }
                }
            }
        } else {
            BaseActivity.hideView(binding.tvCartValue, true)
        }

        // Recomputed because the cart loop may have changed quantity after the earlier totals were
        // calculated.
        updateTotalPoints()

        binding.backButtonCD.contentDescription = S4_2.p("sh_talkback_back")
        binding.ivRewardIcon.contentDescription =
            CommonHelpers.concatStrings(reward?.name.toString(), S4_2.p("sh_talkback_image"))
    }

    /**
     * update total points
     */
    fun updateTotalPoints() {
        // Sets pointsCost to intouchPoints times quantity and stores the customer's loyaltyPoints
        // minus that cost as the cart's remainingPoints. For example, 50 times 3 is 150, and 400
        // points leave 250. The remainder uses loyaltyPoints whatever kBonusLinkEnabled is, and a
        // null balance stores 0.
        if (quantity >= 0) {
            binding.totalPoints.text = reward?.intouchPoints?.let {
                pointsCost = it.toInt() * quantity
                S4_2.p("sh_total_pts", pointsCost)
            }
            cart?.remainingPoints
            cart?.run {
                this.remainingPoints = customer?.loyaltyPoints?.minus(pointsCost) ?: 0
            }
        }
    }

    fun updateCartTotals() {
        // Builds this reward's cart entry and opens the redeem screen. An entry that already has
        // this id is removed before the reward is added again with the new quantity, so the same
        // reward is not listed twice.
        cart?.clearCart()
        var cartHasItem: RewardList? = null
        cart?.selectedItems?.run {
            for (reward in this) {
                if (reward.id == this@CatalogueDetailActivity.reward?.id) {
                    cartHasItem = reward
                }
            }
        }

        if (cartHasItem != null) {
            cart?.selectedItems?.remove(cartHasItem)
        }
        reward?.quantity = quantity

        // subTotal is quantity times the per-item points; 3 at 50 gives 150.
        reward?.subTotal = (quantity *
                (reward?.intouchPoints?.toInt() ?: 0))

        //calculate cart total
        var cartTotal = 0
        // Sums the subTotal of the entries still in the cart, which excludes this reward because
        // its entry was removed above. Entries of 100 and 200 give 300, and with a subTotal of 150
        // the grand total is 450.
        for (item in cart?.selectedItems ?: ArrayList()) {
            cartTotal += item.subTotal
        }

        val grandTotal = reward?.subTotal?.plus(cartTotal)
        if (grandTotal != null) {
            cart!!.grandTotal = grandTotal
        }
        // The remainder is loyaltyPoints minus the grand total. It is null when either value is
        // missing, and the cart then keeps its previous remainingPoints.
        val remainingPoints = grandTotal?.let { total -> customer?.loyaltyPoints?.minus(total) }
        if (remainingPoints != null) {
            cart?.remainingPoints = remainingPoints
        }

        // Adds to the current quantity how many more whole items the remainder can pay for; 260
        // remaining at 50 each gives 3 + 5 = 8. A null remainder adds nothing.
        reward?.maxQuantity = quantity +
                (reward?.intouchPoints?.toInt()?.let { points -> remainingPoints?.div(points) } ?: 0)
        reward?.let { cart?.selectedItems?.add(it) }
        // The last argument is true only for the same group that updateRedeemInfo treats
        // specially.
        RedeemAndProfileNavigation.openRedeem(
            this@CatalogueDetailActivity,
            reward,
            pointsCost,
            reward?.group == "mabuhay_miles"
        )
    }


    /**
     * check remaining points
     */
    private fun checkRemainingPoints() {
        // Disables the redeem button when the active balance is below per-item points times
        // quantity. A missing per-item price, or with the flag off a missing loyaltyPoints, skips
        // the check and leaves the button unchanged.
        if (kBonusLinkEnabled == true) {
            val pointsPerItem = reward?.intouchPoints?.toInt()
            if (pointsPerItem != null &&
                CatalogueActivity.instanceCount < pointsPerItem * quantity
            ) {
                showInsufficientBalance()
            }
        } else {
            val loyaltyPoints = customer?.loyaltyPoints
            val pointsPerItem = reward?.intouchPoints?.toInt()
            if (loyaltyPoints != null && pointsPerItem != null &&
                loyaltyPoints < pointsPerItem * quantity
            ) {
                showInsufficientBalance()
            }
        }
    }

    /**
     * check can redeem
     */
    fun canRedeem(): Boolean {
        // Returns true only when the active balance covers per-item points times quantity, so 2
        // items at 50 need at least 100. A per-item cost of exactly 0 returns false, as does a
        // null reward, a zero balance or, with the flag off, a null customer.
        if (kBonusLinkEnabled == true) {
            if (reward != null) {
                if (reward?.intouchPoints?.toInt() == 0) {
                    return false
                }
                // A zero balance falls through to the false return even if the cost would be
                // covered.
                if (CatalogueActivity.instanceCount != 0) {
                    if ((reward?.intouchPoints?.toInt() ?: 0) * quantity <= CatalogueActivity.instanceCount) {
                        return true
                    }
                }
            }
        } else {
            if (reward != null) {
                if (reward?.intouchPoints?.toInt() == 0) {
                    return false
                }
                if (customer != null) {
                    if (customer?.loyaltyPoints == 0) {
                        return false
                    }
                    if ((reward?.intouchPoints?.toInt() ?: 0) * quantity <= (customer?.loyaltyPoints ?: 0)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * update points label
     */
    private fun updatePointsLabel() {
        // Shows the active balance. With the flag off it uses loyaltyPointsDisplay rather than
        // loyaltyPoints, and a null customer leaves the label empty.
        if (kBonusLinkEnabled == true) {
            val points = CatalogueActivity.instanceCount
            binding.balancePts.text = S4_2.p("sh_pts_android", points)
        } else {
            binding.balancePts.text = customer?.loyaltyPointsDisplay?.let {
                S4_2.p("sh_pts_android", it)
            }
        }
    }

    /**
     * update redeem info
     */
    private fun updateRedeemInfo() {
        // For this group the quantity is forced to 10, replacing whatever init or the cart set,
        // and the info text is shown; totals and the balance check are then recomputed for that
        // quantity. onResume calls this too, so coming back to the screen resets the quantity
        // again for that group.
        if (reward?.group == "mabuhay_miles") {
            quantity = 10
            binding.lblQuantityCount.text = quantity.toString()
            BaseActivity.hideView(binding.tvKrisFlyrInfo, false)
            val html = S4_2.p("sh_mabuhay_miles_redeem_info")
            binding.tvKrisFlyrInfo.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(html)
                }
        }
        updateTotalPoints()
        checkRemainingPoints()
    }

    /**
     * show insufficient balance
     */
    private fun showInsufficientBalance() {
        // Unlike the plus and minus handlers, this also disables the button; a later plus or minus
        // press whose total fits the balance re-enables it.
        BaseActivity.setViewEnabled(binding.btnRedeemCD, false)
        binding.btnRedeemCD.setBackgroundColor(getColor(ColorIds.edit_bottom_color))
        binding.btnRedeemCD.text = S4_2.p("sh_insufficient_balance")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Receives EventBus results on the main thread at priority 10, ahead of lower-priority
     * subscribers. Only the catalogueRedeemFailed code produces a message, and other codes are
     * ignored.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ApiResultHolder) {
        when (event.code) {
            "catalogueRedeemFailed" -> {
                showMessage(S4_2.p("sh_redeem_fail_msg"), false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the customer so the redeem info and points label use the latest value from
        // currentCustomer. On first start this repeats the work init already did.
        customer = BaseActivity.currentCustomer()

        updateRedeemInfo()
        updatePointsLabel()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled. Result 999 closes this screen, 500 calls
        // setupNetworkLiveData with an empty callback, and every other code goes through the table
        // below.
        if (requestCode == 0) {
            if (resultCode == 999) {
                finish()
            } else if (resultCode == 500) {
                setupNetworkLiveData {}
            } else {
                // Result codes not listed here map to DEFAULT.
                val errorEnum = when (resultCode) {
                    300 -> MarvelErrorEnum.BCK_PRESS
                    400 -> MarvelErrorEnum.REDEEM_FAILED
                    120101 -> MarvelErrorEnum.ACCOUNT_INACTIVE
                    120102 -> MarvelErrorEnum.BLOCKED_CARD
                    990102 -> MarvelErrorEnum.BL_INVALID_TOKEN
                    else -> MarvelErrorEnum.DEFAULT
                }

                when (errorEnum) {
                    MarvelErrorEnum.ACCOUNT_INACTIVE -> {
                        showMessage(S4_2.p("sh_marvel_account_inactive"), false)
                    }

                    MarvelErrorEnum.BL_INVALID_TOKEN -> {
                        NavigationHelper.INSTANCE.openHFiveWebView(this, HFiveEnum.MARVEL_REGENERATE_TOKEN)
                    }

                    // A back press returned from the redeem screen shows no message.
                    MarvelErrorEnum.BCK_PRESS -> {
                    }

                    MarvelErrorEnum.BLOCKED_CARD -> {
                        showMessage(S4_2.p("sh_marvel_blocked_card"), false)
                    }

                    MarvelErrorEnum.REDEEM_FAILED -> {
                        showMessage(S4_2.p("sh_redeem_fail_msg"), false)
                    }

                    else -> {
                        // Inside this block requestCode is 0, so the DEFAULT case dismisses the
                        // snackbar.
                        if (requestCode == 0) {
                            dismissSnackbar()
                        } else {
                            showMessage(S4_2.p("sh_redeem_fail_msg"), false)
                        }
                    }
                }
            }
        }
    }
}
