package com.symero.tableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.symero.res.StyleableIds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Line chart of timed values drawn on a SurfaceView by SurfaceRenderThread. The caller hands over
 * its list with setData, adds samples to it and calls notifyChanged: new samples are drawn onto
 * the kept frame, and the whole frame is drawn again when the scale or the shown range changes.
 */
public class TableShowSurfaceview extends SurfaceView implements SurfaceHolder.Callback, ChangeListener {

	// one permit per requested draw pass
	final Semaphore drawSemaphore = new Semaphore(0);
	volatile boolean drawPending = false;
	volatile boolean fullRedraw = true;
	List<TimedValue> samples = new ArrayList<TimedValue>();

	private SurfaceRenderThread renderThread = null;
	private boolean surfaceReady = false;

	private Paint linePaint = new Paint();
	private int tableBackColor = 0xFF2E373E;
	// pixels between two samples
	private float xStep = 10f;

	// the frame drawn so far, posted to the surface after each pass
	Bitmap frame = null;
	private Canvas frameCanvas = null;
	private int firstShown = 0;
	private int shownCount = 0;
	int drawnCount = 0;
	private float maxValue = 0;
	private float yScale = 0;

	public TableShowSurfaceview(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.tableshowview, 0, 0);
		linePaint.setAntiAlias(false);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(styles.getColor(StyleableIds.tableshowview_DataLineColor, 0xFF00C1FE));
		linePaint.setStrokeWidth(styles.getDimension(StyleableIds.tableshowview_DataLineWidth, 8.0f));
		tableBackColor = styles.getColor(StyleableIds.tableshowview_TableBackColor, tableBackColor);
		styles.recycle();
		getHolder().addCallback(this);
	}

	/**
	 * set the data to display; the list stays the caller's
	 */
	public void setData(List<TimedValue> data) {
		samples = data;
		fullRedraw = true;
		notifyChanged();
	}

	/**
	 * Asks for a draw pass; the render thread runs while the surface exists.
	 */
	@Override
	public void notifyChanged() {
		if (surfaceReady && (renderThread == null || !renderThread.isAlive())) {
			renderThread = new SurfaceRenderThread(this);
			renderThread.start();
		}
		if (!drawPending) {
			drawPending = true;
			drawSemaphore.release();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		notifyChanged();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		fullRedraw = true;
		notifyChanged();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		if (renderThread != null) {
			renderThread.cancelled = true;
			drawSemaphore.release();
			renderThread = null;
		}
	}

	/**
	 * Takes the samples to show: the last ones that fit the width, with the largest value at the
	 * top.
	 */
	synchronized void computeData() {
		int width = getWidth();
		int height = getHeight();
		if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
			frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			frameCanvas = new Canvas(frame);
			fullRedraw = true;
		}
		int count = samples.size();
		float max = 0;
		for (int i = 0; i < count; i++) {
			max = Math.max(max, samples.get(i).value);
		}
		int first = Math.max(0, count - 1 - (int) (width / xStep));
		if (max != maxValue || first != firstShown || count < drawnCount) {
			maxValue = max;
			firstShown = first;
			fullRedraw = true;
		}
		yScale = maxValue > 0 ? height / maxValue : 0;
		shownCount = count;
	}

	synchronized void drawFull() {
		frameCanvas.drawColor(tableBackColor);
		drawSegments(firstShown);
		fullRedraw = false;
	}

	synchronized void drawIncremental() {
		drawSegments(Math.max(firstShown, drawnCount - 1));
	}

	private void drawSegments(int from) {
		for (int i = from; i + 1 < shownCount; i++) {
			frameCanvas.drawLine((i - firstShown) * xStep, yOf(i), (i + 1 - firstShown) * xStep, yOf(i + 1), linePaint);
		}
		drawnCount = shownCount;
		Canvas canvas = getHolder().lockCanvas();
		// null while the surface cannot be drawn on
		if (canvas != null) {
			canvas.drawBitmap(frame, 0, 0, null);
			getHolder().unlockCanvasAndPost(canvas);
		}
	}

	private float yOf(int i) {
		return frame.getHeight() - samples.get(i).value * yScale;
	}
}
