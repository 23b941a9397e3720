/*
 * Hears a CallbackRequestTask start, then either its completion, with the response handler, or its
 * failure.
 */
package com.fendatra.task;

import org.apache.http.client.ResponseHandler;

public interface TaskListener<T>{
	void onTaskStarted(CallbackRequestTask<T> task);
	void onTaskCompleted(CallbackRequestTask<T> task, ResponseHandler<T> responseHandler);
	void onTaskFailed(CallbackRequestTask<T> task);
}
