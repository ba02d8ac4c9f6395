/*
 * Compound widget that inflates a layout holding two TextViews, a title and a value, into this
 * LinearLayout. The attribute constructors inflate first, then read the styled attributes into the
 * fields and push them onto both views through applyStyle, so initView must run before
 * loadAttributes. After that, setTextValue replaces only the value text.
 */
package com.symero.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symero.res.LayoutIds;
import com.symero.res.StyleableIds;
import com.symero.res.WidgetIds;

public class Text_Double extends LinearLayout
{
    private Context  context   = null;
    private TextView titleView = null;
    private TextView valueView = null;
    
    private int      tipColor  = Color.BLACK;
    /**
     * Taken as sp by loadAttributes and turned into pixels there, before applyStyle uses it as a
     * pixel size.
     */
    private int      tipSize   = 12;
    private String   tipText   = "标题";
    
    private int      valueColor = Color.BLACK;
    private int      valueSize  = 12;
    private String   valueText  = "标题";
    
    /**
     * -1 means no icon, and it is also the default handed to getResourceId, so an absent tip_icon
     * attribute leaves the title without a drawable.
     */
    private int      tipIconId  = -1;
    
    public Text_Double(Context context)
    {
        super(context);
        this.context = context;
        // This constructor never calls applyStyle, so both views keep whatever text, color and
        // size the inflated layout gives them.
        initView(context);
    }
    
    public Text_Double(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView(context);
        loadAttributes(attrs);
    }
    
    @SuppressLint("NewApi")
    public Text_Double(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
        loadAttributes(attrs);
    }
    
    private void applyStyle()
    {
        titleView.setText(tipText);
        titleView.setTextColor(tipColor);
        // COMPLEX_UNIT_PX because loadAttributes already converted the size to pixels; for example
        // the 12sp default at a display density of 2 arrives here as 24.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipSize);
        
        valueView.setText(valueText);
        valueView.setTextColor(valueColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        
        if (tipIconId != -1)
        {
            // The icon goes on the title's left side at its intrinsic size, 5 pixels from the
            // text.
            titleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(tipIconId), null, null, null);
            titleView.setCompoundDrawablePadding(5);
        }
    }
    
    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.text_double, this);
        titleView = (TextView) findViewById(WidgetIds.tv_tip);
        valueView = (TextView) findViewById(WidgetIds.tv_value);
    }
    
    protected void loadAttributes(AttributeSet attrs)
    {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.TextDouble, 0, 0);
        tipColor = a.getColor(StyleableIds.TextDouble_tip_color, tipColor);
        // getDimension returns pixels as a float (the defaults are sp), and the cast truncates it,
        // so 12.7 becomes 12.
        tipSize = (int) a.getDimension(StyleableIds.TextDouble_tip_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tipSize, getResources().getDisplayMetrics()));
        tipText = a.getString(StyleableIds.TextDouble_tip);
        
        valueColor = a.getColor(StyleableIds.TextDouble_value_color, valueColor);
        valueSize = (int) a.getDimension(StyleableIds.TextDouble_value_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueSize, getResources().getDisplayMetrics()));
        valueText = a.getString(StyleableIds.TextDouble_value);
        
        tipIconId = a.getResourceId(StyleableIds.TextDouble_tip_icon, tipIconId);
        
        if (a != null)
        {
            a.recycle();
        }
        // Runs after recycle because it reads only the field values copied out of the array.
        applyStyle();
    }
    
    /**
     * 设置TextValue值
     * 
     * @param text
     */
    public void setTextValue(String text)
    {
        // Only the value view changes; the title, colors and sizes stay as last applied.
        this.valueText = text;
        valueView.setText(this.valueText);
    }
}
