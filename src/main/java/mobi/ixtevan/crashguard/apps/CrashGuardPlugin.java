package mobi.ixtevan.crashguard.apps;

import android.app.Application;

import mobi.ixtevan.foocore.analytics.FooAppSetup;
import mobi.ixtevan.foocore.analytics.FooAppSetup.YesNo;
import mobi.ixtevan.foolib.errorreporting.AcraSender;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ACRAConfigurationException;
import org.acra.ReportingInteractionMode;

/**
 * Sets up analytics and crash reporting for an application.
 */
public class CrashGuardPlugin {

	/**
	 * Run RunOn() with your other initializations;
	 * the application class must carry the FooAppSetup annotation.
	 * 
	 * @param app Application instance of your App.
	 */
	public static void RunOn(Application app) {
		// This must run first: every later step reads CrashGuardSpace fields it fills, and it
		// throws if the annotation is missing.
		digestAnnotation(app);

		CrashGuardSpace.setupAnalytics();
		// ************************************ analytics tracking
		if (CrashGuardSpace.isAnalyticsTracked()) {
			// analytics enabled
			CrashGuardSpace.getAnalytics().init(app.getApplicationContext(), CrashGuardSpace.getGATrackingId());
		}

		// ************************************ crash reporting
		ACRA.init(app);
		// Sending, notification text and the soft crash flag all come from the annotation values
		// stored above.
		AcraSender sender = new AcraSender(app, CrashGuardSpace.sendCrashReports(), CrashGuardSpace.isSoftCrash);
		sender.setNotificationTitle(CrashGuardSpace.getCrashNotificationTitle());
		sender.setNotificationMessage(CrashGuardSpace.getCrashNotificationMessage());
		sender.setNotificationDrawable(CrashGuardSpace.getCrashNotificationDrawableRes());
		// Replaces ACRA's report sender with this one, so reports go through AcraSender.
		ACRA.getErrorReporter().setReportSender(sender);

		ACRAConfiguration acraConfig = ACRA.getConfig();
		// If the mode is rejected, the error is only printed and the previous mode stays.
		try {
			//soft crashes show a toast, otherwise reports are handled silently.
			acraConfig.setMode(CrashGuardSpace.isSoftCrash ? ReportingInteractionMode.TOAST : ReportingInteractionMode.SILENT);
		} catch (ACRAConfigurationException e) {
			e.printStackTrace();
		}
		// Reports are also sent from debuggable builds.
		acraConfig.setSendReportsInDevMode(true);
		// The config is changed on the object read above and then written back.
		ACRA.setConfig(acraConfig);
	}

	/**
	 * read the values from annotation and store
	 * at appropriate CrashGuardSpace member.
	 * @param app
	 */
	public static void digestAnnotation(Application app) {
		// getClass() gives the runtime class, so the annotation must be on the concrete
		// Application subclass; it is not marked @Inherited, so a superclass's annotation does not
		// count.
		Class<?> classType = app.getClass();
		if (classType.isAnnotationPresent(FooAppSetup.class)) {
			FooAppSetup setup = classType.getAnnotation(FooAppSetup.class);
			CrashGuardSpace.projectSalt = setup.ProjectEncryptionSalt();
			CrashGuardSpace.projectName = setup.ProjectName();
			CrashGuardSpace.appFolderPath = setup.AppFolderPath();
			CrashGuardSpace.crashNotificationTitle = setup.CrashNotificationTitle();
			CrashGuardSpace.crashNotificationMessage = setup.CrashNotificationMessage();
			CrashGuardSpace.analyticsTrackingId = setup.AnalyticsTrackingId();
			CrashGuardSpace.crashToastStringRes = setup.CrashToastNotificationStringRes();
			CrashGuardSpace.crashToastNotificationDrawable = setup.CrashToastNotificationIconRes();
			CrashGuardSpace.isAnalyticsTracked = false;
			// Yes maps to true and every other value to false.
			CrashGuardSpace.isSoftCrash = setup.SoftCrash() == YesNo.Yes;
			CrashGuardSpace.isSendCrashReport = setup.SendCrashReport() == YesNo.Yes;
			CrashGuardSpace.serverURL = setup.CrashServerURL();
		}
		else
			// incase there is no annotation put on your app, you should be notified.
			throw new RuntimeException("FooAppSetup Annotation must be used to setup project.");

	}
}
