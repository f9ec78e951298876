/*
 * Sets up the fixed empty-rewards row: an icon with a talkback description, plus a title and a
 * description text. Everything is filled once in the constructor from fixed keys, because nothing
 * in the row depends on position or data.
 */
package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

public final class EmptyRewardsViewHolder extends RecyclerView.ViewHolder {

    public EmptyRewardsViewHolder(View itemView) {
        super(itemView);

        // Each looked-up view passes through f.r and is then cast, so a view of another type under
        // one of these ids makes the cast throw when the row is created.
        View findViewById = itemView.findViewById(ViewIds.image_);
        f.r(findViewById, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById;

        String contentDescription = S4_2.p("sh_talkback_empty_reward_icon", null, 6);
        imageView.setContentDescription(contentDescription);

        View textView1 = itemView.findViewById(ViewIds.txtT);
        f.r(textView1, "findViewById(...)");
        TextView textTitle = (TextView) textView1;

        View textView2 = itemView.findViewById(ViewIds.txtDes);
        f.r(textView2, "findViewById(...)");
        TextView textDescription = (TextView) textView2;

        String titleText = S4_2.p("sh_offer_on_way", null, 6);

        String descriptionText = S4_2.p("sh_my_card_gift_empty_sub_header", null, 6);

        textTitle.setText(titleText);
        textDescription.setText(descriptionText);
    }
}
