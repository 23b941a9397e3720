// Stand-in for the PDF renderer's reader view: a list showing the adapter's pages one under the other.
package com.artifex.mupdf;

import android.content.Context;
import android.widget.ListView;

/**
 * A plain ListView with no zoom or page flipping, unlike MuPDF's reader view.
 */
public class MuPDFReaderView extends ListView {

	public MuPDFReaderView(Context context) {
		super(context);
	}
}
