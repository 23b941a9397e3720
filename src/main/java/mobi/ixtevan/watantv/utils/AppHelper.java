/*
 * Small stateless helpers: they store the chosen language on the App object, fill the size
 * placeholder in image URLs, turn a timestamp in seconds into a localized relative-age string, and
 * fetch this package's PackageInfo. formatTimeAgo passes its result through translateArabicMonths,
 * so every relative-age string gets the same month-name substitution.
 */
package mobi.ixtevan.watantv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.text.NumberFormat;

import mobi.ixtevan.watantv.App;
import mobi.ixtevan.watantv.R;

public class AppHelper {
	public static void applyToApp(String lang, Activity a) {
		App app = ((App) a.getApplication());
		app.setLanguage(lang);
	}


	/**
	 * Every "{folder}" occurrence is replaced, and a URL without the placeholder comes back
	 * unchanged.
	 */
	public static String toLargeImageUrl(String url) {
		return url.replace("{folder}", "679x308");
	}


	public static String toSmallImageUrl(String url) {
		return url.replace("{folder}", "320x160");
	}


	/**
	 * The age is bucketed by whole days, then hours, then minutes, using string resources from
	 * cnt. For example, a timestamp 7,380 seconds old gives diff 123, hours 2 and days 0, and
	 * returns R.string.twohour. A timestamp that is not numeric makes Long.parseLong throw.
	 */
	public static String formatTimeAgo(String timestamp, String language,
			Context cnt) {
		String date = "";
		long now = System.currentTimeMillis();
		long then = Long.parseLong(timestamp);
		// timestamp is in seconds: convert to millis
		then *= 1000;
		// then is now in millis after conversion
		int diff = (int) ((now - then) / 1000) / 60;
		int hours = diff / 60;
		int days = diff / 1440;
		if (days == 0)
			switch (hours) {
			case 0: {
				// less than an hour
				switch (diff) {
				case 0:
					date = cnt.getResources().getString(R.string.justnow);
					break;
				case 1:
					date = cnt.getResources().getString(R.string.onemin);
					break;
				case 2:
					date = cnt.getResources().getString(R.string.twomin);
					break;
				default:
					// minutes
					if (diff <= 10)
						date = cnt.getResources().getString(R.string.monz)
								+ " " + NumberFormat.getIntegerInstance().format(diff)
								+ " "
								+ cnt.getResources().getString(R.string.minutes);
					else
						date = cnt.getResources().getString(R.string.monz)
								+ " " + NumberFormat.getIntegerInstance().format(diff)
								+ " "
								+ cnt.getResources().getString(R.string.minute);
				}
				break;
			}
			case 1:
				date = cnt.getResources().getString(R.string.onehour);
				break;
			case 2:
				date = cnt.getResources().getString(R.string.twohour);
				break;
			default:
				if (hours <= 10)
					date = cnt.getResources().getString(R.string.monz) + " "
							+ NumberFormat.getIntegerInstance().format(hours) + " "
							+ cnt.getResources().getString(R.string.hours);
				else
					date = cnt.getResources().getString(R.string.monz) + " "
							+ NumberFormat.getIntegerInstance().format(hours) + " "
							+ cnt.getResources().getString(R.string.hour);
				break;
			}
		else
			switch (days) {
			case 1:
				date = cnt.getResources().getString(R.string.yesterday);
				break;
			case 2:
				date = cnt.getResources().getString(R.string.twoday);
				break;
			default:
				if (days <= 10)
					date = cnt.getResources().getString(R.string.monz) + " "
							+ NumberFormat.getIntegerInstance().format(days) + " "
							+ cnt.getResources().getString(R.string.days);
				else
					date = cnt.getResources().getString(R.string.monz) + " "
							+ NumberFormat.getIntegerInstance().format(days) + " "
							+ cnt.getResources().getString(R.string.day);
				break;
			}

		return translateArabicMonths(date);

	}


	/**
	 * Swaps a fixed list of month names for replacement names, with one replaceAll per month. The
	 * patterns contain no regex metacharacters, so each one matches literally.
	 */
	public static String translateArabicMonths(String date) {
		return date.replaceAll("ديسمبر", "كانون الأول")
				.replaceAll("\u0646\u0648\u0641\u0645\u0628\u0631", "تشرين الثاني").replaceAll("أكتوبر", "تشرين الأول")
				.replaceAll("سبتمبر", "أيلول").replaceAll("أغسطس", "آب")
				.replaceAll("يوليو", "تمّوز").replaceAll("يونيو", "حزيران")
				.replaceAll("مايو", "أيار").replaceAll("أبريل", "نيسان")
				.replaceAll("مارس", "آذار").replaceAll("\u0641\u0628\u0631\u0627\u064a\u0631", "شباط")
				.replaceAll("يناير", "كانون الثاني");
	}
	/**
	 * Returns null when the package manager lookup throws, so callers must handle a null result.
	 */
	public static PackageInfo getPackageInfo(Context context)
	{
	    PackageInfo p = null;
	    try 
	    {
	        p = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return p;
	}
}
