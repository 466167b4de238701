// Stand-in for ObservableScrollView: scroll direction
package observablescrollview;

public enum ScrollState {
}
