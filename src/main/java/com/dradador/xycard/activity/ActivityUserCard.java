/*
 * Shows a user's nickname and a QR code for that user's id, and lets the user share a picture of
 * the screen. onCreate draws the QR code into a bitmap pixel by pixel. Tapping the share area
 * checks storage write permission: if granted it shares at once, otherwise it asks with request
 * code 123 and onRequestPermissionsResult shares on grant. shareQrCode captures the window, saves
 * it to the cache dir and hands it to an ACTION_SEND chooser.
 */
package com.dradador.xycard.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dradador.xycard.R;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;

import java.io.File;
import java.util.Hashtable;

public class ActivityUserCard extends BaseActivity implements View.OnClickListener, CacheConfig{

    private RelativeLayout qrButtonLayout;
    private ImageView qrImageView;
    private TextView nickNameView;

    private int userId;
    private AppNaxy app;
    /**
     * Side length in pixels of the square QR bitmap; it sizes the encoded matrix, the pixel array
     * and the bitmap alike.
     */
    private int qrSize = 480;

    /**
     * Captures the whole decor view, so the shared image holds the QR code and nickname as on
     * screen, not only the QR bitmap.
     */
    private void shareQrCode() {
        View v = getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The file name here must match the one used for the URI below, which is built from
        // CACHE_DIR.
        CommonUtil.saveBitmap("qrcodeimg.jpg", v.getDrawingCache());

        Intent it = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(new File(CACHE_DIR + "qrcodeimg.jpg"));
        it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The share text is the start string, then the stored nickname, then the end string.
        it.putExtra(Intent.EXTRA_TEXT, getString(R.string.longstr_share_other_start) + app.getDataStore().getUserById(userId).getNickName() + getString(R.string.longstr_share_other_end));
        it.putExtra(Intent.EXTRA_STREAM, uri);
        it.setType("image/*");
        startActivity(it);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 1);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped with a warning.
        if (CommonUtil.isFastClick()) {
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
            return;
        }

        switch (v.getId()) {
            case R.id.rlyt_btnQRCode:
                // Writing the image file needs WRITE_EXTERNAL_STORAGE; without it, the request is
                // made and sharing waits for onRequestPermissionsResult.
                if ((ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        == PackageManager.PERMISSION_GRANTED) {
                    shareQrCode();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_card);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_user_card));
        }

        qrImageView = (ImageView)findViewById(R.id.iv_imgCode);
        nickNameView = (TextView)findViewById(R.id.tv_nickName);
        qrButtonLayout = (RelativeLayout)findViewById(R.id.rlyt_btnQRCode);

        //Get parameters
        userId = getIntent().getIntExtra("user_id", 0);
        app = (AppNaxy)getApplication();
        String nickName = app.getDataStore().getUserById(userId).getNickName();
        nickNameView.setText(nickName);
        qrButtonLayout.setOnClickListener(this);

        //Create Bitmap for QrCode
        String CHARSET = "UTF-8";
        // The encoded text ends with "?uid=" plus the user id, e.g. id 42 gives "...?uid=42".
        String uriData = "www.cards.example/app/" + "?uid=" + String.valueOf(userId);

        if (uriData != null && uriData.length() > 0) {
            try {
                QRCodeWriter writer = new QRCodeWriter();
                Hashtable hash = new Hashtable();
                // Medium error correction; the character set hint makes the encoder use UTF-8.
                hash.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                hash.put(EncodeHintType.CHARACTER_SET, CHARSET);

                BitMatrix m = writer.encode(uriData,
                        BarcodeFormat.QR_CODE,
                        qrSize, qrSize, hash);
                // Row-major ARGB buffer: the pixel at (x, y) sits at y * qrSize + x, e.g. x=3, y=2
                // gives 963.
                int[] data = new int[qrSize * qrSize];

                for (int y = 0; y < qrSize; y++) {
                    for (int x = 0; x < qrSize; x++) {
                        // Set modules get the fixed foreground colour and clear ones white.
                        if (m.get(x, y))
                            data[y * qrSize + x] = 0xff607d8b;
                        else
                            data[y * qrSize + x] = Color.WHITE;
                    }
                }
                Bitmap img = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
                // Stride qrSize matches the row-major layout of data.
                img.setPixels(data, 0, qrSize, 0, 0, qrSize, qrSize);
                qrImageView.setImageBitmap(img);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 123: {
                // Shares only when the first result is granted; an empty result array counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareQrCode();
                } else {
                    ToastUtil.showError(this, "err_permission");
                }
                break;
            }

            default:{
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
