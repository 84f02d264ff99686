package net.fenrito.user.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: it shows the seconds left and cannot be clicked until the
 * time is up, then reads "重新获取" again.
 */
public class SMSCodeUtils {
    private final CountDownTimer timer;

    public SMSCodeUtils(Context context, TextView button, String tag, int seconds) {
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setClickable(false);
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText("重新获取");
                button.setClickable(true);
            }
        };
    }

    public void startTimer() {
        timer.start();
    }

    public void stopTimer() {
        timer.cancel();
    }
}
