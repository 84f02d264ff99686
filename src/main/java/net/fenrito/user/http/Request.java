/*
 * Builds the POSTApi service once, at class load, and hands every caller that instance.
 */
package net.fenrito.user.http;

public class Request {
    private final static POSTApi GetInterface = RetrofitManager.getInstall().newRetrofit(URLParse.getUrlPath()).create(POSTApi.class);

    public static POSTApi getCall() {
        return GetInterface;
    }

}
