/*
 * Delays loadData until a fragment is actually on screen, using two signals: the user-visible hint
 * combined with view creation, and show or hide through onHiddenChanged. Each path loads once per
 * lifetime unless isForceLoad returns true, and then passes the load down to nested
 * LazyLoadFragment children whose own flag is set. onDestroy clears all flags so that a recreated
 * instance loads again.
 */
package club.gallator.zhubao.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class LazyLoadFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean userVisible;
    private boolean dataLoaded;

    /**
     * Starts true, so a child counts as shown only after onHiddenChanged(false) has reached it;
     * until then dispatchLoadToChildren skips it.
     */
    private boolean hidden = true; // default to true

    private void dispatchLoadToChildren() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment fragment : fragments) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment lazyLoadFragment = (LazyLoadFragment) fragment;
                if (!lazyLoadFragment.hidden) {
                    // The child runs isParentHidden against this fragment again, so it loads only
                    // while this fragment's hidden flag is false.
                    lazyLoadFragment.tryLoadIfShown();
                }
            }
        }
    }

    private void dispatchVisibleToChildren() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment fragment : fragments) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment childFragment = (LazyLoadFragment) fragment;
                if (childFragment.userVisible) {
                    // The child checks its own viewCreated and isParentVisible again, so a child
                    // whose view is not yet created waits for its own onActivityCreated.
                    childFragment.tryLoadIfVisible();
                }
            }
        }
    }

    /**
     * @return true if the parent fragment is hidden or is not a LazyLoadFragment, false if there is no parent
     */
    private boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return false; // always return false, if there is no parent
        return !(parentFragment instanceof LazyLoadFragment)
                || ((LazyLoadFragment) parentFragment).hidden;
    }

    /**
     * @return true if there is no parent fragment or the parent LazyLoadFragment is visible to user, false otherwise
     */
    private boolean isParentVisible() {
        Fragment parentFragment = getParentFragment();
        return parentFragment == null
                || parentFragment instanceof LazyLoadFragment
                && ((LazyLoadFragment) parentFragment).userVisible;
    }

    public void tryLoadIfVisible() {
        // Example: in a pager, setUserVisibleHint(true) can arrive before onActivityCreated.
        // viewCreated is still false, so nothing loads, and the later onActivityCreated call loads
        // once. Showing the page again does not reload, because dataLoaded is now true.
        if (viewCreated && userVisible && isParentVisible()) {
            if (isForceLoad() || !dataLoaded) {
                loadData();
                // Set only after loadData returns; if loadData throws, the flag stays false and
                // the next visibility change tries again.
                dataLoaded = true;
                dispatchVisibleToChildren();
            }
        }
    }

    public void tryLoadIfShown() {
        // This path looks only at the parent; onHiddenChanged calls it only when this fragment is
        // being shown.
        if (!isParentHidden()) {
            if (isForceLoad() || !dataLoaded) {
                loadData();
                dataLoaded = true;
                dispatchLoadToChildren();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLoadIfVisible();
    }

    @Override
    public void onDestroy() {
        viewCreated = false;
        userVisible = false;
        dataLoaded = false;
        hidden = true;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            tryLoadIfShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        tryLoadIfVisible();
    }

    protected boolean isForceLoad() {
        return false;
    }

    /**
     * Called when the fragment is shown to load its data
     */
    protected abstract void loadData();

}
