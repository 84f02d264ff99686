/*
 * Lists agreement entries for one category. The launching intent supplies a title, which becomes
 * the screen title, and an id, which selects the list that AgreementList fetches. Tapping an entry
 * opens WebActivity with that entry's title and id. ls holds the fetched list; the adapter shows
 * it and the tap handler reads from it, so both must refer to the same list.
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

public class BillActivity extends BaseFragmentActivity {


    @BindView(R.id.head_img_left)
    ImageView headImgLeft;

    private ListView listView;
    private IntimityAdapter adapter;
    /**
     * Replaced, not appended to, by each response. Positions from the tap handler index into it,
     * which works because the adapter was given this same list.
     */
    private List<PolicyBean.DataBean> ls = new ArrayList<>();

    private String title = "";
    private String id = "";

    private NormalDialog dialog;
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(title);


        listView = findViewById(R.id.list_lv);
        adapter = new IntimityAdapter(BillActivity.this);
        listView.setAdapter(adapter);
        // Here the callback's id parameter hides the id field, which the callback does not use.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BillActivity.this,WebActivity.class);
                // For example, a tap at position 2 sends ls.get(2)'s title, and its id as text
                // under both "id" and "content".
                intent.putExtra("title",ls.get(position).getTitle());
                intent.putExtra("id",ls.get(position).getId() + "");
                intent.putExtra("content",ls.get(position).getId() + "");
                startActivity(intent);
            }
        });
        AgreementList(id);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    /**
     * The PolicyBean data replaces ls and is then handed to the adapter, in that order, so taps
     * and rows stay aligned. Failures go to the error dialog.
     */
    private void AgreementList(String id){
        APIInterface.getInstall().AgreementList(id,new BaseObserver<PolicyBean>(this,true) {
            @Override
            protected void onSuccees(PolicyBean policyBean) throws Exception {
                ls = policyBean.getData();
                adapter.setData(ls);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError("" + msg);
            }
        });
    }
    /**
     * One NormalDialog is kept for the life of the activity, and its confirm button only dismisses
     * it.
     */
    private void showError(String errorString){
        if(dialog == null){
            dialog = new NormalDialog(BillActivity.this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                   dialog.dismiss();
                }
            });
            dialog.setContent(errorString);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.show();
    }
    /**
     * Only the back arrow is bound here, so this switch has the single case.
     */
    @OnClick(R.id.head_img_left)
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
        return R.layout.fragment_intimity;
    }
}
