/*
 * Result screen that takes a status through newInstance and reads it from the arguments in
 * onCreateView. The status picks the title colour, and both known statuses set the same
 * sj_pay_result_fail title and message strings. The close icon and the back button both finish the
 * host activity.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.module.BaseFragment;
import com.galneza.utils.ResourceUtils;

public class PayResultFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Argument key for the status int, read back in onCreateView.
	 */
	public final static String KEY_STATUS = "tag_status";
	TextView titleText;
	ImageView closeImage;
	TextView messageText;
	public static final int STATUS_FAILURE = -1;
	public static final int STATUS_WARNING = 1;
	Button backButton;

	/**
	 * Stays STATUS_WARNING when no arguments were set; when arguments exist without this key,
	 * getInt returns 0, which matches neither case and leaves the layout's own texts.
	 */
	private int status = STATUS_WARNING;
	private View rootView;
	
    public static PayResultFragment newInstance(int status) {
    	Bundle data = new Bundle();
    	data.putInt(KEY_STATUS, status);
    	PayResultFragment fragment = new PayResultFragment();
    	fragment.setArguments(data);
    	return fragment;
    }
    
    private void updateStatus(int status) {
    	// STATUS_FAILURE uses the sj_orange_color resource and STATUS_WARNING uses
    	// sjgray_blue_title; any other value leaves the title and message unchanged.
    	switch (status) {
		case STATUS_FAILURE:
			titleText.setTextColor(getResources().getColor(ResourceUtils.getResourceId(getActivity(), "sj_orange_color", "color")));
			titleText.setText(ResourceUtils.getStringRes(getActivity(), "sj_pay_result_fail"));
			messageText.setText(ResourceUtils.getStringRes(getActivity(), "sj_pay_result_fail_message"));
			break;
		case STATUS_WARNING:
			titleText.setTextColor(getResources().getColor(ResourceUtils.getResourceId(getActivity(), "sjgray_blue_title", "color")));
			titleText.setText(ResourceUtils.getStringRes(getActivity(), "sj_pay_result_fail"));
			messageText.setText(ResourceUtils.getStringRes(getActivity(), "sj_pay_result_fail_message"));
		default:
			break;
		}
    }
    
	@Override
	public void onClick(View v) {
		// Both ids end the whole host activity rather than only removing this fragment.
		if(v.getId() == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
			getActivity().finish();
		} else if (v.getId() == ResourceUtils.getResourceId(getActivity(), "btn_back_game", "id")) {
			getActivity().finish();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout parameters are not resolved
		// against a container.
		rootView = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_pay_result", "layout"), null);
		titleText = (TextView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_title", "id"));
		closeImage = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_close", "id"));
		messageText = (TextView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_message", "id"));
		backButton = (Button) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_back_game", "id"));
		closeImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		if (getArguments() != null) {
			status  = getArguments().getInt(KEY_STATUS);
		}
		updateStatus(status);
		return rootView;
	}
}
