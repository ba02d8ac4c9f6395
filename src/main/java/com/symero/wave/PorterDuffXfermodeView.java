/*
 * Circular gauge that draws a ring, then a wave bitmap cut to a circle, then the value, a percent
 * sign and a tip string. The constructor reads attributes before building the paints, which copy
 * the colors and sizes, then loads the bitmaps and starts a WaveRefreshThread given this view.
 * onSizeChanged derives the circle and the rectangles that onDraw depends on, and setBarValue sets
 * the wave's destination height as a fraction of the view.
 */
package com.symero.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.symero.display.DisplayUtil;
import com.symero.res.DrawableIds;
import com.symero.res.StyleableIds;

/**
 * Porterduff绘制波浪图
 * 
 * 
 */
public class PorterDuffXfermodeView extends View
{
    private Context context = null;
    
    Bitmap waveBitmap; // 水波图
    
    private Bitmap circleBitmap; // mask图
    
    private Rect circleSrcRect;
    
    private Rect circleDstRect;
    
    private PorterDuffXfermode xfermode;
    
    private Paint bitmapPaint;
    
    private Rect srcRect;
    
    private Rect dstRect;
    
    private PaintFlagsDrawFilter drawFilter;
    
    private Paint outerPaint = new Paint(); // 背景外圆
    
    private Paint innerPaint = new Paint(); // 背景内圆
    
    private Paint valuePaint = new Paint(); // 数值
    
    private Paint percentPaint = new Paint(); // 百分比
    
    private Paint phasePaint = new Paint(); // 阶段描述
    
    private Paint tipPaint;
    
    private int outerColor = 0xff232b2e; // 水波外层大圆环颜色
    
    private int innerColor = 0xff2e373e; // 水波内层大圆环颜色
    
    private int viewWidth; // 控件宽
    
    private int viewHeight; // 控件高
    
    private int outerStrokeWidth = 10; // 空心圆环宽度
    
    private int maxValue = 100; // 最大值
    
    private int barValue = 0; // 当前值
    
    /**
     * Fraction of the view height that the wave covers, set to barValue / maxValue by setBarValue.
     */
    private float waveRatio = 0.3f; // 波浪占View高度的比例(波浪高度/View的高度)
    
    private float textValueSize = 50f; // 文字大小
    
    private int textValueColor = Color.WHITE; // 文字的颜色
    
    private int textTipColor = Color.WHITE; // tip的颜色
    
    private int centerX; // 圆心x位置
    
    private int centerY; // 圆心y位置
    
    private int radius = 0; // 中心圆半径
    
    private float textTipSize = 20f; // tip的大小
    
    private String tipText = "正在充电"; // tipText的内容
    
    int waveStep;
    
    // 移动的x偏移
    int offsetX;
    
    private WaveRefreshThread refreshThread;
    
