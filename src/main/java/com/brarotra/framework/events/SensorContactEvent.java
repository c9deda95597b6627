package com.brarotra.framework.events;

/**
 * Posted when a fixture touches a sensor; carries the entity ids of the two bodies.
 */
public class SensorContactEvent extends AbstractEvent
{
	private final int idA;
	private final int idB;

	public SensorContactEvent(int idA, int idB)
	{
		super(EventType.SensorContact);
		this.idA = idA;
		this.idB = idB;
	}

	/**
	 * The id of the body that touched the given one, or -100 when the contact does not involve it.
	 */
	public int tryGetOtherId(int id)
	{
		return id == idA ? idB : id == idB ? idA : -100;
	}
}
