/*
 * Shows a list of FAQ entries, one row per WebViewData, with each row's label set from the entry's
 * name. Rows are inflated from row_faq into FaqViewHolder, and each row gets a click listener
 * created with this adapter and that row's entry. A null list counts as empty, and replaceItems
 * swaps the contents in place and then redraws every row.
 */
package app.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.bumptech.glide.f;
import com.cynovia.crm.common.crmModel.responseModel.WebViewData;
import com.cynovia.crm.common.views.adapter.FAQ;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter {
    /**
     * Null counts as an empty list; replaceItems creates a new list when this is null.
     */
    public List<WebViewData> faqs;
    public final FAQ faqHandler;
    /**
     * Set from the parent in each onCreateViewHolder call and null until the first row is created.
     */
    public Context context;

    public FaqAdapter(List<WebViewData> faqs, FAQ faqHandler) {
        this.faqs = faqs;
        this.faqHandler = faqHandler;
    }

    /**
     * Clears and refills the current list instead of replacing it, so a list passed to the
     * constructor is changed too; a null argument keeps the old items but still triggers a full
     * redraw.
     */
    public final void replaceItems(List<WebViewData> list) {
        if (this.faqs == null) {
            this.faqs = new ArrayList<>();
        }
        if (list != null) {
            List<WebViewData> items = this.faqs;
            if (items != null) {
                items.clear();
            }
            List<WebViewData> items2 = this.faqs;
            if (items2 != null) {
                items2.addAll((Collection) list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<WebViewData> faqs = this.faqs;
        return faqs != null ? faqs.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FaqViewHolder holder = (FaqViewHolder) viewHolder;
        f.s(holder, "holder");
        List<WebViewData> list = this.faqs;
        WebViewData webViewData = list != null ? list.get(position) : null;
        String name = webViewData != null ? webViewData.getName() : null;
        holder.nameView.setText(name);
        holder.itemView.setOnClickListener(new com.google.android.material.snackbar.a_2(26, this, webViewData));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f.s(viewGroup, "parent");
        this.context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View inflate = from.inflate(LayoutIds.row_faq, viewGroup, false);
        f.p(inflate);
        return new FaqViewHolder(inflate);
    }
}
