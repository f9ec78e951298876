/*
 * Lists promotions with a progress tracker for each, filling one TrackerViewHolder per promotion.
 * bindPromotion reads the promotion's tracker and target types and checks them against subtype
 * lists from the shared AB config. That check decides between a percentage bar and a step
 * drawable. It then builds the title and subtitle from string keys made out of those types.
 * onBindViewHolder wraps this work so a failure on one row only blanks that row, and the activity
 * passed in goes to each row's click listener.
 */
package app.help;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.promo.ActiveTargetDetails;
import com.cynovia.crm.common.model.response.promo.CustomFieldValues;
import com.cynovia.crm.common.model.response.promo.Promotion;

import app.resources.LayoutIds;
import config.CountryUtils;
import drawables.StepProgressDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TrackerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every ActionClickListener created in bindPromotion.
     */
    public final Activity activity;

    /**
     * Must not be null: getItemCount and bindPromotion read it without checks.
     */
    public final List<Promotion> promotions;

    public TrackerAdapter(Activity activity, ArrayList<Promotion> distinctCapIds) {
        this.activity = activity;
        this.promotions = distinctCapIds;
    }

    /**
     * Joins the parts in order. StringBuilder appends a null part as the text "null", so a missing
     * tracker type gives a key such as "sh_tr_subtitle_null_sales".
     */
    private static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public final void bindPromotion(TrackerViewHolder trackerViewHolder, int i, Activity activity) {
        // A lone promotion's row is stretched to MATCH_PARENT (-1) in both directions to fill the
        // list.
        if (this.promotions.size() == 1) {
            trackerViewHolder.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
        }
        Promotion promotion = this.promotions.get(i);
        trackerViewHolder.trackerLayout.setOnClickListener(new ActionClickListener(2, promotion, activity));
        trackerViewHolder.offerTitle.setText(promotion.getPromotionName());
        String promotionName = promotion.getPromotionName();
        // Visibility 8 is GONE and 0 is VISIBLE, so a null or whitespace-only name hides the offer
        // title.
        trackerViewHolder.offerTitle.setVisibility(promotionName == null || kotlin.text.StringsKt.isBlank(promotionName) ? 8 : 0);
        List<DataItem> data = AppPreferences.getInstance().getAbConfig().getData();
        DataItem dataItem;
        Abconfig abconfig;
        ConfigData configData;
        // Only the first DataItem of the AB config is read. An empty data list throws from get(0),
        // which onBindViewHolder turns into a blanked row.
        if (data != null && (dataItem = data.get(0)) != null && (abconfig = dataItem.getAbconfig()) != null) {
            configData = abconfig.getData();
        } else {
            configData = null;
        }
        CountryInformation countryInformation = CountryUtils.getCountryInformation();
        CustomFieldValues customFieldValues = promotion.getCustomFieldValues();
        String rawTrackerType;
        String trackerType;
        // Both types are lowercased with Locale.ROOT so later comparisons and string keys do not
        // depend on the device language.
        if (customFieldValues != null && (rawTrackerType = customFieldValues.getTrackerType()) != null) {
            trackerType = rawTrackerType.toLowerCase(Locale.ROOT);
        } else {
            trackerType = null;
        }
        ActiveTargetDetails activeTargetDetails = promotion.getActiveTargetDetails();
        String rawTargetType;
        String targetType;
        if (activeTargetDetails != null && (rawTargetType = activeTargetDetails.getTargetType()) != null) {
            targetType = rawTargetType.toLowerCase(Locale.ROOT);
        } else {
            targetType = null;
        }
        String intSubtypes;
        String checkSliderProgressSubtypes;
        // Any tracker type other than nfr, including null, uses the fuel subtype lists.
        if (kotlin.text.StringsKt.equals(trackerType, "nfr", false)) {
            com.bumptech.glide.f.p(configData);
            intSubtypes = configData.fetchkNFRIntSubtypes();
            checkSliderProgressSubtypes = configData.fetchkNFRSliderSubtypes();
        } else {
            com.bumptech.glide.f.p(configData);
            intSubtypes = configData.fetchkFuelIntSubtypes();
            checkSliderProgressSubtypes = configData.fetchkFuelSliderSubtypes();
        }
        ActiveTargetDetails activeTargetDetails2 = promotion.getActiveTargetDetails();
        Double achievedValue;
        Integer achieved;
        if (activeTargetDetails2 != null && (achievedValue = activeTargetDetails2.getTargetAchievedValue()) != null) {
            // Values are truncated toward zero, so 7.9 achieved becomes 7.
            achieved = (int) achievedValue.doubleValue();
        } else {
            achieved = null;
        }
        ActiveTargetDetails activeTargetDetails3 = promotion.getActiveTargetDetails();
        Double targetValue;
        Integer target;
        if (activeTargetDetails3 != null && (targetValue = activeTargetDetails3.getTargetValue()) != null) {
            target = (int) targetValue.doubleValue();
        } else {
            target = null;
        }
        Integer remainingIntValue;
        // The integer remainder is taken before any scaling, so it stays in the promotion's own
        // units: target 50 and achieved 23 give 27.
        if (target != null) {
            int targetInt = target;
            com.bumptech.glide.f.p(achieved);
            remainingIntValue = targetInt - achieved.intValue();
        } else {
            remainingIntValue = null;
        }
        com.bumptech.glide.f.p(target);
        if (target.intValue() > 10) {
            // Scale the step tracker down to ten steps
            com.bumptech.glide.f.p(achieved);
            // Example: target 50 and achieved 23 give floor(23 / 5.0) = 4, so four of ten steps
            // are filled. Targets of ten or less are drawn one step per unit.
            achieved = (int) Math.floor(achieved.intValue() / (target.intValue() * 0.1));
            target = 10;
        }
        ActiveTargetDetails activeTargetDetails4 = promotion.getActiveTargetDetails();
        Double achieved2 = activeTargetDetails4 != null ? activeTargetDetails4.getTargetAchievedValue() : null;
        ActiveTargetDetails activeTargetDetails5 = promotion.getActiveTargetDetails();
        Double target2 = activeTargetDetails5 != null ? activeTargetDetails5.getTargetValue() : null;
        Double remainingValue;
        // The double remainder keeps fractions and is what non-integer subtypes print; for
        // example, target 10.0 and achieved 7.5 give 2.5.
        if (target2 != null) {
            double targetDouble = target2;
            com.bumptech.glide.f.p(achieved2);
            remainingValue = targetDouble - achieved2;
        } else {
            remainingValue = null;
        }
        ProgressBar progressTracker = trackerViewHolder.progressTracker;
        LinearLayout stepTracker = trackerViewHolder.stepTracker;
        // contains is a substring test on the configured subtype list, so the lowercased target
        // type only needs to appear somewhere inside it.
        if (targetType != null && kotlin.text.StringsKt.contains(checkSliderProgressSubtypes, targetType, false)) {
            com.bumptech.glide.f.p(achieved2);
            double achievedDouble = achieved2;
            com.bumptech.glide.f.p(target2);
            // Example: 0.3 achieved of 50 gives 0.6 percent, which is raised to 1. Other values
            // are truncated when cast to int.
            double percent = achievedDouble / target2 * 100;
            // Any progress above zero shows at least one percent
            progressTracker.setProgress((int) (percent > 0.0 && percent < 1.0 ? 1.0 : percent));
            progressTracker.setVisibility(0);
            stepTracker.setVisibility(8);
        } else {
            Context context = trackerViewHolder.itemView.getContext();
            // A new horizontal ProgressBar carrying a StepProgressDrawable replaces whatever the
            // step container held, so rebinding a recycled row never stacks bars.
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            com.bumptech.glide.f.p(achieved);
            int achievedSteps = achieved;
            int targetSteps = target;
            progressBar.setProgressDrawable(new StepProgressDrawable(achievedSteps, targetSteps));
            stepTracker.removeAllViews();
            stepTracker.addView(progressBar);
            stepTracker.setVisibility(0);
            progressTracker.setVisibility(8);
        }
        // The earned status is compared ignoring case. An unlocked promotion shows the reward
        // texts and returns before any remaining amount is formatted.
        boolean unlocked = kotlin.text.StringsKt.equals(promotion.getEarnedStatus(), "UNLOCKED", true);
        TextView trackerSubtitle = trackerViewHolder.trackerSubtitle;
        TextView trackerTitle = trackerViewHolder.trackerTitle;
        if (unlocked) {
            trackerTitle.setText(S4_2.p("sh_reward_unlocked", null, 6));
            trackerSubtitle.setText(S4_2.p("sh_tap_to_check_reward", null, 6));
            return;
        }
        trackerSubtitle.setText(S4_2.p(concat("sh_tr_subtitle_", trackerType, "_", targetType), null, 6));
        String titleResourceId = "sh_tr_title_" + trackerType + "_" + targetType;
        String title = S4_2.p(titleResourceId, null, 6);
        com.bumptech.glide.f.p(remainingIntValue);
        // Plural is chosen when either remainder exceeds one. Target 2.5 and achieved 1.0 give an
        // integer remainder of 2 - 1 = 1 but a double remainder of 1.5, so the double check still
        // selects plural.
        boolean plural = remainingIntValue.intValue() > 1;
        if (!plural) {
            com.bumptech.glide.f.p(remainingValue);
            plural = remainingValue > 1.0;
        }
        if (plural) {
            // Use the plural title only when a distinct string exists for it
            String firstVal = S4_2.p(titleResourceId + "_p", null, 6);
            if (!com.bumptech.glide.f.c(firstVal, titleResourceId + "_p")) {
                title = firstVal;
            }
        }
        String titleFormat;
        // The ### placeholder becomes %d for integer subtypes and %.2f otherwise. String.format
        // uses the default locale, so the decimal separator follows the device.
        if (targetType != null && kotlin.text.StringsKt.contains(intSubtypes, targetType, false)) {
            titleFormat = title.replace("###", "%d");
            trackerTitle.setText(String.format(titleFormat, Arrays.copyOf(new Object[]{remainingIntValue}, 1)));
        } else {
            titleFormat = title.replace("###", "%.2f");
            trackerTitle.setText(String.format(titleFormat, Arrays.copyOf(new Object[]{remainingValue}, 1)));
        }
        // Indonesian sales targets show the remaining amount formatted
        if (kotlin.text.StringsKt.equals(countryInformation.getCountryname(), "indonesia", true)
                && (kotlin.text.StringsKt.equals(targetType, "Sales", true) || kotlin.text.StringsKt.equals(targetType, "GROSS_SALES", true))) {
            // For these targets the title is formatted again, and the plain number inside it is
            // swapped for the text from CommonUtils.formatAmount. For example, a remainder of
            // 15000 printed in the title is replaced by its formatted form, and a null result from
            // formatAmount clears the title.
            if (targetType != null && kotlin.text.StringsKt.contains(intSubtypes, targetType, false)) {
                String formattedTitle = String.format(titleFormat, Arrays.copyOf(new Object[]{remainingIntValue}, 1));
                String formattedAmount = CommonUtils.formatAmount(remainingIntValue.intValue());
                trackerTitle.setText(formattedAmount != null
                        ? formattedTitle.replace(remainingIntValue.toString(), formattedAmount)
                        : null);
            } else {
                // The search text is rebuilt with the same %.2f pattern and default locale used in
                // the title, so it matches the number printed there.
                String formattedTitle = String.format(titleFormat, Arrays.copyOf(new Object[]{remainingValue}, 1));
                String formattedAmount;
                if (remainingValue != null) {
                    formattedAmount = CommonUtils.formatAmount(remainingValue.doubleValue());
                } else {
                    formattedAmount = null;
                }
                trackerTitle.setText(formattedAmount != null
                        ? formattedTitle.replace(String.format("%.2f", remainingValue), formattedAmount)
                        : null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.promotions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions thrown while binding are not passed on. The row's titles are cleared and its
        // progress is hidden.
        try {
            bindPromotion((TrackerViewHolder) holder, position, this.activity);
        } catch (Exception ignored) {
            TrackerViewHolder trackerViewHolder = (TrackerViewHolder) holder;
            trackerViewHolder.trackerTitle.setText(null);
            trackerViewHolder.trackerSubtitle.setText(null);
            trackerViewHolder.progressTracker.setVisibility(8);
            trackerViewHolder.stepTracker.setVisibility(8);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same tracker layout, so the view type argument is ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_item_tracker, viewGroup, false);
        return new TrackerViewHolder(view);
    }
}
