package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.PopupLayoutBinding;
import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.views.activities.onboarding.OnboardingTaskRunnable;

import java.util.List;

/**
 * Adapter that renders payment profile steps as popup-style rows.
 * Configures step label and name text per step.
 */
public final class PaymentStepAdapter extends RecyclerView.Adapter<PaymentStepViewHolder> {
    public final List<PaymentProfileStep> steps;

    /**
     * Creates an adapter for the provided list of payment profile steps.
     *
     * @param steps list of steps to render
     */
    public PaymentStepAdapter(@NonNull List<PaymentProfileStep> steps) {
        this.steps = steps;
    }

    /**
     * Returns the total number of steps.
     *
     * @return size of steps list
     */
    public int getItemCount() {
        return this.steps.size();
    }

    /**
     * Binds step data to the step label and name fields.
     *
     * @param holder target [PaymentStepViewHolder]
     * @param position adapter position
     */
    public void onBindViewHolder(@NonNull PaymentStepViewHolder holder, int position) {
        f.s(holder, "holder");
        PaymentProfileStep step = (PaymentProfileStep) this.steps.get(position);
        f.s(step, "step");
        PopupLayoutBinding binding = holder.binding;
        ((TextView) binding.timing).setText("Step " + step.step);
        TextView nameView = (TextView) binding.stationName;
        nameView.setText(S4_2.p(step.stepName, null, 6));
        // The runnable runs later on the view's message queue and keeps this holder and step. If
        // the holder is rebound first, it still acts with the earlier step.
        nameView.post(new OnboardingTaskRunnable(2, holder, step));
    }

    /**
     * Inflates the payment step row layout into a [PaymentStepViewHolder].
     *
     * @param parent parent [ViewGroup]
     * @param viewType view type
     * @return new [PaymentStepViewHolder] bound with [PopupLayoutBinding]
     */
    @NonNull
    public PaymentStepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.payment_profile_step_item, parent, false);
        // Children are looked up in a fixed order and id always holds the last id tried. On
        // failure the exception names the first missing child.
        int id = ViewIds.guideline2;
        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline2 != null) {
            id = ViewIds.guideline3;
            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline3 != null) {
                id = ViewIds.imgDivider;
                ImageView imgDivider = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgDivider != null) {
                    id = ViewIds.imgSelector;
                    ImageView imgSelector = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgSelector != null) {
                        id = ViewIds.txtNames;
                        TextView txtNames = (TextView) ViewBindings.findChildViewById(view, id);
                        if (txtNames != null) {
                            id = ViewIds.txtSteps;
                            TextView txtSteps = (TextView) ViewBindings.findChildViewById(view, id);
                            if (txtSteps != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                PopupLayoutBinding binding = new PopupLayoutBinding((ViewGroup) layout, (View) guideline2, (View) guideline3, (View) imgDivider, (Object) imgSelector, (View) txtNames, (Object) txtSteps, 17);
                                ConstraintLayout root = binding.getConstraintRoot();
                                // The holder's itemView is the binding root, which is the inflated
                                // view itself.
                                PaymentStepViewHolder holder = new PaymentStepViewHolder(root);
                                holder.binding = binding;
                                return holder;
                            }
                        }
                    }
                }
            }
        }

        // The message ends with the full resource name, for example "Missing required view with
        // ID: <package>:id/txtSteps".
        String missingId = "Missing required view with ID: ";
        missingId = missingId.concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
