/*
 * Shows the current user's points: a list of point records and a total, both from one server
 * request keyed by the stored user's id. initData loads the user, and initView sets up the list
 * and sends the request, so initData must run first. On success the adapter and the total text are
 * filled; on failure a toast shows the message.
 */
package net.fenrito.user.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.IntegralAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.IntegralBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class MyIntegralFragment extends BaseFragmentActivity {


    private IntegralAdapter adapter;
    private TextView tv_integral;
    private List<IntegralBean.DataBean> ibs = new ArrayList<>();
    private LoginUser user;

    RecyclerView integralList;
    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.integral_title);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        integralList = findViewById(R.id.integral_list);
        integralList.setLayoutManager(new LinearLayoutManager(this));
        adapter=new IntegralAdapter(this);
        integralList.setAdapter(adapter);
        // Needs user to have been set by initData; the numeric id becomes a string through
        // concatenation.
        integral_list(user.getData().getId()+"");
    }
    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }
    private void integral_list(String user_id) {
        APIInterface.getInstall().integral_list(user_id,
                new BaseObserver<IntegralBean>(this, true) {
                    @Override
                    protected void onSuccees(IntegralBean integralBean) throws Exception {
                        // Replaces ibs with the server's list, so the earlier empty list is
                        // dropped.
                        ibs = integralBean.getData();
                        adapter.setData(ibs);
                        // Concatenating with "" turns the points value into text for the total.
                        tv_integral.setText(integralBean.getIntegral()+"");
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        // Appending "" makes a null message show as the text "null".
                        UAToast.showToast(MyIntegralFragment.this, msg + "");
                    }
                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_integral;
    }

}
