/*
 * Rebuilds each outgoing request to carry the stored cookies. It reads
 * ReceivedCookiesInterceptor's shared COOKIES map at call time, so cookies received on earlier
 * responses go out on later requests.
 */
package net.fenrito.user.http.Interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies kept by ReceivedCookiesInterceptor as one Cookie header.
 */
public class AddCookiesInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    if (!ReceivedCookiesInterceptor.COOKIES.isEmpty()) {
      // header replaces any Cookie header the request already had. The values "a=1" and "b=2"
      // become "a=1; b=2", and an empty map leaves the request unchanged.
      builder.header("Cookie", TextUtils.join("; ", ReceivedCookiesInterceptor.COOKIES.values()));
    }
    return chain.proceed(builder.build());
  }
}
