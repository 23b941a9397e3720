/*
 * HTTP response handler that is also handed the produced value.
 */
package com.fendatra.task;

import org.apache.http.client.ResponseHandler;

public interface ResultCallback<T> extends ResponseHandler<T>{
	public void onResult(T doc) throws Exception;
}
