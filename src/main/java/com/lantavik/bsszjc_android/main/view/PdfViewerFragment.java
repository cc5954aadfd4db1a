/*
 * Shows a local PDF file as two synchronized pagers: a large zoomable page view and a strip of
 * small thumbnails. The injected presenter is attached when the view is created. loadPdf builds
 * everything from a local path: it opens a PdfRenderer, renders every page once into a thumbnail,
 * sizes a bitmap cache from the first page and then sets both adapters. Main pages are rendered on
 * demand in MiddlePagerAdapter.instantiateItem. Taps go through PageDragHandler, and the title and
 * bottom bars slide in and out while the state field records where they last settled.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.PdfRendererParamBean;
import com.lantavik.bsszjc_android.bean.PdfScaleBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.presenter.DaggerPdfViewerComponent;
import com.lantavik.bsszjc_android.main.presenter.PdfViewerModule;
import com.lantavik.bsszjc_android.main.presenter.PdfViewerPresenter;
import com.lantavik.bsszjc_android.util.DensityUtil;
import com.lantavik.bsszjc_android.widget.PageBitmapCache;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PdfViewerFragment extends BaseFragment implements PdfViewer {

    private static final String TAG = "PdfViewerFragment";

    /**
     * Render scale applied to the first page's size when computing the cache bitmap size; for
     * example, a 612x792 page gives 1224x1584 bitmaps.
     */
    private static final float DEFAULT_SCALE = 2f;
    private static final int DEFAULT_RENDER_MODE = PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY;

    private View titleLayout;
    ViewPager middleViewPager;
    ViewPager bottomViewPager;
    private View bottomViewPagerContainer;

    private String sourcePath;
    private Bitmap[] pageBitmaps;
    private PageBitmapCache pageBitmapCache;
    private PdfRenderer renderer;

    private float renderQuality = DEFAULT_SCALE;
    /**
     * Passed only into the cache parameters; it does not set the main pager's offscreen page
     * limit.
     */
    private int offScreenSize = 1;
    /**
     * Zoom scale and center applied to every main page view when it is created, so pages open at
     * the same zoom.
     */
    private PdfScaleBean pdfScale = new PdfScaleBean();

    enum VisibilityState {SHOWED, DISMISSED}

    /**
     * Changes only in the animation listeners' onAnimationEnd, so during a 500 ms bar animation it
     * still holds the value from before the animation.
     */
    VisibilityState state = VisibilityState.SHOWED;

    /**
     * Created on the thread that constructs the fragment and bound to its looper; used only to
     * post the delayed bar hide.
     */
    private Handler handler = new Handler();
    PageDragListener dragListener = new PageDragHandler(this);

    @Inject
    PdfViewerPresenter presenter;

    public static PdfViewerFragment newInstance() {
        return new PdfViewerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills presenter here, before onCreateView, which attaches it.
        DaggerPdfViewerComponent.builder()
                .module(new PdfViewerModule(this))
                .build()
                .inject(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or this key, sourcePath stays null and getSourcePath returns null.
            sourcePath = bundle.getString("source_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the root in XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_pdf_viewer, null);

        titleLayout = view.findViewById(R.id.layout_title);
        view.findViewById(R.id.finish).setOnClickListener(new BackClickListener(this));

        middleViewPager = (ViewPager) view.findViewById(R.id.middle_viewpager);
        bottomViewPager = (ViewPager) view.findViewById(R.id.bottom_viewpager);

        bottomViewPagerContainer = view.findViewById(R.id.layout_bottom_viewpager_container);
        // Touches anywhere on the bottom container are forwarded to the thumbnail pager.
        bottomViewPagerContainer.setOnTouchListener(new TouchForwardListener(this));

        if (presenter != null) {
            presenter.attach();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.main.view.PdfViewerFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.main.view.PdfViewerFragment");
        // Paired with unbindNetworkStateService in onPause, so the binding is active only while
        // the fragment is resumed.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.main.view.PdfViewerFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.main.view.PdfViewerFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        // Releases in order the presenter, renderer, cache and thumbnails; fields are nulled so
        // the null checks skip them if this runs again.
        super.onDestroy();

        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        if (renderer != null) {
            renderer.close();
            renderer = null;
        }

        if (pageBitmapCache != null) {
            pageBitmapCache.release();
            pageBitmapCache = null;
        }

        if (pageBitmaps != null && pageBitmaps.length > 0) {
            for (Bitmap b : pageBitmaps) b.recycle();
        }
    }

    @Override
    public String getSourcePath() {
        return sourcePath;
    }

    @Override
    public void loadPdf(String fileLocalPath) {
        boolean debugMode = Constants.DEBUG_MODE;
        Log.d(TAG, fileLocalPath);
        try {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(
                    new File(fileLocalPath), ParcelFileDescriptor.MODE_READ_ONLY);
            // The descriptor is closed here only when the PdfRenderer constructor fails; on
            // success the renderer takes it over, and renderer.close in onDestroy releases it.
            try {
                renderer = new PdfRenderer(pfd);
            } catch (Exception ex) {
                pfd.close();
                throw ex;
            }
            // Any failure is printed and swallowed, and the adapters below are set regardless. If
            // rendering never completed, pageBitmaps stays null and both adapters report zero
            // pages.
            pageBitmaps = renderAllPages(renderer);
            // The cache size comes from page 0, so a document with no pages throws here after
            // pageBitmaps was already set to an empty array.
            PdfRendererParamBean params = buildRendererParam(renderer, renderQuality, offScreenSize);
            pageBitmapCache = new PageBitmapCache(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        middleViewPager.setAdapter(new MiddlePagerAdapter());
        middleViewPager.addOnPageChangeListener(new MiddlePageChangeListener(this));

        bottomViewPager.setAdapter(new BottomPagerAdapter());
        // Keeps four thumbnails alive on each side of the current one, so up to nine thumbnail
        // views exist at once.
        bottomViewPager.setOffscreenPageLimit(4);
        bottomViewPager.addOnPageChangeListener(new BottomPageChangeListener(this));

        // One second after loading, HidePanelRunnable calls hideBars, which acts only while the
        // state is SHOWED.
        handler.postDelayed(new HidePanelRunnable(this), 1000);
    }

    private Bitmap[] renderAllPages(PdfRenderer renderer) {
        // Makes one thumbnail per page at a fixed 39x52 dp, stored as ARGB_4444 at 2 bytes per
        // pixel.
        Bitmap[] pages = new Bitmap[renderer.getPageCount()];
        for (int i = 0; i < renderer.getPageCount(); ++i) {
            PdfRenderer.Page page = renderer.openPage(i);
            Bitmap bitmap = Bitmap.createBitmap(DensityUtil.dp2px(App.getAppContext(), 39),
                    DensityUtil.dp2px(App.getAppContext(), 52), Bitmap.Config.ARGB_4444);
            // A null clip and a null transform scale the whole page to fill the bitmap, so every
            // thumbnail has the fixed size whatever the page's aspect ratio.
            page.render(bitmap, null, null, DEFAULT_RENDER_MODE);
            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next openPage.
            page.close();
            pages[i] = bitmap;
        }
        return pages;
    }

    private PdfRendererParamBean buildRendererParam(PdfRenderer renderer, float renderQuality, int offscreenSize) {
        PdfRendererParamBean params = new PdfRendererParamBean();
        params.setRenderQuality(renderQuality);
        params.setOffScreenSize(offscreenSize);
        // Every cached page uses the first page's size, truncated after scaling; for example,
        // 595x842 points at quality 2 give 1190x1684.
        PdfRenderer.Page page = renderer.openPage(0);
        params.setWidth((int) (page.getWidth() * renderQuality));
        params.setHeight((int) (page.getHeight() * renderQuality));
        // Page 0 must be closed here because the main adapter opens pages later on the same
        // renderer.
        page.close();
        return params;
    }

    /**
     * Chooses the direction from state. Because state only changes when an animation ends, two
     * calls within one 500 ms animation both start an animation in the same direction.
     */
    final synchronized void toggleBars() {
        if (this.state == VisibilityState.SHOWED) {
            hideBars();
        } else if (this.state == VisibilityState.DISMISSED) {
            showBars();
        }
    }

    private void showBars() {
        if (this.state == VisibilityState.DISMISSED) {
            // The title slides from 60 dp above back to 0 while the bottom container slides up
            // from 60 dp below. Only the title animator carries a listener, so state becomes
            // SHOWED when the title finishes.
            ObjectAnimator animatorTitle = ObjectAnimator.ofFloat(titleLayout,
                    "translationY", -DensityUtil.dp2px(App.getAppContext(), 60), 0);
            animatorTitle.setDuration(500);
            animatorTitle.addListener(new ShowAnimationListener(this));
            animatorTitle.start();

            ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(bottomViewPagerContainer,
                    "translationY", DensityUtil.dp2px(App.getAppContext(), 60), 0);
            animatorBottom.setDuration(500);
            animatorBottom.start();
        }
    }

    final void hideBars() {
        if (this.state == VisibilityState.SHOWED) {
            // Mirror of showBars: both bars move 60 dp off screen over 500 ms, and only the end of
            // the title animation sets DISMISSED.
            ObjectAnimator animatorTitle = ObjectAnimator.ofFloat(titleLayout,
                    "translationY", 0, -DensityUtil.dp2px(App.getAppContext(), 60));
            animatorTitle.setDuration(500);
            animatorTitle.addListener(new HideAnimationListener(this));
            animatorTitle.start();

            ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(bottomViewPagerContainer,
                    "translationY", 0, DensityUtil.dp2px(App.getAppContext(), 60));
            animatorBottom.setDuration(500);
            animatorBottom.start();
        }
    }


    /**
     * Thumbnail adapter showing the prerendered bitmaps; it has the same count as the main
     * adapter, which lets PageDragHandler use one index for both pagers.
     */
    private class BottomPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = (LayoutInflater) App.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return pageBitmaps != null ? pageBitmaps.length : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.fragment_pdf_viewer_bottom_viewpager_item, container, false);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            iv.setImageBitmap(pageBitmaps[position]);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Main page adapter: each item it creates renders its page freshly into a bitmap from
     * pageBitmapCache and wraps it in a zoomable view.
     */
    class MiddlePagerAdapter extends PagerAdapter {

        /**
         * Exposes the outer fragment so PhotoTapListener can reach its dragListener.
         */
        final PdfViewerFragment fragment = PdfViewerFragment.this;

        private LayoutInflater inflater = (LayoutInflater) App.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        private MiddlePagerAdapter() {
        }

        @Override
        public int getCount() {
            return pageBitmaps != null ? pageBitmaps.length : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.fragment_pdf_viewer_middle_viewpager_item, container, false);
            // getCount is nonzero only after renderAllPages ran, and the renderer and cache are
            // created in the same loadPdf call. The page is closed right after rendering because
            // only one page may be open at a time.
            PdfRenderer.Page page = renderer.openPage(position);
            Bitmap bitmap = pageBitmapCache.getBitmap(position);
            page.render(bitmap, null, null, DEFAULT_RENDER_MODE);
            page.close();

            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            iv.setImageBitmap(bitmap);
            PhotoViewAttacher pa = new PhotoViewAttacher(iv);
            // Each new page starts at the zoom stored in pdfScale; the final true animates the
            // change.
            pa.setScale(pdfScale.getScale(), pdfScale.getCenterX(), pdfScale.getCenterY(), true);
            // Taps on the zoomable image reach PageDragHandler through PhotoTapListener.
            pa.setOnPhotoTapListener(new PhotoTapListener(this));
            pa.update();
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Receives a tap on a page, with the position given as fractions of the image as the photo tap
     * callback passes it.
     */
    interface PageDragListener {
        void onPageTouched(View v, float x, float y);
    }
}
