/*
 * Stand-in for Google Play services' SignInButton: a plain button reading "Sign in with Google",
 * inflated from res/layout/custom.xml.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Sign in with Google");
	}
}
