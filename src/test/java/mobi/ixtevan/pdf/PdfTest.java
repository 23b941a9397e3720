/*
 * Drives PdfActivity through its intent extras. Type 1 with "url" makes the reader start
 * DownloadService, which download() then runs by hand. Type 0 with "file" opens a local path
 * directly. A loaded document is judged by the page count of the MuPDFReaderView. A bad file or a
 * failed download must finish the reader with RESULT_CANCELED, and a missing type must throw
 * during setup.
 */
package mobi.ixtevan.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.artifex.mupdf.MuPDFReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import mobi.ixtevan.watantv.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PdfTest extends AppTestBase {

    @Test
    public void urlIsDownloadedAndOpenedAndAFileOpens() {
        final PdfActivity reader = open(1, "url", "http://www.news.example/files/sample.pdf");
        // Robolectric records started services without running them, so the download is run
        // explicitly.
        download(reader);
        waitFor(() -> pageView(reader) != null);
        assertEquals(2, pageView(reader).getAdapter().getCount());
        // Exactly one request shows the reader fetched the file once.
        assertEquals(1, server.requests("/files/sample.pdf").size());
        assertFalse(reader.isFinishing());

        // The download is kept as temp.pdf in the files directory; reopening it as a local file
        // shows it was saved whole.
        File saved = new File(reader.getFilesDir(), "temp.pdf");
        PdfActivity local = open(0, "file", saved.getPath());
        assertEquals(2, pageView(local).getAdapter().getCount());
    }

    @Test
    public void badFileOrFailedDownloadCancelsAndNoTypeThrows() throws IOException {
        File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.pdf");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // Markup bytes give a file that exists but is not a PDF.
            out.write("<html>not a pdf</html>".getBytes(StandardCharsets.UTF_8));
        }
        PdfActivity local = open(0, "file", bad.getPath());
        assertTrue(local.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(local).getResultCode());

        final PdfActivity remote = open(1, "url", "http://www.news.example/files/missing.pdf");
        download(remote);
        // A failed download ends the reader asynchronously, hence the wait instead of a direct
        // check.
        waitFor(remote::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(remote).getResultCode());

        try {
            // The intent carries no extras at all; fail runs only if setup returned normally.
            Robolectric.buildActivity(PdfActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)).setup();
            fail("a reader started without a type");
        } catch (RuntimeException expected) {
        }
    }

    private static PdfActivity open(int type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("type", type).putExtra(key, value);
        // setup() runs create, start and resume, so the reader has acted on its extras before it
        // is returned.
        return Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
    }

    /** Runs the download the reader asked for, as Android would start the service. */
    private static void download(PdfActivity reader) {
        // Takes the service intent the reader queued and checks it targets DownloadService before
        // running it.
        Intent service = shadowOf(reader).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Builds the service from that intent and delivers it as one start command, with flags 0
        // and start id 1.
        Robolectric.buildIntentService(DownloadService.class, service).create().startCommand(0, 1);
    }

    private static ListView pageView(PdfActivity reader) {
        ViewGroup content = (ViewGroup) reader.findViewById(android.R.id.content);
        // Null until the reader has put a MuPDFReaderView at the top of its content, which is why
        // callers poll it; the cast relies on that view being a ListView.
        return content.getChildAt(0) instanceof MuPDFReaderView ? (ListView) content.getChildAt(0) : null;
    }
}
