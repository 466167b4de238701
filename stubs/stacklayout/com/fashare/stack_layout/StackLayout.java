// Stand-in for StackLayout: its page transformer type (how a card is drawn at its place in the stack)
package com.fashare.stack_layout;

import android.view.View;

public class StackLayout {
    public abstract static class PageTransformer {
        /**
         * position: 0 for the top card, going to -1 as it is swiped away; 1, 2, ... for the cards
         * below it.
         */
        public abstract void transformPage(View view, float position, boolean isSwipeLeft);
    }
}
