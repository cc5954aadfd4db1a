/*
 * Shows the result page of one oral-practice lesson: a title bar, a unit/lesson label, a
 * three-star rating and a list of practised sentences. Arguments supply the label, book id and
 * chapter id, and onCreate injects a LessonView presenter built around this fragment. Once the
 * views exist, onActivityCreated (and any later setIds) asks the presenter for the unit text, star
 * level and sentence items, while showUnitLesson, setStarLevel and showItems fill the views. Taps
 * go to small listener classes that call goBack or the static host. onAttach sets the host from
 * the activity, and release clears it along with the presenter.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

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
import com.lantavik.bsszjc_android.bean.OralPracticeDetailRecyclerViewItemBean;
import com.lantavik.bsszjc_android.oral_practice.di.InjectorComponentImpl;
import com.lantavik.bsszjc_android.oral_practice.di.LessonView;
import com.lantavik.bsszjc_android.oral_practice.di.PresenterModule;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class DetailFragment extends BaseFragment implements DetailView {

    private static final String TAG20 = "DetailFragment";
    /**
     * Static, so one value is shared by every DetailFragment and SentenceClickListener can reach
     * it without a fragment reference; onAttach overwrites it, release sets it to null, and the
     * click listeners check it for null.
     */
    static DetailHostListener host;
    /**
     * Set by DetailFragmentMembersInjector during onCreate; release nulls it, so each presenter
     * call in this class is guarded by a null check.
     */
    @Inject
    LessonView presenter;
    /**
     * Title text from the "label" argument; it is applied in onActivityCreated because titleView
     * only exists after onCreateView.
     */
    private String label;
    private TextView titleView;
    /**
     * Filled from the "eBookId" and "cid" arguments, replaced by setIds, and read back through
     * getBookId and getChapterId.
     */
    private String bookId;
    private String chapterId;
    private TextView unitLessonView;
    private RecyclerView recyclerView;
    /**
     * Gold stars mark earned stars and gray stars fill the remaining slots; setStarLevel toggles
     * both sets together.
     */
    private View goldStar1;
    private View goldStar2;
    private View goldStar3;
    private View grayStar1;
    private View grayStar2;
    private View grayStar3;

    public static DetailFragment newInstance() {
        return new DetailFragment();
    }

    /**
     * The hosting activity must implement DetailHostListener, otherwise the cast throws
     * ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity != null) {
            host = (DetailHostListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before the arguments are read and before any view exists, so presenter
        // is already set when onActivityCreated uses it.
        InjectorComponentImpl.builder()
                .setDependency(new PresenterModule(this))
                .build()
                .inject(this);
        // Without arguments, label and both ids stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = bundle.getString("label");
            bookId = bundle.getString("eBookId");
            chapterId = bundle.getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_oral_practice_detail, null);
        // Height is 88 × (screen width / 750), truncated; on a 1080-pixel-wide screen, 88 × 1.44 =
        // 126.72, which gives 126 pixels.
        int height = (int) ((48 + 40) * (ScreenUtils.getScreenSize(App.getAppContext()).x * 1.0f / 750));
        RelativeLayout title = (RelativeLayout) view.findViewById(R.id.fragment_recite_word_title);
        // -1 is MATCH_PARENT, so the bar spans the full width at the computed height.
        title.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        titleView = (TextView) title.findViewById(R.id.label);

        view.findViewById(R.id.back).setOnClickListener(new BackClickListener2(this));
        view.findViewById(R.id.catalog).setOnClickListener(new CatalogClickListener2(this));

        unitLessonView = (TextView) view.findViewById(R.id.unit_lesson);

        goldStar1 = view.findViewById(R.id.star_gold_1);
        goldStar2 = view.findViewById(R.id.star_gold_2);
        goldStar3 = view.findViewById(R.id.star_gold_3);

        grayStar1 = view.findViewById(R.id.star_gray_1);
        grayStar2 = view.findViewById(R.id.star_gray_2);
        grayStar3 = view.findViewById(R.id.star_gray_3);

        // The re-exercise button gets its own listener, which needs both host and presenter.
        view.findViewById(R.id.re_exercise).setOnClickListener(new RePracticeClickListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        // The cast assumes the RecyclerView still has its default DefaultItemAnimator; with change
        // animations off, a changed row is redrawn without a crossfade.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // 1 is the vertical orientation constant, so a divider is drawn between stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so titleView and the other views are ready before the label is
        // set and the presenter is asked for content.
        super.onActivityCreated(savedInstanceState);
        titleView.setText(label);
        if (presenter != null) {
            presenter.showUnitLesson();
            presenter.showStarLevel();
            presenter.showSentenceItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to Umeng analytics under the full class name; onPause must end
        // the same name so the pair matches.
        Log.d(TAG20, "MobclickAgent.onPageStart " + "com.lantavik.bsszjc_android.oral_practice.view.DetailFragment");

        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.oral_practice.view.DetailFragment");
    }

    @Override
    public void onPause() {
        Log.d(TAG20, "MobclickAgent.onPageEnd " + "com.lantavik.bsszjc_android.oral_practice.view.DetailFragment");

        // The page end is logged before super.onPause runs.
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.oral_practice.view.DetailFragment");
        super.onPause();
    }

    /**
     * After this, the listeners that check host do nothing, and the presenter-guarded code in this
     * class is skipped.
     */
    @Override
    public void release() {
        host = null;
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * Replaces both ids and reloads the same three sections as onActivityCreated; the title label
     * is left unchanged.
     */
    @Override
    public void setIds(String bookId, String chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        if (presenter != null) {
            presenter.showUnitLesson();
            presenter.showStarLevel();
            presenter.showSentenceItems();
        }
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getChapterId() {
        return chapterId;
    }

    @Override
    public void showUnitLesson(String unitLesson) {
        unitLessonView.setText(unitLesson);
    }

    /**
     * Level n shows n gold stars and 3 − n gray ones, for example level 2 shows two gold and one
     * gray; 0 or any value outside 1–3 matches no case and leaves the stars as they were.
     */
    @Override
    public void setStarLevel(int starLevel) {
        switch (starLevel) {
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
        }
    }

    /**
     * Builds a new adapter on each call instead of updating the old one; the list reference is
     * kept as passed, and a null list fails once the RecyclerView calls getItemCount.
     */
    @Override
    public void showItems(List<OralPracticeDetailRecyclerViewItemBean> items) {
        recyclerView.setAdapter(new RecordAdapter(items));
    }

    /**
     * getActivity returns null once the fragment is detached, so this works only while attached.
     */
    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Inner class holding the fragment; each row shows the item's styled sentence, a mark image
     * and a practice button.
     */
    class RecordAdapter extends RecyclerView.Adapter {
        private List<OralPracticeDetailRecyclerViewItemBean> items;

        private RecordAdapter(List<OralPracticeDetailRecyclerViewItemBean> items) {
            this.items = items;
        }

        /**
         * The second parameter is the view type; getItemViewType is not overridden, so it is
         * always 0 and createItemHolder ignores it.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return createItemHolder(viewGroup, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // The cast holds because onCreateViewHolder only ever creates RecordViewHolder.
            RecordViewHolder viewHolder = (RecordViewHolder) holder;
            bindItem(viewHolder, pos);
        }

        @Override
        public int getItemCount() {
            // Row count follows the list passed to showItems.
            return items.size();
        }

        public RecordViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
            // params without adding it; the RecyclerView adds it itself.
            View view = LayoutInflater.from(App.getAppContext())
                    .inflate(R.layout.fragment_oral_practice_detail_main_item, parent, false);
            return new RecordViewHolder(view);
        }

        public void bindItem(RecordViewHolder holder, int position) {
            holder.sentenceView.setText(items.get(position).getSpannableStringBuilder());
            holder.markView.setImageResource(items.get(position).getMarkId());
            // A new listener is made on each bind so it captures the current position; a recycled
            // holder therefore opens its new item, not the old one.
            holder.practiceButton.setOnClickListener(new SentenceClickListener(this, position));

        }

        /**
         * Looks up the three child views once per inflated row so binding avoids repeated
         * findViewById calls.
         */
        class RecordViewHolder extends RecyclerView.ViewHolder {
            TextView sentenceView;
            ImageView markView;
            ImageView practiceButton;

            private RecordViewHolder(View itemView) {
                super(itemView);
                sentenceView = (TextView) itemView.findViewById(R.id.sentence);
                markView = (ImageView) itemView.findViewById(R.id.mark);
                practiceButton = (ImageView) itemView.findViewById(R.id.to_oral_practice_specific_page);
            }
        }

    }

}
