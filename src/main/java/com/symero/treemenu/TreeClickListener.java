package com.symero.treemenu;

/**
 * 树形控件的点击监听器
 * 
 */
public interface TreeClickListener
{
    
    /**
     * 组的点击回调
     * 
     * @param position
     *            点击的组位置
     */
    void onGroupClick(int position);
    
    /**
     * 最后一级的点击回调
     * 
     * @param position
     *            点击的Item位置
     * @param adapter
     *            列表适配器
     */
    void onLastLevelClick(int position, TreeMenuAdapter adapter);
}
