package androidx.camera.camera2.interop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.common.MemberBenifitsActivity;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;

import app.help.BenefitsAdapter;
import app.ui.binding.MultiItemBinding;

/**
 * App Runnables merged into one class; kind selects the body: 23 shows the member benefits loaded
 * into MemberBenifitsActivity.items, 24 enables the resend link of DeleteAccountOTPActivity once
 * the OTP timeout has passed.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object target;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                MemberBenifitsActivity activity = (MemberBenifitsActivity) target;
                RecyclerView recyclerView = (RecyclerView) activity.binding.thirdItem;
                View emptyView = ((MultiItemBinding) activity.binding.firstItem).getRoot();
                // An empty list shows the empty state instead of the list.
                if (activity.getItems().isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(new BenefitsAdapter(activity.getItems()));
                }
                return;
            }
            default: {
                DeleteAccountOTPActivity activity = (DeleteAccountOTPActivity) target;
                BaseActivity.setViewEnabled((TextView) activity.binding.edDDMMYYYYFrom, true);
                return;
            }
        }
    }
}
