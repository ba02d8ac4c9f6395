/*
 * Custom view that draws a circular charge gauge: a dark ring and, inside it, a wedge of the
 * circle whose angle grows with progress out of maxProgress. Each onDraw recomputes the circle
 * from the current size in calc, builds the oval in buildBounds and paints the ring. It then runs
 * sinWave, which draws the progress wedge and advances the count that phases the sine terms.
 * Paints are configured once at construction; setProgress stores a new value and requests a
 * redraw.
 */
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


    private Context context = null;

    private Paint outerRingPaint = new Paint();// 外圆环
    private Paint ringFillPaint = new Paint();
    private Paint wavePaint = new Paint();// 波浪
    private Paint innerRingPaint = new Paint();// 内圆环
    private Paint textPaint = new Paint();
    private Paint subTextPaint = new Paint();
    private Paint percentPaint = new Paint();

    /**
     * Used both as the outer ring's stroke width and as the inset in calc and buildBounds, so
     * changing it moves the circle as well as thickening the ring.
     */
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
    private float centerX = 0;
    private float centerY = 0;
    private RectF bounds = null;
    private float circleLeft = 0;
    private float circleRight = 0;
    private float circleTop = 0;
    private float circleBottom = 0;
    /**
     * drawProgress reads progress against maxProgress; setProgress does not clamp it to this
     * range.
     */
    private int maxProgress = 100;
    private int progress = 0;

    private Handler handler = new Handler();

    // 正弦波参数
    private final float WAVE_SPEED = 0.033f;// 波浪移动速度
    private float WAVE_AMPLITUDE = 10;// 振幅
    /**
     * Level ratio for the sine terms: levelY is (1 - WAVE_Y) times the view width, so 0.5 on a
     * 300-wide view gives 150.
     */
    private float WAVE_Y = 0.5f;// 水位比例

    boolean isStart = false;
    /**
     * Frame counter advanced once per sinWave call and reset to 0 at its cap, so the phase term
     * count * width * WAVE_SPEED stays bounded.
     */
    private long count = 0;

    /**
     * Both constructors take attrs, but init ignores them; colors and sizes come from the field
     * defaults.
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

        canvas.drawArc(bounds, 0, 360, false, outerRingPaint);
        // The fill is drawn second over the same oval, covering its interior and the inner half of
        // the outer stroke.
        canvas.drawArc(bounds, 0, 360, false, ringFillPaint);

    }

    // 初始化
    private void init(AttributeSet attrs) {
        initPaints();
    }

    /**
     * Fits the circle to the smaller side. Example: 300x200 view with strokeWidth 10 gives radius
     * (200-20)/2 = 90, centerX 150, centerY 200-90-10 = 100, so the circle sits at the bottom edge.
     */
    private void calc() {

        int width = this.getWidth();
        int height = this.getHeight();

        // 取宽高中较小者计算半径
        if (width > height) {
            radius = (float) (height - strokeWidth * 2) / 2;
        } else {
            radius = (float) (width - strokeWidth * 2) / 2;
        }
        centerX = (float) width / (float) 2;
        centerY = (float) height - radius - strokeWidth;

        // With the 300x200 example: circleLeft 70, circleRight 230, circleTop 0, circleBottom 180.
        // circleTop subtracts strokeWidth where buildBounds adds it.
        circleLeft = centerX - radius + strokeWidth;
        circleRight = centerX + radius - strokeWidth;
        circleTop = centerY - radius - strokeWidth;
        circleBottom = centerY + radius - strokeWidth;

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
        float levelY = (1 - WAVE_Y) * w;
        int waveBottom = (int) (levelY + WAVE_AMPLITUDE);
        // i runs from circleLeft up to circleBottom, 70 to 179 in the example. The phase adds
        // count * width * 0.033, so one sine period spans the view width and shifts by about a
        // thirtieth of it each frame, repeating every 30 or so draws.
        for (int i = (int) circleLeft; i < circleBottom; i++) {

            int realY = (int) (levelY - WAVE_AMPLITUDE
                    * Math.sin(((2 * Math.PI * (i + count * getWidth()
                    * WAVE_SPEED)) / (float) getWidth())));

        }

        canvas.restore();

    }

    /**
     * Canvas angles are in degrees, clockwise from 3 o'clock. Example: progress 50 of 100 gives
     * levelAngle = 0, a wedge from 360 sweeping 180, which fills the lower half of bounds.
     */
    private void drawProgress(Canvas canvas) {
        float percent = progress / maxProgress;
        if (percent < 0) {
            float offset = 1.0f - (float) (progress * 2 / maxProgress);
            // asin only accepts [-1, 1], so offset is clamped first.
            if (offset < -1.0d) {
                offset = -1.0f;
            } else if (offset > 1.0d) {
                offset = 1.0f;
            }
            float offsetAngle = (float) Math.asin(offset);
            canvas.drawArc(bounds, offsetAngle, 180.0f - 2.0f * offsetAngle, true, wavePaint);
        } else {
            // Progress 75 of 100 gives asin(0.5) = 30 degrees, so the wedge starts at 330 and
            // sweeps 240; progress 0 gives a sweep of 0, and 100 gives a full 360 starting at 270.
            float levelAngle = (float) Math
                    .toDegrees(Math
                            .asin(progress * 2f / maxProgress - 1.0f));
            canvas.drawArc(bounds, 360.0f - levelAngle, 180.0f + 2.0f * levelAngle, true,
                    wavePaint);
        }
    }

    /**
     * 构建绘制区域
     */
    private void buildBounds() {

        // A new oval on every draw. It reads centerX, centerY and radius, so it must run after calc.
        // Radius 90 with stroke 10 gives a 160-wide oval.
        bounds = new RectF();
        bounds.left = centerX - radius + strokeWidth;
        bounds.right = centerX + radius - strokeWidth;
        bounds.top = centerY - radius + strokeWidth;
        bounds.bottom = centerY + radius - strokeWidth;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Because geometry is recomputed on each frame, a size change takes effect on the next
        // draw without any other hook.
        calc();
        buildBounds();

        // 画圆环
        drawRings(canvas);
        // 画正弦波
        sinWave(canvas);
    }

    /**
     * Uses postInvalidate, so it may be called from a background thread; the redraw happens later
     * on the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

}
