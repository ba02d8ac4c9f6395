package com.symero.tableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.symero.res.StyleableIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Display canvas for curves of data
 */
public class TableShowViewEx extends View {

	/**
	 * Kept so readAttributes can obtain the theme; the constructors set it before calling
	 * readAttributes.
	 */
	private Context context = null;

	
	// Y-axis label value
	private float yCheckValue = -1;

	// the value given to setYCheckValue; negative: half of maxY
	private float yCheckSetting = -1;

	private float yLabelWidth = 0;

	private float labelMaxLine = 200;

	
	// axis line
	private Paint axisPaint = null;
	private float axisWidth = 5.0f;
	private int axisColor = 0xFFC1C1C1;
	
	// data line
	private Paint dataPaint = null;
	private float dataLineWidth = 8.0f;
	private int dataLineColor = 0xFF00C1FE;
	
	// axis value
	private Paint valuePaint = null;
	private float axisValueSize = 30.0f;
	private int axisValueColor = 0xFF73777A;
	
	// table background
	private int tableBackColor = 0xFF2E373E;

	
	// max tick of X
	private int maxX = 0;
	
	// min tick of x
	private int minX = 0;
	
	// interval of X ticks
	private int xStep = 7;
	
	// count of x ticks
	private int xTickCount = 0;
	
	// scale of x
	private float xScale = 0;
	
	// max tick of y
	private int maxY = 0;
	
	// min tick of y
	private int minY = 0;
	
	// interval of y ticks
	private int yStep = 100;
	
	// count of y ticks
	private int yTickCount = 0;
	
	// scale of y
	private float yScale = 0;

	// vertical offset of the x tick labels
	private float labelOffset = 3.0f;

	// one percent of the view height, used as left padding
	private float paddingY = 0;

	// one percent of the view width, used as top and bottom padding
	private float paddingX = 0;
	
	// number of data points on display
	int visibleCount = 0;
	
	// the latest point on display
	private PointF lastDrawnPoint = null;
	
	// bounds of the plot area
	private int plotLeft = 0;
	private int plotTop = 0;
	private int plotRight = 0;
	private int plotBottom = 0;

	/**
	 * list of data point
	 */ 
	List<PointF> dataPoints = new ArrayList<PointF>();
	
	/**
	 * dataPoints transformed to screen coordinates
	 */
	private List<PointF> screenPoints = new ArrayList<PointF>();
	
	Handler handler = new Handler();
	
	/**
	 * increase visibleCount to display data
	 */ 
	private PostInvalidateThread revealThread = null;

	private boolean dirty = false;
	
	
	/**
     * Constructor. 
     */
    public TableShowViewEx(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.context = ctx;
		// Attributes are read before initPaints because each paint copies colour, width and size
		// once at creation.
		readAttributes(attrs);
		initPaints();
	}
    
    /**
     * Constructor.
     */
    public TableShowViewEx(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		this.context = ctx;
		readAttributes(attrs);
		initPaints();
    }
    
