/*
 * Adapts a list of rewards to cart rows for a RecyclerView. onCreateViewHolder inflates a row and
 * caches its two text views in a Holder, and onBindViewHolder fills them from the reward at that
 * row's position.
 */
package cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;

import java.util.List;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Rows of the catalogue cart: each reward's title and its points subtotal. The list is the cart's
 * own, so the listener's updateCartTotals refreshes the rows with the totals.
 */
public final class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.Holder> {
    /**
     * The list is held by reference, not copied, so changes its owner makes show up at the next
     * bind.
     */
    private final List<RewardList> items;
    private final CartItemListener listener;

    public CartItemAdapter(List<RewardList> items, CartItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RewardList reward = items.get(position);
        holder.title.setText(reward.getTitle());
        // The subtotal text is whatever S4_2.p returns for the key sh_s_points and the reward's
        // subtotal.
        holder.subTotal.setText(S4_2.p("sh_s_points", reward.getSubTotal()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subTotal;

        /**
         * Each id is looked up once per inflated row, not on every bind.
         */
        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds.cartItemTitle);
            subTotal = itemView.findViewById(ViewIds.cartItemSubTotal);
        }
    }
}
