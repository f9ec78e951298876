/*
 * Handles the clicks on a reward catalogue detail screen, with one listener per view whose
 * behaviour is fixed by the action code given at construction. The redeem action checks
 * connectivity, then points through activity.canRedeem. For one reward type it also requires a
 * non-empty customer externalId before calling activity.updateCartTotals. The terms action opens
 * CatalogueTnCActivity with the reward's URL and title. Minus and plus step the quantity held on
 * the activity and toggle the stepper buttons, and any other code acts as back. The listener keeps
 * no state of its own: quantity, reward, customer and binding are all read from and written to the
 * activity.
 */
package com.cynovia.crm.common.views.activities.catalogue

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity.Companion.setViewEnabled
import app.ui.binding.LoyaltyPopUpBinding

/**
 * The action must be one of the companion codes to reach a specific branch; any other value falls
 * through to onBackPressed.
 */
class CatalogueDetailClickListener(val activity: CatalogueDetailActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            ACTION_REDEEM_CLICK -> {
                // hasInternet ends up null when there is no active network or no capabilities for
                // it, and only an explicit true counts as online, so null and false both show the
                // no-connection message.
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val networkCapabilities = if (network != null) cm.getNetworkCapabilities(network) else null
                val hasInternet : Boolean? = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                if (hasInternet == true) {
                    if(activity.canRedeem()) {
                        // equals on a nullable receiver returns false when reward or its type is
                        // null, so such rewards skip the account-link check and go straight to
                        // updateCartTotals.
                        if (activity.reward?.type.equals("krisFlyr", ignoreCase = true)) {
                            //Check if customer has KF Linked
                            if (TextUtils.isEmpty(activity.customer?.externalId)){
                                // A new dialog is built on each tap. It is made non-cancelable
                                // below, so only the close, later or add buttons can end it.
                                val krisFlyerPopUpDialog = AlertDialog.Builder(activity).create()
                                val krisFlyerPopUpBinding = LoyaltyPopUpBinding.inflate(
                                    LayoutInflater.from(activity)
                                )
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
                                    com.google.android.material.snackbar.a_2(7, krisFlyerPopUpDialog, activity)
                                )
                                krisFlyerPopUpDialog.setCancelable(false)
                                krisFlyerPopUpDialog.show()
                            } else {
                                activity.updateCartTotals()
                            }
                        } else {
                            activity.updateCartTotals()
                        }
                    } else {
                        activity.showMessage(S4_2.p("sh_not_enough_points", null, 6), false)
                    }
                } else {
                    activity.showMessage(S4_2.p("sh_no_internet_connection", null, 6), false)
                }
            }
            ACTION_TNC -> {
                val selectedUrl = activity.reward?.termAndConditionsUrl
                val title = activity.reward?.title
                val intent = Intent(activity, CatalogueTnCActivity::class.java)
                intent.putExtra("selected_url", selectedUrl)
                intent.putExtra("title", title)
                activity.startActivity(intent)
            }
            ACTION_MINUS -> {
                val reward = activity.reward
                // Minimum quantity: 10 for Mabuhay Miles rewards, 1 otherwise
                val minCount = if (reward?.group == "mabuhay_miles")
                    10 else 1

                // Example: for a reward needing at least 10 at quantity 11, the count drops to 10,
                // the label shows 10 and the minus button is then disabled; at 10 further taps do
                // nothing.
                if (activity.quantity > minCount) {
                    // Lowering the count can bring it back under the stock or points limit, so
                    // plus is re-enabled on every successful decrease.
                    setViewEnabled(activity.binding.btnPlus,true)
                    activity.binding.lblQuantityCount.setText((--activity.quantity).toString())
                    activity.updateTotalPoints()

                    if (activity.quantity == minCount)
                        setViewEnabled(activity.binding.btnMinus,false)
                }
            }
            ACTION_PLUS -> {
                // The count is raised before the checks so that both the stock comparison and
                // canRedeem see the new value; the label and totals are only updated if the new
                // count is affordable.
                ++activity.quantity

                activity.reward?.availableStock?.let {
                    // Equality is used, so plus is disabled only when the count lands exactly on
                    // availableStock; a null stock skips the check.
                    if (activity.quantity == it) {
                        setViewEnabled(activity.binding.btnPlus,false)
                    }
                }

                if (activity.canRedeem()) {
                    activity.updateTotalPoints()
                    activity.binding.lblQuantityCount.setText(activity.quantity.toString())
                    setViewEnabled(activity.binding.btnMinus,true)
                } else {
                    // On failure plus is disabled and the increment is undone, so the count stays
                    // at the last affordable value; the label was never changed.
                    setViewEnabled(activity.binding.btnPlus,false)
                    activity.showMessage(S4_2.p("sh_not_enough_points", null, 6), false)
                    --activity.quantity
                }
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }

    /**
     * These codes differ from those in NewCatalogueDetailClickListener, so each listener must be
     * built with its own class's constants.
     */
    companion object {
        const val ACTION_REDEEM_CLICK = 0
        const val ACTION_MINUS = 1
        const val ACTION_PLUS = 2
        const val ACTION_TNC = 3
    }
}
