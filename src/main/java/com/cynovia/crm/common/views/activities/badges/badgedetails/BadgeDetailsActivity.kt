/*
 * Shows the details of one badge, chosen by intent extras that also say whether it is earned and
 * active. getLayoutId builds binding by looking up each required view and fails on the first
 * missing one. init puts the view model in LoadingState and requests promotions with a
 * PromotionCallback, which ends every outcome by loading the badge details into that view model.
 * It then sets the static texts and collects detailsStateFlow while the activity is started.
 * Drawing the state and handling clicks are left to BadgeDetailsStateCollector and
 * BadgeDetailsClickListener, which both get this activity.
 */
package com.cynovia.crm.common.views.activities.badges.badgedetails

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiFactory
import api.LoadingState
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.views.activities.badges.BadgesViewModel
import com.cynovia.crm.common.views.activities.badges.PromotionCallback
import config.ApiConfig
import app.ui.binding.PageContentBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import kotlinx.coroutines.launch
import app.resources.LayoutIds
import app.resources.ViewIds
import androidx.core.text.HtmlCompat
import io.reactivex.rxjava3.schedulers.Schedulers

class BadgeDetailsActivity : BaseActivity() {

    lateinit var binding: PageContentBinding
    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity.
     * So the instance passed to PromotionCallback is the same one whose flow is collected in init.
     */
    val viewModel: BadgesViewModel by viewModels()
    var earnExpiredOn = 0f

    companion object {
        /**
         * Returned by getLayoutId once binding is built.
         */
        private const val defaultValue = 0
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_badge_details, null, false)
        // Holds the id of the last view looked up, reported if it is missing
        var id = ViewIds.badgeDetailsGroup
        // Any missing view leaves run through return@run, with id still holding that view's id for
        // the exception below. return defaultValue is a non-local return out of getLayoutId.
        run {
            val badgeDetailsGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = ViewIds.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = ViewIds.cardView
            val cardView = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = ViewIds.cvTermsAndConditions
            val cvTermsAndConditions = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = ViewIds.ivArrow
            val ivArrow = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.ivBadge
            val ivBadge = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.ivTimer
            val ivTimer = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.progressBarHorizontal
            val progressBarHorizontal = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = ViewIds.progress_bar_layout
            val progressBarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The progress bar layout and the toolbar are wrapped in their own binding classes
            // rather than passed as plain views.
            val progressBarLayout = TrophyProgressBinding.bind(progressBarView)
            id = ViewIds.progressGroup
            val progressGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = ViewIds.rvBadgesRewards
            val rvBadgesRewards = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = ViewIds.subtitleBarrier
            val subtitleBarrier = ViewBindings.findChildViewById<Barrier>(view, id) ?: return@run
            id = ViewIds.toolbar_layout
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = ViewIds.tvBadgeSubtitle
            val tvBadgeSubtitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvBadgeTitle
            val tvBadgeTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvContent
            val tvContent = ViewBindings.findChildViewById<WebView>(view, id) ?: return@run
            id = ViewIds.tvEarnByDate
            val tvEarnByDate = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvEarned
            val tvEarned = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvProgressNumber
            val tvProgressNumber = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvRewardsLabel
            val tvRewardsLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvTermsAndConditions
            val tvTermsAndConditions = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The arguments are positional, so their order has to match PageContentBinding's
            // constructor. The root must be a NestedScrollView, or the cast throws.
            binding = PageContentBinding(
                view as NestedScrollView,
                badgeDetailsGroup, btnConfirm, cardView, cvTermsAndConditions, ivArrow,
                ivBadge, ivTimer, progressBarHorizontal, progressBarLayout, progressGroup, rvBadgesRewards,
                subtitleBarrier, toolbar, tvBadgeSubtitle, tvBadgeTitle, tvContent,
                tvEarnByDate, tvEarned, tvProgressNumber, tvRewardsLabel, tvTermsAndConditions
            )
            viewBinding = binding
            return defaultValue
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        // Missing extras fall back to not earned, active, and an expiry value of 0.
        val badgeId = intent.getStringExtra("badge_id") ?: ""
        val isEarned = intent.getBooleanExtra("is_earned", false)
        val isActive = intent.getBooleanExtra("is_active", true)
        earnExpiredOn = intent.getFloatExtra("earn_expired_on", 0f)

        // Set before the request is subscribed, so the state is already LoadingState on whatever
        // thread the callback later runs.
        viewModel.detailsState.value = LoadingState

        val selectedLanguage = AppPreferences.getSelectedCountry().getSelectedLanguage(true)
        val url = ApiConfig.apiBaseUrl
        // The request runs on an io thread, and no observeOn is applied, so PromotionCallback is
        // not moved to the main thread. However the request ends, the callback starts the details
        // load.
        ApiFactory.createApi(url, true).getPromotions("", selectedLanguage)
            .subscribeOn(Schedulers.io())
            .subscribe(PromotionCallback(isEarned, viewModel, badgeId, isActive))

        setBackButton(false)
        setTitleText(S4_2.p("sh_badges", null, 6))

        addBottomCorners(binding.toolbarBinding.appBarContainer)

        val title = S4_2.p("sh_tnc_u", null, 6)
        // On N and above the legacy HTML mode is used. Any exception while parsing leaves the
        // footer text empty instead of failing init.
        val result: Spanned = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(title)
            }
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        binding.footerText.text = result

        (binding.actionView as MaterialButton).text = S4_2.p("sh_go_to_my_card", null, 6)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // restarts it on the next start. So the collector only gets states while the screen is
            // visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailsStateFlow.collect(BadgeDetailsStateCollector(this@BadgeDetailsActivity))
            }
        }

        // The second argument tells the two listeners apart: 0 for the terms card and 1 for the button.
        binding.secondCard.setOnClickListener(BadgeDetailsClickListener(this, 0))

        binding.actionView.setOnClickListener(BadgeDetailsClickListener(this, 1))
    }
}
