/*
 * Gives subclasses a fixed start: onCreate sets the layout from getLayoutId and then calls init,
 * so init can already find views. mHandler posts work to the main thread.
 */
package org.cocos2dx.javascript.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
