package com.brarotra.topple.ui;

/**
 * Callback for a chosen grid entry. Callers add their own offset to the number to get an overall
 * level.
 */
public interface OnSelectedListener {
	// number is zero-based.
	public void onSelected(int number);
}
