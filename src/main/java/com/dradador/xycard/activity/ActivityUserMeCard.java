/*
 * Shows the user's card: the nickname, a QR code built at start from a fixed address plus the user
 * ID, and two buttons. The QR button captures the whole window and shares it as an image. If
 * storage permission is missing, it asks first and resumes in onRequestPermissionsResult once the
 * permission is granted. The send button opens a picker over the permission levels whose listeners
 * receive this activity. buildShareText assembles the nickname, the profile and each type's
 * contact entries that match a permission mask.
 */
package com.dradador.xycard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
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
import com.dradador.xycard.adapter.PickerDialog;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 显示用户名片的具体信息，包括二维码的显示
 */
public class ActivityUserMeCard extends BaseActivity implements
		View.OnClickListener, CacheConfig {

	private int userId;
	private ImageView qrCodeView;
	private AppNaxy app;
	private TextView nickNameView;
	private RelativeLayout qrCodeButton;
	private RelativeLayout sendButton;
	/**
	 * Width and height in pixels of the square QR matrix and bitmap. The pixel array therefore
	 * holds 480 * 480 = 230400 entries.
	 */
	private int qrSize = 480;
	PickerDialog shareDialog;

	// 获取屏幕图片
	private void shareQrCode() {
		View rootView = getWindow().getDecorView();// 获取活动窗口的根视图
		// The drawing cache must be enabled and built before getDrawingCache returns a bitmap of
		// the current window, QR code included.
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		// saveBitmap gets only the file name, while the share URI is built from CACHE_DIR plus
		// that name, so the two names must stay equal.
		CommonUtil.saveBitmap("qrcodeimg.jpg", rootView.getDrawingCache());
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		Uri imgFileUri = Uri.fromFile(new File(CACHE_DIR + "qrcodeimg.jpg"));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		shareIntent
				.putExtra(Intent.EXTRA_TEXT, getString(R.string.longstr_share_me));
		shareIntent.putExtra(Intent.EXTRA_STREAM, imgFileUri);
		shareIntent.setType("image/*");
		startActivity(shareIntent);
	}

	// 创建联系人字符串
	public String buildShareText(int mask) {
		// Lines come in a fixed order: nickname, profile, then basic, phone, email, address, url
		// and other entries, then the share tail. Each line is label:value followed by a newline.
		String result = "";
		ModelUser user = app.getDataStore().getUserById(userId);
		result += (getString(R.string.nick_name) + ":" + user.getNickName() +"\n");
		result += (getString(R.string.profile) + ":" + user.getProfile() +"\n");
		result += buildContactText(userId,
				"basic", mask);
		result += buildContactText(userId,
				"phone", mask);
		result += buildContactText(userId,
				"email", mask);
		result += buildContactText(userId,
				"address", mask);
		result += buildContactText(userId,
				"url", mask);
		result += buildContactText(userId,
				"other", mask);
		result += getString(R.string.share_tail);
		return result;
	}

	/**
	 * Keeps an entry only if its permission bits overlap the mask. Permission 5 (binary 101) with
	 * mask 1 gives 1 and is kept; with mask 2 it gives 0 and is dropped. An empty list yields an
	 * empty string.
	 */
	public String buildContactText(int uid, String type, int mask) {
		String s = "";
		List<ModelContactInfo> list = app.getDataStore()
				.getContactInfosByUserAndType(uid, type);
		ModelContactInfo record;
		if (list.size() > 0) {
			Iterator<ModelContactInfo> iterator = list.iterator();
			while (iterator.hasNext()) {
				record = iterator.next();
				if ((record.getPermission() & mask) != 0) {
					s += record.getName() + ":" + record.getContent()+"\n";
				}
			}
		}
		return s;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CommonUtil.overrideTransition(this, 1);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if (CommonUtil.isFastClick()) {
			ToastUtil.showToast(this, getString(R.string.warn_fast_click));
		} else {
			switch (v.getId()) {
			case R.id.rlyt_btnQRCode:
				// Saving the screenshot needs WRITE_EXTERNAL_STORAGE. When it is missing, the
				// request uses code 123, and sharing continues in onRequestPermissionsResult
				// instead of here.
				if (ContextCompat.checkSelfPermission(ActivityUserMeCard.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.requestPermissions(ActivityUserMeCard.this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
							123);

				} else {
					shareQrCode();
				}
				break;
			case R.id.rlyt_btnSend:
				// Items come from the arr_permission array, and the item checked at first is
				// CommonUtil.log2(1). The dialog is kept in shareDialog, and both listeners
				// receive this activity.
				shareDialog = PickerDialog.createBuilder(this)
						.setTheme(R.style.DialogCard)
						.setTitle(R.string.action_share_info_to)
						.setItems(getResources().getStringArray(R.array.arr_permission))
						.setAnimation(R.style.WindowAnimationDropThrough)
						.setCheckedItem(CommonUtil.log2(1)).setPositiveText(R.string.button_send)
						.setPositiveColor(R.color.PURE_BLUE_500).setNegativeText(R.string.button_cancel)
						.setNegativeListener(new UserCardCancelDialogListener(this))
						.setPositiveListener(new UserCardShareDialogListener(this))
						.build();
				shareDialog.show();

				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_me_card);

		// 获取用户id
		userId = getIntent().getIntExtra("user_id", 0);

		// 初始化标题栏布局
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			ActionBar actionbar = getSupportActionBar();
			actionbar.setDisplayHomeAsUpEnabled(true);
		}
		if (toolbar != null) {
			setTitle(getText(R.string.activity_title_user_card));
		}

		qrCodeView = (ImageView) findViewById(R.id.iv_imgCode);
		nickNameView = (TextView) findViewById(R.id.tv_nickName);
		qrCodeButton = (RelativeLayout) findViewById(R.id.rlyt_btnQRCode);
		sendButton = (RelativeLayout) findViewById(R.id.rlyt_btnSend);

		app = (AppNaxy) getApplication();

		nickNameView.setText(app.getDataStore().getUserById(userId)
				.getNickName());

		// 设置按钮监听器
		qrCodeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		// 用于生成二维码
		String contents = "www.cards.example/app/?uid=" + userId;

		// 生成二维码
		BitMatrix matrix;
		if (contents != null && contents.length() > 0) {
			try {
				QRCodeWriter writer = new QRCodeWriter();

				// 配置参数
				Hashtable<EncodeHintType, Object> hintdata = new Hashtable<EncodeHintType, Object>();
				hintdata.put(EncodeHintType.ERROR_CORRECTION,
						ErrorCorrectionLevel.M);
				hintdata.put(EncodeHintType.CHARACTER_SET,
						"UTF-8");
				// 容错级别

				// 生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
				matrix = writer.encode(contents,
						BarcodeFormat.QR_CODE, qrSize, qrSize,
						hintdata);
				// 二维矩阵转为一维像素数组,也就是一直横着排了

				int[] pixels = new int[qrSize * qrSize];
				// Copies the matrix row by row: the module at x=3, y=2 lands at index 2*480+3 =
				// 963. Set modules get the fixed dark color and the others white.
				for (int y = 0; y < qrSize; y++) {
					for (int x = 0; x < qrSize; x++) {
						if (matrix.get(x, y)) {
							pixels[y * qrSize + x] = 0xff607d8b;
						} else {
							pixels[y * qrSize + x] = Color.WHITE;
						}

					}

				}

				// 生成二维码图片的格式，使用ARGB_8888
				Bitmap bitmap = Bitmap.createBitmap(qrSize, qrSize,
						Bitmap.Config.ARGB_8888);

				// The stride is qrSize, the same row length used to fill the array, so each row
				// lines up with the bitmap's rows.
				bitmap.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize);
				qrCodeView.setImageBitmap(bitmap);

			} catch (WriterException e) {
				e.printStackTrace();
			}

		}

	}

	// 控制按钮的效果
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean b = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			b = super.onOptionsItemSelected(item);
			break;
		}

		return b;

	}

	/**
	 * 申请权限的回调方法
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {

		case 123:

			// An empty grantResults array, as Android returns when the request is interrupted,
			// counts as a denial and shows the permission error.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				shareQrCode();
			} else {
				ToastUtil.showError(this, "err_permission");
			}
			break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

}
