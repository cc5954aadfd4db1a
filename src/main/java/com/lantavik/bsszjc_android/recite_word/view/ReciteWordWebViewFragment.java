/*
 * Shows a server-hosted word-practice page in a WebView and exposes this fragment to the page's
 * scripts through a JavaScript interface, so scripts can update parameters, go back, trigger
 * callbacks and request shares. onCreate reads the page parameters from the arguments,
 * onCreateView configures the WebView and syncs the saved cookie, and onActivityCreated loads
 * serverBaseUrl plus the html file name; updateParams later swaps parameters and reloads. Callback
 * methods post Runnable tasks to the UI thread with runOnUiThread before touching views. State
 * shared across calls includes the static host, the ready flag, the pending reload message and the
 * sharingPromo flag. releaseResources unregisters listeners, sends exit analytics and destroys the
 * WebView.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.base.DataView;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.js_interation.ReciteWordJsInteration;
import com.lantavik.bsszjc_android.util.CookieSyncer;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.ProgressChromeClient;
import com.lantavik.bsszjc_android.wxapi.JsBridge;
import com.lantavik.bsszjc_android.wxapi.ThumbnailUtil;
import com.lantavik.bsszjc_android.wxapi.WeChatShareCallback;
import com.lantavik.bsszjc_android.wxapi.presenter.SharePresenter;
import com.lantavik.bsszjc_android.wxapi.presenter.SharePresenterImpl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;

/**
 * Implements the DataView, WebViewFragmentView and WeChatShareCallback contracts, so the JS
 * interface, the share presenter and the app-state listener all call back into the same instance.
 */
public class ReciteWordWebViewFragment extends BaseFragment implements DataView, WebViewFragmentView, WeChatShareCallback
{
	private static final String TAG = "WebViewFragment";

	/**
	 * Page parameters, filled from the fragment arguments in onCreate and replaced wholesale by
	 * updateParams; html is the page file name appended to Constants.serverBaseUrl.
	 */
	String unit;
	int grade;
	String bookId;
	String goodsId;
	String html;
	View exitDialog;
	View wordListDialog;
	TextView dialogTextSecondLine;
	WebView webView;
	View networkErrorContainer;
	boolean loadFailed;
	/**
	 * Built in onCreateView around the same WebView as the JS interface, so it exists only after
	 * the view has been created.
	 */
	IUiListener uiListener;
	private RelativeLayout rootView;
	/**
	 * The only message what-value the reload handler acts on; any other value is logged and
	 * ignored.
	 */
	private static final int MSG_RELOAD = 2;
	/**
	 * Delay used by showNetworkErrorDelayed before the reload fires: 3000 ms, so the error view
	 * stays up for three seconds first.
	 */
	private static final long RELOAD_DELAY_MILLIS = 3000L;

	String selectedId;

	private WebChromeClient chromeClient = new ProgressChromeClient();
	private WebViewClient webViewClient = new ReciteWebViewClient(this);

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the fragment.
	 */
	private Handler reloadHandler = new ReciteWordReloadHandler(this);

	/**
	 * Static, so it is shared by every instance. onAttach sets it and releaseResources or onDetach
	 * clears it; showMessage posts nothing while it is null.
	 */
	static ReciteWordHost host;

	private SharePresenter sharePresenter;

	/**
	 * 创建一个新的实例
	 *
	 * @return 新的Fragment实例
	 */
	public static ReciteWordWebViewFragment newInstance()
	{
		// No arguments are set here, so onCreate finds a null Bundle and the page fields keep
		// their defaults until updateParams assigns them.
		return new ReciteWordWebViewFragment();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		if(context != null)
		{
			// The hosting context must implement ReciteWordHost; any other context fails this cast
			// when the fragment is attached.
			host = (ReciteWordHost) context;
		}
	}

