/*
 * onCreate reads the source key, title and subtitle JSON from the arguments, and onCreateView
 * binds views, prepares the HTTP stack and asks the presenter to download. Playback starts when
 * playVideo supplies a URI: the subtitle list is filled, and initPlayer builds or re-prepares an
 * ExoPlayer, merging in the first subtitle entry. The player is released in onPause on API 23 and
 * below and in onStop above that. The saved window and position let the next initPlayer seek back.
 * The static buffering and ready flags, set by player state changes, decide whether showEdge and
 * dismissEdge may animate the title bar.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.SubTittleBean;
import com.lantavik.bsszjc_android.exoplayer.CustomerExoplayerView;
import com.lantavik.bsszjc_android.main.presenter.DaggerVideoViewerFragmentComponent;
import com.lantavik.bsszjc_android.main.presenter.VideoViewerModule;
import com.lantavik.bsszjc_android.main.presenter.VideoViewerView;
import com.lantavik.bsszjc_android.main.subtittle.SubTittleAdapter;
import com.lantavik.bsszjc_android.util.DensityUtil;
import com.lantavik.bsszjc_android.util.PackageUtil;
import com.lantavik.bsszjc_android.widget.ProgressView;
import com.umeng.analytics.MobclickAgent;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Plays the video whose URI the presenter delivers through playVideo, with optional SubRip
 * subtitles from the "data" argument. The title bar and play/pause overlay are shown and hidden in
 * step with the player controller.
 */
public class VideoViewerFragment extends BaseFragment implements ExoPlayer.EventListener, PlaybackControlView.VisibilityListener, WebCallback {


    private static final String TAG = "VideoViewerFragment";
    /**
     * Comes from the "source_key" argument and is handed out by getToken; it is null when there
     * were no arguments.
     */
    private String sourceKey;
    private String title;
    private View titleLayout;
    private ProgressView bufferingProgress;
    private View playOrPauseLayout;
    private DataSource.Factory dataSourceFactory;
    SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Set by onPlayerError and cleared once initPlayer has re-prepared. While it is true,
     * initPlayer prepares the existing player again and each position discontinuity saves the
     * position.
     */
    private boolean playerError;
    /**
     * Resume point, in milliseconds, paired with currentWindowIndex; C.TIME_UNSET means none was
     * saved.
     */
    private long contentPosition;
    /**
     * Last track groups seen, so the unsupported-video toast is checked once per new group array
     * rather than on every callback.
     */
    private TrackGroupArray lastTrackGroups;
    private Uri videoUri;
    /**
     * C.INDEX_UNSET means there is nothing to resume, and initPlayer then skips the seek.
     */
    private int currentWindowIndex;

    /**
     * Static, so they are shared by every instance and outlive this fragment; onCreate resets
     * both.
     */
    public static boolean buffering;
    public static boolean ready;
    @Inject
    VideoViewerView presenter;

    public static VideoViewerFragment newInstance() {
        return new VideoViewerFragment();
    }

    View bgCover;
    View playButton;
    View pauseButton;
    /**
     * onVisibilityChange sets this to the state the title bar is leaving, which is the value
     * showEdge or dismissEdge requires before it animates.
     */
    AnimStatus animStatus = AnimStatus.SHOWED;
    CustomerExoplayerView playerView;

    /**
     * Bound to the thread that builds the fragment and given to ExtractorMediaSource as its event
     * handler, with no listener attached.
     */
    private Handler handler = new Handler();
    RelativeLayout subtitleLayout;
    private TextView subtitleTextView;
    private RecyclerView subtitleList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the static flags would otherwise carry a ready state from an earlier
        // viewer and let showEdge animate before this player is ready.
        buffering = false;
        ready = false;

        // 接收参数
        Bundle args = getArguments();
        if (args != null) {
            sourceKey = args.getString("source_key");
            title = args.getString("title");
            dataJson = args.getString("data");
        }
        // 依赖注入
        DaggerVideoViewerFragmentComponent.builder()
                .module(new VideoViewerModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not applied until the
        // fragment manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_video_viewer, null);
        titleLayout = view.findViewById(R.id.title_layout);
        bgCover = view.findViewById(R.id.bg_cover);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        playOrPauseLayout = view.findViewById(R.id.layout_play_or_pause);
        playButton = view.findViewById(R.id.ic_video_play);
        pauseButton = view.findViewById(R.id.ic_video_pause);
        bufferingProgress = (ProgressView) view.findViewById(R.id.pb_video_buffering);

        subtitleLayout = (RelativeLayout) view.findViewById(R.id.layout_subtitle);
        subtitleList = (RecyclerView) view.findViewById(R.id.rv_subTittle);
        subtitleTextView = (TextView) view.findViewById(R.id.tv_changeSubtittle);

        subtitleTextView.setOnClickListener(new VideoFabClickListener(this));
        playButton.setOnClickListener(new VideoHideClickListener(this));
        pauseButton.setOnClickListener(new VideoShowClickListener(this));
        view.findViewById(R.id.finish).setOnClickListener(new BackButtonListener(this));

        playerView = (CustomerExoplayerView) view.findViewById(R.id.player_view);
        // Controller shows and hides are routed to onVisibilityChange, which drives the title bar
        // and overlay.
        playerView.setControllerVisibilityListener(this);
        // A new view starts with no resume point, so the first prepare plays from the media's
        // default position.
        resetPosition();
        // The shared bandwidth meter is passed in so the adaptive track selection built in
        // initPlayer sees real transfer rates.
        dataSourceFactory = buildDataSourceFactory( true );
        // The HTTP stack reads the process-wide CookieHandler. The check keeps a later viewer from
        // replacing the manager that an earlier one installed.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        // The presenter is expected to call back playVideo, and nothing plays until then.
        if (presenter != null) {
            presenter.download();
        }
        return view;
    }

