/*
 * Shows TransactionItem rows with store name, date, amount and points, styled one way for
 * transactions typed "return" and another way for all others. onCreateViewHolder stores the parent
 * context, the country information and the amount view's default colours in fields that
 * onBindViewHolder reads, so a holder must be created before any bind. Each bind chooses colours,
 * the points text key and the accessibility delegates by transaction type, then attaches a click
 * listener for the item.
 */
package app.help;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.LayoutIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.TransactionItem;
import com.cynovia.crm.common.crmModel.commonModel.transactions.Points;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.ProfileListActivityHolder;

import config.CountryUtils;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public CountryInformation countryInfo;
    public final String dataFrom;
    public final List transactions;
    public final ProfileListActivityHolder listener;
    public final String source;
    /**
     * Text colours of a freshly inflated amount view. Non-return rows reset to these so a recycled
     * row does not keep the accent colour of a return.
     */
    private ColorStateList defaultAmountColors;

    public TransactionsAdapter(String str, String dataFrom, ArrayList arrayList, ProfileListActivityHolder profileListActivityHolder) {
        this.dataFrom = dataFrom;
        f.s(dataFrom, "dataFrom");
        this.source = str;
        this.transactions = arrayList;
        this.listener = profileListActivityHolder;
    }

    @Override
    public final int getItemCount() {
        // Example: 25 items with dataFrom "default_value" give 10 rows, and 25 rows with any other
        // value; 7 items give 7 rows either way.
        List arrayList = this.transactions;
        // The default list shows at most 10 transactions.
        return (arrayList.size() <= 10 || !f.c(this.dataFrom, "default_value")) ? arrayList.size() : 10;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        AppPreferences.getInstance().getClass();
        // The currency code is read from the selected country on every bind and used in the amount
        // prefix.
        String currencycode = AppPreferences.getSelectedCountry().getCurrencycode();
        PointsViewHolder pointsViewHolder = (PointsViewHolder) holder;
        TransactionItem item = (TransactionItem) this.transactions.get(position);
        // The store text is cleared when empty, so a recycled row does not show the previous
        // store.
        if (!TextUtils.isEmpty(item.getStore())) {
            String store = item.getStore();
            pointsViewHolder.storeName.setText(store);
        } else {
            pointsViewHolder.storeName.setText("");
        }
        String formatDate = CommonUtils.formatDate(item.getBillingTime(), CommonUtils.dateTimeMinuteFormat);
        pointsViewHolder.date.setText(formatDate);
        // Fallback argument for the points key when an item has no Points object, so the text is
        // built with an empty value.
        Object obj = "";
        // The non-return branch covers an empty type and any type that does not equal, ignoring case,
        // "return".
        if (TextUtils.isEmpty(item.getType()) || !StringsKt.equals(item.getType(), "return", true)) {
            // Example: a type of "Return" or "RETURN" goes to the else branch, while "" or "sale"
            // stays here.
            Context mcontext = this.context;
            f.p(mcontext);
            // Both colours are set on every bind: the points get the transaction colour and the
            // amount gets its captured default, undoing the accent a return row may have left.
            pointsViewHolder.points.setTextColor(mcontext.getColor(ColorIds.transaction_points));
            pointsViewHolder.amount.setTextColor(this.defaultAmountColors);
            Points points = item.getPoints();
            // An issued value of "1", compared ignoring case, selects the "sh_positive_point" key
            // with the issued count. Anything else, including missing Points, uses
            // "sh_positive_points", with an empty value when Points is null.
            if (StringsKt.equals(points != null ? points.getIssued() : null, "1", true)) {
                Points points1 = item.getPoints();
                String pointsText;
                if (points1 != null) {
                    int issuedPointsInteger = points1.getIssuedPointsInteger();
                    pointsText = S4_2.p("sh_positive_point", issuedPointsInteger, 4);
                } else {
                    pointsText = null;
                }
                pointsViewHolder.points.setText(pointsText);
            } else {
                Points points1 = item.getPoints();
                pointsViewHolder.points.setText(S4_2.p("sh_positive_points",
                        points1 != null ? Integer.valueOf(points1.getIssuedPointsInteger()) : obj, 4));
            }
            pointsViewHolder.points.setAccessibilityDelegate(new PointsAccessibilityDelegate(pointsViewHolder, 1));
            // Non-return amounts read as the currency code, a space and the formatted amount.
            String str = currencycode + " ";
            String talkback = CommonUtils.getTalkbackTransactionString(this.source);
            String amount = item.getAmount();
            String formattedAmount = null;
            if (amount != null) {
                String lowerCase = null;
                CountryInformation countryInfo4 = this.countryInfo;
                if (countryInfo4 != null) {
                    String countryname = countryInfo4.getCountryname();
                    if (countryname != null) {
                        // The country name is lower-cased with Locale.ROOT so the result does not
                        // depend on the device locale; without country information, formatCurrency
                        // gets null.
                        lowerCase = countryname.toLowerCase(Locale.ROOT);
                        f.r(lowerCase, "toLowerCase(...)");
                    }
                }
                // Double.parseDouble throws NumberFormatException for an amount that is not
                // numeric, which fails the bind.
                formattedAmount = CommonUtils.formatCurrency(lowerCase, Double.parseDouble(amount));
            }
            pointsViewHolder.amount.setText(str + formattedAmount);
            pointsViewHolder.amount.setAccessibilityDelegate(new TransactionAmountAccessibilityDelegate(item, talkback, 1));
        } else {
            Context mcontext = this.context;
            f.p(mcontext);
            pointsViewHolder.amount.setTextColor(mcontext.getColor(ColorIds.colorAccent));
            // Here the currency prefix comes from CommonUtils.wrapWithDashes instead of the code
            // plus a space.
            String currencyPrefix = CommonUtils.wrapWithDashes(currencycode);
            String talkback = CommonUtils.getTalkbackTransactionString(this.source);
            String amount2 = item.getAmount();
            String formattedAmount2;
            if (amount2 != null) {
                CountryInformation countryInfo3 = this.countryInfo;
                String countryname2;
                String lowerCase2;
                if (countryInfo3 != null && (countryname2 = countryInfo3.getCountryname()) != null) {
                    lowerCase2 = countryname2.toLowerCase(Locale.ROOT);
                    f.r(lowerCase2, "toLowerCase(...)");
                } else {
                    lowerCase2 = null;
                }
                formattedAmount2 = CommonUtils.formatCurrency(lowerCase2, Double.parseDouble(amount2));
            } else {
                formattedAmount2 = null;
            }
            pointsViewHolder.amount.setText(currencyPrefix + formattedAmount2);
            // Variant 0 adds the minus prefix to the spoken amount, and the points delegate below
            // uses variant 0 as well.
            pointsViewHolder.amount.setAccessibilityDelegate(new TransactionAmountAccessibilityDelegate(item, talkback, 0));
            Context pointsContext = this.context;
            f.p(pointsContext);
            pointsViewHolder.points.setTextColor(pointsContext.getColor(ColorIds.colorAccent));
            Points points2 = item.getPoints();
            // A returned value of "1" selects "sh_negative_point" with the returned count.
            // Otherwise "sh_negative_points" is used, with an empty value when Points is null.
            if (StringsKt.equals(points2 != null ? points2.getReturned() : null, "1", true)) {
                Points points3 = item.getPoints();
                String pointsText = null;
                if (points3 != null) {
                    int returnedPointsInteger = points3.getReturnedPointsInteger();
                    pointsText = S4_2.p("sh_negative_point", returnedPointsInteger, 4);
                }
                pointsViewHolder.points.setText(pointsText);
            } else {
                Points points3 = item.getPoints();
                pointsViewHolder.points.setText(S4_2.p("sh_negative_points",
                        points3 != null ? Integer.valueOf(points3.getReturnedPointsInteger()) : obj, 4));
            }
            pointsViewHolder.points.setAccessibilityDelegate(new PointsAccessibilityDelegate(pointsViewHolder, 0));
        }
        // The listener is replaced on every bind with one built from this adapter and the bound
        // item.
        pointsViewHolder.listLayout.setOnClickListener(new ActionClickListener(3, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        f.s(parent, "parent");
        // The context and country information are refreshed each time a holder is created and kept
        // for later binds.
        this.context = parent.getContext();
        this.countryInfo = CountryUtils.getCountryInformation();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_transaction, parent, false);
        f.p(inflate);
        PointsViewHolder pointsViewHolder = new PointsViewHolder(inflate);
        // Each new holder overwrites the stored default colours with those of its own freshly
        // inflated amount view, before any bind has recoloured it.
        this.defaultAmountColors = pointsViewHolder.amount.getTextColors();
        return pointsViewHolder;
    }
}
