/*
 * Serves a ViewPager from an ordered list of fragments and a matching list of titles. Position i
 * returns the i-th fragment and the i-th title, so the two lists stay aligned only when entries
 * are added through addFragment.
 */
package app.workinghours.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkingHoursPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public WorkingHoursPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title)
    {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    /**
     * Returns the internal list itself. The presenter loops over it to push new data into every
     * page.
     */
    public List<Fragment> getFragments()
    {
        return fragments;
    }

}
