/*
 * Shows the list of passengers fetched for the logged-in user's enterprise and hands one back to
 * the caller. initData reads the cached user, and initView sets up the list, the fonts and the
 * item-click handler. onResume, pull-to-refresh and the refresh row each call CorporateGovernance,
 * which stores the returned list and passes it to the adapter. Tapping an item finishes with
 * result code 101 and the chosen item under the "bean" extra, while the add row opens
 * AddPersonActivity.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.PersonAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.ManageModel;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 选择乘车人
 */
public class PersonActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private ImageView headImgLeft;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private PersonAdapter adapter;
    /**
     * Same list the adapter shows, so a position from the adapter indexes it directly; it is set
     * only by a successful fetch.
     */
    private List<ManageModel.DataBean> lists;
    private NormalDialog dialog;
    private LoginUser user;
    private LinearLayout add_linear,refresh_linear;
    private TextView per_tv,ref_tv;

    /**
     * Must run before onResume, which reads the user's enterprise id for every fetch.
     */
    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.select_person);
        headImgLeft = findViewById(R.id.head_img_left);
        swipeRefreshLayout = findViewById(R.id.swipe_chat);
        recyclerView = findViewById(R.id.person_rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PersonAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        headImgLeft.setOnClickListener(this);
        add_linear = findViewById(R.id.add_layout);
        refresh_linear = findViewById(R.id.refresh_layout);
        per_tv = findViewById(R.id.per_tv);
        ref_tv = findViewById(R.id.ref_tv);
        // One Typeface is loaded from assets and shared by both labels.
        Typeface fzDb = Typeface.createFromAsset(getAssets(), "fonts/PingFangRegular.ttf");
        per_tv.setTypeface(fzDb);
        ref_tv.setTypeface(fzDb);

        // Returns the tapped passenger to the caller; the item is cast to Serializable for
        // putExtra, and the position is taken as valid for lists as last fetched.
        adapter.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) lists.get(postion));
                setResult(101,intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }

    private void CorporateGovernance(String id) {
        // Requests the list for the given id with the fixed arguments 10 and 0. On success both
        // lists and the adapter get data.getData(); on failure the message goes to the error
        // dialog.
        APIInterface.getInstall().CorporateGovernance(id, 10, 0, new BaseObserver<ManageModel>(PersonActivity.this,true) {
            @Override
            protected void onSuccees(ManageModel data) throws Exception {
                lists = data.getData();
                adapter.setData(data.getData());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError("" + msg);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        add_linear.setOnClickListener(this);
        refresh_linear.setOnClickListener(this);
    }

    /**
     * Builds the dialog on the first error and reuses it, so later errors only change its text;
     * its button just dismisses it.
     */
    private void showError(String msg) {
        if (dialog == null) {
            dialog = new NormalDialog(PersonActivity.this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                }
            });
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.setContent(msg);
        dialog.show();
    }

    /**
     * Fetching on every resume also reloads the list after returning from AddPersonActivity, so a
     * new passenger shows up without a result callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CorporateGovernance("" + user.getData().getEnterprise_id());
    }

    @Override
    public void onRefresh() {
        CorporateGovernance("" + user.getData().getEnterprise_id());
        // The spinner is stopped right away rather than when the response arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.refresh_layout:
                CorporateGovernance("" + user.getData().getEnterprise_id());
                swipeRefreshLayout.setRefreshing(false);
                break;
            // Started without a result; the onResume fetch picks up any passenger added there.
            case R.id.add_layout:
                Intent intent = new Intent();
                intent.setClass(this,AddPersonActivity.class);
                startActivity(intent);
                break;
        }
    }
}
