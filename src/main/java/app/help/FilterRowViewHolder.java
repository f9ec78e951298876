package app.help;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

import app.resources.ViewIds;

/**
 * Row-level [RecyclerView.ViewHolder] for the filter category list,
 * holding the filter checkbox and its category icon.
 */
public final class FilterRowViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final CheckBox checkBox;
    public final ImageView icon;
    public boolean checked;

    /**
     * Resolves child views used by the row, including checkbox and icon.
     *
     * @param itemView inflated row view
     */
    public FilterRowViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both children are cast straight after lookup. The layout must provide a CheckBox and an
        // ImageView under these ids, or construction throws.
        View checkView = itemView.findViewById(ViewIds.checkbox);
        f.r(checkView, "findViewById(...)");
        checkBox = (CheckBox) checkView;

        View iconView = itemView.findViewById(ViewIds.iconFilterCategory);
        f.r(iconView, "findViewById(...)");
        icon = (ImageView) iconView;
    }
}
