package net.fenrito.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that scrolls as a marquee while its scroll status is on, whether or not it has
 * focus (the selected state drives the marquee).
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setMarqueeRepeatLimit(-1);
    }

    /**
     * 0 scrolls the text from right to left; any other type shows it still, cut with an ellipsis.
     */
    public void setScrollType(int type) {
        setEllipsize(type == 0 ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }

    public void setScrollStatus(boolean scroll) {
        setSelected(scroll);
    }
}
