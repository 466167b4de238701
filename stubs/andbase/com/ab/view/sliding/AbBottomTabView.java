// Stand-in for AndBase's bottom tab view
package com.ab.view.sliding;

public class AbBottomTabView {
}
