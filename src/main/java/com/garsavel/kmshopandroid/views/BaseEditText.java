/*
 * Plain EditText subclass whose shorter constructors chain into the three-argument one, so a view
 * built without an explicit style still gets the platform editTextStyle default.
 */
package com.garsavel.kmshopandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BaseEditText extends EditText {

	public BaseEditText(Context context) {
		this(context, null);
	}

	public BaseEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
