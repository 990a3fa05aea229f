package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.SearchResultAdapter;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在本地联系人中按备注名或昵称搜索
 */
public class ActivitySearch extends BaseActivity implements TextWatcher, CacheConfig {

    AppNaxy app;
    SearchResultAdapter userAdapter;

    /**
     * 筛选昵称或备注名含有关键字的用户
     */
    private void searchUsers(String keyword) {
        DatabaseManager db = app.getDataStore();
        List<ModelUser> users = db.getAllUsers();
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            ModelUser user = users.get(i);
            if (user.getNickName().contains(keyword)
                    || db.getRelationByToId(user.getUserID()).getNoteName().contains(keyword)) {
                found.add(i);
            }
        }
        userAdapter.filterUsers(users, found);
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchUsers(s.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 用户页面的结果（2：已删除，3：已更新）回传给Main页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && (resultCode == 2 || resultCode == 3)) {
            setResult(resultCode, new Intent());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_search));
        }
        app = (AppNaxy) getApplication();
        EditText keywordEdit = (EditText) findViewById(R.id.edt_nickName);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new SearchResultAdapter(this, app.getDataStore(), new SearchItemClickListener(this));
        recyclerView.setAdapter(userAdapter);
        keywordEdit.addTextChangedListener(this);
        searchUsers("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
