// Stand-in for ConvenientBanner: a page holder
package com.bigkoo.convenientbanner.holder;

public interface Holder {
}
