/*
 * Shows the settings screen and sends taps on its rows either to other screens or to actions
 * handled here: a version check against the server, clearing the app cache, and logging out. Row
 * clicks reach onClick through the ButterKnife binding, which switches on the view id. The version
 * check passes its result to a callback that opens either an update flow or a one-button hint
 * dialog. Cache clearing and logout each ask for confirmation in a dialog first. Logout sends its
 * request off the main thread and only clears the local session when the send returns code 0.
 */
package net.fenrito.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import model.UpdateConfig;

import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;
import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.event.IMClientManager;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.VersionBean;
import net.fenrito.user.utils.CacheUtil;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;

import update.UpdateAppUtils;

public class SettingActivity extends BaseFragmentActivity {
 
    @BindView(R.id.our_layout)
    RelativeLayout ourLayout;
    @BindView(R.id.person_layout)
    RelativeLayout personLayout;
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.xy_layout)
    RelativeLayout xyLayout;
    @BindView(R.id.safe_layout)
    RelativeLayout safeLayout;
    @BindView(R.id.out_layout)
    RelativeLayout outLayout;
    @BindView(R.id.suggest_layout)
    RelativeLayout suggestLayout;
    @BindView(R.id.kf_layout)
    RelativeLayout kfLayout;

    /**
     * Exit sheet from show_exit. Each call replaces it with a new Dialog, and the button listeners
     * read it to dismiss it.
     */
    private Dialog dialog;
    private TextView vierson_tv;

    /**
     * Created on the first cache-clear request and reused after that. Its confirm listener clears
     * the cache and refreshes tv_cache.
     */
    private NormalDialog dialogCache;

    private TextView tv_cache;
    /**
     * Created on the first hint request and reused after that. Its text is set only when it is
     * created, so later calls show the first message passed in.
     */
    private NormalDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding throws for any required view id missing from the window, so the layout must
        // already be in place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.setting_center);

        vierson_tv = (TextView) findViewById(R.id.vierson_tv);
        tv_cache= (TextView)findViewById(R.id.tv_cache);
        // This label is set here whatever the server would report; versionUpdating never changes
        // it.
        vierson_tv.setText("当前为最新版本V" + StringUtil.getVersionName(this));
        // Reading the cache size can throw. On failure tv_cache keeps its layout text and the
        // error is only printed.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(getApplicationContext());
            tv_cache.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }
    /**
     * Only the ids listed here get click listeners through the binding. The switch below
     * dispatches on the id of the clicked view.
     */
    @OnClick({R.id.kf_layout, R.id.out_layout, R.id.our_layout, R.id.person_layout, R.id.safe_layout, R.id.suggest_layout, R.id.xy_layout,R.id.cache_layout,R.id.update_layout})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.our_layout:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.person_layout:
                startActivity(new Intent(SettingActivity.this, PersonInfoActivity.class));
                break;
            case R.id.xy_layout:
                startActivity(new Intent(SettingActivity.this, IntimityActivity.class));
                break;
            case R.id.safe_layout:
                startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
                break;
            case R.id.out_layout:
                show_exit();
                break;
            case R.id.suggest_layout:
                startActivity(new Intent(SettingActivity.this, SuggestActivity.class));
                break;
            case R.id.kf_layout:
                startActivity(new Intent(SettingActivity.this, ContactActivity.class));
                break;
            case R.id.cache_layout:
                showDialog();
                break;
            case R.id.update_layout:
                versionUpdating();
                break;
        }
    }

    /**
     * Asks the server for the newest version and compares its integer code with the installed one.
     * For example, a server code of 12 against a local 11 starts a forced update from the returned
     * link. A server code of 11 against 11, or lower, only shows the hint dialog. Failed requests
     * show the given message as a toast.
     */
    private void versionUpdating() {
        APIInterface.getInstall().VersionsUpdate(new BaseObserver<VersionBean>(SettingActivity.this, true) {
            @Override
            protected void onSuccees(VersionBean response) throws Exception {
                boolean updateCheck = response.getData().getVersionCode()> StringUtil.getLocalVersion(SettingActivity.this);
                if (updateCheck) {
                    UpdateConfig config = new UpdateConfig();
                    // Marks the update as forced. This flag, together with the server code and
                    // name, reaches UpdateAppUtils through this config.
                    config.setForce(true);
                    config.setServerVersionCode(response.getData().getVersionCode());
                    config.setServerVersionName(response.getData().getVersionName());
                    UpdateAppUtils.getInstance()
                            .apkUrl(response.getData().getLink())
                            .updateTitle("发现新版本")
                            .updateContent("               是否更新最新版本？")
                            .updateConfig(config)
                            .update();
                } else {
                    showHintDialog("当前为最新版本");
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(SettingActivity.this, msg);
            }
        });
    }

    private void showHintDialog(String data) {
        if (updateDialog == null) {
            updateDialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    updateDialog.dismiss();

                }
            });

            updateDialog.setContent(data);
            updateDialog.setContentImg(R.mipmap.dialog_logo_sccuess);
            updateDialog.setPositText("确认");

        }
        updateDialog.show();
    }

    /**
     * Asks for confirmation before clearing the cache. The dialog is built once, but its text,
     * two-button mode, image and cancel background are applied again on every call before it is
     * shown.
     */
    private void showDialog() {

        if(dialogCache == null) {
            dialogCache = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    // Clears the cache, then reads the size again so tv_cache shows what remains.
                    // If the size read fails, the old text stays.
                    CacheUtil.clearAllCache(getApplicationContext());
                    try {
                        String totalCacheSize = CacheUtil.getTotalCacheSize(getApplicationContext());
                        tv_cache.setText(totalCacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        dialogCache.setContent("确定清空缓存吗");
        dialogCache.showDouble(true);
        dialogCache.setShowImg(true);
        dialogCache.setContentImg(R.mipmap.dialog_logo_error);
        dialogCache.showCancelBackground(true);
        dialogCache.show();
    }
    /**
     * Builds a new bottom sheet on every call, with exit and cancel buttons. Both buttons dismiss
     * it, and only exit goes on to doLogout.
     */
    public void show_exit() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.fast_out_view, null);
        //初始化控件

        dialog.setContentView(inflate);
        // The buttons are looked up on the dialog after setContentView; before that call they
        // could not be found.
        TextView exit_tv = (TextView) dialog.findViewById(R.id.exit_tv);
        TextView cannel_tv = (TextView) dialog.findViewById(R.id.cannel_tv);
        exit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doLogout();
            }
        });
        cannel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();//显示对话框
    }

    /**
     * 执行注销登录的动作。
     */
    private void doLogout() {
        // The send runs in doInBackground, off the main thread. The result is handled in
        // onPostExecute, back on the main thread, where toasts and navigation are allowed.
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object... paramss) {
                // Stays -1 if sendLoginout throws, so a thrown error reaches onPostExecute as a
                // failure code.
                int code = -1;
                try {
                    code = LocalUDPDataSender.getInstance(SettingActivity.this).sendLoginout();
                } catch (Exception e) {
                    Log.w("", e);
                }

                // Runs whether the send succeeded or threw.
                IMClientManager.getInstance(SettingActivity.this).resetInitFlag();

                return code;
            }


            @Override
            protected void onPostExecute(Integer code) {
                // Only code 0 counts as success and leads to StringUtil.logout. Any other value,
                // such as -1 from a thrown send, is shown in a toast, and no local logout happens.
                if (code == 0) {
                    Log.d(MainActivity.class.getSimpleName(), "注销登陆请求已完成！");
                    StringUtil.logout(SettingActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "注销登陆请求发送失败。错误码是：" + code + "！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
