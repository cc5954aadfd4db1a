/*
 * Shows the middle-grade word list as a RecyclerView, with one row per word listing its meaning
 * lines. It highlights the selected row and animates a horn while that row plays. The adapter
 * keeps a per-row state list; onSourcePlayReady and onStopped read currentIndex, update that state
 * and redraw. Row clicks go through ItemClickListener back to selectWord on this fragment. Page
 * start and end are reported to the analytics agent from onResume and onPause.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lantavik.bsszjc_android.bean.WordListStateBean;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@SuppressLint("LongLogTag")
public class MiddleWordListFragment extends BaseWordListFragment2 implements WordListView2 {
    private static final String LOG_TAG = "NewMiddleWordListFragment";

    public static MiddleWordListFragment newInstance() {
        return new MiddleWordListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must use the same page name to pair up, and
        // each builds this identical string separately.
        final String COMPONENT_NEW_MIDDLE_WORD_LIST_FRAGMENT = "com.lantavik.bsszjc_android.recite_word.view.NewMiddleWordListFragment";
        Log.d(LOG_TAG, "MobclickAgent.onPageStart " + COMPONENT_NEW_MIDDLE_WORD_LIST_FRAGMENT);
        MobclickAgent.onPageStart(COMPONENT_NEW_MIDDLE_WORD_LIST_FRAGMENT);
    }

    @Override
    public void onPause() {
        final String COMPONENT_NEW_MIDDLE_WORD_LIST_FRAGMENT = "com.lantavik.bsszjc_android.recite_word.view.NewMiddleWordListFragment";
        Log.d(LOG_TAG, "MobclickAgent.onPageEnd " + COMPONENT_NEW_MIDDLE_WORD_LIST_FRAGMENT);
        MobclickAgent.onPageEnd(COMPONENT_NEW_MIDDLE_WORD_LIST_FRAGMENT);
        // Ends the analytics page before the superclass pause runs, the mirror of onResume, which
        // starts it after super.
        super.onPause();
    }

    @Override
    public void onStopped() {
        // The cast relies on recyclerView holding the adapter built by createAdapter. It clears
        // the playing state, then redraws only the current row.
        WordListAdapter r = (WordListAdapter) recyclerView.getAdapter();
        r.getStateBean().clearPlay();
        r.notifyItemChanged(currentIndex);
    }

    @Override
    public void onSourcePlayReady() {
        WordListAdapter r = (WordListAdapter) recyclerView.getAdapter();
        // Redraws every row rather than one, so any row whose selection changed is repainted, not
        // just currentIndex.
        r.getStateBean().setSelectedPosition(currentIndex);
        r.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
        return new WordListAdapter(words);
    }

    /**
     * Keeps a state list parallel to the words, one StateBean per word in the same order, so one
     * position indexes both lists.
     */
    class WordListAdapter extends RecyclerView.Adapter {

        private List<WordListResponseBean.DataBean.VocabularyListBean> words;
        private WordListStateBean stateList;

        /**
         * The state list is sized once to words.size(), so the word list must keep that size for
         * positions to stay valid. An empty list gives zero states and zero rows.
         */
        private WordListAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
            this.words = words;
            List<WordListStateBean.StateBean> s = new ArrayList<>();
            for (int i = 0; i < words.size(); i++) {
                s.add(new WordListStateBean.StateBean());
            }
            this.stateList = new WordListStateBean();
            stateList.setList(s);
        }

        @Override
        public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = inflater.inflate(R.layout.fragment_recite_word_middle_word_list_item, parent, false);
            return new WordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            WordViewHolder holder1 = (WordViewHolder) holder;
            Log.d(LOG_TAG, "onBindViewHolder " + position);
            // A fresh listener is set on every bind, so the captured position always matches the
            // row's current binding.
            holder1.root.setOnClickListener(new ItemClickListener(this, position));
            WordListStateBean.StateBean stateBean = stateList.getList().get(position);
            Log.d(LOG_TAG, "stateBean--" + position + ":" + stateBean.isSelected() + ":" + stateBean.isPlaying());
            // Unselected rows use the gray resource color; selected rows turn all their text white
            // over the selected background.
            int color = getResources().getColor(R.color.gray);

            String wordText = words.get(position).getWord();
            holder1.english.setText(wordText);

            if (stateBean.isSelected()) {
                holder1.english.setTextColor(Color.WHITE);
            } else {
                holder1.english.setTextColor(color);
            }

            // Row views are recycled, so meaning lines from an earlier binding must be removed
            // before this word's lines are added.
            holder1.wordLines.removeAllViews();
            List<WordListResponseBean.DataBean.VocabularyListBean.WordAttributesBean> line = words.get(position).getWordAttributes();
            for (WordListResponseBean.DataBean.VocabularyListBean.WordAttributesBean lineData :
                    line) {
                RelativeLayout wordLine = (RelativeLayout) View.inflate(App.getAppContext(), R.layout.fragment_recite_word_middle_word_list_item_line, null);
                TextView symbol = (TextView) wordLine.findViewById(R.id.symbol);
                TextView semantic = (TextView) wordLine.findViewById(R.id.semantic);
                // TextUtils.isEmpty treats null as empty. Symbol A with speech B shows "A B",
                // symbol A alone shows "A", speech B alone shows "B", and neither shows empty
                // text.
                if (!TextUtils.isEmpty(lineData.getSymbol()) && !TextUtils.isEmpty(lineData.getSpeech())) {
                    String symbolStr = lineData.getSymbol() + " " + lineData.getSpeech();
                    symbol.setText(symbolStr);
                } else if (!TextUtils.isEmpty(lineData.getSymbol())) {
                    symbol.setText(lineData.getSymbol());
                } else if (!TextUtils.isEmpty(lineData.getSpeech())) {
                    symbol.setText(lineData.getSpeech());
                } else {
                    symbol.setText("");
                }
                semantic.setText(lineData.getSemantic());
                if (stateBean.isSelected()) {
                    symbol.setTextColor(Color.WHITE);
                    semantic.setTextColor(Color.WHITE);
                } else {
                    symbol.setTextColor(color);
                    semantic.setTextColor(color);
                }
                holder1.wordLines.addView(wordLine);
            }

            if (stateBean.isSelected()) {
                holder1.root.setBackgroundResource(R.drawable.bg_recite_word_item_selected);
            } else {
                holder1.root.setBackgroundColor(Color.TRANSPARENT);
            }
            // The animated horn shows only when the row is both selected and playing; every other
            // row shows the static horn.
            if (stateBean.isSelected() && stateBean.isPlaying()) {
                holder1.hornPlay.setVisibility(View.VISIBLE);
                holder1.hornStop.setVisibility(View.GONE);
            } else {
                holder1.hornPlay.setVisibility(View.GONE);
                holder1.hornStop.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        /**
         * Private, but the outer fragment can still reach it and uses it to change selection and
         * playing state.
         */
        private WordListStateBean getStateBean() {
            return this.stateList;
        }

        /**
         * Gives row click listeners the outer fragment so they can call selectWord.
         */
        MiddleWordListFragment getFragment() {
            return MiddleWordListFragment.this;
        }

        class WordViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView english;
            GifImageView hornPlay;
            ImageView hornStop;
            LinearLayout wordLines;

            private WordViewHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                english = (TextView) itemView.findViewById(R.id.english);
                hornPlay = (GifImageView) itemView.findViewById(R.id.gif_horn_play);
                try {
                    // Decodes a GIF for each holder and sets it to loop 65535 times. On
                    // IOException only the stack trace is printed, and hornPlay keeps whatever
                    // drawable its layout gave it. getActivity() is dereferenced here, so holders
                    // must be created while the fragment is attached.
                    GifDrawable gifFromResource = new GifDrawable(getActivity().getResources(), R.drawable.gif_horn_play);
                    gifFromResource.setLoopCount(65535);
                    hornPlay.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                hornStop = (ImageView) itemView.findViewById(R.id.horn_stop);
                wordLines = (LinearLayout) itemView.findViewById(R.id.ll);
            }
        }
    }
}
