/*
 * Shows and edits the logged-in user's profile: avatar, nickname, phone, real name, ID number, and
 * home and work-unit places. The cached user from SharedPrefManager fills the home and company
 * labels and decides whether the name and ID rows are shown. Each onResume reloads that cache and
 * fetches the profile to fill the bound views. Nickname and phone open other screens, home and
 * company go through FavoriteActivity and then the server and cache, and the avatar is picked with
 * Matisse, uploaded through MyOSSUtils, then registered with UploadAvatar.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.FavoteModer;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.PersonBean;
import net.fenrito.user.oss.MyOSSUtils;
import net.fenrito.user.utils.GlideLoadEngine;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseFragmentActivity {


    @BindView(R.id.head_img_left)
    ImageView headImgLeft;//返回键
    @BindView(R.id.person_layout)
    RelativeLayout personLayout;//头像
    @BindView(R.id.roundIv)
    RoundedImageView roundIv;//头像
    @BindView(R.id.nickname_layout)
    RelativeLayout nicknameLayout;//昵称
    @BindView(R.id.name_tv)
    TextView nameTv;//昵称
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;//手机号码
    @BindView(R.id.phone_tv)
    TextView phoneTv;//手机号码
    @BindView(R.id.real_name_tv)
    TextView realNameTv;//真实姓名
    @BindView(R.id.card_tv)
    TextView cardTv;//身份证

    private LoginUser user;
    private NormalDialog dialog;
    private MyOSSUtils myOSSUtils;
    /**
     * Request code for the Matisse picker; 998 and 999, used for work unit and home, must stay
     * distinct from it.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;//相册
    /**
     * Bound to the main looper, so work posted from the upload callback runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView homeTv, companyTv;
    private RelativeLayout name_layout, card_layout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        myOSSUtils = MyOSSUtils.getInstance();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.person_title);

        name_layout = findViewById(R.id.name_layout);
        card_layout = findViewById(R.id.card_layout);
        homeTv = findViewById(R.id.home_tv);
        companyTv = findViewById(R.id.company_tv);

        // Home is stored as a JSON string and parsed into FavoteModer only for its name; null or
        // empty leaves the label as laid out.
        if (user.getData().getHome() != null && !user.getData().getHome().equals("")) {
            FavoteModer moder = new Gson().fromJson(user.getData().getHome(), FavoteModer.class);
            homeTv.setText(moder.getName());
        }
        if (user.getData().getUnits() != null && !user.getData().getUnits().equals("")) {
            FavoteModer moder = new Gson().fromJson(user.getData().getUnits(), FavoteModer.class);
            companyTv.setText(moder.getName());
        }
        // An is_attestation of 0 hides the real-name and ID rows; any other value shows them.
        if (user.getData().getIs_attestation() == 0) {
            name_layout.setVisibility(View.GONE);
            card_layout.setVisibility(View.GONE);
        } else {
            name_layout.setVisibility(View.VISIBLE);
            card_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads the cached user each time, so the profile fetch and later write-backs start from
     * the most recently saved copy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        user = SharedPrefManager.getPreUser().getUserInfo();
        SetUserPersonal("" + user.getData().getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * name_layout and card_layout are not in this list, so those rows show data but do not react
     * to taps. Work unit and home both open FavoriteActivity and are told apart only by request
     * codes 998 and 999.
     */
    @Override
    @OnClick({R.id.company_layout, R.id.phone_layout, R.id.nickname_layout, R.id.home_layout, R.id.head_img_left, R.id.person_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left://返回键
                finish();
                break;
            case R.id.person_layout://头像
                selectPic(1);
                break;
            case R.id.nickname_layout://昵称
                startActivity(new Intent(this, UpdateNickActivity.class).putExtra("name", nameTv.getText().toString()));
                break;
            case R.id.phone_layout://手机号码
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;
            case R.id.company_layout:
                startActivityForResult(new Intent(this, FavoriteActivity.class), 998);
                break;
            case R.id.home_layout:
                startActivityForResult(new Intent(this, FavoriteActivity.class), 999);
                break;
        }
    }

    /*获取个人信息*/
    private void SetUserPersonal(String userId) {
        // Fills the avatar and text views from the server's profile; Glide shows head_icon while
        // loading and when the portrait fails to load. On failure the message goes to the shared
        // error dialog.
        APIInterface.getInstall().SetUserPersonal(userId, new BaseObserver<PersonBean>(this, true) {
            @Override
            protected void onSuccees(PersonBean data) throws Exception {
                PersonBean.DataBean dataBean = data.getData();
                Glide.with(PersonInfoActivity.this).load(dataBean.getPortrait()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(roundIv);
                nameTv.setText(dataBean.getNickname());
                phoneTv.setText(dataBean.getPassengerPhone());
                realNameTv.setText(dataBean.getPassengerName());
                cardTv.setText(dataBean.getNumber());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError("" + msg);
            }
        });
    }

    /**
     * Built on the first error and reused, so later errors only change the text.
     */
    private void showError(String msg) {
        if (dialog == null) {
            dialog = new NormalDialog(PersonInfoActivity.this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                }
            });
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.setContent(msg);
        dialog.show();
    }

    /**
     * num limits how many images can be picked, 1 for the avatar; camera capture is offered as
     * well, and the result comes back through onActivityResult under
     * REQUEST_CODE_CHOOSE_PHOTO_ALBUM.
     */
    private void selectPic(int num) {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dcdc.piccompress"))//存储到哪里
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(num)//最大选择数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is used only on RESULT_OK, and each returned Uri is uploaded on its
        // own. For 998 and 999 the result code is not checked: any result that carries an Intent
        // is sent on, with its "result" extra as the place JSON.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            List<Uri> albumReturn = Matisse.obtainResult(data);
            for (Uri widthHeightReturn : albumReturn) {
                upload(widthHeightReturn);
            }
        } else if (requestCode == 999) {
            if (data != null) {
                String favote = data.getStringExtra("result");
                setHome("" + user.getData().getId(), favote);
            }
        } else if (requestCode == 998) {
            if (data != null) {
                String favote = data.getStringExtra("result");
                setWorkUnit("" + user.getData().getId(), favote);
            }
        }
    }

    /**
     * The local cache changes only after the server accepts the value: the JSON string is stored
     * as the user's home and saved, then parsed for the label, the same way initView reads it.
     */
    private void setHome(String id, String favote) {
        APIInterface.getInstall().setHome(id, favote, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse data) throws Exception {
                user.getData().setHome(favote);
                SharedPrefManager.getPreUser().saveUserInfo(user);
                FavoteModer moder = new Gson().fromJson(favote, FavoteModer.class);
                homeTv.setText(moder.getName());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError("" + msg);
            }
        });
    }

    /**
     * Same flow as setHome, but for the work-unit field and the company label.
     */
    private void setWorkUnit(String id, String favote) {
        APIInterface.getInstall().setWorkUnit(id, favote, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse data) throws Exception {
                user.getData().setUnits(favote);
                SharedPrefManager.getPreUser().saveUserInfo(user);
                FavoteModer moder = new Gson().fromJson(favote, FavoteModer.class);
                companyTv.setText(moder.getName());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError("" + msg);
            }
        });
    }

    /**
     * The object name is the current time in milliseconds plus ".png", so a clock reading of 1234
     * gives 1234.png. The local path comes from getRealFilePath, which can be null for a Uri it
     * cannot resolve.
     */
    private void upload(Uri uri) {
        myOSSUtils.upImage(PersonInfoActivity.this, new MyOSSUtils.OssUpCallback() {
            @Override
            public void successImg(String objectKey) {
                // A non-null key means the upload produced a name to register. After a 100 ms
                // delay on the main looper, the picked image is shown in roundIv straight from its
                // Uri and the key is sent to UploadAvatar; a null key is only logged.
                if (objectKey != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(PersonInfoActivity.this).load(uri).centerCrop().placeholder(R.mipmap.face_icon).dontAnimate().error(R.mipmap.face_icon).into(roundIv);
                            UploadAvatar("" + user.getData().getId(), objectKey);
                        }
                    }, 100);
                } else {
                    Log.e("123123123", "-------------");
                }
            }

            @Override
            public void successFile(String files) {

            }

            @Override
            public void successVideo(String video) {

            }

            @Override
            public void inProgress(long currentSize, long totalSize) {
            }
        }, System.currentTimeMillis() + ".png", getRealFilePath(this, uri));
    }

    /**
     * 通过uri获取文件的绝对路径
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 上传头像
     */
    private void UploadAvatar(String userId, String portrait) {
        // On success the new key is written into the cached user and saved, a broadcast with
        // action net.utcdc.mainAction and type 2 is sent, and a toast confirms the upload; failure
        // shows the message in the error dialog.
        APIInterface.getInstall().UploadAvatar(userId, portrait, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse data) throws Exception {
                user.getData().setPortrait(portrait);
                SharedPrefManager.getPreUser().saveUserInfo(user);

                Intent intent = new Intent("net.utcdc.mainAction");
                intent.putExtra("type", 2);
                sendBroadcast(intent);

                UAToast.showToast(PersonInfoActivity.this, "头像上传成功");
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError("" + msg);
            }
        });
    }

}
