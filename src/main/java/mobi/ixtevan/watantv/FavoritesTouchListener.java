/*
 * Opens the main drawer on any touch event on the menu button and consumes the event, so no click
 * or further handling follows.
 */
package mobi.ixtevan.watantv;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class FavoritesTouchListener implements OnTouchListener {
	final FavoritesFragment favorites;
	FavoritesTouchListener( final FavoritesFragment favorites){
		this.favorites=favorites;
	}
	@Override
	public boolean onTouch(final View arg0, final MotionEvent arg1) {
		MainActivity.openDrawer();
		return true;
	}

}
