/*
 * Checks real pixels, under Robolectric's native graphics, as the chart draws its data into its
 * frame bitmap. It checks the first two samples, then that only a new segment is added while
 * samples fit the scale, then a full redraw when a larger value changes the scale. drawnCount
 * tells the test when each drawing is done.
 */
package com.symero.tableview;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;

import com.dorrano.ac.MainActivity;
import com.weltevan.thecartheworld.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableShowSurfaceviewTest {

	/**
	 * ARGB colours of the line, the background and a marker pixel that the test paints itself.
	 */
	private static final int LINE = 0xFF09E271, BACK = 0xFF212121, MARK = 0xFFFF0000;

	@Test
	public void drawsNewSamplesOntoTheFrameAndRedrawsOnRescale() throws Exception {
		TableShowSurfaceview chart = Robolectric.buildActivity(MainActivity.class).setup().get()
				.findViewById(R.id.tableshowsurface);
		List<TimedValue> data = new ArrayList<TimedValue>();
		add(data, 50);
		add(data, 100);
		chart.setData(data);
		// Robolectric's fake holder does not report a surface on its own, so each registered
		// callback is told that one was created.
		for (SurfaceHolder.Callback callback : shadowOf(chart).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(chart.getHolder());
		}
		// 320x150 with the largest value 100 at the top: sample i at (10 i, 150 - 1.5 value)
		waitFor(() -> drawn(chart, 2));
		// Samples sit at (0, 75) and (10, 0), so at x 5 the line is at y 37.5.
		assertEquals(LINE, chart.frame.getPixel(5, 37));
		assertEquals(BACK, chart.frame.getPixel(5, 100));

		chart.frame.setPixel(300, 5, MARK);
		add(data, 60);
		chart.notifyChanged();
		waitFor(() -> drawn(chart, 3));
		// The new sample 60 lands at (20, 60), so at x 15 the segment is at y 30.
		assertEquals(LINE, chart.frame.getPixel(15, 30));
		// The marker survives, which shows the frame was not cleared.
		assertEquals(MARK, chart.frame.getPixel(300, 5));

		// a larger value rescales: the whole frame is drawn again (max 200: 1.5 becomes 0.75)
		add(data, 200);
		chart.notifyChanged();
		waitFor(() -> drawn(chart, 4));
		assertEquals(BACK, chart.frame.getPixel(300, 5));
		assertEquals(BACK, chart.frame.getPixel(5, 37));
		// At scale 0.75, samples 50 and 100 sit at y 112.5 and 75, so at x 5 the line is near 94.
		assertEquals(LINE, chart.frame.getPixel(5, 94));
		for (SurfaceHolder.Callback callback : shadowOf(chart).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(chart.getHolder());
		}
	}

	private static void add(List<TimedValue> data, float value) {
		TimedValue sample = new TimedValue();
		sample.timestamp = System.currentTimeMillis();
		sample.value = value;
		data.add(sample);
	}

	private static boolean drawn(TableShowSurfaceview chart, int count) {
		// The count is read while holding the chart's monitor, and only an exact match counts.
		synchronized (chart) {
			return chart.drawnCount == count;
		}
	}
}
