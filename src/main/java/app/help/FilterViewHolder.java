/*
 * Holds the check box and category icon of one filter row, found once when the row is created.
 * FiltersAdapter binds both views and passes this holder to the row's touch and check listeners.
 */
package app.help;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.bumptech.glide.f;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public boolean checked;
    public final CheckBox checkBox;
    public final ImageView categoryIcon;

    public FilterViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(ViewIds.checkbox);
        f.r(findViewById, "findViewById(...)");
        this.checkBox = (CheckBox) findViewById;
        View findViewById2 = itemView.findViewById(ViewIds.iconFilterCategory);
        f.r(findViewById2, "findViewById(...)");
        this.categoryIcon = (ImageView) findViewById2;
    }
}
