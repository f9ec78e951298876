/*
 * Keeps the FAQ screen's list and its label in step with the adapter after each full data change.
 * When the adapter exists and is empty, hideView is called with true for the list and false for
 * the label; in every other case the flags are reversed.
 */
package com.cynovia.crm.common.views.activities;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.cynovia.crm.common.base.BaseActivity;

import app.ui.binding.FaqBinding;

public final class FaqEmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final FAQActivity faqActivity;

    @Override
    public void onChanged() {
        super.onChanged();
        // A null adapter falls to the else branch, the same as a non-empty one.
        if (this.faqActivity.getFaqAdapter() != null && this.faqActivity.getFaqAdapter().getItemCount() == 0) {
            FaqBinding binding = this.faqActivity.binding;
            // The binding is re-read and checked before each use, and a null value ends in a
            // throw.
            if (binding == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((RecyclerView) binding.icon, true);
            FaqBinding binding2 = this.faqActivity.binding;
            if (binding2 == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((TextView) binding2.titleLabel, false);
        } else {
            FaqBinding binding = this.faqActivity.binding;
            if (binding == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((RecyclerView) binding.icon, false);
            FaqBinding binding2 = this.faqActivity.binding;
            if (binding2 == null) {
                f.J("binding");
                throw null;
            }
            BaseActivity.hideView((TextView) binding2.titleLabel, true);
        }
    }

    public FaqEmptyStateObserver(FAQActivity faqActivity) {
        this.faqActivity = faqActivity;
    }
}
