/*
 * A gauge view that draws a circular dial with a gap at the bottom, tick labels, a pointer and a
 * text readout of the current value. Colours and stroke widths come from styled attributes and are
 * built into Paint objects by initPaints. Each onDraw first recomputes geometry from the current
 * size and then derives the tick spacing from it. It then draws arcs, ticks, pointer and value
 * text in that order, so later layers sit on top. The setters only store values, and of them only
 * the meter value setters request a redraw.
 */
package com.symero.meter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.symero.display.DisplayUtil;
import com.symero.res.StyleableIds;

/**
 * 仪表盘
 */
public class Meter extends View{

	private Context context = null;
	
	private int centerX = 0, centerY = 0; // 圆心坐标
	/**
	 * The cosine of half the gap angle at the bottom: 0.6 gives a half gap of about 53.13 degrees,
	 * so the dial sweeps about 253.74 degrees.
	 */
	protected float arcRatio = 0.6f; // 圆弧的比率
	/**
	 * Angles follow Canvas.drawArc, with 0 at three o'clock and clockwise positive, so 90 points
	 * straight down and the gap is centred there.
	 */
	private float startAngle = 0, endAngle = 0, gapAngle = 0; // 起始角度，结束角度，缺口一半的角度

	// 背景属性
	private Paint backgroundPaint = null;
	/**
	 * Every radius here and below is overwritten by computeLayout before drawing; only the colours
	 * and stroke widths keep their defaults.
	 */
	private int backgroundColor = 0xfff6efdc,
			backgroundRadius = 50;

	// 外圆弧属性
	private Paint outerArcPaint = null;
	/**
	 * outerArcStrokeWidth sets the thickness of the visible outer band, because computeLayout
	 * makes the background radius smaller by this amount.
	 */
	private int outerArcColor = 0xff469696, 
			outerArcStrokeWidth = 10, // stroke width
			radius = 50; // 圆弧半径

	// 内圆弧属性
	private Paint innerArcPaint = null;
	private int innerArcColor = 0xffa33a3a, 
			innerStrokeWidth = 10, // stroke width
			innerRadius = 30; // 圆弧半径

	// 小圆属性
	private Paint littleCirclePaint = null;
	private int littleCircleColor = 0xffffffff,
			littleCircleRadius = 10;// 小圆半径

	// 中心圆属性
	private Paint centerPaint = null;
	private int centerFillColor = 0xffa33a3a,
			centerRadius = 5;// 中心圆半径

	// 刻度属性
	private Paint graduationPaint = null;
	private int graduationColor = 0xff469696,
			graduationStrokeWidth = 5;
	/**
	 * The distance from the top of the outer arc down to the baseline of each tick label.
	 */
	private float graduationEnd = 25f;// 刻度线终点端

	// 刻度值属性
	private Paint graduationValuePaint = null;
	private int graduationValueColor = 0xffd57903,
			graduationValueTextSize = 10;
	private FontMetrics graduationFontMetrics = null;// 字体类

	// 指针属性
	private Paint pointerPaint = null;
	private int pointerColor = 0xffa33a3a;
	
	// 表盘内数值属性
	private Paint meterValuePaint = null;
	private int meterValueColor = 0xffd57903,
			meterValueTextSize = 15;
	private FontMetrics meterValueFontMetrics = null;// 字体类
	
	// 表盘数值属性
	private int 
			tickMaxValue = 3600, // 最大显示数值
			tickMinValue = 0, // 最小显示数值
			tickCount = 12, // 分几段展示数值
			tickValueStep = 0; // 每段数值的差值
	/**
	 * Filled in by computeTicks on each draw, together with tickValueStep.
	 */
	private float tickAngle = 0; // 每段刻度之间的角度差值
	/**
	 * Read only against tickMaxValue: 1000 of 3600 puts the pointer about 56.4 degrees left of
	 * top.
	 */
	private float meterValue = 1000;// 具体数值
	private String meterUnit = "转/分钟";
	
	/**
	 * Width divided by height, enforced by onMeasure when only one dimension is exact; zero turns
	 * it off.
	 */
	private float aspectRatio = 1f; // 长宽比
	
	/**
	 * 构造
	 * 
	 * @param context
	 */
	public Meter(Context context)
	{
		super(context);
		this.context = context;
		
		// Only the paints are built here; attribute reading, and so any colours set in XML,
		// applies only in the other constructors.
		initPaints();
	}

