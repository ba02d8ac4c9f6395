/*
 * Circular level gauge drawn entirely in onDraw from the current size: a ring, a liquid segment
 * cut by a horizontal chord at the fill ratio, and a sine band along that chord. Each onDraw
 * recomputes the geometry and draws the liquid, which sets ratio and waterLevelY, and only then
 * derives the chord ends and the wave, so that order must stay. The wave's phase advances by one
 * frame per onDraw, so the wave moves only while redraws keep coming; setCurrentLevel requests
 * one.
 */
package com.symero.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正弦波柱
 * 
 * 
 */

public class Wave_SinBar extends View
{
    private Context context = null;
    
    private Paint borderPaint = new Paint();
    
    private Paint fillPaint = new Paint();
    
    private Paint wavePaint = new Paint();
    
    private Paint strokePaint = new Paint();
    
    private Paint tipPaint = new Paint();
    
    private Paint valuePaint = new Paint();
    
    private Paint percentPaint = new Paint();
    
    private int borderWidth = 10;
    
    private float tipTextSize = 10f;
    
    private float valueTextSize = 10f;
    
    private int borderColor = 0xff232b2e;
    
    private int fillColor = 0xff2f0000;
    
    private int waveColor = 0xff09e271;
    
    private int waveStrokeColor = 0xff09e271;
    
    private int tipColor = Color.WHITE;
    
    private int valueColor = Color.WHITE;
    
    private String tipText = "正在充电";
    
    private float radius = 100f;
    
    private float centerX = 0f;
    
    private float centerY = 0f;
    
    private RectF circleRect = null;
    
    private int waveLeft = 0;
    
    private int waveRight = 0;
    
    private float tipOffset = 0f;
    
    private float valueOffset = 0f;
    
    private int maxLevel = 100;
    
    private int currentLevel = 20;
    
    private float ratio = 0f;
    
    private Handler handler = new Handler();
    
    boolean running = false;
    
    private long frame = 0;
    
    /**
     * Phase advance per frame as a fraction of one cycle: 0.033 gives a full cycle about every 30
     * frames.
     */
    private final float waveSpeed = 0.033f;
    
    private float amplitude = 10f;
    
    private float[] sinCache = null;
    
    private float[] cosCache = null;
    
    private int pointCount = 0;
    
    float angularStep = 0f;
    
    float waveBaseHeight = 20f;
    
    float phase = 0f;
    
    private int leftEdge = 0;
    
    private float waterLevelY = 0f;
    
