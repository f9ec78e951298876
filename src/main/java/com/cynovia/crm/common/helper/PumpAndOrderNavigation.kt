package com.cynovia.crm.common.helper

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import com.cynovia.crm.common.views.activities.MapActivity
import com.cynovia.crm.common.views.activities.catalogue.HomeDeliveryOrderOverViewScreen
import com.cynovia.crm.common.views.ota.OTAFuellingActivity
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity
import com.cynovia.crm.common.views.voc.VOCActivity

/**
 * Shared starts of the pay-at-pump screens (fuelling, PIN check), the station map, the survey and
 * the order overview, and the customer's stored delivery address.
 */
object PumpAndOrderNavigation {

    /**
     * The customer's delivery address: the "address" custom field, its non-blank "||"-separated
     * parts joined with ", "; empty when there is none.
     */
    @JvmStatic
    fun deliveryAddress(): String {
        val value = AppPreferences.getCustomer()?.customFields?.field
            ?.firstOrNull { it?.name == "address" }?.value ?: return ""
        return value.split("||").filter { it.isNotBlank() }.joinToString(", ")
    }

    /** Opens the fuelling screen of payment paymentId at pump pumpNumber. */
    @JvmStatic
    fun openFuelling(activity: Activity, paymentId: String?, pumpNumber: String?, isProcessing: Boolean) {
        val intent = Intent(activity, OTAFuellingActivity::class.java)
        intent.putExtra("paymentId", paymentId)
        intent.putExtra("pumpNumber", pumpNumber)
        intent.putExtra("isProcessing", isProcessing)
        activity.startActivity(intent)
    }

    /** Opens the survey with the emoji the user picked. */
    @JvmStatic
    fun openSurvey(activity: Activity, emojiIndex: Int) {
        val intent = Intent(activity, VOCActivity::class.java)
        intent.putExtra("emojiClickedIndex", emojiIndex)
        activity.startActivity(intent)
    }

    /** Asks for the payment PIN before the pump reservation request is sent, for a result. */
    @JvmStatic
    fun askPinForPumpReserve(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        pumpReserveRequest: Parcelable?,
        storeId: String?,
        storeCode: String?
    ) {
        val intent = Intent(activity, ValidatePaymentPinActivity::class.java)
        intent.putExtra("pumpReserveRequest", pumpReserveRequest)
        intent.putExtra("storeId", storeId)
        intent.putExtra("storeCode", storeCode)
        launcher.launch(intent)
    }

    /** Opens the station map once location permission is given. */
    @JvmStatic
    fun openStationMap(activity: Activity) {
        activity.startActivity(Intent(activity, MapActivity::class.java))
    }

    /** Asks for the payment PIN, after a biometric check when isBiometricFlow, for a result. */
    @JvmStatic
    fun askPaymentPin(activity: Activity, isBiometricFlow: Boolean, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, ValidatePaymentPinActivity::class.java)
        intent.putExtra("isBiometricFlow", isBiometricFlow)
        launcher.launch(intent)
    }

    /**
     * Opens the order overview for a reward: title, quantity, description, note and points fill the
     * screen's fields; in redemptionMode it shows a past redemption (at deliveryAddress) instead
     * of an order to place. With a launcher the result goes back to it.
     */
    @JvmStatic
    fun openOrderOverview(
        activity: Activity,
        productTitle: String?,
        quantity: Int?,
        description: String?,
        orderNote: String?,
        redeemPoints: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        redemptionMode: Boolean,
        deliveryAddress: String?,
        showInfoIcon: Boolean?
    ) {
        HomeDeliveryOrderOverViewScreen.productTitle = productTitle
        HomeDeliveryOrderOverViewScreen.quantity = quantity
        HomeDeliveryOrderOverViewScreen.description = description
        HomeDeliveryOrderOverViewScreen.orderNote = orderNote
        HomeDeliveryOrderOverViewScreen.redeemPoints = redeemPoints
        HomeDeliveryOrderOverViewScreen.redemptionMode = redemptionMode
        HomeDeliveryOrderOverViewScreen.deliveryAddress = deliveryAddress
        HomeDeliveryOrderOverViewScreen.showInfoIcon = showInfoIcon
        val intent = Intent(activity, HomeDeliveryOrderOverViewScreen::class.java)
        if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
    }

    /** The order overview of an order to place: no stored delivery address, no info icon. */
    @JvmStatic
    fun openOrderOverview(
        activity: Activity,
        productTitle: String?,
        quantity: Int?,
        description: String?,
        orderNote: String?,
        redeemPoints: Int?,
        launcher: ActivityResultLauncher<Intent>?
    ) = openOrderOverview(activity, productTitle, quantity, description, orderNote, redeemPoints, launcher, false, null, null)

    /**
     * The order overview, with redemptionMode; bit 128 of defaults set means redemptionMode was not
     * given and is false (the form Java callers use).
     */
    @JvmStatic
    fun openOrderOverview(
        activity: Activity,
        productTitle: String?,
        quantity: Int?,
        description: String?,
        orderNote: String?,
        redeemPoints: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        redemptionMode: Boolean,
        defaults: Int
    ) = openOrderOverview(
        activity, productTitle, quantity, description, orderNote, redeemPoints, launcher,
        if (defaults and 128 != 0) false else redemptionMode, null, null
    )
}
