package com.fendatra.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import com.fendatra.util.log.RequestLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;

/**Runs an AsyncTask that fetches data from a server through a Http Request.
 */
public abstract class RequestTask<T> extends AsyncTask<NameValuePair, String, ResultCallback<T>>{

	/**
	 * method starts as 0, which matches neither type. getMethod throws until setMethod is given
	 * one of these values.
	 */
	public static final int TYPE_GET = 1;
	public static final int TYPE_POST = 2;

	private int method;
	private String url;
	private List<NameValuePair> params;
	private List<NameValuePair> headers;
	private ResultCallback<T> responseHandler;
	private AbstractHttpClient httpClient;

	private T result;
	private Exception error;
	
	@Override
	protected ResultCallback<T> doInBackground(NameValuePair... params) {
		return fetch(params);
	}

	public Exception getError() {
		return error;
	}

	public RequestTask<T> addParam(String param, String value){
		return addParam(new BasicNameValuePair(param, value));
	}

	/**
	 * Params accumulate across calls. This appends to the very list passed to setParams, and every
	 * run appends its varargs again.
	 */
	public RequestTask<T> addParam(NameValuePair param){
		if(params==null){
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
		return this;
	}

	public final RequestTask<T> setParams(List<NameValuePair> params){
		this.params= params;
		return this;
	}

	protected List<NameValuePair> getParams(){
		return params;
	}

	protected List<NameValuePair> getHeaders(){
		return headers;
	}

	public final RequestTask<T> setResponseHandler(ResultCallback<T> responseHandler){
		this.responseHandler = responseHandler;
		return this;
	}

	protected ResultCallback<T> getResponseHandler(){
		if(responseHandler==null){
			throw new RuntimeException("Trying to run a RequestTask without a Response Handler. Call setResponseHandler");
		}
		return responseHandler;
	}

	public final RequestTask<T> setHttpClient(AbstractHttpClient httpClient){
		this.httpClient = httpClient;
		return this;
	}

	protected AbstractHttpClient getHttpClient(){
		if(httpClient==null){
			throw new RuntimeException("Trying to run a RequestTask without a Http Client. Call setHttpClient");
		}
		return httpClient;
	}

	public final RequestTask<T> setUrl(String url){
		this.url = url;
		return this;
	}

	protected String getUrl(){
		if(url==null){
			throw new RuntimeException("Trying to run a RequestTask without setting a Url. Call setUrl");
		}
		return url;
	}

	/**
	 * Any other value is ignored, and the previous method is kept.
	 */
	public final RequestTask<T> setMethod(int method){
		if(method == TYPE_POST || method == TYPE_GET){
			this.method = method;
		}
		return this;
	}

	protected int getMethod(){
		if(method == TYPE_POST || method == TYPE_GET){
			return method;
		}else{
			throw new RuntimeException("Trying to run a RequestTask without setting a method. Call setMethod");
		}
	}

	public final T getResult(){
		return result;
	}

	protected ResultCallback<T> fetch(NameValuePair... params){
		return run(params);
	}

	/**Runs the request in the current Thread. Should be called from a background thread.
	 */
	public final ResultCallback<T> run(NameValuePair... params){
		try{
			if(params!=null && params.length!=0){
				for(int i=0; i<params.length; i++){
					addParam(params[i]);
				}
			}

			// This logs the url field itself, before any GET params are appended to it.
			RequestLogger.getInstance().logRequest(url, this.params);
			result = performRequest();
			if(result!=null){
				RequestLogger.getInstance().logResult(result);
				getResponseHandler().onResult(result);
			}
			return getResponseHandler();
		}catch(Exception e){
			error = e;
			RequestLogger.logError(e);
		}
		return null;
	}

	public final T performRequest() throws IOException{
		return executeRequest(getUrl(), getResponseHandler(), getParams(), getHeaders(), getMethod(), getHttpClient());
	}

	/** Interface to a HttpClient, creates a POST or GET request depending on the TYPE selected. The responseHandler parses the response.
	 * For GET the parameters are added to the url, for POST they are sent as the form body. If there are no params pass null
	 *
	 * @param url to get
	 * @param responseHandler to parse the response (HttpResponse)
	 * @param params parameters (key, value) to add to the request
	 * @param headers headers (name, value) to add to the request
	 * @param type of GET or POST
	 * @param httpClient client that executes the request
	 * @return the value produced by the responseHandler
	 */
	public static final <R> R executeRequest(String url, ResponseHandler<R> responseHandler,List<NameValuePair> params, List<NameValuePair> headers, int type, AbstractHttpClient httpClient) throws IOException{
		HttpRequestBase httpRequest;

		String temp;
		switch(type){
		case TYPE_GET:{
			// Example: "a?x=1" with b=2 becomes "a?x=1&b=2", and "a" with b=2 becomes "a?b=2".
			if(params !=null && params.size()>0){
				if(!url.contains("?")){
					temp = url+"?";
				}else{
					temp = url+"&";
				}
				temp+= URLEncodedUtils.format(params, "utf-8");
				url = temp;
			}
			httpRequest = new HttpGet(url);
			break;
		}case TYPE_POST:{
			HttpPost request = new HttpPost(url);
			if(params != null && params.size()>0){
				// utf-8, as in the GET branch.
				request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			}
			httpRequest = request;
			break;
		}
		default:{
			// performRequest can never reach this branch, because getMethod has already checked
			// the type. Only direct callers of this static method can.
			throw new ClientProtocolException("Unknown TYPE! Use TYPE_GET or TYPE_POST");
		}
		}
		// Headers are added, so several headers with the same name are all sent.
		if(headers!=null && headers.size() !=0){
			for(int i=0; i<headers.size(); i++){
				httpRequest.addHeader(headers.get(i).getName(), headers.get(i).getValue());
			}
		}
		// A retry count of 0 means failed requests are never retried. This replaces any retry
		// handler already set on the shared client.
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
		return httpClient.execute(httpRequest, responseHandler);
	}

	/**Runs the AsyncTask in its own Thread. Should be called from the UI Thread.
	 */
	@SuppressLint("NewApi")
	public void start(NameValuePair... params){
		// Before Honeycomb, execute already runs tasks in parallel. From Honeycomb on it runs them
		// serially, so the thread pool executor keeps tasks concurrent.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){ 
			execute(params);
		}else{
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		}
	}
}
