/*
 * Hosts the orders log as a TabLayout linked to a ViewPager whose two pages both receive the user
 * record from the "data" argument. onCreateView binds the views and reads the arguments before
 * building the pager, because the adapter creates its pages with the userData read there. onResume
 * writes the title into HomeActivity's static fields.
 */
package panorama.bqala.delivery.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;

/**
 * The orders log: pending orders at tab 0 and previous orders at tab 1. With "isTab" true the tab
 * "pos" is selected, otherwise tab 0.
 */
public class OrdersFragment extends Fragment {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private UserData userData;
    /**
     * Both keep false and 0 when the bundle lacks the keys, and they keep the same field defaults
     * when there is no bundle at all.
     */
    private boolean isTab;
    private int pos;

    public OrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        unbinder = ButterKnife.bind(this, view);
        getBundleData();
        setViewPager();
        return view;
    }

    private void getBundleData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            userData = (UserData) bundle.get("data");
            isTab = bundle.getBoolean("isTab", false);
            pos = bundle.getInt("pos", 0);
        }
    }

    private void setViewPager() {
        // The pages are children of this fragment, so they go with it when it is replaced.
        viewPager.setAdapter(new OrdersPagerAdapter(getChildFragmentManager()));
        // Called after setAdapter so that the tabs are built from the adapter's two page titles.
        tabs.setupWithViewPager(viewPager);
        if (isTab) {
            // ViewPager clamps pos into range, so for example pos 5 opens the second tab and -1
            // opens the first.
            viewPager.setCurrentItem(pos);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.txtTitle.setText(getResources().getString(R.string.orders_log));
        HomeActivity.preFragmentName = getResources().getString(R.string.orders_log);
        HomeActivity.ChangePass.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class OrdersPagerAdapter extends FragmentPagerAdapter {

        OrdersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position whose page the child manager
            // does not already hold, so a page is built only when none exists yet, using the
            // userData known at that time.
            if (position == 0)
                return new PendingOrdersFragment(userData);
            else
                return new PreviousOrdersFragment(userData);
        }

        @Override
        public int getCount() {
            // The other two methods send every position except 0 to the second page, so the count
            // has to stay 2.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return getString(R.string.pending);
            else
                return getString(R.string.previous);
        }
    }
}
