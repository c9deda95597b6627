/*
 * Base for a game piece sized on a grid where each unit is a sixteenth of the screen width, tying
 * a textured sprite to a physics body and an animated face. Subclasses build the fixture through
 * one of the initiate*Physics helpers after the constructor has set size and angle. Each frame,
 * update syncs position from the body, ends the level if a falling brick leaves the boundary, then
 * advances both face animators and picks a face sprite that follows the brick's position and
 * angle. A three-state status is driven by capture and startFall, which also switch the body
 * between static and dynamic.
 */
package com.brarotra.topple.entities;

import com.talravo.b2Fixture;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.Animator;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.ArrayVectorUtils;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.physics.PhysicsBodyUtil;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.physics.TextureEntity;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.papastacker.serializable.LevelScript;
import com.quarebex.wpushxp.R;

import javax.microedition.khronos.opengles.GL10;

public abstract class Brick extends TextureEntity
{
	public static final Camera2D camera = GraphicsManager.getInstance().getCamera();
	
	public static final int MAX_UNIT = 16;
	/**
	 * Pixels per grid unit; a brick of widthUnit units is widthUnit * UNIT_PIXELS wide, so 16
	 * units span the screen.
	 */
	public static final int UNIT_PIXELS = GraphicsManager.screenWidth() / MAX_UNIT;
	
	public enum Status
	{
		Waiting,
		Falling,
		Capturing,
	}
	
	/**
	 * Rotation step per angle unit: angleUnit 2 becomes PI/2 radians.
	 */
	private static final float UNIT_ANGLE = (float)Math.PI / 4f;
	/**
	 * Fixtures are made at 92% of the drawn size, e.g. a 100 px side gives a 92 px fixture.
	 */
	private static final float PHYSICS_RATE = 0.92f;
	
	/**
	 * Cycles through one face image list; the happy list changes frames more slowly than the
	 * nervous one.
	 */
	static class FaceManager
	{
		private static final int[] happyFaces = new int[]{
	    	R.drawable.happy1,
	    	R.drawable.happy2,
	    	R.drawable.happy3,
	    	R.drawable.happy4,
	    };
		
	    private static final int[] nervousFaces = new int[]{
	    	R.drawable.unhappy1,
	    	R.drawable.unhappy2,
	    	R.drawable.unhappy3,
	    	R.drawable.unhappy4,
	    	R.drawable.unhappy5,
		};
	    
		private Animator animator = new Animator();
		
		private boolean isHappy;
		
		public FaceManager(boolean isHappy)
		{
			this.isHappy = isHappy;
			if (isHappy)
			{
				animator.setChangeTime(10.0f);
				animator.setMaxFrame(happyFaces.length);
			}
			else
			{
				animator.setChangeTime(3.0f);
				animator.setMaxFrame(nervousFaces.length);
			}
			// Starts at a random point within one full cycle (frame count times change time), so
			// bricks built together show different frames.
			animator.update((float) Math.random()
					* animator.getMaxFrame() * animator.getChangeTime());
			animator.setLoop(true);
		}
		
		public void update(float elpasedTime)
		{
			this.animator.update(elpasedTime);
		}
		
		public void nextFrame()
		{
			this.animator.nextFrame();
		}
		
		/**
		 * Bricks whose smaller side is under 2 units get a single small-face entry instead of an
		 * animated frame.
		 */
		public int getFaceResourceId(int unit)
		{
			return isHappy ? (unit < 2 ? R.array.altas1_happysmall : happyFaces[animator.getCurrentFrame()])
				: (unit < 2 ? R.array.altas1_unhappysmall : nervousFaces[animator.getCurrentFrame()]);
		}
	}

	private int widthUnit;
	private int heightUnit;
	private int angleUnit;

	/**
	 * Half the diagonal, used as the visibility radius; a 3x4-unit brick gets 2.5 units.
	 */
	private float boundaryRadius;
	protected static float[][] colors = {
		{ 59f / 255f, 229f / 255f, 202f / 255f },  
		{ 168f / 255f, 29f / 255f, 240f / 255f },  
		
		{ 94f / 255f, 193f / 255f, 50f / 255f },  
		{ 235f / 255f, 85f / 255f, 34f / 255f },  
		{ 163f / 255f, 117f / 255f, 77f / 255f },  
		{ 236f / 255f, 93f / 255f, 234f / 255f },  
		{ 1f, 253f / 255f, 107f / 255f },  
		{ 28f / 255f, 106f / 255f, 211f / 255f } ,  
		{ 178f / 255f, 70f / 255f, 94f / 255f } ,  
		{ 53f / 255f, 114f / 255f, 115f / 255f } ,  
		{ 130f / 255f, 162f / 255f, 125f / 255f } ,  
		{ 47f / 255f, 74f / 255f, 120f / 255f } ,  
		{ 22f / 255f, 103f / 255f, 87f / 255f } ,  
		{ 103f / 255f, 22f / 255f, 22f / 255f } ,  
		{ 60f / 255f, 92f / 255f, 122f / 255f } ,  
		{ 68f / 255f, 76f / 255f, 131f / 255f } 
	};
	/**
	 * Shared by all bricks, so two consecutive calls to getRandomColorIndex never return the same
	 * colour.
	 */
	private static int lastColorIndex = -1;
	protected FaceManager happyFaces = new FaceManager(true); 
	protected FaceManager nervousFaces = new FaceManager(false);

