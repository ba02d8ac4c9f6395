/*
 * Robolectric tests of the driving statistics screen, logged in against a fresh stub server before
 * each test and stopping it after. open() puts a TerminalInfo with the given SIM into the AppState
 * singleton and then builds the screen for that car. The helpers read a total tile's value, render
 * a list row through its adapter and count rows. The tests cover today's trips and totals, picking
 * other days on the calendar popup, clearing on a terminal switch and a refused request.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.symero.res.WidgetIds;
import com.weltevan.thecartheworld.activities.AC_DrivingStatistics;
import com.weltevan.thecartheworld.activities.AppState;
import com.weltevan.thecartheworld.mode.TerminalInfo;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DrivingStatisticsTest {
	private StubServer server;

	@Before
	public void logIn() {
		server = TestSession.startServer();
		TestSession.login("13800138000", "123456");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static AC_DrivingStatistics open(String sim) {
		TerminalInfo terminal = new TerminalInfo();
		terminal.setSimNum(sim);
		// This must come before buildActivity, because the screen loads its data while it is being
		// set up.
		AppState.getInstance().setTerminalInfo(terminal);
		return Robolectric.buildActivity(AC_DrivingStatistics.class).setup().get();
	}

	private static String total(AC_DrivingStatistics stats, int id) {
		// Each total is a compound tile; its value is the view with the library id
		// WidgetIds.tv_value inside the tile with the given id.
		return ((TextView) stats.findViewById(id).findViewById(WidgetIds.tv_value)).getText().toString();
	}

	/** The row as the list draws it: start, end, mileage, time, oil. */
	private static String row(AC_DrivingStatistics stats, int position) {
		ListView list = (ListView) stats.findViewById(R.id.lv_drivingstatistics);
		// Passing null as convertView inflates a fresh row, so the text comes from the adapter's
		// current data. Each of the five fields is followed by "|", so the string ends with one.
		View row = list.getAdapter().getView(position, null, list);
		String text = "";
		for (int id : new int[] { R.id.tv_start, R.id.tv_end, R.id.tv_record_mileage, R.id.tv_record_time, R.id.tv_record_oil }) {
			text += ((TextView) row.findViewById(id)).getText() + "|";
		}
		return text;
	}

	private static int rows(AC_DrivingStatistics stats) {
		return ((ListView) stats.findViewById(R.id.lv_drivingstatistics)).getAdapter().getCount();
	}

	@Test
	public void todaysTripsAreSummedAndGetTheirAddresses() {
		AC_DrivingStatistics stats = open("14700000001");
		assertEquals(LocalDate.now().toString(), ((TextView) stats.findViewById(R.id.tv_datetime)).getText().toString());
		// Addresses arrive after the rows, and until then a row shows text containing "正在解析". The
		// wait holds until both rows have dropped it.
		waitFor(() -> rows(stats) == 2 && !row(stats, 0).contains("正在解析") && !row(stats, 1).contains("正在解析"));
		assertEquals("西湖区天目山路518号（西溪国家湿地公园附近）|拱墅区武林广场1号（武林广场附近）|11.8Km|36min|1.1L|", row(stats, 0));
		assertEquals("拱墅区武林广场1号（武林广场附近）|上城区延安路258号（湖滨银泰in77附近）|2.6Km|15min|0.3L|", row(stats, 1));
		assertEquals("段数", ((TextView) stats.findViewById(R.id.tb_totalcount).findViewById(WidgetIds.tv_tip)).getText().toString());
		// The totals are sums over the two rows: 11.8+2.6 gives 14.4 KM, 36+15 gives 51.0 min and
		// 1.1+0.3 gives 1.4 L.
		assertEquals("2 段", total(stats, R.id.tb_totalcount));
		assertEquals("14.4 KM", total(stats, R.id.tb_totaldistance));
		assertEquals("51.0 min", total(stats, R.id.tb_totaltime));
		assertEquals("1.4 L", total(stats, R.id.tb_totaloil));
	}

	/** Taps a day on the calendar popup (stepping back months as needed) and confirms it. */
	private static void pick(AC_DrivingStatistics stats, LocalDate day) {
		stats.findViewById(R.id.tv_datetime).performClick();
		// The calendar is a popup window, reached as the latest popup the application shadow has
		// recorded.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		LocalDate month = LocalDate.now().withDayOfMonth(1);
		// The loop starts at the first of this month and steps back once for each month still
		// after the target. For the 10th of last month that is one click, and it stops at the
		// first of last month.
		for (; month.isAfter(day); month = month.minusMonths(1)) {
			popup.findViewById(R.id.popupwindow_calendar_last_month).performClick();
		}
		// getDayOfWeek is 1 for Monday through 7 for Sunday, and % 7 turns Sunday into 0, the
		// first column. A month starting on Wednesday (3) puts day 10 at cell 3+9=12, which is
		// week row 1, column 5.
		int cell = month.getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1; // Sunday first
		// Child 1 of the calendar layout is taken as the group of week rows, and each week row
		// holds seven day cells.
		ViewGroup days = (ViewGroup) ((ViewGroup) popup.findViewById(R.id.popupwindow_calendar)).getChildAt(1);
		((ViewGroup) days.getChildAt(cell / 7)).getChildAt(cell % 7).performClick();
		popup.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
	}

	@Test
	public void anotherDayIsPickedOnTheCalendarAndADayWithoutTripsIsNoted() {
		AC_DrivingStatistics stats = open("14700000001");
		waitFor(() -> rows(stats) == 2);
		LocalDate yesterday = LocalDate.now().minusDays(1);
		pick(stats, yesterday);
		// The wait is on both the row count and the count tile, so the assertions after it see the
		// new day's totals.
		waitFor(() -> rows(stats) == 1 && "1 段".equals(total(stats, R.id.tb_totalcount)));
		assertEquals(yesterday.toString(), ((TextView) stats.findViewById(R.id.tv_datetime)).getText().toString());
		assertEquals("12.3 KM", total(stats, R.id.tb_totaldistance));

		pick(stats, LocalDate.now().minusMonths(1).withDayOfMonth(10));
		// A day with no trips gives a toast, and the list and the totals are emptied.
		waitFor(() -> "没有该天的行车数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(stats));
		assertEquals("0 段", total(stats, R.id.tb_totalcount));
	}

	@Test
	public void switchingTerminalClearsTheList() {
		AC_DrivingStatistics stats = open("14700000001");
		waitFor(() -> rows(stats) == 2);
		stats.findViewById(R.id.img_operate).performClick();
		// The operate icon starts the terminal manager for a result. The test swaps the AppState
		// terminal in its place and then delivers result code 5 back to the screen.
		ShadowActivity.IntentForResult manager = shadowOf(stats).getNextStartedActivityForResult();
		assertEquals("com.thecartheworld.terminalmanager", manager.intent.getAction());
		TerminalInfo other = new TerminalInfo();
		other.setSimNum("14700000002");
		AppState.getInstance().setTerminalInfo(other);
		shadowOf(stats).receiveResult(manager.intent, 5, null);
		// The list is cleared as soon as the result is received, without waiting for a new load.
		assertEquals(0, rows(stats));
		assertEquals("0 段", total(stats, R.id.tb_totalcount));
	}

	@Test
	public void aRefusedRequestShowsTheServersReason() {
		// The server's refusal reason is shown as a toast.
		open("14700000003"); // not bound to this user
		waitFor(() -> "该车机未绑定到当前用户".equals(ShadowToast.getTextOfLatestToast()));
	}
}
