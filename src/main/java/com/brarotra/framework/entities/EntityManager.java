package com.brarotra.framework.entities;

import com.brarotra.framework.Skeleton.RenderableListenerEntity;

import java.util.ArrayList;

/**
 * Gives out entity ids and updates the registered entities every frame. Every registered entity
 * belongs to the current game, so clearTemporary deletes them all.
 */
public class EntityManager
{
	private static final EntityManager instance = new EntityManager();

	public static EntityManager getInstance()
	{
		return instance;
	}

	private final ArrayList<RenderableListenerEntity> entities = new ArrayList<RenderableListenerEntity>();
	private int nextId = 1;

	private EntityManager()
	{
	}

	public synchronized int allocateId()
	{
		return nextId++;
	}

	public int register(RenderableListenerEntity entity)
	{
		entities.add(entity);
		return allocateId();
	}

	public void unregister(RenderableListenerEntity entity)
	{
		entities.remove(entity);
	}

	/**
	 * An entity deleted during the update, by itself or another, is still updated in this frame
	 * only if its turn came first.
	 */
	public void update(float elapsedTime)
	{
		for (RenderableListenerEntity entity : snapshot())
		{
			if (!entity.isDisposed() && entities.contains(entity))
				entity.update(elapsedTime);
		}
	}

	public void clearTemporary()
	{
		for (RenderableListenerEntity entity : snapshot())
			entity.delete();
		entities.clear();
	}

	private RenderableListenerEntity[] snapshot()
	{
		return entities.toArray(new RenderableListenerEntity[entities.size()]);
	}
}
