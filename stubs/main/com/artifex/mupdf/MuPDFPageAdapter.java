// Stand-in for the PDF renderer's page adapter: one blank page view (white, A4 proportions, screen
// wide) per page of the document.
package com.artifex.mupdf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class MuPDFPageAdapter extends BaseAdapter {

	private final Context context;
	private final MuPDFCore core;

	/** host: the caller passes null; the stand-in does not use it. */
	public MuPDFPageAdapter(Context context, Object host, MuPDFCore core) {
		this.context = context;
		this.core = core;
	}

	@Override
	public int getCount() {
		return core.countPages();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Draws no page content; the height follows A4 (a 1080-pixel-wide screen gives 1527),
		// unlike MuPDF's adapter, which shows the rendered page.
		View page = convertView != null ? convertView : new View(context);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		page.setBackgroundColor(Color.WHITE);
		page.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width * 297 / 210));
		return page;
	}
}
