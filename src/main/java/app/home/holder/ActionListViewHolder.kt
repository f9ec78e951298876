/*
 * Holds a row that shows a title above a horizontal list of actions and keeps only the actions
 * that pass the enable rules. bind runs applyEnableRules on the model's actions and subList. That
 * sets isEnable on each action from its type and from values read from AppPreferences, country
 * data and the current country code. bind then gives the enabled actions to an ActionAdapter. Each
 * of its three stages catches exceptions, reports them to CrashReporter and stops binding. When no
 * action is left, the list, label and container are hidden.
 */
package app.home.holder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.help.ActionAdapter
import app.ui.binding.FieldItemBinding
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.response.config.ActionV2
import com.cynovia.crm.common.model.response.config.DataXV2
import com.cynovia.crm.common.views.fragments.HomeFragment
import config.CountryUtils
import crash.CrashReporter
import java.util.Locale

class ActionListViewHolder(val activity: Activity, val binding: FieldItemBinding) : RecyclerView.ViewHolder(binding.getConstraintLayout()) {

    companion object {

        /**
         * Enables or disables each action according to its type and the stored user and country data.
         */
        @JvmStatic
        fun applyEnableRules(actions: List<ActionV2?>) {
            // Actions that are null, or whose type matches no branch, keep whatever isEnable value
            // they already had.
            for (action in actions) {
                when (action?.type?.lowercase(Locale.ROOT)) {
                    "dob" -> {
                        // Each branch calls getInstance() before reading the static prefs.
                        AppPreferences.getInstance()
                        val dob = AppPreferences.prefs.getString("userDoB", null)?.trim()
                        // A blank or missing stored date of birth enables the action unless this
                        // is the first launch; any stored date disables it.
                        if (TextUtils.isEmpty(dob)) {
                            action?.isEnable = !HomeFragment.isFirstLaunch
                        } else {
                            action?.isEnable = false
                        }
                    }
                    "partner_code" -> {
                        // When this is true, the action is disabled whatever the partner code is.
                        val isTaskDeleted = V2_2.u("incomplete_partnership_code", false)
                        AppPreferences.getInstance()
                        val selectedCountry = AppPreferences.getSelectedCountryInformation()
                        AppPreferences.getInstance()
                        val storedPartnerCode = AppPreferences.prefs.getString("cachedSchemeName", "")
                        // In effect, the action is enabled when no partner code is stored. It is
                        // also enabled when the country's default scheme name is set and the
                        // stored code equals it. Otherwise it is enabled when that name is empty
                        // and the stored code equals the 2W or 4W default. For example, stored "A"
                        // with default "A" enables the action, and stored "A" with default "B"
                        // disables it.
                        action?.isEnable = !isTaskDeleted && (
                            TextUtils.isEmpty(storedPartnerCode) || (
                                !TextUtils.isEmpty(selectedCountry.defaultschemename) && (
                                    TextUtils.isEmpty(storedPartnerCode) || storedPartnerCode == selectedCountry.defaultschemename
                                ) || TextUtils.isEmpty(selectedCountry.defaultschemename) && (
                                    TextUtils.isEmpty(storedPartnerCode) || 
                                    storedPartnerCode == selectedCountry.defaultSchemeName2W || 
                                    storedPartnerCode == selectedCountry.defaultSchemeName4W
                                )
                            )
                            )
                    }
                    "other" -> {
                        AppPreferences.getInstance()
                        val incompleteCorePoints = AppPreferences.prefs.getStringSet("incomplete_other_type", null)
                        if (incompleteCorePoints != null) {
                            // Every matched entry equals this action's id, so the loop below
                            // always sets isEnable to false. For example, the stored set {"7","9"}
                            // disables the action with id 7 and enables the one with id 8.
                            val matchedTaskIds = incompleteCorePoints.filter { it == action?.actionId.toString() }
                            if (matchedTaskIds.isNotEmpty()) {
                                for (id in matchedTaskIds) {
                                    action?.isEnable = id != action?.actionId.toString()
                                }
                            } else {
                                // No matching incomplete entry, enable by default
                                action?.isEnable = true
                            }
                        } else {
                            action?.isEnable = true
                        }
                    }
                    "email" -> {
                        AppPreferences.getInstance()
                        val email = AppPreferences.prefs.getString("userEmail", null)
                        // Enabled only while no email is stored.
                        action?.isEnable = TextUtils.isEmpty(email)
                    }
                    "payment" -> {
                        // Reads the payment version value from the first country entry. With no
                        // list, config or value, shouldEnable is null and the action is disabled.
                        val kPaymentEnableVersion = CountryUtils
                            .getCountryDataList()
                            ?.get(0)?.abconfig?.data?.getkPaymentEnableVersion()
                        val shouldEnable = kPaymentEnableVersion?.let { AppUtils.isVersionAtLeast(it) }
                        // Also requires the country code to be exactly "notAdded".
                        action?.isEnable = shouldEnable == true && BaseActivity.countryCode == "notAdded"
                    }
                }
            }
        }
    }

    fun bind(model: DataXV2) {
        var rawActions: List<ActionV2?>? = null
        val actionAdapter: ActionAdapter
        try {
            if (model.actions != null) {
                // The rules must run before the filter, because the filter reads isEnable.
                applyEnableRules(model.actions!!)
                rawActions = model.actions!!.filter { it?.isEnable == true }
            }
            if (model.subList != null) {
                applyEnableRules(model.subList!!)
                // When both lists are present, subList replaces the result built from actions.
                // When neither is present, rawActions stays null and the adapter receives null.
                rawActions = model.subList!!.filter { it?.isEnable == true }
            }
            actionAdapter = ActionAdapter(rawActions, ItemWrapper(this))
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            return
        }

        val list: List<ActionV2?>?
        try {
            (binding.secondItem as RecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            (binding.secondItem as RecyclerView).adapter = actionAdapter
            list = rawActions
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            return
        }

        try {
            val layout = binding.firstItem as View
            val label = binding.thirdItem as TextView

            // For example, three actions with one enabled give a list of one, so the row shows
            // with its title. A null or empty list falls through to hide everything.
            if (list != null && !list.isEmpty()) {
                (binding.secondItem as RecyclerView).visibility = View.VISIBLE
                layout.visibility = View.VISIBLE
                label.visibility = View.VISIBLE
                // A null title clears the label text.
                label.text = if (model.title != null) S4_2.p(model.title!!, null, 6) else null
                return
            }
            (binding.secondItem as RecyclerView).visibility = View.GONE
            label.visibility = View.GONE
            layout.visibility = View.GONE
            // Reached only on the hidden path.
            actionAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }
}
