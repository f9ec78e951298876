/*
 * Dispatches a click to one of four actions chosen by caseIndex: the continue step on
 * PaymentProfileSuccessActivity, opening a profile field editor, the home screen B2B banner, or,
 * for any other index, the payment dialog's provider step. Each branch casts firstArg, secondArg
 * and thirdArg to the types it needs, so the creator must pass them in that branch's order and
 * types or the click throws ClassCastException. Branch 0 reads static flags on
 * PaymentProfileSuccessActivity, and the last branch reads resumeHandled on AddPaymentActivity, at
 * click time and not at construction.
 */
package com.cynovia.crm.common.views.activities

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import app.home.holder.FormattedTextHolder
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.textfield.TextInputEditText
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.model.response.FieldsItem
import com.cynovia.crm.common.model.response.PaymentDataInfo
import com.cynovia.crm.common.model.response.PaymentDataItem
import com.cynovia.crm.common.model.response.config.DataXV2
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import com.cynovia.crm.common.views.activities.profile.ProfileItemViewHolder
import com.cynovia.crm.common.views.activities.profile.SectionListener
import com.cynovia.crm.common.views.fragments.HomeFragment
import com.cynovia.crm.common.views.payment.AddPaymentActivity
import com.cynovia.crm.common.views.payment.AddPaymentEnum
import com.cynovia.crm.indonesia.views.activities.DashboardActivity
import kotlin.jvm.internal.Ref

/**
 * SwitchClickListener
 *
 * Click listener shared by several screens; [caseIndex] selects the action and
 * the three arguments carry the objects that action works on.
 *
 */
