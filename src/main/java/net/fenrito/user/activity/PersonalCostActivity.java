/*
 * Shows the logged-in user's expense details in a vertical RecyclerView. onCreate builds the
 * views, reads the stored user and asks the server for that user's expenses by id; a successful
 * reply replaces the adapter's data and redraws the list, and a failure shows the server message
 * as a toast. The back arrow finishes the screen, and pull-to-refresh only hides its spinner
 * without asking for data again.
 */
package net.fenrito.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.PersonalCostAdapter;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.PersonalCostBean;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class PersonalCostActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    TextView title_content;
    private TextView right;
    private RecyclerView tripList; // 列表
    private SwipeRefreshLayout refreshLayout; // 下拉刷新
    private LinearLayoutManager mLayoutManager; // 线性布局
    private PersonalCostAdapter adapter;
    /**
     * Starts empty; the adapter is built on this list, and the server reply is later given to the
     * adapter through setData.
     */
    private List<PersonalCostBean.DataBean> list = new ArrayList<>();
    private LoginUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android rejects the title
        // change with a runtime exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_const);

        initView();
    }

    public void initView() {
        setTitle(R.string.personal_cost);
        right = (TextView) findViewById(R.id.text_right);
        tripList = (RecyclerView) findViewById(R.id.trip_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);

        // 顺序的例表
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tripList.setLayoutManager(mLayoutManager);
        adapter = new PersonalCostAdapter(this, list);
        tripList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.head_img_left).setOnClickListener(this);
        // The stored user must exist and carry data, because the id read from it below is
        // dereferenced with no check.
        user = SharedPrefManager.getPreUser().getUserInfo();



        title_content = (TextView) findViewById(R.id.title_content);
        title_content.setOnClickListener(this);
        title_content.setText("费用明细");
        // The numeric id is turned into text by string concatenation, for example 42 becomes "42",
        // before being sent.
        modifyUpdateMonthQuota(user.getData().getId() + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;

            case R.id.text_right:
                TextView text_right = (TextView) findViewById(R.id.text_right);

                break;

        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Only stops the refresh animation right away; the list keeps whatever the first request
        // loaded.
        refreshLayout.setRefreshing(false);
    }
    /**
     * 请求用户费用明细
     */
    public void modifyUpdateMonthQuota(String id) {
        // On success the whole list is redrawn with notifyDataSetChanged because setData swaps in
        // a new data set; on failure the list stays as it was.
        APIInterface.getInstall().UserExpensesDetails(id, new BaseObserver<PersonalCostBean>(PersonalCostActivity.this, true) {
            @Override
            protected void onSuccees(PersonalCostBean personalCostBean) throws Exception {
                Log.d("請求成功","請求成功");
                adapter.setData(personalCostBean.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(String message, boolean show) throws Exception {
                Toast.makeText(PersonalCostActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
