// Stand-in for ObservableScrollView: a ScrollView that reports scrolling
package observablescrollview;

public class ObservableScrollView {
}
