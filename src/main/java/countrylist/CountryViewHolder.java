package countrylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * Holds the views of one country row, looked up once so binds do not search the layout again.
 */
public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public final View itemLayout;
    public final ImageView flag;
    public final TextView countryName;
    public final ImageView checkIcon;

    public CountryViewHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(ViewIds.country_cell);
        this.flag = (ImageView) itemView.findViewById(ViewIds.flag);
        this.countryName = (TextView) itemView.findViewById(ViewIds.country_name);
        this.checkIcon = (ImageView) itemView.findViewById(ViewIds.check_icn);
    }
}
