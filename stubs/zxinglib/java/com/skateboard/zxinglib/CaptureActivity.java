// Stand-in for zxinglib's CaptureActivity: decodes a QR picture handed to it (no camera here) with zxing core.
package com.skateboard.zxinglib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Intent data = the picture (a Uri, or a file path); the text comes back under KEY_DATA with RESULT_OK, else
 * RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    public static final String KEY_DATA = "key_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String text = uri == null ? null : decode(uri);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_DATA, text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String decode(Uri uri) {
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            Log.w("CaptureActivity", "no QR code in " + uri, e);
            return null;
        }
    }
}
