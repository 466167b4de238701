// Stand-in for ObservableScrollView: scroll callbacks
package observablescrollview;

public interface ObservableScrollViewCallbacks {
}
