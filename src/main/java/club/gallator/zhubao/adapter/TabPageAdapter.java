/*
 * Serves a fixed list of BaseFragment pages to a ViewPager, taking each page title from the
 * fragment itself. Because destroyItem is empty, pages that were created are not removed when they
 * scroll out of range.
 */
package club.gallator.zhubao.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import club.gallator.zhubao.base.BaseFragment;

import java.util.List;

public class TabPageAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    public TabPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the list's own instance, so each position always maps to the same fragment
        // object.
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    /**
     * With no superclass call, the adapter neither removes the fragment nor saves its state, so
     * every visited page stays attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 保留页面，不做销毁
    }
}
