package com.cynovia.crm.common.views.activities.catalogue;

import navigation.ScreenNavigator;

import res.Ids;
import res.Layouts;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.StringResolver;
import com.cynovia.crm.common.helper.ConfigManager;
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
        // A grand total of zero or less counts as an empty cart; the info screen opens, but the
        // views below are still updated.
        if (cartModel.getGrandTotal() <= 0)
            ScreenNavigator.showInfoScreen(this, (userProfile.getCountryname().toLowerCase()), InfoScreens.EMPTY_CART);

        // The points placeholder is formatted with the device's default locale.
        availablePointsView.setText(String.format(Locale.getDefault(), StringResolver.getString("sh_cart_redeemable_points"), cartModel.getRemainingPoints()));
        grandTotalView.setText(StringResolver.formatString(String.valueOf(cartModel.getGrandTotal()), "sh_s_points"));
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return Layouts.indonesia_activity_catalogue_cart;
    }

    @Override
    public final void init() {
        catalogueViewModel = new ViewModelProvider(this).get(CatalogueViewModel.class);
        cartModel = CatalogueCartModel.Companion.getInstance();

        // Only the first config entry is read, and an empty list makes get(0) throw. The flag is
        // static, so the latest init sets it for every instance.
        redeemAuthEnabled = ((DataItem) ConfigManager.getInstance().getConfig().getData().get(0)).getAbconfig().getData().fetchcatalogueredeemauth();


        availablePointsView = findViewById(Ids.lblAvailablePointsCCI);
        totalView = findViewById(Ids.total);
        grandTotalView = findViewById(Ids.lblGrandTotalCCI);
        cartRecyclerView = findViewById(Ids.listCatalogueCart);
        redeemButton = findViewById(Ids.btnRedeemCCI);

        totalView.setText(StringResolver.getString("sh_grand_total"));
        redeemButton.setText(StringResolver.getString("sh_redeem_now"));

        cartAdapter = new CartItemAdapter(cartModel.getSelectedItems(), this);
        cartRecyclerView.setAdapter(cartAdapter);

        showBackButton(false);
        setHeaderTitle(StringResolver.getString("sh_cart_header"));

        // Must follow the view lookups and adapter setup, since it writes to those fields and
        // refreshes the adapter.
        updateCartTotals();

        // Reads the static flag at click time, not the value from this init.
        redeemButton.setOnClickListener(v -> {
            ScreenNavigator.startRedeemFlow(CatalogueCartActivity.this, redeemAuthEnabled);
        });
    }
}
