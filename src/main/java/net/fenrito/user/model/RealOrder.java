package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

/**
 * Reply of RealtimeSpecial; no caller reads its data.
 */
public class RealOrder extends BaseResponse {
}
