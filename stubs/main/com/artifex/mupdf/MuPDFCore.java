// Stand-in for the PDF renderer's document: opens a file that starts with "%PDF-" (throws otherwise) and
// counts its pages, the "/Type /Page" (or "/Type/Page") objects that are not "/Pages".
package com.artifex.mupdf;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {

	private static final Pattern PAGE = Pattern.compile("/Type ?/Page(?!s)");

	private final int pageCount;

	public MuPDFCore(Context context, String path) throws Exception {
		String text = new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1");
		if (!text.startsWith("%PDF-")) {
			throw new Exception("Not a PDF file: " + path);
		}
		int count = 0;
		// Pages inside compressed object streams are missed by this text scan, unlike MuPDF, which
		// parses the document.
		Matcher matcher = PAGE.matcher(text);
		while (matcher.find()) {
			count++;
		}
		pageCount = count;
	}

	public int countPages() {
		return pageCount;
	}
}
