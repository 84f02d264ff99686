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
    /** Services the app started, each created once and then handed every start. */
    public final java.util.Map<String, android.app.Service> services = new java.util.HashMap<>();
    /** Intents the app sent outside itself (dial, pickers, ...), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** Every screen any App started in this JVM: a later test's device ends them. */
    private static final List<ActivityController<? extends Activity>> ALL = new ArrayList<>();

    /**
     * A fresh device at lon,lat, as a new process of the app finds it: the screens of an earlier test ended, the
     * app's statics back at their start values, the permissions granted and the manifest's provider started.
     */
    public static void device(double lon, double lat) throws Exception {
        for (ActivityController<? extends Activity> c : ALL) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ended) {
                // already ended
            }
        }
        ALL.clear();
        Object[][] statics = {{net.fenrito.user.utils.sharePref.SharedPrefManager.class, "mSharedPrefUser", null},
                {net.fenrito.user.model.AddressModel.class, "mSingleton", null}, {net.fenrito.user.model.TaixModel.class, "mSingleton", null},
                {net.fenrito.user.model.DesignModel.class, "mSingleton", null}, {net.fenrito.user.utils.MediaUtil.class, "instance", null},
                {MainActivity.class, "lonlat", ""}, {MainActivity.class, "cityName", ""}, {MainActivity.class, "cId", ""},
                {net.fenrito.user.utils.StringUtil.class, "busnissID", 0}, {net.fenrito.user.view.PayWayDialog.class, "payWay", 0},
                {net.fenrito.user.base.BaseFragmentActivity.class, "lastClickTime", 0L}, {net.fenrito.user.base.BaseFragment.class, "lastClickTime", 0L}};
        for (Object[] s : statics) {
            java.lang.reflect.Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, s[2]);
        }
        Robolectric.setupContentProvider(update.UpdateAppUtils.ContextProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CALL_PHONE", "android.permission.RECORD_AUDIO", "android.permission.READ_CONTACTS");
        locate(lon, lat);
    }

    /** The first run's guide pages and the welcome screen, up to MainActivity. */
    public static final String HOME = "page:vp_guide=2;swipe:vp_guide;wait:4000";

    /** The app from its start, logged in with this seeded phone (password abc12345) through the login screen. */
    public static App login(String phone) {
        return new App().launch().run(HOME + ";click:user_head;tap:同意;type:phone_ed=" + phone
                + ";wait:1000;type:pass_ed=abc12345;click:check_bo;click:ok_btn;wait:3000");
    }

    public static String on(App app) {
        return app.top().getClass().getSimpleName();
    }

    public static boolean shows(App app, String text) {
        return app.screen().contains(text);
    }

    public static String text(App app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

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
        // The device plays any sound it is given (the notification ringtone of a chat line included).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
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
            ALL.add(stack.get(stack.size() - 1));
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
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            moved = true;
            try {
                String name = next.getComponent().getClassName();
                if (!services.containsKey(name)) services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), next).create().get());
                services.get(name).onStartCommand(next, 0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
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
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null) return d.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The first shown view with this id (a hidden fragment keeps its views, ids and all). */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (offPage(v, ((ViewGroup) v).getChildAt(i))) continue;
            View f = shown(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** A page of a pager other than the one it shows. */
    private static boolean offPage(View parent, View child) {
        return parent instanceof ViewPager && child.getLeft() != parent.getScrollX();
    }

    /** The content of a showing popup window, or null. */
    public View popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    public View view(String id) {
        int res = top().getResources().getIdentifier(id, "id", top().getPackageName());
        View v = shown(window(), res);
        if (v == null) v = window().findViewById(res);
        if (v == null) v = top().findViewById(res);
        if (v == null && popup() != null) v = popup().findViewById(res);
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
        if (v == null && popup() != null) v = find(popup(), text);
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
                if (offPage(v, ((ViewGroup) v).getChildAt(i))) continue;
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
        View v = view(id), r = row(v, n);
        if (v instanceof RecyclerView) {
            r.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v;
            list.performItemClick(r, n, list.getItemIdAtPosition(n));
        }
        return settle(300);
    }

    /** Clicks the view childId inside row n of a list or recycler (step "in:list=n/childId"). */
    public App in(String id, int n, String childId) {
        row(view(id), n).findViewById(top().getResources().getIdentifier(childId, "id", top().getPackageName())).performClick();
        return settle(300);
    }

    private static View row(View v, int n) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(n).itemView;
        }
        AdapterView<?> list = (AdapterView<?>) v;
        return list.getAdapter().getView(n, null, list);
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

    /** Answers the picker the top screen asked last (ACTION_GET_CONTENT, sent outside) with this picture. */
    public App pick(java.io.File picture) {
        shadowOf(top()).receiveResult(outside.get(outside.size() - 1), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        return settle(1500);
    }

    public App back() {
        top().onBackPressed();
        return settle(300);
    }

    /** What the screen shows: the top screen's name and its shown texts, and the last toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder("[" + top().getClass().getSimpleName() + "]");
        texts(window(), sb);
        if (popup() != null) texts(popup(), sb.append("\n  popup:"));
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

    /** Clicks id, which opens the scanner for a result, and holds a QR code of text up to it (the scanner's data). */
    public App scan(String id, String text) {
        view(id).performClick();
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            java.io.File png = java.io.File.createTempFile("scan", ".png");
            png.deleteOnExit();
            javax.imageio.ImageIO.write(img, "png", png);
            Activity scanner = Robolectric.buildActivity(Class.forName(req.getComponent().getClassName()).asSubclass(Activity.class),
                    new Intent(req).setData(android.net.Uri.fromFile(png))).setup().get();
            shadowOf(top()).receiveResult(req, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return settle(300);
    }

    /** The stand-in driver of the newest order acts (Control: accept, arrive, position, chat, ...), fields as key, value pairs. */
    public App driver(String action, String... kv) {
        java.util.Map<String, String> p = new java.util.HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        try {
            net.fenrito.server.Server s = StandIn.start();
            int order;
            synchronized (s.state) { order = java.util.Collections.max(s.state.orders.keySet()); }
            s.control.driver(action, order, p);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return settle(1000);
    }

    /** The back office posts fields (key, value pairs) to the stand-in's /control/name: carpool depart, enterprise review. */
    public App control(String name, String... kv) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
            System.out.println("control/" + name + ": " + StandIn.post("control/" + name, form.toString()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return settle(1000);
    }

    /** Runs steps such as "scan:scan_iv=<QR text>;click:rl_next;type:phone_ed=13800000001;tap:登录;swipe:vp_guide;page:vp=2;item:list=0;back;wait:2000;pick:/tmp/a.png;driver:chat=text:你好;sms:code_ed=13800000001;control:carpool=action:depart,order_id:2". */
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
                case "in": in(key, Integer.parseInt(val.substring(0, val.indexOf('/'))), val.substring(val.indexOf('/') + 1)); break;
                case "back": back(); break;
                case "pick": pick(new java.io.File(arg)); break;
                case "wait": settle(Long.parseLong(arg)); break;
                case "scan": scan(key, val); break;
                case "driver": driver(key, val.isEmpty() ? new String[0] : val.split("[,:]")); break;
                case "control": control(key, val.isEmpty() ? new String[0] : val.split("[,:]")); break;
                case "sms": type(key, StandIn.lastSms(val)); break;
                default: throw new IllegalArgumentException(s);
            }
            System.out.println("> " + s + "\n" + screen());
        }
        return this;
    }
}
