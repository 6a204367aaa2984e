/*
 * Carries two banner lists that share the HomeInfoBannerItem element type.
 */
package com.talvotia.store.entity;

import java.util.List;

public class HomeInfo {
    public List<HomeInfoBannerItem> shopAdvertisingBanner;
    public List<HomeInfoBannerItem> shopBanner;
}
