/*
 * Checks that errors reach the crash server as JSON reports with fixed app fields. An uncaught
 * exception given to the installed default handler must produce a CRASH report, post a
 * notification and then call System.exit with status 10. ExitBlocker catches that exit so the JVM
 * keeps running. A caught exception given to ExceptionReporter.report must produce an EXCEPTION
 * report. A third test checks that MFooHttpCall.HttpPost returns before its callback runs, which
 * only happens once waitFor pumps the main looper.
 */
package mobi.ixtevan.foolib.errorreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.foolib.rest.HttpRequestCompleted;
import mobi.ixtevan.foolib.rest.MFooHttpCall;
import mobi.ixtevan.watantv.AboutActivity;
import mobi.ixtevan.watantv.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotification;

import stubs.server.StubServer;

public class CrashReportTest extends AppTestBase {

    /** Keeps the crash handler's System.exit from ending the test JVM, and remembers who asked. */
    private static final class ExitBlocker extends SecurityManager {
        /**
         * Set just before the refusal is thrown; volatile because the handler's thread writes it
         * while the test thread polls it in waitFor.
         */
        volatile Thread exiting;
        /**
         * -1 means no exit has been attempted yet; any real exit status overwrites it.
         */
        volatile int status = -1;

        /**
         * This override and the next are empty, so installing this manager refuses nothing but
         * exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            exiting = Thread.currentThread();
            // Throwing is how System.exit is refused; the calling thread then unwinds with this
            // exception instead of stopping the JVM.
            throw new SecurityException("exit blocked by the test");
        }
    }

    @Test
    public void uncaughtExceptionNotifiesAndReportsACrash() throws Exception {
        // Kept before anything is swapped, so the finally block can put the real handler back.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof org.acra.ErrorReporter);
        final ExitBlocker blocker = new ExitBlocker();
        // the crash handler's own threads end by throwing once exit is refused; keep those quiet
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        // Installed only after the quiet handler, so threads dying from the refused exit report to
        // it.
        System.setSecurityManager(blocker);
        try {
            // The handler is called directly on the test thread instead of by throwing, so the
            // test keeps control while the report, notification and exit follow from the handler.
            installed.uncaughtException(Thread.currentThread(), new IllegalStateException("made-up crash"));
            JsonObject report = reportContaining("made-up crash");
            assertEquals("CRASH", report.get("Level").getAsString());
            assertEquals("DailyPaper", report.get("Application").getAsString());
            assertEquals("ANDROID", report.get("Platform").getAsString());
            assertEquals("mobi.ixtevan.watantv", report.get("PackageName").getAsString());

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Looked up by the same tag and id the crash handler posts its notification with; a
            // different pair gives no match here.
            Notification notification = shadowOf(manager).getNotification("", 55652);
            ShadowNotification shown = shadowOf(notification);
            assertEquals("Daily Paper", shown.getContentTitle());
            assertTrue(shown.getContentText().toString().startsWith("Sorry, something went wrong"));

            // once the toast has had its 3 s (on Robolectric's clock), the handler ends the process
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // The exit comes from another thread after the toast delay, so this polls until the
            // blocker records it.
            waitFor(() -> blocker.exiting != null);
            assertEquals(10, blocker.status);
            // Lets the exiting thread finish unwinding before the manager is removed; bounded so a
            // stuck thread cannot hang the test.
            blocker.exiting.join(5000);
        } finally {
            // Both are restored so later tests get a normal exit and the reporting handler again.
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }

    @Test
    public void caughtExceptionIsReportedAsException() {
        // A caught report never leads to an exit, so no blocker is needed here.
        ExceptionReporter.report(RuntimeEnvironment.getApplication(), new IllegalArgumentException("caught one"));
        JsonObject report = reportContaining("caught one");
        assertEquals("EXCEPTION", report.get("Level").getAsString());
        assertEquals("DailyPaper", report.get("Application").getAsString());
        assertEquals("ANDROID", report.get("Platform").getAsString());
        assertEquals("mobi.ixtevan.watantv", report.get("PackageName").getAsString());
    }

    @Test
    public void activityPostReturnsBeforeItsRequestCompletes() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // One-element array so the anonymous callback can write a result the test reads.
        final String[] done = new String[1];
        new MFooHttpCall().HttpPost(activity, "http://www.news.example/feeds", null, null, new HttpRequestCompleted() {
            public void onSuccess(String response, int code, String message) { done[0] = "success " + code; }
            public void onFailure(int code, String message) { done[0] = "failure " + code; }
            public void alwaysDo() { }
        });
        // Still null right after the call, which shows HttpPost did not block on the request.
        assertNull(done[0]);
        waitFor(() -> done[0] != null);
        assertEquals("success 200", done[0]);
    }

    /** Waits for the crash server to receive, by GET, a report whose stack trace holds the text. */
    private static JsonObject reportContaining(final String text) {
        // Holder for the lambda; every poll rescans all reports, so the last report matching the
        // text wins.
        final JsonObject[] found = new JsonObject[1];
        waitFor(() -> {
            for (String r : server.crashReports()) {
                JsonObject report = JsonParser.parseString(r).getAsJsonObject();
                if (report.get("StackTrace").getAsString().contains(text))
                    found[0] = report;
            }
            return found[0] != null;
        });
        // Every request to the report endpoint so far must be a GET, not only the matched one.
        for (StubServer.Request r : server.requests("/crashreports/report.php"))
            assertEquals("GET", r.method);
        return found[0];
    }
}
