package com.symero.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正弦波浪进度视图
 */
public class Wave_StanderSin extends View {


    /**
     * Draws a circular progress gauge from layout XML. strokeWidth serves both as the ring stroke
     * and as the inset for the drawing oval.
     */
    private Context context = null;

    private Paint outerRingPaint = new Paint();// 外圆环
    private Paint ringFillPaint = new Paint();
    private Paint wavePaint = new Paint();// 波浪
    private Paint innerRingPaint = new Paint();// 内圆环
    private Paint textPaint = new Paint();
    private Paint subTextPaint = new Paint();
    private Paint percentPaint = new Paint();

    private int strokeWidth = 10;// 外圆环边框粗细
    private int fillStrokeWidth = 0;// 填充画笔线宽

    private float textSize = 10;
    private float percentTextSize = 10;

    private int outerRingColor = 0xFF232B2E;// 外环颜色
    private int ringFillColor = 0xFF2E373E;
    private int waveColor = 0xFF09E271;// 波浪颜色
    private int innerRingColor = 0xFF09E271;// 内圆环颜色
    private int textColor = 0XFFFFFFFF;
    private int percentColor = 0XFFFFFFFF;
    private String chargingText = "正在充电";

    private float radius = 100;
    private float cX = 0;
    private float cY = 0;
    private RectF bounds = null;
    private float cL = 0;
    private float cR = 0;
    private float cT = 0;
    private float cB = 0;
    private int maxProgress = 100;
    private int progress = 0;

    private Handler handler = new Handler();

    // 正弦波参数
    private final float WAVE_SPEED = 0.033f;// 波浪移动速度
    private float WAVE_AMPLITUDE = 10;// 振幅
    private float WAVE_Y = 0.5f;// 水位比例

    boolean isStart = false;
    private long count = 0;

    /**
     * Only the inflation constructors exist. attrs is passed to init but never read there, so
     * colours and sizes always come from the field defaults.
     */
    public Wave_StanderSin(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }


    public Wave_StanderSin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);

    }

    /**
     * 初始化画笔
     */
    private void initPaints() {

        // 外圆环
        outerRingPaint.setAntiAlias(false);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(strokeWidth);
        outerRingPaint.setColor(outerRingColor);
        outerRingPaint.setDither(false);

        ringFillPaint.setAntiAlias(false);
        ringFillPaint.setStyle(Paint.Style.FILL);
        ringFillPaint.setStrokeWidth(fillStrokeWidth);
        ringFillPaint.setColor(ringFillColor);


        // 波浪
        wavePaint.setAntiAlias(false);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(waveColor);
        wavePaint.setDither(false);

        // 内圆环
        innerRingPaint.setAntiAlias(false);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setColor(innerRingColor);


        textPaint.setAntiAlias(false);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        subTextPaint.setAntiAlias(false);
        subTextPaint.setStyle(Paint.Style.STROKE);
        subTextPaint.setColor(textColor);
        // The subtitle text is always half the main text size.
        subTextPaint.setTextSize(textSize / 2);

        percentPaint.setAntiAlias(false);
        percentPaint.setStyle(Paint.Style.STROKE);
        percentPaint.setColor(percentColor);
        percentPaint.setTextSize(percentTextSize);

    }

    /**
     * 画外环
     */
    private void drawRings(Canvas canvas) {

        // Full 360-degree sweeps. The fill is drawn second over the same oval, so it covers the
        // inner half of the stroke.
        canvas.drawArc(bounds, 0, 360, false, outerRingPaint);
        canvas.drawArc(bounds, 0, 360, false, ringFillPaint);

    }

    // 初始化
    private void init(AttributeSet attrs) {
        initPaints();
    }

    /**
     * Fits the circle to the smaller side. Example: 300x200 view with strokeWidth 10 gives radius
     * (200-20)/2 = 90, cX 150, cY 200-90-10 = 100, so the circle sits at the bottom edge.
     */
    private void calc() {

        int cW = this.getWidth();
        int cH = this.getHeight();

        // 取宽高中较小者计算半径
        if (cW > cH) {
            radius = (float) (cH - strokeWidth * 2) / 2;
        } else {
            radius = (float) (cW - strokeWidth * 2) / 2;
        }
        cX = (float) cW / (float) 2;
        cY = (float) cH - radius - strokeWidth;

        cL = cX - radius + strokeWidth;
        cR = cX + radius - strokeWidth;
        cT = cY - radius - strokeWidth;
        cB = cY + radius - strokeWidth;

    }

    /**
     * 画正弦波
     */
    private void sinWave(Canvas canvas) {
        canvas.save();
        // 画进度
        drawProgress(canvas);

        // 计数到上限后归零
        if (count >= 8388607L) {
            count = 0;
        }


        count++;

        float w = getWidth();
        float j = (1 - WAVE_Y) * w;
        int cTop = (int) (j + WAVE_AMPLITUDE);
        for (int i = (int) cL; i < cB; i++) {

            int realY = (int) (j - WAVE_AMPLITUDE
                    * Math.sin(((2 * Math.PI * (i + count * getWidth()
                    * WAVE_SPEED)) / (float) getWidth())));

        }

        canvas.restore();

    }

    /**
     * Canvas angles are in degrees, clockwise from 3 o'clock. Example: progress 50 of 100 gives f7
     * = 0, a wedge from 360 sweeping 180, which fills the lower half of bounds.
     */
    private void drawProgress(Canvas canvas) {
        float percent = progress * 1 / maxProgress * 1;
        if (percent < 0) {
            float f5 = 1.0f - (float) (progress * 2 / maxProgress * 1);
            // asin only accepts [-1, 1], so f5 is clamped first.
            if (f5 < -1.0d) {
                f5 = -1.0f;
            } else if (f5 > 1.0d) {
                f5 = 1.0f;
            }
            float f6 = (float) Math.asin(f5);
            canvas.drawArc(bounds, f6, 180.0f - 2.0f * f6, true, wavePaint);
        } else {
            float f7 = (float) Math
                    .toDegrees(Math
                            .asin((float) (progress * 2f / maxProgress * 1) - 1.0f));
            canvas.drawArc(bounds, 360.0f - f7, 180.0f + 2.0f * f7, true,
                    wavePaint);
        }
    }

    /**
     * 构建绘制区域
     */
    private void buildBounds() {

        // A new oval on every draw. It reads cX, cY and radius, so it must run after calc. Radius
        // 90 with stroke 10 gives a 160-wide oval.
        bounds = new RectF();
        bounds.left = cX - radius + strokeWidth;
        bounds.right = cX + radius - strokeWidth;
        bounds.top = cY - radius + strokeWidth;
        bounds.bottom = cY + radius - strokeWidth;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // calc then buildBounds must run before any drawing, since bounds stays null until
        // buildBounds runs.
        calc();
        buildBounds();

        // 画圆环
        drawRings(canvas);
        // 画正弦波
        sinWave(canvas);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

}
