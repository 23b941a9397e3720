/*
 * Reads an HTTP response body as a UTF-8 string and, once that string reaches onResult, SAX-parses
 * it with this handler receiving the events. Each start tag creates a fresh text buffer before the
 * subclass hook runs, so getText returns only the text gathered since the most recent start tag.
 * handleResponse only reads the body; the string must then be passed to onResult for any parsing
 * to happen.
 */
package com.fendatra.http;

import com.fendatra.task.ResultCallback;
import com.fendatra.task.cache.XmlRequestTask;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class SaxResponseHandler extends DefaultHandler implements ResultCallback<String>{

	@Override
	public String handleResponse(HttpResponse response) throws IOException{
		return parseResponse(response);
	}


	private StringBuilder builder;

	protected String getText(){
		return builder != null ? builder.toString() : null;
	}

	@Override
	public final void characters(char[] ch, int start, int length){
		// Needs a preceding startElement, which is what creates the buffer.
		builder.append(ch, start, length);
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes){
		builder = new StringBuilder();
		onStartElement(uri, localName, name, attributes);
	}

	@Override
	public final void endElement(String uri, String localName, String name){
		onEndElement(uri, localName, name);
	}

	public abstract void onStartElement(String uri, String localName, String name, Attributes attributes);

	public abstract void onEndElement(String uri, String localName, String name);

	/**
	 * Passed to parseXml as the input source's encoding; subclasses may override it.
	 */
	protected String getEncoding(){
		return "utf-8";
	}

	public String parseResponse(HttpResponse response) throws IOException{
		String result = null;
		// A response without an entity yields null.
		if (response.getEntity() != null) {
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
		}
		return result;
	}

	@Override
	public void onResult(String result) throws ParserConfigurationException, SAXException, IOException {
		XmlRequestTask.parseXml(result, this, getEncoding());
	}
}
