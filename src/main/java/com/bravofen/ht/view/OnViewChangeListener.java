/*
 * Declares one callback, OnViewChange, which receives a single int.
 */
package com.bravofen.ht.view;

public interface OnViewChangeListener {

	public void OnViewChange(int view);
}
