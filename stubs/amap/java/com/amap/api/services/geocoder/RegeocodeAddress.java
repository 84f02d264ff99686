// Stand-in for AMap's reverse geocode address: the nearest place's address and the POIs within the radius.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final Place place;
    private final List<PoiItem> pois;

    RegeocodeAddress(Place place, List<PoiItem> pois) {
        this.place = place;
        this.pois = pois;
    }

    /**
     * Fewer getters than AMap's RegeocodeAddress, which also has getCityCode and getAdCode.
     */
    public String getFormatAddress() { return place.formatAddress(); }
    public List<PoiItem> getPois() { return pois; }
    public String getProvince() { return place.province; }
    public String getCity() { return place.city; }
    public String getDistrict() { return place.district; }
    public String getTownship() { return place.township; }
    public StreetNumber getStreetNumber() { return new StreetNumber(place.street, place.number); }
}
