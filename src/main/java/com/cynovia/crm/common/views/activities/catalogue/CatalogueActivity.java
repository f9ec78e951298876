/*
 * Shows the gift catalogue as categories of rewards, narrowed by a point range, the selected
 * categories and the search text, and sorted by the order held in the shared filter model.
 * getLayoutId inflates the layout and binds every required view by hand, storing the result in
 * binding. init reads binding, so it depends on getLayoutId having run first. init then fills the
 * labels, puts an adapter over filteredTypes, and wires the search watcher and two click
 * listeners. applyFilters rebuilds filteredTypes from catalogueTypes each time, and onResume
 * reruns it together with the cart badge and the balance. The balance shows either the customer's
 * loyalty points or, when the bonus-link flag from the stored config is set, a value loaded
 * separately and delivered through the view model.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.CatalogueCartModel;
import com.cynovia.crm.common.model.response.CatalogueFilterModel;
import com.cynovia.crm.common.model.response.CatalogueType;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.common.view_models.CatalogueResponseRouter;
import com.cynovia.crm.common.view_models.CatalogueViewModel;
import com.cynovia.crm.common.views.activities.SwitchTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.help.CategoryAdapter;
import app.ui.binding.BalanceBinding;
import app.ui.binding.FaqBinding;
import app.ui.binding.MultiLayoutBinding;
import app.dispatch.ModeDispatcher;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.push.BitmapPoolImpl;

public class CatalogueActivity extends BaseActivity {
    /**
     * Full, unfiltered category list; applyFilters only reads it and does nothing while it is
     * empty.
     */
    public final ArrayList<CatalogueType> catalogueTypes = new ArrayList<>();
    /**
     * Refilled in place by applyFilters; the adapter holds this same instance, so a refill
     * followed by notifyDataSetChanged is enough to update the list.
     */
    public final ArrayList<CatalogueType> filteredTypes = new ArrayList<>();
    /**
     * Baseline point range, captured the first time applyFilters runs while both values are still
     * zero; a model range that differs from it counts as one active filter.
     */
    public int minPointsFilter;
    public int maxPointsFilter;
    /**
     * Reset on each applyFilters run: one for a changed range, plus one for each selected category
     * that has rewards. It drives the count shown on the filter label.
     */
    public int activeFilterCount;
    public CatalogueViewModel viewModel;
    public FaqBinding binding;
    public Customer customer;
    public CategoryAdapter catalogueAdapter;
    public CatalogueFilterModel filterModel5;
    public CatalogueCartModel cartModel;
    /**
     * Read once in init; it decides which source updateBalanceDisplay uses.
     */
    public boolean kBonusLinkEnabled = false;

    @Override
    public final void init() {
        setToolbarVisible(false);
        setTitleText(ResourceIds.getString("sh_gift_catalouge_title"));

        // An existing view model is kept, so data posted to it survives another init call.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(CatalogueViewModel.class);
        }

        AbConfigResponse response = AppPreferences.getInstance().getAbConfig();

        // The flag is taken only from the first config data item; with no items it stays false and
        // the plain loyalty balance is shown.
        if (response.getData() != null && response.getData().size() > 0) {
            kBonusLinkEnabled = ((DataItem) response.getData().get(0)).getAbconfig().getData().fetchKBonusLinkEnabled();
        }
        customer = BaseActivity.getCurrentCustomer();
        filterModel5 = CatalogueFilterModel.Companion.getInstance();
        cartModel = CatalogueCartModel.Companion.getInstance();
        BaseActivity.getCurrentCustomer();
        // The cart's remaining points restart from the customer's full loyalty balance each time
        // init runs.
        cartModel.setRemainingPoints(BaseActivity.getCurrentCustomer().getLoyaltyPoints());
        ((TextView) binding.titleLabel).setText(ResourceIds.getString("sh_empty_catalouge"));

        ((AutoCompleteTextView) ((BalanceBinding) binding.subtitleLabel).balanceCycleText).setHint(ResourceIds.getString("sh_search_here"));
        ((ImageView) ((BalanceBinding) binding.subtitleLabel).balanceVolumeValue).setContentDescription(ResourceIds.getString("sh_talkback_back"));
        ((TextView) ((BalanceBinding) binding.subtitleLabel).balanceAmountLabel).setText(ResourceIds.getString("sh_filter"));
        ((TextView) ((BalanceBinding) binding.subtitleLabel).balanceAmountValue).setText(ResourceIds.getString("sh_sort"));

        ((FrameLayout) ((MultiLayoutBinding) binding.container).secondaryView).setContentDescription(ResourceIds.getString("sh_talkback_cart"));

        // Must follow the customer and view model setup above, because both branches of
        // updateBalanceDisplay use one of them.
        updateBalanceDisplay();

        // The adapter gets filteredTypes, not catalogueTypes, so only the filtered copies are ever
        // displayed.
        catalogueAdapter = new CategoryAdapter(filteredTypes);
        catalogueAdapter.setHasStableIds(true);
        ((RecyclerView) binding.icon).setAdapter(catalogueAdapter);

        // The empty-catalogue label starts hidden; applyFilters shows it when nothing matches.
        hideView((TextView) binding.titleLabel, true);
        setupNetworkLiveData(new ModeDispatcher(this, 23)::onRetry);

        ((AutoCompleteTextView) ((BalanceBinding) binding.subtitleLabel).balanceCycleText).addTextChangedListener(new SwitchTextWatcher(this, 4));

        ((LinearLayout) ((BalanceBinding) binding.subtitleLabel).balanceValueView).setOnClickListener(new CatalogueNavigationClickListener(this, 0));

        ((LinearLayout) ((BalanceBinding) binding.subtitleLabel).cardBalanceBottomView).setOnClickListener(new CatalogueNavigationClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The filter model is a shared instance that outlives this screen, so its cart is cleared
        // here when the user backs out.
        CatalogueFilterModel.Companion.getInstance().clearCart();
    }

    /**
     * Called from init and on every resume. In the plain branch it formats
     * customer.getLoyaltyPointsDisplay() into the title, so customer must be set by then.
     */
    public final void updateBalanceDisplay() {
        ((TextView) ((MultiLayoutBinding) binding.container).subtitleView).setText(ResourceIds.getString("sh_balance"));
        if (kBonusLinkEnabled) {
            // Fresh live data for the bonus-link balance; route 0 posts the reply to it
            viewModel.setTertiaryData(new MutableLiveData<>());
            BitmapPoolImpl.loadBlPoints(new CatalogueResponseRouter(viewModel, 0));
            // Observing with the activity as lifecycle owner stops delivery once the activity is
            // destroyed. Each call observes the freshly created live data.
            viewModel.getTertiaryData().observe(this, new CatalogueResponseObserver(this, 0));
        } else {
            ((MultiLayoutBinding) binding.container).titleText.setText(ResourceIds.getFormattedString(customer.getLoyaltyPointsDisplay(), "sh_pts_android"));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cart badge shows the number of selected items as a plain number, for example 3 selected
        // gives "3"; with none selected the badge is hidden.
        if (cartModel.getSelectedItems().size() > 0) {
            BaseActivity.hideView((TextView) ((MultiLayoutBinding) binding.container).detailItem, false);
            ((TextView) ((MultiLayoutBinding) binding.container).detailItem).setText(String.format(Locale.getDefault(), "%d", cartModel.getSelectedItems().size()));
        } else {
            BaseActivity.hideView((TextView) ((MultiLayoutBinding) binding.container).detailItem, true);
        }

        // The customer is fetched again so the balance reflects any change made while another
        // screen was in front.
        customer = BaseActivity.getCurrentCustomer();

        // Reapplies the shared filter model's current state on each return to this screen.
        applyFilters();
        updateBalanceDisplay();
    }

    // Binds the layout's views by hand; the content comes from the binding, so no layout id is returned
    @Override
    public final int getLayoutId() {
        // Inflated without a parent; the root is later handed to setViewBinding as the screen
        // content.
        View root = getLayoutInflater().inflate(LayoutIds.indonesia_activity_catalogue, null, false);
        // Each required view is looked up in turn; the first one missing ends inflation with a
        // NullPointerException naming its resource.
        int id = ViewIds.cart_bar;
        View cartBar = ViewBindings.findChildViewById(root, id);
        if (cartBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        // The cart bar is an included layout whose nine children are checked inside it. cartBarId
        // always holds the id of the last lookup, so the error names the child that failed.
        MultiLayoutBinding cartBarBinding = null;
        int cartBarId = ViewIds.backButton;
        ImageView backButton = ViewBindings.findChildViewById(cartBar, cartBarId);
        if (backButton != null) {
            cartBarId = ViewIds.balance_pts;
            TextView balancePoints = ViewBindings.findChildViewById(cartBar, cartBarId);
            if (balancePoints != null) {
                cartBarId = ViewIds.balance_txt;
                TextView balanceText = ViewBindings.findChildViewById(cartBar, cartBarId);
                if (balanceText != null) {
                    cartBarId = ViewIds.cart_icon;
                    ImageView cartIcon = ViewBindings.findChildViewById(cartBar, cartBarId);
                    if (cartIcon != null) {
                        cartBarId = ViewIds.cart_value;
                        TextView cartValue = ViewBindings.findChildViewById(cartBar, cartBarId);
                        if (cartValue != null) {
                            cartBarId = ViewIds.layoutCart;
                            FrameLayout layoutCart = ViewBindings.findChildViewById(cartBar, cartBarId);
                            if (layoutCart != null) {
                                cartBarId = ViewIds.subTitle;
                                TextView subTitle = ViewBindings.findChildViewById(cartBar, cartBarId);
                                if (subTitle != null) {
                                    cartBarId = ViewIds.title;
                                    TextView title = ViewBindings.findChildViewById(cartBar, cartBarId);
                                    if (title != null) {
                                        cartBarId = ViewIds.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(cartBar, cartBarId);
                                        if (toolbar != null) {
                                            cartBarBinding = new MultiLayoutBinding((AppBarLayout) cartBar, backButton, balancePoints,
                                                    balanceText, cartIcon, cartValue, layoutCart, subTitle, title, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (cartBarBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(cartBar.getResources().getResourceName(cartBarId)));
        }

        // The id variable is reused for the remaining top-level lookups, so the final throw
        // reports whichever of them failed.
        id = ViewIds.empty_rewards_view;
        TextView emptyRewardsView = ViewBindings.findChildViewById(root, id);
        if (emptyRewardsView != null) {
            id = ViewIds.filterSortLayout;
            View filterSortLayout = ViewBindings.findChildViewById(root, id);
            if (filterSortLayout != null) {
                // Same pattern for the filter and sort bar: seven children, with filterSortId
                // tracking the last lookup.
                BalanceBinding filterSortBinding = null;
                int filterSortId = ViewIds.filterButton;
                LinearLayout filterButton = ViewBindings.findChildViewById(filterSortLayout, filterSortId);
                if (filterButton != null) {
                    filterSortId = ViewIds.filterText;
                    TextView filterText = ViewBindings.findChildViewById(filterSortLayout, filterSortId);
                    if (filterText != null) {
                        filterSortId = ViewIds.searchCatalogue;
                        AutoCompleteTextView searchCatalogue = ViewBindings.findChildViewById(filterSortLayout, filterSortId);
                        if (searchCatalogue != null) {
                            filterSortId = ViewIds.search_icon;
                            ImageView searchIcon = ViewBindings.findChildViewById(filterSortLayout, filterSortId);
                            if (searchIcon != null) {
                                filterSortId = ViewIds.search_layout;
                                FrameLayout searchLayout = ViewBindings.findChildViewById(filterSortLayout, filterSortId);
                                if (searchLayout != null) {
                                    filterSortId = ViewIds.sort;
                                    TextView sort = ViewBindings.findChildViewById(filterSortLayout, filterSortId);
                                    if (sort != null) {
                                        filterSortId = ViewIds.sortButton;
                                        LinearLayout sortButton = ViewBindings.findChildViewById(filterSortLayout, filterSortId);
                                        if (sortButton != null) {
                                            filterSortBinding = new BalanceBinding((ConstraintLayout) filterSortLayout, filterButton,
                                                    filterText, searchCatalogue, searchIcon, searchLayout, sort, sortButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (filterSortBinding == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(filterSortLayout.getResources().getResourceName(filterSortId)));
                }

                id = ViewIds.listCatalogueCategory;
                RecyclerView listCatalogueCategory = ViewBindings.findChildViewById(root, id);
                if (listCatalogueCategory != null) {
                    // binding is assigned here, and init and applyFilters read it later through
                    // casts to the nested binding types.
                    setViewBinding(binding = new FaqBinding((NestedScrollView) root, cartBarBinding, emptyRewardsView,
                            filterSortBinding, listCatalogueCategory));
                    return 0;
                }
            }
        }
        // Reached when the empty label, the filter bar or the category list is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Rebuilds filteredTypes from catalogueTypes using the model's range, selected categories and
     * sort, together with the current search text. It then updates the filter label count and the
     * empty-catalogue label.
     */
    public final void applyFilters() {
        // Without a model or any categories, there is nothing to filter, and the previous list and
        // labels stay as they are.
        if (filterModel5 == null || catalogueTypes.size() == 0) {
            return;
        }

        int minPoints = filterModel5.getMinPoints();
        int maxPoints = filterModel5.getMaxPoints();
        activeFilterCount = 0;

        // Example: on the first run the model holds 100 to 5000, so the baseline becomes 100 to
        // 5000 and no range filter is counted. A later run with 500 to 5000 sets the count to one.
        if (minPointsFilter == 0 && maxPointsFilter == 0) {
            minPointsFilter = minPoints;
            maxPointsFilter = maxPoints;
        }

        if (minPoints != minPointsFilter || maxPoints != maxPointsFilter) {
            activeFilterCount = 1;
        }

        boolean isNoResultFound = true;
        filteredTypes.clear();

        // Each category is copied into a new CatalogueType that gets its own filtered reward list,
        // so catalogueTypes keeps every reward for later runs.
        for (CatalogueType type : catalogueTypes) {

            CatalogueType filteredType = new CatalogueType();
            filteredType.setId(type.getId());
            filteredType.setCreatedAt(type.getCreatedAt());
            filteredType.setUpdatedAt(type.getUpdatedAt());
            filteredType.setOrder(type.getOrder());
            filteredType.setTitle(type.getTitle());
            filteredType.setIcon(type.getIcon());
            filteredType.setType(type.fetchType());

            // A category is added only when its title equals a selected one, so with no selection
            // filteredTypes ends up empty and the empty label shows. A title selected twice adds
            // the same copy twice.
            for (String selectedCategory : filterModel5.getSelectedCategories()) {
                if (type.getTitle().equals(selectedCategory)) {
                    ArrayList<RewardList> filteredItems = new ArrayList<>();
                    for (RewardList rewardList : type.getListCatalogue()) {
                        // Both range bounds are inclusive; with 100 to 500, rewards of exactly 100
                        // or 500 points are kept.
                        if (rewardList.getIntouchPoints() >= minPoints && rewardList.getIntouchPoints() <= maxPoints) {

                            // An empty search box applies no text filter. Otherwise a reward stays
                            // when its lowercased title contains the lowercased search text, so
                            // "mug" matches "Coffee Mug".
                            if (TextUtils.isEmpty(((AutoCompleteTextView) ((BalanceBinding) binding.subtitleLabel).balanceCycleText).getText().toString())) {
                                filteredItems.add(rewardList);
                            } else {
                                if (rewardList.getTitle().toLowerCase().contains(((AutoCompleteTextView) ((BalanceBinding) binding.subtitleLabel).balanceCycleText).getText().toString().toLowerCase())) {
                                    filteredItems.add(rewardList);
                                }
                            }
                        }
                    }

                    // Each of the four known sort keys picks its own comparator. Any other value,
                    // including null, falls through to the last one, since the comparisons are
                    // written as constant.equals(value).
                    String sortOrder = filterModel5.getSort();
                    if ("asc_points".equals(sortOrder)) {
                        Collections.sort(filteredItems, new androidx.compose.ui.node.SortComparator(6));
                    } else if ("desc_points".equals(sortOrder)) {
                        Collections.sort(filteredItems, new androidx.compose.ui.node.SortComparator(7));
                    } else if ("az".equals(sortOrder)) {
                        Collections.sort(filteredItems, new androidx.compose.ui.node.SortComparator(8));
                    } else if ("za".equals(sortOrder)) {
                        Collections.sort(filteredItems, new androidx.compose.ui.node.SortComparator(9));
                    } else {
                        Collections.sort(filteredItems, new androidx.compose.ui.node.SortComparator(10));
                    }
                    filteredType.setListCatalogue(filteredItems);
                    filteredTypes.add(filteredType);

                    // A selected category with no matches is still added, but it does not by
                    // itself clear the no-result state.
                    if (filteredItems.size() > 0) {
                        isNoResultFound = false;
                    }
                }
            }
        }

        // This count uses the unfiltered lists. Example: a changed range plus two selected
        // categories that each have rewards gives 3, shown through the counted filter label.
        ArrayList<String> selectedCategories = filterModel5.getSelectedCategories();
        for (CatalogueType type : catalogueTypes) {
            if (type.getListCatalogue().size() > 0) {
                if (selectedCategories.contains(type.getTitle())) {
                    activeFilterCount++;
                }
            }
        }
        if (activeFilterCount == 0) {
            ((TextView) ((BalanceBinding) binding.subtitleLabel).balanceAmountLabel).setText(ResourceIds.getString("sh_filter"));
        } else {
            ((TextView) ((BalanceBinding) binding.subtitleLabel).balanceAmountLabel).setText(ResourceIds.getFormattedString(activeFilterCount + "", "sh_filter_with_count"));
        }
        catalogueAdapter.notifyDataSetChanged();
        // The empty label is shown only when no added category kept any reward.
        hideView((TextView) binding.titleLabel, !isNoResultFound);
    }

    public static int instanceCount = 0;
}
