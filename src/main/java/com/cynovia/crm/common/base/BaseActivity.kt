/*
 * Provides the shared frame for the app's screens. onCreate inflates the layout from
 * getLayoutId(), or uses viewBinding's root when that id is 0. It then wires the toolbar, progress
 * view, no-internet snackbar, MyCardViewModel and LocationHelper before calling the subclass's
 * init(); QRCodeActivity skips the view set-up and goes straight to beforeInit() and init(). Each
 * screen registers with the default EventBus at the end of onCreate and unregisters in onDestroy,
 * and its three onMessageEvent handlers turn posted codes into navigation, logout or progress
 * changes. Permission, GPS and location flows report back by posting strings on that same bus. The
 * companion object holds process-wide state and static helpers for Java callers, and many later
 * members are extra names that forward to a few core methods.
 */
package com.cynovia.crm.common.base

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.ApiFactory
import api.ConnectivityLiveData
import api.Notifier
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.R
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.enums.PermissionEnum
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AnalyticsHelper
import com.cynovia.crm.common.helper.AppBootstrap
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.LocationHelper
import com.cynovia.crm.common.helper.LocationUpdateListener
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.behavioralevents.OnboardingStatusTracking
import com.cynovia.crm.common.model.response.FilterModel
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.network.NoConnectivityException
import com.cynovia.crm.common.repositories.BehavioralEventCallback
import com.cynovia.crm.common.repositories.DisposableCallback
import com.cynovia.crm.common.services.ForceUpdateService
import com.cynovia.crm.common.views.activities.HandlerActivity
import com.cynovia.crm.common.views.activities.SplashActivity
import com.cynovia.crm.common.views.activities.WebViewActivity
import com.cynovia.crm.common.views.fragments.ErrorFragment
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel
import com.cynovia.crm.compose.ui.screens.qrcode.QRCodeActivity
import com.cynovia.crm.india.views.activities.InfoActivity
import config.ApiConfig
import callbacks.FragmentCallback
import config.CountryUtils
import app.payload.ApiResultHolder
import app.payload.StringPair
import java.net.SocketTimeoutException
import java.util.Arrays
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subclasses supply getLayoutId() and init(); onCreate and attachBaseContext are final, so every
 * screen passes through the same set-up and locale handling. As the LocationUpdateListener handed
 * to its own LocationHelper, the screen also receives onLocationChanged.
 */
abstract class BaseActivity : AppCompatActivity(), LocationUpdateListener {

    /**
     * onCreate's normal path loads this from the "userLoggedIn" preference; when it is true,
     * ApiConfig is configured with the country information. In the QRCodeActivity path onCreate
     * reads it without loading it, so only a value set before super.onCreate counts there.
     */
    @JvmField
    var isLoggedIn = false

    /**
     * The content view set in onCreate or setupContentView; showMessage, showSnackbar and
     * showPdfSnackbar do nothing at all while it is null.
     */
    var rootView: View? = null
    var toolbar: Toolbar? = null
    var titleView: TextView? = null
    /**
     * Used only when getLayoutId() returns 0; it must then be set before super.onCreate runs, for
     * example in a field initializer, or the !! in onCreate throws.
     */
    var viewBinding: ViewBinding? = null
    @JvmField
    var snackbar: Snackbar? = null
    /**
     * Looked up by R.id.progressBarView, so it is null when a layout has no such view; hideView
     * treats null as a no-op, so the progress calls are harmless then.
     */
    var progressBarView: View? = null

    /**
     * Return 0 to take the content view from viewBinding instead of inflating a layout.
     */
    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * Called once per onCreate, after the frame views, view model, snackbar and location helper
     * exist (normal path only).
     */
    abstract fun init()

    @JvmField
    val mimeType: String = "text/html"
    @JvmField
    val encoding: String = "utf-8"
    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage permission
     * reply.
     */
    @JvmField
    val storagePermissionRequestCode = 1
    /**
     * Exposed to screens as resendTimerSeconds.
     */
    val timeoutSeconds: Int = 30
    val emailPattern: String = "^[a-zA-Z0-9-_+.]+@[a-zA-Z0-9-_.]+\\.[a-zA-Z]+$"
    /**
     * A run of six or more digits: "123456" matches, while "12345" has too few digits.
     */
    val digitsPattern: String = "(\\d{6,})"
    /**
     * Time, in elapsedRealtime milliseconds, of the last click isRapidClick accepted.
     */
    var lastClickTime: Long = 0
    /**
     * Created in onCreate through ViewModelProvider, so the same instance survives configuration
     * changes of this screen. handlePromotionClick does nothing while it is null, and
     * fetchLoyaltyDetails needs it set.
     */
    var myCardViewModel: MyCardViewModel? = null
    @JvmField
    var locationHelper: LocationHelper? = null
    /**
     * Records which caller asked for location; when the grant arrives, it decides between the
     * plain and the "_with_callback" EventBus string.
     */
    var pendingPermission: PermissionEnum? = null

    /** True when the device has no connection (the OTP screens' submit does nothing then). */
    fun isOffline(): Boolean = !AppUtils.isOnline(this)

