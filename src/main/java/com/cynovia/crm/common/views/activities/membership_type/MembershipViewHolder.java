/*
 * Holds the binding for one membership row and handles a row click. A null or non-direct scheme
 * goes to the partner-code screen. A direct scheme links the customer to the scheme and records
 * onboarding as completed with the current date, both through the activity's view model, with the
 * results observed by handler objects.
 */
package com.cynovia.crm.common.views.activities.membership_type;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.membershiptype.MembershipTypeItem;
import com.cynovia.crm.common.view_models.BaseViewModel;

import app.ui.binding.FieldItemBinding;

import java.util.Date;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MembershipViewHolder extends RecyclerView.ViewHolder {
    public final FieldItemBinding binding;

    public MembershipViewHolder(FieldItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static void handleItemClick(MembershipSelectionListener membershipSelectionListener, MembershipTypeItem membershipType) {
        f.s(membershipSelectionListener, "$listener");
        // The listener must be a SelectMembershipActivity; any other implementation fails here
        // with a ClassCastException.
        SelectMembershipActivity selectMembershipActivity = (SelectMembershipActivity) membershipSelectionListener;
        // A null item, or one where f.c of isDirectScheme and Boolean.TRUE is false, takes the
        // partner-code route and returns without sending any request.
        if (membershipType == null || !f.c(membershipType.isDirectScheme(), Boolean.TRUE)) {

            CommonNavigation.openPartnerCode(selectMembershipActivity, PartnerEnum.ON_BOARD_PARTNER, true);
            return;
        }
        String schemeName = membershipType.getSchemeName();
        MembershipTypeViewModel viewModel = selectMembershipActivity.getViewModel();
        BaseViewModel value = viewModel;
        if (value != null) {
            value.linkCustomer(schemeName).observe(selectMembershipActivity, new FunctionObserver(new LinkCustomerResponseHandler(), 28));

        }
        // This runs right after the link request is issued, before any response arrives, and it
        // also runs when the view model is null.
        selectMembershipActivity.hideProgressBar();

        Pair[] properties = new Pair[]{
                new Pair("onboarding", "completed")
        };
        LinkedHashMap customFields = MapsKt.linkedMapOf(properties);

        Date date = new Date();
        String formattedDate = CommonUtils.isoDateFormat.format(date);

        // The update is sent without waiting for the link result, and the onboarding date is the
        // current time formatted with isoDateFormat.
        RootCustomer updated=  AppUtils.buildCustomerRequest(customFields,MapsKt.linkedMapOf(new Pair("onboarding_date", formattedDate)),true,null, 8);
        BaseViewModel value2 = viewModel;
        if (value2 != null) {
            value2.updateCustomer2(updated).observe(selectMembershipActivity, new FunctionObserver(new UpdateCustomerResponseHandler(selectMembershipActivity), 28));
         }

    }
}
