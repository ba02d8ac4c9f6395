/*
 * Draws a gauge-style progress arc: a background arc with a gap at the bottom, a progress arc over
 * it starting from the left end, the current value with a percent sign in the middle, and labels
 * under the two arc ends. Colours, widths, text sizes, the tip and the end labels are read from
 * XML attributes once, in the constructor, which then configures every Paint. Each onDraw
 * recomputes the circle from the current view size, rebuilds the bounding rectangle and draws the
 * layers in order, so the geometry follows the latest layout. setBarValue only stores the value
 * and requests a redraw.
 */
package com.symero.arcbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.symero.res.StyleableIds;

/**
 * 描述：弧形进度条控件
 * 1.弧形背景颜色 ArcBottomColor
 * 2.弧形背景线条宽度 ArcBottomStrokeWidth
 * 3.弧形颜色 ArcColor
 * 4.弧形宽度 ArcStrokeWidth
 * 5.描述文字 ArcTip
 * 6.描述文字颜色 ArcTipColor
 * 7.最大值 ArcMaxValue
 * 8.最小值 ArcMinValue
 * 9.排名颜色 ArcBarValueColor
 * 10.排名文字大小 ArcBarValueTextSize
 * 11.排名描述大小 ArcTipTextSize
 * 
 */
public class ArcBar extends View {

	private Context context = null;

	private Paint bottomPaint = new Paint();// 画底线
	private Paint arcPaint = new Paint();// 画弧
	private Paint tipPaint = new Paint();// 画弧底部的描述
	private Paint valuePaint = new Paint();// 画其中的文字
	private Paint percentPaint = new Paint();// 画其中文字后面的比例
	private Paint bottomDotPaint = new Paint();// 底线两端的点
	private Paint dotPaint = new Paint();// 进度弧线两端的点

	private int arcBottomColor = 0xFF22292F;// 底线的颜色
	private int arcColor = 0xFF09E271;// 进度条的颜色
	private int arcTipColor = 0xFF57616A;// 描述颜色
	private int valueColor = 0xFFEBEBEB;// 文字颜色

	private float arcStrokeWidth = 15f;// 进度条宽度
	private float arcBottomStrokeWidth = 10f;// 底线宽度
	private float valueTextSize = 150;// 文字大小
	private float tipTextSize = 30;// 描述文字大小

	private String tipText = "\u5269\u4f59\u7535\u91cf";// 描述文字
	private int maxValue = 100;// 最大值
	private int minValue = 0;// 最小值
	private int barValue = 0;// 当前值

	private float radius = 100;// 半径
	private float centerX = 0;// 圆心x
	private float centerY = 0;// 圆心y
	/**
	 * The gap half-angle is acos(gapRatio), measured from straight down; with 0.6 that is about
	 * 53.13 degrees, which puts the arc ends 0.8 radius to either side of the center and 0.6
	 * radius below it.
	 */
	protected float gapRatio = 0.6f;// 冗余角度的余弦值

	/**
	 * All angles use the Canvas convention: degrees clockwise from the positive x axis, so 90
	 * points straight down.
	 */
	private float startAngle = 0;// 起始角度
	private float endAngle = 0;// 结束角度
	private float gapAngle = 0;// 冗余角度
	private float angleStep = 0;// 每一单位代表的角度

	private RectF arcRect = null;// 定义弧线和底线的矩形

	private Paint.FontMetrics valueFontMetrics = null;// 字体测量器
	private Paint.FontMetrics tipFontMetrics = null;// 字体测量器

