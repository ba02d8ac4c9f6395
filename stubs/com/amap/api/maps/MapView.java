/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: a FrameLayout (usable in a
 * layout XML) that owns one AMap, fills the space it is offered, draws the map's lines and its
 * markers as dots over a plain background, and turns a tap (touch down and up within the touch
 * slop) into AMap's marker or map click. Its map counts as loaded once onCreate is called or the
 * view is laid out.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;

public class MapView extends FrameLayout {

	private static final String KEY_TARGET = "amap.stand-in.camera.target";
	private static final String KEY_ZOOM = "amap.stand-in.camera.zoom";

	private final AMap map;
	private final float density;
	private final int touchSlop;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX, downY;
	private boolean tapping;
	private View infoWindow;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
		map = new AMap(this);
	}

	public AMap getMap() {
		return map;
	}

	/** Restores the camera saved by onSaveInstanceState, if any. */
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TARGET)) {
			map.target = savedInstanceState.getParcelable(KEY_TARGET);
			map.zoom = savedInstanceState.getFloat(KEY_ZOOM, map.zoom);
		}
		map.markLoaded();
	}

	/** Nothing to resume: the stand-in has no tile loader or GL surface. */
	public void onResume() {
	}

	/** Nothing to pause: the stand-in has no tile loader or GL surface. */
	public void onPause() {
	}

	/** Drops the map's overlays, listeners and pending callbacks. */
	public void onDestroy() {
		map.destroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable(KEY_TARGET, map.target);
		outState.putFloat(KEY_ZOOM, map.zoom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// like a surface, take all the space offered rather than wrapping the info window
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		map.markLoaded();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			tapping = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
				tapping = false;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (tapping) {
				tapping = false;
				map.tap(event.getX(), event.getY(), 24 * density);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			tapping = false;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xfff2efe9);
		Projection projection = map.getProjection();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		for (PolylineOptions line : map.getPolylines()) {
			Path path = new Path();
			boolean first = true;
			for (LatLng point : line.getPoints()) {
				Point p = projection.toScreenLocation(point);
				if (first) {
					path.moveTo(p.x, p.y);
					first = false;
				} else {
					path.lineTo(p.x, p.y);
				}
			}
			paint.setColor(line.getColor());
			paint.setStrokeWidth(line.getWidth());
			canvas.drawPath(path, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffe53935);
		for (Marker marker : map.getMapScreenMarkers()) {
			Point p = projection.toScreenLocation(marker.getPosition());
			canvas.drawCircle(p.x, p.y, 6 * density, paint);
		}
	}

	/** Shows window centred above anchor, or removes the shown window when window is null. */
	void placeInfoWindow(View window, Point anchor) {
		if (infoWindow != null && infoWindow != window) {
			removeView(infoWindow);
		}
		infoWindow = window;
		if (window == null) {
			return;
		}
		window.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = anchor.x - window.getMeasuredWidth() / 2;
		params.topMargin = anchor.y - window.getMeasuredHeight() - Math.round(8 * density);
		if (window.getParent() == null) {
			addView(window, params);
		} else {
			window.setLayoutParams(params);
		}
	}
}
