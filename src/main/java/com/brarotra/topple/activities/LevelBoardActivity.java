/*
 * Downloads a list of shared levels from the server and shows it as a table, where each row lets
 * the player download a level or rate it from 1 to 5. refreshLevelIndexes starts an async request.
 * Its Handler either shows an error dialog that closes the activity or passes the body to
 * lauchLevelsBoard, which cuts it into records, parses each with parseScoreBoardItem and adds one
 * TableRow per record before swapping the progress view for the table. A rating button stores its
 * level in levelIndex and opens the rating dialog; submitting calls reviewLevel, which sends the
 * rating and reports progress through reviewViews. onPause cancels the request held in
 * asyncHttpRequest, and onResume reloads the board if it had not appeared yet.
 */
package com.brarotra.topple.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarotra.topple.score.PapaAsyncHttpRequest;
import com.brarotra.topple.ui.PapaUIUtility;
import com.quarebex.wpushxp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LevelBoardActivity extends Activity
{
	/**
	 * Parsed records from the last board response; lauchLevelsBoard clears it first and then fills
	 * it in server order.
	 */
	private ArrayList<ScoreBoardItem> scoreBoardItems = new ArrayList<ScoreBoardItem>();
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
	/**
	 * Holds only the request started last, either the board load or a rating upload, so onPause
	 * cancels that one.
	 */
	private PapaAsyncHttpRequest asyncHttpRequest;
	/**
	 * Set by onPause only when it cancelled a request; onResume reads it once and resets it.
	 */
	private boolean isRequestCancelled;
	/**
	 * Progress and info views of the download dialog, filled in by PapaUIUtility and shared by
	 * every download button.
	 */
	private PapaUIUtility.NetworkRunningViews downloadViews = new PapaUIUtility.NetworkRunningViews();
	/**
	 * Bound by showUploadRatingDialog and updated by reviewLevel's Handler with the upload result.
	 */
	private PapaUIUtility.NetworkRunningViews reviewViews = new PapaUIUtility.NetworkRunningViews();
	/**
	 * The level picked by the last tapped rating button. It is read only when the rating dialog is
	 * submitted, so it must be set before showDialog(REVIEW_LEVEL_ID).
	 */
	private long levelIndex;
	/**
	 * Button height in pixels, 4.5% of display width plus height; for 480 + 800 = 1280 this gives
	 * 57.6, cast to 57.
	 */
	private int buttonHeight = (int) (PapaUIUtility.getDisplayWidthPlusHeight() * 0.045f);
	
	/**
	 * One parsed board record; score is a float shown on the rating button, and date comes from
	 * the last field of the record.
	 */
	private static class ScoreBoardItem
	{
		public long levelIndex;
		public String levelName;
		public String author;
		public String comments;
		public Date date;
		public float score;
		public int downloadCount;
	}
	
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.levellist);
		View buttonMore = findViewById(R.id.button_moregames);
		PapaUIUtility.setButtonSize(buttonMore, buttonHeight);
		buttonMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The more-games button opens the link string from resources in whatever app
                // handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_games_link)));
                startActivity(intent);
            }
        });
        
        // The board request starts right away; the layout's progress view stays visible until
        // lauchLevelsBoard hides it.
        refreshLevelIndexes();
	}
	

	/**
	 * Cancelling here keeps the Handler from acting while paused; the flag lets onResume restart
	 * the board load.
	 */
	protected void onPause()
	{
		super.onPause();
		
		if (asyncHttpRequest != null)
		{
			asyncHttpRequest.cancel();
			asyncHttpRequest = null;
			isRequestCancelled = true;
		}
	}
	
	protected void onResume()
	{
		super.onResume();
		
		// A board request that onPause cancelled before the board was shown is made again.
		if (isRequestCancelled && findViewById(android.R.id.progress).getVisibility() == View.VISIBLE)
			refreshLevelIndexes();
		isRequestCancelled = false;
	}
	
	/**
	 * The response arrives in the Handler as the "response" string. "NoConnection" and
	 * "OutOfService" pick dialogs 1 and 2, and any other text is taken as board data.
	 */
	public void refreshLevelIndexes()
    {
    	asyncHttpRequest = new PapaAsyncHttpRequest(new Handler()
        {
        	public void handleMessage(Message notification)
            {
        		String response = notification.getData().getString("response");
            	if ("NoConnection".equals(response))
            		showDialog(1);
            	else if ("OutOfService".equals(response))
            		showDialog(2);
            	else
            	{
            		// A parse failure, such as a field that is not a number or a missing '&', is
            		// shown as dialog 2 instead of crashing.
            		try
            		{
            			lauchLevelsBoard(response);
            		}
            		catch (Exception e)
                    {
            			showDialog(2);
                    }
            	}
            }
        });
        
        asyncHttpRequest.getLevelIndexes();
    }

	
	/**
	 * Dialog ids: 1 and 2 end the activity on OK, DOWNLOAD_LEVEL_ID is download progress,
	 * REVIEW_LEVEL_ID is the rating picker and UPDATE_RATING_ID is rating upload progress. Each
	 * dialog is built once and then reused by showDialog.
	 */
	protected Dialog onCreateDialog(int id)
	{
		// no network
		if (id == 1)
			return PapaUIUtility.showOkDialog(this, R.string.no_network, new DialogInterface.OnClickListener()
            {
				public void onClick(DialogInterface dialog, int whichButton)
                {
					LevelBoardActivity.this.finish();
                }}
			);
		
		// out of service
		if (id == 2)
			return PapaUIUtility.showOkDialog(this, R.string.out_of_service, new DialogInterface.OnClickListener()
            {
				public void onClick(DialogInterface dialog, int whichButton)
                {
					LevelBoardActivity.this.finish();
                }}
			);
		
		if (id == PapaUIUtility.DOWNLOAD_LEVEL_ID)
			return showDownloadingLevelDialog();
		
		if (id == PapaUIUtility.REVIEW_LEVEL_ID)
			return showReviewLevelDialog();
			
		if (id == PapaUIUtility.UPDATE_RATING_ID)
			return showUploadRatingDialog();
		
		return null;
	}

    
	private Dialog showDownloadingLevelDialog()
    {
		return PapaUIUtility.showDownloadingLevelDialog(this, downloadViews);
    }
	
	
	/**
	 * Built once by onCreateDialog and reused, so the Gallery keeps the last choice between
	 * openings.
	 */
	private Dialog showReviewLevelDialog()
    {
		final View textEntryView = LayoutInflater.from(this).inflate(R.layout.rate_view, null);
		final Gallery gallery = (Gallery)textEntryView.findViewById(R.id.gallery);
		
		gallery.setAdapter(new TextAdapter(this));
		gallery.setSpacing(30);
		gallery.setUnselectedAlpha(0.4f);
		// Position 2 shows "3", so the picker opens on the middle of the five values.
		gallery.setSelection(2);
		
		return new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.btn_star_big_off)
			.setView(textEntryView)
			.setPositiveButton(R.string.ranking_submit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                	// Positions 0 to 4 become scores 1 to 5; for example "4" at position 3 sends 4
                	// for the level stored by the tapped rating button.
                	reviewLevel(levelIndex, gallery.getSelectedItemPosition() + 1);
                }})
            .setNegativeButton(android.R.string.cancel, null).create();	
    }
	
	
	/**
	 * Supplies the five Gallery entries; item and id are both the position.
	 */
	private static class TextAdapter extends BaseAdapter
	{
		private Context context;
		
		public TextAdapter(Context context)
		{
			this.context = context;
		}


		@Override
		public int getCount()
		{
			return 5;
		}


		@Override
		public Object getItem(int position)
		{
			return position;
		}


		@Override
		public long getItemId(int position)
		{
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled view already has its style, so only new TextViews are styled and every
			// view gets its text set.
			TextView textView = (TextView)convertView;
			if (textView == null)
			{
				textView = new TextView(context);
				textView.setTextAppearance(context, android.R.style.TextAppearance_Large);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(Typeface.DEFAULT_BOLD);
				textView.setTextSize(30);
			}
			// Shows position + 1, so the entries read "1" to "5".
			textView.setText("" + (position + 1));
			return textView;
		}
	}
	
	
	private Dialog showUploadRatingDialog()
	{
		final View textEntryView = LayoutInflater.from(this).inflate(R.layout.network_running_view, null);
		((TextView)textEntryView.findViewById(R.id.title)).setText(R.string.review_title);
		// Binding reviewViews here is what lets reviewLevel's Handler write the result into this
		// dialog.
		reviewViews.progress = textEntryView.findViewById(android.R.id.progress);
		reviewViews.info = (TextView)textEntryView.findViewById(R.id.text_info);
		reviewViews.info.setText("Connecting ...");
		
		return new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.btn_star_big_off)
	        .setView(textEntryView)
	        .setNegativeButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton)
	            {
	            	// The dialog is reused, so OK resets it to the connecting state for the next
	            	// upload's display.
	            	reviewViews.progress.setVisibility(View.VISIBLE);
	            	reviewViews.info.setText("Connecting ...");
	            }
	        }).create();
	}
		
	
	/**
	 * Adds a plain text column to the row; scale multiplies the theme's medium text size in
	 * pixels, so 1.2 turns 20px into 24px.
	 */
	private void setRowCell(TableRow tableRow, String cellContent, float scale)
	{
		TextView cell = new TextView(this);
		cell.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getTextSize() * scale);
		cell.setText(cellContent);
		cell.setPadding(5, 0, 5, 0);
		tableRow.addView(cell);
	}
	
	
	/**
	 * Adds the level-name button; FILL_PARENT width stretches it across its table column.
	 */
	private void setDownloadCell(TableRow tableRow, final ScoreBoardItem item, float scale)
	{
		Button cell = new Button(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
		cell.setLayoutParams(layoutParams);
		cell.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getTextSize() * scale);
		cell.setText(item.levelName);
		cell.setTextColor(Color.BLACK);
		cell.setPadding(5, 0, 5, 0);
		cell.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// All downloads share downloadViews, the same views that dialog DOWNLOAD_LEVEL_ID
            	// displays.
            	PapaUIUtility.downloadLevel(LevelBoardActivity.this, item.levelIndex, downloadViews, null);
            }});
		
		tableRow.addView(cell);
	}
	
	/**
	 * Adds the rating button, labelled with the score as Java prints a float, e.g. 3.5 shows "3.5"
	 * and 4 shows "4.0".
	 */
	private void setReviewCell(TableRow tableRow, final ScoreBoardItem item, float scale)
	{
		Button cell = new Button(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
		cell.setLayoutParams(layoutParams);
		cell.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getTextSize() * scale);
		cell.setText("" + item.score);
		cell.setTextColor(Color.BLACK);
		cell.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// The level must be stored before showDialog, because the cached dialog reads
            	// levelIndex only on submit.
            	levelIndex = item.levelIndex;
            	showDialog(PapaUIUtility.REVIEW_LEVEL_ID);
            }});
		
		tableRow.addView(cell);
	}
	

	/**
	 * Records end with '!'; text after the last '!' is ignored. For "A!B!" the loop parses A, then
	 * B, then stops on an empty tail.
	 */
	private void lauchLevelsBoard(String response)
	{
		scoreBoardItems.clear();
		int pos = response.indexOf('!');
		while (pos != -1)
		{
			ScoreBoardItem item = parseScoreBoardItem(response.substring(0, pos));
			scoreBoardItems.add(item);
			response = response.substring(pos + 1);
			pos = response.indexOf('!');
		}
		
		// With no records the progress view stays visible and the table stays hidden.
		if (scoreBoardItems.size() == 0)
			return;
		
		TableLayout scoreContainer = (TableLayout)findViewById(R.id.scoreContainer); 
		for (int i = 0; i < scoreBoardItems.size(); i++)
		{
			final ScoreBoardItem item = scoreBoardItems.get(i);
			TableRow tableRow = new TableRow(this);
			// Even-indexed rows get a grey background at alpha 51 of 255, about 20%, giving
			// alternating stripes.
			if (i % 2 == 0)
				tableRow.setBackgroundColor(Color.argb(51, 153, 153, 153));
			
			// The first column is the 1-based rank, e.g. "1." for index 0, in slightly larger
			// text.
			setRowCell(tableRow, (i + 1) + ".", 1.2f);
			fillRowInfo(item, tableRow);
			scoreContainer.addView(tableRow);
		}
		
		// Hiding the progress view also tells onResume that the board has loaded, so it is not
		// fetched again.
		findViewById(android.R.id.progress).setVisibility(View.GONE);
		findViewById(R.id.scoreTable).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Column order after the rank: name button, author, rating button, download count, date as
	 * dd/MM/yy.
	 */
	private void fillRowInfo(final ScoreBoardItem item, TableRow tableRow)
	{
		setDownloadCell(tableRow, item, 1.0f);
		setRowCell(tableRow, "" + item.author, 1);
		setReviewCell(tableRow, item, 1);
		setRowCell(tableRow, "" + item.downloadCount, 1);
		setRowCell(tableRow, dateFormat.format(item.date), 1.0f);
	}
	
	
	/**
	 * Each field takes the text after its next '=' up to the next '&', and the rest of the string
	 * is kept for the following field. Values before date must not contain '&', since the first
	 * '&' ends them.
	 */
	private ScoreBoardItem parseScoreBoardItem(String info)
	{
		// levelIndex=...&levelName=...&author=...&comments=...&score=...&downloadCount=...&date=...
		ScoreBoardItem item = new ScoreBoardItem();
		int pos = info.indexOf('=');
		int posNext = info.indexOf('&');
		
		// For "levelIndex=7&levelName=...", '=' is at 10 and '&' at 12, so substring(11, 12) gives
		// "7".
		item.levelIndex = Long.parseLong(info.substring(pos + 1, posNext));
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		posNext = info.indexOf('&');
		item.levelName = info.substring(pos + 1, posNext);
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		posNext = info.indexOf('&');
		item.author = info.substring(pos + 1, posNext);
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		posNext = info.indexOf('&');
		item.comments = info.substring(pos + 1, posNext);
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		posNext = info.indexOf('&');
		item.score = Float.parseFloat(info.substring(pos + 1, posNext));
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		posNext = info.indexOf('&');
		item.downloadCount = Integer.parseInt(info.substring(pos + 1, posNext));
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		// Date is the last field, so it runs to the end of the record without an '&' lookup.
		item.date = new Date(Date.parse(info.substring(pos + 1)));
		
		return item;
	}
	
	
	/**
	 * The Handler writes the upload result into reviewViews: no network, out of service, or done
	 * for any other response.
	 */
	private void reviewLevel(long levelIndex, int score)
	{	
		asyncHttpRequest = new PapaAsyncHttpRequest(new Handler()
        {
        	public void handleMessage(Message notification)
            {
        		String response = notification.getData().getString("response");
            	if ("NoConnection".equals(response))
            		PapaUIUtility.setProgressInfo(R.string.no_network, reviewViews);
            	else if ("OutOfService".equals(response))
            		PapaUIUtility.setProgressInfo(R.string.out_of_service, reviewViews);
            	else
            	{
            		PapaUIUtility.setProgressInfo(R.string.done, reviewViews);
            	}
            }
        });
		asyncHttpRequest.reviewLevel(levelIndex, score);
		// onCreateDialog(UPDATE_RATING_ID) runs inside this call, so reviewViews is bound before the
		// handler's queued message can run on the main thread.
		showDialog(PapaUIUtility.UPDATE_RATING_ID);
	}
}
