/*
 * Shows either the legal menu or the help list, chosen by the serializable "content_type" extra.
 * `getLayoutId` inflates the layout itself, builds the bindings from required child views, and
 * throws if any of them is missing. `init` then gets the view model, shows the chosen section,
 * hides the other one and registers `ScreenActionHandler(this, 14)` for network data.
 * `HelpDataHandler` and `LegalMenuHandler` fill the sections through `binding`. `openUrl2` opens a
 * link in an external app.
 */
package com.cynovia.crm.common.views.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FieldItemBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.ProfileEnum
import com.cynovia.crm.common.view_models.CommonWebListViewModel
import app.help.WebViewListContract
import app.resources.LayoutIds
import app.resources.ViewIds

class WebViewListActivity : BaseActivity(), WebViewListContract {
    /**
     * Stays null until `init` fetches it from `ViewModelProvider`.
     */
    var viewModel: CommonWebListViewModel? = null
    @JvmField var contentType: ProfileEnum? = null
    /**
     * Set only in `getLayoutId`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FieldItemBinding

    /**
     * Returns 0 after storing the built binding in `viewBinding`.
     */
    override fun getLayoutId(): Int {
        val inflatedView = layoutInflater.inflate(LayoutIds.activity_web_view_list, null, false)
        // Id of the view that is reported when a required child is missing
        var missingId = ViewIds.ilHelpLayout
        val ilHelpLayout: View? = ViewBindings.findChildViewById<View>(inflatedView, missingId)
        if (ilHelpLayout != null) {
            val constraintLayout = ilHelpLayout as ConstraintLayout
            val helpRsv = ViewIds.help_rsv
            val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(ilHelpLayout, helpRsv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + ilHelpLayout.resources.getResourceName(helpRsv)
                )
            val ilHelpLayoutBinding = TrophyProgressBinding(constraintLayout, constraintLayout, recyclerView, 3)
            missingId = ViewIds.legal_layout
            val linearLayout: LinearLayout? = ViewBindings.findChildViewById<LinearLayout>(inflatedView, missingId)
            if (linearLayout != null) {
                missingId = ViewIds.partner_toolbar
                val partnerToolbar: View? = ViewBindings.findChildViewById<View>(inflatedView, missingId)
                if (partnerToolbar != null) {
                    val toolbarBinding = ToolbarBinding.bind(partnerToolbar)
                    this.binding = FieldItemBinding(inflatedView as LinearLayout, ilHelpLayoutBinding, linearLayout, toolbarBinding, 6)
                    this.viewBinding = binding
                    return 0
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
    }

    fun openUrl2(url: String?) {
        if (url != null) {
            var urlString: String = url
            if (!TextUtils.isEmpty(urlString)) {
                if (!urlString.startsWith("https://") && !urlString.startsWith("http://")) {
                    urlString = "https://$urlString"
                }

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                try {
                    startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    showMessage(
                        S4_2.p("sh_no_application_can_handle_this", null, 6),
                        false
                    )
                }
            }
        }
    }

    override fun init() {
        viewModel = ViewModelProvider(this).get(CommonWebListViewModel::class.java)
        applyScreenMode(false)
        val extras = intent.extras
        if (extras != null) {
            // A missing "content_type" extra leaves `contentType` null, and the `when` below then
            // changes no section.
            contentType = extras.getSerializable("content_type") as ProfileEnum?
        }

        when (contentType) {
            ProfileEnum.LEGAL -> {
                // Only the legal branch shows the progress bar; the help branch does not.
                showProgressBar()
                setTitleText(S4_2.p("sh_legal", null, 6))
                // Each branch passes opposite flags for `legal_layout` and `ilHelpLayout`, so only
                // one of the two sections is visible.
                hideView(findViewById(ViewIds.legal_layout), false)
                hideView(findViewById(ViewIds.ilHelpLayout), true)
            }

            ProfileEnum.HELP -> {
                setTitleText(S4_2.p("sh_help", null, 6))
                hideView(findViewById(ViewIds.ilHelpLayout), false)
                hideView(findViewById(ViewIds.legal_layout), true)
            }

            else -> {}
        }
        // Registered for every content type, including null, after the section has been chosen.
        setupNetworkLiveData(ScreenActionHandler(this, 14))
    }

}
