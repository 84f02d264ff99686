/*
 * Reads three known keys from the raw map, then scans result for the result_code and auth_code
 * pairs. A null map leaves every field null, and a null result leaves the two codes null.
 */
package net.fenrito.user.zfb;

import java.util.Map;

/**
 * The map that the Alipay AuthTask returns. Its result is a list such as
 * success="true"&result_code="200"&auth_code="..."; removeBrackets drops the quotes around the values.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // For success="true"&result_code="200" the loop sees two pairs; with removeBrackets the
        // second sets resultCode to 200 without quotes.
        for (String pair : result.split("&")) {
            // Only the first = splits a pair, so a value may itself contain =; pairs without one
            // are skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // A lone quote or an unquoted value stays as it is; the length check stops a single
            // quote from counting as both ends.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            // Other keys such as success are read past and dropped, and a repeated key keeps its
            // last value.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
