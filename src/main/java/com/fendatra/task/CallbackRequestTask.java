/*
 * Adds a listener to a request task. The listener hears of the start on the UI thread before the
 * background work, and of the outcome afterwards. A null result from the background step counts as
 * failure; otherwise the listener receives the task's response handler.
 */
package com.fendatra.task;

public class CallbackRequestTask<T> extends RequestTask<T>{

	private TaskListener<T> listener;

	/**
	 * Requests that callers have marked as running, between requestStarted and requestFinished.
	 */
	private static int runningRequests = 0;

	/**
	 * Shared by every instance; each call should be paired with requestFinished.
	 */
	public static void requestStarted(){
		runningRequests++;
	}

	public static void requestFinished(){
		runningRequests--;
	}

	@Override
	protected final void onPreExecute(){
		super.onPreExecute();
		if(listener != null){
			listener.onTaskStarted(this);
		}
	}

	@Override
	protected final void onPostExecute(ResultCallback<T> result) {
		//Don't overwrite
		deliverResult(result);
	}

	public final CallbackRequestTask<T> setListener(TaskListener<T> listener){
		this.listener = listener;
		return this;
	}

	/**
	 * Runs the parent's post-execute step before notifying the listener.
	 */
	protected final void deliverResult(ResultCallback<T> result){
		super.onPostExecute(result);
		if(listener != null){
			if(result == null){
				listener.onTaskFailed(this);
			}else{
				listener.onTaskCompleted(this, getResponseHandler());
			}
		}
	}
}
