package com.cynovia.crm.singapore.views.activities

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton

import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.AuthFlow
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.payment.pumpreserve.Error
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.pubnub.PubNubManager
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.activities.BackPressCallback
import com.cynovia.crm.common.views.activities.PaymentProfileSuccessActivity
import com.cynovia.crm.common.views.activities.apprating.InAppRatingDialog
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity
import com.cynovia.crm.common.views.payment.AddPaymentActivity
import com.cynovia.crm.common.views.payment.AddPaymentEnum

import app.payload.PumpFuellingHolder
import app.resources.DrawableIds
import app.resources.StyleIds
import app.ui.binding.InfoOffersBinding

import config.CountryUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

class InfoActivity : BaseActivity() {

    /**
     * Holds the views that showScreen fills and init wires. Several of its views are cast at use
     * (icon and button to MaterialButton, label to TextView, badge to ImageView), so the inflated
     * layout must supply those view types or the casts throw ClassCastException.
     */
    lateinit var binding: InfoOffersBinding
    @JvmField
    var screenType: InfoScreens? = null
    /**
     * Set to true only by the SIGN_UP_WITH_SOCIAL_MEDIA, SHARE_OTP and FETCH_PUMP_NUMBER branches
     * of showScreen, and never set back to false in this class.
     */
    var canExit = false

    /**
     * Every public entry point below ends in intentFor, so the "screenType" key used there must
     * stay the same as the one showScreen reads.
     */
    companion object {
        /**
         * Builds the intent that opens the info screen for [screen] ("screenType" extra).
         */
        private fun intentFor(context: Context, screen: InfoScreens): Intent {
            val intent = Intent(context, InfoActivity::class.java)
            // An InfoScreens enum constant goes in through the Serializable overload of putExtra,
            // which is why showScreen reads it back with getSerializable and a cast.
            intent.putExtra("screenType", screen)
            return intent
        }

        /**
         * Uses plain startActivity, so nothing this screen passes to setResult reaches the caller
         * when it is opened this way.
         */
        @JvmStatic
        fun start(context: Context, screen: InfoScreens) {
            context.startActivity(intentFor(context, screen))
        }

        /**
         * Opens the info screen through [launcher], so the caller receives the "info_result".
         */
        @JvmStatic
        fun start(context: Context, screen: InfoScreens, launcher: ActivityResultLauncher<Intent>?) {
            // A null launcher falls back to the plain start, so callers can pass an optional
            // launcher without checking it first; only a non-null launcher gets the "info_result"
            // answer.
            if (launcher != null) launcher.launch(intentFor(context, screen)) else start(context, screen)
        }

        /**
         * launch, launchInfo and showInfo are aliases that forward to the two start overloads
         * unchanged, so all entry points behave the same for the same arguments.
         */
        @JvmStatic
        fun launch(context: Context, screen: InfoScreens) = start(context, screen)

        @JvmStatic
        fun launch(context: Context, screen: InfoScreens, launcher: ActivityResultLauncher<Intent>?) =
            start(context, screen, launcher)

        @JvmStatic
        fun launchInfo(context: Context, screen: InfoScreens, launcher: ActivityResultLauncher<Intent>?) =
            start(context, screen, launcher)

        @JvmStatic
        fun showInfo(context: Context, screen: InfoScreens) = start(context, screen)
    }

