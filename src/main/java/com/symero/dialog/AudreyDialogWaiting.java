/*
 * A frameless DialogFragment that shows a looping waiting animation. onCreateView builds the view
 * and starts the animation, and dismiss stops it before closing. show and dismiss both use the
 * fragment calls that tolerate state loss, so they can run after the host has saved its state.
 */
package com.symero.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.symero.res.DrawableIds;
import com.symero.res.LayoutIds;
import com.symero.res.WidgetIds;

/**
 * 等待对话框
 */
public class AudreyDialogWaiting extends DialogFragment {

	private ImageView imageView = null;
	private AnimationDrawable animation = null;
	
	protected Context context;

	/**
	 * 创建等待对话框
	 * @return
	 */
	public static AudreyDialogWaiting newInstance() {
		// Created with an empty argument bundle, so no arguments are carried into the fragment.
		AudreyDialogWaiting dialog = new AudreyDialogWaiting();
		Bundle args = new Bundle();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void dismiss() {
		// animation is only assigned in onCreateView, so it is null when dismissed before then.
		// dismissAllowingStateLoss still closes the dialog after the host has saved its state.
		if (animation != null)
			animation.stop();
		super.dismissAllowingStateLoss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both window changes go through getDialog, so they depend on the fragment being shown as
		// a dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// The drawable is loaded through the application context, but the activity must still be
		// attached for getActivity to supply it.
		context = getActivity().getApplicationContext();
		View view = inflater.inflate(LayoutIds.dg_audreydialogwaiting, container);
		
		imageView = (ImageView)view.findViewById(WidgetIds.img_waiting);
		imageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.drawable_waiting));
		
		// The cast holds only if drawable_waiting is an AnimationDrawable; otherwise it throws
		// here.
		animation = (AnimationDrawable) imageView.getDrawable();
		animation.start();
		
		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Any exception while adding the fragment is printed and swallowed, so show never throws
		// to its caller.
		try {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(this, tag);
			transaction.commitAllowingStateLoss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
