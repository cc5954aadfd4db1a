/*
 * Tracks selected and playing flags for a list of StateBean entries, with selectedPosition marking
 * the one current entry. Selecting moves both flags from the old entry to the new one, and
 * clearPlay only stops playing on the current entry.
 */
package com.lantavik.bsszjc_android.bean;

import java.util.List;

/**
 * 单词列表状态bean
 */
public class WordListStateBean {

    private static final String TAG = "WordListStateBean";

    private List<StateBean> list;
    private int selectedPosition;

    public List<StateBean> getList() {
        return list;
    }

    public void setList(List<StateBean> list) {
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The list must be set and both indexes must be valid, or get throws. selectedPosition
        // starts at 0, so an empty list fails on the first call.
        StateBean stateBean = list.get(this.selectedPosition);
        stateBean.setSelected(false);
        stateBean.setPlaying(false);
        this.selectedPosition = selectedPosition;
        StateBean stateBean1 = list.get(selectedPosition);
        stateBean1.setSelected(true);
        stateBean1.setPlaying(true);
    }

    public static class StateBean {
        private boolean isSelected;
        private boolean isPlaying;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }
    }

    public void clearPlay() {
        StateBean stateBean = list.get(selectedPosition);
        stateBean.setPlaying(false);
    }
}
