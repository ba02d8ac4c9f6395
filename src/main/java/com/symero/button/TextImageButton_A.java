/*
 * A LinearLayout-based button with a title and one image that shows either an off picture or an on
 * picture. Construction inflates the layout, finds the title and image views, reads styled
 * attributes into fields and applies them, showing the off picture first. Callers switch pictures
 * later with setIcon, which uses both image ids read during construction.
 */
package com.symero.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symero.res.LayoutIds;
import com.symero.res.StyleableIds;
import com.symero.res.WidgetIds;

/**
 * TextImageButton A类型（一个图片，可切换开/关两种图片）
 */
public class TextImageButton_A extends LinearLayout{
	
	/**
	 * Assigned before initViews in each constructor, because initViews inflates through this
	 * field.
	 */
	private Context context = null;

	private TextView titleView = null;
	private ImageView imageView = null;

	// 按钮属性
	private int backgroundColor = 0x00ff00, titleColor = Color.BLACK, titleSize = 12; // 背景色，标题色彩，字体大小
	private String title = "标题";
	private int offImageResId = 0;// 关闭状态图片Id
	private int onImageResId = 0;// 打开状态图片Id

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 */
    public TextImageButton_A(Context context, AttributeSet attrs) {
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
	@SuppressLint("NewApi")
    public TextImageButton_A(Context context, AttributeSet attrs, int defStyle) {
        // defStyle affects only the superclass; readAttributes passes zero for both style
        // arguments.
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
        readAttributes(attrs);
    }
    
    /**
     * 刷新视图
     */
    private void refreshViews(){
        setBackgroundColor(backgroundColor);
    	
    	titleView.setText(title);
    	titleView.setTextColor(titleColor);
    	// titleSize already holds pixels, so it is applied in PX units to avoid a second scaling.
    	titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    	
    	// Only the off image is applied here, so a freshly built button always starts in the off
    	// state.
    	imageView.setImageResource(offImageResId);
    }
    
    /**
     * 初始化视图
     * @param context
     */
    private void initViews(Context context){
    	
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the children to the button, so the lookups
        // below succeed.
        inflater.inflate(LayoutIds.textimagebutton_a, this);
        
        titleView = (TextView)findViewById(WidgetIds.btn_title);
        imageView = (ImageView)findViewById(WidgetIds.btn_img);
    }
    
    /**
     * 获取属性
     * @param attributeSet
     */
    protected void readAttributes(AttributeSet attributeSet)
    {
    	TypedArray aa = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.TextImageButton_A, 0, 0);
        
        backgroundColor = aa.getColor(StyleableIds.TextImageButton_A_BtnBackgroud_A, backgroundColor);
        
        titleColor = aa.getColor(StyleableIds.TextImageButton_A_BtnTitleColor_A, titleColor);
        // In pixels; the default is sp.
        titleSize = (int)aa.getDimension(StyleableIds.TextImageButton_A_BtnTitleSize_A, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleSize, getResources().getDisplayMetrics()));
        title = aa.getString(StyleableIds.TextImageButton_A_BtnTitle_A);
        
        // Both ids fall back to zero when their attribute is missing, not to the field values.
        offImageResId = aa.getResourceId(StyleableIds.TextImageButton_A_BtnOffImg_A, 0);
        onImageResId = aa.getResourceId(StyleableIds.TextImageButton_A_BtnOnImg_A, 0);
        
        if(aa != null){
        	aa.recycle();
        }
        
        // Runs after recycle because from here on only fields are read, not the array.
        refreshViews();
	}
    
    /**
     * 设置图标
     * @param isOn
     */
    public void setIcon(boolean isOn){
    	// Switches only the picture; the title and background keep what construction set. A zero
    	// id for the chosen state goes straight to setImageResource.
    	if(isOn){
    		imageView.setImageResource(onImageResId);
    	}else{
    		imageView.setImageResource(offImageResId);
    	}
    }
}
