/*
 * Full-screen screen that lists the player's homemade and downloaded levels from LevelManager and
 * shows an action panel for the picked level. Picking a row stores mode and position, and the
 * play, modify, upload and delete buttons then act on that pair. Upload asks for a user name first
 * if none is stored, sends a LevelPack through PapaAsyncHttpRequest and reports progress in the
 * uploading dialog, whose views the reply handler writes into. Download reads a six-digit id from
 * two three-digit fields and reloads the lists once the level arrives. Levels are reloaded from
 * storage on every resume, and any pending request is cancelled on pause.
 */
package com.brarotra.topple.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotra.papastacker.serializable.LevelPack;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.events.LevelEditorStartEvent;
import com.brarotra.topple.events.PapaStackLoadLevelEvent;
import com.brarotra.topple.game.Utilities;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.level.LevelManager.Mode;
import com.brarotra.topple.score.PapaAsyncHttpRequest;
import com.brarotra.topple.score.ScoreManager;
import com.brarotra.topple.ui.FavouriteItem;
import com.brarotra.topple.ui.OnSelectedListener;
import com.brarotra.topple.ui.PapaUIUtility;
import com.brarotra.topple.ui.PapaUIUtility.DownloadedHandler;
import com.quarebex.wpushxp.R;

public class FavouriteActivity extends Activity {

    private View functionView;

    private FavouriteItem homemade;

    private FavouriteItem download;

    /**
     * Level waiting to be uploaded. The upload button sets it and Back in the uploading dialog
     * clears it; onCreateDialog builds the uploading dialog only while it is non-null.
     */
    private LevelScript levelScript;

    private TextView levelIdView;

    /**
     * Null until the uploading dialog is first built; setUploadingLevelInfo checks for that.
     */
    private TextView infoView;

    private View progress;

    private View upload;

    private View modify;

    /**
     * The list and row last picked; play, modify, upload, delete and showLevelId all read this
     * pair.
     */
    private Mode mode;

    private int position;

    /**
     * Holder for the downloading dialog's views, shared by that dialog and the request started by
     * downloadLevel.
     */
    private PapaUIUtility.NetworkRunningViews downloadViews = new PapaUIUtility.NetworkRunningViews();

    /**
     * Button sizes scale with screen width: a 480-pixel-wide display gives 57 here and 72 for
     * panel buttons.
     */
    private int buttonHeight = (int) (PapaUIUtility.getDisplayWidth() * 0.12F);

    private int panelButtonHeight = (int) (PapaUIUtility.getDisplayWidth() * 0.15F);

