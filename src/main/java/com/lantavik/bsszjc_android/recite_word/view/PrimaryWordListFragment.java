/*
 * Shows a word list where the whole row is one clickable area holding the English word, its
 * semantics joined one per line, and a horn icon. createAdapter builds an adapter with one
 * StateBean per word. onSourcePlayReady marks currentIndex as selected and rebinds every row,
 * while onStopped clears the play state and rebinds only the row at currentIndex. Selected rows
 * get white text and a highlight background, and the others get gray text and a transparent
 * background. Page start and end go to the analytics agent on resume and pause.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public class PrimaryWordListFragment extends BaseWordListFragment2 implements PrimaryWordListView {
  private static final String TAG = "NewPrimaryWordListFragment";

  public PrimaryWordListFragment() {

  }

  public static PrimaryWordListFragment newInstance() {
    return new PrimaryWordListFragment();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d("NewPrimaryWordListFragment", "MobclickAgent.onPageStart com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
    MobclickAgent.onPageStart("com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
  }

  @Override
  public void onPause() {
    Log.d("NewPrimaryWordListFragment", "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
    MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
    super.onPause();
  }

  @Override
  public RecyclerView.Adapter createAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
    // A new adapter per call, so state from a previous list starts over.
    return new PrimaryWordListAdapter(words);
  }

  @Override
  public void onStopped() {
    // After clearPlay, only the row at currentIndex is rebound. Other rows are not redrawn by this
    // call.
    @SuppressWarnings("unchecked") PrimaryWordListAdapter adapter = (PrimaryWordListAdapter) recyclerView.getAdapter();
    adapter.getState().clearPlay();
    adapter.notifyItemChanged(currentIndex);
  }

  @Override
  public void onSourcePlayReady() {
    @SuppressWarnings("unchecked") PrimaryWordListAdapter adapter = (PrimaryWordListAdapter) recyclerView.getAdapter();
    // Rebinds every row after setting the selection, so each one re-reads isSelected.
    adapter.getState().setSelectedPosition(currentIndex);
    adapter.notifyDataSetChanged();
  }

  /**
   * Keeps one StateBean per word at the same index, and binding reads both by position.
   */
  class PrimaryWordListAdapter extends RecyclerView.Adapter<PrimaryWordListAdapter.PrimaryWordViewHolder> {
    private List<WordListResponseBean.DataBean.VocabularyListBean> words;
    private WordListStateBean state;

    private PrimaryWordListAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
      this.words = words;
      List<WordListStateBean.StateBean> list = new ArrayList<>();
      for (int i = 0; i < words.size(); i++) {
        list.add(new WordListStateBean.StateBean());
      }
      state = new WordListStateBean();
      state.setList(list);
    }

    @Override
    public PrimaryWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_recite_word_primary_word_list_item, parent, false);
      return new PrimaryWordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PrimaryWordViewHolder holder, final int position) {
      Log.d("NewPrimaryWordListFragment", "onBindViewHolder " + position);
      // The whole row is clickable. The listener is set again on each bind because holders are
      // recycled.
      holder.rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectWord(position);
        }
      });
      final WordListStateBean.StateBean stateBean = state.getList().get(position);
      Log.d("NewPrimaryWordListFragment", "stateBean--" + position + ":" + stateBean.isSelected() + ":" + stateBean.isPlaying());
      // Text color depends only on isSelected here. This bind never reads the word's score.
      final int unreadColor = getResources().getColor(R.color.gray);
      holder.wordView.setText(words.get(position).getWord());
      if (stateBean.isSelected()) {
        holder.wordView.setTextColor(Color.WHITE);
      } else {
        holder.wordView.setTextColor(unreadColor);
      }
      String meaning = "";
      // Joins semantics with a newline only after the text is nonempty, so "a","b" gives "a\nb".
      for (WordListResponseBean.DataBean.VocabularyListBean.WordAttributesBean bean : words.get(position).getWordAttributes()) {
        if (meaning.length() > 0) {
          meaning += "\n";
        }
        meaning += bean.getSemantic();
      }
      holder.meaningView.setText(meaning);
      if (stateBean.isSelected()) {
        holder.meaningView.setTextColor(Color.WHITE);
      } else {
        holder.meaningView.setTextColor(unreadColor);
      }
      if (stateBean.isSelected()) {
        holder.rootView.setBackgroundResource(R.drawable.bg_recite_word_item_selected);
      } else {
        // Color 0 is fully transparent, which removes a highlight left by an earlier bind of this
        // holder.
        holder.rootView.setBackgroundColor(0);
      }
      // Only two horn states exist here: the gif shows for a row that is selected and playing, and
      // every other row shows the stop icon.
      if (stateBean.isSelected() && stateBean.isPlaying()) {
        holder.hornPlayView.setVisibility(View.VISIBLE);
        holder.hornStopView.setVisibility(View.GONE);
      } else {
        holder.hornStopView.setVisibility(View.VISIBLE);
        holder.hornPlayView.setVisibility(View.GONE);
      }
    }

    @Override
    public int getItemCount() {
      return words.size();
    }

    private WordListStateBean getState() {
      return state;
    }

    class PrimaryWordViewHolder extends RecyclerView.ViewHolder {
      View rootView;
      TextView wordView;
      GifImageView hornPlayView;
      ImageView hornStopView;
      TextView meaningView;

      private PrimaryWordViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        wordView = (TextView) itemView.findViewById(R.id.english);
        hornPlayView = (GifImageView) itemView.findViewById(R.id.gif_horn_play);
        try {
          // Uses the hosting activity's resources, so holders must be created while the fragment
          // is attached.
          GifDrawable gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_horn_play);
          gifDrawable.setLoopCount(0xFFFF);
          hornPlayView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
          e.printStackTrace();
        }
        hornStopView = (ImageView) itemView.findViewById(R.id.horn_stop);
        meaningView = (TextView) itemView.findViewById(R.id.chinese);
      }
    }
  }
}
