/*
 * Handles the two filter-screen buttons of TransactionsFiltersActivity. Type 0 clears every
 * filter's checked flag and redraws the list, and any other type applies the filters. Applying
 * stores the filter list as JSON in shared preferences under transactionsFilter. It then compares
 * the two date fields with the activity's stored dates and converts both from day-month-year to
 * ISO format. Finally it returns everything in a result Intent with code 912 and finishes the
 * activity. The apply path needs a non-null binding, or it throws before any result is set.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContainerBinding;
import app.ui.binding.FaqBinding;
import app.ui.binding.OtpFormBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CardJsonSerializer;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.TransactionsFilter;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterActionClickListener implements View.OnClickListener {
    public final TransactionsFiltersActivity activity;
    /**
     * 0 means reset and any other value means apply.
     */
    public final int type;

    public FilterActionClickListener(TransactionsFiltersActivity transactionsFiltersActivity, int type) {
        this.type = type;
        this.activity = transactionsFiltersActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        TransactionsFiltersActivity activity = this.activity;
        switch (type) {
            case 0:
                f.s(activity, "this$0");
                Iterator it = activity.getFilterList().iterator();
                while (it.hasNext()) {
                    ((TransactionsFilter) it.next()).setChecked(false);
                }
                // With a null adapter the flags are still cleared in the list, but nothing is
                // redrawn.
                RecyclerView.Adapter adapter = activity.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                f.s(activity, "this$0");
                // The returned instance is discarded, and the write below goes through the static
                // AppPreferences.sharedPreferences field.
                AppPreferences.getInstance();
                ArrayList filterList = activity.getFilterList();
                // A null list is not saved, but the intent below still carries it under
                // SELECTED_FILTERS.
                if (filterList != null) {
                    String filtersJson = CardJsonSerializer.toJson(filterList);
                    V2_2.o(AppPreferences.sharedPreferences, "transactionsFilter", filtersJson);
                }
                String toDate = activity.getToDate();
                FaqBinding faqBinding = activity.binding;
                // Starts true and turns false when either field differs from its stored value. The
                // to-date is compared first, and the from-date only when the to-date matches.
                boolean datesUnchanged = true;
                if (faqBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // The comparison is on the raw text, so the same date written in a different form
                // counts as a change.
                if (!toDate.equals(String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding.subtitleLabel).extraView).toDate).getText()))) {
                    datesUnchanged = false;
                } else {
                    String fromDate = activity.getFromDate();
                    FaqBinding faqBinding2 = activity.binding;
                    if (faqBinding2 == null) {
                        f.J("binding");
                        throw null;
                    }
                    if (!fromDate.equals(String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding2.subtitleLabel).extraView).fromDate).getText()))) {
                        datesUnchanged = false;
                    }
                }
                FaqBinding faqBinding3 = activity.binding;
                if (faqBinding3 == null) {
                    f.J("binding");
                    throw null;
                }
                // Both conversions go from dayMonthYearFormat to isoDateFormat. Only the last flag
                // differs between them: FALSE here for the from-date, TRUE for the to-date.
                String fromDateReturn = CommonUtils.shiftDate(String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding3.subtitleLabel).extraView).fromDate).getText()), CommonUtils.dayMonthYearFormat, CommonUtils.isoDateFormat, Boolean.FALSE, Boolean.FALSE);
                FaqBinding faqBinding4 = activity.binding;
                if (faqBinding4 == null) {
                    f.J("binding");
                    throw null;
                }
                String toDateReturn = CommonUtils.shiftDate(String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding4.subtitleLabel).extraView).toDate).getText()), CommonUtils.dayMonthYearFormat, CommonUtils.isoDateFormat, Boolean.FALSE, Boolean.TRUE);
                Intent intent = new Intent();
                intent.putExtra("SELECTED_FILTERS", activity.getFilterList());
                intent.putExtra("DATE_FROM_RETURN", fromDateReturn);
                intent.putExtra("DATE_TO_RETURN", toDateReturn);
                intent.putExtra("isFromRedemptionPage", activity.getFromRedemptionPage());
                // Inverted so that the caller receives true when either date field was edited.
                intent.putExtra("isFilterDateChanged", !datesUnchanged);
                // The caller receives 912 as the result code together with these extras. finish()
                // must come after setResult for the result to be delivered.
                activity.setResult(912, intent);
                activity.finish();
                return;
        }

     }

}
