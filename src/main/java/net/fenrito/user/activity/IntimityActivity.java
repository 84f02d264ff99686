/*
 * Lists agreement categories fetched from APIInterface.ClassificationAgreement and opens
 * BillActivity for the one tapped. initView sets up the ListView and adapter, then starts the
 * request. A success replaces ls and the adapter data, and a failure shows an error dialog. The
 * back arrow, bound by ButterKnife to onClick, closes the screen.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.IntimityAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.PolicyBean;

public class IntimityActivity extends BaseFragmentActivity {
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    private ListView listView;
    private IntimityAdapter adapter;
    /**
     * Starts empty and is swapped for the response list on success. The item click reads this
     * field, so it matches what the adapter shows.
     */
    private List<PolicyBean.DataBean> ls = new ArrayList<>();
    private NormalDialog dialog;

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intimity;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(R.string.intimity_title);
        listView = findViewById(R.id.list_lv);
        adapter = new IntimityAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(IntimityActivity.this, BillActivity.class);
                i.putExtra("title", ls.get(position).getTitle());
                // The id is passed as a string, so an id of 7 arrives as the extra "7", alongside
                // the title.
                i.putExtra("id", ls.get(position).getId() + "");
                startActivity(i);
            }
        });
        // The request is issued at the end of initView, after the adapter exists, since the
        // success callback writes into it.
        getClassificationAgreement();
    }

    @Override
    @OnClick(R.id.head_img_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * 查询协议分类列表
     */
    private void getClassificationAgreement() {
        APIInterface.getInstall().ClassificationAgreement(new BaseObserver<PolicyBean>(this, true) {

            @Override
            protected void onSuccees(PolicyBean infoBean) throws Exception {
                ls = infoBean.getData();
                adapter.setData(ls);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // Concatenating with an empty string turns a null message into the text "null"
                // rather than passing null on.
                showError("" + msg);
            }
        });
    }

    private void showError(String msg) {
        // The dialog is built once. Later calls reuse it with their own text.
        if (dialog == null) {
            // The button listener only dismisses the dialog, so the same instance can be shown
            // again by the next failure.
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {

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

}
