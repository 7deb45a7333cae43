/*
 * Fetches a ViewModel of a requested class scoped to a Fragment or FragmentActivity. Every lookup
 * goes through an AndroidViewModelFactory built from ContextUtils.getApplication(), and null is
 * returned when that application is null. The LifecycleOwner overloads check the runtime type and
 * delegate to the Fragment or FragmentActivity overload; any other owner type, or null, gives
 * null. The "safe" variants also return null for a fragment with no activity or one that is
 * detached.
 */
package com.symemex.libcore.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.symemex.libcore.utils.ContextUtils;

public class BaseVM extends ViewModel {

    public static <T extends ViewModel> T getViewModel(Fragment fragment, Class<T> classT) {
        if (ContextUtils.getApplication() == null) {
            return null;
        }

        // ViewModelProvider returns the instance already held in the fragment's ViewModelStore for
        // classT, or creates and stores one. Repeated calls with the same fragment therefore share
        // one instance.
        return new ViewModelProvider(fragment, ViewModelProvider.AndroidViewModelFactory.getInstance(ContextUtils.getApplication())).get(classT);
    }

    public static <T extends ViewModel> T getSafeViewModel(Fragment fragment, Class<T> classT) {
        // The null fragment check must come first because the other two checks call methods on it.
        if (fragment == null || fragment.getActivity() == null || fragment.isDetached()) {
            return null;
        }

        if (ContextUtils.getApplication() == null) {
            return null;
        }

        return new ViewModelProvider(fragment, ViewModelProvider.AndroidViewModelFactory.getInstance(ContextUtils.getApplication())).get(classT);
    }

    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> classT) {
        if (ContextUtils.getApplication() == null) {
            return null;
        }

        // Scoped to the activity's store, so all fragments asking through their activity receive
        // the same instance.
        return new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(ContextUtils.getApplication())).get(classT);
    }

    public static <T extends ViewModel> T getSafeViewModel(LifecycleOwner lifecycleOwner, Class<T> classT) {
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            // Checks both activity and detached state before delegating, the same checks as
            // getSafeViewModel(Fragment).
            if (fragment.getActivity() == null || fragment.isDetached()) {
                return null;
            }
            return getViewModel(fragment, classT);
        }
        if (lifecycleOwner instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) lifecycleOwner;
            return getViewModel(fragmentActivity, classT);
        }
        return null;
    }

    public static <T extends ViewModel> T getViewModel(LifecycleOwner lifecycleOwner, Class<T> classT) {
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;

            // Unlike getSafeViewModel, a detached fragment that still has an activity is allowed
            // through.
            if (fragment.getActivity() == null) {
                return null;
            }

            return getViewModel(fragment, classT);
        }

        if (lifecycleOwner instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) lifecycleOwner;
            return getViewModel(fragmentActivity, classT);
        }
        return null;
    }
}
