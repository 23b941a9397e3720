package com.fendatra.http;

import com.fendatra.task.ResultCallback;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.xml.sax.SAXException;

/*
 * This ResponseHandler reads the response body as a UTF-8 string. You have to implement the onResult method in which you
 * get the string
 */
public abstract class StringResponseHandler implements ResultCallback<String>{

	@Override
	public String handleResponse(HttpResponse response) throws IOException{
		return parseResponse(response);
	}

	/**
	 * A missing entity gives a null result, which is still passed to onResult and then returned.
	 */
	public String parseResponse(HttpResponse response) throws IOException{
		String result = null;
		if (response.getEntity() != null) {
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
		}
		// Any exception from onResult is printed and rethrown unchecked. Only its toString text is
		// kept, as the message.
		try {
			onResult(result);
			return result;
		} catch (SAXException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	@Override
	public abstract void onResult(String result) throws Exception;
}
