/*
 * List adapter that renders each TreeItem as one text row, reusing recycled rows through a
 * ViewHolder kept in the row's tag. Expandable items get an open or close icon on the right,
 * depending on isExpanded; the others get a left icon chosen by their state. Each row shows the
 * item's code, indented by its level.
 */
package com.symero.treemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symero.res.DrawableIds;
import com.symero.res.LayoutIds;
import com.symero.res.WidgetIds;

import java.util.List;

/**
 * 树型菜单适配器
 * 
 */
public class TreeMenuAdapter extends BaseAdapter
{
    /**上下文对象**/
    Context context;
    
    /**集合对象**/
    List<TreeItem> items;
    
    /**布局加载器**/
    LayoutInflater inflater;
    
    /**
     * Holds the holder of the row most recently bound, so it only means something inside a single
     * getView call.
     */
    ViewHolder holder;
    
    public TreeMenuAdapter(Context context, List<TreeItem> items)
    {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it are read on the next
        // getView call.
        this.items = items;
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }
    
    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so ids do not stay the same when items are inserted or
        // removed.
        return i;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            if (inflater == null)
            {
                inflater = LayoutInflater.from(context);
            }
            holder = new ViewHolder(this);
            convertView = inflater.inflate(LayoutIds.tree_view_item, null);
            holder.titleView = (TextView) convertView.findViewById(WidgetIds.tree_view_item_title);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        if (items.get(position).isExpandable())
        {
            if (items.get(position).isExpanded())
            {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(DrawableIds.tree_view_icon_open), null);
            }
            else if (!items.get(position).isExpanded())
            {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(DrawableIds.tree_view_icon_close), null);
            }
        }
        else
        {
            if (items.get(position).getState().equals("0"))
            {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(DrawableIds.icon_treemenu_car_offline), null, null, null);
            }
            else
            {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(DrawableIds.icon_treemenu_car_online), null, null, null);
            }
        }
        holder.titleView.setText(items.get(position).getCode());
        // The float overload takes scaled pixels, so every row uses 20sp text.
        holder.titleView.setTextSize(20);
        // The indent is 25 pixels per level, so level 2 gives 50; the top, right and bottom
        // paddings are reset to 0.
        holder.titleView.setPadding(items.get(position).getLevel() * 25, 0, 0, 0);
        return convertView;
    }
}
