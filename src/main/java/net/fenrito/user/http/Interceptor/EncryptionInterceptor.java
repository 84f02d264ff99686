/*
 * Computes a digest of each request's query: the name=value pairs are URL-decoded, sorted and
 * joined with '&'. That text is hashed with SHA-256 after appending key1, and the result is hashed
 * with MD5 after appending key2. The request is then rebuilt on its own URL and passed down the
 * chain.
 */
package net.fenrito.user.http.Interceptor;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenrito.user.http.encryption.MD5Util;
import net.fenrito.user.http.encryption.Sha256Util;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EncryptionInterceptor implements Interceptor {
  String key1 = "";
  String key2 = "";

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String url = chain.request().url().toString();
    // With no '?', or with more than one, the split length is not 2, so no pairs are collected and
    // str is empty.
    String[] url_ary = url.split("\\?");
    List<String> ary_list = new ArrayList<>();
    if (url_ary.length == 2) {
      String[] other_ary = url_ary[1].split("&");
      for (String item : other_ary) {
        // A malformed escape such as "%zz" makes decode throw IllegalArgumentException.
        ary_list.add(URLDecoder.decode(item, "UTF-8"));
      }
    }
    // Natural String order, so the pairs "b=2", "a=1" join as "a=1&b=2".
    Collections.sort(ary_list);
    String str = listToString(ary_list, '&');

    String convert_str = Sha256Util.getSHA256(str + key1);
    String token = MD5Util.getMD5(convert_str + key2);

    HttpUrl.Builder newBuilder = request.url().newBuilder();
    Request.Builder newRequest = request
            .newBuilder();

    newRequest.url(newBuilder.build());

    return chain.proceed(newRequest.build());
  }

  public String listToString(List<String> list, char separator) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      if (i == list.size() - 1) {
        builder.append(list.get(i));
      } else {
        builder.append(list.get(i)).append(separator);
      }
    }
    return builder.toString();
  }
}
