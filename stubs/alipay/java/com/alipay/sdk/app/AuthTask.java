// Stand-in for the Alipay SDK's AuthTask: no wallet here, so every sign-in is refused ("6001", cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    /** The status authV2 answers; only tests may set another ("9000" = granted, with a new auth code). */
    public static String resultStatus = "6001";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        boolean granted = "9000".equals(resultStatus);
        result.put("result", granted ? "success=\"true\"&result_code=\"200\"&auth_code=\"" + UUID.randomUUID() + "\"" : "");
        result.put("memo", granted ? "" : "用户中途取消");
        return result;
    }
}
