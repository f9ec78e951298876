/*
 * Turns a list of registration field descriptors into RecyclerView rows. Each FieldsItem's type
 * string picks one of eight view types, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills in the hint, restored text, dropdown choices and error
 * styling. Row state is shared through static fields of RegistrationActivity: fieldStates holds
 * text per adapter position, formData holds a status or value per field type, and fieldErrors,
 * isSubmitting, emailValid and emailAttempts are read or written during binds. Every text binding
 * first detaches the watcher this adapter attached to that view earlier, then restores saved text,
 * then attaches a new watcher, so restoring text never reaches a watcher. onCreateViewHolder also
 * refreshes the static nameCharLimit that default-row binds read.
 */
package com.cynovia.crm.common.views.activities.register;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.EditTextFieldBinding;
import app.ui.binding.FieldItemBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.KGenderTypesItem;
import com.cynovia.crm.common.model.response.regConfig.FieldsItem;
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class RegistrationListenerHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One row per entry, in list order. A null entry is allowed: it maps to typeDefault, and its
     * title and type are read as null.
     */
    public final List<FieldsItem> fieldsItems;
    /**
     * Choices for state rows. Governance rows are also bound with this list.
     */
    public final List<String> listState;
    /**
     * Choices for city rows.
     */
    public final List<String> cityList;
    /**
     * Whatever the constructor stores here is replaced by a fixed twelve-month English list on
     * every birth-month bind.
     */
    public List<String> monthNames;
    public List<String> extraList;
    /**
     * Static, and overwritten with this adapter's fieldListener at the start of every bind, so it
     * holds the listener of whichever adapter bound a row last.
     */
    public static FieldListener sharedFieldListener;
    /**
     * Static length cap for default text rows. It is set in onCreateViewHolder, and when null no
     * LengthFilter is installed.
     */
    public static Integer nameCharLimit;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders. No code uses the value 6.
     */
    public final int typeDefault = 1;
    public final int typeDob = 2;
    public final int typeState = 3;
    public final int typeCity = 4;
    public final int typeVehicle = 5;

    public final int typeGovernance = 7;
    public final int typeBirthMonth = 8;
    public final int typeGender = 9;

    /**
     * Field type strings that getItemViewType compares with String.equals, so the match is exact
     * and case-sensitive.
     */
    public final String dobType = "dob";
    public final String stateType = "state";
    public final String cityType = "city";
    public final String vehicleType = "vehicle";

    public final String governanceType = "governance";
    public final String birthMonthType = "birth_month";
    public final String genderType = "gender";
    public final FieldListener fieldListener;
    /**
     * Holds the one watcher this adapter last attached to each text view. Weak keys let views the
     * RecyclerView drops leave the map without any explicit cleanup.
     */
    private final Map<TextView, TextWatcher> boundWatchers = new WeakHashMap<>();

    /**
     * Stores list references exactly as passed. The governanceList parameter is not kept by this
     * constructor.
     */
    public RegistrationListenerHolder(List<FieldsItem> fieldsItemList, List<String> listState, List<String> listCity,
                               ArrayList<String> governanceList, ArrayList<String> monthNames, FieldListener fieldListener) {

        this.fieldsItems = fieldsItemList;
        this.listState = listState;
        this.cityList = listCity;
        this.monthNames = monthNames;
        this.fieldListener = fieldListener;
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, since each entry in fieldsItems is one row.
        return fieldsItems.size();
    }

    /**
     * Removes only the watcher recorded by attachWatcher. A view never seen here is a no-op, and
     * watchers added by other code stay on the view.
     */
    private void detachWatcher(TextView view) {
        TextWatcher previous = boundWatchers.remove(view);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
    }

    /**
     * Must follow detachWatcher on the same view: the map keeps only the newest watcher, so
     * attaching twice without detaching would leave the older one on the view with no record of
     * it.
     */
    private void attachWatcher(TextView view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
        boundWatchers.put(view, watcher);
    }

    /**
     * Maps a field's type string to a view type code. For example, "birth_month" gives 8, "gender"
     * gives 9, and "Dob", any unlisted type, or a null item or type all fall through to
     * typeDefault (1).
     */
    @Override
    public int getItemViewType(int position) {
        String type;
        FieldsItem fieldsItem = fieldsItems.get(position);
        if (fieldsItem != null) {
            type = fieldsItem.getType();
        } else type = null;

        if (type != null && type.equals(dobType)) {
            return typeDob;
        } else if (type != null && type.equals(stateType)) {
            return typeState;
        } else if (type != null && type.equals(cityType)) {
            return typeCity;
        } else if (type != null && type.equals(governanceType)) {
            return typeGovernance;
        } else if (type != null && type.equals(vehicleType)) {
            return typeVehicle;
        } else if (type != null && type.equals(birthMonthType)) {
            return typeBirthMonth;
        } else if (type != null && type.equals(genderType)) {
            return typeGender;
        }
        return typeDefault;
    }

    /**
     * Binds a row by its holder's view type, and each branch casts the holder to the class
     * onCreateViewHolder made for that type. Text-bearing rows follow the same order: hint, detach
     * watcher, restore text, dropdown choices, validation styling, then attach watcher.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        sharedFieldListener = fieldListener;
        // Default rows are free-text fields shown in a SecondaryFieldViewHolder.
        if (holder.getItemViewType() == typeDefault) {
            SecondaryFieldViewHolder viewHolder = (SecondaryFieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);
            viewHolder.binding.inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(S4_2.k(), ColorIds.black)));
            viewHolder.binding.inputLayout.setHint(S4_2.p(item != null ? item.getTitle() : null, null, 6));
            // Replaces any existing filters on the edit text with a single length filter. With a
            // limit of 30, typing stops at 30 characters.
            if (nameCharLimit != null) {
                viewHolder.binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(nameCharLimit)});
            }
            // Detaching before setText keeps the watcher left by this view's previous row from
            // firing on the restored text and writing it under the wrong field.
            detachWatcher(viewHolder.binding.editText);
            // Saved text is looked up by getAdapterPosition, not by the position argument, and a
            // null result means nothing was saved. Hint animation is turned off so the label sits
            // in its floated place at once when restored text appears.
            if (RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()) != null) {
                viewHolder.binding.inputLayout.setHintAnimationEnabled(false);
                viewHolder.binding.editText.setText(RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
            }
            // Attached only after the restore, so the restore itself triggers no watcher. The
            // third argument differs by row kind: 1 here, 3 for state, 0 for city and 4 for
            // vehicle.
            attachWatcher(viewHolder.binding.editText, new RegistrationFieldWatcher(viewHolder, item, 1));
            // Increments on each bind of a mandatory field, so a field scrolled off and back
            // counts again.
            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                RegistrationActivity.emailAttempts++;
            }
            // While submitting, a mandatory field with no formData entry for its type is flagged.
            // For example, a missing "lastName" gets helper text from the "sh_last_name_error" key
            // plus accent colours, while other types get only the accent colours and no helper
            // text.
            if (RegistrationActivity.isSubmitting && item != null && Boolean.TRUE.equals(item.getMandatory()) &&
                    RegistrationActivity.formData.containsKey(item.getType()) == false) {
                RegistrationActivity.emailValid = false;
                if (item != null && item.getType() != null) {
                    switch (item.getType()) {
                        case "email":
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_email_error", null, 6));
                            break;
                        case "firstName":
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_first_name_error", null, 6));
                            break;
                        case "lastName":
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_last_name_error", null, 6));
                            break;
                    }
                }
                viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
            }
            // Any formData entry for this type clears emailValid, whatever its value, and some
            // values also act as status markers handled below.
            if (RegistrationActivity.formData.isEmpty() == false &&
                    RegistrationActivity.formData.containsKey(item != null ? item.getType() : null)) {
                RegistrationActivity.emailValid = false;
                // MapsKt.getValue throws on a missing key, which the containsKey check above rules
                // out. The cast expects a String value.
                String formState = (String) MapsKt.getValue(RegistrationActivity.formData, item != null ? item.getType() : null);
                if (formState != null) {
                    switch (formState) {
                        // Consumes the marker. The entry is overwritten with the saved text, and
                        // for mandatory fields that text is also put in fieldErrors. A later bind
                        // then finds the text instead of "emailExists" and skips this case.
                        case "emailExists":
                            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                                RegistrationActivity.fieldErrors.put(item.getType(), RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
                            }
                            RegistrationActivity.formData.put(item != null ? item.getType() : null, RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_email_exists", null, 6));
                            viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                            viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
                            break;
                        // Same handling as "emailExists", but the helper text comes from the
                        // "sh_email_error" key.
                        case "emailFailed":
                            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                                RegistrationActivity.fieldErrors.put(item.getType(), RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
                            }
                            RegistrationActivity.formData.put(item != null ? item.getType() : null, RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_email_error", null, 6));
                            viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                            viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
                            break;

                        // Unlike the email cases, this leaves the formData entry unchanged, so the
                        // referral error is shown again on every rebind until other code replaces
                        // it.
                        case "referralFailed":
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_invalid_referral", null, 6));
                            viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                            viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
                            break;
                    }
                }
            }

        } else if (holder.getItemViewType() == typeDob) {
            // Date-of-birth rows use the separate DOB layout with a subtitle view.
            PlainFieldViewHolder viewHolder = (PlainFieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);
            viewHolder.binding.inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(S4_2.k(), ColorIds.black)));
            viewHolder.binding.inputLayout.setHint(S4_2.p(item != null ? item.getTitle() : null, null, 6));

            // Shows the subtitle only when the item has a non-empty one.
            if (!TextUtils.isEmpty(item != null ? item.getSubtitle() : null)) {
                viewHolder.binding.subTitle.setVisibility(View.VISIBLE);
                viewHolder.binding.subTitle.setText(S4_2.p(item != null ? item.getSubtitle() : null, null, 6));
                // The text is lowercased with Locale.ROOT before a case-sensitive startsWith
                // check. So "DOB format" gets the DOB accessibility delegate, and "Birth date"
                // does not.
                if (StringsKt.startsWith((S4_2.p(item != null ? item.getSubtitle() : null, null, 6)).toLowerCase(Locale.ROOT), "dob", false)) {
                    viewHolder.binding.subTitle.setAccessibilityDelegate(new DobAccessibilityDelegate());
                }
            }

            // Same order as default rows: detach, restore, then attach the date watcher.
            detachWatcher(viewHolder.binding.editText);
            if (RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()) != null) {
                viewHolder.binding.inputLayout.setHintAnimationEnabled(false);
                viewHolder.binding.editText.setText(RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
            }
            viewHolder.binding.editText.setAccessibilityDelegate(new MultiScreenAccessibilityDelegate(viewHolder, 9));
            attachWatcher(viewHolder.binding.editText, new DateInputWatcher(viewHolder, item));
            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                RegistrationActivity.emailAttempts++;
            }
            // A mandatory DOB missing from formData during submission gets the "sh_enter_dob"
            // helper text.
            if (RegistrationActivity.isSubmitting && item != null && Boolean.TRUE.equals(item.getMandatory()) &&
                    RegistrationActivity.formData.containsKey(item.getType()) == false) {
                RegistrationActivity.emailValid = false;
                viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_enter_dob", null, 6));
                viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
            }
            // Unlike default rows, a formData entry here leaves emailValid unchanged.
            if (RegistrationActivity.formData.isEmpty() == false &&
                    RegistrationActivity.formData.containsKey(item != null ? item.getType() : null)) {
                String formState = (String) MapsKt.getValue(RegistrationActivity.formData, item != null ? item.getType() : null);
                if (formState != null) {
                    switch (formState) {
                        // Removes the field's fieldErrors entry and replaces the marker with the
                        // edit text's current content, which is read from the view rather than
                        // from fieldStates. A later bind then shows no DOB error unless the marker
                        // is set again.
                        case "dobError":
                            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                                RegistrationActivity.fieldErrors.remove(item.getType());
                            }
                            RegistrationActivity.formData.put(item != null ? item.getType() : null, String.valueOf(viewHolder.binding.editText.getText()));
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_dob_error", null, 6));
                            viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                            viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
                            break;
                        case "dobErrorTh":
                            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                                RegistrationActivity.fieldErrors.remove(item.getType());
                            }
                            RegistrationActivity.formData.put(item != null ? item.getType() : null, String.valueOf(viewHolder.binding.editText.getText()));
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_dob_error_th", null, 6));
                            viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                            viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
                            break;
                        // Handled like the other DOB markers, but this case passes
                        // RegistrationActivity.retryCount and 4 to p instead of null and 6.
                        case "dobMinAgeError":
                            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                                RegistrationActivity.fieldErrors.remove(item.getType());
                            }
                            RegistrationActivity.formData.put(item != null ? item.getType() : null, String.valueOf(viewHolder.binding.editText.getText()));
                            viewHolder.binding.inputLayout.setHelperText(S4_2.p("sh_minimum_age", RegistrationActivity.retryCount, 4));
                            viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                            viewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
                            break;
                    }
                }
            }

        } else if (holder.getItemViewType() == typeState) {
            // State rows are a dropdown. The key listener is cleared so the keyboard cannot type
            // into the field, and values come only from listState.
            TextFieldViewHolder viewHolder = (TextFieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);
            ((TextInputLayout) viewHolder.binding.secondItem).setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(S4_2.k(), ColorIds.black)));
            ((TextInputLayout) viewHolder.binding.secondItem).setHint(S4_2.p(item != null ? item.getTitle() : null, null, 6));
            ((AutoCompleteTextView) viewHolder.binding.firstItem).setKeyListener(null);
            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                RegistrationActivity.emailAttempts++;
            }
            // Detached before restoring text, for the same reason as in default rows.
            detachWatcher((AutoCompleteTextView) viewHolder.binding.firstItem);
            if (RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()) != null) {
                ((TextInputLayout) viewHolder.binding.secondItem).setHintAnimationEnabled(false);
                ((AutoCompleteTextView) viewHolder.binding.firstItem).setText(RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
            }
            ((AutoCompleteTextView) viewHolder.binding.firstItem).setAdapter(new ArrayAdapter(viewHolder.context, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, listState));

            // A mandatory state missing during submission shows the "sh_state_error" helper text.
            if (RegistrationActivity.isSubmitting == true && item != null && Boolean.TRUE.equals(item.getMandatory()) &&
                    RegistrationActivity.formData.containsKey(item.getType()) == false) {
                RegistrationActivity.emailValid = false;
                ((TextInputLayout) viewHolder.binding.secondItem).setHelperText(S4_2.p("sh_state_error", null, 6));
                ((TextInputLayout) viewHolder.binding.secondItem).setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                ((TextInputLayout) viewHolder.binding.secondItem).setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
            }
            // Attached last, after the restored text and the dropdown adapter are in place.
            attachWatcher((AutoCompleteTextView) viewHolder.binding.firstItem, new RegistrationFieldWatcher(viewHolder, item, 3));
        } else if (holder.getItemViewType() == typeCity) {
            // City rows match state rows, but they use cityList and clear the key listener after
            // the restore rather than before.
            FieldViewHolder viewHolder = (FieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);
            ((TextInputLayout) viewHolder.binding.secondItem).setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(S4_2.k(), ColorIds.black)));
            ((TextInputLayout) viewHolder.binding.secondItem).setHint(S4_2.p(item != null ? item.getTitle() : null, null, 6));
            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                RegistrationActivity.emailAttempts++;
            }
            detachWatcher((AutoCompleteTextView) viewHolder.binding.firstItem);
            if (RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()) != null) {
                ((TextInputLayout) viewHolder.binding.secondItem).setHintAnimationEnabled(false);
                ((AutoCompleteTextView) viewHolder.binding.firstItem).setText(RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
            }
            ((AutoCompleteTextView) viewHolder.binding.firstItem).setKeyListener(null);
            ((AutoCompleteTextView) viewHolder.binding.firstItem).setAdapter(new ArrayAdapter<String>(viewHolder.context, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, cityList));

            // A mandatory city missing during submission shows the "sh_city_error" helper text.
            if (RegistrationActivity.isSubmitting == true && item != null && Boolean.TRUE.equals(item.getMandatory()) &&
                    RegistrationActivity.formData.containsKey(item.getType()) == false) {
                RegistrationActivity.emailValid = false;
                ((TextInputLayout) viewHolder.binding.secondItem).setHelperText(S4_2.p("sh_city_error", null, 6));
                ((TextInputLayout) viewHolder.binding.secondItem).setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                ((TextInputLayout) viewHolder.binding.secondItem).setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
            }
            // The new city watcher is attached only after the restore and setup.
            attachWatcher((AutoCompleteTextView) viewHolder.binding.firstItem, new RegistrationFieldWatcher(viewHolder, item, 0));
        } else if (holder.getItemViewType() == typeGovernance) {
            // Governance rows hand all their binding to DropdownFieldViewHolder.bind, using the
            // state list as choices.
            DropdownFieldViewHolder viewHolder = (DropdownFieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);
            viewHolder.bind(item, listState);


        } else if (holder.getItemViewType() == typeBirthMonth) {
            DropdownFieldViewHolder viewHolder = (DropdownFieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);

            // Builds a fresh twelve-element list on each birth-month bind and stores it in the
            // monthNames field.
            monthNames = ArraysKt.toMutableList(new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"});
            viewHolder.bind(item, monthNames);


        } else if (holder.getItemViewType() == typeGender) {
            DropdownFieldViewHolder viewHolder = (DropdownFieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);
            // Gender options come from the first config data entry. If any link in the chain is
            // null, kGenderTypes is null and the list below stays empty.
            AbConfigResponse abConfigResponse = AppPreferences.getInstance().getAbConfig();
            List<KGenderTypesItem> kGenderTypes = abConfigResponse != null && abConfigResponse.getData() != null && abConfigResponse.getData().get(0) != null && abConfigResponse.getData().get(0).getAbconfig() != null && abConfigResponse.getData().get(0).getAbconfig().getData() != null ? abConfigResponse.getData().get(0).getAbconfig().getData().getKGenderTypes() : null;

            ArrayList<String> genderList = new ArrayList();
            if (kGenderTypes != null) {
                for (KGenderTypesItem item1 : kGenderTypes) {
                    // Adds one choice per configured gender type, in config order, each taken from
                    // its locale key through p.
                    genderList.add(S4_2.p(item1.getLocaleKey(), null, 6));
                }
                genderList = new ArrayList<>(genderList);
            }
            // Receives an empty list when the config has no gender types.
            viewHolder.bind(item, genderList);

        } else if (holder.getItemViewType() == typeVehicle) {
            // Vehicle rows are a read-only dropdown like state rows, with choices from
            // RegistrationActivity.vehicleTypeKeys.
            PhoneFieldViewHolder viewHolder = (PhoneFieldViewHolder) holder;
            FieldsItem item = fieldsItems.get(position);
            ((TextInputLayout) viewHolder.binding.secondItem).setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(S4_2.k(), ColorIds.black)));
            ((TextInputLayout) viewHolder.binding.secondItem).setHint(S4_2.p(item != null ? item.getTitle() : null, null, 6));
            ((AutoCompleteTextView) viewHolder.binding.firstItem).setKeyListener(null);
            if (item != null && Boolean.TRUE.equals(item.getMandatory())) {
                RegistrationActivity.emailAttempts++;
            }
            detachWatcher((AutoCompleteTextView) viewHolder.binding.firstItem);
            if (RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()) != null) {
                ((TextInputLayout) viewHolder.binding.secondItem).setHintAnimationEnabled(false);
                ((AutoCompleteTextView) viewHolder.binding.firstItem).setText(RegistrationActivity.fieldStates.get(viewHolder.getAdapterPosition()));
            }
            ((AutoCompleteTextView) viewHolder.binding.firstItem).setAdapter(new ArrayAdapter<String>(viewHolder.context, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, RegistrationActivity.vehicleTypeKeys));

            // A mandatory vehicle missing during submission shows the "sh_vehicle_error" helper
            // text.
            if (RegistrationActivity.isSubmitting && item != null && Boolean.TRUE.equals(item.getMandatory()) &&
                    RegistrationActivity.formData.containsKey(item.getType()) == false) {
                RegistrationActivity.emailValid = false;
                ((TextInputLayout) viewHolder.binding.secondItem).setHelperText(S4_2.p("sh_vehicle_error", null, 6));
                ((TextInputLayout) viewHolder.binding.secondItem).setBoxStrokeColor(viewHolder.context.getColor(ColorIds.colorAccent));
                ((TextInputLayout) viewHolder.binding.secondItem).setHintTextColor(ColorStateList.valueOf(viewHolder.context.getColor(ColorIds.colorAccent)));
            }
            // The vehicle watcher is attached after the restore and adapter setup.
            attachWatcher((AutoCompleteTextView) viewHolder.binding.firstItem, new RegistrationFieldWatcher(viewHolder, item, 4));
        }
    }

    /**
     * Builds a holder for a view type code. The six dropdown kinds share one inflated layout,
     * while DOB and default rows bind their views by hand and fail fast if one is missing.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbConfigResponse abConfigResponse = AppPreferences.getInstance().getAbConfig();
        // Reread from stored config each time a holder is created, so the value is current before
        // any row is bound. It is null when any link is null, and get(0) throws if the data list
        // is empty.
        nameCharLimit = abConfigResponse != null && abConfigResponse.getData() != null && abConfigResponse.getData().get(0) != null && abConfigResponse.getData().get(0).getAbconfig() != null && abConfigResponse.getData().get(0).getAbconfig().getData() != null ? abConfigResponse.getData().get(0).getAbconfig().getData().getKNameCharLimit_2() : null;
        if (viewType == typeState) {
            FieldItemBinding binding = FieldItemBinding.inflateDropDownField(LayoutInflater.from(parent.getContext()), parent);
            Context context = parent.getContext();
            return new TextFieldViewHolder(binding, context);
        } else if (viewType == typeCity) {
            FieldItemBinding databinding = FieldItemBinding.inflateDropDownField(LayoutInflater.from(parent.getContext()), parent);
            Context context = parent.getContext();
            return new FieldViewHolder(databinding, context);
        } else if (viewType == typeGovernance) {
            FieldItemBinding databinding = FieldItemBinding.inflateDropDownField(LayoutInflater.from(parent.getContext()), parent);
            Context context = parent.getContext();
            return new DropdownFieldViewHolder(databinding, context);
        } else if (viewType == typeGender) {
            FieldItemBinding databinding = FieldItemBinding.inflateDropDownField(LayoutInflater.from(parent.getContext()), parent);
            Context context = parent.getContext();
            return new DropdownFieldViewHolder(databinding, context);
        } else if (viewType == typeBirthMonth) {
            FieldItemBinding databinding = FieldItemBinding.inflateDropDownField(LayoutInflater.from(parent.getContext()), parent);
            Context context = parent.getContext();
            return new DropdownFieldViewHolder(databinding, context);
        } else if (viewType == typeVehicle) {
            FieldItemBinding binding = FieldItemBinding.inflateDropDownField(LayoutInflater.from(parent.getContext()), parent);
            Context context = parent.getContext();
            return new PhoneFieldViewHolder(binding, context);
        } else if (viewType == typeDob) {
            // viewId always names the view being looked up, so if edit_text is found but
            // edit_text_layout is not, the exception message names edit_text_layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.reg_dob_filed, parent, false);
            int viewId = ViewIds.edit_text;
            TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
            if (editText != null) {
                viewId = ViewIds.edit_text_layout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, viewId);
                if (textInputLayout != null) {
                    viewId = ViewIds.sub_title;
                    TextView subTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (subTitle != null) {
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        // The final argument is 0 for the DOB binding and 1 for the default
                        // binding.
                        EditTextFieldBinding binding = new EditTextFieldBinding(rootView, editText, textInputLayout, subTitle, 0);
                        Context context = parent.getContext();

                        return new PlainFieldViewHolder(binding, context);
                    }
                }
            }

            // Reached only when one of the three child views is absent. The message carries its
            // resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        } else {
            // Any view type code not matched above, including typeDefault, gets the plain
            // text-field layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.reg_edit_text_field, parent, false);
            int viewId = ViewIds.edit_text;
            TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
            if (editText != null) {
                viewId = ViewIds.edit_text_layout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, viewId);
                if (textInputLayout != null) {
                    viewId = ViewIds.sub_title;
                    TextView subTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (subTitle != null) {
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        EditTextFieldBinding binding = new EditTextFieldBinding(rootView, editText, textInputLayout, subTitle, 1);
                        Context context = parent.getContext();
                        return new SecondaryFieldViewHolder(binding, context);
                    }
                }
            }

            // Reports the missing child view in the same way as the DOB branch.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }
    }
}
