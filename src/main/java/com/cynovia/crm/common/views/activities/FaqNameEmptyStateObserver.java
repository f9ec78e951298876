/*
 * Keeps the FAQ-name screen's list and its label in step with the adapter after each full data
 * change. When the adapter exists and has no items, hideView gets true for the list and false for
 * the label; otherwise, including when the adapter is null, the flags are swapped.
 */
package com.cynovia.crm.common.views.activities;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.cynovia.crm.common.base.BaseActivity;

import app.ui.binding.FaqBinding;

public final class FaqNameEmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final FAQNameActivity faqNameActivity;

    @Override
    public void onChanged() {
        super.onChanged();
        if (this.faqNameActivity.getFaqAdapter() != null && this.faqNameActivity.getFaqAdapter().getItemCount() == 0) {
            FaqBinding binding = this.faqNameActivity.binding;
            // binding must be set before the first notification arrives; a null binding ends in a
            // throw on whichever branch runs.
            if (binding == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((RecyclerView) binding.icon, true);
            FaqBinding binding2 = this.faqNameActivity.binding;
            if (binding2 == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((TextView) binding2.titleLabel, false);
        } else {
            FaqBinding binding = this.faqNameActivity.binding;
            if (binding == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((RecyclerView) binding.icon, false);
            FaqBinding binding2 = this.faqNameActivity.binding;
            if (binding2 == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((TextView) binding2.titleLabel, true);
        }
    }

    public FaqNameEmptyStateObserver(FAQNameActivity faqNameActivity) {
        this.faqNameActivity = faqNameActivity;
    }
}
