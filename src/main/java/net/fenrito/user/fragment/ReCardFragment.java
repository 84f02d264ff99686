/*
 * Recharges the logged-in passenger's account with a card number typed into a text field. initData
 * loads the stored user, initView binds the field and the button, and initListener sets the click
 * listener on that bound button, so the button must be bound before initListener runs. A click
 * with a non-empty entry sends the phone, the entered number and the user id to the refill
 * request. On success a dialog shows the server message and its button closes the screen; on
 * failure the message is shown as a toast.
 */
package net.fenrito.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragment;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class ReCardFragment extends BaseFragment implements View.OnClickListener {
    private EditText edit_money;
    private TextView charge_btn;
    private NormalDialog dialog;
    /**
     * Read once in initData from shared preferences; onClick reads its phone and id, so a stored
     * user must exist before a click.
     */
    private LoginUser user;

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        edit_money = view.findViewById(R.id.money_ed);
        charge_btn = view.findViewById(R.id.charge_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_renow;
    }

    @Override
    public void initListener() {
        super.initListener();
        charge_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_btn://立即充值
                // Only an empty entry is rejected, so whitespace alone still reaches the request;
                // the toast asks for the card number.
                if (edit_money.getText().toString().isEmpty()) {
                    UAToast.showToast(getActivity(), "请输入充值卡号");
                    return;
                }
                // Argument order is the phone, the typed card number as callNo and the user id
                // turned into text as deposit; an id of 42 is sent as "42".
                PrepaidImmediately(user.getData().getPassengerPhone(), edit_money.getText().toString(), "" + user.getData().getId());
                break;
        }
    }

    private void PrepaidImmediately(String mobile, String callNo, String deposit) {
        APIInterface.getInstall().refillCard(mobile, callNo, deposit, new BaseObserver<BaseResponse>(getActivity(), true) {
            @Override
            protected void onSuccees(BaseResponse response) throws Exception {
                showHintDialog(response.getMsg());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // Prefixing "" makes a null message show as the text "null" instead of passing
                // null to the toast.
                UAToast.showToast(ReCardFragment.this.getActivity(), "" + msg);
            }
        });
    }

    private void showHintDialog(String msg) {
        // Content, image and button text are set only when the dialog is first built; later calls
        // show the same dialog with the message from the first call.
        if (dialog == null) {
            dialog = new NormalDialog(getActivity(), new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    // Closes the dialog first, then removes the current activity through
                    // UAActivityManager, leaving the recharge screen.
                    dialog.dismiss();
                    UAActivityManager.pop(getActivity());
                }
            });
            dialog.setContent(msg);
            dialog.setContentImg(R.mipmap.dialog_logo_sccuess);
            dialog.setPositText("确认");
        }
        dialog.show();
    }
}
