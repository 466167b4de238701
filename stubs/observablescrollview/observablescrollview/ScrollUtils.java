// Stand-in for ObservableScrollView: scroll helpers
package observablescrollview;

public class ScrollUtils {
    /** baseColor's RGB with alpha (0..1, clamped) as its alpha channel. */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.round(Math.min(1f, Math.max(0f, alpha)) * 255);
        return (a << 24) | (baseColor & 0x00FFFFFF);
    }
}
