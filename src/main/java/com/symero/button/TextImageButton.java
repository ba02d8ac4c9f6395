/*
 * A compound button that inflates a fixed layout into a RelativeLayout and shows a title, a second
 * text label and an image. Each constructor stores the context, inflates the layout and looks up
 * the three child views, then reads the styled attributes. Those attributes overwrite the field
 * defaults, and refreshViews then pushes every value into the child views. The shown values change
 * only when readAttributes runs again, since it is the only path that calls refreshViews.
 */
package com.symero.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symero.res.LayoutIds;
import com.symero.res.StyleableIds;
import com.symero.res.WidgetIds;

/*
 *  文字按钮类
 */
public class TextImageButton extends RelativeLayout{
	
	/**
	 * Kept for initViews and readAttributes, which read this field rather than their parameter, so
	 * each constructor assigns it before calling them.
	 */
	private Context context = null;

	private TextView titleView = null, newView = null;
	private ImageView imageView = null;

	// 按钮属性
	private int backgroundColor = Color.GREEN, titleColor = Color.BLACK, titleSize = 12; // 背景色，标题色彩，字体大小
	private String title = "标题";
	private int newColor = Color.RED, newSize = 12; // NEW标签色彩，字体大小
	private String newText = "NEW";
	/**
	 * Zero means no image; readAttributes also falls back to zero rather than to this field.
	 */
	private int imageResId = 0;// 图片Id

	/**
	 * 构造
	 * @param context
	 */
	public TextImageButton(Context context) {
        super(context);
        this.context = context;
        // The child views must exist before readAttributes, because it ends in refreshViews, which
        // writes into them.
        initViews(context);
        readAttributes(null);
    }
	
	/**
	 * 构造
	 * @param context
	 * @param attrs
	 */
    public TextImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
        readAttributes(attrs);
    }

    /**
     * 构造
     * @param context
     * @param attrs
     * @param defStyle
     */
    public TextImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
        // defStyle reaches only the superclass; readAttributes passes zero for both style
        // arguments.
        readAttributes(attrs);
    }
    
    /**
     * 刷新视图
     */
    private void refreshViews(){
        setBackgroundColor(backgroundColor);
    	
    	titleView.setText(title);
    	titleView.setTextColor(titleColor);
    	// Sizes already hold pixels after readAttributes, so COMPLEX_UNIT_PX keeps them from being
    	// scaled a second time.
    	titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    	
    	newView.setText(newText);
    	newView.setTextColor(newColor);
    	newView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
    	
    	imageView.setImageResource(imageResId);
    }
    
    /**
     * 初始化视图
     * @param context
     */
    private void initViews(Context context){
    	
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to the button, so the
        // findViewById calls below can reach them.
        inflater.inflate(LayoutIds.textiamgebutton, this);
        
        titleView = (TextView)findViewById(WidgetIds.btn_title);
        newView = (TextView)findViewById(WidgetIds.btn_new);
        imageView = (ImageView)findViewById(WidgetIds.btn_img);
    }
    
    /**
     * 获取属性
     * @param attributeSet
     */
    protected void readAttributes(AttributeSet attributeSet)
    {
    	// The index constants read below are positions within StyleableIds.TextImageButton, so
    	// they must belong to that same attribute array.
    	TypedArray aa = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.TextImageButton, 0, 0);
        
        backgroundColor = aa.getColor(StyleableIds.TextImageButton_BtnBackgroud, backgroundColor);
        
        titleColor = aa.getColor(StyleableIds.TextImageButton_BtnTitleColor, titleColor);
        // getDimension returns pixels (the defaults are sp); the cast drops any fraction, e.g. 18.75
        // becomes 18.
        titleSize = (int)aa.getDimension(StyleableIds.TextImageButton_BtnTitleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleSize, getResources().getDisplayMetrics()));
        // No default is passed here, so when the attribute is absent getString gives null and
        // replaces the initial title; the same holds for newText.
        title = aa.getString(StyleableIds.TextImageButton_BtnTitle);
        
        newColor = aa.getColor(StyleableIds.TextImageButton_BtnNewColor, newColor);
        newSize = (int)aa.getDimension(StyleableIds.TextImageButton_BtnNewSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, newSize, getResources().getDisplayMetrics()));
        newText = aa.getString(StyleableIds.TextImageButton_BtnNew);
    	
        imageResId = aa.getResourceId(StyleableIds.TextImageButton_BtnImg, 0);
        
        if(aa != null){
        	// Recycled before refreshViews because every value it needs has already been copied
        	// into fields.
        	aa.recycle();
        }
        
        refreshViews();
	}
}
