/*
 * Dagger members injector that fills VideoViewerFragment's presenter field from a provider.
 * injectMembers delegates to injectFields, which takes one presenter from the provider for each
 * call and hands it to the static injectManager to do the field assignment.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.main.presenter.VideoViewerView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<VideoViewerFragment> {
	private final Provider<VideoViewerView> presenterProvider;

	public FragmentMembersInjector(Provider<VideoViewerView> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}


	public static MembersInjector<VideoViewerFragment> create
			(Provider<VideoViewerView> presenterProvider) {
		return new FragmentMembersInjector(presenterProvider);
	}

	public void injectFields(VideoViewerFragment instance) {
		// get() is called once per injection; whether it returns a new presenter or a shared one
		// depends on the provider's scope.
		injectManager(instance, presenterProvider.get());
	}

	public static void injectManager(VideoViewerFragment instance, VideoViewerView presenter) {
		instance.presenter = presenter;
	}

	@Override
	public void injectMembers(VideoViewerFragment videoViewerFragment) {
			injectFields(videoViewerFragment);
	}

}
