// Stand-in for StackLayout: a stack of cards from an adapter
package com.fashare.stack_layout;

public class StackLayout {
}
