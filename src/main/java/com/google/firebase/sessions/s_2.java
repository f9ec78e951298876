/*
 * Turns each ApiResult emitted by a flow into UI changes on one screen, picked by the id given at
 * construction. emit casts the value and hands it to a, which switches on that id, casts the
 * stored target, and branches on whether the result is Idle, Loading, SuccessResult or
 * ErrorResult. The badge and membership branches toggle progress and empty-state views and pass
 * successful lists to an adapter. Id 1 shows a masked phone number after an OTP success, and id 4
 * opens a survey popup and preloads emoji images. Both fields are final, so a given instance
 * always drives the same screen in the same way.
 */
package com.google.firebase.sessions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import api.ApiResult;
import api.ErrorResult;
import api.Idle;
import api.Loading;
import api.SuccessResult;
import app.ui.binding.MultiItemBinding;
import app.ui.binding.TrophyProgressBinding;
import kotlin.collections.CollectionsKt;
import app.help.ActionClickListener;
import com.bumptech.glide.Glide;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import kotlin.Unit;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.CustomFields;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.EmailOtpResponse;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.voc.Data;
import com.cynovia.crm.common.model.response.voc.PopUpData;
import com.cynovia.crm.common.model.response.voc.SurveyEmoji;
import com.cynovia.crm.common.model.response.voc.VocSurveyResponse;
import com.cynovia.crm.common.views.activities.OTPActivity;
import com.cynovia.crm.common.views.activities.badges.BadgesActivity;
import com.cynovia.crm.common.views.activities.badges.BadgesViewModel;
import com.cynovia.crm.common.views.activities.membership_type.MembershipTypeAdapter;
import com.cynovia.crm.common.views.activities.membership_type.SelectMembershipActivity;
import com.cynovia.crm.common.views.fragments.HomeEmojiClickListener;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.badges.ActiveBadgeFragment;
import com.cynovia.crm.common.views.fragments.badges.ExpiredBadgeFragment;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector whose behaviour is chosen by the id given to the constructor.
 */
public final class s_2 implements FlowCollector {
    /**
     * Collector id that selects the branch in a. It is final, so one collector serves a single
     * kind of screen for its whole life.
     */
    public final int c;
    /**
     * Screen that the chosen branch updates. It is cast to the type matching c when a branch uses
     * it, so a mismatched pair throws ClassCastException at that point.
     */
    public final Object d;

    /**
     * The target must match collectorId: 1 OTPActivity, 2 BadgesActivity, 3
     * SelectMembershipActivity, 4 HomeFragment, 5 ActiveBadgeFragment, and any other id
     * ExpiredBadgeFragment.
     */
    public s_2(Object target, int collectorId) {
        this.c = collectorId;
        d = target;
    }

