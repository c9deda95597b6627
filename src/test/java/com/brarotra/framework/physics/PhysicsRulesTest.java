/*
 * Runs one physics world, set up once for the class, through the rules the game needs: ground
 * contact and collision filters, sensor events, stopping the world and deactivating bodies,
 * entities following their bodies, and body helpers in screen units. Bodies from all tests share
 * that world, so most tests place theirs far apart along x.
 */
package com.brarotra.framework.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.SensorContactEvent;
import com.brarotra.framework.math.Vector2;
import com.talravo.b2Fixture;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The physics the game rests on, in screen units (pixels, y down) as the game uses them.
 */
public class PhysicsRulesTest
{
	@BeforeClass
	public static void world()
	{
		// 15 screen units make one physics unit, which the mass check at the end relies on.
		PhysicsManager.instance.initiate(-160, -14570, 480, 705, 15);
	}

	private static PhysicsBodyUtil body(int id, float x, float y, float width, float height, boolean isStatic)
	{
		PhysicsBodyUtil body = new PhysicsBodyUtil();
		body.setBody(id, x, y, 0);
		PhysicsManager.instance.createRect(body.getBody(), width, height, 1, 0.6f, 0.2f);
		if (isStatic)
			body.setStatic();
		return body;
	}

	private static void run(float seconds)
	{
		for (float t = 0; t < seconds; t += 1 / 60f)
			PhysicsManager.instance.update(1 / 60f, 8, 10);
	}

	private static float y(PhysicsBodyUtil body)
	{
		Vector2 v = new Vector2();
		body.getPosition(v);
		return v.Y;
	}

	@Test
	public void aBrickRestsOnTheGroundUnlessItsFilterLetsItThrough()
	{
		body(1, 160, 430, 200, 40, true);
		PhysicsBodyUtil resting = body(2, 120, 300, 40, 40, false);
		// The brick with filter 1, 1, 0 lands on the ground, while the one with 0, 0, 0 passes
		// through it, as the checks below show.
		resting.setFilterData(1, 1, 0);
		PhysicsBodyUtil dragged = body(3, 200, 300, 40, 40, false);
		dragged.setFilterData(0, 0, 0);
		run(3);

		// The ground's top is 430 - 20 = 410, so a 40-high brick's centre rests at 410 - 20 = 390.
		assertEquals(390, y(resting), 2);
		assertTrue(y(dragged) > 500);
	}

	@Test
	public void aSensorReportsTheBodyThatTouchesItOnce()
	{
		final ArrayList<SensorContactEvent> events = new ArrayList<SensorContactEvent>();
		EventManager.getInstance().addListener(EventType.SensorContact, new EventListener()
		{
			public void HandleEvent(AbstractEvent e)
			{
				events.add((SensorContactEvent) e);
			}
		});
		PhysicsBodyUtil sensor = new PhysicsBodyUtil();
		sensor.setBody(10, 1000, 400, 0);
		// As a sensor, the strip reports the falling box's contact instead of stopping it.
		PhysicsManager.instance.createRect(sensor.getBody(), 200, 20, 0, 0, 0).SetSensor(true);
		sensor.setStatic();
		body(11, 1000, 300, 20, 20, false);
		run(2);
		// Contacts are only queued during the steps and reach listeners on dispatch.
		EventManager.getInstance().dispatchEvents();

		// One event for the whole touch, not one per step.
		assertEquals(1, events.size());
		assertEquals(11, events.get(0).tryGetOtherId(10));
		assertEquals(10, events.get(0).tryGetOtherId(11));
		// An id that is neither party gives -100.
		assertEquals(-100, events.get(0).tryGetOtherId(12));
	}

	@Test
	public void stoppedWorldsAndInactiveBodiesStayPut()
	{
		PhysicsBodyUtil inactive = body(20, 2000, 100, 20, 20, false);
		inactive.setActive(false);
		PhysicsBodyUtil falling = body(21, 2100, 100, 20, 20, false);
		PhysicsManager.instance.setStoped(true);
		run(1);
		assertEquals(100, y(falling), 0.01f);

		PhysicsManager.instance.setStoped(false);
		run(1);
		// The inactive body stays put after the world restarts, while the active one falls again.
		assertEquals(100, y(inactive), 0.01f);
		assertTrue(y(falling) > 150);
	}

