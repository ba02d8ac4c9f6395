/*
 * Stand-in wiring for the AMap search SDK (AMap's servers), not an SDK class: reads the place list
 * that tips and reverse geocoding search. The file is named by the system property "amap.places"
 * (default "stubs/places.tsv"), UTF-8, one place a line:
 * name TAB district TAB address TAB longitude TAB latitude. Blank lines are skipped; any other line
 * without those five fields is an error. The file is read again on every search.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

	public static final class Place {
		public final String name, district, address;
		public final LatLonPoint point;

		Place(String name, String district, String address, LatLonPoint point) {
			this.name = name;
			this.district = district;
			this.address = address;
			this.point = point;
		}
	}

	private PlaceList() {
	}

	public static List<Place> read() throws IOException {
		String path = System.getProperty("amap.places", "stubs/places.tsv");
		List<Place> places = new ArrayList<Place>();
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
			String line;
			int number = 0;
			while ((line = in.readLine()) != null) {
				number++;
				if (line.trim().isEmpty()) {
					continue;
				}
				String[] f = line.split("\t", -1);
				try {
					if (f.length != 5) {
						throw new NumberFormatException("expected 5 fields, found " + f.length);
					}
					double lon = Double.parseDouble(f[3].trim());
					double lat = Double.parseDouble(f[4].trim());
					places.add(new Place(f[0].trim(), f[1].trim(), f[2].trim(), new LatLonPoint(lat, lon)));
				} catch (NumberFormatException e) {
					throw new IOException(path + ":" + number + ": bad place line: " + e.getMessage());
				}
			}
		}
		return places;
	}
}
