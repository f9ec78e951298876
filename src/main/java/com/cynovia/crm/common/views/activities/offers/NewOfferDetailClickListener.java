/*
 * Dispatches clicks on NewOfferDetailActivity by the action code fixed at construction, with one
 * listener instance per control. Codes 0 to 4 close the screen, log a locate click and expand the
 * bottom sheet, hide the sheet again, open the dashboard for the current country, or log the
 * call-to-action and start activation. Any other code toggles the terms section. Every branch
 * reads and writes the activity's fields directly (promotion, sheetBehavior, binding, viewModel,
 * isPermissionRequested), so those fields must be set up before the listener can fire.
 */
package com.cynovia.crm.common.views.activities.offers;

import app.ui.binding.ScreenWithPagerBinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.promo.Promotion;
import com.cynovia.crm.common.view_models.RewardsViewModel;

import java.util.HashMap;

public final class NewOfferDetailClickListener implements View.OnClickListener {
    public final int action;
    public final NewOfferDetailActivity activity;

    /**
     * The action code must match the control the listener is attached to; an unknown code falls
     * through to the terms toggle instead of failing.
     */
    public NewOfferDetailClickListener(NewOfferDetailActivity newOfferDetailActivity, int action) {
        this.action = action;
        this.activity = newOfferDetailActivity;
    }

