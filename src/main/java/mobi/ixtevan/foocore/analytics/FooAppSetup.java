/*
 * Configuration annotation for the Application class; RUNTIME retention lets digestAnnotation find
 * it through reflection, and without it RunOn throws before any setup is done.
 */
package mobi.ixtevan.foocore.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put this annotation on the Application class
 * to setup the crash guard configuration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface FooAppSetup {

	public String ProjectEncryptionSalt() default "<Insert salt here>";

	public String ProjectName() default "SampleApp";

	String AppFolderPath() default "";

	String CrashNotificationTitle() default "An error has occured";

	String CrashNotificationMessage() default "A technical genius is on the case.";

	String AnalyticsTrackingId() default "<Insert ID here>";

	String CrashServerURL() default "http://testing.crashreports.example/crashreports/report.php";

	// Read as a flag by comparing with Yes, so No turns crash report sending off.
	YesNo SendCrashReport() default (YesNo.No);

	int CrashToastNotificationStringRes() default 0;
	// Defaults to the platform's error icon, which becomes the crash notification drawable.
	int CrashToastNotificationIconRes() default android.R.drawable.stat_notify_error;
	YesNo SoftCrash() default (YesNo.No);

	/**
	 * Yes/No values for the FooAppSetup annotation.
	 */
	public enum YesNo {
		Yes,
		No
	}
}