    public Wave_SinBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
    }
    
    public Wave_SinBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
    }
    
    private void initPaints()
    {
        borderPaint.setAntiAlias(false);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setDither(false);
        
        fillPaint.setAntiAlias(false);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0);
        fillPaint.setColor(fillColor);
        
        wavePaint.setAntiAlias(false);
        wavePaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0);
        wavePaint.setColor(waveColor);
        wavePaint.setDither(false);
        
        strokePaint.setAntiAlias(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(waveStrokeColor);
        
        tipPaint.setAntiAlias(false);
        tipPaint.setStyle(Paint.Style.STROKE);
        tipPaint.setColor(tipColor);
        tipPaint.setTextSize(tipTextSize);
        
        valuePaint.setAntiAlias(false);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setColor(tipColor);
        valuePaint.setTextSize(tipTextSize / 2f);
        
        percentPaint.setAntiAlias(false);
        percentPaint.setStyle(Paint.Style.STROKE);
        percentPaint.setColor(valueColor);
        percentPaint.setTextSize(valueTextSize);
        
    }
    
    private void drawBackground(Canvas canvas)
    {
        // 画空心大外圆
        canvas.drawCircle(centerX, centerY, radius + borderWidth, borderPaint);
        // 画实心小内圆
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
    }
    
    /**
     * Nothing is read from attrs; this only sets up the paints.
     */
    private void loadAttributes(AttributeSet attrs)
    {
        initPaints();// 初始化画笔对象
    }
    
    private void updateGeometry()
    {
        int width = getWidth();
        int height = getHeight();
        if (width > height)
        {
            // Half the smaller side, minus the ring on both sides: width 300, height 200 and
            // border 10 give radius 90, centerX 150 and centerY 200 - 90 - 10 = 100, so the ring
            // touches the bottom.
            radius = (height - 2f * borderWidth) / 2f;
        }
        else
        {
            radius = (width - 2f * borderWidth) / 2f;
        }
        centerX = width / 2f;
        centerY = height - radius - borderWidth;
    }
    
    private void drawWave(Canvas canvas)
    {
        canvas.save();
        // 帧计数到上限后归零
        if (frame >= 8388607L) frame = 0;
        frame += 1;
        int height = getHeight();
        // The wave rides on the water line that drawLiquid has just found in the circle.
        // 波浪线段的底端
        int bottom = (int) (waterLevelY + amplitude);
        for (int i = waveLeft; i < waveRight; ++i)
        {
            
            // One sine period spans the view width, and each frame shifts the phase by waveSpeed
            // of a cycle; waveY swings up to amplitude above and below the water line.
            int waveY = (int) (waterLevelY - amplitude * Math.sin(Math.PI * (2f * (i + frame * getWidth() * waveSpeed)) / getWidth()));
            // 绘制波浪， (left, top, right, bottom)
            if (ratio > 0.5f)
            {
                // Above half full, each column starts amplitude below waveY, so its top ranges
                // from the water line down to 2·amplitude under it; otherwise it starts amplitude
                // above waveY, reaching up to 2·amplitude over the line. Both end at bottom.
                canvas.drawLine(i, amplitude + waveY, i, bottom, wavePaint);
            }
            else
            {
                canvas.drawLine(i, waveY - amplitude, i, bottom, wavePaint);
            }
        }
        canvas.restore();
    }
    
    private void initRect()
    {
        circleRect = new RectF();
        circleRect.left = centerX - radius;
        circleRect.right = centerX + radius;
        circleRect.top = centerY - radius;
        circleRect.bottom = centerY + radius;
    }
    
    private void drawLiquid(Canvas canvas)
    {
        // Expects 0 <= currentLevel <= maxLevel; outside that range offset leaves 0..1 and acos
        // returns NaN.
        ratio = currentLevel * 1.0f / maxLevel;
        if (ratio < 0.5f)
        {
            // Below half, offset is the chord's distance below the center as a share of the
            // radius; ratio 0.25 gives 0.5, so with radius 90 the water line is 45 pixels below
            // center.
            float offset = 1 - ratio * 2f;
            float startDegree = (float) Math.toDegrees((float) Math.acos(offset));
            // Angles start at 3 o'clock and run clockwise, so 90 is the bottom; the pie wedge
            // spans twice the angle around it, and the triangle then drawn in the fill color
            // covers its inner part, leaving only the segment under the chord. Ratio 0.25 gives an
            // angle of 60, so the arc starts at 30 and sweeps 120.
            canvas.drawArc(circleRect, 90f - startDegree, 2 * startDegree, true, wavePaint);
            Path path = new Path();
            // A triangle from the center to both chord ends; each half chord comes from
            // Pythagoras, sqrt(r² - (r·offset)²), about 77.9 for radius 90 and offset 0.5.
            path.moveTo(centerX, centerY);
            // 原理: 勾股定理 a^2 = c^2 - b^2
            path.lineTo((float) (centerX - Math.sqrt(radius * radius - radius * offset * (radius * offset))), centerY + radius * offset);
            path.lineTo((float) (centerX + Math.sqrt(radius * radius - radius * offset * (radius * offset))), centerY + radius * offset);
            path.close();
            canvas.drawPath(path, fillPaint);
            waterLevelY = centerY + radius * offset;
        }
        else
        {
            float offset = ratio * 2f - 1;
            float startDegree = (float) Math.toDegrees((float) Math.acos(offset));
            // Above half, the chord lies above the center; the pie covers everything except the
            // top wedge, and the triangle in the wave color fills the gap beneath the chord, so
            // the whole area below the chord is liquid. Ratio 0.75 gives an arc from 330 sweeping
            // 240.
            canvas.drawArc(circleRect, 270f + startDegree, 360f - 2 * startDegree, true, wavePaint);
            Path path = new Path();
            path.moveTo(centerX, centerY);
            // 原理: 勾股定理长 a^2 = c^2 - b^2
            path.lineTo((float) (centerX - Math.sqrt(radius * radius - radius * offset * (radius * offset))), centerY - radius * offset);
            path.lineTo((float) (centerX + Math.sqrt(radius * radius - radius * offset * (radius * offset))), centerY - radius * offset);
            path.close();
            canvas.drawPath(path, wavePaint);
            waterLevelY = centerY - radius * offset;
        }
    }
    
    // 放入 onDraw 不停在执行这块方法
    private void updateBounds()
    {
        leftEdge = (int) (centerX - radius);
        // abs(1 - 2·ratio) equals the offset drawLiquid used in either branch, so these are the
        // chord ends at the water line, each pulled inward by half the border; radius 90, centerX
        // 150, offset 0.5 and border 10 give 77 and 222.
        waveLeft =
            (int) (centerX - Math.sqrt(radius * radius - Math.abs(1 - ratio * 2f) * radius * (Math.abs(1 - ratio * 2f) * radius))) + borderWidth
                / 2;
        waveRight =
            (int) (centerX + Math.sqrt(radius * radius - Math.abs(1 - ratio * 2f) * radius * (Math.abs(1 - ratio * 2f) * radius))) - borderWidth
                / 2;
        angularStep = (2.0f * (float) Math.PI) / getWidth() / 2.0f;
    }
    
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        updateGeometry();
        initRect();
        drawBackground(canvas); // 画背景
        drawLiquid(canvas); // 画液体
        updateBounds(); // after drawLiquid, which sets ratio for this level
        drawWave(canvas); // 画波浪
    }
    
    public void setCurrentLevel(int level)
    {
        currentLevel = level;
        // postInvalidate may be called from any thread, and the new level is read at the next
        // onDraw.
        postInvalidate();
    }
}
