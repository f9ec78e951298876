/*
 * Binds a DataXV2 item into a points card built on a FaqBinding whose generic fields are cast to
 * concrete views. rootView is the background image, icon is the clickable card, titleLabel is the
 * HTML body and container is the title. Binding loads the optional background with Glide and
 * attaches an ActionClickListener of type 5. It then renders the subtitle as HTML and sets the
 * title with a fixed style and a content description.
 */
package app.home.holder;

import app.help.ActionClickListener;
import app.resources.StyleIds;
import app.ui.binding.FaqBinding;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.bumptech.glide.Glide;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.ViewBackgroundTarget;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.config.DataXV2;

public final class PointsHolder extends RecyclerView.ViewHolder {

    public final Activity activity;
    public final FaqBinding binding;

    public static final int DEFAULT_TYPE = 0;

    public PointsHolder(Activity activity, FaqBinding binding
    ) {
        // The item view comes from getContentLayout(), not from rootView, which bind treats as the
        // background image.
        super(binding.getContentLayout());
        f.s(activity, "activity");
        this.activity = activity;
        this.binding = binding;
    }

    public final void bind(DataXV2 item) {
        String secondarybgImage = item.getSecondarybgImage();
        FaqBinding binding = this.binding;
        // With no background URL, the image view keeps whatever an earlier bind loaded into this
        // recycled row.
        if (secondarybgImage != null) {
            AppCompatImageView pointsBg = (AppCompatImageView) binding.rootView;
            f.r(pointsBg, "pointsBg");
            f.s(activity, "context");
            Glide.with(activity).load(secondarybgImage).into(new ViewBackgroundTarget(activity, pointsBg));
        }

        CardView pointsContainer = (CardView) binding.icon;
        pointsContainer.setOnClickListener(new ActionClickListener(5, item, PointsHolder.this));

        TextView txtPointContent = (TextView) binding.titleLabel;
        String subtitle = item.getSubtitle();
        Spanned htmlText;
        try {
            // API 24 and up go through AppUtils.fromHtmlCompat. Older releases use the
            // single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlText = AppUtils.fromHtmlCompat(subtitle);
            } else {
                htmlText = Html.fromHtml(subtitle);
            }
        } catch (Exception e) {
            htmlText = new SpannableStringBuilder("");
        }
        txtPointContent.setText(htmlText);

        TextView txtPointTitle = (TextView) binding.container;
        // The single-argument setTextAppearance(int) exists only from API 23 onward.
        txtPointTitle.setTextAppearance(StyleIds.shellBold18C40);
        txtPointTitle.setText(item.getTitle());

        AppCompatImageView pointsBg = (AppCompatImageView) binding.rootView;
        int defaultValue = ResourceIds.defaultValue;
        pointsBg.setContentDescription(S4_2.p("sh_talkback_points", null, 6));
    }

}
