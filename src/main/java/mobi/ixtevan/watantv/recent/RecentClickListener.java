/*
 * Turns a tap on a recent item into navigation. It reads the state that RecentFragment filled in
 * during bindViews and starts one of three things: an ACTION_VIEW intent for a YouTube link, the
 * in-app VideoActivity for other video URLs, or the ImagesActivity gallery.
 */
package mobi.ixtevan.watantv.recent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mobi.ixtevan.watantv.ImagesActivity;
import mobi.ixtevan.watantv.VideoActivity;

class RecentClickListener implements View.OnClickListener {
    final RecentFragment owner;
    RecentClickListener(RecentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // A non-null videoUrl marks a video item. An image item opens the image gallery at
        // owner.position; a video item with no URL opens nothing.
        if (owner.videoUrl != null) {
            Intent intent = null;
            // The fragment sets isYoutube only when videoUrl contains the YouTube https prefix.
            // Such links go to whichever app handles ACTION_VIEW for that URI, and every other
            // video plays in VideoActivity.
            if (owner.isYoutube) {
                Uri uri = Uri.parse(owner.videoUrl);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else {
                intent = new Intent(owner.getActivity(), VideoActivity.class);
                intent.putExtra("video", owner.videoUrl);
            }

            owner.startActivity(intent);
        } else if (owner.imageUrls != null) {
            Intent imagesIntent = new Intent(owner.getActivity(), ImagesActivity.class);
            imagesIntent.putExtra("images", owner.imageUrls);
            imagesIntent.putExtra("index", owner.position);
            owner.startActivity(imagesIntent);
        }
    }
}
