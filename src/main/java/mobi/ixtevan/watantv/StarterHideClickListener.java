/*
 * Dismisses a starter overlay in two taps: the first, while llstarter1 is visible, swaps it for
 * llstarter2, and the next hides the whole starter view.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.view.View.OnClickListener;

class StarterHideClickListener implements OnClickListener {
		final ArticleActivity activity;
		StarterHideClickListener(final ArticleActivity activity, final View starterView) {
			this.activity = activity;
			this.starterView = starterView;
		}

		private final View starterView;


		@Override
		public void onClick(final View v) {
			if (starterView.findViewById(R.id.llstarter1).getVisibility() == View.VISIBLE) {
				starterView.findViewById(R.id.llstarter1).setVisibility(View.GONE);
				starterView.findViewById(R.id.llstarter2).setVisibility(View.VISIBLE);

			} else {
				starterView.setVisibility(View.GONE);
			}
		} 
}