	/**
	 * 构造
	 * 
	 * @param context
	 * @param attrs
	 */
	public Meter(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		
		// readAttributes ends by calling initPaints, so the paints carry the colours just read.
		readAttributes(attrs);
	}

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public Meter(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		
		readAttributes(attrs);
	}
	
	/**
	 * 初始化画笔
	 */
	private void initPaints()
	{
		// 背景画笔
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Style.FILL);
		backgroundPaint.setColor(backgroundColor);

		// 外圆弧画笔
		outerArcPaint = new Paint();
		outerArcPaint.setAntiAlias(true);
		// Filled rather than stroked: the background arc drawn over it leaves a solid rim of
		// outerArcStrokeWidth.
		outerArcPaint.setStyle(Style.FILL);
		outerArcPaint.setStrokeWidth(outerArcStrokeWidth);
		outerArcPaint.setColor(outerArcColor);

		// 内圆弧画笔
		innerArcPaint = new Paint();
		innerArcPaint.setAntiAlias(true);
		innerArcPaint.setStyle(Style.STROKE);
		innerArcPaint.setStrokeWidth(innerStrokeWidth);
		innerArcPaint.setColor(innerArcColor);
		/* 设定画笔“画”的效果以及效果路径 */
		DashPathEffect effects = new DashPathEffect(new float[] { 30, 5 }, 1);
		innerArcPaint.setPathEffect(effects);

		// 小圆画笔
		littleCirclePaint = new Paint();
		littleCirclePaint.setAntiAlias(true);
		littleCirclePaint.setStyle(Style.FILL);
		littleCirclePaint.setColor(littleCircleColor);

		// 中心圆画笔
		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		centerPaint.setStyle(Style.FILL);
		centerPaint.setColor(centerFillColor);

		// 刻度画笔
		graduationPaint = new Paint();
		graduationPaint.setAntiAlias(true);
		graduationPaint.setStyle(Style.STROKE);
		graduationPaint.setStrokeWidth(graduationStrokeWidth);
		graduationPaint.setColor(graduationColor);
		
		// 刻度值画笔
		graduationValuePaint = new Paint();
		graduationValuePaint.setAntiAlias(true);
		graduationValuePaint.setColor(graduationValueColor);
		// Label text sizes pass through DisplayUtil.dpToPx, while stroke widths stay in the units
		// readAttributes gives them.
		graduationValuePaint.setTextSize(DisplayUtil.dpToPx(getContext(), graduationValueTextSize));
		
		// 指针画笔
		pointerPaint = new Paint();
		pointerPaint.setAntiAlias(true);
		pointerPaint.setStyle(Style.FILL);
		pointerPaint.setColor(pointerColor);	
		
