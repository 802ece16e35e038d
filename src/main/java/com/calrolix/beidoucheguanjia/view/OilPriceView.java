/*
 * Receives the list of banner strings the screen shows.
 */
package com.calrolix.beidoucheguanjia.view;

import java.util.List;

public interface OilPriceView {
    void showBanners(List<String> banners);
}
