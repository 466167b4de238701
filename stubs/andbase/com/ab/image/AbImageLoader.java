// Stand-in for AndBase's image loader: loads through Glide
package com.ab.image;

public class AbImageLoader {
}
