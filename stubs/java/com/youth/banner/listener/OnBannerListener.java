// A stand-in replacing Banner 1.4 (youth5201314) for this project.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