    /**
     * Kept in a field so startCountdown can cancel an earlier timer before it starts a new one,
     * the fuel-credit secondary button and validationLauncher can run its onFinish early, and
     * onMessageEvent can cancel it before the screen closes.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Receives the answer of the payment-PIN screen that validateBiometric opens after a
     * successful biometric check, because it is the launcher passed to
     * PumpAndOrderNavigation.askPaymentPin. It is registered in a property initializer, so the
     * registration happens at construction, before the activity is started, which
     * registerForActivityResult requires.
     */
    @JvmField
    val validationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The PIN reset screen's fingerprint offer: the PIN screen's answer is read as
        // InfoActivityResultCallback reads it (Success closes the screen, pin_blocked opens the locked one).
        if (screenType == InfoScreens.B2B_PIN_RESET) return@registerForActivityResult InfoActivityResultCallback(this, 0).onActivityResult(result)
        // On the fuel-credit screens the countdown is started here and, on RESULT_OK, started
        // again just below; since startCountdown cancels the timer it replaces, only the newest
        // timer keeps running.
        if (screenType == InfoScreens.FUEL_CREDIT ||
            screenType == InfoScreens.FUEL_CREDIT_EMPTY
        ) {
            startCountdown()
        }
        // For every screen type apart from B2B_PIN_RESET, RESULT_OK restarts the countdown. Any
        // other result code runs onFinish of the current timer directly, if one exists, and opens
        // the OTA error info without an error code.
        if (result.resultCode == RESULT_OK) {
            startCountdown()
        } else {
            countDownTimer?.onFinish()
            AppUtils.openOtaErrorInfo(this, null)
        }
    }

    /**
     * Only checks that the returned result carries extras: a result with no data intent, or one
     * without extras, opens the OTA error info, and a result with extras gets no further handling
     * here.
     */
    @JvmField
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val bundle: Bundle? = result.data?.extras
        if (bundle == null) {
            AppUtils.openOtaErrorInfo(this, null)
            return@registerForActivityResult
        }
    }

    /**
     * Fills the image, subtitle, title and button texts for the current screenType. Some screens
     * also schedule work, start the countdown or show dialogs as soon as they are displayed. The
     * names the app's Singapore screens start it with (KRIS_FLYER_SUCCESS, REDEEM_VOUCHER_SUCCESSFULLY,
     * CLUB_ADDED_FROM_PROFILE, SG_PROFILE_CARD_ADDED, EMAIL_UPDATED; the payment-PIN screens B2B_PIN_CREATED, B2B_PIN_RESET,
     * PAYMENT_PIN_ACCOUNT_LOCKED, MFA_ACCOUNT_LOCKED, CREATE_PAYMENT_PROFILE; the added fleet card's
     * B2B_PAYMENT_APPROVAL_PENDING) share the branch of the
     * screen that says the same.
     */
    private fun showScreen() {
        // Without extras the method returns at once, so screenType stays null and the views keep
        // the layout's content plus the Cancel text that init set before this call.
        val type = intent.extras ?: return
        // The cast to a nullable type turns a missing entry into null, but a stored Serializable
        // of any other type makes the cast throw ClassCastException.
        screenType = (type.getSerializable("screenType")) as InfoScreens?
        when (screenType) {
            InfoScreens.REASSIGN_CARD,
            InfoScreens.MAX_OTP_LIMIT -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_lock, null))
                binding.subtitle.text = S4_2.p("sh_uh_oh", null, 6)
                binding.title.text = S4_2.p("sh_maximum_requests", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_got_it", null, 6)
            }

            // No title is set for these two types, so the title view keeps the text it was
            // inflated with.
            InfoScreens.EMAIL_UPDATED,
            InfoScreens.EMAIL_UPDATED_SUCCESSFULLY -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_email_updated_successfully", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_done", null, 6)
            }

            InfoScreens.SIGN_UP_WITH_SOCIAL_MEDIA -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_user_icon, null))
                binding.subtitle.text = S4_2.p("sh_oops", null, 6)
                binding.title.text = S4_2.p("sh_mobile_not_registered", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_register_now", null, 6)
                setBackVisible(true)
                canExit = true
            }

            // The stored "userName", read with an empty default, goes along as the second argument
            // of S4_2.p for the title.
            InfoScreens.PROFILE_COMPLETED_SUCCESSFULLY -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_account_completed", null, 6)
                binding.title.text = S4_2.p(
                    "sh_profile_completed_subtitle",
                    AppPreferences.getString("userName", ""),
                    4
                )
                (binding.icon as MaterialButton).text = S4_2.p("sh_ok_done", null, 6)
            }

            // The API work is queued while the screen is being filled, before the user presses
            // anything, and queued again whenever showScreen runs again for this type.
            InfoScreens.ON_BOARDING_SUCCESSFULLY -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_way_to_go", null, 6)
                binding.title.text = S4_2.p("sh_account_created", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_get_started", null, 6)
                ApiWorkScheduler.enqueueApiWork(
                    this,
                    true,
                    true,
                    true,
                    "",
                    false
                )
            }

            // The secondary button keeps the Cancel text set in init and goes through hideView
            // with false, as on SOFT_UPDATE and LOCATION; its press reaches the button listener's
            // LOGOUT branch and just finishes, while the primary button clears the session.
            InfoScreens.LOGOUT -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_sign_out_icon, null))
                binding.subtitle.text = S4_2.p("sh_sign_out_title", null, 6)
                binding.title.text = S4_2.p("sh_sign_out_subtitle", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_sign_out", null, 6)
                hideView(binding.button, false)
            }

            // Content saved through AppPreferences takes precedence over the fixed texts and the
            // bundled update icon, which are used only when getForceUpdateContent returns null.
            // The title joins subtitle and description with a blank line: a subtitle "A" and a
            // description "B" give "A\n\nB".
            InfoScreens.FORCE_UPDATE -> {
                val content = AppPreferences.getForceUpdateContent()
                if (content != null) {
                    CommonUtils.loadImage(this, binding.image, content.icon, 0)
                    binding.subtitle.text = S4_2.p(content.title, null, 6)
                    binding.title.text =
                        String.format(
                            "%s\n\n%s",
                            S4_2.p(content.subtitle, null, 6),
                            S4_2.p(content.desc, null, 6)
                        )
                    (binding.icon as MaterialButton).text = S4_2.p(content.actionTitle, null, 6)
                } else {
                    binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_update_icon, null))
                    binding.subtitle.text = S4_2.p("sh_get_new_update", null, 6)
                    binding.title.text = S4_2.p("sh_new_update_msg", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_update_the_app", null, 6)
                }

            }

            // Shares the content source and fallback of FORCE_UPDATE, but also labels the
            // secondary button with cancelTitle, or "sh_no_thank_you" in the fallback. That button
            // falls to the button listener's else branch and finishes, so this update screen can
            // be closed without updating.
            InfoScreens.SOFT_UPDATE -> {
                val content = AppPreferences.getForceUpdateContent()
                if (content != null) {
                    CommonUtils.loadImage(this, binding.image, content.icon, 0)

                    binding.subtitle.text = S4_2.p(content.title, null, 6)
                    binding.title.text =
                        String.format(
                            "%s\n\n%s",
                            S4_2.p(content.subtitle, null, 6),
                            S4_2.p(content.desc, null, 6)
                        )
                    (binding.icon as MaterialButton).text = S4_2.p(content.actionTitle, null, 6)
                    (binding.button as MaterialButton).text = S4_2.p(content.cancelTitle, null, 6)
                } else {
                    binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_update_icon, null))
                    binding.subtitle.text = S4_2.p("sh_get_new_update", null, 6)
                    binding.title.text = S4_2.p("sh_new_update_msg", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_update_the_app", null, 6)

                    (binding.button as MaterialButton).text = S4_2.p("sh_no_thank_you", null, 6)
                }
                hideView(binding.button, false)
            }

            // The primary button of this screen goes to the same listener branch as FORCE_UPDATE
            // and calls openPlayStore.
            InfoScreens.ERROR_404 -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_user_icon, null))
                binding.subtitle.text = S4_2.p("sh_user_not_available", null, 6)
                binding.title.text = S4_2.p("sh_account_deleted_msg", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_got_it", null, 6)
            }

            InfoScreens.ALMOST_DONE -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_thanks_all_done", null, 6)
                binding.title.text = S4_2.p("sh_physical_card_title", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_continue", null, 6)
            }

            // Queues API work, calls fetchLoyaltyDetails before the views are filled and
            // trackOnboardingStatus after, all as soon as the screen shows. The primary button has
            // no branch of its own for this type, so it just finishes.
            InfoScreens.ON_BOARDING_COMPLETED -> {
                ApiWorkScheduler.enqueueApiWork(
                    this, true,
                    false,
                    false,
                    "",
                    false
                )
                fetchLoyaltyDetails()
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_congrats", null, 6)
                binding.title.text = S4_2.p("sh_onboarding_completed", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_go_to_home", null, 6)
                trackOnboardingStatus()
            }

            // Neither listener has a LOCATION branch, so both the "yes please" and the "no thank
            // you" button finish the screen with no result set, which gives a caller waiting for a
            // result RESULT_CANCELED.
            InfoScreens.LOCATION -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_scan_error, null))
                binding.subtitle.text = S4_2.p("sh_grant_permission", null, 6)
                binding.title.text = S4_2.p("sh_grant_permission_description", null, 6)
                (binding.button as MaterialButton).text = S4_2.p("sh_no_thank_you", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_yes_please", null, 6)
                hideView(binding.button, false)
            }

            // Four screen types share this content but differ in the primary button:
            // SG_PROFILE_CARD_ADDED goes through InfoButtonClickListener, SUCCESS_CARD_TRANSFER
            // and SUCCESS_ADD_PHYSICAL_CARD finish directly, and CLUB_ADDED_FROM_PROFILE falls to
            // else, which also finishes.
            InfoScreens.SG_PROFILE_CARD_ADDED,
            InfoScreens.SUCCESS_CARD_TRANSFER, InfoScreens.SUCCESS_ADD_PHYSICAL_CARD, InfoScreens.CLUB_ADDED_FROM_PROFILE -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_all_done", null, 6)
                binding.title.text = S4_2.p("sh_card_linked", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_continue", null, 6)
            }

            InfoScreens.PHYSICAL_CARD_DELINK -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_congrats", null, 6)
                binding.title.text = S4_2.p("sh_card_added", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_go_on", null, 6)
            }

            // The primary button of this screen falls to the else branch of its listener and
            // finishes.
            InfoScreens.DELINK_SUCCESS -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_delinked_success", null, 6)
                binding.title.text = S4_2.p("sh_delinked_msg", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_continue", null, 6)
            }

            // The primary button goes through hideView with true and no button text is set, so
            // this screen relies on the secondary Cancel button and the back control, both of
            // which lead to a plain finish.
            InfoScreens.SHARE_OTP -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_scan_error, null))
                binding.subtitle.text = S4_2.p("sh_empty_cart_title", null, 6)
                binding.title.text = S4_2.p("sh_empty_cart_subtitle", null, 6)
                hideView(binding.icon, true)
                setBackVisible(true)
                canExit = true
            }

            InfoScreens.CART_SUCCESS -> {
                // The !! throws NullPointerException when CatalogueCartModel has no instance, so
                // this screen must only be opened once a cart exists.
                val cartInstance = CatalogueCartModel.getInstance()!!
                // grandTotal and remainingPoints are read into the title text first, and clearCart
                // is called on the same instance afterwards, so the text does not depend on what
                // clearCart leaves behind.
                val svgDetails = S4_2.n(
                    cartInstance.grandTotal,
                    "sh_cart_success_sub_heading",
                    cartInstance.remainingPoints
                )

                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_go_to_mycards", null, 6)
                binding.title.text = svgDetails
                (binding.icon as MaterialButton).text = S4_2.p("sh_my_card", null, 6)

                cartInstance.clearCart()

                // The "play_store_app_rating" flag is only read here, with a false default; while
                // nothing has saved it as true, every cart success shows the rating dialog on top
                // of this screen.
                if (!AppPreferences
                        .getBoolean("play_store_app_rating", false)
                ) {
                    val inAppRatingDialog = InAppRatingDialog()
                    inAppRatingDialog.show(supportFragmentManager, inAppRatingDialog.tag)
                }
            }

            // The primary button reaches finishAffinity, which closes this activity and every
            // activity below it in the task with the same affinity.
            InfoScreens.ROOTED_DEVICE -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_lock, null))
                binding.subtitle.text = S4_2.p("sh_rooted_title", null, 6)
                binding.title.text = S4_2.p("sh_rooted_desc", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_exit", null, 6)
            }

            InfoScreens.PLAY_STORE_RATING -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_congratulations", null, 6)
                // The text comes from a static field of NewOfferDetailActivity, so it must be set
                // there before this screen is opened for this type.
                val html = NewOfferDetailActivity.sharedValue
                // Any exception thrown while parsing the HTML leaves an empty title instead of
                // ending the screen with a crash.
                binding.title.text = try {
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY) // for 24 api and more
                    } else {
                        Html.fromHtml(html)
                    }
                } catch (_: Exception) {
                    SpannableStringBuilder("")
                }
                (binding.icon as MaterialButton).text = S4_2.p("sh_okay", null, 6)
            }

            // Both types share this content and the primary button opens the dashboard for both;
            // on the secondary button only ALMOST_DONE_GO_TO_PROMOTIONS opens the dashboard, while
            // KRIS_FLYER_SUCCESS falls to else and just finishes.
            InfoScreens.ALMOST_DONE_GO_TO_PROMOTIONS, InfoScreens.KRIS_FLYER_SUCCESS -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_thanks_all_done", null, 6)
                binding.title.text = S4_2.p("sh_kris_flyer_success", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_ok_done", null, 6)
            }

            InfoScreens.MAINTENANCE_MODE -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_scan_error, null))
                // Both strings are built from the shared maintenanceKey, so with a key "x" the
                // names passed become "sh_x_title" and "sh_x_subtitle".
                binding.subtitle.text = S4_2.p("sh_${BaseActivity.maintenanceKey}_title", null, 6)
                binding.title.text = S4_2.p("sh_${BaseActivity.maintenanceKey}_subtitle", null, 6)

                Linkify.addLinks(binding.title, Linkify.WEB_URLS) //For web url
                Linkify.addLinks(binding.title, Linkify.EMAIL_ADDRESSES) //For Email address
                Linkify.addLinks(
                    binding.title,
                    Patterns.PHONE, "tel:",
                    Linkify.sPhoneNumberMatchFilter,
                    Linkify.sPhoneNumberTransformFilter
                ) //For Phone number

                // Without LinkMovementMethod the link spans added above would be displayed, but
                // tapping them would not open anything.
                binding.title.movementMethod = LinkMovementMethod.getInstance()
                (binding.icon as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)
            }

            // Both types finish on the primary button, through the listener's else branch.
            InfoScreens.REDEEM_VOUCHER_SUCCESS, InfoScreens.REDEEM_VOUCHER_SUCCESSFULLY -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_congratulations", null, 6)
                binding.title.text = S4_2.p("sh_redeem_voucher_success_msg", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_ok_done", null, 6)
            }

            InfoScreens.FETCH_PUMP_NUMBER -> {
                canExit = true
                // The badge takes the image's place: the image is made GONE, so the pump drawable
                // set on it next stays hidden unless something shows the image again. The
                // secondary button of this screen calls finishAffinity.
                binding.badge.visibility = View.VISIBLE
                binding.image.visibility = View.GONE
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_pump, null))
                binding.subtitle.text = S4_2.p("sh_locate_pump_number", null, 6)
                binding.title.text = S4_2.p("sh_pump_number_on_top", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)
            }

            // The secondary button acts only for B2B_APPROVAL_PENDING, through
            // handleAddPaymentType; B2B_PAYMENT_APPROVAL_PENDING falls to else and finishes.
            InfoScreens.B2B_PAYMENT_APPROVAL_PENDING,
            InfoScreens.B2B_APPROVAL_PENDING -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_b2b_payment_added, null))
                binding.subtitle.text = S4_2.p("sh_shell_card_approval_pending", null, 6)
                binding.title.text = S4_2.p("sh_shell_card_approval_pending_sub", null, 6)

                (binding.icon as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)
            }

            // Neither type has a branch in the listeners, so the Done button just finishes. The
            // one-argument setTextAppearance on a TextView needs API 23 or higher.
            InfoScreens.B2B_PIN_CREATED,
            InfoScreens.PAYMENT_PIN_SUCCESS -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_payment_pin_success", null, 6)
                binding.title.text = S4_2.p("sh_payment_pin_success_sub", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_done", null, 6)
                (binding.icon as MaterialButton).setTextAppearance(StyleIds.sfProRegular16)
            }

            InfoScreens.B2B_PIN_RESET,
            InfoScreens.RESET_PIN_SUCCESS -> {

                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_reset_pin_success", null, 6)
                // The biometric offer is shown only when no access token is held and
                // BiometricAuthHelper.isAvailable passes; otherwise the title keeps the layout's
                // text and the primary button reads "sh_ok_got_it".
                val accessToken = AuthSession.getInstance().token
                val biometricAuthHelper = BiometricAuthHelper.getInstance(this)
                // This check uses isAvailable, while validateBiometric, which the primary button
                // calls for B2B_PIN_RESET, uses canAuthenticate(null); if the two disagree, the
                // press returns "NotAvailable" instead of prompting. RESET_PIN_SUCCESS has no
                // button branch and just finishes.
                if ((accessToken.isNullOrEmpty() && BiometricAuthHelper.isAvailable(
                        biometricAuthHelper
                    ))
                ) {
                    binding.title.text = S4_2.p("sh_reset_pin_success_sub", null, 6)
                    (binding.label as TextView).text = S4_2.p("sh_skip_biometric", null, 6)
                    (binding.label as TextView).paintFlags = (binding.label as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    hideView(binding.label as TextView, false)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_enable_biometrics_title", null, 6)
                } else {
                    (binding.icon as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)
                }

            }

            // The countdown starts as soon as the screen is shown and the primary button is passed
            // to hideView with true; the primary button's ADDING_CARD branch is empty, so only the
            // secondary button (finish), the timer or a fuelling event leave this screen.
            InfoScreens.ADDING_CARD -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_sand_watch, null))
                binding.subtitle.text = S4_2.p("sh_adding_card", null, 6)
                hideView(binding.icon, true)
                startCountdown()
            }

            InfoScreens.PHYSICAL_CARD_ADDED -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                (binding.badge as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_confetti, null))
                binding.image.visibility = View.VISIBLE
                binding.subtitle.visibility = View.VISIBLE
                binding.title.visibility = View.VISIBLE
                // When a card number is stored, every "%@" in the description is replaced with it,
                // so "1234" turns "card %@ added" into "card 1234 added"; with no stored number
                // the title keeps the layout's text.
                val cardNumber =
                    AppPreferences.getString("cardNumber", null)
                binding.subtitle.text = S4_2.p("sh_physical_card_added_successfully", null, 6)
                if (cardNumber != null) {
                    binding.title.text =
                        S4_2.p("sh_physical_card_added_successfully_desc", null, 6).replace("%@", cardNumber)

                }
                (binding.icon as MaterialButton).text = S4_2.p("sh_done", null, 6)
                // Here the secondary button sends the local "physical_card_added" broadcast and
                // opens the dashboard before finishing, while the primary button has no branch and
                // only finishes.
                binding.card.visibility = View.VISIBLE
            }

            // The primary button falls to its listener's else branch and finishes.
            InfoScreens.USER_LOGGED_OUT -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_scan_error, null))
                binding.subtitle.text = S4_2.p("sh_user_logged_out", null, 6)
                binding.title.text = S4_2.p("sh_multiple_device_login", null, 6)
                (binding.icon as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)
            }

            // Both lock screens read the same "MFA_BLOCKED" preference, defaulting to the
            // "sh_b2b_payment_blocked_sub" text, so a message saved for one type is shown by the
            // other too. Of these two types, only PAYMENT_PIN_ACCOUNT_LOCKED goes to the dashboard
            // home; B2B_PAYMENT_BLOCKED finishes.
            InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED,
            InfoScreens.B2B_PAYMENT_BLOCKED -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_scan_error, null))
                binding.subtitle.text = S4_2.p("sh_b2b_payment_blocked", null, 6)
                val default = S4_2.p("sh_b2b_payment_blocked_sub", null, 6)
                val message =
                    AppPreferences.getString("MFA_BLOCKED", default)
                binding.title.text = message
                (binding.icon as MaterialButton).text = S4_2.p("sh_back_to_home", null, 6)
            }

            // Only MFA_ACCOUNT_LOCKED has a primary-button branch (dashboard home); MFA_BLOCKED
            // finishes through else.
            InfoScreens.MFA_ACCOUNT_LOCKED,
            InfoScreens.MFA_BLOCKED -> {
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_scan_error, null))
                binding.subtitle.text = S4_2.p("sh_mfa_blocked", null, 6)
                val default = S4_2.p("sh_b2b_payment_blocked_sub", null, 6)
                val message =
                    AppPreferences.getString("MFA_BLOCKED", default)
                binding.title.text = message
                (binding.icon as MaterialButton).text = S4_2.p("sh_back_to_home", null, 6)
            }

            InfoScreens.ENABLE_BIOMETRIC -> {

                // ?. guards only against null, so CountryUtils.getCountryDataList() must be null
                // or non-empty here: an empty list makes get(0) throw. A null anywhere else in the
                // chain passes a null url to loadImage.
                val url = CountryUtils.getCountryDataList()?.get(0)
                    ?.abconfig?.data?.kEnableBiometricImage

                CommonUtils.loadImage(this, binding.image, url, 0)

                binding.subtitle.text = S4_2.p("sh_enable_biometric_fuelling_title", null, 6)
                binding.title.text = S4_2.p("sh_enable_biometric_fuelling_subtitle", null, 6)
                (binding.label as TextView).text = S4_2.p("sh_skip_biometric", null, 6)
                (binding.label as TextView).paintFlags = (binding.label as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                hideView(binding.label as TextView, false)
                (binding.icon as MaterialButton).text = S4_2.p("sh_enable_biometrics_title", null, 6)
            }

            // Runs saveProfileSteps, clears the static showDoneButton flag of
            // PaymentProfileSuccessActivity and calls trackOnboardingStatus as soon as the screen
            // shows, not on a press. The label's outcome differs by type: CREATE_PAYMENT_PROFILE
            // goes home, PAYMENT_PROFILE_CREATED returns "Skip".
            InfoScreens.CREATE_PAYMENT_PROFILE,
            InfoScreens.PAYMENT_PROFILE_CREATED -> {
                CommonUtils.saveProfileSteps(this)
                PaymentProfileSuccessActivity.showDoneButton = false
                binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_complete, null))
                binding.subtitle.text = S4_2.p("sh_profile_created", null, 6)
                binding.title.text = S4_2.p("sh_setup_digital_payments", null, 6)
                (binding.label as TextView).text = S4_2.p("sh_skip", null, 6)
                (binding.label as TextView).paintFlags = (binding.label as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                hideView(binding.label as TextView, false)
                (binding.icon as MaterialButton).text = S4_2.p("sh_create_payment_profile", null, 6)
                (binding.icon as MaterialButton).setTextAppearance(StyleIds.sfProRegular16)
                binding.card.visibility = View.VISIBLE
                trackOnboardingStatus()
            }
            else -> {}
        }
    }

    /**
     * Starts the cancellation countdown, cancelling and replacing any timer started before.
     */
    private fun startCountdown() {
        // Cancelling first keeps at most one timer from this method running, so a second call
        // never leaves an earlier timer to fire its onFinish later.
        countDownTimer?.cancel()
        // The first country's k2c2pCancellationTimer wins; a null list or a null anywhere in the
        // chain falls back to 15, which the next step turns into 15 * 1000 = 15000L. An empty list
        // throws in get(0) instead.
        val cancellationTimer: Int = CountryUtils.getCountryDataList()
        ?.get(0)?.abconfig?.data?.k2c2pCancellationTimer ?: 15

        countDownTimer = InfoCountDownTimer(this, cancellationTimer.times(1000L)).start()
    }

    /**
     * A biometric prompt is shown only when no access token is held and canAuthenticate(null)
     * passes. Success opens the payment-PIN screen, whose answer returns to validationLauncher;
     * failure shows a message and leaves this screen open. Every other case, including a signed-in
     * user, returns "NotAvailable" with RESULT_OK and finishes.
     */
    fun validateBiometric() {
        val accessToken = AuthSession.getInstance().token
        val biometricAuthHelper = BiometricAuthHelper.getInstance(this)
        if ((accessToken.isNullOrEmpty() && biometricAuthHelper.canAuthenticate(null))) {
            BiometricAuthHelper.authenticate(
                biometricAuthHelper, this,
                {
                    PumpAndOrderNavigation.askPaymentPin(this, true, validationLauncher)
                },
                {
                    showMessage(S4_2.p("sh_biometric_validation_failed", null, 6), false)
                }
            )
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("info_result", "NotAvailable")
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Reads the static AddPaymentActivity.screenTypeOverride at call time. Ordinal 0 opens the
     * ON_BOARDING_SUCCESSFULLY info screen for the lower-cased country name, 1 and 2 return
     * "Success", and a null override or any other ordinal does nothing and leaves this screen
     * open. Reordering AddPaymentEnum changes which branch runs.
     */
    fun handleAddPaymentType() {
        // dispatched on the declaration order of AddPaymentEnum
        when (AddPaymentActivity.screenTypeOverride?.ordinal) {
            0 -> {
                // A stored name "Singapore" becomes "singapore"; with no country data the name is
                // null and null is passed on. lowercase uses the device's default locale, so
                // results can differ by locale, as with the Turkish dotless i.
                val countryName = AppPreferences.getCountryData()?.countryname
                CountryNavigation.openInfo(
                    this,
                    countryName?.lowercase(Locale.getDefault()),
                    InfoScreens.ON_BOARDING_SUCCESSFULLY
                )
            }

            1, 2 -> {
                val resultIntent = Intent()
                resultIntent.putExtra("info_result", "Success")
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * Every call inflates a new InfoOffersBinding and assigns it to both binding
     * and viewBinding, so it must be read before init() touches the lateinit binding, or that
     * access throws UninitializedPropertyAccessException. A second read would replace the binding
     * whose views init() already wired (onCreate calls it once, before init()).
     */
    override fun getLayoutId(): Int {
        binding = InfoOffersBinding.inflateInfo(layoutInflater)
        viewBinding = binding
        return 0
    }

    /**
     * Sets the default secondary text before showScreen runs, then wires the listeners, sets the
     * image's description and registers the back handler.
     */
    override fun init() {

        //Binding view model
        val profileViewModel: ProfileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]

        showProgressBar()

        (binding.button as MaterialButton).text = S4_2.p("sh_cancel", null, 6)
        // Runs after the Cancel default so the screens that label the secondary button themselves
        // can replace it, and it sets the screenType that every listener below branches on.
        showScreen()

        // The primary button's actions. onlyLocationScreen is computed on each press from the
        // static AddPaymentActivity.screenTypeOverride, so it reflects the value at press time,
        // not when the screen opened.
        binding.icon.setOnClickListener {
            val onlyLocationScreen = AddPaymentActivity.screenTypeOverride ==
                    AddPaymentEnum.REGISTRATION
            when (screenType) {
                // Finishes every activity kept in the payment list, but makes no finish call for
                // this screen itself.
                InfoScreens.SIGN_UP_WITH_SOCIAL_MEDIA -> {
                    for (activity in AppState.getInstance().paymentActivities) {
                        activity.finish()
                    }
                    // The list is cleared only after the loop, so it is not changed while it is
                    // being iterated.
                    AppState.getInstance().paymentActivities.clear()
                }

                InfoScreens.MAX_OTP_LIMIT, InfoScreens.REASSIGN_CARD -> {
                    finish()
                }

                // In REGISTRATION mode the caller gets "Success" and this screen closes; in any
                // other mode the user goes to the dashboard home.
                InfoScreens.ON_BOARDING_SUCCESSFULLY -> {
                    if (onlyLocationScreen) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("info_result", "Success")
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    } else {
                        // Onboarding done: the country's dashboard home, with nothing left behind.
                        CountryNavigation.goToDashboardHome(this)
                    }
                }

                // Closes this activity and those below it in the task with the same affinity.
                InfoScreens.PROFILE_COMPLETED_SUCCESSFULLY -> {
                    finishAffinity()
                }

                // The common name acts as InfoButtonClickListener does: to the dashboard.
                InfoScreens.SG_PROFILE_CARD_ADDED -> InfoButtonClickListener(this, 0).onClick(binding.icon)

                // As InfoButtonClickListener does: the reset PIN's fingerprint offer, and the locked
                // screens' "Back to home" to the member's country's dashboard.
                InfoScreens.B2B_PIN_RESET -> validateBiometric()
                InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED, InfoScreens.MFA_ACCOUNT_LOCKED -> CountryNavigation.goToDashboardHome(this)

                InfoScreens.SOFT_UPDATE -> {
                    openPlayStore()
                }

                InfoScreens.FORCE_UPDATE, InfoScreens.ERROR_404 -> {
                    openPlayStore()
                }

                // Clears the session for SIGN_OUT; this branch makes no finish call, so closing
                // the screen is left to whatever clearSessionData triggers.
                InfoScreens.LOGOUT -> {
                    AuthSession.getInstance().clearSessionData(AuthFlow.SIGN_OUT, true)
                }

                InfoScreens.ALMOST_DONE, InfoScreens.SUCCESS_CARD_TRANSFER,InfoScreens.SUCCESS_ADD_PHYSICAL_CARD -> {
                    finish()
                }

                InfoScreens.PHYSICAL_CARD_DELINK -> {
                    val intent = Intent()
                    // The dashboard tab to show: 2, my card (the offers).
                    intent.putExtra("position", 2)
                    // Only a caller that started this screen for a result receives the position
                    // extra.
                    setResult(RESULT_OK, intent)
                    finish()
                }

                InfoScreens.CART_SUCCESS -> {
                    // The dashboard's my card tab (2), where the transactions are.
                    CountryNavigation.openDashboard(this, selectedCountry.countryname, 2)
                }

                // finishAffinity also closes the activities below this one in the task with the
                // same affinity, so the app's screens under it are closed too.
                InfoScreens.ROOTED_DEVICE, InfoScreens.MAINTENANCE_MODE -> {
                    finishAffinity()
                }

                // A press does nothing for ADDING_CARD; the screen stays until the countdown, a
                // fuelling event or the secondary button ends it.
                InfoScreens.ADDING_CARD -> {

                }

                // The caller receives "Success" in "info_result" with RESULT_OK.
                InfoScreens.PLAY_STORE_RATING -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("info_result", "Success")
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                InfoScreens.ALMOST_DONE_GO_TO_PROMOTIONS, InfoScreens.KRIS_FLYER_SUCCESS -> {
                    // The dashboard's my card tab (2), where the promotions are.
                    CountryNavigation.openDashboard(this, selectedCountry.countryname, 2)
                }

                // The activity's own starting intent is sent back as the result, so the caller
                // gets its own extras, including "screenType", rather than an "info_result".
                InfoScreens.ON_BOARDING_FAILED -> {
                    setResult(RESULT_OK, intent)
                    finish()
                }

                // The primary button of both fuel-credit screens starts the biometric check and
                // the PIN flow whose answer restarts the countdown in validationLauncher.
                InfoScreens.FUEL_CREDIT, InfoScreens.FUEL_CREDIT_EMPTY -> {
                    validateBiometric()
                }

                InfoScreens.ENABLE_BIOMETRIC -> {
                    validateBiometric()
                }

                InfoScreens.CREATE_PAYMENT_PROFILE,
                InfoScreens.PAYMENT_PROFILE_CREATED -> {
                    AppState.getInstance().paymentActivities.forEach { it.finish() }
                    AppState.getInstance().paymentActivities.clear()

                    // The payment stack is cleared before AddPaymentActivity is opened in the
                    // onboarding (REGISTRATION) mode; this screen then finishes itself.
                    CommonNavigation.openAddPayment(this, AddPaymentEnum.REGISTRATION, null)
                    finish()
                }

                else -> {
                    // Every screen type without a branch above just closes, with no result set.
                    finish()
                }
            }
        }

        // The secondary button's actions, chosen by the same screenType.
        binding.button.setOnClickListener {
            when (screenType) {
                InfoScreens.ALMOST_DONE_GO_TO_PROMOTIONS -> {
                    // finish does not stop this block, so the dashboard is still started from the
                    // finishing activity.
                    finish()
                    // The dashboard's my card tab (2), where the promotions are.
                    CountryNavigation.openDashboard(this, selectedCountry.countryname, 2)
                }

                InfoScreens.LOGOUT -> {
                    finish()
                }

                // Runs the current timer's onFinish action at once; with no timer the safe call
                // does nothing and the screen stays open.
                InfoScreens.FUEL_CREDIT, InfoScreens.FUEL_CREDIT_EMPTY -> {
                    countDownTimer?.onFinish()
                }

                InfoScreens.PHYSICAL_CARD_ADDED -> {
                    val intent = Intent("physical_card_added")
                    // The broadcast is sent before the dashboard is opened, so listeners
                    // registered with LocalBroadcastManager receive it while this screen is still
                    // alive.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

                    // The dashboard's my card tab (2); the clear-top start closes the screens
                    // above the dashboard.
                    CountryNavigation.openDashboard(this, selectedCountry.countryname, 2)

                    finish()
                    return@setOnClickListener
                }

                InfoScreens.ENABLE_BIOMETRIC -> {
                    // Counts presses of the secondary button across sessions. Starting from a
                    // stored 0, the first three presses save 1, 2 and 3, and the fourth finds 3 >=
                    // 3 and saves biometric_enabled as false without raising the counter further.
                    val counter =
                        AppPreferences.getInt("biometric_counter")

                    if (counter >= 3) {
                        AppPreferences
                            .saveBoolean("biometric_enabled", false)
                    } else {
                        AppPreferences
                            .saveInt("biometric_counter", counter + 1)
                    }

                    // A signed-in user just closes the screen; otherwise the caller receives
                    // "Success" with RESULT_OK.
                    if (AuthSession.getInstance().token.isNullOrEmpty().not()) {
                        finish()
                    } else {
                        val resultIntent = Intent()
                        resultIntent.putExtra("info_result", "Success")
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                }

                // Finishes and clears the payment activities list; this screen closes only if it
                // is held in that list.
                InfoScreens.PAYMENT_PROFILE_CREATED -> {
                    AppState.getInstance().paymentActivities.forEach {
                        it.finish()
                    }
                    AppState.getInstance().paymentActivities.clear()
                }

                // The outcome depends on the static override read in handleAddPaymentType, and
                // this screen may stay open when that override is null or has another ordinal.
                InfoScreens.B2B_APPROVAL_PENDING -> {
                    handleAddPaymentType()
                }
                // Closes this activity and those below it in the task with the same affinity.
                InfoScreens.FETCH_PUMP_NUMBER -> {
                    finishAffinity()
                }

                else -> {
                    finish()
                }
            }
        }

        (binding.label as TextView).setOnClickListener {
            // The label's actions, shown only on the screens that set its text: ENABLE_BIOMETRIC,
            // CREATE_PAYMENT_PROFILE, PAYMENT_PROFILE_CREATED and, when the biometric offer shows,
            // B2B_PIN_RESET.
            when (screenType) {
                InfoScreens.ENABLE_BIOMETRIC -> {
                    // Signed in: biometrics are disabled and the skip counter is reset to 0. Not
                    // signed in: the caller receives "skip" and the counter is left untouched.
                    if (AuthSession.getInstance().token.isNullOrEmpty().not()) {
                        AppPreferences
                            .saveBoolean("biometric_enabled", false)
                        AppPreferences
                            .saveInt("biometric_counter", 0)
                        finish()
                    } else {
                        val resultIntent = Intent()
                        resultIntent.putExtra("info_result", "skip")
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                }

                // Skipping the payment profile after onboarding goes home with the welcome message,
                // as InfoButtonClickListener does.
                InfoScreens.CREATE_PAYMENT_PROFILE -> {
                    AppPreferences.saveBoolean("welcome_message", true)
                    CountryNavigation.goToDashboardHome(this)
                }

                // Returns "Skip" with a capital S, while the ENABLE_BIOMETRIC branch above returns
                // lowercase "skip"; callers comparing these strings must match the exact case.
                InfoScreens.PAYMENT_PROFILE_CREATED -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("info_result", "Skip")
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                else -> {
                    // Any other type, B2B_PIN_RESET among them, just closes the screen.
                    finish()
                }
            }
        }

        // Copied once after showScreen, so accessibility services read the image as the chosen
        // screen's subtitle; a later change to the subtitle does not update it.
        binding.image.contentDescription = binding.subtitle.text
        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 15))
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the UI and navigation calls here
     * are allowed, and priority 10 places this handler ahead of lower-priority subscribers of the
     * same thread mode. Every path ends by cancelling the countdown and finishing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    fun onMessageEvent(event: PumpFuellingHolder) {

        val fuellingResponse = event.response

        // Compared without regard to case, so "error" also matches. An ERROR status opens the
        // error info with the first error's code, or with no code when the list is null or empty
        // or its first entry is null.
        if (fuellingResponse.status.equals("ERROR", true)) {
            val errors = fuellingResponse.errors
            if (errors.isNullOrEmpty()) {
                AppUtils.openOtaErrorInfo(this@InfoActivity, null)
            } else {
                val error: Error? = errors[0]
                AppUtils.openOtaErrorInfo(this@InfoActivity, error?.code)
            }
        } else if (fuellingResponse.type.equals("addpaymentpreference", true)) {
                if (fuellingResponse.status.equals("INFO", true)) {
                    AddPaymentActivity.isResultPending = true
                } else {
                    AppUtils.openOtaErrorInfo(this@InfoActivity, null)
                }
                    // Runs for every status in this branch: the listener is removed before
                    // unsubscribing and destroying the client, and each call is skipped when
                    // PubNubManager.pubnub is null.
                    PubNubManager.pubnub?.removeListener(PubNubManager.listener)
                    PubNubManager.pubnub?.unsubscribeAll()
                    PubNubManager.pubnub?.destroy()

        } else {
            AppUtils.openOtaErrorInfo(this@InfoActivity, null)
        }
        // Cancelling before finish stops the countdown from later running its onFinish action for
        // a screen that has already handled the event.
        countDownTimer?.cancel()
        finish()

    }
}
