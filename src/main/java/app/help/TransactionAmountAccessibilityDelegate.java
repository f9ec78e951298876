/*
 * Supplies the spoken text for a transaction amount: the item's raw amount followed by the S4_2.p
 * string for the given label, with a minus prefix for variant 0. TransactionsAdapter passes a
 * label from CommonUtils.getTalkbackTransactionString.
 */
package app.help;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.TransactionItem;

public final class TransactionAmountAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TransactionItem item;
    public final String label;
    public final int variant;

    public TransactionAmountAccessibilityDelegate(TransactionItem transactionItem, String str, int i) {
        this.variant = i;
        this.item = transactionItem;
        this.label = str;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
        f.s(v, "v");
        f.s(info, "info");
        // Variant 0 reads a returned amount with a minus prefix.
        switch (this.variant) {
            case 0: {
                super.onInitializeAccessibilityNodeInfo(v, info);
                // The raw amount string is read, not the formatted text shown on screen. For
                // example, amount "12.5" is read as the minus string, then "12.5", then the label
                // string.
                info.setText(S4_2.p("sh_talkback_minus", null, 6) + this.item.getAmount() + S4_2.p(this.label, null, 6));
                return;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setText(this.item.getAmount() + S4_2.p(this.label, null, 6));
                return;
            }
        }
    }
}
