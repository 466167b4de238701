// Stand-in for StackLayout: stacks cards
package com.fashare.stack_layout.transformer;

public class StackPageTransformer {
}
