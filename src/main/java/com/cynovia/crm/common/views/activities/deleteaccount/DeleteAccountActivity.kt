/*
 * Asks the user to confirm deleting the account. init puts an error icon and four S4_2.p texts on
 * the views. It wires the cancel button to close the screen and the proceed button to open
 * DeleteAccountOTPActivity. getLayoutId inflates activity_delete_account and resolves seven
 * required children, including the progress_layout include. It stores them in the BalanceBinding
 * that init reads, so getLayoutId has to run before init.
 */
package com.cynovia.crm.common.views.activities.deleteaccount

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.view_models.DeleteAccountViewModel
import app.ui.binding.BalanceBinding
import app.ui.binding.TrophyProgressBinding
import res.R

class DeleteAccountActivity : BaseActivity() {
    lateinit var binding: BalanceBinding

    override fun init() {
        (binding.balanceVolumeValue as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_scan_error, null))
        (binding.balanceAmountValue as TextView).text = S4_2.p("sh_delete_account_title", null, 6)
        (binding.balanceAmountLabel as TextView).text = S4_2.p("sh_delete_account_subtitle", null, 6)
        (binding.balanceVolumeLabel as MaterialButton).text = S4_2.p("sh_proceed_to_delete", null, 6)
        (binding.balanceCycleText as MaterialButton).text = S4_2.p("sh_cancel", null, 6)
        BaseActivity.hideView(binding.balanceValueView as LinearLayout,false)
        val deleteAccountViewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)
        (binding.balanceCycleText as MaterialButton).setOnClickListener {
            // Cancel only finishes this activity, returning to whatever started it; the lambda
            // saves and sends nothing.
            finish()
        }
        (binding.balanceVolumeLabel as MaterialButton).setOnClickListener {
            // This opens the OTP confirmation screen without finishing this one, so back returns
            // here.
            val intent = Intent(this@DeleteAccountActivity, DeleteAccountOTPActivity::class.java)
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(R.layout.activity_delete_account, null, false)
        // Children are checked in this order: cancel, proceed, icon, description, title,
        // container, progress. id is updated before each check. If lblTitleInfo is missing, the
        // thrown message names lblTitleInfo, and the container and progress lookups never run.
        var id = R.id.btnDeleteAccountToCancel
        val deleteAccountToCancelButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (deleteAccountToCancelButton != null) {
            id = R.id.btnToDeleteAccount
            val toDeleteAccountButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (toDeleteAccountButton != null) {
                id = R.id.imgIconInfo
                val iconInfo = ViewBindings.findChildViewById<ImageView>(view, id)
                if (iconInfo != null) {
                    id = R.id.lblDescriptionInfo
                    val descriptionInfo = ViewBindings.findChildViewById<TextView>(view, id)
                    if (descriptionInfo != null) {
                        id = R.id.lblTitleInfo
                        val titleInfo = ViewBindings.findChildViewById<TextView>(view, id)
                        if (titleInfo != null) {
                            id = R.id.llDeleteAccountContainer
                            val container = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (container != null) {
                                id = R.id.progress_layout
                                val progressView = ViewBindings.findChildViewById<View>(view, id)
                                if (progressView != null) {
                                    // progress_layout is an include, so it is bound with
                                    // TrophyProgressBinding.bind and passed in as a nested binding
                                    // rather than a plain view.
                                    val progress = TrophyProgressBinding.bind(progressView)
                                    // The inflated root must be a CoordinatorLayout, or this cast
                                    // throws ClassCastException before any binding is stored.
                                    binding = BalanceBinding(view as CoordinatorLayout, deleteAccountToCancelButton, toDeleteAccountButton,
                                            iconInfo, descriptionInfo, titleInfo, container, progress)
                                    viewBinding = binding
                                    // 0 is returned in place of a layout id; the screen's views
                                    // reach BaseActivity only through viewBinding.
                                    return 0
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
