// Stand-in for ConvenientBanner: a view that pages its items
package com.bigkoo.convenientbanner;

public class ConvenientBanner {
}
