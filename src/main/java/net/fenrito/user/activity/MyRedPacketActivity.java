/*
 * Shows a red-packet list built locally from the strings "0", "1" and "2", with no request sent.
 * sumTv shows how many rows there are. sumTv and refreshLayout are assigned by ButterKnife.bind in
 * onCreate, so initView's use of sumTv depends on that binding having happened already.
 */
package net.fenrito.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.MyRedPacketAdapter;
import net.fenrito.user.base.BaseFragmentActivity;

public class MyRedPacketActivity extends BaseFragmentActivity {

    RecyclerView recyclerView;
    List<String> dataList = new ArrayList<>();
    private MyRedPacketAdapter myRedPacketAdapter;
    @BindView(R.id.sum_tv)
    TextView sumTv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.myredpacket_text);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Adds the strings "0", "1" and "2", so the list has three rows.
        for (int i = 0; i < 3; i++) {
            dataList.add(i+"");
        }
        // The adapter takes the row layout id and the list itself.
        myRedPacketAdapter = new MyRedPacketAdapter(R.layout.item_myredracket, dataList);

        recyclerView.setAdapter(myRedPacketAdapter);
        // Shows the row count as text, here "3". sumTv must already be bound by ButterKnife at
        // this point.
        sumTv.setText(dataList.size()+"");

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myredpacket;
    }


}
