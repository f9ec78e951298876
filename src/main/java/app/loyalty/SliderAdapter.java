/*
 * Shows one page per ActionV2 in the items list. onCreateViewHolder inflates
 * layout_image_slider_item, whose root is the ImageView itself, and onBindViewHolder loads that
 * banner's image and attaches its tap listener.
 */
package app.loyalty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.ui.binding.ContainerBinding;

import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.config.ActionV2;
import com.cynovia.crm.common.views.activities.DispatchClickListener;
import com.cynovia.crm.common.views.activities.offers.SliderImageViewHolder;

import java.util.List;

/**
 * Pages of the home banner slider: one image per banner; a tap logs the banner and opens its
 * deeplink (DispatchClickListener kind 5).
 */
public final class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * This is the same list the caller passed, not a copy. getItemCount reads its size on every
     * call, so changes to the list need a RecyclerView notify call to show.
     */
    public final List<ActionV2> items;

    public SliderAdapter(Activity activity, List<ActionV2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SliderImageViewHolder holder = (SliderImageViewHolder) viewHolder;
        ImageView imageView = (ImageView) holder.binding.extraView;
        CommonUtils.loadImage(this.activity, imageView, this.items.get(position).getImage(), 0);
        // A new listener is set on every bind, replacing the old one, because a recycled holder
        // may now show a different position. The listener gets this adapter and the position so it
        // can find the banner.
        imageView.setOnClickListener(new DispatchClickListener(this, position, 5));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_image_slider_item, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be an ImageView, or this cast throws ClassCastException.
        ImageView imageView = (ImageView) view;
        // The ImageView root goes into the binding twice. onBindViewHolder looks for the view to
        // load into under binding.extraView.
        return new SliderImageViewHolder(new ContainerBinding(imageView, 4, imageView));
    }
}