    /**
     * Fills the rows for the subtitle adapter. For example, a JSON array with two entries gives
     * three rows, with a "turn subtitles off" row appended. An empty array gives one "no
     * subtitles" row, and so does a null or empty dataJson. Parse errors are only printed, and the
     * adapter is still built from whatever the list holds.
     */
    private void initSubtitles() {
        try {
            if (dataJson != null && !"".equals(dataJson)) {
                Gson gson = new Gson();
                // Gson needs the token's Type because the element type of the List is erased at
                // runtime; the parsed list replaces the previous one.
                subtitles = gson.fromJson(dataJson, new SubTitleListTypeToken(this).getType());
                if (subtitles.size() > 0) {
                    subtitles.add(new SubTittleBean("关闭字幕", "", false));
                } else {
                    subtitles.add(new SubTittleBean("无字幕", "", false));
                }
            } else {
                subtitles.clear();
                subtitles.add(new SubTittleBean("无字幕", "", false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        subtitleList.setLayoutManager(layoutManager);
        subtitleAdapter = new SubTittleAdapter(getContext(), subtitles);
        subtitleList.setAdapter(subtitleAdapter);
        subtitleAdapter.setListener(new SubTitleSelectListener(this));
    }

    /**
     * Read by dismissEdge, which slides the subtitle panel away only while this is true.
     */
    boolean subtitleShown = false;
    private SubTittleAdapter subtitleAdapter;
    List<SubTittleBean> subtitles = new ArrayList<>();
    /**
     * Raw "data" argument JSON. It is parsed separately by initSubtitles for the list and by
     * initPlayer for the subtitle URI.
     */
    String dataJson;

    @Override
    public void onResume() {
        super.onResume();

        Log.d( TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.main.view.VideoViewerFragment" );
        MobclickAgent.onPageStart( "com.lantavik.bsszjc_android.main.view.VideoViewerFragment" );

        bindNetworkStateService( this );

        // On API 23 and below the player was released in onPause, so it is always rebuilt here;
        // above that, only when onStop released it. Before playVideo, videoUri is null and
        // initPlayer builds nothing.
        if (Util.SDK_INT <= 23 || player == null) {
            initPlayer();
        }
    }
    @Override
    public void onPause() {
        Log.d( TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.main.view.VideoViewerFragment" );
        MobclickAgent.onPageEnd( "com.lantavik.bsszjc_android.main.view.VideoViewerFragment" );

        super.onPause();
        unbindNetworkStateService();

        // From API 24 a paused fragment can still be visible in multi-window mode, so there
        // release waits for onStop.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached and cleared so later code skips the presenter once the fragment is gone.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
    // PlaybackControlView.VisibilityListener implementation

    @Override
    public void onVisibilityChange(int visibility) {
        // A visible controller brings the title bar in; a hidden controller sends it out, subject
        // to the checks in showEdge and dismissEdge.
        if (visibility == View.VISIBLE) {
            animStatus = AnimStatus.DISMISSED;
            showEdge();
        } else {
            animStatus = AnimStatus.SHOWED;
            dismissEdge();
        }
    }

    // ExoPlayer.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Runs for both true and false values of isLoading: the cover and overlay are hidden and
        // the pause icon is shown in place of the play icon.
        Log.d(TAG, "onLoadingChanged");
        bgCover.setVisibility(View.GONE);
        playOrPauseLayout.setVisibility(View.GONE);
        playerView.notifyLoadingChanged();
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_IDLE is not handled. STATE_ENDED sets buffering to true, which keeps dismissEdge
        // from hiding the title bar after playback finishes.
        if (ExoPlayer.STATE_BUFFERING == playbackState) {
            Log.d(TAG, "playbackState == ExoPlayer.STATE_BUFFERING");
            buffering = true;
            bufferingProgress.show();
            // Takes effect only if the player was already ready once and the title bar is out; on
            // first buffering, ready is still false.
            showEdge();
            playerView.lockController();
        } else if (ExoPlayer.STATE_READY == playbackState) {
            Log.d(TAG, "playbackState == ExoPlayer.STATE_READY");
            ready = true;
            buffering = false;
            bufferingProgress.hide();
            playerView.unlockController();
        } else if (ExoPlayer.STATE_ENDED == playbackState) {
            Log.d(TAG, "playbackState == ExoPlayer.STATE_ENDED");
            buffering = true;
            bufferingProgress.hide();
            showEdge();
            playerView.lockController();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // Do nothing.
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "onPositionDiscontinuity");
        if (playerError) {
            // The current position is discarded when an error occurs. During initialization or when
            // enabling/disabling renderers, remember the current position so that it can be reused.
            savePosition();
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(TAG, "onPlaybackParametersChanged");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.d(TAG, "onTimelineChanged");
    }

    /**
     * Only renderer errors caused by decoder initialisation produce a toast, and other error types
     * are silent. A null decoderName means no decoder was found for mimeType, either because
     * querying failed or because no secure or ordinary decoder exists. A non-null name means that
     * decoder could not be created.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Log.d(TAG, "onPlayerError");

        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                    }
                } else {
                    errorString = getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        // The flag makes the next initPlayer call, from onResume or playVideo, re-prepare the
        // player. A stream that has fallen behind its live window restarts from the default
        // position at once. Any other error keeps the current position for that re-prepare.
        playerError = true;
        if (isBehindLiveWindow(e)) {
            resetPosition();
            initPlayer();
        } else {
            savePosition();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d(TAG, "onTracksChanged");
        // Compared by reference, so only a new array instance is checked.
        if (trackGroups != lastTrackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // Warns when the media has video tracks but none of them can be played by any
                // renderer.
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(App.getAppContext().getResources().getString(R.string.error_unsupported_video));
                }
            }
            lastTrackGroups = trackGroups;
        }
    }

    @Override
    public String getToken() {
        // Returns the source key read from the arguments, or null when none were given.
        return sourceKey;
    }

    /**
     * The url is the video URI. Subtitles are set up before the player, and initPlayer reparses
     * dataJson independently.
     */
    @Override
    public void playVideo(String url) {
        Log.d(TAG, url);
        // Must be set before initPlayer, which builds nothing while videoUri is null.
        videoUri = Uri.parse(url);
        initSubtitles();
        initPlayer();
    }

    private void showEdge() {
        Log.d(TAG, "showEdge");
        // Animates only once the player has been ready and the title bar is out. The play/pause
        // overlay stays hidden while buffering is shown or flagged. The bar slides from 60dp above
        // to 0 over 500 ms.
        if (VideoViewerFragment.ready && animStatus == AnimStatus.DISMISSED) {
            if (bufferingProgress.isShowing() || VideoViewerFragment.buffering) { // 正在缓冲
                playOrPauseLayout.setVisibility(View.GONE);
            } else {
                playOrPauseLayout.setVisibility(View.VISIBLE);
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(titleLayout, "translationY", -DensityUtil.dp2px(App.getAppContext(), 60), 0);
            animator.setDuration(500);
            animator.addListener(new ShowAnimationListener2(this));
            animator.start();
        }
    }

    private void dismissEdge() {
        Log.d(TAG, "dismissEdge");
        // Requires ready, no buffering and the bar in place, which keeps the bar visible while
        // buffering and after playback ends. It slides 60dp up over 500 ms.
        if (VideoViewerFragment.ready && !VideoViewerFragment.buffering && animStatus == AnimStatus.SHOWED) {
            playOrPauseLayout.setVisibility(View.GONE);
            bufferingProgress.hide();

            ObjectAnimator animator = ObjectAnimator.ofFloat(titleLayout, "translationY", 0, -DensityUtil.dp2px(App.getAppContext(), 60));
            animator.setDuration(500);
            animator.addListener(new DismissAnimationListener(this));
            animator.start();

            // 隐藏字幕
            if( subtitleShown ){
                // Slides the subtitle panel from 50dp to the full screen width, which moves it off
                // the right edge.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(subtitleLayout,"translationX",DensityUtil.dp2px(App.getAppContext(), 50),PackageUtil.getScreenWidth(getActivity()));
                animator1.setDuration(500);
                animator1.addListener(new ResetFlagAnimationListener(this));
                animator1.start();
            }

        }
    }

    public enum  AnimStatus {
        SHOWED,DISMISSED
    }

    // Internal methods

    private void initPlayer() {
        // Reparses dataJson and always takes the first entry's value as a SubRip URI. A null or
        // empty dataJson makes Gson return null, so the size call throws inside the try and
        // playback continues without subtitles.
        Uri subtitleUri = null;
        try {
            Gson gson = new Gson();
            List<SubTittleBean> subtitleBeans = gson.fromJson(dataJson,new SubTittleListType(this).getType());
            if( subtitleBeans.size() > 0 ) {
                subtitleUri = Uri.parse(subtitleBeans.get(0).getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Until playVideo sets videoUri, lifecycle calls here only attempt the subtitle parse.
        if( videoUri != null ) {
            boolean needNewPlayer = player == null;
            if (needNewPlayer) {
                // Uses the same static bandwidth meter that the data source factory reports into,
                // so track choice follows measured throughput.
                TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
                trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                // Cleared so the first onTracksChanged of the new player always runs the
                // unsupported-video check.
                lastTrackGroups = null;
                player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(App.getAppContext(), null,
                    0), trackSelector);
                player.addListener(this);

                playerView.setPlayer(player);
                // true for the first player; afterwards it restores the play or pause state saved
                // by releasePlayer.
                player.setPlayWhenReady(playWhenReady);
            }

            // An existing player without an error keeps its current media; a new player or one
            // after an error is prepared again.
            if (needNewPlayer || playerError) {
                // Prepare the player with the media source.
                mediaSource =  new ExtractorMediaSource(videoUri, dataSourceFactory, new DefaultExtractorsFactory(),
                    handler, null);
                // For example, a release at window 0 and 42000 ms gives seekTo(0, 42000), and
                // prepare then gets resetPosition false so the seek is kept. With no resume point,
                // prepare resets to the default position.
                boolean haveResumePosition = currentWindowIndex != C.INDEX_UNSET;
                if (haveResumePosition) {
                    player.seekTo(currentWindowIndex, contentPosition);
                }
                if (subtitleUri != null) {
                    MediaSource textSubtitleSource = mergeSubtitles(subtitleUri, mediaSource);
                    player.prepare(textSubtitleSource, !haveResumePosition, false);
                }
                else {
                    player.prepare(mediaSource, !haveResumePosition, false);
                }
                playerError = false;
            }
        }
    }
    /**
     * Holds the latest video source without subtitles merged in.
     */
    MediaSource mediaSource;

    /**
     * Wraps the subtitle URI as a single SubRip text sample in the device's default language, with
     * unknown duration, and plays it alongside src. It uses its own data source factory, with a
     * user agent built from app_name and no bandwidth meter.
     */
    final MergingMediaSource mergeSubtitles(final Uri uri, MediaSource src){
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
            Util.getUserAgent(getActivity(), getString(R.string.app_name)));
        Format subtitleFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP,
            null, Format.NO_VALUE, Format.NO_VALUE,
            Locale.getDefault().getLanguage(), null, Format.OFFSET_SAMPLE_RELATIVE);
        MediaSource subtitleSource = new SingleSampleMediaSource(uri,
            dataSourceFactory, subtitleFormat, C.TIME_UNSET);
        return new MergingMediaSource(src, subtitleSource);
    }

    /**
     * Keeps playWhenReady and the position before releasing so the next initPlayer resumes where
     * playback stopped. Nulling player makes that call build a fresh one.
     */
    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            savePosition();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Needs a non-null player. A position on a non-seekable window is stored as C.TIME_UNSET,
     * which seekTo treats as the window's default position, and negative positions are clamped to
     * 0.
     */
    private void savePosition() {
        currentWindowIndex = player.getCurrentWindowIndex();
        contentPosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
            : C.TIME_UNSET;
    }

    /**
     * Clears the resume point so the next prepare starts from the default position.
     */
    private void resetPosition() {
        currentWindowIndex = C.INDEX_UNSET;
        contentPosition = C.TIME_UNSET;
    }
    // 以下是ExoPlayer需要使用的成员变量
    private boolean playWhenReady = true;
    /**
     * Shared by all instances and installed as the process default in onCreateView. It accepts
     * cookies only from the server that set them.
     */
    private static final CookieManager cookieManager;
    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Static, so bandwidth estimates carry over between viewers.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /**
     * DefaultDataSourceFactory serves local and asset URIs itself and sends http and https to the
     * HTTP factory. With the flag set, both report transfers to the meter.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return new DefaultDataSourceFactory(App.getAppContext(), useBandwidthMeter ? bandwidthMeter : null,
            buildHttpDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null));
    }

    /**
     * The user agent is built from the package name; getActivity must be non-null here, which
     * holds when called from onCreateView.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(App.getAppContext(),
            getActivity().getApplication().getPackageName()), bandwidthMeter);
    }

    /**
     * Only source errors are examined, and the whole cause chain is walked, because the
     * BehindLiveWindowException may be wrapped at any depth.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
}
