// Stand-in for the maker's web view wrapper: a WebView that calls back into the page.
package com.dratetia.support.clwebview;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class CLWebView extends WebView {
    public CLWebView(Context context) {
        super(context);
    }

    /** Runs the page's callback; a null message does nothing. */
    public void O000000o(O00000Oo msg) {
        if (msg == null) {
            return;
        }
        String script = msg.script();
        Log.d("CLWebView", script);
        evaluateJavascript(script, null);
    }
}
