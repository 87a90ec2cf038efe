/*
 * Shows a web page inside a toolbar screen. start packs a URL into the launching intent, and
 * onCreate reads it back, finds the web view and loads it. initViews sets the privacy policy title
 * whatever URL is given.
 */
package com.free.vpn.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.free.vpn.base.util.ActivityLauncher;
import com.free.vpn.common.ui.ToolbarCommonActivity;
import com.free.vpn.core.R;

public class WebViewActivity extends ToolbarCommonActivity {

  public static final String KEY_TITLE = "key_title_bundle";
  public static final String KEY_URL = "key_url_bundle";

  public static final String DEFAULT_URL =
      "https://policy.example/p/privacy.html";

  /**
   * Only the URL goes into the extras, and readUrlFromIntent reads it back under the same KEY_URL.
   */
  public static void start(Activity activity, String url) {

    Intent intent = new Intent(activity, WebViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(KEY_URL, url);

    intent.putExtras(bundle);
    ActivityLauncher.launch(activity, intent);
  }

  private String url;

  private CustomWebView webView;

  /**
   * Leaves url null when the intent or its extras are missing, and loadUrl then skips loading.
   */
  private void readUrlFromIntent() {
    if (getIntent() == null || getIntent().getExtras() == null) {
      return;
    }
    Bundle bundle = getIntent().getExtras();

    try {
      url = bundle.getString(KEY_URL);
    } catch (Exception ignore) {
      ignore.printStackTrace();
    }
  }

  private void initViews() {
    setTitle(R.string.privacy_policy);
    webView = findViewById(R.id.wv_common_webview_webview);
  }

  /**
   * Needs initViews to have run first so that webView is set; a null or empty url loads nothing.
   */
  private void loadUrl() {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    try {
      webView.loadUrl(url);
    } catch (Exception ignore) {
      ignore.printStackTrace();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    // The URL must be read and the web view found before loadUrl runs.
    readUrlFromIntent();

    initViews();
    loadUrl();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    webView.destroy();
    webView = null;
  }
}
