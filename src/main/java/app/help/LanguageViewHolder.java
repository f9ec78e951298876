/*
 * Holds the views of one language row, found once by id when it is created: the clickable row
 * layout, the language name and the check icon that marks the selected language. LanguagesAdapter
 * fills them on each bind.
 */
package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.bumptech.glide.f;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final View itemLayout;
    public final TextView languageName;
    public final ImageView checkIcon;

    public LanguageViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(ViewIds.language_view);
        f.r(findViewById, "findViewById(...)");
        this.itemLayout = findViewById;
        View findViewById2 = itemView.findViewById(ViewIds.language_name);
        f.r(findViewById2, "findViewById(...)");
        this.languageName = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(ViewIds.check_icn);
        f.r(findViewById3, "findViewById(...)");
        this.checkIcon = (ImageView) findViewById3;
    }
}