    public final void onClick(View view) {
        NewOfferDetailActivity newOfferDetailActivity = this.activity;
        // Defaults shared by the branches: no country name, an empty promotion name for analytics
        // when the promotion or its name is null, and 0 (View.VISIBLE) for the terms text.
        String countryName = null;
        String promotionName = "";
        int visibility = 0;
        switch (action) {
            case 0: {
                String tag = NewOfferDetailActivity.TAG;
                f.s(newOfferDetailActivity, "this$0");
                newOfferDetailActivity.finish();
                return;
            }
            case 1: {
                String tag = NewOfferDetailActivity.TAG;
                f.s(newOfferDetailActivity, "this$0");
                HashMap hashMap = new HashMap();
                // The event is logged before the sheet is touched, so it is sent even when
                // sheetBehavior turns out to be unset.
                FirebaseEvent firebaseEvent = FirebaseEvent.J4UofferdetailLocateClick;
                String nameKey = V2_2.f(firebaseEvent, 0);
                Promotion promotion = newOfferDetailActivity.promotion;
                if (promotion != null) {
                    String name = promotion.getPromotionName();
                    if (name != null) {
                        promotionName = name;
                    }
                }
                hashMap.put(nameKey, promotionName);
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), firebaseEvent, hashMap, null, 4);
                BottomSheetBehavior bottomSheetBehavior = newOfferDetailActivity.sheetBehavior;
                if (bottomSheetBehavior != null) {
                    // 3 is BottomSheetBehavior.STATE_EXPANDED. Dragging is then turned off so the
                    // user cannot drag the sheet closed; case 2 turns dragging back on.
                    bottomSheetBehavior.setState(3);
                    BottomSheetBehavior bottomSheetBehavior2 = newOfferDetailActivity.sheetBehavior;
                    if (bottomSheetBehavior2 != null) {
                        bottomSheetBehavior2.setDraggable(false);
                        return;
                    } else {
                        f.J("sheetBehavior");
                        throw null;
                    }
                } else {
                    // This branch is reached only when sheetBehavior is null, and it ends by
                    // throwing, so the sheet must be set up before this control is clickable.
                    f.J("sheetBehavior");
                    throw null;
                }
            }
            case 2: {
                String tag = NewOfferDetailActivity.TAG;
                f.s(newOfferDetailActivity, "this$0");
                BottomSheetBehavior bottomSheetBehavior3 = newOfferDetailActivity.sheetBehavior;
                if (bottomSheetBehavior3 != null) {
                    // Reverses case 1: dragging is restored first, then 5
                    // (BottomSheetBehavior.STATE_HIDDEN) hides the sheet.
                    bottomSheetBehavior3.setDraggable(true);
                    BottomSheetBehavior bottomSheetBehavior4 = newOfferDetailActivity.sheetBehavior;
                    if (bottomSheetBehavior4 != null) {
                        bottomSheetBehavior4.setState(5);
                        return;
                    } else {
                        f.J("sheetBehavior");
                        throw null;
                    }
                } else {
                    f.J("sheetBehavior");
                    throw null;
                }
            }
            case 3: {
                String tag = NewOfferDetailActivity.TAG;
                f.s(newOfferDetailActivity, "this$0");
                // countryName stays null when there is no country information or no country name,
                // and openDashboard receives that null as is.
                CountryInformation countryInformation = newOfferDetailActivity.getCountryInformation();
                if (countryInformation != null) {
                    String countryname = countryInformation.getCountryname();
                    if (countryname != null) {
                        countryName = V2_2.h("getDefault(...)", countryname, "toLowerCase(...)");
                    }
                }
                CountryNavigation.openDashboard(newOfferDetailActivity, countryName, 2);
                return;
            }
            case 4: {
                String tag = NewOfferDetailActivity.TAG;
                f.s(newOfferDetailActivity, "this$0");
                HashMap hashMap2 = new HashMap();
                FirebaseEvent firebaseEvent2 = FirebaseEvent.J4UOfferDetailCTAClick;
                String nameKey = V2_2.f(firebaseEvent2, 0);
                Promotion promotion = newOfferDetailActivity.promotion;
                if (promotion != null) {
                    String name = promotion.getPromotionName();
                    if (name != null) {
                        promotionName = name;
                    }
                }
                // V2_2.g receives the map, the name key and the promotion name. It returns the key
                // under which the text from "sh_activate" is stored.
                String actionKey = V2_2.g(hashMap2, nameKey, promotionName, firebaseEvent2, 1);
                int value = ResourceIds.value;
                hashMap2.put(actionKey, S4_2.p("sh_activate", (Object[]) null, 6));
                // The event is logged before activation is requested, so it is recorded even when
                // viewModel or activateInsurance2 is null.
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), firebaseEvent2, hashMap2, null, 4);
                newOfferDetailActivity.hideProgressBar();
                RewardsViewModel rewardsViewModel = newOfferDetailActivity.viewModel;
                if (rewardsViewModel != null) {
                    // The observer is tied to the activity's lifecycle, so ActivateRewardsCallback
                    // gets values only while the activity is started and is removed when the
                    // activity is destroyed.
                    LiveData activateInsurance2 = rewardsViewModel.activateInsurance2();
                    if (activateInsurance2 != null) {
                        ActivateRewardsCallback activateRewards = new ActivateRewardsCallback(newOfferDetailActivity);
                        activateInsurance2.observe(newOfferDetailActivity, new FunctionObserver(activateRewards, 0));
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                String tag = NewOfferDetailActivity.TAG;
                f.s(newOfferDetailActivity, "this$0");
                // The flag is flipped first, and every step below reads the new value. When true,
                // the terms text is shown, the view scrolls to it and the arrow turns to 180
                // degrees. When false, the text is hidden with 8 (View.GONE) and the arrow turns
                // back to 0.
                newOfferDetailActivity.isPermissionRequested = !newOfferDetailActivity.isPermissionRequested;
                ScreenWithPagerBinding screenWithPagerBinding = newOfferDetailActivity.binding;
                if (screenWithPagerBinding != null) {
                    if (newOfferDetailActivity.isPermissionRequested) {
                        // Posted to the scroll view, so it runs on the UI thread after this
                        // handler returns and the visibility change below is applied.
                        // Scrolling to the terms view's bottom edge brings the whole section into sight.
                        screenWithPagerBinding.nestedScrollView.post(() -> screenWithPagerBinding.nestedScrollView.smoothScrollTo(0, screenWithPagerBinding.termsNConditionsTV.getBottom()));
                    } else {
                        visibility = 8;
                    }
                    screenWithPagerBinding.termsNConditionsTV.setVisibility(visibility);
                    ScreenWithPagerBinding screenWithPagerBinding2 = newOfferDetailActivity.binding;
                    if (screenWithPagerBinding2 != null) {
                        // ViewPropertyAnimator starts from the current rotation, so a tap during
                        // the 200 ms turn redirects the arrow from wherever it is.
                        screenWithPagerBinding2.img1.animate().rotation(newOfferDetailActivity.isPermissionRequested ? 180.0f : 0.0f).setDuration(200).start();
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    f.J("binding");
                    throw null;
                }
            }
        }
    }
}
