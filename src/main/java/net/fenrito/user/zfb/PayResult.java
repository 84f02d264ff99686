package net.fenrito.user.zfb;

import java.util.Map;

/**
 * The map that the Alipay PayTask returns: resultStatus ("9000" = paid) and result (the signed reply).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
