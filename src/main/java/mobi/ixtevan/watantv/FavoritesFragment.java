/*
 * Shows the saved favorite articles: the first favorite fills a large header with title, author
 * and large image, and the rest fill an IgnorantListView through a LatestAdapter. Views, the host
 * activity and the arrays are held in static fields, so the static loadFavorites can refresh the
 * screen, but only after bindViews has bound them. allFavorites keeps every favorite in order. The
 * click listeners save it under "allArts" before opening ArticleActivity.
 */
package mobi.ixtevan.watantv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mobi.ixtevan.watantv.adapter.LatestAdapter;
import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.AppHelper;
import mobi.ixtevan.watantv.utils.IgnorantListView;
import mobi.ixtevan.watantv.utils.ObjectCache;

public class FavoritesFragment extends BaseFragment {

	/**
	 * Holds the favorites after the first, in stored order; these are the adapter's rows.
	 */
	private static Article[] recentFavorites;
	public static LatestAdapter favoritesAdapter;

	private TextView headerTitle;

	private static IgnorantListView favoritesList;
	public static RelativeLayout noFavsLayout;
	static RelativeLayout pageViewer;
	private static TextView mainTitle, authorView;
	private static ImageViewLoading mainImage;
	private static String categoryKey = "Category";
	public static String articleKey = "Article",liveStreamingKey="liveStreaming" ;
	static ImageView overlayImage;

	static Activity activity;
	public static boolean favoritesChanged = false;
	/**
	 * Holds every favorite, with index 0 being the header article; the header image and list rows
	 * open articles by index into this array.
	 */
	static Article[] allFavorites;
	@Override
	public void onCreate(final Bundle arg0) {
		super.onCreate(arg0);
	}

	public FavoritesFragment() { 
		super();
	}

	public static BaseFragment newInstance() {
		final FavoritesFragment frag = new FavoritesFragment();
		frag.setArguments(new Bundle());
		return frag;
	}

	@Override
	public int getLayoutId(final Bundle arg0) {
		return R.layout.maqalat_fragment;
	}

	@Override
	public void bindViews(final Bundle arg0) {
		mainTitle = (TextView) findView(R.id.maqalat_main_title);
		authorView = (TextView) findView(R.id.maqalat_item_author);
		mainImage = (ImageViewLoading) findView(R.id.maqalat_main_image);
		overlayImage = (ImageView) findView(R.id.maqalat_image_overlay);
		// Kept statically because loadFavorites reads the host's session and language from it; the
		// host must be a MainActivity, or the cast there fails.
		activity= getActivity();
		noFavsLayout=(RelativeLayout)findView(R.id.no_favs);
		pageViewer = (RelativeLayout)findView(R.id.pageviewer);
                    ((BaseActivity)getActivity()).inflateView(R.layout.list_headerview);
                favoritesList = 
                        (IgnorantListView) findView(
                                R.id.testlist);
                
                // Runs before the header and the click listener are set up; it needs the static
                // views bound just above.
                loadFavorites(context);
		
		 headerTitle = (TextView) findView(R.id.main_header_title);
		headerTitle.setText(R.string.favorite_title);
		final View menuButtonView = findView(R.id.menu_button);
		menuButtonView.setOnTouchListener(new FavoritesTouchListener(this));

		final TextView headerDate = (TextView) findView(R.id.main_header_date); 
		final Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// Arabic shows the header date year first: yyyy/MM/dd instead of dd/MM/yyyy.
		if(((App) getActivity().getApplication()).getCurrentLanguage().equals("ar")) {
			df = new SimpleDateFormat("yyyy/MM/dd");

		}
		final String formattedDate = df.format(c.getTime());
		headerDate.setText(formattedDate);

		favoritesList
				.setOnItemClickListener(new FavoritesItemClickListener(this));
		
		

		// Refreshes an existing adapter when favoritesChanged has been set.
		if (favoritesChanged && favoritesAdapter!=null) {
			favoritesAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the "fav" list from ObjectCache and splits it between the header and the list, or
	 * shows the empty state when nothing is stored.
	 */
	public static void loadFavorites(Context context) {

		
		final ArrayList<Article> faves = ObjectCache.load(
				context, "fav");

		if (faves != null && faves.size() > 0) {
			// Example: 4 stored favorites give a recentFavorites of 3 (items 1 to 3) and an
			// allFavorites of 4; a single favorite gives an empty list.
			recentFavorites = new Article[faves.size()-1];
			allFavorites = new Article[faves.size()];
			allFavorites[0] = faves.get(0);
			for (int i = 1; i < faves.size(); i++) {
				recentFavorites[i-1] = faves.get(i);
				allFavorites[i] = faves.get(i);
			} 
			favoritesAdapter = new LatestAdapter(context,
					recentFavorites, ((MainActivity) activity).getSession(),((App) activity.getApplication()).getCurrentLanguage());

			// The header content comes from the first favorite; tapping its image opens it at
			// position 0.
			mainTitle.setText(faves.get(0).getTitle());

			mainImage
					.loadImage(AppHelper.toLargeImageUrl(faves.get(0).getThumbnail()));

			authorView.setText(faves.get(0).getAuthor());
			mainImage.setOnClickListener(new FavoritesOpenClickListener( context)); 

		} else
				{
			// Empty state: the no-favorites layout is shown and the header is cleared, with its
			// overlay and the list hidden.
			noFavsLayout.setVisibility(View.VISIBLE);
			mainImage.loadImage("");

			mainTitle.setText("");
			authorView.setText("");
			overlayImage.setVisibility(View.GONE);

			mainImage.setOnClickListener(null);

			favoritesList.setVisibility(View.GONE);

				}

		// favoritesAdapter is static, so it is non-null here after any earlier load that found
		// favorites.
		if(favoritesAdapter!=null) {
			favoritesList.setAdapter(favoritesAdapter);
			favoritesAdapter.notifyDataSetChanged();
		}
	}

}
