/*
 * Lets the user pick push categories for one section passed in the intent, listing that section's
 * categories with earlier picks marked. Earlier picks come from the object cache. The save label
 * and list clicks go to their own listeners. Back with pending changes opens a yes/no dialog
 * tagged 1: yes calls GCMRegistrar.getRegistrationId and no finishes.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.ixtevan.watantv.adapter.SectionCategoryAdapter;
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.feed.model.Section;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.ObjectCache;
import com.fendatra.util.dialog.ConfirmCallback;
import com.fendatra.util.dialog.ConfirmDialogBuilder;

public class SectionsActivity extends BaseActivity implements ConfirmCallback {

	SectionCategoryAdapter sectionsAdapter;
	ListView categoriesList;
	/**
	 * Decides whether back asks before leaving or leaves at once.
	 */
	boolean hasChanges = false;
	Section section;
	ConfirmDialogBuilder confirmDialog;
	ArrayList<Category> selectedCategories;
	HashMap<String, ArrayList<Category>> savedSections;

	@Override
	public void onBackPressed() {
		if (hasChanges) {
			confirmDialog.build().show(getSupportFragmentManager(), "asdasd");
		} else {
			super.onBackPressed();
		}
		// The exit animation is applied on both branches, including when the dialog is shown and
		// the activity stays open.
		overridePendingTransition(0, R.anim.article_out);
	}

	@Override
	public void bindViews(Bundle savedInstanceState) {

		// Option id 1 tags this dialog, and onPositive and onNegative act only on that id.
		confirmDialog = new ConfirmDialogBuilder(true, 1);
		confirmDialog.setTitle(getResources().getString(R.string.attention));
		confirmDialog.setMessage(getResources().getString(R.string.savepopup));
		confirmDialog.setPositiveText(getResources().getString(R.string.yes));
		confirmDialog.setNegativeText(getResources().getString(R.string.no));

		// The section extra is required: its id and categories are read below without a null
		// check.
		section = (Section) getIntent().getSerializableExtra(SettingsActivity.sectionKey);
		// Saved choices are cached under "push" and keyed by section ID. When nothing is
		// cached, selectedCategories stays null for the adapter.
		savedSections = ObjectCache.load(this, "push");

		if (savedSections != null) {
			selectedCategories = savedSections.get(section.getId());
		}

		((TextView) findViewById(R.id.section_save)).setOnClickListener(new RegistrationClickListener(this));

		categoriesList = (ListView) findViewById(R.id.section_categories_list);

		sectionsAdapter = new SectionCategoryAdapter(context, section.getCategories(), selectedCategories,
				getSession());
		categoriesList.setAdapter(sectionsAdapter);
		categoriesList.setOnItemClickListener(new SectionsItemClickListener(this));
		// Applies the enter animation as soon as the views are bound.
		overridePendingTransition(R.anim.article_in, R.anim.article_out);

	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.sections_activity;
	}

	@Override
	public void onResult(int option) {
	}

	@Override
	public void onPositive(int option) {
		if (option == 1) {

			GCMRegistrar.getRegistrationId(context);

		}
	}

	@Override
	public void onNegative(int option) {
		if (option == 1) {

			finish();
		}
	}

}
