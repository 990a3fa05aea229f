/*
 * Shows the user's own card: a collapsing title with the nickname and a sticky-header list of that
 * user's contact entries, read from the local DatabaseManager. onCreate draws what is stored, then
 * fetchUserData posts the user's server ID and stored edit time to the server with UserMeCallback.
 * loadData writes a JSON reply's users and contact entries into the store and refreshes list and
 * title. A return with request code 5 and result code 3 fetches again. Tapping an entry opens a
 * bottom sheet whose menu depends on the entry's type.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.dradador.xycard.R;
import com.dradador.xycard.adapter.MyCardAdapter;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户自己的信息（名片管理）
 */
public class ActivityUserMe extends BaseActivity implements
		CacheConfig {

	private RecyclerView recyclerView;
	private RecyclerView.ItemDecoration itemDecoration;
	private LinearLayoutManager layoutManager;
	MyCardAdapter adapter;
	private FloatingActionButton fab;
	private ImageView headerView;
	private CollapsingToolbarLayout collapsingToolbar;
	int userId;
	AppNaxy app; // 数据存取类

	// 供回调类调用，处理获取的json数据
	static void handleData(ActivityUserMe activity, JSONObject json) {
		activity.loadData(json);
	}

	// 处理获取的json数据
	void loadData(JSONObject json) {
		// Both the user and contact_info arrays must be present. A missing key throws
		// JSONException, which is only printed and skips refreshView. The result code 3 set after
		// the try runs either way.
		try {
			Gson gson = new Gson();
			DatabaseManager db = app.getDataStore();
			// 处理用户信息表
			JSONArray userArray = json.getJSONArray("user");
			// Users go through saveUser and contacts through insertContactInfo. Each array element
			// is turned back into a string so Gson can map it onto the model class.
			for (int i = 0; i < userArray.length(); i++) {
				db.saveUser(gson.fromJson(userArray.get(i).toString(),
						ModelUser.class));
			}

			// 处理联系明细表
			JSONArray contactInfoArray = json.getJSONArray("contact_info");
			for (int i = 0; i < contactInfoArray.length(); i++) {
				db.insertContactInfo(gson.fromJson(contactInfoArray.get(i)
						.toString(), ModelContactInfo.class));
			}

			// 刷新界面
			refreshView();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 返回改变状态
		setResult(3, new Intent());
	}

	// 设定RecyclerView
	private void setupRecyclerView() {

		// Needs app and userId set first, so onCreate calls this only after both are assigned. The
		// sticky-header decoration reads its headers from the same adapter, and the two click
		// handlers receive this activity.
		adapter = new MyCardAdapter(this, app.getDataStore(),
				userId, new ContactItemClickHandler(this),
				new ContactItemLongClickHandler(this));
		recyclerView.setAdapter(adapter);
		itemDecoration = new StickyRecyclerHeadersDecoration(adapter);
		recyclerView.addItemDecoration(itemDecoration);

	}

	// 从服务器获取该用户及其联系人信息
	private void fetchUserData() {
		// Both the server-side user ID and the edit time are read from the local record found by
		// getUserById(userId), then sent as one JSON string in the params field.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("token", app.getDataStore().getToken());
		dataMap.put("user_id", app.getDataStore().getUserById(userId)
				.getUserID());

		// 取上次更新时间
		dataMap.put("edit_time", app.getDataStore().getUserById(userId)
				.getEditTime());
		Gson gson = new Gson();

		OkHttpUtils.post()
		.url(CARD_SERVER_URL + "xycard/api/data/get/v1")
		.addParams("params", gson.toJson(dataMap)).build()
		.execute(new UserMeCallback(this));
	}

	// 刷新界面
	public void refreshView() {

		// 刷新适配器
		adapter.refreshContacts();
		// 设置用户姓名文本栏目
		CharSequence nickname = app.getDataStore().getUserById(userId)
				.getNickName();

		// An empty nickname falls back to the nick_name string resource, so the title is never
		// blank. onCreate applies the same rule.
		if (nickname.length() == 0) {
			nickname = getText(R.string.nick_name);
			// 没有用户名就设置一个默认标记
		}
		// 设置标题
		collapsingToolbar.setTitle(nickname);

	}

	public void showContactMenu(ModelContactInfo record) {

		// 根据联系人的不同信息类型，显示不同的类型菜单
		switch (record.getType()) {
		// Each type picks a menu resource and a listener that gets the record. basic and other
		// share the copy menu but use different listeners, and a type not listed here shows no
		// sheet.
		case "basic":
			new BottomSheet.Builder(this).title(getString(R.string.menu_function))
					.sheet(R.menu.action_copy)
					.listener(new ContactCopySendDialogListener(this, record))
					.show();
			break;
		case "phone":
			new BottomSheet.Builder(this).title(getString(R.string.menu_function))
					.sheet(R.menu.action_phone)
					.listener(new ContactCallSmsDialogListener(this, record))
					.show();
			break;
		case "email":
			new BottomSheet.Builder(this).title(getString(R.string.menu_function))
					.sheet(R.menu.action_email)
					.listener(new ContactEmailDialogListener(this, record))
					.show();
			break;
		case "address":
			new BottomSheet.Builder(this).title(getString(R.string.menu_function))
					.sheet(R.menu.action_locate)
					.listener(new ContactLocateDialogListener(this, record))
					.show();
			break;
		case "url":
			new BottomSheet.Builder(this).title(getString(R.string.menu_function))
					.sheet(R.menu.action_browse)
					.listener(new ContactBrowseDialogListener(this, record))
					.show();
			break;
		case "other":
			new BottomSheet.Builder(this).title(getString(R.string.menu_function))
					.sheet(R.menu.action_copy)
					.listener(new ContactCopyShareDialogListener(this, record))
					.show();
			break;
		}

	}

	// 处理本界面的返回事件
	@Override
	// 判断是哪个界面结束，做出不同的处理
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果是用户和联系人的添加编辑界面，则刷新界面
		if (requestCode == 5
				&& resultCode == 3) {
			// Only request code 5 together with result code 3 refetches. Any other return leaves
			// the screen as it is.
			fetchUserData();
		}
	}

	// 处理返回按钮
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CommonUtil.overrideTransition(this, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_me);

		// 获取用户id
		userId = getIntent().getIntExtra("user_id", 0);

		// 绑定标题栏
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// 初始化标题栏布局
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);

		headerView = (ImageView) findViewById(R.id.headerview);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

		// 设置RecyclerView的布局为线性
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new UserMeCardClickListener(this));

		// 获取数据存取类的实例
		app = (AppNaxy) getApplication();

		// Must follow the assignment of app above, because setupRecyclerView reads
		// app.getDataStore().
		setupRecyclerView();

		// 设置用户姓名文本栏目
		CharSequence nickname = app.getDataStore().getUserById(userId)
				.getNickName();

		if (nickname.length() == 0) {
			nickname = getText(R.string.nick_name);
			// 没有用户名就设置一个默认标记
		}
		// 设置标题
		collapsingToolbar.setTitle(nickname);

		// 开始获取用户数据和联系人数据
		fetchUserData();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.user_me, menu);
		return true;
	}

	// 处理返回按钮
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean b = true;

		// A click judged too fast only shows a warning and returns true, so the item counts as
		// handled and nothing else runs.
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
