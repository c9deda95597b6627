// Stand-in for the Java side of libmoto's Box2D wrapper (com.talravo): the calls the game and the
// framework physics reach run on jbox2d, with native pointers as int handles (0 = null); the
// others stay native declarations that nothing calls.
package com.talravo;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.joints.Joint;
import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.JointEdge;
import org.jbox2d.dynamics.joints.RevoluteJoint;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the Box2D wrapper calls the game makes on jbox2d, with an int handle in place of each
 * native pointer. put stores an object in a shared static map under the next counter value, get
 * looks a handle up, and free drops it. Each implemented call resolves its handle arguments
 * through get and forwards to the matching jbox2d object, so only handles these calls returned may
 * be passed back. Bodies carry the game's id in their user data and joints their own handle; that
 * lets b2World_DestroyBody drop a body's joint handles and the contact listener report sensor
 * touches by body id.
 */
public class Box2DWrapJNI {
  private static final Map<Integer, Object> objects = new ConcurrentHashMap<Integer, Object>();
  private static final AtomicInteger lastHandle = new AtomicInteger();

  /**
   * Handles come from a counter that only rises, so a freed handle is never handed out again. A
   * native Box2D pointer is a memory address, and the allocator may reuse it once the object is
   * freed. A null object gets 0 and no map entry.
   */
  static int put(Object object) {
    if (object == null)
      return 0;
    int handle = lastHandle.incrementAndGet();
    objects.put(handle, object);
    return handle;
  }

  @SuppressWarnings("unchecked")
  static <T> T get(int handle) {
    // A freed or never issued handle, 0 included, gives null here, so the calls below throw
    // NullPointerException on it. A handle to an object of another type fails with
    // ClassCastException where the caller uses the result.
    return (T) objects.get(handle);
  }

  /**
   * Only forgets the handle, unlike a C++ delete. The object lives on while jbox2d or anything
   * else still refers to it, and the garbage collector reclaims it later.
   */
  private static void free(int handle) {
    objects.remove(handle);
  }

  /**
   * The id set by b2Body.SetId; -1 for a body that never got one.
   */
  private static int bodyId(Body body) {
    return body.getUserData() == null ? -1 : (Integer) body.getUserData();
  }

  private static class SensorContact {
    int bodyId1;
    int bodyId2;
    boolean isBegin;
  }

  /**
   * Records the beginning and end of every touch involving a sensor fixture, up to
   * maxSensorsCount records until cleared.
   */
  static class MyContactListener implements ContactListener {
    private final ArrayList<SensorContact> sensorContacts = new ArrayList<SensorContact>();
    private int maxSensorsCount;

    public void beginContact(Contact contact) {
      addSensorContact(contact, true);
    }

    public void endContact(Contact contact) {
      addSensorContact(contact, false);
    }

    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    private void addSensorContact(Contact contact, boolean isBegin) {
      Fixture a = contact.getFixtureA();
      Fixture b = contact.getFixtureB();
      if ((a.isSensor() || b.isSensor()) && sensorContacts.size() < maxSensorsCount) {
        SensorContact record = new SensorContact();
        record.bodyId1 = bodyId(a.getBody());
        record.bodyId2 = bodyId(b.getBody());
        record.isBegin = isBegin;
        sensorContacts.add(record);
      }
    }
  }

  /**
   * The vector starts at (0, 0) because jbox2d's Vec2 constructor zeroes it, whereas Box2D's
   * default b2Vec2 constructor leaves x and y unset.
   */
  public final static int new_b2Vec2__SWIG_0() {
    return put(new Vec2());
  }

  public final static int new_b2Vec2__SWIG_1(float x, float y) {
    return put(new Vec2(x, y));
  }

  public final static void delete_b2Vec2(int vec) {
    free(vec);
  }

  public final static void b2Vec2_Set(int vec, b2Vec2 vec_, float x, float y) {
    Box2DWrapJNI.<Vec2>get(vec).set(x, y);
  }

  public final static float b2Vec2_x_get(int vec, b2Vec2 vec_) {
    return Box2DWrapJNI.<Vec2>get(vec).x;
  }

  public final static float b2Vec2_y_get(int vec, b2Vec2 vec_) {
    return Box2DWrapJNI.<Vec2>get(vec).y;
  }

  public final static int new_b2World(int gravity, b2Vec2 gravity_, boolean doSleep) {
    World world = new World(new Vec2(Box2DWrapJNI.<Vec2>get(gravity)));
    world.setAllowSleep(doSleep);
    return put(world);
  }

  public final static int b2World_CreateBody(int world, b2World world_, int def, b2BodyDef def_) {
    return put(Box2DWrapJNI.<World>get(world).createBody(Box2DWrapJNI.<BodyDef>get(def)));
  }

  /**
   * The world also destroys the body's fixtures and joints, so their handles go too.
   */
  public final static void b2World_DestroyBody(int world, b2World world_, int body, b2Body body_) {
    Body b = get(body);
    for (Fixture f = b.getFixtureList(); f != null; f = f.getNext())
      free((Integer) f.getUserData());
    for (JointEdge e = b.getJointList(); e != null; e = e.next)
      free((Integer) e.joint.getUserData());
    free(body);
    Box2DWrapJNI.<World>get(world).destroyBody(b);
  }

  public final static int b2World_CreateJoint(int world, b2World world_, int def, b2JointDef def_) {
    Joint joint = Box2DWrapJNI.<World>get(world).createJoint(Box2DWrapJNI.<JointDef>get(def));
    int handle = put(joint);
    // The joint's user data is taken over to hold the joint's own handle, which
    // b2World_DestroyBody reads to drop it. In Box2D that slot belongs to the application.
    joint.setUserData(handle);
    return handle;
  }

  public final static void b2World_DestroyJoint(int world, b2World world_, int joint, b2Joint joint_) {
    Joint j = get(joint);
    free(joint);
    Box2DWrapJNI.<World>get(world).destroyJoint(j);
  }

  public final static void b2World_Step(int world, b2World world_, float timeStep, int velocityIterations, int positionIterations) {
    Box2DWrapJNI.<World>get(world).step(timeStep, velocityIterations, positionIterations);
  }

