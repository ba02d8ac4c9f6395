/*
 * Int constants for drawables, one per name. All values are distinct, but the listing is not
 * sorted by value, so neighbouring lines need not hold adjacent numbers.
 */
package com.symero.res;

public final class DrawableIds {
	public static final int ic_launcher = 2130837611;
	public static final int icon_main_mine = 2130837633;
	public static final int icon_main_realtime = 2130837635;
	public static final int icon_main_drivingstatistics = 2130837632;
	public static final int icon_main_wzquery = 2130837636;
	public static final int icon_main_navi = 2130837634;
	public static final int icon_main_carcheck = 2130837631;
	public static final int circle_500 = 2130837608;
	public static final int d_delete_btn = 2130837609;
	public static final int icon_content_discard = 2130837617;
	public static final int drawable_waiting = 2130837610;
	public static final int icon_treemenu_car_online = 2130837655;
	public static final int icon_treemenu_car_offline = 2130837654;
	public static final int icon_treemenu_search = 2130837656;
	/**
	 * load1 through load8 hold eight consecutive values, 2130837678 to 2130837685, so loadN equals
	 * load1 plus N minus 1.
	 */
	public static final int load1 = 2130837678;
	public static final int load2 = 2130837679;
	public static final int load3 = 2130837680;
	public static final int load4 = 2130837681;
	public static final int load5 = 2130837682;
	public static final int load6 = 2130837683;
	public static final int load7 = 2130837684;
	public static final int load8 = 2130837685;
	public static final int tree_view_icon_close = 2130837746;
	public static final int tree_view_icon_open = 2130837747;
	/**
	 * These three values are consecutive but run focused, normal, pressed: 2130837595, 2130837596,
	 * 2130837597.
	 */
	public static final int btn_style_five_normal = 2130837596;
	public static final int btn_style_five_pressed = 2130837597;
	public static final int btn_style_five_focused = 2130837595;
	public static final int wave_2000 = 2130837748;
}
