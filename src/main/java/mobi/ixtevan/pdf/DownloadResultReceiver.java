/*
 * Receives DownloadService results on the handler's thread and drives the waiting PdfActivity. The
 * success code opens the downloaded temp file from app storage and shows it. The failure code, or
 * any exception while opening that file, cancels and finishes the activity. Any other code, such
 * as the per-chunk 8344 sends, matches no case and is ignored.
 */
package mobi.ixtevan.pdf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.artifex.mupdf.MuPDFCore;
import mobi.ixtevan.screentracking.ScreenTracker;

class DownloadResultReceiver extends ResultReceiver {
	
	final PdfActivity activity;

	public DownloadResultReceiver(PdfActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);

		switch (resultCode) {

		// download finished
		case 8345:
			activity.hideProgress();
			try {
				activity.document = new MuPDFCore(activity.context, activity.context.getFilesDir() + "/"
						+ activity.tempFileName);
				activity.showDocument();
				
				ScreenTracker.sendScreenView(activity, "Read PDF Issue");
				
			} catch (Exception e) {
				activity.setResult(Activity.RESULT_CANCELED);	
				activity.finish();
			}
			break;

		// download failed
		case 8346:
			activity.hideProgress();
			activity.setResult(Activity.RESULT_CANCELED);	
			activity.finish();
			break;

		}
	}

}
