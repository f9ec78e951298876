/*
 * Shows the user's profile as a list of read-only text fields, and fills each one from stored
 * preferences according to the item's type string. onCreateViewHolder inflates a row and wraps its
 * icon, text and label views in a FieldItemBinding. onBindViewHolder fills those views, adds an
 * icon to editable rows, and sends taps to the shared listener through SwitchClickListener. The
 * companion fields addressValue and clearEmptyFields are shared by every instance; addressValue is
 * rewritten on each bind of an editable row. Both fields and listener are lateinit, so they must
 * be assigned before the list first asks for its item count or binds a row.
 */
package com.cynovia.crm.common.views.activities.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FieldItemBinding
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.FieldsItem
import com.cynovia.crm.common.views.activities.SwitchClickListener
import config.CountryUtils
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds

class EditProfileFieldAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries may be null; a null entry sets no text and takes the non-editable branch.
     */
    lateinit var fields: List<FieldsItem?>
    lateinit var listener: SectionListener
    companion object {
        /**
         * Holds the stored customer's "address" custom field value; the delete icon appears only
         * when this is non-empty.
         */
        var addressValue: String? = null
        /**
         * When true and the new home UI flag is on, every bound field is blanked and its hint
         * turned red, whatever its stored value.
         */
        var clearEmptyFields = false
    }

    override fun getItemCount(): Int {
        return fields.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ProfileItemViewHolder; any other
        // holder type would throw ClassCastException.
        var itemHolder = holder as ProfileItemViewHolder
        val title = fields[position]
        val textView = itemHolder.binding.secondItem as TextInputEditText
        val labelView = itemHolder.binding.thirdItem as TextInputLayout
        // Cursor and touch focus are turned off so the field is not typed into; taps reach the
        // click listener set at the end of the bind.
        textView.isCursorVisible = false
        textView.isFocusableInTouchMode = false
        labelView.hint =
            S4_2.p(title?.title, null, 6)
        // Each type string reads one preference key; any other type, or a null item, sets no text.
        when (title?.type) {
            "firstName" -> textView.setText(
                AppPreferences.getString(
                    "userName", null
                )
            )
            "lastName" -> textView.setText(
                AppPreferences.getString(
                    "userLastName", null
                )
            )
            "email" -> textView.setText(
                AppPreferences.getString(
                    "userEmailMasked", null
                )
            )
            "mobile" -> {
                // The stored number carries the country code: the first countrycode.length - 1
                // characters are dropped and the code is put back with a space, e.g. code "+91"
                // and stored "919876543210" give substring(2) = "9876543210", shown as "+91
                // 9876543210"; a null code sets null text.
                val mobileNumber = AppPreferences.getString("mobileNumber", null)
                val countryInformation = AppPreferences.getSelectedCountryInformation()
                textView.setText(
                    countryInformation.countrycode?.let { countryCode ->
                        mobileNumber!!.substring(countryCode.length - 1)
                    }?.let {
                        "${countryInformation.countrycode} $it"
                    })
            }
            "dob" -> textView.setText(
                AppPreferences.getString(
                    "userDoB", null
                )
            )
            "gender" -> textView.setText(
                AppPreferences.getString(
                    "userGender", null
                )
            )
            "governance" -> textView.setText(
                AppPreferences.getString(
                    "userGovernance", null
                )
            )
            "address" -> textView.setText(
                AppPreferences.getString(
                    "userAddress", null
                )?.split("||")?.filter{ it.isNotBlank()}?.joinToString(", ").let {
                    // The stored address is split on "||", blank parts are dropped and the rest
                    // joined with ", ", so "12 Main St||||Springfield" shows "12 Main St,
                    // Springfield"; a missing preference yields null here, which becomes an empty
                    // string.
                    if(it.isNullOrEmpty()){
                        ""
                    }else{
                        it
                    }}
            )
            "city" -> textView.setText(
                AppPreferences.getString(
                    "userCity", null
                )
            )
            "state" -> textView.setText(
                AppPreferences.getString(
                    "userState", null
                )
            )
            "vehicle" -> textView.setText(
                AppPreferences.getString(
                    "userVehicle", null
                )
            )
            "birth_month" -> textView.setText(
                AppPreferences.getString(
                    "userBirthMonth", null
                )
            )
        }
        // isEditable is nullable, and only an explicit true counts as editable.
        if(title != null && title.isEditable == true) {
            val iconView = itemHolder.binding.firstItem as AppCompatImageView
            iconView.visibility = View.VISIBLE
            iconView.setBackgroundResource(DrawableIds.ic_arrow_right)
            // Read again on every editable bind, so the value follows the latest stored customer.
            addressValue = AppPreferences.getCustomer().customFields?.field?.find {
                it.name == "address"
            }?.value
            // Only the address row with a stored address swaps the arrow for a delete icon,
            // adjusts its margins and padding, and sends code 11 to the listener on tap.
            if(title.type == "address" && !addressValue.isNullOrEmpty()){
                iconView.setBackgroundResource(DrawableIds.ic_baseline_delete_outline_24)
                val params = iconView.layoutParams as (ViewGroup.MarginLayoutParams)
                params.rightMargin = 20
                params.topMargin = 10
                iconView.setPadding(0,0,10,0)
                iconView.setLayoutParams(params)
                iconView.setOnClickListener(ActionClickListener(listener, 11))
            }
        }
        else{
            // Non-editable rows that already hold text are disabled and drawn at half opacity;
            // empty ones stay enabled.
            if(!TextUtils.isEmpty(textView.text.toString())) {
                textView.setEnabled(false)
                textView.setAlpha(.5f)
            }
        }
        // In RTL layouts the field itself is laid out LTR, but its text is aligned to the view's
        // end.
        val isRtl: Boolean = itemHolder.binding.root.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if(isRtl){
            textView.textDirection = View.TEXT_DIRECTION_INHERIT
            textView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        // The flag comes from the first country entry; a null anywhere in the chain counts as off.
        val isNewHomeUiEnabled = CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kIsNewHomeUIEnabled
        val text = textView.text
        // A literal "null" string counts as empty, so it is cleared and the hint shows red.
        if(isNewHomeUiEnabled == true && (text.isNullOrEmpty() || textView.text.toString()=="null" || clearEmptyFields)){
            textView.setText("")
            labelView.defaultHintTextColor = ColorStateList.valueOf(Color.RED)
        }
        // Each tap passes the item, the listener, this holder and 1 to SwitchClickListener.
        textView.setOnClickListener(

            SwitchClickListener(
                title,
                listener,
                itemHolder,
                1
            )
        )
    }

    /**
     * The required children are checked in order, and missingId tracks the current one, so the
     * exception names the first view that is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.edit_profile_field, parent, false)
        var missingId = ViewIds.edit_img
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
        if (iconView != null) {
            missingId = ViewIds.edit_text
            val textView = ViewBindings.findChildViewById<TextInputEditText>(view, missingId)
            if (textView != null) {
                missingId = ViewIds.text_layout
                val labelView = ViewBindings.findChildViewById<TextInputLayout>(view, missingId)
                if (labelView != null) {
                    return ProfileItemViewHolder(FieldItemBinding(view as ConstraintLayout, iconView, textView, labelView, 9))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
