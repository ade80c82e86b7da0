/*
 * An OkHttp callback that finishes a request for one link. On failure it resets the link, stops
 * the progress dialog, and either hands the failure to a failure listener or shows an alert. On a
 * reply it parses the body into T, treats an unreadable reply as a failure unless the link
 * redirects, and starts an OTP request for error code 1030. It then delivers the result to the
 * parser listener on the UI thread, resets the link and records the request timing.
 */
package app.zenvivel;

import app.common.HttpLinks;
import app.common.ReflectionParser;
import app.util.Util;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseFailedListener;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.login.OtpGenerateHandler;
import app.zenvivel.util.Tracker;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.login.OTPType;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ViaOkHttpCallback<T extends BaseResponse> implements Callback {
	private BaseDefaultActivity activity;
	private ResponseParserListener<T> responseParserListener;
	private ResponseFailedListener responseFailedListener;
	/**
	 * True means the request ran without a progress dialog. This also limits failure alerts to
	 * links that set showFailureAlert.
	 */
	private boolean hideprogress;
	/**
	 * Paired with the end time taken in each callback for Tracker.sendTiming.
	 */
	private long requestStartTime;
	private String trackData;
	private HttpLinks.LINK link;
	
	public ViaOkHttpCallback(BaseDefaultActivity activity,HttpLinks.LINK link,ResponseParserListener<T> responseParserListener,boolean hideprogress,long requestStartTime,String trackData,ResponseFailedListener responseFailedListener){
		this.activity=activity; 
		this.link=link;
		this.responseParserListener=responseParserListener;
		this.hideprogress=hideprogress;
		this.requestStartTime=requestStartTime;
		this.trackData=trackData;
		this.responseFailedListener=responseFailedListener;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		long requestEndTime=System.currentTimeMillis();
		link.resetTask();
		
		if(activity!=null && activity.isActive){
			// OkHttp calls this off the main thread, so closing the dialog is posted to the UI
			// thread.
			if(!hideprogress) activity.runOnUiThread(() -> activity.stopProgressDialog());
			// When a failure listener is present, it alone handles the failure, and the return
			// also skips the timing report.
			if(responseFailedListener!=null) {
				responseFailedListener.onFailedResponse(hideprogress);
				return;
			}
			else if(!activity.isCancelOkHttpRequest()){
				if(hideprogress && link!=null && link.showFailureAlert) activity.showAlert(link);
				else if(!hideprogress) activity.showAlert(link);
			}
		}
		
		Tracker.sendTiming(activity, link.name(), trackData, "failure reason: "+e.getMessage(), requestStartTime, requestEndTime);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// The whole body is read into one string. An OkHttp body can be read this way only once.
		String responseString = response.body().string();
		if (Util.isDebugable()) {
			System.out.println("SEND ENQUIRY RESPONSE: " + responseString);
		}
		long requestEndTime=System.currentTimeMillis();
		
		T parsedResponse=null;
		try {
			ReflectionParser<T> parser = new ReflectionParser<T>();
			// Any parse error, including running out of memory, leaves parsedResponse null.
			parsedResponse= (T) parser.getResponseObject(link, link.requestType, link.responseClassName, responseString);
		} catch (OutOfMemoryError | Exception e) {
		}
		// A reply that can't be read reaches no listener of such a link: it fails as a failed call does
		if (parsedResponse == null && !link.redirectToActivity.value) {
			// onFailure does the reset, alert and timing, and the return keeps them from running a
			// second time below.
			onFailure(call, new IOException("unreadable reply"));
			return;
		}
		try{
			// Error code 1030 starts a fraud-prevention OTP request. Any exception here is
			// swallowed so that delivery still goes ahead.
			if(parsedResponse!=null && parsedResponse.getErrorNewApi()!=null && parsedResponse.getErrorNewApi().getErrorCode().intValue()==1030)
				new OtpGenerateHandler(activity,OTPType.FRAUD_PREVENTION).executeSendOTPRequest();
		}catch(Exception e){}
		
		if(activity!=null && activity.isActive) {
			BaseResponse finalResponse = parsedResponse;
			activity.runOnUiThread(() -> {
				if(!hideprogress) activity.stopProgressDialog();
				// Links that redirect reach the listener even with a null result. Nothing is
				// delivered once the activity has cancelled its request task.
				if ((finalResponse != null || link.redirectToActivity.value) && responseParserListener != null && !activity.isCancelRequestTask()) {
					link.taskSuccessFinishTime = System.currentTimeMillis();
					responseParserListener.onEndParsingResponse((T) finalResponse);
				}
			});
		}
		// Runs on the callback thread, without waiting for the block posted to the UI thread.
		link.resetTask();
		
		// Reported as "success" even when the listener was not called.
		Tracker.sendTiming(activity, link.name(), trackData, "success", requestStartTime, requestEndTime);
	}

}
