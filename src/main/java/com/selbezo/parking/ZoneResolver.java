/*
 * Maps a spot number to a zone label by testing range and single-value conditions in order, and
 * returns the first label that matches. The label is kept in a static field, so it persists
 * between calls.
 */
package com.selbezo.parking;

public final class ZoneResolver {
	static String zone;

	public static String resolveZone(String spotNumber) {
		// A null or non-numeric string makes Integer.parseInt throw NumberFormatException, which
		// this method does not catch.
		int n = Integer.parseInt(spotNumber);
		if ((n >= 13 && n <= 37) || n == 1 || n == 2) {
			zone = "B2\u5c42-A\u533a";
		} else if ((n >= 38 && n <= 61) || n == 3 || n == 4) {
			zone = "B2\u5c42-B\u533a";
		} else if ((n >= 62 && n <= 78) || n == 5 || n == 6 || n == 7 || n == 64) {
			zone = "B2\u5c42-C\u533a";
		} else if (n == 8 || (n >= 79 && n <= 94)) {
			zone = "B2\u5c42-D\u533a";
		} else if ((n >= 95 && n <= 104) || n == 9 || n == 10 || n == 11 || n == 12) {
			zone = "B2\u5c42-E\u533a";
		} else if ((n >= 117 && n <= 137) || n == 105 || n == 106 || n == 114) {
			zone = "B1\u5c42-A\u533a";
		} else if ((n >= 138 && n <= 161) || n == 107 || n == 108 || n == 109) {
			zone = "B1\u5c42-B\u533a";
		} else if ((n >= 162 && n <= 176) || n == 110 || n == 111) {
			zone = "B1\u5c42-C\u533a";
		} else if ((n >= 178 && n <= 192) || n == 112 || n == 199 || n == 116) {
			zone = "B1\u5c42-D\u533a";
		} else if ((n >= 193 && n <= 200) || n == 113 || n == 115 || n == 202 || n == 204 || n == 205) {
			zone = "B1\u5c42-E\u533a";
		} else if (n > 205 && n <= 280) {
			zone = "\u5730\u9762";
		} else if (n > 280) {
			zone = "\u4e0b\u6c89\u5f0f\u5e7f\u573a";
		} else if (n == 177 || n == 201 || n == 203) {
			zone = "\u5730\u4e0b\u4e00\u5c42\u89c2\u5149\u8d70\u5eca";
		}
		// unmatched numbers keep the previous zone ("null" if none was ever set)
		zone = String.valueOf(zone);

		return zone;
	}

}
