package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

/**
 * Reply of JourneyEnd; no caller reads its data.
 */
public class OverBean extends BaseResponse {
}
