/*
 * Draws a circular progress ring: a full background circle, a progress arc running clockwise from
 * twelve o'clock, the current value in the center, a tip text below it and a title under the ring.
 * XML attributes are read once in the constructor and copied into the Paints. Each onDraw
 * recomputes the center, radius and degrees per unit from the current size and maximum, then
 * builds the bounding square and draws the layers in order. setBarValue stores the value and
 * requests a redraw, while setCircleMaxValue takes effect at the next draw.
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
 * 描述：圆形进度条控件类
 * 1.圆形底色 CircleBottomColor
 * 2.圆形颜色 CircleColor
 * 3.圆形描述颜色 TextTipColor
 * 4.圆形文字颜色 TextValueColor
 * 5.圆形文字标题 TextTitle
 * 6.圆形文字标题颜色 TextTitleColor
 * 7.圆形文字标题大小 TextTitleSize
 * 8.圆形底色线宽 CircleBottomStorkeWidth
 * 9.圆形线宽 CircleStorkeWidth
 * 10.圆形文字大小 TextValueSize
 * 11.圆形描述大小 TextTipSize
 * 12.圆形最大值 CircleMaxValue
 * 
 */
public class CircleBar extends View {

	private Context context = null;

	private Paint bgPaint = new Paint();// 底层圆
	private Paint progressPaint = new Paint();// 上层进度条
	private Paint valuePaint = new Paint();// 中间文字
	private Paint tipPaint = new Paint();// 描述文字
	private Paint titlePaint = new Paint();// 标题文字

	private int bottomColor = 0xFF4A5861;// 底色
	private int circleColor = 0xFFF5A800;// 拱线的颜色
	private int tipColor = 0xFF57616A;// 描述颜色
	private int valueColor = 0xFFF5A800;// 文字颜色

	private float bottomStrokeWidth = 10f;// 底层圆线宽
	private float strokeWidth = 10f;// 拱线的宽度

	private float valueTextSize = 15;// 文字大小
	private float tipTextSize = 15;// 描述文字大小

	private String tip = "\u6b21";// 描述文字
	private String title = "";// 标题文字
	private int titleColor = 0xFF97B1C2;// 标题颜色
	private float titleSize = 15f;

	/**
	 * One full turn equals circleMaxValue units; with the default 50, each unit is 7.2 degrees.
	 */
	private int circleMaxValue = 50;// 最大值
	private int barValue = 0;// 当前值

	private float startAngle = 0;// 起始角度

	private float centerX = 0;// 圆心x
	private float centerY = 0;// 圆心y
	private float radius = 25f;// 半径

	private float angleStep = 0;// 每一单位代表的角度

	private RectF arcRect = null;// 定义弧线和底线的矩形

	private Paint.FontMetrics valueFontMetrics = null;// 字体测量器
	private Paint.FontMetrics tipFontMetrics = null;// 字体测量器
	private Paint.FontMetrics titleFontMetrics;

