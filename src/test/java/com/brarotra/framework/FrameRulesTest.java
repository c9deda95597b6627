/*
 * Exercises the frame loop through its singletons: the event manager's queue, the entity manager's
 * updates and clean-up, the graphics manager's drawing, and the 2D camera's mapping. Test entities
 * record each update and draw in one static log, which the assertions read and then clear.
 */
package com.brarotra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

/**
 * The frame loop's rules: events, entities, drawing order and the camera.
 */
public class FrameRulesTest
{
	private static final ArrayList<String> log = new ArrayList<String>();

	private static class Entity extends RenderableListenerEntity
	{
		private final String name;

		Entity(String name, PRIORITY priority)
		{
			this.name = name;
			setPriority(priority);
			setVisible(true);
		}

		@Override
		public void update(float elapsedTime)
		{
			log.add("update " + name);
		}

		@Override
		public void render(GL10 gl, float elapsedTime)
		{
			log.add("draw " + name);
		}

		@Override
		public void HandleEvent(AbstractEvent e)
		{
		}
	}

	@Test
	public void eventsWaitForTheNextFrameAndACancelledOneGoesNoFurther()
	{
		final EventManager events = EventManager.getInstance();
		events.addListener(EventType.Restart, new EventListener()
		{
			public void HandleEvent(AbstractEvent e)
			{
				log.add("first");
				// Cancelling keeps the second Restart listener from running, and the Tick posted
				// here waits for the next dispatch.
				e.setCancel(true);
				events.postEvent(EventType.Tick);
			}
		});
		events.addListener(EventType.Restart, new EventListener()
		{
			public void HandleEvent(AbstractEvent e)
			{
				log.add("second");
			}
		});
		events.addListener(EventType.Tick, new EventListener()
		{
			public void HandleEvent(AbstractEvent e)
			{
				log.add("tick");
			}
		});

		events.postEvent(EventType.Restart);
		events.dispatchEvents();
		assertEquals("[first]", log.toString());
		events.dispatchEvents();
		assertEquals("[first, tick]", log.toString());

		events.postEvent(EventType.Tick);
		// cancelAllEvents drops the queued Tick, so the log keeps its two entries.
		events.cancelAllEvents();
		events.dispatchEvents();
		assertEquals(2, log.size());
		log.clear();
	}

	@Test
	public void visibleEntitiesAreDrawnByPriorityAndClearTemporarySparesUnregisteredOnes()
	{
		Entity top = new Entity("top", Renderable.PRIORITY.HIGHEST);
		Entity back = new Entity("back", Renderable.PRIORITY.LOWEST);
		Entity hidden = new Entity("hidden", Renderable.PRIORITY.NORMAL);
		hidden.setVisible(false);
		Entity owned = new Entity("owned", Renderable.PRIORITY.NORMAL);
		// Unregistered, it is neither updated, drawn nor disposed below.
		owned.unregister();

		GraphicsManager.getInstance().render(null, 0);
		// hidden is skipped and owned is gone; LOWEST is drawn first, so HIGHEST lands on top.
		assertEquals("[draw back, draw top]", log.toString());
		log.clear();

		EntityManager.getInstance().update(0);
		// Updates follow creation order, not priority, and include invisible entities.
		assertEquals("[update top, update back, update hidden]", log.toString());
		log.clear();

		EntityManager.getInstance().clearTemporary();
		// Every registered entity is disposed, and disposed ones are no longer updated or drawn.
		assertTrue(top.isDisposed() && back.isDisposed() && hidden.isDisposed());
		assertFalse(owned.isDisposed());
		EntityManager.getInstance().update(0);
		GraphicsManager.getInstance().render(null, 0);
		assertTrue(log.isEmpty());
		assertTrue(top.getId() != back.getId());
	}

	@Test
	public void theCameraMapsTheScreenOntoTheWorldAroundItsCentre()
	{
		Camera2D camera = new Camera2D();
		camera.setScreenSize(320, 470);
		camera.setUpdateBounds(true);
		camera.setCameraY(-100);
		// Screen height 470, half 235, camera y -100: screen y 0 is world -100 - 235 = -335, and
		// world 0 maps back to 235 + 100 = 335.
		assertEquals(-335, camera.screenToWorldY(0), 0f);
		assertEquals(335, camera.worldToScreenY(0), 0f);
		assertEquals(10, camera.screenToWorldX(10), 0f);
		// The visible world y range is -335 to 135, so y -340 still counts within 10 of it and y
		// 200 does not.
		assertTrue(camera.isInScreen(160, -340, 10));
		assertFalse(camera.isInScreen(160, 200, 10));
	}
}
