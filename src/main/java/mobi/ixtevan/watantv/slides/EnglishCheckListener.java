/*
 * Writes the English checkbox state to PreferenceStore on every change, as the string "1" when
 * checked and "0" when unchecked. It uses the owning LanguageFragment's context.
 */
package mobi.ixtevan.watantv.slides;

import android.widget.CompoundButton;

import mobi.ixtevan.watantv.utils.PreferenceStore;

class EnglishCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LanguageFragment owner;
    EnglishCheckListener(LanguageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            PreferenceStore.setEnglishPush(owner.context, "1");
        } else {
            PreferenceStore.setEnglishPush(owner.context, "0");
        }

    }
}
