/*
 * Serves a fixed list of fragments as pager pages. The page count is the list's size, and each
 * position maps straight to the list entry at that index.
 */
package club.gallator.zhubao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class NormalPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> pages;

    public NormalPageAdapter(@NonNull FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands back the instance stored in the list rather than creating a new fragment.
        return pages.get(position);
    }
}
