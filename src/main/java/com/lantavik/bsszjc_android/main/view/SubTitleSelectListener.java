/*
 * Handles a tap on a subtitle list entry by preparing the fragment's player again, with or without
 * a subtitle track, while keeping the playback position.
 */
package com.lantavik.bsszjc_android.main.view;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.source.MergingMediaSource;
import com.lantavik.bsszjc_android.bean.SubTittleBean;
import com.lantavik.bsszjc_android.main.subtittle.SubTittleAdapter;

class SubTitleSelectListener implements SubTittleAdapter.OnItemClickListener {
    final VideoViewerFragment fragment;

    SubTitleSelectListener(VideoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        SubTittleBean bean = (SubTittleBean) fragment.subtitles.get(position);
        // Set before the branches, so it becomes true even when the tapped entry leads to no
        // change.
        fragment.subtitleShown = true;
        if ("关闭字幕".equals(bean.getName())) {
            // The position is read first because prepare with reset set to true starts playback
            // from the beginning; seekTo then goes back to the saved position.
            long resumePosition = fragment.player.getContentPosition();
            fragment.player.prepare(fragment.mediaSource, true, false);
            fragment.player.seekTo(resumePosition);
        } else {
            if ("无字幕".equals(bean.getName())) {
                return;
            }
            // Needs a subtitle URL and non-empty fragment data; without them the tap changes
            // nothing but subtitleShown.
            if (bean.getValue() != null && !"".equals(fragment.dataJson)) {
                bean.setSelect(true);
                Uri subtitleUri = Uri.parse(bean.getValue());
                // The subtitle is merged with the plain media source, so the prepared source
                // carries both the video and the subtitle.
                MergingMediaSource mergedSource = fragment.mergeSubtitles(subtitleUri, fragment.mediaSource);
                long resumePosition = fragment.player.getContentPosition();
                fragment.player.prepare(mergedSource, true, false);
                fragment.player.seekTo(resumePosition);
            }
        }
    }
}
