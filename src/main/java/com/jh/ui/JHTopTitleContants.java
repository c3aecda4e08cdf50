/*
 * Slot keys for title widgets (0 is the middle, positive keys are left, negative keys are right),
 * plus widget type codes.
 */
package com.jh.ui;

public interface JHTopTitleContants {
	int LOCATIONLEFT1 = 1;
	int LOCATIONLEFT2 = 2;
	int LOCATIONLEFT3 = 3;
	int LOCATION = 0;
	int LOCATIONRIGHT1 = -1;
	int LOCATIONRIGHT2 = -2;
	int LOCATIONRIGHT3 = -3;
	int CLOSEBACK = 0;
	int image = 0;
	int text = 1;
	int title = 2;
}
