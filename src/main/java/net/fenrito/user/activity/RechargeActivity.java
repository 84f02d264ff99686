/*
 * Recharge screen: a tab strip sits above a swipeable pager, and the header shows the passenger's
 * name and phone. On opening, it asks the server whether this passenger administers an enterprise.
 * Admins get three pages: current account, recharge card and enterprise recharge. Everyone else
 * gets the first two. Tab clicks move the pager. Page changes update the selected tab and switch
 * the header between the passenger's name and the enterprise name.
 */
package net.fenrito.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.fragment.CurAccountFragment;
import net.fenrito.user.fragment.EnterpriseAccountFragment;
import net.fenrito.user.fragment.ReCardFragment;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.ComModel;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.SideViewPager;
import net.fenrito.user.view.TabsView;

public class RechargeActivity extends BaseFragmentActivity implements TabsView.OnTabsItemClickListener, ViewPager.OnPageChangeListener, SideViewPager.onSideListener {
    private TabsView mTabs;
    private SideViewPager viewPager;
    /**
     * Read from the "money" intent extra; it is null if the extra is absent, and it is passed to
     * the account fragments as is.
     */
    private String money = "";
    /**
     * Starts empty and is shared with the adapter, so the pager has no pages until the server
     * reply fills it.
     */
    private ArrayList<Fragment> mFramentArrayList = new ArrayList<>();
    MyAdapter adapter;
    private LoginUser user;
    private TextView phoneTv;
    private TextView nameTv;
    /**
     * Only assigned when the server reports an admin.
     */
    int enterprise_id;
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.recharge_now);
        user = SharedPrefManager.getPreUser().getUserInfo();
        viewPager = findViewById(R.id.wallet_frame);
        phoneTv = findViewById(R.id.phone);
        nameTv = findViewById(R.id.name_tv);
        money = getIntent().getStringExtra("money");
        mTabs = (TabsView) findViewById(R.id.tabslayout);
        mTabs.setOnTabsItemClickListener(this);
        viewPager.setOnSideListener(this);
        adapter = new MyAdapter(getSupportFragmentManager(), mFramentArrayList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Asynchronous: the tabs and fragments are created in the callback, not here.
        JudgmentWhether(user.getData().getId() + "");
        // Falls back to the nickname when the passenger name is empty; the callback and
        // onPageSelected repeat this rule.
        if (StringUtil.isEmpty(user.getData().getPassengerName())) {
            nameTv.setText(user.getData().getNickname());
        } else {
            nameTv.setText(user.getData().getPassengerName());
        }
        phoneTv.setText(user.getData().getPassengerPhone());
    }

    private void JudgmentWhether(String passenger_id) {
        APIInterface.getInstall().JudgmentWhether(passenger_id, new BaseObserver<ComModel>(this, true) {
            @Override
            protected void onSuccees(ComModel respose) throws Exception {
                // is_admin equal to 1 selects the three-page layout; any other value gives two
                // pages.
                if (respose.getIs_admin() == 1) {
                    enterprise_id = respose.getEnterprise_id();
                    mTabs.setTabs(R.color.text_normal, "当前账户", "充值卡", "企业充值");
                    mFramentArrayList.add(new CurAccountFragment(money));
                    mFramentArrayList.add(new ReCardFragment());
                    mFramentArrayList.add(new EnterpriseAccountFragment(money, enterprise_id));
                    // Passes the same list object again; the point is the notifyDataSetChanged
                    // call, which makes the pager read the new count.
                    adapter.setDataList(mFramentArrayList);
                    // The limit is at least the page count minus one, so no page is destroyed
                    // while switching.
                    viewPager.setOffscreenPageLimit(3);
                    // Stored for page 2, where it replaces the passenger name in the header.
                    getEnterprise_name = respose.getEnterprise_name();
                } else {
                    if (StringUtil.isEmpty(user.getData().getPassengerName())) {
                        nameTv.setText(user.getData().getNickname());
                    } else {
                        nameTv.setText(user.getData().getPassengerName());
                    }
                    phoneTv.setText(user.getData().getPassengerPhone());
                    mTabs.setTabs(R.color.text_normal, "当前账户", "充值卡");
                    mFramentArrayList.add(new CurAccountFragment(money));
                    mFramentArrayList.add(new ReCardFragment());
                    adapter.setDataList(mFramentArrayList);
                    viewPager.setOffscreenPageLimit(2);
                }

            }

            @Override
            protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                // On failure no fragments are added and the pager stays empty.
                UAToast.showToast(RechargeActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.head_img_left})
    @Override
    public void onClick(View v) {
        // Only the back image is bound to this handler, through the generated binding.
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab strip in step when the user swipes the pager.
        mTabs.setCurrentTab(i, true);
        switch (i) {
            case 0:
                viewPager.setCurrentItem(0, false);
                if (StringUtil.isEmpty(user.getData().getPassengerName())) {
                    nameTv.setText(user.getData().getNickname());
                } else {
                    nameTv.setText(user.getData().getPassengerName());
                }
                phoneTv.setText(user.getData().getPassengerPhone());
                break;
            case 1:
                viewPager.setCurrentItem(1, false);
                if (StringUtil.isEmpty(user.getData().getPassengerName())) {
                    nameTv.setText(user.getData().getNickname());
                } else {
                    nameTv.setText(user.getData().getPassengerName());
                }
                phoneTv.setText(user.getData().getPassengerPhone());
                break;
            // Page 2 exists only for admins, so only admins reach this case.
            case 2:
                phoneTv.setText(user.getData().getPassengerPhone());
                nameTv.setText(getEnterprise_name);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Swiping past the left edge closes the screen, the same as the back image.
     */
    @Override
    public void onLeftSide() {
        finish();
    }

    @Override
    public void onRightSide() {

    }

    @Override
    public void onClick(View v, int position) {
        // Passing false jumps straight to the page without the smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Stays empty unless the admin branch fills it.
     */
    String getEnterprise_name = "";

    /**
     * Returns the stored fragment instances directly, so each page keeps its instance for the life
     * of the list.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> list;

        /**
         * Replaces the list and triggers notifyDataSetChanged so getCount is read again.
         */
        public void setDataList(ArrayList<Fragment> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            // Throws if i is outside the list, so the count from getCount must match the tabs
            // shown.
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
