package com.cynovia.crm.common.views.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import app.ui.binding.TrophyProgressBinding
import com.cynovia.crm.common.model.payment.walkthrough.PaymentWalkthroughResponse

/**
 * The safety-message step of pay at the pump. Its flags carry state across the OTA screens:
 * sPinVerified (the payment PIN was verified, so the confirm screen resumes from the cached
 * reservation) and sFirstLaunch (the fuelling screen opens for the first time).
 */
class OTAPaymentSafetyFragment : Fragment() {
    /** Tutorial version of this screen; a stored version that differs shows the tutorial again. */
    @JvmField var otaTutorialVersion: String? = null
    @JvmField var walkthroughResponse: PaymentWalkthroughResponse? = null

    /** The screen's views: progressLayout is the loader shown while a pump request runs. */
    lateinit var binding: Views

    class Views(@JvmField val progressLayout: TrophyProgressBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.progress_bar_layout, container, false)
        binding = Views(TrophyProgressBinding.bind(view))
        view.visibility = View.GONE
        return view
    }

    /** Lets the screen take touches again (enabled) or not while a pump request runs. */
    fun toggleActions(enabled: Boolean) {
        view?.isEnabled = enabled
    }

    companion object {
        @JvmField var sPinVerified: Boolean = false
        @JvmField var sFirstLaunch: Boolean? = null
        /** The pump was reserved / activated for the current payment (OTA status answers). */
        @JvmField var isPumpReserved: Boolean = false
        @JvmField var isPumpActivated: Boolean = false
    }
}
