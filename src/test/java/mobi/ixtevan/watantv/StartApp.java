/*
 * Builds SplashActivity, then builds MainActivity from the intent the splash screen started, the
 * way the system would chain them. Once the main fragment has an adapter, it prints the header
 * texts, the title of every drawer row and every entry of ArticleListFragment.articles. It then
 * draws the window's decor view into a bitmap and saves it as a PNG. The NATIVE graphics mode
 * makes Robolectric draw real pixels, without which the saved image would not show the drawn
 * screen.
 */
package mobi.ixtevan.watantv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.watantv.feed.model.Article;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): starts the app as Android would, with the stand-in server up,
 * prints what the main screen shows and writes target/main-screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs work posted within the next second on the main looper, so the splash screen has
        // started its next activity before that activity is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.mainFragment != null && main.mainFragment.adapter != null);
        // A further 100 ms lets work posted while the fragment was set up run before any view is
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        System.out.println("header: " + text(main, R.id.main_header_title) + "  " + text(main, R.id.main_header_date));
        ListView drawer = (ListView) main.findViewById(R.id.drawermenu);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter rather than read from the ListView's
            // children, so rows that are not laid out on screen are printed as well.
            View row = drawer.getAdapter().getView(i, null, drawer);
            System.out.println("drawer: " + ((TextView) row.findViewById(R.id.category_item_title)).getText());
        }
        for (Article article : ArticleListFragment.articles) {
            System.out.println("article: " + article.getTitle() + " (" + article.getAuthor() + ")");
        }

        View root = main.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws if either size is zero, so the
        // layout must have run by this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/main-screen.png");
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: target/main-screen.png");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
