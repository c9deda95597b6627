/*
 * Adds level-download helpers to the shared UI utility. showDownloadingLevelDialog builds the
 * progress dialog and fills a caller-owned NetworkRunningViews holder with its widgets.
 * downloadLevel starts an async request, shows the dialog by id, and on reply saves the level,
 * notifies the caller and writes a status message into those same widgets. setProgressInfo is the
 * common path for every status, and it does nothing until the holder has been filled.
 */
package com.brarotra.topple.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarotra.framework.ui.UIUtility;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.score.PapaAsyncHttpRequest;
import com.quarebex.wpushxp.R;

public class PapaUIUtility extends UIUtility {

	/**
	 * Dialog id passed to Activity.showDialog when a download starts.
	 */
	public static final int DOWNLOAD_LEVEL_ID = 20;
	public static final int REVIEW_LEVEL_ID = 21;
	public static final int UPDATE_RATING_ID = 22;
	public static final int DOWNLOAD_ID = 23;
	public static final int UPLOAD_LEVEL = 24;
	public static final int NO_QUEUE	= 25;
	public static final int SAVE_SUCCESS = 26;
	public static final int WITHOUT_SAVE = 27;
	public static final int INPUT_LEVEL_NAME = 28;
	
	public static class NetworkRunningViews {
		public TextView info;
		public View progress;
	}
	
	public interface DownloadedHandler {
		public void downloaded(LevelScript script);
	}
		
	
	/**
	 * Stores the dialog's progress and info widgets in views so later status updates can reach
	 * them; the OK button puts both back to their initial downloading state.
	 */
	public static Dialog showDownloadingLevelDialog(Activity activity, final NetworkRunningViews views) {
		LayoutInflater factory = LayoutInflater.from(activity);
		final View textEntryView = factory.inflate(R.layout.network_running_view, null);
		((TextView) textEntryView.findViewById(R.id.title)).setText(R.string.downloading_title);
		
		views.progress = textEntryView.findViewById(android.R.id.progress);
		views.info = (TextView) textEntryView.findViewById(R.id.text_info);
		views.info.setText("Downloading ...");
		
		return new AlertDialog.Builder(activity).setIcon(android.R.drawable.btn_star_big_off).setView(textEntryView)
		    .setNegativeButton(activity.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					views.progress.setVisibility(View.VISIBLE);
					views.info.setText("Downloading ...");
				}
		    })
		.create();
	}
	
	// A downloaded level is saved before downloadHandler is called.
	public static PapaAsyncHttpRequest downloadLevel(final Activity activity, long levelID, final NetworkRunningViews views, 
			final DownloadedHandler downloadHandler) {
		// A Handler built without a Looper argument binds to the calling thread's Looper, so this
		// must be called on a thread that has one, and replies are handled on that thread.
		Handler responseHandler = new Handler() {    
            @Override    
            public void handleMessage(Message msg) {
            	String response = msg.getData().getString("response");
				// The response key holds either a status string or a serialized LevelScript; the
				// two status strings are checked first, anything else is read as a script, and a
				// null script counts as a failed download.
				if ("NoConnection".equals(response))
					setProgressInfo(R.string.no_network, views);
				else if ("OutOfService".equals(response))
					setProgressInfo(R.string.out_of_service, views);
				else {
					LevelScript script = (LevelScript) msg.getData().getSerializable("response");
					if (script != null) {
						// The level is saved before the callback runs, and "done" is shown only
						// after both.
						LevelManager.getInstance().saveDownloadLevels(script);
						if (downloadHandler != null)
							downloadHandler.downloaded(script);
						setProgressInfo(R.string.done, views);
					}
					else
						setProgressInfo(R.string.download_fail, views);
				}
            }    
		};
        
		PapaAsyncHttpRequest request = new PapaAsyncHttpRequest(responseHandler);
		request.downloadLevel(levelID);
		// The dialog is requested after the request has started; the request is returned so the
		// caller can keep hold of it.
		activity.showDialog(DOWNLOAD_LEVEL_ID);
		
        return request;
	}
	
	public static void setProgressInfo(int strId, NetworkRunningViews views) {
		// Does nothing until showDownloadingLevelDialog has filled the views.
		if (views.progress == null || views.info == null)
			return;
		
		views.progress.setVisibility(View.GONE);
		views.info.setText(strId);
	}
}
