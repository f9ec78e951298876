/*
 * Supplies the spoken text for a transaction's points view. After the default node info is built,
 * its text is replaced with a sign prefix followed by the points view's current text.
 * TransactionsAdapter attaches variant 0 to returns and variant 1 to all other transactions.
 */
package app.help;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

public final class PointsAccessibilityDelegate extends View.AccessibilityDelegate {
    public final PointsViewHolder holder;
    public final int variant;

    public PointsAccessibilityDelegate(PointsViewHolder pointsViewHolder, int i) {
        this.variant = i;
        this.holder = pointsViewHolder;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
        f.s(v, "v");
        f.s(info, "info");
        PointsViewHolder pointsViewHolder = this.holder;
        // Variant 0 reads the points with a minus prefix, any other with a plus prefix.
        switch (this.variant) {
            case 0: {
                // Calling super first fills the standard node fields, and setText then overrides
                // only the text. The points text is read when the node is built, so it matches the
                // latest bind.
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setText(S4_2.p("sh_talkback_minus", null, 6) + pointsViewHolder.points.getText());
                return;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setText(S4_2.p("sh_talkback_plus", null, 6) + pointsViewHolder.points.getText());
                return;
            }
        }
    }
}
