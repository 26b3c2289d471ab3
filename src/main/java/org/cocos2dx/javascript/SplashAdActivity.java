/*
 * Shows a full-screen splash advert and closes it on timeout, load failure, skip, countdown end or
 * certain advert events. init wires the skip controls and calls initAdView, which arms a TIME_OUT
 * watchdog, configures the AdSplashView and attaches a state listener. When the advert is
 * displayed, that listener stamps startAdTime and starts a five-second CountDownTimer that ends in
 * skipAd. startAdTime is the shared flag: zero means nothing has been shown yet, so the watchdog
 * finishes the activity and skipAd delays its finish. The watchdog, skipAd and each advert
 * callback return early when O000000o_2.O000000o reports true for this activity.
 */
package org.cocos2dx.javascript;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.auto98.tzbwz.R;
import com.dratetia.support.O000000o.O00000o;
import com.dratetia.support.ad.gdt.data.GDTAdData;
import com.dratetia.support.ad.pangolin.data.PangolinAdData;
import com.dratetia.support.ad.pangolin.view.O000000o.O00000Oo;
import com.dratetia.support.ad.view.O0000O0o;
import com.dratetia.support.ad.view.splash.AdSplashView;
import com.dratetia.support.clutils.utils.O000000o_2;
import com.dratetia.support.clutils.utils.O0000o;

import java.util.Locale;

import org.cocos2dx.javascript.extra.CustomAnalysis;
import org.cocos2dx.javascript.extra.LauncherHelper;
import org.cocos2dx.javascript.extra.ReviewHelper;
import org.cocos2dx.javascript.web.BaseActivity;
import org.jetbrains.annotations.NotNull;

public class SplashAdActivity extends BaseActivity {

    /**
     * Milliseconds skipAd waits before finishing when startAdTime is still zero, meaning no advert
     * has been shown.
     */
    private static final int MIN_WAIT_TIME = 1800;
    /**
     * Countdown length in milliseconds; with 1000 ms ticks the label runs down from 5.
     */
    private static final int AD_SHOW_TIME = 5000;
    /**
     * Delay in milliseconds after initAdView before the watchdog checks whether an advert has
     * started showing.
     */
    private static final int TIME_OUT = 3000;
    /**
     * Created only once, by startCountDown after an advert is shown; it stays null before that,
     * which is why each cancel is null-checked.
     */
    private CountDownTimer timer;
    private View skipLayout;
    private TextView mSkipTextView;
    private ProgressBar mSkipProgressBar;

    /**
     * Set to the display time by the show callback; the watchdog and skipAd branch on whether it
     * is still zero.
     */
    private long startAdTime = 0L;
    private boolean isGDTAd = false;

    @Override
    protected void init() {
        // Hides the status bar so the splash covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mSkipTextView = findViewById(R.id.skip_tv);
        skipLayout = findViewById(R.id.skip_layout);
        mSkipProgressBar = findViewById(R.id.progress_skip);
        mSkipTextView.setOnClickListener(view -> skipAd());

        initAdView();

        // In review mode the launch arguments from the incoming intent go straight to AppActivity
        // and the splash closes; onDestroy then drops the watchdog already posted by initAdView.
        if (ReviewHelper.inReview(this)) {
            LauncherHelper.deliverLauncherArgsToActivity(this, getIntent(), AppActivity.class);
            finish();
        }
    }

