/*
 * Handler that redraws its WaterWaveView when it receives a message whose what is 0, ignoring
 * every other message.
 */
package com.symero.wave;

import android.os.Handler;
import android.os.Message;

class WaveInvalidateHandler extends Handler {

    final WaterWaveView view;

    /**
     * 构造函数.
     */
    WaveInvalidateHandler(final WaterWaveView waveView) {

        super();
        view = waveView;
    }

    @Override
    public void handleMessage (final Message msg) {

        if (msg.what == 0) {
            view.invalidate ();
        }
    }
}
