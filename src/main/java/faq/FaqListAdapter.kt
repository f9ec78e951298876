/*
 * Feeds an ExpandableListView from items, one group per element, and reads nothing while items is
 * null because the group count is 0. The group row and its single child both read the same
 * element. The title goes into the platform's expandable item layout. The description is rendered
 * from HTML into a plain list item layout.
 */
package faq

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.response.onboardcardinfo.OBFAQListItem

/**
 * Questions and answers of the questionnaire sheet: each item is a group showing its title, with
 * its description (HTML) as the single child.
 */
class FaqListAdapter : BaseExpandableListAdapter() {
    var items: ArrayList<Parcelable>? = null

    override fun getGroupCount(): Int = items?.size ?: 0

    override fun getChildrenCount(groupPosition: Int): Int = 1

    /**
     * The items!! assertion relies on no group being requested while items is null, which is when
     * getGroupCount reports 0.
     */
    override fun getGroup(groupPosition: Int): Any = items!![groupPosition]

    /**
     * The child is the group's own element, since the description lives on the same item as the
     * title.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = items!![groupPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * childPosition is always 0 because each group has one child. Ids are not stable, as
     * hasStableIds reports false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        // The list is typed Parcelable, but every element must be an OBFAQListItem or this cast
        // throws ClassCastException.
        view.findViewById<TextView>(android.R.id.text1)!!.text = (getGroup(groupPosition) as OBFAQListItem).title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        // A null description shows as empty text.
        val description = (getChild(groupPosition, childPosition) as OBFAQListItem).description ?: ""
        view.findViewById<TextView>(android.R.id.text1)!!.text = AppUtils.fromHtmlCompat(description)
        return view
    }
}
