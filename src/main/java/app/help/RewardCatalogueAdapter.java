package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;

import java.util.List;

/**
 * Adapter for rendering gift catalogue entries with loyalty points context.
 * Uses [CatalogueRowViewHolder] to render card title, subtitle, and image.
 */
public final class RewardCatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to RewardList on bind. Null elements are allowed.
     */
    public final List rewards;

    /**
     * Creates an adapter for the provided list of reward catalogue items.
     *
     * @param rewards list of rewards to display
     */
    public RewardCatalogueAdapter( @NonNull List rewards) {
        this.rewards = rewards;
    }

    /**
     * Returns the number of rewards presented in the catalogue.
     *
     * @return size of the rewards list
     */
    public int getItemCount() {
        return this.rewards.size();
    }

    /**
     * Binds a reward catalogue item to the provided view holder, including image and points label.
     *
     * @param holder target [ViewHolder] for the catalogue row
     * @param position adapter position
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        CatalogueRowViewHolder rowHolder = (CatalogueRowViewHolder) holder;
        List list = this.rewards;
        f.p(list);
        RewardList reward = (RewardList) list.get(position);
        ImageView image = rowHolder.image;
        String text;
        // A null reward still binds: the image loads with a null url and the title is set to null.
        if (reward != null) {
            text = reward.getThumbnailUrl();
        } else {
            text = null;
        }

        CommonUtils.loadImage(image.getContext(), image, text, 0);
        text = null;
        if (reward != null) {
            text = reward.getTitle();
        }

        rowHolder.title.setText(text);
        Object points;
        if (reward != null) {
            points = reward.getIntouchPoints();
        } else {
            points = null;
        }

        // Points are joined as text, so 150 becomes "150" and a null reward or missing points
        // becomes "null".
        String pointsLabel = S4_2.p("sh_s_points", "" + points, 4);
        rowHolder.subtitle.setText(pointsLabel);
        // A new click listener carrying this holder and reward replaces the recycled one on every
        // bind.
        rowHolder.card.setOnClickListener(new com.google.android.material.snackbar.a_2(24, rowHolder, reward));
    }

    /**
     * Inflates the catalogue row layout and wraps it in a [CatalogueRowViewHolder].
     *
     * @param parent parent [ViewGroup]
     * @param viewType view type for the new holder
     * @return new [CatalogueRowViewHolder]
     */
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        // The view is inflated unattached, and the layout must hold every id
        // CatalogueRowViewHolder casts.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.india_row_catalogue, parent, false);
        f.p(view);
        return (RecyclerView.ViewHolder) (new CatalogueRowViewHolder(view));
    }
}
