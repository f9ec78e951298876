/*
 * Handles the catalogue screen's three API responses, selected by the type code: 0 for the points
 * balance, 1 for the catalogue types, and any other value for the gift catalogue. Type 1 starts
 * the chain. Once types arrive it fills activity.catalogueTypes, creates new secondary live data,
 * starts the gift catalogue load and registers a type 2 observer on it, so the types are in place
 * before the gift request begins. The gift handler files started, unexpired rewards under their
 * matching types, records the point range and category titles in filterModel5, and applies the
 * filters. Failures clear the secondary data and either hide the title label or pass the response
 * to handleApiError.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.widget.TextView;

import androidx.compose.ui.node.SortComparator;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ui.binding.BalanceBinding;
import app.ui.binding.MultiLayoutBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.response.BLPointsResponse;
import com.cynovia.crm.common.model.response.CatalogueType;
import com.cynovia.crm.common.model.response.CatalogueTypes;
import com.cynovia.crm.common.model.response.gift_catalogue.GiftCatalogueModel;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.common.view_models.CatalogueResponseRouter;
import com.cynovia.crm.common.view_models.CatalogueViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.push.BitmapPoolImpl;

public final class CatalogueResponseObserver implements Observer {

    public final CatalogueActivity activity;
    public final int type;

    public CatalogueResponseObserver(CatalogueActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        ApiResponse apiResponse = (ApiResponse) t;
        switch (type) {
            case 0:
                if (apiResponse.getResponseBody() instanceof BLPointsResponse) {
                    BLPointsResponse response = (BLPointsResponse) apiResponse.getResponseBody();
                    if (response != null) {
                        // getSuccess yields a Boolean, so it is checked for null before unboxing,
                        // and a null flag counts as failure.
                        if (response.getSuccess() != null && response.getSuccess()) {
                            if (response.getAvailablePoints() != null) {
                                Integer points = response.getAvailablePoints();
                                // The balance is stored in the static
                                // CatalogueActivity.instanceCount, which every instance shares,
                                // before it is shown in the title text.
                                CatalogueActivity.instanceCount = points;
                                ((MultiLayoutBinding) activity.binding.container).titleText.
                                        setText(S4_2.p("sh_pts_android", points, 4));
                            }
                        }
                    }
                }
                break;
            case 1:
                if (apiResponse.getResponseBody() instanceof CatalogueTypes) {
                    CatalogueTypes response = (CatalogueTypes) apiResponse.getResponseBody();
                    // An empty or missing list takes the else branch, which drops the secondary
                    // data and hides the title label instead of loading gifts.
                    if (response.getData() != null && response.getData().size() > 0) {
                        ArrayList<CatalogueType> catalogueTypes = activity.catalogueTypes;
                        // Clearing first keeps a repeated types response from appending
                        // duplicates.
                        catalogueTypes.clear();
                        List<CatalogueType> types = response.getData();
                        // Collections.sort orders the list in place by CatalogueType's own
                        // compareTo.
                        Collections.sort(types);
                        catalogueTypes.addAll(types);
                        activity.hideProgressBar();
                        CatalogueViewModel viewModel = activity.viewModel;
                        // New live data is created for each types response, and the type 2
                        // observer below is attached to whatever getSecondaryData returns after
                        // the load call.
                        viewModel.setSecondaryData(new MutableLiveData<>());
                        BitmapPoolImpl.loadGiftCatalogue(new CatalogueResponseRouter(viewModel, 2), "");
                        viewModel.getSecondaryData().observe(activity, new CatalogueResponseObserver(activity, 2));
                    } else {
                        activity.viewModel.setSecondaryData(null);
                        BaseActivity.hideView((TextView) activity.binding.titleLabel, false);
                    }
                } else {
                    activity.viewModel.setSecondaryData(null);
                    activity.handleApiError(apiResponse, false);
                }
                break;
            default:
                if (apiResponse.getResponseBody() instanceof GiftCatalogueModel) {
                    GiftCatalogueModel response = (GiftCatalogueModel) apiResponse.getResponseBody();
                    if (response != null && response.getStatus() != null && Boolean.parseBoolean(response.getStatus().getSuccess())) {
                        if (response.getRewardList() != null) {
                            activity.hideProgressBar();
                            List<RewardList> rewardLists = response.getRewardList();
                            List<RewardList> rewardData = new ArrayList<>();
                            for (RewardList reward : rewardLists) {
                                // Only rewards that have started and have not expired are kept.
                                if ((reward.getStarted()) && (!reward.getExpired())) {
                                    rewardData.add(reward);
                                }
                            }
                            // Rewards are sorted before grouping, so each type's list receives its
                            // rewards in the comparator's order.
                            Collections.sort(rewardData, new SortComparator(11));
                            ArrayList<CatalogueType> catalogueTypes = activity.catalogueTypes;
                            for (RewardList rewardList : rewardData) {
                                for (CatalogueType catalogueType : catalogueTypes) {
                                    // The match ignores case. A reward whose label matches several
                                    // types is added to each of them, and one with a null label or
                                    // no matching type is left out.
                                    if (rewardList.fetchLabel() != null &&
                                            catalogueType.fetchType() != null &&
                                            rewardList.fetchLabel().equalsIgnoreCase(catalogueType.fetchType().toLowerCase())) {
                                        catalogueType.getListCatalogue().add(rewardList);
                                    }
                                }
                            }
                            // Each type is appended to filteredTypes, and the adapter row at the
                            // same index is notified.
                            for (int i = 0; i < catalogueTypes.size(); i++) {
                                activity.filteredTypes.add(catalogueTypes.get(i));
                                activity.catalogueAdapter.notifyItemChanged(i);
                            }
                            BaseActivity.hideView(((BalanceBinding) activity.binding.subtitleLabel).getConstraintRoot(), false);
                            // Collect the category titles and the lowest and highest reward points
                            ArrayList<String> catalogueList = new ArrayList<>();
                            int minPoints = 0;
                            int maxPoints = 0;
                            for (CatalogueType catalogueType : catalogueTypes) {
                                catalogueList.add(catalogueType.getTitle());
                                for (RewardList reward : catalogueType.getListCatalogue()) {
                                    // minPoints starts at 0 and also serves as an "unset" marker.
                                    // With points 300, 100, 500, the minimum goes 300 then 100 and
                                    // the maximum goes 300 then 500. With 0 then 200, the 0 is
                                    // replaced and the minimum ends at 200. With 200 then 0, it
                                    // ends at 0. If there are no rewards, both values stay 0.
                                    if (minPoints == 0) {
                                        minPoints = reward.getIntouchPoints();
                                    }
                                    if (maxPoints < reward.getIntouchPoints()) {
                                        maxPoints = reward.getIntouchPoints();
                                    }
                                    if (minPoints > reward.getIntouchPoints()) {
                                        minPoints = reward.getIntouchPoints();
                                    }
                                }
                            }
                            // The filter defaults span every reward's points and every category
                            // title before applyFilters runs.
                            activity.filterModel5.setMinPoints(minPoints);
                            activity.filterModel5.setMaxPoints(maxPoints);
                            activity.filterModel5.getSelectedCategories().clear();
                            activity.filterModel5.setSelectedCategories(catalogueList);
                            activity.applyFilters();
                            // Hop to a background scheduler and back to the main thread before notifying the activity
                            Boolean value = Boolean.TRUE;
                            // The emitted TRUE is ignored. On success, CatalogueSingleObserver
                            // type 0 calls hideProgressBar, and its onError does nothing.
                            Single.just(value)
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CatalogueSingleObserver(activity, 0));
                        }
                    } else {
                        // Reached when the status is missing or its success string does not parse
                        // as true. parseBoolean treats anything other than a case-insensitive
                        // "true" as false.
                        activity.viewModel.setSecondaryData(null);
                        BaseActivity.hideView((TextView) activity.binding.titleLabel, false);
                    }
                } else {
                    activity.viewModel.setSecondaryData(null);
                    activity.handleApiError(apiResponse, false);
                }
                break;
        }
    }

}
