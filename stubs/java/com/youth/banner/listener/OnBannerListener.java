// Stand-in for the youth Banner library (not served by any registry): told which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * position is the index into the list given to Banner.setImages.
     */
    void onBannerClick(int position);
}
