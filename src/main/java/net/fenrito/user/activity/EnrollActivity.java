/*
 * Runs a sign-up screen where the user picks a city, enters a name and phone number, and attaches
 * up to eight photos. Tapping an image slot opens the Matisse picker with that slot's number (1–8)
 * as the request code. onActivityResult passes each picked Uri and that code to upload, which
 * sends the file to storage through MyOSSUtils. On success it stores the returned URL in the
 * slot's *_str field and previews the local image. The city list is fetched once in initData by
 * dredge, and the popup reads it each time it opens. Submit validates the fields, posts all values
 * in one map and closes the screen on success.
 */
package net.fenrito.user.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenrito.user.R;
import net.fenrito.user.adapter.CitysAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.oss.MyOSSUtils;
import net.fenrito.user.utils.GlideLoadEngine;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.wheel.WheelView;

public class EnrollActivity extends BaseFragmentActivity {
    /**
     * An empty string means no city has been chosen; the submit branch checks this before anything
     * else.
     */
    private String mCurrentCity = "";
    private String mCurrentCityID = "";
    private PopupWindow cityPopupWindow;
    private WheelView cityView;
    private CitysAdapter citysAdapter;
    /**
     * Replaced as a whole by dredge when the city request succeeds, and empty until then, so the
     * popup shows no cities if opened before the reply arrives.
     */
    private List<CityBean.DataBean> cityDatas = new ArrayList<>();
    /**
     * Bound to the main looper so the upload callback's view updates run on the UI thread,
     * whatever thread calls successImg.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ImageView card_font, card_back, drive_font, drive_back, ply_font, ply_back, bx_iv, car_iv;
    private TextView subim_tv, attestation_adrress;
    private RelativeLayout rl_attestation_adrress;
    /**
     * Remote URLs of uploaded images, one per slot, set only by a successful upload; slots never
     * filled are submitted as empty strings.
     */
    private String card_font_str = "", card_back_str = "", drive_font_str = "", drive_back_str = "", ply_font_str = "", ply_back_str = "";
    private String bx_iv_str = "", car_iv_str = "";
    private View parentView;
    @BindView(R.id.driver_name)
    EditText driverName;
    @BindView(R.id.driver_card)
    EditText driverCard;
    /**
     * Holds the phone number: the submit branch checks it with isPhoneNumber and sends it as
     * "number".
     */
    private MyOSSUtils myOSSUtils;
    /**
     * Set from the launching intent's "type" extra in initData and sent unchanged as car_type.
     */
    private String type = "";

