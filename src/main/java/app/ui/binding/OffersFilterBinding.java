/*
 * Inflates the offers-filter activity layout and exposes its filter list and toolbar binding under
 * a NestedScrollView root. inflate finds rvFilters and then tbContainer, and throws a
 * NullPointerException naming the first one absent. It then wraps the toolbar container with
 * ToolbarBinding.bind and builds the object with variant 1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OffersFilterBinding implements ViewBinding {
    public final int variant;

    public final NestedScrollView rootView;

    public final RecyclerView rvFilters;

    public final ToolbarBinding tbTbinding;

    /**
     * Stores the variant argument, but getRoot returns rootView without consulting it.
     */
    public OffersFilterBinding(NestedScrollView rootView, RecyclerView rvFilters, ToolbarBinding tbTbinding,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.rvFilters = rvFilters;
        this.tbTbinding = tbTbinding;
    }

    public static OffersFilterBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached, and the caller
        // attaches it.
        View rootView = inflater.inflate(LayoutIds.activity_offers_filter, null, false);
        int id;
        missingId: {
            id = ViewIds.rvFilters;
            RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
            if (rvFilters == null) {
                break missingId;
            }

            id = ViewIds.tbContainer;
            View tbContainer = ViewBindings.findChildViewById(rootView, id);
            if (tbContainer == null) {
                break missingId;
            }
            // Only the ToolbarBinding is stored, as tbTbinding; the tbContainer view itself is not
            // kept.
            ToolbarBinding tbTbinding = ToolbarBinding.bind(tbContainer);

            // inflate always passes 1 as the variant. The cast throws ClassCastException if the
            // layout's root is not a NestedScrollView.
            return new OffersFilterBinding((NestedScrollView) rootView, rvFilters, tbTbinding, 1
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return rootView;
    }
}
