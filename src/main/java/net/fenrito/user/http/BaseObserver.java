package net.fenrito.user.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a reply to onSuccees when its code is 200, and a refusal (a BaseResponse with another code) to
 * onFailure with the server's msg: most callers store or use the reply without checking the code. Errors
 * also go to onFailure, with isNetWorkError set for I/O failures (no connection, timeout, unknown host).
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private ProgressDialog dialog;

    public BaseObserver(Context context, boolean showLoading) {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        try {
            if (t instanceof BaseResponse && ((BaseResponse) t).getCode() != 200) {
                onFailure(((BaseResponse) t).getMsg(), false);
            } else {
                onSuccees(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        boolean isNetWorkError = e instanceof IOException;
        try {
            onFailure(isNetWorkError ? "网络连接失败,请检查网络" : e.getMessage(), isNetWorkError);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void onSuccees(T t) throws Exception;

    protected abstract void onFailure(String msg, boolean isNetWorkError) throws Exception;
}
