// Stand-in for ObservableScrollView: a WebView that reports scrolling
package observablescrollview;

public class ObservableWebView {
}
