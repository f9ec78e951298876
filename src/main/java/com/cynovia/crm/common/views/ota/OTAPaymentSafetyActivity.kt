package com.cynovia.crm.common.views.ota

import app.resources.LayoutIds
import app.resources.ViewIds
import com.cynovia.crm.common.base.BaseActivity

/**
 * Hosts OTAPaymentSafetyFragment, the pay-at-pump safety step that comes before OTABaseActivity.
 * The dashboards' "fuelpayment" deep link starts it.
 */
class OTAPaymentSafetyActivity : BaseActivity() {

    override fun getLayoutId(): Int = LayoutIds.activity_ota_base

    override fun init() {
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.container, OTAPaymentSafetyFragment(), OTAPaymentSafetyFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
