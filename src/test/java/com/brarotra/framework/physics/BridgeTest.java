/*
 * Builds a bridge of eight bricks between two static anchors 300 units apart. It then drops a box
 * on the middle and checks that the box rests there, falls through while the bridge is inactive,
 * and that disposal runs while the box still lies on it.
 */
package com.brarotra.framework.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.math.Vector2;
import com.talravo.b2Body;

import org.junit.Test;

public class BridgeTest
{
	private static float run(PhysicsBodyUtil body, float seconds)
	{
		// Steps in fixed sixtieths of a second, so 3 seconds is about 180 steps.
		for (float t = 0; t < seconds; t += 1 / 60f)
			PhysicsManager.instance.update(1 / 60f, 8, 10);
		Vector2 v = new Vector2();
		body.getPosition(v);
		return v.Y;
	}

	@Test
	public void aFixedBridgeHoldsUpWhatLiesOnItUntilItIsDisposed()
	{
		PhysicsManager.instance.initiate(-160, -14570, 480, 705, 15);
		b2Body left = PhysicsBodyUtil.createBody(0, 300, 0);
		b2Body right = PhysicsBodyUtil.createBody(300, 300, 0);
		left.SetType(com.talravo.b2BodyType.b2_staticBody);
		right.SetType(com.talravo.b2BodyType.b2_staticBody);
		Bridge bridge = Bridge.createFixedBridge(40, 10, left, new Vector2(0, 300), right, new Vector2(300, 300), 8, 1, 0.6f, 0.2f);
		bridge.setJointMotoTorque(0, 100);
		assertEquals(8 * bridge.getBrickMass(), bridge.getTotalMass(), 0.001f);
		assertTrue(bridge.getBrickMass() > 0);

		PhysicsBodyUtil load = new PhysicsBodyUtil();
		load.setBody(1, 150, 250, 0);
		PhysicsManager.instance.createRect(load.getBody(), 20, 20, 1, 0.6f, 0.2f);
		float y = run(load, 3);
		// Dropped from y 250, the box settles near the anchors' y of 300 instead of falling on.
		assertTrue("rests on the bridge: " + y, y > 270 && y < 320);

		bridge.setActive(false);
		assertTrue(run(load, 1) > 330);
		bridge.setActive(true);
		bridge.dispose();
		run(load, 1);
	}
}
