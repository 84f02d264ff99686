/*
 * Runs a first-launch guide: three full-screen images in a ViewPager, with a row of indicator
 * points and a marker view that slides between them as the user pages. If a stored first-launch
 * value is already present, initData goes straight to WelcomeActivity. Otherwise initView builds
 * the images and points, and initListener measures the point spacing after layout and moves the
 * marker on each scroll. A left swipe of at least a quarter of the screen on the last page also
 * opens WelcomeActivity.
 */
package net.fenrito.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseActivity;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class SplashActivity extends BaseActivity {
    /*演示引导创作的图片的成员变量
    * */
    private int[] mPics = new int[]{R.mipmap.icon_1, R.mipmap.icon_2, R.mipmap.icon_3};
    /*每张图片都需要有一个组件
     * */
    private List<ImageView> guids;
    /**
     * Index of the selected page. onPageSelected updates it, and the touch listener reads it to
     * detect the last page.
     */
    private int currentItem;
    private ViewPager mVp_Guide;//滑动的空间
    private View mGuideRedPoint;
    private LinearLayout mLlGuidePoints;
    /**
     * Pixel distance between the left edges of two neighbouring points, measured once after
     * layout. It stays 0 until then, so scroll events before that leave the marker at margin 0.
     */
    private int disPoints;
    private MyAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // A non-null stored value sends the user straight to WelcomeActivity and closes this
        // screen.
        if ((SharedPrefManager.getUserFrist().getFrist()) != null) {
            Intent i = new Intent();
            i.setClass(this, WelcomeActivity.class);
            startActivity(i);
            finish();
        }
    }

    /*初始化数据以及组件
   * */
    private void init() {
        guids = new ArrayList<>();//创建一个集合，集合中的每一项是一个图片
        // Each picture gets both a page image and an indicator point, so the two lists always have
        // the same length.
        for (int i = 0; i < mPics.length; i++) {//集合中有几个图片，就相应的有几个
            ImageView image = new ImageView(getApplicationContext());//创建一个image组件
            image.setBackgroundResource(mPics[i]);
            guids.add(image);//把添加进新的集合中

            View point = new View(getApplicationContext());
            point.setBackgroundResource(R.drawable.point_smiple);//背景图片
            // Sizes are raw pixels. Each point is 15 wide and every point after the first has a
            // left margin of 47, so neighbouring left edges are 62 apart when nothing else pads
            // them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);//当前的点的布局参数
            if (i != 0) {
                params.leftMargin = 47;
            }//只有设置了瓶的宽高，才能将这个点添加进去，然后再有就是让第一个不需要设置左边距
            point.setLayoutParams(params);//设置布局
            /*向linearlayout中添加布局
       * */
            mLlGuidePoints.addView(point);
        }
        //设置viewpager的适配器
        adapter = new MyAdapter(getApplicationContext(), guids);
        mVp_Guide.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        mVp_Guide = (ViewPager) findViewById(R.id.vp_guide);
        mGuideRedPoint = findViewById(R.id.v_guide_redpoint);
        mLlGuidePoints = (LinearLayout) findViewById(R.id.ll_guide_points);

        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initListener() {
        super.initListener();
        //对于动画的设置，只有当当前的组件绘制在窗体中，才可以进行设置
        /*用于监听看视图树的改变
        * */
        mGuideRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener is removed before measuring, so the spacing comes from the first layout
            // only and not from every later relayout. The measurement reads the second and first
            // children, so it needs at least two points; the three pictures here provide three.
            @Override
            public void onGlobalLayout() {
                //移除监听，只需要计算一次
                mGuideRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                /*获取点与点直接的距离
                * */
                disPoints = mLlGuidePoints.getChildAt(1).getLeft() - mLlGuidePoints.getChildAt(0).getLeft();
            }
        });
        mVp_Guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /*
            positionOffset偏移百分比
             * */
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                // The marker's margin is the page index plus the fraction scrolled, times the
                // spacing. With a spacing of 62, page 1 scrolled halfway gives 62 × 1.5 = 93,
                // which the rounding below keeps as 93.
                float leftMargin = disPoints * (i + positionOffset);
                // The cast requires the marker's parent to be a RelativeLayout; any other parent
                // would throw ClassCastException here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGuideRedPoint.getLayoutParams();
                /*设置红点的左边距
                * */
                params.leftMargin = Math.round(leftMargin);
                //重新给当前的参数
                mGuideRedPoint.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {
                currentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //对于viewpager的滑动监听，触摸事件要自己写
        mVp_Guide.setOnTouchListener(new View.OnTouchListener() {
            // Touch coordinates kept between ACTION_DOWN and ACTION_UP of one gesture.
            float startX;
            float endX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = motionEvent.getX();
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        // The screen width is read on every release. On a 1080-pixel-wide screen
                        // the threshold is 1080 / 4 = 270 pixels of leftward travel (startX minus
                        // endX), and it only applies while the last page is selected.
                        int width = point.x;//屏幕宽度
                        /*左滑，当前是展示的最后一个条目，并且是滑出边界的时候，进入主页面
                        * */
                        if (currentItem == guids.size() - 1 && startX - endX >= (width / 4)) {
                            Intent i = new Intent(SplashActivity.this,WelcomeActivity.class);
                            startActivity(i);
                            //修改activity跳转过程中的转场动画
                            overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                            finish();
                        }
                        break;

                }
                // Returning false leaves the event unconsumed, so the ViewPager still does its own
                // paging.
                return false;
            }
        });
    }

    /**
     * Serves the prebuilt image views by position instead of creating new ones. Each page object
     * is the view itself, which is why isViewFromObject compares identities.
     */
    public class MyAdapter extends PagerAdapter {
        private List<ImageView> mGuids;

        public MyAdapter(Context context, List<ImageView> guids) {
            this.mGuids = guids;
        }

        @Override
        public int getCount() {
            return mGuids.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        //初始化item布局,将他添加到container中（container是viewpager），然后返回的object这个必须和当前的view关联起来

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mGuids.get(position);
            // The same ImageView instance is used every time for a position, so destroyItem must
            // remove it from the container before it can be added again.
            container.addView(imageView);
            return imageView;
        }

        //从container中销毁item布局，object就是当前需要移除的view
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
