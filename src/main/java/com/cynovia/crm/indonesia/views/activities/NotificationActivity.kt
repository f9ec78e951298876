/*
 * Loads the user's notification subscriptions, shows them as SMS, email and push switches, and
 * posts the switch states back when the user toggles one. The load is passed to
 * setupNetworkLiveData from init. Its observer turns the response into three boolean flags and
 * writes them to the switches. Each toggle changes one flag and calls updateSubscriptionDetails,
 * which sends all three flags at once and passes failed responses to handleApiError. The binding
 * is assigned only in getLayoutId, so that must run before init touches binding, or the lateinit
 * access throws.
 */
package com.cynovia.crm.indonesia.views.activities

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.SubscriptionResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.SettingViewModel
import databinding.IndonesiaActivityNotificationBinding
import java.util.Objects

@StabilityInferred(parameters = 0)
class NotificationActivity : BaseActivity() {

    private lateinit var binding: IndonesiaActivityNotificationBinding
    /**
     * Guard shared by the three checked-change listeners: while it is true, setting isChecked from
     * code changes neither the flags nor the server.
     */
    @JvmField
    var isSaving = false
    /**
     * Every use goes through a safe call, so while this is null nothing is loaded or posted.
     */
    private var viewModel: SettingViewModel? = null
    @JvmField
    var isFirstLoad = false
    @JvmField
    var isRefreshing = false
    private val userId: String = ""

    /**
     * The three flags hold the state that is sent together on every update; they start false and
     * are set both from the loaded subscriptions and from the user's toggles.
     */
    @JvmField
    var smsEnabled = false
    @JvmField
    var emailEnabled = false
    @JvmField
    var pushEnabled = false

    override fun init() {
        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)

        binding.subTitle.text = S4_2.p("sh_notification_subtitle", null, 6)

        binding.smsShellGoSwitch.text = S4_2.p("sh_SMS", null, 6)
        binding.emailShellGoSwitch.text = S4_2.p("sh_Email", null, 6)
        binding.pushShellGoSwitch.text = S4_2.p("sh_push_notifications", null, 6)

        // The switches take the direction opposite to the configuration's, so in an RTL locale
        // they lay out LTR and in an LTR locale they lay out RTL.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.smsShellGoSwitch.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.emailShellGoSwitch.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.pushShellGoSwitch.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            binding.smsShellGoSwitch.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.emailShellGoSwitch.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.pushShellGoSwitch.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        setTitleText(S4_2.p("sh_notifications", null, 6))
        setupToolbar(false)

        // The block may run more than once; the null check at the top of getSubscriptionDetails
        // keeps a repeat run from loading again or attaching a second observer.
        setupNetworkLiveData {
            getSubscriptionDetails()
        }

