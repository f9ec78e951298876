/*
 * Handles taps on the offers screen: one listener class serves several views, and the type fixed
 * at construction picks the action when onClick runs. Types 0 to 4 open the filter screen, post a
 * delayed task, or open a full list built from the fragment's offersInProgress, myShellOffers or
 * partnerOffers. Any other value checks remote configuration before opening member benefits. Each
 * branch reads the fragment's state at tap time, so the lists passed on are whatever the fragment
 * holds at that moment.
 */
package com.cynovia.crm.common.views.activities.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.MemberBenifitsActivity;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;

import java.util.ArrayList;
import java.util.List;

public final class OffersClickListener implements View.OnClickListener {
    /**
     * Action selector; every value outside 0 to 4 reaches the default branch.
     */
    public final int type;
    public final OffersFragment fragment;

    public OffersClickListener(OffersFragment offersFragment, int i) {
        this.type = i;
        this.fragment = offersFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        OffersFragment offersFragment = this.fragment;
        switch (i) {
            case 0: {
                int marker = OffersFragment.FLAGS;
                f.s(offersFragment, "this$0");
                Intent intent = new Intent(offersFragment.requireContext(), NewOffersFilterActivity.class);
                // Started through the fragment's filterLauncher rather than startActivity, so that
                // launcher decides how the filter screen's result is handled.
                offersFragment.filterLauncher.launch(intent);
                return;
            }
            case 1: {
                int marker = OffersFragment.FLAGS;
                f.s(offersFragment, "this$0");
                Handler handler = new Handler(Looper.getMainLooper());
                // The posted task is built from the fragment and runs on the main thread after
                // 2000 ms. pendingItem is cleared right away, before that task runs.
                handler.postDelayed(new androidx.camera.camera2.interop.c_2(offersFragment, 27), 2000L);
                offersFragment.pendingItem = null;
                return;
            }
            case 2: {
                int marker = OffersFragment.FLAGS;
                f.s(offersFragment, "this$0");
                int reqCode = SeeAllOffersActivity.REQUEST_CODE;
                Context context = offersFragment.requireContext();
                f.r(context, "requireContext(...)");
                // The list is passed by reference as the fragment holds it at tap time, and the
                // title is the value S4_2.p returns for the given key.
                CommonNavigation.openOffers(context, S4_2.p("sh_offers_in_progress", null, 6), offersFragment.offersInProgress);
                return;
            }
            case 3: {
                int marker = OffersFragment.FLAGS;
                f.s(offersFragment, "this$0");
                int reqCode = SeeAllOffersActivity.REQUEST_CODE;
                Context context = offersFragment.requireContext();
                f.r(context, "requireContext(...)");
                CommonNavigation.openOffers(context, S4_2.p("sh_my_shell_offer", null, 6), offersFragment.myShellOffers);
                return;
            }
            case 4: {
                int marker = OffersFragment.FLAGS;
                f.s(offersFragment, "this$0");
                int reqCode = SeeAllOffersActivity.REQUEST_CODE;
                Context context = offersFragment.requireContext();
                f.r(context, "requireContext(...)");
                String title = S4_2.p("sh_partner_offers", null, 6);
                // Partner offers do not go through CommonNavigation. This branch builds the intent
                // itself and puts the title and the list under the extra keys "title" and
                // "partnerOffers".
                ArrayList partnerOffers = offersFragment.partnerOffers;
                f.s(partnerOffers, "partnerOffers");
                Intent intent = new Intent(context, SeeAllOffersActivity.class);
                intent.putExtra("title", title);
                intent.putParcelableArrayListExtra("partnerOffers", partnerOffers);
                context.startActivity(intent);
                return;
            }
            default: {
                int marker = OffersFragment.FLAGS;
                f.s(offersFragment, "this$0");
                // Member benefits open only when every link of the config chain is present and the
                // first DataItem's ConfigData returns true from fetchKViewMemberBenefits. A null
                // anywhere along the chain ends the tap without any action.
                AbConfigResponse abConfig = AppPreferences.getInstance().getAbConfig();
                if (abConfig != null) {
                    List<DataItem> data = abConfig.getData();
                    if (data != null) {
                        DataItem dataItem = data.get(0);
                        if (dataItem != null) {
                            Abconfig abconfig = dataItem.getAbconfig();
                            if (abconfig != null) {
                                ConfigData configData = abconfig.getData();
                                if (configData != null && configData.fetchKViewMemberBenefits()) {
                                    // getActivity() is null while the fragment is not attached to
                                    // an activity, and then nothing is started.
                                    Activity activity = offersFragment.getActivity();
                                    if (activity != null) {
                                        activity.startActivity(new Intent(activity, MemberBenifitsActivity.class));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
