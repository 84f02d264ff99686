// Stand-in for AMap's map controls settings.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true, myLocationButtonEnabled;
    int logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT, logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
}
