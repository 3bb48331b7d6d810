// Stand-in for kongzue BaseFramework's BaseFragment (not served by any registry): inflates the
// @Layout view, runs initViews / initDatas / setEvents, and jumps with JumpParameter.
package com.kongzue.baseframework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

public abstract class BaseFragment extends Fragment {

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setEvents();

    /** Called with the inflated view before initViews. */
    protected void onBindViews(View root) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Layout layout = getClass().getAnnotation(Layout.class);
        View root = inflater.inflate(layout.value(), container, false);
        onBindViews(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initDatas();
        setEvents();
    }

    public void jump(Class<?> cls) {
        jump(cls, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        startActivity(BaseActivity.intentFor(requireContext(), cls, parameter));
    }
}
