/*
 * Shows a dialog with a title, one text field and cancel and confirm buttons for entering an
 * amount. Callers set the title, hint, preset text, maximum length, button labels and listener
 * before the first show, and onCreate applies them through initView. Confirm validates the text
 * and passes it to VerifyClickListener.send; cancel dismisses and then calls the listener's
 * cancel. setDismiss decides whether either button closes the dialog.
 */
package net.fenrito.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fenrito.user.R;
import net.fenrito.user.utils.ScreenUtil;

public class ModifyDialog extends Dialog implements View.OnClickListener {
    private String mTitle;
    private String mHint;
    /**
     * Zero or less means no length filter is added.
     */
    private int mInputLength;
    private VerifyClickListener mVerifyClickListener;
    private String mText;
    private TextView mTipTv;
    private TextView mCancel;
    private TextView mSend;
    /**
     * When false, neither button closes the dialog and the caller must dismiss it.
     */
    private boolean dismiss = true;
    /**
     * Boxed so that null can mean "keep the layout's own label"; set through setCancelButton and
     * setOkButton.
     */
    private Integer cancel, ok;private Context mContext;

    public ModifyDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext=context;
    }

    public void setVerifyClickListener(VerifyClickListener verifyClickListener) {
        this.mVerifyClickListener = verifyClickListener;
    }

    public void setVerifyClickListener(String title, String hint, VerifyClickListener verifyClickListener) {
        this.mTitle = title;
        this.mHint = hint;
        this.mVerifyClickListener = verifyClickListener;
    }

    /**
     * These fields are read only in initView, which runs from onCreate, so calling this after the
     * first show does not change the visible title, hint or text.
     */
    public void setVerifyClickListener(String title, String hint, String text, int inputLength, VerifyClickListener verifyClickListener) {
        this.mTitle = title;
        this.mHint = hint;
        this.mText = text;
        this.mInputLength = inputLength;
        this.mVerifyClickListener = verifyClickListener;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_dialog);
        this.setCanceledOnTouchOutside(true);
        edit_price=findViewById(R.id.edit_price);
        // onCreate runs once per dialog instance, so the field starts empty (or with the preset
        // text that initView applies) only on the first show.
        edit_price.setText("");
        initView();
    }

    EditText edit_price;
    private void initView() {
        mTipTv = (TextView) findViewById(R.id.tip_tv);
        mCancel = (TextView) findViewById(R.id.cancel);
        mSend = (TextView) findViewById(R.id.send);
        if (cancel != null) {
            mCancel.setText(cancel);
        }
        if (ok != null) {
            mSend.setText(ok);
        }
        if (mTitle != null) {
            mTipTv.setText(mTitle);
        }
        if (mHint != null) {
            edit_price.setHint(mHint);
        }
        if (mText != null) {
            edit_price.setText(mText);
        }
        if (mInputLength > 0) {
            edit_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputLength)});
        }
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is 90 percent of the screen width, truncated: a 1080 pixel screen gives 972.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);
        initEvent();
    }

    private void initEvent() {
        // Dismisses before notifying the listener, and still notifies it when dismissing is turned
        // off.
        mCancel.setOnClickListener(v -> {
            if (dismiss) {
                dismiss();
            }

            if (mVerifyClickListener != null) {
                mVerifyClickListener.cancel();
            }

        });
        // The amount goes through onClick's checks before the callback.
        mSend.setOnClickListener(this);
    }

    /**
     * 设置点击按钮之后dialog是否消失
     */
    public void setDismiss(boolean b) {
        this.dismiss = b;
    }

    public void setCancelButton(int resId) {
        cancel = resId;
        // Before onCreate the view is null; the stored id is applied later in initView.
        if (mCancel != null) {
            mCancel.setText(resId);
        }
    }

    public void setOkButton(int resId) {
        ok = resId;
        if (mSend != null) {
            mSend.setText(resId);
        }
    }

    public interface VerifyClickListener {
        void send(String s);

        void cancel();
    }


    /**
     * Accepts 0 or a whole number without a leading zero, optionally followed by a dot and exactly
     * two digits: "12", "12.50" and "0.50" match, while "12.5" and "012" do not.
     */
    public static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){2})?$");    // 整数或带两位小数的金额
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.send:
                if (TextUtils.isEmpty(edit_price.getText().toString())){
                    Toast.makeText(mContext,"价格不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // These prefix checks run before the pattern, so "0.50" is rejected here even
                    // though the pattern allows it; only amounts from 1 upward reach the listener.
                    if (edit_price.getText().toString().startsWith("0")){
                        Toast.makeText(mContext,"价格格式不正确",Toast.LENGTH_SHORT).show();
                    }else if (edit_price.getText().toString().startsWith(".")){
                        Toast.makeText(mContext,"价格格式不正确",Toast.LENGTH_SHORT).show();
                    }else if (!isNumber(edit_price.getText().toString())){
                        Toast.makeText(mContext,"请输入正确金额",Toast.LENGTH_SHORT).show();
                    }else {
                        // With no listener set, valid input is neither reported nor followed by a
                        // dismiss, so the dialog stays open.
                        if (mVerifyClickListener!=null){
                            mVerifyClickListener.send(edit_price.getText().toString());
                            if (dismiss) {
                                dismiss();
                            }
                        }
                    }
                }
                break;
        }
    }



}