    public PorterDuffXfermodeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);// 加载标签属性参数
        initPaints();// 初始化画笔对象
        loadBitmaps();// 加载水波图及mask图
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);// 设置 mask
        waveStep = DisplayUtil.dpToPx(this.context, 2);
        // PaintFlagsDrawFilter takes the bits to clear first and the bits to set second, so this
        // clears ANTI_ALIAS_FLAG and sets DITHER_FLAG on paints drawn through it.
        drawFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.DITHER_FLAG);
        refreshThread = new WaveRefreshThread(this);
        refreshThread.start();
    }
    
    private void updateBarRect()
    {
        // Covers the bottom waveRatio share of the view: height 400 and ratio 0.3 give a top of
        // 280, so the rectangle is (0, 280, width, 400).
        dstRect = new Rect(0, (int) (viewHeight - viewHeight * waveRatio), viewWidth, viewHeight);
    }
    
    private void drawLabels(Canvas canvas)
    {
        Paint.FontMetrics valueFontMetrics = valuePaint.getFontMetrics();
        String valueString = barValue + "";
        // The text height runs from ascent to descent, rounded up, and the value baseline sits a
        // quarter of it below the circle center, which brings the digits roughly to the middle.
        float valueHeight = (int) Math.ceil(valueFontMetrics.descent - valueFontMetrics.ascent);
        float valueWidth = valuePaint.measureText(valueString, 0, valueString.length());
        canvas.drawText(valueString, centerX - valueWidth / 2, centerY + valueHeight / 4, valuePaint);
        
        // 百分号
        String percentString = " %";
        Paint.FontMetrics percentFontMetrics = percentPaint.getFontMetrics();
        float percentHeight = (int) Math.ceil(percentFontMetrics.descent - percentFontMetrics.ascent);
        float percentWidth = percentPaint.measureText(percentString, 0, percentString.length());
        // Starts at the value's right edge, pulled back by a quarter of its own width, at half the
        // value size, so the sign sits tight against the digits.
        canvas.drawText(percentString, centerX + valueWidth / 2 - percentWidth / 4, centerY + percentHeight / 2, percentPaint);
        
        // tip文字
        Paint.FontMetrics tipFontMetrics = phasePaint.getFontMetrics();
        int tipHeight = (int) Math.ceil(tipFontMetrics.descent - tipFontMetrics.ascent);
        float tipWidth = phasePaint.measureText(tipText, 0, tipText.length());
        canvas.drawText(tipText, centerX - tipWidth / 2, centerY + valueHeight * 3 / 4 + tipHeight / 4, phasePaint);
    }
    
    private void loadAttributes(AttributeSet attrs)
    {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.wavePorterduffxfermode, 0, 0);
        // getDimension returns pixels, so the field's value of 10 acts as a pixel default here, as
        // do the text size defaults below.
        outerStrokeWidth = (int) a.getDimension(StyleableIds.wavePorterduffxfermode_OutArcStrokeWidth, outerStrokeWidth);
        outerColor = a.getColor(StyleableIds.wavePorterduffxfermode_OutArcColor, outerColor);
        innerColor = a.getColor(StyleableIds.wavePorterduffxfermode_InArcColor, innerColor);
        maxValue = a.getInt(StyleableIds.wavePorterduffxfermode_WaveMaxValue, maxValue);
        textTipSize = a.getDimension(StyleableIds.wavePorterduffxfermode_WaveTextTipSize, textTipSize);
        textValueSize = a.getDimension(StyleableIds.wavePorterduffxfermode_WaveTextValueSize, textValueSize);
        tipText = a.getString(StyleableIds.wavePorterduffxfermode_WaveTextTip);
        // An absent WaveTextTip yields null, which becomes an empty string so that measureText and
        // drawText in drawLabels always get a string.
        tipText = (tipText == null ? "" : tipText);
        if (a != null)
        {
            a.recycle();
        }
    }
    
    private void loadBitmaps()
    {
        
        waveBitmap = ((BitmapDrawable) getResources().getDrawable(DrawableIds.wave_2000)).getBitmap();
        // 设置mask图片来源
        circleBitmap = ((BitmapDrawable) getResources().getDrawable(DrawableIds.circle_500)).getBitmap();
    }
    
    private void initPaints()
    {
        bitmapPaint = new Paint();
        // 抗锯齿
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        // 其他
        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipPaint.setDither(true);// 防抖动
        tipPaint.setColor(Color.RED);
        
        // 初始化空心外圆
        outerPaint.setAntiAlias(false);
        // Filled, not stroked: the ring appears because onDraw covers the middle of this disk with
        // the inner circle, leaving a band outerStrokeWidth wide.
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setStrokeWidth(0);
        outerPaint.setColor(outerColor);
        outerPaint.setDither(false);
        
        // 初始化实心圆
        innerPaint.setAntiAlias(false);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setStrokeWidth(0);
        innerPaint.setColor(innerColor);
        
        valuePaint.setAntiAlias(false);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setColor(textValueColor);
        valuePaint.setTextSize(textValueSize);
        
        // 初始化百分比
        percentPaint.setAntiAlias(false);
        percentPaint.setStyle(Paint.Style.STROKE);
        percentPaint.setColor(textValueColor);
        percentPaint.setTextSize(textValueSize / 2f);
        
        // 初始化Tip文本
        phasePaint.setAntiAlias(false);
        phasePaint.setStyle(Paint.Style.STROKE);
        phasePaint.setColor(textTipColor);
        phasePaint.setTextSize(textTipSize);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        canvas.drawCircle(centerX, centerY, radius + outerStrokeWidth, outerPaint); // 画空心大外圆
        canvas.drawCircle(centerX, centerY, radius, innerPaint); // 画实心小内圆
        // 抗锯齿效果
        canvas.setDrawFilter(drawFilter);
        canvas.drawColor(Color.TRANSPARENT);
        // 在圆形区域内新建图层，供混合模式使用
        int saveCount = canvas.saveLayer(centerX - radius, centerY - radius, centerX + radius, centerY + radius, null, Canvas.ALL_SAVE_FLAG);
        // 1.绘制waveBitmap, offsetX控制波浪移动
        srcRect.set(offsetX, 0, offsetX + centerX, viewHeight);
        // Draws the source strip set just above, which is centerX (half the view width) wide and
        // starts at offsetX; at width 600 a 300-pixel strip is stretched across the 600-pixel-wide
        // dstRect.
        canvas.drawBitmap(waveBitmap, srcRect, dstRect, bitmapPaint);
        // 2.设置显示图形混合模式
        bitmapPaint.setXfermode(xfermode);
        // 3.绘制mask图
        canvas.drawBitmap(circleBitmap, circleSrcRect, circleDstRect, bitmapPaint);
        // The mask draw above used DST_IN, which keeps wave pixels only where the mask is opaque,
        // and circleSrcRect is never assigned, so the whole mask bitmap is read; clearing the mode
        // here lets the next frame draw the wave with normal blending.
        bitmapPaint.setXfermode(null);
        drawLabels(canvas);
        // Restoring composites the layer onto the canvas; that layer spans only the circle's
        // bounding square, so the labels drawn into it are clipped to that square too.
        canvas.restoreToCount(saveCount);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        
        // Half the smaller side, minus the ring on both sides: width 600, height 400 and stroke 10
        // give radius 190, centerX 300 and centerY 400 - 190 - 10 = 200, so the ring touches the
        // bottom edge.
        radius = (viewWidth > viewHeight ? (viewHeight - outerStrokeWidth * 2) / 2 : (viewWidth - outerStrokeWidth * 2) / 2);
        
        centerX = viewWidth / 2;
        centerY = viewHeight - radius - outerStrokeWidth;
        
        // 矩形
        srcRect = new Rect();
        updateBarRect();
        
        // 圆形
        circleDstRect = new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Ends the refresh thread, which would otherwise run and hold this view for good.
        refreshThread.interrupt();
    }
    
    public void setBarValue(int barValue)
    {
        this.barValue = barValue;
        // Float division, so 45 of 100 gives 0.45; with maxValue 0 it yields Infinity or NaN
        // instead of throwing. Nothing is invalidated here, so the new height appears on the next
        // redraw.
        waveRatio = this.barValue * 1.0f / maxValue;
        updateBarRect();
        
    }
    
    public void setMaxValue(int maxValue)
    {
        // waveRatio is not recomputed here, so the new maximum takes effect at the next
        // setBarValue.
        this.maxValue = maxValue;
    }
}
