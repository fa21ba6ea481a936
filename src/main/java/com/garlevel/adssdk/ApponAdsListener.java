package com.garlevel.adssdk;

import com.garlevel.adssdk.apponadaptor.AppOnFullScreenAbstractAd;

/**
 * Told by a full screen ad network adaptor what became of its ad.
 */
public interface ApponAdsListener {

    void adLoaded(String name);

    void adDisplayed(String name, AppOnFullScreenAbstractAd ad);

    void adClosed(String name, AppOnFullScreenAbstractAd ad);

    void requestReload(String name);
}
