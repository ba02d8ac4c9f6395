/*
 * Drives the terminal screens end to end under Robolectric against a local HTTP server started
 * before each test. The home screen loads the terminal list into the shared AppState singleton,
 * and the manager screen, bind dialog, scan screen and bind screen then read and change that same
 * state. setUp empties AppState and stores login credentials, so each test starts alike. Most
 * tests call home() first, because the manager lists only what the home load put in AppState.
 * Replies arrive off the main thread, so tests poll with waitFor, which idles the main looper
 * between checks, and dialogs() tells which dialog fragment is showing.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltevan.thecartheworld.activities.AC_BindTerminal;
import com.weltevan.thecartheworld.activities.AC_Main;
import com.weltevan.thecartheworld.activities.AC_TerminalManager;
import com.weltevan.thecartheworld.activities.AC_Welcome;
import com.weltevan.thecartheworld.activities.AC_ZxingCapture;
import com.weltevan.thecartheworld.activities.AppState;
import com.weltevan.thecartheworld.activities.PrefsHelper;
import com.weltevan.thecartheworld.dialog.Dg_Alert;
import com.weltevan.thecartheworld.dialog.Dg_BindTerminal;
import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;
import com.weltevan.thecartheworld.mode.TerminalInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TerminalsTest {

	/**
	 * Replaced for every test by setUp and stopped by tearDown.
	 */
	private StubServer server;
	/**
	 * Kept so tests can read settings, such as the app type in snModeBindsWithoutSim.
	 */
	private PrefsHelper prefs;

	@Before
	public void setUp() throws Exception {
		server = TestSession.startServer();
		prefs = new PrefsHelper(App_Application.getInstance());
		// no session yet: the first request logs in again with these
		prefs.setUserId("13800138000");
		prefs.setLoginPwd("123456");
		// AppState outlives a single test, so it is reset here to an empty map and a blank current
		// terminal; otherwise terminals from an earlier test would satisfy home()'s wait at once.
		AppState.getInstance().setTerminals(new HashMap<String, TerminalInfo>());
		AppState.getInstance().setTerminalInfo(new TerminalInfo());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void homeLoadsTerminalsAndOpensEachScreen() throws Exception {
		AC_Main main = home();
		// Terminals are keyed by SIM number, as this lookup and the unbind test's
		// containsKey(getSimNum()) show.
		assertEquals(2, AppState.getInstance().getTerminals().size());
		assertEquals("浙A12345", AppState.getInstance().getTerminals().get("14700000001").getCarName());
		// Once the list is loaded, no dialog fragment may still be showing.
		assertTrue(dialogs(main, DialogFragment.class) == null);
		// buttons and actions are parallel arrays: button i must start an intent with action
		// "com.thecartheworld." + actions[i]; for example, cusbtn_navi gives
		// com.thecartheworld.naviinput.
		int[] buttons = { R.id.cusbtn_realtime, R.id.cusbtn_wzquery, R.id.cusbtn_carcheck,
				R.id.cusbtn_drivingstatistics, R.id.cusbtn_navi, R.id.cusbtn_mine };
		String[] actions = { "realtime", "wzquery", "carcheck", "drivingstatistics", "naviinput", "mine" };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen its own click started.
			assertEquals("com.thecartheworld." + actions[i], shadowOf(main).getNextStartedActivity().getAction());
		}
	}

	@Test
	public void homeLoadFailureClosesWaitingDialog() throws Exception {
		// With the server stopped before the home screen starts, the terminal-list request fails.
		server.stop();
		AC_Main main = Robolectric.buildActivity(AC_Main.class, new Intent("com.thecartheworld.main")).setup().get();
		// Poll until the failure toast appears, then run 50 ms of queued main-looper work before
		// checking that no dialog is left showing.
		waitFor(() -> "获取终端列表失败！".equals(ShadowToast.getTextOfLatestToast()));
		idle();
		assertTrue(dialogs(main, DialogFragment.class) == null);
		// Gives tearDown a started server to stop.
		server = StubServer.start(0);
	}

	@Test
	public void backOnHomeExitsTheApp() throws Exception {
		AC_Main main = home();
		// Back finishes the home screen and starts an exit intent. The manifest must route that
		// intent to the welcome screen, which finishes at once when built with it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		Intent exit = shadowOf(main).getNextStartedActivity();
		assertEquals("com.thecartheworld.exit", exit.getAction());
		assertEquals(AC_Welcome.class.getName(), main.getPackageManager().resolveActivity(exit, 0).activityInfo.name);
		assertTrue(Robolectric.buildActivity(AC_Welcome.class, exit).setup().get().isFinishing());
	}

	@Test
	public void managerChoosesCurrentTerminal() throws Exception {
		home();
		AC_TerminalManager manager = manager();
		ListView list = manager.findViewById(R.id.lv_terminalinfo);
		// getChildCount counts laid-out rows, one for each of the two loaded terminals.
		assertEquals(2, list.getChildCount());
		list.getChildAt(1).performClick();
		TerminalInfo chosen = (TerminalInfo) list.getItemAtPosition(1);
		// Identity, not equality: the clicked row's own object must become the current terminal.
		assertTrue(AppState.getInstance().getTerminalInfo() == chosen);
		manager.findViewById(R.id.img_back).performClick();
		// Leaving by the back image sets result code 5 for the caller.
		assertEquals(5, shadowOf(manager).getResultCode());
		assertTrue(manager.isFinishing());
	}

	@Test
	public void managerBindsTypedTerminal() throws Exception {
		home();
		AC_TerminalManager manager = manager();
		Dg_BindTerminal dialog = openBindDialog(manager);
		// The third field here is the car number.
		fillIn(dialog.getView(), "OBD20150003", "14700000003", R.id.et_carnum, "浙A55556");
		dialog.getView().findViewById(R.id.btn_bind).performClick();
		// The success alert appears only after the server has replied. By then the new terminal is
		// in AppState under its SIM key, the list has three rows and the bind dialog is closed.
		waitFor(() -> dialogs(manager, Dg_Alert.class) != null);
		TerminalInfo bound = AppState.getInstance().getTerminals().get("14700000003");
		assertEquals("OBD20150003", bound.getSn());
		assertEquals("浙A55556", bound.getCarName());
		assertEquals(3, ((ListView) manager.findViewById(R.id.lv_terminalinfo)).getAdapter().getCount());
		assertTrue(dialogs(manager, Dg_BindTerminal.class) == null);
	}

	@Test
	public void managerShowsRefusedBind() throws Exception {
		home();
		AC_TerminalManager manager = manager();
		Dg_BindTerminal dialog = openBindDialog(manager);
		// The server refuses this SN and SIM pair. The refusal text must reach a toast, the map
		// keeps its two terminals, and the dialog stays open.
		fillIn(dialog.getView(), "OBD20150003", "14700000001", R.id.et_carnum, "");
		dialog.getView().findViewById(R.id.btn_bind).performClick();
		// String.valueOf turns a null toast text (no toast yet) into "null", so contains() cannot
		// throw while polling.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("SN与SIM卡号不匹配"));
		assertEquals(2, AppState.getInstance().getTerminals().size());
		assertNotNull(dialogs(manager, Dg_BindTerminal.class));
	}

	@Test
	public void scannedSnFillsBindDialog() throws Exception {
		home();
		AC_TerminalManager manager = manager();
		Dg_BindTerminal dialog = openBindDialog(manager);
		// The scan image starts the capture screen for a result.
		dialog.getView().findViewById(R.id.img_zxing).performClick();
		Intent scan = shadowOf(manager).getNextStartedActivityForResult().intent;
		assertEquals("com.thecartheworld.zxingcapture", scan.getAction());

		// A 200x200 QR code of the SN is copied pixel by pixel into an RGB image: set bits become
		// black (0) and clear bits white (0xffffff).
		BitMatrix qr = new QRCodeWriter().encode("OBD20150003", BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				image.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
			}
		}
		File png = File.createTempFile("snqr", ".png");
		ImageIO.write(image, "png", png);
		// The system property holds the PNG's path while the capture screen runs and is cleared
		// once it finishes.
		System.setProperty("zxing.frame", png.getPath());
		// Every media source gets an empty MediaInfo, so ShadowMediaPlayer can prepare the sound.
		ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo()); // the beep
		// The capture screen is built from a copy of the request, so it gets the same action.
		AC_ZxingCapture capture = Robolectric.buildActivity(AC_ZxingCapture.class, new Intent(scan)).setup().get();
		// the host makes no preview surface: tell the screen it exists, as Android does
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		// Polls until the capture screen has read the frame and finished itself with a result.
		waitFor(capture::isFinishing);
		System.clearProperty("zxing.frame");
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Delivering the capture's result intent to the manager, as the answer to the scan
		// request, must put the decoded SN into the dialog's SN field.
		shadowOf(manager).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		assertEquals("OBD20150003", ((EditText) dialog.getView().findViewById(R.id.et_sn)).getText().toString());
	}

	@Test
	public void unbindLeavesListAndAppState() throws Exception {
		home();
		AC_TerminalManager manager = manager();
		ListView list = manager.findViewById(R.id.lv_terminalinfo);
		TerminalInfo first = (TerminalInfo) list.getItemAtPosition(0);
		// The click makes row 0 the current terminal. The long click opens a popup whose content
		// asks for unbinding, and 确定 confirms it in the option dialog.
		list.getChildAt(0).performClick();
		list.getChildAt(0).performLongClick();
		shadowOf(manager.getApplication()).getLatestPopupWindow().getContentView().performClick();
		idle();
		clickText(dialogs(manager, Dg_OptionSelect.class).getView(), "确定");
		// The unbind request is asynchronous, so the test waits until the map has shrunk.
		waitFor(() -> AppState.getInstance().getTerminals().size() == 1);
		idle();
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(AppState.getInstance().getTerminals().containsKey(first.getSimNum()));
		// The unbound terminal was the current one, so the current terminal is replaced by one
		// whose terminalId() is empty.
		assertEquals("", AppState.getInstance().getTerminalInfo().terminalId());
		// A newly built manager also lists one row, so the removal happened in AppState and not
		// only in the first screen's adapter.
		assertEquals(1, ((ListView) manager().findViewById(R.id.lv_terminalinfo)).getAdapter().getCount());
	}

	@Test
	public void bindScreenBindsWithContactPhone() throws Exception {
		// The bind screen fills its contact phone field from this login id.
		new PrefsHelper(App_Application.getInstance()).setLoginId("13800138000");
		AC_BindTerminal screen = Robolectric.buildActivity(AC_BindTerminal.class).setup().get();
		assertEquals("13800138000", ((EditText) screen.findViewById(R.id.et_contracttel)).getText().toString());
		screen.findViewById(R.id.img_operate).performClick();
		assertEquals("com.thecartheworld.zxingcapture", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
		// The third field here is the contact phone.
		fillIn(screen.getWindow().getDecorView(), "OBD20150003", "14700000003", R.id.et_contracttel, "13800138000");
		screen.findViewById(R.id.btn_bind).performClick();
		waitFor(() -> dialogs(screen, Dg_Alert.class) != null);
		// Confirming the success alert must finish the bind screen.
		clickText(dialogs(screen, Dg_Alert.class).getView(), screen.getString(R.string.sure));
		assertTrue(screen.isFinishing());
	}

	// ---- bind dialog ----

	@Test
	public void snModeBindsWithoutSim() throws Exception {
		home();
		assertEquals(1, prefs.getAppType()); // SN mode
		AC_TerminalManager manager = manager();
		Dg_BindTerminal dialog = openBindDialog(manager);
		// The SIM is left blank. In SN mode the bind still succeeds, and the terminal is stored
		// under SIM 14700000003 even though no SIM was typed.
		fillIn(dialog.getView(), "OBD20150003", "", R.id.et_carnum, "");
		dialog.getView().findViewById(R.id.btn_bind).performClick();
		waitFor(() -> dialogs(manager, Dg_Alert.class) != null);
		assertEquals("OBD20150003", AppState.getInstance().getTerminals().get("14700000003").getSn());
	}

	// ---- helpers ----

	private AC_Main home() throws Exception {
		// Waits until the terminal-list request has filled AppState, which setUp emptied, then
		// idles so the UI work that follows the load runs.
		AC_Main main = Robolectric.buildActivity(AC_Main.class, new Intent("com.thecartheworld.main")).setup().get();
		waitFor(() -> AppState.getInstance().getTerminals().size() > 0);
		idle();
		return main;
	}

	private AC_TerminalManager manager() {
		// Built from its action intent, as the app itself starts it.
		return Robolectric.buildActivity(AC_TerminalManager.class, new Intent("com.thecartheworld.terminalmanager"))
				.setup().get();
	}

	private Dg_BindTerminal openBindDialog(AC_TerminalManager manager) {
		// The operate image opens the bind dialog; idling runs the fragment transaction, so
		// dialogs() finds the dialog showing.
		manager.findViewById(R.id.img_operate).performClick();
		idle();
		return dialogs(manager, Dg_BindTerminal.class);
	}

	/**
	 * Fills the SN and SIM fields plus one more field chosen by id, which is the car number in the
	 * dialog and the contact phone on the bind screen. Each id must exist under root, or setText
	 * is called on null.
	 */
	private static void fillIn(View root, String sn, String sim, int thirdId, String third) {
		((EditText) root.findViewById(R.id.et_sn)).setText(sn);
		((EditText) root.findViewById(R.id.et_terminalsim)).setText(sim);
		((EditText) root.findViewById(thirdId)).setText(third);
	}

	/** The shown dialog of this type, or null. */
	static <T extends Fragment> T dialogs(FragmentActivity activity, Class<T> type) {
		// Only a fragment whose Dialog exists and is showing counts, so a dismissed fragment still
		// held by the manager gives null. type must be a DialogFragment subtype for the cast to
		// hold.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
				return type.cast(f);
			}
		}
		return null;
	}

	static boolean clickText(View view, String text) {
		// Depth-first from view: the first TextView whose text equals text exactly is clicked.
		// Buttons count, since they are TextViews.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		// For views that are not groups the loop runs zero times, and the search returns false.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (clickText(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static void idle() {
		// Runs the main-looper tasks due within the next 50 ms of looper time.
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
	}
}
