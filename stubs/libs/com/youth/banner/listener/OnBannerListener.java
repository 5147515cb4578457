// Stand-in for the Banner 1.x library (com.youth.banner): OnBannerListener.
package com.youth.banner.listener;

/**
 * Told which page of the banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