    private void initPaints()
    {
        this.axisPaint = new Paint();
        this.axisPaint.setAntiAlias(false);
        this.axisPaint.setStyle(Style.STROKE);
        this.axisPaint.setColor(this.axisColor);
        this.axisPaint.setStrokeWidth(this.axisWidth);
        
        this.dataPaint = new Paint();
        this.dataPaint.setAntiAlias(false);
        this.dataPaint.setStyle(Style.STROKE);
        this.dataPaint.setColor(this.dataLineColor);
        this.dataPaint.setStrokeWidth(this.dataLineWidth);
        
        this.valuePaint = new Paint();
        this.valuePaint.setAntiAlias(false);
        this.valuePaint.setStyle(Style.STROKE);
        this.valuePaint.setColor(this.axisValueColor);
        this.valuePaint.setTextSize(this.axisValueSize);
    }
    
    
    private void drawAxes(Canvas canvas)
    {
    	// background
    	canvas.drawColor(tableBackColor);
    	
		
    	// axis
    	canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom + axisWidth / 2, this.axisPaint);
    	canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, this.axisPaint);
    	
    	// check value
    	canvas.drawLine(plotLeft, plotBottom - (yCheckValue - minY) * yScale, plotRight, plotBottom - (yCheckValue - minY) * yScale, this.axisPaint);

        FontMetrics fontMetrics = valuePaint.getFontMetrics();
        // Ascent is negative, so this is the full text line height, rounded up.
        int labelHeight = (int)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    	
    	String str = "";
    	
    	
    	// x tick value
    	int x = 0;
    	float midX = 0;
    	// Runs xTickCount + 1 times so both ends get a label. With minX 0, maxX 20 and xStep 7,
    	// the labels are 0, 7, 14 and 20.
    	for (int i = 0; i < xTickCount + 1; i++) {
    		
    		x = minX + i * xStep;
    		if (x > maxX) {
    			x = maxX;
    		}
    		
    		
    		if (x >= maxX) {
    			if ((maxX - minX) % xStep == 0) {
    				midX = plotLeft + i * xStep * xScale;
    			}
    			else {
    				// When the range is not a multiple of xStep, the last label goes one remainder
    				// past the previous tick. With the numbers above that is (2*7 + 6) * xScale,
    				// exactly at maxX.
    				midX = plotLeft + (i - 1) * xStep * xScale + (maxX - minX) % xStep * xScale;
    			}
			} else {
				midX = plotLeft + i * xStep * xScale;
			}
    		
    		str = "" + x;
    		canvas.drawText(str, midX, plotBottom + labelOffset + axisWidth * 2 + labelHeight / 2, valuePaint);
		}
    	
    	
    	str = "" + yCheckValue;
		canvas.drawText(str, plotLeft - yLabelWidth, plotBottom - (yCheckValue - minY) * yScale + axisWidth / 2, valuePaint);
    }
    
    
	private void readAttributes(AttributeSet attrs) {
		TypedArray styles = context.getTheme().obtainStyledAttributes(attrs,
				StyleableIds.tableshowview, 0, 0);
		
		axisWidth = styles.getDimension(StyleableIds.tableshowview_AxisWidth,
				axisWidth);
		
		axisColor = styles.getColor(StyleableIds.tableshowview_AxisColor,
				axisColor);
		
		dataLineWidth = styles.getDimension(
				StyleableIds.tableshowview_DataLineWidth, dataLineWidth);
		
		dataLineColor = styles.getColor(
				StyleableIds.tableshowview_DataLineColor, dataLineColor);
		
		axisValueSize = styles.getDimension(
				StyleableIds.tableshowview_AxisVlaueSize, axisValueSize);
		
		axisValueColor = styles.getColor(
				StyleableIds.tableshowview_AxisValueColor, axisValueColor);
		
		tableBackColor = styles.getColor(
				StyleableIds.tableshowview_TableBackColor, tableBackColor);
		
		// The TypedArray is recycled only after every attribute has been read.
		if (styles != null)
			styles.recycle();
	}

	
	/**
	 * compute the range of current canvas
	 */
	private void computeLayout() {
		
		// Integer division happens before the float conversion, so a 250 px height gives 2, not
		// 2.5.
		this.paddingY = this.getHeight() / 100;
		this.paddingX = this.getWidth() / 100;
    	// A negative setting means "not set". The default is half of maxY using integer division, so
    	// maxY 75 gives 37. That is why computeRange must run first.
    	if (yCheckSetting < 0) {
			yCheckValue = maxY / 2;
		}
    	
        yLabelWidth = valuePaint.measureText(""+yCheckValue, 0, (""+yCheckValue).length());
        
        FontMetrics fontMetrics = valuePaint.getFontMetrics();
        float labelHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    	
    	
    	// Leaves room on the left for the y label text.
    	plotLeft = (int) (paddingY + yLabelWidth);
    	
    	plotTop = (int) paddingX;
    	
    	// The right margin equals the left one, so the plot is centred horizontally.
    	plotRight = (int) (this.getWidth() - plotLeft);
    	
    	plotBottom = (int) (this.getHeight() - paddingX - labelHeight);
	}
	
	/**
     * Draw all the data on the table.
     */
	private void drawCurve(Canvas canvas) {
		// 绘制的线条样式
		Path path = new Path();
		// Each segment reads point i + 1, so the bound keeps every index within the first
		// visibleCount points. With visibleCount 0 or 1 the path stays empty.
		for (int i = 0; i < visibleCount - 1; i++) {
			
			PointF p = screenPoints.get(i);
			if (i == 0) { // 第一个点
				path.moveTo(p.x, p.y);
			}
			{ // every point, the first too, starts a segment to the next
				// 准备创建贝塞尔曲线的所需要的点
				startPoint = p;
				endPoint = screenPoints.get(i + 1);
				
				// Both control points share the midpoint x, so the curve leaves and enters each
				// point horizontally. The sum is truncated to int before halving, so 10 and 15
				// give 12.
				float midX = (int)(startPoint.x + endPoint.x) / 2;
				float midY = (int)(startPoint.y + endPoint.y)/ 2;
				controlPoint1.y = startPoint.y;
				controlPoint1.x = midX;
				controlPoint2.y = endPoint.y;
				controlPoint2.x = midX;
				
				// 创建三次贝塞尔曲线
				path.cubicTo(controlPoint1.x, controlPoint1.y,
						controlPoint2.x, controlPoint2.y,
						endPoint.x, endPoint.y);
			}
			lastDrawnPoint = p;
		}
		
		canvas.drawPath(path, dataPaint);
	}

	/**
	 * compute the range of dataPoints
	 */
	private void computeRange() {
		// Only ever widens the range. setData resets all bounds to 0, so 0 is always included: x
		// values 5..20 give minX 0.
		PointF p = null;
		for (int i = 0; i < dataPoints.size(); i ++) {
			p = dataPoints.get(i);
			if (maxX < p.x) {
				maxX = (int)p.x;
			}
			if (minX > p.x) {
				minX = (int)p.x;
			}
			if (maxY < p.y) {
				maxY = (int)p.y;
			}
			if (minY > p.y) {
				minY = (int)p.y;
			}
		}
	}
	
	/**
	 * mapping the dataPoints to screenPoints, that is translate the coordinate system
	 */
	private void mapPoints() {
		float x, y;
		PointF point, p;
		screenPoints.clear();
		for (int i = 0; i < dataPoints.size(); i ++) {
			p = dataPoints.get(i);
			x = plotLeft + (p.x - minX) * xScale;
			y = plotBottom - (p.y - minY) * yScale;
			point = new PointF(x, y);
			screenPoints.add(point);
		}
	}
	
	/**
	 * compute the range and scale of each tick
	 */
	private void computeTicks() {
    	
    	// x ticks
    	xTickCount = (maxX - minX) % xStep > 0 ? (maxX - minX)/ xStep + 1 : (maxX - minX) / xStep; 
		// The count rounds up. A range of 20 with step 7 gives 3 ticks.
		xScale = (plotRight - plotLeft - paddingY) * 1.0f / (maxX - minX);
		
		
		// y ticks
		yTickCount = (maxY - minY) % yStep > 0 ? (maxY - minY)/ yStep + 1 : (maxY - minY) / yStep; 
		yScale = (plotBottom - plotTop - paddingX) * 1.0f / (maxY - minY);
	}

	

	
	PointF startPoint,endPoint;
	PointF controlPoint1 = new PointF();
	PointF controlPoint2 = new PointF();
	
    /**
     * Draw graph on canvas
     */ 
    @Override
    public void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	// With no data, nothing is drawn, not even the axes.
    	if (dataPoints.size() == 0) {
			return;
		}
    	// Order matters. The range feeds the yCheckValue default, the layout gives the plot bounds
    	// used for the scales, and the scales are used for mapping.
    	computeRange();
    	computeLayout();
    	computeTicks();
    	mapPoints();
    	
    	lastDrawnPoint = screenPoints.get(0);
    	drawAxes(canvas);
    	drawCurve(canvas);
    }
    
    /**
     * set the data to display
     * @param data
     */
    public synchronized void setData(List<PointF> data) {
    	if (revealThread != null) {
    		// Stops the previous reveal thread so it no longer raises visibleCount against the new
    		// list.
    		revealThread.cancelled = true;
    		revealThread = null;
    	}
    	
    	// Bounds are reset because computeRange only widens them.
    	maxX = 0;
    	minX = 0;
    	maxY = 0;
    	minY = 0;
    	visibleCount = 0;
    	dataPoints.clear();
		dataPoints.addAll(data);
		screenPoints.clear();
      	
		
		this.invalidate();
		// Starts a new thread that reveals the points one at a time.
		revealThread = new PostInvalidateThread(this);
		revealThread.start();
	}
    

    
    
	  /**
	   * Takes effect on the next draw. A negative value falls back to half of maxY.
	   */
	  public void setYCheckValue(float val) {
		  yCheckValue = val;
		  yCheckSetting = val;
	  }
}