	/**
	 * Attributes are read here, so the Paints are ready before the first onDraw; the Context is
	 * kept for the theme lookup.
	 */
	public CircleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
	}

	public CircleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
	}

	/**
	 * Returns the sweep in degrees for a value; with a maximum of 50, the value 20 gives 144
	 * degrees.
	 */
	private float angleOf(int value) {
		return value * angleStep;
	}

	/** 描述：初始化控件
	 */
	private void initPaints() {

		// The Paints copy the fields at this moment, so this runs after the attributes are read; a
		// field changed afterwards does not reach the Paints unless this runs again.
		bgPaint.setAntiAlias(false);
		bgPaint.setStrokeWidth(bottomStrokeWidth);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setColor(bottomColor);

		progressPaint.setAntiAlias(false);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(circleColor);

		valuePaint.setAntiAlias(false);
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setColor(valueColor);
		valuePaint.setTextSize(valueTextSize);

		tipPaint.setAntiAlias(false);
		tipPaint.setStyle(Paint.Style.FILL);
		tipPaint.setColor(tipColor);
		tipPaint.setTextSize(tipTextSize);

		titlePaint.setAntiAlias(false);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(titleColor);
		titlePaint.setTextSize(titleSize);

	}

	/** 描述：计算中间文字和描述文字的位置
	 * @param canvas
	 */
	private void drawTexts(Canvas canvas) {
		// The value is centered on the middle of the ring, with its baseline a quarter of its font
		// height below the center.
		String text = "";
		float valueTextHeight = 0;
		float barValueTextWidth = 0f;
		float textWidth = 0f;
		float textHeight = 0f;

		// 测量排名文字
		valueFontMetrics = valuePaint.getFontMetrics();
		barValueTextWidth = 0f;
		text = barValue + "";
		// 获取底部到顶部的高度
		valueTextHeight = (int) Math.ceil(valueFontMetrics.descent
				- valueFontMetrics.ascent);
		barValueTextWidth = valuePaint.measureText(text, 0,
				text.length());
		// 绘制中间文字
		canvas.drawText(text, centerX - barValueTextWidth / 2, centerY
				+ valueTextHeight / 4, valuePaint);

		// 测算单位文字
		tipFontMetrics = tipPaint.getFontMetrics();

		// 获取底部到顶部的高度
		textHeight = tipFontMetrics.descent - tipFontMetrics.ascent;
		textHeight = (int) Math.ceil(textHeight);
		// The tip baseline goes three quarters of the value height plus a quarter of the tip
		// height below the center, placing it under the number. Its width is measured with
		// valuePaint, and a quarter of that width is the left offset.
		text = tip;
		textWidth = valuePaint.measureText(text, 0,
				text.length());
		// 绘制下方单位
		canvas.drawText(text, centerX - textWidth / 4, centerY
				+ 3 * valueTextHeight / 4 + (int) textHeight / 4, tipPaint);

		// 测算标题文字

		titleFontMetrics = titlePaint.getFontMetrics();
		// 获取底部到顶部的高度
		textHeight = titleFontMetrics.descent - titleFontMetrics.ascent;
		// The title baseline is placed three stroke widths below the ring, at centerY + radius + 3
		// × strokeWidth, which is 30 pixels past the ring with the default width of 10.
		textHeight = (int) Math.ceil(textHeight);
		// title is empty unless the TextTitle attribute sets it.
		textWidth = valuePaint.measureText(title, 0, title.length());
		// 绘制底部标题
		canvas.drawText(title, centerX - textWidth / 4, centerY + radius
				+ strokeWidth * 3, titlePaint);
	}

	/** 描述:获取自定义属性，初始化控件属性
	 * @param attrs
	 */
	private void readAttributes(AttributeSet attrs) {
		// A missing attribute falls back to the field's current value, so the field initializers
		// act as defaults.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, StyleableIds.CircleBar, 0, 0);

		bottomColor = typedArray.getColor(
				StyleableIds.CircleBar_CircleBottomColor, bottomColor);

		circleColor = typedArray.getColor(StyleableIds.CircleBar_CircleColor,
				circleColor);

		tipColor = typedArray.getColor(StyleableIds.CircleBar_TextTipColor,
				tipColor);

		valueColor = typedArray.getColor(StyleableIds.CircleBar_TextValueColor,
				valueColor);

		title = typedArray.hasValue(StyleableIds.CircleBar_TextTitle) ? typedArray
				.getString(StyleableIds.CircleBar_TextTitle) : title;

		titleColor = typedArray.getColor(StyleableIds.CircleBar_TextTitleColor,
				titleColor);

		titleSize = typedArray.getDimension(
				StyleableIds.CircleBar_TextTitleSize, titleSize);

		bottomStrokeWidth = typedArray.getDimension(
				StyleableIds.CircleBar_CircleBottomStorkeWidth,
				bottomStrokeWidth);

		strokeWidth = typedArray.getDimension(
				StyleableIds.CircleBar_CircleStorkeWidth, strokeWidth);

		valueTextSize = typedArray.getDimension(
				StyleableIds.CircleBar_TextValueSize, valueTextSize);

		tipTextSize = typedArray.getDimension(
				StyleableIds.CircleBar_TextTipSize, tipTextSize);

		// The maximum goes through the setter, with the getter's current value as the default.
		setCircleMaxValue(typedArray.getInt(
				StyleableIds.CircleBar_CircleMaxValue, getCircleMaxValue()));

		if (typedArray != null) {
			typedArray.recycle();
		}

		// Paints are configured last so they pick up the values just read.
		initPaints();
	}

	/**
	 * Fits the circle like the arc gauge does, but truncates the inner size and radius to int and
	 * centers the circle both ways. Example: a 301x250 view with strokes of 10 gives an inner size
	 * of 281x230, radius 115 and center (150, 125).
	 */
	private void computeGeometry() {
		
		float strokeWidth = 0;
		int width = getWidth();
		int height = getHeight();
		strokeWidth = bottomStrokeWidth > this.strokeWidth ? bottomStrokeWidth
				: this.strokeWidth;
		int widthWithoutPadding = (int) (width - 2 * strokeWidth);// 去出padding后的宽度
		int heightWithoutPadding = (int) (height - 2 * strokeWidth);// 去掉padding后的高度
		if (widthWithoutPadding > heightWithoutPadding) {
			radius = heightWithoutPadding / 2;
		} else {
			radius = widthWithoutPadding / 2;
		}

		centerX = width / 2;// 中心的横坐标
		centerY = height / 2;// 中心纵坐标

		// The step is 360 divided by the current maximum, so a change made through
		// setCircleMaxValue is picked up on the next draw. 270 Canvas degrees points straight up.
		angleStep = 360f / getCircleMaxValue();// 每一单位代表的角度
		startAngle = 270F;// 起始角度
	}

	/* 分数
	 */
	public int getBarValue() {
		return barValue;
	}

	/* 最大值
	 */
	public int getCircleMaxValue() {
		return circleMaxValue;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		computeGeometry();
		initRect();
		// The background is a full 360-degree ring, drawn before the progress arc so the progress
		// covers it.
		canvas.drawArc(arcRect, startAngle, 360F, false, bgPaint);
		// A negative value leaves only the background ring.
		if (barValue >= 0) {
			canvas.drawArc(arcRect, startAngle, angleOf(barValue), false,
					progressPaint);
			drawTexts(canvas);
		}
	}

	public void setBarValue(int value) {
		barValue=value;
		// This only schedules a redraw and may be called off the UI thread; the value is stored as
		// given.
		postInvalidate();
	}

	/**
	 * No redraw is requested here; the new maximum is used from the next onDraw.
	 */
	public void setCircleMaxValue(int circleMaxValue) {
		this.circleMaxValue = circleMaxValue;
	}

	private void initRect() {
		// The square bounding the circle, with bottom equal to centerY + radius; it is rebuilt
		// each draw because the size may change.
		arcRect = new RectF();
		arcRect.left = centerX - radius;
		arcRect.top = centerY - radius;
		arcRect.right = centerX + radius;
		arcRect.bottom = centerY - radius + 2.0f * radius;
	}

}
