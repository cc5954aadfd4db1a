/*
 * Static helpers that each build and commit one FragmentTransaction on the given FragmentManager.
 * The public overloads funnel into four workers: replaceFragmentWithTag replaces the container's
 * content, addAndHideFragment adds without a back-stack entry, addAndHideFragmentToBackStack adds
 * with one, and showAndHideFragment toggles fragments already added. Where a current fragment may
 * be passed, null means nothing is hidden. Every transaction uses commit(), so the change is
 * scheduled rather than applied at once, and committing after the host has saved its state throws.
 */
package com.lantavik.bsszjc_android.util;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    private FragmentHelper() {
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                       @NonNull Fragment fragment) {
        // A null tag means the fragment cannot later be found with findFragmentByTag.
        replaceFragmentWithTag(fragmentManager, containerId, fragment, null);
    }

    /**
     * 替换fragment ==》当前fragment将被销毁，并调用fragment的onDestroyView方法
     * 而在addAndHideFragment情况下，当前fragment被隐藏，但并没有被销毁
     *
     * @param fragmentManager fragmentManager
     * @param containerId     容器控件id
     * @param fragment        替换的fragment
     * @param tag             fragment的标记
     */
    public static void replaceFragmentWithTag(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                              @NonNull Fragment fragment, String tag) {
        // replace removes every fragment currently added to containerId, then adds the new one.
        // With no back-stack entry, the back key cannot undo this.
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                   @NonNull Fragment fragment) {
        addFragmentWithTag(fragmentManager, containerId, fragment, null);
    }

    public static void addFragmentWithTag(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                          @NonNull Fragment fragment, String tag) {
        // Nothing is hidden, so the new fragment is drawn over whatever the container already
        // shows.
        addAndHideFragment(fragmentManager, containerId, null, fragment, tag);
    }

    /**
     * 传入一个需要隐藏的fragment，还有一个需要显现的fragment
     *
     * @param fragmentManager 管理fragment
     * @param containerId     容器控件id
     * @param currentFragment 当前需要隐藏的fragment
     * @param fragment        新加入的需要显现的fragment
     * @param tag             新加入的需要显现的fragment的TAG标记
     */
    public static void addAndHideFragment(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                          Fragment currentFragment, @NonNull Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().
                add(containerId, fragment, tag);
        // Hiding in the same transaction keeps the old fragment alive with its view and state, so
        // showAndHideFragment can bring it back later.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.commit();
    }

    public static void addFragmentToBackStackWithTag(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                                     @NonNull Fragment fragment, String tag) {
        // Nothing is hidden, but the top back-stack entry is still popped before the add.
        popAndAddFragment(fragmentManager, containerId, null, fragment, tag);
    }

    public static void popAndAddFragment(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                         Fragment currentFragment, @NonNull Fragment fragment, String tag) {
        // popBackStack only queues the pop, which runs before the add committed next. The new
        // entry therefore takes the place of the old top entry, and the stack keeps the same
        // depth.
        fragmentManager.popBackStack();
        addAndHideFragmentToBackStack(fragmentManager, containerId, currentFragment, fragment, tag);
    }

    public static void addFragmentToBackStack(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                              @NonNull Fragment fragment) {
        addFragmentToBackStackNoTag(fragmentManager, containerId, fragment, null);
    }

    public static void addFragmentToBackStackNoTag(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                                   @NonNull Fragment fragment, String tag) {
        // The fragment tag and the back-stack entry name are both null here.
        addAndHideFragmentToBackStack(fragmentManager, containerId, null, fragment, null);
    }

    /**
     * 添加fragment并加入回退栈，同时隐藏当前fragment
     */
    public static void addAndHideFragmentToBackStack(@NonNull FragmentManager fragmentManager, @IdRes int containerId,
                                                     Fragment currentFragment, @NonNull Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().
                add(containerId, fragment, tag).addToBackStack(tag);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.commit();
    }

    /**
     * 显示fragment
     *
     * @param fragmentManager manager
     * @param fragment        fragment
     */
    public static void showFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        showAndHideFragment(fragmentManager, null, fragment);
    }

    /**
     * 显示fragment，同时传入一个隐藏的fragment
     *
     * @param fragmentManager manager
     * @param currentFragment fragment
     * @param fragment        fragment
     */
    public static void showAndHideFragment(@NonNull FragmentManager fragmentManager, Fragment currentFragment,
                                           @NonNull Fragment fragment) {
        // show only affects a fragment already added to this manager; it does not attach one.
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(fragment);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.commit();
    }

    public static void popBackStack(@NonNull FragmentManager fragmentManager) {
        // The pop happens when the manager next runs its pending operations. It does nothing if
        // the back stack is empty.
        fragmentManager.popBackStack();
    }

}
