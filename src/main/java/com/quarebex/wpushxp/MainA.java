/*
 * Launch screen that forwards to MainActivity for a result, depending on two flags in the
 * "lisence" preferences. If ABCjump is set, or on the first run when ABCtimes is still unset, it
 * launches MainActivity at once; on the first run it also records ABCtimes and finishes itself.
 * Otherwise it shows its layout, and the nextb button's NavigateClickListener may launch
 * MainActivity. A later resume exits the process when a launch came from onCreate or next is set,
 * and a RESULT_OK result finishes this activity.
 */
package com.quarebex.wpushxp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brarotra.papastack.MainActivity;
import com.mobclick.android.MobclickAgent;

public class MainA extends Activity {
	//显示的正文
	String displayText;
	// 刷新UI显示的view
	TextView pointsTextView;
	/**
	 * mUpdateResults copies displayText only while this is true, then clears it so the same text
	 * is set once.
	 */
	boolean update_text = false;
	
	boolean next = false;

	// UI显示的线程
	final Handler mHandler = new Handler();

	String pendingTitle = null;
	boolean removeadv = false;
	Intent gameIntent = null;
	String goldname="积分";
	
	String PREFS_NAME = "lisence";
	
	
	/**
	 * resume marks that the first onResume has passed; reresume marks that onCreate launched
	 * MainActivity.
	 */
	boolean resume = false;
	boolean reresume = false;

	// 将待显示的正文写入view
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			if (pointsTextView != null && update_text) {
				pointsTextView.setText(displayText);
				update_text = false;
			}
		}
	};
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainac);
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);				
		boolean times = settings.getBoolean("ABCtimes", false);
		removeadv = settings.getBoolean("ABCjump", false);		
        if(removeadv)
        {
			reresume = true;
			gameIntent = new Intent(MainA.this, MainActivity.class);

			startActivityForResult(gameIntent, 0);
        }
        else
        {
		    if(!times)
		    {					    
				// We need an Editor object to make preference changes.
				// All objects are from android.content.Context					
				SharedPreferences.Editor editor = settings.edit();
				// Written before launching so that every later start skips this first-run branch.
				editor.putBoolean("ABCtimes", true);
				// Commit the edits!
				editor.commit();

				reresume = true;
				gameIntent = new Intent(MainA.this, MainActivity.class);

				startActivityForResult(gameIntent, 0);
				
				finish();
		    }					            	
        }
        
        findViewById(R.id.nextb).setOnClickListener(new NavigateClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);		
		
		// 首次恢复只做标记，之后再次恢复时直接退出
        if(!resume){
        	// The first onResume follows onCreate, so only later resumes, such as returning from
        	// MainActivity, reach the exit branch.
        	resume=true;
        }else
        {
        	// System.exit ends the whole process, not just this activity.
        	if(reresume || next)
        		System.exit(0);
        }			        
	}
	
	
	@Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    { 
        // Check which request we're responding to 
        if (requestCode == 0) 
        { 
            // Make sure the request was successful 
            if (resultCode == RESULT_OK) 
            { 
            	finish();
            }
        } 
    } 
}
