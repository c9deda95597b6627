/*
 * Sends the player's score and then shows a ranking table with a highlighted row for the player.
 * If ScoreManager has no user name yet, a name dialog comes first: a non-blank name is stored and
 * the score sent, while a blank name or cancel loads the board without sending.
 * sendScoreAndShowScoreBoard calls showScoreBoard on success. lauchScoreBoard then parses the
 * '!'-separated records and a rank part after them, builds the rows and ends with a "YOU!" row.
 * Network errors show dialogs that end the activity; onPause cancels the running request and
 * onResume restarts the send-and-show chain if the board never appeared.
 */
package com.brarotra.topple.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarotra.topple.score.PapaAsyncHttpRequest;
import com.brarotra.topple.score.ScoreManager;
import com.brarotra.topple.ui.PapaUIUtility;
import com.quarebex.wpushxp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScoreActivity extends Activity
{
	/**
	 * Filled only by lauchScoreBoard, in the order the server sent the records.
	 */
	private ArrayList<ScoreBoardItem> scoreBoardItems = new ArrayList<ScoreBoardItem>();
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
	/**
	 * Holds the send-score request or the board request, whichever started last, so onPause can
	 * cancel it.
	 */
	private PapaAsyncHttpRequest asyncHttpRequest;
	private boolean isRequestCancelled;
	private Resources resources;
	/**
	 * The player's 0-based row read from the response tail; a negative value means every record is
	 * a top entry.
	 */
	private int userSequency;
	private int totalSequency;
	/**
	 * 4.5% of display width plus height, in pixels, applied to the more-games button.
	 */
	private int buttonHeight = (int) (PapaUIUtility.getDisplayWidthPlusHeight() * 0.045f);
	
	private static class ScoreBoardItem
	{
		public String name;
		public int score;
		public String comments;
		public Date date;
	}
	
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.scorelist);
		View buttonMore = findViewById(R.id.button_moregames);
        PapaUIUtility.setButtonSize(buttonMore, buttonHeight);
        buttonMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_games_link)));
                startActivity(intent);
            }
        });
        
        // Must be set before showDialog(3), because showInputNameDialog reads its button labels
        // from resources.
        resources = getResources();
        
        if (ScoreManager.getInstance().getUserName() == null)
        	showDialog(3);
        else 
        	sendScoreAndShowScoreBoard();
	}
	

	/**
	 * The flag it sets lets onResume tell a cancelled load from a finished one.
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
		
		// A request that onPause cancelled before the board was shown is made again.
		if (isRequestCancelled && findViewById(android.R.id.progress).getVisibility() == View.VISIBLE)
			sendScoreAndShowScoreBoard();
		isRequestCancelled = false;
	}
	
	
	/**
	 * The Handler treats what == 0 as success and then requests the board. A failure shows dialog
	 * 1 or 2 by response text, and any other failure text shows nothing.
	 */
	private void sendScoreAndShowScoreBoard()
	{
		asyncHttpRequest = ScoreManager.getInstance().sendScore(new Handler()
        {
        	public void handleMessage(Message notification)
            {
        		if (notification.what != 0)
        		{
        			String response = notification.getData().getString("response");
	                if ("NoConnection".equals(response))
	                	showDialog(1);
	                else if ("OutOfService".equals(response))
	                	showDialog(2);
        		}
        		else
        			showScoreBoard();
            }
        });
	}
	
	
	/**
	 * Board text other than the two error words goes to lauchScoreBoard, and any parse exception
	 * shows dialog 2.
	 */
	public void showScoreBoard()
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
            		try
            		{
            			lauchScoreBoard(response);
            		}
            		catch (Exception e)
                    {
            			showDialog(2);
                    }
            	}
            }
        });
        
        asyncHttpRequest.showScoreBoard(ScoreManager.getInstance().getUserId());
    }

	
	/**
	 * Dialog 3 asks for a name; dialogs 1 and 2 close the activity on OK. Each is built once and
	 * reused.
	 */
	protected Dialog onCreateDialog(int id)
	{
		// input user name
		if (id == 3)
			return showInputNameDialog();
		
		// no network
		if (id == 1)
			return PapaUIUtility.showOkDialog(this, R.string.no_network, new DialogInterface.OnClickListener()
            {
				public void onClick(DialogInterface dialog, int whichButton)
                {
					ScoreActivity.this.finish();
                }}
			);
		
		// out of service
		if (id == 2)
			return PapaUIUtility.showOkDialog(this, R.string.out_of_service, new DialogInterface.OnClickListener()
            {
				public void onClick(DialogInterface dialog, int whichButton)
                {
					ScoreActivity.this.finish();
                }}
			);
		
		return null;
	}
	
	/**
	 * The field is cleared after either button, because the cached dialog would otherwise show the
	 * old text next time.
	 */
	private Dialog showInputNameDialog()
    {
		final View textEntryView = LayoutInflater.from(this).inflate(R.layout.inputusername, null);
		return new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.btn_star_big_off)
			.setView(textEntryView)
			.setPositiveButton(resources.getString(R.string.ranking_submit), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                	String userName = ((EditText)textEntryView.findViewById(R.id.username_edit)).getText().toString();
                	userName = userName.trim();
                	// Trimming first means a name of only spaces counts as blank and sends no
                	// score.
                	if (!"".equals(userName))
                	{
                		ScoreManager.getInstance().setUserName(userName);
                		sendScoreAndShowScoreBoard();
                	}
                	else
                		showScoreBoard();
                	((EditText)textEntryView.findViewById(R.id.username_edit)).setText("");
                }})
            .setNegativeButton(resources.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                	// Cancel skips sending the score but still shows the board.
                	showScoreBoard();
                	((EditText)textEntryView.findViewById(R.id.username_edit)).setText("");
                }}).create();	
    }
	
	/**
	 * Right padding of 10px separates columns; scale multiplies the medium text size in pixels.
	 */
	private void setRowCell(TableRow tableRow, String cellContent, float scale)
	{
		TextView cell = new TextView(this);
		cell.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getTextSize() * scale);
		cell.setText(cellContent);
		cell.setPadding(0, 0, 10, 0);
		tableRow.addView(cell);
	}

	
	private void lauchScoreBoard(String response)
	{
		// Clears old items so a repeated request does not carry over previous records.
		scoreBoardItems.clear();
		// Same record split as the level board: each '!' ends one record, and what follows the
		// last '!' is the rank part.
		int pos = response.indexOf('!');
		while (pos != -1)
		{
			ScoreBoardItem item = parseScoreBoardItem(response.substring(0, pos));
			scoreBoardItems.add(item);
			response = response.substring(pos + 1);
			pos = response.indexOf('!');
		}
		
		// No records leaves the progress view shown, so a later onResume may start the request
		// again.
		if (scoreBoardItems.size() == 0)
			return;
		
		// For a tail of "rank=3|50|", userSequency becomes 3 and totalSequency 50. Without an '='
		// or '|', both keep their earlier values.
		pos = response.indexOf('=');
		if (pos != -1)
		{
			int posNext = response.indexOf('|');
			if (posNext != -1)
			{
				userSequency = Integer.parseInt(response.substring(pos + 1, posNext));
				response = response.substring(posNext + 1);
				
				posNext = response.indexOf('|');
				if (posNext != -1)
				{
					totalSequency = Integer.parseInt(response.substring(0, posNext));
				}
			}	
		}
		
		TableLayout scoreContainer = (TableLayout)findViewById(R.id.scoreContainer); 
		int topNumber;
		// When the player has a rank, the last record is dropped from the top list. For example,
		// 11 records with userSequency 3 show rows 1 to 10.
		if (userSequency < 0)
			topNumber = scoreBoardItems.size();
		else
			topNumber = scoreBoardItems.size() - 1;
		
		for (int i = 0; i < topNumber; i++)
		{
			final ScoreBoardItem item = scoreBoardItems.get(i);
			TableRow tableRow = new TableRow(this);
			// The player's row is tinted red at 20% alpha instead of grey striping; for
			// userSequency 3 that is the row labelled "4.".
			if (i == userSequency)
				tableRow.setBackgroundColor(Color.argb(51, 255, 0, 0));
			else if (i % 2 == 0)
				tableRow.setBackgroundColor(Color.argb(51, 153, 153, 153));
			
			setRowCell(tableRow, (i + 1) + ".", 1.2f);
			fillRowInfo(item, tableRow);
			scoreContainer.addView(tableRow);
		}
		
		// The closing "YOU!" row has an empty rank cell and the local score from ScoreManager.
		TableRow tableRow = new TableRow(this);
		tableRow.setBackgroundColor(Color.argb(51, 255, 0, 0));
		setRowCell(tableRow, "", 1);
		
		ScoreBoardItem yourRankItem = new ScoreBoardItem();
		yourRankItem.name = "YOU!";
		yourRankItem.score = ScoreManager.getInstance().getScore();
		fillRowInfo(yourRankItem, tableRow);
		scoreContainer.addView(tableRow);
		
		// Hiding the progress view marks the board as shown, which stops onResume from sending
		// again.
		findViewById(android.R.id.progress).setVisibility(View.GONE);
		findViewById(R.id.scoreTable).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Columns are name, score and an optional date; the "YOU!" row has no date, so it gets one
	 * cell fewer.
	 */
	private void fillRowInfo(final ScoreBoardItem item, TableRow tableRow)
	{
		// name, score, date
		setRowCell(tableRow, item.name, 1);
		setRowCell(tableRow, "" + item.score, 1);
		if (item.date != null)
			setRowCell(tableRow, dateFormat.format(item.date), 1);
	}
	
	
	/**
	 * Fields are read in the fixed order name, comments, score and date. Each value runs from its
	 * '=' to the next '&', so values before date must not contain '&'.
	 */
	private ScoreBoardItem parseScoreBoardItem(String info)
	{
		// name=...&comments=...&score=...&date=...
		ScoreBoardItem item = new ScoreBoardItem();
		
		int pos = info.indexOf('=');
		int posNext = info.indexOf('&');
		// For "name=abc&...", '=' is at 4 and '&' at 8, so substring(5, 8) gives "abc".
		item.name = info.substring(pos + 1, posNext);
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		posNext = info.indexOf('&');
		item.comments = info.substring(pos + 1, posNext);
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		posNext = info.indexOf('&');
		item.score = Integer.parseInt(info.substring(pos + 1, posNext));
		info = info.substring(posNext + 1);
		
		pos = info.indexOf('=');
		// Date is the last field and runs to the end of the record.
		item.date = new Date(Date.parse(info.substring(pos + 1)));
		
		return item;
	}
}
