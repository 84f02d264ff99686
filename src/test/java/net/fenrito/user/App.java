// Test helper: the app's host under Robolectric. Starts the launcher activity, follows the screens the app starts
// (results go back to the screen below), and works the screen as a user would: clicks, typing, swipes, back.
package net.fenrito.user;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class App {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent outside itself (dial, pickers, ...), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** Puts the device at lon,lat (GPS), as the location stand-in reads it. */
    public static void locate(double lon, double lat) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** Starts the app from its launcher, as a user taps its icon. */
    public App launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        return settle(1500);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
            stack.add(Robolectric.buildActivity(c, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for up to ms (network answers come in), following started and finished screens. */
    public App settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            StandIn.await(() -> false, 50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (follow() && System.currentTimeMillis() < end || System.currentTimeMillis() < end);
        follow();
        return this;
    }

    private boolean follow() {
        boolean moved = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            moved = true;
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())
                    || next.getComponent() != null && canLoad(next.getComponent().getClassName())) {
                start(next);
            } else {
                outside.add(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                moved = true;
                ActivityController<? extends Activity> c = stack.remove(i);
                if (!a.isDestroyed()) c.pause().stop().destroy();
                if (i > 0 && i == stack.size()) {
                    try {
                        shadowOf(stack.get(i - 1).get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result goes back
                    }
                    if (!stack.get(i - 1).get().isFinishing()) stack.get(i - 1).restart().resume();
                }
            }
        }
        return moved;
    }

    private static boolean canLoad(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The window the user sees on top: a showing dialog, else the top screen. */
    public View window() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    public View view(String id) {
        int res = top().getResources().getIdentifier(id, "id", top().getPackageName());
        View v = window().findViewById(res);
        if (v == null) v = top().findViewById(res);
        if (v == null) throw new AssertionError("no view " + id + " on " + top().getClass().getSimpleName());
        return v;
    }

    public App click(String id) {
        view(id).performClick();
        return settle(300);
    }

    /** Clicks the first shown view whose text is this text. */
    public App tap(String text) {
        View v = find(window(), text);
        if (v == null) v = find(top().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + top().getClass().getSimpleName());
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return settle(300);
            }
            v = (View) v.getParent();
        }
        v.performClick();
        return settle(300);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public App type(String id, String text) {
        ((EditText) view(id)).setText(text);
        return settle(300);
    }

    /** Clicks row n of a list or recycler. */
    public App item(String id, int n) {
        View v = view(id);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v;
            list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getItemIdAtPosition(n));
        }
        return settle(300);
    }

    /** A finger swipe from right to left across the view. */
    public App swipe(String id) {
        View v = view(id);
        int w = top().getResources().getDisplayMetrics().widthPixels;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, 300, 0));
        return settle(300);
    }

    public App page(String id, int n) {
        ((ViewPager) view(id)).setCurrentItem(n, false);
        return settle(300);
    }

    public App back() {
        top().onBackPressed();
        return settle(300);
    }

    /** What the screen shows: the top screen's name and its shown texts, and the last toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder("[" + top().getClass().getSimpleName() + "]");
        texts(window(), sb);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("\n  toast: ").append(toast);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) t = "(" + ((EditText) v).getHint() + ")";
            if (t != null && t.length() > 0 && !"(null)".contentEquals(t)) sb.append(" | ").append(t);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Runs steps such as "click:rl_next;type:phone_ed=13800000001;tap:登录;swipe:vp_guide;page:vp=2;item:list=0;back;wait:2000". */
    public App run(String steps) {
        for (String s : steps.split(";")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            String op = s.contains(":") ? s.substring(0, s.indexOf(':')) : s;
            String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
            String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String val = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            switch (op) {
                case "click": click(arg); break;
                case "tap": tap(arg); break;
                case "type": type(key, val); break;
                case "swipe": swipe(arg); break;
                case "page": page(key, Integer.parseInt(val)); break;
                case "item": item(key, Integer.parseInt(val)); break;
                case "back": back(); break;
                case "wait": settle(Long.parseLong(arg)); break;
                default: throw new IllegalArgumentException(s);
            }
            System.out.println("> " + s + "\n" + screen());
        }
        return this;
    }
}
