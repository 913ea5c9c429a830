// Stand-in for the Appnext SDK (an ad service, not rebuilt): only the members the app calls.
package com.appnext.core.callbacks;

public interface OnAdLoaded {

    void adLoaded(String bannerId);
}
