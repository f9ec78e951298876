package com.cynovia.crm.common.views.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.walkthrough.PaymentWalkthroughResponse
import com.cynovia.crm.common.view_models.PaymentViewModel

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
        val view = inflater.inflate(LayoutIds.fragment_saftey_auth, container, false)
        binding = Views(TrophyProgressBinding.bind(view.findViewById(ViewIds.progress_layout)))
        view.findViewById<TextView>(ViewIds.tvDescription)!!.text = S4_2.p("sh_pump_fuelling_safety_msg")
        view.findViewById<TextView>(ViewIds.btnToProceed)!!.text = S4_2.p("sh_continue")
        view.findViewById<View>(ViewIds.ivClose)!!.setOnClickListener(OTAPaymentSafetyClickListener(this, 0))
        view.findViewById<View>(ViewIds.btnToProceed)!!.setOnClickListener(OTAPaymentSafetyClickListener(this, 1))
        // The tutorial goes with the country's payment version (AB config kPaymentEnableVersion).
        otaTutorialVersion = AppPreferences.getInstance().getAbConfig()?.data?.get(0)?.abconfig?.data?.getkPaymentEnableVersion()
        val viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        viewModel.walkthroughData.observe(viewLifecycleOwner) { walkthroughResponse = (it as ApiResponse).responseBody as? PaymentWalkthroughResponse }
        viewModel.fetchPaymentWalkthrough()
        return view
    }

    /** Lets the screen take touches again (enabled) or not while a pump request runs. */
    fun toggleActions(enabled: Boolean) {
        view?.isEnabled = enabled
        view?.findViewById<View>(ViewIds.ivClose)?.isEnabled = enabled
        view?.findViewById<View>(ViewIds.btnToProceed)?.isEnabled = enabled
    }

    companion object {
        @JvmField var sPinVerified: Boolean = false
        @JvmField var sFirstLaunch: Boolean? = null
        /** The pump was reserved / activated for the current payment (OTA status answers). */
        @JvmField var isPumpReserved: Boolean = false
        @JvmField var isPumpActivated: Boolean = false
    }
}
