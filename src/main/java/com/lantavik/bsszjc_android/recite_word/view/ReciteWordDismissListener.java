/*
 * When any DialogPlus using this listener closes and the activity's permission check has not
 * passed, the activity's permission-denied dialog is shown, unless it is missing or already
 * showing.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

class ReciteWordDismissListener implements OnDismissListener {
  final ReciteWordActivity activity;

  ReciteWordDismissListener(ReciteWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogPlus dialogPlus) {
    if (!activity.permissionChecked && activity.permissionDeniedDialog != null && !activity.permissionDeniedDialog.isShowing ()) {
      activity.permissionDeniedDialog.show ();
    }
  }
}
