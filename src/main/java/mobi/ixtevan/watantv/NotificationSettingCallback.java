/*
 * On a CategoryResponse, shows an ArticleListFragment for that category, passing userCat along
 * with the category's articles, important articles and name, and no update time. It then records a
 * page view named after the category.
 */
package mobi.ixtevan.watantv;

import mobi.ixtevan.watantv.feed.CategoryResponse;
import mobi.ixtevan.watantv.ui.ApiCallback;
import mobi.ixtevan.watantv.ui.BaseActivity;

class NotificationSettingCallback extends ApiCallback {

	final MainActivity parent;
	private final String userCat;

	NotificationSettingCallback(MainActivity parent, BaseActivity baseActivity, boolean exitOnError, String userCat) {
		super(baseActivity, exitOnError);
		this.parent = parent;
		this.userCat = userCat;
	}

	@Override
	public void onProgress(Object result) {
		super.onProgress(result);
		CategoryResponse categoryResult = (CategoryResponse) result;
		parent.showFragment(ArticleListFragment.newInstance(null, categoryResult.category, userCat, categoryResult.category
				.getArticles(), categoryResult.category.getImportant(), null, categoryResult.category.getName()));
		parent.trackPage("notificationSettingChange/categorytitle=" + categoryResult.category.getName());
	}
}