    /**
     * Debounces clicks over 2500 ms without updating the stamp on a rejected click. Example: a
     * click accepted at 10,000 ms makes a call at 11,000 return true; a call at 12,600 returns
     * false and becomes the new baseline. elapsedRealtime is used, so changes to the wall clock do
     * not affect it.
     */
    fun isRapidClick(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2500L) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * With isNesting true, the screen stays and its host_fragment container shows an ErrorFragment
     * while the toolbar title and subtitle are hidden. With false, the screen closes and
     * HandlerActivity opens. If building or committing the transaction throws, the code falls back
     * to the HandlerActivity route.
     */
    fun showErrorFragment(isNesting: Boolean) {
        try {
            if (isNesting) {
                val errorFragment = ErrorFragment()
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.host_fragment, errorFragment)
                fragmentTransaction.commit()
                // setSubTitleVisibility passes its flag to hideView as "hide", so true here hides
                // the subtitle.
                setSubTitleVisibility(true)
                hideTitle()
            } else {
                finish()
                startActivity(
                    Intent(
                        this,
                        HandlerActivity::class.java
                    )
                )
            }
        } catch (e: Exception) {
            finish()
            startActivity(
                Intent(
                    this,
                    HandlerActivity::class.java
                )
            )
        }
    }

    /**
     * Picks one of four view-model calls from isActive and whether applicationMode equals
     * "payment_voucher", ignoring case. Example: an inactive promotion with mode "Payment_Voucher"
     * goes to activatePaymentPromo2. Only activatePromo2 receives the callback. The lock is on the
     * class object, so calls from all screens are serialised, but only while the view-model calls
     * are being started.
     */
    fun handlePromotionClick(context: Context, promotion: Promotion, function: (Boolean) -> Unit) {
        synchronized(BaseActivity::class.java) {
            // Toggle the promotion's activation state
            AppPreferences.getString("userId", null)
            myCardViewModel?.let { myCardViewModel ->
                val paymentVoucher =
                    "payment_voucher".equals(promotion.applicationMode, ignoreCase = true)

                if (!promotion.isActive) {
                    if (paymentVoucher)
                        myCardViewModel.activatePaymentPromo2(context, promotion)
                    else
                        myCardViewModel.activatePromo2(context, promotion, function)
                } else {
                    if (paymentVoucher)
                        myCardViewModel.deactivatePaymentPromo2(context, promotion)
                    else
                        myCardViewModel.deactivatePromo(context, promotion)
                }
            }
        }
    }

    /**
     * Stored by setupLiveDataForNetwork just before the connectivity observer is attached.
     */
    var networkCallback: Notifier? = null

    /**
     * Optional hook; onCreate calls it only in the QRCodeActivity path, immediately before init().
     */
    open fun beforeInit() {

    }

    /**
     * Static state shared by every screen for the life of the process; nothing here is saved, so a
     * new process starts from these defaults.
     */
    companion object {

        @JvmField var userName: String = ""
        @JvmField var userEmail: String = ""
        @JvmField var userPhone: String = ""
        @JvmField var userRegion: String = ""
        @JvmField var userToken: String = ""
        @JvmField var userSegment: String = ""
        /**
         * Holds a view, and so its activity; onDestroy clears it when it belongs to the window
         * being destroyed.
         */
        @JvmField var bottomNavigationView: BottomNavigationView? = null
        /**
         * Gate read by onToggleChange: the shared bottom navigation is re-enabled only while this
         * is true.
         */
        @JvmField var bottomNavigation: Boolean = false
        @JvmField var storeList: List<Int?>? = null

        @JvmField var isNetworkAvailable = true
        @JvmField var countryCode: String = "unknown"

        @JvmField var webPaymentUrl: String = ""
        @JvmField var paymentToken: String = ""
        @JvmField var maintenanceKey: String = ""
        @JvmField var lastVocPopupTime: String = ""
        @JvmField var shouldCheckVocPopup: Boolean = false
        @JvmField var showTNC: Boolean = false

        /**
         * The stored customer (a new Customer when none is saved); Java reads it as
         * BaseActivity.getCustomer().
         */
        val customer: Customer
            /**
             * Every read goes back to AppPreferences, so a customer saved elsewhere shows on the
             * next read.
             */
            @JvmStatic get() = getCustomer2()

        /**
         * currentCustomer, getCurrentCustomer and getUserProfile are further names for
         * getCustomer2, and each reads preferences afresh.
         */
        @JvmStatic
        fun currentCustomer(): Customer = getCustomer2()

        @JvmStatic
        fun getCurrentCustomer(): Customer = getCustomer2()

        @JvmStatic
        fun getUserProfile(): Customer = getCustomer2()

        /**
         * Ends the session on this device only (the account deleted at the server); the server
         * logout follows from the account-deleted screen, so the token is not expired twice.
         */
        @JvmStatic
        fun clearUserSession() {
            // Unlike logoutUser, this leaves "homeconfig" in place and makes no network call.
            AppPreferences.putBoolean("userLoggedIn", false)
        }

        // The helpers below take the same "hide" flag as hideView: true hides the view (GONE),
        // false shows it.
        @JvmStatic
        fun setViewGone(view: View?, hide: Boolean) = hideView(view, hide)

        @JvmStatic
        fun setViewVisible(view: View?, hide: Boolean) = hideView(view, hide)

        @JvmStatic
        fun showProgress(view: View?, hide: Boolean) = hideView(view, hide)

        @JvmStatic
        fun setProgressVisible(view: View?, hide: Boolean) = hideView(view, hide)

        @JvmStatic
        fun progressBarComesInVisible(view: View?, hide: Boolean) = hideView(view, hide)

        /**
         * The customer argument is ignored; this is the same as logoutUser().
         */
        @JvmStatic
        fun logoutUser(customer: Customer?) = logoutUser()

        @JvmStatic
        fun hideView(view: View?, hide: Boolean) {
            // GONE also frees the view's space in the layout; a null view is ignored.
            view?.visibility = if (hide) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun logoutUser() {
            // The logout request runs on the IO scheduler and this method does not wait for it.
            // The preferences below are cleared at once, so the device is signed out locally
            // whether or not the request succeeds.
            val baseUrl: String = ApiConfig.apiBaseUrl
            val isCap = true
            ApiFactory.createApi(baseUrl, isCap)
                .logout()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    ResponseCallback(0)
                )
            // Signed out: the splash shows again instead of sending the user to the dashboard,
            // and the next member's home feed is fetched for their own country.
            AppPreferences.putBoolean("userLoggedIn", false)
            AppPreferences.remove("homeconfig")
        }

        /**
         * Process-wide flag kept for screens.
         */
        @JvmField var isSessionActive: Boolean = false

        @JvmStatic
        fun openPromotion(
            baseActivity: BaseActivity,
            context: FragmentActivity,
            promotion: Promotion
        ) {
            // Static entry point that runs the instance's toggle logic with onToggleChange as the
            // result callback.
            baseActivity.handlePromotionClick(context, promotion, onToggleChange)
        }

        /**
         * On a successful activation, re-enables the shared bottom navigation, but only while the
         * bottomNavigation flag is set; a failure leaves it as it is.
         */
        val onToggleChange: (Boolean) -> Unit = { success ->
            if (success) {
                if (bottomNavigation) {
                    bottomNavigationView?.isEnabled = true
                }
            }
        }

        @JvmStatic
        fun setupBottomNavigation(bottomNavigationView: BottomNavigationView?) {
            // A null argument leaves the stored static reference unchanged.
            if (bottomNavigationView == null) return // Null safety check

            try {
                // Kept so that later "stringAPISuccess" or "languageChanged" events, and
                // onToggleChange, can reach the same view.
                BaseActivity.bottomNavigationView = bottomNavigationView
                with(bottomNavigationView.menu) {
                    // Each of the five items is retitled by its string key. If an id is missing
                    // from the menu, findItem returns null and the relabelling stops there, so the
                    // remaining items keep their old titles.
                    findItem(R.id.viewHome).title = S4_2.p("sh_home")
                    findItem(R.id.viewStation).title = S4_2.p("sh_stations")
                    findItem(R.id.viewMyCard).title = S4_2.p("sh_my_card")
                    findItem(R.id.viewRewards).title = S4_2.p("sh_offers")
                    findItem(R.id.viewProfile).title = S4_2.p("sh_account")
                }
            } catch (e: Exception) {
                e.message!!
            }
        }

        // Centralized function to set the enabled state and alpha
        @JvmStatic
        fun setViewEnabled(view: View?, enable: Boolean) {
            // A disabled view is drawn at half opacity, an enabled one fully opaque; a null view
            // is ignored.
            view?.isEnabled = enable
            view?.alpha = if (enable) 1.0f else 0.5f
        }

        @JvmStatic
        fun getCustomer2(): Customer {
            val customer = AppPreferences.getCustomer()
            return customer ?: Customer()
        }
    }

    /**
     * Built by enableGPSS and kept after the settings check.
     */
    var locationSettingsRequest: LocationSettingsRequest? = null
    /**
     * When onActivityResult receives this code, it restarts location updates.
     */
    val locationSettingsRequestCode: Int = 214

    /**
     * Set from FilterModel.getInstance() in onCreate; filterStores dereferences it with !!.
     */
    var filterModel: FilterModel? = null
    var countryInformation: CountryInformation? = null
    var isNetworkCallMoved = false

    /**
     * The order matters: the content view must be set before any findViewById, and the snackbar
     * needs rootView. Login state and country are read before ApiConfig is set, and init() comes
     * last so subclasses see a ready frame. EventBus registration follows init(), so events posted
     * during init() do not reach this screen.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In this path no content view, snackbar, progress view, view model or location helper is
        // set here, so the helpers that use them with !! must not be called unless QRCodeActivity
        // provides them.
        if (this is QRCodeActivity) {
            if (isLoggedIn)
                countryInformation?.let { ApiConfig.apiConfig(it, true) }
            beforeInit()
            init()
        } else {
            // A nonzero id is inflated without a parent; a zero id takes the binding's root
            // instead.
            val view: View = if (getLayoutId() != 0) {
                val layout = layoutInflater.inflate(getLayoutId(), null)
                layout
            } else {
                viewBinding!!.root
            }
            rootView = view
            // Calls the superclass directly, so any setContentView override in a subclass is
            // bypassed.
            super.setContentView(view)
            // Kept when already set, so a subclass that assigned the view model earlier keeps its
            // own.
            if (myCardViewModel == null) {
                myCardViewModel = ViewModelProvider(this)[MyCardViewModel::class.java]
            }
            filterModel = FilterModel.getInstance()
            progressBarView = rootView!!.findViewById<View?>(R.id.progressBarView)
            // Until showMessage or showSnackbar replaces the action, the action labelled by
            // "sh_okay" finishes the whole activity rather than just dismissing the bar.
            snackbar = Snackbar.make(
                rootView!!,
                S4_2.p("sh_no_internet_connection"),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar!!.setAction(
                S4_2.p("sh_okay")
            ) { finish() }

            isLoggedIn = AppPreferences.getBoolean("userLoggedIn", false)
            countryInformation = CountryUtils.getCountryInformation()
            // The helper receives this activity, whose onLocationChanged later stops the helper's
            // updates.
            locationHelper = CommonNavigation.newLocationHelper(this, this, this)
            if (isLoggedIn) {
                // Only signed-in users get ApiConfig set from the country; a null country skips
                // it.
                countryInformation?.let { ApiConfig.apiConfig(it, true) }
            }
            this.toolbar = rootView!!.findViewById(R.id.toolbar)
            if (this.toolbar != null) {
                // The cast requires the toolbar to sit inside an AppBarLayout; any other parent
                // makes this line throw a ClassCastException.
                val appBarLayoutParams =
                    this.toolbar!!.layoutParams as AppBarLayout.LayoutParams
                // Installing the toolbar as the action bar routes its home button to
                // onOptionsItemSelected.
                setSupportActionBar(this.toolbar)
            }
            init()
        }
        // Registration is undone in onDestroy; registering the same instance twice would throw,
        // and onCreate runs only once per instance.
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared only when the shared view belongs to this window, so another
        // live screen's bottom navigation stays registered.
        if (bottomNavigationView?.rootView === window.decorView) bottomNavigationView = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each call creates a new ConnectivityLiveData and adds an observer bound to this screen's
     * lifecycle, which removes it when the screen is destroyed.
     */
    fun setupLiveDataForNetwork(callback: Notifier) {
        networkCallback = callback

        ConnectivityLiveData(applicationContext).observe(this, NetworkStateCallback(this))
    }

    /**
     * The subtitle view is searched in the toolbar first, or in the whole window when there is no
     * toolbar. It is made visible with the text, and the flag picks between the two text styles. A
     * missing view makes this a no-op.
     */
    fun setSubTitle(subTitle: String?, isProximaNova: Boolean) {
        // Find the subTitle TextView in the toolbar or the activity's view
        val subTitleView: TextView? =
            if (toolbar != null) toolbar!!.findViewById(R.id.subTitle)
            else findViewById(R.id.subTitle)

        subTitleView?.apply {
            visibility = View.VISIBLE
            text = subTitle
        }

        if (isProximaNova) {
            subTitleView?.setTextAppearance(R.style.shellBook18Space2C40)
        } else {
            subTitleView?.setTextAppearance(R.style.sfPro14C40)
        }
    }

    /**
     * The view found here is kept in titleView for later use.
     */
    fun setTitleText(title: String?) {
        titleView = if (toolbar != null)
            toolbar!!.findViewById(R.id.title)
        else
            findViewById(R.id.title)
        titleView?.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * Returns quietly when there is no toolbar or no backButton in it. isClose must not be null,
     * because the !! below would throw. Either icon finishes the activity when tapped.
     */
    fun setBackButton(isClose: Boolean?) {
        val backButton = toolbar?.findViewById<ImageView>(R.id.backButton) ?: return
        backButton.visibility = View.VISIBLE  // Ensure the button is visible

        if (isClose!!) {
            backButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_close
                )
            )
            backButton.contentDescription = S4_2.p("sh_talkback_dismiss")
        } else {
            backButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_back_arrow
                )
            )
            backButton.contentDescription = S4_2.p("sh_talkback_back")
        }

        backButton.setOnClickListener {
            finish()
        }
    }

    fun showProgressBar() {
        hideView(progressBarView, false)
    }

    /**
     * While the snackbar is showing, a new message is dropped, not queued. A long message stays
     * until its "sh_okay" action dismisses it, while a short one uses LENGTH_LONG with no action.
     * If anything throws, such as a null snackbar, the text is shown as a Toast. A null rootView
     * shows nothing.
     */
    fun showMessage(message: String, isLongDuration: Boolean) {
        try {
            if (rootView != null) {
                if (snackbar != null && snackbar!!.isShown) {
                    return
                }
                snackbar!!.setText(message)
                if (isLongDuration) {
                    snackbar!!.setAction(
                        S4_2.p("sh_okay")
                    ) { snackbar?.dismiss() }
                        .setDuration(Snackbar.LENGTH_INDEFINITE)
                } else {
                    // The cast selects the CharSequence overload of setAction, and the null text
                    // removes the action left by an earlier call.
                    snackbar!!.setAction(null as CharSequence?, null)
                        .setDuration(Snackbar.LENGTH_LONG)
                }
                val snackbarTextView =
                    snackbar!!.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                // Raises the snackbar text's line limit so longer messages show up to five lines.
                snackbarTextView?.maxLines = 5
                snackbar!!.show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    fun hideProgressBar() {
        hideView(progressBarView, true)
    }

    /**
     * Shown for LENGTH_LONG; its "sh_open" action runs openPlayStore and then dismisses the bar.
     * Like showMessage, it gives way to a snackbar that is already showing.
     */
    fun showSnackbar(message: String) {
        if (rootView != null) {
            if (snackbar != null && snackbar!!.isShown) {
                return
            }
            snackbar!!.setText(message)
            snackbar!!
                .setAction(
                    S4_2.p("sh_open")
                ) {
                    openPlayStore()
                    snackbar?.dismiss()
                }
                .setDuration(Snackbar.LENGTH_LONG).show()
        }
    }

    fun dismissSnackbar() {
        if (snackbar != null && snackbar!!.isShown) snackbar!!.dismiss()
    }

    /**
     * Any failure to start a viewer, such as no app for the scheme, becomes a short "sh_url_error"
     * message.
     */
    fun openUrl(dynLinkOrUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dynLinkOrUrl))
        try {
            startActivity(intent)
        } catch (exHint: Exception) {
            showMessage(
                S4_2.p("sh_url_error"),
                false
            )
        }
    }

    /**
     * Example: latitude "1.29" and longitude "103.85" give a query ending in "loc:1.29,103.85"; a
     * null argument is written as "null". The intent is limited to the maps app package, and when
     * no activity resolves, the user sees "sh_map_not_found" instead.
     */
    fun openMap(latitude: String?, longitude: String?) {
        val mapUrl = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%s,%s", latitude, longitude)
        val mapIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        } else {
            showMessage(
                S4_2.p("sh_map_not_found"),
                false
            )
        }
    }

    /**
     * When both location permissions are granted, the grant string is posted at once. When the
     * system would show a rationale for both, the permissions are requested again with code 101.
     * Otherwise, if the user was asked before, only a snackbar appears and nothing is requested;
     * the first ask requests and sets that flag. The flag is never cleared here, so every later
     * call without a rationale takes the snackbar route.
     */
    fun requestLocationPermission(permissionEnum: PermissionEnum) {
        synchronized(BaseActivity::class.java) {
            // Recorded before any branch, so the later onRequestPermissionsResult knows which
            // string to post.
            pendingPermission = permissionEnum

            val permission_grant_1 = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            val permission_grant_2 = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (permission_grant_1 != PackageManager.PERMISSION_GRANTED || permission_grant_2 != PackageManager.PERMISSION_GRANTED) {
                // The rationale check returns true only after an earlier denial that did not block
                // further requests, so this branch re-asks a user who declined once.
                if (
                    (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )) && (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ))
                ) {
                    // Code 101 is matched in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        101
                    )
                } else {
                    if (AppPreferences.getBoolean("user_asked_location_permission_before", false)
                    ) {
                        // LOCATION_PERMISSION_COMMON callers get neither a request nor a snackbar,
                        // so the call ends silently.
                        if (permissionEnum != PermissionEnum.LOCATION_PERMISSION_COMMON) {
                            showSnackbar(S4_2.p("sh_grant_location_permission_description"))
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            101
                        )

                        AppPreferences.saveBoolean("user_asked_location_permission_before", true)
                    }
                }
            } else {
                // The grant is reported through EventBus, not a return value; subscribers such as
                // onMessageEvent(String) pick it up.
                if (pendingPermission == PermissionEnum.LOCATION_PERMISSION_CALLBACK) {
                    EventBus.getDefault().post("location_permission_granted_with_callback")
                } else {
                    EventBus.getDefault().post("location_permission_granted")
                }
            }
        }
    }

    /**
     * From Android 13 on, no WRITE_EXTERNAL_STORAGE request is made and the grant string is posted
     * at once. On older versions an existing grant also posts at once. A pending rationale opens
     * the permission-denied info screen, and otherwise the permission is either requested with
     * storagePermissionRequestCode or only the snackbar is shown.
     */
    fun requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            EventBus.getDefault().post("permission_granted")
        else if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            EventBus.getDefault().post("permission_granted")
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Requires countryInformation and its countryname to be non-null; the name is
            // lowercased with the default locale before it is mapped to a key.
            val countryName = countryInformation!!.countryname!!.lowercase(Locale.getDefault())
            val screen = InfoScreens.PERMISSION_DENIED
            // Only "india" and the four keys listed open an info screen, each from its own
            // package; any other key does nothing.
            val country = CountryNavigation.countryKey(countryName)
            if (!TextUtils.isEmpty(country) && country != null) {
                when (country) {
                    "india" -> {
                        InfoActivity.start(this, screen)
                    }

                    "indonesia", "singapore", "oman", "malaysia" -> {
                        com.cynovia.crm.indonesia.views.activities.InfoActivity.start(
                            this,
                            screen
                        )
                    }

                    else -> {

                    }
                }
            }
        } else if (V2_2.u("user_asked_storage_permission_before", false)
        ) {
            // Here no request is made; the user only sees the snackbar with the "sh_open" action.
            showSnackbar(S4_2.p("sh_grant_permission_description"))
        } else {
            ActivityCompat.requestPermissions(
                this@BaseActivity,
                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                storagePermissionRequestCode
            )
            // Stored after the first request.
            AppPreferences.saveBoolean("user_asked_storage_permission_before", true)
        }
    }

    /**
     * Tries the store app first; when no such app exists, the web store page opens in any viewer,
     * and that second start is not guarded.
     */
    fun openPlayStore() {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            intent.setPackage("com.android.vending")
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * The event carries the current time formatted by CommonUtils.dateTimeFormat, the value "true"
     * and the customer's userId, or "" when none is stored. It is queued with enqueue, so this
     * method returns before the request completes, and BehavioralEventCallback receives the
     * outcome.
     */
    fun trackOnboardingStatus() {
        val dateFormat = CommonUtils.dateTimeFormat
        val timestamp = dateFormat.format(Date()) // current timestamp
        val eventName = "onboarding_status"

        val eventValue = "true"
        val eventData = OnboardingStatusTracking(
            timestamp,
            eventName,
            eventValue,
            getCustomer2().userId ?: ""
        )

        val isAuth = true
        ApiFactory.createApi(ApiConfig.apiBaseUrl, isAuth)
            .sendBehavioralEvent(eventData)
            .enqueue(BehavioralEventCallback())
    }

    /**
     * Asks the location settings client whether the device meets a high-accuracy request;
     * setAlwaysShow(true) asks for the settings dialog to appear whenever the check fails. On
     * success, location updates start on the main thread; failure and cancellation go to
     * GpsSettingsListener.
     */
    fun enableGPSS() {
        val locationRequest = ArrayList<LocationRequest>()
        locationRequest.add(
            LocationRequest().setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY
            )
        )

        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequest).setAlwaysShow(true).build()

        val settingsClient = LocationServices.getSettingsClient(this)

        val task = settingsClient.checkLocationSettings(
            locationSettingsRequest!!
        )
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            locationHelper?.startLocationUpdates()
        }
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, GpsSettingsListener(this))
        task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, GpsSettingsListener(this))
    }

    /**
     * Location updates restart on code 214 whatever the resultCode, so this also happens after the
     * user declines the dialog. It requires locationHelper to be set.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == locationSettingsRequestCode) {
            locationHelper!!.startLocationUpdates()
        }
    }

    /**
     * Final, so every screen is wrapped in the locale stored under "language", falling back to the
     * device language, before any resources are loaded.
     */
    public final override fun attachBaseContext(newBase: Context) {
        val languageToLoad =
            AppPreferences.getString(
                "language",
                Locale.getDefault().language
            )
        super.attachBaseContext(AppUtils.updateLocale(newBase, languageToLoad!!))
    }

    /**
     * Same guard as showSnackbar; the action opens the PDF in any viewer, and when none exists the
     * "sh_url_error" message is shown instead.
     */
    fun showPdfSnackbar(uri: Uri) {
        if (rootView != null) {
            if (snackbar != null && snackbar!!.isShown) {
                return
            }
            snackbar!!.setText(S4_2.p("sh_pdf_generated"))
                .setAction(
                    S4_2.p("sh_open")
                ) {
                    val intent = Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/pdf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        startActivity(intent)
                    } catch (exHint: ActivityNotFoundException) {
                        showMessage(
                            S4_2.p("sh_url_error"),
                            false
                        )
                    }
                }.setDuration(Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A null language skips the locale update, and the value updateLocale returns is not kept.
     * AppBootstrap reloads in every case.
     */
    fun updateLanguage(languageToLoad: String?) {
        if (languageToLoad != null) {
            AppUtils.updateLocale(applicationContext, languageToLoad)
        }

        AppBootstrap.getInstance().reload()
    }

    /**
     * Checks only the GPS provider, so a device with network-based location on but GPS off returns
     * false.
     */
    fun isGpsEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * On "first_click", the registration flag is cleared and FIRST_CLICK_TRACKING is logged with
     * the pair's second value, or "" when that is null, under the key V2_2.f gives for the event.
     * Other pairs are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: StringPair) {
        if (event.first == "first_click") {
            AppPreferences.saveBoolean("is_registration_flow", false)
            val params = HashMap<Any?, String>()
            val eventName = FirebaseEvent.FIRST_CLICK_TRACKING
            params[V2_2.f(eventName, 0)] = event.second ?: ""
            FirebaseTracker.getInstance().logEvent(eventName, params)
        }
    }

    /**
     * A non-null fix is saved as strings under "latitude" and "Longitude"; readers must use those
     * exact keys, capital L included. Updates are removed even when the location is null, so each
     * start yields at most one saved fix, and the shared LocationHelper.instance is cleared.
     * locationHelper must be set.
     */
    override fun onLocationChanged(location: Location?) {
        location?.let { currentLocation ->
            // Save latitude and longitude
            AppPreferences.saveString("latitude", currentLocation.latitude.toString())
            AppPreferences.saveString("Longitude", currentLocation.longitude.toString())

            // Notify that GPS permission is granted
            EventBus.getDefault().post("gps_permission_granted")
        }

        // Stop listening for location updates
        val helper = locationHelper!!
        helper.locationManager?.removeUpdates(helper)
        LocationHelper.instance = null
    }

    /**
     * Final: the toolbar's home button closes the screen, and the item is still passed to the
     * superclass.
     */
    final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Priority 10 delivers these results to this subscriber before lower-priority main-thread
     * subscribers. Each code maps to one action: an info screen, queued work, a logout, or
     * relabelling the bottom navigation.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: ApiResultHolder) {
        when (event.code) {
            "force_update" -> {
                InfoActivity.start(this, InfoScreens.FORCE_UPDATE)
            }

            "soft_update" -> {
                InfoActivity.start(this, InfoScreens.SOFT_UPDATE)
            }

            "fraud_suspected" -> {
                // The work is unique by this tag name with REPLACE, so a repeated
                // "fraud_suspected" cancels any pending ForceUpdateService job and leaves exactly
                // one queued.
                val workManagerTag = "ForceWorkManager"
                val fraudWorker = OneTimeWorkRequest
                    .Builder(ForceUpdateService::class.java)
                    .addTag(workManagerTag)
                    .build()

                WorkManager.getInstance(S4_2.k()).beginUniqueWork(
                    workManagerTag,
                    ExistingWorkPolicy.REPLACE, fraudWorker
                ).enqueue()
            }

            "fraud_detected_confirmed" -> {
                // Requires countryInformation and its countryname to be non-null.
                CountryNavigation.openInfo(
                    this,
                    countryInformation!!.countryname!!.lowercase(Locale.getDefault()),
                    InfoScreens.FRAUD_DETECTED
                )
            }

            "user_deleted" -> {
                onUserDeleted()
            }

            "stringAPISuccess" -> {
                // AppBootstrap reloads first, then the shared bottom navigation is relabelled.
                AppBootstrap.getInstance().reload()
                setupBottomNavigation(bottomNavigationView)
            }

            "languageChanged" -> {
                setupBottomNavigation(bottomNavigationView)
            }
        }
    }

    /**
     * Signs out (server request plus local flags), resets analytics, closes this screen and opens
     * the user-deleted info screen.
     */
    fun onUserDeleted() {
        logoutUser()
        AnalyticsHelper.reset()
        finish()
        InfoActivity.start(
            this,
            InfoScreens.USER_DELETED
        )
    }

    /**
     * Every registered screen receives each string, so a "logout" makes each live screen run
     * restartToSplash. The permission strings posted elsewhere fall through here and are left to
     * subclasses that override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: String) {

        when (event) {
            "multiple_login" -> {
                // Uses the first A/B config entry; any null along this chain throws.
                val abConfig = AppPreferences.getInstance()
                    .abConfig.component1()!![0]!!.abconfig!!
                // When the multi-device logout setting is on, the user sees the MULTIPLE_LOGIN
                // info screen; otherwise they are signed out and sent to the splash screen
                // directly.
                if (abConfig.data!!.fetchKLogoutMultiDevice()) {
                    CountryNavigation.openInfo(
                        this,
                        countryInformation!!.countryname!!.lowercase(Locale.getDefault()),
                        InfoScreens.MULTIPLE_LOGIN
                    )
                } else {
                    restartToSplash()
                }
            }
            "progressBarDismiss" -> {
                hideProgressBar()
            }

            "logout" -> {
                restartToSplash()
            }
        }
    }

    /**
     * For the storage code, "permission_granted" is posted only when the first result is
     * WRITE_EXTERNAL_STORAGE and granted; a denial posts nothing. For code 101, grantResults[0],
     * the coarse permission, decides, so granting coarse alone is enough even when fine is denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if ((requestCode == storagePermissionRequestCode)) {
            if ((grantResults.isNotEmpty() &&
                        permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED)
            ) {
                EventBus.getDefault().post("permission_granted")
            }

        } else if (requestCode == 101 && ((grantResults.isNotEmpty() && permissions.isNotEmpty() &&
                    permissions[0] == Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    (permissions.size > 1 && permissions[1] == Manifest.permission.ACCESS_FINE_LOCATION))
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {

            // Same choice of string as requestLocationPermission's already-granted branch.
            if (pendingPermission == PermissionEnum.LOCATION_PERMISSION_CALLBACK) {
                EventBus.getDefault().post("location_permission_granted_with_callback")
            } else {
                EventBus.getDefault().post("location_permission_granted")
            }
        }
    }

    /**
     * Signs out and resets analytics, then opens the splash screen with "country_selected" false
     * and "country_position" 0. CLEAR_TASK together with NEW_TASK removes every screen in the
     * task, so back cannot return to a signed-in screen.
     */
    fun restartToSplash() {
        logoutUser()
        AnalyticsHelper.reset()

        val intent = Intent(this@BaseActivity, SplashActivity::class.java)
        intent.putExtra("country_selected", false)
        intent.putExtra("country_position", 0)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
        finish()
    }

    /**
     * The language is the country's selected one only when a country is saved and it has a
     * selected language; otherwise it is "en". The request URL is the content-system base with
     * ApiConfig.appKeyPrefix and "cardimages" appended. The call runs on the IO scheduler and is
     * not awaited.
     */
    open fun fetchCardImages() {
        val languageCode: String =
            if (AppPreferences.getSelectedCountry() != null &&
                CountryUtils.getCountryInformation()?.getSelectedLanguage() != null
            ) CountryUtils.getCountryInformation()!!.getSelectedLanguage()!!
            else "en"
        val cardImagesUrl =
            "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "cardimages"

        ApiFactory.createApi("https://api.sttarter.com/contentsystem/", false)
            .getCardImages(cardImagesUrl, languageCode)
            .subscribeOn(Schedulers.io())
            .subscribe(DisposableCallback(0))
    }

    /**
     * A null view is ignored.
     */
    fun addBottomCorners(drawerLayout: View?) {
        drawerLayout?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_radius_corner_bg)
    }

    /**
     * A store is kept only if the number of filter matches equals the total number of filters.
     * Example: filters amenities ["ATM"] and fuel ["Diesel"] give requestCount 2; a store with
     * amenities "atm,shop" and fuel "diesel" scores 2 and is kept, while one with amenities "shop"
     * scores 1 and is dropped. Stores without customFields are dropped whenever any filter is set.
     */
    fun filterStores(storeWIthDistanceList: ArrayList<StoreWIthDistance?>?): MutableList<StoreWIthDistance?> {

        // Retrieve the filter data from the FilterModel
        val amenitiesFilters =
            filterModel!!.amenitiesFilters
        // Requires filterModel, which onCreate sets in its normal path.
        val fuelProductFilters =
            filterModel!!.fuelProductFilters

        // Check if filters are set
        if (storeWIthDistanceList == null || ((amenitiesFilters == null || amenitiesFilters.isEmpty()) &&
                    (fuelProductFilters == null || fuelProductFilters.isEmpty()))
        ) {
            // A null list gives a new empty list; with no filters, the same list object comes
            // back, not a copy.
            return storeWIthDistanceList ?: ArrayList<StoreWIthDistance?>()
        }

        // Define the number of filters
        val requestCount: Int =
            amenitiesFilters!!.size +
                    fuelProductFilters!!.size

        val filteredList: MutableList<StoreWIthDistance?> = ArrayList<StoreWIthDistance?>()

        // Iterate through the list of stores
        for (storeWithDistance in storeWIthDistanceList) {
            // Elements must not be null, because the !! throws on a null entry.
            if (storeWithDistance!!.customFields != null) {
                var responseCount = 0

                // Check amenities filters
                if (amenitiesFilters.size > 0) {
                    val storeAmenities = storeWithDistance.customFields!!.amenities
                    if (!TextUtils.isEmpty(storeAmenities)) {
                        // Matching is case-insensitive and exact per entry. Pieces are not
                        // trimmed, so "atm, shop" gives " shop", which the filter "shop" does not
                        // match; dropLastWhile removes only empty pieces left by a trailing comma.
                        val storeAmenityArray: Array<String> = storeAmenities!!
                            .lowercase(Locale.getDefault())
                            .split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        val storeAmenityList: MutableList<String> =
                            Arrays.asList<String>(*storeAmenityArray)

                        // Count matches with amenities filters
                        for (filter in amenitiesFilters) {
                            if (storeAmenityList
                                    .contains(filter!!.lowercase(Locale.getDefault()))
                            ) {
                                responseCount++
                            }
                        }
                    }
                }

                // Check fuel product filters
                if (fuelProductFilters.size > 0) {
                    val storeFuelProducts = storeWithDistance.customFields!!.fuelProduct
                    if (!TextUtils.isEmpty(storeFuelProducts)) {
                        val storeProductArray: Array<String> = storeFuelProducts!!
                            .lowercase(Locale.getDefault())
                            .split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        val storeProductList: MutableList<String> =
                            Arrays.asList<String>(*storeProductArray)

                        // Count matches with fuel product filters
                        for (filter in fuelProductFilters) {
                            if (storeProductList
                                    .contains(filter!!.lowercase(Locale.getDefault()))
                            ) {
                                responseCount++
                            }
                        }
                    }
                }

                // Add to filtered list if all filters match
                if (responseCount == requestCount) {
                    filteredList.add(storeWithDistance)
                }
            }
        }
        return filteredList
    }

    /**
     * Hides the title view inside the toolbar; without a toolbar, nothing changes.
     */
    fun hideTitle() {
        if (toolbar != null) {
            hideView(toolbar!!.findViewById<View>(R.id.title), true)
        }
    }

    /**
     * The flag is hideView's "hide" argument: true hides the subtitle and false shows it, despite
     * the parameter name.
     */
    fun setSubTitleVisibility(visibility: Boolean) {
        if (toolbar != null) {
            hideView(toolbar!!.findViewById<View>(R.id.subTitle), visibility)
        }
    }

    /**
     * Logs WHOOPS_API_FAILED_EVENT with the request URL and error message, skipping the log when
     * any part is missing, then hides the progress bar. A null response goes straight to
     * showErrorFragment. Otherwise a Crashlytics report is recorded when a response body exists. A
     * connectivity error shows the indefinite no-internet message and keeps the screen; every
     * other error, timeouts included, goes to showErrorFragment.
     */
    fun handleApiError(response: ApiResponse?, isNesting: Boolean) {
        try {
            val url = response!!.responseRequest!!.raw().request.url.toString()
            val message = response.error!!.message ?: ""
            val params = HashMap<Any?, String>()
            val event = FirebaseEvent.WHOOPS_API_FAILED_EVENT
            // The event must define at least two parameter names, the first for the URL and the
            // second for the message.
            val paramNames = event.params!!
            params[paramNames[0]] = url
            params[event.params!![1]] = message
            FirebaseTracker.getInstance().logEvent(event, params)
        } catch (ex: java.lang.Exception) {
        }
        hideProgressBar()

        if (response == null) {
            showErrorFragment(isNesting)
            return
        }

        try {
            // The crash report carries the response body. It is sent only when a
            // response body exists.
            if (response.responseBody != null) {
                // The report holds the response body as JSON.
                val requestBody = response.responseRequest?.raw()?.request?.body
                val requestBodyAsString = if (requestBody != null) {
                    val buffer = okio.Buffer()
                    requestBody.writeTo(buffer)
                    buffer.readUtf8()
                } else ""
                // Gson turns the response body into JSON, which becomes the message of the
                // exception's cause in the Crashlytics report.
                val responseBodyAsString = Gson().toJson(response.responseBody)
                val error = Exception(
                    Throwable(
                        responseBodyAsString
                    )
                )
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        } catch (ignored: java.lang.Exception) {
        }

        // Only this case keeps the current content; showErrorFragment either replaces it or leaves
        // the screen.
        if (response.error is NoConnectivityException) {
            showMessage(
                S4_2.p("sh_no_internet_connection"),
                true
            )
        } else if ((response.error is SocketTimeoutException)) {
            showErrorFragment(isNesting)
        } else {
            showErrorFragment(isNesting)
        }
    }

    /**
     * A null activity leaves the button entirely unchanged, its enabled state included. The text
     * colour is read from this screen and the background from the given activity.
     */
    fun setButtonState(button: Button?, activity: Activity?, enable: Boolean) {
        if (activity == null) {
            return
        }
        button?.isEnabled = enable

        if (enable) {
            button?.setTextColor(ContextCompat.getColor(this, R.color.default_button_text_color))
            button?.setBackgroundColor(ContextCompat.getColor(activity, R.color.yellowShell))
        } else {
            button?.setTextColor(ContextCompat.getColor(this, R.color.buttonDisableTextColor))
            button?.setBackgroundColor(ContextCompat.getColor(activity, R.color.popup_background_color))
        }
    }

    /**
     * Does nothing when no customer is stored or its userId is empty. Otherwise it observes the
     * view model's LiveData for this screen's lifecycle, adding another observer on each call, and
     * hands each value to LoyaltyDetailsCallback, with a value that is not an ApiResponse passed
     * as null.
     */
    fun fetchLoyaltyDetails() {
        val customer = AppPreferences.getCustomer()
        if (customer == null || TextUtils.isEmpty(
                customer.userId
            )
        ) {
            return
        }

        myCardViewModel!!.getLoyaltyDetails2().observe(
            this
        ) { LoyaltyDetailsCallback.invoke(it as? ApiResponse) }
    }
    // Names the subclasses use for the members above.

    /** The screen's binding; the same field as viewBinding. */
    var baseBinding: ViewBinding?
        get() = viewBinding
        set(value) {
            // Writing either name changes the same field that onCreate reads when getLayoutId() is
            // 0.
            viewBinding = value
        }

    /** The callback the shown fragment handed over (the My card rewards list refresh). */
    var fragmentCallback: FragmentCallback? = null

    /**
     * The callback is only stored here.
     */
    fun setCallback(callback: FragmentCallback) {
        fragmentCallback = callback
    }

    /** Fetches the card images, which also store the physical card prefixes. */
    fun fetchPhysicalCardPrefix() = fetchCardImages()

    /** Activates or deactivates a promotion tapped in a list, as handlePromotionClick does. */
    fun openPromotion(context: Context?, promotion: Promotion, position: Int) =
        handlePromotionClick(context ?: this, promotion, onToggleChange)

    /**
     * These are further names for the patterns above and return the same strings.
     */
    val EMAIL_ADDRESS_PATTERN: String get() = emailPattern
    val otpPattern: String get() = digitsPattern
    val otpRegexExpression: String get() = digitsPattern
    /**
     * 30, the value of timeoutSeconds.
     */
    val resendTimerSeconds: Int get() = timeoutSeconds

    /** Read from Java as a field: whether the screen keeps its back button hidden. */
    @JvmField
    var hasBackButton: Boolean = false

    /**
     * The selected country: the value loaded in onCreate, else the stored one.
     */
    val selectedCountry: CountryInformation
        get() = countryInformation ?: CountryUtils.getCountryInformation()

    /**
     * Watches connectivity and calls clickListener.notifyChanged() each time the device is (or
     * comes back) online; on loss the no-internet snackbar shows.
     */
    fun setupNetworkLiveData(clickListener: Notifier) {
        setupLiveDataForNetwork(clickListener)
    }

    /**
     * The form with (isOnline, isFirstCall): called on every connectivity change; isFirstCall is
     * true for the first state delivered.
     */
    fun setupNetworkLiveData(listener: (Boolean, Boolean) -> Unit) {
        // This flag lives in the call's own closure, so each registration tracks its own first
        // delivery.
        var isFirstCall = true
        ConnectivityLiveData(applicationContext).observe(this) { state ->
            listener(state.connected, isFirstCall)
            isFirstCall = false
        }
    }

    /** Runs the reload now when online, and again each time the connection comes back. */
    fun runAction(notifier: Notifier) {
        // The same as setupLiveDataForNetwork: it stores the notifier and attaches a new
        // connectivity observer.
        setupLiveDataForNetwork(notifier)
    }

    /** Reload hook passed as a Notifier by screens; the base frame ends its progress. */
    open fun handleItemClickCallback() {
        // Subclasses that override this should keep the progress bar hidden or call through.
        hideProgressBar()
    }

    /** Hands a LiveData value on to its handler. */
    fun setupHandler(value: Any?, handler: (Any?) -> Unit) {
        // Runs the handler immediately on the calling thread.
        handler(value)
    }

    // Toolbar set-up under the names the screens use (each is the first call of a screen's
    // init()): false shows the back arrow, true the close icon (see setBackButton).
    fun setupToolbar(isClose: Boolean) = setBackButton(isClose)
    /**
     * Without an argument, the back arrow is shown.
     */
    fun setupToolbar() = setBackButton(false)
    fun setBackVisible(isClose: Boolean) = setBackButton(isClose)
    fun setBackButtonVisible(isClose: Boolean) = setBackButton(isClose)
    fun setBackIconVisible(isClose: Boolean) = setBackButton(isClose)
    fun showBackButton(isClose: Boolean) = setBackButton(isClose)
    fun configureToolbar(isClose: Boolean) = setBackButton(isClose)
    fun initToolbar(isClose: Boolean) = setBackButton(isClose)
    fun setToolbarFlag(isClose: Boolean) = setBackButton(isClose)
    fun setHomeVisibility(isClose: Boolean) = setBackButton(isClose)
    fun applyScreenMode(isClose: Boolean) = setBackButton(isClose)
    fun setToolbarVisible(isClose: Boolean) = setBackButton(isClose)
    /**
     * setLoading and the one-argument setProgressVisible also only set the back button icon and
     * never touch progressBarView; this setProgressVisible differs from the companion's
     * two-argument one.
     */
    fun setLoading(isClose: Boolean) = setBackButton(isClose)
    fun setProgressVisible(isClose: Boolean) = setBackButton(isClose)

    /** Property form of setLoading (Kotlin screens write isLoading = false). */
    @set:JvmName("setLoadingFlag")
    @get:JvmName("isLoadingFlag")
    var isLoading: Boolean = false
        set(value) {
            field = value
            // Stores the value, then applies it to the back button: true shows the close icon and
            // false the back arrow.
            setBackButton(value)
        }

    /**
     * Forwards to setTitleText, which also makes the title visible.
     */
    fun setToolbarTitle(title: String?) = setTitleText(title)

    /**
     * These six names all toggle progressBarView through hideView.
     */
    fun showProgress() = showProgressBar()
    fun hideProgress() = hideProgressBar()
    fun showLoader() = showProgressBar()
    fun hideLoader() = hideProgressBar()
    fun showLoading() = showProgressBar()
    fun hideLoading() = hideProgressBar()

    /**
     * Despite its name, this runs the full handleApiError flow: analytics, the Crashlytics report,
     * the progress bar, and then a message or the error fragment.
     */
    fun showErrorFragment(response: ApiResponse?, isNesting: Boolean) =
        handleApiError(response, isNesting)

    fun showApiError(response: ApiResponse?, isNesting: Boolean) =
        handleApiError(response, isNesting)

    /**
     * The input is copied into a new ArrayList first, so when no filters are set the result is
     * that copy, not the caller's list.
     */
    fun applyFilters(stores: List<StoreWIthDistance>?): MutableList<StoreWIthDistance?> =
        filterStores(stores?.let { ArrayList<StoreWIthDistance?>(it) })

    /**
     * Delegates to ViewUtils with this screen and the given view.
     */
    fun hideKeyboard(view: View) {
        ViewUtils.hideKeyboard(this, view)
    }

    /** Copies the text to the clipboard as plain text. */
    fun copyToClipboard(text: String?) {
        // "simple text" is the clip's label; a null text is passed as it is.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("simple text", text))
    }

    /** true marks the window secure (no screenshots); false clears the flag. */
    fun disableScreenshotCapture(disable: Boolean) {
        // FLAG_SECURE blocks screenshots and screen recording of this window; clearing it allows
        // them again.
        if (disable) window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        else window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Makes sure the screen's content view is set (onCreate sets it from getLayoutId() or
     * viewBinding) and the frame views are looked up.
     */
    fun setupContentView() {
        // The view is set only when no content view exists yet and a binding is present; after
        // onCreate's normal path, rootView is already set and only initViews runs.
        if (rootView == null && viewBinding != null) {
            rootView = viewBinding!!.root
            super.setContentView(rootView)
        }
        initViews()
    }

    /** Looks up the frame views (progress bar, toolbar) in the current content view. */
    open fun initViews() {
        // Unlike onCreate, this does not call setSupportActionBar, so a toolbar found here is not
        // installed as the action bar.
        val root = rootView ?: return
        progressBarView = root.findViewById(R.id.progressBarView)
        toolbar = root.findViewById(R.id.toolbar)
    }

    /** Opens WebViewActivity on the given HTML text (or CMS key/URL) with the title. */
    fun openWebScreen(html: String?, isHtml: Boolean, title: String) {
        // The text goes under "html_text" when isHtml is true and under "selected_url" otherwise;
        // "title" is always set.
        val intent = Intent(this, WebViewActivity::class.java)
        if (isHtml) {
            intent.putExtra("html_text", html)
        } else {
            intent.putExtra("selected_url", html)
        }
        intent.putExtra("title", title)
        startActivity(intent)
    }

    /** Enables or disables the view and dims it, as setViewEnabled(view, enable). */
    @JvmName("setViewEnabledExt")
    fun View.setViewEnabled(enable: Boolean) {
        // @JvmName gives this extension its own JVM name, because the companion's @JvmStatic
        // setViewEnabled(View?, Boolean) already has the same signature on this class.
        BaseActivity.setViewEnabled(this, enable)
    }
}
