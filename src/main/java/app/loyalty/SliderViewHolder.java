package app.loyalty;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TrophyProgressBinding;

import com.cynovia.crm.common.model.response.config.ActionV2;

import java.util.ArrayList;

/**
 * Home banner slider row (layout_home_slider, TrophyProgressBinding variant 7): firstView holds the
 * page dots, secondView the ViewPager2. actions holds the filtered banners of the last bind, before
 * the list is wrapped for looping; ivArrayDotsPager holds one dot per banner.
 */
public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final TrophyProgressBinding binding;
    public final ArrayList<ActionV2> actions = new ArrayList<>();
    public ArrayList<ImageView> ivArrayDotsPager = new ArrayList<>();

    public SliderViewHolder(Activity activity, TrophyProgressBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.binding = binding;
    }
}
