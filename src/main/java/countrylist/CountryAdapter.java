package countrylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.DispatchClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries (name and flag) and ticks the one currently selected. The host sets countries
 * and callback after construction; a row tap goes to DispatchClickListener kind 2 with its position.
 */
public final class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {

    public ArrayList countries = new ArrayList<>();
    public ActivityCallback callback;

    @Override
    public int getItemCount() {
        return this.countries != null ? this.countries.size() : 0;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.indonesia_country_selection_cell, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        CountryInformation country = (CountryInformation) this.countries.get(position);
        holder.countryName.setText(country != null ? country.getCountryname() : null);
        // Only the first flag URL is used; a missing flag loads an empty path.
        List<String> flags = country != null ? country.getCountryflag() : null;
        String flag = flags != null && !flags.isEmpty() && flags.get(0) != null ? flags.get(0) : "";
        CommonUtils.loadImage(holder.itemView.getContext(), holder.flag, flag, 0);
        // Both visibilities are set on every bind, so a recycled row never keeps another row's tick.
        holder.checkIcon.setVisibility(country != null && country.isSelectedCountry() ? View.VISIBLE : View.GONE);
        holder.itemLayout.setOnClickListener(new DispatchClickListener(this, position, 2));
    }
}
