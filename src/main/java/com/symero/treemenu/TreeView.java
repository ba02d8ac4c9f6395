package com.symero.treemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形菜单: a list of tree items in which a click on a group opens or closes it.
 */
public class TreeView extends ListView implements AdapterView.OnItemClickListener
{
    static final String TAG = "TreeView";
    
    /** all items, depth first **/
    private List<TreeItem> allItems = new ArrayList<TreeItem>();
    
    /** the rows shown: the items whose groups are all open **/
    List<TreeItem> treeItems = new ArrayList<TreeItem>();
    
    private TreeMenuAdapter adapter;
    
    private TreeClickListener clickListener = new LastLevelClickListener(this);
    
    public TreeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        adapter = new TreeMenuAdapter(context, treeItems);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }
    
    /**
     * Items depth first: an item followed by a deeper one is a group.
     */
    public void setItems(List<TreeItem> items)
    {
        allItems = items;
        for (int i = 0; i < items.size(); i++)
        {
            items.get(i).expandable = i + 1 < items.size() && items.get(i + 1).level > items.get(i).level;
        }
        refresh();
    }
    
    public void setTreeClickListener(TreeClickListener listener)
    {
        clickListener = listener;
    }
    
    private void refresh()
    {
        treeItems.clear();
        int hiddenBelow = Integer.MAX_VALUE;
        for (TreeItem item : allItems)
        {
            if (item.level > hiddenBelow)
            {
                continue;
            }
            hiddenBelow = item.expandable && !item.expanded ? item.level : Integer.MAX_VALUE;
            treeItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        TreeItem item = treeItems.get(position);
        if (item.isExpandable())
        {
            item.setExpanded(!item.isExpanded());
            refresh();
            clickListener.onGroupClick(position);
        }
        else
        {
            clickListener.onLastLevelClick(position, adapter);
        }
    }
}