	protected Sprite2D currentFace;
	protected Sprite2D happy = new Sprite2D(128f, 128f); 
	protected Sprite2D nervous = new Sprite2D(128f, 128f);
	
	protected float faceRate = 0.7f;

	private Status status = Status.Waiting;
	
	private b2Fixture fixture;
	private float friction = 0.6F;
	private float density = 1.0F;
	private float restitution = 0.2F;
	private final LevelScript.Shape shape;
	
	/**
	 * Half-extents for loose hit testing, at least 50 px each so small bricks remain easy to grab.
	 */
	private float hitTestXOffset;
	private float hitTestYOffset;
	
	public Brick(LevelScript.Shape shape, int widthUnit, int heightUnit, int angleUnit)
	{
		super(UNIT_PIXELS * widthUnit, UNIT_PIXELS * heightUnit);
		this.shape = shape;
		setUnits(widthUnit, heightUnit, angleUnit);
        // Re-applies the size through the overridden setSize so the boundary radius, face sizes
        // and hit offsets are derived from it.
        setSize(getWidth(), getHeight());
        setAngle(angleUnit * UNIT_ANGLE);
	}
	
	/**
	 * Units are stored last, after the pixel size and angle have been applied.
	 */
	public void setSize(int widthUnit, int heightUnit, int angleUnit)
	{
		setSize(UNIT_PIXELS * widthUnit, UNIT_PIXELS * heightUnit);
        setAngle(angleUnit * UNIT_ANGLE);
        setUnits(widthUnit, heightUnit, angleUnit);
	}
	
	public void setUnits(int widthUnit, int heightUnit, int angleUnit)
	{
		this.widthUnit = widthUnit;
		this.heightUnit = heightUnit;
		this.angleUnit = angleUnit;
	}
	
	/**
	 * Held bricks get all-zero filter data and a static body; released bricks get filter data
	 * 1,1,0 and a dynamic body. Without a body this does nothing.
	 */
	public void setDragging(boolean isDragging) {
		if (getBody() != null) {
			if (isDragging) {
				setFilterData(0, 0, 0);
				setStatic();
			} else {
				setFilterData(1, 1, 0);
				setDynamic();
			}
		}
	}

	@Override
	public void setSize(float width, float height)
	{
		super.setSize(width, height);
		boundaryRadius = MathUtils.length(0.5f * width, 0.5f * height);
		
		setFaceSize(happy);
		setFaceSize(nervous);
		
		hitTestXOffset = Math.max(100, getWidth()) * 0.5f;
		hitTestYOffset = Math.max(100, getHeight()) * 0.5f;
	}
	
	private void setFaceSize(Sprite2D face)
	{
		// Field initialisers run after the superclass constructor, so this covers a setSize call
		// made before happy and nervous exist.
		if (face == null)
			return;
		
		// Each side is 70% of the brick side clamped to 1..8 units, then neither may exceed 1.5
		// times the other; a 4x1-unit brick gives 2.8U by 1U, width trimmed to 1.5U.
		float width = Math.max(UNIT_PIXELS, Math.min(UNIT_PIXELS * 8, faceRate * getWidth()));
		float height = Math.max(UNIT_PIXELS, Math.min(UNIT_PIXELS * 8, faceRate * getHeight()));
		width = Math.min(width, height * 1.5f);
		height = Math.min(height, width * 1.5f);
		
		face.setSize(width, height);
	}
	
	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		// Skips drawing when the bounding circle is off camera.
		if (!needRender())
			return;
		
