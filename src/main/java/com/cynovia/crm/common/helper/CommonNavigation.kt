package com.cynovia.crm.common.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.enums.ProfileEnum
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.views.activities.OTPActivity
import com.cynovia.crm.common.views.activities.ProfileListActivity
import com.cynovia.crm.common.views.activities.WebViewActivity
import com.cynovia.crm.common.views.activities.offers.SeeAllOffersActivity
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity
import com.cynovia.crm.common.views.payment.AddPaymentActivity
import com.cynovia.crm.common.views.payment.AddPaymentEnum
import com.cynovia.crm.common.views.payment.PaymentCallback

/**
 * The app's shared screen starts (web page for a CMS key, OTP, profile lists, add payment,
 * partner code, offer lists), the location helper factory and the CMS path of each config.
 */
object CommonNavigation {

    /** The CMS content key of a config, appended to the content-system URL and app key prefix. */
    @JvmStatic
    fun configKey(config: Config): String = when (config) {
        Config.REGISTRATION_CONFIG -> "registrationconfig"
        Config.AB_CONFIG -> "abconfig"
        Config.HOME_CONFIG -> "homeconfig"
        Config.PROFILE_CONFIG -> "profileconfig"
        Config.HOME_CONFIG_V2 -> "homeconfigv2"
        Config.GUEST_CONFIG -> "guestconfig"
    }

    /** A location helper that reports fixes to listener. */
    @JvmStatic
    fun newLocationHelper(context: Context, activity: Activity, listener: LocationUpdateListener): LocationHelper =
        LocationHelper(context, activity, listener)

    /** Opens the web page whose content the CMS holds under key. */
    @JvmStatic
    fun openWebPage(context: Context, key: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("selected_url", key)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the OTP screen for the request in otpParameter; isLogin tells it the number came from
     * the login screen, isFromCatalogue that the OTP authorises a catalogue redemption.
     */
    @JvmStatic
    fun openOtp(activity: Activity, otpParameter: OtpApiParameter, isLogin: Boolean, isFromCatalogue: Boolean) {
        val intent = Intent(activity, OTPActivity::class.java)
        intent.putExtra("otpParameter", otpParameter)
        intent.putExtra("isLogin", isLogin)
        intent.putExtra("isFromCatalogue", isFromCatalogue)
        activity.startActivity(intent)
    }

    /** Opens the profile list of listType; showGoPlus sets ProfileListActivity.sShowGoPlusButton. */
    @JvmStatic
    fun openProfileList(activity: Activity, listType: ProfileEnum, showGoPlus: Boolean) {
        ProfileListActivity.sShowGoPlusButton = showGoPlus
        val intent = Intent(activity, ProfileListActivity::class.java)
        intent.putExtra("ListType", listType)
        activity.startActivity(intent)
    }

    /** Opens the add-payment screen for screenType; callback hears of a card added from there. */
    @JvmStatic
    fun openAddPayment(activity: Activity, screenType: AddPaymentEnum, callback: PaymentCallback?) {
        AddPaymentActivity.managePaymentCallback = callback
        val intent = Intent(activity, AddPaymentActivity::class.java)
        intent.putExtra("screenType", screenType)
        activity.startActivity(intent)
    }

    /** Opens the partner code screen for partnerType. */
    @JvmStatic
    fun openPartnerCode(activity: Activity, partnerType: PartnerEnum?, fromMembershipScreen: Boolean) {
        val intent = Intent(activity, OBPartnerCodeActivity::class.java)
        intent.putExtra("partnerType", partnerType)
        intent.putExtra("fromMembershipScreen", fromMembershipScreen)
        activity.startActivity(intent)
    }

    /** Opens the list of offers under title. */
    @JvmStatic
    fun openOffers(context: Context, title: String?, offers: List<Promotion>?) {
        val intent = Intent(context, SeeAllOffersActivity::class.java)
        intent.putExtra("title", title)
        intent.putParcelableArrayListExtra("offers", ArrayList(offers ?: emptyList()))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
