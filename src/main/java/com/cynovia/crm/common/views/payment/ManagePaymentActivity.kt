/*
 * Shows the user's saved payment methods in a list, lets them open one's details or pick one to
 * apply, and starts the add-payment flow after checking email and PIN state. getLayoutId must run
 * before init, because init and the private accessors read the lateinit binding it builds. init
 * runs on every resume: it reads the extras, builds a new adapter, calls getPaymentMethods and
 * re-attaches the observer on paymentPreferenceData. getPaymentMethods empties the three lists and
 * asks OTAPaymentViewModel to fetch. A successful PIN result refetches through onAddCardSuccess,
 * and picking an item with an action rebuilds the adapter around that item's id.
 */
package com.cynovia.crm.common.views.payment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.enums.EmailScreen
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.PaymentDataItem
import com.cynovia.crm.common.views.activities.EmailActivity
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.views.activities.register.ScreenResponseObserver
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity
import com.cynovia.crm.common.views.ota.PaymentPinViewModel
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.TrophyProgressBinding
import androidx.activity.result.ActivityResultCallback
import app.ui.binding.ToolbarBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ManagePaymentActivity : BaseActivity(), PaymentSelectListener, PaymentHost , PaymentCallback {
    /**
     * Assigned only in getLayoutId, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupLayoutBinding
    var paymentViewModel: OTAPaymentViewModel? = null
    /**
     * Reset from the "paymentId" extra on every init, then replaced by the picked item's
     * methodOfPaymentID. An empty value hides the apply button.
     */
    lateinit var selectedPaymentID:String
    var getPaymentMethodAdapter: PaymentMethodAdapter? = null
    @JvmField var selectedPaymentItem: PaymentDataItem? = null
    @JvmField var isFromOTA:Boolean = false
    var pinViewModel: PaymentPinViewModel? = null
    /**
     * The same list object is given to each PaymentMethodAdapter built here, and getPaymentMethods
     * clears it before each fetch.
     */
    val paymentMethods = ArrayList<PaymentDataItem>()
    /** Set by the first fetch; every later fetch first waits 3000 ms. */
    var sessionFlag = false
    private var fetchJob: Job? = null
    /**
     * These two lists are cleared together with paymentMethods at the start of each fetch; this
     * class never fills them.
     */
    val removedPaymentMethods = ArrayList<PaymentDataItem>()
    val pendingPaymentMethods = ArrayList<PaymentDataItem>()

    // Binds the layout views by id and fails with the missing view's resource name.
    override fun getLayoutId(): Int {
        // Inflated with no parent. The root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        val view = layoutInflater.inflate(LayoutIds.activity_manage_payment, null, false)
        // id always holds the view currently being looked up, so a failed lookup falls through to
        // the throw with that view's id.
        var id = ViewIds.btnAddPayment
        val addButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (addButton != null) {
            id = ViewIds.btnApplyMP
            val applyButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (applyButton != null) {
                id = ViewIds.mp_rsv
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = ViewIds.progress_bar
                    val progressView = ViewBindings.findChildViewById<View>(view, id)
                    if (progressView != null) {
                        val progressBinding = TrophyProgressBinding.bindProgress(progressView)
                        id = ViewIds.toolabr
                        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            id = ViewIds.tvManagePaymentMethod
                            val titleView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (titleView != null) {
                                // The accessors at the end of the class read these views back from
                                // the binding's address, distance, navigateTxt and timing fields.
                                binding = PopupLayoutBinding(
                                    view as ConstraintLayout,
                                    addButton,
                                    applyButton,
                                    recyclerView,
                                    progressBinding,
                                    toolbarBinding,
                                    titleView,
                                    3
                                )
                                viewBinding = binding
                                // 0 is returned in place of a layout resource id; the inflated
                                // view is handed over through viewBinding on the line above.
                                return 0
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the recycler view is absent, id
        // is still ViewIds.mp_rsv here and that resource's name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Used by checkEmail's 404 branch to start PIN creation. Only RESULT_OK refetches the list;
     * any other result changes nothing.
     */
    @JvmField val addPinResultLauncher =
        registerForActivityResult((ActivityResultContracts.StartActivityForResult())) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                onAddCardSuccess()
            }
        }

    /** The email and email-OTP results: ManagePaymentResultCallback kind 1. */
    @Suppress("UNCHECKED_CAST")
    val emailResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ManagePaymentResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    fun onAddCardSuccess() {
        FirebaseTracker.getInstance().logClickEvent(FirebaseEvent.PAYMENT_ADD_CARD_SUCCESS)
        getPaymentMethods()
    }


    /**
     * Runs again on every onResume. It re-reads the extras, rebuilds the adapter, refetches, and
     * replaces the paymentPreferenceData observer.
     */
    override fun init() {
        // ViewModelProvider returns the same instances on each resume, so repeated init calls
        // reuse the view models and their LiveData.
        CommonUtils.saveProfileSteps(this)
        paymentViewModel = ViewModelProvider(this)[OTAPaymentViewModel::class.java]
        pinViewModel = ViewModelProvider(this)[PaymentPinViewModel::class.java]
        if (intent.extras != null) {
            // A missing "paymentId", or no extras at all, leaves the id empty.
            selectedPaymentID = intent.extras!!.getString("paymentId") ?: ""
            // Bundle.getBoolean gives false when the key is missing.
            isFromOTA = intent.extras!!.getBoolean("isFromOTA")
            if(!isFromOTA){
                // Outside the OTA flow, any saved OTA payment method is cleared.
                AppPreferences.saveOtaPaymentMethod(null)
            }
        } else {
            selectedPaymentID = ""
        }
        setBackVisible(false)
        setTitleText(S4_2.p("sh_manage_payment"))
        (binding.stationName as TextView).text = S4_2.p("sh_existing_payment_method")
        addButton().text = S4_2.p("sh_add_payment")
        applyButton().text = S4_2.p("sh_apply")
        // Add (kind 0) and apply (kind 1).
        addButton().setOnClickListener(ManagePaymentClickListener(this, 0))
        applyButton().setOnClickListener(ManagePaymentClickListener(this, 1))
        // A new adapter is built on each init, seeded with the current selectedPaymentID.
        getPaymentMethodAdapter = PaymentMethodAdapter(paymentMethods, this,selectedPaymentID)
        methodList().layoutManager = LinearLayoutManager(this)
        methodList().adapter = getPaymentMethodAdapter
        // With a preselected id, the apply button shows. Without one, add becomes a filled
        // yellowShell button with no stroke and apply is hidden.
        if(!selectedPaymentID.isEmpty()){
            applyButton().visibility = View.VISIBLE
        }else{
            addButton().setBackgroundColor(getColor(ColorIds.yellowShell))
            addButton().strokeWidth = 0
            applyButton().visibility = View.GONE
        }
        getPaymentMethods()
        // Removing the old observer first keeps repeated resumes from stacking observers on the
        // same LiveData.
        paymentViewModel?.paymentPreferenceData?.removeObservers(this)
        // Observer kind 5 can receive null, because getPaymentMethods resets the value before each
        // fetch.
        paymentViewModel?.paymentPreferenceData?.observe(this, ScreenResponseObserver(this, 5))
    }

    override fun onResume() {
        super.onResume()
// init runs on every resume, including the first, so coming back from the details or add-payment
// screens refetches the list.
init()
    }

    override fun onDestroy() {
        // A job still waiting in its 3000 ms delay stops at the delay. A fetchPaymentPreference
        // call that has already been made is not undone.
        fetchJob?.cancel()
        super.onDestroy()
    }

    /**
     * Picks one of three paths: no email opens EmailActivity to add one, an unverified email goes
     * to verification, and a verified email checks MFA registration. Both email screens report
     * back through emailResultLauncher.
     */
    fun checkEmail(isEmailSuccess: Boolean) {

        val maskedEmail = AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified()
        if (!AppUtils.hasMaskedEmail()) {
            val intent = Intent(
                this,
                EmailActivity::class.java
            )
            EmailActivity.screenType = EmailScreen.ADD_EMAIL_PAYMENTS
            emailResultLauncher.launch(intent)
        } else if (!AppUtils.isEmailVerified()) {
            val email = AppPreferences.getString("userEmail", "")
            val screen = EmailScreen.ADD_EMAIL_PAYMENTS_VERIFICATION
            S4_2.w(this, screen, email, maskedEmail, emailResultLauncher)
        } else {
            pinViewModel?.checkMfaRegistration();
            // The observer removes itself on the first LoginResponse, so one check leads to one
            // navigation. Responses of any other type leave it attached.
            pinViewModel?.mfaResult?.observe(this,
                FunctionObserver({ value: Any? ->
                    val response = value as ApiResponse?
                    val successResponse = response?.responseBody
                    if (successResponse is LoginResponse) {
                        pinViewModel?.mfaResult?.removeObservers(this)
                        // A 200 status opens add-payment from the profile entry point. A 404
                        // starts PIN creation, whose OK result refetches the list. Any other code,
                        // including a null status, goes to handleApiError.
                        when (successResponse.status?.code) {
                            200 -> {
                                CommonNavigation.openAddPayment(this, AddPaymentEnum.PROFILE,this)
                            }

                            404 -> {
                                CreatePaymentPinActivity.h(
                                    this,
                                    addPinResultLauncher,
                                    false, isEmailSuccess,
                                    false,
                                )
                            }

                            else -> {
                                handleApiError(response, false)
                            }
                        }
                    }
                }, 27)
            )
        }
    }

    /**
     * TextUtils.isEmpty is true for null or "", so either opens PaymentCardDetailsActivity for the
     * item. Any other action makes the item the selection.
     */
    fun onPaymentMethodSelected(paymentItem: PaymentDataItem, action: String?) {
        if(TextUtils.isEmpty(action)) {
            val isFromOTA = this.isFromOTA
            PaymentCardDetailsActivity.instance = this@ManagePaymentActivity
            val intent = Intent(this, PaymentCardDetailsActivity::class.java)
            intent.putExtra("item", paymentItem)
            intent.putExtra("isFromOTA", isFromOTA)
            startActivity(intent)
        }else{
            selectedPaymentItem = paymentItem
            selectedPaymentID = paymentItem.methodOfPaymentID.toString()
            // A new adapter replaces the old one rather than updating its selection. The notify
            // call after it only redraws the fresh adapter.
            getPaymentMethodAdapter = PaymentMethodAdapter(paymentMethods, this,paymentItem.methodOfPaymentID.toString())
            methodList().adapter = getPaymentMethodAdapter
            getPaymentMethodAdapter?.notifyDataSetChanged()
        }
    }

    // Its JVM name keeps it apart from the paymentMethods getter for Java callers.
    @JvmName("loadPaymentMethods")
    fun getPaymentMethods() {
        // The lists are emptied and the adapter is notified, so old entries disappear while the
        // new ones load.
        hideView(progressBinding().frameRoot(), true)
        paymentMethods.clear()
        pendingPaymentMethods.clear()
        removedPaymentMethods.clear()
        getPaymentMethodAdapter?.notifyDataSetChanged()
        // This is setValue, so the method must be called on the main thread. An observer attached
        // afterwards gets null rather than the previous result.
        paymentViewModel?.paymentPreferenceData?.value = null
        // The job is cancelled in onDestroy, so the fetch does not run after the screen
        // closes. With no dispatcher given, the coroutine runs on Dispatchers.Default.
        fetchJob = GlobalScope.launch {
            // Waits before fetching again once a fetch has already happened.
            if (sessionFlag) {
                delay(3000)
            }
            if (!sessionFlag) {
                sessionFlag = true
            }
            // Delegates to the repository, whose paymentPreferenceData is the same object that
            // init observes.
            paymentViewModel?.fetchPaymentPreference()
        }
    }

    // The views of the PopupLayoutBinding built in getLayoutId (variant 3).
    private fun addButton() = binding.address as MaterialButton
    private fun applyButton() = binding.distance as MaterialButton
    private fun methodList() = binding.navigateTxt as RecyclerView
    private fun progressBinding() = binding.timing as TrophyProgressBinding
}
