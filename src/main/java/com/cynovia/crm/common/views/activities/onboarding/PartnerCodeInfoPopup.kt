/*
 * Builds the help sheet in code as a scrolling column of text views: a bold title, the
 * description, then each FAQ question in bold above its answer, all read as HTML and skipped when
 * null or empty. Callers fill it through the three setters before it is shown. Across recreation,
 * the title, the description and the FAQs, stored as a flat list of alternating question and
 * answer strings, go through the saved state, and onCreateView pairs that list back up when no
 * list was set.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.response.onboardcardinfo.OBFAQListItem

/**
 * Bottom sheet with the partner-code help: a title, a description and the FAQ questions with their
 * answers. Values left unset are not shown.
 */
class PartnerCodeInfoPopup : BottomSheetDialogFragment() {
    private var title: String? = null
    private var description: String? = null
    private var list: ArrayList<OBFAQListItem>? = null
    private var faqTexts: ArrayList<String>? = null

    /**
     * Recreation does not call the setters again, so only the saved state refills the fields here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE)
            description = savedInstanceState.getString(KEY_DESCRIPTION)
            faqTexts = savedInstanceState.getStringArrayList(KEY_FAQ_TEXTS)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_DESCRIPTION, description)
        // Each item gives its question, then its answer, with "" for null, so the list stays even
        // for chunked(2): two items give four strings. With no list set, faqTexts restored earlier
        // is saved again.
        val texts = list?.flatMap { listOf(it.title ?: "", it.description ?: "") } ?: faqTexts
        texts?.let { outState.putStringArrayList(KEY_FAQ_TEXTS, ArrayList(it)) }
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setList(list: ArrayList<OBFAQListItem>?) {
        this.list = list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16dp to pixels; at density 2.0 that is 32 px around the column and 16 px above
        // and below each text.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(padding, padding, padding, padding)
        fun addText(text: String?, bold: Boolean) {
            if (text.isNullOrEmpty()) return
            val textView = TextView(context)
            textView.text = AppUtils.fromHtmlCompat(text)
            if (bold) textView.setTypeface(textView.typeface, android.graphics.Typeface.BOLD)
            textView.setPadding(0, padding / 2, 0, padding / 2)
            column.addView(textView)
        }
        addText(title, true)
        addText(description, false)
        list?.forEach {
            addText(it.title, true)
            addText(it.description, false)
        }
        // Restored texts are used only when no list was set, so FAQs are never shown twice.
        if (list == null) {
            faqTexts?.chunked(2)?.forEach {
                addText(it.getOrNull(0), true)
                addText(it.getOrNull(1), false)
            }
        }
        val scrollView = NestedScrollView(context)
        scrollView.addView(column)
        return scrollView
    }

    companion object {
        const val TAG = "PartnerCodeInfoPopup"
        private const val KEY_TITLE = "title"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_FAQ_TEXTS = "faq_texts"

        fun newInstance(): PartnerCodeInfoPopup = PartnerCodeInfoPopup()
    }
}
