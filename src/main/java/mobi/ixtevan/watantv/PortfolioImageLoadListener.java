package mobi.ixtevan.watantv;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.c;

/**
 * Toggles the fragment's progress view: the two-argument callback shows it, and the other three
 * callbacks all hide it.
 */
class PortfolioImageLoadListener implements c {
	final PortfolioItemFragment fragment;

	PortfolioImageLoadListener(PortfolioItemFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void a(final String arg0, final View arg1) {
		fragment.findView(R.id.progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void a(final String arg0, final View arg1, final com.b.a.b.a.a_2 arg2) {
		fragment.findView(R.id.progress).setVisibility(View.GONE);
	}

	@Override
	public void a(final String arg0, final View arg1, final Bitmap arg2) {
		fragment.findView(R.id.progress).setVisibility(View.GONE);
	}

	@Override
	public void b(final String arg0, final View arg1) {
		fragment.findView(R.id.progress).setVisibility(View.GONE);
	}
}
