/*
 * Gesture handler for HorizontalListView. It forwards down and fling events to the view and turns
 * scrolls and taps into list actions. Scroll distances accumulate into the view's nextX under a
 * lock on the view, then requestLayout lets the view reposition its children. Taps and long
 * presses are hit-tested against each child in screen coordinates, and the first child hit is
 * reported with adapter position leftViewIndex + 1 plus its child index.
 */
package com.galneza.wight;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListAdapter;

class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	ListGestureListener(final HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	/**
	 * Compares raw screen coordinates with the child's on-screen bounds, so parent offsets do not
	 * matter; the right and bottom edges are exclusive.
	 */
	private boolean isViewTouched(MotionEvent event, View view) {
		Rect rect = new Rect();
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		rect.set(loc[0], loc[1], loc[0] + view.getWidth(),
				loc[1] + view.getHeight());
		return rect
				.contains((int) event.getRawX(), (int) event
						.getRawY());
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return listView.onDown(event);
	}

	@Override
	public boolean onFling(MotionEvent event1,
			MotionEvent event2, float velocityX, float velocityY) {
		return listView.onFling(event1, event2, velocityX,
				velocityY);
	}

	@Override
	public void onLongPress(MotionEvent event) {
		int childCount = listView.getChildCount();
		for (int i = 0;; i++) {
			if (i >= childCount)
				return;
			View child = listView.getChildAt(i);
			if (isViewTouched(event, child)) {
				if (listView.onItemLongClickListener != null) {
					OnItemLongClickListener longClickListener = listView.onItemLongClickListener;
					ListAdapter adapter = listView.adapter;
					// Child index i maps to adapter position leftViewIndex + 1 + i; for example,
					// leftViewIndex 4 and the third child (i = 2) give position 7.
					int position = i + (listView.leftViewIndex + 1);
					long id = adapter.getItemId(position);
					longClickListener.onItemLongClick(
							listView, child, position, id);
				}
				return;
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent event1,
			MotionEvent event2, float distanceX, float distanceY) {
		// nextX changes under the view's lock; a positive distanceX, from the finger moving left,
		// advances it.
		synchronized (listView) {
			listView.nextX += (int) distanceX;
		}
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		int i = 0;
		while (true) {
			int childCount = listView.getChildCount();
			// Returns true whether or not a child was hit, so every confirmed tap is consumed.
			if (i >= childCount)
				return true;
			View child = listView.getChildAt(i);
			if (isViewTouched(event, child)) {
				if (listView.onItemClickListener != null) {
					OnItemClickListener clickListener = listView.onItemClickListener;
					// The click and selected listeners receive the same position and id for the
					// hit child.
					int clickPosition = listView.leftViewIndex + 1 + i;
					ListAdapter clickAdapter = listView.adapter;
					long clickId = clickAdapter.getItemId(clickPosition);
					clickListener.onItemClick(listView,
							child, clickPosition, clickId);
				}
				if (listView.onItemSelectedListener != null) {
					OnItemSelectedListener selectedListener = listView.onItemSelectedListener;
					int selectedPosition = listView.leftViewIndex + 1 + i;
					ListAdapter selectedAdapter = listView.adapter;
					long selectedId = selectedAdapter.getItemId(selectedPosition);
					selectedListener.onItemSelected(
							listView, child, selectedPosition, selectedId);
				}
				break;
			}
			i++;
		}
		return true;
	}
}
