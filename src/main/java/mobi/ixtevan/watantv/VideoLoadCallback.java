/*
 * Resolves the stream address before playback. Progress shows while the request runs, and a
 * completed request sets streamUrl from the handler's getAndroid value. playStream runs afterwards
 * whether the request succeeded or failed.
 */
package mobi.ixtevan.watantv;

import com.fendatra.task.CallbackRequestTask;
import com.fendatra.task.TaskListener;

import mobi.ixtevan.watantv.feed.StatusXmlHandler;

import org.apache.http.client.ResponseHandler;

class VideoLoadCallback implements TaskListener<String>{
	final VideoActivity activity;


	VideoLoadCallback(VideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTaskStarted(final CallbackRequestTask<String> task) {
		activity.showProgress(null, null); 
	}
	
	@Override
	public void onTaskFailed(final CallbackRequestTask<String> task) {
		activity.hideProgress();  
		// On failure playback still starts, with whatever streamUrl the activity already holds.
		activity.playStream();
	}

	

	@Override 
	public void onTaskCompleted(final CallbackRequestTask<String> task,
			final ResponseHandler<String> result) { 
		activity.hideProgress();
		final StatusXmlHandler handler = (StatusXmlHandler) result;
		activity.streamUrl = handler.getAndroid();
		activity.playStream();
	} 

	
}
