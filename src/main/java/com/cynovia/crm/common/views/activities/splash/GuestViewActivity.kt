/*
 * Shows the guest home screen: it builds its view binding by hand, asks the config view model for
 * the guest config, and lists offers in one column and rewards in a three-column grid. The binding
 * is set only in getLayoutId, so init depends on getLayoutId having run first. init creates both
 * adapters and hands them to a ScreenResponseObserver, which fills them when the tracker config
 * data changes. Button taps go through GuestViewClickListener, and onCreateAccountClick logs the
 * create-account event before opening either the terms screen or login.
 */
package com.cynovia.crm.common.views.activities.splash

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ToolbarBinding
import com.google.android.material.imageview.ShapeableImageView
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.config.ConfigViewModel
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.views.activities.LoginActivity
import com.cynovia.crm.common.views.activities.register.ScreenResponseObserver
import app.navigation.NavigationHelper
import app.resources.LayoutIds
import app.resources.ViewIds

class GuestViewActivity : BaseActivity(), OnRewardClickListener,
    OnOfferClickListener {

    companion object {
        /** Opens the guest home; WelcomeClickListener calls it for "continue as guest". */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GuestViewActivity::class.java))
        }
    }

    /**
     * Created lazily by the activity-ktx delegate on first use, scoped to this activity and kept
     * across configuration changes.
     */
    private val viewModel: ConfigViewModel by viewModels()

    /**
     * Read once on first access and then cached. A missing preference, empty list or null link at
     * any step yields null. A field (not a delegate) because ScreenResponseObserver kind 1 reads
     * abConfig.getValue() from Java.
     */
    @JvmField
    val abConfig: Lazy<ConfigData?> = lazy {
        // firstOrNull means only the first entry of the list is used, and any further entries are
        // ignored.
        AppPreferences.getInstance().abConfig?.data?.firstOrNull()?.abconfig?.data
    }

    // Read as fields by ScreenResponseObserver kind 1, which fills them from the guest config.
    @JvmField
    var offersAdapter: OfferAdapter? = null
    @JvmField
    var rewardsAdapter: RewardAdapter? = null
    /**
     * lateinit, so reading it before getLayoutId assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarBinding


    /**
     * Inflates the layout without a parent, looks up each required child in a fixed order and
     * builds the binding from them. It returns 0 rather than a layout id once the binding is
     * stored.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_guest_view, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = ViewIds.bottomContainerButton
        // run gives a local exit: any failed lookup leaves the block early, with id still naming
        // the view that was not found.
        run {
            val bottomContainerButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            // Each id is set before its own lookup. For example, if ivShell is missing, id holds
            // ViewIds.ivShell when the block exits, so the exception names that view.
            id = ViewIds.bottomContainerIcon
            val bottomContainerIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.bottomContainerLabel
            val bottomContainerLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.btnSignIn
            val btnSignIn = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.btnSignUp
            val btnSignUp = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = ViewIds.cardContainer
            val cardContainer = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = ViewIds.ivCenterImage
            val ivCenterImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
            id = ViewIds.ivShell
            val ivShell = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.ivShellGoPlus
            val ivShellGoPlus = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.main
            val main = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = ViewIds.rvOffers
            val rvOffers = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = ViewIds.rvRewards
            val rvRewards = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = ViewIds.subtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.title
            val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvOffers
            val tvOffers = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvRewards
            val tvRewards = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The cast requires the inflated root to be a ConstraintLayout, and any other root
            // type throws ClassCastException.
            val binding = ToolbarBinding(
                view as ConstraintLayout,
                bottomContainerButton, bottomContainerIcon, bottomContainerLabel, btnSignIn, btnSignUp,
                cardContainer, ivCenterImage, ivShell, ivShellGoPlus, main,
                rvOffers, rvRewards, subtitle, title, tvOffers,
                tvRewards
            )
            // The binding is kept in this class's typed field for init, and also in viewBinding,
            // which this class does not declare.
            this.binding = binding
            viewBinding = binding
            return 0
        }
        // This is reached only when a lookup returned null, and getResourceName turns the saved id
        // into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        // Requests the guest config. The observer registered below picks up the results.
        viewModel.configState.fetchConfig(Config.GUEST_CONFIG)
        // Both adapters must exist before the observer is registered, because that observer fills
        // them.
        offersAdapter = OfferAdapter(this)
        (binding.refreshIcon as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.refreshIcon as RecyclerView).adapter = offersAdapter

        // The grid has three columns, so rewards run left to right and a new row starts after
        // every third item.
        rewardsAdapter = RewardAdapter(this)
        (binding.toolbarView as RecyclerView).layoutManager = GridLayoutManager(this, 3)
        (binding.toolbarView as RecyclerView).adapter = rewardsAdapter


        // The observer is tied to this activity's lifecycle, so it stops getting updates once the
        // activity is destroyed.
        viewModel.trackerConfigData.observe(this, ScreenResponseObserver(this, 1))
        // btnSignUp: create account from the sign-in card (kind 0); btnSignIn: sign in (kind 1);
        // bottomContainerButton: create account from the bottom panel (any other kind).
        (binding.barrierView as Button).setOnClickListener(GuestViewClickListener(this, 0))
        binding.subTitleView.setOnClickListener(GuestViewClickListener(this, 1))
        (binding.appBarRoot as Button).setOnClickListener(GuestViewClickListener(this, 2))

    }
    /**
     * Create account from the sign-in card (GuestViewClickListener kind 0) or the bottom sign-up
     * link (LinkClickableSpan kind 2); both log the same event with the "signinwidget" value.
     */
    fun onCreateAccountClick() {
        // Maps the event's declared parameter names to values, and only the first name is filled.
        val map = HashMap<String, String>()
        val event = FirebaseEvent.GuestViewCreateAccountClick
        // The !! throws NullPointerException if the event has no params, and params[0] also needs
        // at least one entry.
        val params = event.params!!
        map[params[0]] = "signinwidget"
        FirebaseTracker.getInstance().logEvent(event, map)
        // Comparing with == true sends a null countryInformation or a null flag to login.
        if (countryInformation?.getIsTNCScreenRequired() == true) {
            NavigationHelper.openTncActivity(this, false, false, 6)
        } else {
            LoginActivity.start(this, false)
        }
    }

}
