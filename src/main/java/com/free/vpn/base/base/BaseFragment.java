package com.free.vpn.base.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Looks the id up in this fragment's view; call it from onViewCreated on.
     */
    protected View findView(int id) {
        return getView().findViewById(id);
    }
}
