/*
 * Shows the explanation page of an English homework: onCreateView binds the title bar, time, read
 * count, bottom button and list, and onStart resets them and asks the injected presenter to load
 * data. The ExplanationView methods implemented here then fill those views. showHomework passes
 * the homework to the host activity and installs an ExplanationAdapter, which flattens the essay
 * and word lists into one list of LevelBean rows, each mapped to its own view type and layout.
 * release() drops both the presenter and the activity reference, after which the methods that need
 * them only log an error.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.DividerBean;
import com.lantavik.bsszjc_android.bean.FifthLevelBean;
import com.lantavik.bsszjc_android.bean.FirstLevelBean;
import com.lantavik.bsszjc_android.bean.FourthLevelBean;
import com.lantavik.bsszjc_android.bean.LevelBean;
import com.lantavik.bsszjc_android.bean.SecondLevelBean;
import com.lantavik.bsszjc_android.bean.ThirdLevelBean;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.english_homework.presenter.ExplanationComponent;
import com.lantavik.bsszjc_android.english_homework.presenter.ExplanationModule;
import com.lantavik.bsszjc_android.english_homework.presenter.ExplanationPresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import io.weichao.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExplanationFragment extends BaseFragment implements ExplanationView {
    private static final String tag = "ExplanationFragment";
    /**
     * Creates the fragment without an arguments bundle, yet getExerciseId reads "exerciseId" from
     * getArguments(), so the caller must set arguments before the presenter asks for the id.
     */
    public static ExplanationFragment newInstance() {
        return new ExplanationFragment();
    }

    /**
     * Assigned by ExplanationComponent in onCreate and set back to null by release().
     */
    @Inject
    ExplanationPresenter presenter;

    /**
     * Set in onAttach by casting the host context, so a host activity that does not implement
     * EnglishHomeworkView fails there with ClassCastException.
     */
    EnglishHomeworkView activityView;

    /**
     * The view fields stay null until onCreateView runs, so onStart and the ExplanationView
     * callbacks must come after it.
     */
    private View backView;
    private TextView titleView;
    private View catalogView;
    private TextView timeView;
    private View readCountContainer;
    private TextView readCountView;
    private TextView bottomButton;
    private RecyclerView recyclerView;

    public ExplanationFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(tag, "onAttach(" + context + ")");
        // Only a non-null context replaces activityView; a null one leaves the previous reference
        // in place.
        if (context != null) {
            activityView = (EnglishHomeworkView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onStart needs the presenter. After release the presenter is
        // null, so onStart only logs and loads nothing.
        ExplanationComponent.builder().module(new ExplanationModule(this)).build().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied here, and
        // the cast requires the layout's root to be a RelativeLayout.
        View rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_english_homework_explanation, null);
        // The back, label and catalog views are looked up inside the title layout only, so those
        // ids need to be unique just within it.
        RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_english_homework_explanation_title);
        backView = titleLayout.findViewById(R.id.back);
        titleView = (TextView) titleLayout.findViewById(R.id.label);
        catalogView = titleLayout.findViewById(R.id.catalog);
        timeView  = (TextView) rootView.findViewById(R.id.tv_time);
        readCountContainer = rootView.findViewById(R.id.container_read_count);
        readCountView = (TextView) readCountContainer.findViewById(R.id.tv_read_count);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Uses the application context rather than the fragment's context for the layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        bottomButton = (TextView) rootView.findViewById(R.id.btn_bottom);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the foreground resets the header and triggers a
        // fresh load.
        backView.setOnClickListener(new ExplanationBackClickListener(this));
        // Title and button text are cleared and the catalog and read count hidden, so no stale
        // values show until the callbacks fill them again.
        titleView.setText("");
        catalogView.setVisibility(View.GONE);
        readCountContainer.setVisibility(View.GONE);
        bottomButton.setText("");
        // presenter is null once release() has run, and then nothing is loaded.
        if (presenter != null) {
            presenter.loadExplanation();
        } else {
            Log.e(tag, "presenter == null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name string is passed to onPageStart here and to onPageEnd in onPause, so
        // the analytics start and end calls pair up.
        String viewName = "com.lantavik.bsszjc_android.english_homework.view.ExplanationFragment";
        Log.d(tag, "MobclickAgent.onPageStart " + viewName);
        MobclickAgent.onPageStart(viewName);

    }

    @Override
    public void onPause() {
        String viewName = "com.lantavik.bsszjc_android.english_homework.view.ExplanationFragment";
        Log.d(tag, "MobclickAgent.onPageEnd " + viewName);
        // The page end is reported before super.onPause(), mirroring onResume, which reports the
        // start after super.onResume().
        MobclickAgent.onPageEnd(viewName);
        super.onPause();
    }

    @Override
    public void release() {
        Log.d(tag, "release()");
        if (this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }
        this.activityView = null;
    }

    @Override
    public String getExerciseId() {
        // Throws NullPointerException if no arguments bundle was set; returns null if the bundle
        // lacks "exerciseId".
        return getArguments().getString("exerciseId");
    }

    @Override
    public String getPageTitle() {
        // Delegates to the host activity; returns null when the fragment is detached or released.
        if (activityView != null) {
            return activityView.getPageTitle();
        } else {
            Log.e(tag, "mEnglishHomeworkActivityView == null");
            return null;
        }
    }
    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }
    @Override
    public void setTime(String time) {
        timeView.setText(time);
    }
    @Override
    public void setReadCount(int count) {
        // count + "" turns the int into its decimal text, for example 12 becomes "12"; this is the
        // only place the read-count container is made visible.
        readCountView.setText(count + "");
        readCountContainer.setVisibility(View.VISIBLE);
    }
    @Override
    public void showStartButton(boolean visibility) {
        // Passing false changes nothing, so the button keeps the empty text set in onStart and
        // gets no click listener.
        if (visibility) {
            bottomButton.setText(getString(R.string.start_read));
            bottomButton.setOnClickListener(new ExplanationActionClickListener(this));
        }
    }

    @Override
    public void showHomework(EnglishHomeworkResponseBean.DataBean homework) {
        // 通知Activity
        if (activityView != null) {
            // The activity gets the data first; then a new adapter replaces the whole list, so
            // each call rebuilds every row.
            activityView.setHomeworkData(homework);
        } else {
            Log.e(tag, "mEnglishHomeworkActivityView == null");
        }

        recyclerView.setAdapter(new ExplanationAdapter(homework));
    }


    /**
     * Turns one homework into a flat, read-only list of rows; the list is built once in the
     * constructor and never changed afterwards.
     */
    class ExplanationAdapter extends RecyclerView.Adapter<ExplanationAdapter.ItemViewHolder> {

        // View type
        private final static int viewTypeFirstLevel = 1;// 课文朗读、单词朗读
        /**
         * The third-level type is split by position into four view types (7, 8, 9 and 3) so the
         * first, last, only and middle essays can each use their own layout.
         */
        private final static int viewTypeSecondLevel = 2;// 单元名称
        private final static int viewTypeThirdLevel = 3;// 朗读内容
        private final static int viewTypeThirdLevelFirst = 7;// 朗读内容
        private final static int viewTypeThirdLevelLast = 8;// 朗读内容
        private final static int viewTypeThirdLevelOnlyOne = 9;// 朗读内容
        private final static int viewTypeFourthLevel = 4;
        private final static int viewTypeFifthLevel = 5;// 单词列表
        private final static int viewTypeDivider = 6;// 分割线

        /**
         * Index in this list equals adapter position, and each bean's class decides its view type
         * and holder.
         */
        private ArrayList<LevelBean> levels = new ArrayList<>();

        /**
         * Example: with 3 essays and 2 words the list becomes essay header, divider, unit name,
         * essays with position types 1, 2 and 3, divider, word header, divider and one word row,
         * 10 rows in all.
         */
        private ExplanationAdapter(EnglishHomeworkResponseBean.DataBean data) {
            List<EnglishHomeworkResponseBean.DataBean.EssayBean> essayList = data.getEssay();// 课文
            List<EnglishHomeworkResponseBean.DataBean.WordBean> wordList = data.getWord();// 单词

            // Without essays only the word section is built, and with neither essays nor words the
            // list stays empty.
            if (essayList != null && essayList.size() > 0) {
                levels.add(new FirstLevelBean("课文朗读"));
                levels.add(new DividerBean());

                levels.add(new SecondLevelBean(data.getUnitName()));
                int essays = essayList.size();
                // 位置类型：1 第一个，2 中间，3 最后一个，4 仅有一个
                for (int index = 0; index < essays; index++) {
                    // A lone essay gets type 4 instead of 1, so it maps to the only-one layout.
                    if (essays == 1) {
                        levels.add(new ThirdLevelBean(essayList.get(index).getTitle(), 4));
                    } else { // > 1
                        if (index == 0) {
                            levels.add(new ThirdLevelBean(essayList.get(index).getTitle(), 1));
                        } else if (index == essays - 1) {
                            levels.add(new ThirdLevelBean(essayList.get(index).getTitle(), 3));
                        } else {
                            levels.add(new ThirdLevelBean(essayList.get(index).getTitle(), 2));
                        }
                    }
                }

                // The divider between the two sections is added only when a word section follows.
                if (wordList != null && wordList.size() > 0) {
                    levels.add(new DividerBean());
                }
            } else {
                Log.e(tag, "essayList == null || essayList.size() == 0");
            }


            if (wordList != null && wordList.size() > 0) {
                levels.add(new FirstLevelBean("单词朗读"));
                levels.add(new DividerBean());
                // All words go into a single FifthLevelBean, so the word list is one row no matter
                // how many words there are.
                FifthLevelBean fifthLevel = new FifthLevelBean();
                for (EnglishHomeworkResponseBean.DataBean.WordBean dataWord : wordList) {
                    fifthLevel.add(dataWord.getOriginal());
                }
                levels.add(fifthLevel);
            }

        }

        /** 创建 **/
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type inflates its own layout; the four essay variants all share
            // ThirdLevelViewHolder and differ only in layout.
            switch (viewType) {
                case viewTypeFirstLevel:
                    View firstLevelView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_first_level, parent, false);
                    return new FirstLevelViewHolder(firstLevelView);
                case viewTypeSecondLevel:
                    View secondLevelView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_second_level, parent, false);
                    return new SecondLevelViewHolder(secondLevelView);
                case viewTypeThirdLevel:
                    View thirdLevelView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_third_level, parent, false);
                    return new ThirdLevelViewHolder(thirdLevelView);
                case viewTypeFourthLevel:
                    View fourthLevelView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_fourth_level, parent, false);
                    return new FourthLevelViewHolder(fourthLevelView);
                case viewTypeFifthLevel:
                    View fifthLevelView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_fifth_level, parent, false);
                    return new FifthLevelViewHolder(fifthLevelView);
                case viewTypeDivider:
                    View dividerView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_divider, parent, false);
                    return new DividerViewHolder(dividerView);
                case viewTypeThirdLevelFirst:
                    View thirdLevelFirstView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_third_level_first, parent, false);
                    return new ThirdLevelViewHolder(thirdLevelFirstView);
                case viewTypeThirdLevelLast:
                    View thirdLevelLastView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_third_level_last, parent, false);
                    return new ThirdLevelViewHolder(thirdLevelLastView);
                    case viewTypeThirdLevelOnlyOne:
                        View thirdLevelOnlyOneView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_english_homework_explanation_third_level_only_one, parent, false);
                        return new ThirdLevelViewHolder(thirdLevelOnlyOneView);
            }
            // Any other viewType, including the 0 that getItemViewType returns for an unmapped
            // bean, logs and returns null.
            Log.e(tag, "不识别的 viewType");
            return null;
        }

        /** 绑定 **/
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            Log.d(tag, "onBindViewHolder " + position);
            // Dispatches on the holder's class, and the cast of levels.get(position) relies on
            // getItemViewType pairing each bean class with its holder class.
            if (holder instanceof FirstLevelViewHolder) {
                FirstLevelViewHolder firstLevelViewHolder = (FirstLevelViewHolder) holder;
                FirstLevelBean firstLevelBean = (FirstLevelBean) levels.get(position);
                // The icon is chosen by matching the header text against the same two literals the
                // constructor adds; any other text leaves the recycled holder's previous icon.
                if ("课文朗读".equals(firstLevelBean.getText())) {
                    firstLevelViewHolder.iconView.setImageResource(R.drawable.ic_essay_read);
                } else if ("单词朗读".equals(firstLevelBean.getText())) {
                    firstLevelViewHolder.iconView.setImageResource(R.drawable.ic_word_read);
                }
                firstLevelViewHolder.textView.setText(firstLevelBean.getText());
            } else if (holder instanceof SecondLevelViewHolder) {
                SecondLevelViewHolder secondLevelViewHolder = (SecondLevelViewHolder) holder;
                SecondLevelBean secondLevelBean = (SecondLevelBean) levels.get(position);
                secondLevelViewHolder.textView.setText(secondLevelBean.getText());
            } else if (holder instanceof ThirdLevelViewHolder) {
                ThirdLevelViewHolder thirdLevelViewHolder = (ThirdLevelViewHolder) holder;
                ThirdLevelBean thirdLevelBean = (ThirdLevelBean) levels.get(position);
                thirdLevelViewHolder.textView.setText(thirdLevelBean.getText());
            } else if (holder instanceof FourthLevelViewHolder) {
                FourthLevelViewHolder fourthLevelViewHolder = (FourthLevelViewHolder) holder;
                FourthLevelBean fourthLevelBean = (FourthLevelBean) levels.get(position);

                // Each empty or null text hides only its own trailing divider; the text view
                // itself stays visible and keeps whatever text a recycled holder last had.
                String text1 = fourthLevelBean.getText1();
                if ( !TextUtils.isEmpty(text1) ) {
                    // text1 controls two dividers, divider1 before it and divider2 after it, while
                    // each later text controls one.
                    fourthLevelViewHolder.divider1.setVisibility(View.VISIBLE);
                    fourthLevelViewHolder.text1View.setText(text1);
                    fourthLevelViewHolder.divider2.setVisibility(View.VISIBLE);
                } else {
                    fourthLevelViewHolder.divider1.setVisibility(View.GONE);
                    fourthLevelViewHolder.divider2.setVisibility(View.GONE);
                }
                String text2 = fourthLevelBean.getText2();
                if ( !TextUtils.isEmpty(text2) ) {
                    fourthLevelViewHolder.text2View.setText(text2);
                    fourthLevelViewHolder.divider3.setVisibility(View.VISIBLE);
                } else {
                    fourthLevelViewHolder.divider3.setVisibility(View.GONE);
                }
                String text3 = fourthLevelBean.getText3();
                if ( !TextUtils.isEmpty(text3) ) {
                    fourthLevelViewHolder.text3View.setText(text3);
                    fourthLevelViewHolder.divider4.setVisibility(View.VISIBLE);
                } else {
                    fourthLevelViewHolder.divider4.setVisibility(View.GONE);
                }
                String text4 = fourthLevelBean.getText4();
                if ( !TextUtils.isEmpty(text4) ) {
                    fourthLevelViewHolder.text4View.setText(text4);
                    fourthLevelViewHolder.divider5.setVisibility(View.VISIBLE);
                } else {
                    fourthLevelViewHolder.divider5.setVisibility(View.GONE);
                }

            } else if (holder instanceof FifthLevelViewHolder) {
                FifthLevelViewHolder fifthLevelViewHolder = (FifthLevelViewHolder) holder;
                FifthLevelBean fifthLevelBean = (FifthLevelBean) levels.get(position);
                // A fresh list holding one inflated view per word is built on every bind,
                // replacing the views from the previous bind.
                fifthLevelViewHolder.views = new ArrayList<>();
                for (String text : fifthLevelBean.getList()) {
                    View view = View.inflate(App.getAppContext(), R.layout.fragment_english_homework_explanation_fifth_level_textview, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv);
                    textView.setText(text);
                    fifthLevelViewHolder.views.add(view);
                }
            }
        }

        @Override
        public int getItemCount() {
            return levels.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps the bean at this position to a view type: header 1, unit name 2, divider 6,
            // word row 5, and for essays 7 (first), 8 (last), 9 (only one) or 3 (middle).
            LevelBean levelBean = levels.get(position);
            if (levelBean instanceof FirstLevelBean) {
                return viewTypeFirstLevel;
            }
            if (levelBean instanceof SecondLevelBean) {
                return viewTypeSecondLevel;
            }
            if (levelBean instanceof ThirdLevelBean) {
                // Position type 2, used for middle essays, falls to the default and gets the plain
                // third-level layout.
                int type = levelBean.getPositionType();
                switch (type) {
                    case 1: return viewTypeThirdLevelFirst;
                    case 3: return viewTypeThirdLevelLast;
                    case 4: return viewTypeThirdLevelOnlyOne;
                    default: return viewTypeThirdLevel;
                }
            }
            if (levelBean instanceof FourthLevelBean) {
                return viewTypeFourthLevel;
            }
            if (levelBean instanceof FifthLevelBean) {
                return viewTypeFifthLevel;
            }
            if (levelBean instanceof DividerBean) {
                return viewTypeDivider;
            }
            // Any other LevelBean subclass yields 0, which onCreateViewHolder does not recognise.
            return 0;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Every holder passes its item view to AutoUtils.autoSize once at creation, so
             * subclasses get this sizing without repeating it.
             */
            private ItemViewHolder(View itemView) {
                super(itemView);
                AutoUtils.autoSize(itemView);
            }
        }
        class FirstLevelViewHolder extends ItemViewHolder {
            private ImageView iconView;
            private TextView textView;
            private FirstLevelViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.iv);
                textView = (TextView) itemView.findViewById(R.id.tv);
            }
        }
        /**
         * Holds only the unit-name text view.
         */
        class SecondLevelViewHolder extends ItemViewHolder {
            private TextView textView;
            private SecondLevelViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv);
            }
        }
        /**
         * Shared by all four essay layouts, so each of them must contain a TextView with id tv.
         */
        class ThirdLevelViewHolder extends ItemViewHolder {
            private TextView textView;
            private ThirdLevelViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv);
            }
        }
        /**
         * Five dividers surround four text slots, each divider shown or hidden in onBindViewHolder
         * by whether its neighbouring text is empty.
         */
        class FourthLevelViewHolder extends ItemViewHolder {
            private View divider1;
            private TextView text1View;
            private View divider2;
            private TextView text2View;
            private View divider3;
            private TextView text3View;
            private View divider4;
            private TextView text4View;
            private View divider5;
            private FourthLevelViewHolder(View itemView) {
                super(itemView);
                divider1 = itemView.findViewById(R.id.diveder1);
                text1View = (TextView) itemView.findViewById(R.id.tv1);
                divider2 = itemView.findViewById(R.id.diveder2);
                text2View = (TextView) itemView.findViewById(R.id.tv2);
                divider3 = itemView.findViewById(R.id.diveder3);
                text3View = (TextView) itemView.findViewById(R.id.tv3);
                divider4 = itemView.findViewById(R.id.diveder4);
                text4View = (TextView) itemView.findViewById(R.id.tv4);
                divider5 = itemView.findViewById(R.id.diveder5);
            }
        }
        /**
         * Registers itself with the FlowLayout in the constructor and answers its callbacks with
         * the values computed below.
         */
        class FifthLevelViewHolder extends ItemViewHolder implements FlowLayout.a {
            private List<View> views;
            private FlowLayout flowLayout;
            private FifthLevelViewHolder(View itemView) {
                super(itemView);
                flowLayout = (FlowLayout) itemView.findViewById(R.id.flow_layout);
                flowLayout.setListener(this);
            }

            @Override
            public View a() {
                // Inflates a new divider view on every call, so no view object is reused.
                return View.inflate(App.getAppContext(), R.layout.divider_horizontal, null);
            }

            @Override
            public List<View> b() {
                // Returns the word views built in onBindViewHolder; the list is null until the
                // first bind.
                return views;
            }

            @Override
            public int c() {
                // Returns the constant 2.
                return 2;
            }

            @Override
            public int d() {
                // 26 scaled by AutoUtils.getPercentHeight1px() and truncated to int. A factor of 1.5
                // gives 39.
                return (int) (AutoUtils.getPercentHeight1px() * 26.0F);
            }

            @Override
            public int e() {
                // 28 scaled by AutoUtils.getPercentWidth1px() and truncated. A factor of 1.5 gives 42.
                // f() and g() return the same value.
                return (int) (AutoUtils.getPercentWidth1px() * 28.0F);
            }

            @Override
            public int f() {
                return (int) (AutoUtils.getPercentWidth1px() * 28.0F);
            }

            @Override
            public int g() {
                return (int) (AutoUtils.getPercentWidth1px() * 28.0F);
            }

            @Override
            public int h() {
                // 48 scaled by AutoUtils.getPercentHeight1px() and truncated. A factor of 1.5 gives 72.
                return (int) (AutoUtils.getPercentHeight1px() * 48.0F);
            }
        }
        /**
         * Divider rows carry no data, so this holder binds nothing.
         */
        class DividerViewHolder extends ItemViewHolder {
            private DividerViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
} // end ExplanationFragment
