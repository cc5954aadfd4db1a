/*
 * Image picker: lists every image in the device media store in a four-column grid, optionally led
 * by a camera tile, and reports the chosen file path to the host activity through
 * PicturePreviewCallback. PictureAdapter loads all paths once when it is built and binds a Fresco
 * thumbnail to each tile, while small listener classes change the selection and rebind. Two
 * selections coexist: the adapter's selectedPosition follows the check icon and feeds the Sure
 * button, and the fragment's selectedPosition is set when a preview opens and feeds
 * confirmSelection.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.util.DensityUtil;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.widget.GridItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PictureViewerFragment extends BaseFragment implements PictureViewerView {
    private static final String TAG = "PictureViewerFragment";
    PictureAdapter adapter;
    /**
     * Index of the tile last opened for preview, -1 until one is opened; separate from the
     * adapter's checked index.
     */
    int selectedPosition = -1;
    /**
     * The host activity, set in onAttach and cleared in onDestroy, so every caller checks it for
     * null first.
     */
    PicturePreviewCallback callback;

    public static PictureViewerFragment newInstance() {
        return new PictureViewerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The host must implement PicturePreviewCallback, or this cast throws
            // ClassCastException on attach.
            callback = (PicturePreviewCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empties Fresco's memory and disk caches each time the fragment is created, so the
        // thumbnails are fetched and decoded again.
        Fresco.getImagePipeline().clearCaches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_viewer, null);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Four columns, matching the quarter-width thumbnail size worked out below; change
        // animations are turned off so rebinds after a selection tap don't cross-fade.
        final GridLayoutManager manager = new GridLayoutManager(App.getAppContext(), 4);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        // Each tile is a quarter of the screen width: a 1080 px screen gives 270, which is the
        // Fresco decode size, so full photos are scaled down.
        int imageSize = (int) (ScreenUtils.getScreenSize(App.getAppContext()).x * 1.0f / 4.0f);
        Bundle props = getArguments();
        boolean camera = false;
        if (props != null) {
            // The camera tile appears only when the fragment arguments set EXTRA_CAMERA; with no
            // arguments there is no camera tile.
            camera = props.getBoolean(PictureViewerActivity.EXTRA_CAMERA);
        }
        adapter = new PictureAdapter(imageSize, camera);
        recyclerView.setAdapter(adapter);
        // Puts 5 dp of white spacing between tiles.
        recyclerView.addItemDecoration(new GridItemDecoration.ItemDecorationBuilder(App.getAppContext()).space(DensityUtil.dp2px(App.getAppContext(), 5)).color(R.color.white).build());
        view.findViewById(R.id.back).setOnClickListener(new PictureBackClickListener(this));
        view.findViewById(R.id.sure).setOnClickListener(new PictureSureClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause, so it covers only the time the
        // screen is resumed.
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.main.view.PictureViewerFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.main.view.PictureViewerFragment"); //统计页面
        // Network-state binding is held only while resumed; onPause releases it.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.main.view.PictureViewerFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.main.view.PictureViewerFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so that clicks arriving after destruction skip the host; every caller checks it
        // for null.
        callback = null;
    }

    @Override
    public void confirmSelection() {
        // With nothing previewed this returns silently, while the Sure button shows a toast for an
        // empty choice.
        if (selectedPosition == -1) {
            return;
        }
        // Reads the preview index, not the check-icon index; an index outside the list yields ""
        // and the empty-path toast.
        String selectedPath = adapter.getPathAt(selectedPosition);
        if (TextUtils.isEmpty(selectedPath)) {
            showToast("请选择一张图片", true, 0);
        } else if (FileUtils.isInvalidImage(selectedPath)) {
            showToast("不是标准的图片文件，请重新选择。", true, 0);
        } else {
            if (callback != null) {
                callback.onPathSelected(selectedPath);
            }
        }
    }

    /**
     * Grid adapter. The constructor fills paths once from MediaStore; when the camera tile is on,
     * index 0 holds the literal "camera" and each image sits one index later. Example: 10 images
     * with the camera on give 11 items, with image 0 at position 1.
     */
    class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
        // outer fragment, reached by the click listeners
        final PictureViewerFragment fragment = PictureViewerFragment.this;
        private ArrayList<String> paths;
        private int imageSize;
        /**
         * Index of the checked tile, -1 for none; only one tile can be checked, and Sure reads it
         * through getSelectedPath.
         */
        int selectedPosition = -1;

        private PictureAdapter(int imageSize, boolean camera) {
            this.imageSize = imageSize;
            ContentResolver contentResolver = App.getAppContext().getContentResolver();
            // Queries every column of every external image in the provider's default order; a null
            // cursor leaves paths null and the grid empty.
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                int count = cursor.getCount();
                if (camera) {
                    // One extra slot for the camera sentinel, so the list's initial capacity
                    // matches the item count.
                    count++;
                }
                paths = new ArrayList<>(count);
                if (camera) {
                    Log.d(TAG, "camera");
                    // Sentinel that onBindViewHolder recognises by string equality.
                    paths.add("camera");
                }
                while (cursor.moveToNext()) {
                    // The DATA column holds each file's absolute path; getColumnIndexOrThrow
                    // throws if the provider lacks that column.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    Log.d(TAG, path);
                    paths.add(path);
                }
                // paths is filled only here, so images added later appear only in a newly built
                // adapter.
                cursor.close();
            }
        }

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fragment_picture_viewer_item, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, int position) {
            // Uses the holder's current adapter position; the listeners below capture this index,
            // and the full rebind after each selection change keeps it current.
            final int position1 = holder.getAdapterPosition();
            String path = getPath(position1);
            if ("camera".equals(path)) {
                holder.cameraLayout.setVisibility(View.VISIBLE);
                // Camera tile: no image request is made, and the overlay carries the click.
                holder.cameraLayout.setOnClickListener(new PictureCameraClickListener(this, position1));
            } else {
                // Hidden again because a recycled holder may last have shown the camera tile.
                holder.cameraLayout.setVisibility(View.GONE);
                Uri uri = Uri.parse("file://" + path);
                // Decodes at about imageSize square instead of the photo's full resolution.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(imageSize, imageSize))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .build();
                holder.image.setController(controller);
                // A name per position, such as simpleDraweeView5, that is unique within the grid,
                // for the preview's shared-element transition.
                ViewCompat.setTransitionName(holder.image, "simpleDraweeView" + position1);
                holder.image.setOnClickListener(new PictureItemClickListener(this, position1, holder, uri));
            }

            // Both branches set the visibility because holders are recycled.
            if (selectedPosition == position1) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            // The empty icon checks this tile; the checked icon clears the selection entirely.
            holder.unselectedIcon.setOnClickListener(new PictureSelectClickListener(this, position1));
            holder.selectedIcon.setOnClickListener(new PictureClearClickListener(this));
        }

        @Override
        public int getItemCount() {
            // Zero when the media query returned no cursor.
            return paths != null ? paths.size() : 0;
        }


        private String getPath(int position) {
            // Indices out of range, including -1, give "" instead of throwing, and callers treat
            // "" as no selection.
            if (position >= 0 && position < paths.size()) {
                return paths.get(position);
            }
            return "";
        }

        /**
         * Path of the checked tile, or "" when no tile is checked.
         */
        final String getSelectedPath() {
            return getPath(selectedPosition);
        }

        private String getPathAt(int position) {
            return getPath(position);
        }

        /**
         * Holds a tile's four views: thumbnail, checked icon, unchecked icon and camera overlay.
         */
        class PictureViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView image;
            ImageView selectedIcon;
            ImageView unselectedIcon;
            RelativeLayout cameraLayout;

            private PictureViewHolder(View itemView) {
                super(itemView);
                image = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
                selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
                unselectedIcon = (ImageView) itemView.findViewById(R.id.iv_not_selected);
                cameraLayout = (RelativeLayout) itemView.findViewById(R.id.rl_camera);
            }

        }
    }
}