        // Touch and checked-change listeners for the three subscription checkboxes
        binding.smsShellGoSwitch.setOnTouchListener {v,event->
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                // On finger down the push and SMS switches are enabled; returning false leaves the
                // event unconsumed, so the switch still handles the touch and toggles.
                BaseActivity.setViewEnabled(binding.pushShellGoSwitch, true)
                BaseActivity.setViewEnabled(binding.smsShellGoSwitch, true)
            }
            return@setOnTouchListener false;
        }

        // A user toggle changes only its own flag, but updateSubscriptionDetails posts the current
        // values of all three.
        binding.smsShellGoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isSaving) {
                smsEnabled = isChecked
                updateSubscriptionDetails()
            }
        }

        binding.emailShellGoSwitch.setOnTouchListener {v,event->
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                BaseActivity.setViewEnabled(binding.pushShellGoSwitch, true)
                BaseActivity.setViewEnabled(binding.smsShellGoSwitch, true)
            }
            return@setOnTouchListener false;
        }

        binding.emailShellGoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isSaving) {
                emailEnabled = isChecked
                updateSubscriptionDetails()
            }
        }

        binding.pushShellGoSwitch.setOnTouchListener {v,event->
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                BaseActivity.setViewEnabled(binding.pushShellGoSwitch, true)
                BaseActivity.setViewEnabled(binding.smsShellGoSwitch, true)
            }
            return@setOnTouchListener false;
        }

        binding.pushShellGoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isSaving) {
                pushEnabled = isChecked
                updateSubscriptionDetails()
            }
        }
    }

    private fun getSubscriptionDetails() {
        // Loading starts only while subscriptionsData is null, and settingLayout stays hidden
        // until a successful response calls hideView with false.
        if (viewModel?.subscriptionsData == null) {
            hideProgressBar()
            hideView(binding.settingLayout, true)
            viewModel?.let {
                AppPreferences.getInstance()
                val userId = AppPreferences.prefs.getString("userId", this.userId)
                it.loadSubscriptions()
            }

            // This relies on loadSubscriptions having set subscriptionsData; if it is still null,
            // the safe call attaches no observer and the layout stays hidden.
            viewModel?.subscriptionsData?.observe(this) { data ->
                val it = data as ApiResponse


                if (it.responseBody is SubscriptionResponse) {
                    val response = it.responseBody as SubscriptionResponse

                    if (response.errors == null && response.subscriptions != null) {

                        for (subscriptionList in response.subscriptions!!) {

                            // An entry sets a flag only if type is OPTIN, priority is BULK and the
                            // channel/source pair matches, compared without regard to case. For
                            // example, optin/bulk/sms/instore sets smsEnabled, but ANDROID with
                            // source INSTORE sets nothing. Flags are only raised here, so a
                            // channel with no matching entry keeps its earlier value.
                            if (subscriptionList.type.equals("OPTIN", ignoreCase = true)){

                                if (subscriptionList.priority.equals("BULK", ignoreCase = true)) {
                                    if (subscriptionList.channel.equals(
                                            "SMS",
                                            ignoreCase = true
                                        ) && subscriptionList.sourceName.equals(
                                            "INSTORE",
                                            ignoreCase = true
                                        )
                                    ) {
                                        smsEnabled = true
                                    }

                                    if (subscriptionList.channel.equals(
                                            "EMAIL",
                                            ignoreCase = true
                                        ) && subscriptionList.sourceName.equals(
                                            "INSTORE",
                                            ignoreCase = true
                                        )
                                    ) {
                                        emailEnabled = true
                                    }
                                    if (subscriptionList.channel.equals(
                                            "ANDROID",
                                            ignoreCase = true
                                        ) && subscriptionList.sourceName.equals(
                                            "MAPP_SDK",
                                            ignoreCase = true
                                        )
                                    ) {
                                        pushEnabled = true
                                    }
                                }
                            }
                        }

                        // isSaving is held while the server state is shown, so the checked-change
                        // listeners do not post the flags back.
                        isSaving = true
                        binding.smsShellGoSwitch.isChecked = smsEnabled
                        binding.emailShellGoSwitch.isChecked = emailEnabled
                        binding.pushShellGoSwitch.isChecked = pushEnabled
                        isSaving = false
                        hideView(binding.settingLayout, false)

                    } else {
                        // On this path subscriptionsData stays set, so later calls of
                        // getSubscriptionDetails skip the load.
                        handleApiError(it, false)
                    }
                } else {
                    // Clearing the data lets the next network callback load the subscriptions again.
                    viewModel?.subscriptionsData = null
                    handleApiError(it, false)
                }

            }
        }
    }


    /**
     * Each call posts the current three flags and observes the LiveData returned for that post.
     */
    fun updateSubscriptionDetails() {

        AppPreferences.getInstance()
        val userId = AppPreferences.prefs.getString("userId", "")
        viewModel?.postSubscriptions2(smsEnabled, emailEnabled, pushEnabled)?.observe(this) { data ->
            val it = data as ApiResponse
            if (it.responseBody is SubscriptionResponse) {
                val response = it.responseBody as SubscriptionResponse
                // Success requires a nested response.status.code of 200 and no errors. Anything
                // else goes to the else branch and handleApiError.
                if (response.response?.status?.code != null && response.response?.status != null && response.response?.status?.code == 200 && response.errors == null) {
                    // Even on nested success, a top-level status that is present with a null code
                    // or a code other than 200 is still treated as an error. A null top-level
                    // status counts as success.
                    if (response.status != null) {
                        if (response.status!!.code == null || response.status!!.code != 200) {
                            Objects.toString(response.status)
                            handleApiError(it, false)
                        }
                    }
                } else {
                    if (response.errors != null) {
                        val error = response.errors!!.firstOrNull()
                        error?.code
                    }
                    if (response.errors != null) {
                        val error = response.errors!!.firstOrNull()
                        error?.message
                    }
                    handleApiError(it, false)
                }
            } else {
                // postSubscriptions2 makes a new LiveData on every call, so nothing is cleared here.
                handleApiError(it, false)
            }
        }
    }

    /**
     * The binding is inflated and handed to viewBinding here, and 0 is returned in place of a
     * layout resource id.
     */
    override fun getLayoutId(): Int {
        binding = IndonesiaActivityNotificationBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen without extras; it reads its state from the server and not from
            // the intent.
            context.startActivity(Intent(context, NotificationActivity::class.java))
        }

        /**
         * Loads the subscriptions of [activity] (used as the network-available callback).
         */
        @JvmStatic
        fun loadSubscriptionDetails(activity: NotificationActivity) = activity.getSubscriptionDetails()
    }
}
