/*
 * Robolectric tests of the destination input screen and the screens around it. Typed keywords fill
 * the list with tips, and clearing the text brings back the saved history. The history table keeps
 * only the newest entries and closes its cursors. "My location" waits for a fix, and a map pick
 * returns the tapped point. The chosen place is handed to an installed navigation app. Before each
 * test, the location manager, launcher and history singletons are reset so that they bind to this
 * test's application, and the app state is given a starting fix.
 */
package com.weltevan.thecartheworld.activities;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static com.weltevan.thecartheworld.activities.RealTimeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.symero.mapnav.AmapLocationManager;
import com.symero.mapnav.NaviLauncher;
import com.symero.mapnav.TipSearcher;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.database.NaviDbOpenHelper;
import com.weltevan.thecartheworld.database.PoiHistoryDb;
import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;
import com.weltevan.thecartheworld.util.AppConstants;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Destination input: tips, history, my location, map pick and the navigation hand-off. */
@RunWith(RobolectricTestRunner.class)
public class NaviTest {
	/**
	 * Robolectric builds a new application for each test, so anything cached from an earlier test
	 * still points at an old context.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test. Resetting the singletons must come first, so that the following
	 * getInstance call builds a manager bound to this application.
	 */
	@Before
	public void freshSingletons() throws Exception {
		// the singletons keep the first context they get; this test's application is a new one
		for (Class<?> c : new Class<?>[] { AmapLocationManager.class, NaviLauncher.class, PoiHistoryDb.class }) {
			// A class without a static field named "instance" throws NoSuchFieldException here and
			// fails every test in the class.
			java.lang.reflect.Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			// The receiver is null because the field is static; the value null empties the
			// singleton.
			instance.set(null, null);
		}
		AmapLocationManager.getInstance(app).requestLocation(); // as App_Application does
		// A known fix, so screens that need the current position have one at once;
		// myLocationWaitsForFix clears it again.
		AppState.getInstance().setLocation(fix(30.2741, 120.1551));
	}

