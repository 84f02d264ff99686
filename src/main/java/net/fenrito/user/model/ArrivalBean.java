package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

/**
 * Reply of PlaceArrival; no caller reads its data.
 */
public class ArrivalBean extends BaseResponse {
}
