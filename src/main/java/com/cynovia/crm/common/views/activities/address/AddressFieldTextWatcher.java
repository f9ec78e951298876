/*
 * Copies each edit of one address row back into its AddressField and reports form validity. The
 * adapter creates one instance per bind and removes the old one from the view, so each instance
 * only updates the field it was built with. After storing the value it asks the adapter to check
 * every field, not just this one, and passes that boolean to the optional callback.
 */
package com.cynovia.crm.common.views.activities.address;

import android.text.Editable;
import android.text.TextWatcher;

import com.cynovia.crm.common.model.response.config.AddressField;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

public final class AddressFieldTextWatcher implements TextWatcher {
    public final AddressFieldAdapter adapter;
    public final AddressField field;
    public final Function1 valueChangedCallback;

    public AddressFieldTextWatcher(AddressField addressField, Function1 function1, AddressFieldAdapter addressFieldAdapter) {
        this.field = addressField;
        this.valueChangedCallback = function1;
        this.adapter = addressFieldAdapter;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String obj;
        AddressField addressField = this.field;
        String str = null;
        // Leading and trailing whitespace is trimmed before storing, so "  12 " is saved as "12".
        // A null Editable stores null, which areFieldsValid treats as empty.
        if (editable != null && (obj = editable.toString()) != null) {
            str = StringsKt.trim((CharSequence) obj).toString();
        }
        addressField.setValue(str);
        Function1 function1 = this.valueChangedCallback;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(this.adapter.areFieldsValid()));
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
