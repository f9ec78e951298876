package app.loyalty;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoOffersBinding;

/**
 * Home profile header row (layout_home_profile, InfoOffersBinding variant 4): name, scheme, logos
 * and the profile-completion ring (label). A tap on the header (details) opens the item's
 * deeplink through ActionClickListener kind 9.
 */
public final class ProfileDeeplinkHandler extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final Activity activity;
    public final InfoOffersBinding binding;

    public ProfileDeeplinkHandler(Activity activity, InfoOffersBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.binding = binding;
    }
}
