/*
 * Language slide with one push checkbox per language. bindViews logs a page view, checks the box
 * that matches the app's current language and writes matching push preferences. It then attaches
 * the listeners.
 */
package mobi.ixtevan.watantv.slides;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import mobi.ixtevan.watantv.App;
import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.ui.BaseFragment;

public class LanguageFragment extends BaseFragment {
    public static Fragment newInstance() {
        LanguageFragment fragment = new LanguageFragment();

        return fragment;
    }

    @Override
    public void bindViews(Bundle savedState) {
        trackPage("into-pages");
        CheckBox arabicSwitch = (CheckBox) findView(R.id.arabic_switch);
        CheckBox englishSwitch = (CheckBox) findView(R.id.english_switch);

        String lang = ((App) getActivity().getApplication()).getCurrentLanguage();
        // Any language other than "ar" counts as English. The preferences are written directly
        // here because the listeners are attached afterwards, so setChecked does not trigger them.
        if (lang.equals("ar")) {
            arabicSwitch.setChecked(true);
            mobi.ixtevan.watantv.utils.PreferenceStore.setArabicPush(context, "1");
            mobi.ixtevan.watantv.utils.PreferenceStore.setEnglishPush(context, "0");
        } else {
            englishSwitch.setChecked(true);
            mobi.ixtevan.watantv.utils.PreferenceStore.setEnglishPush(context, "1");
            mobi.ixtevan.watantv.utils.PreferenceStore.setArabicPush(context, "0");
        }

        arabicSwitch.setOnCheckedChangeListener(new ArabicCheckListener(this));

        englishSwitch.setOnCheckedChangeListener(new EnglishCheckListener(this));
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.slide_1;
    }
}
