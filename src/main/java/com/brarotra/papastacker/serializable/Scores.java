/*
 * Serializable record of one player's id, name, comments and total score.
 */
package com.brarotra.papastacker.serializable;

import java.io.Serializable;

public class Scores implements Serializable {

	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;

	public String userId;

	public String userName;

	public String comments;

	public int score;
}
