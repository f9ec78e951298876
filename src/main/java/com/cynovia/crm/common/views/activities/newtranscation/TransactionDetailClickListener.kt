/*
 * Handles taps on the transaction detail screen's controls and picks the behaviour from the action
 * code given at construction. The copy code puts activity.transactionNumber on the clipboard. The
 * two download codes set activity.downloadOption before calling requestStoragePermission. Any
 * other code tracks the e-mail event and then either requests the receipt e-mail through the view
 * model or shows a snackbar asking for an e-mail.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.a_2
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.request.TransactionReceiptRequest

class TransactionDetailClickListener(private val activity: TransactionDetailActivity, private val action: Int) : View.OnClickListener {

    // action: 0 copies the transaction number, 1 captures the transaction, 2 downloads the PDF receipt, others e-mail the receipt
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // apply runs only when transactionNumber is non-null and uses it as both clip
                // label and text; the copied message below still shows when it is null.
                activity.transactionNumber?.apply {
                    val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(this, this)
                    clipboard.setPrimaryClip(clip)
                }
                activity.showMessage(S4_2.p("sh_transaction_number_copied"), false)
            }
                1 -> {
                FirebaseTracker.getInstance().trackEvent(FirebaseEvent.PAYMENT_TRANSACTION_RECEIPT_HOME)

                // Code 1 sets the PNG receipt option and code 2 the PDF one, each assigned before
                // requestStoragePermission is called.
                activity.downloadOption = TransactionDetailActivity.Companion.DOWNLOAD_OPTIONS.DOWNLOAD_RECIEPT_AS_PNG
                activity.requestStoragePermission()
            }
                2 -> {
                FirebaseTracker.getInstance().trackEvent(FirebaseEvent.PAYMENT_TRANSACTION_RECEIPT_DOWNLOAD_RECEIPT)

                activity.downloadOption = TransactionDetailActivity.Companion.DOWNLOAD_OPTIONS.DOWNLOAD_RECIEPT_AS_PDF
                activity.requestStoragePermission()
            }
            else -> {
                FirebaseTracker.getInstance().trackEvent(FirebaseEvent.PAYMENT_TRANSACTION_RECEIPT_SEND_TO_EMAIL)

                // The receipt request is made only when a masked e-mail exists and is verified;
                // otherwise the snackbar branch runs.
                if (AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified()) {
                    val transactionId = activity.transactionId
                    activity.binding.progressLayout.root.visibility = View.VISIBLE
                    AppPreferences.getInstance()
                    val userId = AppPreferences.prefs.getString("userId", null)
                    // TextUtils.isEmpty treats null as empty, so a missing paymentId, stored
                    // userId or transactionId hides the progress layer again and shows the send
                    // error instead of calling the view model.
                    if (!TextUtils.isEmpty(activity.paymentId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(transactionId)) {
                        // orderChannel falls back to "B2C" when null; the observed value is passed
                        // to SendTransactionReceiptEmailCallback with !!, so a null emission
                        // throws.
                        activity.transcationViewModel.sendTransactionReceipt(TransactionReceiptRequest(activity.paymentId, userId, transactionId), true, activity.orderChannel ?:"B2C").observe(activity, FunctionObserver({ SendTransactionReceiptEmailCallback(activity).invoke(it!!) }, 29))
                    } else {
                        activity.binding.progressLayout.root.visibility = View.GONE
                        activity.showMessage(S4_2.p("sh_reciept_send_error"), false)
                    }
                } else {
                    // Reaching here with a masked e-mail means it is unverified, so the verify
                    // texts are used; with no masked e-mail, the add texts are used.
                    val titleText = if(AppUtils.hasMaskedEmail()) S4_2.p("sh_receipt_verify_email") else S4_2.p("sh_receipt_add_email")
                    val btnText = if(AppUtils.hasMaskedEmail()) AppUtils.fromHtmlCompat(S4_2.p("sh_verify_email_btn_u")).toString() else AppUtils.fromHtmlCompat(S4_2.p("sh_add_email_u")).toString()
                    val snackbar = Snackbar.make(activity.binding.rootLayout, titleText, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction(btnText, a_2(activity, snackbar, 10))
                    val snackBarView = snackbar.view
                    // The action view is found by the Material snackbar_action id so its text can
                    // be set again and all-caps turned off.
                    val action = snackBarView.findViewById<View>(R.id.snackbar_action)
                    val textAction = action as TextView
                    textAction.run {
                        text = btnText
                        isAllCaps = false
                    }
                    snackbar.show()
                }
            }
        }
    }
}
