/*
 * Uploads one local file per call to the storage server and reports the result through
 * OssUpCallback on the main thread. A singleton created on first use holds one OkHttpClient and a
 * Handler bound to the main looper. upImage builds a PUT request and enqueues it on OkHttp's
 * threads. The result is then posted back through the Handler, so callbacks may touch views.
 * upImage calls only successImg.
 */
package net.fenrito.user.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the storage server (setting fenrito.oss.url): an HTTP PUT of the file's bytes
 * to <fenrito.oss.url><objectName>.
 */
public class MyOSSUtils {
    private static MyOSSUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MyOSSUtils getInstance() {
        if (instance == null) {
            instance = new MyOSSUtils();
        }
        return instance;
    }

    /**
     * Reports on the main thread: successImg(the object's URL) once the server has the file, or
     * successImg(null) when the path is null or the upload fails.
     */
    public void upImage(Context context, final OssUpCallback callback, final String objectName, String path) {
        if (path == null) {
            mainHandler.post(() -> callback.successImg(null));
            return;
        }
        File file = new File(path);
        // The base comes from a system property, with the given default when the property is
        // unset. objectName is appended as it stands, so base B and "a/b.jpg" give B followed by
        // "a/b.jpg", with no slash added or removed.
        final String url = System.getProperty("fenrito.oss.url", "https://oss.example/") + objectName;
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.successImg(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before close() releases the response. Only a 2xx status
                // counts as success, so a 403 or 500 reports null, just as a network failure does.
                final boolean ok = response.isSuccessful();
                response.close();
                mainHandler.post(() -> callback.successImg(ok ? url : null));
            }
        });
    }

    /**
     * upImage only ever calls successImg, but every implementer must still supply all four
     * methods.
     */
    public interface OssUpCallback {
        void successImg(String img_url);

        void successVideo(String video_url);

        void successFile(String file_url);

        void inProgress(long currentSize, long totalSize);
    }
}
