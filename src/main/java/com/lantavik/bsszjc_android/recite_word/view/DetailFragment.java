/*
 * Lesson result screen that shows a lesson label, a unit/lesson line, a zero-to-three star rating
 * and a list of words, each with a score icon. Dagger injects a ChapterPresenter in onCreate, and
 * onActivityCreated calls loadChapter once the views exist. Updates then reach the screen through
 * the DetailView methods. Navigation for catalog, next lesson and redo goes through the host
 * activity, which must implement ReciteWordHost. setDetails switches lessons by reloading the
 * chapter on the UI thread, and release drops both the host and the presenter.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.recite_word.presenter.ChapterPresenter;
import com.lantavik.bsszjc_android.recite_word.presenter.DaggerFragmentComponent;
import com.lantavik.bsszjc_android.recite_word.presenter.ReciteWordModule;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class DetailFragment extends BaseFragment implements DetailView {
    private static final String TAG ="DetailFragment";

    /**
     * Host activity captured in onAttach and set to null by release; after that, click listeners
     * that check it do nothing.
     */
    ReciteWordHost navigator;

    String label;
    /**
     * Identifiers read from the arguments bundle or replaced by setDetails, exposed through
     * getSelectedId and getBookId.
     */
    private String selectedId;
    private String bookId;

    TextView labelView;
    private TextView unitLessonView;
    /**
     * Three gold and three gray star views; setStarRating toggles them so that exactly three stars
     * show for ratings 0 to 3.
     */
    private View goldStar1, goldStar2, goldStar3, grayStar1, grayStar2, grayStar3;
    private RecyclerView recyclerView;

    @Inject
    ChapterPresenter presenter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the hosting context implements ReciteWordHost.
        if (context != null)
            this.navigator = (ReciteWordHost) context;
    }

    public static DetailFragment newInstance() {
        Log.d(TAG, "DetailFragment newInstance");
        return new DetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before anything touches presenter, and the module is built with
        // this fragment as its view.
        DaggerFragmentComponent.builder().setReciteWordModule(new ReciteWordModule(this)).build().inject(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.selectedId = bundle.getString("selectedId");
            this.label = bundle.getString("label");
            this.bookId=bundle.getString("bookId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recite_word_detail, null);
        // The layout is designed against a 750-unit-wide screen. On a 1080 px wide screen wscale
        // is 1.44, so the 88-unit title bar becomes (int) 126.72 = 126 px tall.
        float wscale = ((float) ScreenUtils.getScreenSize(App.getAppContext()).x) / 750;
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.fragment_recite_word_title);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (88 * wscale));
        rl.setLayoutParams(layout);
        this.labelView = (TextView) rl.findViewById(R.id.label);


        rootView.findViewById(R.id.back).setOnClickListener(new DetailBackClickListener(this));

        rootView.findViewById(R.id.catalog).setOnClickListener(new DetailCatalogClickListener(this));

        unitLessonView = (TextView) rootView.findViewById(R.id.unit_lesson);
        goldStar1 = rootView.findViewById(R.id.star_gold_1);
        goldStar2 = rootView.findViewById(R.id.star_gold_2);
        goldStar3 = rootView.findViewById(R.id.star_gold_3);
        grayStar1 = rootView.findViewById(R.id.star_gray_1);
        grayStar2 = rootView.findViewById(R.id.star_gray_2);
        grayStar3 = rootView.findViewById(R.id.star_gray_3);
        rootView.findViewById(R.id.btn_re_exercise).setOnClickListener(new DetailReExerciseClickListener(this));

        rootView.findViewById(R.id.btn_next_lesson).setOnClickListener(new DetailNextLessonClickListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));// 布局管理器。
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when an item is rebound.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        // 1 is the vertical orientation constant, so dividers are drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));// 添加分割线。
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        labelView.setText(label);
        // The check skips loading once release has set presenter to null.
        if (presenter!=null){
            presenter.loadChapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart "+DetailFragment.class.getName());
        MobclickAgent.onPageStart(DetailFragment.class.getName());
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd "+DetailFragment.class.getName());
        MobclickAgent.onPageEnd(DetailFragment.class.getName());
        super.onPause();
    }

    @Override
    public void release() {
        // Clearing navigator disables the catalog, next-lesson and redo buttons, which all test it
        // before acting.
        this.navigator = null;
        if (presenter!=null){
            // The presenter is detached before the reference is dropped, so a later release call
            // finds null and does nothing.
            presenter.detach();
            presenter=null;
        }
    }

    @Override
    public void setDetails(String selectedId, String label, String bookId) {
        this.selectedId = selectedId;
        this.label = label;
        this.bookId=bookId;
        // Views may only be touched on the UI thread, so the label update and chapter reload are
        // posted through DetailTitleUpdater.
        getActivity().runOnUiThread(new DetailTitleUpdater(this));
    }

    public String getBookId() {
        return bookId;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Unlike setDetails, this setter and the two below write to views directly, so callers must
     * already be on the UI thread.
     */
    @Override
    public void setUnitLessonText(CharSequence text) {
        unitLessonView.setText(text);
    }

    @Override
    public void setStarRating(int starCount) {
        // Each case shows gold stars for the count and gray stars for the rest; for example, 2
        // shows gold 1 and 2 plus gray 1. Values outside 0 to 3 leave the stars as they were.
        switch (starCount) {
            case 0:
                goldStar1.setVisibility(View.GONE);
                goldStar2.setVisibility(View.GONE);
                goldStar3.setVisibility(View.GONE);
                grayStar1.setVisibility(View.VISIBLE);
                grayStar2.setVisibility(View.VISIBLE);
                grayStar3.setVisibility(View.VISIBLE);
                break;
            case 1:
                goldStar1.setVisibility(View.VISIBLE);
                goldStar2.setVisibility(View.GONE);
                goldStar3.setVisibility(View.GONE);
                grayStar1.setVisibility(View.VISIBLE);
                grayStar2.setVisibility(View.VISIBLE);
                grayStar3.setVisibility(View.GONE);
                break;
            case 2:
                goldStar1.setVisibility(View.VISIBLE);
                goldStar2.setVisibility(View.VISIBLE);
                goldStar3.setVisibility(View.GONE);
                grayStar1.setVisibility(View.VISIBLE);
                grayStar2.setVisibility(View.GONE);
                grayStar3.setVisibility(View.GONE);
                break;
            case 3:
                goldStar1.setVisibility(View.VISIBLE);
                goldStar2.setVisibility(View.VISIBLE);
                goldStar3.setVisibility(View.VISIBLE);
                grayStar1.setVisibility(View.GONE);
                grayStar2.setVisibility(View.GONE);
                grayStar3.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showWordList(List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList) {
        // A new adapter is built for every list, replacing any previous one rather than updating
        // it.
        recyclerView.setAdapter(new WordAdapter(vocabularyList));
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

     /**
      * Adapter that binds each vocabulary entry to a row holding its word and a score icon; it
      * keeps the list by reference.
      */
     class WordAdapter extends RecyclerView.Adapter {
        private List<WordListResponseBean.DataBean.VocabularyListBean> wordList;

        private WordAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> wordList) {
            this.wordList = wordList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, and viewType does not change it.
            return createItemHolder(parent, viewType);
        }

        public WordViewHolder createItemHolder(final ViewGroup parent, final int viewType) {
            LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
            // Inflating with parent and attachToRoot false gives the row the RecyclerView's layout
            // parameters without attaching it; the RecyclerView adds it itself.
            View view = inflater.inflate(R.layout.fragment_recite_word_detail_main_item, parent, false);
            return new WordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder is the only source of holders.
            bindItem((WordViewHolder) holder, position);
        }

        public void bindItem(final WordViewHolder holder, final int position) {
            holder.wordText.setText(wordList.get(position).getWord());
            holder.scoreIcon.setImageResource(getScoreIcon(wordList.get(position).getScore()));
        }

        @Override
        public int getItemCount() {
            return this.wordList.size();
        }

        /**
         * Maps a score to one of five icons by descending thresholds, and the bounds are
         * inclusive. For example, 4.3 gives perfect, 3.7 gives great, and 1.49 falls through to
         * weak.
         */
        private int getScoreIcon(final float score) {
            if (score >= 4.3f) {
                return R.drawable.ic_list_perfect;
            } else if (score >= 3.5f) {
                return R.drawable.ic_list_great;
            } else if (score >= 2.5f) {
                return R.drawable.ic_list_good;
            } else if (score >= 1.5f) {
                return R.drawable.ic_list_fair;
            } else {
                return R.drawable.ic_list_weak;
            }
        }

        /**
         * Holds the row's word text (R.id.sentence) and score image (R.id.mark), looked up once
         * per row view so that binding avoids findViewById.
         */
        class WordViewHolder extends RecyclerView.ViewHolder {
            TextView wordText;
            ImageView scoreIcon;
            private WordViewHolder(View itemView) {
                super(itemView);
                wordText = (TextView) itemView.findViewById(R.id.sentence);
                scoreIcon = (ImageView) itemView.findViewById(R.id.mark);
            }
        }

    }
}
