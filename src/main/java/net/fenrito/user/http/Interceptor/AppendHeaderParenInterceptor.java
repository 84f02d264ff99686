package net.fenrito.user.http.Interceptor;

import android.content.Context;

import java.io.IOException;

import net.fenrito.user.utils.StringUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request. The app version is sent only when a context was given.
 */
public class AppendHeaderParenInterceptor implements Interceptor {
  private final Context context;

  public AppendHeaderParenInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder().header("platform", "android");
    if (context != null) {
      builder.header("version", StringUtil.getVersionName(context));
    }
    return chain.proceed(builder.build());
  }
}
