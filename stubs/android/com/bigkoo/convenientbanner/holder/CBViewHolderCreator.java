// Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator of ConvenientBanner 2.x
// (com.bigkoo:convenientbanner, not on Maven Central): gives ConvenientBanner a new Holder for each
// page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