  public final static int new_b2BodyDef() {
    return put(new BodyDef());
  }

  public final static void delete_b2BodyDef(int def) {
    free(def);
  }

  public final static void b2BodyDef_type_set(int def, b2BodyDef def_, int type) {
    // jbox2d's BodyType order is static, kinematic, dynamic, the same as Box2D's b2BodyType values
    // 0, 1 and 2. A value outside 0 to 2 throws ArrayIndexOutOfBoundsException here rather than
    // being stored as it is.
    Box2DWrapJNI.<BodyDef>get(def).type = BodyType.values()[type];
  }

  public final static void b2BodyDef_setPosition(int def, b2BodyDef def_, float x, float y) {
    Box2DWrapJNI.<BodyDef>get(def).position.set(x, y);
  }

  public final static void b2BodyDef_angle_set(int def, b2BodyDef def_, float angle) {
    Box2DWrapJNI.<BodyDef>get(def).angle = angle;
  }

  public final static void b2Body_SetPosition(int body, b2Body body_, float x, float y) {
    Body b = get(body);
    b.setTransform(new Vec2(x, y), b.getAngle());
  }

  public final static void b2Body_SetAngle(int body, b2Body body_, float angle) {
    Body b = get(body);
    b.setTransform(b.getPosition(), angle);
  }

