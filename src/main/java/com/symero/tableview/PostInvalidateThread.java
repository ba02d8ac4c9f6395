/*
 * Reveals a view's data points gradually, raising its visibleCount by one and requesting a redraw
 * about every 100 ms.
 */
package com.symero.tableview;

class PostInvalidateThread extends Thread {
	final TableShowViewEx view;
	public boolean cancelled = false;

	PostInvalidateThread(TableShowViewEx view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		while (this.view.visibleCount < this.view.dataPoints.size()) {
			synchronized (view) { // setData cancels under the same lock
				if (cancelled) {
					break;
				}
				view.visibleCount++;
			}
			// postInvalidate is used because this runs off the UI thread.
			view.postInvalidate();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
