// Stand-in for AMap's geocoding service: geocode = name match in the place data, reverse geocode = nearest place.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    /** Places whose name holds the query or is held by it come first, then those whose full address holds it; those in the query's city before the rest. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final String name = query == null ? null : query.locationName;
        final List<GeocodeAddress> found = new ArrayList<>();
        if (name != null && !name.isEmpty()) {
            List<Place> byName = new ArrayList<>(), byAddress = new ArrayList<>();
            for (Place p : Place.ALL) {
                // Matching is plain substring containment both ways, so the query "Bell Tower
                // East" matches a place named "Bell Tower"; AMap's server geocoder does its own
                // address parsing.
                if (p.name.contains(name) || name.contains(p.name)) byName.add(p);
                else if (p.formatAddress().contains(name)) byAddress.add(p);
            }
            byName.addAll(byAddress);
            Place.preferCity(byName, query.city);
            for (Place p : byName) found.add(new GeocodeAddress(p.point()));
        }
        Place.post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                if (name == null || name.isEmpty()) listener.onGeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                else listener.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        Place.post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                if (query == null || query.getPoint() == null) {
                    listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                // The query's latLonType is ignored, so every point is read as given, while AMap
                // converts GPS input to its own coordinates.
                double lat = query.getPoint().getLatitude(), lon = query.getPoint().getLongitude();
                List<PoiItem> pois = new ArrayList<>();
                for (Place p : Place.near(lat, lon, query.radius)) pois.add(p.poi());
                listener.onRegeocodeSearched(new RegeocodeResult(query,
                        new RegeocodeAddress(Place.nearest(lat, lon), pois)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
