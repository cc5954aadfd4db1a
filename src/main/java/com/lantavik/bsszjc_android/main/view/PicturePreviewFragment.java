/*
 * Shows one picture full screen in a zoomable view with back and confirm buttons. The picture URI
 * is read from the "filePathUri" argument in onCreate and displayed in onCreateView, and showImage
 * can replace it later. The host context is taken as the PicturePreviewCallback in onAttach, and
 * the confirm listener calls it. Back presses and taps outside the image both go to the activity's
 * back press.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.widget.ZoomableDraweeView;
import com.umeng.analytics.MobclickAgent;

public class PicturePreviewFragment extends BaseFragment implements PicturePreviewView {

    private static final String TAG = "PicturePreviewFragment";

    private ZoomableDraweeView imageView;

    private Uri fileUri;

    PicturePreviewCallback callback;

    public static PicturePreviewFragment newInstance() {
        return new PicturePreviewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast throws ClassCastException unless the host implements
            // PicturePreviewCallback, so only such hosts can attach this fragment.
            callback = (PicturePreviewCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing key leave fileUri null.
            fileUri = bundle.getParcelable("filePathUri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_preview, null);
        view.findViewById(R.id.back).setOnClickListener(new PicturePreviewBackListener(this));
        view.findViewById(R.id.sure).setOnClickListener(new PicturePreviewSureListener(this));
        imageView = (ZoomableDraweeView) view.findViewById(R.id.simpleDraweeView);
        imageView.setImageURI(fileUri);
        imageView.setOnClickListener(new PicturePreviewTapListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.main.view.PicturePreviewFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.main.view.PicturePreviewFragment");
        // Paired with unbindNetworkStateService in onPause, so the binding lasts only while the
        // fragment is resumed.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.main.view.PicturePreviewFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.main.view.PicturePreviewFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void showImage(Uri fileUri) {
        // Works only after onCreateView has run, since imageView is assigned there.
        imageView.setImageURI(fileUri);
    }
}
