/*
 * Shows pricing rules in two tabbed pages, regular and holiday, each a NormalFragment built from
 * the business, business type and city ids taken from the launching Intent. initView reads those
 * extras, creates one fragment per position string and links the SegmentTabLayout to the ViewPager
 * so each follows the other. onResume hides the title image and car-type text when classification
 * equals "代驾". Otherwise it shows them and fetches their content through getData. onCreate binds
 * the annotated views with ButterKnife after the base setup.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.flycotablayout.SegmentTabLayout;
import net.fenrito.user.flycotablayout.listener.OnTabSelectListener;
import net.fenrito.user.fragment.NormalFragment;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.RoleModel;
import net.fenrito.user.utils.ViewFindUtils;

/*
 * 车型规则页面
 */
public class ByCarRoleActivity extends BaseFragmentActivity {
    @BindView(R.id.head_img_left)
    ImageView head_img_left;
    /**
     * Only the back image is routed here, and a click on it closes the page.
     */
    @Override
    @OnClick({R.id.head_img_left})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.head_img_left:
                finish();
                break;
        }
    }
        @BindView(R.id.img_title)
        ImageView img_title;
        @BindView(R.id.text_cartype)
        TextView text_cartype;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();

    private SegmentTabLayout mTabLayout_3;

    /**
     * mTitles_3 and mposition are read by the same index: index 0 is the regular tab with position
     * "0", and index 1 is the holiday tab with "1".
     */
    private String[] mTitles_3 = {"常规", "节假日"};
    private String[] mposition = {"0", "1"};


    private View mDecorView;

    String business_id;
    String business_type_id;
    String city_id;
    String classification;

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.bycar_role);
        // getStringExtra returns null for an absent extra, and these values are passed unchecked
        // to the fragments and the request.
        business_id = getIntent().getStringExtra("business_id");
        business_type_id=getIntent().getStringExtra("business_type_id");
        city_id=getIntent().getStringExtra("city_id");

        // Callers must supply classification, because onResume calls equals on it directly.
        classification=getIntent().getStringExtra("classification");

        mDecorView = getWindow().getDecorView();
        mTabLayout_3 = ViewFindUtils.find(mDecorView, R.id.tl_3);

        // One fragment is created per position string, giving two pages. Each fragment receives
        // its position text as the last argument.
        for (String mTitle : mposition) {
            mFragments.add(NormalFragment.getInstance(business_id,business_type_id,city_id,mTitle));
        }
        // This must come after mTabLayout_3 is found and mFragments is filled, because the adapter
        // takes its page count from mFragments.
        tl_3();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(classification.equals("代驾")){
            img_title.setVisibility(View.GONE);
            text_cartype.setVisibility(View.GONE);
        }else {
            img_title.setVisibility(View.VISIBLE);
            text_cartype.setVisibility(View.VISIBLE);
            // In this branch the header is fetched again on every resume, so returning to the page
            // refreshes it.
            getData();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bycar_role;
    }
//获取数据
    public  void getData(){
            // On success Glide center-crops the title image into img_title, using the default head
            // icon as both placeholder and error image.
            APIInterface.getInstall().ValuationRegular(business_id,business_type_id,city_id,new BaseObserver<RoleModel>(this,true) {
                @Override
                protected void onSuccees(RoleModel t) throws Exception {
                    Glide.with(ByCarRoleActivity.this)
                            .load(t.getData().getTitle().getImg())
                            .centerCrop()
                            .placeholder(R.mipmap.ic_head_default_left)
                            .dontAnimate()
                            .error(R.mipmap.ic_head_default_left)

                            .into(img_title);
                            //设置文字
                    text_cartype.setText(t.getData().getTitle().getBusiness_name()+"——"+t.getData().getTitle().getTitle());
                    }

                @Override
                protected void onFailure(String e, boolean isNetWorkError) throws Exception {

                } });
        }




    private void tl_3() {
        final ViewPager vp_3 = ViewFindUtils.find(mDecorView, R.id.vp_2);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_3.setAdapter(pagerAdapter);
        mTabLayout_3.setTabData(mTitles_3);
        // A tab selection moves the pager, and onPageSelected moves the tab, which keeps both in
        // step whether the user taps or swipes.
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_3.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout_3.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * As an inner class, the adapter reads the activity's mFragments and mTitles_3 directly.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position is below getCount, which is mFragments.size(), so mTitles_3 must have at
            // least as many entries as mposition.
            return mTitles_3[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
