/*
 * Runs a screen for choosing one state from a drop-down. getLayoutId builds the binding. init then
 * prefills the drop-down from the stored "userGovernance" value and observes the view model's city
 * and state data. GovernanceActivityLocationCallback fills locationStates from that data and wires
 * up the save button. GovernanceActivityBasicSetUpCallback writes the chosen custom field back
 * under "userGovernance" and closes the screen. binding is lateinit and only getLayoutId assigns
 * it, so reading it in init or in either callback before that throws.
 */
package com.cynovia.crm.common.views.activities

import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.view_models.ProfileViewModel

class GovernanceActivity : BaseActivity() {
    lateinit var binding: MultiItemBinding
    /**
     * Name of the customer custom field to match. It stays empty when the intent has no extras,
     * and it becomes null when the extras lack "key".
     */
    var governanceKey: String? = ""
    /**
     * Filled by GovernanceActivityLocationCallback and used as the drop-down adapter's data.
     */
    val locationStates = ArrayList<String>()
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun init() {
        setToolbarFlag(false)
        setTitleText(S4_2.p("sh_governance", null, 6))
        intent.extras?.run {
            governanceKey = getString("key")
        }
        AppPreferences.getInstance()
        // This is the value GovernanceActivityBasicSetUpCallback saves; a null or empty value
        // leaves the drop-down blank.
        val stateValue = AppPreferences.prefs.getString("userGovernance", null)
        (binding.contentView as TextInputLayout).hint = S4_2.p("sh_governance", null, 6)
        if (!TextUtils.isEmpty(stateValue)) {
            (binding.titleView as AutoCompleteTextView).setText(stateValue)
        }
        (binding.secondaryView as MaterialButton).text = S4_2.p("sh_save", null, 6)
        // The progress frame gets false here; the callbacks call hideView with true on the same
        // frame when they handle a response.
        hideView((binding.primaryView as TrophyProgressBinding).secondView as FrameLayout, false)
        val locationCallback = GovernanceActivityLocationCallback(this)
        // Each emitted value is force-unwrapped before it reaches the callback, so a null emission
        // throws.
        profileViewModel.getCitiesAndStates2().observe(this, FunctionObserver({ locationCallback(it!!) }, 9))
    }

    // Inflates the screen into the binding; returns 0 because no layout id is needed.
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_governance, null, false)
        // id always holds the last view looked up, so the exception below names the first missing
        // view; for example, a missing save button leaves id at ViewIds.save_btn.
        var id = ViewIds.drop_down
        val dropDown = ViewBindings.findChildViewById<AutoCompleteTextView>(view, id)
        if (dropDown != null) {
            id = ViewIds.drop_down_layout
            val dropDownLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
            if (dropDownLayout != null) {
                id = ViewIds.progress_bar
                val progressBar = ViewBindings.findChildViewById<View>(view, id)
                if (progressBar != null) {
                    val progressBinding = TrophyProgressBinding.bindProgress(progressBar)
                    id = ViewIds.save_btn
                    val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (saveButton != null) {
                        id = ViewIds.toolbar_layout
                        val toolbar = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbar != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbar)
                            // init and the callbacks cast binding's fields back to the types of
                            // the views passed here.
                            binding = MultiItemBinding(view as ConstraintLayout, dropDown, dropDownLayout, progressBinding, saveButton, toolbarBinding, 3)
                            viewBinding = binding
                            return 0
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
