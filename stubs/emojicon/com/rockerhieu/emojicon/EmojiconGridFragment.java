// Stand-in for the emojicon library: a grid of emoji
package com.rockerhieu.emojicon;

public class EmojiconGridFragment {
}
