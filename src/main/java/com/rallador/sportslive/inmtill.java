/*
 * Static helpers for date handling, string trimming and start-date checks. The two formatters
 * parse a yyyy-MM-dd HH:mm:ss string as Asia/Karachi time and reformat it in the device's default
 * time zone, returning a fixed placeholder string if parsing fails. The two start checks read a
 * yyyy-MM-dd date from the LiveSpPref shared preferences and compare it with today's date.
 * getIntExtra passes four offsets of a trimmed string to StringBuilders.
 */
package com.rallador.sportslive;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.rallador.sportslive.adpter.StringBuilders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class inmtill {

	/**
	 * The calendar day can shift with the zone: an input at 02:00:00 Karachi time (UTC+5) formats
	 * as the previous day on a device set to UTC.
	 */
	public static String localDate(String indianTime){

		try {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			inputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
			Date date = inputFormat.parse(indianTime);

			TimeZone tz = TimeZone.getDefault();
			SimpleDateFormat outputFormat = new SimpleDateFormat("d MMMM yyyy");
			outputFormat.setTimeZone(tz);
			return outputFormat.format(date);
		}catch (Exception exception){
			// Any parse failure, including a null input, returns this placeholder instead of
			// throwing.
			return "0000-00-00 00:00:00";
		}

	}

	public static String localDateTime(String indianTime){

		try {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			inputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
			Date date = inputFormat.parse(indianTime);

			TimeZone tz = TimeZone.getDefault();
			// For example, 20:00:00 Karachi time comes out as 15:00 on a device set to UTC, with
			// the month name taken from the default locale.
			SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm, d MMMM");
			outputFormat.setTimeZone(tz);
			return outputFormat.format(date);
		}catch (Exception exception){
			return "0000-00-00 00:00:00";
		}

	}

	public static String getIntExtra(String s) {
		s = s.trim();
		StringBuilders sb = new StringBuilders(s);
		// For a trimmed length of 70, the last index is 69, so the offsets passed below are 35,
		// 25, 15 and 7, in that order.
		int stringLength = s.length() - 1;
		// strips characters at fixed offsets counted from the end of the string
		sb.typeLocation(stringLength - 34);
		sb.typeLocation(stringLength - 44);
		sb.typeLocation(stringLength - 54);
		sb.typeLocation(stringLength - 62);
		return sb.toString();
	}

	/**
	 * Returns false only when today is before the stored startdate. It returns true on that same
	 * day, after it, or when the key is missing or unparsable, because the emptyy default fails to
	 * parse and the catch returns true.
	 */
	public static boolean leaguestarted(Activity activity) {
		SharedPreferences sharedPref = activity.getSharedPreferences("LiveSpPref",Context.MODE_PRIVATE);
		String startdate = sharedPref.getString("startdate","emptyy");
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			// Today is formatted and parsed again so both values are whole-day dates and the
			// comparison ignores the time of day.
			Date currentDate = sdf.parse(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
			Date expireDate = sdf.parse(startdate);
			if (currentDate.before(expireDate)) {
				return false;
			} else if (currentDate.after(expireDate)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}

		return true;
	}

	public static boolean livescorestarted(Activity activity) {
		SharedPreferences sharedPref = activity.getSharedPreferences("LiveSpPref",Context.MODE_PRIVATE);
		String startdate = sharedPref.getString("startdateLiveScore","emptyy");
		try {
			// Unlike leaguestarted, a missing key returns false here instead of reaching the parse
			// failure that would return true.
			if (startdate.contains("emptyy")){
				return false;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			Date currentDate = sdf.parse(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
			Date expireDate = sdf.parse(startdate);
			if (currentDate.before(expireDate)) {
				return false;
			} else if (currentDate.after(expireDate)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}

		return true;
	}

}
