/*
 * Hosts the OTA flow's fragments in one container, one at a time. init picks the first screen from
 * the static OTAPaymentSafetyFragment.sPinVerified flag. Every screen change goes through
 * showFragment, which tags each fragment and its back stack entry with the class's simple name.
 * Results go to all hosted fragments, and back passes on only when the current fragment reports
 * itself invalid.
 */
package com.cynovia.crm.common.views.ota

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.ConstraintRootBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import app.resources.AnimationIds

@StabilityInferred(parameters = 0)
class OTABaseActivity : BaseActivity() {



    /**
     * Returns without change when the manager is destroyed or this instance is already shown or
     * added. It also returns when the first fragment's tag equals the class's simple name, so
     * showFragment(OTAStationFragment()) does nothing while an OTAStationFragment-tagged fragment
     * is first, even if that is another instance.
     */
    fun showFragment(base: Fragment) {

        if (supportFragmentManager.isDestroyed) {
            return
        }
        if (base == supportFragmentManager.findFragmentById(ViewIds.container)) {
            return
        }
        if (base.isAdded) {
            return
        }
        val fragments = supportFragmentManager.fragments
        val firstFragment = fragments.firstOrNull()
        if (firstFragment?.tag == base.javaClass.simpleName) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag(base.javaClass.simpleName)
        ft.replace(ViewIds.container, base, base.javaClass.simpleName)
        ft.setCustomAnimations(
            AnimationIds.right_to_left,
            0,
            0,
            AnimationIds.left_to_right
        )
        ft.addToBackStack(base.javaClass.simpleName)
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the transaction
        // may be lost on restore. The flush below puts the fragment in place before showFragment
        // returns.
        ft.commitAllowingStateLoss()
        try {
            if (!supportFragmentManager.isDestroyed) {
                supportFragmentManager.executePendingTransactions()
            }
        } catch (e: java.lang.Exception) {
        }
    }


    override fun init() {

        // With the PIN verified, the flow resumes from the station info cached in AppPreferences
        // instead of restarting at OTAStationFragment.
        if (OTAPaymentSafetyFragment.sPinVerified) {
            val appPreferences = AppPreferences.getOtaCachedData()
            val stationInfo = appPreferences.stationInfo
            ConfirmFuelSelectionFragment.stationInfo
            showFragment(S4_2.x(stationInfo))
        } else {
            showFragment(OTAStationFragment())
        }
    }

    /**
     * Every hosted fragment receives every result, so each must filter by requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back reaches super only when the container holds a ValidityCheck whose isValid is false;
        // any other fragment, or none, makes back do nothing.
        val validityCheck = supportFragmentManager.findFragmentById(ViewIds.container)
        if (validityCheck is ValidityCheck && !validityCheck.isValid) {
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_ota_base, null, false)
        val container = ViewIds.container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, container) == null) {
            val resourceName = view.resources.getResourceName(container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        viewBinding = ConstraintRootBinding(view as ConstraintLayout, 0)
        return 0
    }


    override fun onResume() {
        super.onResume()

    }
}
