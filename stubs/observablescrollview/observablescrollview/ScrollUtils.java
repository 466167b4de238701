// Stand-in for ObservableScrollView: scroll helpers
package observablescrollview;

public class ScrollUtils {
}
