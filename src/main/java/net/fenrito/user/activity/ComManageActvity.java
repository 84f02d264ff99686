/*
 * Shows an enterprise's staff members as a paged list and lets the user delete a member, switch a
 * member's consumption on or off, change a member's quota and change the monthly quota. initData
 * must run before initView, because initView puts listeners on the user, the adapters and the
 * dialogs that initData creates. Deletions and quota changes end by reloading the first page
 * through CorporateGovernance. That method uses the shared pageNum and pageSize and, according to
 * its flag, either replaces or extends the shared lists field that feeds the swipe RecyclerView
 * adapter. Row taps arrive by three routes (the swipe menu, the ListView's right-item listener and
 * ManagerAdapter's callback), and all three use the same confirmation dialogs and network calls.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.ManagerAdapter;
import net.fenrito.user.adapter.SwipeAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.ManageModel;
import net.fenrito.user.refresh.ClassicsFooter;
import net.fenrito.user.refresh.ClassicsHeader;
import net.fenrito.user.swiperecyclerview.OnItemMenuClickListener;
import net.fenrito.user.swiperecyclerview.SwipeMenu;
import net.fenrito.user.swiperecyclerview.SwipeMenuBridge;
import net.fenrito.user.swiperecyclerview.SwipeMenuCreator;
import net.fenrito.user.swiperecyclerview.SwipeMenuItem;
import net.fenrito.user.swiperecyclerview.SwipeRecyclerView;
import net.fenrito.user.utils.DelSlideListView;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.ModifyDialog;
import net.fenrito.user.view.QiYeDialog;

/**
 * 管理
 */
public class ComManageActvity extends BaseFragmentActivity implements ManagerAdapter.OnItemClickListener{

