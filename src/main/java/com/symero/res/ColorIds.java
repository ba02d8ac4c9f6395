/*
 * Four named color ids. As compile-time constants, they are inlined wherever they are referenced.
 */
package com.symero.res;

public final class ColorIds {
	public static final int circlecolor = 2131230778;
	public static final int circlebottomcolor = 2131230779;
	public static final int white = 2131230780;
	public static final int black = 2131230781;
}
