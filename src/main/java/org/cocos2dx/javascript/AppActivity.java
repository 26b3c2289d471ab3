/*
 * Hosts the page in a CommonBrowserFragment and passes later intents and activity results on to
 * it. BaseActivity.onCreate runs init after the layout is set. The first creation builds the
 * fragment, opens the splash and starts NotificationService; a recreation reuses the restored
 * fragment and skips all three.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;

import com.auto98.tzbwz.R;

import org.cocos2dx.javascript.service.NotificationService;
import org.cocos2dx.javascript.web.BaseActivity;
import org.cocos2dx.javascript.web.CommonBrowserFragment;

/**
 * The launcher: shows the page handed over in the intent's data, else the home_url setting.
 */
public class AppActivity extends BaseActivity {
    private CommonBrowserFragment browser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app;
    }

    @Override
    protected void init() {
        // Finding a restored fragment here keeps its page and stops a second splash and service
        // start on recreation.
        browser = (CommonBrowserFragment) getSupportFragmentManager().findFragmentById(R.id.browser_container);
        if (browser == null) {
            browser = CommonBrowserFragment.newInstance(pageOf(getIntent()));
            // commitNow attaches the fragment at once, before any new intent or result can reach
            // browser.
            getSupportFragmentManager().beginTransaction().add(R.id.browser_container, browser).commitNow();
            startActivity(new Intent(this, SplashAdActivity.class));
            startService(new Intent(this, NotificationService.class));
        }
    }

    private String pageOf(Intent intent) {
        Uri data = intent.getData();
        if (data != null && ("http".equals(data.getScheme()) || "https".equals(data.getScheme()))) {
            return data.toString();
        }
        return getString(R.string.home_url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without data leaves the current page loaded.
        if (intent.getData() != null) {
            browser.loadUrl(pageOf(intent));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reward-video SDK starts its screen from this activity, so its result lands here.
        browser.onActivityResult(requestCode, resultCode, data);
    }
}
