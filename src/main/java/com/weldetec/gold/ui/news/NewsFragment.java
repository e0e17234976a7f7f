/*
 * Inflates the news tab's layout and makes the fragment itself the click listener for six rows. A
 * single onClick then maps the clicked view's id to an activity class and starts it through the
 * host activity. Listeners are bound in onCreateView right after inflation, because bindListeners
 * looks the rows up in rootView.
 */
package com.weldetec.gold.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;

/**
 * 资讯: the news tab of MainActivity. Each row opens one of the news screens.
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until onCreateView runs; bindListeners reads it, so it must be set first.
     */
    private View rootView;

    /**
     * A row added to the layout needs both a line here and a case in onClick, or its taps do
     * nothing.
     */
    private void bindListeners() {
        rootView.findViewById(R.id.media_report).setOnClickListener(this);
        rootView.findViewById(R.id.problem_tv).setOnClickListener(this);
        rootView.findViewById(R.id.about).setOnClickListener(this);
        rootView.findViewById(R.id.new_comer_novice).setOnClickListener(this);
        rootView.findViewById(R.id.capital_safe_tv).setOnClickListener(this);
        rootView.findViewById(R.id.product_introduce).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays null for an id without a case, and the check below then skips startActivity
        // instead of passing it a null intent.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.media_report:
                intent = new Intent(getActivity(), MediaReportActivity.class);
                break;
            case R.id.problem_tv:
                intent = new Intent(getActivity(), ProblemActivity.class);
                break;
            case R.id.about:
                intent = new Intent(getActivity(), AboutWeActivity.class);
                break;
            case R.id.new_comer_novice:
                intent = new Intent(getActivity(), NewComerActivity.class);
                break;
            case R.id.capital_safe_tv:
                intent = new Intent(getActivity(), CapitalSafeActivity.class);
                break;
            case R.id.product_introduce:
                intent = new Intent(getActivity(), ProductIndroduce.class);
                break;
        }
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        bindListeners();
        return rootView;
    }

}
