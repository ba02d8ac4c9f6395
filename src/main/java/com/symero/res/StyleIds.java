/*
 * Three style id constants holding consecutive values, 2131558707 to 2131558709.
 */
package com.symero.res;

public final class StyleIds {
	public static final int AppBaseTheme = 2131558707;
	public static final int AppTheme = 2131558708;
	public static final int popwindow_delete_btn_anim_style = 2131558709;
}