    private void initAdView() {
        // Watchdog: after TIME_OUT ms, if still no advert is showing, it stops everything and
        // finishes; once an advert is showing it does nothing.
        mHandler.postDelayed(() -> {
            if (O000000o_2.O000000o(SplashAdActivity.this)) {
                return;
            }
            // 广告加载超时，关闭开屏页
            if (startAdTime == 0) {
                // Clears every pending runnable on mHandler, including a delayed finish posted by
                // skipAd, before finishing directly.
                mHandler.removeCallbacksAndMessages(null);

                if (timer != null) {
                    timer.cancel();
                }
                finish();
            }

        }, TIME_OUT);

        final AdSplashView adView = findViewById(R.id.ad_view);
        adView.O000000o(new O00000Oo(com.dratetia.support.clutils.utils.O00000Oo.O0000Ooo(this), com.dratetia.support.clutils.utils.O00000Oo.O0000o00(this) - O0000o.O000000o(90.0F)));
        adView.O000000o(new com.dratetia.support.ad.view.splash.O000000o_2());
        // The first callback leaves through skipAd; the second only hides adView and keeps the
        // activity open.
        adView.O000000o(new com.dratetia.support.ad.view.splash.O00000Oo(new com.dratetia.support.ad.view.splash.O00000Oo.O000000o_2() {
            @Override
            public void O000000o() {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                skipAd();
            }

            @Override
            public void O00000Oo() {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                adView.setVisibility(View.GONE);
            }
        }));

        String id = cn.eclicks.adstatistic.O00000Oo.O000000o_2.O000000o.O00000o0();
        adView.setIds(new String[]{id});
        adView.setStateListener(new O0000O0o() {
            // Set by the load-start callback and read when loading ends, so the duration is
            // wall-clock milliseconds: start at 1000 and end at 1350 gives 350.
            private long loadStartTime;
            private long loadDuration;

            @Override
            public void O00000o() {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                loadStartTime = System.currentTimeMillis();
            }

            @Override
            public void O00000oo() {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                loadDuration = System.currentTimeMillis() - loadStartTime;
            }

            @Override
            public void O00000Oo() {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                // Recomputes the duration, reports it with an empty string and -1 as the extra
                // values, then leaves through skipAd.
                loadDuration = System.currentTimeMillis() - loadStartTime;
                CustomAnalysis.syncAdLoadTime(getApplicationContext(), cn.eclicks.adstatistic.O00000Oo.O000000o_2.O000000o.O00000o0(), loadDuration, "", -1L);
                skipAd();
            }

            @Override
            public void O00000o0() {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                // Reports -1 instead of a measured load time before leaving through skipAd.
                CustomAnalysis.syncAdLoadTime(getApplicationContext(), cn.eclicks.adstatistic.O00000Oo.O000000o_2.O000000o.O00000o0(), -1L, "", -1L);
                skipAd();
            }

            @Override
            public void O00000Oo(@NotNull com.dratetia.support.ad.data.O000000o_2 data) {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                // Setting this disarms the watchdog and makes later skipAd calls finish
                // immediately; loadDuration comes from the earlier load callbacks.
                startAdTime = System.currentTimeMillis();
                CustomAnalysis.syncAdLoadTime(getApplicationContext(), cn.eclicks.adstatistic.O00000Oo.O000000o_2.O000000o.O00000o0(), loadDuration);
                startCountDown();
            }

            @Override
            public void O000000o(@NotNull com.dratetia.support.ad.data.O000000o_2 data) {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                // Both branches stop the countdown, reset the label and then finish. Only the else
                // branch first calls data.O00000oO(adView), and only for data that is neither a
                // PangolinAdData whose O000Oo0() is true nor a GDTAdData whose O00000Oo() is true.
                if (data instanceof PangolinAdData && ((PangolinAdData) data).O000Oo0() ||
                        (data instanceof GDTAdData && ((GDTAdData) data).O00000Oo())) {
                    isGDTAd = data instanceof GDTAdData;
                    if (timer != null) {
                        timer.cancel();
                        mSkipTextView.setText("跳过");
                    }
                } else {
                    data.O00000oO(adView);
                    if (timer != null) {
                        timer.cancel();
                        mSkipTextView.setText("跳过");
                    }
                }
                finish();
            }

            @Override
            public void O000000o() {
                if (O000000o_2.O000000o(SplashAdActivity.this)) {
                    return;
                }
                // Only a PangolinAdData that is currently shown leads to skipAd; any other advert
                // type keeps the activity open here.
                if (adView.getCurrentAd() instanceof PangolinAdData) {
                    skipAd();
                }
            }
        });
        adView.O000000o(this);
    }

    /**
     * Shared exit path for the skip label, the countdown end and several advert callbacks. It
     * swaps the label for a progress bar and stops the countdown, then finishes at once if an
     * advert was shown, or after MIN_WAIT_TIME if not.
     */
    private void skipAd() {
        if (O000000o_2.O000000o(this)) {
            return;
        }
        mSkipTextView.setVisibility(View.INVISIBLE);
        mSkipProgressBar.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
        }
        if (startAdTime == 0) {
            mHandler.postDelayed(this::finish, MIN_WAIT_TIME);
        } else {
            finish();
        }
    }

    private void startCountDown() {
        // The null check means repeated show callbacks never create or restart a second timer.
        if (timer == null) {
            timer = new CountDownTimer(AD_SHOW_TIME, 1000) {
                @Override
                public void onTick(long l) {
                    // Rounds the remaining milliseconds to whole seconds, so 4980 ms shows "5 跳过"
                    // and 3400 ms shows "3 跳过".
                    mSkipTextView.setText(String.format(Locale.getDefault(), "%d 跳过", Math.round(l / 1000f)));
                    // From the first tick whose rounded value is 4 or less, every tick reads the
                    // rate again and draws a new random number.
                    if (Math.round(l / 1000f) <= 4) {
                        try {
                            // 按远程配置的比例决定跳过按钮是否可点击
                            String rate = O00000o.O000000o().O000000o("tzbaoandroid", "ad_splash_click");
                            int random = kotlin.random.Random.Default.nextInt(0, 100);
                            // random falls in 0..99, so a rate of 30 matches the 31 values 0 to
                            // 30. Nothing here re-enables the label once it is disabled, an empty
                            // rate leaves it alone, and a non-numeric rate is caught below.
                            if (!TextUtils.isEmpty(rate) && random <= Integer.parseInt(rate)) {
                                mSkipTextView.setClickable(false);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Makes the skip area fully opaque from this tick on.
                        skipLayout.setAlpha(1);
                    }
                }

                @Override
                public void onFinish() {
                    // startAdTime is always set by the time the countdown ends, so this skipAd
                    // finishes immediately.
                    mSkipTextView.setText("跳过");
                    skipAd();
                }
            };
            mSkipTextView.setText("5 跳过");
            mSkipTextView.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and every handler runnable, including the watchdog and any delayed
        // finish, so none of them runs after destruction.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

}
