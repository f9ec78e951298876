package actions;

import api.Notifier;

import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;

/**
 * Network notifier of a screen, selected by kind; the only kind in use (27) serves
 * DeleteAccountOTPActivity. Each time the device is online it asks for the deletion OTP, unless
 * an answer to that request is already held, so reconnects do not stack requests.
 */
public final class ActivityAction implements Notifier {
    public final int kind;
    public final Object target;

    public ActivityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void notifyChanged() {
        switch (this.kind) {
            default:
                DeleteAccountOTPActivity activity = (DeleteAccountOTPActivity) this.target;
                if (activity.viewModel.getDeleteStatus().getValue() == null) {
                    activity.showProgressBar();
                    activity.viewModel.getRepository2().requestOtp();
                }
                return;
        }
    }
}
