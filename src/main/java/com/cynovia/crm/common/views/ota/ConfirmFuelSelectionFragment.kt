/*
 * Runs the screen where the user confirms a pump number, a payment card and, for non-B2B cards, a
 * fuel amount and rewards before a pump is reserved. onViewCreated binds the view models, starts
 * the payment preference and fuel amount loads, and wires the LiveData observers and listeners.
 * Those observers and the input watchers call back into validateForm, updatePaymentView,
 * activatePump and goToHome. onStart enqueues the session countdown worker, and stopTimer or
 * goToHome cancels it. saveOtaCachedData and updatePaymentView carry the reservation across the
 * PIN check, using the shared fields selectedCard, paymentId, pumpReserveResponse and the
 * companion's stationInfo, which must be set before the view is created.
 */
package com.cynovia.crm.common.views.ota

import com.cynovia.crm.common.model.response.ota.FuelAmountData
import app.help.ActionClickListener
import com.cynovia.crm.common.views.activities.offers.PromotionAdapter
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.helper.CachedPromotions
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.payment.otastatus.OTACachedData
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateRequest
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import com.cynovia.crm.common.model.response.PaymentDataItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.pubnub.PubNubManager
import com.cynovia.crm.common.services.CountdownWorker
import com.cynovia.crm.common.view_models.OTAViewModel
import com.cynovia.crm.common.views.activities.address.AddressInputFilter
import com.cynovia.crm.common.views.activities.catalogue.BottomSheetCloseListener
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel
import config.CountryUtils
import app.ui.binding.ConfirmFuelSelectionBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import app.payload.StringPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.LayoutIds
import app.resources.ViewIds

/**
 * Hosts the OTA confirmation form. isValid handles the back action by dismissing the confirm
 * dialog or offering the cancel sheet. Most state lives in public fields so that observer and
 * listener classes holding this fragment can read and write it.
 */
