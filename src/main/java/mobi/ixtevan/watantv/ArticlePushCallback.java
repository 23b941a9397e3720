/*
 * Fills ArticlePushActivity's screen around one article request. On start it clears the date and
 * shows pushActivity.message, or nothing, as a placeholder title. On progress it stores the
 * fetched article and then sets the favorite icon, pager, title, formatted date, HTML body and
 * pinned header from it. CallbackRequestTask.requestStarted is called in onTaskStarted and
 * requestFinished in onTaskCompleted.
 */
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
 * Fills ArticlePushActivity from the fetched article. baseActivity and exitOnError go only to ApiCallback.
 */
class ArticlePushCallback extends ApiCallback {
	final ArticlePushActivity pushActivity;

	ArticlePushCallback(final ArticlePushActivity activity,
			final BaseActivity baseActivity, final boolean exitOnError) {
		super(baseActivity, exitOnError);
		pushActivity = activity;
	}

	@Override
	public void onProgress(final Object result) {
		super.onProgress(result);
		// The cast assumes the task produced an ArticleResponse; any other type throws
		// ClassCastException.
		final ArticleResponse response = (ArticleResponse) result;

		pushActivity.article = response.article;

		pushActivity.updateFavoriteIcon();
		// The date field is read as whole seconds since the epoch and scaled by 1000 to the
		// milliseconds Date expects; a non-numeric value throws NumberFormatException.
		long time = Long.valueOf(pushActivity.article.getDate());
		Date date = new Date(time * 1000L);
		// the format of your date
		pushActivity.dateText = new SimpleDateFormat("  E  dd  MMMM  yyyy  ")
				.format(date);

		// The adapter reads pushActivity.article, so article must be assigned before this line.
		pushActivity.pager.setAdapter(new PushPagerAdapter(this, pushActivity
				.getSupportFragmentManager()));

		pushActivity.titleView.setText(pushActivity.article.getTitle());
		// The formatted text passes through translateArabicMonths before either date view shows
		// it, so the main and pinned headers get the same string.
		pushActivity.dateText = AppHelper
				.translateArabicMonths(pushActivity.dateText);
		pushActivity.dateView.setText(pushActivity.dateText);
		pushActivity.articleWebView.loadDataWithBaseURL(null, pushActivity.article.getText(),
				"text/html", "UTF-8", null);
		pushActivity.articleWebView
				.setPictureListener(new PushPictureListener(this));

		// Also load the pinned header
		((TextView) pushActivity.findViewById(R.id.article_title_pinned))
				.setText(pushActivity.article.getTitle());
		((TextView) pushActivity.findViewById(R.id.article_date_pinned))
				.setText(pushActivity.dateText);
	}

	@Override
	public void onTaskCompleted(final CallbackRequestTask<String> task,
			final ResponseHandler<String> result) {
		// Calls requestFinished, matching the requestStarted call in onTaskStarted, before
		// ApiCallback handles the result.
		CallbackRequestTask.requestFinished();
		super.onTaskCompleted(task, result);

	}

	@Override
	public void onTaskStarted(final CallbackRequestTask<String> task) {
		CallbackRequestTask.requestStarted();

		// The title shows pushActivity.message until the article arrives; without a message it is
		// blanked so no earlier title stays visible.
		if (pushActivity.message != null) {
			pushActivity.titleView.setText(pushActivity.message);
		} else {
			pushActivity.titleView.setText("");
		}
		pushActivity.dateView.setText("");
	}
}
