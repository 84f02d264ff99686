// Stand-in for AMap's WalkRouteResult: only named in the route listener; the app plans drive routes alone.
package com.amap.api.services.route;

public class WalkRouteResult {
}
