package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.recite_word.view.GoToSettingsListener;

/**
 * Opens the app's page in the system settings, as GoToSettingsListener does for the word and
 * oral-practice screens; the activity checks the permissions again when it comes back
 * (REQUEST_SETTINGS, the same request code 2).
 */
class SettingsClickListener extends GoToSettingsListener {

    SettingsClickListener(EnglishHomeworkActivity activity) {
        super(activity);
    }
}
