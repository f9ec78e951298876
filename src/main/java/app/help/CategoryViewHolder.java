/*
 * Holds the title label and the nested reward RecyclerView of one category row, found once when
 * the row is created. The casts rely on the layout defining these ids with these view types.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final RecyclerView catalogueList;

    public CategoryViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(ViewIds.lblCategoryTitle);
        com.bumptech.glide.f.r(findViewById,"findViewById(...)");
        this.title = (TextView) findViewById;

        View findViewById2 = view.findViewById(ViewIds.listCatalogue);
    com.bumptech.glide.f.r(findViewById2,"findViewById(...)");
        this.catalogueList = (RecyclerView) findViewById2;
    }

}
