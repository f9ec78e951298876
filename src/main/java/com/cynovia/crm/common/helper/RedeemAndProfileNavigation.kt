package com.cynovia.crm.common.helper

import android.app.Activity
import android.content.Intent
import com.cynovia.crm.common.enums.EditDetailsEnum
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.views.activities.PaymentProfileSuccessActivity
import com.cynovia.crm.common.views.activities.catalogue.CatalogueRedeemActivity
import com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import hydra.HydraInitializer

/**
 * Shared starts of the redeem, profile-edit and payment-profile result screens, and the
 * analytics SDK initializer.
 */
object RedeemAndProfileNavigation {

    /** The analytics SDK initializer, started on first use. */
    @JvmStatic
    fun hydraInitializer(): HydraInitializer = HydraInitializer.initialize(S4_2.k())

    /**
     * Opens the payment profile result at step; showGoToHome sets whether it offers the way home.
     */
    @JvmStatic
    fun openPaymentProfileResult(step: Int, activity: Activity, showGoToHome: Boolean) {
        PaymentProfileSuccessActivity.showGoToHomeButton = showGoToHome
        val intent = Intent(activity, PaymentProfileSuccessActivity::class.java)
        intent.putExtra("step", step)
        activity.startActivity(intent)
    }

    /** Opens the redeem screen for reward at points, for a result (request code 0). */
    @JvmStatic
    fun openRedeem(activity: Activity, reward: RewardList?, points: Int?, isMabuhayMiles: Boolean) {
        CatalogueRedeemActivity.selectedReward = reward
        CatalogueRedeemActivity.points = points
        CatalogueRedeemActivity.isMabuhayMilesFlow = isMabuhayMiles
        activity.startActivityForResult(Intent(activity, CatalogueRedeemActivity::class.java), 0)
    }

    /** Opens the editor of one profile detail (date of birth, gender or birth month) at value. */
    @JvmStatic
    fun openDetailEditor(activity: Activity, value: String?, editType: EditDetailsEnum) {
        DateOfBirthActivity.editType = editType
        val intent = Intent(activity, DateOfBirthActivity::class.java)
        if (editType == EditDetailsEnum.GENDER) {
            intent.putExtra("existingGender", value)
        } else {
            intent.putExtra("existingDOB", value)
        }
        activity.startActivity(intent)
    }
}