	private static class Entity extends PhysicsalRenderableListenerEntity
	{
		@Override
		public void update(float elapsedTime)
		{
			SyncPhysicsPosition();
		}

		@Override
		public void render(GL10 gl, float elapsedTime)
		{
		}

		@Override
		public void HandleEvent(AbstractEvent e)
		{
		}
	}

	@Test
	public void entitiesFollowTheirBodiesUntilTheySleepOrLeaveTheWorld()
	{
		// Entities leave the world past x -160 to 480 or y -14570 to 705.
		body(40, -100, 430, 80, 40, true);
		Entity resting = new Entity();
		resting.setPosition(-100, 300);
		PhysicsManager.instance.createRect(resting.createBody(), 40, 40, 1, 0.6f, 0.2f);
		Entity leaving = new Entity();
		leaving.setPosition(400, 600);
		PhysicsManager.instance.createRect(leaving.createBody(), 40, 40, 1, 0.6f, 0.2f);
		Entity pinned = new Entity();
		pinned.setPosition(100, 200);
		PhysicsManager.instance.createRect(pinned.createBody(), 40, 40, 1, 0.6f, 0.2f);
		// The fixed position keeps the entity at 100, 200 though its body is dynamic.
		pinned.setFixedPosition(true);

		for (int i = 0; i < 300; i++)
		{
			PhysicsManager.instance.update(1 / 60f, 8, 10);
			resting.update(1 / 60f);
			leaving.update(1 / 60f);
			pinned.update(1 / 60f);
		}
		assertEquals(100, pinned.getX(), 0.01f);
		assertEquals(200, pinned.getY(), 0.01f);
		assertEquals(390, resting.getY(), 2);
		// After five seconds at rest the body has gone to sleep; waking it shows after one more
		// update.
		assertFalse(resting.isAwake());
		resting.setAwake(true);
		resting.update(0);
		assertTrue(resting.isAwake());

		// leaving started at x 400, y 600 with no ground beneath, fell past y 705 and was made
		// inactive.
		assertTrue(leaving.isOutOfBoundary());
		assertFalse(leaving.isActive());
	}

	@Test
	public void bodyHelpersWorkInScreenUnits()
	{
		PhysicsBodyUtil body = body(30, 3000, 200, 40, 20, true);
		// Turned a quarter turn, local point (10, 0) lands 10 below the centre in y-down units:
		// (3000, 210).
		PhysicsBodyUtil.setAngle(body.getBody(), (float) Math.PI / 2);
		Vector2 world = new Vector2();
		PhysicsBodyUtil.getWorldPoint(body.getBody(), new Vector2(10, 0), world);
		assertEquals(3000, world.X, 0.01f);
		assertEquals(210, world.Y, 0.01f);
		Vector2 local = new Vector2();
		PhysicsBodyUtil.getLocalPoint(body.getBody(), world, local);
		assertEquals(10, local.X, 0.01f);

		b2Fixture fixture = PhysicsManager.instance.createRect(body.getBody(), 40, 20, 1, 0, 0);
		// Turned upright, the 40x20 rectangle reaches 20 above and below its centre.
		assertTrue(PhysicsBodyUtil.isInsideFixture(fixture, 3000, 215));
		// x 3015 lies past the 10 units the turned rectangle reaches sideways.
		assertFalse(PhysicsBodyUtil.isInsideFixture(fixture, 3015, 200));

		PhysicsBodyUtil moving = body(31, 3100, 200, 20, 20, false);
		moving.setLinearVelocity(30, 0);
		Vector2 velocity = new Vector2();
		moving.getLinearVelocity(velocity);
		assertEquals(30, velocity.X, 0.01f);
		// Mass is density times area in physics units: 20 screen units are 20/15 physics units, so
		// 1 * (20/15)^2 is about 1.78.
		assertEquals(1 * (20 / 15f) * (20 / 15f), moving.GetMass(), 0.01f);
	}
}
