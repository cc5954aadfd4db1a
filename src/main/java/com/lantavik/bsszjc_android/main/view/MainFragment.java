/*
 * Hosts the app's main WebView page and serves as its native side: the page's requests arrive
 * through the view and callback interfaces this fragment implements, and answers go back by
 * loading javascript: URLs into the same WebView. Work that touches views is mostly posted with
 * getActivity().runOnUiThread, so those calls need the fragment to be attached. Every activity
 * started for a result (viewers, practice screens, scanner, file picker, install settings) returns
 * through onActivityResult, which routes by request code. Payment, sharing, update and
 * back-navigation flows keep small pieces of fragment state, such as an order id, an install URL,
 * pending flags and a history stack, between the call that starts them and the callback that ends
 * them. onResume registers the fragment with App for app-state and WeChat callbacks, and onDestroy
 * clears those registrations and tears down the WebView.
 */
package com.lantavik.bsszjc_android.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.zxing.client.android.ScanCodeActivity;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.base.DataView;
import com.lantavik.bsszjc_android.bean.CityBean;
import com.lantavik.bsszjc_android.bean.GradeBean;
import com.lantavik.bsszjc_android.bean.OrderMessageBean;
import com.lantavik.bsszjc_android.bean.TermBean;
import com.lantavik.bsszjc_android.bean.response_bean.WechatPayResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.js_interation.MainJsInteration;
import com.lantavik.bsszjc_android.main.presenter.DaggerMainFragmentComponent;
import com.lantavik.bsszjc_android.main.presenter.MainFragmentModule;
import com.lantavik.bsszjc_android.main.presenter.MainFragmentPresenter;
import com.lantavik.bsszjc_android.appupdate.presenter.AppUpdatePresenter;
import com.lantavik.bsszjc_android.appupdate.presenter.AppUpdatePresenterImpl;
import com.lantavik.bsszjc_android.appupdate.view.AppUpdateView;
import com.lantavik.bsszjc_android.util.BitmapUtil;
import com.lantavik.bsszjc_android.util.CookieSyncer;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.PackageUtil;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.CityPickerView;
import com.lantavik.bsszjc_android.widget.ProgressView;
import com.lantavik.bsszjc_android.wxapi.JsBridge;
import com.lantavik.bsszjc_android.wxapi.ThumbnailUtil;
import com.lantavik.bsszjc_android.wxapi.WeChatShareCallback;
import com.lantavik.bsszjc_android.wxapi.WxAuthHandler;
import com.lantavik.bsszjc_android.wxapi.WxCallback;
import com.lantavik.bsszjc_android.wxapi.presenter.SharePresenter;
import com.lantavik.bsszjc_android.wxapi.presenter.SharePresenterImpl;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One instance fills several roles at once. It is the WebView host, the data and update view for
 * its presenters, and, while registered with App, the WeChat auth, response and share callback. So
 * a change to one interface method can affect flows started from quite different places.
 */
public class MainFragment extends BaseFragment implements DataView, AppUpdateView, MainFragmentView, WeChatShareCallback, WxCallback, WxAuthHandler {

    /**
     * Request codes for requestPermissions. They reach onRequestPermissionsResult, not
     * onActivityResult, so AUDIO_PERMISSION_REQUEST can share the value 2 with VIEWER_REQUEST_CODE
     * without the two being confused.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1;
    private static final int AUDIO_PERMISSION_REQUEST = 2;

    private static final String TAG = "MainFragment";

    /**
     * Wait in milliseconds before the WebView reload that showNetworkErrorDelayed queues as
     * handler message 2.
     */
    private static final long DELAY_MILLIS = 3000;
    /**
     * 选择图片的请求
     */
    private static final int PICTURE_REQUEST_CODE = 0;
    /**
     * 阅读返回的值
     */
    private static final int VIEWER_REQUEST_CODE = 2;
    /**
     * 扫描请求
     */
    private static final int SCAN_REQUEST_CODE = 3;

    /**
     * onRequestPermissionsResult compares the result array's length with this array's length to
     * recognise a complete audio-permission reply.
     */
    static final String[] AUDIO_PERMISSIONS = {
            "android.permission.RECORD_AUDIO"
    };

    boolean webViewReady;
    boolean hasRequestedRecord;
    boolean loadFailed;
    boolean networkErrorShown;

    /**
     * The owning activity, cast in onAttach. onInstallStarted finishes it, and onDestroy drops the
     * reference.
     */
    VideoViewerView2 host;

    /**
     * Filled by the Dagger component in onCreate and nulled in onDestroy. This is why several
     * callers check it for null before use.
     */
    @Inject
    MainFragmentPresenter presenter;


    boolean versionChecked;
    boolean loadHandled = false;
    boolean canInstall;
    /**
     * updateNewVersion sets installUrl and canInstall together. apkVersion feeds getFilePath.
     * goodsId is stored with bookId when a practice screen opens, so the study time returned later
     * can be saved against both.
     */
    String installUrl, goodsId, apkVersion;

    private SharePresenter sharePresenter;
    /**
     * Order id of the WeChat payment in progress. It is kept from startWechatPay until
     * onWeChatPayResp syncs it with the presenter and clears it.
     */
    private String wechatPayOrderId;
    /**
     * Optional code taken from the fragment arguments and appended as num= to the first page URL.
     */
    private String qrcodeNumber;
    AppUpdatePresenter installPresenter;
    /**
     * Listener handed to Tencent.handleResultData. It is built in onCreateView as a JsBridge
     * around the WebView, so it exists only after the view is created.
     */
    IUiListener qqListener;

    WebView webView;
    private RelativeLayout rootLayout;
    EditText nameEdit;
    View networkErrorContainer;
    private View mainContent;
    private View nameContainer;
    OptionsPickerView optionsPicker, secondOptionsPicker;
    CityPickerView deadlinePicker;
    /**
     * 时间选择器
     */
    TimePickerView timePicker;
    /**
     * Pending callback of the WebView file chooser. uploadPicture answers it once and then sets it
     * to null, so one chooser request never gets two answers. An answer of null means nothing was
     * picked.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Absolute path of the crop output. It is always the same temp.jpg, so each crop overwrites
     * the previous one.
     */
    private String cropPath;
    private ProgressView progressView;

    /**
     * Flags raised by the page through the on...Opened, mark... and set... methods below and read
     * back through the matching is... getters. They let a back press be sent to the right page
     * function.
     */
    private boolean protocolOpen;
    private boolean slidOpen;
    private boolean messagePending;
    private boolean personalCenterNext;
    private boolean viewOpen;
    private boolean backPrevFPending;
    private boolean goIndexPending;
    private boolean goBackPending;
    /**
     * One flag per numbered back step. markClickBackNPending sets it, sendClickBackN runs
     * clickBackN() in the page and clears it, and clearClickBackFromN clears steps N through 10.
     */
    private boolean clickBack1Pending;
    private boolean clickBack2Pending;
    private boolean clickBack3Pending;
    private boolean clickBack4Pending;
    private boolean clickBack5Pending;
    private boolean clickBack6Pending;
    private boolean clickBack7Pending;
    private boolean clickBack8Pending;
    private boolean clickBack9Pending;
    private boolean clickBack10Pending;

    /**
     * isBackDefault is true only when this equals "0". It starts empty, so default back handling
     * stays off until setBackMode sets it.
     */
    private String backMode = "";
    /**
     * 路径
     */
    private List<String> historyStack;

    /**
     * Built once in onCreate by buildRecordPermissionDialog.
     */
    private com.orhanobut.dialogplus.DialogPlus dialogPlus;

    /**
     * Book id of the practice screen opened last. onActivityResult uses it when saving the
     * returned study time.
     */
    private String bookId;

    /**
     * requestStoragePermissions checks both entries and requests them together. The length check
     * in onRequestPermissionsResult relies on this array having two entries.
     */
    final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Created along with the fragment. Messages 1 and 2 are interpreted by MainHandler below.
     */
    Handler handler = new MainHandler(this);

    /**
     * Static and holding only a weak reference, so queued or delayed messages do not keep a
     * destroyed fragment reachable. Once the fragment has been collected, every message is
     * ignored.
     */
    private static final class MainHandler extends Handler {

        private WeakReference<MainFragment> host;

