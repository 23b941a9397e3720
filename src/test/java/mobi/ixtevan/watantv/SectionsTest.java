/*
 * Drives SectionsActivity with a Section parsed from JSON with two categories, passed in the
 * launching intent. Before the screen is built, a map saved under the "push" cache key marks the
 * second category as already chosen. The test reads each row's state through the checked helper,
 * ticks the first row with a click, then presses back. Back must raise a confirmation dialog
 * rather than close the screen, and only the dialog's negative answer finishes it.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.feed.model.Section;
import mobi.ixtevan.watantv.utils.ObjectCache;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SectionsTest extends AppTestBase {

    @Test
    public void rowsStartFromTheSavedChoiceToggleAndBackAsksBeforeClosing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Section section = new Section(new JSONObject("{id:'s1',title:'News',categories:["
                + "{catid:'10',catname:'Politics'},{catid:'11',catname:'Economy'}]}"));
        HashMap<String, ArrayList<Category>> saved = new HashMap<String, ArrayList<Category>>();
        saved.put("s1", new ArrayList<Category>());
        // getCategories()[1] is Economy, so row 1 should start ticked and row 0 (Politics) should
        // not.
        saved.get("s1").add(section.getCategories()[1]);
        ObjectCache.save(app, "push", saved);

        Intent intent = new Intent(app, SectionsActivity.class).putExtra(SettingsActivity.sectionKey, section);
        final SectionsActivity screen = Robolectric.buildActivity(SectionsActivity.class, intent).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.section_categories_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Politics", ((TextView) list.getChildAt(0).findViewById(R.id.section_item_title)).getText().toString());
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 1));

        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> checked(list, 0));

        screen.onBackPressed();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(screen.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> screen.isFinishing());
    }

    /**
     * The rows use ImageViews, not CheckBox widgets, so a row counts as ticked only when its image
     * was created from the checkbox_selected drawable resource.
     */
    private static boolean checked(ListView list, int row) {
        ImageView box = (ImageView) list.getChildAt(row).findViewById(R.id.checkbox);
        return shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_selected;
    }
}
