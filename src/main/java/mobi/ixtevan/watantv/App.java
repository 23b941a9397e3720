/*
 * Once the app is ready, sets up the static analytics tracker, crash handling and library and
 * session singletons, applies the saved UI language, and requests a device id when none is stored.
 * The language is kept in default shared preferences under shushlang. applyStoredLanguage reads
 * it, checks it against SUPPORTED_LANGUAGES and keeps it in locale. applyLocale pushes that locale
 * into the JVM default and the base context's resources, and onConfigurationChanged repeats this
 * so a new configuration keeps the chosen locale.
 */
package mobi.ixtevan.watantv;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.fendatra.app.FendatraApplication;
import com.fendatra.setup.LibrarySetup;
import com.fendatra.util.log.Logger;
import com.fendatra.util.session.SessionInfo;

import java.util.Locale;

import mobi.ixtevan.crashguard.apps.CrashGuardPlugin;
import mobi.ixtevan.foocore.analytics.FooAppSetup;
import mobi.ixtevan.foocore.analytics.FooAppSetup.YesNo;
import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@FooAppSetup(

ProjectEncryptionSalt = "YOUR_PROJECT_ENCRYPTION_SALT", ProjectName = "DailyPaper",

CrashNotificationTitle = "Daily Paper",

CrashNotificationMessage = "Sorry, something went wrong. A report was sent and we will work on it",

SoftCrash = YesNo.Yes,
SendCrashReport = YesNo.Yes,

CrashToastNotificationStringRes = R.string.acra_error

)
@ReportsCrashes(resToastText = R.string.app_name, mode = ReportingInteractionMode.SILENT, formKey = "", customReportContent = {
		ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION,
		ReportField.PHONE_MODEL,
		ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.LOGCAT,
		ReportField.PACKAGE_NAME }, httpMethod = HttpSender.Method.POST, reportType = HttpSender.Type.JSON, formUri = "http://testing.example/crashreports/report.php", socketTimeout = 10000)
public class App extends FendatraApplication {
	private Locale locale = null;

	
	@Override
	public void onAppReady() {
		
		analytics = GoogleAnalytics.getInstance(this);
		// The period is in seconds, so queued hits are dispatched every 1800 / 60 = 30 minutes.
		analytics.setLocalDispatchPeriod(1800);

		tracker = analytics.newTracker(R.xml.analytics_global_config);

		CrashGuardPlugin.RunOn(this);
		
		LibrarySetup.init(this);

		// force Session instantiation
		Session2.getInstance(this);
		FontZoomSettings.getInstance(this);

		
		// apply the stored language
		applyStoredLanguage();

		// Only a missing stored id triggers the device-info request; DeviceIdCallback handles its
		// response.
		if(PreferenceStore.getDeviceId(this)==null){
			ApiRequest.createDeviceInfoRequest(this).setListener(new DeviceIdCallback(this)).start();
		}else{
			Logger.debug("DEVICE ID: "+PreferenceStore.getDeviceId(this));
		}
	}

	public String getCurrentLanguage() {
		return locale == null ? null : locale.getLanguage();
	}

	public String fallbackLanguage(String unsupported) {
		return getDefaultLanguage();
	}

	// commit writes synchronously, so the applyStoredLanguage call that follows reads the new
	// value.
	public void setLanguage(String language) {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("shushlang", language).commit();
		this.applyStoredLanguage();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (locale != null)
			applyLocale(newConfig);
	}

	private void applyStoredLanguage() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		Configuration config = getBaseContext().getResources()
				.getConfiguration();
		String lang = prefs.getString("shushlang", getDefaultLanguage());

		// Only a null lang reaches the fallback, and fallbackLanguage ignores its argument and
		// returns the default "ar".
		if (lang == null && !isSupportedLanguage(config.locale.getLanguage()))
			lang = fallbackLanguage(config.locale.getLanguage());

		// An unsupported value leaves locale as it was: the earlier choice, or null if none has
		// been applied yet.
		if ((lang != null && isSupportedLanguage(lang))) {
			locale = new Locale(lang);
			applyLocale(config);
		}
	}
	public static final String[] SUPPORTED_LANGUAGES = { "en", "ar", "ko" };

	// The match ignores case, so "AR" counts as supported; a null argument returns false because
	// equalsIgnoreCase accepts null.
	private static boolean isSupportedLanguage(String language) {

		boolean result = false;
		
		for(int i=0;i<SUPPORTED_LANGUAGES.length;i++)
			if(SUPPORTED_LANGUAGES[i].equalsIgnoreCase(language)){
				result = true;
				break;
			}
		
		return result;
		
	}

	public static String getDefaultLanguage() {
		return "ar";
		
	}

	private void applyLocale(Configuration config) {
		Locale.setDefault(locale);

		// The locale is set on a copy, so the configuration passed in is left unmodified.
		Configuration conf = new Configuration(config);
		conf.locale = locale;
		getBaseContext()
				.getResources()
				.updateConfiguration(conf,
						getBaseContext().getResources().getDisplayMetrics());
	}

	// Returns false until a locale has been applied; after that it returns true when the requested
	// language is null or differs from it.
	public boolean needsLanguageChange(String newLanguage) {
		return locale != null
				&& (newLanguage == null || !locale.getLanguage().equals(
						newLanguage));
	}

	public static Tracker tracker;
	public static GoogleAnalytics analytics;

	@Override
	protected SessionInfo createSessionInfo() {

		return new FontManager(this);
	}
}
