/*
 * Binds a DataXV2 item into a promo card on a CardItemBinding. The item's PropertiesXV2 supplies
 * optional colours for the card, title and subtitle, each parsed with AppUtils.parseColorOrDefault
 * against a default. The background image and the icon are loaded with Glide only when their URLs
 * are non-empty. The item's title goes into the binding's subtitle view, and its subtitle into the
 * title view, which stays hidden unless the subtitle has text. A tap on the card goes to an
 * ActionClickListener of type 4.
 */
package app.home.holder;

import app.help.ActionClickListener;
import app.resources.ColorIds;
import app.ui.binding.CardItemBinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.AppUtils;
import com.bumptech.glide.Glide;
import com.cynovia.crm.common.helper.ViewBackgroundTarget;
import com.cynovia.crm.common.model.response.config.DataXV2;
import com.cynovia.crm.common.model.response.config.PropertiesXV2;

public final class PromoCardHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final CardItemBinding binding;

    public static final int DEFAULT_TYPE = 0;

    public PromoCardHolder(Activity activity,CardItemBinding binding
    ) {
        super(binding.getRoot());
        f.s(activity, "activity");
        this.activity = activity;
        this.binding = binding;
    }

    public final void bind(DataXV2 item) {
        String bgImage;
        String iconUrl;
        String bgColor;
        Number bgColorInt = null;
        TextView textView;
        PromoCardHolder o = this;
        CardItemBinding binding= o.binding;
        // view3 is forced visible on every bind, so a recycled row never keeps it hidden.
        binding.view3.setVisibility(View.VISIBLE);

        final PropertiesXV2 properties = item.getProperties();
        // The card colour is applied only when the properties carry a bgColor. Otherwise the card
        // keeps its current colour, which for a recycled row may come from an earlier item.
        if (properties != null && (bgColor = properties.getBgColor()) != null) {
            Number n2 = AppUtils.parseColorOrDefault(ColorIds.textStandardColor, bgColor);
            bgColorInt = n2;
        }
        CardView card = binding.card;
        if (bgColorInt != null) {
            card.setCardBackgroundColor(bgColorInt.intValue());
        }
        // An empty or null URL skips the load, leaving the container background as an earlier bind
        // left it.
        if (!TextUtils.isEmpty(item.getBgImage()) && (bgImage = item.getBgImage()) != null) {
            ConstraintLayout clContainer = binding.content;
            f.r(clContainer, "clContainer");
            f.s(o.activity, "context");
            Glide.with(o.activity).load(bgImage).into(new ViewBackgroundTarget(o.activity, clContainer));
        }
        // The icon goes through ViewBackgroundTarget too, so it is applied to the ImageView the
        // same way as the container background.
        if (!TextUtils.isEmpty(item.getIconUrl()) && (iconUrl = item.getIconUrl()) != null) {
            ImageView ivGeneric = binding.trailingIcon;
            f.r(ivGeneric, "ivGeneric");
            f.s(o.activity, "context");
            Glide.with(o.activity).load(iconUrl).into(new ViewBackgroundTarget(o.activity, ivGeneric));
        }

        int defColor = ColorIds.textStandardColor;
        final PropertiesXV2 properties3 = item.getProperties();
        String ttlColor = properties3 != null ? properties3.getTtlColor() : null;
        // A missing properties object or ttlColor falls back to textStandardColor, so the title
        // colour is reset on every bind.
        final int titleColorInt = AppUtils.parseColorOrDefault(defColor, ttlColor);
        // The names are crossed here: the binding's subtitle view shows the item title, and its
        // title view shows the item subtitle.
        TextView txtTitle1 = binding.subtitle;
        txtTitle1.setTextColor(titleColorInt);
        txtTitle1.setText(item.getTitle());
        binding.title.setVisibility(View.GONE);
        String subtitleText = item.getSubtitle();
        if (subtitleText != null) {
            String text = subtitleText;
            // titleText is made visible only for a non-empty subtitle. It is set to GONE above,
            // so an empty or null subtitle leaves it hidden.
            if (text.length() > 0) {
                textView = binding.title;
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getSubtitle());

                PropertiesXV2 properties4 = item.getProperties();
                String subTtlColor = properties4 != null ? properties4.getSubTtlColor() : null;
                // The subtitle colour falls back to textStandardColor in the same way as the
                // title.
                textView.setTextColor(AppUtils.parseColorOrDefault(ColorIds.textStandardColor, subTtlColor));

            }
        }

        card.setOnClickListener(new ActionClickListener(4, PromoCardHolder.this, item));
    }
}
