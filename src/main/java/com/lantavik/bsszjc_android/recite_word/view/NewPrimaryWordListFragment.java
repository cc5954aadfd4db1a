/*
 * Shows a word list where each row has an English word on the left and its semantics, joined one
 * per line, on the right. createAdapter builds an adapter that holds one StateBean per word.
 * clearPlaying and selectPosition update that state and then rebind every row. A left-side click
 * calls the inherited selectWord, and a click on the meaning passes the joined text to the host
 * activity. Page start and end are reported to the analytics agent on resume and pause.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class NewPrimaryWordListFragment extends BaseWordListFragment implements NewPrimaryWordListView {
  private static final String TAG = "NewPrimaryWordListFragment";

  public NewPrimaryWordListFragment () {

  }
  public static NewPrimaryWordListFragment newInstance(){
    return new NewPrimaryWordListFragment ();
  }
  @Override
  public void onResume() {
    super.onResume();
    Log.d ("NewPrimaryWordListFragment", "MobclickAgent.onPageStart com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
    MobclickAgent.onPageStart("com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
  }

  @Override
  public void onPause() {
    Log.d ("NewPrimaryWordListFragment", "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
    // Uses the same page name as onPageStart in onResume, so the two calls pair up.
    MobclickAgent.onPageEnd ("com.lantavik.bsszjc_android.recite_word.view.NewPrimaryWordListFragment");
    super.onPause();
  }

  @Override
  public RecyclerView.Adapter createAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
    // A new adapter each time, so earlier selection and playing state are not carried over.
    return new NewPrimaryWordListAdapter(words);
  }

  @Override
  public void clearPlaying() {
    // The cast assumes createAdapter's adapter is installed. It calls clearPlay and then rebinds
    // all rows so the horn icons re-read the state.
    @SuppressWarnings("unchecked") NewPrimaryWordListAdapter adapter = (NewPrimaryWordListAdapter) recyclerView.getAdapter();
    adapter.getState().clearPlay();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void selectPosition() {
    // Passes the inherited currentIndex to the state bean, then rebinds every row so each re-reads
    // isSelected.
    @SuppressWarnings("unchecked") NewPrimaryWordListAdapter adapter = (NewPrimaryWordListAdapter) recyclerView.getAdapter();
    adapter.getState().setSelectedPosition(currentIndex);
    adapter.notifyDataSetChanged();
  }

  /**
   * Keeps one StateBean per word at the same index, and binding reads both lists by position.
   */
  class NewPrimaryWordListAdapter extends RecyclerView.Adapter<NewPrimaryWordListAdapter.NewPrimaryWordViewHolder> {
    private List<WordListResponseBean.DataBean.VocabularyListBean> words;
    private WordListStateBean state;

    private NewPrimaryWordListAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
      this.words = words;
      List<WordListStateBean.StateBean> list = new ArrayList<>();
      for (int i = 0; i < words.size(); i++) {
        list.add(new WordListStateBean.StateBean());
      }
      state = new WordListStateBean();
      state.setList(list);
    }

    @Override
    public NewPrimaryWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates with the application context, and attachToRoot is false because RecyclerView adds
      // the row itself.
      View itemView = LayoutInflater.from (App.getAppContext()).inflate(R.layout.fragment_recite_word_new_primary_word_list_item, parent, false);
      return new NewPrimaryWordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewPrimaryWordViewHolder holder, final int position) {
      Log.d ("NewPrimaryWordListFragment", "onBindViewHolder "+ position);
      final WordListStateBean.StateBean stateBean = state.getList().get(position);
      Log.d ("NewPrimaryWordListFragment", "stateBean--" + position + ":" + stateBean.isSelected() + ":" + stateBean.isPlaying());
      // Set on every bind because holders are recycled, and the click uses this bind's position.
      holder.containerLeft.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectWord(position);
        }
      });
      holder.wordView.setText(words.get(position).getWord());
      String meaning = "";
      // Adds a newline only once meaning is nonempty. So "a","b" gives "a\nb", while "","b" gives
      // "b" with no leading newline. With no attributes the text is empty.
      for (WordListResponseBean.DataBean.VocabularyListBean.WordAttributesBean bean : words.get(position).getWordAttributes()
        ) {
        if(meaning.length() > 0) {
          meaning += "\n";
        }
        meaning += bean.getSemantic();
      }
      // A final copy, so the click listener can capture the finished text.
      final String meaningText = meaning;
      holder.meaningView.setText(meaning);
      holder.meaningView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          hostActivity.showChineseFragment(meaningText);
        }
      });
        int unreadColor = getResources().getColor(R.color.recite_word_horn_stop);
      // Unread means not selected with score 0, which gives the unread color and not-read
      // backgrounds. A selected row, or one with a score of 1 or more, gets white text and read
      // backgrounds.
      if(!stateBean.isSelected() && words.get(position).getScore() == 0) {
        holder.wordView.setTextColor(unreadColor);
        holder.meaningView.setTextColor(unreadColor);
        holder.containerLeft.setBackgroundResource(R.drawable.bg_primary_word_list_item_not_read_left);
        holder.meaningView.setBackgroundResource(R.drawable.bg_primary_word_list_item_not_read_right);
      } else {
        holder.wordView.setTextColor(Color.WHITE);
        holder.meaningView.setTextColor(Color.WHITE);
        holder.containerLeft.setBackgroundResource(R.drawable.bg_primary_word_list_item_read_left);
        holder.meaningView.setBackgroundResource(R.drawable.bg_primary_word_list_item_read_right);
      }
      // Exactly one horn view shows. Selected and playing shows the gif, and selected but not
      // playing shows played. An unselected row shows played for a nonzero score and stop for a
      // score of 0.
      if (stateBean.isSelected()) {
        if (stateBean.isPlaying()) {
          holder.hornPlayView.setVisibility(View.VISIBLE);
          holder.hornStopView.setVisibility(View.GONE);
          holder.hornPlayedView.setVisibility(View.GONE);
        } else {
          holder.hornPlayView.setVisibility(View.GONE);
          holder.hornStopView.setVisibility(View.GONE);
          holder.hornPlayedView.setVisibility(View.VISIBLE);
        }
      } else {
        if(words.get(position).getScore() != 0) {
          holder.hornPlayView.setVisibility(View.GONE);
          holder.hornStopView.setVisibility(View.GONE);
          holder.hornPlayedView.setVisibility(View.VISIBLE);
        } else {
          holder.hornPlayView.setVisibility(View.GONE);
          holder.hornStopView.setVisibility(View.VISIBLE);
          holder.hornPlayedView.setVisibility(View.GONE);
        }
      }
    }

    @Override
    public int getItemCount() {
      return words.size();
    }

    private WordListStateBean getState() {
      return state;
    }

    /**
     * Looks up the row's views once, and gives each holder its own looping horn GifDrawable.
     */
    class NewPrimaryWordViewHolder extends RecyclerView.ViewHolder {
      View containerLeft;
      TextView wordView;
      GifImageView hornPlayView;
      View hornStopView;
      View hornPlayedView;
      TextView meaningView;
      private NewPrimaryWordViewHolder(View itemView) {
        super(itemView);
        containerLeft = itemView.findViewById(R.id.container_left);
        wordView = (TextView) itemView.findViewById(R.id.english);
        hornPlayView = (GifImageView) itemView.findViewById(R.id.gif_horn_play);
        try {
          // If the GIF fails to load, the stack trace is only printed and the play view keeps its
          // layout drawable.
          GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.gif_horn_play);
          gifDrawable.setLoopCount(0xFFFF);
          hornPlayView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
          e.printStackTrace();
        }
        hornStopView = itemView.findViewById(R.id.horn_stop);
        hornPlayedView = itemView.findViewById(R.id.horn_played);
        meaningView = (TextView) itemView.findViewById(R.id.chinese);
      }
    }
  }
}
