/*
 * Builds the rows of a profile menu in a RecyclerView, one row per String key in items.
 * onCreateViewHolder inflates profile_edit_menu_item, looks up each required child view and wraps
 * them in an InfoOffersBinding held by a MenuItemViewHolder. onBindViewHolder first returns every
 * optional view to a default state. It then picks a branch by key to set the title text from
 * S4_2.p and, for some keys, a subtitle, status or badge built from values cached in
 * AppPreferences and from the AbConfigResponse it stores. Each bind sets a row click listener that
 * receives the adapter and the key; only the loyalty card key also gets a delete icon listener.
 */
package com.cynovia.crm.common.views.activities.profileeditmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;

import app.ui.binding.InfoOffersBinding;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ProfileEditMenuAdapter extends RecyclerView.Adapter {

    /**
     * Menu keys in display order, one per row. getItemCount returns the size of this list, and
     * onBindViewHolder casts each element to String. The list passed to the constructor is kept as
     * is, not copied.
     */
    public final List items;
    /**
     * Stored callback; onBindViewHolder passes the adapter, not this field, to the click listeners
     * it creates.
     */
    public final EditMenuCallback listener;

    public ProfileEditMenuAdapter(ArrayList items, EditMenuCallback listener) {
        f.s(listener, "listener");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder below returns nothing but MenuItemViewHolder.
        MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;
        f.s(menuItemViewHolder, "holder");
        List list = this.items;
        String item = (String) list.get(position);
        InfoOffersBinding infoOffersBinding = menuItemViewHolder.binding;
        // Holders are reused for other keys, so each bind first hides the badge container, badge
        // count, subtitle, status and delete icon (8 is View.GONE). It restores full alpha on
        // subtitle and title and shows the right arrow (0 is View.VISIBLE), so a dimmed or
        // expanded row never carries over; the key branches below then switch on only what they
        // need.
        CardView redIconContainer = (CardView) infoOffersBinding.card;
        f.r(redIconContainer, "redIconContainer");
        redIconContainer.setVisibility(8);
        TextView incompleteCountView = (TextView) infoOffersBinding.label;
        f.r(incompleteCountView, "tvIncompleteCount");
        incompleteCountView.setVisibility(8);
        TextView subtitleView = infoOffersBinding.subtitle;
        f.r(subtitleView, "subtitle");
        subtitleView.setVisibility(8);
        subtitleView.setAlpha(1.0f);
        ((TextView) infoOffersBinding.count).setAlpha(1.0f);
        TextView statusView = infoOffersBinding.title;
        f.r(statusView, "status");
        statusView.setVisibility(8);
        View deleteIcon = infoOffersBinding.image;
        f.r(deleteIcon, "deleteIcon");
        deleteIcon.setVisibility(8);
        ImageView rightArrow = (ImageView) infoOffersBinding.badge;
        f.r(rightArrow, "rightArrow");
        rightArrow.setVisibility(0);
        // The adapter stored in the holder is the one both click listeners receive.
        ProfileEditMenuAdapter adapter = menuItemViewHolder.adapter;
        // A null key skips every branch, leaving the defaults above plus the row click listener.
        if (item != null) {
            View titleView = infoOffersBinding.count;
            // The switch on hashCode followed by equals picks the branch for each of the nine
            // keys; a different string that shares a hash reaches a bare break and keeps the
            // defaults. Any key outside these cases sets no title text.
            switch (item.hashCode()) {
                case -1963058148: {
                    if (item.equals("linkloyaltycard")) {
                        ((TextView) titleView).setAlpha(1.0f);
                        subtitleView.setAlpha(1.0f);
                        ((TextView) titleView).setText(S4_2.p("sh_link_loyalty_card_title", null, 6));
                        AppPreferences.getInstance().getClass();
                        String cardNumber = AppPreferences.prefs.getString("cardNumber", "");
                        AppPreferences.getInstance().getClass();
                        String cardStatus = AppPreferences.prefs.getString("cardStatus", "");
                        // The card details show only when both the cached number and the cached
                        // status are non-empty; an absent preference reads as "" and gives the
                        // arrow-only layout. Example: number "1234" gives a subtitle made of the
                        // sh_card_number text, " - " and "1234".
                        if (cardNumber != null && cardNumber.length() != 0 && cardStatus != null && cardStatus.length() != 0) {
                            subtitleView.setText(S4_2.p("sh_card_number", null, 6) + " - " + cardNumber);
                            // The stored status is compared, ignoring case, with the active-card
                            // label from S4_2.p; any other value takes the dimmed branch and
                            // colours the status with colorAccent.
                            if (StringsKt.equals(cardStatus, S4_2.p("sh_active_card_label", null, 6), true)) {
                                Context context = ShellApplication.appContext;
                                statusView.setTextColor(ContextCompat.getColor(S4_2.k(), ColorIds.card_status_color));
                            } else {
                                // an inactive card is shown dimmed
                                ((TextView) titleView).setAlpha(0.5f);
                                subtitleView.setAlpha(0.5f);
                                Context context = ShellApplication.appContext;
                                statusView.setTextColor(ContextCompat.getColor(S4_2.k(), ColorIds.colorAccent));
                            }
                            // With card details present the status text, subtitle and delete icon
                            // are shown and the right arrow is hidden, the reverse of the
                            // defaults.
                            statusView.setText(cardStatus);
                            deleteIcon.setVisibility(0);
                            subtitleView.setVisibility(0);
                            statusView.setVisibility(0);
                            rightArrow.setVisibility(8);
                        } else {
                            deleteIcon.setVisibility(8);
                            subtitleView.setVisibility(8);
                            statusView.setVisibility(8);
                            rightArrow.setVisibility(0);
                        }
                        // The delete icon listener is created only for this key, and is set even
                        // when the icon stays hidden because no card is cached.
                        deleteIcon.setOnClickListener(new com.telverix.hydra.inbox.ui.view.ActionClickListener(adapter, 12));
                        break;
                    }
                    break;
                }
                case -1218689489: {
                    // Single-text rows such as this one set only the title; subtitle, status and
                    // badge stay as the reset left them.
                    if (item.equals("krisflyer")) {
                        ((TextView) titleView).setText(S4_2.p("sh_kris_flyer_link_member", null, 6));
                        break;
                    }
                    break;
                }
                case -1157112588: {
                    if (item.equals("managepaymentpin")) {
                        ((TextView) titleView).setText(S4_2.p("sh_manage_payment_pin", null, 6));
                        break;
                    }
                    break;
                }
                case -1144139588: {
                    if (item.equals("partnerprogram")) {
                        AppPreferences.getInstance().getClass();
                        String countryname = AppPreferences.getSelectedCountry().getCountryname();
                        // The country name is matched against "india" ignoring case, so "India" or
                        // "INDIA" get the sh_shell_memberplus title and every other country gets
                        // sh_partnership_program.
                        if (StringsKt.equals(countryname, "india", true)) {
                            ((TextView) titleView).setText(S4_2.p("sh_shell_memberplus", null, 6));
                        } else {
                            ((TextView) titleView).setText(S4_2.p("sh_partnership_program", null, 6));
                        }
                        // the scheme expiry line is shown only when the config enables it
                        boolean showExpiry = true;
                        AbConfigResponse abConfigResponse = AppPreferences.getInstance().getAbConfig();
                        List<DataItem> data = abConfigResponse == null ? null : abConfigResponse.getData();
                        DataItem dataItem;
                        Abconfig abconfig;
                        ConfigData configData;
                        // Walks the response, then its first DataItem, then Abconfig, then
                        // ConfigData. A null at any step, or fetchkShowSchemeExpireInfo returning
                        // false, turns showExpiry off. Only the first element of the data list is
                        // consulted.
                        if (data == null || (dataItem = data.get(0)) == null || (abconfig = dataItem.getAbconfig()) == null
                                || (configData = abconfig.getData()) == null || !configData.fetchkShowSchemeExpireInfo()) {
                            showExpiry = false;
                        }
                        AppPreferences.getInstance().getClass();
                        // Both scheme rows read the same two cached preferences, cachedSchemeName
                        // and cachedSchemeNameEndDate, each defaulting to "" when absent.
                        String schemeName = AppPreferences.prefs.getString("cachedSchemeName", "");
                        AppPreferences.getInstance().getClass();
                        String schemeEndDate = AppPreferences.prefs.getString("cachedSchemeNameEndDate", "");
                        // The expiry line needs the config flag plus both cached values non-empty.
                        // Example: name "Gold" and end date "D" give "Gold - ", then the
                        // sh_expires_on text, a space and "D".
                        if (showExpiry && schemeName != null && schemeName.length() != 0 && schemeEndDate != null
                                && schemeEndDate.length() != 0) {
                            subtitleView.setVisibility(0);
                            subtitleView.setText(schemeName + " - " + S4_2.p("sh_expires_on", null, 6) + " " + schemeEndDate);
                            break;
                        } else {
                            subtitleView.setVisibility(8);
                            break;
                        }
                    }
                    break;
                }
                case -1039031299: {
                    if (item.equals("viewyourscheme")) {
                        ((TextView) titleView).setText(S4_2.p("sh_view_your_scheme_title", null, 6));
                        AppPreferences.getInstance().getClass();
                        String schemeName = AppPreferences.prefs.getString("cachedSchemeName", "");
                        AppPreferences.getInstance().getClass();
                        String schemeEndDate = AppPreferences.prefs.getString("cachedSchemeNameEndDate", "");
                        // Same subtitle as the partner program row but with no config flag check:
                        // the two cached values alone decide whether it appears.
                        if (schemeName != null && schemeName.length() != 0 && schemeEndDate != null && schemeEndDate.length() != 0) {
                            subtitleView.setVisibility(0);
                            subtitleView.setText(schemeName + " - " + S4_2.p("sh_expires_on", null, 6) + " " + schemeEndDate);
                            break;
                        } else {
                            subtitleView.setVisibility(8);
                            break;
                        }
                    }
                    break;
                }
                case -258053394: {
                    if (item.equals("personalinfo")) {
                        ((TextView) titleView).setText(S4_2.p("sh_personal_info", null, 6));
                        Context context = ShellApplication.appContext;
                        // Only this branch sets the arrow image; the reset at the top changes the
                        // arrow's visibility, not its drawable.
                        rightArrow.setImageDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_arrow_right));
                        adapter.getClass();
                        // Same config walk as the partner program row, written as nested null
                        // checks; configData stays null if the response or any link is missing.
                        AbConfigResponse abConfig = AppPreferences.getInstance().getAbConfig();
                        ConfigData configData = null;
                        if (abConfig != null) {
                            List<DataItem> data = abConfig.getData();
                            if (data != null) {
                                DataItem dataItem = data.get(0);
                                if (dataItem != null) {
                                    Abconfig abconfig = dataItem.getAbconfig();
                                    if (abconfig != null) {
                                        configData = abconfig.getData();
                                    }
                                }
                            }
                        }
                        // the new home UI shows a badge with the number of incomplete profile fields
                        if (configData != null && configData.getKIsNewHomeUIEnabled()) {
                            AppPreferences.getInstance().getClass();
                            // The count defaults to "0" when the preference is absent. One branch
                            // shows the red container and count view with the stored text, the
                            // other hides both. When the new home UI flag is off neither branch
                            // runs, and both views stay hidden from the reset.
                            String incompleteCount = AppPreferences.prefs.getString("INCOMPLETE_FIELD_COUNT", "0");
                            if (!f.c(incompleteCount, "0")) {
                                CardView cardView = (CardView) infoOffersBinding.card;
                                f.r(cardView, "redIconContainer");
                                cardView.setVisibility(0);
                                incompleteCountView.setVisibility(0);
                                incompleteCountView.setText(incompleteCount);
                                break;
                            } else {
                                CardView cardView = (CardView) infoOffersBinding.card;
                                f.r(cardView, "redIconContainer");
                                cardView.setVisibility(8);
                                incompleteCountView.setVisibility(8);
                                break;
                            }
                        }
                    }
                    break;
                }
                case 643383792: {
                    if (item.equals("updatebonuslink")) {
                        ((TextView) titleView).setText(S4_2.p("sh_change_bl_card", null, 6));
                        break;
                    }
                    break;
                }
                case 1635978438: {
                    if (item.equals("changebonuspin")) {
                        ((TextView) titleView).setText(S4_2.p("sh_update_bl_pin", null, 6));
                        break;
                    }
                    break;
                }
                case 2042613288: {
                    if (item.equals("shellgocard")) {
                        ((TextView) titleView).setText(S4_2.p("sh_profile_shell_go_card", null, 6));
                        break;
                    }
                    break;
                }
            }
        }
        ((ConstraintLayout) infoOffersBinding.details).setOnClickListener(new com.google.android.material.snackbar.a_2(19, adapter, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f.s(viewGroup, "parent");
        // Inflates without attaching (third argument false), since RecyclerView adds the item view
        // itself; the root is then used as the ConstraintLayout passed twice to the binding.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.profile_edit_menu_item, viewGroup, false);
        ConstraintLayout layout = (ConstraintLayout) inflate;
        // Each required child is looked up in turn, and viewId always holds the ID of the latest
        // lookup. When a lookup returns null the nested ifs fall through with that ID, so the
        // exception below names the first missing view. Example: with rightArrow absent, viewId is
        // ViewIds.rightArrow when the throw is reached.
        int viewId = ViewIds.deleteIcon;
        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
        if (deleteIcon != null) {
            viewId = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(inflate, viewId);
            if (divider != null) {
                viewId = ViewIds.ivCircle;
                ImageView ivCircle = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                if (ivCircle != null) {
                    viewId = ViewIds.redIconContainer;
                    CardView redIconContainer = (CardView) ViewBindings.findChildViewById(inflate, viewId);
                    if (redIconContainer != null) {
                        viewId = ViewIds.rightArrow;
                        ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                        if (rightArrow != null) {
                            viewId = ViewIds.status;
                            TextView status = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                            if (status != null) {
                                viewId = ViewIds.subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                if (subtitle != null) {
                                    viewId = ViewIds.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                    if (title != null) {
                                        viewId = ViewIds.tvIncompleteCount;
                                        TextView tvIncompleteCount = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                        if (tvIncompleteCount != null) {
                                            // All nine children were found; the binding gets the
                                            // root twice followed by each child in lookup order.
                                            InfoOffersBinding infoOffersBinding = new InfoOffersBinding(layout, layout, deleteIcon, divider, ivCircle, redIconContainer, rightArrow, status, subtitle, title, tvIncompleteCount);
                                            return new MenuItemViewHolder(this, infoOffersBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message ends with the resource name of the ID
        // left in viewId.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
