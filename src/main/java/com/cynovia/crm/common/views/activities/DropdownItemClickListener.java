/*
 * Handles taps on drop-down list items for two screens. The action code given at construction
 * picks the behaviour. Codes 0 and 1 treat the host as a SplashActivity: they read the tapped
 * country or language from that activity's adapter at the tapped position, write its text into the
 * matching auto-complete field and ask the activity to apply the choice. Any other code treats the
 * host as a SearchActivity: it copies the tapped store's name into the search field, moves the
 * cursor to the end and passes the store to selectStore.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.ui.binding.BalanceBinding;
import app.ui.binding.OffersBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.country.info.LanguagesItem;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Chooses the branch in onItemClick. The host must be of the activity class that the branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int action;
    public final BaseActivity activity;

    public DropdownItemClickListener(BaseActivity activity, int action) {

        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int action = this.action;
        BaseActivity host = this.activity;
        switch (action) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) host;
                int defaultIndex = SplashActivity.DEFAULT_INDEX;
                f.s(splashActivity, "this$0");
                ArrayAdapter countryAdapter = splashActivity.countryAdapter;
                // If there is no adapter, the item is null rather than an error. The field is then
                // cleared and applyCountryInformation still receives the null item.
                CountryInformation item = countryAdapter != null ? (CountryInformation) countryAdapter.getItem(position) : null;
                OffersBinding binding = splashActivity.binding;
                // A null binding never reaches setText, because the branch ends in a throw.
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                AutoCompleteTextView countryField = (AutoCompleteTextView) binding.listPartnerOffers;
                String displayname;
                // Uses the empty string when there is no item or the item has no display name, so
                // setText never receives null.
                if (item == null || (displayname = item.getDisplayname()) == null) {
                    displayname = "";
                }
                // Passing false as the filter flag sets the text without filtering or reopening
                // the suggestion list.
                countryField.setText(displayname, false);
                splashActivity.applyCountryInformation(item, false, false);
                return;
            case 1:
                splashActivity = (SplashActivity) host;
                defaultIndex = SplashActivity.DEFAULT_INDEX;
                f.s(splashActivity, "this$0");
                ArrayAdapter languageAdapter = splashActivity.languageAdapter;
                LanguagesItem languageItem = languageAdapter != null ? (LanguagesItem) languageAdapter.getItem(position) : null;
                OffersBinding languageBinding = splashActivity.binding;
                if (languageBinding == null) {
                    f.J("binding");
                    throw null;
                }
                AutoCompleteTextView languageField = (AutoCompleteTextView) languageBinding.listUnlockedOffers;
                // The language value may be null and goes through S4_2.p before it is shown.
                // Unlike the country branch, applyLanguage runs only for a non-null item.
                languageField.setText(S4_2.p(languageItem != null ? languageItem.getLanguage() : null, null, 6), false);
                if (languageItem != null) {
                    splashActivity.applyLanguage(languageItem, false);
                }
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) host;
                f.s(searchActivity, "this$0");
                // getStores() is indexed by the tapped position, so the shown list must be in the
                // same order. A position past the end of getStores() throws
                // IndexOutOfBoundsException.
                StoreWIthDistance storeItem = (StoreWIthDistance) searchActivity.getStores().get(position);
                BalanceBinding field = searchActivity.binding;
                if (field == null) {
                    f.J("binding");
                    throw null;
                }
                ((AutoCompleteTextView) field.balanceCycleText).setText(storeItem.getStoreName());
                // The binding is read and checked again before the cursor is placed.
                field = searchActivity.binding;
                if (field == null) {
                    f.J("binding");
                    throw null;
                }
                AutoCompleteTextView searchField = (AutoCompleteTextView) field.balanceCycleText;
                // Puts the cursor after the last character. For example, a 12-character store name
                // puts it at index 12.
                searchField.setSelection(searchField.getText().length());
                searchActivity.selectStore(storeItem);
        }
    }
}
