/*
 * Renders the badge details screen from a flow of ApiResult states. Idle shows the progress view
 * and hides the details group, and Loading changes nothing. SuccessResult hides progress and, when
 * it carries a Badge, fills the image, name, progress or earned state, description, rewards list,
 * terms and action button. ErrorResult hides both and hands off to the activity's error handling.
 * Every view access reads the activity's binding afresh and throws if it is null, so collection
 * must begin only after that binding is set. emit never suspends and always returns Unit.INSTANCE.
 */
package com.cynovia.crm.common.views.activities.badges.badgedetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.f;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.enums.BadgesStatus;
import com.cynovia.crm.common.model.badges.Badge;
import com.cynovia.crm.common.model.badges.BadgeRewards;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import api.ApiResult;
import api.ErrorResult;
import api.Idle;
import api.Loading;
import api.SuccessResult;

import app.resources.DrawableIds;
import app.ui.binding.PageContentBinding;
import app.ui.binding.TrophyProgressBinding;

import kotlin.Unit;

public final class BadgeDetailsStateCollector implements FlowCollector {
    /**
     * The screen being updated. Its binding and getEarnExpiredOn value are read on every emission,
     * not cached here.
     */
    public final BadgeDetailsActivity activity;

    public BadgeDetailsStateCollector(BadgeDetailsActivity badgeDetailsActivity) {
        this.activity = badgeDetailsActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted value that is not an ApiResult fails this cast with a ClassCastException.
        ApiResult apiResult = (ApiResult) obj;
        boolean isIdle = apiResult instanceof Idle;
        BadgeDetailsActivity badgeDetailsActivity = this.activity;
        // Idle puts the screen into its waiting look: progress visible (0) and the details group
        // GONE (8).
        if (isIdle) {
            PageContentBinding pageContentBinding = badgeDetailsActivity.binding;
            if (pageContentBinding == null) {
                f.J("binding");
                throw null;
            }
            View root = ((TrophyProgressBinding) pageContentBinding.progressItem).getRoot();
            f.r(root, "getRoot(...)");
            root.setVisibility(0);
            PageContentBinding pageContentBinding2 = badgeDetailsActivity.binding;
            if (pageContentBinding2 == null) {
                f.J("binding");
                throw null;
            }
            Group group = (Group) pageContentBinding2.topGroup;
            f.r(group, "badgeDetailsGroup");
            group.setVisibility(8);
        } else {
            // Loading returns early and leaves whatever the previous state showed. The progress
            // view therefore stays visible during loading only if an Idle state came first.
            if (apiResult instanceof Loading) {
                return Unit.INSTANCE;
            }
            if (apiResult instanceof SuccessResult) {
                PageContentBinding pageContentBinding3 = badgeDetailsActivity.binding;
                if (pageContentBinding3 == null) {
                    f.J("binding");
                    throw null;
                }
                View root2 = ((TrophyProgressBinding) pageContentBinding3.progressItem).getRoot();
                f.r(root2, "getRoot(...)");
                root2.setVisibility(8);
                // The data is cast to Badge with no type check. A null badge leaves progress
                // hidden and the details group in whatever state it was before.
                Badge badge = (Badge) ((SuccessResult) apiResult).data;
                if (badge != null) {
                    // active is computed once and used twice below: it is passed to RewardsAdapter
                    // and it gates the action button.
                    boolean active = badge.getActive(badgeDetailsActivity.getEarnExpiredOn());
                    PageContentBinding pageContentBinding4 = badgeDetailsActivity.binding;
                    if (pageContentBinding4 == null) {
                        f.J("binding");
                        throw null;
                    }
                    Group group2 = (Group) pageContentBinding4.topGroup;
                    f.r(group2, "badgeDetailsGroup");
                    group2.setVisibility(0);
                    Context context = ShellApplication.appContext;
                    Context imageContext = S4_2.k();
                    Uri imageUri = Uri.parse(badge.getImage());
                    // Glide shows ic_badge_default while the image loads and again if the load
                    // fails, so the image view is never left blank by a bad URI.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(imageContext).load(imageUri).placeholder(DrawableIds.ic_badge_default).error(DrawableIds.ic_badge_default);
                    PageContentBinding pageContentBinding5 = badgeDetailsActivity.binding;
                    if (pageContentBinding5 == null) {
                        f.J("binding");
                        throw null;
                    }
                    requestBuilder.into((ImageView) pageContentBinding5.secondImage);
                    PageContentBinding pageContentBinding6 = badgeDetailsActivity.binding;
                    if (pageContentBinding6 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((ImageView) pageContentBinding6.secondImage).setColorFilter(badge.getFilter());
                    PageContentBinding pageContentBinding7 = badgeDetailsActivity.binding;
                    if (pageContentBinding7 == null) {
                        f.J("binding");
                        throw null;
                    }
                    pageContentBinding7.subtitleText.setText(badge.getName());
                    // badgesStatus starts as EARNED and is switched to NOT_EARNED only in the
                    // branch below. It is later handed to RewardsAdapter, so rewards see the same
                    // status as the screen.
                    BadgesStatus badgesStatus = BadgesStatus.EARNED;
                    // Progress below 100 means not yet earned. The progress bar, earn-by text and
                    // progress group show, the earned label is GONE, and the rewards label reads
                    // as locked with a lock icon. At 100 or more the earned label shows, the
                    // progress group is GONE and the label's icons are cleared.
                    if (badge.getProgress() < 100) {
                        PageContentBinding pageContentBinding8 = badgeDetailsActivity.binding;
                        if (pageContentBinding8 == null) {
                            f.J("binding");
                            throw null;
                        }
                        ((ProgressBar) pageContentBinding8.loadingItem).setProgress(badge.getProgress());
                        badgesStatus = BadgesStatus.NOT_EARNED;
                        // The achieved/target count is written only when the target is neither "0"
                        // nor "0.00". For example, achieved 3 and target 10 show "3/10". With a
                        // zero target, infoText keeps whatever text it already had.
                        if (!f.c(badge.getTargetValue(), "0") && !f.c(badge.getTargetValue(), "0.00")) {
                            PageContentBinding pageContentBinding9 = badgeDetailsActivity.binding;
                            if (pageContentBinding9 == null) {
                                f.J("binding");
                                throw null;
                            }
                            String countText = badge.getTargetAchievedValue() + "/" + badge.getTargetValue();
                            pageContentBinding9.infoText.setText(countText);
                        }
                        PageContentBinding pageContentBinding10 = badgeDetailsActivity.binding;
                        if (pageContentBinding10 == null) {
                            f.J("binding");
                            throw null;
                        }
                        pageContentBinding10.descriptionText.setText(badge.getEarnBy());
                        PageContentBinding pageContentBinding11 = badgeDetailsActivity.binding;
                        if (pageContentBinding11 == null) {
                            f.J("binding");
                            throw null;
                        }
                        Group progressGroup = (Group) pageContentBinding11.contentGroup;
                        f.r(progressGroup, "progressGroup");
                        progressGroup.setVisibility(0);
                        PageContentBinding pageContentBinding12 = badgeDetailsActivity.binding;
                        if (pageContentBinding12 == null) {
                            f.J("binding");
                            throw null;
                        }
                        View tvEarned = pageContentBinding12.detailText;
                        f.r(tvEarned, "tvEarned");
                        tvEarned.setVisibility(8);
                        PageContentBinding pageContentBinding13 = badgeDetailsActivity.binding;
                        if (pageContentBinding13 == null) {
                            f.J("binding");
                            throw null;
                        }
                        String rewardsLabel = S4_2.p("sh_rewards_to_unlock", null, 6);
                        pageContentBinding13.noteText.setText(rewardsLabel);
                        PageContentBinding pageContentBinding14 = badgeDetailsActivity.binding;
                        if (pageContentBinding14 == null) {
                            f.J("binding");
                            throw null;
                        }
                        // The lock drawable goes in the end (right) slot. The earned branch clears
                        // all four slots, so an earned badge never shows a lock left over from an
                        // earlier emission.
                        pageContentBinding14.noteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_lock, 0);
                    } else {
                        PageContentBinding pageContentBinding15 = badgeDetailsActivity.binding;
                        if (pageContentBinding15 == null) {
                            f.J("binding");
                            throw null;
                        }
                        String earnedText = S4_2.p("sh_earned", null, 6);
                        pageContentBinding15.detailText.setText(earnedText);
                        PageContentBinding pageContentBinding16 = badgeDetailsActivity.binding;
                        if (pageContentBinding16 == null) {
                            f.J("binding");
                            throw null;
                        }
                        View tvEarned3 = pageContentBinding16.detailText;
                        f.r(tvEarned3, "tvEarned");
                        tvEarned3.setVisibility(0);
                        PageContentBinding pageContentBinding17 = badgeDetailsActivity.binding;
                        if (pageContentBinding17 == null) {
                            f.J("binding");
                            throw null;
                        }
                        Group progressGroup2 = (Group) pageContentBinding17.contentGroup;
                        f.r(progressGroup2, "progressGroup");
                        progressGroup2.setVisibility(8);
                        PageContentBinding pageContentBinding18 = badgeDetailsActivity.binding;
                        if (pageContentBinding18 == null) {
                            f.J("binding");
                            throw null;
                        }
                        String unlockedLabel = S4_2.p("sh_unlocked_rewards", null, 6);
                        pageContentBinding18.noteText.setText(unlockedLabel);
                        PageContentBinding pageContentBinding19 = badgeDetailsActivity.binding;
                        if (pageContentBinding19 == null) {
                            f.J("binding");
                            throw null;
                        }
                        pageContentBinding19.noteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    PageContentBinding pageContentBinding20 = badgeDetailsActivity.binding;
                    if (pageContentBinding20 == null) {
                        f.J("binding");
                        throw null;
                    }
                    pageContentBinding20.titleText.setText(badge.getDescription());
                    // With benefits, a vertical LinearLayoutManager and a new RewardsAdapter are
                    // set and the rewards label is made visible. With none, the label is GONE and
                    // the list keeps whatever adapter it had. A fresh adapter is created on each
                    // emission, built from this badge's list, active and badgesStatus.
                    if (!badge.getBenefitsList().isEmpty()) {
                        PageContentBinding pageContentBinding21 = badgeDetailsActivity.binding;
                        if (pageContentBinding21 == null) {
                            f.J("binding");
                            throw null;
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(badgeDetailsActivity);
                        pageContentBinding21.recyclerView.setLayoutManager(layoutManager);
                        PageContentBinding pageContentBinding22 = badgeDetailsActivity.binding;
                        if (pageContentBinding22 == null) {
                            f.J("binding");
                            throw null;
                        }
                        List<BadgeRewards> benefitsList = badge.getBenefitsList();
                        RewardsAdapter rewardsAdapter = new RewardsAdapter(benefitsList, active, badgesStatus);
                        pageContentBinding22.recyclerView.setAdapter(rewardsAdapter);
                        pageContentBinding22.noteText.setVisibility(0);
                    } else {
                        PageContentBinding pageContentBinding23 = badgeDetailsActivity.binding;
                        if (pageContentBinding23 == null) {
                            f.J("binding");
                            throw null;
                        }
                        View tvRewardsLabel3 = pageContentBinding23.noteText;
                        f.r(tvRewardsLabel3, "tvRewardsLabel");
                        tvRewardsLabel3.setVisibility(8);
                    }
                    String termsAndConditions = badge.getTermsAndConditions();
                    // The terms HTML is loaded as-is with no base URL. A null value skips loading
                    // and the card is hidden below. An empty string is loaded, but the card is
                    // still hidden.
                    if (termsAndConditions != null) {
                        PageContentBinding pageContentBinding24 = badgeDetailsActivity.binding;
                        if (pageContentBinding24 == null) {
                            f.J("binding");
                            throw null;
                        }
                        ((WebView) pageContentBinding24.webContent).loadDataWithBaseURL(null, termsAndConditions, "text/html", "UTF-8", null);
                    }
                    PageContentBinding pageContentBinding25 = badgeDetailsActivity.binding;
                    if (pageContentBinding25 == null) {
                        f.J("binding");
                        throw null;
                    }
                    View cvTermsAndConditions = (CardView) pageContentBinding25.secondCard;
                    f.r(cvTermsAndConditions, "cvTermsAndConditions");
                    String termsAndConditions2 = badge.getTermsAndConditions();
                    // The card shows only for a non-null, non-empty terms string. Otherwise it is
                    // GONE, so the toggle listener's web view cannot be reached.
                    cvTermsAndConditions.setVisibility(termsAndConditions2 != null && termsAndConditions2.length() != 0 ? 0 : 8);
                    // The action button is visible only when the badge is active, has a cart
                    // promotion available and has progress of at least 100. Otherwise it is set to
                    // INVISIBLE (4), which unlike GONE keeps its layout space, and emit returns at
                    // once.
                    if (!active || !badge.isCartPromotionAvailable() || badge.getProgress() < 100) {
                        PageContentBinding pageContentBinding26 = badgeDetailsActivity.binding;
                        if (pageContentBinding26 != null) {
                            ((MaterialButton) pageContentBinding26.actionView).setVisibility(4);
                            return Unit.INSTANCE;
                        }
                        f.J("binding");
                        throw null;
                    }
                    PageContentBinding pageContentBinding27 = badgeDetailsActivity.binding;
                    if (pageContentBinding27 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) pageContentBinding27.actionView).setVisibility(0);
                }
            } else if (apiResult instanceof ErrorResult) {
                // On error the progress view and the details group are both hidden before
                // handleApiError runs with null and false, so no old badge details stay visible.
                PageContentBinding pageContentBinding28 = badgeDetailsActivity.binding;
                if (pageContentBinding28 == null) {
                    f.J("binding");
                    throw null;
                }
                View root3 = ((TrophyProgressBinding) pageContentBinding28.progressItem).getRoot();
                f.r(root3, "getRoot(...)");
                root3.setVisibility(8);
                PageContentBinding pageContentBinding29 = badgeDetailsActivity.binding;
                if (pageContentBinding29 == null) {
                    f.J("binding");
                    throw null;
                }
                Group group3 = (Group) pageContentBinding29.topGroup;
                f.r(group3, "badgeDetailsGroup");
                group3.setVisibility(8);
                badgeDetailsActivity.handleApiError(null, false);
            }
        }
        // Idle, ErrorResult, a null-badge success, a success with the button shown, and any other
        // ApiResult type all end here. The only other exits are the Loading return and the
        // hidden-button return.
        return Unit.INSTANCE;
    }
}
