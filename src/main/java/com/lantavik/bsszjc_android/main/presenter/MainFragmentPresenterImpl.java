/*
 * Keeps a three-level area tree of provinces, cities and districts for the main fragment, and
 * passes payment and study-record calls through to the model. loadData fills the tree from three
 * JSON asset files. A network load starts at onCitiesLoaded, calls loadCityListAt for each
 * province, then loadCityListPair for each city, and tracks outstanding replies in
 * pendingRequests. When that count reaches zero, onAllCitiesLoaded writes the levels as JSON under
 * appStorageDir/personal_info and gives them to the view. After detach, the guarded methods do
 * nothing.
 */
package com.lantavik.bsszjc_android.main.presenter;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.CityBean;
import com.lantavik.bsszjc_android.bean.CityLevelBean;
import com.lantavik.bsszjc_android.bean.CityListBean;
import com.lantavik.bsszjc_android.bean.ProvinceBean;
import com.lantavik.bsszjc_android.bean.response_bean.CityListResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.WechatPayResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.model.MainFragmentModel;
import com.lantavik.bsszjc_android.main.model.MainFragmentModelImpl;
import com.lantavik.bsszjc_android.util.AssetUtil;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class MainFragmentPresenterImpl implements MainFragmentPresenter {
    private static final String TAG = "MainFragmentPresenterImpl";
    /**
     * These three paths are written only after a network load; loadData reads files of the same
     * names from assets, not from these paths.
     */
    private static final String PROVINCE_LIST_PATH = Constants.appStorageDir + File.separator + "personal_info" + File.separator + "province_list.txt";
    private static final String CITY_LEVEL_PATH = Constants.appStorageDir + File.separator + "personal_info" + File.separator + "city_level.txt";
    private static final String CITY_LIST_PATH = Constants.appStorageDir + File.separator + "personal_info" + File.separator + "city_list.txt";
    /**
     * Set while loadData runs, which refuses to start while it is true; the three error callbacks
     * and onAllCitiesLoaded clear it.
     */
    private boolean loadingData;
    /**
     * The three lists are indexed in parallel: provinces[i], cityLevels[i][j] and cities[i][j][k]
     * trace one path down the tree.
     */
    private List<CityBean> provinces;
    private List<List<CityBean>> cityLevels;
    private List<List<List<CityBean>>> cities;
    /**
     * These record the last province and the last city index of a network load.
     * MAX_VALUE means no load is pending, since no real index can equal it.
     */
    private int pendingProvinceIndex = Integer.MAX_VALUE;
    private int pendingCityIndex = Integer.MAX_VALUE;
    /**
     * Counts province and city requests still outstanding; the load completes when it reaches zero.
     */
    private int pendingRequests;

    private com.lantavik.bsszjc_android.main.view.MainFragmentView view;
    private MainFragmentModel model;

    public MainFragmentPresenterImpl(com.lantavik.bsszjc_android.main.view.MainFragmentView view) {
        this.view = view;
        this.model = new MainFragmentModelImpl(this);
    }

    @Override
    public void loadData() {
        if (view == null || model == null) return;
        // A second call during a load shows a toast and leaves the current load alone.
        if (loadingData) {
            view.showToast("读取地区数据中", true, Toast.LENGTH_LONG);
            return;
        }
        loadingData = true;
        //从assets中获取结果
        Gson gson = new Gson();
        ProvinceBean provinceBean = gson.fromJson(AssetUtil.readAssetAsText(App.getAppContext(), "province_list.txt"), ProvinceBean.class);
        CityLevelBean cityLevelBean = gson.fromJson(AssetUtil.readAssetAsText(App.getAppContext(), "city_level.txt"), CityLevelBean.class);
        CityListBean cityListBean = gson.fromJson(AssetUtil.readAssetAsText(App.getAppContext(), "city_list.txt"), CityListBean.class);
        // The asset data replaces whatever tree was held, and the view receives these same list
        // objects.
        provinces = provinceBean.getItems();
        cityLevels = cityLevelBean.getItems();
        cities = cityListBean.getItems();
        view.setCityData(provinces, cityLevels, cities);
        loadingData = false;
    }

    @Override
    public void onCitiesLoaded(List<CityListResponseBean.DataBean> data) {
        // Fresh lists keep an earlier tree out. Each province gets an empty city list and an empty
        // district slot, so replies can fill index i in any order.
        provinces = new ArrayList<>();
        cityLevels = new ArrayList<>();
        cities = new ArrayList<>();
        // The last province index: with 34 provinces this is 33.
        pendingProvinceIndex = data.size() - 1;
        // Starts at one outstanding reply per province; each city-list reply adjusts it.
        pendingRequests = data.size();
        for (CityListResponseBean.DataBean provinceItem : data) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(provinceItem.getCity());
            cityBean.setCityCode(provinceItem.getCityCode());
            provinces.add(cityBean);
            //每个元素占位
            cityLevels.add(new ArrayList<>());
            cities.add(new ArrayList<>());
        }
        // Requests go out only after every slot exists, because a reply for index i writes into
        // cityLevels.get(i) and cities.get(i).
        for (int i = 0; i < data.size(); i++) {
            requestCityAt(i, data.get(i).getCityCode());
        }
    }

    @Override
    public void requestCityAt(int position, String areaCode) {
        if (model == null) return;
        model.loadCityListAt(position, areaCode);
    }

    @Override
    public void onCityListLoaded(int position, List<CityListResponseBean.DataBean> data) {
        // For the last province, pendingCityIndex becomes its last city index; for example, 16
        // cities give 15.
        if (position == pendingProvinceIndex) {
            pendingCityIndex = data.size() - 1;
        }
        // Each city also gets an empty district list at the same index j, which onCityPairLoaded
        // fills.
        for (CityListResponseBean.DataBean cityItem : data) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(cityItem.getCity());
            cityBean.setCityCode(cityItem.getCityCode());
            cityLevels.get(position).add(cityBean);
            //占位
            cities.get(position).add(new ArrayList<>());
        }
        // This province's single pending reply is swapped for one per city. With two provinces the
        // count starts at 2; a reply of three cities gives 2+3-1=4, a reply of two gives 5, and
        // five district replies bring it to 0. A province with no cities lowers the count by one,
        // so the load can finish here.
        pendingRequests += data.size() - 1;
        if (pendingRequests == 0 && view != null) {
            onAllCitiesLoaded();
        }
        // District requests go out only after the count has been raised, so their replies cannot
        // drive it to zero early.
        for (int i = 0; i < data.size(); i++) {
            requestCityPair(position, i, data.get(i).getCityCode());
        }
    }

    @Override
    public void requestCityPair(int position, int pairPosition, String cityCode) {
        if (model == null) return;
        model.loadCityListPair(position, pairPosition, cityCode);
    }

    @Override
    public void onCityPairLoaded(int position, int pairPosition, List<CityListResponseBean.DataBean> data) {
        // After detach a reply is dropped without lowering the count, so the tree is then never
        // saved or shown.
        if (view == null) return;
        for (CityListResponseBean.DataBean cityItem : data) {
            //忽略 "市辖区"
            if ("市辖区".equals(cityItem.getCity())) continue;
            CityBean cityBean = new CityBean();
            cityBean.setCity(cityItem.getCity());
            cityBean.setCityCode(cityItem.getCityCode());
            // position and pairPosition select the district list reserved for this city in
            // onCityListLoaded.
            cities.get(position).get(pairPosition).add(cityBean);
        }

        // The tree is saved once every outstanding result has arrived. The reset to MAX_VALUE and
        // loadingData=false then let a new load start.
        pendingRequests--;
        if (pendingRequests == 0) {
            onAllCitiesLoaded();
        }
    }

    /**
     * Calls view.setCityData without checking the view itself, so both callers check it first.
     */
    private void onAllCitiesLoaded() {
        saveProvinces(provinces);
        saveCityLevels(cityLevels);
        saveCities(cities);
        view.setCityData(provinces, cityLevels, cities);
        pendingProvinceIndex = Integer.MAX_VALUE;
        pendingCityIndex = Integer.MAX_VALUE;
        loadingData = false;
    }

    /**
     * All three error callbacks show a long toast and clear loadingData, so a failed load does not
     * block the next loadData.
     */
    @Override
    public void showErrorMessage(String msg) {
        if (view == null) return;
        view.showToast(msg, true, Toast.LENGTH_LONG);
        loadingData = false;
    }

    @Override
    public void showError(String msg) {
        if (view == null) return;
        view.showToast(msg, true, Toast.LENGTH_LONG);
        loadingData = false;
    }

    @Override
    public void showLoadError(String msg) {
        if (view == null) return;
        view.showToast(msg, true, Toast.LENGTH_LONG);
        loadingData = false;
    }

    @Override
    public void startAlipayPay(String goodsId) {
        // Submits goodsId with the type string ALIPAY; startWeixinPay uses createWechatOrder with
        // WEIXIN_PAY instead.
        if (model == null) return;
        model.submitOrder(goodsId, "ALIPAY");
    }

    @Override
    public void onPayResult(String academicGrade, String schoolSubject) {
        if (view == null) return;
        view.setSubtitle(academicGrade, schoolSubject);
    }

    @Override
    public void showNotice(String msg) {
        if (view == null) return;
        view.showToast(msg, true, Toast.LENGTH_SHORT);
    }

    @Override
    public void startWeixinPay(String goodsId) {
        if (model == null) return;
        model.createWechatOrder(goodsId, "WEIXIN_PAY");
    }

    @Override
    public void onWechatPayData(String outTradeNo, WechatPayResponseBean.DataBean dataBean) {
        if (view == null) return;
        view.startWechatPay(outTradeNo, dataBean);
    }

    @Override
    public void showPayError(String msg) {
        if (view == null) return;
        view.showToast(msg, true, Toast.LENGTH_SHORT);
    }

    @Override
    public void syncPayStatus(String outTradeNo) {
        if (model == null) return;
        model.syncOrderStatus(outTradeNo);
    }

    @Override
    public void showPayNotice(String msg) {
        if (view == null) return;
        view.showToast(msg, true, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPayStatus(String orderStatus) {
        if (view == null) return;
        // PAY_SUCCESS makes the view focusable and UNPAID makes it not; any other status, null
        // included, changes nothing and shows no toast.
        if ("PAY_SUCCESS".equals(orderStatus)) {
            view.showToast("PAY_SUCCESS");
            view.setFocusable(true);
        } else if ("UNPAID".equals(orderStatus)) {
            view.showToast("UNPAID");
            view.setFocusable(false);
        }
    }

    @Override
    public void saveRecord(String catalogId, String materialId, String label, String grade) {
        if (model == null) return;
        model.saveStudyRecord(catalogId, materialId, label, grade);
    }

    @Override
    public void detach() {
        // The view is cleared and model nulled, so every guarded method becomes a no-op and
        // release cannot run twice.
        view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    /**
     * Each save wraps its list in the bean type that loadData parses, serializes it with Gson and
     * writes it with FileUtils.writeText, so a saved file has the same shape as the asset.
     */
    private void saveProvinces(List<CityBean> provinces) {
        ProvinceBean provinceBean = new ProvinceBean();
        provinceBean.setItems(provinces);
        String provinceContent = new Gson().toJson(provinceBean);
        FileUtils.writeText(provinceContent, PROVINCE_LIST_PATH);
    }

    private void saveCityLevels(List<List<CityBean>> cities) {
        CityLevelBean cityLevelBean = new CityLevelBean();
        cityLevelBean.setItems(cities);
        String cityLevelContent = new Gson().toJson(cityLevelBean);
        FileUtils.writeText(cityLevelContent, CITY_LEVEL_PATH);
    }

    private void saveCities(List<List<List<CityBean>>> cities) {
        CityListBean cityListBean = new CityListBean();
        cityListBean.setItems(cities);
        String cityListContent = new Gson().toJson(cityListBean);
        FileUtils.writeText(cityListContent, CITY_LIST_PATH);
    }

    @Override
    public void attach() {
    }
}
