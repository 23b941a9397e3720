/*
 * Provides the app's typefaces. Five fonts are loaded from assets once, when the manager is built,
 * and each request picks one by the app's current language and by the view's tag. As a
 * SessionInfo, it answers getTypeface for a view.
 */
package mobi.ixtevan.watantv;

import android.graphics.Typeface;
import android.view.View;

import com.fendatra.util.session.SessionInfo;

public class FontManager implements SessionInfo{

	final App app; 

	Typeface titleArabicFont ;
	Typeface textArabicFont;
	
	Typeface titleEnglishFont ;
	Typeface textEnglishFont;
	
	Typeface arialFont;
	
	public FontManager(App app) {
		super();
		this.app = app;
		titleArabicFont = Typeface.createFromAsset(app.getResources()
				.getAssets(),
				"fonts/arabic/titles/QT ZainText Bold_PC.otf");
		
		textArabicFont = Typeface.createFromAsset(app.getResources()
				.getAssets(), "fonts/arabic/menu/Bahij Helvetica Neue-Light.ttf");

		titleEnglishFont = Typeface.createFromAsset(app.getResources()
				.getAssets(),
				"fonts/english/titles/HelveticaNeueLTCom-Lt.ttf");
		
		textEnglishFont = Typeface.createFromAsset(app.getResources()
				.getAssets(), "fonts/english/text/HelveticaNeueLTCom-MdEx.ttf");

		arialFont= Typeface.createFromAsset(app.getResources()
				.getAssets(), "fonts/arial.ttf");
	}

	public Typeface getTitleFont() {
		// Only the exact code "ar" picks the Arabic font; any other language, or null, gets the
		// English one.
		return "ar".equals(app.getCurrentLanguage()) ? titleArabicFont : titleEnglishFont;
	}

	public Typeface getTextFont() {
		return "ar".equals(app.getCurrentLanguage()) ? textArabicFont : textEnglishFont;
	}

	@Override
	public Typeface getTypeface(View view) {
		// Tag "title" gives the title font, "normal" gives Arial, and anything else, including no
		// tag, gives the text font; a tag that is not a String throws ClassCastException.
		final String fontKey = (String) view.getTag();
		return "title".equals(fontKey) ? getTitleFont()
				: "normal".equals(fontKey) ? arialFont : getTextFont();
	}
	


}
