package net.fenrito.user.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.fenrito.user.R;

/**
 * Enterprise member dialog: TypeCancelDialog already carries its texts for 3 (the administrator
 * cannot be removed) and 4 (delete the member). Types 0 and 1 are the member's current
 * consumption switch (0 on, 1 off), and the dialog asks to turn it off or on.
 */
public class QiYeDialog extends TypeCancelDialog {

    public QiYeDialog(Context context, int type) {
        super(context, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (is_switch == 0 || is_switch == 1) {
            findViewById(R.id.cancel_text).setVisibility(View.VISIBLE);
            hint_text.setText("提示");
            text_tip.setText(is_switch == 0 ? "是否关闭该成员的企业消费" : "是否开启该成员的企业消费");
        }
    }
}
