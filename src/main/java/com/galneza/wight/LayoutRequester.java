/*
 * When run, asks the wrapped HorizontalListView to schedule a new layout pass.
 */
package com.galneza.wight;

class LayoutRequester implements Runnable {

	final HorizontalListView listView;

	LayoutRequester(final HorizontalListView listView) {
		this.listView = listView;
	}

	public void run() {
		listView.requestLayout();
	}

}
