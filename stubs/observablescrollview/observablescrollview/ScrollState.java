// Stand-in for ObservableScrollView: which way the content was moved by the last gesture
package observablescrollview;

public enum ScrollState {
    STOP, UP, DOWN
}
