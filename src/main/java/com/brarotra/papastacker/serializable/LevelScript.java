package com.brarotra.papastacker.serializable;

import java.io.Serializable;
import java.util.UUID;

/**
 * One level: the static ground bricks and the queue of bricks to drop, with the name, the local id
 * and the index the score server gave it (below 1 until it is uploaded).
 */
public class LevelScript implements Serializable {

	private static final long serialVersionUID = 1L;

	public static enum Shape {
		Rect,
		Triangle,
		Circle
	}

	/**
	 * One brick in grid units; the offsets are from the bottom centre of the screen.
	 */
	public static class Item implements Serializable {

		private static final long serialVersionUID = 1L;

		public Shape shape;

		public int widthUnit;

		public int heightUnit;

		public int angleUnit;

		public float xOffset;

		public float yOffset;
	}

	private Item[] ground;

	private Item[] queue;

	private String name;

	private UUID id;

	private long index;

	public Item[] getGround() {
		return ground;
	}

	public void setGround(Item[] ground) {
		this.ground = ground;
	}

	public Item[] getQueue() {
		return queue;
	}

	public void setQueue(Item[] queue) {
		this.queue = queue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}

	public long getIndex() {
		return index;
	}

	public void setIndex(long index) {
		this.index = index;
	}
}
