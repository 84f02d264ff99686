/*
 * Shows the logged-in user's phone number and a QR code built from it, and lets the user save that
 * code as an image. When a user is logged in, initView writes the stored passenger phone to the
 * text view and encodes it with ZXing into a 400 by 400 black-and-white bitmap shown in qr_iv. The
 * next button takes the bitmap back from the image view, writes it as a JPEG into a Pictures
 * folder under the external cache, broadcasts a media scan for the file and shows a toast.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class PrizeActivity extends BaseFragmentActivity {
    private ImageView qrIv;
    private TextView phoneTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        super.initView();
        qrIv = (ImageView) findViewById(R.id.qr_iv);
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        // Without a login nothing is set here, so the phone text and QR image stay as the layout
        // defines them.
        if (SharedPrefManager.getPreUser().isLogin()) {
            String phone = SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerPhone();
            phoneTv.setText(phone);
            zxing(phone);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 二维码编码
     *
     * @param content String类型。要编码的内容，比如字符串，网址等。
     */
    private void zxing(String content) {
        QRCodeWriter writer = new QRCodeWriter();

        BitMatrix bitMatrix = null;
        // 要设置编码的格式 utf-8
        Map<EncodeHintType, String> hst = new HashMap<>();
        // The character set hint makes the content be encoded as UTF-8, so non-ASCII text becomes
        // valid QR data.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 400, 400, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Pixels are stored row by row, so module (x=3, y=2) goes to index 2*400+3 = 803; set
        // modules become opaque black and the rest opaque white.
        int[] pixels = new int[400 * 400];
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * 400 + x] = 0xff000000;
                } else {
                    pixels[y * 400 + x] = 0xffffffff;
                }
            }
        }
        // 最后要生成的二维码图片
        Bitmap resultBitmap = Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.RGB_565);

        // setImageBitmap wraps the bitmap in a BitmapDrawable, which is the type the save button
        // casts the drawable back to.
        qrIv.setImageBitmap(resultBitmap);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only when the image view holds a drawable, which after initView
                // means a QR code was drawn.
                if (qrIv.getDrawable() != null) {
                    saveImage(((BitmapDrawable) qrIv.getDrawable()).getBitmap());
                }
            }
        });
    }


    private void saveImage(Bitmap bmp) {

        // nextInt(10) yields 0 to 9, so the name is one of ten, for example "Invite_qrd7.jpg", and
        // a later save with the same number replaces that file.
        String filename = "Invite_qrd" + new Random().nextInt(10) + ".jpg";

        // 外部缓存目录下的 Pictures 目录
        File appDir = new File(getExternalCacheDir() + "/Pictures");
        // When the folder is missing and cannot be created, the method returns with no toast and
        // no file written.
        if (!appDir.exists()) {
            boolean mkdirs = appDir.mkdirs();
            if (!mkdirs)
                return;
        }

        File file = new File(appDir, filename);
        String imgSavePath = file.getAbsolutePath();

        try {
            // The inner finally closes the stream even if compress throws; any exception is
            // printed and the method returns before the scan and the toast.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting, keeping module edges as sharp as JPEG
                // allows.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //通知图库更新
        galleryAddPic(imgSavePath);

        // Reached only after the file was written and the scan broadcast sent.
        Toast.makeText(this, "二维码保存成功", Toast.LENGTH_LONG).show();

    }

    private void galleryAddPic(String imagePath) {
        // The scan broadcast carries a file Uri for the saved JPEG so the media store can pick up
        // the new image.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }
}
