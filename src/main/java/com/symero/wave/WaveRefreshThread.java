/*
 * Background loop that animates a PorterDuffXfermodeView by shifting its wave offset about every
 * 30 ms and requesting a redraw, until it is interrupted.
 */
package com.symero.wave;

class WaveRefreshThread extends Thread {

    final PorterDuffXfermodeView view;

    /**
     * 构造函数.
     */
    WaveRefreshThread(final PorterDuffXfermodeView waveView) {

        super();
        view = waveView;
    }

    /**
     * 线程执行方法.
     */
    @Override
    public void run() {

        while(true) {

            // 波浪偏移.
            view.offsetX += view.waveStep ;
            // The offset resets to 0 rather than keeping the remainder: with width 100 and step 8,
            // 96 goes to 104, which becomes 0 before the redraw.
            if (view.offsetX >= view.waveBitmap.getWidth()) {
                view.offsetX = 0;
            }

            // 线程沉睡.
            try {
                Thread.sleep (30);
            } catch (InterruptedException e) {
                // Interrupted when the view leaves its window: the refresh ends.
                return;
            }

            // 重绘波浪界面.
            view.postInvalidate ();
        }
    }
}
