/*
 * Plain holder for one tree menu row: code, title, nesting level and a state string, plus flags
 * that the adapter reads to choose the row's icon and indentation.
 */
package com.symero.treemenu;

/**
 * 树形菜单条目
 * 
 */
public class TreeItem
{
    /**
     * The fields are package-private with no setters except for expanded, so code in
     * com.symero.treemenu fills them directly.
     */
    String title = null;
    
    String code = null;
    
    boolean selected = false;
    
    boolean expandable = false;
    
    boolean enabled = false;
    
    String url = null;
    
    int level = -1;
    
    /**
     * Starts true, so an expandable item shows the open icon until setExpanded(false) is called.
     */
    boolean expanded = true;
    
    /**
     * The constructor overwrites this default; TreeMenuAdapter shows the icon_treemenu_car_offline
     * drawable when it equals "0" and the online one otherwise.
     */
    private String state = "0";
    
    public TreeItem(String code, String title, int level, String state)
    {
        this.code = code;
        this.title = title;
        this.level = level;
        this.state = state;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setExpanded(boolean expand)
    {
        this.expanded = expand;
    }
    
    public String getState()
    {
        return state;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public boolean isExpandable()
    {
        return expandable;
    }
    
    public boolean isExpanded()
    {
        return expanded;
    }
    
    public int getLevel()
    {
        return level;
    }
}
