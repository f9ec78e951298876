/*
 * Handles the two taps on the payment card details screen, and kind picks which one: 0 makes the
 * shown card the default, and any other value opens a dialog that confirms deleting it. Both paths
 * read state held on the PaymentCardDetailsActivity passed in: paymentItem, binding, viewModel and
 * isFromOta. Both log a Firebase event unless isFromOta is set. The default path sends an
 * UpdateCardRequest through the view model's repository and returns at once. A null binding ends
 * that path with a throw. The delete path builds its dialog from a freshly inflated layout and
 * never reads binding.
 */
package com.cynovia.crm.common.views.payment;

import app.ui.binding.ItemCardBinding;
import app.help.ActionClickListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.request.UpdateCardRequest;
import com.cynovia.crm.common.model.response.PaymentDataItem;


/**
 * There is one instance per button, and kind is fixed at construction, so every click on that
 * button takes the same branch.
 */
public final class PaymentCardClickListener implements View.OnClickListener {
    public final int kind;
    public final PaymentCardDetailsActivity activity;

    public PaymentCardClickListener(
            PaymentCardDetailsActivity paymentCardDetailsActivity,
            int i
    ) {
        this.kind = i;
        this.activity = paymentCardDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaymentHost paymentHost = PaymentCardDetailsActivity.instance;
                f.s(activity, "this$0");
                PaymentDataItem paymentDataItem = activity.paymentItem;
                // Only a card whose getDefault() passes the f.c comparison with Boolean.FALSE can
                // be made default. If paymentItem is null, or its default flag is anything else,
                // the checkbox is ticked again so it cannot be cleared, a message is shown, and no
                // request is sent.
                if (paymentDataItem == null || !f.c(paymentDataItem.getDefault(), Boolean.FALSE)) {
                    ItemCardBinding itemCardBinding = activity.binding;
                    if (itemCardBinding == null) {
                        f.J("binding");
                        throw null;
                    } else {
                        itemCardBinding.selectCheckBox.setChecked(true);
                        activity.showMessage(S4_2.p("sh_cant_deselect_card", null, 6), false);
                        return;
                    }
                }

                // Analytics are skipped when isFromOta is set, but the request is still sent
                // either way.
                if (!activity.isFromOta) {
                    FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PROFILE_MANAGE_MOP_CHANGE_DEFAULT, null, null, 6);
                }

                ItemCardBinding binding = activity.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                } else {
                    // The footer root is passed to hideView with false before the request.
                    // PaymentCardResponseObserver passes true when the answer arrives.
                    BaseActivity.hideView(binding.footerBinding.getRoot(), false);
                    OTAPaymentViewModel otaPaymentViewModel = activity.viewModel;
                    // With no view model, nothing is sent, though the hideView call above has
                    // already run.
                    if (otaPaymentViewModel != null) {
                        PaymentDataItem paymentDataItem2 = activity.paymentItem;
                        String string = null;
                        // paymentItem was non-null at the guard above, so this normally yields its
                        // method of payment ID.
                        if (paymentDataItem2 != null) {
                            string = paymentDataItem2.getMethodOfPaymentID();
                        }

                        UpdateCardRequest request = new UpdateCardRequest(null, null);
                        request.setMethodOfPaymentID(string);
                        // The default flag is sent as the string "true", not as a Boolean.
                        request.setDefault("true");

                        // The answer comes back on paymentMethodsData (updateCard, tag 10).
                        OTAPaymentRepositoryUpdateCardKt.updateCard(otaPaymentViewModel.getOtaPaymentRepository(), request);
                    }
                    return;
                }
            }
            // Any kind other than 0 lands here.
            default: {
                PaymentHost paymentHost2 = PaymentCardDetailsActivity.instance;
                f.s(activity, "this$0");
                if (!activity.isFromOta) {
                    FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PROFILE_MANAGE_MOP_DELETE_CARD, null, null, 6);
                }
                AlertDialog create = new AlertDialog.Builder(activity).create();
                View inflate = LayoutInflater.from(activity).inflate(LayoutIds.delete_card_pop_up, null, false);
                // viewId always holds the ID last looked up, and the four lookups are nested. If a
                // view is missing, control falls out to the exception below, which names that
                // view. For example, a layout without delete_desc stops after the third lookup and
                // throws naming delete_desc.
                int viewId = ViewIds.btn_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, viewId);

                if (imageView != null) {
                    viewId = ViewIds.delete;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, viewId);

                    if (materialButton != null) {
                        viewId = ViewIds.delete_desc;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);

                        if (textView != null) {
                            viewId = ViewIds.img;
                            // imageView2 is only looked up to confirm the layout contains it; it
                            // is not changed.
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, viewId);

                            if (imageView2 != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                create.setView((ConstraintLayout) inflate);
                                textView.setText(S4_2.p("sh_delete_card_confirm_text", null, 6));
                                materialButton.setText(S4_2.p("sh_delete", null, 6));
                                imageView.setContentDescription(S4_2.p("sh_talkback_dismiss", null, 6));

                                imageView.setOnClickListener(v -> create.dismiss());

                                // The progress bar is shown only once delete is tapped; closing the
                                // dialog leaves the screen idle.
                                View.OnClickListener deleteListener = new ActionClickListener(14, activity, create);
                                materialButton.setOnClickListener(v -> {
                                    activity.showProgressBar();
                                    deleteListener.onClick(v);
                                });

                                // Because the dialog is not cancelable, a back press or an outside
                                // touch does not dismiss it; in this code only the close button
                                // calls dismiss.
                                create.setCancelable(false);
                                create.show();
                                return;
                            }
                        }
                    }
                }

                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