	@Override
	public void onDetach()
	{
		// Because host is static, a newer instance may already have replaced it with another
		// activity; only the reference that points at this fragment's own activity is cleared.
		if(host == getActivity())
		{
			host = null;
		}
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before the arguments are read and released in releaseResources, which also nulls
		// it; the QQ image-share methods then log an error instead of downloading.
		sharePresenter = new SharePresenterImpl(this);
		Bundle args = getArguments();
		if(args != null)
		{
			selectedId = args.getString("selectedId");
			unit = args.getString("unit");
			grade = args.getInt("grade");
			bookId = args.getString("bookId");
			goodsId = args.getString("goodsId");
			html = args.getString("html");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with a null parent, so the returned RelativeLayout is not attached here; the
		// fragment framework adds it to the container.
		rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_recite_word_webview,null);
		networkErrorContainer = rootView.findViewById(R.id.network_error_container);
		rootView.findViewById(R.id.btn_network_error_refresh).setOnClickListener(new ShareClickListener(this));
		wordListDialog = rootView.findViewById(R.id.fragment_recite_word_word_list_dialog);
		dialogTextSecondLine = (TextView) rootView.findViewById(R.id.dialog_text_second_line);

		exitDialog = rootView.findViewById(R.id.dialog_exit);

		webView = (WebView) rootView.findViewById(R.id.webview);
		WebView.setWebContentsDebuggingEnabled(Constants.isDebug);
		WebSettings webSettings = webView.getSettings();
		webSettings.setTextZoom(100);   // 避免系统字体大小不同，影响到H5页面的显示
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// File and content URLs may be opened, but setAllowFileAccessFromFileURLs(false) keeps
		// pages loaded from file URLs from reading other file URLs.
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setDatabaseEnabled(true);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		//当WebView中有定义WebInterface时,如果targetSDKVersion >= 17,必须在定义的方法前添加注解@JavascriptInterface
		webView.addJavascriptInterface(new ReciteWordJsInteration(this), "javaInterface");
		// The cookie is copied into the WebView cookie store for serverBaseUrl here, before
		// onActivityCreated issues the first loadUrl, so the first request already carries it; the
		// log prints only whether a cookie exists, never its value.
		String cookieValue = SharedPrefsHelper.getString2(App.getAppContext(), "cookie");
		Log.d("aaaa", "cookie    :" + (TextUtils.isEmpty(cookieValue) ? "empty" : "set"));
		Log.d("aaaa","syncCookies:" + CookieSyncer.syncCookies(App.getAppContext(), Constants.serverBaseUrl, cookieValue, webView));
		uiListener = new JsBridge(webView, this);
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The same three html checks, in the same order, appear in onPause, so every onPageStart
		// has a matching onPageEnd with the same name; a name containing "memory" is matched by
		// substring, the other two by exact equality.
		if("primary_spell.html".equals(html))
		{
			Log.d("WebViewFragment", "MobclickAgent.onPageStart primary_spell");
			MobclickAgent.onPageStart("primary_spell");
		}
		else if("link_up.html".equals(html))
		{
			Log.d("WebViewFragment", "MobclickAgent.onPageStart link_up");
			MobclickAgent.onPageStart("link_up");
		}
		else if(!TextUtils.isEmpty(html) && html.contains("memory"))
		{
			Log.d("WebViewFragment", "MobclickAgent.onPageStart card");
			MobclickAgent.onPageStart("card");
		}
		// Registers for app background and foreground events, which forward to the page via
		// onAppBackground and onAppForeground; releaseResources unregisters it.
		App.setAppStateListener(this);
	}

	@Override
	public void onPause()
	{
		if("primary_spell.html".equals(html))
		{
			Log.d("WebViewFragment", "MobclickAgent.onPageEnd primary_spell");
			MobclickAgent.onPageEnd("primary_spell");
		}
		else if("link_up.html".equals(html))
		{
			Log.d("WebViewFragment", "MobclickAgent.onPageEnd link_up");
			MobclickAgent.onPageEnd("link_up");
		}
		else if(!TextUtils.isEmpty(html) && html.contains("memory"))
		{
			Log.d("WebViewFragment", "MobclickAgent.onPageEnd card");
			MobclickAgent.onPageEnd("card");
		}
		super.onPause();
	}

