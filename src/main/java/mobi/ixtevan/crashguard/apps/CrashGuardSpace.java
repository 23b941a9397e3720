/*
 * Static fields hold the configuration that CrashGuardPlugin.digestAnnotation copies from the
 * application's FooAppSetup annotation, and RunOn then reads it back through the getters, so the
 * getters return these empty or false defaults until digestAnnotation has run. The state is global
 * and shared by every caller.
 */
package mobi.ixtevan.crashguard.apps;

import mobi.ixtevan.foocore.analytics.FooAnalytics;

/**
 * Static holder for the crash guard configuration.
 */
public class CrashGuardSpace {

	public static FooAnalytics analytics;
	public static String projectSalt = "";
	public static String projectName = "";
	public static String crashNotificationTitle = "";
	public static String crashNotificationMessage = "";
	public static String analyticsTrackingId = "";
	public static String appFolderPath = "";
	/**
	 * Boolean wrappers are unboxed by callers such as RunOn's if test, so these must not be set to
	 * null.
	 */
	public static Boolean isAnalyticsTracked = false;
	public static String serverURL = "";
	public static Boolean isSendCrashReport = false;
	/**
	 * Zero until set; the annotation's default is also zero.
	 */
	public static int crashToastStringRes = 0;
	public static int crashToastNotificationDrawable = 0;
	public static Boolean isSoftCrash = false;

	/**
	 * Hook for setting up analytics; currently does nothing.
	 */
	public static void setupAnalytics() {
	}

	//=============================================================
	//================================================ get methods
	//=============================================================

	public static FooAnalytics getAnalytics() {
		return CrashGuardSpace.analytics;
	}

	public static String getCrashServerURL() {
		return CrashGuardSpace.serverURL;
	}

	public static String getProjectEncryptionSalt() {
		return CrashGuardSpace.projectSalt;
	}

	public static String getProjectName() {
		return CrashGuardSpace.projectName;
	}

	public static Boolean isAnalyticsTracked() {
		return CrashGuardSpace.isAnalyticsTracked;
	}

	public static int getCrashToastStringRes() {
		return CrashGuardSpace.crashToastStringRes;
	}

	public static String getCrashNotificationTitle() {
		return CrashGuardSpace.crashNotificationTitle;
	}

	public static String getCrashNotificationMessage() {
		return CrashGuardSpace.crashNotificationMessage;
	}

	/**
	 * Returns the toast drawable field; RunOn hands it to the crash sender as the notification
	 * icon.
	 */
	public static int getCrashNotificationDrawableRes() {
		return CrashGuardSpace.crashToastNotificationDrawable;
	}

	public static Boolean sendCrashReports() {
		return CrashGuardSpace.isSendCrashReport;
	}

	public static String getGATrackingId() {
		return CrashGuardSpace.analyticsTrackingId;
	}
}
