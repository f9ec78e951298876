/*
 * Handles the clicks on the newer catalogue detail screen, one listener per view, with the
 * behaviour chosen by the action code passed at construction. The redeem, terms, minus and plus
 * actions first log an analytics event through FirebaseTracker with the reward title, then act on
 * the activity. Redeem runs the connectivity, points and account-link checks before
 * activity.redeemReward. Terms toggles activity.pendingFlag to expand or collapse an inline web
 * view. Minus and plus change the shared quantity, refresh the stepper total and switch containerF
 * between its enabled and disabled looks according to canRedeem. Info builds a bottom sheet of
 * help text, and unknown codes dismiss activity.bottomSheet.
 */
package com.cynovia.crm.common.views.activities.catalogue

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cynovia.crm.common.base.BaseActivity.Companion.setViewEnabled
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import app.ui.binding.LoyaltyPopUpBinding
import app.ui.binding.MultiItemBinding
import app.resources.ColorIds
import app.resources.StyleIds

class NewCatalogueDetailClickListener(val activity: NewCatalogueDetailActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            ACTION_REDEEM_CLICK -> {
                val firebaseEvent = FirebaseEvent.GiftDetailRedeemClick
                // The event is logged before any check, so it counts every tap, including those
                // later rejected for connectivity or points. With a null reward the title becomes
                // an empty string, but intouchPoints.toString() yields the text "null".
                val map = hashMapOf<Any, Any?>(
                    firebaseEvent.params[0] to (activity.reward?.title ?: ""),
                    firebaseEvent.params[1] to activity.quantity.toString(),
                    firebaseEvent.params[2] to activity.reward?.intouchPoints.toString(),
                )
                FirebaseTracker.getInstance().track(firebaseEvent, map)
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val networkCapabilities = if (network != null) cm.getNetworkCapabilities(network) else null
                val hasInternet : Boolean? = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                // Only an explicit true counts as online; no active network or no capabilities
                // leaves hasInternet null, which falls to the no-connection message.
                if (hasInternet == true) {
                    if(activity.canRedeem()) {
                        // A null reward or type makes equals return false, so those rewards bypass
                        // the externalId check and redeem directly.
                        if (activity.reward?.type.equals("krisFlyr", ignoreCase = true)) {
                            //Check if customer has KF Linked
                            if (TextUtils.isEmpty(activity.customer?.externalId)){
                                // A fresh non-cancelable dialog is built per tap; the close and
                                // later buttons only dismiss it, and the add button's listener
                                // handles the rest.
                                val krisFlyerPopUpDialog = AlertDialog.Builder(activity).create()
                                val krisFlyerPopUpBinding = LoyaltyPopUpBinding.inflate(LayoutInflater.from(activity))
                                krisFlyerPopUpDialog.setView(krisFlyerPopUpBinding.getRoot())
                                krisFlyerPopUpBinding.icon.contentDescription = S4_2.p("sh_krisflyer_not_linked_title", null, 6)
                                krisFlyerPopUpBinding.title.setText(S4_2.p("sh_krisflyer_not_linked_title", null, 6))
                                krisFlyerPopUpBinding.subTitle.setText(S4_2.p("sh_krisflyer_not_linked_subtitle", null, 6))
                                krisFlyerPopUpBinding.laterButton.setText(S4_2.p("sh_do_it_later", null, 6))
                                krisFlyerPopUpBinding.addButton.setText(S4_2.p("sh_addKrisFlyer", null, 6))
                                krisFlyerPopUpBinding.closeButton.contentDescription = S4_2.p("sh_talkback_dismiss", null, 6)
                                krisFlyerPopUpBinding.closeButton.setOnClickListener { krisFlyerPopUpDialog.dismiss() }
                                krisFlyerPopUpBinding.laterButton.setOnClickListener { krisFlyerPopUpDialog.dismiss() }
                                // Dismisses the dialog and opens the KrisFlyer screen to add the id.
                                krisFlyerPopUpBinding.addButton.setOnClickListener(
                                    com.google.android.material.snackbar.a_2(8, krisFlyerPopUpDialog, activity)
                                )
                                krisFlyerPopUpDialog.setCancelable(false)
                                krisFlyerPopUpDialog.show()
                            } else {
                                activity.redeemReward()
                            }
                        } else {
                            activity.redeemReward()
                        }
                    } else {
                        activity.showMessage(S4_2.p("sh_not_enough_points", null, 6))
                    }
                } else {
                    activity.showMessage(S4_2.p("sh_no_internet_connection", null, 6))
                }
            }
            ACTION_TNC -> {
                val firebaseEvent = FirebaseEvent.GiftDetailTandCClick
                val map = hashMapOf<Any, Any?>(
                    firebaseEvent.params[0] to (activity.reward?.title ?: "")
                )
                FirebaseTracker.getInstance().track(firebaseEvent, map)
                // The flag is flipped first and then drives both the web view visibility and the
                // arrow rotation, so successive taps alternate between expanded and collapsed.
                activity.pendingFlag = !activity.pendingFlag
                val binding = activity.getBinding()

                if (activity.pendingFlag) {
                    // Posting queues the runnable on the UI thread to run after the current click
                    // handling, instead of running it inline.
                    ExpandRunnable(activity, 0).also { binding.nestedScrollView.post(it) }
                    binding.productNameWV.visibility = View.VISIBLE
                } else binding.productNameWV.visibility = View.GONE

                // animate sets an absolute target angle, so img1 turns to 180 when expanded and
                // back to 0 when collapsed over 200 ms, without piling up rotation across taps.
                binding.img1.animate().rotation(if (activity.pendingFlag) 180f else 0f).setDuration(200).start()
            }
            ACTION_MINUS -> {
                val firebaseEvent = FirebaseEvent.GiftDetailQuantityChange
                val map = hashMapOf<Any, Any?>(
                    firebaseEvent.params[0] to (activity.reward?.title ?: ""),
                    firebaseEvent.params[1] to "decrease"
                )
                FirebaseTracker.getInstance().track(firebaseEvent, map)
                val reward = activity.reward
                // Minimum quantity: 10 for Mabuhay Miles rewards, 1 otherwise
                val minCount = if (reward?.group == "mabuhay_miles")
                    10 else 1

                // Example: for a reward needing at least 10 at quantity 11, the label shows 10,
                // the container is restyled if now affordable, the total refreshes, and img3 is
                // disabled because the minimum is reached.
                if (activity.quantity > minCount) {
                    setViewEnabled(activity.getBinding().img4B,true)
                    activity.getBinding().purchasedItemsTV.setText((--activity.quantity).toString())

                    // containerF is restored only if the lowered count is affordable. The
                    // isEnabled check skips re-enabling and re-tinting when it is already on,
                    // while the description colour is reset to green each time.
                    if (activity.canRedeem()) {
                        with(activity.getBinding()) {
                            if (!containerF.isEnabled) {
                                setViewEnabled(containerF, true)
                                containerF.backgroundTintList = ContextCompat.getColorStateList(activity, ColorIds.yellowShell)
                            }
                            productDescription.setTextColor(activity.getColorStateList(ColorIds.textGreen))
                        }

                    }

                    // Runs after the decrement so the total reflects the new quantity.
                    activity.updateStepperTotal()

                    if (activity.quantity == minCount)
                        setViewEnabled(activity.getBinding().img3,false)
                }
            }
            ACTION_PLUS -> {
                val firebaseEvent = FirebaseEvent.GiftDetailQuantityChange
                val map = hashMapOf<Any, Any?>(
                    firebaseEvent.params[0] to (activity.reward?.title ?: ""),
                    firebaseEvent.params[1] to "increase"
                )
                FirebaseTracker.getInstance().track(firebaseEvent, map)
                // Unlike minus, there is no stock or points cap here. The count and total always
                // advance, and an unaffordable result is shown by disabling containerF with a red
                // description rather than by rolling the count back.
                ++activity.quantity
                activity.updateStepperTotal()
                activity.getBinding().purchasedItemsTV.setText(activity.quantity.toString())

                if (activity.canRedeem()) {
                    // Any increase that stays affordable re-enables img3, which minus disables at
                    // the minimum.
                    setViewEnabled(activity.getBinding().img3, true)
                } else {
                    with(activity.getBinding()) {
                        setViewEnabled(containerF, false)
                        containerF.backgroundTintList = ContextCompat.getColorStateList(activity, ColorIds.popup_background_color)
                        productDescription.setTextColor(activity.getColorStateList(ColorIds.status_red))
                    }
                }
            }
            ACTION_BACK -> {
                activity.onBackPressed()
            }
            ACTION_CARD_CLICK -> {
                val binding = activity.getBinding()
                // callOnClick runs containerF's own click listener directly, so tapping the card
                // acts like tapping containerF; it does nothing if no listener is set.
                binding.containerF.callOnClick()
            }
            ACTION_INFO -> {
                // The sheet is rebuilt per tap. The casts below expect the inflated views to be a
                // TextView, WebView, ImageView and FrameLayout, and throw ClassCastException
                // otherwise.
                val dialog = BottomSheetDialog(activity, StyleIds.BottomSheetDialog_transparent)
                val binding = MultiItemBinding.inflateBottomSheet(activity.layoutInflater)
                with(binding.contentView as TextView) {
                    text = S4_2.p("sh_catalogue_detail_empty_container_title", null, 6)
                }
                with(binding.titleView as TextView) {
                    visibility = View.GONE
                }

                val informationData = S4_2.p("sh_html_for_catalogue_detail", null, 6)
                with(binding.footerView as WebView) {
                    webViewClient = CatalogueWebViewClient(this, 0)
                    // With a null base URL the WebView treats the HTML as loaded from about:blank;
                    // the text is decoded as UTF-8 and no history URL is recorded.
                    loadDataWithBaseURL(null, informationData, "text/html", "UTF-8",null)
                }
                with(binding.primaryView as ImageView) {
                    // With setCancelable(false), back presses and outside taps do not close the
                    // sheet, so this image's listener is the only dismissal route set up here.
                    setOnClickListener(BottomSheetCloseListener(dialog, 0))
                }
                dialog.setCancelable(false)
                dialog.setContentView(binding.root as FrameLayout)
                dialog.show()
            }
            else -> {
                // Reached by any code not listed in the companion object, and it dismisses the
                // bottom sheet owned by the activity rather than the one built in the info branch.
                val bottomSheet = activity.bottomSheet
                bottomSheet.dismiss()
            }
        }
    }

    /**
     * These values are independent of CatalogueDetailClickListener's codes; for example, redeem is
     * 1 here but 0 there.
     */
    companion object {
        const val ACTION_TNC = 0
        const val ACTION_REDEEM_CLICK = 1
        const val ACTION_MINUS = 2
        const val ACTION_PLUS = 3
        const val ACTION_BACK = 4
        const val ACTION_CARD_CLICK = 5
        const val ACTION_INFO = 6
    }
}