	/**
	 * Wraps a plain network-provider Location, stamped with the current time, into the AMap
	 * location type that the app's listeners receive.
	 */
	private static AMapLocation fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return new AMapLocation(location);
	}

	private static AC_Navi_Input openInput() {
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// its views and listeners exist on return.
		return Robolectric.buildActivity(AC_Navi_Input.class).setup().get();
	}

	private static Navi_PoiInfoMode row(ListView list, int position) {
		// Throws ClassCastException if the current adapter holds anything other than POI rows.
		return (Navi_PoiInfoMode) list.getAdapter().getItem(position);
	}

	@Test
	public void keywordTipsListMatchesAndClearingShowsHistory() throws Exception {
		// The typed keyword is answered asynchronously. The list only shows poiAdapter once tips
		// arrive, which is why the test waits on adapter identity and not on the text.
		AC_Navi_Input input = openInput();
		ListView list = input.findViewById(R.id.lv_poi);
		input.et_input.setText("杭州");
		waitFor(() -> list.getAdapter() == input.poiAdapter);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("杭州火车站", row(list, 0).getName());
		assertEquals("上城区", row(list, 0).getDetail());

		input.et_input.setText("没有这个地方");
		// A keyword with no match keeps the tip list, now empty, instead of falling back to
		// history.
		waitFor(() -> list.getAdapter().getCount() == 0);

		input.et_input.setText("");
		// No wait is needed here: clearing the text puts the history adapter back at once.
		assertSame(input.historyAdapter, list.getAdapter());
	}

	@Test
	public void historyKeepsNewest15AndSelects() throws Exception {
		PoiHistoryDb db = PoiHistoryDb.getInstance(app);
		for (int i = 1; i <= 16; i++) {
			Navi_PoiInfoMode poi = new Navi_PoiInfoMode();
			poi.setName("地点" + i);
			poi.setDetail("区" + i);
			// Floating division, so i = 16 gives 30.16, which the later assertion matches to
			// within 1e-9.
			poi.setLatitude(30 + i / 100.0);
			poi.setLongitude(120 + i / 100.0);
			db.insertPoiHistory(poi);
		}
		List<Navi_PoiInfoMode> history = db.queryPoiHistory();
		assertEquals(15, history.size());
		assertEquals("地点16", history.get(0).getName());
		assertEquals("区16", history.get(0).getDetail());
		assertEquals(30.16, history.get(0).getLatitude(), 1e-9);
		assertEquals(120.16, history.get(0).getLongitude(), 1e-9);
		assertEquals("地点2", history.get(14).getName());

		AC_Navi_Input input = openInput();
		ListView list = input.findViewById(R.id.lv_poi);
		assertEquals(15, list.getAdapter().getCount());
		// Position 3 in newest-first order is 16, 15, 14, 13, so the click picks 地点13. A null view
		// is accepted because only the position is used.
		list.performItemClick(null, 3, 0);
		assertEquals("地点13", input.et_input.getText().toString());
		assertEquals("地点13", input.end.getName());
	}

	@Test
	public void historyClosesEveryCursor() throws Exception {
		List<Cursor> cursors = new ArrayList<>();
		// The cursor factory records every cursor the helper creates, so the test can check
		// afterwards that each one was closed.
		NaviDbOpenHelper helper = new NaviDbOpenHelper(app, AppConstants.appName, (db, driver, table, query) -> {
			Cursor cursor = new SQLiteCursor(driver, table, query);
			cursors.add(cursor);
			return cursor;
		}, AppConstants.configVersion);
		helper.setPoiTableName(AppConstants.poiHistoryName);
		helper.setNaviTableName(AppConstants.routeHistoryName);
		PoiHistoryDb db = PoiHistoryDb.getInstance(app);
		// Swaps PoiHistoryDb's private helper for the recording one. This works only after
		// getInstance, because @Before emptied the singleton.
		java.lang.reflect.Field dbHelper = PoiHistoryDb.class.getDeclaredField("dbHelper");
		dbHelper.setAccessible(true);
		dbHelper.set(db, helper);
		Navi_PoiInfoMode poi = new Navi_PoiInfoMode();
		poi.setName("地点");
		db.insertPoiHistory(poi);
		db.insertPoiHistory(poi); // already there
		// One row after two identical inserts shows the duplicate was not stored again.
		assertEquals(1, db.queryPoiHistory().size());
		// Two inserts and one query are expected to open exactly four cursors; an extra or missing
		// query changes this count.
		assertEquals(4, cursors.size());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void myLocationWaitsForFix() throws Exception {
		// With no stored fix, the click cannot fill in the destination at once and has to wait for
		// a new fix.
		AppState.getInstance().setLocation(null);
		AC_Navi_Input input = openInput();
		input.findViewById(R.id.tv_mylocation).performClick();
		// The fix is built under the network provider, which the location stub always listens to,
		// so it reaches the app's location listener.
		shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix(30.26, 120.16));
		waitFor(() -> "我的位置".equals(input.et_input.getText().toString()));
		assertEquals(30.26, input.end.getLatitude(), 1e-9);
		// The new fix also replaces the shared app-state location, not only the destination.
		assertEquals(120.16, AppState.getInstance().getLocation().getLongitude(), 1e-9);
	}

	@Test
	public void mapPickReturnsTappedPoint() throws Exception {
		AC_Navi_MapSelect select = Robolectric.buildActivity(AC_Navi_MapSelect.class).setup().get();
		TextView tip = select.findViewById(R.id.tv_tip);
		waitFor(() -> tip.getText().toString().endsWith("附近")); // the address of my location
		// A quarter of the view in each direction. If the point lay within the stub map's hit
		// radius of a marker, the tap would count as a marker click and pick nothing.
		Point p = new Point(select.mapView.getWidth() / 4, select.mapView.getHeight() / 4);
		// Computed before the tap from the same camera, so the camera must not move between here
		// and the tap for the 1e-9 comparison to hold.
		LatLng expected = select.mapView.getMap().getProjection().fromScreenLocation(p);
		tap(select.mapView, p);
		// The back button is what delivers the pick; the result code and intent are read from the
		// shadow afterwards.
		select.findViewById(R.id.img_back).performClick();

		assertEquals(3, shadowOf(select).getResultCode());
		Intent result = shadowOf(select).getResultIntent();
		LatLng picked = result.getParcelableExtra("mapselected");
		assertEquals(expected.latitude, picked.latitude, 1e-9);
		assertEquals(expected.longitude, picked.longitude, 1e-9);
		AC_Navi_Input input = openInput();
		// Feeds the pick into a fresh input screen with request and result code 3, the result code
		// the pick screen set.
		input.onActivityResult(3, 3, result);
		assertEquals(expected.latitude, input.end.getLatitude(), 1e-9);
	}

	private void install(String pkg, String scheme) throws Exception {
		// Registers a fake activity pkg.Navi with a VIEW/DEFAULT filter for the given scheme, so
		// an intent aimed at that package and scheme resolves to it.
		ComponentName navi = new ComponentName(pkg, pkg + ".Navi");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(navi);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(navi, filter);
	}

	@Test
	public void navigateSavesChoiceAndHandsOffToAmapElseBaiduElseNote() throws Exception {
		AC_Navi_Input input = openInput();
		ListView list = input.findViewById(R.id.lv_poi);
		input.et_input.setText("武林");
		waitFor(() -> list.getAdapter() == input.poiAdapter);
		// Selecting the first tip, 武林广场, makes it the destination.
		list.performItemClick(null, 0, 0);
		input.findViewById(R.id.img_operate).performClick();
		assertEquals("没有导航产品！", ShadowToast.getTextOfLatestToast());
		// The choice is saved to history even when no navigation app can take it.
		assertEquals("武林广场", PoiHistoryDb.getInstance(app).queryPoiHistory().get(0).getName());

		install("com.baidu.BaiduMap", "baidumap");
		input.findViewById(R.id.img_operate).performClick();
		// getNextStartedActivity consumes the intent it returns, so the next call sees only later
		// starts.
		assertEquals("com.baidu.BaiduMap", shadowOf(app).getNextStartedActivity().getPackage());

		// With both apps installed, the hand-off is expected to go to the AMap package instead of
		// Baidu.
		install("com.autonavi.minimap", "androidamap");
		input.findViewById(R.id.img_operate).performClick();
		Intent amap = shadowOf(app).getNextStartedActivity();
		assertEquals("com.autonavi.minimap", amap.getPackage());
		// The lat parameter is the chosen tip's latitude, written as the string 30.2747.
		assertEquals("30.2747", amap.getData().getQueryParameter("lat"));
	}

	// ---- location requests and tips ----

	@Test
	public void repeatedLocationRequestDeliversEachFixOnce() throws Exception {
		// The second request on the same manager must not double the registrations: one simulated
		// fix should be counted exactly once.
		AmapLocationManager.getInstance(app).requestLocation(); // again, as the map pick does
		// A one-element array, because the lambda can only change the contents of an effectively
		// final variable.
		int[] fixes = { 0 };
		AmapLocationManager.getInstance(app).setListener(location -> fixes[0]++);
		shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix(30.26, 120.16));
		// Runs the callbacks queued on the main looper, so the listener has fired before the count
		// is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, fixes[0]);
	}

	@Test
	public void tipWithoutPointIsLeftOutOfTheResults() throws Exception {
		// a category or line suggestion carries no point; the search stand-in only has places
		Constructor<Tip> tip = Tip.class.getDeclaredConstructor(String.class, String.class, LatLonPoint.class);
		// The three-argument Tip constructor (name, district, point) is not public, so reflection
		// is used to build tips with and without a point.
		tip.setAccessible(true);
		List<Tip> tips = Arrays.asList(tip.newInstance("公交站", "", null),
				tip.newInstance("武林广场", "拱墅区", new LatLonPoint(30.2747, 120.1636)));
		List<Navi_PoiInfoMode> got = new ArrayList<Navi_PoiInfoMode>();
		// The callback collects whatever result the searcher hands back for the empty keyword.
		TipSearcher.getInstance().search(app, "", (result, status) -> got.addAll(result));
		// The package-private TipsListener is reached by name. Its onGetInputtips is then called
		// directly with status 0, so no real query is made.
		Constructor<?> listener = Class.forName("com.symero.mapnav.TipsListener").getDeclaredConstructor(TipSearcher.class);
		listener.setAccessible(true);
		((Inputtips.InputtipsListener) listener.newInstance(TipSearcher.getInstance())).onGetInputtips(tips, 0);
		// Of the two tips, only the one with a point survives.
		assertEquals(1, got.size());
		assertEquals("武林广场", got.get(0).getName());
	}
}
