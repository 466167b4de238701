// Stand-in for the emojicon library: one emoji
package com.rockerhieu.emojicon.emoji;

public class Emojicon {
}
