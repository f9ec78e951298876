/*
 * Supplies screen-reader text for a transaction amount. After the default node info is filled in,
 * the text becomes the payload's value followed by the S4_2.p result for a rupee key when the
 * owner's label equals "india", or for an idr key otherwise. The kind decides which owner and
 * payload types are cast, so it must match the objects given.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import app.help.LineItemsAdapter;
import app.help.PurchasedViewHolder;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.views.activities.newtranscation.LineItemItem;
import com.cynovia.crm.common.crmModel.commonModel.PurchasedAndPaidList;

import kotlin.text.StringsKt;

public final class TransactionAccessibilityDelegate extends View.AccessibilityDelegate {

    // selects the type of owner (which supplies the country label) and payload (which supplies the value)
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The arguments are stored as given, so a kind that does not match the owner and payload types
     * only surfaces as a ClassCastException when node info is built.
     */
    public TransactionAccessibilityDelegate(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        Object obj = payload;
        Object obj2 = owner;
        switch (kind) {
            case 0:
                f.s(view, "v");
                f.s(accessibilityNodeInfo, "info");
                // The super call runs first so the default node info is set before the text is
                // overwritten.
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                TransactionLabelViewHolder transactionLabelViewHolder = (TransactionLabelViewHolder) obj2;
                // The match ignores case, so "India" or "INDIA" take the rupee key, while any
                // other label, such as "Indonesia", takes the idr key.
                if (StringsKt.equals(transactionLabelViewHolder.label, "india", true)) {
                    accessibilityNodeInfo.setText(((PurchasedAndPaidList) obj).getValue() + S4_2.p("sh_talkback_transaction_rupees", null, 6));
                    return;
                }
                accessibilityNodeInfo.setText(((PurchasedAndPaidList) obj).getValue() + S4_2.p("sh_talkback_transaction_idr", null, 6));
                return;
            case 1:
                f.s(view, "v");
                f.s(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                PurchasedViewHolder purchasedViewHolder = (PurchasedViewHolder) obj2;
                if (StringsKt.equals(purchasedViewHolder.label, "india", true)) {
                    accessibilityNodeInfo.setText(((PurchasedAndPaidList) obj).getValue() + S4_2.p("sh_talkback_transaction_rupees", null, 6));
                    return;
                }
                accessibilityNodeInfo.setText(((PurchasedAndPaidList) obj).getValue() + S4_2.p("sh_talkback_transaction_idr", null, 6));
                return;
            // Every kind other than 0 and 1, such as 2 or -1, lands here and expects a
            // LineItemsAdapter owner with a LineItemItem payload.
            default:
                f.s(view, "v");
                f.s(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                LineItemsAdapter lineItemsAdapter = (LineItemsAdapter) obj2;
                if (StringsKt.equals(lineItemsAdapter.currencyLabel, "india", true)) {
                    // No separator is added, so a value printing as 500 is followed directly by
                    // the S4_2.p result.
                    accessibilityNodeInfo.setText(((LineItemItem) obj).getValue() + S4_2.p("sh_talkback_transaction_rupees", null, 6));
                    return;
                }
                accessibilityNodeInfo.setText(((LineItemItem) obj).getValue() + S4_2.p("sh_talkback_transaction_idr", null, 6));
                return;
        }
    }
}
