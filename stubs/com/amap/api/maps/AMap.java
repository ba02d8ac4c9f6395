/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: keeps the camera (target,
 * zoom), markers and lines, turns a tap on its MapView into a marker click (a marker drawn within
 * MapView's hit radius of the tap) or else a map click at the tapped LatLng, shows an info window
 * for a marker click that the listener does not consume, and reports "loaded" once its MapView is
 * created or laid out. Camera animations are applied at once.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMarkerClickListener {
		/** Returns true when the click is consumed; otherwise the map shows the marker's info window. */
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;
	private static final double EARTH_RADIUS = 6378137.0;

	private final MapView view;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<PolylineOptions> lines = new ArrayList<PolylineOptions>();
	LatLng target = new LatLng(39.90923, 116.397428); // the camera starts over Beijing
	float zoom = 10f;
	private boolean trafficEnabled;

	private boolean loaded, loadedReported;
	private OnMapLoadedListener loadedListener;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private Marker infoWindowMarker;
	private View infoWindowView;

	private final Marker.Host markerHost = new Marker.Host() {
		@Override
		public void markerChanged(Marker marker) {
			changed();
		}

		@Override
		public void removeMarker(Marker marker) {
			hideInfoWindow(marker);
			markers.remove(marker);
			changed();
		}

		@Override
		public void hideInfoWindow(Marker marker) {
			if (infoWindowMarker == marker && marker != null) {
				infoWindowMarker = null;
				infoWindowView = null;
				changed();
			}
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(target, zoom, view.getWidth(), view.getHeight());
	}

	/** Metres on the ground per screen pixel at the camera target. */
	public float getScalePerPixel() {
		double circumference = 2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(target.latitude));
		return (float) (circumference / Projection.worldSize(zoom));
	}

	public void moveCamera(CameraUpdate update) {
		update.apply(this);
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		changed();
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public void animateCamera(CameraUpdate update, CancelableCallback callback) {
		animateCamera(update, 0, callback);
	}

	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markerHost);
		markers.add(marker);
		changed();
		return marker;
	}

	/** Keeps the options as the line; the stand-in returns no line handle. */
	public void addPolyline(PolylineOptions options) {
		lines.add(options);
		changed();
	}

	/** Removes every marker, line and info window. */
	public void clear() {
		markers.clear();
		lines.clear();
		infoWindowMarker = null;
		infoWindowView = null;
		changed();
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		loadedListener = listener;
		loadedReported = false;
		reportLoaded();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Markers with a position that lies inside the view. */
	public List<Marker> getMapScreenMarkers() {
		List<Marker> onScreen = new ArrayList<Marker>();
		Projection projection = getProjection();
		for (Marker m : markers) {
			if (m.getPosition() != null) {
				Point p = projection.toScreenLocation(m.getPosition());
				if (p.x >= 0 && p.y >= 0 && p.x < view.getWidth() && p.y < view.getHeight()) {
					onScreen.add(m);
				}
			}
		}
		return onScreen;
	}

	// Read-back for tests and the view (not AMap API): lines, camera, traffic switch.

	public List<PolylineOptions> getPolylines() {
		return Collections.unmodifiableList(lines);
	}

	public LatLng getCameraTarget() {
		return target;
	}

	public float getCameraZoom() {
		return zoom;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	// Called by MapView.

	void markLoaded() {
		loaded = true;
		reportLoaded();
	}

	private void reportLoaded() {
		if (loaded && loadedListener != null && !loadedReported) {
			loadedReported = true;
			final OnMapLoadedListener listener = loadedListener;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener == loadedListener) {
						listener.onMapLoaded();
					}
				}
			});
		}
	}

	/** A tap at view pixel (x, y): the top-most marker within the hit radius, else the map. */
	void tap(float x, float y, float hitRadius) {
		Projection projection = getProjection();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker m = markers.get(i);
			if (m.getPosition() == null) {
				continue;
			}
			Point p = projection.toScreenLocation(m.getPosition());
			if (Math.hypot(p.x - x, p.y - y) <= hitRadius) {
				boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(m);
				if (!consumed) {
					showInfoWindow(m);
				}
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
		}
	}

	private void showInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (window == null && marker.getTitle() != null) {
			TextView title = new TextView(view.getContext());
			title.setText(marker.getTitle());
			title.setBackgroundColor(0xffffffff);
			window = title;
		}
		infoWindowMarker = window == null ? null : marker;
		infoWindowView = window;
		changed();
	}

	void destroy() {
		mainHandler.removeCallbacksAndMessages(null);
		markers.clear();
		lines.clear();
		infoWindowMarker = null;
		infoWindowView = null;
		loadedListener = null;
		mapClickListener = null;
		markerClickListener = null;
		infoWindowAdapter = null;
		changed();
	}

	/** Redraws the view and puts the info window (if any) over its marker. */
	private void changed() {
		Point anchor = null;
		if (infoWindowMarker != null && infoWindowMarker.getPosition() != null) {
			anchor = getProjection().toScreenLocation(infoWindowMarker.getPosition());
		}
		view.placeInfoWindow(anchor == null ? null : infoWindowView, anchor);
		view.invalidate();
	}
}
