/*
 * Shows notification settings, made up of an English push switch loaded from stored preferences,
 * save and back controls, and the app version. Saving sends a push registration request with the
 * switch state when hasChanges is set; otherwise it just finishes. Back with changes pending opens
 * a yes/no dialog tagged 1, where yes saves and no finishes.
 */
package mobi.ixtevan.watantv;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.session.SessionInfo;
import com.fendatra.util.dialog.ConfirmCallback;
import com.fendatra.util.dialog.ConfirmDialogBuilder;

import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.PreferenceStore;

public class SettingsActivity extends BaseActivity implements ConfirmCallback {

	ConfirmDialogBuilder confirmDialog;
	boolean hasChanges = false;
	public static String sectionKey = "section";
	/**
	 * A static copy of the session, replaced on every bindViews.
	 */
	static SessionInfo settingsHelper;
	/**
	 * These strings are read once from PreferenceStore when the views are bound.
	 */
	String arabicPush, englishPush, streaming, lang;
	CheckBox englishSwitch;
	TextView versionText;

	@Override
	public void onBackPressed() {
		if (hasChanges) {
			confirmDialog.build().show(getSupportFragmentManager(), "asdasd");
		} else {
			super.onBackPressed();
		}
		overridePendingTransition(0, R.anim.article_out);
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_settings;
	}

	@Override
	public void bindViews(Bundle savedInstanceState) {

		trackPage("settings-page");

		confirmDialog = new ConfirmDialogBuilder(true, 1);
		confirmDialog.setTitle(getResources().getString(R.string.attention));
		confirmDialog.setMessage(getResources().getString(R.string.savepopup));
		confirmDialog.setPositiveText(getResources().getString(R.string.yes));
		confirmDialog.setNegativeText(getResources().getString(R.string.no));

		lang = PreferenceStore.getLanguage(context);
		settingsHelper = getSession();
		arabicPush = PreferenceStore.getArabicPush(context);
		englishPush = PreferenceStore.getEnglishPush(context);
		streaming = PreferenceStore.getStreaming(context);

		englishSwitch = (CheckBox) findViewById(R.id.settings_english_switch);
		// The stored state is applied before the change listener is attached, so this initial
		// setChecked does not trigger the listener.
		englishSwitch.setChecked(PreferenceStore.isEnglishPush(context));

		ImageView saveButton = (ImageView) findViewById(R.id.save_button);

		TextView saveLabel = (TextView) findViewById(R.id.save_label);
		saveLabel.setOnClickListener(new SettingsClickListener(this));

		saveButton.setOnClickListener(new SettingsBackClickListener(this));
		englishSwitch.setOnCheckedChangeListener(new NotificationCheckListener(this));

		PackageManager manager = getPackageManager();
		PackageInfo info;

		versionText = (TextView) findViewById(R.id.textversion);
		// If the package name is not found, the exception is logged and the version view keeps its
		// layout text. The long-click listener is still attached.
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			versionText.setText("v" + version);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		versionText.setOnLongClickListener(new SettingsLongClickListener(this));

	}

	/**
	 * With changes, the settings callback handles what follows once the request answers. Without
	 * changes, the screen simply closes.
	 */
	public void saveSettings() {

		if (hasChanges) {

			ApiRequest request = ApiRequest.createRegisterPushRequest(this, englishSwitch.isChecked());
			request.setListener(new SettingsCallback(this)).start();
		} else {

			finish();
		}
	}

	@Override
	public void onResult(int option) {
	}

	@Override
	public void onPositive(int option) {
		// A yes on dialog 1 saves, which sends the request only when hasChanges is true.
		if (option == 1) {
			saveSettings();
		}
	}

	@Override
	public void onNegative(int option) {
		if (option == 1) {
			finish();
		}
	}

}
