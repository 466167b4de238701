// Stand-in for AndBase's disk cache: only its clear flag (the stand-in image loader caches through Glide)
package com.ab.network.toolbox;

public class DiskBasedCache {
    public static boolean isClearNotCache;
}
