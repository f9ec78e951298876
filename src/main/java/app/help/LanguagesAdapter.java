/*
 * Lists LanguagesItem entries and puts a check icon on the one whose code matches selectedCode.
 * Each bind shows the item's language through S4_2.p, compares its code with selectedCode and
 * attaches a click listener built from this adapter and the row's position. A null list counts as
 * empty.
 */
package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.response.country.info.LanguagesItem;
import com.cynovia.crm.common.views.activities.DispatchClickListener;

import java.util.List;

public final class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List languages;
    /**
     * Unlike the list, this field is not final and can change after construction; rows reflect a
     * new value only when they are bound again.
     */
    public String selectedCode;
    public final LanguageSelectListener listener;

    public LanguagesAdapter(List languageList, String str, LanguageSelectListener languageSelectListener) {
        this.languages = languageList;
        this.selectedCode = str;
        this.listener = languageSelectListener;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        f.s(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind happens for it.
        return this.languages != null ? this.languages.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.language_cell, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;

        // A null entry yields a null name, which is still passed to S4_2.p and set as the text.
        String s = null;
        if (this.languages != null) {
            LanguagesItem languagesItem = (LanguagesItem) this.languages.get(position);
            if (languagesItem != null) {
                s = languagesItem.getLanguage();
            }
        }
        languageViewHolder.languageName.setText(S4_2.p(s, null, 6));

        // Example: code "EN" against selectedCode "en" shows the check icon; code "fr" against
        // "en" hides it.
        String languageCode = null;
        if (this.languages != null) {
            LanguagesItem languagesItem2 = (LanguagesItem) this.languages.get(position);
            if (languagesItem2 != null) {
                languageCode = languagesItem2.getLanguageCode();
            }
        }
        // Both visibilities are set on every bind. Otherwise a recycled row would keep the check
        // icon of the language it showed before.
        // Codes compare ignoring case; two missing codes count as a match.
        if (languageCode == null ? this.selectedCode == null : languageCode.equalsIgnoreCase(this.selectedCode)) {
            languageViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            languageViewHolder.checkIcon.setVisibility(View.GONE);
        }

        // The listener receives the adapter and the position as of this bind.
        languageViewHolder.itemLayout.setOnClickListener(new DispatchClickListener(this, position, 3));
    }

}
