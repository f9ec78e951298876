/*
 * Handles the navigation taps of the two-page survey screen, and kind picks the action. 0 disables
 * binding.icon and calls submitSurvey(false). 1 moves from the first page to the second, or
 * submits when already on the second. Any other value goes back from the second page to the first,
 * or finishes the activity from the first. Both the activity's currentPage and the ViewPager2 in
 * binding.titleLabel track the page, and these branches change them together; kind 1 reads the
 * pager, while the back branch reads currentPage. binding.icon and binding.rootView are cast to
 * Button and titleLabel to ViewPager2, so the FaqBinding must hold those view types.
 */
package com.cynovia.crm.common.views.voc;

import app.ui.binding.FaqBinding;

import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

public final class VocNavClickListener implements View.OnClickListener {
    public final int kind;
    public final VOCActivity activity;

    public VocNavClickListener(
            VOCActivity vOCActivity,
            int i
    ) {
        this.kind = i;
        this.activity = vOCActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int i = VOCActivity.defaultIndex;
                f.s(this.activity, "this$0");
                FaqBinding binding = this.activity.binding;
                // The icon button is disabled before the submit starts, so it delivers no further
                // clicks.
                if (binding != null) {
                    ((Button) binding.icon).setEnabled(false);
                    this.activity.submitSurvey(false);

                } else {
                    f.J("binding");
                    throw null;
                }

                break;
            }
            // Although it is written before case 1, default only takes kinds other than 0 and 1,
            // because Java matches case labels by value, not by order.
            default: {
                int i = VOCActivity.defaultIndex;
                f.s(this.activity, "this$0");
                // currentPage 1 means the second page is showing, so back returns to the first
                // page instead of closing.
                if (this.activity.currentPage == 1) {

                    // submitStatus is posted FALSE before the page change.
                    this.activity.getViewModel().getSubmitStatus().postValue(Boolean.FALSE);
                    this.activity.currentPage = 0;
                    FaqBinding binding = this.activity.binding;
                    if (binding == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((ViewPager2) binding.titleLabel).setCurrentItem(0);
                    // After this check the icon button is set to 8, which is View.GONE, so it
                    // takes no layout space on the first page.
                    FaqBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        ((Button) binding2.icon).setVisibility(8);

                        FaqBinding binding3 = this.activity.binding;
                        if (binding3 != null) {
                            Button button = (Button) binding3.rootView;
                            button.setText(S4_2.p("sh_continue", null, 6));

                            VOCViewModel vocViewModel =
                                    this.activity.getViewModel();
                            // Both ratings are reset to 0 with setValue, which applies at once on
                            // the main thread, and both selection sets are cleared, so the survey
                            // restarts from scratch. ratingLabels is set with postValue, so its
                            // empty string arrives on a later main-thread pass.
                            vocViewModel.getFirstRating().setValue(0);
                            vocViewModel.getRatingLabels().postValue("");

                            this.activity.getViewModel().clearFirstSelections();
                            this.activity.getViewModel().getSecondRating().setValue(0);
                            this.activity.getViewModel().clearSecondSelections();

                            break;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {

                    this.activity.finish();
                    break;
                }
            }
            case 1: {
                int i2 = VOCActivity.defaultIndex;
                f.s(this.activity, "this$0");

                FaqBinding binding;
                FaqBinding binding2;
                FaqBinding binding3;

                FaqBinding binding7 = this.activity.binding;
                if (binding7 != null) {
                    // The pager's current item, not currentPage, decides between advancing and
                    // submitting.
                    if (((ViewPager2) binding7.titleLabel).getCurrentItem() == 0) {
                        binding = this.activity.binding;
                        // After this check the icon button is set to 0, which is View.VISIBLE, the
                        // opposite of the GONE set in the back branch.
                        if (binding != null) {
                            ((Button) binding.icon).setVisibility(0);

                            // currentPage must stay in step with the pager, because the back
                            // branch reads it to decide whether to return or finish.
                            this.activity.currentPage = 1;
                            binding2 = this.activity.binding;
                            if (binding2 != null) {
                                ((ViewPager2) binding2.titleLabel).setCurrentItem(1);

                                binding3 = this.activity.binding;
                                if (binding3 != null) {
                                    Button button = (Button) binding3.rootView;
                                    // The main button's text comes from S4_2.p with sh_submit
                                    // here, and with sh_continue in the back branch.
                                    button.setText(S4_2.p("sh_submit", null, 6));

                                    // There is no break after this call; case 1 is the last label,
                                    // so control simply leaves the switch.
                                    this.activity.getViewModel().updateSecondSubmitState();

                                } else {
                                    f.J("binding");
                                    throw null;
                                }
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    } else {
                        FaqBinding binding4 = this.activity.binding;
                        // After this check the main button is disabled before submitSurvey(true),
                        // so it takes no further taps.
                        if (binding4 != null) {
                            ((Button) binding4.rootView).setEnabled(false);

                            this.activity.submitSurvey(true);
                            break;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    }
                } else {
                    f.J("binding");
                    throw null;
                }
            }

        }
    }
}
