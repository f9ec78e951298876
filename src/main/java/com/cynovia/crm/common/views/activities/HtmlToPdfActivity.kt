/*
 * Shows an HTML receipt passed in the launching intent and holds the state used to turn it into a
 * PDF. init relies on binding, which only getLayoutId assigns. init reads the extras and hides the
 * title and loader. It then loads the same HTML into the on-screen web view and into a second web
 * view that it creates with its own client. pdfFile stays null until HtmlToPdfActivityPdfListener1
 * receives a file; that listener also shows the download icon.
 */
package com.cynovia.crm.common.views.activities

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.view_models.ContentViewModel
import databinding.HFiveWebViewBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import java.io.File

class HtmlToPdfActivity : BaseActivity() {
    lateinit var binding: HFiveWebViewBinding
    /**
     * Second WebView that this class never adds to a layout; it stays null until init runs.
     */
    var webView: WebView? = null
    lateinit var viewModel: ContentViewModel
    var pdfFile: File? = null
    var transactionId: String? = null
    var receiptPayload: String? = null
    override fun init() {
        viewModel = ViewModelProvider(this).get(ContentViewModel::class.java)
        val newWebView = WebView(this)
        webView = newWebView
        newWebView.webViewClient = ActivityWebViewClient(this, 0)
        transactionId = intent.getStringExtra("TRANSCATION_ID")
        receiptPayload = intent.getStringExtra("RECIEPT_PAYLOAD")
        setBackButtonVisible(false)
        // The !! throws if a toolbar exists but has no title view; when toolbar is null the whole
        // step is skipped.
        toolbar?.let { it.findViewById<View>(ViewIds.title)!!.visibility = View.GONE }
        binding.loader.root.visibility = View.GONE
        val payload = receiptPayload
        // Both web views get the same HTML. When the RECIEPT_PAYLOAD extra is absent, neither of
        // them loads anything.
        payload?.let { binding.webView.loadDataWithBaseURL(null, it, mimeType, encoding, null) }
        payload?.let { did ->
            webView?.loadDataWithBaseURL(null, did, mimeType, encoding, null)
        }

        binding.toolbarBinding.downloadIcon.setOnClickListener(ActionClickListener(this, 4))
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_pdf_web_view, null, false)
        // id of the child view that is looked up next, reported if it is missing
        var missingId = ViewIds.progress_layout
        // Children are looked up in the order progress_layout, tbBar, webView, and missingId is
        // advanced before each lookup. The exception below therefore names the first child that is
        // absent; for example, a missing tbBar reports tbBar even though progress_layout was
        // found.
        val progressView = ViewBindings.findChildViewById<View>(view, missingId)
        if (progressView != null) {
            val progressBinding = TrophyProgressBinding.bind(progressView)
            missingId = ViewIds.tbBar
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                missingId = ViewIds.webView
                val webViewChild = ViewBindings.findChildViewById<WebView>(view, missingId)
                if (webViewChild != null) {
                    binding = HFiveWebViewBinding(
                        view as ConstraintLayout,
                        progressBinding,
                        toolbarBinding,
                        webViewChild,
                        1
                    )
                    viewBinding = binding
                    // Returns 0 only after both binding and viewBinding have been set.
                    return 0
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }
}
