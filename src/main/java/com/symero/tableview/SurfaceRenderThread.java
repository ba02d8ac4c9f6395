package com.symero.tableview;

class SurfaceRenderThread extends Thread {

	final TableShowSurfaceview surfaceView;
	public boolean cancelled = false;

	public SurfaceRenderThread(TableShowSurfaceview surfaceView) {
		super();
		this.surfaceView = surfaceView;
	}

	@Override
	public void run() {
		while (true) {
			try {
				// Blocks until a draw is requested. On cancel the permit is released back before
				// leaving.
				surfaceView.drawSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (this.cancelled) {
				surfaceView.drawSemaphore.release();
				break;
			}
			
				// Cleared before drawing, so a request made during this pass triggers another
				// pass. An empty samples list ends the thread.
				surfaceView.drawPending = false;
				if (surfaceView.samples.size() == 0) {
					break;
				}
				surfaceView.computeData();
				if (surfaceView.fullRedraw) {
					surfaceView.drawFull();
				} else {
					surfaceView.drawIncremental();
				}
		}
	}
}
