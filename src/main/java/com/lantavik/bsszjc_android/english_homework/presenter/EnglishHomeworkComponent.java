/*
 * Dagger component declaring one injection target, EnglishHomeworkActivity, configured by
 * EnglishHomeworkModule.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivity;

import dagger.Component;

@Component(modules = EnglishHomeworkModule.class)
public interface EnglishHomeworkComponent {
    void inject(EnglishHomeworkActivity activity);
}
