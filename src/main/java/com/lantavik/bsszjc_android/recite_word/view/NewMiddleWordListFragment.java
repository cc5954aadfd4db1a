/*
 * Shows a word list in which each row pairs an English word, with one symbol and speech line per
 * attribute on the left, with the word's semantics on the right. createAdapter builds an adapter
 * that keeps one StateBean per word at the same index. clearPlaying and selectPosition change that
 * state and then rebind every row. A left-side click calls the inherited selectWord with the row
 * position, and a right-side click passes the joined semantics to the host activity. Page start
 * and end are reported to the analytics agent on resume and pause.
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
public class NewMiddleWordListFragment extends BaseWordListFragment implements NewMiddleWordListView {
  private static final String TAG = "NewMiddleWordListFragment";
  public NewMiddleWordListFragment () {

  }
  public static NewMiddleWordListFragment newInstance(){
    return new NewMiddleWordListFragment ();
  }
  @Override
  public void onResume() {
    super.onResume();
    Log.d ("NewMiddleWordListFragment", "MobclickAgent.onPageStart com.lantavik.bsszjc_android.recite_word.view.NewMiddleWordListFragment");
    MobclickAgent.onPageStart("com.lantavik.bsszjc_android.recite_word.view.NewMiddleWordListFragment");
  }

  @Override
  public void onPause() {
    Log.d ("NewMiddleWordListFragment", "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.recite_word.view.NewMiddleWordListFragment");
    // Uses the same page name as onPageStart in onResume, so the two calls pair up for this
    // screen.
    MobclickAgent.onPageEnd ("com.lantavik.bsszjc_android.recite_word.view.NewMiddleWordListFragment");
    super.onPause();
  }

  @Override
  public RecyclerView.Adapter createAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
    return new NewMiddleWordListAdapter(words);
  }

  @Override
  public void clearPlaying() {
    // The cast assumes the list's adapter is the one createAdapter built. It calls clearPlay on
    // the adapter's state, then notifyDataSetChanged, so every row is rebound and its horn icon
    // re-reads the state.
    @SuppressWarnings("unchecked") NewMiddleWordListAdapter adapter = (NewMiddleWordListAdapter) recyclerView.getAdapter();
    adapter.getState().clearPlay();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void selectPosition() {
    @SuppressWarnings("unchecked") NewMiddleWordListAdapter adapter = (NewMiddleWordListAdapter) recyclerView.getAdapter();
    // Passes the inherited currentIndex to the state bean, then rebinds all rows so each one
    // re-reads its isSelected flag.
    adapter.getState().setSelectedPosition(currentIndex);
    adapter.notifyDataSetChanged();
  }

  /**
   * Holds the words and a state bean whose list has one StateBean per word at the same index.
   * onBindViewHolder reads both lists by position, so they must stay the same length.
   */
  class NewMiddleWordListAdapter extends RecyclerView.Adapter<NewMiddleWordListAdapter.NewMiddleWordViewHolder> {
    private List<WordListResponseBean.DataBean.VocabularyListBean> words;
    private WordListStateBean state;

    private NewMiddleWordListAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> words) {
      this.words = words;
      // Builds one default StateBean per word. An empty word list gives an empty state list, and
      // getItemCount returns 0.
      List<WordListStateBean.StateBean> list = new ArrayList<>();
      for (int i = 0; i < words.size(); i++) {
        list.add(new WordListStateBean.StateBean());
      }
      state = new WordListStateBean();
      state.setList(list);
    }

    @Override
    public NewMiddleWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates with the application context. The parent is passed only so layout params are
      // generated, and attachToRoot is false because RecyclerView attaches the row itself.
      View itemView = LayoutInflater.from (App.getAppContext()).inflate(R.layout.fragment_recite_word_new_middle_word_list_item, parent, false);
      return new NewMiddleWordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final NewMiddleWordViewHolder holder, final int position) {
      Log.d ("NewMiddleWordListFragment", "onBindViewHolder "+ position);
      final WordListStateBean.StateBean stateBean = state.getList().get(position);
      Log.d ("NewMiddleWordListFragment", "stateBean--" + position + ":" + stateBean.isSelected() + ":" + stateBean.isPlaying());
      // Listeners are set again on every bind because holders are recycled, and each click uses
      // the position this bind received.
      holder.leftContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectWord(position);
        }
      });
      final int unreadColor = getResources().getColor(R.color.recite_word_horn_stop);
      holder.wordView.setText(words.get(position).getWord());
      // A row counts as unread only when it is not selected and its score is 0. An unselected word
      // with score 0 gets the unread color and not-read backgrounds. A score of 2, or any selected
      // row, gets white text and read backgrounds.
      if(!stateBean.isSelected() && words.get(position).getScore() == 0) {
        holder.wordView.setTextColor(unreadColor);
        holder.leftContainer.setBackgroundResource(R.drawable.bg_middle_word_list_item_not_read_left);
        holder.rightContainer.setBackgroundResource(R.drawable.bg_middle_word_list_item_not_read_right);
      } else {
        holder.wordView.setTextColor(Color.WHITE);
        holder.leftContainer.setBackgroundResource(R.drawable.bg_middle_word_list_item_read_left);
        holder.rightContainer.setBackgroundResource(R.drawable.bg_middle_word_list_item_read_right);
      }
      // Removes the lines added by an earlier bind of this recycled holder. Without this, lines
      // from earlier words would pile up under the current one.
      holder.leftLayout.removeAllViews();
      holder.rightLayout.removeAllViews();
      // Collects each semantic followed by "\n"; an empty semantic adds only the newline. For
      // semantics "a", "" and "b" this gives "a\n\nb\n", which is trimmed to "a\n\nb" before
      // showChineseFragment.
      final StringBuilder sb = new StringBuilder();
      // This one params object is shared by every addView call in the loop.
      final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Each attribute adds exactly one line to the left column and one to the right, so the two
      // columns stay aligned by index.
      for (WordListResponseBean.DataBean.VocabularyListBean.WordAttributesBean bean : words.get(position).getWordAttributes()) {
        RelativeLayout leftLayout = (RelativeLayout) LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_recite_word_middle_word_list_item_line, holder.leftLayout, false);
        TextView symbolView = (TextView) leftLayout.findViewById(R.id.symbol);
        TextView speechView = (TextView) leftLayout.findViewById(R.id.semantic);
        String symbol = bean.getSymbol();
        if (!TextUtils.isEmpty(symbol)) {
          symbolView.setText(symbol);
        } else {
          symbolView.setText("");
        }
        String speech = bean.getSpeech();
        if (!TextUtils.isEmpty(speech)) {
          speechView.setText(speech);
        } else {
          speechView.setText("");
        }
        // Repeats the unread test for each attribute line, so its symbol and speech match the
        // word's color.
        if(!stateBean.isSelected() && words.get(position).getScore() == 0) {
          symbolView.setTextColor(unreadColor);
          speechView.setTextColor(unreadColor);
        } else {
          symbolView.setTextColor(Color.WHITE);
          speechView.setTextColor(Color.WHITE);
        }
        holder.leftLayout.addView(leftLayout, layoutParams);

        RelativeLayout rightLayout = (RelativeLayout) LayoutInflater.from(App.getAppContext()).inflate(R.layout.tv_recite_word, holder.rightLayout, false);
        TextView semanticView = (TextView) rightLayout.findViewById(R.id.tv);
        final String semantic = bean.getSemantic();
        if (!TextUtils.isEmpty(semantic)) {
          semanticView.setText(semantic);
          sb.append(semantic);
          // Only a nonempty semantic has its color set. An empty one keeps the color from the
          // inflated layout.
          if(!stateBean.isSelected() && words.get(position).getScore() == 0) {
            semanticView.setTextColor(unreadColor);
          } else {
            semanticView.setTextColor(Color.WHITE);
          }
        } else {
          semanticView.setText("");
          sb.append("");
        }
        sb.append("\n");
        holder.rightLayout.addView(rightLayout, layoutParams);
      }
      // With no attributes the builder is empty, and showChineseFragment receives an empty string.
      holder.rightContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          hostActivity.showChineseFragment(sb.toString().trim());
        }
      });
      // Exactly one of the three horn views is visible. Selected and playing shows the animated
      // gif, and selected but not playing shows the played icon. An unselected row with a nonzero
      // score shows played, and an unselected row with score 0 shows stop.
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
     * Looks up the row's child views once per inflated row. Each holder also gets its own looping
     * GifDrawable for the playing horn.
     */
    class NewMiddleWordViewHolder extends RecyclerView.ViewHolder {
      View leftContainer;
      LinearLayout leftLayout;
      TextView wordView;
      GifImageView hornPlayView;
      View hornStopView;
      View hornPlayedView;
      View rightContainer;
      LinearLayout rightLayout;

      private NewMiddleWordViewHolder(View itemView) {
        super(itemView);
        leftContainer = itemView.findViewById(R.id.container_left);
        leftLayout = (LinearLayout) itemView.findViewById(R.id.ll_left);
        wordView = (TextView) itemView.findViewById(R.id.english);
        hornPlayView = (GifImageView) itemView.findViewById(R.id.gif_horn_play);
        try {
          // If loading the GIF throws, the stack trace is printed and hornPlayView keeps whatever
          // drawable the layout gave it.
          GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.gif_horn_play);
          gifDrawable.setLoopCount(0xFFFF);
          hornPlayView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
          e.printStackTrace();
        }
        hornStopView = itemView.findViewById(R.id.horn_stop);
        hornPlayedView = itemView.findViewById(R.id.horn_played);
        rightContainer = itemView.findViewById(R.id.container_right);
        rightLayout = (LinearLayout) itemView.findViewById(R.id.ll_right);
      }
    }
  }
}