	/**
	 * Attributes are read here, so every Paint is configured before the first onDraw; the Context
	 * is kept for the theme lookup in readAttributes.
	 */
	public ArcBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
	}

	/**
	 * Same setup as the two-argument constructor; defStyle goes only to View, not to the attribute
	 * lookup.
	 */
	public ArcBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
	}

	/**
	 * Returns the sweep in degrees for a value: the value times angleStep, which computeGeometry
	 * sets so that 100 units span the whole arc; with the default gap, 50 gives about 126.87
	 * degrees.
	 */
	private float angleOf(int barValue) {
		return barValue * angleStep;
	}

	/** 描述：初始化控件
	 */
	private void initPaints() {

		// Every Paint copies the current field values, so this must run after the attributes are
		// read; changing a field later does not reach drawing unless initPaints runs again.
		bottomPaint.setColor(arcBottomColor);
		bottomPaint.setStyle(Paint.Style.STROKE);
		bottomPaint.setAntiAlias(false);
		bottomPaint.setStrokeWidth(arcBottomStrokeWidth);

		arcPaint.setColor(arcColor);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setAntiAlias(false);
		arcPaint.setStrokeWidth(arcStrokeWidth);

		tipPaint.setColor(arcTipColor);
		tipPaint.setStyle(Paint.Style.FILL);
		tipPaint.setAntiAlias(false);
		tipPaint.setTextSize(tipTextSize);
		tipPaint.setStrokeWidth(arcStrokeWidth);

		valuePaint.setColor(valueColor);
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setAntiAlias(false);
		valuePaint.setTextSize(valueTextSize);

		percentPaint.setColor(valueColor);
		percentPaint.setStyle(Paint.Style.FILL);
		percentPaint.setAntiAlias(false);
		percentPaint.setTextSize(valueTextSize / 2);

		// The dot paints keep the default fill style, so their circles are solid caps with a
		// diameter equal to the stroke width, which round off the arc ends.
		bottomDotPaint = new Paint();
		bottomDotPaint.setAntiAlias(false);
		bottomDotPaint.setColor(arcBottomColor);

		dotPaint = new Paint();
		dotPaint.setAntiAlias(false);
		dotPaint.setColor(arcColor);

	}

	/** 描述：绘制底下的线
	 * @param canvas
	 */
	private void drawBackgroundArc(Canvas canvas) {
		// 绘制底层弧线
		canvas.drawArc(arcRect, startAngle, endAngle - startAngle, false,
				bottomPaint);
		// 绘制底层弧线的两端的点
		canvas.drawCircle((float) (centerX + radius * Math.cos(startAngle * 3.14 / 180)),
				(float) (centerY + radius * Math.sin(startAngle * 3.14 / 180)), arcBottomStrokeWidth / 2,
				bottomDotPaint);
		// The second dot sits at 180 minus startAngle, the mirror of the start across the vertical
		// axis; with the default gap that is 36.87 degrees, the same direction as endAngle.
		// Degrees are multiplied by 3.14/180 before Math.cos and Math.sin.
		canvas.drawCircle((float) (centerX + radius * Math.cos((180 - startAngle) * 3.14 / 180)),
				(float) (centerY + radius * Math.sin((180 - startAngle) * 3.14 / 180)), arcBottomStrokeWidth / 2,
				bottomDotPaint);
	}

	/**
	 * Fits the circle into the view: the wider stroke is kept clear on every side, the radius is
	 * half the smaller remaining dimension, and the center is pushed down so the circle's bottom
	 * sits one stroke above the view's bottom edge. Example: a 400x300 view with strokes 10 and 15
	 * gives an inner size of 370x270, radius 135 and center (200, 150).
	 */
	private void computeGeometry() {
		
		float strokeWidth = 0;
		int width = getWidth();
		int height = getHeight();
		strokeWidth = arcBottomStrokeWidth > arcStrokeWidth ? arcBottomStrokeWidth
				: arcStrokeWidth;
		float widthWithoutPadding = width - 2 * strokeWidth;// 去出padding后的宽度
		float heightWithoutPadding = height - 2 * strokeWidth;// 去掉padding后的高度
		if (widthWithoutPadding > heightWithoutPadding) {
			radius = heightWithoutPadding / 2;
		} else {
			radius = widthWithoutPadding / 2;
		}

		centerX = width / 2.0f;// 弧形中心的横坐标
		centerY = height - radius - strokeWidth;// 弧形中心纵坐标

		// acos(0.6) is about 53.13 degrees, so startAngle is 143.13 and endAngle is 396.87.
		// endAngle exceeds 360 so that endAngle minus startAngle is the positive sweep of 253.74
		// degrees across the top.
		gapAngle = (float) Math.toDegrees(Math.acos(gapRatio));// 冗余角度
		startAngle = 90.0F + gapAngle;// 开始的角度起点是x轴正方向
		endAngle = 90.0F - gapAngle + 360.0F;// 结束的角度
		// The sweep is split into a fixed 100 units, about 2.54 degrees each with the default gap.
		angleStep = (360f - 2f * gapAngle) / 100f;// 每一单位的角度
	}

	/** 描述：绘制上层弧线
	 * @param canvas
	 */
	private void drawProgressArc(Canvas canvas) {
		// The progress arc starts at the same angle as the background and sweeps clockwise by
		// angleOf(barValue).
		canvas.drawArc(arcRect, startAngle, angleOf(barValue), false, arcPaint);
		// 绘制上层弧线两端的点
		canvas.drawCircle(
				(float) (centerX + radius * Math.cos(startAngle * 3.14 / 180)),
				(float) (centerY + radius * Math.sin(startAngle * 3.14 / 180)),
				arcStrokeWidth / 2, dotPaint);
		// The trailing dot follows the progress tip at startAngle plus the sweep; at value 0 both
		// dots coincide at the start.
		canvas.drawCircle(
				(float) (centerX + radius * Math.cos((angleOf(barValue) + startAngle) * 3.14 / 180)),
				(float) (centerY + radius * Math.sin((angleOf(barValue) + startAngle) * 3.14 / 180)),
				arcStrokeWidth / 2, dotPaint);
	}

	/** 描述:计算弧形所在的矩形
	 */
	private void initRect() {

		// The rectangle is the square bounding the circle, and bottom works out to centerY plus
		// radius. It is rebuilt on every draw because the center and radius follow the view size.
		arcRect = new RectF();
		arcRect.left = centerX - radius;
		arcRect.top = centerY - radius;
		arcRect.right = centerX + radius;
		arcRect.bottom = centerY - radius + 2.0f * radius;
	}

	/** 描述:测量文字位置 测量文字
	 * @param canvas
	 */
	private void drawValueText(Canvas canvas) {
		// The number is centered on centerX by subtracting half its measured width, and its
		// baseline is dropped a quarter of the font height below the center.
		String text = "";
		float valueTextHeight = 0;
		float barValueTextWidth = 0f;
		float percentTextHeight = 0f;

		// 测量排名文字
		valueFontMetrics = valuePaint.getFontMetrics();
		barValueTextWidth = 0f;
		text = barValue + "";
		// 计算底部到顶部的高度
		valueTextHeight = (int) Math.ceil(valueFontMetrics.descent
				- valueFontMetrics.ascent);
		barValueTextWidth = valuePaint.measureText(text, 0,
				text.length());// 用来定中心
		// 开始写
		canvas.drawText(text, centerX - barValueTextWidth / 2,
				centerY + valueTextHeight / 4, valuePaint);

		// 测算百分比文字和文字
		tipFontMetrics = tipPaint.getFontMetrics();
		Paint.FontMetrics percentFontMetrics = percentPaint.getFontMetrics();
		// 计算底部到顶部的高度
		percentTextHeight = percentFontMetrics.descent - percentFontMetrics.ascent;
		percentTextHeight = (int) Math.ceil(percentTextHeight);
		// The percent sign uses half the value text size (75 with the default 150). It starts 5
		// pixels right of the number's right edge, with its baseline half its own font height
		// below the center.
		text = "%";
		// barValueTextWidth / 2 + centerX + 5首先是分数的高度+分数挪一半到中央后的长度+加5为空位
		canvas.drawText(text,
				barValueTextWidth / 2 + centerX + 5, (int) percentTextHeight / 2 + centerY, percentPaint);
	}

	/** 描述:绘制弧线两端描述文字
	 * @param canvas
	 */
	private void drawTipTexts(Canvas canvas) {
		// Reads tipFontMetrics, which only drawValueText sets, so onDraw calls this after
		// drawValueText. angleStartSpace is sqrt(r² − (gapRatio·r)²), the horizontal distance from
		// the center to each arc end, and angleStartSpaceY is the vertical one; with gapRatio 0.6
		// and radius 135 these are 108 and 81.
		String text = "";
		float textWidth = 0f;
		float textHeight = 0;
		// 计算底部到顶部的高度
		textHeight = tipFontMetrics.descent - tipFontMetrics.ascent;
		textHeight = (int) Math.ceil(textHeight);
		// 弧形左边的底部
		float angleStartSpace = (float) Math.sqrt(radius * radius
				- gapRatio * radius * (gapRatio * radius));
		// 中心点的y值的留空
		float angleStartSpaceY = gapRatio * radius;

		// 弧形左边的字符串转换
		
		text = minValue + "";
		textWidth = 0f;
		
		// The min label is centered under the left arc end, with its baseline one text height
		// below that end.
		textWidth = tipPaint.measureText(text, 0,
				text.length());
		
		// 开始画画
		canvas.drawText(text, centerX - angleStartSpace
				- textWidth / 2, centerY + angleStartSpaceY
				+ textHeight, tipPaint);
		

		// 弧形右侧的字符转换
		text = maxValue + "";
		// The max label mirrors the min label under the right arc end.
		textWidth = tipPaint.measureText(text, 0,
				text.length());
		// 开始画画
		canvas.drawText(text, centerX + angleStartSpace
				- textWidth / 2, centerY + angleStartSpaceY
				+ textHeight, tipPaint);


		// 开始写最底层描述下面的字符
		
		String tipStr = tipText == null ? "" : tipText;
		// The tip is centered horizontally between the labels, with its baseline level with the
		// arc ends; a null tip is drawn as an empty string.
		textWidth = tipPaint.measureText(tipStr, 0, tipStr.length());
		canvas.drawText(
				tipStr,
				centerX - textWidth / 2,
				centerY + angleStartSpaceY, tipPaint);
	}

	/** 描述:获取自定义属性，初始化控件属性
	 * @param attrs
	 */
	protected void readAttributes(AttributeSet attrs) {
		// A missing attribute falls back to the field's current value, so the field initializers
		// act as defaults. The style arguments are 0, so only the layout attributes and the theme
		// are consulted.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, StyleableIds.ArcBar, 0, 0);
		// 弧形底部的线的宽度
		arcBottomStrokeWidth = typedArray
				.getDimension(StyleableIds.ArcBar_ArcBottomStrokeWidth,
						arcBottomStrokeWidth);
		// 底部的颜色
		arcBottomColor = typedArray.getColor(
				StyleableIds.ArcBar_ArcBottomColor, arcBottomColor);
		// 弧形的宽度
		arcStrokeWidth = typedArray.getDimension(
				StyleableIds.ArcBar_ArcStrokeWidth, arcStrokeWidth);
		// 弧形的弧线颜色
		arcColor = typedArray.getColor(StyleableIds.ArcBar_ArcColor, arcColor);
		// 弧形文字
		arcTipColor = typedArray.getColor(StyleableIds.ArcBar_ArcTipColor,
				arcTipColor);
		// When the attribute is absent, the default text stays.
		tipText = typedArray.hasValue(StyleableIds.ArcBar_ArcTip) ? typedArray
				.getString(StyleableIds.ArcBar_ArcTip) : tipText;
		// 弧形的文字颜色
		valueColor = typedArray.getColor(
				StyleableIds.ArcBar_ArcBarValueColor, valueColor);
		// 弧形的字体大小
		valueTextSize = typedArray.getDimension(
				StyleableIds.ArcBar_ArcBarValueTextSize, valueTextSize);
		// 两端文字描述
		tipTextSize = typedArray.getDimension(
				StyleableIds.ArcBar_ArcTipTextSize, tipTextSize);
		// 最大值
		maxValue = typedArray.getInt(StyleableIds.ArcBar_ArcMaxValue, maxValue);

		// maxValue and minValue are only printed as the end labels.
		minValue = typedArray.getInt(StyleableIds.ArcBar_ArcMinValue, minValue);

		if (typedArray != null) {
			// Every value has been copied out of the TypedArray before it is recycled.
			typedArray.recycle();
		}

		// Paints are configured last so they pick up the values just read.
		initPaints();
	}

	public int getBarValue() {
		return barValue;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The geometry must be computed before initRect, which derives the rectangle from the
		// center and radius.
		computeGeometry();
		initRect();
		drawBackgroundArc(canvas);

		// A negative value skips the progress arc and all text, leaving only the background arc.
		if (barValue >= 0) {
			drawProgressArc(canvas);
			drawValueText(canvas);
			drawTipTexts(canvas);
		}
	}

	// 设置分数
	public void setBarValue(int value) {
		barValue =value;
		// postInvalidate only schedules a redraw and may be called off the UI thread; the value is
		// stored as given.
		postInvalidate();
	}
}
