/*
 * Updates the add payment screen from two observed results, chosen by the action id. With id 0 it
 * takes the payment method response, keeps the methods whose deployment version applies, inserts
 * personal and business header rows, and shows the list through AddPaymentAdapter. With any other
 * id it takes the generated payment id response. For a 2C2P provider it then stores the payment
 * details in static BaseActivity fields and opens the 2C2P web view. Both paths first hide the
 * progress overlay, and a response of the wrong type goes to handleApiError.
 */
package com.cynovia.crm.common.views.payment;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiItemBinding;
import app.ui.binding.TrophyProgressBinding;

import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.model.payment.generatepaymentid.AdditionalFields;
import com.cynovia.crm.common.model.payment.generatepaymentid.Data;
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdResponse;
import com.cynovia.crm.common.model.response.PaymentDataInfo;
import com.cynovia.crm.common.model.response.PaymentMethodResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.KPSPParams;
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity;
import config.CountryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * Observes the payment method list (0) and the generated payment id (other values) of the add payment screen.
 */
public final class AddPaymentObserver implements Observer {
    public final int actionId;
    public final AddPaymentActivity activity;

    public AddPaymentObserver(AddPaymentActivity addPaymentActivity, int i) {
        this.actionId = i;
        this.activity = addPaymentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.actionId;
        String str = null;
        AddPaymentActivity addPaymentActivity = this.activity;
        switch (i) {
            case 0: {
                AddPaymentEnum addPaymentEnum = AddPaymentActivity.screenTypeOverride;
                com.bumptech.glide.f.s(addPaymentActivity, "this$0");
                MultiItemBinding multiItemBinding = addPaymentActivity.binding;
                // The binding must be set before data arrives; a null binding ends in an
                // exception.
                if (multiItemBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // The overlay is hidden before the type check, so it goes away on both the success
                // and the error path.
                BaseActivity.hideView(((TrophyProgressBinding) multiItemBinding.primaryView).frameRoot(), true);
                if (obj instanceof PaymentMethodResponse) {
                    PaymentMethodResponse paymentMethodResponse = (PaymentMethodResponse) obj;
                    List<PaymentDataInfo> data = paymentMethodResponse.getData();
                    // A null or empty method list leaves the screen with no list and no error
                    // call.
                    if (data != null && !data.isEmpty()) {
                        // obj is reused as the loop variable, so after the loop it holds the first
                        // method of type shell, or null when there is none.
                        Iterator it = paymentMethodResponse.getData().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it.next();
                            PaymentDataInfo paymentDataInfo = (PaymentDataInfo) obj;
                            if (com.bumptech.glide.f.c(paymentDataInfo != null ? paymentDataInfo.getType() : null, "shell")) {
                                break;
                            }
                        }
                        PaymentDataInfo paymentDataInfo2 = (PaymentDataInfo) obj;
                        // With no shell method, or one whose deployment version is not met, the
                        // contentView text is hidden with visibility GONE (8).
                        if (paymentDataInfo2 == null || !AppUtils.isVersionAtLeast(paymentDataInfo2.getDeployementVersion())) {
                            MultiItemBinding multiItemBinding2 = addPaymentActivity.binding;
                            if (multiItemBinding2 == null) {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                            ((TextView) multiItemBinding2.contentView).setVisibility(8);
                        }
                        // Only methods whose deployment version applies to this app are listed
                        ArrayList<PaymentDataInfo> deployedMethods = new ArrayList<>();
                        for (PaymentDataInfo deployedMethod : paymentMethodResponse.getData()) {
                            if (AppUtils.isVersionAtLeast(deployedMethod != null ? deployedMethod.getDeployementVersion() : null)) {
                                deployedMethods.add(deployedMethod);
                            }
                        }
                        // The copy lets headers be inserted without changing deployedMethods.
                        ArrayList<PaymentDataInfo> paymentList = new ArrayList<>(deployedMethods);
                        // The personal and business header rows are built once here and placed by
                        // position below.
                        PaymentDataInfo paymentDataInfo3 = new PaymentDataInfo(null, "sh_personal", "personal", "header_item", null, null, null);
                        PaymentDataInfo paymentDataInfo4 = new PaymentDataInfo(null, "sh_business", "business", "header_item", null, null, null);
                        // The personal header goes on top when there is a card
                        int i2 = 0;
                        // The loop stops at the first card. If a card exists, the personal header
                        // goes to index 0; with no card, no header is added.
                        for (PaymentDataInfo paymentDataInfo5 : paymentList) {
                            if (!com.bumptech.glide.f.c(paymentDataInfo5 != null ? paymentDataInfo5.getType() : null, "card")) {
                                i2++;
                                continue;
                            }
                            if (i2 != -1) {
                                paymentList.add(0, paymentDataInfo3);
                            }
                            break;
                        }
                        // The business header goes before the first shell method
                        Iterator it3 = paymentList.iterator();
                        int i3 = 0;
                        while (true) {
                            if (it3.hasNext()) {
                                PaymentDataInfo paymentDataInfo6 = (PaymentDataInfo) it3.next();
                                if (com.bumptech.glide.f.c(paymentDataInfo6 != null ? paymentDataInfo6.getType() : null, "shell")) {
                                    break;
                                } else {
                                    i3++;
                                }
                            } else {
                                i3 = -1;
                                break;
                            }
                        }
                        // The business header is added only when the personal one is present. With
                        // [shell B] alone, no header appears. With [card A] alone, the personal
                        // header is removed again because no shell follows, leaving [A].
                        if (i3 != -1) {
                            if (paymentList.contains(paymentDataInfo3)) {
                                paymentList.add(i3, paymentDataInfo4);
                            }
                        } else {
                            paymentList.remove(paymentDataInfo3);
                        }
                        MultiItemBinding multiItemBinding3 = addPaymentActivity.binding;
                        if (multiItemBinding3 == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        ((RecyclerView) multiItemBinding3.secondaryView).setLayoutManager(new LinearLayoutManager(addPaymentActivity));
                        MultiItemBinding multiItemBinding4 = addPaymentActivity.binding;
                        if (multiItemBinding4 == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = (RecyclerView) multiItemBinding4.secondaryView;
                        // screenType must be set on the activity before the list arrives;
                        // otherwise this branch ends in an exception instead of showing the list.
                        AddPaymentEnum addPaymentEnum2 = addPaymentActivity.screenType;
                        if (addPaymentEnum2 != null) {
                            recyclerView.setAdapter(new AddPaymentAdapter(paymentList, addPaymentEnum2, new AddPaymentHost(addPaymentActivity)));
                            return;
                        } else {
                            com.bumptech.glide.f.J("screenType");
                            throw null;
                        }
                    }
                } else {
                    // Any value that is not a PaymentMethodResponse, including null, is treated as
                    // an API error.
                    addPaymentActivity.handleApiError(null, false);
                }
                return;
            }
            default: {
                AddPaymentEnum addPaymentEnum3 = AddPaymentActivity.screenTypeOverride;
                com.bumptech.glide.f.s(addPaymentActivity, "this$0");
                MultiItemBinding multiItemBinding5 = addPaymentActivity.binding;
                if (multiItemBinding5 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                BaseActivity.hideView(((TrophyProgressBinding) multiItemBinding5.primaryView).frameRoot(), true);
                if (obj instanceof GeneratePaymentIdResponse) {
                    GeneratePaymentIdResponse generatePaymentIdResponse = (GeneratePaymentIdResponse) obj;
                    Data data = generatePaymentIdResponse.getData();
                    String pspIdentifier;
                    List countryDataList;
                    DataItem dataItem;
                    Abconfig abconfig;
                    ConfigData configData;
                    KPSPParams kPSPParams;
                    // The provider settings come from the first entry of the country data list.
                    // Any null step in this chain, or a missing PSP identifier, leaves kPSPParams
                    // null.
                    if (data != null && (pspIdentifier = data.getPspIdentifier()) != null
                            && (countryDataList = CountryUtils.getCountryDataList()) != null
                            && (dataItem = (DataItem) countryDataList.get(0)) != null
                            && (abconfig = dataItem.getAbconfig()) != null
                            && (configData = abconfig.getData()) != null) {
                        kPSPParams = configData.getkPSPParams(pspIdentifier);
                    } else {
                        kPSPParams = null;
                    }
                    // The identifier is compared ignoring case, so 2c2p also matches. For any
                    // other or missing provider, the response is dropped without an error call.
                    if (kotlin.text.StringsKt.equals(kPSPParams != null ? kPSPParams.getkPSPIdentifier() : null, "2C2P", true)) {
                        if (com.bumptech.glide.f.c(generatePaymentIdResponse.getSuccess(), Boolean.TRUE)) {
                            Data data2 = generatePaymentIdResponse.getData();
                            AdditionalFields additionalFields = data2 != null ? data2.getAdditionalFields() : null;
                            String webPaymentUrl = additionalFields != null ? additionalFields.getWebPaymentUrl() : null;
                            // A success flag without a web payment URL falls through to
                            // handleApiError, as does a false or missing success flag.
                            if (!TextUtils.isEmpty(webPaymentUrl)) {
                                Data data3 = generatePaymentIdResponse.getData();
                                // Each value goes through String.valueOf, so a missing payment id
                                // or payment token is stored as the text "null" rather than as a
                                // null reference.
                                BaseActivity.userEmail = String.valueOf(data3 != null ? data3.getPaymentId() : null);
                                Data data4 = generatePaymentIdResponse.getData();
                                AdditionalFields additionalFields2 = data4 != null ? data4.getAdditionalFields() : null;
                                BaseActivity.userPhone = String.valueOf(additionalFields2 != null ? additionalFields2.getWebPaymentUrl() : null);
                                Data data5 = generatePaymentIdResponse.getData();
                                if (data5 != null) {
                                    AdditionalFields additionalFields3 = data5.getAdditionalFields();
                                    if (additionalFields3 != null) {
                                        str = additionalFields3.getPaymentToken();
                                    }
                                }
                                BaseActivity.userRegion = String.valueOf(str);
                                // The web view starts only after all three static fields are
                                // filled.
                                HFiveWebViewActivity.Companion.start(addPaymentActivity, HFiveEnum.SG_2C2P);
                                return;
                            }
                        }
                        addPaymentActivity.handleApiError(null, false);
                    }
                } else {
                    addPaymentActivity.handleApiError(null, false);
                }
                return;
            }
        }
    }
}
