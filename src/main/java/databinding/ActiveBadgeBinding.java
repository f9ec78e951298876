package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.TrophyProgressBinding;

/**
 * Binding for the badge cabinet pages: fragment_active_badge (variant 0, ActiveBadgeFragment) and
 * fragment_expired_badge (variant 1, ExpiredBadgeFragment). Both hold the empty view
 * (emptyCabinetView), the paging and first-load progress bars (list_progress_bar,
 * main_progress_bar) and the badge grid (rvBadgeCabinet).
 */
public final class ActiveBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TrophyProgressBinding emptyCabinet;

  @NonNull
  public final TrophyProgressBinding listProgressBar;

  @NonNull
  public final TrophyProgressBinding mainProgressBar;

  @NonNull
  public final RecyclerView rvBadgeCabinet;

  public final int variant;

  public ActiveBadgeBinding(@NonNull ConstraintLayout root, @NonNull TrophyProgressBinding emptyCabinet,
      @NonNull TrophyProgressBinding listProgressBar, @NonNull TrophyProgressBinding mainProgressBar,
      @NonNull RecyclerView rvBadgeCabinet, int variant) {
    this.root = root;
    this.emptyCabinet = emptyCabinet;
    this.listProgressBar = listProgressBar;
    this.mainProgressBar = mainProgressBar;
    this.rvBadgeCabinet = rvBadgeCabinet;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
