/*
 * Shows the catalogue cart. init binds the views to the shared cart model, hands its selected
 * items to a list adapter, and fills the fixed labels. updateCartTotals then shows the remaining
 * points and grand total and redraws the list. A grand total of zero or less opens the empty-cart
 * info screen. The redeem button sends the first selected item and the grand total to the redeem
 * flow.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.CatalogueCartModel;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.view_models.CatalogueViewModel;
import cart.CartItemAdapter;
import cart.CartItemListener;

import java.util.Locale;

/**
 * Custom UI and needed methods for activity to show list of products in the cart.
 */
public class CatalogueCartActivity extends BaseActivity implements CartItemListener {
    /**
     * Static, so the value read in init is shared by every instance and can be read without one.
     */
    public static boolean redeemAuthEnabled;
    public CatalogueViewModel catalogueViewModel;
    public CatalogueCartModel cartModel;
    public TextView availablePointsView, totalView, grandTotalView;
    public RecyclerView cartRecyclerView;
    public MaterialButton redeemButton;

    public CartItemAdapter cartAdapter;

    /**
     * Method for updating the cart points and total
     */
    public final void updateCartTotals() {
        hideLoader();
        // Execution continues after the info screen opens, so the labels and list below are still
        // updated.
        if (cartModel.getGrandTotal() <= 0)
            CountryNavigation.openInfo(this, (getCountryInformation().getCountryname().toLowerCase()), InfoScreens.EMPTY_CART);

        availablePointsView.setText(String.format(Locale.getDefault(), S4_2.p("sh_cart_redeemable_points"), cartModel.getRemainingPoints()));
        grandTotalView.setText(S4_2.p("sh_s_points", String.valueOf(cartModel.getGrandTotal())));
        // The adapter reads the model's list directly, so a full redraw shows any items added or
        // removed there.
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.indonesia_activity_catalogue_cart;
    }

    @Override
    public final void init() {
        catalogueViewModel = new ViewModelProvider(this).get(CatalogueViewModel.class);
        // A single shared cart instance, so items selected on other screens show up here with
        // matching totals.
        cartModel = CatalogueCartModel.Companion.getInstance();

        // Takes the redeem-auth flag from the first entry of the stored AB config, cast to
        // DataItem.
        redeemAuthEnabled = ((DataItem) AppPreferences.getInstance().getAbConfig().getData().get(0)).getAbconfig().getData().fetchcatalogueredeemauth();


        availablePointsView = findViewById(ViewIds.lblAvailablePointsCCI);
        totalView = findViewById(ViewIds.total);
        grandTotalView = findViewById(ViewIds.lblGrandTotalCCI);
        cartRecyclerView = findViewById(ViewIds.listCatalogueCart);
        redeemButton = findViewById(ViewIds.btnRedeemCCI);

        totalView.setText(S4_2.p("sh_grand_total"));
        redeemButton.setText(S4_2.p("sh_redeem_now"));

        // Passing this activity as the listener sends the adapter's item callbacks back to this
        // class.
        cartAdapter = new CartItemAdapter(cartModel.getSelectedItems(), this);
        cartRecyclerView.setAdapter(cartAdapter);

        showBackButton(false);
        setTitleText(S4_2.p("sh_cart_header"));

        // Must run after the views and adapter are assigned above, because updateCartTotals uses
        // each of them.
        updateCartTotals();

        // The redeem screen reads the same redeem-auth flag from the config when it starts. The
        // cart holds one reward at a time.
        redeemButton.setOnClickListener(v -> {
            RedeemAndProfileNavigation.openRedeem(CatalogueCartActivity.this, cartModel.getSelectedItems().get(0), cartModel.getGrandTotal(), false);
        });
    }
}
