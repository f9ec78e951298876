/*
 * Turns the inflated transaction detail layout into typed fields and nested bindings. inflate
 * finds each required child by id in a fixed order. When a child is itself a block (header card,
 * progress, toolbar or thank-you banner), its own binding method binds it as soon as it is found,
 * before the later lookups run. DetailsContainer repeats the same pattern for the header card's
 * four text views. Once built, a binding only hands out the views it holds, and getRoot returns
 * the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding of the transaction detail screen: the header card with date, station and copy link,
 * the purchased-items list, the thank-you banner, the receipt buttons, the toolbar and the
 * progress frame.
 */
public final class NewTransactionDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView btnDownload;
    public final DetailsContainer detailsContainer;
    public final TrophyProgressBinding progressLayout;
    public final RecyclerView rvPurchasedItemsNTD;
    /**
     * tbBar, like progressLayout and thankYouLayout, is a nested binding, so its own views are
     * reached through it rather than through this class.
     */
    public final ToolbarBinding tbBar;
    public final IconLabelItemBinding thankYouLayout;
    public final TextView tvSendReciept;

    public NewTransactionDetailBinding(ConstraintLayout rootLayout, TextView btnDownload,
            DetailsContainer detailsContainer, TrophyProgressBinding progressLayout,
            RecyclerView rvPurchasedItemsNTD, ToolbarBinding tbBar, IconLabelItemBinding thankYouLayout,
            TextView tvSendReciept) {
        this.rootLayout = rootLayout;
        this.btnDownload = btnDownload;
        this.detailsContainer = detailsContainer;
        this.progressLayout = progressLayout;
        this.rvPurchasedItemsNTD = rvPurchasedItemsNTD;
        this.tbBar = tbBar;
        this.thankYouLayout = thankYouLayout;
        this.tvSendReciept = tvSendReciept;
    }

    /**
     * Inflates with no parent. The lookups run in order and id holds the one last searched, so the
     * exception names the first view missing.
     */
    public static NewTransactionDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent, and attachToRoot false
        // leaves the view unattached for the caller to place.
        View view = inflater.inflate(LayoutIds.activity_new_transcation_detail, (ViewGroup) null, false);
        int id = ViewIds.btnDownload;
        TextView btnDownload = ViewBindings.findChildViewById(view, id);
        if (btnDownload != null) {
            id = ViewIds.detailsContainer;
            View details = ViewBindings.findChildViewById(view, id);
            if (details != null) {
                // The header block is bound here, in the middle of the sequence: if one of its
                // children is missing, DetailsContainer.bind throws its own exception naming that
                // child, and none of the outer lookups after this point run.
                DetailsContainer detailsContainer = DetailsContainer.bind(details);
                id = ViewIds.progress_layout;
                View progress = ViewBindings.findChildViewById(view, id);
                if (progress != null) {
                    TrophyProgressBinding progressLayout = TrophyProgressBinding.bindProgress(progress);
                    id = ViewIds.rvPurchasedItemsNTD;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = ViewIds.tbBar;
                        View toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            ToolbarBinding tbBar = ToolbarBinding.bind(toolbar);
                            id = ViewIds.thank_you_layout;
                            View thankYou = ViewBindings.findChildViewById(view, id);
                            if (thankYou != null) {
                                IconLabelItemBinding thankYouLayout = IconLabelItemBinding.bind(thankYou);
                                id = ViewIds.tvSendReciept;
                                TextView tvSendReciept = ViewBindings.findChildViewById(view, id);
                                if (tvSendReciept != null) {
                                    // This is reached only when all seven lookups succeed; the
                                    // cast throws ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    return new NewTransactionDetailBinding((ConstraintLayout) view, btnDownload,
                                            detailsContainer, progressLayout, recyclerView, tbBar, thankYouLayout,
                                            tvSendReciept);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null in the chain falls through to here. For example, if btnDownload and
        // detailsContainer are found but progress_layout is not, id was last set to
        // ViewIds.progress_layout, so the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The header card: date, station name and description, and the copy-number link.
     */
    public static final class DetailsContainer implements ViewBinding {
        public final ViewGroup root;
        public final TextView tvCopyNTD;
        public final TextView tvDateNTD;
        public final TextView tvStationDescriptionNTD;
        public final TextView tvStationNameNTD;

        public DetailsContainer(ViewGroup root, TextView tvCopyNTD, TextView tvDateNTD,
                TextView tvStationDescriptionNTD, TextView tvStationNameNTD) {
            this.root = root;
            this.tvCopyNTD = tvCopyNTD;
            this.tvDateNTD = tvDateNTD;
            this.tvStationDescriptionNTD = tvStationDescriptionNTD;
            this.tvStationNameNTD = tvStationNameNTD;
        }

        /**
         * Looks up the header's four text views in order, tracking id the same way inflate does.
         * For example, if tvCopyNTD is found but tvDateNTD is not, the exception names tvDateNTD
         * and the last two lookups never run.
         */
        public static DetailsContainer bind(View view) {
            int id = ViewIds.tvCopyNTD;
            TextView tvCopyNTD = ViewBindings.findChildViewById(view, id);
            if (tvCopyNTD != null) {
                id = ViewIds.tvDateNTD;
                TextView tvDateNTD = ViewBindings.findChildViewById(view, id);
                if (tvDateNTD != null) {
                    id = ViewIds.tvStationDescriptionNTD;
                    TextView tvStationDescriptionNTD = ViewBindings.findChildViewById(view, id);
                    if (tvStationDescriptionNTD != null) {
                        id = ViewIds.tvStationNameNTD;
                        TextView tvStationNameNTD = ViewBindings.findChildViewById(view, id);
                        if (tvStationNameNTD != null) {
                            // Casting to ViewGroup lets the header's root be any container type.
                            return new DetailsContainer((ViewGroup) view, tvCopyNTD, tvDateNTD,
                                    tvStationDescriptionNTD, tvStationNameNTD);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
