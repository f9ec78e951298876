/*
 * Holds a hand-written ViewBinding for the QR screen. inflate inflates activity_qrcode with no
 * parent, and the constructor then looks up each child by id, binding the included timer as a
 * nested QrTimerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import j3.R;

/** The view-based QR screen (layout activity_qrcode). */
public final class ActivityQrcodeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView imgUserQRCode;
    @NonNull
    public final TextView lblQRTitle;
    @NonNull
    public final TextView lblQRSubtitle;
    @NonNull
    public final TextView goBackBtn;
    @NonNull
    public final ImageView qrErrorIcn;
    @NonNull
    public final QrTimerBinding qrTimerView;

    /**
     * The constructor is private, so inflate is the only way to build this binding.
     */
    private ActivityQrcodeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // No lookup result is checked, so every one of these ids must exist in activity_qrcode.
        this.imgUserQRCode = ViewBindings.findChildViewById(rootView, R.id.imgUserQRCode);
        this.lblQRTitle = ViewBindings.findChildViewById(rootView, R.id.lblQRTitle);
        this.lblQRSubtitle = ViewBindings.findChildViewById(rootView, R.id.lblQRSubtitle);
        this.goBackBtn = ViewBindings.findChildViewById(rootView, R.id.goBackBtn);
        this.qrErrorIcn = ViewBindings.findChildViewById(rootView, R.id.qrErrorIcn);
        // The view found under id qrTimerView is the root of the included timer layout, which
        // QrTimerBinding.bind wraps.
        this.qrTimerView = QrTimerBinding.bind(ViewBindings.findChildViewById(rootView, R.id.qrTimerView));
    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Because the parent is null, the root is not attached anywhere and its layout parameters
        // are not generated from a parent. The caller has to set it as the content view.
        return new ActivityQrcodeBinding(inflater.inflate(R.layout.activity_qrcode, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot returns the inflated layout root, the view the screen shows.
        return rootView;
    }
}
