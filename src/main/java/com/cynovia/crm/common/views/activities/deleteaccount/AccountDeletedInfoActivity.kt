/*
 * Shows the screen seen once an account is deleted. It sets a "delete_account" flag in
 * AppPreferences and fills three views with S4_2.p texts. On the button tap it logs out the
 * current customer and hands off to ActionClickListener kind 7. init reads the binding that
 * getLayoutId builds from activity_delete_confirm, so getLayoutId must run first or the lateinit
 * field throws. Other screens open this one through start.
 */
package com.cynovia.crm.common.views.activities.deleteaccount

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import app.ui.binding.MultiItemBinding
import res.R

class AccountDeletedInfoActivity : BaseActivity() {
    lateinit var binding: MultiItemBinding

    override fun init() {
        // apply() writes the flag asynchronously, and it is set as soon as init runs, before the
        // user taps anything.
        AppPreferences.prefs.edit().putBoolean("delete_account", true).apply()

        (binding.titleView as TextView).text = S4_2.p("sh_miss_you_desc", null, 6)
        (binding.contentView as TextView).text = S4_2.p("sh_miss_you", null, 6)
        (binding.primaryView as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)

        (binding.primaryView as MaterialButton).setOnClickListener {
            // Logout runs first and the navigation second, both inside the same click, using the
            // customer returned by getCustomer2 at tap time.
            logoutUser(BaseActivity.getCustomer2())
            // Then back to the splash with no country chosen (hydra ActionClickListener kind 7).
            com.telverix.hydra.inbox.ui.view.ActionClickListener(this, 7).onClick(it)
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(R.layout.activity_delete_confirm, null, false)
        // id always holds the view being looked up, so the failure path names the first missing
        // child. For example, if ivImage is absent, the exception reads "Missing required view
        // with ID: " plus the ivImage resource name, and no later lookups run.
        var id = R.id.btnOkGotIt
        val okButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (okButton != null) {
            id = R.id.ivImage
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (image != null) {
                id = R.id.llBtnContainer
                val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (buttonContainer != null) {
                    id = R.id.tvDescription
                    val description = ViewBindings.findChildViewById<TextView>(view, id)
                    if (description != null) {
                        id = R.id.tvTitle
                        val title = ViewBindings.findChildViewById<TextView>(view, id)
                        if (title != null) {
                            binding = MultiItemBinding(view as NestedScrollView, okButton, image, buttonContainer, description, title, 2)
                            viewBinding = binding
                            // Returns 0 rather than a layout resource id; the inflated tree has
                            // already been handed over through viewBinding.
                            return 0
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        fun start(context: android.content.Context) {
            // Launches with a bare intent that has no extras and no flags.
            context.startActivity(android.content.Intent(context, AccountDeletedInfoActivity::class.java))
        }
    }
}
