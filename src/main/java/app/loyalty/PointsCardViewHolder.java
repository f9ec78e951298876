/*
 * Binds card data to one reusable RecyclerView item built from MultiLayoutBinding, in one of two
 * layouts. bindCard shows the card's texts, an underlined text and a redeem button, whose clicks
 * lead to the card's primary and secondary deep links through CardViewHolderClickListener.
 * bindPointsSummary instead reads the stored customer from AppPreferences and shows their point
 * balance, a redeem or catalogue button, and an expiry notice built from the first expiry
 * schedule. Both methods only set views, so any view a branch leaves alone keeps whatever an
 * earlier bind put there.
 */
package app.loyalty;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;
import com.bumptech.glide.f;
import com.bumptech.glide.Glide;
import com.telverix.hydra.inbox.ui.view.ActionClickListener;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Schedule;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ViewBackgroundTarget;
import com.cynovia.crm.common.model.response.config.DataXV2;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import app.resources.StyleIds;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class PointsCardViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Used as the context for image loading. In bindPointsSummary it is also cast to BaseActivity
     * to read the country information, so the cast needs the activity to be a BaseActivity
     * whenever a customer is stored.
     */
    public final Activity activity;
    public final MultiLayoutBinding binding;
    /**
     * Replaced on every bind with the stored customer's expiry schedule, or null when there is
     * none.
     */
    public List schedules;

    public PointsCardViewHolder(Activity activity, MultiLayoutBinding multiLayoutBinding) {
        super(multiLayoutBinding.getConstraintLayout());
        f.s(activity, "activity");
        this.activity = activity;
        this.binding = multiLayoutBinding;
    }

    /**
     * Sets up the card layout. The title text follows the primary deep link and the button follows
     * the secondary one.
     */
    public final void bindCard(DataXV2 dataXV2) {
        MultiLayoutBinding multiLayoutBinding = this.binding;
        String bgImage = dataXV2.getBgImage();
        // With no background image URL the image view is left untouched, so a recycled holder can
        // still show an earlier image.
        if (bgImage != null) {
            ImageView imageView = (ImageView) multiLayoutBinding.imageItem;
            f.r(imageView, "cardBackgroundImage");
            Activity context = this.activity;
            f.s(context, "context");
            Glide.with(context).load(bgImage).into(new ViewBackgroundTarget(context, imageView));
        }
        TextView textView = multiLayoutBinding.titleText;
        // 0 is View.VISIBLE and 8 is View.GONE. The title text is made visible here because
        // bindPointsSummary sets it to GONE.
        textView.setVisibility(0);
        textView.setOnClickListener(new CardViewHolderClickListener(this, dataXV2, 0));
        ((TextView) multiLayoutBinding.detailItem).setVisibility(8);
        // The card's subtitle goes into titleText and its title into subtitleView.
        textView.setText(dataXV2.getSubtitle());
        TextView textView2 = (TextView) multiLayoutBinding.subtitleView;
        textView2.setTextAppearance(StyleIds.shellBold18C40);
        textView2.setText(dataXV2.getTitle());
        MaterialButton materialButton = (MaterialButton) multiLayoutBinding.leadingItem;
        materialButton.setText(S4_2.p("sh_redeem", null, 6));
        multiLayoutBinding.getConstraintLayout().setContentDescription(S4_2.p("sh_talkback_points", null, 6));
        // OR-ing in 8, which is Paint.UNDERLINE_TEXT_FLAG, underlines the text and keeps its other
        // paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        materialButton.setOnClickListener(new CardViewHolderClickListener(this, dataXV2, 1));
    }

    /**
     * Fills the summary layout from the stored customer. With no customer, only the background,
     * the button text and the button listener are set.
     */
    public final void bindPointsSummary(DataXV2 dataXV2) {
        Context context = ShellApplication.appContext;
        Context k = S4_2.k();
        MultiLayoutBinding multiLayoutBinding = this.binding;
        CommonUtils.loadImage(k, (ImageView) multiLayoutBinding.imageItem, dataXV2.getBgImage(), 0);
        MaterialButton materialButton = (MaterialButton) multiLayoutBinding.leadingItem;
        materialButton.setText(S4_2.p("sh_redeem", null, 6));
        TextView textView = multiLayoutBinding.titleText;
        textView.setVisibility(8);
        // titleText is hidden here but still gets a listener.
        textView.setOnClickListener(new ActionClickListener(this, 17));
        AppPreferences.getInstance().getClass();
        Customer customer = AppPreferences.getCustomer();
        // toList copies the schedule list, so later additions or removals in the customer's list
        // do not change what this holder reads.
        this.schedules = customer != null ? customer.getExpirySchedule() : null;
        List currentSchedules = this.schedules;
        if (currentSchedules != null) {
            this.schedules = CollectionsKt.toList((Iterable) currentSchedules);
        }
        if (customer != null) {
            Activity activity = this.activity;
            f.s(activity, "context");
            Configuration configuration = activity.getResources().getConfiguration();
            f.r(configuration, "getConfiguration(...)");
            configuration.getLayoutDirection();
            BaseActivity baseActivity = (BaseActivity) activity;
            CountryInformation countryInformation = baseActivity.getCountryInformation();
            String countryName;
            String lowerCase;
            // The lower-cased country name is passed to the currency formatter. A missing country
            // or name passes null instead.
            if (countryInformation != null && (countryName = countryInformation.getCountryname()) != null) {
                lowerCase = countryName.toLowerCase(Locale.ROOT);
                f.r(lowerCase, "toLowerCase(...)");
            } else {
                lowerCase = null;
            }
            Integer loyaltyPoints = customer.getLoyaltyPoints();
            // A null point count is formatted as 0.
            String str = CommonUtils.formatCurrencyWithoutDecimals(loyaltyPoints == null ? 0 : loyaltyPoints.intValue(), lowerCase);
            Integer loyaltyPoints1 = customer.getLoyaltyPoints();
            // The singular key is used only for exactly 1 point. A count of 1 gives sh_point,
            // while 0, 250 or null give sh_points.
            String str2 = (loyaltyPoints1 == null || loyaltyPoints1.intValue() != 1) ? S4_2.p("sh_points", null, 6) : S4_2.p("sh_point", null, 6);
            TextView textView2 = (TextView) multiLayoutBinding.subtitleView;
            textView2.setText(str + " " + str2);
            Integer loyaltyPoints2 = customer.getLoyaltyPoints();
            // A null count counts as non-zero here, so it takes the expiry path even though it was
            // shown as 0 above. Only an exact 0 switches to the catalogue branch.
            if (loyaltyPoints2 == null || loyaltyPoints2.intValue() != 0) {
                List list = this.schedules;
                // Expiry details come only from the first schedule. A null or empty list hides
                // the expiry views.
                if (list != null && list.size() != 0) {
                    List list2 = this.schedules;
                    Schedule schedule;
                    String expiryDate;
                    // A null first element gives a null expiry date.
                    if (list2 != null && (schedule = (Schedule) list2.get(0)) != null) {
                        expiryDate = schedule.getExpiryDate();
                    } else {
                        expiryDate = null;
                    }
                    // isWithinNinetyDays decides which of the two paths the expiry text and icon
                    // take.
                    boolean expiringSoon = CommonUtils.isWithinNinetyDays(expiryDate);
                    ImageView imageView = (ImageView) multiLayoutBinding.trailingItem;
                    TextView textView3 = (TextView) multiLayoutBinding.detailItem;
                    if (expiringSoon) {
                        BaseActivity.hideView(textView3, false);
                        BaseActivity.hideView(imageView, false);
                        CountryInformation countryInformation2 = baseActivity.getCountryInformation();
                        String countryName2;
                        String str3;
                        if (countryInformation2 != null && (countryName2 = countryInformation2.getCountryname()) != null) {
                            str3 = countryName2.toLowerCase(Locale.ROOT);
                            f.r(str3, "toLowerCase(...)");
                        } else {
                            str3 = null;
                        }
                        List list3 = this.schedules;
                        Schedule schedule1;
                        int points;
                        if (list3 != null && (schedule1 = (Schedule) list3.get(0)) != null) {
                            // The first schedule's points are cast to int before formatting. A
                            // null first schedule counts as 0 points.
                            points = (int) schedule1.getPoints();
                        } else {
                            points = 0;
                        }
                        String amount = CommonUtils.formatCurrencyWithoutDecimals(points, str3);
                        String expiringOn = S4_2.p("sh_points_expiring_on", null, 6);
                        List list4 = this.schedules;
                        Schedule schedule2;
                        String expiryDate1;
                        if (list4 != null && (schedule2 = (Schedule) list4.get(0)) != null) {
                            expiryDate1 = schedule2.getExpiryDate();
                        } else {
                            expiryDate1 = null;
                        }
                        // Built as the formatted amount, then the expiring-on phrase, then the
                        // expiry date converted from isoMillisFormat to readableDateFormat, ending
                        // with the sh_dot text.
                        String str4 = amount + " " + expiringOn + " " + CommonUtils.convertDateFormat(expiryDate1, CommonUtils.isoMillisFormat, CommonUtils.readableDateFormat) + S4_2.p("sh_dot", null, 6);
                        textView3.setText(str4);
                        // The icon is also set to VISIBLE directly, after the hideView call.
                        imageView.setVisibility(0);
                    } else {
                        // Outside that window, hideView is called with true on both expiry views.
                        BaseActivity.hideView(textView3, true);
                        BaseActivity.hideView(imageView, true);
                    }
                } else {
                    BaseActivity.hideView((TextView) multiLayoutBinding.detailItem, true);
                    BaseActivity.hideView((ImageView) multiLayoutBinding.trailingItem, true);
                }
            } else {
                // With exactly zero points, the button text comes from sh_catalogue and the
                // subtitle from loyaltyPointsDisplay. When loyaltyPointsDisplay is null,
                // setText(null) leaves the subtitle blank.
                MaterialButton materialButton2 = (MaterialButton) multiLayoutBinding.leadingItem;
                materialButton2.setText(S4_2.p("sh_catalogue", null, 6));
                TextView textView6 = (TextView) multiLayoutBinding.subtitleView;
                String loyaltyPointsDisplay = customer.getLoyaltyPointsDisplay();
                textView6.setText(loyaltyPointsDisplay != null ? S4_2.p("sh_s_points", loyaltyPointsDisplay, 4) : null);
            }
        }
        // This listener is set after every branch, so the button tracks the redeem event and opens
        // the secondary deep link even when no customer is stored.
        materialButton.setOnClickListener(new CardViewHolderClickListener(this, dataXV2, 2));
    }
}
