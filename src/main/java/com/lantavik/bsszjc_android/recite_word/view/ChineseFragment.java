/*
 * Shows a single text in a full-screen layout whose root, when tapped, triggers the activity's
 * back navigation. The text arrives either as the "text" argument in onCreate or later through
 * setText, which stores it and posts a ChineseTextUpdater to the UI thread. onActivityCreated
 * pushes the stored text into the view once the layout exists. Page start and end are reported to
 * the analytics agent in onResume and onPause.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class ChineseFragment extends BaseFragment implements ChineseView{


    private static final String TAG="ChineseFragment";
    TextView textView;
    /**
     * Last text received, read by ChineseTextUpdater on the UI thread; it is null if neither the
     * argument nor setText supplied one.
     */
    String text;

    public static ChineseFragment newInstance() {
        return new ChineseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            text = bundle.getString("text");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recite_word_chinese, null);
        rootView.findViewById(R.id.root).setOnClickListener(new ChineseBackClickListener(this));
        textView = (TextView) rootView.findViewById(R.id.tv);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart "+ChineseFragment.class.getName());
        MobclickAgent.onPageStart(ChineseFragment.class.getName());
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd "+ChineseFragment.class.getName());
        MobclickAgent.onPageEnd(ChineseFragment.class.getName());
        super.onPause();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so textView is already bound here.
        textView.setText(text);
    }

    @Override
    public void setText(String text) {
        this.text = text;
        getActivity().runOnUiThread(new ChineseTextUpdater(this));
    }

    @Override
    public void release() {

    }

    final void goBack() {
        getActivity().onBackPressed();
    }
}
