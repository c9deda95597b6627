/*
 * Level-editor tool for the queue of bricks the player drops. It wraps an unregistered InfoQueue
 * that finish() always replaces with an empty one, so start() has to run before the other methods
 * touch infoQueue. A tap that starts and ends on the same queue item opens that item in
 * LevelEditor's brick mode. modifyCurrentBrick() and removeBrick() then act on that captured item.
 */
package com.brarotra.topple.manipulation;

import com.brarotra.framework.Manipulator;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.entities.InfoBrick;
import com.brarotra.topple.entities.InfoQueue;
import com.brarotra.topple.game.Utilities;
import com.brarotra.topple.level.LevelEditor;
import com.brarotra.topple.ui.PapaUIUtility;
import com.quarebex.wpushxp.R;

import javax.microedition.khronos.opengles.GL10;

public class QueueManipulator extends Manipulator
{
    private final static LevelScript.Item defaultItem = new LevelScript.Item();
    static
    {
        defaultItem.shape = LevelScript.Shape.Rect;
        defaultItem.widthUnit = 3;
        defaultItem.heightUnit = 3;
        defaultItem.angleUnit = 0;
    }
    
    private final static QueueManipulator instance = new QueueManipulator();
    
    private InfoQueue infoQueue;
    
    private InfoBrick capturedBrick;
    private boolean isCaptured;
    
    private Sprite2D hint;
    
    public static QueueManipulator getInstance()
    {
        return instance;
    }
    
    private QueueManipulator()
    {
        hint = new Sprite2D(PapaUIUtility.getDisplayWidth(), PapaUIUtility.getDisplayWidth() / 8);
        hint.setPosition(PapaUIUtility.getDisplayWidth() * 0.5f, PapaUIUtility.getDisplayHeight() * 0.5f);
        hint.setTexId(R.drawable.queueforfallingstacks);
    }
    
    /**
     * Does nothing when no queue item has been tapped.
     */
    public void modifyCurrentBrick(LevelScript.Item item)
    {
        if (capturedBrick != null)
            infoQueue.modify(capturedBrick, item);
    }
    
    public void newBrick()
    {
        copyBrick(defaultItem);
    }
    
    public void copyBrick(LevelScript.Item item)
    {
        infoQueue.add(item);
    }
    
    /**
     * Clears capturedBrick only. isCaptured() still reports false, because it also requires a
     * non-null brick.
     */
    public void removeBrick()
    {
        if (capturedBrick != null)
        {
            infoQueue.remove(capturedBrick);
            capturedBrick = null;
        }
    }
    
    /**
     * With items, the queue is rebuilt from them. With null, the current queue is kept unless it
     * is missing or disposed. The camera is reset to half the screen height either way.
     */
    public void start(LevelScript.Item[] items)
    {
        setStoped(false);
        
        GameManipulator.camera.setCameraY(GraphicsManager.getInstance().getScreenHeight() / 2);
        
        if (items != null)
        {
            finish();
            
            for (LevelScript.Item item : items)
                infoQueue.add(item);
        }
        else if (infoQueue == null || infoQueue.isDisposed())
        {
            finish();
        }
    }

    /**
     * Always ends with a new empty InfoQueue, never null.
     */
    @Override
    public void finish()
    {
        isCaptured = false;
        capturedBrick = null;
        
        if (infoQueue != null)
        {
            infoQueue.delete();
            infoQueue = null;
        }
        
        infoQueue = new InfoQueue();
        infoQueue.unregister();
    }
    
    public LevelScript.Item[] getItems()
    {
        return infoQueue.getItems();
    }

    /**
     * A miss clears any capture through captureBrick(null). A miss in Brick mode also returns the
     * editor to Queue mode.
     */
    @Override
    protected void touchDown(int x, int y)
    {
        captureBrick(infoQueue.hitTest(x, y));
        
        if (!isCaptured() && LevelEditor.getInstance().getMode().equals(LevelEditor.Mode.Brick))
        {
            LevelEditor.getInstance().setQueueMode();
        }
    }

    @Override
    protected void touchMove(int x, int y)
    {
        
    }

    /**
     * Only a release that is still over the captured item counts as a tap. The capture flag is
     * left as is, and the next touchDown() replaces it.
     */
    @Override
    protected void touchUp(int x, int y)
    {
        if (isCaptured() && capturedBrick.hitTest(x, y))
        {
            if (LevelEditor.getInstance().getMode().equals(LevelEditor.Mode.Brick))
                LevelEditor.getInstance().changeInBrickMode(Utilities.getLevelScriptItem(capturedBrick.getBrick()));
            else
                LevelEditor.getInstance().setBrickMode(Utilities.getLevelScriptItem(capturedBrick.getBrick()));
        }
    }
    
    @Override
    protected void updateInternal(float elapsedSeconds)
    {
        infoQueue.update(elapsedSeconds);
    }

    @Override
    public void render(GL10 gl, float elapsedSeconds)
    {
        hint.render(elapsedSeconds);
        infoQueue.render(gl, elapsedSeconds);
    }
    
    /**
     * A null argument clears both the brick and the flag, so a miss on touch down drops the
     * earlier selection.
     */
    private void captureBrick(InfoBrick brick)
    {
        if (brick != null)
        {
            capturedBrick = brick;
            capturedBrick.setOpacity(1.0f);
            isCaptured = true;
        }
        else
        {
            capturedBrick = null;
            isCaptured = false;
        }
    }
    
    private boolean isCaptured()
    {
        return capturedBrick != null && isCaptured;
    }
}
