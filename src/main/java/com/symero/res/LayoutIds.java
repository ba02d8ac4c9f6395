/*
 * Eight layout id constants. Being compile-time constants, their values are copied into each class
 * that reads them, so changing one means rebuilding those classes.
 */
package com.symero.res;

public final class LayoutIds {
	public static final int activity_main = 2130903083;
	public static final int item_lv_filter = 2130903092;
	public static final int delete_btn = 2130903086;
	public static final int dg_audreydialogwaiting = 2130903087;
	public static final int text_double = 2130903116;
	public static final int textiamgebutton = 2130903117;
	public static final int textimagebutton_a = 2130903118;
	public static final int tree_view_item = 2130903120;
}
