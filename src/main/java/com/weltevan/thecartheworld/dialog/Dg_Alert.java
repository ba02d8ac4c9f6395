/*
 * Shows an alert dialog with a title, a divider line, a message and one confirm button, all built
 * in code inside the content layout from the base class. The text comes from the arguments set in
 * newInstance and read in onCreate. initContent then builds the views, taking title and message
 * from saved state when the dialog is recreated. setOnClickListener and setTitle store their value
 * and also apply it at once if the view already exists, so they work before or after the views are
 * built.
 */
package com.weltevan.thecartheworld.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

public class Dg_Alert extends Dg_BaseSimpleStyle{
	private LinearLayout contentLayout;
	private TextView titleView=null;
	protected TextView messageView=null;
	protected Button confirmButton=null;
	
	private View.OnClickListener clickListener;
	
	private String title,message,buttonTip;
	
	public static Dg_Alert newInstance(String stitle,String smessage,String sbtntip){
		Dg_Alert alert=new Dg_Alert();
		Bundle b = new Bundle();
		b.putString("title", stitle);
		b.putString("message", smessage);
		b.putString("btntip", sbtntip);
		alert.setArguments(b);
		return alert;
	}
	
	public void setOnClickListener(View.OnClickListener clickListener){
		this.clickListener=clickListener;
		if(confirmButton!=null){
			confirmButton.setOnClickListener(this.clickListener);
		}
	}
	
	@Override
	public void initContent(View aroot, Bundle savedInstanceState) {
		// Saved state uses the keys "stitle" and "sMessage" that onSaveInstanceState writes. When
		// it is present, these values replace the ones onCreate read from the arguments.
		if(savedInstanceState!=null){
			title=savedInstanceState.getString("stitle");
			message=savedInstanceState.getString("sMessage");
		}
		contentLayout=(LinearLayout)aroot.findViewById(R.id.ll_dgcontent);
		
		titleView=new TextView(appContext);
		titleView.setText(title);
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Margins scale by the integer density from the base class, so 20 becomes 40 pixels at
		// density 2.
		lp.setMargins(0, 20*density, 0, 0);
		titleView.setLayoutParams(lp);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		titleView.setSingleLine(false);
		titleView.setTextSize(16f);
		titleView.setTextColor(appContext.getResources().getColor(R.color.apptheme));
		contentLayout.addView(titleView);
		
		View line1=new View(appContext);
		line1.setId(2);
		LayoutParams lp1=new LayoutParams(LayoutParams.WRAP_CONTENT,2);
		lp1.setMargins(0, 20*density, 0, 0);
		line1.setBackgroundColor(appContext.getResources().getColor(R.color.apptheme));
		line1.setLayoutParams(lp1);
		contentLayout.addView(line1);
		
		messageView=new TextView(appContext);
		LayoutParams lp2=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp2.gravity=Gravity.CENTER_HORIZONTAL;
		// Weight 1 gives the message the spare space in the layout, while the button keeps weight
		// 0 and its natural size.
		lp2.weight=1;
		lp2.setMargins(0, 10*density, 0, 0);
		messageView.setLayoutParams(lp2);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setSingleLine(false);
		messageView.setTextSize(16f);
		messageView.setTextColor(Color.BLACK);
		messageView.setText(message);
		contentLayout.addView(messageView);
		
		confirmButton =new Button(appContext);
		LayoutParams lp3=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp3.setMargins(0, 20*density, 0, 0);
		lp3.gravity=Gravity.BOTTOM;
		lp3.weight=0;
		confirmButton.setText(buttonTip);
		confirmButton.setBackgroundColor(Color.TRANSPARENT);
		confirmButton.setTextColor(appContext.getResources().getColor(R.color.apptheme));
		// clickListener may still be null here; a later setOnClickListener call attaches it to the
		// button.
		confirmButton.setOnClickListener(clickListener);
		confirmButton.setGravity(Gravity.CENTER_HORIZONTAL);
		confirmButton.setLayoutParams(lp3);
		confirmButton.setTextSize(18);
		contentLayout.addView(confirmButton);
		
		getDialog().setOnKeyListener(new OnKeyListener(){

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Consuming the search key keeps it from reaching the dialog; every other key
				// returns false and is handled as usual.
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
			
		});
	}
	
	
	public void setTitle(CharSequence atitle){
		// The cast requires a String; any other CharSequence type throws ClassCastException.
		title=(String) atitle;
		if(titleView!=null){
			titleView.setText(atitle);
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, so the dialog has to be created through newInstance.
		title=this.getArguments().getString("title");
		message=this.getArguments().getString("message");
		buttonTip=this.getArguments().getString("btntip");
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("stitle", title);
		outState.putString("sMessage", message);
		outState.putString("sbtntip", buttonTip);
		super.onSaveInstanceState(outState);
	}
}
