/*
 * Dispatches view clicks for many unrelated screens through one listener type: each instance
 * stores an integer kind plus two untyped slots, and onClick casts those slots to the types the
 * chosen branch expects before acting. Branches dismiss snackbars and dialogs, start activities
 * and result launchers, copy codes to the clipboard, write preferences, log analytics events and
 * build bottom sheets for the guest screen. Some branches create further instances of this class:
 * kind 5 wires its store-rating button to kind 2, and kind 21 wires its offer button to kind 23.
 * Callers must put objects of the matching types in the matching slots for each kind. No type is
 * checked until a click arrives, and a mismatch then throws ClassCastException.
 */
package com.google.android.material.snackbar

import app.help.ActionAdapter
import app.help.BenefitsAdapter
import app.help.CatalogueRowViewHolder
import app.help.FaqAdapter
import app.help.PaymentProfileStep
import app.help.ProfileMenuViewHolder
import adapters.PromotionCardAdapter
import app.navigation.NavigationHelper
import resources.R
import app.ui.binding.InAppRatingBinding
import app.ui.binding.InfoOffersBinding
import app.ui.binding.MultiItemBinding

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.cynovia.crm.common.helper.CommonNavigation
import com.google.gson.Gson
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.WebViewData
import com.cynovia.crm.common.enums.EmailScreen
import com.cynovia.crm.common.enums.PaymentProfileStatus
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.helper.DialogButtonClickListener
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.common.model.response.config.ActionV2
import com.cynovia.crm.common.model.response.config.ProfileDataItem
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.model.response.membershiptype.MembershipTypeItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.model.response.regConfig.FieldsItem
import com.cynovia.crm.common.model.response.splash.Offer
import com.cynovia.crm.common.model.response.splash.Reward
import com.cynovia.crm.common.model.response.walk_through.WalkData
import com.cynovia.crm.common.views.activities.CarouselImageAdapter
import com.cynovia.crm.common.views.activities.EmailActivity
import com.cynovia.crm.common.views.activities.FAQDetailActivity
import com.cynovia.crm.common.views.activities.FAQNameActivity
import com.cynovia.crm.common.views.activities.LoginActivity
import com.cynovia.crm.common.views.activities.PaymentProfileSuccessActivity
import com.cynovia.crm.common.views.activities.SubmitFeedbackActivity
import com.cynovia.crm.common.views.activities.apprating.InAppRatingDialog
import com.cynovia.crm.common.views.activities.badges.BadgesAdapter
import com.cynovia.crm.common.views.activities.catalogue.BottomSheetCloseListener
import com.cynovia.crm.common.views.activities.catalogue.CatalogueDetailActivity
import com.cynovia.crm.common.views.activities.catalogue.CatalogueWebViewClient
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity
import com.cynovia.crm.common.views.activities.membership_type.MembershipSelectionListener
import com.cynovia.crm.common.views.activities.membership_type.MembershipViewHolder
import com.cynovia.crm.common.views.activities.newtranscation.TransactionDetailActivity
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity
import com.cynovia.crm.common.views.activities.offers.OfferDetailActivity
import com.cynovia.crm.common.views.activities.offers.OffersProgressAdapter
import com.cynovia.crm.common.views.activities.onboarding.OBVehicleActivity
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity
import com.cynovia.crm.common.views.activities.register.CheckBoxAdapter
import com.cynovia.crm.common.views.activities.register.CheckBoxViewHolder
import com.cynovia.crm.common.views.activities.register.RegistrationActivity
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity
import com.cynovia.crm.common.views.activities.splash.LoopingPageChangeCallback
import com.cynovia.crm.common.views.activities.splash.OnOfferClickListener
import com.cynovia.crm.common.views.activities.splash.OnRewardClickListener
import com.cynovia.crm.common.views.payment.AddPaymentEnum
import com.cynovia.crm.indonesia.views.activities.DashboardActivity
import com.cynovia.crm.singapore.views.krisFlyer.KrisFlyerActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * Click listener shared by many screens; [kind] selects which handler runs
 * on [target] and [argument].
 */