class ConfirmFuelSelectionFragment : Fragment(),
    ValidityCheck, OtaFuelMarker {


    /**
     * Fuel type code copied into the cached reservation snapshot by saveOtaCachedData.
     */
    @JvmField var fuelTypeCode: String? = null
    /**
     * Upper fuel amount as text. validateForm parses it through Double to Int, so "500.75" becomes
     * 500, and compares the selected amount against it.
     */
    var maxFuelAmount: String? = null
    /**
     * Fuel amount options stored in the cached snapshot. This must be initialised before
     * saveOtaCachedData runs, or the lateinit access throws.
     */
    lateinit var fuelAmountData: ArrayList<FuelAmountData>
    /**
     * Chooses the path in onResume (updatePaymentView or showLoader) and the branch in
     * updatePaymentView (show a card, or show "no card available").
     */
    @JvmField var hasCachedData = false
    /**
     * Card the form is built around. updatePaymentView may replace it from preferences or from the
     * cached snapshot, and validateForm checks isInitialized before reading it.
     */
    lateinit var selectedCard: PaymentDataItem

    /**
     * Adapter for the rewards list. refreshFuelRewards creates it on first use and afterwards
     * refills its promotions in place.
     */
    @JvmField var fuelRewardsPopupAdapter: PromotionAdapter? = null
    /**
     * Mixed list rebuilt on each refreshFuelRewards call: unlocked fuel rewards, then (for india)
     * the gift catalogue entries.
     */
    var fuelRewardsList: ArrayList<Promotion>? = null
    /**
     * Gift catalogue entries. Index 0 is always a header Promotion, which refreshFuelRewards adds
     * after clearing the list.
     */
    var giftCatalogueList: ArrayList<Promotion>? = null
    /**
     * isValid dismisses this dialog when it is showing, instead of opening the cancel sheet.
     */
    @JvmField var confirmDialog: AlertDialog? = null
    /**
     * Session dialog. stopTimer dismisses it when it is showing.
     */
    @JvmField var sessionDialog: AlertDialog? = null

    /**
     * Reservation answer. updatePaymentView restores it from the cache, and saveOtaCachedData
     * reads its data?.paymentId.
     */
    lateinit var pumpReserveResponse: PumpReserveResponse
    /**
     * Id of the reserved payment, used by the inquiry, cancel, PubNub token and activate calls. It
     * must be set before any of them, since reading an unset lateinit throws.
     */
    lateinit var paymentId: String
    var webPaymentUrl: String = ""
    var paymentToken: String = ""
    /**
     * Pending web payment URL and token, stored in the cached snapshot next to the current ones.
     */
    var pendingWebUrl: String? = null
    var pendingPaymentToken: String? = null
    var selectionMode: Int = 1

    /**
     * One-shot flag consumed by onResume, which clears it before reloading so that a single
     * request triggers a single reload.
     */
    @JvmField var needsResume = false
    /** Set once the user edits the fuel amount; the confirm click then logs the edit. */
    @JvmField var isLoading = false
    /**
     * Set to true by checkPaymentStatus before the cancel request is sent.
     */
    var paymentInProgress = false
    /**
     * Starting value for validateForm's local isValid. If this stays false, the confirm button can
     * never be enabled.
     */
    @JvmField var isFormValid: Boolean = false
    /**
     * For non-B2B cards, validateForm treats the form as invalid while this is false.
     */
    var amountRequired = false
    var isSessionExpired = false

    /**
     * Built by hand in onCreateView. Any access before onCreateView throws.
     */
    lateinit var binding: ConfirmFuelSelectionBinding
    lateinit var otaPaymentViewModel: OTAPaymentViewModel
    /**
     * Takes the activity scope when attached and falls back to the fragment scope. The same
     * pattern is used for otaPaymentViewModel.
     */
    lateinit var paymentPinViewModel: PaymentPinViewModel
    /**
     * Nullable and assigned only once in onViewCreated. updatePaymentView skips the
     * redemption-count wiring while it is null.
     */
    var myCardViewModel: MyCardViewModel? = null
    lateinit var otaViewModel: OTAViewModel
    /**
     * Source of the user's custom fuel amount, read by buildPumpReserveRequest, saveOtaCachedData
     * and validateForm.
     */
    @JvmField var fuelAmountProvider: FuelAmountAdapter? = null
    /**
     * View lifecycle owner the onStart observers were last attached to. Comparing against it
     * prevents duplicate observers on every onStart of the same view.
     */
    private var observedOwner: LifecycleOwner? = null

    /**
     * Registered as a field initialiser because registerForActivityResult must be called while the
     * fragment is being created, before it reaches STARTED.
     */
    @JvmField val paymentResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OtaCallbacks(this, 0)
    )

    /**
     * Always returns true. When the confirm dialog is showing, the back action only closes it.
     * Otherwise the cancel bottom sheet is shown.
     */
    override fun isValid(): Boolean {
        if (this.confirmDialog != null && confirmDialog?.isShowing == true) {
            confirmDialog?.dismiss()
        } else {
            showCancelDialog()
        }
        return true
    }

    /**
     * Snapshots the reservation and form so that updatePaymentView can restore it after the PIN
     * check. It reads the lateinit fields pumpReserveResponse, fuelAmountData and selectedCard, so
     * all three must be set. The pump number text is passed twice, in two argument positions.
     */
    fun saveOtaCachedData() {
        val currentTimeMillis = System.currentTimeMillis()
        val cachedData = OTACachedData(
            pumpReserveResponse, stationInfo, currentTimeMillis,
            pumpReserveResponse.data?.paymentId.toString(),
            stationInfo.storeName.toString(), stationInfo.storeId.toString(),
            binding.edPumpNumber.text.toString(), fuelAmountProvider?.getCustomAmount(),
            fuelTypeCode, binding.edPumpNumber.text.toString(),
            fuelAmountData, maxFuelAmount, pendingWebUrl, pendingPaymentToken, webPaymentUrl, paymentToken,
            selectedCard.paymentProviderType, binding.edOdometer.text.toString(), binding.edFleetId.text.toString(), selectedCard
        )
        // The serialised snapshot is handed to V2_2.o with AppPreferences.prefs and the key
        // "otaCachedData".
        val jsonString = CardJsonSerializer.serialize(cachedData)
        V2_2.o(AppPreferences.prefs, "otaCachedData", jsonString)
    }

    /**
     * Cancels the reserved pump. With an empty paymentId only the in-progress flag changes.
     * Otherwise the button is disabled and progress is shown until the pumpCancelData observer
     * handles the answer.
     */
    fun checkPaymentStatus() {
        paymentInProgress = true
        if (!TextUtils.isEmpty(paymentId)) {
            setConfirmButtonEnabled(false)
            binding.progressBarConfirm.root.visibility = View.VISIBLE
            otaPaymentViewModel.cancelPump(paymentId)
        }
    }

    fun stopTimer() {
        // Reset first, so the isRefreshingData observer (which goes home on true) sees false once
        // the session is being torn down.
        otaPaymentViewModel.isRefreshingData.value = false
        sessionDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Cancels by tag only when some countdown work is still unfinished.
        if (!isTimerRunning()) return
        WorkManager.getInstance(requireContext()).cancelAllWorkByTag("countdown_timer")
    }

    /**
     * Blocks on WorkManager's future via get() until the work infos are returned. Any tagged work
     * in a non-finished state (enqueued, running or blocked) counts as running. No work at all
     * gives false.
     */
    fun isTimerRunning(): Boolean {
        // Check if work is already queued or running
        val workInfos = WorkManager.getInstance(requireContext()).getWorkInfosByTag("countdown_timer").get()
        val isRunning = workInfos.any { !it.state.isFinished }
        return isRunning
    }

    /**
     * Enabling uses the yellowShell background and disabling uses colorRipple. Clickable and
     * enabled are set together so the button can neither be tapped nor look active while disabled.
     */
    fun setConfirmButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.btnConfirm.isClickable = true
            binding.btnConfirm.isEnabled = true
            val color = ContextCompat.getColor(requireActivity(), ColorIds.yellowShell)
            binding.btnConfirm.setBackgroundColor(color)
        } else {
            binding.btnConfirm.isClickable = false
            binding.btnConfirm.isEnabled = false
            val color = ContextCompat.getColor(requireActivity(), ColorIds.colorRipple)
            binding.btnConfirm.setBackgroundColor(color)
        }
    }

    /**
     * Shows progress and requests the payment preference. The paymentPreferenceData observer
     * receives the answer, so progress stays visible until that observer hides it.
     */
    fun showLoader() {
        binding.progressBarConfirm.root.visibility = View.VISIBLE
        otaPaymentViewModel.fetchPaymentPreference()
    }

    /**
     * Inflates without a parent and builds ConfirmFuelSelectionBinding from views looked up by id.
     * Ids fetched without keeping the result only assert that the view exists, so a missing view
     * fails here with its resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with layoutInflater and a null parent. The LayoutParams come from the layout
        // root alone, and the inflater and container arguments go unused.
        val view = layoutInflater.inflate(LayoutIds.fragment_confirm_fuel_selection, null, false)

        // Looks up a required child view and fails like a generated view binding when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val b2bPaymentMethod = requireChild<Group>(ViewIds.b2bPaymentMethod)
        val b2cPaymentMethod = requireChild<Group>(ViewIds.b2cPaymentMethod)
        requireChild<Barrier>(ViewIds.barrierPaymentMethod)
        val blueCardBorderBox = requireChild<MaterialCardView>(ViewIds.blueCardBorderBox)
        val btnConfirm = requireChild<MaterialButton>(ViewIds.btnConfirm)
        val containerB2B = requireChild<ConstraintLayout>(ViewIds.containerB2B)
        val containerFuelRewards = requireChild<ConstraintLayout>(ViewIds.containerFuelRewards)
        requireChild<View>(ViewIds.dividerB2bPaymentMethod)
        requireChild<View>(ViewIds.dividerB2cPaymentMethod)
        val edFleetId = requireChild<EditText>(ViewIds.edFleetId)
        val edOdometer = requireChild<EditText>(ViewIds.edOdometer)
        val edPumpNumber = requireChild<TextInputEditText>(ViewIds.edPumpNumber)
        val fleetBlueCardBorderBox = requireChild<MaterialCardView>(ViewIds.fleetBlueCardBorderBox)
        val fuelAmountContainer = requireChild<Group>(ViewIds.fuelAmountContainer)
        val icFleetIdStar = requireChild<TextView>(ViewIds.icFleetIdStar)
        val icOdometerStar = requireChild<TextView>(ViewIds.icOdometerStar)
        val icStar = requireChild<TextView>(ViewIds.icStar)
        val icStarPaymentMethod = requireChild<TextView>(ViewIds.icStarPaymentMethod)
        val icStarPumpNumber = requireChild<TextView>(ViewIds.icStarPumpNumber)
        requireChild<AppCompatImageView>(ViewIds.ivB2bCard)
        requireChild<ImageView>(ViewIds.ivDownArrow)
        val labelEnterPumpNumber = requireChild<TextView>(ViewIds.labelEnterPumpNumber)
        val labelFuelSelect = requireChild<TextView>(ViewIds.labelFuelSelect)
        val llFleetID = requireChild<LinearLayout>(ViewIds.llFleetID)
        val llFuelRewardContainer = requireChild<LinearLayout>(ViewIds.llFuelRewardContainer)
        val llOdometer = requireChild<LinearLayout>(ViewIds.llOdometer)
        val odometerBlueCardBorderBox = requireChild<MaterialCardView>(ViewIds.odometerBlueCardBorderBox)
        val progressBarConfirm = TrophyProgressBinding.bind(requireChild<View>(ViewIds.progress_bar_confirm))
        requireChild<CardView>(ViewIds.pumpContainer)
        val rewardsBoxField = requireChild<MaterialCardView>(ViewIds.rewardsBoxField)
        val rvFuelSelection = requireChild<RecyclerView>(ViewIds.rvFuelSelection)
        // The layout root must be a NestedScrollView. It is passed twice below, as the binding
        // root and as a field.
        val rootView = view as NestedScrollView
        requireChild<Space>(ViewIds.space)
        val tilPumpNumber = requireChild<TextInputLayout>(ViewIds.tilPumpNumber)
        val toolbar = ToolbarBinding.bind(requireChild<View>(ViewIds.toolbr))
        val tvB2bCardName = requireChild<TextView>(ViewIds.tvB2bCardName)
        val tvB2bCardNumber = requireChild<TextView>(ViewIds.tvB2bCardNumber)
        val tvB2bDefault = requireChild<TextView>(ViewIds.tvB2bDefault)
        val tvB2cCardNumber = requireChild<AppCompatTextView>(ViewIds.tvB2cCardNumber)
        val tvB2cDefault = requireChild<AppCompatTextView>(ViewIds.tvB2cDefault)
        val tvFleetID = requireChild<AppCompatTextView>(ViewIds.tvFleetID)
        val tvFleetIdInfo = requireChild<AppCompatTextView>(ViewIds.tvFleetIdInfo)
        val tvFuelReward = requireChild<AppCompatTextView>(ViewIds.tvFuelReward)
        val tvFuelRewardEdit = requireChild<TextView>(ViewIds.tvFuelRewardEdit)
        val tvKMs = requireChild<AppCompatTextView>(ViewIds.tvKMs)
        val tvNoRewards = requireChild<AppCompatTextView>(ViewIds.tvNoRewards)
        val tvOdoInfo = requireChild<AppCompatTextView>(ViewIds.tvOdoInfo)
        val tvOdometerNumber = requireChild<AppCompatTextView>(ViewIds.tvOdometerNumber)
        val tvPaymentEdit = requireChild<AppCompatTextView>(ViewIds.tvPaymentEdit)
        val tvPaymentMethod = requireChild<AppCompatTextView>(ViewIds.tvPaymentMethod)
        val tvVouchersNote = requireChild<AppCompatTextView>(ViewIds.tvVouchersNote)

        // Arguments are positional and must follow the binding constructor's order. A swap between
        // views of the same type would compile and bind the wrong view.
        binding = ConfirmFuelSelectionBinding(
            rootView, b2bPaymentMethod, b2cPaymentMethod, blueCardBorderBox,
            btnConfirm, containerB2B, containerFuelRewards, edFleetId, edOdometer,
            edPumpNumber, fleetBlueCardBorderBox, fuelAmountContainer, icFleetIdStar, icOdometerStar,
            icStar, icStarPaymentMethod, icStarPumpNumber, labelEnterPumpNumber, labelFuelSelect,
            llFleetID, llFuelRewardContainer, llOdometer, odometerBlueCardBorderBox, progressBarConfirm,
            rewardsBoxField, rvFuelSelection, rootView, tilPumpNumber, toolbar,
            tvB2bCardName, tvB2bCardNumber, tvB2bDefault, tvB2cCardNumber, tvB2cDefault,
            tvFleetID, tvFleetIdInfo, tvFuelReward, tvFuelRewardEdit, tvKMs,
            tvNoRewards, tvOdoInfo, tvOdometerNumber, tvPaymentEdit, tvPaymentMethod,
            tvVouchersNote
        )
        return binding.root
    }

    override fun onDestroy() {
        // Cancels the countdown worker so no session timer outlives the fragment.
        stopTimer()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread with priority 10, and only between onStart and onStop while
     * registered. An "app_foreground" event refetches PubNub history, and every other key is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    fun onMessageEvent(value: StringPair) {
        if (value.first == "app_foreground") {
            PubNubManager.fetchHistory()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when needsResume was set. The card view is rebuilt from cached data if
        // present, otherwise the payment preference is refetched.
        if (needsResume) {
            needsResume = false

            if (hasCachedData) {
                updatePaymentView()
            } else {
                showLoader()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Guarded so that a second onStart without an onStop does not double-register with
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Version gate for the session timer, falling back to "1.2.4" when the country config has
        // no entry.
        val version = CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kOTASessionTimerConfig?.version ?: "1.2.4"
        if (AppUtils.isVersionAtLeast(version)) {
            // The session countdown runs in a worker tagged "countdown_timer"
            if (otaPaymentViewModel.isLoadingData.value == false && !isTimerRunning()) {
                // Static reference to this fragment held by the worker class.
                CountdownWorker.owner = this
                // Durations read from the country config, with defaults of 120 and 20, passed to
                // the worker as "elapsedTime" and "dialogTime".
                val elapsedTime =
                    CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kOTASessionTimerConfig?.kOTASessionTimer?.toLong() ?: 120L
                val dialogTime =
                    CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kOTASessionTimerConfig?.kOTASessiononDialogueTimer?.toLong()
                        ?: 20L

                val data = Data.Builder()
                    .putLong("elapsedTime", elapsedTime)
                    .putLong("dialogTime", dialogTime)
                    .build()
                val workRequest = OneTimeWorkRequest.Builder(CountdownWorker::class.java)
                    .setInputData(data)
                    .addTag("countdown_timer")
                    .build()

                WorkManager.getInstance(requireContext()).enqueue(workRequest)
                // Cleared after enqueueing, so the observers below start from false for the new
                // countdown.
                CountdownWorker.dialogDue.value = false
                CountdownWorker.timedOut.value = false
            }
            // The observers below are attached once per view.
            if (observedOwner === viewLifecycleOwner) return
            observedOwner = viewLifecycleOwner
            // The countdown asks for the session dialog, then reports the timeout.
            CountdownWorker.dialogDue.observe(viewLifecycleOwner) { ConfirmFuelSelectionFragmentStartTimer2(this).invoke(it) }
            CountdownWorker.timedOut.observe(viewLifecycleOwner) { ConfirmFuelSelectionFragmentStartTimer1(this).invoke(it) }

            // A true value disables confirm during a load. Any other value, null included, re-runs
            // validateForm.
            otaPaymentViewModel.isLoadingData.observe(
                viewLifecycleOwner,
                FunctionObserver({ isLoadingData: Any? ->
                    if (isLoadingData == true) {
                        setConfirmButtonEnabled(false)
                    } else {
                        validateForm()
                    }
                }, 18)
            )

            // A true value ends the session: goToHome stops the timer and relaunches the app's
            // launch activity.
            otaPaymentViewModel.isRefreshingData.observe(
                viewLifecycleOwner,
                FunctionObserver({ isRefreshing: Any? ->
                    if (isRefreshing == true) {
                        goToHome(true)
                    }
                }, 18)
            )
        }
    }

    override fun onStop() {
        // Paired with the registration in onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefers the activity scope, so OTAPaymentViewModel is shared with the activity's other
        // screens. The fragment scope is used only when no activity is attached.
        otaPaymentViewModel =
            activity?.run {
                ViewModelProvider(this)[OTAPaymentViewModel::class.java]
            } ?: ViewModelProvider(this)[OTAPaymentViewModel::class.java]

        // Fragment-scoped, so the fuel amount state is dropped with this fragment.
        otaViewModel = ViewModelProvider(this)[OTAViewModel::class.java]
        if (myCardViewModel == null) {
            myCardViewModel = activity?.let { ViewModelProvider(it).get(MyCardViewModel::class.java) }
        }

        paymentPinViewModel = (activity?.let { ViewModelProvider(it).get(PaymentPinViewModel::class.java) }
            ?: ViewModelProvider(this).get(PaymentPinViewModel::class.java))

        // Starts both loads before the observers below are attached. LiveData still delivers the
        // latest value once an observer attaches.
        showLoader()
        otaViewModel.fetchFuelAmount()
        // The required-field stars are set in code.
        binding.icStar.text = "*"
        binding.icStarPumpNumber.text = "*"
        binding.icStarPaymentMethod.text = "*"
        binding.icFleetIdStar.text = "*"
        binding.icOdometerStar.text= "*"

        binding.toolbar.backButton.visibility = View.VISIBLE
        binding.toolbar.titleView.text = S4_2.p("sh_enter_details")

        binding.toolbar.storeNameView.visibility = View.VISIBLE
        // Reads the companion's stationInfo, which must be set before the view is created, or the
        // lateinit access throws.
        binding.toolbar.storeNameView.text = stationInfo.storeName

        binding.labelFuelSelect.text = S4_2.p("sh_max_fuel_amount")

        binding.edPumpNumber.hint = "00"
        // Focus is requested in a post so that it happens after the view is laid out.
        binding.edPumpNumber.post { binding.edPumpNumber.requestFocus() }
        binding.labelEnterPumpNumber.text = S4_2.p("sh_enter_pump_number")
        binding.tvPaymentMethod.text = S4_2.p("sh_payment_method")
        // Assigning replaces all existing paint flags with the underline flag alone.
        binding.tvPaymentEdit.paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        binding.tvFuelReward.text = S4_2.p("sh_fuel_rewards")
        binding.tvNoRewards.text = S4_2.p("sh_no_reward_applied")
        binding.tvVouchersNote.text = S4_2.p("sh_ota_voucher_note")

        //Odometer
        binding.tvOdometerNumber.text = S4_2.p("sh_b2b_odometer_number")
        binding.edOdometer.hint = S4_2.p("sh_odo_fleet_hint")
        binding.tvKMs.text = S4_2.p("sh_kms")
        binding.tvOdoInfo.text = S4_2.p("sh_b2b_odometer_message")

        //Fleet ID
        binding.tvFleetID.text = S4_2.p("sh_b2b_fleet_id")
        binding.edFleetId.hint = S4_2.p("sh_odo_fleet_hint")
        binding.tvFleetIdInfo.text = S4_2.p("sh_b2b_fleetid_message")
        // Applies the initial fonts: italic while a field is empty, regular once it has text.
        updateFleetIdFont()
        updateOdometerFont()
        // The fuel amount info arrives as an ApiResponse; FuelAmountsObserver fills the grid.
        otaViewModel.fuelAmount.observe(viewLifecycleOwner, FunctionObserver(FuelAmountsObserver(this), 18))

        // The payment preference and the inquiry, reserve, activate and cancel answers share
        // ConfirmFuelObserver. Inquiry and reserve use the same second argument, 1.
        otaPaymentViewModel.paymentPreferenceData.observe(viewLifecycleOwner, ConfirmFuelObserver(this, 0))

        otaPaymentViewModel.paymentInquiryData.observe(viewLifecycleOwner, ConfirmFuelObserver(this, 1))
        // The pump reservation's own answer (pumpReserve, tag 9) takes the same path as one forwarded after a PIN check.
        otaPaymentViewModel.pumpReserveData.observe(viewLifecycleOwner, ConfirmFuelObserver(this, 1))
        // The biometric PIN + reservation answer is routed by its code (PIN lock, MFA lock, inquiry).
        paymentPinViewModel.reserveResult.observe(viewLifecycleOwner, FunctionObserver({ ConfirmFuelSelectionFragmentSetViewModelObservers5(this).invoke(it as com.cynovia.crm.common.model.ApiResponse?) }, 18))

        // Every pump status answer hides progress. Activation happens only when a status arrived
        // and the PIN was verified, and the flag is reset so one verification leads to one
        // activation.
        otaPaymentViewModel.pumpStatusData.observe(viewLifecycleOwner, FunctionObserver({ pumpStatus: Any? ->
            binding.progressBarConfirm.root.visibility = View.GONE
            if (pumpStatus != null && OTAPaymentSafetyFragment.sPinVerified) {
                activatePump()
                OTAPaymentSafetyFragment.sPinVerified = false
            }
        }, 18))

        // A non-null validation result reloads the payment preference. A null one disables confirm
        // and hides progress.
        paymentPinViewModel.validationResult.observe(viewLifecycleOwner, FunctionObserver({ validation: Any? ->
            if (validation != null) {
                showLoader()
            } else {
                setConfirmButtonEnabled(false)
                binding.progressBarConfirm.root.visibility = View.GONE
            }
        }, 18))

        otaPaymentViewModel.pumpActivateData.observe(viewLifecycleOwner, ConfirmFuelObserver(this, 2))

        otaPaymentViewModel.pumpCancelData.observe(viewLifecycleOwner, ConfirmFuelObserver(this, 3))

        otaPaymentViewModel.pubNubSecretKeyData.observe(viewLifecycleOwner, FunctionObserver(PubNubTokenObserver(this), 18))

        // The integer passed to each listener class selects which field or action it handles here,
        // e.g. 0 for the pump number and 1 for the odometer.
        binding.toolbar.backButton.setOnClickListener(ConfirmFuelSelectionClickListener(this, 0))

        binding.edPumpNumber.onFocusChangeListener = CardFocusChangeListener(this, 0)
        binding.edPumpNumber.addTextChangedListener(AmountTextWatcher(this, 0))

        // Pump number input runs through AddressInputFilter(2) and a two-character length limit,
        // so "123" is cut to "12". The "00" hint shows the two-digit form.
        val filterChain = AddressInputFilter(2)
        binding.edPumpNumber.filters = arrayOf<InputFilter>(
            filterChain,
            InputFilter.LengthFilter(2)
        )
        binding.edOdometer.onFocusChangeListener = CardFocusChangeListener(this, 1)
        binding.edFleetId.onFocusChangeListener = CardFocusChangeListener(this, 2)

        binding.tvPaymentEdit.setOnClickListener(ConfirmFuelSelectionClickListener(this, 1))
        binding.edOdometer.addTextChangedListener(AmountTextWatcher(this, 1))
        // The odometer field's editor action goes through FuelEditorActionListener.
        // updatePaymentView switches this field to IME_ACTION_DONE when no fleet id is asked for.
        binding.edOdometer.setOnEditorActionListener(FuelEditorActionListener(this))
        binding.edFleetId.addTextChangedListener(AmountTextWatcher(this, 2))
        binding.rewardsBoxField.setOnClickListener(ConfirmFuelSelectionClickListener(this, 2))
        binding.btnConfirm.setOnClickListener(ConfirmFuelSelectionClickListener(this, 3))
        binding.labelEnterPumpNumber.setOnClickListener(ConfirmFuelSelectionClickListener(this, 4))

    }

    /** Attempts of loadPaymentDetails; PubNubTokenObserver allows one retry while it is 1. */
    var retryCount = 1

    /**
     * Asks for the PubNub token of the reserved payment (channel = paymentId). The answer reaches
     * PubNubTokenObserver, registered in onViewCreated, which connects PubNub and goes on to pay.
     */
    fun loadPaymentDetails() {
        binding.progressBarConfirm.root.visibility = View.VISIBLE
        otaPaymentViewModel.fetchPubNubSecretKey(paymentId)
    }

    /**
     * The paymentInquiryData observer receives the answer. updatePaymentView calls this when
     * restoring a reservation after the PIN check.
     */
    fun inquirePaymentStatus() {
        binding.progressBarConfirm.root.visibility = View.VISIBLE
        otaPaymentViewModel.requestPaymentInquiry(paymentId)
    }

    /**
     * Builds the reservation body from the form and the country's PSP parameters. The pump number
     * is parsed with toInt, so the text must be digits. Without a payment provider type kPspParams
     * is null, and the currency code, PSP identifier and B2B pre-auth amount are null too.
     */
    fun buildPumpReserveRequest(): PumpReserveRequest =
        PumpReserveRequest().apply {
            val kPspParams = selectedCard.paymentProviderType?.let {
                CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.getkPSPParams(it)
            }
            pumpNumber = binding.edPumpNumber.text.toString().toInt()
            siteId = stationInfo.customFields?.globalSiteId
            siteName = stationInfo.storeName
            // B2B cards reserve the configured pre-auth amount. Other cards reserve the user's
            // amount, e.g. "50" chosen gives preAuthAmount "50".
            if (selectedCard.mopType.equals("B2B_CARD")) {
                preAuthAmount = kPspParams?.kPreAuthAmount
            } else {
                preAuthAmount = fuelAmountProvider?.getCustomAmount()
            }
            cardIdentifier = selectedCard.methodOfPaymentID
            currencyCode = kPspParams?.kOTACurrencyCode
            pspIdentifier = kPspParams?.kPSPIdentifier
        }

    /**
     * Stops the timer, clears the loading flag and finishes the activity. With navigateHome, the
     * app's launch intent is started with NEW_TASK and CLEAR_TOP.
     */
    fun goToHome(navigateHome: Boolean) {
        stopTimer()
        otaPaymentViewModel.isLoadingData.value = false
        activity?.finish()
        if (navigateHome) {
            // The launch runs in a separate coroutine on the main dispatcher and reads context
            // inside it. If the fragment is already detached, nothing is started.
            CoroutineScope(Dispatchers.Main).launch {
                val ctx = context ?: return@launch
                ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.let { intent ->
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    ctx.startActivity(intent)
                }
            }
        }
    }

    fun onToggleChange(promotion: Promotion) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException. The
        // promotion click is delegated with an empty callback.
        val baseActivity = requireActivity() as BaseActivity
        baseActivity.handlePromotionClick(requireContext(), promotion) { }
    }

    /**
     * Sends the B2B activation for paymentId. Odometer text, when present, is parsed with toInt.
     * The request is sent only when storeCode, storeId and orgid are all non-null. Otherwise
     * nothing is sent and the button stays disabled with progress shown.
     */
    fun activatePump() {
        setConfirmButtonEnabled(false)
        binding.progressBarConfirm.root.visibility = View.VISIBLE
        val countryInfo = AppPreferences.getSelectedCountry()
        val activateRequest = PumpActivateRequest().apply {
            this.paymentId = this@ConfirmFuelSelectionFragment.paymentId
            if (binding.edOdometer.text.isNotEmpty()) {
                this.odometerNumber = binding.edOdometer.text.toString().toInt()
            }
            if (binding.edFleetId.text.isNotEmpty()) {
                this.fleetId = binding.edFleetId.text.toString()
            }
        }
        val storeCode = stationInfo.storeCode
        if (storeCode != null) {
            val storeId = stationInfo.storeId
            if (storeId != null) {
                val orgId = countryInfo.orgid
                if (orgId != null) {
                    // The store code is sent with the ".01" suffix, as in reservePump.
                    otaPaymentViewModel.requestPumpActivateB2B(
                        orgId,
                        "$storeCode.01",
                        storeId,
                        activateRequest
                    )
                }
            }
        }
    }

    /**
     * Clears any earlier cached reservation and the stored "pnEventType" before reserving, so a
     * restore cannot pick up an older snapshot. The answer reaches the pumpReserveData observer.
     */
    fun reservePump() {
        setConfirmButtonEnabled(false)
        binding.progressBarConfirm.root.visibility = View.VISIBLE
        AppPreferences.clearOtaCachedData()
        AppPreferences.saveString("pnEventType", "")
        FirebaseTracker.getInstance().logEvent(FirebaseEvent.PAYMENT_PUMP_RESERVE_INITIATED)
        val storeCode = stationInfo.storeCode
        if (storeCode != null) {
            val storeId = stationInfo.storeId
            if (storeId != null) {
                otaPaymentViewModel.requestPumpReserve(
                    "$storeCode.01",
                    storeId,
                    buildPumpReserveRequest()
                )
            }
        }
    }

    /**
     * Regular font once the field has text, and the italic font while it is empty, so the hint
     * shows in italics. updateOdometerFont follows the same rule for the odometer.
     */
    fun updateFleetIdFont() {
        val text = binding.edFleetId.text.toString()
        if (text.isNotEmpty()) {
            val typeface: Typeface? =
                ResourcesCompat.getFont(requireContext(), FontIds.sf_pro_text_regular)
            binding.edFleetId.typeface = typeface
        } else {
            val typeface: Typeface? =
                ResourcesCompat.getFont(requireContext(), FontIds.sf_pro_italic)
            binding.edFleetId.typeface = typeface
        }
    }

    fun updateOdometerFont() {
        val text = binding.edOdometer.getText().toString()
        if(text.isNotEmpty()){
            val typeface: Typeface? =
                ResourcesCompat.getFont(requireContext(), FontIds.sf_pro_text_regular)
            binding.edOdometer.typeface = typeface
        } else {
            val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), FontIds.sf_pro_italic)
            binding.edOdometer.typeface = typeface
        }

    }

    /**
     * Rebuilds the payment section. With cached data it shows the selected card as B2B or B2C, and
     * it also restores an interrupted reservation after the PIN check. Without cached data it
     * shows an "add card" state with confirm disabled. Every path ends in validateForm.
     */
    fun updatePaymentView() {
        if (hasCachedData) {
            // A stored card replaces selectedCard. When none is stored, selectedCard must already
            // be set, because it is saved back on the next line.
            val cardMethod = AppPreferences.getOtaPaymentMethod()
            if (cardMethod != null) {
                selectedCard = cardMethod
            }

            AppPreferences.saveOtaPaymentMethod(selectedCard)
            val cachedData = AppPreferences.getOtaCachedData()
            // Restores a reservation that was interrupted by the PIN check
            if (cachedData != null && OTAPaymentSafetyFragment.sPinVerified) {
                if (!::pumpReserveResponse.isInitialized) pumpReserveResponse = PumpReserveResponse()
                selectedCard = cachedData.paymentMethod
                // The restored odometer text and fleet id; the B2B branch below writes them back
                // into edOdometer and edFleetId.
                otaPaymentViewModel.odometer = cachedData.odometer ?: ""
                otaPaymentViewModel.fleetId = cachedData.fleetId ?: ""
                OTAPaymentSafetyFragment.sPinVerified = false
                pumpReserveResponse = cachedData.pumpReserveResponse
                paymentId = cachedData.paymentId
                // The URL and token are copied to BaseActivity's static fields and mirrored here.
                // A null cached value becomes the text "null" through toString.
                BaseActivity.webPaymentUrl = cachedData.webPaymentUrl.toString()
                BaseActivity.paymentToken = cachedData.paymentToken.toString()
                webPaymentUrl = BaseActivity.webPaymentUrl
                paymentToken = BaseActivity.paymentToken
                inquirePaymentStatus()
            }

            binding.tvPaymentEdit.text = S4_2.p("sh_edit")

            // B2B cards hide the fuel amount, rewards and voucher note, and show the B2B block
            // with the odometer and fleet id prompts that the card asks for.
            if (selectedCard.mopType.equals("B2B_CARD")) {
                binding.rvFuelSelection.visibility = View.GONE
                binding.labelFuelSelect.visibility = View.GONE
                binding.b2cPaymentMethod.visibility = View.GONE
                binding.containerFuelRewards.visibility = View.GONE
                binding.fuelAmountContainer.visibility = View.GONE
                binding.tvVouchersNote.visibility = View.GONE

                binding.b2bPaymentMethod.visibility = View.VISIBLE

                binding.tvB2bCardName.text = S4_2.p("sh_b2b_shell_card")

                // The status picks the label. An APPROVED card that is not default hides the
                // label. Unknown statuses show empty text, and only DECLINED changes the text
                // colour.
                when (selectedCard.status) {
                    "PENDING_APPROVAL" -> {
                        binding.tvB2bDefault.text = S4_2.p("sh_pending_b2b")
                    }

                    "DEACTIVATED_BY_SOURCE" -> {
                        binding.tvB2bDefault.text = S4_2.p("sh_deactivated")
                    }

                    "DECLINED" -> {
                        binding.tvB2bDefault.text = S4_2.p("sh_declined")
                        binding.tvB2bDefault.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context, ColorIds.textTitleColor
                            )
                        )
                    }

                    "APPROVED" -> {
                        if (selectedCard.default == true) {
                            binding.tvB2bDefault.text = S4_2.p("sh_default")
                        } else {
                            binding.tvB2bDefault.visibility = View.GONE
                        }
                    }

                    else -> {
                        binding.tvB2bDefault.text = ""
                    }
                }
                binding.tvB2bCardNumber.text = selectedCard.cardNoMask

                // Each prompt is shown only when paymentMethodInfo says true. A null info hides
                // both.
                val isSeen = selectedCard.paymentMethodInfo?.getShowOdometerPrompt() == true
                val isFleetId = selectedCard.paymentMethodInfo?.getShowFleetIdPrompt() == true

                binding.icOdometerStar.visibility = if (isSeen) View.VISIBLE else View.GONE
                binding.tvOdometerNumber.visibility = if (isSeen) View.VISIBLE else View.GONE
                binding.llOdometer.visibility = if (isSeen) View.VISIBLE else View.GONE
                binding.tvOdoInfo.visibility = if (isSeen) View.VISIBLE else View.GONE
                if(isSeen){
                    binding.edOdometer.setText(otaPaymentViewModel.odometer)
                }

                binding.icFleetIdStar.visibility = if (isFleetId) View.VISIBLE else View.GONE
                binding.tvFleetID.visibility = if (isFleetId) View.VISIBLE else View.GONE
                binding.llFleetID.visibility = if (isFleetId) View.VISIBLE else View.GONE
                binding.tvFleetIdInfo.visibility = if (isFleetId) View.VISIBLE else View.GONE
                if(isFleetId){
                    binding.edFleetId.setText(otaPaymentViewModel.fleetId)
                }else{
                    // With no fleet id field after it, the odometer is the last input, so its
                    // keyboard action becomes Done.
                    binding.edOdometer.imeOptions=EditorInfo.IME_ACTION_DONE
                }

                binding.containerB2B.visibility = View.VISIBLE
                // Only APPROVED cards can enable confirm. Others dim the B2B views and disable the
                // button, and the validateForm call at the end keeps it disabled.
                if (selectedCard.status == "APPROVED") {
                    validateForm()
                } else {
                    ViewUtils.dimReferencedViews(binding.b2bPaymentMethod)
                    binding.btnConfirm.text = S4_2.p("sh_b2b_confirm_button")
                    setConfirmButtonEnabled(false)
                }

            } else {
                // The B2C path shows the card number with a brand icon and the rewards section.
                binding.b2bPaymentMethod.visibility = View.GONE
                binding.containerB2B.visibility = View.GONE
                binding.b2cPaymentMethod.visibility = View.VISIBLE
                binding.fuelAmountContainer.visibility = View.VISIBLE
                binding.tvB2cCardNumber.text = selectedCard.cardNoMask

                binding.tvB2cCardNumber.setTextColor(ContextCompat.getColor(requireActivity(), ColorIds.textStandardColor))
                // The brand is matched case-insensitively, so "visa" or "VISA" selects ic_visa.
                // Unknown or missing types get ic_card_default.
                when {
                    selectedCard.paymentMethodInfo?.cardType.equals("MASTERCARD", ignoreCase = true) -> {
                        binding.tvB2cCardNumber.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.ic_credit_card,
                            0,
                            0,
                            0
                        )
                    }

                    selectedCard.paymentMethodInfo?.cardType.equals("VISA", ignoreCase = true) -> {
                        binding.tvB2cCardNumber.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.ic_visa,
                            0,
                            0,
                            0
                        )
                    }

                    else -> {
                        binding.tvB2cCardNumber.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.ic_card_default,
                            0,
                            0,
                            0
                        )
                    }
                }
                binding.tvB2cDefault.text = S4_2.p("sh_default")
                binding.tvB2cDefault.visibility =
                    if (selectedCard.default == true) View.VISIBLE else View.GONE
                binding.containerFuelRewards.visibility = View.VISIBLE
                binding.btnConfirm.text = S4_2.p("sh_confirm_payment")
                val viewModel:MyCardViewModel? = myCardViewModel
                viewModel?.let{
                    // A fresh LiveData replaces redemptionCountLiveData on each call and is seeded
                    // with 0 through postValue. The observer therefore gets 0 on a later
                    // main-thread pass, and again whenever the view model posts a new count.
                    val redemptionCount = MutableLiveData<Any>()
                    it.redemptionCountLiveData = redemptionCount
                    redemptionCount.postValue(0)
                    it.redemptionCountLiveData?.observe(viewLifecycleOwner, FunctionObserver({ RefreshFuelRewardsOnChange(this).invoke(it as Int?) }, 18))
                }

                // Clears the B2B inputs held in the view model, so switching back to a B2B card
                // starts with empty odometer and fleet id.
                otaPaymentViewModel.odometer = ""
                otaPaymentViewModel.fleetId = ""
            }
        }else {
            // No cached data: shows "no card available" without an icon, offers "Add", and
            // disables confirm.
            binding.b2cPaymentMethod.visibility = View.VISIBLE
            binding.tvB2cCardNumber.text = S4_2.p("sh_no_card_available")
            binding.tvB2cCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            binding.tvB2cCardNumber.setTextColor(ContextCompat.getColor(requireActivity(), ColorIds.color_light_grey))
            binding.tvB2cDefault.visibility = View.GONE
            binding.tvPaymentEdit.text = S4_2.p("sh_add")

            val viewModel:MyCardViewModel? = myCardViewModel
            viewModel?.let{ vm ->
                val redemptionCount = MutableLiveData<Any>()
                vm.redemptionCountLiveData = redemptionCount
                redemptionCount.postValue(0)
                vm.redemptionCountLiveData?.observe(viewLifecycleOwner, FunctionObserver({ RefreshFuelRewardsOnChangeSecond(this).invoke(it as Int?) }, 18))
            }

            binding.containerFuelRewards.visibility = View.VISIBLE

            binding.btnConfirm.text = S4_2.p("sh_b2b_confirm_button")
            setConfirmButtonEnabled(false)
        }
        validateForm()
    }

    /**
     * Shows the cancel request sheet only while an activity is attached. It is not cancelable, so
     * only its buttons close it. Continue closes the sheet, and cancel goes through
     * ActionClickListener with code 12.
     */
    fun showCancelDialog() {
        val context = activity ?: return
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(LayoutIds.confirm_payment_dialog, null, false)

        // Looks up a required child view and fails like a generated view binding when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cancelBtn = requireChild<MaterialButton>(ViewIds.cancel_btn)
        val continueBtn = requireChild<MaterialButton>(ViewIds.continue_btn)
        requireChild<Guideline>(ViewIds.guideline)
        requireChild<ImageView>(ViewIds.info_icn)
        val title = requireChild<TextView>(ViewIds.title)
        // The layout root must be a ConstraintLayout, and that root becomes the sheet's content.
        val layout = view as ConstraintLayout

        title.text = S4_2.p("sh_cancel_request")
        continueBtn.text = S4_2.p("sh_continue_payment")
        cancelBtn.text = S4_2.p("sh_proceed_to_cancel")
        cancelBtn.setOnClickListener(ActionClickListener(12, dialog, context))
        continueBtn.setOnClickListener(BottomSheetCloseListener(dialog, 3))
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        dialog.show()
    }

    /**
     * Enables confirm only when every check passes. Any exit from the check block falls through to
     * the disabled state with the B2B button text. Only the inner return leaves the method with
     * confirm enabled.
     */
    fun validateForm() {
        var isValid = isFormValid
        val kotaParams = CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kOTAParams
        if (binding.edPumpNumber.length() > 0) {
            FirebaseTracker.getInstance().logEvent(FirebaseEvent.PAYMENT_ENTER_PUMP_NUMBER)
            // Parsed through Double then Int. A pump number above the configured limit, e.g. 9
            // with a limit of 8, sets the limit message as helper text and marks the form invalid.
            val pumpNumber = binding.edPumpNumber.text.toString().toDouble().toInt()
            val maxPumpLimit = kotaParams?.getkMaxPumpLimit()
            if (pumpNumber > maxPumpLimit!!) {
                val limitMessage = S4_2.p(
                    "sh_pump_limit_err_msg",
                    kotaParams?.getkMaxPumpLimit()
                )
                binding.tilPumpNumber.helperText = limitMessage
                isValid = false
            }
        }
        run check@{
            // Without a selected card, confirm is disabled.
            if (!::selectedCard.isInitialized) return@check
            if (selectedCard.mopType.equals("B2B_CARD")) {
                val showOdometer = selectedCard.paymentMethodInfo?.getShowOdometerPrompt() == true
                val isFleetId = selectedCard.paymentMethodInfo?.getShowFleetIdPrompt() == true

                // A B2B card with the odometer or fleet id prompt requires that field to be
                // non-empty.
                if (showOdometer && binding.edOdometer.text.isEmpty()) {
                    isValid = false
                }
                if (isFleetId && binding.edFleetId.text.isEmpty()) {
                    isValid = false
                }

                // A non-approved B2B card always ends disabled, whatever the fields hold.
                if (selectedCard.status != "APPROVED") {
                    ViewUtils.dimReferencedViews(binding.b2bPaymentMethod)
                    binding.btnConfirm.text = S4_2.p("sh_b2b_confirm_button")
                    return@check
                }
            } else {
                // B2C path: amountRequired must be true. When an amount provider exists, an empty
                // or zero amount disables confirm, and so does one above the limit.
                if (!amountRequired) {
                    isValid = false
                }
                if (fuelAmountProvider != null) {
                    val amount = fuelAmountProvider?.getCustomAmount()
                    if (amount == null || amount.isEmpty())
                        return@check
                    if (fuelAmountProvider?.getCustomAmount()?.toDouble()?.toInt() == 0)
                        return@check
                    // Example: a custom amount of "250.9" gives 250. With maxFuelAmount "200", 250
                    // > 200 disables confirm, while "150" passes on to the isValid check.
                    val selectedAmount = fuelAmountProvider?.getCustomAmount()?.toDouble()?.toInt()!!
                    val fuelLimit = maxFuelAmount?.toDouble()?.toInt()!!
                    if (selectedAmount > fuelLimit)
                        return@check
                }
            }

            if (isValid) {
                binding.btnConfirm.text = S4_2.p("sh_confirm_payment")
                setConfirmButtonEnabled(true)
                return
            }
        }
        binding.btnConfirm.text = S4_2.p("sh_b2b_confirm_button")
        setConfirmButtonEnabled(false)
    }

    /**
     * stationInfo is shared by all instances and must be assigned before a fragment's view is
     * created. onViewCreated, reservePump, activatePump and the cache code all read it.
     */
    companion object {
        lateinit var stationInfo: StoreWIthDistance
        @JvmField var placeholderText = ""

        /**
         * Refreshes the rewards UI and popup list. The adapter is created or notified first, then,
         * only while the fragment is added to an activity, the reward chips and the mixed reward
         * list are rebuilt from the OTA promotions.
         */
        @JvmStatic
        fun refreshFuelRewards(fragment: ConfirmFuelSelectionFragment) {
            if (fragment.fuelRewardsPopupAdapter != null) {
                fragment.fuelRewardsPopupAdapter!!.notifyDataSetChanged()
            } else {
                fragment.fuelRewardsPopupAdapter =
                    PromotionAdapter(fragment.fuelRewardsList ?: ArrayList<Promotion>())
            }
            val countryData = CountryUtils.getCountryInformation()
            if (fragment.activity != null && fragment.isAdded) {
                // A fresh list is assigned on each refresh. The adapter keeps its own promotions
                // list, which is refilled at the end.
                fragment.fuelRewardsList = ArrayList()

                fragment.fuelRewardsList!!.clear()
                fragment.binding.llFuelRewardContainer.removeAllViews()
                val fetchedPromotions = CachedPromotions.forScreen(PromotionsEnum.OTA) // Get promotions
                val tempCountryList: MutableList<Promotion> = ArrayList<Promotion>()

                // Only active promotions become chips.
                for (currentPromotion in fetchedPromotions) {
                    if (currentPromotion.isActive) {
                        tempCountryList.add(currentPromotion) // Filter active promotions
                    }
                }

                var hasUnearnedRewards = false
                var rewardCount = 0

                for (promotion in tempCountryList) {
                    // At most two chips are inflated, but rewardCount counts every active
                    // promotion. With five active promotions, two chips are shown and the edit
                    // link reads "sh_x_more" with 3.
                    if (rewardCount < 2) {
                        val rewardView = fragment.layoutInflater
                            .inflate(LayoutIds.layout_fuel_reward_textview, null, false)
                        val fuelRewardTextView =
                            ViewBindings.findChildViewById<AppCompatTextView>(rewardView, ViewIds.tvFuelRewardValue)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        rewardView.resources.getResourceName(ViewIds.tvFuelRewardValue)
                                )
                        val fuelRewardView = rewardView as ConstraintLayout
                        fuelRewardTextView.text = promotion.promotionName
                        fragment.context?.let { ctx ->
                            fuelRewardTextView.setTextColor(
                                ContextCompat.getColor(
                                    ctx,
                                    ColorIds.white
                                )
                            )
                        }
                        fuelRewardTextView.background =
                            fragment.context?.let { ctx ->
                                ContextCompat.getDrawable(
                                    ctx,
                                    DrawableIds.rounded_corner_filled_blue
                                )
                            }

                        fragment.binding.llFuelRewardContainer.addView(fuelRewardView)
                        hasUnearnedRewards = true
                    }
                    rewardCount++
                }

                // With no active promotions, the "no reward" text shows and the voucher note and
                // edit link are hidden. With exactly two, the edit text is set but its visibility
                // is left unchanged.
                if (!hasUnearnedRewards) {
                    fragment.binding.tvNoRewards.visibility = View.VISIBLE
                    fragment.binding.tvVouchersNote.visibility = View.GONE
                    fragment.binding.tvFuelRewardEdit.visibility = View.GONE
                } else {
                    fragment.binding.tvNoRewards.visibility = View.GONE
                    fragment.binding.tvVouchersNote.visibility = View.VISIBLE
                    fragment.binding.tvFuelRewardEdit.text = S4_2.p("sh_edit")
                    if (rewardCount > 2) {
                        fragment.binding.tvFuelRewardEdit.visibility = View.VISIBLE
                        fragment.binding.tvFuelRewardEdit.text =
                            S4_2.p("sh_x_more", rewardCount - 2)
                    }
                }


                if (fragment.giftCatalogueList == null) {
                    fragment.giftCatalogueList = ArrayList()
                }

                fragment.giftCatalogueList?.clear()

                // The header entry of the gift catalogue, carrying only its rewardType text.
                val genericPromotion = Promotion().apply {
                    rewardType = S4_2.p("sh_gift_catalouge")
                }

                fragment.giftCatalogueList?.add(genericPromotion)

                // The country name is lowercased before the comparison, so "India" also matches.
                if (countryData.countryname?.lowercase() == "india") {

                    for (promotion in fetchedPromotions) {
                        // Promotions with an empty or LOCKED earned status are skipped. A purpose
                        // containing "gift" sends a promotion to the catalogue, and everything
                        // else goes to fuel rewards.
                        if (TextUtils.isEmpty(promotion.earnedStatus) || promotion.earnedStatus.equals("LOCKED", ignoreCase = true)) {
                            continue
                        }
                        if (promotion.customFieldValues?.purpose?.lowercase()?.contains("gift".lowercase()) == true) {
                            fragment.giftCatalogueList?.add(promotion)
                        } else {
                            fragment.fuelRewardsList?.add(promotion)
                        }
                    }

                    // An empty fuel list gets one placeholder promotion with emptyType
                    // "sh_your_offers".
                    if (fragment.fuelRewardsList == null || fragment.fuelRewardsList!!.size == 0) {
                        val polledRewardPromotion = Promotion().apply {
                            emptyType = S4_2.p("sh_your_offers")
                        }

                        fragment.fuelRewardsList?.add(polledRewardPromotion)
                    }
                    // A size of 1 means the catalogue holds only its header, so a placeholder is
                    // added. For example, two fuel rewards and no gifts end as [fuel1, fuel2,
                    // header, placeholder].
                    if (fragment.giftCatalogueList != null && fragment.giftCatalogueList!!.size == 1) { //if only the catalogue entry is present there are no items to show
                        val polledRewardPromotion = Promotion().apply {
                            emptyType = S4_2.p("sh_gift_catalouge")
                        }
                        fragment.giftCatalogueList?.add(polledRewardPromotion)
                    }
                    if (fragment.giftCatalogueList != null) {
                        fragment.fuelRewardsList?.addAll(fragment.giftCatalogueList!!) //added gift catalogue in mixed listing
                    }
                } else {


                    // Outside india, unlocked promotions whose purpose contains "alwayson" are
                    // skipped, and an empty result gets one blank Promotion.
                    for (promotion in fetchedPromotions) {
                        if (TextUtils.isEmpty(promotion.earnedStatus) || promotion.earnedStatus.equals("LOCKED", ignoreCase = true)) {
                            continue
                        } else if (promotion.customFieldValues?.purpose?.lowercase()?.contains("alwayson".lowercase()) == true) {
                            continue
                        } else {
                            fragment.fuelRewardsList?.add(promotion)
                        }
                    }

                    if (fragment.fuelRewardsList != null && fragment.fuelRewardsList!!.size == 0) {
                        val polledRewardPromotion = Promotion()
                        fragment.fuelRewardsList?.add(polledRewardPromotion)
                    }
                }

                // The adapter is non-null because the first step of this method created it if
                // needed. Its promotions list is cleared and refilled in place, then notified.
                val popupAdapter = fragment.fuelRewardsPopupAdapter!!
                val rewards = fragment.fuelRewardsList
                if (rewards != null) {
                    val currentItems = popupAdapter.promotions
                    currentItems.clear()
                    currentItems.addAll(rewards)
                    popupAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
