/*
 * Hosts the sentence practice screen: a scaled title bar, a pager with one RecordSentenceFragment
 * per sentence, and an exit confirmation overlay. onActivityCreated asks the presenter to load
 * sentences, and showSentences builds the pages and moves to the stored position. currentPosition,
 * kept in step by SentencePageChangeListener, lets the exit dialog and catalog button stop only
 * the current page, while the paused flag and the static navigator tell pages whether automatic
 * playback may resume. updateSentenceInfo swaps in new lesson data and reloads on the UI thread.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeViewComponent;
import com.lantavik.bsszjc_android.oral_practice.di.SentenceModule;
import com.lantavik.bsszjc_android.oral_practice.di.SentenceViewContract;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SingleSentenceFragment extends BaseFragment implements SingleSentenceView {

    private static final String TAG = "SingleSentenceFragment";
    /**
     * Static, so every instance and CatalogClickListener share it; set from the attached context
     * and cleared by release, and isSentenceFinished treats null as finished.
     */
    static OralPracticeNavigator host;

    @Inject
    SentenceViewContract presenter;

    /**
     * label, titleView, exitDialog and presenter are package-visible because the listener and
     * runnable classes read or change them.
     */
    String label;
    TextView titleView;

    private String eBookId;
    private String cid;
    private int position;
    View exitDialog;

    private ViewPager viewPager;
    private SentencePagerAdapter adapter;
    private boolean paused;

    /**
     * -1 means no page is tracked; updateSentenceInfo resets it to this value.
     */
    int currentPosition = -1;

    public static SingleSentenceFragment newInstance() {
        return new SingleSentenceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The activity must implement OralPracticeNavigator, otherwise this cast throws
            // ClassCastException.
            host = (OralPracticeNavigator) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so presenter exists before onActivityCreated calls loadSentences.
        PracticeViewComponent.builder().sentenceModule(new SentenceModule(this)).build().inject(this);

        Bundle args = getArguments();
        if (null != args) {
            label = args.getString("label");
            eBookId = args.getString("eBookId");
            cid = args.getString("cid");
            // A missing "position" argument gives 0, the first page.
            position = args.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oral_practice_single_sentence, null);

        // Example: a 1080-pixel-wide screen gives a scale of 1.44, so the top bar below becomes
        // (int) 126.72, which is 126 pixels tall.
        float widthScale = ScreenUtils.getScreenSize(App.getAppContext()).x * 1.0f / 750f;

        RelativeLayout llTopLayout = (RelativeLayout) view.findViewById(R.id.fragment_oral_practice_main_top);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (widthScale * 88));
        llTopLayout.setLayoutParams(params);
        titleView = (TextView) llTopLayout.findViewById(R.id.label);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new SentencePageChangeListener(this));

        exitDialog = view.findViewById(R.id.fragment_oral_practice_confirm_exit_dialog);
        exitDialog.findViewById(R.id.dialog_confirm_exit).setOnClickListener(new ConfirmExitClickListener(this));
        exitDialog.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new CancelExitClickListener(this));

        view.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.catalog).setOnClickListener(new CatalogClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreateView so the title and sentence load start after the
        // activity is created and all views are bound.
        titleView.setText(label);
        if (null != presenter) {
            presenter.loadSentences();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceFragment");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceFragment");
        super.onPause();
    }

    @Override
    public void release() {
        // Releases the pages kept near the current item, clears the shared host and detaches the
        // presenter; the pager and its adapter must already exist.
        stopAllSentences();
        host = null;

        if (null != presenter) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void updateSentenceInfo(String label, String eBookId, String cid, int position, boolean updateView) {
        this.label = label;
        this.eBookId = eBookId;
        this.cid = cid;
        this.position = position;
        // Reset so the pager listener does not stop a page index taken from the previous sentence
        // list.
        currentPosition = -1;
        // The runnable touches views, so it is posted to the UI thread; this needs the fragment to
        // be attached to an activity.
        getActivity().runOnUiThread(new ResetSentenceRunnable(this));
    }

    void stopSentenceAt(int position) {
        try {
            // instantiateItem returns the page the adapter already holds or creates it; clearing
            // source mode keeps a later playCurrent from playing source audio. Failures, such as
            // having no adapter yet, are caught and logged.
            RecordSentenceFragment fragment = (RecordSentenceFragment) adapter.instantiateItem(viewPager, position);
            if (null != fragment) {
                fragment.stopAll();
                fragment.setSourceMode(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAllSentences() {
        // The loop covers the adapter positions the pager keeps alive around the current item.
        int count = viewPager.getAdapter().getCount();
        int current = viewPager.getCurrentItem();
        int limit = viewPager.getOffscreenPageLimit();
        RecordSentenceFragment fragment;
        // Example: count 10, current 3 and limit 1 visit pages 2 to 4; current 0 visits 0 and 1,
        // since the bounds are clamped to the list.
        for (int i = Math.max(0, current - limit); i <= Math.min(count - 1, current + limit); i++) {
            fragment = (RecordSentenceFragment) viewPager.getAdapter().instantiateItem(viewPager, i);
            if (null != fragment) {
                fragment.release();
            }
        }
    }

    @Override
    public void showSentences(OralPracticeSentenceSaveBean[] sentences) {
        List<RecordSentenceFragment> fragmentList = new ArrayList<>();
        RecordSentenceFragment fragment;
        Bundle bundle;
        // Each page receives the argument keys RecordSentenceFragment.onCreate reads, plus this
        // fragment as host, before it is added to the adapter.
        for (OralPracticeSentenceSaveBean bean : sentences) {
            fragment = RecordSentenceFragment.newInstance();
            bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            bundle.putString("eBookId", eBookId);
            bundle.putString("cid", cid);
            fragment.setArguments(bundle);
            fragment.setHost(this);
            fragmentList.add(fragment);
        }

        // Each call builds a new adapter, replacing all earlier pages.
        adapter = new SentencePagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // ViewPager clamps the index to the page range, so currentPosition is read back instead of
        // copied from position; for example position 5 with 3 sentences gives 2.
        viewPager.setCurrentItem(position, true);
        currentPosition = viewPager.getCurrentItem();
    }

    @Override
    public String getEBookId() {
        return eBookId;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public boolean isExitDialogShown() {
        return exitDialog.isShown();
    }

    @Override
    public void showExitDialog() {
        // Pausing first means autoPlaySource on the page already sees the pause when the page is
        // stopped. Setting a null click listener still makes the overlay clickable, so taps do not
        // fall through to views behind it.
        setPaused(true);
        stopSentenceAt(currentPosition);
        exitDialog.setVisibility(View.VISIBLE);
        exitDialog.setOnClickListener(null);
    }

    @Override
    public boolean isSentenceFinished() {
        // Example: after release sets host to null this returns true, and pages stop resuming
        // playback.
        return null == host || host.isReleased();
    }

    /**
     * Reads and writes share the instance lock, so a flag set on one thread is seen by isPaused on
     * another.
     */
    synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public synchronized boolean isPaused() {
        Log.d(TAG, "isPause():" + paused);
        return paused;
    }

    /**
     * Serves pages from the prebuilt list; returning POSITION_NONE makes the pager drop and
     * rebuild every page when its data changes, rather than keeping stale fragments.
     */
    private class SentencePagerAdapter extends FragmentStatePagerAdapter {
        private List<RecordSentenceFragment> sentences;

        private SentencePagerAdapter(FragmentManager fm, List<RecordSentenceFragment> list) {
            super(fm);
            sentences = list;
        }

        @Override
        public Fragment getItem(int position) {
            return sentences.get(position);
        }

        @Override
        public int getCount() {
            return sentences.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
