/*
 * Reads and writes app settings, all strings except one long, in a single private
 * SharedPreferences file, "fooprefs", through four private helpers that each fetch the preferences
 * again. Writes use commit, so they finish synchronously and return whether the write reached
 * storage. Each getter supplies its own default for an unset key: language "ar", Arabic push "0",
 * English push "1", streaming "0" and device id null.
 */
package mobi.ixtevan.watantv.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {

	
	/**
	 * With nothing stored, getEnglishPush returns "1", so this is true until another value is
	 * saved. Any value other than exactly "1" gives false.
	 */
	public static boolean isEnglishPush(Context cnt){
		String response = PreferenceStore.getEnglishPush(cnt);

		if(response.equals("1"))
			return true;
		else
			return false;
	}
	
	/**
	 * Stores the current time under "pushlast" and returns the commit result.
	 */
	public static boolean setPushLast(Context cnt) {
		return putLong(cnt, "pushlast", System.currentTimeMillis());
	}

	public static long getPushLast(Context cnt) {
		// -1 means never written.
		return getLong(cnt, "pushlast", -1);
	}

	public static boolean setDeviceId(Context cnt, String deviceId) {
		return putString(cnt, "deviceid", deviceId);
	}

	public static String getDeviceId(Context cnt) {
		return getString(cnt, "deviceid", null);
	}

	public static boolean setLanguage(Context cnt, String language) {
		// The setter and getLanguage use the same key spelling, "langauge", so a stored value is
		// found only through this pair.
		return putString(cnt, "langauge", language);
	}

	public static String getLanguage(Context cnt) {
		return getString(cnt, "langauge", "ar");
	}

	/**
	 * Returns "1" while the key is unset.
	 */
	public static String getShowStartup(Context cnt) {
		return getString(cnt, "showStartup", "1");
	}

	private static boolean putString(Context cnt, String key, String value) {
		SharedPreferences prefs = cnt.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	private static String getString(Context cnt, String key, String def) {
		SharedPreferences prefs = cnt.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		return prefs.getString(key, def);
	}

	private static boolean putLong(Context cnt, String key, long value) {
		SharedPreferences prefs = cnt.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	private static long getLong(Context cnt, String key, long def) {
		SharedPreferences prefs = cnt.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		return prefs.getLong(key, def);
	}

	public static boolean setArabicPush(Context cnt, String value) {
		return putString(cnt, "arabicPush", value);
	}

	public static boolean setEnglishPush(Context cnt, String value) {
		return putString(cnt, "englishPush", value);
	}

	public static boolean setStreaming(Context cnt, String value) {
		return putString(cnt, "streaming", value);
	}

	public static String getArabicPush(Context cnt) {
		return getString(cnt, "arabicPush", "0");
	}

	public static String getEnglishPush(Context cnt) {
		return getString(cnt, "englishPush", "1");
	}

	public static String getStreaming(Context cnt) {
		return getString(cnt, "streaming", "0");
	}

	/**
	 * Each Facebook profile value goes under its own key, so the five setters can be called in any
	 * order.
	 */
	public static boolean setFbEmail(Context cnt, String value) {
		return putString(cnt, "fbemail", value);
	}

	public static boolean setFbName(Context cnt, String value) {
		return putString(cnt, "fbname", value);
	}

	public static boolean setFbFirst(Context cnt, String value) {
		return putString(cnt, "fbfirst", value);
	}

	public static boolean setFbLast(Context cnt, String value) {
		return putString(cnt, "fblast", value);
	}

	public static boolean setFbId(Context cnt, String value) {
		return putString(cnt, "fbid", value);
	}
}
