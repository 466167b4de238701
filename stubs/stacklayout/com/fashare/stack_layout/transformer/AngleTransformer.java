// Stand-in for StackLayout: tilts cards
package com.fashare.stack_layout.transformer;

public class AngleTransformer {
}