    /**
     * The running upload or download, kept so onPause can cancel it.
     */
    private PapaAsyncHttpRequest asyncHttpRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which Android enforces.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.favourite_view);
        // layout looks up views, so it can only run once the content view is set.
        layout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lists are rebuilt each time the screen comes back to the foreground.
        refreshLevels();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (asyncHttpRequest != null) {
            // Drops the running request when the screen leaves the foreground; the next upload or
            // download creates a new one.
            asyncHttpRequest.cancel();
            asyncHttpRequest = null;
        }
    }

    private void refreshLevels() {
        // Rescans storage first so the arrays returned next match the stored files.
        LevelManager.getInstance().searchLevelsFromSD();
        setLevels(LevelManager.getInstance().getHomemadeLevels(), LevelManager.getInstance().getDownloadLevels());
    }

    private void setLevels(LevelScript[] homemadeLevels, LevelScript[] downloadLevels) {
        // A reload can shift the row indexes, for example after a delete, so any open action panel
        // is hidden.
        functionView.setVisibility(View.GONE);
        homemade.setInfo(R.drawable.levels_madebyyourself, homemadeLevels, new OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                mode = Mode.Homemade;
                position = index;
                fuctionHomemadeView();
            }
        }, R.drawable.button_favouritehomemade);
        download.setInfo(R.drawable.levels_downloaded, downloadLevels, new OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                mode = Mode.Download;
                position = index;
                fuctionDownloadView();
            }
        }, R.drawable.button_favouritedownload);
    }

    private void fuctionDownloadView() {
        showLevelId();
        // Downloaded levels get only play, delete and cancel; modify and upload are shown just for
        // homemade levels.
        modify.setVisibility(View.GONE);
        upload.setVisibility(View.GONE);
        functionView.setVisibility(View.VISIBLE);
    }

    private void fuctionHomemadeView() {
        showLevelId();
        modify.setVisibility(View.VISIBLE);
        upload.setVisibility(View.VISIBLE);
        functionView.setVisibility(View.VISIBLE);
    }

    private void showLevelId() {
        // Looks the level up again from mode and position. An index below 1 means no server id has
        // been stored yet; 42017 shows as "Level id is 042.017".
        LevelScript levelScript = LevelManager.getInstance().getLevelScript(mode, position);
        long levelIndex = levelScript.getIndex();
        if (levelIndex < 1) {
            levelIdView.setText("Not upload yet");
        } else {
            levelIdView.setText("Level id is " + levelIndexToString(levelIndex));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog ids: 1 no network, 2 out of service, 3 name entry, DOWNLOAD_LEVEL_ID downloading,
        // DOWNLOAD_ID enter id, UPLOAD_LEVEL uploading. Ids 1 and 2 close the activity on OK.
        if (id == 3) {
            return showInputNameDialog();
        } else if (id == 1) {
            return PapaUIUtility.showOkDialog(this, R.string.no_network,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            FavouriteActivity.this.finish();
                        }
                    });

        } else if (id == 2) {
            return PapaUIUtility.showOkDialog(this, R.string.out_of_service,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            FavouriteActivity.this.finish();
                        }
                    });

        } else if (id == PapaUIUtility.UPLOAD_LEVEL) {
            // With no pending level this falls through and returns null.
            if (levelScript != null) {
                return showUploadingLevelDialog();
            }
        } else if (id == PapaUIUtility.DOWNLOAD_ID) {
            return showDownloadDialog();
        } else if (id == PapaUIUtility.DOWNLOAD_LEVEL_ID) {
            return showDownloadingLevelDialog();
        }

        return null;
    }

    /**
     * The board button opens LevelBoardActivity, and the download button fetches the level whose
     * id was typed.
     */
    private Dialog showDownloadDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory
                .inflate(R.layout.download_view, null);

        final AlertDialog alterDialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star_big_off).setView(textEntryView)
                .setNegativeButton(android.R.string.cancel, null).create();

        // Each id field keeps only its last three typed digits
        final TextView id0 = (TextView) textEntryView.findViewById(R.id.levelid_0);
        id0.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // getNumber yields the digit a key produces, so a non-digit key falls through
                    // to default handling.
                    char num = event.getNumber();
                    if ('0' <= num && num <= '9') {
                        TextView textView = (TextView) v;
                        String text = textView.getText().toString();
                        // The handler steps in only when the field already holds three characters:
                        // "123" then 4 becomes "234" and the key is consumed. Shorter text lets
                        // the normal typing append.
                        if (text != null && text.length() == 3) {
                            textView.setText(text.substring(1, 3) + event.getNumber());
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Same rolling three-digit entry for the second half of the id.
        final TextView id1 = (TextView) textEntryView.findViewById(R.id.levelid_1);
        id1.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    char num = event.getNumber();
                    if ('0' <= num && num <= '9') {
                        TextView textView = (TextView) v;
                        String text = textView.getText().toString();
                        if (text != null && text.length() == 3) {
                            textView.setText(text.substring(1, 3) + event.getNumber());
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        Button viewLevelBoardButton = (Button) textEntryView.findViewById(R.id.button_viewlevelboard);
        viewLevelBoardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FavouriteActivity.this, LevelBoardActivity.class);
                FavouriteActivity.this.startActivity(intent);
                alterDialog.dismiss();
            }
        });

        Button downloadButton = (Button) textEntryView.findViewById(R.id.button_downloadbyid);
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the downloading dialog first; it is built around downloadViews, the same
                // holder passed to downloadLevel.
                FavouriteActivity.this.showDialog(PapaUIUtility.DOWNLOAD_LEVEL_ID);

                // Joins the two fields into one id: "042" and "017" give 42*1000+17 = 42017, the
                // reverse of levelIndexToString.
                int levelIndex = (Utilities.strToInt(id0.getText())*1000 + Utilities.strToInt(id1.getText()));

                asyncHttpRequest = PapaUIUtility.downloadLevel(FavouriteActivity.this,
                        levelIndex, downloadViews, new DownloadedHandler() {
                    public void downloaded(LevelScript levelScript) {
                        // Reloads the lists so the new level appears under downloads.
                        refreshLevels();
                    }
                });

                alterDialog.dismiss();
            }
        });

        return alterDialog;
    }

    private Dialog showDownloadingLevelDialog() {
        return PapaUIUtility.showDownloadingLevelDialog(this, downloadViews);
    }

    /**
     * Android keeps a dialog once onCreateDialog has built it, so both buttons empty the field to
     * make the next showing start blank.
     */
    private Dialog showInputNameDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory
                .inflate(R.layout.inputusername, null);
        return new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star_big_off).setView(textEntryView)
                .setPositiveButton(R.string.ranking_submit,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String userName = ((EditText) textEntryView
                                        .findViewById(R.id.username_edit))
                                        .getText().toString();
                                // A name that is empty or only spaces is neither saved nor used,
                                // and no upload starts.
                                userName = userName.trim();
                                if (!"".equals(userName)) {
                                    ScoreManager.getInstance().setUserName(userName);
                                    startUploadLevel();
                                }
                                ((EditText) textEntryView
                                        .findViewById(R.id.username_edit))
                                        .setText("");
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ((EditText) textEntryView
                                        .findViewById(R.id.username_edit))
                                        .setText("");
                            }
                        }).create();
    }

    /**
     * Like the name dialog, this one is built once and reused for later uploads.
     */
    private Dialog showUploadingLevelDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory
                .inflate(R.layout.network_running_view, null);
        ((TextView) textEntryView.findViewById(R.id.title)).setText(R.string.uploading_title);
        // These views exist only once dialog UPLOAD_LEVEL has been created. setUploadingLevelInfo
        // writes into them.
        progress = textEntryView.findViewById(android.R.id.progress);
        infoView = (TextView) textEntryView.findViewById(R.id.text_info);
        infoView.setText("Uploading ...");
        return new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star_big_off).setView(textEntryView)
                .setNegativeButton(getResources().getString(R.string.back),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Resets the spinner and text, which a reply may have changed, so
                                // the reused dialog starts as "Uploading ..." next time.
                                progress.setVisibility(View.VISIBLE);
                                infoView.setText("Uploading ...");
                                // Forgets the pending level, so uploadLevel does nothing until
                                // upload is pressed again.
                                levelScript = null;
                            }
                        })
                .create();
    }

    public void levelUploaded(long levelIndex) {
        // Shown in the uploading dialog, for example "Uploaded Successfully. The level id
        // is:\n042.017".
        setUploadingLevelInfo("Uploaded Successfully. The level id is:\n" + levelIndexToString(levelIndex));
    }

    public void setUploadingLevelInfo(String infoStr) {
        // Hides the spinner and replaces the text; used for the success message and for each error
        // message.
        if (progress != null && infoView != null) {
            progress.setVisibility(View.GONE);
            infoView.setText(infoStr);
        }
    }

    /**
     * Left-pads to six digits and splits them into two groups of three: 5 becomes "000.005" and
     * 123456 becomes "123.456".
     */
    public static String levelIndexToString(long levelIndex) {
        String digits = Long.toString(levelIndex);
        while (digits.length() < 6) {
            digits = "0" + digits;
        }

        return digits.substring(0, 3) + "." + digits.substring(3, 6);
    }

    private void layout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.favourites).getLayoutParams();
        // Pushes the favourites area down by one buttonHeight.
        layoutParams.topMargin = this.buttonHeight;

        homemade = (FavouriteItem) findViewById(R.id.homemade);
        resize(homemade);
        download = (FavouriteItem) findViewById(R.id.download);
        resize(download);
        functionView = findViewById(R.id.favourite_functions);
        levelIdView = (TextView) findViewById(R.id.levelid);

        // This also sets the modify and upload fields, which the panel methods need before any row
        // can be picked.
        setButtonsListener();
    }

    private void uploadLevel() {
        if (levelScript != null) {
            // Without a stored name, dialog 3 asks for one, and its submit button calls
            // startUploadLevel.
            if (ScoreManager.getInstance().getUserName() == null) {
                showDialog(3);
            } else {
                startUploadLevel();
            }
        }
    }

    private void startUploadLevel() {
        // The reply is kept for this level even if Back on the uploading dialog clears the field.
        final LevelScript uploadedLevel = levelScript;
        // A Handler created here is tied to the UI thread these click handlers run on, so the
        // reply can update views.
        asyncHttpRequest = new PapaAsyncHttpRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleUploadingMessage(msg);
            }

            private void handleUploadingMessage(Message msg) {
                // Expected replies are "NoConnection", "OutOfService", or text whose part before
                // '!' is the new id, so "42017!..." gives 42017.
                String response = msg.getData().getString("response");
                if ("NoConnection".equals(response)) {
                    setUploadingLevelInfo(getResources().getString(R.string.no_network));
                } else if ("OutOfService".equals(response)) {
                    setUploadingLevelInfo(getResources().getString(R.string.out_of_service));
                } else {
                    try {
                        int index = response.indexOf('!');
                        String levelIndexStr = response.substring(0, index);
                        long levelIndex = Long.parseLong(levelIndexStr);
                        uploadedLevel.setIndex(levelIndex);
                        // Stores the id inside the homemade level so showLevelId shows it next
                        // time.
                        LevelManager.getInstance().saveHomemadeLevels(uploadedLevel);
                        levelUploaded(levelIndex);
                    } catch (Exception ex) {
                        setUploadingLevelInfo(getResources().getString(R.string.out_of_service));
                    }
                }
            }
        });

        // comments keeps its default empty string.
        LevelPack levelPack = new LevelPack();
        levelPack.userId = ScoreManager.getInstance().getUserId();
        levelPack.userName = ScoreManager.getInstance().getUserName();
        levelPack.levelScript = levelScript;
        asyncHttpRequest.uploadLevel(levelPack);
        // The request has already been sent when the uploading dialog is shown.
        showDialog(PapaUIUtility.UPLOAD_LEVEL);
    }

    private void setButtonsListener() {
        View play = findViewById(R.id.button_play);
        PapaUIUtility.setButtonSize(play, this.panelButtonHeight);
        play.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Posts a load event for the picked level and closes this screen.
                PapaUIUtility.postButtonEvent(new PapaStackLoadLevelEvent(mode, position));
                functionView.setVisibility(View.GONE);
                FavouriteActivity.this.finish();
            }
        });

        modify = findViewById(R.id.button_modify);
        PapaUIUtility.setButtonSize(modify, this.panelButtonHeight);
        modify.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Hands the picked level to the editor through a posted event, then closes this
                // screen.
                PapaUIUtility.postButtonEvent(new LevelEditorStartEvent(
                        LevelManager.getInstance().getLevelScript(mode, position)));
                functionView.setVisibility(View.GONE);
                FavouriteActivity.this.finish();
            }
        });

        upload = findViewById(R.id.button_upload);
        // Upload and download are 1.8 times the base button height; the other panel buttons use
        // panelButtonHeight.
        PapaUIUtility.setButtonSize(upload, (int) (this.buttonHeight * 1.8F));
        upload.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Captures the picked level before uploadLevel checks it and startUploadLevel
                // sends it.
                levelScript = LevelManager.getInstance().getLevelScript(mode, position);
                uploadLevel();
                functionView.setVisibility(View.GONE);
            }
        });

        View delete = findViewById(R.id.button_delete);
        PapaUIUtility.setButtonSize(delete, this.panelButtonHeight);
        delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // After removing, the lists are reloaded because the row positions have changed.
                LevelManager.getInstance().removeLevel(position, mode);
                refreshLevels();
                functionView.setVisibility(View.GONE);
            }
        });

        View cancel = findViewById(R.id.button_cancel);
        PapaUIUtility.setButtonSize(cancel, this.panelButtonHeight);
        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                functionView.setVisibility(View.GONE);
            }
        });

        View back = findViewById(R.id.back_button);
        PapaUIUtility.setButtonSize(back, this.buttonHeight);
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // This local is the download-by-id button, not the downloaded-levels list field of the
        // same name.
        View download = findViewById(R.id.download_button);
        PapaUIUtility.setButtonSize(download, (int) (this.buttonHeight * 1.8F));
        download.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showDialog(PapaUIUtility.DOWNLOAD_ID);
            }
        });
    }

    private void resize(View view) {
        // 90% of the display width by 40% of its height; a 480x800 display gives 432x320.
        PapaUIUtility.setSize(view, (int) (0.9F * PapaUIUtility.getDisplayWidth()), (int) (0.4F * PapaUIUtility.getDisplayHeight()));
    }
}