	@Override
	public void releaseResources()
	{
		// The app-state listener is removed first, because onAppBackground and onAppForeground
		// call webView directly and webView is nulled further down.
		App.setAppStateListener(null);
		if("primary_spell.html".equals(html))
		{
			MobclickAgent.onEvent(App.getAppContext(), "out_SpellWordVC");
			long ms = SharedPrefsHelper.getLong2(App.getAppContext(), "in_SpellWordVC");
			// Time on the page is the current elapsed realtime minus the value stored under the
			// same key in onActivityCreated. For example, entry at 10,000 ms and exit at 70,000 ms
			// gives dt = 60,000, sent as the event value; an int holds differences up to about 24
			// days.
			int dt = (int) (SystemClock.elapsedRealtime() - ms);
			MobclickAgent.onEventValue(App.getAppContext(), "SpellWordVC", null, dt);
		}
		else if("link_up.html".equals(html))
		{
			MobclickAgent.onEvent(App.getAppContext(), "out_LinkUpVC");
			long ms = SharedPrefsHelper.getLong2(App.getAppContext(), "in_LinkUpVC");
			int dt = (int) (SystemClock.elapsedRealtime() - ms);
			MobclickAgent.onEventValue(App.getAppContext(), "LinkUpVC", null, dt);
		}
		else if(!TextUtils.isEmpty(html) && html.contains("memory"))
		{
			// The card page reports only an exit event with no duration, since onActivityCreated
			// stores no entry time for it.
			MobclickAgent.onEvent(App.getAppContext(), "out_CardVC");
		}

		// Cleared directly rather than by comparing with the activity as onDetach does, so after
		// this showMessage posts nothing for any instance.
		host = null;
		if(sharePresenter != null)
		{
			sharePresenter.release();
			sharePresenter = null;
		}
		// Teardown order: stop any load, clear cache and history, detach the view from rootView,
		// and only then destroy it. The field is nulled so the reload handler and loadUrl skip it
		// afterwards.
		if(webView != null)
		{
			webView.addJavascriptInterface(null, null);
			webView.stopLoading();
			webView.clearCache(true);
			webView.clearHistory();
			rootView.removeView(webView);
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so webView is already configured and the cookie synced; for
		// html "primary_spell.html" the page address is serverBaseUrl followed by that name.
		Log.d(TAG, Constants.serverBaseUrl + html);
		if("primary_spell.html".equals(html))
		{
			// The entry time is stored in shared preferences before loading, and releaseResources
			// reads it back to compute the time spent on the page.
			SharedPrefsHelper.putLong2(App.getAppContext(), "in_SpellWordVC", SystemClock.elapsedRealtime());
			MobclickAgent.onEvent(App.getAppContext(), "in_SpellWordVC");
		}
		else if("link_up.html".equals(html))
		{
			SharedPrefsHelper.putLong2(App.getAppContext(), "in_LinkUpVC", SystemClock.elapsedRealtime());
			MobclickAgent.onEvent(App.getAppContext(), "in_LinkUpVC");
		}
		webView.loadUrl(Constants.serverBaseUrl + html);
		webView.requestFocus();
	}

	/**
	 * 更新各项参数并重新加载页面
	 * @param selectedId
	 * @param unit
	 * @param grade
	 * @param bookId
	 * @param goodsId
	 * @param html
	 */
	@Override
	public void updateParams(String selectedId, String unit, int grade, String bookId, String goodsId,
							 String html)
	{
		this.selectedId = selectedId;
		this.unit = unit;
		this.grade = grade;
		this.bookId = bookId;
		this.goodsId= goodsId;
		this.html = html;
		// The fields are assigned on the calling thread, and LoadPageTask then runs on the UI
		// thread, where WebView calls must happen; getActivity() must be non-null at this point.
		getActivity().runOnUiThread(new LoadPageTask(this));
	}

	@Override
	public void backPrev()
	{
		getActivity().runOnUiThread(new BackPrevTask(this));
	}

	@Override
	public void setBrand()
	{
		getActivity().runOnUiThread(new SetBrandTask(this));
	}

	/**
	 * Readiness flag for the page, set and cleared only through markReady, markNotReady and
	 * resetPage and read through isReady; nothing here synchronizes it.
	 */
	private boolean ready;
	@Override
	public void markReady()
	{
		ready = true;
	}

	@Override
	public void markNotReady()
	{
		ready = false;
	}

	@Override
	public boolean isReady()
	{
		return ready;
	}

	@Override
	public void runCallback()
	{
		getActivity().runOnUiThread(new CallbackTask(this));
	}

	@Override
	public void onNoWord()
	{
		Log.d(TAG, "alertNull");
		getActivity().runOnUiThread(new NoWordTask(this));
	}

	@Override
	public void showLoading()
	{

	}

	@Override
	public WebView getWebView()
	{
		return webView;
	}

	@Override
	public void onAppBackground()
	{
		// Calls the page's own JS function enterBackground(). onAppForeground calls returnBack() the
		// same way.
		webView.loadUrl("javascript:enterBackground()");
	}

	@Override
	public void onAppForeground()
	{
		webView.loadUrl("javascript:returnBack()");
	}

	@Override
	public void showMessage(String message)
	{
		// The task is posted only while a host is registered, so after onDetach or
		// releaseResources has cleared host the message is dropped.
		if(host != null)
		{
			getActivity().runOnUiThread(new StringCallbackTask(this, message));
		}
	}

	@Override
	public void onDisconnect()
	{
		Log.d(TAG, "WebViewFragment onDisconnect");
		FragmentActivity activity = getActivity();
		// Unlike the other posting methods this one checks for a detached fragment, so a
		// disconnect after detach does nothing.
		if(activity != null)
			activity.runOnUiThread(new HideCheckTask(this));
	}

	@Override
	public boolean isErrorVisible()
	{
		// isShown is true only if the container and all its ancestors are visible and it is
		// attached to a window.
		return networkErrorContainer.isShown();
	}

	public final void showNetworkError()
	{
		// stopLoading is wrapped so that a failure there is only logged and the error view and
		// reload are still shown.
		try
		{
			webView.stopLoading();
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}
		networkErrorContainer.setVisibility(View.VISIBLE);
		// Removing any pending MSG_RELOAD first keeps at most one reload queued, however many
		// times an error is reported.
		reloadHandler.removeMessages(MSG_RELOAD);
		reloadHandler.sendEmptyMessage(MSG_RELOAD);
	}

	final void showNetworkErrorDelayed()
	{
		try
		{
			webView.stopLoading();
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}
		networkErrorContainer.setVisibility(View.VISIBLE);
		reloadHandler.removeMessages(MSG_RELOAD);
		// Same as showNetworkError except the reload fires after RELOAD_DELAY_MILLIS instead of
		// immediately.
		reloadHandler.sendEmptyMessageDelayed(MSG_RELOAD, RELOAD_DELAY_MILLIS);
	}

	@Override
	public void loadUrl(String url)
	{
		if (null != webView) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void resetPage()
	{
		ready = false;
		loadUrl("about:blank");
	}

	private static final class ReciteWordReloadHandler extends Handler
	{
		/**
		 * A weak reference, so a reload message still queued does not keep a finished fragment in
		 * memory.
		 */
		private WeakReference<ReciteWordWebViewFragment> webViewRef;

		private ReciteWordReloadHandler(ReciteWordWebViewFragment fragment)
		{
			webViewRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg)
		{
			Log.d(TAG, "msg.what:" + msg.what);
			ReciteWordWebViewFragment fragment = webViewRef.get();
			// If the fragment has been collected, or its webView was nulled in releaseResources,
			// the message is ignored.
			if(null == fragment) return;
			switch(msg.what)
			{
				case ReciteWordWebViewFragment.MSG_RELOAD:
					if(null != fragment.webView)
					{
						fragment.webView.reload();
					}
			}
		}
	}

	@Override
	public void shareText(String text, String title, String description, int scene, int extra)
	{
		// When WeChat is not installed no request is built, and a failure toast task runs on the
		// UI thread; each share method below follows this pattern.
		if(App.wxApi.isWXAppInstalled())
		{
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;

			WXMediaMessage wxMediaMessage = new WXMediaMessage();
			wxMediaMessage.mediaObject = textObj;
			wxMediaMessage.title = title;
			wxMediaMessage.description = description;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id is the media type followed by the current time in milliseconds,
			// which lets the response be matched to this request.
			req.transaction = buildTransaction("text");
			req.message = wxMediaMessage;
			req.scene = scene;

			App.wxApi.sendReq(req);
		}
		else
		{
			getActivity().runOnUiThread(new ShareFailedToastTask(this));
		}
	}

	@Override
	public void shareImage(String url, int scene, int extra)
	{
		if(App.wxApi.isWXAppInstalled())
		{
			try
			{
				Bitmap bmp = decodeImage(url);
				WXImageObject imgObj = new WXImageObject(bmp);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				int height = bmp.getHeight();
				int width = bmp.getWidth();
				// Scales the thumbnail so its longer side is 150 px. A 300 wide by 600 tall image
				// becomes 75 x 150; a 600 by 400 image takes the second branch and becomes 150 x
				// 100; an image at most 150 px tall is kept as is, even if wider.
				if(height > width && height > 150)
				{
					width = width * 150 / height;
					height = 150;
				}
				else if(height > 150)
				{
					height = height * 150 / width;
					width = 150;
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
				// The full-size bitmap is recycled once the scaled copy exists; the scaled copy is
				// compressed into thumbData.
				bmp.recycle();
				msg.thumbData = ThumbnailUtil.compress(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("img");
				req.message = msg;
				req.scene = scene;

				App.wxApi.sendReq(req);
			}
			catch(Exception e)
			{
				// Any failure, including an unsupported or unreachable image URL from decodeImage,
				// or a null bitmap making getHeight throw, is printed here and no request is sent.
				e.printStackTrace();
			}
		}
		else
		{
			getActivity().runOnUiThread(new ShareFailedToastTaskB(this));
		}
	}

	@Override
	public void shareMusic(String url, String extra, String title, String description, int scene, int x)
	{
		if(App.wxApi.isWXAppInstalled())
		{
			try
			{
				WXMusicObject music = new WXMusicObject();
				music.musicUrl = url;

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = music;
				msg.title = title;
				msg.description = description;

				Bitmap bmp = decodeImage(extra);
				int height = bmp.getHeight();
				int width = bmp.getWidth();
				// Any image taller than wide gets height 150 with width scaled to match: 100 x 200
				// becomes 75 x 150. Otherwise only heights above 150 are scaled, so a 600 x 300
				// image becomes 150 x 75. The video, webpage and mini-program shares use the same
				// rule.
				if(height > width)
				{
					width = width * 150 / height;
					height = 150;
				}
				else if(height > 150)
				{
					height = height * 150 / width;
					width = 150;
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
				bmp.recycle();
				msg.thumbData = ThumbnailUtil.compress(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("music");
				req.message = msg;
				req.scene = scene;
				App.wxApi.sendReq(req);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			getActivity().runOnUiThread(new ShareFailedToastTaskC(this));
		}
	}

	@Override
	public void shareVideo(String url, String extra, String title, String description, int scene, int x)
	{
		if(App.wxApi.isWXAppInstalled())
		{
			try
			{
				WXVideoObject video = new WXVideoObject();
				video.videoUrl = url;

				// The video object is passed to the WXMediaMessage constructor rather than
				// assigned to mediaObject afterwards as in the text and image shares.
				WXMediaMessage msg = new WXMediaMessage(video);
				msg.title = title;
				msg.description = description;

				Bitmap bmp = decodeImage(extra);
				int height = bmp.getHeight();
				int width = bmp.getWidth();
				if(height > width)
				{
					width = width * 150 / height;
					height = 150;
				}
				else if(height > 150)
				{
					height = height * 150 / width;
					width = 150;
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
				bmp.recycle();
				msg.thumbData = ThumbnailUtil.compress(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("video");
				req.message = msg;
				req.scene = scene;
				App.wxApi.sendReq(req);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			getActivity().runOnUiThread(new ShareFailedToastTaskD(this));
		}
	}

	@Override
	public void shareWebpage(String url, String extra, String title, String description, int scene, int x)
	{
		if(App.wxApi.isWXAppInstalled())
		{
			try
			{
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;

				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;

				Bitmap bmp = decodeImage(extra);
				int height = bmp.getHeight();
				int width = bmp.getWidth();
				if(height > width)
				{
					width = width * 150 / height;
					height = 150;
				}
				else if(height > 150)
				{
					height = height * 150 / width;
					width = 150;
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
				bmp.recycle();
				msg.thumbData = ThumbnailUtil.compress(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = scene;
				App.wxApi.sendReq(req);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			getActivity().runOnUiThread(new ShareFailedToastTaskE(this));
		}
	}

	@Override
	public void shareMiniProgram(String url, String gh, String page, String extra, String title, String description, int scene, int x)
	{
		if(App.wxApi.isWXAppInstalled())
		{
			try
			{
				WXMiniProgramObject webpage = new WXMiniProgramObject();

				// The mini-program share reuses the "webpage" transaction prefix below, so its
				// transaction ids differ from webpage shares only by timestamp.
				webpage.webpageUrl = url;              // 兼容低版本的网页链接
				webpage.userName = gh;                       // 小程序原始ID
				webpage.path = page;            //小程序页面路径
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;                    // 小程序消息title
				msg.description = description;               // 小程序消息desc
				Bitmap bmp = decodeImage(extra);
				int height = bmp.getHeight();
				int width = bmp.getWidth();
				if(height > width)
				{
					width = width * 150 / height;
					height = 150;
				}
				else if(height > 150)
				{
					height = height * 150 / width;
					width = 150;
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
				bmp.recycle();
				msg.thumbData = ThumbnailUtil.compress(thumbBmp, true); // 小程序消息封面图片
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = scene;
				App.wxApi.sendReq(req);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			getActivity().runOnUiThread(new ShareFailedToastTaskF(this));
		}
	}

	/**
	 * Only http and https URLs are opened. Other schemes, and malformed specs, raise IOException,
	 * which the share methods catch and log. The stream is closed once the image is decoded.
	 */
	private static Bitmap decodeImage(String spec) throws IOException
	{
		URL imageUrl = new URL(spec);
		String protocol = imageUrl.getProtocol();
		if(!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol))
		{
			throw new IOException("Unsupported image URL: " + spec);
		}
		InputStream in = imageUrl.openStream();
		try
		{
			return BitmapFactory.decodeStream(in);
		}
		finally
		{
			in.close();
		}
	}

	private String buildTransaction(final String type)
	{
		// A null type yields the timestamp alone; otherwise the type is prefixed, for example
		// "img" followed by the milliseconds.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void shareToQq(String title, String summary, String url, String imgUrl, int x)
	{
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		// Empty title and summary fall back to the app name, and an empty target URL falls back to
		// the image URL, so the request never carries an empty link when an image URL is given.
		title = TextUtils.isEmpty(title) ? "书香课堂" : title;
		summary = TextUtils.isEmpty(summary) ? "书香课堂" : summary;
		url     = TextUtils.isEmpty(url) ? imgUrl : url;
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", url);
		params.putString("imageUrl", imgUrl);
		params.putString("appName", "书香课堂");
		getActivity().runOnUiThread(new ShareToQqTask(this, params));
	}

	@Override
	public void shareToQzone(String title, String summary, String url, ArrayList<String> imgArr, int x)
	{
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		title = TextUtils.isEmpty(title) ? "书香课堂" : title;
		summary = TextUtils.isEmpty(summary) ? "书香课堂" : summary;
		// With no URL, the first image address is used as the target, so imgArr must then be
		// non-null and hold at least one entry or get(0) throws.
		url     = TextUtils.isEmpty(url) ? imgArr.get(0) : url;
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", url);
		params.putStringArrayList("imageUrl", imgArr);
		params.putString("appName", "书香课堂");
		getActivity().runOnUiThread(new ShareToQzoneTask(this, params));
	}

    @Override
    public void shareImageToQq(String imageUri, int x)
    {
        if(!TextUtils.isEmpty(imageUri))
        {
            int lastIndex = imageUri.lastIndexOf("/");
            // The local file name is the part of the URI after its last slash: for ".../a/b.jpg"
            // the path is Constants.shareDir, a separator, then "b.jpg". A URI with no slash uses
            // the whole string.
            String imageLocalUrl = Constants.shareDir + File.separator + imageUri.substring(lastIndex + 1);
            if(FileUtils.exists(imageLocalUrl))
            {
	            Log.d(TAG, "文件已存在：" + imageLocalUrl);
	            shareLocalImageToQq(imageLocalUrl);
            }
	        else
            {
                Log.d(TAG, "文件不存在：" + imageLocalUrl);
                // When the file is missing, the presenter downloads it to that same local path and
                // then shares it; after releaseResources the presenter is null and only an error
                // is logged.
                if(sharePresenter != null)
                {
                    sharePresenter.downloadAndShareToQq(imageLocalUrl, imageUri);
                }
                else
                {
                    Log.e(TAG, "sharePresenter == null");
                }
            }
        }
        else
        {
            Log.e(TAG, "TextUtils.isEmpty(imageUrl)");
        }
	}

    @Override
    public void shareLocalImageToQq(String imageLocalUrl)
    {
        Bundle params = new Bundle();
        // Both local-image shares send req_type 5 with the file path and differ only in cflag, 2
        // here and 1 for the Qzone variant, and in the task that performs the share.
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageLocalUrl);//本地地址
        params.putString("appName", "书香课堂");
        params.putInt("cflag", 2);
        getActivity().runOnUiThread(new ShareToQqTaskB(this, params));
    }

    @Override
    public void shareImageToQzone(String imageUri, int x)
    {
        if(!TextUtils.isEmpty(imageUri))
        {
            int lastIndex = imageUri.lastIndexOf("/");
            String imageLocalUrl = Constants.shareDir + File.separator + imageUri.substring(lastIndex + 1);
            if(FileUtils.exists(imageLocalUrl))
            {
                Log.d(TAG, "文件已存在：" + imageLocalUrl);
                shareLocalImageToQzone(imageLocalUrl);
            }
            else
            {
                Log.d(TAG, "文件不存在：" + imageLocalUrl);
                if(sharePresenter != null)
                {
                    sharePresenter.downloadAndShareToQzone(imageLocalUrl, imageUri);
                }
                else
                {
                    Log.e(TAG, "sharePresenter == null");
                }
            }
        }
        else
        {
            Log.e(TAG, "TextUtils.isEmpty(imageUrl)");
        }
    }

    @Override
    public void shareLocalImageToQzone(String imageLocalUrl)
    {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageLocalUrl);//本地地址
        params.putString("appName", "书香课堂");
        params.putInt("cflag", 1);
        getActivity().runOnUiThread(new ShareToQqTaskC(this, params));
    }

    @Override
    public void onShareComplete()
    {
        // Completion and cancellation both clear sharingPromo, so the next failure starts a fresh
        // promotional share.
        sharingPromo = false;
        showToast("onShareComplete()");
    }

    /**
     * Set while the promotional message of onShareFailed is being shared, so that its own failure
     * ends there.
     */
    private boolean sharingPromo;

    @Override
    public void onShareFailed()
    {
        // After showing the failure toast, this shares a fixed promotional message to QQ instead,
        // unless that share was the one that failed.
        showToast(getString(R.string.qq_share_request_failed), true, 1);
        // Trace: a first failure finds the flag false, sets it and shares the promotional message;
        // if that share also fails, this call finds it true, clears it and returns, so at most one
        // promotional retry follows each failed share.
        if (sharingPromo)
        {
            sharingPromo = false;
            return;
        }
        sharingPromo = true;
        String title = "我今天学习了书香课堂，要不要一起！";
        String summary = "书香正版教材，丰富的配套学习资源，一起体验吧！";
        String targetUrl = "http://share.example/share?bookId=20171215121524"; //分享消息被打开后，跳转到的连接
        String imageUrl = "http://cdn.example/29184ee91609703113e1A5860FD8E5928EE34FEF53A2C78192F.jpg"; //网络图片链接
        shareToQq(title, summary, targetUrl, imageUrl, -1);
    }

    @Override
    public void onShareCancel()
    {
        sharingPromo = false;
        showToast("onShareCancel()");
    }
}
