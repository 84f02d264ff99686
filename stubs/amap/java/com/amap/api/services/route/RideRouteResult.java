// Stand-in for AMap's RideRouteResult: only named in the route listener; the app plans drive routes alone.
package com.amap.api.services.route;

public class RideRouteResult {
}
