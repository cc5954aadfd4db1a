package com.lantavik.bsszjc_android.main.view;

import android.webkit.WebView;

import com.lantavik.bsszjc_android.bean.CityBean;
import com.lantavik.bsszjc_android.bean.GradeBean;
import com.lantavik.bsszjc_android.bean.TermBean;
import com.lantavik.bsszjc_android.bean.response_bean.WechatPayResponseBean;
import com.lantavik.bsszjc_android.wxapi.view.WechatPayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the main fragment's view layer. Because it extends WechatPayView, any
 * implementation must also provide that interface's methods.
 */
public interface MainFragmentView extends WechatPayView {

    void backPersonalCenterHomepage();

    void sendLogToken();

    boolean isBackPrevFPending();

    boolean isGoIndexPending();

    void onBackIndex();

    void goIndex();

    boolean isProtocolOpen();

    void goRegister();

    void sendPassProcess();

    void sendAppAbout();

    void scanQrCode();

    boolean isGoBackPending();

    void goBack();

    void sendVersionCode();

    void sendChannel();

    void onMessageCenterOpened();

    void showMinutePicker(int count);

    void selectGrade(GradeBean bean);

    void selectTerm(TermBean bean);

    void openOrderList(String json);

    void shareImageToQq(String title, int duration);

    void shareImage(String title, int action, int progress);

    /**
     * Receives both the order URL and the parsed payment data, so implementations do not have to
     * request the order again.
     */
    void startWechatPay(String orderUrl, WechatPayResponseBean.DataBean response);

    void openEnglishHomework(String title, String type);

    void viewVideo(String apkName, String code, String content);

    void shareText(String apkName, String token, String title, int type, int action);

    void openReciteWord(String apkName, String token, String title, int page, String code, String content, String agreement);

    void shareToQq(String apkName, String token, String path, String title, int type);

    void shareMusic(String apkName, String token, String url, String title, int duration, int size);

    void openOralPractice(String apkName, String token, String url, String content, String agreement);

    void shareAppbrand(String apkName, String training, String url, String title, String content, String token, int duration, int size);

    /**
     * The parameter is declared as ArrayList rather than List, so callers must pass that concrete
     * type.
     */
    void shareToQzone(String apkName, String token, String url, ArrayList<String> data, int type);

    void updateNewVersion(String loginFlag, boolean userState);

    /**
     * The three lists are nested one level deeper each time, in the order province, city, area.
     * Keep their shapes aligned when filling them.
     */
    void setCityData(List<CityBean> provinceList, List<List<CityBean>> cityList, List<List<List<CityBean>>> areaList);

    void setSlidOpen(boolean open);

    void markClickBack10Pending();

    void clearClickBackFrom1();

    void clearClickBackFrom2();

    void clearClickBackFrom3();

    void clearClickBackFrom4();

    void clearClickBackFrom5();

    void clearClickBackFrom6();

    void clearClickBackFrom7();

    void clearClickBackFrom8();

    void clearClickBackFrom9();

    void clearClickBackFrom10();

    boolean isHistoryEmpty();

    void popClickBack();

    void showDeadlinePicker();

    void markClickBack1Pending();

    void markClickBack2Pending();

    void markClickBack3Pending();

    void markClickBack4Pending();

    void markClickBack5Pending();

    void markClickBack6Pending();

    void markClickBack7Pending();

    void markClickBack8Pending();

    void markClickBack9Pending();

    void editName(String titlis);

    void setSubtitle(String titlis, String reportJson);

    void shareVideo(String apkName, String token, String url, String title, int id, int size);

    void openWordList(String apkName, String token, String url, int id, String title, String name, String id2);

    void shareImageToQzone(String json, int position);

    void setViewOpen(boolean open);

    void openEnglishHomework(String errorMsg);

    void shareWebpage(String apkName, String token, String url, String title, int id, int size);

    void logEventValue(String value, int progress);

    void setPersonalCenterNext(boolean next);

    void showLongToast(String json);

    void setNickname(String avatar, String nickname);

    void setBackPrevFPending(boolean pending);

    void setCity(String scheme);

    void logEvent(String city, String id);

    void setGoIndexPending(boolean pending);

    void setTag(String data);

    void setProtocolOpen(boolean open);

    void setFocusable(boolean bool);

    boolean isNameViewShowing();

    void hideNameView();

    void setGoBackPending(boolean pending);

    void onProtocolOpened();

    void viewPdf(String token);

    void sendBrand();

    void viewPpt(String id);

    /**
     * NameBase64ClickListener calls getBytes on this result directly, so it should never return
     * null.
     */
    String getUserName();

    void showSexPicker();

    void showBirthDatePicker();

    void logEvent(String url);

    void showAreaPicker();

    void sendApkExists(String scopeField);

    void signOut();

    void pushBackMode(String mode);

    void openBindPhone();

    void truncateHistoryAt(String backMode);

    /**
     * This is the only member that returns a view object. It hands callers the WebView itself.
     */
    WebView getWebView();

    void setBackMode(String mode);

    void onSlidOpened();

    void copyForWechat(String title);

    boolean isSlidOpen();

    void copyForQq(String error);

    void onViewOpened();

    boolean isViewOpen();

    void closeView();

    void onBackPrevFF();

    void backPrevF();

    void closeSlid();

    boolean isPersonalCenterNext();

}
