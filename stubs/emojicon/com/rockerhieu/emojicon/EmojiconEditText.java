// Stand-in for the emojicon library: an EditText for emoji
package com.rockerhieu.emojicon;

public class EmojiconEditText {
}
