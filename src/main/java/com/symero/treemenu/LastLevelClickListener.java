/*
 * Tree click listener that ignores group clicks and, on a last-level click, logs the code of the
 * item at that position in the tree view's treeItems list.
 */
package com.symero.treemenu;

import android.util.Log;

class LastLevelClickListener implements TreeClickListener
{
    final TreeView treeView;
    
    LastLevelClickListener(TreeView treeView)
    {
        this.treeView = treeView;
    }
    
    @Override
    public void onGroupClick(int position)
    {
    }
    
    @Override
    public void onLastLevelClick(int position, TreeMenuAdapter adapter)
    {
        Log.d(TreeView.TAG, "last level element " + treeView.treeItems.get(position).getCode() + " is clicked");
    }
}
