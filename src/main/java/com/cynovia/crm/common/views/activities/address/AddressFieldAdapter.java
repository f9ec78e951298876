/*
 * Shows a list of address fields as text inputs in a RecyclerView and reports whether the whole
 * form is valid. The caller fills the public fields list and sets valueChangedCallback.
 * onCreateViewHolder inflates one input row, and onBindViewHolder configures it from the
 * AddressField at that position. A per-row AddressFieldTextWatcher writes typed text back into
 * that same AddressField object, then calls areFieldsValid and passes the result to the callback.
 * Non-editable fields are overwritten with their default value at bind time, so the list always
 * holds the current form values.
 */
package com.cynovia.crm.common.views.activities.address;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.model.response.config.AddressField;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.TrophyProgressBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

public final class AddressFieldAdapter extends RecyclerView.Adapter {
    /**
     * Read when a row is bound, not when it is edited. Rows bound before this is set get a watcher
     * holding null, and that watcher then skips the validity report.
     */
    public Function1<? super Boolean, kotlin.Unit> valueChangedCallback;
    /**
     * Holds the AddressField objects in display order, and rows read and write these same objects.
     * This class does not announce changes to the list, so a caller that adds or replaces entries
     * must call the adapter's notify methods itself.
     */
    public final ArrayList fields = new ArrayList();

