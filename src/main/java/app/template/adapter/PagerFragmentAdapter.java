/*
 * Supplies ViewPager2 with pages from two parallel lists filled by addFragment, one fragment and
 * one title per call, so index i of titles labels index i of fragments. The page count is the size
 * of the fragment list.
 */
package app.template.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PagerFragmentAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public PagerFragmentAdapter(FragmentActivity fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment createFragment(int i) {
        if (i < this.fragments.size()) {
            Object obj = this.fragments.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "fragments[position]");
            return (Fragment) obj;
        }
        // Out-of-range positions get a new empty Fragment instead of an exception.
        return new Fragment();
    }

    public final void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }
}
