/*
 * Tracks live activities in a static stack: SG_BaseActivity pushes itself on create and removes
 * itself on destroy, and finishUntil finishes activities from the top down.
 */
package com.evrario.bbs.ui.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityManagerStack extends Activity {
	private static ActivityManagerStack instance = null;
	private static Stack activityStack;
	
	public static ActivityManagerStack getInstance(){
		if(instance == null){
			instance = new ActivityManagerStack();
		}
		return instance;
	}
	
	public static void push(Activity act){
		if(activityStack == null){
			activityStack = new Stack();
		}
		activityStack.add(act);
	}

	public static void remove(Activity act){
		if(activityStack != null){
			activityStack.remove(act);
		}
	}
	
	/* Finish activities from the top of the stack until one of the given class is reached */
	public static void finishUntil(Class _cls){
		// Stops when the stack is empty or when the top activity's exact class equals _cls, so an
		// instance of a subclass of _cls is finished rather than kept.
		while(true){
			Activity _act = topActivity();
			if(_act == null){
				break;
			}
			if(_act.getClass().equals(_cls)){
				break;
			}
			else{
				if(_act != null){
					_act.finish();
					activityStack.remove(_act);
				}
			}
			
		}
	}
	
	/**
	 * Yields null for an empty or never-created stack, because the exception from lastElement or
	 * the null stack is swallowed.
	 */
	private static Activity topActivity(){
		Activity _act = null;
		try{
			_act = (Activity) activityStack.lastElement();
		}catch(Exception e){
			
		}
		
		return _act;
	}

}