    /**
     * Returns false at the first failing field, and an empty list yields true. A field passes when
     * it is optional and blank. Otherwise it passes when its value has 1 to limit characters (no
     * upper bound when limit is null) and, if a non-empty regex is given, matches it. Example:
     * with limit 6, "1234567" fails on length, and a mandatory "" fails because its length is 0.
     */
    public final boolean areFieldsValid() {
        ArrayList arrayList = this.fields;
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AddressField addressField = (AddressField) it.next();
                String value = addressField.getValue();
                // A null value is checked as an empty string, so a mandatory field that was never
                // edited fails the length test below.
                if (value == null) {
                    value = "";
                }
                Boolean isOptional = addressField.isOptional();
                Boolean bool = Boolean.TRUE;
                // A blank optional field is always valid
                if (f.c(isOptional, bool) && StringsKt.isBlank(value)) {
                    continue;
                }
                Integer limit = addressField.getLimit();
                int length = value.length();
                // Edited values are trimmed by the watcher before they are stored, so input made
                // only of spaces is stored as "" and fails here when the field is mandatory.
                if (length < 1 || length > (limit != null ? limit.intValue() : Integer.MAX_VALUE)) {
                    return false;
                }
                String regex = addressField.getRegex();
                // Kotlin Regex.matches needs the whole value to match, so pattern "[0-9]+" rejects
                // "12a" even though "12" matches.
                if (regex != null && regex.length() != 0 && !new Regex(addressField.getRegex()).matches(value)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fields.size();
    }

    /**
     * Configures a possibly recycled row for the field at position: label, hint colour, enabled
     * state, input filters and a fresh text watcher. It relies on binding.firstView being the edit
     * text and secondView the input layout, as built in onCreateViewHolder.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressFieldViewHolder addressFieldViewHolder = (AddressFieldViewHolder) viewHolder;
        f.s(addressFieldViewHolder, "holder");
        AddressField addressField = (AddressField) this.fields.get(position);
        Function1 function1 = this.valueChangedCallback;
        f.s(addressField, "field");
        // Mandatory fields get a trailing asterisk
        String label = f.c(addressField.isOptional(), Boolean.TRUE) ? S4_2.p(addressField.getName(), null, 6) : S4_2.p(addressField.getName(), null, 6).concat("*");
        SpannableString spannableString = new SpannableString(label);
        spannableString.setSpan(new StyleSpan(0), 0, label.length(), 33);
        spannableString.setSpan(new ForegroundColorSpan(-16777216), 0, label.length(), 33);
        TrophyProgressBinding trophyProgressBinding = addressFieldViewHolder.binding;
        ((TextInputLayout) trophyProgressBinding.secondView).setHint(spannableString);
        Context context = ShellApplication.appContext;
        ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(S4_2.k(), ColorIds.StepTittleColor));
        f.r(valueOf, "valueOf(...)");
        ((TextInputLayout) trophyProgressBinding.secondView).setDefaultHintTextColor(valueOf);
        Object obj = trophyProgressBinding.firstView;
        TextInputEditText boundView = (TextInputEditText) obj;
        // The previous watcher is kept as a view tag so a recycled row can drop it. It must be
        // removed before any setText below, or the old watcher would write this field's text into
        // the previously bound field and fire the callback.
        Object previousWatcher = boundView.getTag(ViewIds.editText);
        if (previousWatcher instanceof TextWatcher) {
            boundView.removeTextChangedListener((TextWatcher) previousWatcher);
            boundView.setTag(ViewIds.editText, null);
        }
        // Non-editable rows copy their default value into the model, show it disabled and dimmed,
        // and return before any filter or watcher is attached, so edits never come from these
        // rows.
        if (f.c(addressField.isEditable(), Boolean.FALSE)) {
            addressField.setValue(S4_2.p(addressField.getDefaultValue(), null, 6));
            TextInputEditText textInputEditText = (TextInputEditText) obj;
            textInputEditText.setText(addressField.getValue());
            textInputEditText.setEnabled(false);
            textInputEditText.setAlpha(0.5f);
            return;
        }
        // The enabled state and alpha are reset because a recycled view may have last shown a
        // disabled, dimmed, non-editable field.
        TextView textView = (TextInputEditText) obj;
        textView.setEnabled(true);
        textView.setAlpha(1f);
        // The text is set while no watcher is attached, so binding alone does not change the model
        // or trigger the callback.
        textView.setText(addressField.getValue());
        Integer limit = addressField.getLimit();
        textView.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(limit != null ? limit.intValue() : Integer.MAX_VALUE)});
        // Numeric fields get input type 2 and a digit-only filter after the length filter, while
        // other fields get only the length filter. Both branches replace the whole filter array,
        // so filters from an earlier binding do not pile up.
        if (f.c(addressField.isNumericInput(), Boolean.TRUE)) {
            InputFilter addressInputFilter = new AddressInputFilter(0);
            textView.setInputType(2);
            Integer limit2 = addressField.getLimit();
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit2 != null ? limit2.intValue() : Integer.MAX_VALUE), addressInputFilter});
        } else {
            Integer limit3 = addressField.getLimit();
            textView.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(limit3 != null ? limit3.intValue() : Integer.MAX_VALUE)});
        }
        // The mode 1 filter, which refuses '|', is added to the filters just set, so every
        // editable field refuses that character whether or not it is numeric.
        AddressInputFilter addressInputFilter2 = new AddressInputFilter(1);
        InputFilter[] filters = textView.getFilters();
        f.r(filters, "getFilters(...)");
        ArrayList filterList = new ArrayList(java.util.Arrays.asList(filters));
        filterList.add(addressInputFilter2);
        textView.setFilters((InputFilter[]) filterList.toArray(new InputFilter[0]));
        // The watcher gets the holder's adapter, so each edit revalidates the entire list and not
        // just this field.
        AddressFieldTextWatcher watcher = new AddressFieldTextWatcher(addressField, function1, addressFieldViewHolder.adapter);
        textView.addTextChangedListener(watcher);
        // The edit text's own view ID is used as the tag key, which is how the next bind of this
        // view finds the watcher and removes it.
        textView.setTag(ViewIds.editText, watcher);
    }

    /**
     * Inflates one row and looks up its edit text and then its input layout. If either is missing,
     * it throws a NullPointerException naming the ID that was being looked up at that point.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f.s(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_address_input_field, viewGroup, false);
        int id = ViewIds.editText;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, id);
        if (textInputEditText != null) {
            id = ViewIds.textInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, id);
            if (textInputLayout != null) {
                return new AddressFieldViewHolder(this, new TrophyProgressBinding((LinearLayout) inflate, textInputEditText, textInputLayout, 4));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