    /**
     * 打开服务协议页面
     */
    View.OnClickListener tkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(EnrollActivity.this, XyActivity.class);
            intent.putExtra("title", "服务协议");
            intent.putExtra("content", "http://app.example/backstage/Index/zcxy.html");
            startActivity(intent);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_attestation;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.enroll_title);
        myOSSUtils = MyOSSUtils.getInstance();
        // Used only as the anchor view passed to showAtLocation for the city popup.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_attestation, null);
        rl_attestation_adrress = findViewById(R.id.rl_attestation_adrress);
        attestation_adrress = findViewById(R.id.attestation_adrress);
        subim_tv = findViewById(R.id.subim_tv);
        card_font = findViewById(R.id.card_font);
        card_back = findViewById(R.id.card_back);
        drive_font = findViewById(R.id.drive_font);
        drive_back = findViewById(R.id.drive_back);
        ply_font = findViewById(R.id.ply_font);
        ply_back = findViewById(R.id.ply_back);
        bx_iv = findViewById(R.id.bx_iv);
        car_iv = findViewById(R.id.car_iv);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity is the single listener for every view here, and onClick tells them apart by
        // view id.
        subim_tv.setOnClickListener(this);
        rl_attestation_adrress.setOnClickListener(this);
        card_font.setOnClickListener(this);
        card_back.setOnClickListener(this);
        drive_font.setOnClickListener(this);
        drive_back.setOnClickListener(this);
        ply_font.setOnClickListener(this);
        ply_back.setOnClickListener(this);
        bx_iv.setOnClickListener(this);
        car_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The popup is built lazily, and its adapter is rebuilt on every open so it reflects
            // the latest cityDatas.
            case R.id.rl_attestation_adrress:
                initCityPopupWindow();
                cityPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_city_cancel:
                cityPopupWindow.dismiss();
                break;
            // Reads the wheel's current index; for example, index 2 gives the third city's name
            // for display and its id turned into a String for the request.
            case R.id.btn_city_sure:
                //选择完成
                if (null != cityDatas && cityDatas.size() > 0) {
                    mCurrentCity = cityDatas.get(cityView.getCurrentItem()).getName();
                    mCurrentCityID = cityDatas.get(cityView.getCurrentItem()).getId() + "";
                    attestation_adrress.setText(mCurrentCity);
                } else {
                    attestation_adrress.setText("");
                }
                cityPopupWindow.dismiss();
                break;
            // Checks run in order (city, then name, then phone), and the first failure shows a
            // toast and returns without sending anything.
            case R.id.subim_tv:
                if (mCurrentCity.equals("")) {
                    UAToast.showToast(this, "请选择开通城市");
                    return;
                }
                if (driverName.getText().toString().equals("")) {
                    UAToast.showToast(this, "请填写姓名");
                    return;
                }
                if (!StringUtil.isPhoneNumber(driverCard.getText().toString())) {
                    UAToast.showToast(this, "请填写正确手机号");
                    return;
                }
                // Image slots are not required here: any slot not uploaded goes out as "".
                Map<String, String> map = new HashMap<>();
                map.put("city_id", mCurrentCityID);
                map.put("DriverName", driverName.getText().toString());
                map.put("number", driverCard.getText().toString());
                map.put("carte_endroit_img", card_font_str);
                map.put("carte_inverse_img", card_back_str);
                map.put("patente_home", drive_font_str);
                map.put("patente_prsident", drive_back_str);
                map.put("Driving_front", ply_font_str);
                map.put("Driving_side", ply_back_str);
                map.put("insurance_front", bx_iv_str);
                map.put("withcars_front", car_iv_str);
                map.put("car_type", type);
                OwnersApply(map);
                break;
            // Request codes 1–8 identify the slot; upload uses the same numbers to pick which
            // field and ImageView to fill.
            case R.id.card_font:
                selectPic(1);
                break;
            case R.id.card_back:
                selectPic(2);
                break;
            case R.id.drive_font:
                selectPic(3);
                break;
            case R.id.drive_back:
                selectPic(4);
                break;
            case R.id.ply_font:
                selectPic(5);
                break;
            case R.id.ply_back:
                selectPic(6);
                break;
            case R.id.bx_iv:
                selectPic(7);
                break;
            case R.id.car_iv:
                selectPic(8);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        dredge();
    }

    /**
     * Allows exactly one image, taken from the gallery or the camera (with the given file-provider
     * authority), in portrait; the code i comes back as requestCode in onActivityResult.
     */
    private void selectPic(int i) {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dcdc.piccompress"))
                .theme(R.style.Matisse_Dracula)
                .countable(true).maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(i);
    }

    /**
     * 上传图片
     */
    private void upload(final Uri _Uri, final int type) {
        // The file is named from the current time in milliseconds plus ".png", and its local path
        // comes from getRealFilePath.
        myOSSUtils.upImage(this, new MyOSSUtils.OssUpCallback() {
            @Override
            public void inProgress(long currentSize, long totalSize) {

            }

            @Override
            public void successVideo(final String video_url) {
            }

            @Override
            public void successFile(String fileUrl) {
            }

            @Override
            public void successImg(final String img_url) {
                // A null URL is ignored, so the slot keeps its previous URL and preview.
                if (img_url != null) {
                    // Runs on the main thread after 100 ms, where both the field and the view are
                    // updated together.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // type selects both the URL field and the ImageView; the preview loads
                            // the local Uri, not the uploaded URL.
                            if (type == 1) {
                                card_font_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(card_font);
                            } else if (type == 2) {
                                card_back_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(card_back);
                            } else if (type == 3) {
                                drive_font_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(drive_font);
                            } else if (type == 4) {
                                drive_back_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(drive_back);
                            } else if (type == 5) {
                                ply_font_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(ply_font);
                            } else if (type == 6) {
                                ply_back_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(ply_back);
                            } else if (type == 7) {
                                bx_iv_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(bx_iv);
                            } else if (type == 8) {
                                car_iv_str = img_url;
                                Glide.with(EnrollActivity.this).load(_Uri).centerCrop().into(car_iv);
                            }

                        }
                    }, 100);
                }
            }
        }, System.currentTimeMillis() + ".png", getRealFilePath(this, _Uri));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored; with maxSelectable(1) the list normally holds one Uri,
        // but each Uri returned is uploaded with the same slot number.
        if (resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (Uri uri : uris) {
                upload(uri, requestCode);
            }
        }
    }

    private void initCityPopupWindow() {
        // Built only once; its cancel and confirm buttons route back to onClick by id.
        if (null == cityPopupWindow) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            View contentView = mLayoutInflater.inflate(R.layout.popup_city_seletor, null);
            // 设置弹出窗体的View
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width, height wrapping the wheel; the last argument makes the window focusable.
            cityPopupWindow = new PopupWindow(contentView, width, height, true);
            // 设置弹出窗体可点击
            cityPopupWindow.setTouchable(true);
            cityPopupWindow.setFocusable(true);
            // 设置弹出窗体外部可点击
            cityPopupWindow.setOutsideTouchable(true);
            cityPopupWindow.setAnimationStyle(R.style.popup_locationchoose_bottom);
            cityView = (WheelView) contentView.findViewById(R.id.cityView);
            contentView.findViewById(R.id.btn_city_cancel).setOnClickListener(this);
            contentView.findViewById(R.id.btn_city_sure).setOnClickListener(this);
        }
        // A new adapter is made on each open because dredge may have swapped cityDatas for a new
        // list since the last one.
        citysAdapter = new CitysAdapter(this, cityDatas);
        cityView.setViewAdapter(citysAdapter);
    }

    /**
     * 开通城市列表
     */
    private void dredge() {
        // Saves the whole response to shared preferences and replaces the list the popup reads; a
        // failure only shows the message, and the list stays empty.
        APIInterface.getInstall().dredge(new BaseObserver<CityBean>(this, false) {
            @Override
            protected void onSuccees(CityBean data) throws Exception {
                SharedPrefManager.getCityInfo().saveCity(data);
                cityDatas = data.getData();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(EnrollActivity.this, msg + "");
            }
        });
    }

    /**
     * 申请上传
     */
    private void OwnersApply(Map<String, String> map) {
        // On success the screen closes; on failure the message is shown and the form stays filled
        // so the user can retry.
        APIInterface.getInstall().OwnersApply(map, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse data) throws Exception {
                UAToast.showToast(EnrollActivity.this, "报名成功");
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(EnrollActivity.this, msg + "");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds driverName and driverCard by searching the window's decor view, so the layout must
        // already be set at this point.
        ButterKnife.bind(this);
    }

    /**
     * Returns a local file path: the path itself when there is no scheme or a file scheme, the
     * DATA column's value for content URIs, and null for a null Uri, other schemes or an empty
     * query.
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // An empty cursor, or one without the DATA column, leaves data null; the cursor is
                // closed in either case.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
