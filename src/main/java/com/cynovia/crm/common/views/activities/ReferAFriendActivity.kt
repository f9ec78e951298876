/*
 * Shows a refer-a-friend screen with a referral code that can be copied, shared or linked to
 * terms. init fills the static labels from S4_2.p keys, parses the HTML ones, wires the share,
 * copy and terms taps, and registers the network watcher. getLayoutId inflates and binds the
 * layout. The displayed code, shareMessage and tncHtml stay at their defaults until
 * ReferAFriendActivityGetReferrals1 handles the response of getReferrals. Until then a share tap
 * sends an empty string and a terms tap passes null. binding is lateinit and set only in
 * getLayoutId, so that call must come before init or any listener.
 */
package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.ActivityReferAFriendBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.view_models.ReferralViewModel

class ReferAFriendActivity : BaseActivity() {

    lateinit var referralViewModel: ReferralViewModel
    lateinit var binding: ActivityReferAFriendBinding
    /**
     * Null until a valid referral response arrives, and the terms tap reads it at the moment of
     * the tap.
     */
    var tncHtml: String? = null

    /**
     * Filled by the referral callback from the referral message, the code and the store links; the
     * share button sends whatever it holds when tapped.
     */
    var shareMessage: String = ""

    override fun init() {
        referralViewModel = ViewModelProvider(this)[ReferralViewModel::class.java]
        intent.getStringExtra("referMsg")

        // Only the text of titleView is replaced later by the callback, so this contentDescription
        // keeps the default subtitle.
        binding.titleView.contentDescription = S4_2.p("sh_refer_friend_subtitle")
        setupToolbar(false)
        // The code area stays hidden until the callback validates a response and calls hideView
        // with false.
        hideView(binding.imageView, true)
        val copyCodeStr = S4_2.p("sh_copy_code_android")
        // API 24 and later go through AppUtils.fromHtmlCompat, older devices through the
        // deprecated Html.fromHtml; any exception leaves the label empty rather than failing init.
        val copyCodeText: Spanned = try {
            if (Build.VERSION.SDK_INT >= 24) AppUtils.fromHtmlCompat(copyCodeStr) else Html.fromHtml(copyCodeStr)
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        binding.listView.text = copyCodeText
        binding.cardView.text = S4_2.p("sh_invite_friends")
        val tncDataPartOne: String = S4_2.p("sh_referral_tnc_title_android")
        // Same parsing and fallback as above; the callback may later overwrite this text with a
        // terms title from the response.
        val tncText: Spanned = try {
            if (Build.VERSION.SDK_INT >= 24) AppUtils.fromHtmlCompat(tncDataPartOne) else Html.fromHtml(tncDataPartOne)
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        binding.progressView.text = tncText
        // The referral message and code are requested by the network watcher (ScreenActionHandler
        // 11) once online, not directly from init().
        setupNetworkLiveData(ScreenActionHandler(this, 11))

        // Plain-text ACTION_SEND shown through a chooser with no title, carrying shareMessage as
        // it is at tap time.
        binding.cardView.setOnClickListener { view ->
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, null))
        }
        // Copies the text of subtitleView, which the callback sets to the customer's referral
        // code; before that it copies the layout's initial text.
        binding.listView.setOnClickListener { view ->
            CommonUtils.setToClipBoard(
                this@ReferAFriendActivity,
                binding.subtitleView.text.toString()
            )
        }
        // Opens the terms page with the HTML stored by the callback.
        binding.progressView.setOnClickListener { view ->
            openWebScreen(tncHtml, true, "")
        }
    }

    /**
     * Sends the referral request; validation, error handling and all view updates for the result
     * happen in ReferAFriendActivityGetReferrals1, which holds this activity.
     */
    private fun getReferrals() {
        referralViewModel.getReferrals(ReferAFriendActivityGetReferrals1(this))
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_refer_a_friend, null, false)
        // Bind each required view in turn; the id left in missingId names the first one not found
        var missingId = ViewIds.bottom_view
        val bottomView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
        if (bottomView != null) {
            missingId = ViewIds.btnInviteFriends
            val btnInviteFriends = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
            if (btnInviteFriends != null) {
                missingId = ViewIds.code_container
                val codeContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                if (codeContainer != null) {
                    missingId = ViewIds.referMsgView
                    val referMsgView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (referMsgView != null) {
                        missingId = ViewIds.referral_code
                        val referralCode = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (referralCode != null) {
                            missingId = ViewIds.referral_img
                            val referralImg = ViewBindings.findChildViewById<ImageView>(view, missingId)
                            if (referralImg != null) {
                                missingId = ViewIds.tbContainer
                                val tbContainer = ViewBindings.findChildViewById<View>(view, missingId)
                                if (tbContainer != null) {
                                    // The toolbar is a nested layout, so it gets its own binding
                                    // from its container instead of a plain view.
                                    val toolbarBinding = ToolbarBinding.bind(tbContainer)
                                    missingId = ViewIds.tnc
                                    val tnc = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tnc != null) {
                                        missingId = ViewIds.tvCopyRD
                                        val tvCopyRD = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (tvCopyRD != null) {
                                            // Arguments are positional in the order the views were
                                            // found; the root cast fails with ClassCastException
                                            // if the layout root is not a ConstraintLayout.
                                            binding = ActivityReferAFriendBinding(
                                                view as ConstraintLayout, bottomView, btnInviteFriends,
                                                codeContainer, referMsgView, referralCode, referralImg,
                                                toolbarBinding, tnc, tvCopyRD
                                            )
                                            viewBinding = binding
                                            // Returns 0 instead of a layout id; the inflated
                                            // hierarchy is exposed only through binding and
                                            // viewBinding.
                                            return 0
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds the first view id that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