  public final static float b2Body_getPositionX(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).getPosition().x;
  }

  public final static float b2Body_getPositionY(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).getPosition().y;
  }

  public final static float b2Body_GetAngle(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).getAngle();
  }

  public final static void b2Body_SetLinearVelocity(int body, b2Body body_, float vX, float vY) {
    Box2DWrapJNI.<Body>get(body).setLinearVelocity(new Vec2(vX, vY));
  }

  public final static float b2Body_GetLinearVelocityX(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).getLinearVelocity().x;
  }

  public final static float b2Body_GetLinearVelocityY(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).getLinearVelocity().y;
  }

  public final static void b2Body_SetAngularVelocity(int body, b2Body body_, float omega) {
    Box2DWrapJNI.<Body>get(body).setAngularVelocity(omega);
  }

  public final static float b2Body_GetAngularVelocity(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).getAngularVelocity();
  }

  public final static void b2Body_ApplyForce(int body, b2Body body_, float forceX, float forceY, float pointX, float pointY) {
    Box2DWrapJNI.<Body>get(body).applyForce(new Vec2(forceX, forceY), new Vec2(pointX, pointY));
  }

  public final static void b2Body_ApplyTorque(int body, b2Body body_, float torque) {
    Box2DWrapJNI.<Body>get(body).applyTorque(torque);
  }

  public final static void b2Body_ApplyLinearImpulse(int body, b2Body body_, float impulseX, float impulseY, float pointX, float pointY) {
    Box2DWrapJNI.<Body>get(body).applyLinearImpulse(new Vec2(impulseX, impulseY), new Vec2(pointX, pointY));
  }

  public final static float b2Body_GetMass(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).getMass();
  }

  /**
   * Moves the centre of mass, keeping the mass and the inertia about the centre.
   */
  public final static void b2Body_SetMassCenter(int body, b2Body body_, float localCenterX, float localCenterY) {
    Body b = get(body);
    MassData data = new MassData();
    b.getMassData(data);
    data.I += data.mass * (localCenterX * localCenterX + localCenterY * localCenterY - data.center.lengthSquared());
    data.center.set(localCenterX, localCenterY);
    b.setMassData(data);
  }

  public final static void b2Body_GetWorldPoint(int body, b2Body body_, int localPoint, b2Vec2 localPoint_, int worldPoint, b2Vec2 worldPoint_) {
    Box2DWrapJNI.<Body>get(body).getWorldPointToOut(Box2DWrapJNI.<Vec2>get(localPoint), Box2DWrapJNI.<Vec2>get(worldPoint));
  }

  public final static void b2Body_GetLocalPoint(int body, b2Body body_, int worldPoint, b2Vec2 worldPoint_, int localPoint, b2Vec2 localPoint_) {
    Box2DWrapJNI.<Body>get(body).getLocalPointToOut(Box2DWrapJNI.<Vec2>get(worldPoint), Box2DWrapJNI.<Vec2>get(localPoint));
  }

  public final static void b2Body_SetType(int body, b2Body body_, int type) {
    // Same index-to-BodyType mapping as b2BodyDef_type_set, so a type outside 0 to 2 throws here
    // too.
    Box2DWrapJNI.<Body>get(body).setType(BodyType.values()[type]);
  }

  public final static void b2Body_SetAwake(int body, b2Body body_, boolean flag) {
    Box2DWrapJNI.<Body>get(body).setAwake(flag);
  }

  public final static void b2Body_SetActive(int body, b2Body body_, boolean flag) {
    Box2DWrapJNI.<Body>get(body).setActive(flag);
  }

  public final static boolean b2Body_IsActive(int body, b2Body body_) {
    return Box2DWrapJNI.<Body>get(body).isActive();
  }

  public final static void b2Body_SetId(int body, b2Body body_, int id) {
    Box2DWrapJNI.<Body>get(body).setUserData(id);
  }

  /**
   * Gives every fixture of the body this filter data.
   */
  public final static void b2Body_setFilter(int body, b2Body body_, int categoryBits, int maskBits, int groupIndex) {
    Filter filter = new Filter();
    filter.categoryBits = categoryBits;
    filter.maskBits = maskBits;
    filter.groupIndex = groupIndex;
    for (Fixture f = Box2DWrapJNI.<Body>get(body).getFixtureList(); f != null; f = f.getNext())
      f.setFilterData(filter);
  }

  public final static void b2Fixture_SetSensor(int fixture, b2Fixture fixture_, boolean sensor) {
    Box2DWrapJNI.<Fixture>get(fixture).setSensor(sensor);
  }

  public final static boolean b2Fixture_TestPoint(int fixture, b2Fixture fixture_, int p, b2Vec2 p_) {
    return Box2DWrapJNI.<Fixture>get(fixture).testPoint(Box2DWrapJNI.<Vec2>get(p));
  }

  public final static void b2JointDef_collideConnected_set(int def, b2JointDef def_, boolean value) {
    Box2DWrapJNI.<JointDef>get(def).collideConnected = value;
  }

  public final static int new_b2RevoluteJointDef() {
    return put(new RevoluteJointDef());
  }

  public final static int b2RevoluteJointDef_SWIGUpcast(int def) {
    return def;
  }

  public final static void delete_b2RevoluteJointDef(int def) {
    free(def);
  }

  public final static void b2RevoluteJointDef_Initialize(int def, b2RevoluteJointDef def_, int bA, b2Body bA_, int bB, b2Body bB_, int anchor, b2Vec2 anchor_) {
    Box2DWrapJNI.<RevoluteJointDef>get(def).initialize(Box2DWrapJNI.<Body>get(bA), Box2DWrapJNI.<Body>get(bB), Box2DWrapJNI.<Vec2>get(anchor));
  }

  public final static int b2RevoluteJoint_SWIGUpcast(int joint) {
    return joint;
  }

  public final static void b2RevoluteJoint_SetMotorSpeed(int joint, b2RevoluteJoint joint_, float speed) {
    Box2DWrapJNI.<RevoluteJoint>get(joint).setMotorSpeed(speed);
  }

  public final static void b2RevoluteJoint_SetMaxMotorTorque(int joint, b2RevoluteJoint joint_, float torque) {
    Box2DWrapJNI.<RevoluteJoint>get(joint).setMaxMotorTorque(torque);
  }

  public final static int new_b2MyContactListener() {
    return put(new MyContactListener());
  }

  /**
   * Only sensor contacts are recorded, so maxContactsCount is not used.
   */
  public final static void b2MyContactListener_initiate(int listener, b2MyContactListener listener_, int maxContactsCount, int maxSensorsCount) {
    Box2DWrapJNI.<MyContactListener>get(listener).maxSensorsCount = maxSensorsCount;
  }

  /**
   * Copies sensor contact record index into pSensor.
   */
  public final static void b2MyContactListener_put__SWIG_1(int listener, b2MyContactListener listener_, int index, int pSensor, b2SensorContactWrapper pSensor_) {
    SensorContact from = Box2DWrapJNI.<MyContactListener>get(listener).sensorContacts.get(index);
    SensorContact to = get(pSensor);
    to.bodyId1 = from.bodyId1;
    to.bodyId2 = from.bodyId2;
    to.isBegin = from.isBegin;
  }

  public final static void b2MyContactListener_clear(int listener, b2MyContactListener listener_) {
    Box2DWrapJNI.<MyContactListener>get(listener).sensorContacts.clear();
  }

  public final static int b2MyContactListener_getSensorContactCount(int listener, b2MyContactListener listener_) {
    return Box2DWrapJNI.<MyContactListener>get(listener).sensorContacts.size();
  }

  public final static int new_b2SensorContactWrapper() {
    return put(new SensorContact());
  }

  public final static int b2SensorContactWrapper_bodyId1_get(int sensor, b2SensorContactWrapper sensor_) {
    return Box2DWrapJNI.<SensorContact>get(sensor).bodyId1;
  }

  public final static int b2SensorContactWrapper_bodyId2_get(int sensor, b2SensorContactWrapper sensor_) {
    return Box2DWrapJNI.<SensorContact>get(sensor).bodyId2;
  }

  public final static boolean b2SensorContactWrapper_isBegin_get(int sensor, b2SensorContactWrapper sensor_) {
    return Box2DWrapJNI.<SensorContact>get(sensor).isBegin;
  }

  /**
   * From here on the methods keep only their native declarations. Calling one throws
   * UnsatisfiedLinkError unless a loaded native library supplies it, unlike the jbox2d-backed
   * calls above.
   */
  public final static native boolean b2BodyDef_active_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_active_set(int jarg1, b2BodyDef jarg1_, boolean jarg2);
  public final static native boolean b2BodyDef_allowSleep_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_allowSleep_set(int jarg1, b2BodyDef jarg1_, boolean jarg2);
  public final static native float b2BodyDef_angle_get(int jarg1, b2BodyDef jarg1_);
  public final static native float b2BodyDef_angularDamping_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_angularDamping_set(int jarg1, b2BodyDef jarg1_, float jarg2);
  public final static native float b2BodyDef_angularVelocity_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_angularVelocity_set(int jarg1, b2BodyDef jarg1_, float jarg2);
  public final static native boolean b2BodyDef_awake_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_awake_set(int jarg1, b2BodyDef jarg1_, boolean jarg2);
  public final static native boolean b2BodyDef_bullet_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_bullet_set(int jarg1, b2BodyDef jarg1_, boolean jarg2);
  public final static native boolean b2BodyDef_fixedRotation_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_fixedRotation_set(int jarg1, b2BodyDef jarg1_, boolean jarg2);
  public final static native float b2BodyDef_inertiaScale_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_inertiaScale_set(int jarg1, b2BodyDef jarg1_, float jarg2);
  public final static native float b2BodyDef_linearDamping_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_linearDamping_set(int jarg1, b2BodyDef jarg1_, float jarg2);
  public final static native int b2BodyDef_linearVelocity_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_linearVelocity_set(int jarg1, b2BodyDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2BodyDef_position_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2BodyDef_position_set(int jarg1, b2BodyDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2BodyDef_type_get(int jarg1, b2BodyDef jarg1_);
  public final static native void b2Body_ApplyAngularImpulse(int jarg1, b2Body jarg1_, float jarg2);
  public final static native void b2Body_DestroyAllFixture(int jarg1, b2Body jarg1_);
  public final static native void b2Body_DestroyFixture(int jarg1, b2Body jarg1_, int jarg2, b2Fixture jarg2_);
  public final static native float b2Body_GetAngularDamping(int jarg1, b2Body jarg1_);
  public final static native boolean b2Body_GetCollisionCallback(int jarg1, b2Body jarg1_);
  public final static native int b2Body_GetCollisionCallback2(int jarg1, b2Body jarg1_);
  public final static native int b2Body_GetId(int jarg1, b2Body jarg1_);
  public final static native float b2Body_GetInertia(int jarg1, b2Body jarg1_);
  public final static native float b2Body_GetLinearDamping(int jarg1, b2Body jarg1_);
  public final static native int b2Body_GetLinearVelocityFromLocalPoint(int jarg1, b2Body jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2Body_GetLinearVelocityFromWorldPoint(int jarg1, b2Body jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native float b2Body_GetLocalCenterX(int jarg1, b2Body jarg1_);
  public final static native float b2Body_GetLocalCenterY(int jarg1, b2Body jarg1_);
  public final static native int b2Body_GetLocalVector(int jarg1, b2Body jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native void b2Body_GetMassData(int jarg1, b2Body jarg1_, int jarg2, b2MassData jarg2_);
  public final static native int b2Body_GetType(int jarg1, b2Body jarg1_);
  public final static native float b2Body_GetWorldCenterX(int jarg1, b2Body jarg1_);
  public final static native float b2Body_GetWorldCenterY(int jarg1, b2Body jarg1_);
  public final static native void b2Body_GetWorldVector(int jarg1, b2Body jarg1_, int jarg2, b2Vec2 jarg2_, int jarg3, b2Vec2 jarg3_);
  public final static native boolean b2Body_IsAwake(int jarg1, b2Body jarg1_);
  public final static native boolean b2Body_IsBullet(int jarg1, b2Body jarg1_);
  public final static native boolean b2Body_IsFixedRotation(int jarg1, b2Body jarg1_);
  public final static native boolean b2Body_IsSleepingAllowed(int jarg1, b2Body jarg1_);
  public final static native void b2Body_ResetMassData(int jarg1, b2Body jarg1_);
  public final static native void b2Body_SetAngularDamping(int jarg1, b2Body jarg1_, float jarg2);
  public final static native void b2Body_SetBullet(int jarg1, b2Body jarg1_, boolean jarg2);
  public final static native void b2Body_SetCollisionCallback(int jarg1, b2Body jarg1_, boolean jarg2);
  public final static native void b2Body_SetCollisionCallback2(int jarg1, b2Body jarg1_, int jarg2);
  public final static native void b2Body_SetFixedRotation(int jarg1, b2Body jarg1_, boolean jarg2);
  public final static native void b2Body_SetLinearDamping(int jarg1, b2Body jarg1_, float jarg2);
  public final static native void b2Body_SetMassData(int jarg1, b2Body jarg1_, int jarg2, b2MassData jarg2_);
  public final static native void b2Body_SetSleepingAllowed(int jarg1, b2Body jarg1_, boolean jarg2);
  public final static native void b2Body_setDensity(int jarg1, b2Body jarg1_, float jarg2);
  public final static native void b2Body_setFriction(int jarg1, b2Body jarg1_, float jarg2);
  public final static native void b2Body_setRestitution(int jarg1, b2Body jarg1_, float jarg2);
  public final static native int b2ContactWrapper_bodyId1_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_bodyId1_set(int jarg1, b2ContactWrapper jarg1_, int jarg2);
  public final static native int b2ContactWrapper_bodyId2_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_bodyId2_set(int jarg1, b2ContactWrapper jarg1_, int jarg2);
  public final static native float b2ContactWrapper_normalImpulse_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_normalImpulse_set(int jarg1, b2ContactWrapper jarg1_, float jarg2);
  public final static native float b2ContactWrapper_normalX_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_normalX_set(int jarg1, b2ContactWrapper jarg1_, float jarg2);
  public final static native float b2ContactWrapper_normalY_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_normalY_set(int jarg1, b2ContactWrapper jarg1_, float jarg2);
  public final static native float b2ContactWrapper_tangentImpulse_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_tangentImpulse_set(int jarg1, b2ContactWrapper jarg1_, float jarg2);
  public final static native float b2ContactWrapper_touchX_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_touchX_set(int jarg1, b2ContactWrapper jarg1_, float jarg2);
  public final static native float b2ContactWrapper_touchY_get(int jarg1, b2ContactWrapper jarg1_);
  public final static native void b2ContactWrapper_touchY_set(int jarg1, b2ContactWrapper jarg1_, float jarg2);
  public final static native void b2DistanceJointDef_Initialize(int jarg1, b2DistanceJointDef jarg1_, int jarg2, b2Body jarg2_, int jarg3, b2Body jarg3_, int jarg4, b2Vec2 jarg4_, int jarg5, b2Vec2 jarg5_);
  public final static native int b2DistanceJointDef_SWIGUpcast(int jarg1);
  public final static native float b2DistanceJointDef_dampingRatio_get(int jarg1, b2DistanceJointDef jarg1_);
  public final static native void b2DistanceJointDef_dampingRatio_set(int jarg1, b2DistanceJointDef jarg1_, float jarg2);
  public final static native float b2DistanceJointDef_frequencyHz_get(int jarg1, b2DistanceJointDef jarg1_);
  public final static native void b2DistanceJointDef_frequencyHz_set(int jarg1, b2DistanceJointDef jarg1_, float jarg2);
  public final static native float b2DistanceJointDef_length_get(int jarg1, b2DistanceJointDef jarg1_);
  public final static native void b2DistanceJointDef_length_set(int jarg1, b2DistanceJointDef jarg1_, float jarg2);
  public final static native int b2DistanceJointDef_localAnchorA_get(int jarg1, b2DistanceJointDef jarg1_);
  public final static native void b2DistanceJointDef_localAnchorA_set(int jarg1, b2DistanceJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2DistanceJointDef_localAnchorB_get(int jarg1, b2DistanceJointDef jarg1_);
  public final static native void b2DistanceJointDef_localAnchorB_set(int jarg1, b2DistanceJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2DistanceJoint_GetAnchorA(int jarg1, b2DistanceJoint jarg1_);
  public final static native int b2DistanceJoint_GetAnchorB(int jarg1, b2DistanceJoint jarg1_);
  public final static native float b2DistanceJoint_GetDampingRatio(int jarg1, b2DistanceJoint jarg1_);
  public final static native float b2DistanceJoint_GetFrequency(int jarg1, b2DistanceJoint jarg1_);
  public final static native float b2DistanceJoint_GetLength(int jarg1, b2DistanceJoint jarg1_);
  public final static native int b2DistanceJoint_GetReactionForce(int jarg1, b2DistanceJoint jarg1_, float jarg2);
  public final static native float b2DistanceJoint_GetReactionTorque(int jarg1, b2DistanceJoint jarg1_, float jarg2);
  public final static native int b2DistanceJoint_SWIGUpcast(int jarg1);
  public final static native void b2DistanceJoint_SetDampingRatio(int jarg1, b2DistanceJoint jarg1_, float jarg2);
  public final static native void b2DistanceJoint_SetFrequency(int jarg1, b2DistanceJoint jarg1_, float jarg2);
  public final static native void b2DistanceJoint_SetLength(int jarg1, b2DistanceJoint jarg1_, float jarg2);
  public final static native int b2Filter_categoryBits_get(int jarg1, b2Filter jarg1_);
  public final static native void b2Filter_categoryBits_set(int jarg1, b2Filter jarg1_, int jarg2);
  public final static native short b2Filter_groupIndex_get(int jarg1, b2Filter jarg1_);
  public final static native void b2Filter_groupIndex_set(int jarg1, b2Filter jarg1_, short jarg2);
  public final static native int b2Filter_maskBits_get(int jarg1, b2Filter jarg1_);
  public final static native void b2Filter_maskBits_set(int jarg1, b2Filter jarg1_, int jarg2);
  public final static native int b2Fixture_GetBody__SWIG_0(int jarg1, b2Fixture jarg1_);
  public final static native float b2Fixture_GetDensity(int jarg1, b2Fixture jarg1_);
  public final static native int b2Fixture_GetFilterData(int jarg1, b2Fixture jarg1_);
  public final static native float b2Fixture_GetFriction(int jarg1, b2Fixture jarg1_);
  public final static native void b2Fixture_GetMassData(int jarg1, b2Fixture jarg1_, int jarg2, b2MassData jarg2_);
  public final static native float b2Fixture_GetRestitution(int jarg1, b2Fixture jarg1_);
  public final static native boolean b2Fixture_IsSensor(int jarg1, b2Fixture jarg1_);
  public final static native void b2Fixture_SetDensity(int jarg1, b2Fixture jarg1_, float jarg2);
  public final static native void b2Fixture_SetFilterData(int jarg1, b2Fixture jarg1_, int jarg2, b2Filter jarg2_);
  public final static native void b2Fixture_SetFriction(int jarg1, b2Fixture jarg1_, float jarg2);
  public final static native void b2Fixture_SetRestitution(int jarg1, b2Fixture jarg1_, float jarg2);
  public final static native void b2Fixture_setFilter(int jarg1, b2Fixture jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native int b2JointDef_bodyA_get(int jarg1, b2JointDef jarg1_);
  public final static native void b2JointDef_bodyA_set(int jarg1, b2JointDef jarg1_, int jarg2, b2Body jarg2_);
  public final static native int b2JointDef_bodyB_get(int jarg1, b2JointDef jarg1_);
  public final static native void b2JointDef_bodyB_set(int jarg1, b2JointDef jarg1_, int jarg2, b2Body jarg2_);
  public final static native boolean b2JointDef_collideConnected_get(int jarg1, b2JointDef jarg1_);
  public final static native int b2Joint_GetAnchorA(int jarg1, b2Joint jarg1_);
  public final static native int b2Joint_GetAnchorB(int jarg1, b2Joint jarg1_);
  public final static native int b2Joint_GetBodyA(int jarg1, b2Joint jarg1_);
  public final static native int b2Joint_GetBodyB(int jarg1, b2Joint jarg1_);
  public final static native int b2Joint_GetReactionForce(int jarg1, b2Joint jarg1_, float jarg2);
  public final static native float b2Joint_GetReactionTorque(int jarg1, b2Joint jarg1_, float jarg2);
  public final static native boolean b2Joint_IsActive(int jarg1, b2Joint jarg1_);
  public final static native void b2LineJointDef_Initialize(int jarg1, b2LineJointDef jarg1_, int jarg2, b2Body jarg2_, int jarg3, b2Body jarg3_, int jarg4, b2Vec2 jarg4_, int jarg5, b2Vec2 jarg5_);
  public final static native int b2LineJointDef_SWIGUpcast(int jarg1);
  public final static native boolean b2LineJointDef_enableLimit_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_enableLimit_set(int jarg1, b2LineJointDef jarg1_, boolean jarg2);
  public final static native boolean b2LineJointDef_enableMotor_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_enableMotor_set(int jarg1, b2LineJointDef jarg1_, boolean jarg2);
  public final static native int b2LineJointDef_localAnchorA_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_localAnchorA_set(int jarg1, b2LineJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2LineJointDef_localAnchorB_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_localAnchorB_set(int jarg1, b2LineJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2LineJointDef_localAxisA_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_localAxisA_set(int jarg1, b2LineJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native float b2LineJointDef_lowerTranslation_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_lowerTranslation_set(int jarg1, b2LineJointDef jarg1_, float jarg2);
  public final static native float b2LineJointDef_maxMotorForce_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_maxMotorForce_set(int jarg1, b2LineJointDef jarg1_, float jarg2);
  public final static native float b2LineJointDef_motorSpeed_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_motorSpeed_set(int jarg1, b2LineJointDef jarg1_, float jarg2);
  public final static native float b2LineJointDef_upperTranslation_get(int jarg1, b2LineJointDef jarg1_);
  public final static native void b2LineJointDef_upperTranslation_set(int jarg1, b2LineJointDef jarg1_, float jarg2);
  public final static native void b2LineJoint_EnableLimit(int jarg1, b2LineJoint jarg1_, boolean jarg2);
  public final static native void b2LineJoint_EnableMotor(int jarg1, b2LineJoint jarg1_, boolean jarg2);
  public final static native int b2LineJoint_GetAnchorA(int jarg1, b2LineJoint jarg1_);
  public final static native int b2LineJoint_GetAnchorB(int jarg1, b2LineJoint jarg1_);
  public final static native float b2LineJoint_GetJointSpeed(int jarg1, b2LineJoint jarg1_);
  public final static native float b2LineJoint_GetJointTranslation(int jarg1, b2LineJoint jarg1_);
  public final static native float b2LineJoint_GetLowerLimit(int jarg1, b2LineJoint jarg1_);
  public final static native float b2LineJoint_GetMaxMotorForce(int jarg1, b2LineJoint jarg1_);
  public final static native float b2LineJoint_GetMotorForce(int jarg1, b2LineJoint jarg1_, float jarg2);
  public final static native float b2LineJoint_GetMotorSpeed(int jarg1, b2LineJoint jarg1_);
  public final static native int b2LineJoint_GetReactionForce(int jarg1, b2LineJoint jarg1_, float jarg2);
  public final static native float b2LineJoint_GetReactionTorque(int jarg1, b2LineJoint jarg1_, float jarg2);
  public final static native float b2LineJoint_GetUpperLimit(int jarg1, b2LineJoint jarg1_);
  public final static native boolean b2LineJoint_IsLimitEnabled(int jarg1, b2LineJoint jarg1_);
  public final static native boolean b2LineJoint_IsMotorEnabled(int jarg1, b2LineJoint jarg1_);
  public final static native int b2LineJoint_SWIGUpcast(int jarg1);
  public final static native void b2LineJoint_SetLimits(int jarg1, b2LineJoint jarg1_, float jarg2, float jarg3);
  public final static native void b2LineJoint_SetMaxMotorForce(int jarg1, b2LineJoint jarg1_, float jarg2);
  public final static native void b2LineJoint_SetMotorSpeed(int jarg1, b2LineJoint jarg1_, float jarg2);
  public final static native float b2MassData_I_get(int jarg1, b2MassData jarg1_);
  public final static native void b2MassData_I_set(int jarg1, b2MassData jarg1_, float jarg2);
  public final static native int b2MassData_center_get(int jarg1, b2MassData jarg1_);
  public final static native void b2MassData_center_set(int jarg1, b2MassData jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native float b2MassData_mass_get(int jarg1, b2MassData jarg1_);
  public final static native void b2MassData_mass_set(int jarg1, b2MassData jarg1_, float jarg2);
  public final static native int b2MouseJointDef_SWIGUpcast(int jarg1);
  public final static native float b2MouseJointDef_dampingRatio_get(int jarg1, b2MouseJointDef jarg1_);
  public final static native void b2MouseJointDef_dampingRatio_set(int jarg1, b2MouseJointDef jarg1_, float jarg2);
  public final static native float b2MouseJointDef_frequencyHz_get(int jarg1, b2MouseJointDef jarg1_);
  public final static native void b2MouseJointDef_frequencyHz_set(int jarg1, b2MouseJointDef jarg1_, float jarg2);
  public final static native float b2MouseJointDef_maxForce_get(int jarg1, b2MouseJointDef jarg1_);
  public final static native void b2MouseJointDef_maxForce_set(int jarg1, b2MouseJointDef jarg1_, float jarg2);
  public final static native int b2MouseJointDef_target_get(int jarg1, b2MouseJointDef jarg1_);
  public final static native void b2MouseJointDef_target_set(int jarg1, b2MouseJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2MouseJoint_GetAnchorA(int jarg1, b2MouseJoint jarg1_);
  public final static native int b2MouseJoint_GetAnchorB(int jarg1, b2MouseJoint jarg1_);
  public final static native float b2MouseJoint_GetDampingRatio(int jarg1, b2MouseJoint jarg1_);
  public final static native float b2MouseJoint_GetFrequency(int jarg1, b2MouseJoint jarg1_);
  public final static native float b2MouseJoint_GetMaxForce(int jarg1, b2MouseJoint jarg1_);
  public final static native int b2MouseJoint_GetReactionForce(int jarg1, b2MouseJoint jarg1_, float jarg2);
  public final static native float b2MouseJoint_GetReactionTorque(int jarg1, b2MouseJoint jarg1_, float jarg2);
  public final static native int b2MouseJoint_GetTarget(int jarg1, b2MouseJoint jarg1_);
  public final static native int b2MouseJoint_SWIGUpcast(int jarg1);
  public final static native void b2MouseJoint_SetDampingRatio(int jarg1, b2MouseJoint jarg1_, float jarg2);
  public final static native void b2MouseJoint_SetFrequency(int jarg1, b2MouseJoint jarg1_, float jarg2);
  public final static native void b2MouseJoint_SetMaxForce(int jarg1, b2MouseJoint jarg1_, float jarg2);
  public final static native void b2MouseJoint_SetTarget__SWIG_0(int jarg1, b2MouseJoint jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native void b2MouseJoint_SetTarget__SWIG_1(int jarg1, b2MouseJoint jarg1_, float jarg2, float jarg3);
  public final static native int b2MyContactListener_getContactCount(int jarg1, b2MyContactListener jarg1_);
  public final static native void b2MyContactListener_put__SWIG_0(int jarg1, b2MyContactListener jarg1_, int jarg2, int jarg3, b2ContactWrapper jarg3_);
  public final static native void b2MyContactListener_setImpulseThreshold(int jarg1, b2MyContactListener jarg1_, float jarg2);
  public final static native int b2MyVertices_Get(int jarg1, b2MyVertices jarg1_, int jarg2);
  public final static native int b2MyVertices_GetCount(int jarg1, b2MyVertices jarg1_);
  public final static native int b2MyVertices_GetVertices(int jarg1, b2MyVertices jarg1_);
  public final static native void b2MyVertices_Set(int jarg1, b2MyVertices jarg1_, float jarg2, float jarg3, int jarg4);
  public final static native void b2PrismaticJointDef_Initialize(int jarg1, b2PrismaticJointDef jarg1_, int jarg2, b2Body jarg2_, int jarg3, b2Body jarg3_, int jarg4, b2Vec2 jarg4_, int jarg5, b2Vec2 jarg5_);
  public final static native int b2PrismaticJointDef_SWIGUpcast(int jarg1);
  public final static native boolean b2PrismaticJointDef_enableLimit_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_enableLimit_set(int jarg1, b2PrismaticJointDef jarg1_, boolean jarg2);
  public final static native boolean b2PrismaticJointDef_enableMotor_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_enableMotor_set(int jarg1, b2PrismaticJointDef jarg1_, boolean jarg2);
  public final static native int b2PrismaticJointDef_localAnchorA_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_localAnchorA_set(int jarg1, b2PrismaticJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2PrismaticJointDef_localAnchorB_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_localAnchorB_set(int jarg1, b2PrismaticJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2PrismaticJointDef_localAxis1_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_localAxis1_set(int jarg1, b2PrismaticJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native float b2PrismaticJointDef_lowerTranslation_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_lowerTranslation_set(int jarg1, b2PrismaticJointDef jarg1_, float jarg2);
  public final static native float b2PrismaticJointDef_maxMotorForce_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_maxMotorForce_set(int jarg1, b2PrismaticJointDef jarg1_, float jarg2);
  public final static native float b2PrismaticJointDef_motorSpeed_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_motorSpeed_set(int jarg1, b2PrismaticJointDef jarg1_, float jarg2);
  public final static native float b2PrismaticJointDef_referenceAngle_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_referenceAngle_set(int jarg1, b2PrismaticJointDef jarg1_, float jarg2);
  public final static native float b2PrismaticJointDef_upperTranslation_get(int jarg1, b2PrismaticJointDef jarg1_);
  public final static native void b2PrismaticJointDef_upperTranslation_set(int jarg1, b2PrismaticJointDef jarg1_, float jarg2);
  public final static native void b2PrismaticJoint_EnableLimit(int jarg1, b2PrismaticJoint jarg1_, boolean jarg2);
  public final static native void b2PrismaticJoint_EnableMotor(int jarg1, b2PrismaticJoint jarg1_, boolean jarg2);
  public final static native int b2PrismaticJoint_GetAnchorA(int jarg1, b2PrismaticJoint jarg1_);
  public final static native int b2PrismaticJoint_GetAnchorB(int jarg1, b2PrismaticJoint jarg1_);
  public final static native float b2PrismaticJoint_GetJointSpeed(int jarg1, b2PrismaticJoint jarg1_);
  public final static native float b2PrismaticJoint_GetJointTranslation(int jarg1, b2PrismaticJoint jarg1_);
  public final static native float b2PrismaticJoint_GetLowerLimit(int jarg1, b2PrismaticJoint jarg1_);
  public final static native float b2PrismaticJoint_GetMotorForce(int jarg1, b2PrismaticJoint jarg1_, float jarg2);
  public final static native float b2PrismaticJoint_GetMotorSpeed(int jarg1, b2PrismaticJoint jarg1_);
  public final static native int b2PrismaticJoint_GetReactionForce(int jarg1, b2PrismaticJoint jarg1_, float jarg2);
  public final static native float b2PrismaticJoint_GetReactionTorque(int jarg1, b2PrismaticJoint jarg1_, float jarg2);
  public final static native float b2PrismaticJoint_GetUpperLimit(int jarg1, b2PrismaticJoint jarg1_);
  public final static native boolean b2PrismaticJoint_IsLimitEnabled(int jarg1, b2PrismaticJoint jarg1_);
  public final static native boolean b2PrismaticJoint_IsMotorEnabled(int jarg1, b2PrismaticJoint jarg1_);
  public final static native int b2PrismaticJoint_SWIGUpcast(int jarg1);
  public final static native void b2PrismaticJoint_SetLimits(int jarg1, b2PrismaticJoint jarg1_, float jarg2, float jarg3);
  public final static native void b2PrismaticJoint_SetMaxMotorForce(int jarg1, b2PrismaticJoint jarg1_, float jarg2);
  public final static native void b2PrismaticJoint_SetMotorSpeed(int jarg1, b2PrismaticJoint jarg1_, float jarg2);
  public final static native boolean b2RevoluteJointDef_enableLimit_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_enableLimit_set(int jarg1, b2RevoluteJointDef jarg1_, boolean jarg2);
  public final static native boolean b2RevoluteJointDef_enableMotor_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_enableMotor_set(int jarg1, b2RevoluteJointDef jarg1_, boolean jarg2);
  public final static native int b2RevoluteJointDef_localAnchorA_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_localAnchorA_set(int jarg1, b2RevoluteJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native int b2RevoluteJointDef_localAnchorB_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_localAnchorB_set(int jarg1, b2RevoluteJointDef jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native float b2RevoluteJointDef_lowerAngle_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_lowerAngle_set(int jarg1, b2RevoluteJointDef jarg1_, float jarg2);
  public final static native float b2RevoluteJointDef_maxMotorTorque_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_maxMotorTorque_set(int jarg1, b2RevoluteJointDef jarg1_, float jarg2);
  public final static native float b2RevoluteJointDef_motorSpeed_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_motorSpeed_set(int jarg1, b2RevoluteJointDef jarg1_, float jarg2);
  public final static native float b2RevoluteJointDef_referenceAngle_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_referenceAngle_set(int jarg1, b2RevoluteJointDef jarg1_, float jarg2);
  public final static native float b2RevoluteJointDef_upperAngle_get(int jarg1, b2RevoluteJointDef jarg1_);
  public final static native void b2RevoluteJointDef_upperAngle_set(int jarg1, b2RevoluteJointDef jarg1_, float jarg2);
  public final static native void b2RevoluteJoint_EnableLimit(int jarg1, b2RevoluteJoint jarg1_, boolean jarg2);
  public final static native void b2RevoluteJoint_EnableMotor(int jarg1, b2RevoluteJoint jarg1_, boolean jarg2);
  public final static native int b2RevoluteJoint_GetAnchorA(int jarg1, b2RevoluteJoint jarg1_);
  public final static native int b2RevoluteJoint_GetAnchorB(int jarg1, b2RevoluteJoint jarg1_);
  public final static native float b2RevoluteJoint_GetJointAngle(int jarg1, b2RevoluteJoint jarg1_);
  public final static native float b2RevoluteJoint_GetJointSpeed(int jarg1, b2RevoluteJoint jarg1_);
  public final static native float b2RevoluteJoint_GetLowerLimit(int jarg1, b2RevoluteJoint jarg1_);
  public final static native float b2RevoluteJoint_GetMotorSpeed(int jarg1, b2RevoluteJoint jarg1_);
  public final static native float b2RevoluteJoint_GetMotorTorque(int jarg1, b2RevoluteJoint jarg1_, float jarg2);
  public final static native int b2RevoluteJoint_GetReactionForce(int jarg1, b2RevoluteJoint jarg1_, float jarg2);
  public final static native float b2RevoluteJoint_GetReactionTorque(int jarg1, b2RevoluteJoint jarg1_, float jarg2);
  public final static native float b2RevoluteJoint_GetUpperLimit(int jarg1, b2RevoluteJoint jarg1_);
  public final static native boolean b2RevoluteJoint_IsLimitEnabled(int jarg1, b2RevoluteJoint jarg1_);
  public final static native boolean b2RevoluteJoint_IsMotorEnabled(int jarg1, b2RevoluteJoint jarg1_);
  public final static native void b2RevoluteJoint_SetLimits(int jarg1, b2RevoluteJoint jarg1_, float jarg2, float jarg3);
  public final static native void b2SensorContactWrapper_bodyId1_set(int jarg1, b2SensorContactWrapper jarg1_, int jarg2);
  public final static native void b2SensorContactWrapper_bodyId2_set(int jarg1, b2SensorContactWrapper jarg1_, int jarg2);
  public final static native void b2SensorContactWrapper_isBegin_set(int jarg1, b2SensorContactWrapper jarg1_, boolean jarg2);
  public final static native float b2SensorContactWrapper_normalX_get(int jarg1, b2SensorContactWrapper jarg1_);
  public final static native void b2SensorContactWrapper_normalX_set(int jarg1, b2SensorContactWrapper jarg1_, float jarg2);
  public final static native float b2SensorContactWrapper_normalY_get(int jarg1, b2SensorContactWrapper jarg1_);
  public final static native void b2SensorContactWrapper_normalY_set(int jarg1, b2SensorContactWrapper jarg1_, float jarg2);
  public final static native float b2SensorContactWrapper_touchX_get(int jarg1, b2SensorContactWrapper jarg1_);
  public final static native void b2SensorContactWrapper_touchX_set(int jarg1, b2SensorContactWrapper jarg1_, float jarg2);
  public final static native float b2SensorContactWrapper_touchY_get(int jarg1, b2SensorContactWrapper jarg1_);
  public final static native void b2SensorContactWrapper_touchY_set(int jarg1, b2SensorContactWrapper jarg1_, float jarg2);
  public final static native boolean b2Vec2_IsValid(int jarg1, b2Vec2 jarg1_);
  public final static native float b2Vec2_Length(int jarg1, b2Vec2 jarg1_);
  public final static native float b2Vec2_LengthSquared(int jarg1, b2Vec2 jarg1_);
  public final static native float b2Vec2_Normalize(int jarg1, b2Vec2 jarg1_);
  public final static native void b2Vec2_SetZero(int jarg1, b2Vec2 jarg1_);
  public final static native void b2Vec2_x_set(int jarg1, b2Vec2 jarg1_, float jarg2);
  public final static native void b2Vec2_y_set(int jarg1, b2Vec2 jarg1_, float jarg2);
  public final static native void b2World_ClearForces(int jarg1, b2World jarg1_);
  public final static native boolean b2World_GetAutoClearForces(int jarg1, b2World jarg1_);
  public final static native int b2World_GetBodyCount(int jarg1, b2World jarg1_);
  public final static native int b2World_GetContactCount(int jarg1, b2World jarg1_);
  public final static native int b2World_GetGravity(int jarg1, b2World jarg1_);
  public final static native int b2World_GetJointCount(int jarg1, b2World jarg1_);
  public final static native int b2World_GetProxyCount(int jarg1, b2World jarg1_);
  public final static native boolean b2World_IsLocked(int jarg1, b2World jarg1_);
  public final static native void b2World_SetAutoClearForces(int jarg1, b2World jarg1_, boolean jarg2);
  public final static native void b2World_SetContinuousPhysics(int jarg1, b2World jarg1_, boolean jarg2);
  public final static native void b2World_SetGravity(int jarg1, b2World jarg1_, int jarg2, b2Vec2 jarg2_);
  public final static native void b2World_SetWarmStarting(int jarg1, b2World jarg1_, boolean jarg2);
  public final static native void delete_b2ContactWrapper(int jarg1);
  public final static native void delete_b2DistanceJoint(int jarg1);
  public final static native void delete_b2DistanceJointDef(int jarg1);
  public final static native void delete_b2Filter(int jarg1);
  public final static native void delete_b2Fixture(int jarg1);
  public final static native void delete_b2JointDef(int jarg1);
  public final static native void delete_b2LineJoint(int jarg1);
  public final static native void delete_b2LineJointDef(int jarg1);
  public final static native void delete_b2MassData(int jarg1);
  public final static native void delete_b2MouseJoint(int jarg1);
  public final static native void delete_b2MouseJointDef(int jarg1);
  public final static native void delete_b2MyContactListener(int jarg1);
  public final static native void delete_b2MyVertices(int jarg1);
  public final static native void delete_b2PrismaticJoint(int jarg1);
  public final static native void delete_b2PrismaticJointDef(int jarg1);
  public final static native void delete_b2RevoluteJoint(int jarg1);
  public final static native void delete_b2SensorContactWrapper(int jarg1);
  public final static native void delete_b2World(int jarg1);
  public final static native int new_b2ContactWrapper();
  public final static native int new_b2DistanceJointDef();
  public final static native int new_b2Filter();
  public final static native int new_b2JointDef();
  public final static native int new_b2LineJointDef();
  public final static native int new_b2MassData();
  public final static native int new_b2MouseJointDef();
  public final static native int new_b2MyVertices(int jarg1);
  public final static native int new_b2PrismaticJointDef();
}
