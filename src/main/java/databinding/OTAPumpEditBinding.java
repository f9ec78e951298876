package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.TrophyProgressBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_pump_edit (OTAPumpEditActivity, the second-generation pump-number step):
 * the select button (btnSelectPump), the pump number field (edPumpNumber), the dotted progress
 * (progress_bar_pump), the toolbar (toolabr) and the station name, description and
 * where-to-find texts. The containers, input layout and icon are looked up but not kept.
 */
public final class OTAPumpEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputEditText edPumpNumber;

  @NonNull
  public final TrophyProgressBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvInfoTexto;

  @NonNull
  public final TextView tvStationName;

  public OTAPumpEditBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button,
      @NonNull ConstraintLayout containers, @NonNull TextInputEditText edPumpNumber,
      @NonNull TextInputLayout edPumpNumberLayout, @NonNull AppCompatImageView ivReedemPoints,
      @NonNull TrophyProgressBinding progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvDescription, @NonNull AppCompatTextView tvInfoTexto,
      @NonNull TextView tvStationName) {
    this.root = root;
    this.button = button;
    this.edPumpNumber = edPumpNumber;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvInfoTexto = tvInfoTexto;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
