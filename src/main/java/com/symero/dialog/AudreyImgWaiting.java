/*
 * An ImageView that loads a frame animation when it is constructed and lets callers start and stop
 * it.
 */
package com.symero.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.symero.res.DrawableIds;

/**
 * 等待动画图片类
 */
public class AudreyImgWaiting extends ImageView {

	private AnimationDrawable animation = null;

	/**
	 * 构造
	 * @param context
	 */
	public AudreyImgWaiting(Context context) {
		super(context);

		setupAnimation(context);
	}

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 */
	public AudreyImgWaiting(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupAnimation(context);
	}

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public AudreyImgWaiting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setupAnimation(context);
	}

	/**
	 * 初始化动画
	 * @param context
	 */
	private void setupAnimation(Context context) {
		// Every constructor ends here, so animation is set before any public call; the cast
		// requires drawable_waiting to be an AnimationDrawable.
		setImageDrawable(context.getResources().getDrawable(DrawableIds.drawable_waiting));
		animation = (AnimationDrawable) getDrawable();
	}

	/**
	 * 打开等待动画
	 */
	public void startWaiting() {
		// Nothing starts the animation automatically; the drawable stays still until this is
		// called.
		animation.start();
	}

	/**
	 * 关闭等待动画
	 */
	public void stopWaiting() {
		animation.stop();
	}
}
