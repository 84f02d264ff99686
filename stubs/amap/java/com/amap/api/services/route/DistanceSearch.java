// Stand-in for AMap's distance service: straight-line distance of each origin to the destination.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        List<LatLonPoint> origins;
        LatLonPoint destination;
        int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) { this.origins = origins; }
        public void setDestination(LatLonPoint destination) { this.destination = destination; }
        public void setType(int type) { this.type = type; }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) { }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) { this.listener = listener; }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final boolean bad = query == null || query.origins == null || query.origins.isEmpty() || query.destination == null;
        final List<DistanceItem> items = new ArrayList<>();
        // The type is ignored: each distance is the great-circle line, even for
        // TYPE_DRIVING_DISTANCE, where AMap measures along roads.
        if (!bad) for (LatLonPoint o : query.origins) items.add(new DistanceItem((float) DrivePath.distance(o, query.destination)));
        Place.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onDistanceSearched(bad ? null : new DistanceResult(items),
                        bad ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
