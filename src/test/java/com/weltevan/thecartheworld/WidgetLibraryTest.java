/*
 * Renders widgets into bitmaps with draw() and reads pixels. ring() reads the pixel at an angle
 * and radius around a centre, and count() counts pixels of one exact colour, so the geometry
 * stated in each test's comments is checked against pixel positions. Most tests start from a
 * freshly built demo screen via demo(). table() gives the demo table its points and then sleeps
 * 500 ms before drawing. Animated views are checked by drawing twice and comparing, and refresh
 * threads are found by their class name.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrano.ac.MainActivity;
import com.dorrano.ac.actest;
import com.symero.arcbar.ArcBar;
import com.symero.arcbar.CircleBar;
import com.symero.autotextview.AutoTextView;
import com.symero.autotextview.FilterCallback;
import com.symero.autotextview.SuggestFilter;
import com.symero.autotextview.Suggestion;
import com.symero.button.TextImageButton;
import com.symero.button.TextImageButton_A;
import com.symero.dialog.AudreyDialogWaiting;
import com.symero.dialog.AudreyImgWaiting;
import com.symero.meter.Meter;
import com.symero.tableview.TableShowViewEx;
import com.symero.text.Text_Double;
import com.symero.treemenu.TreeClickListener;
import com.symero.treemenu.TreeItem;
import com.symero.treemenu.TreeMenuAdapter;
import com.symero.treemenu.TreeView;
import com.symero.wave.PorterDuffXfermodeView;
import com.symero.wave.WaterWaveView;
import com.symero.wave.Wave_SinBar;
import com.symero.wave.Wave_StanderSin;
import com.telrerix.CellMonitor;
import com.weltevan.thecartheworld.activities.ac_test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The widget library (com.symero) on its demo screen, the test screen's meter and the cell-state
 * helper. Drawing is checked on real pixels (native graphics); the demo is laid out at 320 px
 * wide, 1 px per dp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetLibraryTest {

	@Test
	public void demoScreensOpenAndTestScreenMeterMoves() throws Exception {
		for (Class<? extends android.app.Activity> demo : Arrays.asList(MainActivity.class, actest.class)) {
			android.app.Activity activity = Robolectric.buildActivity(demo).setup().get();
			// Both demo screens lay the meter out at the full 320 px width.
			assertEquals(320, activity.findViewById(R.id.meter).getWidth());
			assertNotNull(activity.findViewById(R.id.treeview));
		}
		ac_test test = Robolectric.buildActivity(ac_test.class).setup().get();
		View meter = test.findViewById(R.id.meter);
		Bitmap before = draw(meter);
		Thread.sleep(1100);
		// The meter on the test screen moves by itself, so drawings 1.1 s apart must differ.
		assertFalse(before.sameAs(draw(meter)));
	}

	@Test
	public void screenWidgetsShowTheirAttributes() {
		MainActivity demo = demo();
		View button = demo.findViewById(R.id.textimagebutton);
		assertEquals("实时监控", ((TextView) button.findViewById(R.id.btn_title)).getText().toString());
		assertEquals("NEW", ((TextView) button.findViewById(R.id.btn_new)).getText().toString());
		// The icon bitmap's corner and the button background at (2, 2) must show the colours set
		// by the demo's attributes.
		assertEquals(0xFF43A047, bitmapOf((ImageView) button.findViewById(R.id.btn_img)).getPixel(0, 0));
		assertEquals(0xFF1E88E5, draw(button).getPixel(2, 2));

		Text_Double text = demo.findViewById(R.id.text_double);
		text.setTextValue("12 km");
		assertEquals("里程", ((TextView) text.findViewById(R.id.tv_tip)).getText().toString());
		assertEquals("12 km", ((TextView) text.findViewById(R.id.tv_value)).getText().toString());
		// Index 0 of getCompoundDrawables is the left drawable.
		assertNotNull(((TextView) text.findViewById(R.id.tv_tip)).getCompoundDrawables()[0]);

		AudreyImgWaiting waiting = demo.findViewById(R.id.img_waiting_demo);
		waiting.startWaiting();
		assertTrue(((AnimationDrawable) waiting.getDrawable()).isRunning());
		waiting.stopWaiting();
		assertFalse(((AnimationDrawable) waiting.getDrawable()).isRunning());

		// A bare FragmentActivity hosts the dialog. Idling after show() commits the transaction
		// before getDialog() is read, and dismissing must stop the animation.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AudreyDialogWaiting dialog = AudreyDialogWaiting.newInstance();
		dialog.show(host.getSupportFragmentManager(), "waiting");
		ShadowLooper.idleMainLooper();
		assertTrue(dialog.getDialog().isShowing());
		ImageView image = dialog.getDialog().findViewById(R.id.img_waiting);
		assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
		dialog.dismiss();
		ShadowLooper.idleMainLooper();
		assertFalse(((AnimationDrawable) image.getDrawable()).isRunning());
	}

	@Test
	public void waitingDialogDismissedRightAfterShowCloses() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AudreyDialogWaiting dialog = AudreyDialogWaiting.newInstance();
		dialog.show(host.getSupportFragmentManager(), "waiting");
		// The dismiss comes before the looper has run the show transaction; the fragment must
		// still end up removed.
		dialog.dismiss();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isAdded());
	}

	@Test
	public void arcAndCircleBarsDrawTheirValue() {
		MainActivity demo = demo();
		// ArcBar 160x200, stroke 10: radius 70 around (80, 120); the sweep starts at 143.13
		// degrees and 50 reaches the top (270).
		ArcBar arc = demo.findViewById(R.id.arcbar);
		arc.setBarValue(50);
		Bitmap drawn = draw(arc);
		// Half the range covers 143.13 to 270 degrees, so 200 lies on the filled arc and 330 on
		// the unfilled track.
		assertEquals(0xFF1E88E5, ring(drawn, 80, 120, 70, 200));
		assertEquals(0xFF90CAF9, ring(drawn, 80, 120, 70, 330));
		// CircleBar 160x200: radius 70 around (80, 100), from the top clockwise; 5 of 10 is the
		// right half.
		CircleBar circle = demo.findViewById(R.id.circlebar);
		circle.setBarValue(5);
		drawn = draw(circle);
		// Clockwise from the top, 5 of 10 covers 270 round to 90, which holds 0 (right side) but
		// not 180 (left side).
		assertEquals(0xFFF5A800, ring(drawn, 80, 100, 70, 0));
		assertEquals(0xFF4A5861, ring(drawn, 80, 100, 70, 180));
	}

	@Test
	public void textImageButtonASwitchesImage() {
		TextImageButton_A button = demo().findViewById(R.id.textimagebutton_a);
		ImageView image = button.findViewById(R.id.btn_img);
		assertEquals("声音", ((TextView) button.findViewById(R.id.btn_title)).getText().toString());
		assertEquals(0xFF1E88E5, bitmapOf(image).getPixel(0, 0));
		// setIcon(true) swaps in the second image, and setIcon(false) brings the first one back.
		button.setIcon(true);
		assertEquals(0xFF0D47A1, bitmapOf(image).getPixel(0, 0));
		button.setIcon(false);
		assertEquals(0xFF1E88E5, bitmapOf(image).getPixel(0, 0));
	}

	@Test
	public void waveViewsFillToTheirValue() {
		MainActivity demo = demo();
		// Each wave view is 80x80, its circle filling the square.
		PorterDuffXfermodeView porterDuff = demo.findViewById(R.id.wave_porterduff);
		// The point (40, 15) is inside the circle: it shows the empty colour first and the fill
		// colour at 100.
		assertEquals(0xFF212121, draw(porterDuff).getPixel(40, 15));
		porterDuff.setBarValue(100);
		assertEquals(0xFF09E271, draw(porterDuff).getPixel(40, 15));

		// radius 30 around (40, 40): 80 puts the water line at 22, 20 at 58
		Wave_SinBar sinBar = demo.findViewById(R.id.wave_sinbar);
		sinBar.setCurrentLevel(80);
		Bitmap drawn = draw(sinBar);
		// Row 30 lies below the water line at 22 and row 12 above it; at level 20, row 65 lies
		// below the line at 58 and row 35 above it.
		assertEquals(0xFF09E271, drawn.getPixel(40, 30));
		assertEquals(0xFF2F0000, drawn.getPixel(40, 12));
		sinBar.setCurrentLevel(20);
		drawn = draw(sinBar);
		assertEquals(0xFF09E271, drawn.getPixel(40, 65));
		assertEquals(0xFF2F0000, drawn.getPixel(40, 35));

		// 75 fills past the left side (to 210 degrees), not the top
		Wave_StanderSin standerSin = demo.findViewById(R.id.wave_standersin);
		standerSin.setProgress(75);
		drawn = draw(standerSin);
		// At radius 12, 200 degrees (left of centre) is filled and 270 (straight up) is not.
		assertEquals(0xFF09E271, ring(drawn, 40, 40, 12, 200));
		assertEquals(0xFF2E373E, ring(drawn, 40, 40, 12, 270));

		WaterWaveView water = demo.findViewById(R.id.waterwave);
		// At level 0.3, row 75 lies in the water and row 30 stays transparent (0). Until
		// startWave, two drawings are identical; after it, 100 ms of looper time must change the
		// picture.
		water.setWaterLevel(0.3f);
		drawn = draw(water);
		assertEquals(0xFF09E271, drawn.getPixel(40, 75));
		assertEquals(0, drawn.getPixel(40, 30));
		assertTrue(drawn.sameAs(draw(water)));
		water.startWave();
		drawn = draw(water);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertFalse(drawn.sameAs(draw(water)));
		water.stopWave();
	}

	@Test
	public void standerSinAtFullFillsTheDisc() {
		Wave_StanderSin wave = demo().findViewById(R.id.wave_standersin);
		wave.setProgress(100);
		// At 100 the top point that stays empty at 75 is filled too.
		assertEquals(0xFF09E271, ring(draw(wave), 40, 40, 12, 270));
	}

	@Test
	public void tableShowsTheDataLine() throws Exception {
		TableShowViewEx table = demo().findViewById(R.id.tableshowview);
		// The corner is transparent before any data arrives.
		assertEquals(0, draw(table).getPixel(1, 1));
		table.setData(Arrays.asList(new android.graphics.PointF(0, 0), new android.graphics.PointF(10, 80),
				new android.graphics.PointF(20, 40)));
		Thread.sleep(500);
		Bitmap drawn = draw(table);
		// After data, the background colour fills the corner and more than 100 pixels carry the
		// line colour.
		assertEquals(0xFF212121, drawn.getPixel(1, 1));
		assertTrue(count(drawn, 0xFF1E88E5) > 100);
	}

	@Test
	public void tableJoinsTheFirstTwoPoints() throws Exception {
		// Two points are enough for a line of more than 100 pixels.
		assertTrue(count(draw(table(0, 0, 10, 80)), 0xFF1E88E5) > 100);
	}

	@Test
	public void tableRedrawnAfterResizeKeepsTheCurveInThePlot() throws Exception {
		TableShowViewEx table = table(0, 20, 10, 80, 20, 40);
		draw(table);
		// The table is drawn at its demo size first, then laid out at 320x120 and drawn again.
		table.layout(0, 0, 320, 120);
		// 120 px high the axis lies at rows 101, 102 and the lowest point (20 of 80) at 76
		assertEquals(0, count(Bitmap.createBitmap(draw(table), 0, 105, 320, 15), 0xFF1E88E5));
	}

	@Test
	public void tableCheckLineFollowsDataSetAfterTheFirstDraw() throws Exception {
		// maximum 90: the check line at 45 runs across the middle of the plot (rows 93, 94)
		Bitmap middle = Bitmap.createBitmap(draw(table(0, 0, 10, 90, 20, 0)), 0, 90, 320, 10);
		// More than 200 pixels of the check-line colour must appear in rows 90 to 99.
		assertTrue(count(middle, 0xFFC1C1C1) > 200);
	}

	@Test
	public void treeMenuOpensAndClosesGroups() {
		TreeView tree = demo().findViewById(R.id.treeview);
		// Two groups at level 0 with cars at level 1, giving five rows.
		tree.setItems(Arrays.asList(new TreeItem("A", "Group A", 0, "0"), new TreeItem("OBD1", "car 1", 1, "1"),
				new TreeItem("OBD2", "car 2", 1, "0"), new TreeItem("B", "Group B", 0, "0"),
				new TreeItem("OBD3", "car 3", 1, "1")));
		assertEquals(5, tree.getAdapter().getCount());
		tree.performItemClick(null, 1, 1);
		// Without a listener, clicking a last-level row writes this message under the TreeView
		// tag.
		assertEquals("last level element OBD1 is clicked", ShadowLog.getLogsForTag("TreeView").get(0).msg);

		List<Integer> clicks = new ArrayList<Integer>();
		tree.setTreeClickListener(new TreeClickListener() {
			public void onGroupClick(int position) {
				clicks.add(position);
			}

			public void onLastLevelClick(int position, TreeMenuAdapter adapter) {
				clicks.add(100 + position);
			}
		});
		// Clicking group A at position 0 hides its two cars, leaving A, B and OBD3. A click on
		// OBD3 at position 2 reports 100 + 2, and a second click on A shows all five rows again,
		// so the clicks are [0, 102, 0].
		tree.performItemClick(null, 0, 0);
		assertEquals(3, tree.getAdapter().getCount());
		TextView row = (TextView) tree.getAdapter().getView(2, null, tree);
		assertEquals("OBD3", row.getText().toString());
		// OBD3 is a level-1 row, indented by 25 px.
		assertEquals(25, row.getPaddingLeft());
		assertNotNull(row.getCompoundDrawables()[0]);
		tree.performItemClick(null, 2, 2);
		tree.performItemClick(null, 0, 0);
		assertEquals(5, tree.getAdapter().getCount());
		assertEquals(Arrays.asList(0, 102, 0), clicks);
	}

	@Test
	public void autoTextViewFiltersAsTyped() {
		AutoTextView text = demo().findViewById(R.id.autotextview);
		List<Object> results = new ArrayList<Object>();
		int[] resets = { 0 };
		ArrayList<Suggestion> places = new ArrayList<Suggestion>();
		for (String name : new String[] { "West Lake", "Westgate", "Lingyin" }) {
			// Each Suggestion is a lambda returning its name.
			places.add(() -> name);
		}
		text.setFilter(new SuggestFilter<Suggestion>(places, new FilterCallback() {
			public void onResults(Object obj) {
				results.add(obj);
			}

			public void onNoResults() {
				results.add("none");
			}
		}), () -> resets[0]++);
		// "wEst" matches the two West entries regardless of case. "zoo" matches none and reports
		// "none". The second lambda ran once for each of the two text changes.
		text.setText("wEst");
		waitFor(() -> results.size() == 1);
		assertEquals(places.subList(0, 2), results.get(0));
		text.setText("zoo");
		waitFor(() -> results.size() == 2);
		assertEquals("none", results.get(1));
		assertEquals(2, resets[0]);
	}

	@Test
	public void cellMonitorFollowsServiceAndSignal() {
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		// The operator string is read as three MCC digits followed by the MNC, so 46001 gives 460
		// and 1.
		shadowOf(phone).setNetworkOperator("46001");
		CellMonitor monitor = new CellMonitor(RuntimeEnvironment.getApplication());
		ServiceState state = new ServiceState();
		state.setState(ServiceState.STATE_IN_SERVICE);
		shadowOf(phone).setServiceState(state);
		shadowOf(phone).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(),
				new CellSignalStrengthGsm(-93, 0, 0), new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
				new CellSignalStrengthLte(), new CellSignalStrengthNr()));
		GsmCellLocation cell = new GsmCellLocation();
		shadowOf(phone).setCellLocation(cell);
		// Idling delivers the telephony callbacks to the monitor.
		ShadowLooper.idleMainLooper();
		assertTrue(monitor.inService);
		assertEquals(460, monitor.mcc);
		assertEquals(1, monitor.mnc);
		assertEquals(-93, monitor.signalStrength);
		assertEquals(cell, monitor.cellLocation);

		// out of service, the operator codes keep their last values
		shadowOf(phone).setNetworkOperator("46000");
		state.setState(ServiceState.STATE_OUT_OF_SERVICE);
		shadowOf(phone).setServiceState(state);
		ShadowLooper.idleMainLooper();
		assertFalse(monitor.inService);
		assertEquals(1, monitor.mnc);
		// After stop(), service changes no longer reach the monitor.
		monitor.stop();
		state.setState(ServiceState.STATE_IN_SERVICE);
		shadowOf(phone).setServiceState(state);
		ShadowLooper.idleMainLooper();
		assertFalse(monitor.inService);
	}

	@Test
	public void widgetsWithoutOptionalAttributesDrawTheirDefaults() {
		MainActivity demo = demo();
		// The attribute set is empty, so every styled attribute takes its default.
		CircleBar circle = new CircleBar(demo, Robolectric.buildAttributeSet().build());
		circle.layout(0, 0, 160, 200);
		assertEquals(0xFF4A5861, ring(draw(circle), 80, 100, 70, 180));

		Meter withoutUnit = new Meter(demo, Robolectric.buildAttributeSet().build());
		Meter defaults = new Meter(demo);
		withoutUnit.layout(0, 0, 200, 200);
		defaults.layout(0, 0, 200, 200);
		// The one-argument constructor and an empty attribute set must draw identical pixels.
		assertTrue(draw(defaults).sameAs(draw(withoutUnit)));

		TextImageButton button = new TextImageButton(demo);
		button.layout(0, 0, 100, 90);
		// With no attributes, the button's background at (2, 2) is Color.GREEN.
		assertEquals(Color.GREEN, draw(button).getPixel(2, 2));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void textSizesInSpAreScaledOnce() {
		MainActivity demo = demo();
		// 14sp at 2 px per sp
		for (int id : new int[] { R.id.textimagebutton, R.id.textimagebutton_a }) {
			// Scaling twice would give 56 instead of 28.
			assertEquals(28f, ((TextView) demo.findViewById(id).findViewById(R.id.btn_title)).getTextSize(), 0f);
		}
		assertEquals(28f, ((TextView) demo.findViewById(R.id.text_double).findViewById(R.id.tv_value)).getTextSize(), 0f);
	}

	@Test
	public void meterTicksStayInsideATallDial() {
		// 100x300: radius 40 around (50, 150), the dial's top at 110
		Meter meter = new Meter(demo());
		meter.layout(0, 0, 100, 300);
		// Rows 0 to 104 lie above the dial's top at 110, so none may carry the tick colour.
		assertEquals(0, count(Bitmap.createBitmap(draw(meter), 0, 0, 100, 105), 0xFF469696));
	}

	@Test
	public void tableCheckLineFollowsNewData() throws Exception {
		// Drawn first with a maximum of 80, then given data whose maximum is 40.
		TableShowViewEx table = table(0, 0, 10, 80, 20, 0);
		draw(table);
		table.setData(Arrays.asList(new android.graphics.PointF(0, 0), new android.graphics.PointF(10, 40),
				new android.graphics.PointF(20, 0)));
		Thread.sleep(500);
		// maximum 40: the check line at 20 runs across the middle of the plot (rows 93, 94)
		assertTrue(count(Bitmap.createBitmap(draw(table), 0, 90, 320, 10), 0xFFC1C1C1) > 200);
	}

	@Test
	public void tableWithNegativeValuesStaysWithinTheAxes() throws Exception {
		Bitmap drawn = draw(table(-10, -40, 0, 40, 10, 0));
		// the x axis lies at rows 181, 182, the y axis at columns 25, 26
		assertEquals(0, count(Bitmap.createBitmap(drawn, 0, 185, 320, 15), 0xFF1E88E5));
		// Points run from (-10, -40) to (10, 0). No line colour may fall below the x axis (rows
		// 185 and on) or left of the y axis (columns 0 to 19).
		assertEquals(0, count(Bitmap.createBitmap(drawn, 0, 0, 20, 200), 0xFF1E88E5));
	}

	@Test
	public void sinBarWaveRidesOnTheWaterInATallView() {
		// 80x200: radius 30 around (40, 160), the border's top at 120
		Wave_SinBar sinBar = demo().findViewById(R.id.wave_sinbar);
		sinBar.layout(0, 0, 80, 200);
		sinBar.setCurrentLevel(80);
		// The first draw happens at the tall size; in the second, no water colour may show above
		// the border's top.
		draw(sinBar);
		assertEquals(0, count(Bitmap.createBitmap(draw(sinBar), 0, 0, 80, 120), 0xFF09E271));
	}

	@Test
	public void sinBarWaveSpansTheWaterLineOfItsOwnLevel() {
		// at 20 the water line (row 58) spans columns 16 to 64; the wave keeps 5 px inside it
		Wave_SinBar sinBar = demo().findViewById(R.id.wave_sinbar);
		// Drawn at 50 first and then set to 20: the wave must follow the new level, so the 21 px
		// strip left of column 21 above row 58 holds no water colour.
		sinBar.setCurrentLevel(50);
		draw(sinBar);
		sinBar.setCurrentLevel(20);
		assertEquals(0, count(Bitmap.createBitmap(draw(sinBar), 0, 0, 21, 58), 0xFF09E271));
	}

	@Test
	public void waveRefreshEndsWithItsScreen() {
		int before = waveRefreshThreads();
		ActivityController<MainActivity> demo = Robolectric.buildActivity(MainActivity.class).setup();
		// Building the demo screen adds one live refresh thread, and destroying the screen must
		// end it.
		assertEquals(before + 1, waveRefreshThreads());
		demo.pause().stop().destroy();
		waitFor(() -> waveRefreshThreads() == before);
	}

	private static int waveRefreshThreads() {
		int found = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Counts live threads whose class has the simple name WaveRefreshThread.
			found += thread.isAlive() && thread.getClass().getSimpleName().equals("WaveRefreshThread") ? 1 : 0;
		}
		return found;
	}

	private static MainActivity demo() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The demo's table drawn once empty, then given the points (x, y pairs) and time to show them. */
	private static TableShowViewEx table(float... xy) throws Exception {
		TableShowViewEx table = demo().findViewById(R.id.tableshowview);
		draw(table);
		List<android.graphics.PointF> points = new ArrayList<android.graphics.PointF>();
		// xy is read in pairs, so table(0, 20, 10, 80) gives the points (0, 20) and (10, 80). An
		// odd count of values throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < xy.length; i += 2) {
			points.add(new android.graphics.PointF(xy[i], xy[i + 1]));
		}
		table.setData(points);
		Thread.sleep(500);
		return table;
	}

	static Bitmap draw(View view) {
		// The bitmap has the view's laid-out size. A view not yet laid out has width 0, and
		// createBitmap then throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static Bitmap bitmapOf(ImageView image) {
		// The image's drawable must be a BitmapDrawable.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	/** The pixel at the given angle (degrees, clockwise from 3 o'clock) and radius. */
	private static int ring(Bitmap bitmap, float x, float y, float radius, double degrees) {
		// y grows downward, so angles turn clockwise: 0 is 3 o'clock, 90 is 6 and 270 is 12. For
		// example, ring(b, 80, 100, 70, 180) reads (10, 100).
		return bitmap.getPixel((int) Math.round(x + radius * Math.cos(Math.toRadians(degrees))),
				(int) Math.round(y + radius * Math.sin(Math.toRadians(degrees))));
	}

	private static int count(Bitmap bitmap, int color) {
		int found = 0;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				// Only exact ARGB matches count, so blended edge pixels are left out.
				found += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return found;
	}
}
