/*
 * Robolectric tests of the real-time map with its details panel, and of the OBD dashboard, run
 * against a stub server started for each test. @Before stores a logged-in user in preferences and
 * selects the first terminal in the app state. Each test opens its screen into the shared
 * controller field, which @After pauses and finishes unless the test already destroyed the
 * activity. useTerminal switches the car between tests, and tap sends a down/up touch pair;
 * NaviTest imports tap as well.
 */
package com.weltevan.thecartheworld.activities;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.weltevan.thecartheworld.App_Application;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.TestSession;
import com.weltevan.thecartheworld.mode.CurPositionResponse;
import com.weltevan.thecartheworld.mode.TerminalInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Real-time map with its details panel, and the OBD dashboard, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeTest {
	private StubServer server;
	/**
	 * Every test here assigns this field, either directly or through openRealTime, because stop()
	 * dereferences it without a null check.
	 */
	private ActivityController<? extends AC_BaseLogined> screen;

	@Before
	public void loggedIn() throws Exception {
		server = TestSession.startServer();
		PrefsHelper prefs = new PrefsHelper(App_Application.getInstance());
		prefs.setUserId("13800138000");
		prefs.setLoginPwd("123456");
		useTerminal("14700000001", "OBD20150001");
	}

	@After
	public void stop() {
		// closedDashboardStopsPolling destroys its activity itself; finishing it again is skipped.
		if (!screen.get().isDestroyed()) {
			screen.pause().get().finish(); // stops the refresh timer and quits the workers
		}
		server.stop();
	}

	/**
	 * The car name comes from the serial's last character. "OBD20150001" gives 浙A12345, and any
	 * other ending gives 浙A67890, which is the name the details panel is checked against.
	 */
	static void useTerminal(String sim, String sn) {
		TerminalInfo t = new TerminalInfo();
		t.setSimNum(sim);
		t.setSn(sn);
		t.setCarName(sn.endsWith("1") ? "浙A12345" : "浙A67890");
		AppState.getInstance().setTerminalInfo(t);
	}

	static void tap(View view, Point p) {
		// Both events share t as their down time, and the up follows 50 ms later at the same
		// point, so the view sees a short tap and not a drag.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	private AC_RealTime openRealTime() {
		screen = Robolectric.buildActivity(AC_RealTime.class).setup();
		return (AC_RealTime) screen.get();
	}

	/** The car marker stands at the fix's offset (map) pair, not the raw GPS one. */
	private static boolean carAt(AMap map, double latitude, double longitude) {
		// Exact double equality, so the server's offset coordinates must come back unchanged; the
		// map must also show exactly one marker.
		return map.getMapScreenMarkers().size() == 1
				&& map.getMapScreenMarkers().get(0).getPosition().latitude == latitude
				&& map.getMapScreenMarkers().get(0).getPosition().longitude == longitude;
	}

	@Test
	public void goodFixMovesCarAndExtendsTrackUntilTerminalSwitch() throws Exception {
		AC_RealTime realTime = openRealTime();
		// The map view is the first child of the ll_map container.
		AMap map = ((MapView) ((ViewGroup) realTime.findViewById(R.id.ll_map)).getChildAt(0)).getMap();
		waitFor(() -> carAt(map, 30.274544, 120.163893));
		// A single fix gives no track yet. The second poll below adds the first line.
		assertEquals(0, map.getPolylines().size());

		realTime.handler.sendEmptyMessage(0); // the next 30 s poll
		waitFor(() -> map.getPolylines().size() == 1);

		useTerminal("14700000002", "OBD20150002");
		// The terminal switch is driven with request code 5, result code 0 and no data; afterwards
		// the car jumps to the second terminal's position and the old track is gone.
		realTime.onActivityResult(5, 0, null);
		waitFor(() -> carAt(map, 30.289501, 120.211997));
		assertEquals(0, map.getPolylines().size()); // no line from the other car
	}

	@Test
	public void pollingResumesAfterPause() throws Exception {
		AC_RealTime realTime = openRealTime();
		AMap map = ((MapView) ((ViewGroup) realTime.findViewById(R.id.ll_map)).getChildAt(0)).getMap();
		waitFor(() -> map.getMapScreenMarkers().size() == 1);
		// A pause/resume must restart polling. One line appearing proves a second fix was fetched
		// after the resume.
		screen.pause().resume(); // e.g. back from the monitor
		waitFor(() -> map.getPolylines().size() == 1); // a new fix was asked for and drawn
	}

	@Test
	public void markerTapShowsDetailsWithAddressAndMapOrCloseTapHidesThem() throws Exception {
		AC_RealTime realTime = openRealTime();
		MapView mapView = (MapView) ((ViewGroup) realTime.findViewById(R.id.ll_map)).getChildAt(0);
		waitFor(() -> mapView.getMap().getMapScreenMarkers().size() == 1);
		LatLng car = mapView.getMap().getMapScreenMarkers().get(0).getPosition();

		// Tapping at the marker's own screen point lands inside the hit radius, so it counts as a
		// marker click.
		tap(mapView, mapView.getMap().getProjection().toScreenLocation(car));
		View panel = realTime.findViewById(R.id.realtime_info);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("浙A12345", ((TextView) panel.findViewById(R.id.tv_carnum)).getText().toString());
		assertEquals("0.0km/h", ((TextView) panel.findViewById(R.id.tv_speed)).getText().toString());
		TextView address = panel.findViewById(R.id.tv_location);
		// The address is looked up separately and arrives later than the other panel fields, so it
		// is waited for.
		waitFor(() -> address.getText().toString().equals("拱墅区武林广场1号（武林广场附近）"));

		// A corner point, taken as clear of the car marker, counts as a map click and hides the
		// panel.
		tap(mapView, new Point(5, 5));
		assertEquals(View.GONE, panel.getVisibility());

		tap(mapView, mapView.getMap().getProjection().toScreenLocation(car));
		assertEquals(View.VISIBLE, panel.getVisibility());
		panel.findViewById(R.id.tv_close).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void rejectedFixOnlyShowsNote() throws Exception {
		AC_RealTime realTime = openRealTime();
		CurPositionResponse noFix = new CurPositionResponse();
		// A successful response whose latitude and longitude are both 0 is fed straight to the
		// listener, bypassing the server.
		noFix.parseResponse(new JSONObject("{CmdError:'',IsSuccess:true,ErrorCode:'0',Direct:0,GpsTime:'',"
				+ "Latitude:0,Longitude:0,Speed:0,OffsetLatitude:0,OffsetLongitude:0,ReceTime:''}"));
		new RealTimeLocationListener(realTime).onSubmitSuccess(noFix);
		// Runs the UI work queued on the main looper, so the toast exists before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals("经纬度信息为0", ShadowToast.getTextOfLatestToast());
	}

	private static String value(AC_RealMonitor monitor, int id) {
		// Each dashboard tile is a view holding a tv_value text.
		return ((TextView) monitor.findViewById(id).findViewById(R.id.tv_value)).getText().toString();
	}

	private static int status(AC_RealMonitor monitor, int grid, int item) {
		// Reads MonitorItem.status from the grid's adapter; the assertions use 0 for off/shut and
		// 1 for on.
		return ((MonitorItem) ((GridView) monitor.findViewById(grid)).getAdapter().getItem(item)).status;
	}

	@Test
	public void dashboardShowsPolledValues() throws Exception {
		useTerminal("14700000002", "OBD20150002");
		screen = Robolectric.buildActivity(AC_RealMonitor.class).setup();
		AC_RealMonitor monitor = (AC_RealMonitor) screen.get();
		// The voltage arriving marks the first completed poll. The other values and statuses come
		// from the same response.
		waitFor(() -> value(monitor, R.id.td_voltage).equals("11.6 V"));
		assertEquals("12 %", value(monitor, R.id.td_surplusoil));
		assertEquals("8123.4 Km", value(monitor, R.id.td_totalmileage));
		assertEquals(0, status(monitor, R.id.gv_monitorinfo, 0)); // left front door shut
		assertEquals(1, status(monitor, R.id.gv_monitorinfo, 5)); // safety belt on
		assertEquals(1, status(monitor, R.id.gv_monitorfunc, 7)); // fault light on
		// The refresh indicator is hidden once the poll has finished.
		assertEquals(View.INVISIBLE, monitor.findViewById(R.id.tv_refresh).getVisibility());
	}

	@Test
	public void closedDashboardStopsPolling() throws Exception {
		useTerminal("14700000002", "OBD20150002");
		screen = Robolectric.buildActivity(AC_RealMonitor.class).setup();
		AC_RealMonitor monitor = (AC_RealMonitor) screen.get();
		waitFor(() -> value(monitor, R.id.td_voltage).equals("11.6 V")); // polling has started
		// Reads the private pollTimer by reflection, so the test can check that it was cancelled.
		java.lang.reflect.Field field = AC_RealMonitor.class.getDeclaredField("pollTimer");
		field.setAccessible(true);
		Timer poll = (Timer) field.get(monitor);
		monitor.finish();
		screen.pause().stop().destroy();
		// java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
		// this passes only if closing the dashboard cancelled it.
		assertThrows(IllegalStateException.class, () -> poll.schedule(new TimerTask() { // a cancelled timer takes no task
			public void run() {}
		}, 0));
	}

	@Test
	public void failedPollShowsReasonAndHidesRefresh() throws Exception {
		useTerminal("14700000003", "OBD20150003"); // not bound to this user
		screen = Robolectric.buildActivity(AC_RealMonitor.class).setup();
		AC_RealMonitor monitor = (AC_RealMonitor) screen.get();
		// String.valueOf turns a missing toast (null) into "null", so the wait keeps polling
		// instead of throwing.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取obd数据失败："));
		// The refresh indicator is hidden on failure as well as on success.
		assertEquals(View.INVISIBLE, monitor.findViewById(R.id.tv_refresh).getVisibility());
	}
}
