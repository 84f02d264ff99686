package net.fenrito.user.http.Interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the "name=value" part of every Set-Cookie the server sends, in memory, for
 * AddCookiesInterceptor to send back.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
  static final Map<String, String> COOKIES = new ConcurrentHashMap<>();

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());
    for (String header : response.headers("Set-Cookie")) {
      String pair = header.split(";")[0].trim();
      COOKIES.put(pair.split("=")[0], pair);
    }
    return response;
  }
}
