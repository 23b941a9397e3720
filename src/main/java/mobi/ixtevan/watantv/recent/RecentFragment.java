/*
 * Shows one recent media item as a large image and prepares the fields that RecentClickListener
 * reads on a tap. Arguments come from one of two factories: newInstance passes the whole item
 * array with an index, and newImageInstance passes a single image URL. bindViews first derives
 * videoUrl, isYoutube and imageUrls from those arguments, then loads the picture and attaches the
 * click listener, so the fields are set before any tap.
 */
package mobi.ixtevan.watantv.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.feed.model.MediaItem;
import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.AppHelper;

public class RecentFragment extends BaseFragment {

    MediaItem[] mediaItems;
    String imageUrl;
    int position;
    String videoUrl = null;
    boolean isYoutube;

    String[] imageUrls;

    private static String mediaKey = "media";
    private static String imageKey = "image";
    private static String positionKey = "position";

    @Override
    public void bindViews(Bundle savedState) {
        mediaItems = (MediaItem[]) getArguments().getSerializable(mediaKey);
        imageUrl = getArguments().getString(imageKey);
        // newImageInstance stores no position, so getInt yields 0, which matches the one-entry
        // imageUrls array built below.
        position = getArguments().getInt(positionKey);

        TextView recentText;
        ImageViewLoading recentImage;

        if (mediaItems != null) {
            // position must be a valid index into mediaItems. A video item fills only videoUrl.
            // Any other type fills imageUrls with every item's image, so the gallery can page
            // through the whole array starting at position.
            if (mediaItems[position].getType().equals("video")) {
                videoUrl = mediaItems[position].getVideoUrl();

                if (videoUrl != null) {
                    // This is a substring test on the full https prefix, so an http or short-form
                    // link leaves isYoutube false and plays in VideoActivity.
                    isYoutube = videoUrl.contains("https://www.youtube.com/");
                }
            } else {
                imageUrls = new String[mediaItems.length];

                for (int i = 0; i < mediaItems.length; i++) {
                    imageUrls[i] = mediaItems[i].getImageUrl();
                }
            }
        } else {
            imageUrls = new String[1];
            imageUrls[0] = imageUrl;
        }

        recentText = ((TextView) findView(R.id.recent_text));
        recentImage = ((ImageViewLoading) findView(R.id.recent_image));

        if (mediaItems != null) {
            if (mediaItems[position].getType().equals("video")) {
                // Video items show their thumbnail plus a visible video icon, which is swapped for
                // the YouTube icon when isYoutube is set.
                recentImage.loadImage(AppHelper.toLargeImageUrl(mediaItems[position].getImageUrl()));
                ImageView videoIcon = ((ImageView) findView(R.id.video_icon));
                videoIcon.setVisibility(View.VISIBLE);

                if (isYoutube) {
                    videoIcon.setImageResource(R.drawable.ic_youtube);
                }
            } else {
                recentImage.loadImage(AppHelper.toLargeImageUrl(mediaItems[position].getImageUrl()));
            }
        } else {
            recentImage.loadImage(AppHelper.toLargeImageUrl(imageUrl));
        }

        recentImage.setOnClickListener(new RecentClickListener(this));

    }

    public static Fragment newInstance(MediaItem[] mediaItems, int position, String imageUrl) {
        RecentFragment recentFragment = new RecentFragment();
        Bundle args = new Bundle();
        args.putSerializable(mediaKey, mediaItems);
        args.putSerializable(imageKey, imageUrl);
        args.putInt(positionKey, position);
        recentFragment.setArguments(args);

        return recentFragment;
    }

    public static Fragment newImageInstance(String imageUrl) {
        RecentFragment recentFragment = new RecentFragment();
        Bundle args = new Bundle();
        args.putSerializable(imageKey, imageUrl);
        recentFragment.setArguments(args);

        return recentFragment;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.recent;
    }
}
