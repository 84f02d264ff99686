// Stand-in for AMap's route planning service: a drive route is the straight line from start to end.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;

import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        /**
         * Only onDriveRouteSearched is ever called here; this stub has no bus, walk or ride
         * search, unlike AMap's RouteSearch.
         */
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** Mode, waypoints, avoided areas and avoided road are taken but do not bend the straight line. */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) { }

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ft = query == null ? null : query.fromAndTo;
        final boolean bad = ft == null || ft.from == null || ft.to == null;
        Place.post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                if (bad) listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                else listener.onDriveRouteSearched(new DriveRouteResult(ft.from, ft.to,
                        Collections.singletonList(new DrivePath(ft.from, ft.to))), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
