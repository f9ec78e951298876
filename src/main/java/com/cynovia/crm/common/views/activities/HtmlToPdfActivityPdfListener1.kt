package com.cynovia.crm.common.views.activities

import android.view.View
import android.widget.LinearLayout
import com.cynovia.crm.common.base.BaseActivity
import java.io.File

/**
 * Receives the generated PDF [File]. When a file is given it is kept on the activity, the
 * toolbar option layout is hidden, the download icon is shown and the filter icon and the
 * progress view are hidden.
 */
internal class HtmlToPdfActivityPdfListener1(
    private val activity: HtmlToPdfActivity
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        // A null file changes nothing, so the progress view and icons keep their current state.
        if (file != null) {
            activity.pdfFile = file
            // optionLayout must be a LinearLayout, or this cast throws.
            BaseActivity.hideView(activity.binding.toolbarBinding.optionLayout as LinearLayout, false)
            activity.binding.toolbarBinding.downloadIcon.visibility = View.VISIBLE
            activity.binding.toolbarBinding.filterIcon.visibility = View.GONE
            activity.binding.loader.root.visibility = View.GONE
        }
    }
}
