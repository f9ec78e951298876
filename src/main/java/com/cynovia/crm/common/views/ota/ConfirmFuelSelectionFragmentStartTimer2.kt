/*
 * Shows a non-cancelable session-expired dialog when the timer LiveData emits true, unless one is
 * already showing or loading is not known to be finished. It dismisses any open confirm dialog,
 * inflates the dialog layout and binds its five child views by hand, then sets their texts from
 * string keys. It also observes sessionExpiredData into the new binding and wires both buttons to
 * ConfirmFuelSelectionClickListener. If any child view is absent, it throws a NullPointerException
 * naming the first missing view.
 */
package com.cynovia.crm.common.views.ota

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.views.activities.register.ScreenResponseObserver
import app.ui.binding.MultiItemBinding

internal class ConfirmFuelSelectionFragmentStartTimer2(private val fragment: ConfirmFuelSelectionFragment) :
    Function1<Boolean?, Unit> {

    override fun invoke(it: Boolean?) {
        if (it == true) {
            // Skip if the session dialog is already visible or loading is not known to be finished
            if (fragment.sessionDialog?.isShowing == true || fragment.otaPaymentViewModel.isLoadingData.value != false) {
                return
            }

            // Dismiss the other dialog if it's showing
            if (fragment.confirmDialog?.isShowing == true) {
                // The confirm dialog is dismissed first, so the two dialogs never stack.
                fragment.confirmDialog?.dismiss()
            }

            // Setup and show session expired dialog
            fragment.sessionDialog = android.app.AlertDialog.Builder(
                fragment.context, app.resources.StyleIds.CustomAlertDialog
            ).create()

            // The layout is inflated with no parent, and its root is attached later through
            // setView.
            val view = LayoutInflater.from(fragment.context)
                .inflate(LayoutIds.payment_session_expired_dialog, null, false)

            // Bind the dialog's child views; the id of the first missing one is reported
            var missingId = ViewIds.btnClose
            val btnClose = ViewBindings.findChildViewById<Button>(view, missingId)
            if (btnClose != null) {
                missingId = ViewIds.btnConfirmPayment
                val btnConfirmPayment = ViewBindings.findChildViewById<Button>(view, missingId)
                if (btnConfirmPayment != null) {
                    missingId = ViewIds.imgSessionAlert
                    val imgSessionAlert = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (imgSessionAlert != null) {
                        missingId = ViewIds.tvHeader
                        val tvHeader = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvHeader != null) {
                            missingId = ViewIds.tvSubtitle
                            val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvSubtitle != null) {
                                // The root is cast to ConstraintLayout, so the layout's root must
                                // be that type.
                                val dialogBinding = MultiItemBinding(
                                    view as ConstraintLayout,
                                    btnClose,
                                    btnConfirmPayment,
                                    imgSessionAlert,
                                    tvHeader,
                                    tvSubtitle,
                                    19
                                )

                                // Texts are set from string keys through S4_2.p instead of from
                                // the layout.
                                tvHeader.text =
                                    S4_2.p("sh_ota_session_expire_message")

                                btnConfirmPayment.text =
                                    S4_2.p("sh_confirm_payemnt_alert")

                                btnClose.text =
                                    S4_2.p("sh_go_home")

                                // The observer is tied to viewLifecycleOwner, so it stops when the
                                // fragment view is destroyed. Each run that reaches this line adds
                                // another observer.
                                fragment.otaPaymentViewModel.sessionExpiredData.observe(
                                    fragment.viewLifecycleOwner,
                                    ScreenResponseObserver(dialogBinding, 3)
                                )

                                fragment.sessionDialog?.apply {
                                    setView(dialogBinding.root)
                                    // setCancelable(false) blocks back-press and outside-touch
                                    // dismissal, so only the two buttons can close the dialog.
                                    setCancelable(false)
                                    // The two buttons get the same listener class with different
                                    // int arguments, 5 and 6.
                                    btnConfirmPayment.setOnClickListener(ConfirmFuelSelectionClickListener(fragment, 5))
                                    btnClose.setOnClickListener(ConfirmFuelSelectionClickListener(fragment, 6))
                                    show()
                                }
                                // Returning here is the only way to avoid the exception below.
                                return
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
