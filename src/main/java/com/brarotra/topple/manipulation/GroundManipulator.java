/*
 * Level-editor tool for placing up to MAX_COUNT static ground bricks. A faded placeholder waits at
 * a fixed spot over the rectBoundary sprite. Dragging the placeholder and releasing it commits it
 * to bricks and creates a fresh placeholder. A short tap on a committed brick hands its item to
 * LevelEditor's brick mode, and modifyCurrentBrick() then applies the edits. getItems() turns the
 * committed bricks back into LevelScript items.
 */
package com.brarotra.topple.manipulation;

import com.brarotra.framework.Manipulator;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.entities.Brick;
import com.brarotra.topple.game.Utilities;
import com.brarotra.topple.level.LevelEditor;
import com.brarotra.topple.ui.PapaUIUtility;
import com.quarebex.wpushxp.R;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class GroundManipulator extends Manipulator
{
    /**
     * Template for every placeholder: a rectangle 3 by 3 units with no rotation. rectBoundary is
     * sized from it.
     */
    private final static LevelScript.Item defaultItem = new LevelScript.Item();
    static
    {
        defaultItem.shape = LevelScript.Shape.Rect;
        defaultItem.widthUnit = 3;
        defaultItem.heightUnit = 3;
        defaultItem.angleUnit = 0;
    }
    
    private final static GroundManipulator instance = new GroundManipulator();
    
    /**
     * The committed bricks, in insertion order; touchDown() tests them in this order and
     * getItems() keeps it.
     */
    private LinkedList<Brick> bricks = new LinkedList<Brick>();
    
    private Brick currentBrick;
    private boolean isCaptured;
    
    /**
     * The uncommitted placeholder, or null once MAX_COUNT bricks are committed.
     */
    private Brick newBrick;
    
    private float previousX;
    private float previousY;
    
    private float origianlX;
    private float origianlY;
    
    /**
     * Drag distance, 2% of the display height, below which a release counts as a tap.
     */
    private final int MIN_OFFSET = (int)(PapaUIUtility.getDisplayHeight() * 0.02f);
    private final int MAX_COUNT = 20;
    
    private Sprite2D hint;
    private Sprite2D rectBoundary;
    
    public static GroundManipulator getInstance()
    {
        return instance;
    }
    
    private GroundManipulator()
    {
        hint = new Sprite2D(PapaUIUtility.getDisplayWidth(), PapaUIUtility.getDisplayWidth() / 8);
        hint.setPosition(PapaUIUtility.getDisplayWidth() * 0.5f, PapaUIUtility.getDisplayHeight() * 0.5f);
        hint.setTexId(R.drawable.layouforstaticstacks);
        
        rectBoundary = new Sprite2D(defaultItem.widthUnit * Brick.UNIT_PIXELS, defaultItem.heightUnit * Brick.UNIT_PIXELS);
        rectBoundary.setPosition(GraphicsManager.getInstance().getScreenWidth() * 0.5f, 0.2f * GraphicsManager.getInstance().getScreenHeight());
        rectBoundary.setTexId(R.drawable.rectboundary);
    }
    
    public void modifyCurrentBrick(LevelScript.Item item)
    {
        if (currentBrick != null)
        {
            // The replacement goes into bricks only if the old brick was in the list.
            if (!currentBrick.getShape().equals(item.shape))
            {
                // shape changes, then replace the brick
                Brick replacement = createBrick(item);
                replacement.setX(currentBrick.getX());
                replacement.setY(currentBrick.getY());
                if (bricks.remove(currentBrick))
                    bricks.add(replacement);
                
                currentBrick.delete();
                currentBrick = replacement;
            }
            else
            {
                // shape doesn't change, simply update size
                currentBrick.setSize(item.widthUnit, item.heightUnit, item.angleUnit);
            }
        }
    }
    
    /**
     * At MAX_COUNT both references become null, so no placeholder is shown or can be captured.
     * Otherwise the placeholder appears at 40% opacity, and captureBrick() raises it to 100%.
     */
    public void newBrick()
    {
        if (bricks.size() < MAX_COUNT)
        {
            currentBrick = createBrick(defaultItem);
            currentBrick.setPosition(0.5f * GraphicsManager.getInstance().getScreenWidth(), 0.2f * GraphicsManager.getInstance().getScreenHeight());
            currentBrick.setOpacity(0.4f);
        }
        else
        {
            currentBrick = null;
        }

        newBrick = currentBrick;
    }
    
    /**
     * Adds a copy of item at the given world position, subject to the MAX_COUNT limit.
     */
    public void copyBrick(LevelScript.Item item, float worldX, float worldY)
    {
        if (bricks.size() >= MAX_COUNT)
            return;
        
        // A captured placeholder is committed to the list, as a drop does, before the copy is
        // added, and the copy only if there is still room.
        if (isCaptured() && !bricks.contains(currentBrick))
        {
            bricks.add(currentBrick);
            newBrick();
            isCaptured = false;
            if (bricks.size() >= MAX_COUNT)
                return;
        }
        
        Brick brick = createBrick(item);
        brick.setPosition(worldX, worldY);
        bricks.add(brick);
    }
    
    /**
     * Every brick built here is unregistered. This manipulator then drives it itself, through
     * updateInternal(), render() and delete().
     */
    private Brick createBrick(LevelScript.Item item)
    {
        Brick brick = Utilities.createBrick(item);
        brick.unregister();
        return brick;
    }
    
    /**
     * Deletes the selected brick. If no placeholder exists, one is created. For example, with 20
     * committed bricks, removing one leaves 19 and brings the placeholder back.
     */
    public void removeBrick()
    {
        if (currentBrick != null)
        {
            bricks.remove(currentBrick);
            currentBrick.delete();
            currentBrick = null;
        }

        if (newBrick == null)
            newBrick();
    }
    
    /**
     * With items, the editor state is replaced by those bricks plus a new placeholder. With null,
     * existing work is kept, and the state is rebuilt only when the placeholder is missing or
     * disposed. Either way, the camera is reset to half the screen height.
     */
    public void start(LevelScript.Item[] items)
    {
        setStoped(false);
        
        GameManipulator.camera.setCameraY(GraphicsManager.getInstance().getScreenHeight() / 2);
        
        if (items != null)
        {
            finish();
            
            newBrick();
            for (LevelScript.Item item : items)
                bricks.add(createBrick(item));
        }
        else if (newBrick == null || newBrick.isDisposed())
        {
            finish();
            
            newBrick();
        }
    }

    /**
     * Deletes the placeholder and all committed bricks; currentBrick is only cleared, not deleted
     * separately.
     */
    @Override
    public void finish()
    {
        if (newBrick != null)
        {
            newBrick.delete();
            newBrick = null;
        }
        currentBrick = null;
        newBrick = null;
        
        if (bricks != null)
        {
            for (Brick brick : bricks)
                brick.delete();
            bricks.clear();
        }
    }
    
    /**
     * Returns null rather than an empty array when no brick is committed.
     */
    public LevelScript.Item[] getItems()
    {
        LevelScript.Item[] returnedItems = null;
        
        if (bricks.size() > 0)
        {
            returnedItems = new LevelScript.Item[bricks.size()];
            for (int i = 0; i < returnedItems.length; i++)
                returnedItems[i] = Utilities.getLevelScriptItem(bricks.get(i));
        }
        
        return returnedItems;
    }

    /**
     * Committed bricks win over the placeholder, and the first hit in list order is captured. The
     * placeholder can be grabbed only in Ground mode. A miss while in Brick mode switches the
     * editor back to Ground mode.
     */
    @Override
    protected void touchDown(int x, int y)
    {
        isCaptured = false;
        origianlX = previousX = x;
        origianlY = previousY = y;

        for (Brick brick : bricks)
        {
            if (brick.hitTest(x, y, false))
            {
                captureBrick(brick);
                return;
            }
        }
        
        if (newBrick != null && newBrick.hitTest(x, y, false) &&
                LevelEditor.getInstance().getMode().equals(LevelEditor.Mode.Ground))
        {
            captureBrick(newBrick);
        }
        
        if (!isCaptured() && LevelEditor.getInstance().getMode().equals(LevelEditor.Mode.Brick))
        {
            LevelEditor.getInstance().setGroundMode();
        }
    }

    @Override
    protected void touchMove(int x, int y)
    {
        // Moves happen only in Ground mode; in Brick mode previousX and previousY keep their
        // touch-down values.
        if (LevelEditor.getInstance().getMode().equals(LevelEditor.Mode.Ground))
        {
            if (isCaptured())
                currentBrick.move(x - previousX, y - previousY);
            
            previousX = x;
            previousY = y;
        }
    }

    /**
     * Releasing the placeholder commits it, and that release never counts as a tap. A committed
     * brick counts as tapped when the total move is under MIN_OFFSET: with MIN_OFFSET 38, a move
     * of (10, 20) has length about 22 and opens brick mode for that brick.
     */
    @Override
    protected void touchUp(int x, int y)
    {
        if (isCaptured())
        {
            if (!bricks.contains(currentBrick))
            {
                bricks.add(currentBrick);
                newBrick();
            }
            else if (MathUtils.length(x - origianlX, y - origianlY) < MIN_OFFSET)
            {
                if (LevelEditor.getInstance().getMode().equals(LevelEditor.Mode.Brick))
                    LevelEditor.getInstance().changeInBrickMode(Utilities.getLevelScriptItem(currentBrick));
                else
                    LevelEditor.getInstance().setBrickMode(Utilities.getLevelScriptItem(currentBrick));
            }
        }
        isCaptured = false;
    }
    
    @Override
    protected void updateInternal(float elapsedSeconds)
    {
        for (Brick brick : bricks)
            brick.update(elapsedSeconds);
    }

    /**
     * Draws the hint and the boundary first, then the committed bricks, then the placeholder on
     * top.
     */
    @Override
    public void render(GL10 gl, float elapsedSeconds)
    {
        hint.render(elapsedSeconds);
        rectBoundary.render(elapsedSeconds);
        for (Brick brick : bricks)
            brick.render(gl, elapsedSeconds);

        if (newBrick != null)
            newBrick.render(gl, elapsedSeconds);
    }
    
    private void captureBrick(Brick brick)
    {
        currentBrick = brick;
        currentBrick.setOpacity(1.0f);
        isCaptured = true;
    }
    
    private boolean isCaptured()
    {
        // Both a selected brick and an active grab are required; touchUp() clears the flag but
        // leaves currentBrick set for later edits.
        return currentBrick != null && isCaptured;
    }
}
