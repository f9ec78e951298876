/*
 * Lists catalogue categories, each as a title above a horizontal list of its rewards. The adapter
 * owns one RecycledViewPool and hands it to every nested list, so reward rows scrolled out of one
 * category can be reused by another. Each bind builds a fresh RewardCatalogueAdapter and a
 * horizontal LinearLayoutManager for the row. Rows whose reward list is empty are collapsed, and a
 * null category list counts as zero rows.
 */
package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.cynovia.crm.common.model.response.CatalogueType;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    public final List<CatalogueType> categories;

    public final RecyclerView.RecycledViewPool sharedPool;

    public CategoryAdapter(ArrayList<CatalogueType> arrayList) {
        this.categories = arrayList;
        this.sharedPool = new RecyclerView.RecycledViewPool();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<CatalogueType> list = this.categories;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(CategoryViewHolder categoryCatalogueViewHolder, int i) {
        CategoryViewHolder categoryCatalogueViewHolder2 = categoryCatalogueViewHolder;
        com.bumptech.glide.f.s(categoryCatalogueViewHolder2,"holder");
        CatalogueType type;
        String title;
        RewardCatalogueAdapter rewardCatalogueAdapter = null;
        if (categories != null) {
            type = categories.get(i);
        } else {
            type = null;
        }
        if (type != null) {
            title = type.getTitle();
        } else {
            title = null;
        }
        categoryCatalogueViewHolder2.title.setText(title);
        if (type != null) {
            List<RewardList> listCatalogue = type.getListCatalogue();
            if (listCatalogue != null) {
                // Stays null when the category or its reward list is null, which leaves the nested
                // list with no adapter.
                rewardCatalogueAdapter = new RewardCatalogueAdapter(listCatalogue);
            }
        }
        RecyclerView recyclerView = categoryCatalogueViewHolder2.catalogueList;
        // Orientation 0 is horizontal, and false means the items are not laid out in reverse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), 0, false);
        int size = 0;
        List<RewardList> listCatalogue2;
        if (type != null && (listCatalogue2 = type.getListCatalogue()) != null) {
            size = listCatalogue2.size();
        }
        // Prefetching the whole reward count lets the nested list lay out every reward ahead of
        // time while the outer list scrolls. For example, a category with 4 rewards prefetches 4,
        // and a null list prefetches 0.
        linearLayoutManager.setInitialPrefetchItemCount(size);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rewardCatalogueAdapter);
        // Every nested list gets the same pool, which is what allows reward views to be shared
        // across categories.
        recyclerView.setRecycledViewPool(sharedPool);
        if (type != null) {
            List<RewardList> listCatalogue3 = type.getListCatalogue();
            // Only a present but empty reward list hides the row. A null list or a null category
            // still shows the title. The row is set to GONE and sized 0 by 0 so that it takes no
            // space.
            if (listCatalogue3 != null && listCatalogue3.size() == 0) {
                categoryCatalogueViewHolder2.itemView.setVisibility(View.GONE);
                categoryCatalogueViewHolder2.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }
        }
        // Visibility and layout params are both reset because holders are recycled; a row
        // collapsed for an empty category would otherwise stay hidden when reused for a non-empty
        // one.
        categoryCatalogueViewHolder2.itemView.setVisibility(View.VISIBLE);
        categoryCatalogueViewHolder2.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        com.bumptech.glide.f.s(viewGroup,"parent");
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.india_row_category_catalogue, viewGroup, false);
        com.bumptech.glide.f.p(inflate2);
        return new CategoryViewHolder(inflate2);
    }
}
