/*
 * PopupWindow whose constructor and three-argument showAsDropDown only pass through to
 * PopupWindow.
 */
package com.elvatro.supplier.utils.view;

import android.view.View;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

	public MyPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}


	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}
}
