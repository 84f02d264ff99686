/*
 * Lists shared-ride trips that match the origin, destination and time passed in the intent,
 * fetched for the first city in the stored city info. initData reads the extras, and initView then
 * sets up the list and starts the first fetch, so initData must run first. getOrder converts the
 * time and calls acquireOrder, whose success callback refills dataList. What it keeps depends on
 * controller: all trips, or only those with zero ridership. Pull-to-refresh and the radio toggle
 * both fetch again. Tapping a row sends the trip to one of two confirm screens, chosen by its seat
 * count.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.HitchAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.HitchModel;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class MateActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;

    private RecyclerView hitchList;

    private LinearLayoutManager mLayoutManager;
    private HitchAdapter adapter;

    private List<HitchModel.DataBean> dataList = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private LoginUser user;
    private String origin;

    private String destination;

    private String time;

    /**
     * Parses the time extra, which must match year-month-day hour:minute, using the default locale
     * and time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private RadioGroup select_group;
    private RadioButton shareBtn;
    private RadioButton only_btn;
    // 0: all trips, 1: only trips without riders
    private int controller = 0;

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        Intent intent = getIntent();
        origin = intent.getStringExtra("origin");
        destination = intent.getStringExtra("destination");
        // Any of these extras may be null. A null or badly formatted time makes getOrder give up
        // without sending a request.
        time = intent.getStringExtra("time");
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.mate_titles);
        hitchList = findViewById(R.id.trip_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        select_group = findViewById(R.id.select_group);
        shareBtn = findViewById(R.id.share_btn);
        only_btn = findViewById(R.id.only_btn);
        //默认选中
        shareBtn.setChecked(true);
        // The default button is checked before the listener is registered, so no change event
        // fires. The first load comes from getOrder at the end of initView.
        select_group.setOnCheckedChangeListener(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        hitchList.setLayoutManager(mLayoutManager);
        adapter = new HitchAdapter(MateActivity.this);
        hitchList.setAdapter(adapter);
        // The adapter shares the dataList instance here. In all-trips mode the success callback
        // swaps in a new list, which is why it calls setData again.
        adapter.setData(dataList);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new HitchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position indexes dataList, which has to be the same list last passed to the
                // adapter.
                HitchModel.DataBean dataBean = dataList.get(position);
                // The seat count picks the screen: for example, 5 seats opens
                // HitchDrayConfirmActivity and 4 opens HitchConfirmActivity.
                if (dataBean.getSeatings() > 4) {
                    Intent intent = new Intent(MateActivity.this, HitchDrayConfirmActivity.class);
                    // Stamps the trip with the current mode before it is sent, so the confirm
                    // screen knows whether all trips or only empty trips were chosen.
                    dataBean.setType(controller);
                    intent.putExtra("dataBean", dataBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MateActivity.this, HitchConfirmActivity.class);
                    dataBean.setType(controller);
                    intent.putExtra("dataBean", dataBean);
                    startActivity(intent);
                }
            }
        });
        getOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.head_img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mate_activity;
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared as soon as getOrder returns, without waiting for the callback.
        getOrder();
        refreshLayout.setRefreshing(false);
    }

    private void acquireOrder(String city_id, String origin, String destination, String time) {
        APIInterface.getInstall().acquireOrder(city_id, origin, destination, time,
                new BaseObserver<HitchModel>(this, true) {
                    @Override
                    protected void onSuccees(HitchModel hitchModel) throws Exception {
                        // In mode 0, dataList is replaced by the server's list. In mode 1, the
                        // cleared list is refilled with trips whose ridership is 0; for example,
                        // ridership values 0, 2, 0 keep the first and third trips. controller is
                        // read when the response arrives, not when the request was sent.
                        dataList.clear();
                        if (controller == 0) {
                            dataList = hitchModel.getData();
                            adapter.setData(dataList);
                        } else {
                            for (int i = 0; i < hitchModel.getData().size(); i++) {
                                if (hitchModel.getData().get(i).getRidership() == 0) {
                                    HitchModel.DataBean dataBean = hitchModel.getData().get(i);
                                    dataBean.setType(1);
                                    dataList.add(dataBean);
                                }
                            }
                            adapter.setData(dataList);
                        }

                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        // On failure only a toast is shown, and the rows on screen stay as they
                        // were.
                        UAToast.showToast(MateActivity.this, msg);
                    }
                }
        );
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets controller before fetching, so the callback filters by the newly chosen
        // mode.
        switch (checkedId) {
            case R.id.share_btn://拼
                controller = 0;
                getOrder();
                break;
            case R.id.only_btn:
                controller = 1;
                getOrder();
                break;
        }
    }


    private void getOrder() {
        try {
            // Turns the time into epoch milliseconds, which "+ """ then sends as a decimal string.
            Date date = simpleDateFormat.parse(time);
            long datetime = date.getTime();
            // Uses only the id of the first stored city; an empty city list throws here.
            acquireOrder(SharedPrefManager.getCityInfo().getCity().getData().get(0).getId(), origin, destination, datetime + "");
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
