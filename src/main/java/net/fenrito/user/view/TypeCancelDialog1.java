/*
 * Shows a centred, non-cancelable confirmation dialog from the tpecancel_dialog1 layout, with a
 * cancel and a confirm button whose texts come from the is_switch code. onCreate loads the layout,
 * then initView finds the buttons, applies labels stored earlier, sets the window width and calls
 * initEvent to wire the clicks. A click closes the dialog first unless dismissing was turned off
 * with setDismiss. It then calls the VerifyClickListener: cancel() from the cancel button, send
 * with an empty string from the confirm button.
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

public class TypeCancelDialog1 extends Dialog implements View.OnClickListener {

    /**
     * 是否关闭Dialog
     */
    private boolean dismiss = true;

    /**
     * top标题
     */
    private String mHint;
    /**
     * 赋值
     */
    private String mText;
    private int mInputLength;
    private TextView mTipTv;
    private VerifyClickListener mVerifyClickListener;
    /**
     * Label resource ids kept until initView can apply them; null leaves the layout's own text.
     */
    private Integer cancel;
    private Integer ok;
    private TextView cancel_text, mSend;
    TextView hint_text;
    TextView text_tip;
    private Context mContext;
    /**
     * Selects the texts in onCreate. Codes 1 and 2 set title and message and show cancel, code 3
     * sets only the title, code 4 shows cancel and sets the title, and other codes change nothing.
     */
    int is_switch;

    public TypeCancelDialog1(Context context, int is_switch) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.is_switch = is_switch;
    }

    public void setVerifyClickListener(VerifyClickListener listener) {
        mVerifyClickListener = listener;
    }

    /**
     * The title parameter is dropped; the hint and listener are saved.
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
        setContentView(R.layout.tpecancel_dialog1);
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        /*
         * 窗口的宽高根据 dialogParams 设置显示
         */
        dialogParams.gravity = Gravity.CENTER;
        // Non-cancelable, so neither the back key nor an outside touch closes it; only the buttons
        // or an explicit dismiss do.
        setCancelable(false);

        hint_text = findViewById(R.id.hint_text);
        text_tip = findViewById(R.id.text_tip);
        // Runs before the is_switch branches because they rely on cancel_text, which initView
        // looks up.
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
        // Overrides the WRAP_CONTENT width from onCreate with 90% of the screen width, truncated
        // to an int; a 720-pixel screen gives 648.
        dialogParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        cancel_text.setOnClickListener(v -> {
            // Dismissal is requested before the listener runs, unless setDismiss(false) was
            // called.
            if (dismiss) {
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
                // Always passes an empty string, since this dialog collects no input.
                mVerifyClickListener.send("");
            }
        });
    }

    public void setDismiss(boolean dismiss) {
        this.dismiss = dismiss;
    }


    /**
     * Accepts a string resource id, stored for initView if the dialog is not yet created, or
     * applied to the button directly if it is.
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
        // Cancel always dismisses; confirm dismisses only when a listener exists.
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
