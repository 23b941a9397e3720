/*
 * Shows a PDF with the MuPDF reader, from either a local path or a remote URL, chosen by the
 * intent's type extra. A local file is opened at once. A URL is handed to DownloadService, which
 * saves it under tempFileName in app storage; DownloadResultReceiver later sets document and calls
 * showDocument. showDocument must therefore run only once document is set.
 */
package mobi.ixtevan.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.artifex.mupdf.MuPDFCore;
import com.artifex.mupdf.MuPDFPageAdapter;
import com.artifex.mupdf.MuPDFReaderView;
import com.fendatra.util.activity.BaseActivity;

public class PdfActivity extends BaseActivity {

	MuPDFCore document = null;
	String tempFileName = "temp.pdf";
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 0: local file, 1: remote URL
		int type = getIntent().getIntExtra("type", -1);

		// Any other type, including the -1 default when the extra is absent, stops creation with
		// an exception.
		if (type != 0 && type != 1) {
			throw new RuntimeException(
					"Please call getIntentForUrl or getIntentForFile to call PdfActivity.");
		}

		if (type == 0) {
			try {
				document = new MuPDFCore(this, getIntent().getStringExtra( "file"));
				showDocument();
			} catch (Exception e) {
				setResult(RESULT_CANCELED);
				finish();
			}
		} else if (type == 1) {

			showProgress("Loading PDF", "Please wait...");

			Intent downloadIntent = new Intent(context, DownloadService.class);
			downloadIntent.putExtra("url", getIntent().getStringExtra("url"));
			downloadIntent.putExtra("pdffilename", tempFileName);
			downloadIntent.putExtra("receiver", new DownloadResultReceiver(this, new Handler()));
			startService(downloadIntent);
			
		}

	}

	final void showDocument() {
		// Now create the ui.
		MuPDFReaderView pdfView = new MuPDFReaderView(this);
		pdfView.setAdapter(new MuPDFPageAdapter(this, null, document));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		pdfView.invalidate();
		setContentView(pdfView, params);
	}

}
