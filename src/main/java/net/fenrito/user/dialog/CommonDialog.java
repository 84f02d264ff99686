/*
 * Builds a dialog from dialog_common in the CustomDialog style and wires both buttons once, in the
 * constructor. The button handlers read the listener field only when clicked, so
 * setOnClickBottomListener can be called after construction. Both setters return the dialog so
 * calls can be chained.
 */
package net.fenrito.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import net.fenrito.user.R;

/**
 * Dialog with a title, a message and two buttons (同意 / 不同意) that report to
 * OnClickBottomListener; it closes only when the caller dismisses it.
 */
public class CommonDialog extends Dialog {

    private final TextView titleTv;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_common);
        // With cancel disabled, neither the back key nor a tap outside closes the dialog, so a
        // listener callback has to call dismiss.
        setCancelable(false);
        titleTv = findViewById(R.id.common_title_tv);
        findViewById(R.id.common_positive_tv).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        findViewById(R.id.common_negative_tv).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * Overloads Dialog.setTitle with a String parameter and writes into the layout's title view
     * rather than the window title.
     */
    public CommonDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        /**
         * The method name is spelled as it stands, and implementers must match it.
         */
        void onNegtiveClick();
    }
}
