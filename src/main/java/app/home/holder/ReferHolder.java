/*
 * Binds a DataXV2 item into a refer card on a MultiItemBinding. First, the primary image's
 * visibility follows the new-home-UI flag from the stored A/B config. The title and subtitle are
 * then joined into one coloured span string. The optional background, main image and icon are
 * loaded, and the card colour is reset each time. A tap on the card goes to an ActionClickListener
 * of type 8.
 */
package app.home.holder;

import app.help.ActionClickListener;
import app.resources.ColorIds;
import app.ui.binding.MultiItemBinding;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.DataXV2;
import com.cynovia.crm.common.model.response.config.PropertiesXV2;

import java.util.List;

public final class ReferHolder extends RecyclerView.ViewHolder {

    public final Activity activity;
    public final MultiItemBinding binding;

    public static final int DEFAULT_TYPE = 0;

    public ReferHolder(Activity activity, MultiItemBinding multiItemBinding
    ) {
        super(multiItemBinding.getRoot());
        f.s(activity, "activity");
        this.activity = activity;
        this.binding = multiItemBinding;
    }


    public final void bind(DataXV2 item) {

        // The flag is read only from the first DataItem. A null response, data list, item,
        // abconfig or config data leaves it null.
        AbConfigResponse response = AppPreferences.getInstance().getAbConfig();
        List<DataItem> data = response != null ? response.getData() : null;
        Boolean newHomeUiFlag = null;
        if (data != null && !data.isEmpty()) {
            DataItem d1 = data.get(0);
            Abconfig config = d1 != null ? d1.getAbconfig() : null;
            ConfigData dataProps = config != null ? config.getData() : null;
            if (dataProps != null) {
                newHomeUiFlag = dataProps.getKIsNewHomeUIEnabled();
            }
        }

        boolean isNewHomeUIEnabled = f.c(newHomeUiFlag, Boolean.TRUE);
        // This visibility can be overridden below, because a non-empty image forces the view
        // visible even when the flag is off.
        if (isNewHomeUIEnabled) {
            ((AppCompatImageView) binding.primaryView).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatImageView) binding.primaryView).setVisibility(View.GONE);
        }

        final PropertiesXV2 properties = item.getProperties();
        String ttlColor = properties != null ? properties.getTtlColor() : null;
        final int titleColorInt = AppUtils.parseColorOrDefault(ColorIds.textStandardColor, ttlColor);
        final PropertiesXV2 properties2 = item.getProperties();
        String subTtlColor = properties2 != null ? properties2.getSubTtlColor() : null;
        // The subtitle colour defaults to colorAccent, while the title defaults to
        // textStandardColor.
        final int subtitleColorInt = AppUtils.parseColorOrDefault( ColorIds.colorAccent, subTtlColor);

        SpannableStringBuilder compoundString = new SpannableStringBuilder();
        // The trailing space separates title from subtitle. Because of string concatenation, a
        // null title becomes the text "null ".
        SpannableString titleString = new SpannableString(item.getTitle() + " ");
        int length = titleString.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each colour from spreading to text inserted at the span
        // edges.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        titleString.setSpan(new ForegroundColorSpan(titleColorInt), 0, length, flag);
        // The subtitle must be non-null here, since it goes straight into SpannableString without
        // the concatenation the title gets.
        SpannableString subtitleString = new SpannableString(item.getSubtitle());
        subtitleString.setSpan(new ForegroundColorSpan(subtitleColorInt), 0, subtitleString.length(), flag);
        compoundString.append(titleString);
        // For title "Invite" and subtitle "friends", the result is "Invite friends", with indexes
        // 0 to 7 in the title colour and 7 to 14 in the subtitle colour.
        compoundString.append(subtitleString);
        ((TextView) binding.titleView).setText(compoundString);

        String bgImage;
        // Loading goes through AppUtils.loadBackground rather than Glide directly. An empty URL
        // leaves the container as it was.
        if (!TextUtils.isEmpty(item.getBgImage()) && (bgImage = item.getBgImage()) != null) {
            ConstraintLayout clReferContainer = (ConstraintLayout) binding.contentView;
            f.r(clReferContainer, "clReferContainer");
            AppUtils.loadBackground(activity, bgImage, clReferContainer);
        }

        if (!TextUtils.isEmpty(item.getImage())) {
            AppCompatImageView imageView = (AppCompatImageView) binding.primaryView;
            imageView.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(activity, imageView, item.getImage(), 0);
        }

        CardView referCard = ((CardView) binding.footerView);

        final PropertiesXV2 properties3 = item.getProperties();
        String bgColor = properties3 != null ? properties3.getBgColor() : null;
        // The background colour is set on every bind, falling back to white, so
        // recycled cards do not carry colours over.
        referCard.setCardBackgroundColor(AppUtils.parseColorOrDefault(ColorIds.white, bgColor));

        // The icon is loaded on every bind, even when getIconUrl() is empty or null.
        CommonUtils.loadImage(activity, (ImageView) binding.secondaryView, item.getIconUrl(), 0);
        referCard.setOnClickListener(new ActionClickListener(8, ReferHolder.this, item));
    }

}
