/*
 * Runs the playable level: it holds the info bar that supplies bricks, the brick being dragged and
 * the bricks already dropped, and turns touches into brick placement, info bar scrolling or camera
 * panning. Touch handlers set the state that updateInternal reads each frame: dragging a captured
 * brick near the top or bottom of the screen scrolls the camera, and otherwise the camera eases
 * toward the last dropped brick while the info bar slides back to x = 0. start() must follow
 * setLevelScript(), because the level is built from that script. finish() deletes every brick and
 * the info bar, so the next start() reloads the level.
 */
package com.brarotra.topple.manipulation;

import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.entities.Brick;
import com.brarotra.topple.entities.InfoBar;
import com.brarotra.topple.entities.Recorder;
import com.brarotra.topple.events.FallEvent;
import com.brarotra.topple.game.Utilities;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GameManipulator extends Manipulator
{
    /**
     * Static and shared: GroundManipulator and QueueManipulator also reset its Y through this
     * field.
     */
    public final static Camera2D camera = GraphicsManager.getInstance().getCamera();
    
    private final static GameManipulator instance = new GameManipulator();

    private LevelScript levelScript;
    private InfoBar infoBar;
    /**
     * Holds the level's ground bricks and every dropped brick; they are drawn, hit-tested for
     * camera panning and deleted together in finish().
     */
    private ArrayList<Brick> fallenBricks = new ArrayList<Brick>();
    
    /**
     * The most recently dropped brick; autoMoveCamera uses its top as the camera target.
     */
    private Brick previousBrick;
    private Brick currentBrick;
    private float previousX;
    private float previousY;
    /**
     * Cleared while a drag on the fallen bricks is panning the camera by hand, and set again on
     * every touch up.
     */
    private boolean autoMovingCamera;
    /**
     * Cleared while a drag on the info bar scrolls it, so the slide back to x = 0 waits until
     * release.
     */
    private boolean autoMovingInfo;
    private boolean isRecording;
    
    /**
     * Screen-space bands at the top and bottom, each thresholdTop tall; a captured brick entering
     * either band scrolls the camera.
     */
    private final float thresholdTop = UIUtility.getDisplayHeight(0.2f);
    private final float thresholdBottom = UIUtility.getDisplayHeight() - thresholdTop;
    /**
     * Vertical offset between the finger and a newly spawned brick, in pixels; it stays 0 until
     * setTouchOffset() is called.
     */
    private int touchOffsetY;
    private final float touchOffsetUnit = UIUtility.getDisplayWidth(0.08f);
    
    private Recorder recorder;
    
    private static String TouchOffsetStr = "TouchOffset";
    
    public static GameManipulator getInstance()
    {
        return instance;
    }
    
    private GameManipulator()
    {

    }

    /**
     * Nothing is drawn before a level is loaded. The dragged brick is drawn last so it appears
     * above the fallen bricks.
     */
    @Override
    public void render(GL10 gl, float elapsedSeconds)
    {
        if (infoBar != null)
        {
            infoBar.render(gl, elapsedSeconds);
            
            for (int i = 0; i < fallenBricks.size(); i++)
            {
                fallenBricks.get(i).render(gl, elapsedSeconds);
            }
            
            if (currentBrick != null)
            {
                currentBrick.render(gl, elapsedSeconds);
            }
        }
    }
    
    public void setLevelScript(LevelScript levelScript)
    {
        this.levelScript = levelScript;
    }
    
    public LevelScript getLevelScript()
    {
        return levelScript;
    }

    @Override
    protected void updateInternal(float elapsedSeconds)
    {
        // A manual scroll from a brick near the screen edge takes priority; the eased follow runs
        // only in frames where moveCamera() did not move the camera.
        if (infoBar != null)
        {
            if (!moveCamera(elapsedSeconds))
                autoMoveCamera(elapsedSeconds);
            
            autoMoveInfoBar(elapsedSeconds);
        }
    }

    /**
     * Clears temporary entities and pending events before the level is loaded. setCameraY() runs
     * before loadLevel(), while infoBar may still be null, so no layout update happens there.
     */
    public void start()
    {
        EntityManager.getInstance().clearTemporary();
        EventManager.getInstance().cancelAllEvents();
        
        setStoped(false);
        
        autoMovingInfo = true;
        autoMovingCamera = true;
        PhysicsManager.instance.setStoped(false);
        
        setCameraY(GraphicsManager.getInstance().getScreenHeight() / 2);
        if (infoBar == null)
            loadLevel();
        
        recorder = new Recorder();
        recorder.setVisible(true);
        // The false argument presumably marks the pre-drop phase; touchUp() calls
        // startRecord(true) once the queue is used up.
        recorder.startRecord(false);
        
        EventManager.getInstance().postEvent(EventType.GameBegin);
    }

    /**
     * Restores the default flags and deletes every brick and the info bar. The null infoBar makes
     * the next start() rebuild the level from levelScript.
     */
    @Override
    public void finish()
    {
        autoMovingInfo = true;
        autoMovingCamera = true;
        isRecording = false;

        if (currentBrick != null)
            currentBrick.delete();
        previousBrick = currentBrick = null;
        
        for (Brick brick : fallenBricks)
            brick.delete();
        fallenBricks.clear();
        
        if (infoBar != null)
        {
            infoBar.delete();
            infoBar = null;
        }
    }
    
    /**
     * Ground items become static, sleeping bricks in fallenBricks, so they count as pan targets
     * from the start.
     */
    private void loadLevel()
    {
        infoBar = new InfoBar(levelScript.getQueue());
        if (levelScript.getGround() != null)
        {
            Brick brick;
            for (LevelScript.Item item : levelScript.getGround())
            {
                brick = Utilities.createBrick(item);
                brick.setStatic();
                brick.setAwake(false);
                fallenBricks.add(brick);
            }
        }
    }
    
    private Brick produce(float x, float y)
    {
        return infoBar.pollBrick(x, y);
    }
    
    /**
     * Scroll speed grows with how far the brick has moved into a band. With thresholdTop 200 and
     * maxDeltaSpeed 100 (slope 300), a brick at screen Y 100 gives distance -100, deltaSpeed -150
     * and cameraSpeed -250 per second. Returns false when no brick is captured or the brick lies
     * between the bands.
     */
    private boolean moveCamera(float elapsedSeconds)
    {
        if (!isCaptured())
            return false;
        
        float distance = 0;
        float cameraSpeed;
        // The brick's Y is adjusted by touchOffsetY before conversion, so the test follows the
        // finger's position and not the brick body.
        float screenY = camera.worldToScreenY(currentBrick.getY() - touchOffsetY);
        float maxDeltaSpeed = GraphicsManager.screenHeight(0.1f);
        float slope = maxDeltaSpeed * 3;
        if (screenY < thresholdTop)
        {
            distance = screenY - thresholdTop;
            
            float deltaSpeed = distance * slope / thresholdTop;
            cameraSpeed = -maxDeltaSpeed + deltaSpeed;
        }
        else if (screenY > thresholdBottom)
        {
            distance = screenY - thresholdBottom;
            float deltaSpeed = distance * slope / thresholdTop;
            
            cameraSpeed = maxDeltaSpeed + deltaSpeed;
        }
        else
            return false;

        if (cameraSpeed != 0)
        {
            float offsetY = cameraSpeed * elapsedSeconds;
            float maxY = 0.5f * GraphicsManager.getInstance().getScreenHeight();
            float minY = -30 * GraphicsManager.getInstance().getScreenHeight();
            // The new Y is clamped between 30 screen heights below zero and half a screen height.
            setCameraY((int)Math.min(maxY, Math.max(minY, camera.getCameraY() + offsetY)));
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Moves a fixed fraction of the remaining gap each frame, so the camera slows as it arrives.
     * For example, a gap of 300 at 1/60 s moves 5 units. It stops once the gap is 1 or less. The
     * target is never above half the screen height.
     */
    private void autoMoveCamera(float elapsedSeconds)
    {
        if (autoMovingCamera && previousBrick != null)
        {
            int currentY = (int)camera.getCameraY();
            int targetY = Math.min(GraphicsManager.getInstance().getScreenHeight() / 2, (int)previousBrick.getTop());
            float offset = targetY - currentY;
            if (Math.abs(offset) > 1)
                setCameraY(currentY + offset * elapsedSeconds);
        }
    }
    
    /**
     * Slides the bar toward x = 0 at 100 units per second, clamped so it stops exactly at 0. For
     * example, x = -30 with a 0.5 s frame gives min(0, 20) = 0.
     */
    private void autoMoveInfoBar(float elapsedSeconds)
    {
        if (autoMovingInfo && infoBar != null)
        {
            if (infoBar.getX() < 0)
                infoBar.setX(Math.min(0, infoBar.getX() + 100 * elapsedSeconds));
            else if (infoBar.getX() > 0)
                infoBar.setX(Math.max(0, infoBar.getX() - 100 * elapsedSeconds));
        }
    }
    
    /**
     * The captured brick is shifted by the camera delta before the camera changes, because the
     * delta is measured against the old Y. This keeps the brick under the finger.
     */
    private void setCameraY(float value)
    {
        if (isCaptured())
            currentBrick.move(0, value - camera.getCameraY());

        camera.setCameraY(value);
        
        if (infoBar != null)
            infoBar.updateLayout();
    }

    /**
     * Touch priority: a hit on the info bar starts scrolling it, then a hit on a fallen brick
     * starts panning, and otherwise a new brick is spawned. A brick is spawned only when not
     * recording, the queue is not finished and no brick is held.
     */
    @Override
    protected void touchDown(int x, int y)
    {
        previousX = x;
        previousY = y;

        autoMovingCamera = true;
        autoMovingInfo = true;
        if (infoBar != null && infoBar.hitTest(x, y))
            autoMovingInfo = false;
        else if (isInsideFallenBricks(x, y))
            autoMovingCamera = false;
        else if (!isRecording && !infoBar.isFinished()  && currentBrick == null)
        {
            // The spawn point is shifted by touchOffsetY so the brick sits above or below the
            // fingertip.
            currentBrick = produce(camera.screenToWorldX(x), camera.screenToWorldY(touchOffsetY + y));
            currentBrick.setDragging(true);
            currentBrick.nextAnimation();
            currentBrick.capture();
        }
    }

    /**
     * Dropping a captured brick starts its fall, moves it to fallenBricks and makes it the camera
     * target. If it was the last one in the queue, recording switches on, and isRecording then
     * blocks further spawns.
     */
    @Override
    protected void touchUp(int x, int y)
    {
        if (isCaptured())
        {
            currentBrick.startFall();
            currentBrick.nextAnimation();
            fallenBricks.add(currentBrick);
            previousBrick = currentBrick;
            EventManager.getInstance().postEvent(new FallEvent(currentBrick.getShape()));
            currentBrick = null;

            if (infoBar.isFinished())
            {
                recorder.startRecord(true);
                isRecording = true;
            }
        }
        
        autoMovingInfo = true;
        autoMovingCamera = true;
    }

    /**
     * Each frame, only one of three drags applies: scrolling the info bar, panning the camera or
     * moving the captured brick. previousX and previousY are updated in every case, so deltas stay
     * per event.
     */
    @Override
    protected void touchMove(int x, int y)
    {
        if (!autoMovingInfo)
        {
            float minX;
            final float maxX = InfoBar.itemWidth;
            // Lets the bar scroll from its right edge one item short of the screen edge up to
            // itemWidth. For example, with screen 800, bar 1000 and item 80, minX = -280, so X
            // ranges from -280 to 80.
            minX = Math.min(GraphicsManager.getInstance().getScreenWidth() - infoBar.getWidth() - InfoBar.itemWidth, 0);
            
            float newX = Math.max(minX, Math.min(infoBar.getX() + x - previousX, maxX));
            infoBar.setX(newX);
        }
        else if (!autoMovingCamera)
        {
            float oldY = camera.getCameraY();
            // Dragging down lowers the camera Y. Only the upper limit of half a screen height
            // applies here.
            float newY = Math.min(0.5f * GraphicsManager.getInstance().getScreenHeight(), oldY - y + previousY);
            setCameraY((int)newY);
        }
        else if (isCaptured())
            currentBrick.move(x - previousX, y - previousY);

        previousX = x;
        previousY = y;
    }

    /**
     * Converts the touch to world coordinates first, because the bricks' fixtures are tested in
     * world space.
     */
    private boolean isInsideFallenBricks(int screenX, int screenY)
    {
        float x = camera.screenToWorldX(screenX);
        float y = camera.screenToWorldY(screenY);
        for (Brick brick : fallenBricks)
        {
            if (brick.isInsideFixture(x, y))
                return true;
        }

        return false;
    }
    
    private boolean isCaptured()
    {
        return currentBrick != null && currentBrick.isCapturing();
    }
    
    /**
     * Stores the raw setting and converts it to pixels. For example, a value of 3 gives
     * touchOffsetY = -3 × touchOffsetUnit.
     */
    public void setTouchOffset(int value)
    {
        touchOffsetY = (int)(-value * touchOffsetUnit);
        ConfigurationManager.getInstance().putInt(TouchOffsetStr, value);
    }
    
    /**
     * Returns the stored setting, defaulting to -3, not the pixel offset in touchOffsetY.
     */
    public int getTouchOffset()
    {
        return ConfigurationManager.getInstance().getInt(TouchOffsetStr, -3);
    }
}
