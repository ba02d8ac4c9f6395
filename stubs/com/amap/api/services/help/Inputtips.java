/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: input tips from the
 * stand-in's place list (see core.PlaceList). A tip is a place whose name or address contains the
 * keyword (ignoring case); places in the query's city (district or address contains it) come
 * first, the rest follow in file order. The search runs on a background thread and the listener is
 * called on the main thread with code 0 (success), 24 (empty keyword) or 21 (place list unreadable;
 * the list is then empty).
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Inputtips {

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tipList, int rCode);
	}

	private final InputtipsQuery query;
	private InputtipsListener listener;

	public Inputtips(Context context, InputtipsQuery query) {
		this.query = query;
	}

	public void setInputtipsListener(InputtipsListener listener) {
		this.listener = listener;
	}

	public void requestInputtipsAsyn() {
		final InputtipsListener target = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<Tip> tips = new ArrayList<Tip>();
				int code;
				if (query.keyword == null || query.keyword.trim().isEmpty()) {
					code = 24;
				} else {
					try {
						search(tips);
						code = 0;
					} catch (IOException e) {
						tips.clear();
						code = 21;
					}
				}
				final int rCode = code;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (target != null) {
							target.onGetInputtips(tips, rCode);
						}
					}
				});
			}
		}, "Inputtips").start();
	}

	private void search(List<Tip> tips) throws IOException {
		String keyword = query.keyword.trim().toLowerCase(Locale.ROOT);
		String city = query.city == null ? "" : query.city.trim();
		List<Tip> elsewhere = new ArrayList<Tip>();
		for (PlaceList.Place place : PlaceList.read()) {
			if (place.name.toLowerCase(Locale.ROOT).contains(keyword)
					|| place.address.toLowerCase(Locale.ROOT).contains(keyword)) {
				Tip tip = new Tip(place.name, place.district, place.point);
				boolean inCity = !city.isEmpty() && (place.district.contains(city) || place.address.contains(city));
				(inCity ? tips : elsewhere).add(tip);
			}
		}
		tips.addAll(elsewhere);
	}
}
