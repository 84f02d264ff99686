/*
 * Screen that lists the logged-in user's emergency contacts, caps additions at three and deletes a
 * contact after the user confirms. initData reads the user from shared preferences, and initView
 * then fetches that user's contacts into ls and the adapter. initView therefore depends on user
 * already being set. Adding opens AddEmergencyActivity with request code 1 and refetches when it
 * returns result code 1. Delete requests come from the adapter through onClick(int), which asks
 * for confirmation, and a successful server delete removes the entry from ls. One dialog field is
 * reused by the error, hint and confirm dialogs.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.EmergencyAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.EmergencyPerson;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class EmergencyActivity extends BaseFragmentActivity implements View.OnClickListener, EmergencyAdapter.OnDelListener {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.add_layout)
    RelativeLayout addLayout;
    private ListView listview;
    private EmergencyAdapter adapter;
    /**
     * After each fetch ls points to the list from the response, and deletes remove from it. Its
     * size drives the three-contact limit.
     */
    List<EmergencyPerson.DataBean> ls = new ArrayList<>();
    private LoginUser user;
    private NormalDialog dialog;
    private NormalDialog delDialog;


    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.urgent_person);
        listview = findViewById(R.id.listview);
        adapter = new EmergencyAdapter(this);
        listview.setAdapter(adapter);
        adapter.setOnDelListener(this);
        getContact();
    }

    private void getContact() {
        // Uses the id of the user that initData loaded, converted to a string by concatenation.
        APIInterface.getInstall().QueryUserContact("" + user.getData().getId(), new BaseObserver<EmergencyPerson>(this, true) {
            @Override
            protected void onSuccees(EmergencyPerson o) throws Exception {
                // Rebinding ls means later size checks and deletes use the fetched list.
                ls = o.getData();
                adapter.setData(ls);
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                // Appending "" turns a null msg into the text "null" instead of passing null.
                showMessage(R.mipmap.dialog_logo_error, msg + "");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes the @OnClick ids to onClick(View).
        ButterKnife.bind(this);
    }

    private void delEmergency(final EmergencyPerson.DataBean dataBean) {
        APIInterface.getInstall().DELUserContact("" + dataBean.getId(), new BaseObserver<BaseResponse>(this, true) {

            @Override
            protected void onSuccees(BaseResponse o) throws Exception {
                // The local entry is removed and the list redrawn only after the server confirms
                // the delete.
                ls.remove(dataBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                showMessage(R.mipmap.dialog_logo_error, msg + "");
            }
        });
    }

    /**
     * Any dialog that is still open is dismissed and replaced, so only the newest message is
     * shown.
     */
    private void showMessage(int id, String text) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContent(text);
            dialog.setContentImg(id);
            dialog.setPositText("确认");
        }
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency;
    }

    @OnClick({R.id.head_img_left, R.id.add_layout})
    @Override
    public void onClick(View view) {
        // Only view clicks arrive here; row delete requests use the onClick(int) overload.
        int id = view.getId();
        if (R.id.head_img_left == id) {
            finish();
        } else if (R.id.add_layout == id) {
            // For example, with three contacts loaded, 3 >= 3 shows the hint and the add screen
            // never opens.
            if (ls.size() >= 3) {
                showHintDialog("最多添加3个联系人");
                return;
            }
            // Request code 1 pairs with the check in onActivityResult.
            startActivityForResult(new Intent(this, AddEmergencyActivity.class), 1);
        }
    }

    private void showHintDialog(String s) {
        // Unlike showMessage, an existing dialog is shown again unchanged, keeping its earlier
        // content.
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContent(s);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from request 1 triggers a refetch; any other result leaves the list
        // as it is.
        if (requestCode == 1 && resultCode == 1) {
            getContact();
        }
    }

    @Override
    public void onClick(final int position) {
        showDel("是否删除该联系人", position);
    }

    private void showDel(String s, final int position) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    // The contact is looked up in ls by position when the user confirms, not when
                    // the dialog opens.
                    delEmergency(ls.get(position));
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.showDouble(true);
            dialog.setContent(s);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("是");
            dialog.setCancelText("否");
        }
        dialog.show();
    }
}