    /**
     * weihuDialog edits the monthly quota and modifyDialog edits one member's quota. Both are
     * created once in initData, and modifyDialog gets a new listener on every tap so that it
     * carries the tapped row's id.
     */
    ModifyDialog weihuDialog, modifyDialog;
    SwipeRecyclerView recyclerview;
    RefreshLayout refreshLayout;
    /**
     * Holds the bridge of the swipe menu tapped most recently; it is set in
     * mMenuItemClickListener.
     */
    SwipeMenuBridge swipeMenuBridge;
    /**
     * deleteDialog is the type-3 dialog shown when the row is the logged-in user, and
     * deleteDialog1 is the type-4 confirmation for any other row. Both are rebuilt on each tap.
     */
    private QiYeDialog deleteDialog,deleteDialog1;
    private DelSlideListView mListView;
    private SwipeAdapter mAdapter;
    private TextView y_tv,xe_tv;
    private TextView monthTv;
    private ManagerAdapter managerAdapter;
    private NormalDialog timeDialog,dialog;
    /**
     * 0 means the next fetched page replaces the list (pull-down refresh), and 1 means it is
     * appended (load more).
     */
    int flag = 0;
    /**
     * The page size goes with each request. pageNum starts at 1 and is set back to 1 before every
     * first-page reload.
     */
    int pageSize = 10;
    int pageNum = 1;
    LinearLayout layout_add;
    /**
     * The intent extra "wx". A value of "1" makes CorporateGovernance show the unlimited text and
     * disable the monthly quota field.
     */
    private String wx;
    /**
     * The logged-in user, read in initData. Its id marks the row that gets no delete request, and
     * its enterprise id is sent with the list and quota requests.
     */
    private LoginUser user;
    private QiYeDialog dialogCache;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Rows shown in ManagerAdapter. A refresh in CorporateGovernance replaces this reference, so
     * callbacks read the field when they run instead of keeping an old copy.
     */
    private List<ManageModel.DataBean> lists = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_mange;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    /**
     * Needs initData to have run first, because managerAdapter, user and weihuDialog are used here
     * and would be null otherwise.
     */
    @Override
    public void initView() {
        super.initView();
        y_tv = findViewById(R.id.y_tv);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PingFangRegular.ttf");
        y_tv.setTypeface(typeface);

        xe_tv = findViewById(R.id.xe_tv);
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/PingFangRegular.ttf");
        xe_tv.setTypeface(typeface1);

        //添加企业
        layout_add = findViewById(R.id.layout_add);
        // layout_add is not in the @OnClick list, so it is registered here. onClick sends it to
        // AddCompanyActivity.
        layout_add.setOnClickListener(this);


        monthTv = findViewById(R.id.month_tv);
        monthTv.setOnClickListener(this);

        //侧滑
        recyclerview = findViewById(R.id.recyclerview);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // The creator gives each row a right-hand delete item, and mMenuItemClickListener handles
        // taps on that item.
        recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerview.setOnItemMenuClickListener(mMenuItemClickListener);
        recyclerview.setAdapter(managerAdapter);
        //刷新监听
        refreshLayout= findViewById(R.id.refreshLayout);

        managerAdapter.setOnItemClickListener(this);


        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/PingFangRegular.ttf");
        monthTv.setTypeface(typeface2);
        monthTv.setOnClickListener(this);
        mListView =  findViewById(R.id.listview);
        // SwipeAdapter receives the width of the list view's slide-out area when it is built.
        mAdapter = new SwipeAdapter(this, mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);

        mAdapter.setOnRightItemClickListener(new SwipeAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, final int position) {
                switch (v.getId()) {
                    case R.id.item_right:
                        // A row whose id matches the logged-in user only gets the type-3 dialog,
                        // whose buttons just redraw the list, so no delete request is sent for
                        // oneself. Any other row gets the type-4 confirmation, which calls
                        // DELPassenger with the row id.
                        if(lists.get(position).getId()==user.getData().getId()){
                            deleteDialog = new QiYeDialog(ComManageActvity.this,3);
                            deleteDialog.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
                                @Override
                                public void send(String text) {
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void cancel() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            deleteDialog.show();
                        }else {
                            deleteDialog1 = new QiYeDialog(ComManageActvity.this,4);
                            deleteDialog1.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
                                @Override
                                public void send(String text) {
                                    deleteDialog1.dismiss();
                                    DELPassenger(lists.get(position).getId()+"",position);
                                }

                                @Override
                                public void cancel() {
                                    deleteDialog1.dismiss();
                                }
                            });
                            deleteDialog1.show();
                        }
                        break;
                    case R.id.toggle:
                        // The row's current is_switch value is passed as both the dialog type and
                        // the state to flip.
                        showmydialog(position,lists.get(position).getIs_switch());
                        break;
                    case R.id.tv_money:
                        // The shared modifyDialog gets a new listener on every tap, so send uses
                        // this row's id together with the amount typed in.
                        modifyDialog.setVerifyClickListener(new ModifyDialog.VerifyClickListener() {
                            @Override
                            public void send(String money) {
                                modifyUpdatePersonnelQuota(user.getData().getEnterprise_id(),lists.get(position).getId()+"",money);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        modifyDialog.show();
                        break;
                    case R.id.img_tanhao:
                        startActivity(new Intent(ComManageActvity.this,PersonalCostActivity.class));
                        break;

                }
            }
        });

        // Switch changes reported by SwipeAdapter do nothing here. Toggling goes through the
        // toggle case and showmydialog instead.
        mAdapter.setOnOffClickListener(new SwipeAdapter.onOffClickListener() {
            @Override
            public void onOffItemClick(int position, boolean state) {
            }
        });

             // Confirming the monthly quota dialog, which onClick opens from monthTv, posts the
             // new amount for the user's enterprise.
             weihuDialog.setVerifyClickListener(new ModifyDialog.VerifyClickListener() {
                @Override
                public void send(String money) {
                    modifyUpdateMonthQuota(user.getData().getEnterprise_id(),money);
                }

                @Override
                public void cancel() {

                }
            });


        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //上拉加载更多
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down resets to page 1 and flag 0, so the response replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                flag = 0;
                pageNum = 1;

                CorporateGovernance(user.getData().getEnterprise_id()+"", flag);

            }
        });

        // pageNum is advanced before the call because CorporateGovernance reads the field. From
        // page 1, the next request asks for page 2, and flag 1 appends it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                flag = 1;
                pageNum = pageNum + 1;
                CorporateGovernance(user.getData().getEnterprise_id()+"", flag);

            }
        });

    }
    @Override
    public void initData() {
        super.initData();
        // The user and the wx extra must be set before any fetch, since CorporateGovernance reads
        // both.
        user = SharedPrefManager.getPreUser().getUserInfo();
        wx = getIntent().getStringExtra("wx");
        weihuDialog = new ModifyDialog(ComManageActvity.this);
        modifyDialog = new ModifyDialog(ComManageActvity.this);
        // Created around the same list object as the field; initView attaches it to the
        // RecyclerView later.
        managerAdapter = new ManagerAdapter(this,lists);

    }
    /// 菜单创建器。
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Width of the delete button, read in pixels from a dimension resource.
            int width = getResources().getDimensionPixelSize(R.dimen.qb_px_180);


            SwipeMenuItem rightItem = new SwipeMenuItem(ComManageActvity.this)
                    .setBackground(R.drawable.selector_red).setText("删除")
                    .setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the right menu gets an item, so only a right swipe reveals a button and the
            // left menu stays empty.
            swipeRightMenu.addMenuItem(rightItem);// 添加一个按钮到右侧菜单。

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds month_tv, right and head_img_left to onClick; layout_add and monthTv are also
        // registered by hand in initView.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.month_tv,R.id.right,R.id.head_img_left})
    public void onClick(View view){
        // R.id.layout_add and R.id.right both open AddCompanyActivity, and returning from it
        // triggers the reload in onResume.
        switch (view.getId()){
            case R.id.layout_add:
                startActivity(new Intent(ComManageActvity.this,AddCompanyActivity.class));
                break;
            case R.id.right:
                startActivity(new Intent(ComManageActvity.this,AddCompanyActivity.class));
                break;
            /**返回按钮*/
            case R.id.head_img_left:
                finish();
                break;
            /**月度额度*/
            case R.id.month_tv:
                // When wx is "1", CorporateGovernance disables monthTv, so this dialog cannot be
                // opened from it.
                weihuDialog.show();
                break;
        }
    }


    /// 1.监听。
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            // Closes the swiped menu before any dialog opens, and keeps the bridge in
            // swipeMenuBridge.
            menuBridge.closeMenu();
            swipeMenuBridge=menuBridge;
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Only the right menu has an item, so only this direction does anything.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {

                if(lists.get(adapterPosition).getId()==user.getData().getId()){
                    deleteDialog = new QiYeDialog(ComManageActvity.this,3);
                    deleteDialog.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
                        @Override
                        public void send(String text) {
                            // Unlike the other two delete routes, confirming the self-row dialog
                            // here also dismisses it.
                            mAdapter.notifyDataSetChanged();
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    deleteDialog.show();
                }else {
                    deleteDialog1 = new QiYeDialog(ComManageActvity.this,4);
                    deleteDialog1.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
                        @Override
                        public void send(String text) {
                            deleteDialog1.dismiss();
                            // After deletion the list is fetched again instead of the row being
                            // removed locally.
                            DELPassenger(lists.get(adapterPosition).getId()+"",adapterPosition);
                        }

                        @Override
                        public void cancel() {
                            deleteDialog1.dismiss();
                        }
                    });
                    deleteDialog1.show();
                }

            }
        }
    };

    /**
     * mtype is the row's current is_switch. It serves as the dialog type and decides the new
     * state: 0 sends "1", and any other value sends "0". For example, a row with is_switch 1 opens
     * a type-1 dialog, and confirming sends "0".
     */
    public void showmydialog(int position,int mtype){
        final int is_switch = mtype;
        dialogCache = new QiYeDialog(ComManageActvity.this,mtype);
        dialogCache.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
            @Override
            public void send(String text) {
                if (is_switch == 0) {//开启
                    ConsumptionSwitch(lists.get(position).getId()+"","1",position);

                } else {//已开启
                    ConsumptionSwitch(lists.get(position).getId()+"","0",position);
                }
            }
            @Override
            public void cancel() {
                // Cancel redraws the RecyclerView from lists, which still holds the unchanged
                // is_switch.
                dialogCache.dismiss();
                managerAdapter.notifyDataSetChanged();
            }
        });
        dialogCache.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with flag 0 on every resume, including the first start and returns from
        // AddCompanyActivity or PersonalCostActivity. Whatever pages were loaded before are
        // replaced.
        pageNum = 1;
        //查询
        CorporateGovernance(user.getData().getEnterprise_id()+"", 0);
    }
    /**
     *删除乘车人
     * @param id
     */
    private void DELPassenger(String id, final int adapterPosition) {
        // On success the first page is fetched again instead of the row being removed locally; on
        // failure the error dialog is shown.
        APIInterface.getInstall().DELPassenger(id, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse response) throws Exception {
               pageNum = 1;
               CorporateGovernance(user.getData().getEnterprise_id()+"", 0);
            }

            @Override
            protected void onFailure(String msg, boolean flag) throws Exception {
                    showError(msg + "");
            }
        });
    }


    /**
     * 修改月度额度
     *
     * @param enterprise_id
     * @param money
     */
    public void modifyUpdateMonthQuota(String enterprise_id, final String money) {
        APIInterface.getInstall().UpdateMonthQuota(enterprise_id, money, new BaseObserver<BaseResponse>(this, true) {


            @Override
            protected void onSuccees(BaseResponse baseBean) throws Exception {
                UAToast.showToast(ComManageActvity.this, baseBean.getMsg());
                // The toast shows the server message for any response, but the month text, the
                // list and the broadcast change only when the code is 200.
                if (baseBean.getCode() == 200) {
                    monthTv.setText(money);
                    // Clears lists first; the refetch with flag 0 then swaps in the new first
                    // page.
                    lists.clear();
                    pageNum = 1;
                    //查询
                    CorporateGovernance(user.getData().getEnterprise_id()+"", 0);
                    // The broadcast goes out as soon as the refetch has started, not after it
                    // returns. It carries state "0" to any receiver registered for this action.
                    Intent broadcastIntent_notice = new Intent("net.fenrito.user.activity.CompanyActivity");
                    broadcastIntent_notice.putExtra("state", "0");
                    sendBroadcast(broadcastIntent_notice);
                }
            }

            @Override
            protected void onFailure(String msg, boolean flag) throws Exception {
                showError(msg + "");
            }
        });
    }
    /**
     * 修改乘车人额度
     *
     * @param enterprise_id
     * @param money
     */
    public void modifyUpdatePersonnelQuota(String enterprise_id, String id, final String money) {
        // Follows the same flow as the monthly quota change but leaves monthTv alone and sends no
        // broadcast. Only a code of 200 reloads page 1.
        APIInterface.getInstall().UpdatePersonnelQuota(enterprise_id, id, money, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse baseBean) throws Exception {
                UAToast.showToast(ComManageActvity.this, baseBean.getMsg());
                if (baseBean.getCode() == 200) {
                    lists.clear();
                    pageNum = 1;
                    //查询
                    CorporateGovernance(user.getData().getEnterprise_id()+"", 0);
                }
            }

            @Override
            protected void onFailure(String msg, boolean flag) throws Exception {
               showError(msg + "");
            }
        });
    }

    /**
     * 企业管理
     * @param enterprise_id
     * @param flg
     */
    private void CorporateGovernance(String enterprise_id, final int flg) {
        // The request uses pageNum as it is when called, so callers set it first. flg 0 makes the
        // page replace lists, and flg 1 appends it. For example, with 10 rows from page 1, a
        // load-more with pageNum 2 brings ManagerAdapter to 20 rows, while SwipeAdapter is given
        // only the fetched page in both cases.
        APIInterface.getInstall().CorporateGovernance(enterprise_id, pageSize, pageNum, new BaseObserver<ManageModel>(this, true) {
            @Override
            protected void onSuccees(ManageModel mange) throws Exception {
                // The quota header is redrawn on each successful fetch. A wx of "1" shows the
                // unlimited text, disables monthTv and hides y_tv; any other value shows the
                // server's money amount.
                if (wx.equals("1")){
                    monthTv.setText("无限制");
                    monthTv.setEnabled(false);
                    y_tv.setVisibility(View.GONE);
                }else {
                    monthTv.setText(mange.getMoney()+"");
                    monthTv.setEnabled(true);
                    y_tv.setVisibility(View.VISIBLE);
                }


                if (flg == 0) {//下拉刷新
                        lists.clear();
                        // After a refresh the field points at the response's own list, so later
                        // load-more pages are appended to that list.
                        lists = mange.getData();
                        mAdapter.setData(mange.getData(),wx);
                        managerAdapter.setDataList(lists);
                } else if (flg == 1) {//上拉加载
                        lists.addAll(mange.getData());
                        mAdapter.setData(mange.getData(),wx);
                        managerAdapter.setDataList(lists);
                }
            }
            @Override
            protected void onFailure(String msg, boolean flag) throws Exception {
                showError(msg + "");
                // Both the header and the footer are finished after 100 ms, whichever of them
                // started the request. onComplete does the same at the end of a call that did not
                // fail.
                refreshLayout.finishRefresh(100);
                refreshLayout.finishLoadMore(100);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh(100);
                refreshLayout.finishLoadMore(100);
            }
        });
    }

    /**
     * 开启关闭乘车人
     *
     * @param id            乘车人id
     * @param type
     * @param adapterPosition
     */
    private void ConsumptionSwitch(String id, final String type, final int adapterPosition) {
        // On success the row's is_switch is set locally from type ("0" or "1") and the list is set
        // again without a refetch. adapterPosition must still point at the same row in lists.
        APIInterface.getInstall().ConsumptionSwitch(id, type, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse response) throws Exception {
                UAToast.showToast(ComManageActvity.this, response.getMsg() + "");
                lists.get(adapterPosition).setIs_switch(Integer.valueOf(type));
                managerAdapter.setDataList(lists);
            }

            @Override
            protected void onFailure(String msg, boolean flag) throws Exception {
               showError(msg + "");
            }
        });
    }


    private void showError(String msg) {
        // The error dialog is built once and reused; later calls only replace its text and show it
        // again.
        if (dialog == null) {
            dialog = new NormalDialog(ComManageActvity.this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                }
            });
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
            dialog.showCancelBackground(true);
        }
        dialog.setContent(msg);
        dialog.show();
    }

    @Override
    public void onItemClickListener(View view, final int pos, final List<ManageModel.DataBean> myLiveLists) {
        switch (view.getId()) {
            case R.id.item_right:
                // Same self-row check as the other routes: the type-3 dialog only redraws the
                // SwipeAdapter list and sends no delete request.
                if(myLiveLists.get(pos).getId()==user.getData().getId()){
                    deleteDialog = new QiYeDialog(ComManageActvity.this,3);
                    deleteDialog.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
                        @Override
                        public void send(String text) {
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void cancel() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    deleteDialog.show();
                }else {
                    deleteDialog1 = new QiYeDialog(ComManageActvity.this,4);
                    deleteDialog1.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
                        @Override
                        public void send(String text) {
                            deleteDialog1.dismiss();
                            DELPassenger(myLiveLists.get(pos).getId()+"",pos);
                        }

                        @Override
                        public void cancel() {
                            deleteDialog1.dismiss();
                        }
                    });
                    deleteDialog1.show();
                }
                break;
            case R.id.toggle:
                showmydialog(pos,myLiveLists.get(pos).getIs_switch());
                break;
            case R.id.tv_money:
                // The listener is replaced on each tap so the quota change goes to the row at pos
                // in myLiveLists.
                modifyDialog.setVerifyClickListener(new ModifyDialog.VerifyClickListener() {
                    @Override
                    public void send(String money) {
                        modifyUpdatePersonnelQuota(user.getData().getEnterprise_id(),myLiveLists.get(pos).getId()+"",money);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                modifyDialog.show();
                break;
            case R.id.img_tanhao:
                startActivity(new Intent(ComManageActvity.this,PersonalCostActivity.class));
                break;
            default:
                startActivity(new Intent(ComManageActvity.this,PersonalCostActivity.class));
                break;
        }
    }
}
