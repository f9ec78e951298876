/*
 * Builds the profile screen: onCreateView binds the fragment_profile layout by hand into
 * MultiLayoutBinding, and onViewCreated fills it, so it must run after that binding exists.
 * onViewCreated obtains the profile and config view models scoped to this fragment and starts an
 * AB config fetch whose result ScreenResponseObserver handles. When the first country's AB config
 * enables the new home UI, it shows the stored profile completion percentage and hands it to a
 * DelayedTask posted on the main thread. It also wires the edit-account card and the notifications
 * row.
 */
package com.cynovia.crm.common.views.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.card.MaterialCardView
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.config.ConfigViewModel
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.activities.register.ScreenResponseObserver
import config.CountryUtils
import app.ui.binding.FaqBinding
import app.ui.binding.MultiLayoutBinding
import kotlin.jvm.internal.Ref
import resources.R
import com.telverix.hydra.inbox.ui.view.InboxActivity
import app.home.util.DelayedTask

class ProfileFragment : Fragment() {

    lateinit var binding: MultiLayoutBinding
    private var profileViewModel: ProfileViewModel? = null
    var configViewModel: ConfigViewModel? = null
    var items: ArrayList<Any>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_profile, null, false)
        // Holds the id of the view being looked up, for the error message
        var id = R.id.cardEditProfile
        // Eight children are checked in a fixed order; three of them (debugView,
        // hydraNotifications, pnLogsView) are wrapped with FaqBinding.bind, and the first one
        // missing makes the exception below name it.
        val cardEditProfile = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (cardEditProfile != null) {
            id = R.id.debugView
            val debugView = ViewBindings.findChildViewById<View>(view, id)
            if (debugView != null) {
                val debugBinding = FaqBinding.bind(debugView)
                id = R.id.hydraNotifications
                val hydraNotifications = ViewBindings.findChildViewById<View>(view, id)
                if (hydraNotifications != null) {
                    val notificationsBinding = FaqBinding.bind(hydraNotifications)
                    id = R.id.lblProfileEditTitle
                    val lblProfileEditTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (lblProfileEditTitle != null) {
                        id = R.id.pnLogsView
                        val pnLogsView = ViewBindings.findChildViewById<View>(view, id)
                        if (pnLogsView != null) {
                            val logsBinding = FaqBinding.bind(pnLogsView)
                            id = R.id.progressBar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                            if (progressBar != null) {
                                id = R.id.rvProfile
                                val rvProfile = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (rvProfile != null) {
                                    id = R.id.tvProgressNumber
                                    val tvProgressNumber = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvProgressNumber != null) {
                                        id = R.id.txtViewEditAcc
                                        val txtViewEditAcc = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (txtViewEditAcc != null) {
                                            // The root must be a NestedScrollView, otherwise this
                                            // cast throws ClassCastException.
                                            val root = view as NestedScrollView
                                            binding = MultiLayoutBinding(
                                                root, cardEditProfile, debugBinding, notificationsBinding,
                                                lblProfileEditTitle, logsBinding, progressBar, rvProfile,
                                                tvProgressNumber, txtViewEditAcc
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The null checks keep the view models already held when the view is recreated on the same
        // fragment instance; ViewModelProvider(this) scopes both to this fragment.
        if (profileViewModel == null) {
            profileViewModel =
                ViewModelProvider(this)[ProfileViewModel::class.java]
        }
        if (configViewModel == null) {
            configViewModel =
                ViewModelProvider(this)[ConfigViewModel::class.java]
        }

        AppPreferences.getInstance()
        // A missing userName yields an empty string shown in the detail item.
        var userName = AppPreferences.prefs.getString("userName", "")

        binding.titleText.text =
            S4_2.p("sh_view_edit_account", null, 6)
        (binding.detailItem as TextView).text = userName

        configViewModel?.configState?.fetchConfig(Config.AB_CONFIG)
        // The result is observed with viewLifecycleOwner, so the observer is dropped when this
        // view is destroyed, and a recreated view registers a fresh one.
        configViewModel?.abConfigData?.observe(viewLifecycleOwner, ScreenResponseObserver(this,2))
        // Connectivity is sampled once here and stored in the static
        // BaseActivity.isNetworkAvailable.
        BaseActivity.isNetworkAvailable = AppUtils.isOnline(requireContext())
        // Only the first country entry is read; a null list, entry or flag leaves the progress
        // views untouched.
        val isNewProfileEnabled = CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kIsNewHomeUIEnabled
        if (isNewProfileEnabled==true)
        {
            AppPreferences.getInstance()
            // The percentage is kept as a string defaulting to "0", and toInt throws
            // NumberFormatException for non-numeric text. For example, "65" shows "65%" with both
            // views visible, while "100" or more hides both.
            val profilePercentage = AppPreferences.prefs.getString("PROFILE_PERCENTAGE_COMPLETED","0")!!
            if(profilePercentage.toInt()>=100)
            {
                (binding.imageItem as ProgressBar).visibility = View.GONE
                (binding.subtitleView as TextView).visibility = View.GONE
            }
            else
            {
                (binding.subtitleView as TextView).visibility = View.VISIBLE
                (binding.imageItem as ProgressBar).visibility = View.VISIBLE
                val loadingIncrement = profilePercentage.toInt()
                (binding.subtitleView as TextView).text = loadingIncrement.toString() +"%"
                val handler = Handler(Looper.getMainLooper())
                // The IntRef starts at 0 and is shared with DelayedTask together with the target
                // percentage, 2, this fragment and the handler; a zero delay runs the task on the
                // next main-loop pass.
                val progress = Ref.IntRef()
                handler.postDelayed(
                    DelayedTask(
                        loadingIncrement,
                        2,
                        progress,
                        this,
                        handler
                    ), 0
                )
            }
        }
        (binding.secondaryView as MaterialCardView).setOnClickListener(
            com.telverix.hydra.inbox.ui.view.ActionClickListener(
                this,
                18
            )
        )
        // The Hydra notifications row opens the SDK's notification centre (its inbox).
        val notificationsRow = binding.extraItem as FaqBinding
        (notificationsRow.titleLabel as TextView).text = S4_2.p("sh_notification_centre", null, 6)
        (notificationsRow.icon as ImageView).visibility = View.GONE
        // requireActivity is called at click time and throws if the fragment is no longer
        // attached.
        notificationsRow.root.setOnClickListener { InboxActivity.start(requireActivity()) }

    }

}
