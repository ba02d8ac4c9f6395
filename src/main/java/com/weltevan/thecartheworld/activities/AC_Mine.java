/*
 * Runs the "Mine" screen: a title bar, a menu list and an exit-login text. The menu labels come
 * from the R.array.mineMenu string array and appear in a RecyclerView through OperateAdapter, with
 * dividers. A tapped position opens the terminal manager, user info or about screen. onCreate
 * loads the items before it builds the adapter from them.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.view.AppTitleBar;
import com.weltevan.thecartheworld.view.ListDivider;

import java.util.Arrays;
import java.util.List;

public class AC_Mine extends AC_BaseLogined {

	private List<String> menuItems;

	private AppTitleBar titleBar = null;
	private RecyclerView menuList;
	private TextView exitLoginBtn = null;
	private OperateAdapter menuAdapter;

	protected void loadMenuItems() {
		// Returns a fixed-size list in array order; onMenuItemClick relies on that order for
		// positions 0 to 2.
		menuItems = Arrays.asList(context.getResources().getStringArray(R.array.mineMenu));
	}

	private void bindViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		menuList = (RecyclerView) findViewById(R.id.id_recyclerview);
		exitLoginBtn = (TextView) findViewById(R.id.tv_exitlogin);
	}

	private void setupTitleBar() {
		titleBar.updateTitleBar(2, "我的", null);
		titleBar.setOnTitleActionClickListener(new MineTitleBarListener(this));
		exitLoginBtn.setOnClickListener(new ExitLoginClickListener(this));
	}

	private void setupMenu() {
		menuList.setLayoutManager(new LinearLayoutManager(this));
		// menuItems must already be loaded, because the adapter receives it here; onCreate calls
		// loadMenuItems first.
		menuList.setAdapter(menuAdapter = new OperateAdapter(context, menuItems));
		menuList.addItemDecoration(new ListDivider(this, 1));
		menuAdapter.setListener(new MineItemClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {

	}
	
	final void onMenuItemClick(View view, int position) {
		// The positions follow the string array order; any position beyond 2 does nothing.
		switch (position) {
		case 0:
			startActivity(new Intent("com.thecartheworld.terminalmanager"));
			break;
		case 1:
			startActivity(new Intent("com.thecartheworld.userinfo"));
			break;
		case 2:
			startActivity(new Intent("com.thecartheworld.about"));
			break;
		default:
			break;
		}
	}

	/**
	 * Nothing registers MineRefreshClickListener, the only caller; the menu is shown again as it
	 * is.
	 */
	final void refresh(boolean reload) {
		menuAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPauseHook() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mine);
		loadMenuItems();
		bindViews();
		setupTitleBar();
		setupMenu();
	}

}
