/*
 * Reacts to results from the card update and delete calls for the details screen, and kind picks
 * which: 0 expects an UpdateCardResponse and any other value a DeleteCardResponse. Each change
 * first passes the footer root to hideView with true, while PaymentCardClickListener passes false
 * when it sends the request. On success, the host in PaymentCardDetailsActivity.instance reloads
 * its payment methods and the details screen finishes. Any other value, including null or a wrong
 * type, goes to handleApiError. A successful delete of a B2B_CARD also clears stored banner data
 * and sends a customer update.
 */
package com.cynovia.crm.common.views.payment;

import androidx.lifecycle.Observer;

import app.ui.binding.ItemCardBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.CustomFields;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.commonModel.Root;
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.DeleteCardResponse;
import com.cynovia.crm.common.model.response.PaymentDataItem;
import com.cynovia.crm.common.model.response.PaymentResponse;
import com.cynovia.crm.common.model.response.Status;
import com.cynovia.crm.common.model.response.UpdateCardResponse;
import com.cynovia.crm.common.view_models.BaseViewModel;

import java.util.ArrayList;

/**
 * kind is fixed at construction and picks the expected response type on every change.
 */
public final class PaymentCardResponseObserver implements Observer {
    public final int kind;
    public final PaymentCardDetailsActivity activity;

    public PaymentCardResponseObserver(
            PaymentCardDetailsActivity cardDetailsActivity,
            int i
    ) {
        this.kind = i;
        this.activity = cardDetailsActivity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                PaymentHost paymentHost = PaymentCardDetailsActivity.instance;
                f.s(activity, "this$0");
                ItemCardBinding itemCardBinding = activity.binding;
                if (itemCardBinding == null) {
                    f.J("binding");
                    throw null;
                } else {
                    // hideView runs before the type check, so it also runs for failed or
                    // unexpected values.
                    BaseActivity.hideView(itemCardBinding.footerBinding.getRoot(), true);
                    if (o instanceof UpdateCardResponse) {
                        UpdateCardResponse response = (UpdateCardResponse) o;
                        PaymentResponse paymentResponse = response.getResponse();
                        if (paymentResponse != null) {
                            Status status = paymentResponse.getStatus();
                            if (status != null) {
                                Integer code = status.getCode();
                                // Success needs the response, status and code all present, with
                                // code 200. For example, a code of 500 or a missing status falls
                                // through to handleApiError.
                                if (code != null && code.intValue() == 200) {
                                    PaymentHost paymentHost2 = PaymentCardDetailsActivity.instance;
                                    // The host must be a ManagePaymentActivity, or the cast
                                    // throws. If no host is set, the method returns without
                                    // finishing and without reporting an error.
                                    if (paymentHost2 != null) {
                                        ManagePaymentActivity managePaymentActivity = (ManagePaymentActivity) paymentHost2;
                                        managePaymentActivity.loadPaymentMethods();
                                        activity.finish();
                                    }
                                    return;
                                }
                            }
                        }

                        activity.handleApiError(null, false);
                        return;
                    } else {
                        activity.handleApiError(null, false);
                    }
                    return;
                }

            }
            default: {
                PaymentHost paymentHost = PaymentCardDetailsActivity.instance;
                f.s(activity, "this$0");
                ItemCardBinding binding = activity.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                } else {
                    BaseActivity.hideView(binding.footerBinding.getRoot(), true);
                    if (o instanceof DeleteCardResponse) {
                        DeleteCardResponse deleteCardResponse = (DeleteCardResponse) o;
                        // A delete counts as done only when warnings is a non-null empty list; a
                        // null list or any warning goes to handleApiError.
                        if (deleteCardResponse.getWarnings() != null && deleteCardResponse.getWarnings().isEmpty()) {
                            PaymentDataItem paymentDataItem = activity.paymentItem;
                            // mopType is compared with the B2B_CARD literal, and a null
                            // paymentItem contributes null to that comparison.
                            if (f.c(paymentDataItem != null ? paymentDataItem.getMopType() : null, "B2B_CARD")) {
                                AppPreferences.getInstance();
                                // Passes the preferences, the b2bHomeBannerData key and null to
                                // V2_2.o.
                                V2_2.o(AppPreferences.preferences, "b2bHomeBannerData", null);
                                // Without a view model the customer update is skipped, but the
                                // refresh and finish below still run.
                                BaseViewModel baseViewModel = activity.viewModel;
                                if (baseViewModel != null) {
                                    AppPreferences.getInstance();
                                    // getString returns null for a key that is not stored, so
                                    // mobile and external ID may both be null.
                                    String string = AppPreferences.preferences.getString("mobileNumber", null);
                                    AppPreferences.getInstance();
                                    String string2 = AppPreferences.preferences.getString("userExternalId", null);
                                    Customer customer = new Customer();
                                    customer.setMobile(string);
                                    customer.setExternalId(string2);
                                    CustomFields customFields = new CustomFields();
                                    ArrayList<Field> fields = new ArrayList<Field>();
                                    // The update carries a single custom field, b2b_card_viewed,
                                    // with a null value.
                                    Field field = new Field();
                                    field.setName("b2b_card_viewed");
                                    field.setValue(null);
                                    fields.add(field);
                                    customFields.setField(fields);
                                    customer.setCustomFields(customFields);
                                    ArrayList<Customer> customer1 = new ArrayList<Customer>();
                                    customer1.add(customer);
                                    // The nesting is a Customer list inside Root inside
                                    // RootCustomer, which is the shape handed to updateCustomer2.
                                    Root root = new Root();
                                    root.setCustomer(customer1);
                                    RootCustomer rootCustomer = new RootCustomer();
                                    rootCustomer.setRoot(root);
                                    baseViewModel.updateCustomer2(rootCustomer);
                                }
                            }

                            // Unlike the update path, finish runs here even when no host is set.
                            PaymentHost paymentHost2 = PaymentCardDetailsActivity.instance;
                            if (paymentHost2 != null) {
                                ManagePaymentActivity managePaymentActivity = (ManagePaymentActivity) paymentHost2;
                                managePaymentActivity.loadPaymentMethods();
                            }

                            activity.finish();
                            return;
                        }

                        activity.handleApiError(null, false);
                    } else {
                        activity.handleApiError(null, false);
                    }

                    return;
                }
            }

        }
    }
}
