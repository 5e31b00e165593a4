/*
 * A ScrollView whose onInterceptTouchEvent always returns false, so it never takes a touch gesture
 * away from its children; its three constructors simply forward to ScrollView.
 */
package com.bravofen.ht.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不拦截子控件触摸事件的ScrollView
 */
public class myScrollView1 extends ScrollView {
    public myScrollView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
 
    public myScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public myScrollView1(Context context) {
        super(context);
    }
 
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	return false;
    }
    
}
