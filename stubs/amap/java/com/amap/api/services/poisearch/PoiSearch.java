// Stand-in for AMap's POI search service: keyword and type search over the place data, by city or within a circle.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * Never called here, as this stub has no searchPOIIdAsyn, which in AMap reports through
         * this method.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** Keyword (in name or address) and/or '|'-separated types (in type or name); the city ranks its places first. */
    public static class Query {
        final String keyword, type, city;
        int pageSize = 20, pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public String getQueryString() { return keyword; }

        public void setPageSize(int size) { pageSize = size; }

        /** Pages count from 1; 0 is taken as the first page. */
        public void setPageNum(int num) { pageNum = num; }

        boolean matches(Place p) {
            if (!isEmpty(keyword) && !(p.name.contains(keyword) || p.address().contains(keyword))) return false;
            if (isEmpty(type)) return true;
            for (String t : type.split("\\|")) if (!t.isEmpty() && (p.type.contains(t) || p.name.contains(t))) return true;
            return false;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public void searchPOIAsyn() {
        final boolean bad = query == null || isEmpty(query.keyword) && isEmpty(query.type);
        final ArrayList<PoiItem> page = new ArrayList<>();
        if (!bad) {
            List<Place> hits = new ArrayList<>();
            for (Place p : bound == null ? Place.ALL : Place.near(bound.center.getLatitude(), bound.center.getLongitude(), bound.radius)) {
                if (query.matches(p)) hits.add(p);
            }
            // With a bound the city is ignored, and without one it only ranks places; nothing here
            // limits results to the city as AMap's Query.setCityLimit(true) does.
            if (bound == null) Place.preferCity(hits, query.city);
            int size = query.pageSize;
            for (int i = (Math.max(query.pageNum, 1) - 1) * size; i < hits.size() && page.size() < size; i++) page.add(hits.get(i).poi());
        }
        Place.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onPoiSearched(bad ? null : new PoiResult(page, query),
                        bad ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
