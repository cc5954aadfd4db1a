/*
 * Submits the bind-phone form once the phone field passes a basic check and a code has been
 * entered. Which presenter call it makes depends on the fragment's arguments.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class FinishClickListener2 implements View.OnClickListener {
    final BindPhoneFragment fragment;

    FinishClickListener2(final BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.presenter != null) {
            // Phone check: exactly 11 characters starting with "1"; "13800000000" passes,
            // "1380000000" fails on length.
            if (fragment.phoneEdit != null && !TextUtils.isEmpty(fragment.phoneEdit.getText()) && fragment.phoneEdit.getText().length() == 11 && fragment.phoneEdit.getText().toString().startsWith("1")) {
                // An empty code field does nothing, with no message shown.
                if (fragment.vcodeEdit != null && !TextUtils.isEmpty(fragment.vcodeEdit.getText())) {
                    // A study card is activated; non-phone types hand their type on to the presenter.
                    if (fragment.showActive) {
                        fragment.presenter.submitActive(fragment.getVcode());
                    } else if (fragment.type != BindPhoneFragment.TYPE_PHONE) {
                        fragment.presenter.submitThirdPartBindPhone(fragment.type);
                    } else {
                        fragment.presenter.submitBindPhone();
                    }
                }
            } else {
                fragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_illegal), true, 1);
            }
        }
    }
}
