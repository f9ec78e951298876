package core;

import base.WebViewActivity;

/** The MasterPass screen's base: a screen that is one WebView (base.WebViewActivity). */
public class BaseWebViewActivity extends WebViewActivity {
}
