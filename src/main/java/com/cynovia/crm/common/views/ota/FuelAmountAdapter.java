/*
 * Shows a list of FuelAmountData as a RecyclerView. An item with a null title is a free-entry
 * custom row, and every other item is a preset button. The custom row's text field writes each
 * edit back into its item through FuelAmountTextWatcher, which then asks the confirm fragment to
 * revalidate, and MaxAmountInputFilter bounds what may be typed. Preset buttons are coloured by
 * their selected flag and send taps to DispatchClickListener or, when set, to
 * amountSelectListener. getCustomAmount and setCustomAmount read and write the amount of the
 * null-title item.
 */
package com.cynovia.crm.common.views.ota;

import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.ContainerBinding;
import app.ui.binding.FieldItemBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.ota.FuelAmountData;
import com.cynovia.crm.common.views.activities.DispatchClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class FuelAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of FuelAmountData, shared with FuelAmountTextWatcher, which writes amounts into it
     * by position.
     */
    public List items;
    /**
     * Upper bound read by MaxAmountInputFilter; while it is null, that filter rejects every
     * non-empty edit.
     */
    public final String maxAmount;
    /**
     * Gives FuelAmountTextWatcher the fragment whose form is revalidated after each custom-amount
     * edit.
     */
    public final FragmentHolder listener;

    public FuelAmountAdapter(ArrayList arrayList, String str, FragmentHolder fragmentHolder) {
        this.items = arrayList;
        this.maxAmount = str;
        this.listener = fragmentHolder;
    }

    /** Set only by the second constructor: the amount screen that takes the preset taps itself. */
    public AmountSelectListener amountSelectListener;

    /**
     * With this constructor maxAmount and listener both stay null.
     */
    public FuelAmountAdapter(ArrayList arrayList, AmountSelectListener amountSelectListener) {
        this(arrayList, null, null);
        this.amountSelectListener = amountSelectListener;
    }

    /**
     * Returns the amount of the first item with a null title, which may itself be null; a list
     * without such an item throws NoSuchElementException.
     */
    public final String getCustomAmount() {
        Object obj;
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((FuelAmountData) obj).getTitle() == null) {
                break;
            }
        }
        FuelAmountData fuelAmountData = (FuelAmountData) obj;
        if (fuelAmountData != null) {
            return fuelAmountData.getAmount();
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        boolean z;
        if (((FuelAmountData) this.items.get(i)).getTitle() == null) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return 0;
        }
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        f.s(viewHolder, "holder");
        // Custom row: firstItem is the bordered card, secondItem the text field and thirdItem its
        // layout, as built in onCreateViewHolder.
        if (viewHolder instanceof CustomInputViewHolder) {
            FieldItemBinding fieldItemBinding = ((CustomInputViewHolder) viewHolder).binding;
            TextInputLayout textInputLayout = (TextInputLayout) fieldItemBinding.thirdItem;
            AppPreferences.getInstance().getClass();
            // The field shows the currency code of the selected country as its prefix.
            textInputLayout.setPrefixText(AppPreferences.getSelectedCountry().getCurrencycode());
            TextInputEditText textInputEditText = (TextInputEditText) fieldItemBinding.secondItem;
            // The card around the field takes the input border colour while the field has focus, as
            // CardFocusChangeListener does for the confirm screen's cards.
            textInputEditText.setOnFocusChangeListener((v, hasFocus) -> ((MaterialCardView) fieldItemBinding.firstItem).setCardBackgroundColor(
                    hasFocus ? ContextCompat.getColor(v.getContext(), ColorIds.inputBorderColor) : android.graphics.Color.TRANSPARENT));
            int resourceValue = ResourceIds.value;
            textInputEditText.setHint(S4_2.p("sh_custom", null, 6));
            // Holders are recycled, so the watcher from an earlier bind, kept in the view tag, is
            // removed first; otherwise it would keep writing edits into the item at its old
            // position.
            Object previousWatcher = textInputEditText.getTag();
            if (previousWatcher instanceof TextWatcher) {
                textInputEditText.removeTextChangedListener((TextWatcher) previousWatcher);
            }
            // The saved amount is put back before the new watcher is attached, so this setText
            // does not trigger a revalidation.
            if (((FuelAmountData) this.items.get(i)).getAmount() != null) {
                textInputEditText.setText(((FuelAmountData) this.items.get(i)).getAmount());
            }
            FuelAmountTextWatcher fuelAmountTextWatcher = new FuelAmountTextWatcher(this, i);
            textInputEditText.addTextChangedListener(fuelAmountTextWatcher);
            textInputEditText.setTag(fuelAmountTextWatcher);
            // setFilters replaces any filter from an earlier bind with one tied to this adapter's
            // maxAmount.
            textInputEditText.setFilters(new InputFilter[]{new MaxAmountInputFilter(this)});
            return;
        }
        if (viewHolder instanceof FuelSelectionViewHolder) {
            ContainerBinding containerBinding = ((FuelSelectionViewHolder) viewHolder).binding;
            ((MaterialButton) containerBinding.extraView).setText(((FuelAmountData) this.items.get(i)).getTitle());
            // The exact title "full_tank" (case-sensitive) is shown as localized text instead of
            // the raw title.
            if (kotlin.text.StringsKt.equals(((FuelAmountData) this.items.get(i)).getTitle(), "full_tank", false)) {
                int resourceValue = ResourceIds.value;
                ((MaterialButton) containerBinding.extraView).setText(S4_2.p("sh_full_tank", null, 6));
            }
            // Only a selected flag of exactly TRUE gives white text on the steps_done colour;
            // false or null gives standard text on the ripple colour.
            if (f.c(((FuelAmountData) this.items.get(i)).isSelected(), Boolean.TRUE)) {
                ((MaterialButton) containerBinding.extraView).setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), ColorIds.white));
                ((MaterialButton) containerBinding.extraView).setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), ColorIds.steps_done));
            } else {
                ((MaterialButton) containerBinding.extraView).setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), ColorIds.textStandardColor));
                ((MaterialButton) containerBinding.extraView).setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), ColorIds.colorRipple));
            }
            ((MaterialButton) containerBinding.extraView).setOnClickListener(new DispatchClickListener(this, i, 6));
            // When amountSelectListener is set, it replaces the DispatchClickListener just
            // attached. It gets the position, the amount twice, the title and the item captured at
            // bind time.
            if (this.amountSelectListener != null) {
                FuelAmountData item = (FuelAmountData) this.items.get(i);
                ((MaterialButton) containerBinding.extraView).setOnClickListener(v -> this.amountSelectListener.onAmountSelected(i, item.getAmount(), item.getAmount(), item.getTitle(), item));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        f.s(viewGroup, "parent");
        // View type 0 inflates a preset button; any other value inflates the custom-input row.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_fuel_selection, viewGroup, false);
            int i2 = ViewIds.btnFuelAmount;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i2);
            if (materialButton != null) {
                return new FuelSelectionViewHolder(new ContainerBinding((ConstraintLayout) inflate, 3, materialButton));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_fuel_custom_input, viewGroup, false);
        // i3 always holds the id being looked up, so the exception below names the first child
        // view that was not found.
        int i3 = ViewIds.blueCardBorderBox;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate2, i3);
        if (materialCardView != null) {
            i3 = ViewIds.edPumpNumber;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate2, i3);
            if (textInputEditText != null) {
                i3 = ViewIds.tilPumpNumber;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate2, i3);
                if (textInputLayout != null) {
                    return new CustomInputViewHolder(new FieldItemBinding((ConstraintLayout) inflate2, materialCardView, textInputEditText, textInputLayout, 13));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
    }

    /**
     * "25.75" parses to 25.75, is cut to the int 25 and stored as "25"; null stores null, and a
     * non-numeric string throws NumberFormatException.
     */
    public final void setCustomAmount(String str) {
        Integer num;
        if (str != null) {
            num = Integer.valueOf((int) Double.parseDouble(str));
        } else {
            num = null;
        }
        String valueOf = num != null ? String.valueOf(num) : null;
        // Every item with a null title receives the value, not only the first one.
        for (FuelAmountData fuelAmountData : (List<FuelAmountData>) this.items) {
            if (fuelAmountData.getTitle() == null) {
                fuelAmountData.setAmount(valueOf);
            }
        }
        // Only the last position is redrawn, so the custom row is refreshed only when it sits at
        // the end of the list.
        notifyItemChanged(this.items.size() - 1);
    }
}