class a_2 : View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own branches, and every other value
     * falls to the profile-menu branch at the end.
     */
    @JvmField
    val kind: Int
    /**
     * The primary object of a branch, such as a Snackbar, dialog, adapter or activity. Like
     * argument, its type depends on kind and is only checked by the cast in onClick.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        // The general constructor. The caller is responsible for giving target and argument the
        // types that the branch for kind casts them to.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fills the same fields in a different parameter order: the activity lands in argument and the
     * Snackbar in target. That fits branches such as 4 and 10, which read the snackbar from target
     * and the activity from argument.
     */
    constructor(activity: BaseActivity, target: Snackbar, kind: Int) {
        this.kind = kind
        this.argument = activity
        this.target = target
    }

    /**
     * Reads kind once and runs exactly one branch. No branch checks the slot types first, so a
     * wrong pairing fails here with a ClassCastException or, where a !! is used, a
     * NullPointerException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0: the wrapped listener from argument runs first with the same view, and
                // the snackbar is dismissed afterwards, so that listener still sees the snackbar
                // showing.
                val snackbar = target as Snackbar
                (argument as View.OnClickListener).onClick(view)
                snackbar.dismiss()
            }

            1 -> {
                // Kind 1: opens the PDF at the Uri in target with any app that handles
                // application/pdf. The read-URI grant lets the receiving app read the content
                // behind that Uri.
                val uri = target as Uri?
                val activity = argument as BaseActivity
                val openIntent = Intent(Intent.ACTION_VIEW)
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                openIntent.setDataAndType(uri, "application/pdf")
                // The activity's own snackbar must be non-null here. Otherwise the !! throws
                // before anything opens, and the snackbar is dismissed before the launch is tried.
                activity.snackbar!!.dismiss()
                try {
                    activity.startActivity(openIntent)
                } catch (e: ActivityNotFoundException) {
                    // When no app can show PDFs, the exception is caught and the text returned by
                    // S4_2.p for the sh_pdf_app_err_msg key is shown through showMessage.
                    val pdfAppErrorMessage = S4_2.p("sh_pdf_app_err_msg", null, 6)
                    activity.showMessage(pdfAppErrorMessage, false)
                }
            }

            2 -> {
                // Kind 2: the yes button of the store-rating dialog that kind 5 builds.
                val alertDialog = target as AlertDialog
                val activity2 = argument as Activity?
                alertDialog.dismiss()
                // The rated flag is stored before any launch is tried. It stays set whichever
                // store path runs, and also when the activity in argument is null and nothing
                // opens.
                AppPreferences.getInstance()
                AppPreferences.saveBoolean("play_store_app_rating", true)
                try {
                    var intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.example.rewards")
                    )
                    // Pinning the package targets the Play Store app. If that app is absent,
                    // ActivityNotFoundException is raised, and the catch opens the same listing
                    // over https in whatever handles web links.
                    intent.setPackage("com.android.vending")
                    activity2?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    if (activity2 != null) {
                        activity2.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.rewards")
                            )
                        )
                    }
                }
            }

            3 -> {
                // Kind 3: the action button of the payment-profile success screen. The static
                // showDoneButton decides between going on to add a payment method and leaving for
                // the dashboard.
                val paymentActivity = target as PaymentProfileSuccessActivity
                val intRef = argument as Ref.IntRef
                if (PaymentProfileSuccessActivity.showDoneButton) {
                    val list = ArrayList<PaymentProfileStep>()
                    BiometricAuthHelper.Companion.getInstance(paymentActivity).setCallback(null)
                    val state = PaymentProfileStatus.COMPLETE
                    // Both setup steps are written as done: each PaymentProfileStep gets its
                    // number and two text keys. The list is serialized with Gson and passed, with
                    // the shared preferences and the PROFILE_STEPS key, to V2_2.o.
                    list.add(PaymentProfileStep(1, "sh_set_secure_pin", "sh_secure_pin_created"))
                    list.add(PaymentProfileStep(2, "sh_link_payment_cards", "sh_payment_method_added"))
                    AppPreferences.getInstance()
                    val json = Gson().toJson(list)
                    V2_2.o(AppPreferences.prefs, "PROFILE_STEPS", json)
                    // The add-payment screen opens in PROFILE mode before this activity finishes,
                    // so back navigation does not return to this screen.
                    CommonNavigation.openAddPayment(paymentActivity, AddPaymentEnum.PROFILE, null)
                    paymentActivity.finish()
                } else {
                    // The step held in intRef names what was skipped: 1 logs the
                    // biometrics-skipped event, 2 the add-card-skipped event, and any other value
                    // logs nothing. In every case the welcome_message flag is set before
                    // DashboardActivity.startClearTop runs.
                    val step = intRef.element
                    if (step == 1) {
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.REGISTRATION_BIOMETRICS_SETUO_SKIPPED, null, null, 6)
                    } else if (step == 2) {
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.REGISTRATION_ADD_CARD_SKIPPED, null, null, 6)
                    }
                    AppPreferences.getInstance()
                    AppPreferences.saveBoolean("welcome_message", true)
                    DashboardActivity.startClearTop(paymentActivity)
                }
            }

            4 -> {
                // Kind 4: opens the email screen for feedback through the activity's result
                // launcher, so the result comes back to SubmitFeedbackActivity.
                val feedbackActivity = argument as SubmitFeedbackActivity
                val snackbar = target as Snackbar
                val emailScreen = EmailScreen.SUBMIT_FEEDBACK
                val launcher = feedbackActivity.resultLauncher
                val intent2 = Intent(feedbackActivity, EmailActivity::class.java)
                // screenType is a static on EmailActivity and is set before the launch so the new
                // screen can read which flow it serves. Whichever branch writes it last wins; kind
                // 10 writes TRANSACTION_RECEIPT the same way.
                EmailActivity.screenType = emailScreen
                launcher.launch(intent2)
                snackbar.dismiss()
            }

            5 -> {
                // Kind 5: the submit action of the in-app rating dialog. The dialog is dismissed
                // first, and the star rating picks the follow-up.
                val ratingDialog = target as InAppRatingDialog
                val ratingBinding = argument as InAppRatingBinding
                val dialog = ratingDialog.getDialog()
                dialog?.dismiss()
                val starRatingBar = ratingBinding.ratingBar
                // A rating of four or more, for example 4.5, leads to a store-rating prompt.
                // Anything lower, for example 3.0, goes to the feedback form.
                if (starRatingBar.getRating() >= 4) {
                    val activity = ratingDialog.getActivity()
                    val inflater = LayoutInflater.from(activity)
                    // Inflated without a parent, because the builder's setView places it inside
                    // the dialog. The header and both button texts come from S4_2.p with the
                    // sh_rate_us, sh_no and sh_yes keys.
                    val dialogView: View = inflater.inflate(R.layout.rate_on_playstore, null)
                    val headerTextView = dialogView.findViewById<TextView>(R.id.header_text)!!
                    val rateUsText = S4_2.p("sh_rate_us", null, 6)
                    headerTextView.setText(rateUsText)
                    val noButton = dialogView.findViewById<MaterialButton>(R.id.no)!!
                    val notNowText = S4_2.p("sh_no", null, 6)
                    noButton.setText(notNowText)
                    val yesButton = dialogView.findViewById<MaterialButton>(R.id.yes)!!
                    val yesText = S4_2.p("sh_yes", null, 6)
                    yesButton.setText(yesText)
                    val dialogBuilder = AlertDialog.Builder(activity)
                    dialogBuilder.setView(dialogView)
                    val alertDialog = dialogBuilder.create()
                    val dialogWindow = alertDialog.window
                    // The window's gravity is changed before show(), so the dialog opens in that
                    // position. The window obtained from a created AlertDialog is asserted
                    // non-null.
                    val windowParams = dialogWindow!!.attributes
                    windowParams.gravity = 80
                    alertDialog.show()
                    // The buttons are looked up on the dialog after show(). The no button gets a
                    // DialogButtonClickListener, and the yes button gets a kind 2 instance of this
                    // class holding the dialog and the activity.
                    val noBtn = alertDialog.findViewById<View>(R.id.no)!!
                    noBtn.setOnClickListener(DialogButtonClickListener(alertDialog, 0))
                    val yesBtn = alertDialog.findViewById<View>(R.id.yes)!!
                    yesBtn.setOnClickListener(a_2(2, alertDialog, activity))
                } else {
                    val activityContext = ratingDialog.getContext()
                    if (activityContext != null) {
                        // The rating is forwarded as text, so 2.5 arrives in the app_rating extra
                        // as "2.5". When the dialog has no context, nothing starts.
                        val rating = starRatingBar.getRating().toString()
                        val intent3 = Intent(activityContext, SubmitFeedbackActivity::class.java)
                        intent3.putExtra("app_rating", rating)
                        activityContext.startActivity(intent3)
                    }
                }
            }

            6 -> {
                // Kind 6: forwards the badge to the adapter's click callback. A null badge throws
                // at the !!.
                val badgesAdapter = target as BadgesAdapter
                val badge = argument as Badge?
                badgesAdapter.clickListener.invoke(badge!!)
            }

            7 -> {
                // Kinds 7 and 8 behave alike on two different catalogue detail activities: each
                // dismisses the dialog and then opens KrisFlyerActivity.
                val dialog7 = target as AlertDialog
                val activity7 = argument as CatalogueDetailActivity
                dialog7.dismiss()
                activity7.startActivity(Intent(activity7, KrisFlyerActivity::class.java))
            }

            8 -> {
                val dialog8 = target as AlertDialog
                val activity8 = argument as NewCatalogueDetailActivity
                dialog8.dismiss()
                activity8.startActivity(Intent(activity8, KrisFlyerActivity::class.java))
            }

            9 -> {
                val listener9 = target as MembershipSelectionListener
                val item9 = argument as MembershipTypeItem
                MembershipViewHolder.handleItemClick(listener9, item9)
            }

            10 -> {
                // Kind 10: the same flow as kind 4, launched from the transaction detail screen
                // with TRANSACTION_RECEIPT as the email screen type.
                val txActivity = argument as TransactionDetailActivity
                val snackbar10 = target as Snackbar
                val screen10 = EmailScreen.TRANSACTION_RECEIPT
                val launcher10 = txActivity.resultLauncher
                val intent10 = Intent(txActivity, EmailActivity::class.java)
                EmailActivity.screenType = screen10
                launcher10.launch(intent10)
                snackbar10.dismiss()
            }

            11 -> {
                // Kind 11: copies a partner offer code and logs the copy. The event property is
                // keyed by the result of V2_2.f for the event. Its value is the offer's
                // description, or an empty string when there is no offer or no description.
                val newOfferActivity = target as NewOfferDetailActivity
                val code = argument as String
                val props = HashMap<Any, String>()
                val key11 = FirebaseEvent.PartnerOfferDetailCopyCode
                val keyString11 = V2_2.f(key11, 0)
                val description11 = newOfferActivity.partnerOffer?.description ?: ""
                props.put(keyString11, description11)
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), key11, props, null, 4)
                val clipboard = newOfferActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The code serves as both the clip label and the clip text.
                val clip = ClipData.newPlainText(code, code)
                clipboard.setPrimaryClip(clip)
                val copiedMsg = S4_2.p("sh_code_is_copied", null, 6)
                newOfferActivity.showMessage(copiedMsg, false)
            }

            12 -> {
                // Kind 12: the same copy and message as kind 11, on the older offer screen and
                // without the analytics event.
                val offerDetailActivity = target as OfferDetailActivity
                val code12 = argument as String
                val clipboard12 = offerDetailActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip12 = ClipData.newPlainText(code12, code12)
                clipboard12.setPrimaryClip(clip12)
                val copiedMsg12 = S4_2.p("sh_code_is_copied", null, 6)
                offerDetailActivity.showMessage(copiedMsg12, false)
            }

            13 -> {
                // Kind 13: the adapter's context must be an Activity. The country name must be
                // non-null and is lowercased with the default locale, so "Singapore" reaches
                // openDashboard as "singapore", together with the value 2.
                val promotionAdapter = target as com.cynovia.crm.common.views.activities.offers.PromotionAdapter
                val countryInfo = argument as CountryInformation
                val adapterContext = promotionAdapter.context as Activity
                val regCountryName = countryInfo.countryname!!.lowercase(Locale.getDefault())
                CountryNavigation.openDashboard(adapterContext, regCountryName, 2)
            }

            14 -> {
                // Kinds 14, 16 and 27 all open the offer detail the same way from different
                // adapters. Only kind 28 adds a condition.
                val promotionAdapter14 = target as com.cynovia.crm.common.views.activities.offers.PromotionAdapter
                val promotion14 = argument as Promotion
                NavigationHelper.openOfferDetail(promotionAdapter14.context as Activity, promotion14, false)
            }

            15 -> {
                // Kind 15 repeats kind 13 for OffersProgressAdapter, with the same non-null
                // country name and Activity context requirements.
                val offersProgressAdapter = target as OffersProgressAdapter
                val countryInfo15 = argument as CountryInformation
                val adapterCtx15 = offersProgressAdapter.context as Activity
                val country15 = countryInfo15.countryname!!.lowercase(Locale.getDefault())
                CountryNavigation.openDashboard(adapterCtx15, country15, 2)
            }

            16 -> {
                val progressAdapter = target as OffersProgressAdapter
                val promotion16 = argument as Promotion
                NavigationHelper.openOfferDetail(progressAdapter.context as Activity, promotion16, false)
            }

            17 -> {
                // Kind 17: dismisses the vehicle dialog before linkSchemeByVehicle runs.
                val vehicleDialog = target as AlertDialog
                val vehicleActivity = argument as OBVehicleActivity
                vehicleDialog.dismiss()
                vehicleActivity.linkSchemeByVehicle()
            }

            18 -> {
                // Kind 18: the clip label is the text currently on the binding's button, and the
                // clip text is the digital number. The number must be non-null, or the !! throws
                // before anything is copied.
                val profileActivity = target as ProfileEditMenuActivity
                val digitalNumber = argument as String?
                val bindingLabel = (profileActivity.binding.button as TextView).getText().toString()
                val clipboard18 = profileActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip18 = ClipData.newPlainText(bindingLabel, digitalNumber!!)
                clipboard18.setPrimaryClip(clip18)
                val copiedMessage18 = S4_2.p("sh_digital_number_copied", null, 6)
                profileActivity.showMessage(copiedMessage18, false)
            }

            19 -> {
                val menuAdapter = target as com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuAdapter
                val actionName = argument as String
                com.cynovia.crm.common.views.activities.profileeditmenu.MenuItemViewHolder.handleMenuAction(menuAdapter, actionName)
            }

            20 -> {
                // Kind 20: mirrors a subscription checkbox into the registration screen. Nothing
                // happens unless CheckBoxAdapter.sharedListener is set, and that listener must be
                // a RegistrationActivity.
                val fieldsItem20 = target as FieldsItem?
                val checkViewHolder20 = argument as CheckBoxViewHolder
                CheckBoxAdapter.sharedListener?.let { sharedListener ->
                    val type20 = fieldsItem20?.type
                    // The checked state is read from the holder's binding at click time; the field
                    // item supplies only the type.
                    val checked20 = (checkViewHolder20.binding.extraView as MaterialCheckBox).isChecked()
                    val callback = sharedListener as RegistrationActivity
                    if (type20 != null) {
                        // Hash codes of "smsSub", "pushSub" and "emailSub"
                        val typeHashCode = type20.hashCode()
                        // Each hash comparison only narrows the candidates, and the equals check
                        // then confirms the exact string, so a different type that shares a hash
                        // sets nothing. emailSub sets subscribeFlagB, pushSub sets subscribeFlagC
                        // and smsSub sets subscribeFlagA; any other type is ignored.
                        if (typeHashCode != -898441689) {
                            if (typeHashCode != -219805498) {
                                if (typeHashCode == 761136388 && type20.equals("emailSub")) {
                                    callback.subscribeFlagB = checked20
                                }
                            } else if (type20.equals("pushSub")) {
                                callback.subscribeFlagC = checked20
                            }
                        } else if (type20.equals("smsSub")) {
                            callback.subscribeFlagA = checked20
                        }
                    }
                }
            }

            21 -> {
                // Kind 21: the listener must be the GuestViewActivity itself, which hosts a
                // non-cancelable bottom sheet describing the offer.
                val listener21 = target as OnOfferClickListener
                val offer21 = argument as Offer?
                val guestActivity = listener21 as GuestViewActivity
                val bottomSheetDialog = BottomSheetDialog(guestActivity, R.style.BottomSheetDialog_transparent)
                var inflatedView = guestActivity.getLayoutInflater().inflate(R.layout.guest_offer_bottom_sheet, null, false)
                // viewId always holds the id of the lookup in progress. When a required child is
                // missing, the code after this chain names exactly that id in its exception.
                var viewId = R.id.btnClose
                val closeButton = ViewBindings.findChildViewById<ImageView>(inflatedView, viewId)
                if (closeButton != null) {
                    viewId = R.id.btnOkGotIt
                    val gotItButton = ViewBindings.findChildViewById<MaterialButton>(inflatedView, viewId)
                    if (gotItButton != null) {
                        viewId = R.id.cvPurpleTagContainer
                        val tagContainer = ViewBindings.findChildViewById<CardView>(inflatedView, viewId)
                        if (tagContainer != null) {
                            viewId = R.id.dots_indicator
                            val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(inflatedView, viewId)
                            if (dotsIndicator != null) {
                                viewId = R.id.ivStar
                                val starIcon = ViewBindings.findChildViewById<ImageView>(inflatedView, viewId)
                                if (starIcon != null) {
                                    viewId = R.id.offerTitle
                                    val offerTitle = ViewBindings.findChildViewById<TextView>(inflatedView, viewId)
                                    if (offerTitle != null) {
                                        viewId = R.id.purpleTagText
                                        val tagText = ViewBindings.findChildViewById<TextView>(inflatedView, viewId)
                                        if (tagText != null) {
                                            viewId = R.id.tvPoints
                                            val pointsText = ViewBindings.findChildViewById<TextView>(inflatedView, viewId)
                                            if (pointsText != null) {
                                                viewId = R.id.view_pager2
                                                val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(inflatedView, viewId)
                                                if (viewPager2 != null) {
                                                    viewId = R.id.webView
                                                    val webView = ViewBindings.findChildViewById<WebView>(inflatedView, viewId)
                                                    if (webView != null) {
                                                        // All ten required children were found at this
                                                        // point. The inflated root must be a
                                                        // NestedScrollView for the binding to be built.
                                                        val root = inflatedView as NestedScrollView
                                                        val binding = InfoOffersBinding(
                                                            root, closeButton, gotItButton,
                                                            tagContainer, dotsIndicator, starIcon, offerTitle, tagText,
                                                            pointsText, viewPager2, webView
                                                        )
                                                        offerTitle.setText(offer21?.getTitle())
                                                        pointsText.setText(offer21?.getPoints())
                                                        tagText.setText(offer21?.getLabel())
                                                        // The description is HTML rendered in the WebView
                                                        // with no base URL. A missing offer, details or
                                                        // description leaves the WebView empty.
                                                        val details = offer21?.getDetails()
                                                        val description = details?.getDescription()
                                                        description?.let { content ->
                                                            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                                                        }
                                                        // Each image entry becomes its own carousel page. A
                                                        // URL is appended to that page's image list, while a
                                                        // null entry still adds a page, left as WalkData()
                                                        // created it. For example, ["a", null] yields two
                                                        // pages, the first holding ["a"].
                                                        val getImages = ArrayList<WalkData>()
                                                        val imagesList = offer21?.getDetails()?.getImages() ?: emptyList<String?>()
                                                        for (img in imagesList) {
                                                            val walkData = WalkData()
                                                            img?.let { imgUrl ->
                                                                walkData.image = (walkData.image ?: emptyList()) + imgUrl
                                                            }
                                                            getImages.add(walkData)
                                                        }
                                                        val carouselAdapter = CarouselImageAdapter(guestActivity, getImages)
                                                        val carouselViewPager = binding.count as ViewPager2
                                                        carouselViewPager.setAdapter(carouselAdapter)
                                                        // The page callback receives the whole binding. The
                                                        // dots indicator is bound to the same ViewPager2, so
                                                        // both follow one page position.
                                                        carouselViewPager.registerOnPageChangeCallback(LoopingPageChangeCallback(binding))
                                                        val dotsIndicator2 = binding.icon as DotsIndicator
                                                        dotsIndicator2.setViewPager2(carouselViewPager)
                                                        val btn = binding.button as MaterialButton
                                                        val buttonLabel = offer21?.getDetails()?.getButtonLabel()
                                                        btn.setText(buttonLabel)
                                                        // The offer's button gets a kind 23 instance
                                                        // carrying the offer and the activity, which leads
                                                        // to account creation.
                                                        val btnListener = a_2(23, offer21, guestActivity)
                                                        btn.setOnClickListener(btnListener)
                                                        val dismissListener = BottomSheetCloseListener(bottomSheetDialog, 1)
                                                        binding.image.setOnClickListener(dismissListener)
                                                        // Because the sheet is not cancelable, pressing back
                                                        // or touching outside does not close it; the
                                                        // listener set on binding.image dismisses it.
                                                        bottomSheetDialog.setCancelable(false)
                                                        bottomSheetDialog.setContentView(binding.root as NestedScrollView)
                                                        bottomSheetDialog.show()
                                                        // The exclusive-deal click is logged after the sheet
                                                        // is shown, with the offer title (or an empty
                                                        // string) under the key returned by V2_2.f.
                                                        val props21 = HashMap<Any, String>()
                                                        val key21 = FirebaseEvent.GuestViewExclusiveDealClick
                                                        val keyString21 = V2_2.f(key21, 0)
                                                        val title21 = offer21?.getTitle() ?: ""
                                                        props21.put(keyString21, title21)
                                                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), key21, props21, null, 4)
                                                        // Returning here skips the throw below, which is
                                                        // reached only when one of the lookups returned
                                                        // null.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id of the failed lookup into its resource name for the
                // exception message.
                val missingId = inflatedView.getResources().getResourceName(viewId)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }

            22 -> {
                // Kind 22: like kind 21 but for a reward. It uses a binding built by
                // MultiItemBinding.inflateBottomSheet instead of looking up each child.
                val listener22 = target as OnRewardClickListener
                val reward22 = argument as Reward?
                val rewardActivity = listener22 as GuestViewActivity
                val bottomSheetDialog22 = BottomSheetDialog(rewardActivity, R.style.BottomSheetDialog_transparent)
                val binding22 = MultiItemBinding.inflateBottomSheet(rewardActivity.getLayoutInflater())
                val titleTextView22 = binding22.contentView as TextView
                val title22 = reward22?.getRewardDetails()?.getTitle()
                titleTextView22.setText(title22)
                val subtitleTextView = binding22.titleView as TextView
                val subtitle = reward22?.getRewardDetails()?.getSubtitle()
                subtitleTextView.setText(subtitle)
                val description22 = reward22?.getRewardDetails()?.getDescription()
                val webView22 = binding22.footerView as WebView
                // The WebView client is set before loading, so it applies to the HTML description.
                // Without a description, nothing loads.
                webView22.setWebViewClient(CatalogueWebViewClient(webView22, 1))
                description22?.let { html ->
                    webView22.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }
                val imageView22 = binding22.primaryView as ImageView
                val closeListener22 = BottomSheetCloseListener(bottomSheetDialog22, 2)
                imageView22.setOnClickListener(closeListener22)
                // Cancelation is disabled here too, so closing relies on the
                // BottomSheetCloseListener on the binding's primary view.
                bottomSheetDialog22.setCancelable(false)
                bottomSheetDialog22.setContentView(binding22.root as FrameLayout)
                bottomSheetDialog22.show()
                val props22 = HashMap<Any, String>()
                val key22 = FirebaseEvent.GuestViewProgramBenefitClick
                val keyStr22 = V2_2.f(key22, 0)
                // The logged value is the reward's top-level title, while the sheet shows the
                // title from its reward details. A missing reward or title logs an empty string.
                props22.put(keyStr22, reward22?.getTitle() ?: "")
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), key22, props22, null, 4)
            }

            23 -> {
                // Kind 23: the create-account action from a guest offer sheet.
                val offer23 = target as Offer?
                val guestViewActivity = argument as GuestViewActivity
                val props23 = HashMap<Any, String>()
                val event23 = FirebaseEvent.GuestViewCreateAccountClick
                // The event's params list must be non-null and hold at least two keys. The first
                // key gets "offers", and the second gets the offer title, or an empty string when
                // there is no offer.
                val list23 = event23.params!!
                val keyFirst = list23.get(0)
                props23.put(keyFirst, "offers")
                val list23b = event23.params!!
                val keyNext = list23b.get(1)
                val titleFor23 = offer23?.getTitle() ?: ""
                props23.put(keyNext, titleFor23)
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), event23, props23, null, 4)
                // The static backButtonSource is set before navigation, so the registration flow
                // can read where it was entered from.
                RegistrationActivity.backButtonSource = "guestview_reward_createaccountCTA"
                val navInfo = guestViewActivity.countryInformation
                // The terms screen opens first when the country information says it is required.
                // With no country information, or when terms are not required, login opens
                // directly.
                if (navInfo != null && navInfo.getIsTNCScreenRequired()) {
                    NavigationHelper.openTncActivity(guestViewActivity, false, false, 6)
                } else {
                    LoginActivity.start(guestViewActivity, false)
                }
            }

            24 -> {
                val catalogueRowViewHolder = target as CatalogueRowViewHolder
                val rewardList = argument as RewardList
                // Kind 24: the card's context must be an Activity. The chosen reward travels as a
                // parcelable in a bundle under the catalogue key.
                val cardContext = catalogueRowViewHolder.card.getContext() as Activity
                val detailIntent24 = Intent(cardContext, NewCatalogueDetailActivity::class.java)
                val bundle24 = Bundle()
                bundle24.putParcelable("catalogue", rewardList)
                detailIntent24.putExtras(bundle24)
                // The Bonus Link balance the catalogue read, which the detail screen takes from this extra.
                detailIntent24.putExtra("blTotalPoints", com.cynovia.crm.common.views.activities.catalogue.CatalogueActivity.instanceCount)
                cardContext.startActivity(detailIntent24)
            }

            25 -> {
                // Kind 25: a null action does nothing.
                val action25 = target as ActionV2?
                val actionAdapter25 = argument as ActionAdapter
                if (action25 != null) {
                    val actionListener = actionAdapter25.actionListener
                    // For actions whose type is "other", ignoring case, the action id joins the
                    // stored incomplete_other_type set. A copy is edited because the set returned
                    // by getStringSet must not be modified, and adding an id that is already
                    // present changes nothing.
                    if (action25.type.equals("other", true)) {
                        AppPreferences.getInstance()
                        val incomplete = AppPreferences.prefs.getStringSet("incomplete_other_type", null)?.toMutableSet() ?: mutableSetOf()
                        incomplete.add(action25.actionId.toString())
                        AppPreferences.getInstance()
                        val editor25 = AppPreferences.prefs.edit()
                        editor25.putStringSet("incomplete_other_type", incomplete).apply()
                    }
                    // The deep link goes to whichever of the two DashboardActivity classes hosts
                    // the item. Any other host ignores it.
                    val hostActivity = actionListener.item.activity
                    val deeplink25 = action25.deeplink
                    if (hostActivity is com.cynovia.crm.india.views.activities.DashboardActivity) {
                        hostActivity.handleDeepLink(deeplink25)
                    } else if (hostActivity is DashboardActivity) {
                        hostActivity.handleDeepLink(deeplink25)
                    }
                }
            }

            26 -> {
                // Kind 26: the handler's ordinal picks the screen. Ordinal 0 opens the FAQ list by
                // name and key, ordinal 1 opens the detail with title and description extras, and
                // any other ordinal does nothing. A null WebViewData still opens the screen,
                // passing null values.
                val faqAdapter26 = target as FaqAdapter
                val webViewData26 = argument as WebViewData?
                val section = faqAdapter26.faqHandler.ordinal
                when (section) {
                    0 -> {
                        val context0 = faqAdapter26.context as Activity
                        val name = webViewData26?.name
                        val key0 = webViewData26?.key
                        FAQNameActivity.start(context0, name, key0)
                    }
                    1 -> {
                        val context1 = faqAdapter26.context as Activity
                        val name1 = webViewData26?.name
                        val description26 = webViewData26?.description
                        val faqDetailIntent = Intent(context1, FAQDetailActivity::class.java)
                        faqDetailIntent.putExtra("title", name1)
                        faqDetailIntent.putExtra("description", description26)
                        context1.startActivity(faqDetailIntent)
                    }
                }
            }

            27 -> {
                val benefitsAdapter = target as BenefitsAdapter
                val promotion27 = argument as Promotion
                NavigationHelper.openOfferDetail(benefitsAdapter.context as Activity, promotion27, false)
            }

            28 -> {
                val promotionAdapter28 = target as PromotionCardAdapter
                val promotion28 = argument as Promotion
                // Kind 28 opens the detail only for adapters tagged "myCard"; clicks from any
                // other source are ignored.
                if (promotionAdapter28.sourceTag == "myCard") {
                    NavigationHelper.openOfferDetail(promotionAdapter28.context as Activity, promotion28, false)
                }
            }

            else -> {
                // Every kind not listed above lands here, so it must be given a
                // ProfileMenuViewHolder and an optional ProfileDataItem.
                val profileMenuViewHolder = target as ProfileMenuViewHolder
                val profileDataItem = argument as ProfileDataItem?
                val deeplink = profileDataItem?.deeplink
                val fragmentRef = profileMenuViewHolder.clickListener
                // No deep link means no action. An empty link skips only the manage_payment check
                // and is still handed to the dashboard.
                deeplink?.let { link ->
                    val profileFragment = fragmentRef.fragment
                    // Links containing "manage_payment", matched case-sensitively, also log the
                    // manage-payment event before navigation.
                    if (!TextUtils.isEmpty(link) && link.contains("manage_payment", false)) {
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PROFILE_MANAGE_MOP, null, null, 6)
                    }
                    // The fragment's activity decides which DashboardActivity receives the link.
                    // When the fragment is not attached to an activity, or that activity is
                    // another class, nothing navigates.
                    val hostActivity = profileFragment.getActivity()
                    if (hostActivity is com.cynovia.crm.india.views.activities.DashboardActivity) {
                        val dashboard = profileFragment.requireActivity() as com.cynovia.crm.india.views.activities.DashboardActivity
                        dashboard.handleDeepLink(link)
                    } else if (hostActivity is DashboardActivity) {
                        val dashboard2 = profileFragment.requireActivity() as DashboardActivity
                        dashboard2.handleDeepLink(link)
                    }
                }
            }
        }
    }
}