    /**
     * Applies one result to the target screen and always returns Unit. States a branch does not
     * handle, and results of none of the four state types, leave the screen unchanged. In cases 2,
     * 4, 5 and the default, such results never cast the target.
     */
    public final Object a(ApiResult result) {
        Unit unit = Unit.INSTANCE;
        int collectorId = this.c;
        Object target = d;
        switch (collectorId) {
            case 1:
                {
                    // When the activity was not opened from the catalogue, every result is
                    // ignored, Idle included.
                    OTPActivity activity = (OTPActivity) target;
                    if (activity.isFromCatalogue()) {
                        if (result instanceof Idle) {
                            activity.hideProgressBar();
                        } else if (result instanceof SuccessResult) {
                            EmailOtpResponse response = (EmailOtpResponse) ((SuccessResult) result).value;
                            // The success value must be an EmailOtpResponse or null. A null
                            // response, a null warnings list or a non-empty one skips the message,
                            // but the progress bar is still hidden below.
                            if (response != null) {
                                List<Object> warnings = response.getWarnings();
                                if (warnings != null && warnings.isEmpty()) {
                                    CountryInformation countryInformation = activity.getCountryInformation();
                                    // This presence check reads the activity's own country
                                    // information. The prefix length below comes instead from the
                                    // country stored in AppPreferences, looked up separately.
                                    if ((countryInformation != null ? countryInformation.getCountrycode() : null) != null) {
                                        String mobile = BaseActivity.getCustomer2().getMobile();
                                        AppPreferences.getInstance();
                                        CountryInformation information = AppPreferences.getSelectedCountryInformation();
                                        String countrycode = information.getCountrycode();
                                        Integer prefixLength;
                                        // The first character of the stored code is dropped before
                                        // measuring. A code of "+44" therefore gives a prefix
                                        // length of 2, and that many leading characters are cut
                                        // from the mobile number.
                                        if (countrycode != null) {
                                            String digits = countrycode.substring(1);
                                            prefixLength = digits.length();
                                        } else {
                                            prefixLength = null;
                                        }
                                        String localNumber;
                                        if (prefixLength != null) {
                                            // substring throws StringIndexOutOfBoundsException if
                                            // the mobile number is shorter than the prefix, and
                                            // with no stored country code the masked text is
                                            // empty. For mobile "447700123456" and code "+44",
                                            // localNumber is "7700123456", which the mask turns
                                            // into "xxxxxx3456".
                                            localNumber = mobile.substring(prefixLength.intValue());
                                        } else {
                                            localNumber = "";
                                        }
                                        // masks every character except the last four
                                        activity.showMessage(S4_2.p("sh_otp_sent_to",
                                                new Regex("\\w(?=\\w{4})").replace(localNumber, "x"), 4), false);
                                    }
                                }
                            }
                            // SuccessResult and ErrorResult end the request, so the progress bar
                            // goes, as at Idle. Loading changes nothing in this branch.
                            activity.hideProgressBar();
                        } else if (result instanceof ErrorResult) {
                            activity.hideProgressBar();
                        }
                    }
                    return unit;
                }
            // contentView is visible only at Idle and primaryView only at Loading. titleView
            // appears after an empty or failed load and is hidden at Idle and after a non-empty
            // page.
            case 2:
                if (result instanceof Idle) {
                    BadgesActivity activity = (BadgesActivity) target;
                    View contentRoot = ((TrophyProgressBinding) activity.binding.contentView).getRoot();
                    contentRoot.setVisibility(View.VISIBLE);
                    View primaryRoot = ((TrophyProgressBinding) activity.binding.primaryView).getRoot();
                    primaryRoot.setVisibility(View.GONE);
                    View titleRoot = ((TrophyProgressBinding) activity.binding.titleView).getRoot();
                    titleRoot.setVisibility(View.GONE);
                } else if (result instanceof Loading) {
                    BadgesActivity activity = (BadgesActivity) target;
                    View contentRoot = ((TrophyProgressBinding) activity.binding.contentView).getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View primaryRoot = ((TrophyProgressBinding) activity.binding.primaryView).getRoot();
                    primaryRoot.setVisibility(View.VISIBLE);
                } else if (result instanceof SuccessResult) {
                    BadgesActivity activity = (BadgesActivity) target;
                    View contentRoot = ((TrophyProgressBinding) activity.binding.contentView).getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View primaryRoot = ((TrophyProgressBinding) activity.binding.primaryView).getRoot();
                    primaryRoot.setVisibility(View.GONE);
                    SuccessResult success = (SuccessResult) result;
                    // The success value must be a non-null List. An empty page calls loadNextPage
                    // on the view model and then shows titleView.
                    if (((List) success.value).isEmpty()) {
                        ((BadgesViewModel) activity.getViewModel()).loadNextPage();
                        View titleRoot = ((TrophyProgressBinding) activity.binding.titleView).getRoot();
                        titleRoot.setVisibility(View.VISIBLE);
                    } else {
                        // submitList gives the new list to the ListAdapter, which diffs it against
                        // the current one before updating rows.
                        ListAdapter adapter = activity.getAdapter();
                        adapter.submitList((List) success.value);
                        View titleRoot = ((TrophyProgressBinding) activity.binding.titleView).getRoot();
                        titleRoot.setVisibility(View.GONE);
                    }
                } else if (result instanceof ErrorResult) {
                    BadgesActivity activity = (BadgesActivity) target;
                    View contentRoot = ((TrophyProgressBinding) activity.binding.contentView).getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View primaryRoot = ((TrophyProgressBinding) activity.binding.primaryView).getRoot();
                    primaryRoot.setVisibility(View.GONE);
                    View titleRoot = ((TrophyProgressBinding) activity.binding.titleView).getRoot();
                    titleRoot.setVisibility(View.VISIBLE);
                }
                return unit;
            case 3:
                {
                    SelectMembershipActivity activity = (SelectMembershipActivity) target;
                    // The progress bar is shown for every result first, and Idle, SuccessResult
                    // and ErrorResult hide it again. It therefore stays visible only after
                    // Loading.
                    activity.showProgressBar();
                    if (!(result instanceof Loading) && !(result instanceof ErrorResult)) {
                        if (result instanceof Idle) {
                            activity.hideProgressBar();
                        } else if (result instanceof SuccessResult) {
                            activity.hideProgressBar();
                            List items = (List) ((SuccessResult) result).value;
                            // A null list or an adapter not yet created leaves the shown items as
                            // they are. Otherwise the adapter's items are replaced outright, and
                            // notifyDataSetChanged redraws every row.
                            if (items != null) {
                                MembershipTypeAdapter adapter = activity.adapter;
                                if (adapter != null) {
                                    adapter.items = items;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (result instanceof ErrorResult) {
                        activity.hideProgressBar();
                    }
                    return unit;
                }
            // Only SuccessResult is handled. Idle, Loading and ErrorResult leave the home screen
            // unchanged, and so does a success value that is not a VocSurveyResponse.
            case 4:
                if (result instanceof SuccessResult) {
                    Object value = ((SuccessResult) result).value;
                    VocSurveyResponse response;
                    if (value instanceof VocSurveyResponse) {
                        response = (VocSurveyResponse) value;
                    } else {
                        response = null;
                    }
                    if (response != null) {
                        HomeFragment fragment = (HomeFragment) target;
                        AppPreferences.getInstance();
                        Customer customer = AppPreferences.getCustomer();
                        // The flag is read from the stored customer's custom fields. A missing
                        // customer, field container, field list or flag field each leave it null,
                        // which sends control to refreshSection below.
                        String surveyFlag;
                        if (customer != null) {
                            CustomFields customFields = customer.getCustomFields();
                            if (customFields != null) {
                                Iterable fields = customFields.getField();
                                if (fields != null) {
                                    Iterator iterator = fields.iterator();
                                    Object candidate;
                                    // Walks the fields until the first one named survey_flag, so
                                    // later duplicates are ignored. If none matches, candidate
                                    // ends as null. Every element must be a Field, or the cast
                                    // throws.
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                    } while (!com.bumptech.glide.f.c(((Field) candidate).getName(), "survey_flag"));
                                    Field flagField = (Field) candidate;
                                    if (flagField != null) {
                                        surveyFlag = flagField.getValue();
                                    } else {
                                        surveyFlag = null;
                                    }
                                } else {
                                    surveyFlag = null;
                                }
                            } else {
                                surveyFlag = null;
                            }
                        } else {
                            surveyFlag = null;
                        }
                        showPopup: {
                            // Only the exact value "true" opens the popup; null or any other value
                            // refreshes the survey section instead.
                            if (com.bumptech.glide.f.c(surveyFlag, "true")) {
                                Dialog currentDialog = fragment.dialog;
                                // A dialog that is already showing blocks a second popup. In that
                                // case neither the popup nor the refresh runs, and only the emoji
                                // preload below happens.
                                if (currentDialog == null || !currentDialog.isShowing()) {
                                    Date date = new Date();
                                    // The same ISO string is stored as last_survey_date and later
                                    // handed to the listener of the later button.
                                    String surveyDate = CommonUtils.isoDateFormat.format(date);
                                    com.bumptech.glide.f.p(surveyDate);
                                    // The customer update is requested before any view is built,
                                    // so it goes out even if a view lookup or the data access
                                    // below throws.
                                    fragment.updateCustomer(kotlin.collections.MapsKt.linkedMapOf(new Pair<>("survey_flag", "false"),
                                            new Pair<>("last_survey_date", surveyDate)));
                                    // The new dialog replaces fragment.dialog, which is the field
                                    // the showing check above reads on the next emission.
                                    fragment.dialog = new AlertDialog.Builder(fragment.getContext(),
                                            StyleIds.CustomAlertDialog).create();
                                    View view = LayoutInflater.from(fragment.getContext())
                                            .inflate(LayoutIds.voc_survay_popup, null, false);
                                    // Required children are looked up in turn: btnClose, btnLater,
                                    // divider, emojiPallet, tvHeader, tvSubtitle. viewId always
                                    // holds the id last tried, so when a lookup returns null, the
                                    // exception below names that child. For example, a missing
                                    // divider reports the divider's resource name.
                                    int viewId = ViewIds.btnClose;
                                    Button button = (Button) ViewBindings.findChildViewById(view, viewId);
                                    if (button != null) {
                                        viewId = ViewIds.btnLater;
                                        Button button2 = (Button) ViewBindings.findChildViewById(view, viewId);
                                        if (button2 != null) {
                                            viewId = ViewIds.divider;
                                            if (ViewBindings.findChildViewById(view, viewId) != null) {
                                                viewId = ViewIds.emojiPallet;
                                                View emojiPallet = ViewBindings.findChildViewById(view, viewId);
                                                if (emojiPallet != null) {
                                                    MultiItemBinding emojiRow = MultiItemBinding.bindEmojiRow(emojiPallet);
                                                    viewId = ViewIds.tvHeader;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view,
                                                            viewId);
                                                    if (textView != null) {
                                                        viewId = ViewIds.tvSubtitle;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view,
                                                                viewId);
                                                        if (textView2 != null) {
                                                            // The inflated root must be a ConstraintLayout; it
                                                            // becomes the dialog's content view.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                            // Texts come only from the first Data entry and its
                                                            // survey. An empty data list throws
                                                            // IndexOutOfBoundsException here, after the customer
                                                            // update has already been requested.
                                                            PopUpData popUpData = ((Data) response.getData().get(0))
                                                                    .getSurvey().getPopUpData();
                                                            textView.setText(S4_2.p(popUpData.getQuestion(), null, 6));
                                                            textView2.setText(S4_2.p(popUpData.getSubtitle(), null, 6));
                                                            button.setText(S4_2.p("sh_not_interested", null, 6));
                                                            button2.setText(S4_2.p("sh_later", null, 6));
                                                            ImageView primaryView = (ImageView) emojiRow.primaryView;
                                                            ImageView contentView = (ImageView) emojiRow.contentView;
                                                            ImageView secondaryView = (ImageView) emojiRow.secondaryView;
                                                            ImageView footerView = (ImageView) emojiRow.footerView;
                                                            ImageView titleView = (ImageView) emojiRow.titleView;
                                                            // The five emoji image views, listed in the order
                                                            // emoji positions fill them.
                                                            List emojiViews = CollectionsKt.listOf(new ImageView[]{primaryView,
                                                                    contentView, secondaryView, footerView, titleView});
                                                            int index = 0;
                                                            // Emoji i gets its inactive image in view i, and
                                                            // emojis past the fifth get no view. With three
                                                            // emojis, only primaryView, contentView and
                                                            // secondaryView are loaded by this loop.
                                                            for (Object item : popUpData.getSurveyEmoji()) {
                                                                int nextIndex = index + 1;
                                                                // Guards against the int counter wrapping negative,
                                                                // which would take more than Integer.MAX_VALUE
                                                                // emojis.
                                                                if (index < 0) {
                                                                    CollectionsKt.throwIndexOverflow();
                                                                    throw null;
                                                                }
                                                                SurveyEmoji surveyEmoji = (SurveyEmoji) item;
                                                                if (index < emojiViews.size()) {
                                                                    CommonUtils.loadImage(fragment.getContext(),
                                                                            (ImageView) emojiViews.get(index),
                                                                            surveyEmoji.getEmojiInactiveSource(), 0);
                                                                }
                                                                index = nextIndex;
                                                            }
                                                            AlertDialog alertDialog = fragment.dialog;
                                                            if (alertDialog != null) {
                                                                alertDialog.setView(constraintLayout);
                                                            }
                                                            Dialog dialog3 = fragment.dialog;
                                                            if (dialog3 != null) {
                                                                // As a non-cancelable dialog, it is not closed by a
                                                                // back press or a tap outside its window.
                                                                dialog3.setCancelable(false);
                                                            }
                                                            Dialog dialog4 = fragment.dialog;
                                                            if (dialog4 != null) {
                                                                dialog4.show();
                                                            }
                                                            // Listener numbers run opposite to the fill order.
                                                            // titleView, holding emoji 4, gets 0, and
                                                            // primaryView, holding emoji 0, gets 4, so each
                                                            // number is 4 minus the emoji's position. The close
                                                            // button then gets 5.
                                                            titleView.setOnClickListener(new HomeEmojiClickListener(fragment, 0));
                                                            footerView.setOnClickListener(new HomeEmojiClickListener(fragment, 1));
                                                            secondaryView.setOnClickListener(new HomeEmojiClickListener(fragment, 2));
                                                            contentView.setOnClickListener(new HomeEmojiClickListener(fragment, 3));
                                                            primaryView.setOnClickListener(new HomeEmojiClickListener(fragment, 4));
                                                            button.setOnClickListener(new HomeEmojiClickListener(fragment, 5));
                                                            // The later button gets a separate listener type
                                                            // that also carries the survey date recorded above.
                                                            button2.setOnClickListener(new ActionClickListener(10, fragment, surveyDate));
                                                            // The display time uses dateTimeFormat rather than
                                                            // the ISO format of last_survey_date. It is stored
                                                            // only after the dialog has been shown.
                                                            String displayedTime = CommonUtils.dateTimeFormat.format(new Date());
                                                            AppPreferences.getInstance();
                                                            AppPreferences.putString("vocPopupDisplayedTime", displayedTime);
                                                            // Leaves the labelled block, skipping the
                                                            // missing-view exception below.
                                                            break showPopup;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The dialog assigned to fragment.dialog above is left
                                    // unshown, and the exception also skips the emoji preload
                                    // below.
                                    String resourceName = view.getResources().getResourceName(viewId);
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(resourceName));
                                }
                            } else {
                                fragment.refreshSection("survey");
                            }
                        }
                        // Runs after the popup branch whether or not a popup was shown. It
                        // requests both the active and inactive source of every emoji, not only
                        // the first five, into Glide's cache. It is skipped only when the
                        // code above throws. An empty data list throws here too.
                        for (SurveyEmoji surveyEmoji : ((Data) response.getData().get(0)).getSurvey().getPopUpData()
                                .getSurveyEmoji()) {
                            // requireContext throws IllegalStateException if the fragment is no
                            // longer attached when this loop runs.
                            Context context = fragment.requireContext();
                            com.bumptech.glide.RequestManager requestManager = Glide.with(context);
                            requestManager.load(surveyEmoji.getEmojiActiveSource()).preload();
                            requestManager.load(surveyEmoji.getEmojiInactiveSource()).preload();
                        }
                    }
                }
                return unit;
            case 5:
                // Follows the same state handling as the badges activity, using
                // ActiveBadgeFragment's bindings. Idle shows listProgressBar, Loading shows
                // mainProgressBar, and ErrorResult shows emptyCabinet.
                if (result instanceof Idle) {
                    ActiveBadgeFragment fragment = (ActiveBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.VISIBLE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.GONE);
                    View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                    emptyRoot.setVisibility(View.GONE);
                } else if (result instanceof Loading) {
                    ActiveBadgeFragment fragment = (ActiveBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.VISIBLE);
                } else if (result instanceof SuccessResult) {
                    ActiveBadgeFragment fragment = (ActiveBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.GONE);
                    SuccessResult success = (SuccessResult) result;
                    // The success value must be a non-null List. An empty page calls
                    // loadNextActivePage and then shows emptyCabinet.
                    if (((List) success.value).isEmpty()) {
                        ((BadgesViewModel) fragment.getViewModel()).loadNextActivePage();
                        View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                        emptyRoot.setVisibility(View.VISIBLE);
                    } else {
                        ListAdapter adapter = fragment.adapter;
                        adapter.submitList((List) success.value);
                        View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                        emptyRoot.setVisibility(View.GONE);
                    }
                } else if (result instanceof ErrorResult) {
                    ActiveBadgeFragment fragment = (ActiveBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.GONE);
                    View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                    emptyRoot.setVisibility(View.VISIBLE);
                }
                return unit;
            // Handles ExpiredBadgeFragment for any id other than 1 to 5, with the same visibility
            // rules as case 5. listProgressBar shows at Idle, mainProgressBar at Loading, and
            // emptyCabinet after an empty or failed load. Loading again leaves emptyCabinet
            // untouched.
            default:
                if (result instanceof Idle) {
                    ExpiredBadgeFragment fragment = (ExpiredBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.VISIBLE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.GONE);
                    View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                    emptyRoot.setVisibility(View.GONE);
                } else if (result instanceof Loading) {
                    ExpiredBadgeFragment fragment = (ExpiredBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.VISIBLE);
                } else if (result instanceof SuccessResult) {
                    ExpiredBadgeFragment fragment = (ExpiredBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.GONE);
                    SuccessResult success = (SuccessResult) result;
                    // An empty expired page calls loadNextExpiredPage and shows emptyCabinet.
                    // Otherwise the list goes to the adapter and emptyCabinet is hidden.
                    if (((List) success.value).isEmpty()) {
                        ((BadgesViewModel) fragment.getViewModel()).loadNextExpiredPage();
                        View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                        emptyRoot.setVisibility(View.VISIBLE);
                    } else {
                        ListAdapter adapter = fragment.adapter;
                        adapter.submitList((List) success.value);
                        View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                        emptyRoot.setVisibility(View.GONE);
                    }
                } else if (result instanceof ErrorResult) {
                    ExpiredBadgeFragment fragment = (ExpiredBadgeFragment) target;
                    View contentRoot = fragment.getBinding().listProgressBar.getRoot();
                    contentRoot.setVisibility(View.GONE);
                    View loadingRoot = fragment.getBinding().mainProgressBar.getRoot();
                    loadingRoot.setVisibility(View.GONE);
                    View emptyRoot = fragment.getBinding().emptyCabinet.getRoot();
                    emptyRoot.setVisibility(View.VISIBLE);
                }
                return unit;
        }
    }

    /**
     * Every branch casts the value to ApiResult, applies it through a and returns Unit without
     * suspending, so the continuation is never used. A value of any other type throws
     * ClassCastException.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        int collectorId = this.c;
        Unit unit = Unit.INSTANCE;
        switch (collectorId) {
            case 1:
                {
                    a((ApiResult) value);
                    return unit;
                }
            case 2:
                {
                    a((ApiResult) value);
                    return unit;
                }
            case 3:
                {
                    a((ApiResult) value);
                    return unit;
                }
            case 4:
                {
                    a((ApiResult) value);
                    return unit;
                }
            case 5:
                {
                    a((ApiResult) value);
                    return unit;
                }
            default:
                {
                    a((ApiResult) value);
                    return unit;
                }
        }
    }
}