		// 数值画笔
		meterValuePaint = new Paint();
		meterValuePaint.setAntiAlias(true);
		meterValuePaint.setColor(meterValueColor);
		meterValuePaint.setTextSize(DisplayUtil.dpToPx(getContext(), meterValueTextSize));
	}
	
	/**
	 * 绘制一系列弧
	 * @param canvas
	 */
	private void drawArcs(Canvas canvas){
		
		// 绘制外圆弧、背景
		canvas.drawArc(outerArcRect, startAngle, endAngle - startAngle, false, outerArcPaint);
		// Drawn after the outer arc with a radius smaller by outerArcStrokeWidth, so it covers the
		// outer fill and leaves only the rim. Both calls pass useCenter false, so each one fills
		// the region between its arc and its chord.
		canvas.drawArc(backgroundRect, startAngle, endAngle - startAngle, false, backgroundPaint);
		
		// 绘制内圆弧
		canvas.drawArc(innerArcRect, startAngle, endAngle - startAngle, false, innerArcPaint);
		
		// 绘制小圆、中心圆
		canvas.drawCircle(centerX, centerY, littleCircleRadius, littleCirclePaint);
		// The centre circle comes last so it sits on top of the larger little circle.
		canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);
	}

	/**
	 * 圆弧所在的外接矩形
	 */
	RectF backgroundRect = new RectF(), // 背景所处矩形
			outerArcRect = new RectF(), // 外圆弧所处矩形
			innerArcRect = new RectF() // 内圆弧所处矩形
			;

	/**
	 * 计算布局
	 */
	private void computeLayout(){
		
		// Example with a 200 by 200 view, no padding and stroke 10: radius 90, background 80,
		// inner 45, little circle 22, graduationEnd 30.
		int width = getWidth(),
				height = getHeight();
		
		int w = width - getPaddingLeft() - getPaddingRight(),
				h = height - getPaddingTop() - getPaddingBottom();
			
		// The smaller padded side limits the dial so that the outer arc fits inside it.
		if (w < h){
			radius = w / 2 - outerArcStrokeWidth;
		} else{
			radius = h / 2 - outerArcStrokeWidth;
		}
			
		backgroundRadius = radius - outerArcStrokeWidth;
		innerRadius = radius / 2;
		littleCircleRadius = innerRadius / 2;
		centerRadius = 5;
		graduationEnd = (radius - innerRadius) * 2.0f / 3;
		
		// 中心坐标
		centerX = width / 2;
		centerY = height / 2;
		
		// 背景矩形
		backgroundRect.left = centerX - backgroundRadius;
		backgroundRect.top = centerY - backgroundRadius;
		backgroundRect.right = centerX + backgroundRadius;
		backgroundRect.bottom = centerY + backgroundRadius;
		
		// 外圆弧
		outerArcRect.left = centerX - radius;
		outerArcRect.top = centerY - radius;
		outerArcRect.right = centerX + radius;
		outerArcRect.bottom = centerY + radius;
		
		// 内圆弧
		innerArcRect.left = centerX - innerRadius;
		innerArcRect.top = centerY - innerRadius;
		innerArcRect.right = centerX + innerRadius;
		innerArcRect.bottom = centerY + innerRadius;
		
		// 起始角度
		gapAngle = (float)Math.toDegrees(Math.acos(arcRatio));// 缺口一半的角度，数值越大缺口越大
		// startAngle is the left edge of the gap and endAngle is the right edge plus a full turn,
		// so endAngle minus startAngle is the sweep: 396.87 minus 143.13 is 253.74 for arcRatio
		// 0.6.
		startAngle = 90 + gapAngle;
		endAngle = 90 - gapAngle + 360;
	}

	/**
	 * 刻度值元素
	 * @param canvas
	 */
	private void drawTicks(Canvas canvas){
		
		int minValue = 0, maxValue ;
		
    	maxValue = tickMaxValue;
		
		// 中间刻度值
		String 	startValue = new StringBuilder().append((maxValue - minValue) / 2).toString();
		// Labels count from 0. The top label is max/2 (1800 for 3600). The right side steps up to
		// max and the left side steps down to 0. Each tick runs from the inner edge of the outer
		// band to one stroke above its label; both are measured from the top of the dial.
		canvas.drawLine(centerX, centerY - radius + outerArcStrokeWidth, centerX, centerY - radius + graduationEnd - outerArcStrokeWidth, graduationPaint); // 竖直刻度
		
    	graduationFontMetrics = graduationValuePaint.getFontMetrics();
    	float fontHeightS = (int)Math.ceil(graduationFontMetrics.descent - graduationFontMetrics.ascent);
    	float stringWidthS = graduationValuePaint.measureText(startValue, 0, startValue.length());
		
		// The label is centred horizontally on the tick, with its baseline graduationEnd below the
		// top of the outer arc.
		canvas.drawText(startValue, centerX - stringWidthS / 2, centerY - radius + graduationEnd, graduationValuePaint); // 竖直刻度值
		
		// tickCount / 2 is integer division: 12 gives six ticks per side, and an odd count such as
		// 11 gives five.
		for (int i = 0; i < tickCount / 2; i++)
		{
			int value = ((maxValue - minValue) / 2 + (i + 1) * tickValueStep);
			String labelValue = "" + value + "";
			
			// Rotations add up across iterations, so the i-th label sits (i + 1) tick angles
			// clockwise from top while every draw call uses the same upright coordinates.
			canvas.rotate(tickAngle, centerX, centerY); // 绕圆心顺时针旋转一段刻度
			canvas.drawLine(centerX, centerY - radius + outerArcStrokeWidth, centerX, centerY - radius + graduationEnd - outerArcStrokeWidth, graduationPaint);
			
			graduationFontMetrics = graduationValuePaint.getFontMetrics();
			float fontHeight = (int)Math.ceil(graduationFontMetrics.descent - graduationFontMetrics.ascent);
			float stringWidth = graduationValuePaint.measureText(labelValue, 0, labelValue.length());
			canvas.drawText(labelValue, centerX - stringWidth / 2, centerY - radius + graduationEnd, graduationValuePaint); // 竖直刻度值
		}
		// Undoing the accumulated rotation matters because the left-side loop, drawPointer and
		// drawMeterValue all start from an unrotated canvas.
		canvas.rotate(-tickAngle * (tickCount / 2), centerX, centerY); // 此处将角度旋转回中间位置

		for (int i = 0; i < tickCount / 2; i++)
		{
			// With the defaults the left side reads 1500, 1200 and so on, down to 0.
			int value = ((maxValue - minValue) / 2 - (i + 1) * tickValueStep);
			String labelValue = "" + value + "";
			
			canvas.rotate(-tickAngle, centerX, centerY); // 绕圆心逆时针旋转一段刻度
			canvas.drawLine(centerX, centerY - radius + outerArcStrokeWidth, centerX, centerY - radius + graduationEnd - outerArcStrokeWidth, graduationPaint);
			
			graduationFontMetrics = graduationValuePaint.getFontMetrics();
			float fontHeight = (int)Math.ceil(graduationFontMetrics.descent - graduationFontMetrics.ascent);
			float stringWidth = graduationValuePaint.measureText(labelValue, 0, labelValue.length());
			canvas.drawText(labelValue, centerX - stringWidth / 2, centerY - radius + graduationEnd, graduationValuePaint); // 竖直刻度值
		}
		// Restores the canvas to its original orientation for the pointer and the value text.
		canvas.rotate(tickAngle * (tickCount / 2), centerX, centerY); // 此处将角度旋转回中间位置
	}
	
	/**
	 * 计算每段刻度值步骤
	 */
	private void computeTicks()
	{
		// Integer division: 3600 over 12 gives 300. This must run after computeLayout, because
		// tickAngle uses its angles: 253.74 over 12 is about 21.15 degrees per tick.
		tickValueStep = tickMaxValue / tickCount; // 每段的步进值
		tickAngle = (endAngle - startAngle) / tickCount;
	}
	
	/**
	 * 绘制指针
	 */
	private void drawPointer(Canvas canvas){
		
		// 中心箭头
		Path path = new Path();
		// Maps the value onto the sweep, centred on top. meterValue / tickMaxValue is float
		// division, so 1000 of 3600 gives 253.74 × 0.278 − 126.87 ≈ −56.39 degrees; 0 gives
		// −126.87, the left end, and 3600 gives +126.87.
		canvas.rotate(((endAngle - startAngle) * (meterValue / tickMaxValue)) - (endAngle - startAngle) / 2, centerX, centerY);
		// The triangle's tip sits on the outer radius, and its base spans centerRadius on either
		// side of the centre.
		path.moveTo(centerX, centerY - radius);
		path.lineTo(centerX - centerRadius, centerY);
		path.lineTo(centerX + centerRadius, centerY);
		path.close(); // 使这些点构成封闭的多边形
		canvas.drawPath(path, pointerPaint);
		// Rotates back by the same angle so the value text is drawn upright.
		canvas.rotate(-(((endAngle - startAngle) * (meterValue / tickMaxValue)) - (endAngle - startAngle) / 2), centerX, centerY);
	}
	
	/**
	 * Selects how drawMeterValue formats meterValue; it is set by whichever setMeterValue overload
	 * ran last.
	 */
	private static final int VALUE_TYPE_FLOAT = 0, VALUE_TYPE_INT = 1; // 数值类型
	/**
	 * 表盘内数值元素
	 * @param canvas
	 */
	private void drawMeterValue(Canvas canvas){
		
		// A float 1000 prints as 1000.0 followed by the unit, and an int 1000 as 1000.
		String 	labelValue = valueType == VALUE_TYPE_FLOAT ? 
				new StringBuilder().append(meterValue).append(" ").append(meterUnit).toString() : 
					new StringBuilder().append((int)meterValue).append(" ").append(meterUnit).toString(); // 注意，由于是取整型绘制，所以将float型舍去小数点
		
    	meterValueFontMetrics = meterValuePaint.getFontMetrics();
    	float fontHeight = (int)Math.ceil(meterValueFontMetrics.descent - meterValueFontMetrics.ascent);
    	float stringWidth = meterValuePaint.measureText(labelValue, 0, labelValue.length());
		
		// Centred horizontally, with the baseline one text height below the bottom edge of the
		// little circle.
		canvas.drawText(labelValue, centerX - stringWidth / 2, centerY + littleCircleRadius + fontHeight, meterValuePaint);
	}

	/**
	 *  获取配置属性
	 * @param attributeSet
	 */
	protected void readAttributes(AttributeSet attributeSet)
	{
		TypedArray aa = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.Meter, 0, 0);
    	
    	backgroundColor = aa.getColor(StyleableIds.Meter_MeterBgColor, backgroundColor);
    	
    	outerArcColor = aa.getColor(StyleableIds.Meter_OutterArcColor, outerArcColor);
    	// getDimensionPixelOffset truncates the converted dimension to whole pixels; the default
    	// 10 is taken as raw pixels.
    	outerArcStrokeWidth = aa.getDimensionPixelOffset(StyleableIds.Meter_OutterArcStorkWidth, outerArcStrokeWidth);
    	
    	innerArcColor = aa.getColor(StyleableIds.Meter_InnerArcColor, innerArcColor);
    	innerStrokeWidth = aa.getDimensionPixelOffset(StyleableIds.Meter_InnerStorkWidth, innerStrokeWidth);
    	
    	littleCircleColor = aa.getColor(StyleableIds.Meter_LittleCircleFillColor, littleCircleColor);
    	
    	centerFillColor = aa.getColor(StyleableIds.Meter_CenterFillColor, centerFillColor);
    	
    	graduationColor = aa.getColor(StyleableIds.Meter_GraduationColor, graduationColor);
    	
    	graduationValueColor = aa.getColor(StyleableIds.Meter_GraduationValueColor, graduationValueColor);
    	
    	pointerColor = aa.getColor(StyleableIds.Meter_PointerColor, pointerColor);
    	
    	meterValueColor = aa.getColor(StyleableIds.Meter_MeterValueColor, meterValueColor);
    	
    	// hasValue keeps the default unit when the attribute is absent.
    	meterUnit= aa.hasValue(StyleableIds.Meter_MeterUnit) ? aa.getString(StyleableIds.Meter_MeterUnit) : meterUnit;
    	
    	if(aa != null){
    		aa.recycle();
    	}
    	
    	// Paints are built after reading so they pick up the colours and widths from the
    	// attributes.
    	initPaints();
	}
	
	/**
	 * 开始画仪表盘
	 */
    @Override
    public void onDraw(Canvas canvas)
    {
        // Layout is recomputed on every draw, so size changes take effect without other hooks;
        // computeTicks must follow it.
        super.onDraw(canvas);
        
        // 计算布局
        computeLayout();
        
        // 计算每段刻度
        computeTicks();
        
        // 画一系列弧
        drawArcs(canvas);
        
        // 画刻度值
        drawTicks(canvas);
        
        // 画指针
        drawPointer(canvas);
        
        // 画表盘内数值
        drawMeterValue(canvas);
    }

    /**
     * 测量View大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // When only the width is exact, the height becomes width over aspectRatio, rounded by
        // adding 0.5. For example, a 300 pixel width with 20 pixels of padding on each side gives
        // an exact height of 260. When both or neither are exact, the specs pass through
        // unchanged.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && aspectRatio != 0.0f)
        {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / aspectRatio + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && aspectRatio != 0f)
        {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * aspectRatio + 0.5f), MeasureSpec.EXACTLY);
        } 

        // super.onMeasure then resolves the final size from the specs, which may have been
        // rewritten above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
	/**************************************************************** 
     ************************* 以下为对外开放的方法 *********************************
	 *******************************************************************************/  
    
    /**
     * 设置表盘数值
     */
    public void setMeterValue(float meterValue){
    	this.valueType = VALUE_TYPE_FLOAT;
    	this.meterValue = meterValue;
    	// postInvalidate schedules onDraw and can be called from any thread.
    	postInvalidate();
    }
    
    /**
     * 设置表盘数值
     */
    public void setMeterValue(int meterValue){
    	this.valueType = VALUE_TYPE_INT;
    	this.meterValue = meterValue;
    	postInvalidate();
    }
    
    /**
     * 设置刻度分成几段显示
     */
    public void setTickCount(int tickCount){
    	// This and the next two setters don't invalidate, so a change shows only on the next
    	// redraw.
    	this.tickCount = tickCount;
    }
    
    /**
     * 设置刻度最大值
     */
    public void setTickMaxValue(int tickMaxValue){
    	this.tickMaxValue = tickMaxValue;
    }
    
    /**
     * 设置刻度最小值
     */
    public void setTickMinValue(int tickMinValue){
    	this.tickMinValue = tickMinValue;
    }
    
    /**************************************************************** 
     ************************* 以上为对外开放的方法 *********************************
	 *******************************************************************************/
    
    /**
     * 表盘数值类型（float / int）
     */
    private int valueType = VALUE_TYPE_FLOAT;
}
