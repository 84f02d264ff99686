// Stand-in for UpdateAppUtils 2.x: offers an update in a dialog and downloads the apk with DownloadManager.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import model.UpdateConfig;

/**
 * The dialog (title, content) shows over the screen in front, tracked by UpdateAppUtils$ContextProvider, which the
 * manifest must declare. Confirming hands the apk URL to DownloadManager; a forced update cannot be dismissed.
 */
public class UpdateAppUtils {
    private static Activity current;

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();

    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public void update() {
        final Activity activity = current;
        if (activity == null) {
            Log.w("UpdateAppUtils", "no screen in front to offer the update on");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!updateConfig.isForce())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In this stub confirming only queues the apk with DownloadManager, and
                        // nothing installs it once the download ends, unlike UpdateAppUtils, which
                        // installs the downloaded apk itself.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                                .setTitle(updateTitle)
                                .setDescription(updateConfig.getServerVersionName())
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                                        "update_" + updateConfig.getServerVersionCode() + ".apk");
                        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    }
                });
        if (!updateConfig.isForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }

    /** Keeps the resumed activity as the dialog's host; declared in the manifest so it starts with the app. */
    public static class ContextProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityResumed(Activity activity) {
                            current = activity;
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                            if (current == activity) {
                                current = null;
                            }
                        }

                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                        }

                        @Override
                        public void onActivityStopped(Activity activity) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                        }
                    });
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
