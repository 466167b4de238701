// Stand-in for the emojicon library: the emoji keyboard
package com.rockerhieu.emojicon;

public class EmojiconsFragment {
}
