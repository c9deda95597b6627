/*
 * Lays out a chain of equal rectangular bricks between two anchor points and links each pair of
 * neighbours with a revolute joint. The private constructor places the bodies and the inner joints
 * along the anchor line. createFixedBridge then pins the first and last brick to outside bodies,
 * so the joint list runs from the left anchor to the right anchor. The bridge keeps the body
 * wrappers, their native pointers and the joint wrappers for later motor, collision and activation
 * changes.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2Joint;
import com.talravo.b2RevoluteJoint;
import com.talravo.b2RevoluteJointDef;
import com.talravo.b2Vec2;
import com.brarotra.framework.math.Vector2;

import java.util.LinkedList;

public class Bridge {

    /**
     * Every joint reuses this one definition; jointBodies re-initializes it before each
     * CreateJoint.
     */
    private b2RevoluteJointDef jointDef = new b2RevoluteJointDef();
    private b2Body[] bodies;
    private int[] bodyCPtrs;
    private LinkedList<b2RevoluteJoint> joints = new LinkedList<b2RevoluteJoint>();
    private float brickWidth;
    private float brickHeight;
    private int brickCount;
    private boolean isActive;

    public static Bridge createFixedBridge(float brickWidth, float brickHeight, b2Body leftBody, Vector2 leftAnchor, b2Body rightBody, Vector2 rightAnchor, int brickCount, float density, float friction, float restitution)
    {
        Bridge bridge = new Bridge(leftAnchor, rightAnchor, brickWidth, brickHeight, brickCount, density, friction, restitution);
        bridge.attachAnchorHead(leftBody, leftAnchor);
        bridge.attachAnchorTail(rightBody, rightAnchor);
        return bridge;
    }

    private Bridge(Vector2 leftAnchor, Vector2 rightAnchor, float brickWidth, float brickHeight, int brickCount, float density, float friction, float restitution)
    {
        this.brickWidth = brickWidth;
        this.brickHeight = brickHeight;
        this.brickCount = brickCount;
        Vector2 unitV = Vector2.substract(rightAnchor, leftAnchor);
        float length = unitV.normalize();
        float angle = unitV.getAngle();
        // gap is how much each brick overlaps the next so that the bricks exactly cover the anchor
        // distance. It divides by brickCount - 1, so at least two bricks are assumed. For example,
        // 5 bricks of width 10 over length 40 give a gap of (50 - 40) / 4 = 2.5.
        float gap = (brickCount * brickWidth - length) / (brickCount - 1);

        bodies = new b2Body[brickCount];
        b2Body lastBody = null, currentBody = null;
        for (int i = 0; i < brickCount; i++)
        {
            // Centres advance by brickWidth - gap, starting half a brick in. With the numbers
            // above they are 5, 12.5, 20, 27.5 and 35, so the last brick ends at 35 + 5 = 40,
            // which is the right anchor.
            float dist = 0.5f * brickWidth + (brickWidth - gap) * i;
            float x = leftAnchor.X + unitV.X * dist;
            float y = leftAnchor.Y + unitV.Y * dist;
            currentBody = PhysicsBodyUtil.createBody(x, y, angle);
            PhysicsManager.instance.createRect(currentBody, brickWidth, brickHeight, 0, 0, angle, density, friction, restitution);
            if (lastBody != null)
            {
                // The joint sits halfway back toward the previous centre, for example 12.5 - 3.75
                // = 8.75 between the bricks at 5 and 12.5.
                float jointDist = 0.5f * (brickWidth - gap);
                b2RevoluteJoint joint = jointBodies(lastBody, currentBody, new Vector2(x - unitV.X * jointDist, y - unitV.Y * jointDist));
                joints.add(joint);
            }

            bodies[i] = currentBody;
            lastBody = currentBody;
        }

        bodyCPtrs = new int[bodies.length];
        for (int i = 0; i < bodyCPtrs.length; i++)
            bodyCPtrs[i] = b2Body.getCPtr(bodies[i]);
        isActive = true;
    }

    private b2RevoluteJoint jointBodies(b2Body leftBody, b2Body rightBody, Vector2 anchor)
    {
        jointDef.setCollideConnected(false);
        b2Vec2 b2Anchor = new b2Vec2();
        PhysicsBodyUtil.screenToPhysics(anchor, b2Anchor);
        jointDef.Initialize(leftBody, rightBody, b2Anchor);
        // The wrapper is built as non-owning, so the world, not the wrapper, frees the joint.
        return new b2RevoluteJoint(b2Joint.getCPtr(PhysicsManager.instance.getWorld().CreateJoint(jointDef)), false);
    }

    public void dispose()
    {
        // Box2D destroys the joints attached to a destroyed body, so clearing the list only drops
        // stale wrappers. Because bodies becomes null, methods that read it fail after dispose.
        for (b2Body body : bodies)
            PhysicsBodyUtil.destroyBody(body);
        bodies = null;
        joints.clear();
    }

    public void setHeadPosition(float x, float y, float angle)
    {
        b2Body body = bodies[0];
        PhysicsBodyUtil.setPosition(body, x, y);
        PhysicsBodyUtil.setAngle(body, angle);
    }

    public void setTailPosition(float x, float y, float angle)
    {
        b2Body body = bodies[bodies.length - 1];
        PhysicsBodyUtil.setPosition(body, x, y);
        PhysicsBodyUtil.setAngle(body, angle);
    }

    public void attachAnchorHead(b2Body body, Vector2 anchor)
    {
        // addFirst puts the head anchor joint ahead of the inner joints.
        joints.addFirst(jointBodies(body, bodies[0], anchor));
    }

    public void attachAnchorTail(b2Body body, Vector2 anchor)
    {
        joints.add(jointBodies(bodies[bodies.length - 1], body, anchor));
    }

    public void setNoCollision()
    {
        // With zero category and mask bits, the bricks collide with nothing.
        for (b2Body body : bodies)
            body.setFilter(0x00, 0x00, 0x00);
    }

    public float getBrickWidth()
    {
        return brickWidth;
    }

    public float getBrickHeight()
    {
        return brickHeight;
    }

    public int getBrickCount()
    {
        return brickCount;
    }

    public int[] getBodyCPtrs() {
        return bodyCPtrs;
    }

    public LinkedList<b2RevoluteJoint> getJoints() {
        return joints;
    }

    public void setJointMotoTorque(float speed, float torque)
    {
        // This applies to every joint in the list, including the two anchor joints.
        for (b2RevoluteJoint joint : joints)
        {
            joint.SetMotorSpeed(speed);
            joint.SetMaxMotorTorque(torque);
        }
    }

    public float getBrickMass()
    {
        return bodies[0].GetMass();
    }

    public float getTotalMass()
    {
        // This assumes every brick has the first brick's mass, which holds because all bricks
        // share size, density and shape.
        return getBrickMass() * bodies.length;
    }

    public boolean isActive()
    {
        return isActive;
    }

    public void setActive(boolean isActive)
    {
        // Bodies are only touched when the state actually changes.
        if (this.isActive != isActive)
        {
            for (b2Body body : bodies)
                body.SetActive(isActive);
            this.isActive = isActive;
        }
    }
}