@Suppress("UNCHECKED_CAST")
class SwitchClickListener(@JvmField val firstArg: Any?, @JvmField val secondArg: Any?, @JvmField val thirdArg: Any?, @JvmField val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {

            0 -> { // next step on the payment profile success screen
                // The IntRef is read at click time, so a later change to its element changes which
                // action this click takes.
                val biometricStatus = (firstArg as Ref.IntRef).element
                val paymentOptions = (secondArg as List<*>)
                val context = (thirdArg as PaymentProfileSuccessActivity)
                // Analytics fire only in this mode: status 1 logs the biometrics event, 2 logs the
                // add-card event, and any other status logs nothing.
                if (PaymentProfileSuccessActivity.showGoToHomeButton) {
                    when (biometricStatus) {
                        1 -> {
                            FirebaseTracker.getInstance().firebaseEvent(FirebaseEvent.REGISTRATION_BIOMETRICS_SETUP_CONTINUE)
                        }

                        2 -> {
                            FirebaseTracker.getInstance().firebaseEvent(FirebaseEvent.REGISTRATION_ADD_CARD_CONTINUE)
                        }
                    }
                }
                // With three payment options, status 1 starts biometric authentication and 2 opens
                // add payment; with any other count, status 1 opens add payment. For example, two
                // options and status 1 lead to openAddPayment, not authentication.
                if (paymentOptions.size == 3) {
                    when (biometricStatus) {
                        1 -> {
                            // The authentication result goes to the two listeners built on this
                            // activity.
                            BiometricAuthHelper.authenticate(
                                BiometricAuthHelper.getInstance(S4_2.k()),
                                context, PaymentProfileSuccessInit4Listener1(context),
                                PaymentProfileSuccessInit4Listener2(context)
                            )
                        }

                        2 -> {
                            // showDoneButton picks the PROFILE entry and also finishes this
                            // screen; otherwise REGISTRATION is used and this screen stays open.
                            CommonNavigation.openAddPayment(
                                context, if (PaymentProfileSuccessActivity.showDoneButton) AddPaymentEnum.PROFILE else AddPaymentEnum.REGISTRATION, null
                            )
                            if (PaymentProfileSuccessActivity.showDoneButton) {
                                context.finish()
                            }
                        }

                        else -> {
                            if (PaymentProfileSuccessActivity.showDoneButton) {
                                context.finish()
                            } else {
                                // The welcome_message flag is saved before the dashboard starts
                                // with startClearTop.
                                AppPreferences.saveBoolean("welcome_message", true)
                                DashboardActivity.startClearTop(context)
                            }
                        }
                    }
                } else {
                    when (biometricStatus) {
                        1 -> {
                            CommonNavigation.openAddPayment(
                                context, if (PaymentProfileSuccessActivity.showDoneButton) AddPaymentEnum.PROFILE else AddPaymentEnum.REGISTRATION, null
                            )
                            if (PaymentProfileSuccessActivity.showDoneButton) {
                                context.finish()
                            }
                        }

                        else -> {
                            if (PaymentProfileSuccessActivity.showDoneButton) {
                                context.finish()
                            } else {
                                AppPreferences.saveBoolean("welcome_message", true)
                                DashboardActivity.startClearTop(context)
                            }
                        }
                    }
                }
            }

            1 -> {  // opens the edit screen for a profile field
                (firstArg as FieldsItem?).let { data ->
                    (secondArg as SectionListener).also {
                        (thirdArg as ProfileItemViewHolder).let { holder ->
                            if (data != null && data.isEditable == true) {
                                // An editable field opens its editor whatever text the row
                                // currently shows.
                                val type = data.type
                                val key = data.key
                                holder.adapterPosition
                                (it as ProfileDetailActivity).openEditScreen(type, key)
                            } else if (TextUtils.isEmpty((holder.binding.secondItem as TextInputEditText).text.toString())) {
                                // Reached for a null or non-editable field only when the row's
                                // text is empty, so a filled read-only field ignores the click;
                                // null data passes a null type and key.
                                val type = data?.type
                                val key = data?.key
                                holder.adapterPosition
                                (it as ProfileDetailActivity).openEditScreen(type, key)
                            }
                        }
                    }
                }
            }


            2 -> {  // B2B banner on the home screen
                (firstArg as PaymentDataItem).let { dataItem ->
                    (secondArg as FormattedTextHolder).also {
                        (thirdArg as DataXV2)?.let { data ->
                            FirebaseTracker.getInstance().firebaseEvent(FirebaseEvent.HOME_VIEW_B2B_BANNER)
                            // A null status skips the HomeFragment callback, but the deep link
                            // below is still handled; the holder's listener must be a
                            // HomeFragment.
                            dataItem.status?.let { status ->
                                (it.listener as HomeFragment).b2bBannerClicked(status)
                            }
                            // Only the India and Indonesia DashboardActivity hosts open the deep
                            // link; any other activity does nothing here.
                            when (val activity = it.activity) {
                                is com.cynovia.crm.india.views.activities.DashboardActivity -> {
                                    activity.handleDeepLink(data.deeplink)
                                }

                                is com.cynovia.crm.indonesia.views.activities.DashboardActivity -> {
                                    activity.handleDeepLink(data.deeplink)
                                }
                            }
                        }
                    }
                }
            }

            else -> { // payment dialog: continue with the payment provider once
                (firstArg as AlertDialog).also {
                    (secondArg as AddPaymentActivity)?.let { context ->
                        (thirdArg as PaymentDataInfo?).let { item ->
                            it.dismiss()
                            // The dialog is dismissed on every click, but resumeHandled lets the
                            // provider step run only once for this AddPaymentActivity; later
                            // clicks only dismiss.
                            if (!context.resumeHandled) {
                                context.resumeHandled = true
                                // pspidentifier is compared ignoring case: "2C2P" generates a
                                // payment id from it, "CFGW" opens the SG_B2B_ADD_CARD web view,
                                // and a null or other identifier does nothing, though
                                // resumeHandled is already set.
                                when {
                                    (item?.pspidentifier.equals("2C2P", true)) -> item?.pspidentifier?.let { it1 -> context.generatePaymentId(it1) }
                                    item?.pspidentifier.equals("CFGW", true) -> app.navigation.NavigationHelper.INSTANCE.openHFiveWebView(context, HFiveEnum.SG_B2B_ADD_CARD)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
