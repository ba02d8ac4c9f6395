/*
 * Draws a filled sine wave, one vertical line per pixel column from the wave's height down to the
 * bottom edge. startWave queues message 0, the handler's redraw runs onDraw, and onDraw advances
 * frame and queues the next message 60 ms later; stopWave clears the flag and any queued message.
 */
package com.symero.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波视图: a sine wave over the water level, moved one step on each redraw while started.
 */
public class WaterWaveView extends View
{
    private WaveInvalidateHandler handler = new WaveInvalidateHandler(this);
    
    private Paint wavePaint = new Paint();
    
    private boolean started = false;
    
    private long frame = 0;
    
    private final float waveSpeed = 0.033f;
    
    private float amplitude = 10f; // 振幅
    
    private float waterLevel = 0.5f; // 水位比例 (0~1)
    
    public WaterWaveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        wavePaint.setAntiAlias(false);
        wavePaint.setColor(0xff09e271);
        wavePaint.setStrokeWidth(1f);
    }
    
    public void setWaterLevel(float level)
    {
        waterLevel = level;
        invalidate();
    }
    
    public void startWave()
    {
        // The guard keeps a second startWave call from starting a second chain of messages.
        if (!started)
        {
            started = true;
            handler.sendEmptyMessage(0);
        }
    }
    
    public void stopWave()
    {
        started = false;
        handler.removeMessages(0);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // With height 200 and waterLevel 0.5, levelY is 100, and an amplitude of 10 keeps the
        // crest between y 90 and 110.
        float levelY = height * (1 - waterLevel);
        for (int i = 0; i < width; i++)
        {
            // frame*width*waveSpeed shifts the phase by 3.3% of the width per frame, so the wave
            // moves one full period in about 30 frames.
            float y = (float) (levelY - amplitude * Math.sin(2 * Math.PI * (i + frame * width * waveSpeed) / width));
            canvas.drawLine(i, y, i, height, wavePaint);
        }
        if (started)
        {
            // 下一帧: the handler invalidates the view again.
            frame++;
            // A message is queued only when none is pending, so redraws from elsewhere, such as
            // setWaterLevel, do not stack extra 60 ms ticks.
            if (!handler.hasMessages(0))
            {
                handler.sendEmptyMessageDelayed(0, 60);
            }
        }
    }
}
