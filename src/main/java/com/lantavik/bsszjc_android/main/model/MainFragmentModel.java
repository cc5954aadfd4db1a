/*
 * Lists the network operations the main fragment's model offers: city-list loads, order creation
 * and status sync, and study-record upload, plus the release step inherited from Releasable.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.base.Releasable;

public interface MainFragmentModel extends Releasable {
    void loadCityListAt(int index, String cityCode);
    void loadCityListPair(int row, int column, String cityCode);
    void loadDefaultCityList();
    void submitOrder(String goodsId, String orderType);
    void createWechatOrder(String goodsId, String orderType);
    void syncOrderStatus(String returnDataJson);
    void saveStudyRecord(String passportId, String bookId, String goodsId, String json);
}
