package databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.TrophyProgressBinding;

/**
 * Binding for activity_hfive_web_view (HFiveWebViewActivity): the progress overlay (progress_bar),
 * the toolbar (web_toolbar) and the page (web_view); also for activity_pdf_web_view
 * (HtmlToPdfActivity: progress_layout, tbBar, webView). variant is the value the caller passes.
 */
public final class HFiveWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TrophyProgressBinding loader;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final WebView webView;

  public final int variant;

  public HFiveWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull TrophyProgressBinding loader,
      @NonNull ToolbarBinding toolbarBinding, @NonNull WebView webView, int variant) {
    this.rootView = rootView;
    this.loader = loader;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
