/*
 * Sets the presenter field of an EnglishHomeworkActivity from a provider. Each inject call asks
 * the provider for a presenter and assigns it directly. create wraps a provider in a new injector,
 * injectMembers casts an untyped instance first, and injectPresenter assigns a given presenter
 * without the provider.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.english_homework.presenter.HomeworkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnglishHomeworkActivityInjector implements MembersInjector {
    private final Provider<HomeworkPresenter> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // An instance that is not an EnglishHomeworkActivity throws ClassCastException here.
        inject((EnglishHomeworkActivity) instance);
    }

    public EnglishHomeworkActivityInjector(Provider<HomeworkPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EnglishHomeworkActivity> create(Provider<HomeworkPresenter> presenterProvider) {
        return new EnglishHomeworkActivityInjector(presenterProvider);
    }

    public void inject(EnglishHomeworkActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(EnglishHomeworkActivity instance, HomeworkPresenter presenter) {
        instance.presenter = presenter;
    }
}
