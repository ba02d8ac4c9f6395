/*
 * Ten view id constants. Their values are distinct but listed out of numeric order, so refer to
 * them by name rather than by position in the list.
 */
package com.symero.res;

public final class WidgetIds {
	public static final int tv_tip = 2131427479;
	public static final int tv_value = 2131427596;
	public static final int id_item_btn = 2131427529;
	public static final int img_waiting = 2131427530;
	public static final int tv_autoitem = 2131427542;
	public static final int btn_img = 2131427540;
	public static final int btn_title = 2131427541;
	public static final int action_settings = 2131427607;
	public static final int btn_new = 2131427597;
	public static final int tree_view_item_title = 2131427599;
}
