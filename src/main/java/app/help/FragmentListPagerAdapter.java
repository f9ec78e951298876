package app.help;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pager adapter backing a [ViewPager2] with a list of child fragments.
 * Resolves fragments by position.
 */
public final class FragmentListPagerAdapter extends FragmentStateAdapter {
    /**
     * Not set by the constructor. It must be assigned before the pager asks for the count or a
     * fragment, or both methods throw NullPointerException.
     */
    public List fragments;

    /**
     * Creates the pager adapter for the provided [FragmentActivity].
     *
     * @param fa host activity for the pager
     */
    public FragmentListPagerAdapter(@NonNull FragmentActivity fa) {
        super(fa);
    }

    /**
     * Returns the fragment for the given position from the backing list.
     *
     * @param position tab index
     * @return fragment to display
     */
    @NonNull
    public Fragment createFragment(int position) {
        // Returns the list element itself, not a new instance, for positions 0 to size - 1.
        Object object = fragments.get(position);
        return (Fragment) object;
    }

    /**
     * Returns the total number of fragments managed by this adapter.
     *
     * @return number of pager items
     */
    public int getItemCount() {
        return fragments.size();
    }
}
