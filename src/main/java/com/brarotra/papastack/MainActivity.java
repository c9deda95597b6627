/*
 * Hosts the game's GL view and the level editor view in a full-screen window that keeps the screen
 * on, and passes pause and resume on to the GL view. The back key asks for confirmation before
 * ending the process. Numbered managed dialogs give the editor short notices and a level-name
 * prompt; pressing OK in that prompt stores the name and then shows the save notice.
 */
package com.brarotra.papastack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.brarotra.topple.level.LevelEditor;
import com.brarotra.topple.ui.LevelEditorView;
import com.brarotra.topple.ui.PapaUIUtility;
import com.nortazo.sdk.MsjSdkUtils;

public class MainActivity extends Activity
{
	private GLScreenView mainScreen;
	/**
	 * Created while the activity is built on the main thread, so work posted through it, including
	 * by LevelEditor, runs on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		MsjSdkUtils.getInstance().setMsjSdk(this);
		
		// Window features must be requested before setContentView, so this order matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.glview);
		// The glview layout must contain both ids, and the casts fail if the views have other
		// types.
		mainScreen = (GLScreenView) findViewById(R.id.gl_screen_view);
		
		LevelEditorView levelEditorView = (LevelEditorView) findViewById(R.id.leveleditorview);
		LevelEditor.getInstance().initiate(handler, levelEditorView);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public GLScreenView getGameView()
	{
		return mainScreen;
	}
	
	public Handler getHandler()
	{
		return handler;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The GL view resumes only after the activity's own resume has run.
		mainScreen.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\u6e29\u99a8\u63d0\u793a");
			builder.setMessage("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417?");
			builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					System.exit(0);
				}
			});
			builder.setNegativeButton("\u53d6\u6d88", null);
			builder.create().show();
			// Returning true consumes the back key, so the activity is not finished by default.
			// Only the positive button ends the process; the negative one just closes the dialog.
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		mainScreen.onPause();
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Each id maps to its own dialog, and an unknown id returns null.
		return id == PapaUIUtility.NO_QUEUE ? PapaUIUtility.showOkDialog(this, R.string.no_queue, null)
				: id == PapaUIUtility.SAVE_SUCCESS ? PapaUIUtility.showOkDialog(this, R.string.save_success, null)
						: id == PapaUIUtility.WITHOUT_SAVE ? PapaUIUtility.showOkDialog(this, R.string.without_save, null)
								: id == 4 ? PapaUIUtility.showOkDialog(this, R.string.no_sd, null)
										: id == PapaUIUtility.INPUT_LEVEL_NAME ? this.showInputLevelNameDialog() : null;
	}

	private Dialog showInputLevelNameDialog()
	{
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.inputlevelname, null);
		final EditText editText = (EditText) textEntryView.findViewById(R.id.inputlevelname_edit);

		// Managed dialogs are built once per id, so this prefill reflects the name held when the
		// prompt is first created; a null name gives an empty field.
		String name = LevelEditor.getInstance().getLevelName();
		if (name != null)
			editText.setText(name);
		else
			editText.setText("");

		return new AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star_big_off).setView(textEntryView)
				.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Spaces at both ends are removed, so "  Level 1 " is stored as "Level 1",
						// and the save notice follows.
						String levelName = editText.getText().toString();
						levelName = levelName.trim();
						LevelEditor.getInstance().setLevelName(levelName);
						showDialog(PapaUIUtility.SAVE_SUCCESS);
					}
				}).setNegativeButton(getResources().getString(android.R.string.cancel), null).create();
	}
}
