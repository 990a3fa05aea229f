/*
 * Edits the user's nickname and profile. onCreate fills two text fields from the locally stored
 * user record, and the save button checks the nickname before opening a confirm dialog whose
 * listeners receive this activity. updateUserInfo posts the edited text with the stored token to
 * the card server, and UserInfoEditCallback handles the reply. finishWithResult reports result
 * code 3, then leaves through onBackPressed.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dradador.xycard.R;
import com.dradador.xycard.adapter.XyDialog;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityUserInfoEdit extends BaseActivity implements
		View.OnClickListener, CacheConfig {

	private Toolbar toolbar;
	private RelativeLayout saveButton;
	private EditText nickNameEdit;
	private EditText profileEdit;
	private int userId;
	private ModelUser user;
	AppNaxy app;
	
	/**
	 * The result must be set before onBackPressed finishes the activity, or the caller would not
	 * see code 3. The Intent carries no extras.
	 */
	final void finishWithResult() {
		Intent data = new Intent();
		setResult(3, data);
		onBackPressed();
	}
	
	final void updateUserInfo(){
		
		// The three values go into one map that Gson turns into a JSON string, sent as the single
		// form field params, e.g. {"token":"…","nick_name":"abc","profile":""}.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("token", app.getDataStore().getToken());
		dataMap.put("nick_name", nickNameEdit.getText().toString());
		dataMap.put("profile", profileEdit.getText().toString());

		Gson gson = new Gson();
		
		OkHttpUtils.post()
		.url(CARD_SERVER_URL + "xycard/api/user/put/v1")
		.addParams("params", gson.toJson(dataMap)).build()
		.execute(new UserInfoEditCallback(this));
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CommonUtil.overrideTransition(this, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The nickname must be 1 to 16 characters as counted by String.length. An empty name or a
		// 17-character one shows the format error toast instead of the dialog.
		case R.id.rlyt_btnSave:
			// 检查格式
			if (nickNameEdit.getText().toString().length() > 0
					&& nickNameEdit.getText().toString().length() <= 16) {

				final XyDialog dialog = XyDialog.createBuilder(this)
						.setTheme(R.style.DialogCard).setTitle(R.string.dialog_title_save)
						.setAnimation(R.style.WindowAnimationDropThrough)
						.setContent(R.string.dialog_content_save_user_info)
						.setPositiveText(R.string.button_ok).setPositiveColor(R.color.PURE_BLUE_500)
						.setNegativeText(R.string.button_cancel)
						.setNegativeListener(new UserInfoEditCancelListener(this))
						.setPositiveListener(new UserInfoEditConfirmListener(this)).build();

				dialog.show();

			} else {
				ToastUtil.showError(this, "err_nick_name_format");
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_edit);

		// 获取用户id
		userId = getIntent().getIntExtra("user_id", 0);

		// 初始化标题栏布局
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar is optional in the layout. Without it, no action bar is set and the title
		// and up arrow are skipped.
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		if (toolbar != null) {
			setTitle(getText(R.string.activity_title_info_edit));
			ActionBar actionbar = getSupportActionBar();
			actionbar.setDisplayHomeAsUpEnabled(true);
		}

		saveButton = (RelativeLayout) findViewById(R.id.rlyt_btnSave);
		nickNameEdit = (EditText) findViewById(R.id.edt_nick_name);
		profileEdit = (EditText) findViewById(R.id.edt_profile);

		// 获取数据存取类的实例
		app = (AppNaxy) getApplication();

		// 获取用户对象
		user = app.getDataStore().getUserById(userId);

		// 设置界面栏目的文字
		nickNameEdit.setText(user.getNickName());
		profileEdit.setText(user.getProfile());

		// 设置按钮监听器
		saveButton.setOnClickListener(this);

	}

	// 处理返回按钮
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// A click judged too fast by CommonUtil.isFastClick only shows a warning. It still returns
		// true, so the item counts as handled and nothing else runs.
		boolean b = true;

		if (CommonUtil.isFastClick()) {
			ToastUtil.showToast(this, this.getString(R.string.warn_fast_click));
		} else {

			switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;

			default:
				b = super.onOptionsItemSelected(item);
				break;
			}

		}
		return b;

	}

}
