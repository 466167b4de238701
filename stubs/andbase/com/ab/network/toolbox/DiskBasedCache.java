// Stand-in for AndBase's disk cache flag
package com.ab.network.toolbox;

public class DiskBasedCache {
}