        private MainHandler(MainFragment host) {
            this.host = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);
            MainFragment host = this.host.get();
            if (host != null) {
                switch (msg.what) {
                    // Payment result. msg.obj must be an OrderMessageBean whose result map holds
                    // resultStatus. "9000" shows the success toast. Any other value, or a missing
                    // key, shows the failure toast.
                    case 1:
                        OrderMessageBean orderMessageBean = (OrderMessageBean) msg.obj;
                        /**
                         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        java.util.Map<String, String> payResult = orderMessageBean.getResult();
                        String resultStatus = payResult.get("resultStatus");
                        if (TextUtils.equals(resultStatus, "9000")) {
                            host.showToast("支付宝返回\"支付成功\"");
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            host.showToast("支付失败");
                        }
                        // Whatever the toast said, the presenter is asked to sync the order's
                        // status, unless onDestroy has already released it.
                        if (host.presenter != null) {
                            host.presenter.syncPayStatus(orderMessageBean.getOrderId());
                        }
                        break;
                    // Reload request posted by showNetworkError and showNetworkErrorDelayed. It is
                    // skipped once the WebView has been destroyed.
                    case 2:
                        if (host.webView != null) {
                            host.webView.reload();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Both clients receive the fragment, so WebView events can call back into it. They are
     * attached to the single WebView in onCreateView.
     */
    private WebChromeClient webChromeClient = new FileChooserChromeClient(this);
    private WebViewClient webViewClient = new WebViewClientImpl(this);

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement VideoViewerView2; any other context makes this cast
        // throw ClassCastException.
        if (context != null) {
            host = (VideoViewerView2) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, so presenter exists before any later lifecycle step or page
        // callback uses it.
        DaggerMainFragmentComponent.builder()
                .module(new MainFragmentModule(this))
                .build()
                .inject(this);
        /**
         * 安装包升级
         */
        installPresenter = new AppUpdatePresenterImpl(this);
        /**
         * 微信分享
         */
        sharePresenter = new SharePresenterImpl(this);
        // Arguments are optional. With no bundle, or no qrcode_number key, the first page loads
        // without a num parameter.
        Bundle args = getArguments();
        if (args != null) {
            qrcodeNumber = args.getString("qrcode_number");
        }
        // Called in onCreate, after attach, so the getActivity() and getContext() calls inside it
        // return the host.
        buildRecordPermissionDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_main_content, null);
        networkErrorContainer = rootLayout.findViewById(R.id.network_error_container);
        View btnRefresh = rootLayout.findViewById(R.id.btn_network_error_refresh);
        // The refresh button on the network-error panel gets its own listener.
        btnRefresh.setOnClickListener(new FragmentClickListener(this));

        mainContent = rootLayout.findViewById(R.id.fragment_main_content_main);
        nameContainer = rootLayout.findViewById(R.id.fragment_main_content_name);
        nameEdit = (EditText) rootLayout.findViewById(R.id.name);
        View btnCancel = rootLayout.findViewById(R.id.dialog_cancel);
        btnCancel.setOnClickListener(new FragmentClickListener2(this));
        View btnConfirm = rootLayout.findViewById(R.id.dialog_sure);
        // The confirm button of the name panel. Its listener takes the text that getUserName reads
        // from nameEdit.
        btnConfirm.setOnClickListener(new NameBase64ClickListener(this));

        progressView = (ProgressView) rootLayout.findViewById(R.id.loading);
        webView = (WebView) rootLayout.findViewById(R.id.webview);
        WebView.setWebContentsDebuggingEnabled(Constants.isDebug);
        WebSettings webSettings = webView.getSettings();
        // A zoom of 100 keeps page text at the page's own size, whatever the system font scale.
        webSettings.setTextZoom(100);
        // 允许JavaScript执行
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDatabaseEnabled(true);
        // Blocks http resources from loading inside https pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        MainJsInteration jsBridge = new MainJsInteration(this);
        // Exposes MainJsInteration to page scripts under the name MainJsInteration.JAVA_INTERFACE.
        // It wraps this fragment, so script calls reach the interface methods below.
        webView.addJavascriptInterface(jsBridge, MainJsInteration.JAVA_INTERFACE);
        webView.requestFocus();
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(Constants.isDebug);
        }
        // The stored cookie string goes to CookieSyncer for serverBaseUrl before any URL is
        // loaded. Only whether the cookie is present is logged, never its value.
        String cookies = SharedPrefsHelper.getString2(App.getAppContext(), "cookie");
        Log.d("aaaa", "cookie    :" + (TextUtils.isEmpty(cookies) ? "empty" : "present"));
        boolean syncCookies = CookieSyncer.syncCookies(App.getAppContext(), Constants.serverBaseUrl, cookies, webView);
        Log.d("aaaa", "syncCookies:" + syncCookies);
        // With uToken empty, the first branch runs: it loads index, or index?num=<code> when a
        // qrcode_number came in the arguments.
        String uToken = "";
        String cid = "";
        if (TextUtils.isEmpty(uToken)) {
            if (TextUtils.isEmpty(qrcodeNumber)) {
                webView.loadUrl(Constants.serverBaseUrl + "index");
            } else {
                webView.loadUrl(Constants.serverBaseUrl + "index?num=" + qrcodeNumber);
            }
        } else {
            if (TextUtils.isEmpty(qrcodeNumber)) {
                webView.loadUrl(Constants.serverBaseUrl + "catalog?id=" + cid);
            } else {
                webView.loadUrl(Constants.serverBaseUrl + "catalog?id=" + cid + "&num=" + qrcodeNumber);
            }
        }
        // Created after the WebView exists, because it wraps the WebView. onActivityResult uses it
        // for QQ share results.
        qqListener = new JsBridge(webView, this);
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.main.view.MainFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.main.view.MainFragment");
        // Network watching is bound only while the fragment is resumed; onPause unbinds it.
        bindNetworkStateService(this);
        // These registrations are cleared only in onDestroy, so app-state and WeChat callbacks can
        // still arrive while the fragment is paused.
        App.setAppStateListener(this);
        App.setWxAuthHandler(this);
        App.setWxResponseHandler(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.main.view.MainFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.main.view.MainFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are released first and nulled. Later callbacks check these fields for
        // null, so nulling them makes those callbacks do nothing.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        if (installPresenter != null) {
            installPresenter.detach();
            installPresenter = null;
        }
        if (sharePresenter != null) {
            sharePresenter.release();
            sharePresenter = null;
        }
        // The WebView is stopped, its cache and history are cleared, it is removed from rootLayout
        // and destroyed, and the field is nulled last.
        if (webView != null) {
            webView.addJavascriptInterface(null, null);
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        host = null;
        // Each destroy deletes the PDF and PPT directories and every .mp3 file in appStorageDir.
        // The outcomes are only logged.
        String dataDir = Constants.pdfDir;
        boolean deletePDF = FileUtils.deleteDirectory(dataDir);
        Log.d(TAG, "deletePDF:" + deletePDF);
        dataDir = Constants.pptDir;
        boolean deletePPT = FileUtils.deleteDirectory(dataDir);
        Log.d(TAG, "deletePPT:" + deletePPT);
        boolean deleteMP3 = FileUtils.deleteFilesBySuffix(Constants.appStorageDir, ".mp3");
        Log.d(TAG, "deleteMP3:" + deleteMP3);
        // Clears App's references so App stops calling into a fragment that is gone.
        App.setAppStateListener(null);
        App.setWxAuthHandler(null);
        App.setWxResponseHandler(null);
    }

    /**
     * Always returns temp.jpg under tempDir, recreated through FileUtils.recreateFile on every
     * call.
     */
    private File createTempImageFile() {
        File imageFile = new File(Constants.tempDir, "temp.jpg");
        FileUtils.recreateFile(imageFile);
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Return from the unknown-sources settings page opened by the 10010 permission branch. On
        // Android 8.0 and later the install permission is checked again; below that the result is
        // treated as granted.
        if (requestCode == 10011) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = App.getAppContext().getPackageManager().canRequestPackageInstalls();
                if (hasInstallPermission) {
                    installPresenter.onInstallResult(true);
                } else {
                    installPresenter.onInstallResult(false);
                }
            } else {
                installPresenter.onInstallResult(true);
            }
        } else if (requestCode == MainActivity.REQUEST_ENGLISH_HOMEWORK) {
            // readId is read before the switch and stays null when data is null. The RESULT_OK
            // case still needs data, because it reads page from it.
            String readId = data == null ? null : data.getStringExtra("readId");
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String page = data.getStringExtra("page");
                    Log.d(TAG, page + ", " + readId);
                    showToast(page + ", " + readId);

                    // Both values pass through jsString, so a quote or control character cannot
                    // end the single-quoted JavaScript literals early.
                    webView.loadUrl("javascript:nativeJump({'exerciseId':'" + jsString(page) + "','read_id':'" + jsString(readId) + "'})");
                    showToast("javascript:nativeJump({'exerciseId':'" + page + "','read_id':'" + readId + "}')");

                    break;
                case Activity.RESULT_CANCELED:
                    webView.loadUrl("javascript:hideLoading()");
                    showToast("javascript:hideLoading()");

                    break;
            }
            // A non-empty readId also runs loadNotice(), whatever the result code was. The page is
            // reloaded last in every case.
            if (!TextUtils.isEmpty(readId)) {
                webView.loadUrl("javascript:loadNotice()");
                showToast("javascript:loadNotice()");

            }
            webView.reload();

        } else if (requestCode == MainActivity.REQUEST_ORAL_PRACTICE && resultCode == Activity.RESULT_OK) {
            webView.loadUrl("javascript:functionBack()");
            String user_id = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
            int studyTime = data.getIntExtra("study_time", 0);
            Log.d(TAG, "study_time:" + studyTime);
            showToast("study_time:" + studyTime);
            MobclickAgent.onEventValue(App.getAppContext(), "SpeakEnglishVC", null, studyTime);
            String content = "{'function_time':{'speak_time':" + studyTime + "}}";
            if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(goodsId)) {
                presenter.saveRecord(user_id, bookId, goodsId, content);
            }
            String id = data.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                // id is placed into goOrderPay without quotes or escaping, so the script gets it
                // as a bare literal, such as a number.
                webView.loadUrl("javascript:goOrderPay(" + id + ")");
            }
            String page = data.getStringExtra("page");
            showToast(page);

            if (!TextUtils.isEmpty(page)) {
                // A returned page asks the page to jump there, escaped through jsString the same
                // way as in the homework branch.
                webView.loadUrl("javascript:nativeJump('" + jsString(page) + "')");
            }
        } else if (requestCode == MainActivity.REQUEST_RECITE_WORD && resultCode == Activity.RESULT_OK) {
            webView.loadUrl("javascript:functionBack()");
            String user_id = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
            int studyTime = data.getIntExtra("study_time", 0);
            showToast("study_time:" + studyTime);
            Log.d(TAG, "study_time:" + studyTime);
            MobclickAgent.onEventValue(App.getAppContext(), "RememberWordVC", null, studyTime);
            String content = "{'function_time':{'rememberWords_time':" + studyTime + "}}";
            if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(goodsId)) {
                presenter.saveRecord(user_id, bookId, goodsId, content);
            }
            String id = data.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                Log.d(TAG, "id:" + id);
                webView.loadUrl("javascript:goOrderPay(" + id + ")");
            }
            String page = data.getStringExtra("page");
            showToast(page);

            if (!TextUtils.isEmpty(page)) {
                webView.loadUrl("javascript:nativeJump('" + jsString(page) + "')");
            }
        } else if ((requestCode == 10103 || requestCode == 10104) && resultCode == Activity.RESULT_OK) {
            // QQ share results go to the Tencent SDK, which reports them to qqListener.
            Tencent.handleResultData(data, qqListener);
        } else if (requestCode == VIEWER_REQUEST_CODE) {//IOS
            // Every viewer started with VIEWER_REQUEST_CODE lands here, whatever its result code,
            // and the page is told presentComplete.
            webView.loadUrl("javascript:iosfun({type:'presentComplete'})");
        } else if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // content and the int code become the number and native query parameters, each
            // URL-encoded. A missing content becomes the text null through String.valueOf.
            String result = data.getStringExtra("content");
            String type = String.valueOf(data.getIntExtra("code", 0));
            webView.loadUrl(Constants.serverBaseUrl + "study_card?number=" + Uri.encode(String.valueOf(result)) + "&native=" + Uri.encode(String.valueOf(type)));
        } else {
            // Any remaining result answers the file chooser, and only while a callback is pending.
            // A cancel or error answers null. An OK result answers only when the request code is
            // PICTURE_REQUEST_CODE, so OK results under other codes leave the callback waiting.
            if (filePathCallback != null) {
                String inputPath = null;
                if (resultCode == Activity.RESULT_OK) {//ok
                    if (requestCode == PICTURE_REQUEST_CODE) {//picture
                        if (data != null) {
                            inputPath = data.getStringExtra("filePath");
                        }
                        uploadPicture(inputPath);
                    }
                } else {//cancel or error
                    uploadPicture(null);
                }
            }
        }
    }

    private static String jsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Crops the image at inputPath into the temp file at a fixed 1:1 ratio. UCrop is started with
     * this fragment, so its result comes back through this fragment's onActivityResult.
     */
    private void startCrop(String inputPath) {
        File imageFile = createTempImageFile();
        cropPath = imageFile.getAbsolutePath();
        Log.d(TAG, "cropPicture:" + cropPath);
        UCrop.of(Uri.parse("file://" + inputPath), Uri.parse("file://" + cropPath))
                .withAspectRatio(1, 1)
                .withOptions(buildCropOptions())
                .start(App.getAppContext(), this);
    }

    /**
     * The options write JPEG at quality 100 and show a circular dimmed overlay with no frame, grid
     * or bottom controls. Free-style cropping is off, so the 1:1 ratio set in startCrop is kept.
     */
    private UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        //裁剪框
        options.setCircleDimmedLayer(true);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setToolbarWidgetColor(0xff000000);
        options.setToolbarColor(0xffffffff);
        options.setToolbarTitle(App.getAppContext().getResources().getString(R.string.crop_picture));
        return options;
    }

    private void uploadPicture(String path) {
        // An empty or null path tells the chooser nothing was picked, by answering null.
        if (TextUtils.isEmpty(path)) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } else {
            ExifInterface exif = BitmapUtil.readExif(path);
            Bitmap bitmap = BitmapUtil.decodeCompressed(path, 2000);
            BitmapUtil.saveBitmapWithExif(path, bitmap, exif);
            String filePath = "file://" + path;
            Log.d(TAG, "uploadPicture:" + filePath);
            Uri[] uris = new Uri[]{Uri.parse(filePath)};
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uris);
                filePathCallback = null;
            }
        }
    }

    @Override
    public boolean isNameViewShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return nameContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideNameView() {
        nameContainer.setVisibility(View.GONE);
        // While the name panel is shown the WebView gets a logging touch listener. Hiding the
        // panel swaps in a listener that does nothing.
        webView.setOnTouchListener(new NoOpTouchListener(this));
    }

    final void showNameView() {
        nameContainer.setVisibility(View.VISIBLE);
        webView.setOnTouchListener(new LogTouchListener(this));
    }

    @Override
    public void onProtocolOpened() {
        protocolOpen = true;
    }

    @Override
    public void openOrderList(String content) {
        webView.loadUrl(Constants.serverBaseUrl + "order_list");
    }

    @Override
    public void sendBrand() {
        // Like most page-facing methods here, this posts its work to the UI thread. getActivity()
        // is null after detach, so the call needs an attached fragment.
        getActivity().runOnUiThread(new BrandRunnable(this));
    }

    @Override
    public void editName(String name) {
        getActivity().runOnUiThread(new SetTitleRunnable(this, name));
    }

    @Override
    public void setNickname(String str, String str1) {

    }

    @Override
    public String getUserName() {
        return nameEdit.getText().toString();
    }

    @Override
    public void showSexPicker() {
        getActivity().runOnUiThread(new SexPickerRunnable(this));
    }

    @Override
    public void showBirthDatePicker() {
        getActivity().runOnUiThread(new BirthDatePickerRunnable(this));
    }

    @Override
    public void showAreaPicker() {
        // The presenter only loads data here. setCityData is where the province, city and district
        // lists arrive, and there CityPickerRunnable is posted to show the picker.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void selectGrade(GradeBean gradeBean) {
        getActivity().runOnUiThread(new GradePickerRunnable(this, gradeBean));
    }

    @Override
    public void selectTerm(TermBean termBean) {
        getActivity().runOnUiThread(new TermPickerRunnable(this, termBean));
    }

    @Override
    public void showMinutePicker(int count) {
        // The count is clamped to the range 1..20 before the picker is posted; for example 0
        // becomes 1 and 25 becomes 20.
        if (count < 1) {
            count = 1;
        } else if (count > 20) {
            count = 20;
        }
        getActivity().runOnUiThread(new MinutePickerRunnable(this, count));
    }

    @Override
    public void signOut() {
        getActivity().runOnUiThread(new SignOutRunnable(this));

    }

    @Override
    public void openOralPractice(final String eBookId, final String cid, final String label, final String goodsId, final String gradeFlag) {
        // bookId and goodsId are stored before the screen opens, so the study time returned in
        // onActivityResult can be saved against them.
        this.bookId = eBookId;
        this.goodsId = goodsId;
        getActivity().runOnUiThread(new CallbackRunnable(this, eBookId, cid, label, gradeFlag));
    }

    @Override
    public void openReciteWord(final String selectedId, final String unit, final String gradeFlag, final int grade, final String label, final String bookId, final String goodsId) {
        // Same storing as openOralPractice, for the word-reciting screen whose return is handled
        // under REQUEST_RECITE_WORD.
        this.bookId = bookId;
        this.goodsId = goodsId;
        getActivity().runOnUiThread(new ExtendedCallbackRunnable(this, selectedId, unit, gradeFlag, grade, label, bookId));
    }

    @Override
    public void openWordList(String selectedId, String unit, String gradeFlag, int grade, String label, String bookId, String goodsId) {
        // Stores the same ids as openReciteWord, then opens the word list through its own
        // runnable.
        this.bookId = bookId;
        this.goodsId = goodsId;
        getActivity().runOnUiThread(new AltExtendedCallbackRunnable(this, selectedId, unit, gradeFlag, grade, label, bookId));
    }

    @Override
    public void openEnglishHomework(String exerciseId) {
        getActivity().runOnUiThread(new MessageCallbackRunnable(this, exerciseId));
    }

    @Override
    public void openEnglishHomework(String exerciseId, String readId) {
        // The two-argument form passes readId on as well. That readId comes back in
        // onActivityResult and, when non-empty, triggers loadNotice().
        getActivity().runOnUiThread(new TwoArgCallbackRunnable(this, exerciseId, readId));
    }

    @Override
    public void setCityData(final List<CityBean> provinceBeanList, final List<List<CityBean>> cityList, final List<List<List<CityBean>>> districtList) {
        // The three lists are handed unchanged to CityPickerRunnable, which builds the picker on
        // the UI thread.
        getActivity().runOnUiThread(new CityPickerRunnable(this, districtList, provinceBeanList, cityList));
    }

    @Override
    public void openBindPhone() {
        getActivity().runOnUiThread(new PresenterCallbackRunnable(this));
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * The slid, view and protocol flags are plain booleans. The page raises them through
     * on...Opened and the setters, and the getters report them back. closeSlid, closeView and
     * goRegister run the matching page functions without changing any flag.
     */
    @Override
    public void onSlidOpened() {
        slidOpen = true;
    }

    @Override
    public boolean isSlidOpen() {
        return slidOpen;
    }

    @Override
    public void setSlidOpen(boolean open) {
        slidOpen = open;
    }

    @Override
    public void onViewOpened() {
        viewOpen = true;
    }

    @Override
    public boolean isViewOpen() {
        return viewOpen;
    }

    @Override
    public void setViewOpen(boolean open) {
        viewOpen = open;
    }

    @Override
    public void closeView() {
        Log.d(TAG, "closeSlid");
        webView.loadUrl("javascript:closeView()");
    }

    @Override
    public void onBackPrevFF() {
        // Marks that the next back step should run backPrevF() in the page. It stays set until
        // setBackPrevFPending(false).
        backPrevFPending = true;
    }

    @Override
    public void backPrevF() {
        Log.d(TAG, "backPrevF");
        webView.loadUrl("javascript:backPrevF()");
    }

    @Override
    public void closeSlid() {
        Log.d(TAG, "closeSlid");
        webView.loadUrl("javascript:closeSlid()");
    }

    @Override
    public void setPersonalCenterNext(boolean next) {
        personalCenterNext = next;
    }

    @Override
    public boolean isPersonalCenterNext() {
        return personalCenterNext;
    }

    @Override
    public void backPersonalCenterHomepage() {
        // Like the other one-line loadUrl calls here, this only runs the named page function; what
        // it does is up to the page.
        webView.loadUrl("javascript:backPersonalCenterHomepage()");
    }

    @Override
    public void showLongToast(String message) {
        // The long toast is showCustomToast with 1 as its second argument.
        showCustomToast(message, 1);
    }

    @Override
    public void sendLogToken() {
        // Reads passport_id and log_token from shared preferences and passes them as a JSON text
        // inside single quotes. For example, user 7 with token t runs
        // setLogToken('{"user_id":"7","log_token":"t"}').
        String passportId = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
        String logToken = SharedPrefsHelper.getString2(App.getAppContext(), "log_token");
        String load = "javascript:setLogToken('{\"user_id\":\"" + passportId + "\",\"log_token\":\"" + logToken + "\"}')";
        showToast(load);
        webView.loadUrl(load);
    }

    @Override
    public void onAppBackground() {
        // App-level background and foreground changes reach the page as enterBackground() and
        // returnBack().
        webView.loadUrl("javascript:enterBackground()");
    }

    @Override
    public void onAppForeground() {
        webView.loadUrl("javascript:returnBack()");
    }

    @Override
    public boolean isBackPrevFPending() {
        return backPrevFPending;
    }

    @Override
    public void setBackPrevFPending(boolean pending) {
        backPrevFPending = pending;
    }

    @Override
    public boolean isGoIndexPending() {
        return goIndexPending;
    }

    @Override
    public void onBackIndex() {
        // Marks a pending return to the index page. isGoIndexPending reports it until
        // setGoIndexPending(false).
        goIndexPending = true;
    }

    @Override
    public void setGoIndexPending(boolean pending) {
        goIndexPending = pending;
    }


    @Override
    public void goIndex() {
        getActivity().runOnUiThread(new GoIndexRunnable(this));
    }

    @Override
    public boolean isProtocolOpen() {
        return protocolOpen;
    }

    @Override
    public void goRegister() {
        Log.d(TAG, "closeProtocol");
        webView.loadUrl("javascript:goRegister()");
    }

    @Override
    public void setProtocolOpen(boolean open) {
        protocolOpen = open;
    }


    @Override
    public void setCity(String province) {
        // Passes its argument unchanged to presenter.startAlipayPay.
        presenter.startAlipayPay(province);
    }

    @Override
    public void setTag(String orderId) {
        /**
         * 微信支付
         */
        if (presenter != null) {
            // WeChat payment starts through the presenter only when the WeChat app is installed;
            // otherwise a notice is posted. Nothing at all happens once the presenter has been
            // released.
            if (App.wxApi.isWXAppInstalled()) {
                presenter.startWeixinPay(orderId);
            } else {
                getActivity().runOnUiThread(new WechatNotInstalledRunnable(this));
            }
        }
    }

    @Override
    public void setSubtitle(final String orderId, final String order) {
        Log.d(TAG, "goAlipay(" + orderId + ", " + order + ")");
        // AlipayRunnable handles the order string on a newly started thread, not on the caller's
        // thread.
        new Thread(new AlipayRunnable(this, order, orderId)).start();
    }

    @Override
    public void startWechatPay(String orderId, WechatPayResponseBean.DataBean data) {
        Log.d(TAG, "goWechatPay(" + orderId + ", " + data.toString() + ")");
        // The order id is saved first so onWeChatPayResp can sync this order. The PayReq fields
        // are then copied one by one from the server's prepay data and sent through App.wxApi.
        wechatPayOrderId = orderId;
        PayReq request = new PayReq();
        // 应用ID
        request.appId = "YOUR_WECHAT_APP_ID";
        // 商户号
        request.partnerId = data.getPartnerid();
        // 预支付交易会话ID
        request.prepayId = data.getPrepayid();
        // 扩展字段
        request.packageValue = data.getPackageX();
        // 随机字符串
        request.nonceStr = data.getNoncestr();
        // 时间戳
        request.timeStamp = data.getTimestamp();
        // 签名
        request.sign = data.getSign();
        App.wxApi.sendReq(request);
    }

    @Override
    public void setFocusable(boolean b) {
        Log.d(TAG, "androidPay:" + b);
        // Reports b to the page as androidPay({'success':true}) or androidPay({'success':false}).
        webView.loadUrl("javascript:androidPay({'success':" + b + "})");
    }

    /**
     * 向微信客户端发送文本数据
     */
    @Override
    public void shareText(String content, String title, String desc, int flag_share, int flag_cancel) {
        // Sends plain text to WeChat, with flag_share as the scene. When WeChat is missing, a
        // failure toast is posted instead.
        if (App.wxApi.isWXAppInstalled()) {
            /*构建SendMessageToWX.Req.WXMediaMessage对象，消息类*/
            /*初始化一个WXTextObject，包含文本内容，WXTextObject是消息类型对象*/
            WXTextObject text = new WXTextObject();
            text.text = content;

            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = text;
            message.title = title;
            message.description = desc;
            /*构建SendMessageToWX.Req对象，发送信息类*/
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            //transaction字段用于唯一标识一个请求
            request.transaction = buildTransactionId("text");
            request.message = message;
            request.scene = flag_share;
            App.wxApi.sendReq(request);
        } else {
            getActivity().runOnUiThread(new ShareFailedToastRunnable(this));
        }
    }

    /*发送图片消息*/
    @Override
    public void shareImage(String imgUrl, int flag_share, int flag_cancel) {
        if (App.wxApi.isWXAppInstalled()) {
            // Downloads and decodes the image on the calling thread, then sends the full bitmap
            // along with a thumbnail. Any exception is only printed, so a failed download or
            // decode sends nothing.
            InputStream is = null;
            try {
                URL url = new URL(imgUrl);
                is = url.openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);

                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                /*设置缩略图*/
                int max = 150;
                int i = bitmap.getHeight();
                int j = bitmap.getWidth();
                if (i > j && i > max) {
                    j = max * j / i;
                    i = max;
                } else if (i > max) {
                    i = max * i / j;
                    j = max;
                }
                //利用缩略图API创建所需大小的缩略图并设置到缩略图对象中；
                Bitmap imageThumb = Bitmap.createScaledBitmap(bitmap, j, i, true);

                //回收原图资源
                bitmap.recycle();
                msg.thumbData = ThumbnailUtil.compress(imageThumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("img");
                req.message = msg;
                req.scene = flag_share;
                App.wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on both the success and the failure path, and any error
                // from close is ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            getActivity().runOnUiThread(new ShareFailedToastRunnable2(this));
        }
    }

    /**
     * 向微信客户端发送音频数据
     */
    @Override
    public void shareMusic(String musicLowBandUrl, String imageUrl, String title, String desc, int flag_share, int flag_cancel) {
        //判断是否安装微信
        if (App.wxApi.isWXAppInstalled()) {
            try {
                WXMusicObject music = new WXMusicObject();
                music.musicUrl = musicLowBandUrl;

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = music;
                msg.title = title;
                msg.description = desc;
                // decodeUrl downloads on the calling thread. If the image cannot be decoded, bmp
                // is null, getHeight throws, and the catch below swallows it, so nothing is sent.
                Bitmap bmp = decodeUrl(imageUrl);
                //将bitmap转换为数组并设置到WXMediaMessage对象中，
                //特别注意，缩略图内容有严格的大小限制，超出限制无法分享。
                int max = 150;
                int i = bmp.getHeight();
                int j = bmp.getWidth();
                if (i > j) {
                    j = max * j / i;
                    i = max;
                } else if (i > max) {
                    i = max * i / j;
                    j = max;
                }
                //利用缩略图API创建所需大小的缩略图并设置到缩略图对象中；
                Bitmap imageThumb = Bitmap.createScaledBitmap(bmp, j, i, true);
                //回收原图资源
                bmp.recycle();
                msg.thumbData = ThumbnailUtil.compress(imageThumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                //transaction字段用于唯一标识一个请求
                req.transaction = buildTransactionId("music");
                req.message = msg;
                req.scene = flag_share;
                App.wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getActivity().runOnUiThread(new ShareFailedToastRunnable3(this));
        }
    }

    /**
     * 向微信客户端发送视频数据
     */
    @Override
    public void shareVideo(String videoLowBandUrl, String imageUrl, String title, String desc, int flag_share, int flag_cancel) {
        if (App.wxApi.isWXAppInstalled()) {
            try {
                WXVideoObject video = new WXVideoObject();
                video.videoUrl = videoLowBandUrl;

                // The media object is passed to the WXMediaMessage constructor here, while
                // shareMusic sets mediaObject after construction.
                WXMediaMessage msg = new WXMediaMessage(video);
                msg.title = title;
                msg.description = desc;

                Bitmap bmp = decodeUrl(imageUrl);
                //将bitmap转换为数组并设置到WXMediaMessage对象中，
                //特别注意，缩略图内容有严格的大小限制，超出限制无法分享。
                int max = 150;
                int i = bmp.getHeight();
                int j = bmp.getWidth();
                if (i > j) {
                    j = max * j / i;
                    i = max;
                } else if (i > max) {
                    i = max * i / j;
                    j = max;
                }
                //利用缩略图API创建所需大小的缩略图并设置到缩略图对象中；
                Bitmap imageThumb = Bitmap.createScaledBitmap(bmp, j, i, true);
                //回收原图资源
                bmp.recycle();
                msg.thumbData = ThumbnailUtil.compress(imageThumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("video");
                req.message = msg;
                req.scene = flag_share;//WXSceneSession = 0;会话 WXSceneTimeline = 1;朋友圈 WXSceneFavorite = 2;收藏
                // 调用api接口，发送数据到微信
                App.wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getActivity().runOnUiThread(new ShareFailedToastRunnable4(this));
        }
    }

    /**
     * 向微信客户端发送网页数据
     */
    @Override
    public void shareWebpage(String webpageUrl, String imageUrl, String title, String desc, int flag_share, int flag_cancel) {
        //判断是否安装微信
        if (App.wxApi.isWXAppInstalled()) {
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = desc;
                Bitmap bmp = decodeUrl(imageUrl);
                //将bitmap转换为数组并设置到WXMediaMessage对象中，
                //特别注意，缩略图内容有严格的大小限制，超出限制无法分享。
                int max = 150;
                int i = bmp.getHeight();
                int j = bmp.getWidth();
                if (i > j) {
                    j = max * j / i;
                    i = max;
                } else if (i > max) {
                    i = max * i / j;
                    j = max;
                }
                //利用缩略图API创建所需大小的缩略图并设置到缩略图对象中；
                Bitmap imageThumb = Bitmap.createScaledBitmap(bmp, j, i, true);
                //回收原图资源
                bmp.recycle();
                msg.thumbData = ThumbnailUtil.compress(imageThumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                //transaction字段用于唯一标识一个请求
                req.transaction = buildTransactionId("webpage");
                req.message = msg;
                req.scene = flag_share;
                App.wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getActivity().runOnUiThread(new ShareFailedToastRunnable5(this));
        }
    }

    /**
     * 分享微信小程序链接
     */
    @Override
    public void shareAppbrand(String webpageUrl, String userName, String path, String imageUrl, String title, String desc, int flag_share, int flag_cancel) {
        if (App.wxApi.isWXAppInstalled()) {
            try {
                WXMiniProgramObject mini = new WXMiniProgramObject();
                mini.webpageUrl = webpageUrl;// 兼容低版本的网页链接
                mini.userName = userName;
                mini.path = path;

                // userName and path go into the mini-program object as given, with webpageUrl
                // alongside them.
                WXMediaMessage msg = new WXMediaMessage(mini);
                msg.title = title;
                msg.description = desc;
                Bitmap bmp = decodeUrl(imageUrl);
                //将bitmap转换为数组并设置到WXMediaMessage对象中，
                //特别注意，缩略图内容有严格的大小限制，超出限制无法分享。
                int max = 150;
                int i = bmp.getHeight();
                int j = bmp.getWidth();
                if (i > j) {
                    j = max * j / i;
                    i = max;
                } else if (i > max) {
                    i = max * i / j;
                    j = max;
                }
                //利用缩略图API创建所需大小的缩略图并设置到缩略图对象中；
                Bitmap imageThumb = Bitmap.createScaledBitmap(bmp, j, i, true);
                //回收原图资源
                bmp.recycle();
                msg.thumbData = ThumbnailUtil.compress(imageThumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                //transaction字段用于唯一标识一个请求
                req.transaction = buildTransactionId("webpage");
                req.message = msg;
                req.scene = flag_share;
                App.wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getActivity().runOnUiThread(new ShareFailedToastRunnable6(this));
        }
    }

    private String buildTransactionId(String type) {
        // The type prefix followed by the current time in milliseconds; a null type gives just the
        // number. Two calls with the same type in the same millisecond produce the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static Bitmap decodeUrl(String imageUrl) throws IOException {
        // The stream is closed even when decoding throws. decodeStream returns null for data it
        // cannot decode, and callers then fail on that null.
        InputStream in = new URL(imageUrl).openStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }


    /**
     * 分享到QQ，默认参数
     */
    @Override
    public void shareToQq(String title, String summary, String targetUrl, String imageUrl, final int showCancel) {
        // Empty title and summary fall back to the app-name literal, and an empty targetUrl falls
        // back to imageUrl. The bundle is handed to ShareToQQRunnable on the UI thread.
        final Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 1);
        //分享到QQ展示的标题
        title = TextUtils.isEmpty(title) ? "示例课本" : title;
        params.putString("title", title);
        //分享的描述消息
        summary = TextUtils.isEmpty(summary) ? "示例课本" : summary;
        params.putString("summary", summary);
        //点击分享是打开的URL地址
        targetUrl = TextUtils.isEmpty(targetUrl) ? imageUrl : targetUrl;
        params.putString("targetUrl", targetUrl);
        //分享的图片url
        params.putString("imageUrl", imageUrl);//网络图片地址
        //app的名字
        params.putString("appName", "示例课本");
        getActivity().runOnUiThread(new ShareToQQRunnable(this, params));
    }

    /*图文分享，多张图片*/
    @Override
    public void shareToQzone(String title, String summary, String targetUrl, ArrayList<String> imageUrls, final int showCancel) {
        // An empty targetUrl falls back to the first image URL, so an empty imageUrls list throws
        // IndexOutOfBoundsException there. The whole list goes under imageUrl.
        final Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 1);
        //分享到QQ展示的标题
        title = TextUtils.isEmpty(title) ? "示例课本" : title;
        params.putString("title", title);
        //分享的描述消息
        summary = TextUtils.isEmpty(summary) ? "示例课本" : summary;
        params.putString("summary", summary);
        //点击分享是打开的URL地址
        targetUrl = TextUtils.isEmpty(targetUrl) ? imageUrls.get(0) : targetUrl;
        params.putString("targetUrl", targetUrl);
        //分享的图片url 多地址
        params.putStringArrayList("imageUrl", imageUrls);
        //app的名字
        params.putString("appName", "示例课本");
        getActivity().runOnUiThread(new ShareToQzoneRunnable(this, params));
    }

    @Override
    public void shareImageToQq(String imageUrl, final int showCancel) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The local file name is the part after the last slash; for example, .../img/a.jpg
            // maps to shareDir/a.jpg. With no slash, indexOf is -1 and the whole string is used.
            int indexOf = imageUrl.lastIndexOf("/");
            String imagePath = Constants.shareDir + File.separator + imageUrl.substring(indexOf + 1);
            if (FileUtils.isFileExists(imagePath)) {
                Log.d(TAG, "文件已存在：" + imagePath);
                // A cached file is shared at once through shareLocalImageToQzone. Otherwise
                // sharePresenter downloads it to imagePath first with downloadAndShareToQzone.
                shareLocalImageToQzone(imagePath);
            } else {
                Log.d(TAG, "文件不存在：" + imagePath);
                if (sharePresenter != null) {
                    sharePresenter.downloadAndShareToQzone(imagePath, imageUrl);
                } else {
                    Log.e(TAG, "sharePresenter == null");
                }
            }
        } else {
            Log.e(TAG, "TextUtils.isEmpty(imageUrl)");
        }
    }

    @Override
    public void shareLocalImageToQzone(String params) {
        final Bundle bundle = new Bundle();
        // Shares a local file by path with req_type 5 and cflag 2. The sibling shareLocalImageToQq
        // differs only in cflag 1 and in the runnable it posts.
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", params);//本地图片地址
        bundle.putString("appName", "示例课本");//app的名字
        bundle.putInt("cflag", 2);
        getActivity().runOnUiThread(new QqShareRunnable(this, bundle));
    }

    @Override
    public void shareImageToQzone(String imageUrl, final int showCancel) {
        if (!TextUtils.isEmpty(imageUrl)) {
            int indexOf = imageUrl.lastIndexOf("/");
            // Same local-file mapping as shareImageToQq, but it pairs with shareLocalImageToQq and
            // downloadAndShareToQq.
            String imagePath = Constants.shareDir + File.separator + imageUrl.substring(indexOf + 1);
            if (FileUtils.isFileExists(imagePath)) {
                Log.d(TAG, "文件已存在：" + imagePath);
                shareLocalImageToQq(imagePath);
            } else {
                Log.d(TAG, "文件不存在：" + imagePath);
                if (sharePresenter != null) {
                    sharePresenter.downloadAndShareToQq(imagePath, imageUrl);
                } else {
                    Log.e(TAG, "sharePresenter == null");
                }
            }
        } else {
            Log.e(TAG, "TextUtils.isEmpty(imageUrl)");
        }
    }

    /**
     * 分享单张本地图片到QQ
     */
    @Override
    public void shareLocalImageToQq(String params) {
        final Bundle bundle = new Bundle();
        // Built like shareLocalImageToQzone's bundle, except that cflag is 1 and
        // QqShareBundleRunnable is posted.
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", params);//本地图片地址
        bundle.putString("appName", "示例课本");//app的名字
        bundle.putInt("cflag", 1);
        getActivity().runOnUiThread(new QqShareBundleRunnable(this, bundle));
    }

    /**
     * 打开Pdf文档
     */
    @Override
    public void viewPdf(String sourceKey) {
        // viewPdf, viewPpt and viewVideo only forward to the open... methods below.
        openPdfViewer(sourceKey);
    }

    /**
     * 打开Ppt文档
     */
    @Override
    public void viewPpt(String sourceKey) {
        openPptViewer(sourceKey);
    }

    /**
     * 播放视频
     */
    @Override
    public void viewVideo(String sourceKey, String title, String data) {
        openVideoViewerWithData(sourceKey, title, data);

    }

    /**
     * 打开Pdf文档
     *
     * @param params
     */
    public void openPdfViewer(String params) {
        // Every viewer is started under VIEWER_REQUEST_CODE, so closing any of them runs iosfun
        // presentComplete in onActivityResult.
        Intent intent = new Intent(App.getAppContext(), PdfViewerActivity.class);
        intent.putExtra("source_key", params);
        startActivityForResult(intent, VIEWER_REQUEST_CODE);
    }

    /**
     * 播放ppt
     *
     * @param params
     */
    public void openPptViewer(String params) {
        Intent intent = new Intent(App.getAppContext(), PptViewerActivity.class);
        intent.putExtra("source_key", params);
        startActivityForResult(intent, VIEWER_REQUEST_CODE);
    }

    /**
     * 播放视频
     *
     * @param params
     */
    public void openVideoViewer(String params, String title) {
        // Same as openVideoViewerWithData but without the data extra.
        Intent intent = new Intent(App.getAppContext(), VideoViewerActivity.class);
        intent.putExtra("source_key", params);
        intent.putExtra("title", title);
        startActivityForResult(intent, VIEWER_REQUEST_CODE);
    }

    /**
     * 播放视频
     *
     * @param params
     */
    public void openVideoViewerWithData(String params, String title, String data) {
        Intent intent = new Intent(App.getAppContext(), VideoViewerActivity.class);
        intent.putExtra("source_key", params);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        System.out.println("video_data:  " + data);
        startActivityForResult(intent, VIEWER_REQUEST_CODE);
    }

    @Override
    public void sendPassProcess() {
        getActivity().runOnUiThread(new PassProcessRunnable(this));
    }

    @Override
    public void sendAppAbout() {
        // Version name and app name are read on the calling thread. Only the handoff to the page
        // is posted.
        String versionName = PackageUtil.getVersionName(App.getAppContext());
        String appName = getString(R.string.app_name);
        getActivity().runOnUiThread(new AppAboutRunnable(this, versionName, appName));
    }

    @Override
    public void scanQrCode() {
        // Starts the scanner with code 0. Its content and code extras come back under
        // SCAN_REQUEST_CODE and become a study_card URL.
        Intent intent = new Intent(App.getAppContext(), ScanCodeActivity.class);
        intent.putExtra("code", 0);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    @Override
    public void setGoBackPending(boolean pending) {
        goBackPending = pending;
    }

    @Override
    public boolean isGoBackPending() {
        return goBackPending;
    }

    @Override
    public void goBack() {
        // Posted like goIndex. isGoBackPending and setGoBackPending only track a flag and load
        // nothing.
        getActivity().runOnUiThread(new GoBackRunnable(this));
    }

    @Override
    public void logEventValue(final String eventId, final int value) {
        // The analytics calls are posted to the UI thread with their arguments captured in
        // runnables.
        getActivity().runOnUiThread(new UmengEventValueRunnable(this, eventId, value));
    }

    @Override
    public void logEvent(final String eventId) {
        getActivity().runOnUiThread(new UmengEventRunnable(this, eventId));
    }

    @Override
    public void logEvent(final String eventId, final String label) {
        getActivity().runOnUiThread(new UmengEventLabelRunnable(this, eventId, label));
    }

    @Override
    public void sendVersionCode() {
        getActivity().runOnUiThread(new VersionCodeRunnable(this));
    }

    @Override
    public void sendChannel() {
        getActivity().runOnUiThread(new ChannelRunnable(this));
    }

    @Override
    public void sendApkExists(final String apkVersion) {
        // apkVersion is passed to ApkExistRunnable as a parameter; this method does not assign it
        // to the field that getFilePath reads.
        getActivity().runOnUiThread(new ApkExistRunnable(this, apkVersion));
    }

    @Override
    public void updateNewVersion(String url, boolean show) {
        // Stores the URL and show flag, then goes through the storage-permission check. On Android
        // below 6.0, requestStoragePermissions does nothing, so no load follows from here.
        canInstall = show;
        installUrl = url;
        requestStoragePermissions();
    }

    @Override
    public void onMessageCenterOpened() {
        messagePending = true;
    }

    public boolean isMessagePending() {
        return messagePending;
    }

    public void goMessage() {
        // The flag is cleared before the page runs goMessage(), so a second back press does not
        // repeat it.
        messagePending = false;
        webView.loadUrl("javascript:goMessage()");
    }

    @Override
    public String getFilePath() {
        // Builds the APK path from appStorageDir, a name prefix and apkVersion; for example,
        // version 2.1 gives <prefix>_2.1.apk. A null apkVersion gives the text null in the name.
        return Constants.appStorageDir + File.separator + "示例课本_" + apkVersion + ".apk";
    }

    @Override
    public boolean isUpdateShown() {
        return canInstall;
    }

    @Override
    public void onInstallStarted() {
        // Finishing the host activity needs host, which is set in onAttach and nulled in
        // onDestroy.
        host.finish();
    }

    @Override
    public void showProgress(float value) {
        showToast("percent:" + value);
    }

    @Override
    public void showLoading3() {
        progressView.show();
    }

    @Override
    public void hideLoading3() {
        progressView.hide();
    }

    @Override
    public void showUpdateComplete() {
        // On Android 8.0 and later, install goes ahead only if the app may install packages;
        // otherwise REQUEST_INSTALL_PACKAGES is requested under 10010. Older versions install
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = App.getAppContext().getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                //有安装未知来源应用程序的权限
                installPresenter.onInstallResult(true);
            } else {
                //没有安装未知来源应用程序的权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
            }
        } else {
            installPresenter.onInstallResult(true);
        }
    }

    @Override
    public void copyForWechat(final String wechatNumber) {
        getActivity().runOnUiThread(new CopyWechatRunnable(this, wechatNumber));
    }

    @Override
    public void copyForQq(final String qq) {
        getActivity().runOnUiThread(new CopyQqRunnable(this, qq));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST:
                // A reply is acted on only when its array has as many entries as were requested;
                // then the first entry decides. Granting loads through PresenterLoadRunnable, and
                // refusing shows the settings notice.
                if (grantResults.length == STORAGE_PERMISSIONS.length) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getActivity().runOnUiThread(new PresenterLoadRunnable(this));
                    } else {
                        // Permission was denied
                        showLongToast("请到设置中打开相应权限，否则app升级功能将无法正常使用。");
                    }
                }
                break;
            case AUDIO_PERMISSION_REQUEST:
                // Same length check for audio. A grant needs no further action here; a refusal
                // shows the notice.
                if (grantResults.length == AUDIO_PERMISSIONS.length) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission was granted
                    } else {
                        // Permission was denied
                        showLongToast("请到设置中打开相应权限，否则app升级功能将无法正常使用。");
                    }
                }
                break;
            case 10010:
                // Denied or empty results open this app's unknown-sources settings page, whose
                // return comes back as 10011 in onActivityResult.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    installPresenter.onInstallResult(true);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getActivity().getPackageName()));
                    startActivityForResult(intent, 10011);
                }
                break;
        }
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, "MainFragment onDisconnect");
        // Unlike most posting methods, this one checks for a null activity, so a disconnect after
        // detach is ignored.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new HiddenViewRunnable(this));
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Returns true exactly when the network-error panel is on screen, using isShown, which
        // also needs every ancestor to be visible.
        return networkErrorContainer.isShown();
    }

    final void showNetworkError() {
        // Stops loading, shows the error panel and queues an immediate reload. removeMessages
        // first drops any queued reload, so at most one is pending.
        networkErrorShown = true;
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        networkErrorContainer.setVisibility(View.VISIBLE);
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    final void showNetworkErrorDelayed() {
        // Same as showNetworkError, but the reload is queued to run after DELAY_MILLIS (3000 ms).
        // A later call replaces an earlier queued reload.
        networkErrorShown = true;
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        networkErrorContainer.setVisibility(View.VISIBLE);
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, DELAY_MILLIS);
    }

    @Override
    public void onWeChatResp(BaseResp resp) {
        Log.d(TAG, "onWeChatResp");
        // The share result is posted to ShareResultRunnable on the UI thread. This uses
        // getActivity() without a null check, unlike onDisconnect.
        getActivity().runOnUiThread(new ShareResultRunnable(this, resp));
    }

    @Override
    public void onWeChatPayResp(BaseResp resp) {
        Log.d(TAG, "onWeChatPayResp");
        // 0 shows success, -2 shows cancel, and -1 and -3 to -6 show failure. Any other code shows
        // nothing.
        switch (resp.errCode) {
            case -6:
            case -5:
            case -4:
            case -3:
            case -1:
                showToast("微信支付失败");
                break;
            case -2:
                showToast("取消微信支付");
                break;
            case 0:
                showToast("微信支付成功");
                break;
            default:
                break;
        }
        // In every case the stored order id is synced and then cleared, so a repeated response
        // syncs null. Once the presenter is released, the id stays stored.
        if (presenter != null) {
            presenter.syncPayStatus(wechatPayOrderId);
            wechatPayOrderId = null;
        }
    }

    @Override
    public void onShareComplete() {
        // A finished share ends any promotional share that was in progress.
        sharingPromo = false;
        showToast("onShareComplete()");
    }

    /**
     * Set while the promotional message of onShareFailed is being shared, so that its own failure
     * ends there.
     */
    private boolean sharingPromo;

    @Override
    public void onShareFailed() {
        showToast(getString(R.string.qq_share_request_failed), true, 1);
        // A failure while the promotional share is running only clears the flag and returns. This
        // stops a failed promo from triggering another promo without end.
        if (sharingPromo) {
            sharingPromo = false;
            return;
        }
        // The flag is set before the promotional share starts, so its own failure ends at the
        // check above. Completion or cancel clears it.
        sharingPromo = true;
        String title = "我今天学习了示例课本，要不要一起！";
        String summary = "示例出版社正版教材，丰富的配套学习资源，一起体验吧！";
        String targetUrl = "http://share.example/share?bookId=20171215121524";
        String imageUrl = "http://cdn.example/29184ee91609703113e1A5860FD8E5928EE34FEF53A2C78192F.jpg";
        shareToQq(title, summary, targetUrl, imageUrl, -1);
    }

    @Override
    public void onShareCancel() {
        sharingPromo = false;
        showToast("onShareCancel()");
    }

    @Override
    public void markClickBack1Pending() {
        clickBack1Pending = true;
    }

    public boolean isClickBack1Pending() {
        return clickBack1Pending;
    }

    public void sendClickBack1() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack1()");
            showToast("javascript:clickBack1()");
        }
        clickBack1Pending = false;
    }

    @Override
    public void markClickBack2Pending() {
        clickBack2Pending = true;
    }

    public boolean isClickBack2Pending() {
        return clickBack2Pending;
    }

    public void sendClickBack2() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack2()");
            showToast("javascript:clickBack2()");
        }
        clickBack2Pending = false;
    }

    @Override
    public void markClickBack3Pending() {
        clickBack3Pending = true;
    }

    public boolean isClickBack3Pending() {
        return clickBack3Pending;
    }

    public void sendClickBack3() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack3()");
            showToast("javascript:clickBack3()");
        }
        clickBack3Pending = false;
    }

    @Override
    public void markClickBack4Pending() {
        clickBack4Pending = true;
    }

    public boolean isClickBack4Pending() {
        return clickBack4Pending;
    }

    public void sendClickBack4() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack4()");
            showToast("javascript:clickBack4()");
        }
        clickBack4Pending = false;
    }

    @Override
    public void markClickBack5Pending() {
        clickBack5Pending = true;
    }

    public boolean isClickBack5Pending() {
        return clickBack5Pending;
    }

    public void sendClickBack5() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack5()");
            showToast("javascript:clickBack5()");
        }
        clickBack5Pending = false;
    }

    @Override
    public void markClickBack6Pending() {
        clickBack6Pending = true;
    }

    public boolean isClickBack6Pending() {
        return clickBack6Pending;
    }

    public void sendClickBack6() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack6()");
            showToast("javascript:clickBack6()");
        }
        clickBack6Pending = false;
    }

    @Override
    public void markClickBack7Pending() {
        clickBack7Pending = true;
    }

    public boolean isClickBack7Pending() {
        return clickBack7Pending;
    }

    public void sendClickBack7() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack7()");
            showToast("javascript:clickBack7()");
        }
        clickBack7Pending = false;
    }

    @Override
    public void markClickBack8Pending() {
        clickBack8Pending = true;
    }

    public boolean isClickBack8Pending() {
        return clickBack8Pending;
    }

    public void sendClickBack8() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack8()");
            showToast("javascript:clickBack8()");
        }
        clickBack8Pending = false;
    }

    @Override
    public void markClickBack9Pending() {
        clickBack9Pending = true;
    }

    public boolean isClickBack9Pending() {
        return clickBack9Pending;
    }

    public void sendClickBack9() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack9()");
            showToast("javascript:clickBack9()");
        }
        clickBack9Pending = false;
    }

    @Override
    public void markClickBack10Pending() {
        clickBack10Pending = true;
    }

    public boolean isClickBack10Pending() {
        return clickBack10Pending;
    }

    public void sendClickBack10() {
        if (webView != null) {
            webView.loadUrl("javascript:clickBack10()");
            showToast("javascript:clickBack10()");
        }
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom1() {
        clickBack1Pending = false;
        clickBack2Pending = false;
        clickBack3Pending = false;
        clickBack4Pending = false;
        clickBack5Pending = false;
        clickBack6Pending = false;
        clickBack7Pending = false;
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom2() {
        clickBack2Pending = false;
        clickBack3Pending = false;
        clickBack4Pending = false;
        clickBack5Pending = false;
        clickBack6Pending = false;
        clickBack7Pending = false;
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom3() {
        clickBack3Pending = false;
        clickBack4Pending = false;
        clickBack5Pending = false;
        clickBack6Pending = false;
        clickBack7Pending = false;
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom4() {
        clickBack4Pending = false;
        clickBack5Pending = false;
        clickBack6Pending = false;
        clickBack7Pending = false;
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom5() {
        clickBack5Pending = false;
        clickBack6Pending = false;
        clickBack7Pending = false;
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom6() {
        clickBack6Pending = false;
        clickBack7Pending = false;
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom7() {
        clickBack7Pending = false;
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom8() {
        clickBack8Pending = false;
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom9() {
        clickBack9Pending = false;
        clickBack10Pending = false;
    }

    @Override
    public void clearClickBackFrom10() {
        clickBack10Pending = false;
    }

    @Override
    public void pushBackMode(String mode) {
        // The stack is created on first push. Duplicate modes are kept, each as its own entry.
        if (historyStack == null) {
            historyStack = new ArrayList<>();
        }
        historyStack.add(mode);
    }

    @Override
    public void truncateHistoryAt(String backMode) {
        if (historyStack != null) {
            // Cuts the stack just before the first match, dropping the match and everything pushed
            // after it; for example, [a, b, c] cut at b leaves [a]. An unknown mode, or a stack
            // never created, changes nothing.
            int indexOf = historyStack.indexOf(backMode);
            if (indexOf >= 0) {
                historyStack = historyStack.subList(0, indexOf);
            }
        }
    }

    @Override
    public boolean isHistoryEmpty() {
        // True both when nothing was ever pushed and when every entry has been popped or cut.
        return historyStack == null || historyStack.size() == 0;
    }

    @Override
    public void popClickBack() {
        // Takes the most recent mode and passes it to clickBack in the page. With a null or empty
        // stack this throws, so isHistoryEmpty must be false before calling.
        String remove = historyStack.remove(historyStack.size() - 1);
        if (webView != null) {
            webView.loadUrl("javascript:clickBack('" + remove + "')");
            showToast("javascript:clickBack(" + remove + ")");
        } else {
            Log.e(TAG, "mWebView == null");
        }
    }

    public boolean isBackDefault() {
        // Checked as "0".equals so a null backMode from setBackMode returns false rather than
        // throwing.
        return "0".equals(backMode);
    }

    public void sendBackDefault() {
        if (webView != null) {
            webView.loadUrl("javascript:backDefault()");
            showToast("javascript:backDefault()");
        } else {
            Log.e(TAG, "mWebView == null");
        }
    }

    @Override
    public void setBackMode(String mode) {
        backMode = mode;
    }

    @Override
    public void showDeadlinePicker() {
        // Only posts ReadBookRunnableHolder to the UI thread; the picker is built there.
        getActivity().runOnUiThread(new ReadBookRunnableHolder(this));
    }

    private void buildRecordPermissionDialog() {
        int screenWidth = ScreenUtils.getDisplayMetrics(getActivity()).widthPixels;//屏幕宽
        // Margins scale from a 1080-pixel design width; for example, a 720-pixel screen gives a
        // ratio of about 0.667, so 140 becomes (int)93.33 = 93 px on each side.
        float scaledRatio = 1.0f * screenWidth / 1080;
        View contentView = View.inflate(getContext(), R.layout.layout_dialog, null);
        AppCompatTextView titleTv = (AppCompatTextView) contentView.findViewById(R.id.title_tv);
        titleTv.setVisibility(View.GONE);
        AppCompatTextView tv = (AppCompatTextView) contentView.findViewById(R.id.tv);
        tv.setText("请开启录音权限，用于发送语音功能。");
        AppCompatTextView cancelTv = (AppCompatTextView) contentView.findViewById(R.id.cancel_tv);
        cancelTv.setText("取消");
        AppCompatTextView confirmTv = (AppCompatTextView) contentView.findViewById(R.id.confirm_tv);
        confirmTv.setText("允许");
        // The dialog is built once, cannot be cancelled by back or outside touch, and reacts only
        // through its click and dismiss listeners.
        dialogPlus = com.orhanobut.dialogplus.DialogPlus.newDialog(getContext())
                .setGravity(Gravity.CENTER)
                .setMargin((int) (140 * scaledRatio), 0, (int) (140 * scaledRatio), 0)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(contentView))
                .setContentBackgroundResource(R.drawable.shape_bg_white)
                .setCancelable(false)
                .setOnClickListener(new PermissionDialogClickListener(this))
                .setOnDismissListener(new DialogDismissListener(this))
                .create();
    }

    private void requestStoragePermissions() {
        // Runtime permission checks apply from Android 6.0. If both storage permissions are
        // already granted, loading is posted directly; otherwise the request's answer arrives in
        // onRequestPermissionsResult under STORAGE_PERMISSION_REQUEST.
        if (Build.VERSION.SDK_INT >= 23) {
            //从6.0开始需要授权，在权限回调中处理后续逻辑
            if (ContextCompat.checkSelfPermission(App.getAppContext(), STORAGE_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(App.getAppContext(), STORAGE_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
                getActivity().runOnUiThread(new DelayedPresenterLoadRunnable(this));
            } else {
                //申请权限
                requestPermissions(STORAGE_PERMISSIONS, STORAGE_PERMISSION_REQUEST);
            }
        }
    }
}
