/*
 * Keeps one FAQ row's name TextView, found once by lblFaqName when the holder is built so binding
 * does not look it up again.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.bumptech.glide.f;

public final class FaqViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public FaqViewHolder(View view) {
        super(view);
        View v = view.findViewById(ViewIds.lblFaqName);
        f.r(v, "findViewById(...)");
        this.nameView = (TextView) v;
    }
}
