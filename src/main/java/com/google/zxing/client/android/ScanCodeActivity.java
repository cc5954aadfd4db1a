/*
 * Runs a QR scan screen that feeds a camera preview in a SurfaceView to ScanCodeActivityHandler,
 * which calls back handleDecode with a decoded Result. handleDecode returns the trailing part of
 * the text to the caller, under "content" together with "code". Another path picks an image
 * through PictureViewerActivity, crops it square with UCrop, samples it and posts it to the same
 * handler. mDecodeBitmap stops onResume from starting the camera while that path runs, and
 * mHasSurface makes sure the camera opens only once per surface. On Android M and later, a dialog
 * asks for the storage and camera permissions first, and the screen closes if the user cancels it
 * or denies any of them.
 */
package com.google.zxing.client.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.ResultHandlerFactory;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.main.view.PictureViewerActivity;
import com.lantavik.bsszjc_android.util.BitmapUtil;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.widget.ScanCodeView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

/**
 * 扫描二维码页面
 */
public final class ScanCodeActivity extends BaseAppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "ScanCodeActivity";
    /**
     * Recreated on each onResumeNext that does not skip the camera, so any reference to an earlier
     * instance becomes stale after a pause and resume.
     */
    private CameraManager mCameraManager;
    /**
     * 扫频句柄
     */
    private ScanCodeActivityHandler mScanCodeActivityHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether a resume opens the
     * camera at once or waits for the surface callback.
     */
    private boolean mHasSurface;
    private SurfaceView mSurfaceView;
    private ScanCodeView mScanCodeView;
    private Result mResultBefore;
    /**
     * 请求代码，随扫描结果原样返回
     */
    private int mCode;
    /**
     * 是否读取二维码图片，默认为false，true则不拍摄照片
     */
    boolean mDecodeBitmap;
    /**
     * 剪切图片路径
     */
    private String mPictureCropPath;
    /**
     * 权限说明dialog
     */
    private DialogPlus permissionDialog;
    /**
     * 权限
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    boolean mRequestPermission = false;
    private boolean mRequestPermissionAgain = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // A missing extra gives 0, which handleDecode hands back unchanged.
        mCode = getIntent().getIntExtra("code", 0);

        setContentView(R.layout.activity_scan_code);
        findViewById(R.id.ic_toleft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
        // 预览高度为宽度的4/3
        int screenWidth = ScreenUtils.getScreenSize(this).x;
        // The height is width / 0.75, so a 1080 px wide screen gets a 1080 x 1440 preview, a 3:4
        // portrait area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth / 0.75f));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.activity_qrcode_top);
        mSurfaceView.setLayoutParams(layoutParams);
        mScanCodeView = (ScanCodeView) findViewById(R.id.scan_code_view);

        // 打开相册
        findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before leaving, so the onResume that follows the picker skips opening the
                // camera.
                mDecodeBitmap = true;
                Intent intent = new Intent(App.getContext(), PictureViewerActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        // Must run before requestPermissions, which shows the permissionDialog built here.
        initDialog();
        requestPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.google.zxing.client.android.ScanCodeActivity");
        MobclickAgent.onPageStart("com.google.zxing.client.android.ScanCodeActivity");
        bindNetworkStateService(this);
        onResumeNext();
    }

    /**
     * Opens the camera only when no picture decode is pending; otherwise nothing is started until
     * onDecodeBitmapFailed clears the flag and calls this again.
     */
    private void onResumeNext() {
        if (!mDecodeBitmap) {
            mCameraManager = new CameraManager(this);

            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            if (mHasSurface) {
                // The activity was paused but not stopped, so the surface still
                // exists. Therefore
                // surfaceCreated() won't be called, so init the camera here.
                initCamera(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init the
                // camera.
                surfaceHolder.addCallback(this);
            }
        }
    }

    /**
     * Hands the frame from ScanCodeView to callers outside this class.
     */
    public Rect getScanRect() {
        return mScanCodeView.getScanRect();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.google.zxing.client.android.ScanCodeActivity");
        MobclickAgent.onPageEnd("com.google.zxing.client.android.ScanCodeActivity");
        super.onPause();
        unbindNetworkStateService();
        // The handler, built around mCameraManager, is shut down before the driver is closed.
        if (mScanCodeActivityHandler != null) {
            mScanCodeActivityHandler.quitSynchronously();
            mScanCodeActivityHandler = null;
        }
        mCameraManager.closeDriver();
        // Without a live surface, the callback is removed so a late surfaceCreated cannot open the
        // camera while paused; onResumeNext adds it again.
        if (!mHasSurface) {
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * Request 0 is the picture picker and UCrop.REQUEST_CROP is the crop step; any result other
     * than RESULT_OK is ignored, which leaves the camera off if mDecodeBitmap is still set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 打开相册
            if (requestCode == 0) {
                String filePath = null;
                if (data != null) {
                    filePath = data.getStringExtra("filePath");
                }
                // With no "filePath" extra, nothing is cropped or decoded.
                if (filePath != null)
                    cropPicture(filePath);
            } // 剪切后识别图片中的二维码
            else if (requestCode == UCrop.REQUEST_CROP) {
                // Reads the output path that cropPicture stored, because UCrop's result is not
                // parsed here.
                decodePicture(mPictureCropPath);
            }
        }
    }

    /**
     * 剪切图片
     *
     * @param path 图片路径
     */
    private void cropPicture(String path) {
        // Each crop writes to the same qrcode.jpg, so it overwrites the one before.
        mPictureCropPath = createPictureFile().getAbsolutePath();
        Log.d(TAG, "cropPicture:" + mPictureCropPath);

        UCrop.of(Uri.parse("file://" + path), Uri.parse("file://" + mPictureCropPath))
                .withAspectRatio(1, 1)
                .withOptions(getOptions())
                .start(this);
    }

    /**
     * The name is fixed, so only one cropped image exists at a time in Constants.tempDir.
     */
    private File createPictureFile() {
        File file = new File(Constants.tempDir, "qrcode.jpg");
        FileUtils.ensureExists(file);
        return file;
    }

    /**
     * Free-style crop is off, so the 1:1 ratio set in cropPicture cannot be changed by the user;
     * the bottom controls and the grid are hidden.
     */
    private UCrop.Options getOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);// 显示裁切框
        options.setShowCropGrid(false);

        options.setToolbarWidgetColor(Color.BLACK);
        // -1 is the ARGB int 0xFFFFFFFF, a white toolbar under black widgets.
        options.setToolbarColor(-1);
        options.setToolbarTitle(App.getContext().getResources().getString(R.string.crop_qrcode));

        return options;
    }

    /**
     * 二维码信息识别
     *
     * @param filePath 图片文件路径
     */
    private void decodePicture(String filePath) {
        // Sets the desired sample size.
        int reqWidth = 480 * 1;
        // Sets the desired sample size.
        int reqHeight = 480 * 1;
        // The bitmap is requested sampled for a 480 x 480 target, which keeps a large photo from
        // being decoded at full size.
        Bitmap bitmap = BitmapUtil.decodeSampled(filePath, reqWidth, reqHeight);
        // On the picture path initCamera never ran, so the handler may not exist yet.
        if (mScanCodeActivityHandler == null)
            mScanCodeActivityHandler = new ScanCodeActivityHandler(this, mCameraManager);
        // The handler treats the decode_bitmap id as a request to decode message.obj.
        Message message = Message.obtain(mScanCodeActivityHandler, R.id.decode_bitmap);
        message.obj = bitmap;
        mScanCodeActivityHandler.sendMessage(message);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only logged; initCamera then throws IllegalStateException for a null holder.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guards against a second open when the callback fires again on a surface already in use.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume will wait for surfaceCreated instead of opening the camera at once.
        mHasSurface = false;
    }

    /**
     * 初始化照相机
     *
     * @param surfaceHolder 持有人
     */

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A camera that is already open means a resume already set it up, so returning avoids a
        // second handler.
        if (mCameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        // On failure, the exception is logged and no new handler is created, so no decode messages
        // flow.
        try {
            mCameraManager.openDriver(surfaceHolder);
            mScanCodeActivityHandler = new ScanCodeActivityHandler(this,
                    mCameraManager);
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
    }

    /**
     * 识别成功后返回扫描内容并关闭页面
     *
     * @param rawResult 识别结果
     */
    public void handleDecode(Result rawResult) {
        Log.d(TAG, "handleDecode");

        // Kept until restartPreviewAfterDelay clears it.
        mResultBefore = rawResult;
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(
                this, rawResult);
        // Draws the found points scaled by the preview's share of the screen before the activity
        // finishes.
        mScanCodeView.drawResultPoints(rawResult.getResultPoints(),
                mCameraManager.getPreviewPercentScreen(),
                mCameraManager.getDivide());
        CharSequence displayContents = resultHandler.getDisplayContents();
        Log.d(TAG, "displayContents:" + displayContents.toString());
        String displayContents_sub;
        // 判断是否是学生证信息
        if (displayContents.toString().contains("studyCard")) {
            String slash = "/";
            if (displayContents.toString().contains(slash)) {
                int start = displayContents.toString().lastIndexOf(slash);
                displayContents_sub = displayContents.toString().substring(
                        start + slash.length());
            } else {
                displayContents_sub = displayContents.toString();
            }
        } else {
            displayContents_sub = "";
        }
        Log.d(TAG, "displayContents_sub:" + displayContents_sub);

        // The result always carries "content" and the original "code", then the screen closes.
        Intent intent = new Intent();
        intent.putExtra("content", displayContents_sub);
        intent.putExtra("code", mCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 重新开始预览
     *
     * @param delayMS 延迟间隔
     */
    public void restartPreviewAfterDelay(long delayMS) {
        // With no handler, nothing is scheduled, but the last result is still cleared.
        if (mScanCodeActivityHandler != null)
            mScanCodeActivityHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        mResultBefore = null;
    }

    public Handler getHandler() {
        return mScanCodeActivityHandler;
    }

    CameraManager getCameraManager() {
        return mCameraManager;
    }

    public void onDecodeBitmapFailed() {
        // Shown when the picked image holds no code. The handler and camera are then torn down and
        // rebuilt so scanning goes back to the live preview.
        showToast(App.getContext().getResources().getString(R.string.no_code), true, 0);
        mDecodeBitmap = false;
        if (mScanCodeActivityHandler != null) {
            mScanCodeActivityHandler.quitSynchronously();
            mScanCodeActivityHandler = null;
        }
        mCameraManager.closeDriver();
        onResumeNext();
        // A delay of 0 queues restart_preview on the handler that onResumeNext just built; if the
        // surface is gone, the handler is null and surfaceCreated restarts things instead.
        restartPreviewAfterDelay(0L);
    }

    //------------------------------------ 权限操作 ------------------------------------

    private void initDialog() {
        // Sizes are scaled from a 1080 px design width: at 720 px, scale is 0.667 and the side
        // margins are (int)(140 * 0.667) = 93 px.
        float scale = ScreenUtils.getDisplayMetrics(this).widthPixels * 1.0f / 1080;

        String title = "\u201c\u6570\u5b57\u6559\u6750\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u5b58\u50a8\u7a7a\u95f4";
        View view = View.inflate(this, R.layout.layout_dialog, null);

        AppCompatTextView titleTv = (AppCompatTextView) view.findViewById(R.id.title_tv);
        titleTv.setText(title);
        // The title is filled in but hidden, so only the body text and the two buttons show.
        titleTv.setVisibility(View.GONE);

        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv);
        textView.setText("\u8bf7\u5f00\u542f\u76f8\u673a\u3001\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u62cd\u6444\u7167\u7247\u3001\u626b\u7801\u529f\u80fd");

        AppCompatTextView cancelTv = (AppCompatTextView) view.findViewById(R.id.cancel_tv);
        cancelTv.setText("\u53d6\u6d88");
        AppCompatTextView confirmTv = (AppCompatTextView) view.findViewById(R.id.confirm_tv);
        confirmTv.setText("\u5141\u8bb8");

        DialogPlusBuilder builder = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER);

        int mMargin = (int) (140 * scale);
        builder.setMargin(mMargin, 0, mMargin, 0);

        // Not cancelable, so the user must tap one of the two buttons to leave it.
        permissionDialog = builder
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.drawable.shape_bg_white)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.cancel_tv) {
                            // The flag is set before dismiss because the dismiss listener reads it
                            // to decide whether to finish.
                            mRequestPermission = false;
                            dialog.dismiss();

                        } else if (id == R.id.confirm_tv) {
                            mRequestPermission = true;
                            dialog.dismiss();

                            // The dialog is only shown on M and later, so this check matches the
                            // only case that reaches it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ScanCodeActivity.this.requestPermissions(PERMISSIONS, 1);
                            }
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Cancel leaves the flag false and closes the screen; confirm keeps it
                        // open while the system prompt runs.
                        if (!mRequestPermission) {
                            finish();
                        }
                    }
                })
                .create();
    }

    /**
     * Shows the dialog if any of the three permissions is missing; below M nothing is asked, since
     * those grants come at install.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(App.getContext(), PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(App.getContext(), PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(App.getContext(), PERMISSIONS[2]) != PackageManager.PERMISSION_GRANTED) {
                permissionDialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the one sent from the dialog. Denying any of the three entries,
        // matched by index with PERMISSIONS, closes the screen. A result array of another length,
        // such as an empty one from an interrupted request, leaves it open.
        if (requestCode == 1) {
            if (grantResults.length == PERMISSIONS.length) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED
                        || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
        }
    }
}
