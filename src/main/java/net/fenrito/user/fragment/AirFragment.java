/*
 * Switches between two panels with a two-tab bar. initView binds the bar, gives it two titles with
 * an orange color resource, and registers this fragment as its click listener. onClick then shows
 * one panel and hides the other.
 */
package net.fenrito.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragment;
import net.fenrito.user.view.TabsView;

public class AirFragment extends BaseFragment implements TabsView.OnTabsItemClickListener{

    private TabsView mTabs;
    private RelativeLayout re_layout,go_layout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_air;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mTabs = (TabsView)view.findViewById(R.id.tabslayout);
        mTabs.setTabs(R.color.orange, new String[]{"接机", "送机"});
        mTabs.setOnTabsItemClickListener(this);

        re_layout = (RelativeLayout) view.findViewById(R.id.recive_layout);
        go_layout = (RelativeLayout) view.findViewById(R.id.go_layout);
    }
    @Override
    public void onClick(View view, int position) {
        if(position == 0){
            re_layout.setVisibility(View.VISIBLE);
            go_layout.setVisibility(View.GONE);
        }else{
            re_layout.setVisibility(View.GONE);
            go_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Pager adapter that serves fragments straight from the list it was given. Page i is list
     * element i, and the page count is the list's size at the moment it is asked.
     */
    class MyAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> list;

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list= list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
