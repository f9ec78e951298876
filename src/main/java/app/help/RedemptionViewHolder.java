package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

import app.resources.ViewIds;

/**
 * Redemption [RecyclerView.ViewHolder] for the coupon redemption list.
 * Holds date, store name, description, transaction ID, and coupon code views.
 */
public final class RedemptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView redeemedDate;
    public final TextView storeName;
    public final TextView description;
    public final TextView transactionId;
    public final TextView couponCode;

    /**
     * Resolves all child views used by the redemption row.
     *
     * @param itemView inflated row view
     */
    public RedemptionViewHolder(@NonNull View itemView) {
        super(itemView);
        // Only the date view goes through f.r before the cast.
        View dateView = itemView.findViewById(ViewIds.tvReedemedDate);
        f.r(dateView, "findViewById(...)");
        redeemedDate = (TextView) dateView;

        // These four are cast without that step. A layout missing one of these ids leaves the
        // field null, and the adapter dereferences it whenever the matching data is present.
        storeName = (TextView) itemView.findViewById(ViewIds.tvStoreName);
        description = (TextView) itemView.findViewById(ViewIds.tvDescription);
        transactionId = (TextView) itemView.findViewById(ViewIds.tvTxnId);
        couponCode = (TextView) itemView.findViewById(ViewIds.tvCouponCode);
    }
}
