/*
 * Consumes every fling gesture, reporting it to the detector as handled without taking any other
 * action.
 */
package fr.ixvetia.apps.salatjanaza;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class MainGestureDectector extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}
}
