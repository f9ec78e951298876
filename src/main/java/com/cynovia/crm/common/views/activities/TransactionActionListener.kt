package com.cynovia.crm.common.views.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.gms.internal.mlkit_vision_common.S4_2

class TransactionActionListener(
    private val activity: ProfileListDetailActivity,
    private val defaultResult: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 asks for storage permission; the PDF download starts once it is granted. Any other
        // value copies the transaction number and confirms with a toast.
        when (defaultResult) {
            0 -> activity.requestStoragePermission()
            else -> {
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText(activity.transactionNumber, activity.transactionNumber)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    activity,
                    S4_2.p("sh_transaction_number_copied", null, 6),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
