/*
 * Shows one driver's chat as a list. Stored messages load when the screen opens, the receiver
 * appends the driver's new messages as they come in, and send() appends the passenger's line,
 * hands it to LocalUDPDataSender and saves it. Each path goes through add(), which keeps msgs and
 * status the same length so that one row index reads both. initData must run before initView,
 * because the title and the query use the driver it reads from the intent.
 */
package net.fenrito.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.gen.GreenDaoManager;
import net.fenrito.user.gen.InfoBeanDao;
import net.fenrito.user.model.InfoBean;
import net.fenrito.user.model.MsgSendStatus;
import net.fenrito.user.model.OrderInfoBean;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.service.MsgService;

/**
 * Chat with the driver of extra "user" (OrderInfoBean.DataBean). The driver's lines are stored by
 * MsgService (type 0) and come in live through "net.tcdc.message"; the passenger's lines go out as
 * IM typeu 666 to "D" + driver id and are stored with type 1.
 */
public class ChatActivity extends BaseFragmentActivity {

    private static final int CHAT = 666;
    /**
     * InfoBean type for the passenger's own lines; the adapter aligns these to the end of the row
     * and all other types to the start.
     */
    private static final int TYPE_MINE = 1;

    private OrderInfoBean.DataBean driver;
    private final List<InfoBean> msgs = new ArrayList<>();
    /** Send status of the lines sent while this screen is open, index for index with msgs. */
    private final List<MsgSendStatus> status = new ArrayList<>();
    private RecyclerView chatList;
    private EditText msgEd;
    private final ChatAdapter adapter = new ChatAdapter();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InfoBean info = (InfoBean) intent.getSerializableExtra("content");
            // Intents without a "content" extra, or carrying another driver's message, are
            // ignored; matching messages join the list with no send status.
            if (info != null && info.getConducteur_id() == driver.getConducteur_id()) {
                add(info, MsgSendStatus.DEFAULT);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        super.initData();
        driver = (OrderInfoBean.DataBean) getIntent().getSerializableExtra("user");
        IntentFilter filter = new IntentFilter("net.tcdc.message");
        // From Android 13 the receiver is registered as not exported, so other apps' broadcasts
        // don't reach it; on older versions the sender must hold MsgService.BROADCAST_PERMISSION.
        // The null handler keeps onReceive on the main thread, where add() updates the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, MsgService.BROADCAST_PERMISSION, null);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(driver.getConducteur_name());
        chatList = findViewById(R.id.chat_list);
        msgEd = findViewById(R.id.msg_ed);
        findViewById(R.id.send_tv).setOnClickListener(this);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(adapter);
        // Loads this driver's saved lines in ascending Id order. Each one passes through add(), so
        // the list ends scrolled to the last line, and since send status is not stored, all of
        // them show DEFAULT.
        List<InfoBean> stored = BaseApplication.getInstance().getDaoSession().getInfoBeanDao().queryBuilder()
                .where(InfoBeanDao.Properties.Conducteur_id.eq(driver.getConducteur_id()))
                .orderAsc(InfoBeanDao.Properties.Id).list();
        for (InfoBean info : stored) {
            add(info, MsgSendStatus.DEFAULT);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.send_tv) {
            send();
        }
    }

    private void send() {
        String text = msgEd.getText().toString().trim();
        // trim means a message of only spaces is refused with a toast, and nothing is sent or
        // stored.
        if (text.isEmpty()) {
            UAToast.showToast(this, "请输入消息内容");
            return;
        }
        // The time is whole seconds as text, e.g. 1234567 ms gives "1234"; the id is left null.
        final InfoBean info = new InfoBean(null, TYPE_MINE, driver.getConducteur_id(), driver.getConducteur_name(),
                driver.getGrandet(), text, System.currentTimeMillis() / 1000 + "", "1");
        msgEd.setText("");
        // The row shows SENDING at once; the returned index can be kept for the callback because
        // msgs and status are only ever appended to.
        final int index = add(info, MsgSendStatus.SENDING);
        // The payload is the message as Gson JSON, addressed to "D" plus the driver id, e.g.
        // driver 42 gives "D42".
        new LocalUDPDataSender.SendCommonDataAsync(this, new Gson().toJson(info), "D" + driver.getConducteur_id(), CHAT) {
            @Override
            protected void onPostExecute(Integer code) {
                // A code of 0 marks the row SENT, any other code FAILED, and only that row is
                // redrawn.
                status.set(index, code == 0 ? MsgSendStatus.SENT : MsgSendStatus.FAILED);
                adapter.notifyItemChanged(index);
            }
        }.execute();
        // The message is saved right after the send starts, whatever the outcome, so a failed line
        // still reappears next time without its FAILED mark.
        GreenDaoManager.getInstance().insertChildrenData(info);
    }

    private int add(InfoBean info, MsgSendStatus sendStatus) {
        msgs.add(info);
        status.add(sendStatus);
        int index = msgs.size() - 1;
        adapter.notifyItemInserted(index);
        chatList.scrollToPosition(index);
        return index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(receiver);
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            InfoBean info = msgs.get(position);
            MsgSendStatus sendStatus = status.get(position);
            holder.msgLayout.setGravity(info.getType() == TYPE_MINE ? Gravity.END : Gravity.START);
            holder.contentTv.setText(info.getContent());
            holder.timeTv.setText(StringUtil.timeStamp2Date(info.getTime(), "MM-dd HH:mm"));
            // Only SENDING and FAILED show text; SENT and DEFAULT leave the status blank, so a
            // sent line looks the same as a stored one.
            holder.statusTv.setText(sendStatus == MsgSendStatus.SENDING ? "发送中" : sendStatus == MsgSendStatus.FAILED ? "发送失败" : "");
        }

        @Override
        public int getItemCount() {
            return msgs.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayout msgLayout;
            TextView contentTv, timeTv, statusTv;

            Holder(View itemView) {
                super(itemView);
                msgLayout = itemView.findViewById(R.id.msg_layout);
                contentTv = itemView.findViewById(R.id.content_tv);
                timeTv = itemView.findViewById(R.id.time_tv);
                statusTv = itemView.findViewById(R.id.status_tv);
            }
        }
    }
}
