package net.fenrito.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

import net.fenrito.user.MainActivity;
import net.fenrito.user.model.LocationBean;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class StringUtil {
    /**
     * Business type of the current tab (1, 2, 4, 7 or 10), set by MainActivity.
     */
    public static int busnissID;

    /**
     * Anything but letters, digits and Chinese characters.
     */
    static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 18-character resident ID: 17 digits and a check character (digit or X) that must match the
     * weighted sum of the digits.
     */
    public static boolean isRealIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(String millis) {
        return time2Date(millis, null);
    }

    /**
     * Seconds (as the server sends them) to the given format.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (isEmpty(seconds) || seconds.equals("null")) {
            return "";
        }
        return time2Date(seconds + "000", format);
    }

    /**
     * Milliseconds (as the app's own DepartTime) to the given format; an empty format gives
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String time2Date(String millis, String format) {
        if (isEmpty(millis) || millis.equals("null")) {
            return "";
        }
        if (isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format).format(new Date(Long.valueOf(millis)));
    }

    /**
     * Seconds to "yyyy-MM-dd".
     */
    public static String getDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    /**
     * Seconds to a Date.
     */
    public static Date getStringToDate(String seconds) {
        return new Date(Long.parseLong(seconds) * 1000L);
    }

    /**
     * Whole minutes from start to end.
     */
    public static long getDatePoor(Date end, Date start) {
        return (end.getTime() - start.getTime()) / (60 * 1000);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Drops the stored user and brings MainActivity back to the top (the screens above it close);
     * its onResume then shows the logged-out state.
     */
    public static void logout(Context context) {
        SharedPrefManager.getPreUser().saveUserInfo(null);
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getLocalVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Random letters and digits, e.g. the fingerprint of an IM message.
     */
    public static String getCharAndNumr(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Number of the dispatch block that holds the point "lon,lat": the city scope is a grid of
     * blocks x blocks squares of degree metres, counted row by row from the corner
     * (scope_longitude, scope_latitude).
     */
    public static String distance(String lonlat, LocationBean.DataBean scope) {
        String[] point = lonlat.split(",");
        double metresPerDegree = 111320;
        double x = (Double.parseDouble(point[0]) - scope.getScope_longitude()) * metresPerDegree
                * Math.cos(Math.toRadians(scope.getScope_latitude()));
        double y = (Double.parseDouble(point[1]) - scope.getScope_latitude()) * metresPerDegree;
        int col = (int) Math.floor(x / scope.getDegree());
        int row = (int) Math.floor(y / scope.getDegree());
        return String.valueOf(row * scope.getBlocks() + col);
    }

    /**
     * Typed characters other than letters, digits and Chinese characters are dropped.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                SPECIAL_CHAR.matcher(source).find() ? SPECIAL_CHAR.matcher(source).replaceAll("") : null});
    }
}
