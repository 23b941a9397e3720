/*
 * Shows one category's articles. The first article fills a header card with its image, title and
 * author, and the rest go into a list under a header with today's date. newInstance packs the
 * category and a live-streaming flag into the arguments, onCreate reads the category back, and
 * bindViews builds the views. The full array stays in articles so that the click listeners can
 * index into it, with index 0 being the header article.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import mobi.ixtevan.watantv.adapter.LatestAdapter;
import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.AppHelper;

public class CategoryArticlesFragment extends BaseFragment {

	/**
	 * Argument key for the serialized Category.
	 */
	private static String categoryKey = "Category";
	public static String articleKey = "Article";
	/**
	 * Argument key for the live-streaming flag set in newInstance.
	 */
	public static String liveStreamingKey = "liveStreaming";
	private Category category;
	private ListView listView;
	private LatestAdapter adapter;
	private TextView headerTitle;
	private ImageViewLoading headerImage;
	/**
	 * The category's complete article array, header article included; null when the arguments hold
	 * no category.
	 */
	Article[] articles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = (Category) getArguments().getSerializable(categoryKey);
		// With no category, articles stays null and bindViews builds nothing.
		if (category != null) {
			articles = category.getArticles();
		}
	}

	@Override
	public void bindViews(Bundle savedInstanceState) {
		if (category != null) {
			((BaseActivity) getActivity()).inflateView(R.layout.list_headerview);
			TextView mainTitle = (TextView) findView(R.id.maqalat_main_title);
			TextView mainAuthor = (TextView) findView(R.id.maqalat_item_author);
			listView = (ListView) findView(R.id.testlist);
			headerTitle = (TextView) findView(R.id.main_header_title);
			headerTitle.setText(R.string.maqalat_title);
			headerImage = (ImageViewLoading) findView(R.id.maqalat_main_image);
			// A category with no articles leaves the header card empty and the list without rows.
			Article[] newArticles = new Article[0];
			// For a category of 5 articles, the header shows article 0 and the list gets a copy of
			// articles 1 to 4.
			if (category.getArticles().length > 0) {
				headerImage.loadImage(AppHelper.toLargeImageUrl(category.getArticles()[0].getThumbnail()));
				mainTitle.setText(category.getArticles()[0].getTitle());
				mainAuthor.setText(category.getArticles()[0].getAuthor());
				headerImage.setOnClickListener(new ArticleButtonClickListener(this));
				newArticles = new Article[category.getArticles().length - 1];
				System.arraycopy(category.getArticles(), 1, newArticles, 0, category.getArticles().length - 1);
			}
			adapter = new LatestAdapter(context, newArticles, ((MainActivity) getActivity()).getSession(), 
					((App) getActivity().getApplication()).getCurrentLanguage());
			listView.setAdapter(adapter);
			View menuButton = findView(R.id.menu_button);
			TextView headerDate = (TextView) findView(R.id.main_header_date);
			Calendar currentDate = Calendar.getInstance();
			System.out.println("Current time => " + currentDate.getTime());

			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			String formattedDate = df.format(currentDate.getTime());
			SimpleDateFormat dfAr = new SimpleDateFormat("yyyy/MM/dd");
			String formattedDateAr = dfAr.format(currentDate.getTime());
			// Arabic shows the year first (yyyy/MM/dd); any other language shows dd/MM/yyyy.
			headerDate.setText(((App)getActivity().getApplication()).getCurrentLanguage().equals("ar") ? formattedDateAr : formattedDate);
			menuButton.setOnTouchListener(new MenuButtonTouchListener(this));
			// Row taps go through FragmentItemClickListener, which maps list rows back to indices
			// in articles.
			listView.setOnItemClickListener(new FragmentItemClickListener(this));
		}
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.maqalat_fragment;
	}

	/**
	 * Use this instead of the constructor, since onCreate reads the category from the arguments
	 * set here.
	 */
	public static BaseFragment newInstance(Category category, boolean isLiveStreamingNow) {
		CategoryArticlesFragment fragment = new CategoryArticlesFragment();
		Bundle args = new Bundle();
		args.putSerializable(CategoryArticlesFragment.categoryKey, category);
		args.putBoolean(CategoryArticlesFragment.liveStreamingKey, isLiveStreamingNow);
		fragment.setArguments(args);
		return fragment;
	}
}
