/*
 * Sets out the contract between the main fragment and its presenter over three flows: building the
 * province, city and district tree; ordering payments and checking their status; and saving study
 * records. The request methods go out toward the model. The on… and show… methods are callbacks
 * that bring back results or messages. Being Attachable, it also carries attach and detach.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.CityListResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.WechatPayResponseBean;

import java.util.List;

public interface MainFragmentPresenter extends Attachable{
    void loadData();
    void onCitiesLoaded(List<CityListResponseBean.DataBean> data);
    void requestCityAt(int position, String areaCode);
    void showLoadError(String msg);
    void onCityListLoaded(int position, List<CityListResponseBean.DataBean> data);
    /**
     * position picks the province and pairPosition the city within it.
     */
    void requestCityPair(int position, int pairPosition, String cityCode);
    void showErrorMessage(String msg);
    void onCityPairLoaded(int position, int pairPosition, List<CityListResponseBean.DataBean> data);
    void startAlipayPay(String subject);
    void onPayResult(String text, String text2);
    void showNotice(String msg);
    void startWeixinPay(String goodsId);
    void onWechatPayData(String msg, WechatPayResponseBean.DataBean data);
    void showError(String msg);
    void showPayError(String msg);
    void syncPayStatus(String msg);
    void showPayNotice(String msg);
    void onPayStatus(String orderStatus);
    void saveRecord(String gkscCatalogId, String gkscMaterialId, String gkscMaterialName, String gkscMaterialGrade);
}
