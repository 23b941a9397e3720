/*
 * Ties an image load in PortfolioItemFragment to its progress view. The view is shown when loading
 * starts and hidden on completion, failure or cancellation, so it does not stay up once a load
 * ends.
 */
package mobi.ixtevan.watantv;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class PortfolioImageLoadListener implements ImageLoadingListener {
	final PortfolioItemFragment fragment;

	PortfolioImageLoadListener(PortfolioItemFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onLoadingStarted(final String arg0, final View arg1) {
		// Looks the view up through the fragment at callback time, so the fragment's layout must
		// be bound by then.
		fragment.findView(R.id.progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(final String arg0, final View arg1, final FailReason arg2) {
		fragment.findView(R.id.progress).setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(final String arg0, final View arg1, final Bitmap arg2) {
		fragment.findView(R.id.progress).setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(final String arg0, final View arg1) {
		fragment.findView(R.id.progress).setVisibility(View.GONE);
	}
}
