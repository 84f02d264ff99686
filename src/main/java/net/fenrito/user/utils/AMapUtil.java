/*
 * Builds an amapuri route URI from the given points and opens it in the AMap app alone. When that
 * app is missing, it shows a short toast instead.
 */
package net.fenrito.user.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 调起高德地图App做路线规划（驾车）。
 */
public class AMapUtil {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * @param dname 终点名称
     * @param slat  起点纬度
     * @param slon  起点经度
     * @param dlat  终点纬度
     * @param dlon  终点经度
     */
    public static void route(Context context, String dname, String slat, String slon, String dlat, String dlon) {
        // Only the package name and dname are URI-encoded. The coordinates are inserted as given,
        // so they must already be plain number strings. dev and t are always sent as 0.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&slat=" + slat + "&slon=" + slon + "&dlat=" + dlat + "&dlon=" + dlon
                + "&dname=" + Uri.encode(dname) + "&dev=0&t=0");
        // setPackage limits the intent to AMap. resolveActivity is checked first, because
        // startActivity throws when no activity can handle the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(AMAP_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }
}
