/*
 * Binds each coupon entry to one redemption row in a RecyclerView. onCreateViewHolder inflates the
 * row layout into a RedemptionViewHolder. onBindViewHolder hides all five text fields, then shows
 * only those whose source value is non-empty: transaction number, date and store name from the
 * coupon's first redemption, and description and code from the coupon itself. A date has any '+'
 * offset cut off, is parsed with one CommonUtils format and is reformatted with another. The
 * adapter reads the caller's list directly, so that list decides both the item count and the bound
 * data.
 */
package app.help;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem;
import com.cynovia.crm.common.model.response.partneroffers.ReedemedAt;
import com.cynovia.crm.common.model.response.partneroffers.ReedemptionItem;
import crash.CrashReporter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for coupon redemptions, rendering redemption details such as dates,
 * store information, transaction ID, and coupon codes.
 */
public final class CouponRedemptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so the item count and the bound data
     * follow any later change to it.
     */
    public final List<CouponsItem> coupons;

    /**
     * Creates an adapter backed by the provided coupon redemption items.
     *
     * @param coupons list of coupon redemptions
     */
    public CouponRedemptionAdapter(@NonNull ArrayList<CouponsItem> coupons) {
        this.coupons = coupons;
    }

    /**
     * Returns the total number of redemption items.
     *
     * @return size of the coupon list
     */
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Populates a redemption row with formatted details from the backing model.
     *
     * @param holder target [RedemptionViewHolder]
     * @param position adapter position
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        // The cast relies on every holder coming from onCreateViewHolder below, which only ever
        // creates RedemptionViewHolder.
        RedemptionViewHolder redemptionViewHolder = (RedemptionViewHolder) holder;
        CouponsItem coupon = (CouponsItem) coupons.get(position);
        if (coupon != null) {
            // All five fields are hidden first because a recycled holder keeps the visibility and
            // text of the row it showed before; each field is shown again only when its value is
            // non-empty.
            redemptionViewHolder.transactionId.setVisibility(View.GONE);
            redemptionViewHolder.redeemedDate.setVisibility(View.GONE);
            redemptionViewHolder.storeName.setVisibility(View.GONE);
            redemptionViewHolder.description.setVisibility(View.GONE);
            redemptionViewHolder.couponCode.setVisibility(View.GONE);
            List reedemptions = coupon.getRedemptions();
            if (reedemptions != null && !reedemptions.isEmpty()) {
                // Only the first redemption is displayed, even when the coupon has several.
                ReedemptionItem reedemptionItem = (ReedemptionItem) reedemptions.get(0);
                String date = reedemptionItem.getDate();
                // A null date skips both the transaction number and the date, while the store name
                // below is still checked.
                if (date != null) {
                    if (!TextUtils.isEmpty(reedemptionItem.getTransactionNumber())) {
                        TextView transactionNumber = redemptionViewHolder.transactionId;
                        transactionNumber.setVisibility(0);
                        transactionNumber.setText(reedemptionItem.getTransactionNumber());
                    }

                    if (!TextUtils.isEmpty(date)) {
                        TextView redeemeddate = redemptionViewHolder.redeemedDate;
                        redeemeddate.setVisibility(0);
                        DateFormat dtf = CommonUtils.dateTimeMinuteFormat;
                        // Stays empty when parsing fails, so the date view is visible but blank.
                        String formatteddate = "";
                        if (!TextUtils.isEmpty(date)) {
                            try {
                                // Drop the time zone offset before parsing
                                int indexValue = date.indexOf('+');
                                // For a value with '+' at index 19, only characters 0 to 18 are
                                // parsed; without a '+', the whole string is used.
                                String datevalue = date.substring(0, indexValue == -1 ? date.length() : date.indexOf('+'));
                                formatteddate = dtf.format(CommonUtils.DATE_TIME_FORMAT_SHORT.parse(datevalue));
                            } catch (ParseException pe) {
                                // A parse failure is reported but not rethrown, so binding
                                // continues with the empty text.
                                CrashReporter.getInstance().recordException(pe);
                            }
                        }

                        redeemeddate.setText(formatteddate);
                    }
                }

                // The store name depends only on the redemption's redeemedAt name being non-empty,
                // not on the date.
                ReedemedAt redeemedat = reedemptionItem.getRedeemedAt();
                String text = redeemedat != null ? redeemedat.getName() : null;
                if (!TextUtils.isEmpty(text)) {
                    TextView storename = redemptionViewHolder.storeName;
                    storename.setVisibility(0);
                    redeemedat = reedemptionItem.getRedeemedAt();
                    text = redeemedat != null ? redeemedat.getName() : null;
                    storename.setText(text);
                }
            }

            // Description and code come from the coupon itself, so they can show even when there
            // are no redemptions.
            String description = coupon.getDescription();
            if (!TextUtils.isEmpty(description)) {
                TextView descrip = redemptionViewHolder.description;
                descrip.setVisibility(0);
                description = coupon.getDescription();
                descrip.setText(description);
            }

            String couponcode = coupon.getCode();
            if (!TextUtils.isEmpty(couponcode)) {
                TextView couponcodeView = redemptionViewHolder.couponCode;
                couponcodeView.setVisibility(0);
                couponcode = coupon.getCode();
                couponcodeView.setText(couponcode);
            }
        }
    }

    /**
     * Inflates the coupon redemption row layout.
     *
     * @param parent parent [ViewGroup]
     * @param viewType view type for the new holder
     * @return new [RedemptionViewHolder]
     */
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_partner_offer_reedemption, parent, false);
        f.p(view);
        return (RecyclerView.ViewHolder) (new RedemptionViewHolder(view));
    }
}
