/*
 * Declares one inject method for DetailFragment, with PresenterModule as the source of the objects
 * it supplies.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.DetailFragment;

import dagger.Component;

@Component(modules = PresenterModule.class)
/**
 * 带有@Inject注解或者@Provides注解的方法为待创建的对象
 * component为使用者所需对象的接口
 */
public interface LessonComponent {

    /**
     * 告知dagger，inject该对象
     */
    void inject(DetailFragment pager);

}
