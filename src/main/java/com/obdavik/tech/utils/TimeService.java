/*
 * Helpers for "HH:mm" time strings: formatting, adding minutes with wraparound at 24 hours, and
 * comparing. Parse failures are printed and turned into fallback values ("00:00" or false). Each
 * method builds its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.obdavik.tech.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeService {
	/**
	 * This overloads rather than overrides Object.wait; floor truncates, so 1.2345 s sleeps 1234
	 * ms, and any exception, including interruption, is swallowed.
	 */
	public void wait(double seconds) {
		try {
			int milis = (int) Math.floor(seconds * 1000);
			Thread.currentThread().sleep(milis);
		} catch (Exception e) {

		}
	}

	public String formatTime(Date d) {
		return this.fromatTime(d.getHours(), d.getMinutes());
	}

	public String addMinutes(String time, int mins) {
		String answer = "";
		int tempMin = 0;
		int tempHour = 0;
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		Date d = null;
		try {
			d = timeFormat.parse(time);
			// Floor division and modulo keep negative sums correct: "23:50" plus 20 gives 1450
			// minutes, which becomes "00:10"; "00:10" minus 20 gives -10, which becomes hour 23,
			// minute 50, "23:50".
			tempMin = d.getHours() * 60 + d.getMinutes() + mins;
			tempHour = Math.floorDiv(tempMin, 60);
			tempMin = tempMin - tempHour * 60;
			tempHour = Math.floorMod(tempHour, 24);
			answer = this.fromatTime(tempHour, tempMin);
		} catch (ParseException e) {
			System.out.println("Got an exception " + e.toString()
					+ " while trying to parse a time string; return 00:00!");
			answer = "00:00";
		}
		return answer;
	}

	boolean isAAfterB(String timeA, String timeB) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		try {
			Date d1 = timeFormat.parse(timeA);
			Date d2 = timeFormat.parse(timeB);
			// Both times parse onto the same base day, so there is no wrap past midnight: "01:00"
			// is not after "23:00". Equal times return false here and in isABeforeB.
			return d1.after(d2);
		} catch (ParseException e) {
			System.out
					.println("Got an exception "
							+ e.toString()
							+ " while trying to parse a time string; return false from isAAfterB!");
			return false;
		}
	}

	boolean isABeforeB(String timeA, String timeB) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		try {
			Date d1 = timeFormat.parse(timeA);
			Date d2 = timeFormat.parse(timeB);
			return d1.before(d2);
		} catch (ParseException e) {
			System.out
					.println("Got an exception "
							+ e.toString()
							+ " while trying to parse a time string; return false from isABeforeB!");
			return false;
		}
	}

	boolean areEqual(String timeA, String timeB) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		try {
			Date d1 = timeFormat.parse(timeA);
			Date d2 = timeFormat.parse(timeB);
			return d1.equals(d2);
		} catch (ParseException e) {
			System.out
					.println("Got an exception "
							+ e.toString()
							+ " while trying to parse a time string; return false from areEqual!");
			return false;
		}
	}

	public String fromatTimeInMinutesSeconds(float timeInMillis) {
		int timeInSec = (int) ((timeInMillis) / 1000);
		// Hours are dropped: 3,725,000 ms becomes 3725 s, giving minute 62 % 60 = 2 and second 5,
		// so the result is "02:05".
		int min = (timeInSec / 60) % 60;
		int sec = timeInSec % 60;
		return this.fromatTime(min, sec);
	}

	private String fromatTime(int hour, int min) {
		String answer = "";
		// Zero-pads values below 10, so 7 and 5 give "07:05".
		answer += hour < 10 ? "0" + hour + ":" : hour + ":";
		answer += min < 10 ? "0" + min : min;
		return answer;
	}

}
