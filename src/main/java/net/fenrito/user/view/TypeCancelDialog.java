/*
 * Shows a centred confirmation dialog that the user cannot cancel, with a cancel and a confirm
 * button, whose texts are picked by the is_switch code given to the constructor. onCreate loads
 * the layout and runs initView, which finds the buttons, applies any labels set earlier, sets the
 * window width and wires the clicks through initEvent. Each button click closes the dialog unless
 * setDismiss(false) was called. It then tells the VerifyClickListener: cancel() for the cancel
 * button, send with an empty string for the confirm button.
 */
package net.fenrito.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import net.fenrito.user.R;
import net.fenrito.user.utils.ScreenUtil;

public class TypeCancelDialog extends Dialog implements View.OnClickListener {

    /**
     * 是否关闭Dialog
     */
    private boolean dismiss = true;

    /**
     * top标题
     */
    private String mHint;
    private TextView mTipTv;
    private VerifyClickListener mVerifyClickListener;

    /**
     * 赋值
     */
    private String mText;
    private int mInputLength;
    /**
     * String resource ids saved by setCancelButton and setOkButton so that labels set before
     * onCreate are applied in initView; null keeps the layout's label.
     */
    private Integer cancel;
    private Integer ok;
    private TextView cancel_text, mSend;
    TextView hint_text;
    TextView text_tip;
    private Context mContext;
    /**
     * Picks the texts in onCreate. 1 and 2 set title and message and show the cancel button, 3
     * sets only the title, 4 shows the cancel button and sets the title, and any other value keeps
     * the layout's texts.
     */
    int is_switch;

    public TypeCancelDialog(Context context, int is_switch) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.is_switch = is_switch;
    }

    public void setVerifyClickListener(VerifyClickListener listener) {
        mVerifyClickListener = listener;
    }

    /**
     * The title argument is not stored; only the hint and the listener are kept.
     */
    public void setVerifyClickListener(String title, String hint, VerifyClickListener listener) {
        mHint = hint;
        mVerifyClickListener = listener;
    }

    public void setVerifyClickListener(String title, String hint, String text,
                                       int inputLength, VerifyClickListener listener) {
        mHint = hint;
        mText = text;
        mInputLength = inputLength;
        mVerifyClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tpecancel_dialog);
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        /*
         * 窗口的宽高根据 dialogParams 设置显示
         */
        dialogParams.gravity = Gravity.CENTER;
        // Makes the dialog non-cancelable, so the back key cannot close it and only the buttons or
        // a dismiss call do.
        setCancelable(false);

        hint_text = findViewById(R.id.hint_text);
        text_tip = findViewById(R.id.text_tip);
        // initView must run before the branches below, because it assigns cancel_text, which cases
        // 1, 2 and 4 use.
        initView();

        if (is_switch == 1) {
            cancel_text.setVisibility(View.VISIBLE);
            hint_text.setText("提示");
            text_tip.setText("司机正在赶来,是否确认取消");
        } else if (is_switch == 2) {
            cancel_text.setVisibility(View.VISIBLE);
            hint_text.setText("提示");
            text_tip.setText("您已超出免责取消时间，继续取消可能收取一定费用，是否确定");
        } else if (is_switch == 3) {
            hint_text.setText("不能移除企业管理员");
        } else if (is_switch == 4) {
            cancel_text.setVisibility(View.VISIBLE);
            hint_text.setText("是否删除该用户");
        }

    }

    /**
     * 初始化View
     */
    private void initView() {
        mTipTv = findViewById(R.id.tip_tv);

        cancel_text = findViewById(R.id.cancel_text);
        mSend = findViewById(R.id.posit_text);
        if (cancel != null) {
            cancel_text.setText(cancel);
        }
        if (ok != null) {
            mSend.setText(ok);
        }

        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        // Replaces the WRAP_CONTENT width set in onCreate with 90% of the screen width, truncated;
        // a 1080-pixel screen gives 972.
        dialogParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        cancel_text.setOnClickListener(v -> {
            if (dismiss) {
                // The dialog is dismissed before the callback, so the listener runs after the
                // close has been requested.
                dismiss();
            }
            if (mVerifyClickListener != null) {
                mVerifyClickListener.cancel();
            }
        });

        mSend.setOnClickListener(v -> {
            if (dismiss) {
                dismiss();
            }
            if (mVerifyClickListener != null) {
                // The confirm button has no input to hand over, so send always receives an empty
                // string.
                mVerifyClickListener.send("");
            }
        });
    }

    public void setDismiss(boolean dismiss) {
        this.dismiss = dismiss;
    }


    /**
     * Takes a string resource id. Before onCreate it is only stored; afterwards the button text
     * changes at once.
     */
    public void setCancelButton(int text) {
        this.cancel = text;
        if (cancel_text != null) {
            cancel_text.setText(text);
        }
    }

    public void setOkButton(int text) {
        this.ok = text;
        if (mSend != null) {
            mSend.setText(text);
        }
    }

    public interface VerifyClickListener {
        void send(String content);

        void cancel();
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses at once; confirm dismisses only when a listener has been set.
        switch (v.getId()) {

            case R.id.cancel_text:
                dismiss();
                break;
            case R.id.posit_text:
                if (mVerifyClickListener != null) {
                    dismiss();
                }
                break;
            default:
                break;
        }

    }

}
