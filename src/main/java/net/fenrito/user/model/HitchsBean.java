package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

/**
 * Reply of acquireOrders; no caller reads its data.
 */
public class HitchsBean extends BaseResponse {
}
