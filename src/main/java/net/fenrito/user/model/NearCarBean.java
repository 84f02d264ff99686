package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

/**
 * Reply of getArctic; no caller reads its data.
 */
public class NearCarBean extends BaseResponse {
}
