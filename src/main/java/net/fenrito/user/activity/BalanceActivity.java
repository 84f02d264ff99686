/*
 * Balance history screen for the signed-in user. initData reads the stored user, and initView
 * builds a vertical list backed by FlowAdapter and then asks ComputingBilling for that user's
 * records. When the records arrive they are passed to the adapter. initView reads user, so it
 * depends on initData having run first.
 */
package net.fenrito.user.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.fenrito.user.R;
import net.fenrito.user.adapter.FlowAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.BalanceBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class BalanceActivity extends BaseFragmentActivity {

    private RecyclerView flowList;
    private LinearLayoutManager mLayoutManager;
    private FlowAdapter adapter;

    private LoginUser user;

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("余额详情");

        flowList = findViewById(R.id.flow_list);

        // Vertical and not reversed, so the first record returned is shown at the top.
        mLayoutManager = new LinearLayoutManager(BalanceActivity.this, LinearLayoutManager.VERTICAL, false);
        flowList.setLayoutManager(mLayoutManager);
        adapter = new FlowAdapter(this);
        flowList.setAdapter(adapter);
        // The request starts as soon as the list and adapter exist, so the response always has an
        // adapter to fill.
        ComputingBilling(user.getData().getId() + "");
    }
    private void ComputingBilling(String uid){
        APIInterface.getInstall().ComputingBilling(uid,new BaseObserver<BalanceBean>(this,true) {
            @Override
            protected void onSuccees(BalanceBean infoBean) throws Exception {
                // The adapter receives the whole data list at once. On failure the list keeps
                // whatever it held and a toast shows the message.
                adapter.setData(infoBean.getData());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(BalanceActivity.this, "" + msg);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }
}