		super.render(gl, elapsedTime);
		if (currentFace != null)
			currentFace.render(elapsedTime);
	}
	
	/**
	 * Draws the body texture without the face.
	 */
	public void superRender(GL10 gl, float elapsedTime)
	{
		super.render(gl, elapsedTime);
	}
	
	@Override
	public void update(float elpasedTime)
	{
		// Position must come from the physics body before the boundary test reads it.
		SyncPhysicsPosition();
		
		// Only a falling brick can fail the level; it is deleted and the rest of the update is
		// skipped.
		if (isFalling() && isOutOfBoundary())
		{
			EventManager.getInstance().postEvent(new AbstractEvent(EventType.LevelFailed));
			delete();
			return;
		}
		
		happyFaces.update(elpasedTime);
		nervousFaces.update(elpasedTime);
		
		changeFace();
		if (currentFace != null) {
			currentFace.setX(getX());
			currentFace.setY(getY());
			currentFace.setAngle(getAngle());
		}
	}
	
	public void nextAnimation()
	{
		happyFaces.nextFrame();
		nervousFaces.nextFrame();
		changeFace();
	}
	
	private void changeFace()
	{
		// A width-to-height ratio outside 1/3..3 shows no face: a 1x4 brick (0.25) loses its face,
		// a 2x3 brick (0.67) keeps it.
		float rate = (float)widthUnit / heightUnit;
		if (rate < 1f / 3f || rate > 3f)
		{
			currentFace = null;
			return;
		}
		
		// Without a body the previous face is kept.
		if (getBody() == null)
			return;
		
		int minUnit = Math.min(widthUnit, heightUnit);
		// An awake, active body shows the nervous face; a resting one shows the happy face.
		if (isAwake() && isActive())
		{
			nervous.setTexId(nervousFaces.getFaceResourceId(minUnit));
			changeFace(nervous);
		}
		else
		{
			happy.setTexId(happyFaces.getFaceResourceId(minUnit));
			changeFace(happy);
		}
	}
	
	private void changeFace(Sprite2D face)
	{
		if (currentFace == face)
			return;
		currentFace = face;
	}
	
	public void capture()
	{
		// Only a falling brick has velocity to cancel before it is frozen in place.
		if (status.equals(Status.Falling))
			zeroVelocity();
		setDragging(true);
		status = Status.Capturing;
	}
	
	public void startFall()
	{
		setDragging(false);
		status = Status.Falling;
	}
	
	public void setWait()
	{
		status = Status.Waiting;
	}
	
	public boolean isWaiting()
	{
		return status.equals(Status.Waiting);
	}

	public boolean isFalling()
	{
		return status.equals(Status.Falling);
	}
	
	public boolean isCapturing()
	{
		return status.equals(Status.Capturing);
	}
	
	public boolean hitTest(float x, float y, boolean isStrict)
	{
		// Strict mode tests the drawn rectangle, ignoring rotation; loose mode uses the enlarged
		// offsets from setSize.
		return isStrict ? Math.abs(getX() - x) < getWidth() * 0.5f && Math.abs(getY() - y) < getHeight() * 0.5f
				: Math.abs(getX() - x) < hitTestXOffset && Math.abs(getY() - y) < hitTestYOffset;
	}
	
	public int getWidthUnit()
	{
		return widthUnit;
	}
	
	public int getHeightUnit()
	{
		return heightUnit;
	}
	
	public int getAngleUnit()
	{
		return angleUnit;
	}

	public LevelScript.Shape getShape()
	{
		return shape;
	}
	
	public b2Fixture getFixture()
	{
		return fixture;
	}
	
	public boolean isInsideFixture(float x, float y)
	{
		return PhysicsBodyUtil.isInsideFixture(fixture, x, y);
	}
	
	public void restoreSize()
	{
		// Undoes a preview-scale setSize, returning to full grid size with units unchanged.
		setSize(widthUnit * UNIT_PIXELS, heightUnit * UNIT_PIXELS);
	}
	
	public boolean needRender()
	{
		return camera.isInScreen(getX(), getY(), boundaryRadius);
	}

	protected void initiateRectPhysics(float width, float height) 
	{
		// The angle is read before createBody and set again after it, so the new body takes the
		// entity's rotation.
		float angle = getAngle();
		createBody();
		float widthPhysics = width * PHYSICS_RATE;
		float heightPhysics = height * PHYSICS_RATE;
		fixture = PhysicsManager.instance.createRect(getBody(), widthPhysics, heightPhysics, density, friction, restitution);
		setAngle(angle);
	}

	protected void initiateTrianglePhysics(float width, float height)
	{
		float angle = getAngle();
        createBody();
        // Right triangle in unit space, scaled below to the physics width and height.
        float[] triangleVertices = {
        		0.5f, -0.58f, 
        		0.5f, 0.5f, 
        		-0.58f, 0.5f,
        };
        float widthPhysics = width * PHYSICS_RATE;
        float heightPhysics = height * PHYSICS_RATE;
        ArrayVectorUtils.scale(triangleVertices, 3, widthPhysics, heightPhysics);
        fixture = PhysicsManager.instance.createPolygon(getBody(), triangleVertices, 3, density, friction, restitution);
        setAngle(angle);
	}
	
	protected void initiateCirclePhysics(float radius)
	{
		float angle = getAngle();
        createBody();
        float radiusPhysics = radius * PHYSICS_RATE;
        fixture = PhysicsManager.instance.createCircle(getBody(), radiusPhysics, density, friction, restitution);
        setAngle(angle);
	}
	
	/**
	 * Redraws until the index differs from the previous call's.
	 */
	protected static int getRandomColorIndex()
	{
		int id = MathUtils.randomInt(colors.length);
		while (lastColorIndex == id)
		{
			id = MathUtils.randomInt(colors.length);
		}
		lastColorIndex = id;
		return id;
	}
}
