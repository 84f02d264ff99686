/*
 * Builds one shared OkHttpClient and hands out Retrofit instances that use it with Gson conversion
 * and RxJava2 call adapters. init must store the Context before the first getInstall, because the
 * private constructor reads mContext for the header interceptor and the debuggable check. Later
 * init calls do not rebuild the client. Interceptors run in the order added: header, outgoing
 * cookies, received cookies, the query digest, then the logger.
 */
package net.fenrito.user.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import net.fenrito.user.http.Interceptor.AddCookiesInterceptor;
import net.fenrito.user.http.Interceptor.AppendHeaderParenInterceptor;
import net.fenrito.user.http.Interceptor.EncryptionInterceptor;
import net.fenrito.user.http.Interceptor.ReceivedCookiesInterceptor;
import net.fenrito.user.http.log.NetSwift;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
  private static RetrofitManager instance;
  private OkHttpClient mOkHttpClient;
  private static Context mContext;


  public static RetrofitManager getInstall(){
    if (instance == null) {
      instance = new RetrofitManager();
    }
    return instance;
  }

  public static void init(Context context){
    mContext = context;
  }

  /**
   * Each call makes a new Retrofit on the shared client; Retrofit rejects a base URL whose path
   * does not end in '/'.
   */
  public Retrofit newRetrofit(String url){
    return new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(mOkHttpClient)
            .build();
  }

  private RetrofitManager(){
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    //设置超时
    builder.connectTimeout(120, TimeUnit.SECONDS);
    builder.readTimeout(120, TimeUnit.SECONDS);
    // 加入公共header参数
    builder.addInterceptor(new AppendHeaderParenInterceptor(mContext));
    //cookie
    builder.interceptors().add(new AddCookiesInterceptor());
    builder.interceptors().add(new ReceivedCookiesInterceptor());
    builder.interceptors().add(new EncryptionInterceptor());
    //日志拦截器,可以在logcat看打印
    if (NetSwift.LOG_NET && isDebuggable(mContext)) {
      HttpLoggingInterceptor loggingInterceptor;
      loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
          //message来打印请求参数，网络请求错误信息等这里可以拿到
          //可以拿到OKhttp非格式化的数据
          try {
            //打印okhttp请求的参数
            Log.d("OKHttp-----", message);
          } catch (Exception e) {
            e.printStackTrace();
            //打印okhttp请求的参数
            Log.d("OKHttp-----", message);
          }
        }
      });
      // BODY level writes headers and full bodies to logcat.
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addInterceptor(loggingInterceptor);
    }

    mOkHttpClient = builder.build();
  }

  private static boolean isDebuggable(Context context) {
    // Tests the FLAG_DEBUGGABLE bit of the application flags.
    return context != null
            && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
