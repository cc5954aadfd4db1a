/*
 * Declares, as signatures only, the operations behind the main web page: navigation and a back
 * history keyed by mode strings, boolean flags read and written through is/set pairs, pickers,
 * sharing and copying, analytics events, and values sent to the page. Callers should go through
 * these pairs rather than fields, because the interface exposes state only through methods. There
 * are seven such pairs: BackPrevFPending, GoIndexPending, ProtocolOpen, GoBackPending, SlidOpen,
 * ViewOpen and PersonalCenterNext.
 */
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
 * Because it extends WechatPayView, any implementer must also provide that interface's methods.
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

    void openOrderList(String content);

    void shareImageToQq(String imageUrl, int scene);

    /**
     * The share methods shareImage, shareText, shareMusic, shareAppbrand, shareVideo and
     * shareWebpage all end with int scene and int extra, while shareToQq and shareToQzone end with
     * int haveVideo instead.
     */
    void shareImage(String imageUrl, int scene, int extra);

    /**
     * Receives both the order id and the parsed payment data, so implementations do not have to
     * request the order again.
     */
    void startWechatPay(String orderId, WechatPayResponseBean.DataBean data);

    /**
     * Overloaded with the one-argument openEnglishHomework, so callers choose the form by whether
     * they have a readId.
     */
    void openEnglishHomework(String exerciseId, String readId);

    void viewVideo(String sourceKey, String title, String data);

    void shareText(String text, String title, String description, int scene, int extra);

    /**
     * Takes exactly the same parameter list as openWordList.
     */
    void openReciteWord(String selectedId, String unit, String gradeFlag, int grade, String label, String bookId, String goodsId);

    void shareToQq(String title, String summary, String targetUrl, String imageUrl, int haveVideo);

    void shareMusic(String musicUrl, String imageUrl, String title, String description, int scene, int extra);

    void openOralPractice(String eBookId, String cid, String label, String goodsId, String gradeFlag);

    void shareAppbrand(String webpageUrl, String userName, String path, String imageUrl, String title, String description, int scene, int extra);

    /**
     * Unlike shareToQq, which takes one imageUrl, this takes a list of image URLs.
     */
    void shareToQzone(String title, String summary, String targetUrl, ArrayList<String> imageUrls, int haveVideo);

    void updateNewVersion(String url, boolean show);

    /**
     * Each level is nested one list deeper: provinces, then a list of city lists, then a list of
     * lists of area lists.
     */
    void setCityData(List<CityBean> provinceList, List<List<CityBean>> cityList, List<List<List<CityBean>>> areaList);

    void setSlidOpen(boolean open);

    /**
     * Part of ten numbered flags; each number from 1 to 10 has a markClickBackNPending method and
     * a clearClickBackFromN method.
     */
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

    /**
     * Works together with pushBackMode, popClickBack, truncateHistoryAt and setBackMode, which all
     * handle back navigation through mode strings.
     */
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

    void editName(String name);

    /**
     * The parameter name titlis is used as it stands.
     */
    void setSubtitle(String titlis, String reportJson);

    void shareVideo(String videoUrl, String imageUrl, String title, String description, int scene, int extra);

    void openWordList(String selectedId, String unit, String gradeFlag, int grade, String label, String bookId, String goodsId);

    void shareImageToQzone(String imageUrl, int scene);

    void setViewOpen(boolean open);

    void openEnglishHomework(String exerciseId);

    void shareWebpage(String webpageUrl, String imageUrl, String title, String description, int scene, int extra);

    /**
     * The three analytics methods take the same argument sets as the Umeng event runnables in this
     * package: id and value here, id and label, or id alone.
     */
    void logEventValue(String eventId, int value);

    void setPersonalCenterNext(boolean next);

    void showLongToast(String message);

    void setNickname(String avatar, String nickname);

    void setBackPrevFPending(boolean pending);

    void setCity(String scheme);

    void logEvent(String eventId, String label);

    void setGoIndexPending(boolean pending);

    void setTag(String data);

    void setProtocolOpen(boolean open);

    void setFocusable(boolean bool);

    boolean isNameViewShowing();

    void hideNameView();

    void setGoBackPending(boolean pending);

    void onProtocolOpened();

    void viewPdf(String sourceKey);

    void sendBrand();

    void viewPpt(String sourceKey);

    String getUserName();

    void showSexPicker();

    void showBirthDatePicker();

    void logEvent(String eventId);

    void showAreaPicker();

    void sendApkExists(String apkVersion);

    void signOut();

    void pushBackMode(String mode);

    void openBindPhone();

    void truncateHistoryAt(String backMode);

    /**
     * The runnables in this package reach the WebView through the fragment's webView field rather
     * than through this method.
     */
    WebView getWebView();

    void setBackMode(String mode);

    void onSlidOpened();

    void copyForWechat(String wechatNumber);

    boolean isSlidOpen();

    void copyForQq(String qq);

    void onViewOpened();

    boolean isViewOpen();

    void closeView();

    void onBackPrevFF();

    void backPrevF();

    void closeSlid();

    boolean isPersonalCenterNext();

}
