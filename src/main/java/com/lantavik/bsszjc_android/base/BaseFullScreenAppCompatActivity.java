/*
 * Activity whose onResume applies the full-screen density after the base class's adaptDensity
 * call, so the full-screen setting takes effect last.
 */
package com.lantavik.bsszjc_android.base;

import com.lantavik.bsszjc_android.util.DensityUtil;

public class BaseFullScreenAppCompatActivity extends BaseAppCompatActivity {

    private static final String TAG = "BaseFullScreenAppCompatActivity";

    @Override
    protected void onResume() {
        super.onResume();

        DensityUtil.adaptFullScreenDensity(this);
    }
}
