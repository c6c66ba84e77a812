package jp.vellabex.bunnage.basecode;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.vellabex.bunnage.basecode.common.Config;

/**
 * Shows the VFA page.
 */
public class WebviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		// links open in this view rather than in a browser
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		web.loadUrl(Config.VFA_URL);
	}
}
