/*
 * Writes the Arabic checkbox state to PreferenceStore on every change, as the string "1" when
 * checked and "0" when unchecked. It uses the owning LanguageFragment's context.
 */
package mobi.ixtevan.watantv.slides;

import android.widget.CompoundButton;

import mobi.ixtevan.watantv.utils.PreferenceStore;

class ArabicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LanguageFragment owner;
    ArabicCheckListener(LanguageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            PreferenceStore.setArabicPush(owner.context, "1");
        } else {
            PreferenceStore.setArabicPush(owner.context, "0");
        }
    }
}
