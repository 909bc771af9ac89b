// Small stand-in for the Banner 1.4 library (com.youth.banner): the click callback of Banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position 0-based index into the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
