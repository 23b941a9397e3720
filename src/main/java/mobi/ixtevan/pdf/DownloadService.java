package mobi.ixtevan.pdf;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An {@link IntentService} that downloads a PDF into app-private storage and
 * reports progress and the result to the {@link ResultReceiver} passed in the
 * intent.
 */
public class DownloadService extends IntentService {

	/**
	 * IntentService runs each onHandleIntent call on one worker thread, so queued downloads run
	 * one at a time.
	 */
	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		String url = intent.getStringExtra("url");
		String fileName = intent.getStringExtra("pdffilename");
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		HttpURLConnection connection = null;
		InputStream input = null;
		OutputStream output = null;

		try {

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");

			connection.setDoOutput(true);
			connection.connect();
			// This forces the request to complete. For an error status, getInputStream throws
			// IOException, which ends in the 8346 branch.
			connection.getResponseCode();

			// input stream to read file
			input = connection.getInputStream();

			// MODE_PRIVATE replaces any existing file with this name, so each download overwrites
			// the previous one.
			output = this.getApplicationContext().openFileOutput(
					fileName, MODE_PRIVATE);

			long total = 0;
			byte data[] = new byte[1024];
			int count;
			while ((count = input.read(data)) != -1) {
				total += count;

				// This is sent once per read of up to 1024 bytes with an empty bundle, so it
				// carries no percentage. DownloadResultReceiver has no case for 8344.
				receiver.send(8344, new Bundle());
				output.write(data, 0, count);
			}
			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();

		} catch (IOException e) {
			// Failure also reports progress 100. The receiver tells success from failure only by
			// the result code.
			Bundle resultData = new Bundle();
			resultData.putInt("progress", 100);
			receiver.send(8346, resultData);
			return;
		} finally {
			// A failed read or write skips the closes above, so the streams and connection are
			// released here.
			try {
				if (output != null) output.close();
				if (input != null) input.close();
			} catch (IOException e) {
			}
			if (connection != null) connection.disconnect();
		}

		Bundle resultData = new Bundle();
		resultData.putInt("progress", 100);
		receiver.send(8345, resultData);

	}

}
