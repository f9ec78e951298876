/*
 * Handles the reply to the send-receipt-by-email request. It hides the activity's progress view,
 * then shows the success message only when the TransactionReceiptResponse code is exactly 200, and
 * the error message otherwise. A body of any other type shows no message.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.TransactionReceiptResponse

class SendTransactionReceiptEmailCallback(private val activity: TransactionDetailActivity) : Function1<Any, Unit>{
    override fun invoke(it: Any) {
        // The cast throws ClassCastException for anything other than an ApiResponse.
        val apiResponseSend: ApiResponse = it as ApiResponse
        activity.binding.progressLayout.root.visibility = View.GONE
        if (apiResponseSend.responseBody is TransactionReceiptResponse) {
            val transactionItemResponse: TransactionReceiptResponse =
                apiResponseSend.responseBody as TransactionReceiptResponse
            // A missing code counts as failure, the same as any non-200 code.
            if (transactionItemResponse.code == null || transactionItemResponse.code != 200) {
                activity.showMessage(S4_2.p("sh_reciept_send_error", null, 6), false)
            } else {
                activity.showMessage(S4_2.p("sh_email_sent_success", null, 6), false)
            }
        }
    }
}
