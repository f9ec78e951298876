/*
 * Fills the empty-state row once, when it is created, choosing its content from the sourceTag of
 * the PromotionAdapter passed in.
 */
package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {

    public EmptyStateViewHolder(PromotionAdapter adapter, View itemView) {
        super(itemView);

        View findViewById = itemView.findViewById(ViewIds.image_);
        f.r(findViewById, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById;

        // For the "otaCard" source the image is hidden, but it still gets its content description
        // below.
        if (f.c(adapter.sourceTag, "otaCard")) {
            imageView.setVisibility(View.GONE);
        }

        String contentDescription = S4_2.p("sh_talkback_empty_reward_icon", null, 6);
        imageView.setContentDescription(contentDescription);

        View textView1 = itemView.findViewById(ViewIds.empty_text);
        f.r(textView1, "findViewById(...)");
        TextView textEmptyState = (TextView) textView1;

        String emptyText = null;
        // The "myCard" source gets its own message; every other tag falls back to the
        // "sh_no_fuel_reward_msg" text.
        if (f.c(adapter.sourceTag, "myCard")) {
            emptyText = S4_2.p("sh_my_card_offers_empty", null, 6);
        } else {
            emptyText = S4_2.p("sh_no_fuel_reward_msg", null, 6);
        }

        textEmptyState.setText(emptyText);
    }
}
