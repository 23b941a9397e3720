package mobi.ixtevan.watantv;

import android.widget.TextView;

import com.fendatra.task.CallbackRequestTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.ixtevan.watantv.feed.ArticleResponse;
import mobi.ixtevan.watantv.ui.ApiCallback;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.AppHelper;

import org.apache.http.client.ResponseHandler;

/**
 * Fills ArticlePushActivity from the fetched article. activity2 and arg0 go only to ApiCallback.
 */
class ArticlePushCallback extends ApiCallback {
	final ArticlePushActivity activity5;

	ArticlePushCallback(final ArticlePushActivity activity,
			final BaseActivity activity2, final boolean arg0) {
		super(activity2, arg0);
		activity5 = activity;
	}

	@Override
	public void onProgress(final Object result) {
		super.onProgress(result);
		final ArticleResponse response = (ArticleResponse) result;

		activity5.article = response.articles;

		activity5.updateFavoriteIcon();
		// getDate is seconds since the epoch, so "1400000000" becomes 1400000000000 ms. A value
		// that is not numeric throws NumberFormatException. The default locale formats the month
		// names, which translateArabicMonths rewrites below.
		long time = Long.valueOf(activity5.article.getDate());
		Date date = new Date(time * 1000L);
		// the format of your date
		activity5.pendingText = new SimpleDateFormat("  E  dd  MMMM  yyyy  ")
				.format(date);

		// The adapter reads activity5.article, so article must be assigned before this line.
		activity5.pager.setAdapter(new PushPagerAdapter(this, activity5
				.getSupportFragmentManager()));

		activity5.titleView.setText(activity5.article.getTitle());
		activity5.pendingText = AppHelper
				.translateArabicMonths(activity5.pendingText);
		activity5.dateView.setText(activity5.pendingText);
		activity5.articleWebView.loadDataWithBaseURL(null, activity5.article.getText(),
				"text/html", "UTF-8", null);
		activity5.articleWebView
				.setPictureListener(new PushPictureListener(this));

		// Also load the pinned header
		((TextView) activity5.findViewById(R.id.article_title_pinned))
				.setText(activity5.article.getTitle());
		((TextView) activity5.findViewById(R.id.article_date_pinned))
				.setText(activity5.pendingText);
	}

	@Override
	public void onTaskCompleted(final CallbackRequestTask<String> task,
			final ResponseHandler<String> result) {
		// Pairs with requestStarted in onStart.
		CallbackRequestTask.requestFinished();
		super.onTaskCompleted(task, result);

	}

	@Override
	public void onTaskStarted(final CallbackRequestTask<String> task) {
		CallbackRequestTask.requestStarted();

		// Until the article arrives, the title shows the push message if there is one, otherwise
		// it stays blank.
		if (activity5.message != null) {
			activity5.titleView.setText(activity5.message);
		} else {
			activity5.titleView.setText("");
		}
		activity5.dateView.setText("");
	}
}
