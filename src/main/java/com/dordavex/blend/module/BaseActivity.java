/*
 * Makes every subclass a full-screen activity without a title bar. onCreate inflates the layout id
 * returned by getContentViewId, starts the UserManager2 singleton, and creates the subscription
 * container and the input-method manager. onDestroy clears mSubscription, so anything a subclass
 * adds there is unsubscribed with the activity. The canback flag, changed through setCanback,
 * decides whether the back key goes to the platform or is swallowed.
 */
package com.dordavex.blend.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.Checks;
import com.dordavex.blend.utils.EventTracker;
import com.galneza.utils.Logger;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends Activity {
    /**
     * Starts true, so back works until a subclass turns it off.
     */
    private boolean canback=true;
	/**
	 * Stays null until onCreate runs, so subclasses may add to it only after calling
	 * super.onCreate.
	 */
	public CompositeSubscription mSubscription = null;
    InputMethodManager manager;
	private void initData() {
	    UserManager2.getInstance().init(this);
	}
	
	/**
     * 
     * Add the fragment to activity.
     * 
     * @param fragmentManager
     * @param fragment
     * @param frameId
     *          The content container's id
     */
    public void addFragmentToActivity(FragmentManager fragmentManager,
            Fragment fragment, int frameId) {
        // Only the manager and fragment are checked; frameId is passed to the transaction as
        // given.
        Checks.checkNotNull(fragmentManager);
        Checks.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
    
    public abstract int getContentViewId();

    public boolean isCanback() {
        return canback;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除屏幕标题
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		int layoutId = getContentViewId();
		this.setContentView(layoutId);
		this.initData();
		mSubscription = new CompositeSubscription();
        manager = (InputMethodManager) this.getSystemService(
                INPUT_METHOD_SERVICE);

    }

    @Override
    protected void onDestroy() {
        // clear unsubscribes every held subscription but leaves the container usable.
        mSubscription.clear();
        manager = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While canback is false, the back key returns false without calling super, so the default
        // back handling never runs. Every other key also returns false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK && canback)
            return super.onKeyDown(keyCode, event);
        return false;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The tracker is told after the platform pause, and onResume below tells it after the
        // platform resume, so it brackets the visible period.
        EventTracker.getInstance(this).onPause(this);
        Logger.logDebug("onPause");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance(this).onResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logDebug("onSaveInstanceState");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * Concrete Activities should call this methods to start a Fragment.
     * @param fragmentManager
     * @param fragment
     * @param frameId
     *              The content container's id
     */
    public void replaceFragmentToActivity(FragmentManager fragmentManager,
            Fragment fragment, int frameId) {
        Checks.checkNotNull(fragmentManager);
        Checks.checkNotNull(fragment);
        // replace first removes the fragments already in frameId. Like addFragmentToActivity, it
        // does not add the transaction to the back stack.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    public void setCanback(boolean canback) {
        this.canback = canback;
    }


}
