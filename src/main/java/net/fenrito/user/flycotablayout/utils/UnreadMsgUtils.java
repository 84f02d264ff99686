/*
 * Sizes and labels a MsgView badge from an unread count, or forces it to a fixed square size. Both
 * methods edit the badge's RelativeLayout parameters in place and write them back.
 */
package net.fenrito.user.flycotablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import net.fenrito.user.flycotablayout.widget.MsgView;

/**
 * 界面消息提示操作工具类
 */
public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        // The cast requires the badge's parent to be a RelativeLayout. Sizes are dp values times
        // density, so at density 3 a count of 7 gives a 54 by 54 pixel circle, and a count of 0
        // gives a 15 pixel dot.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();

        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {//显示小红点
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//圆
                lp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {//拉伸
                // -2 is wrap content, so two-digit counts and 99+ grow with their text plus 6 dp
                // padding on each side.
                lp.width = -2;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//数字超过两位，显示99+拉伸
                lp.width = -2;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        // size is used as raw pixels for both width and height, with no density scaling.
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }

}
