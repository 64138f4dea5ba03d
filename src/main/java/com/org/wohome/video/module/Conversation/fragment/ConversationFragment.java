/*
 * Shows a header with four tabs over a ViewPager. Tapping a header or swiping a page moves to that
 * index and restyles the headers: it clears all of them and then highlights one. A red spot
 * mirrors the stored MyHomeShared.getLeakageWarn flag when the view is built. While the fragment
 * is started, it also refreshes that spot on missed-call events received through
 * CallMissedReceiverManager.
 */
package com.org.wohome.video.module.Conversation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.OnCallMissedListener;
import com.org.wohome.video.library.manager.CallMissedReceiverManager;
import com.org.wohome.video.module.Conversation.adapter.FragmentAdapter;
import com.org.wohome.video.module.Conversation.modle.Contacts.database.MyHomeShared;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment implements View.OnClickListener, OnCallMissedListener {
    private TextView mRecentCalls, mContacts, mMessage, mTVAssistance;
    private ViewPager mViewPager;
	/**
	 * Root view kept so that onDestroyView can detach it from its parent.
	 */
	View view = null;
	/**
	 * Visible while MyHomeShared.getLeakageWarn is true, hidden otherwise.
	 */
	View red_right = null;
	
	// Tab-related
    private FragmentAdapter mFragmentAdapter;
    /**
     * Page fragments given to the adapter in initFragment. The list starts empty here.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_convers_xml, container, false);
		// initView must run first, because initFragment and initViewPage use mViewPager and the
		// header text views it looks up.
		initView();
		initFragment();
		initViewPage();
		mViewPager.setCurrentItem(0);
		// Clears all headers before highlighting tab 0, so only one header is ever styled as
		// selected.
		resetImgBg();
		setImgBg(0);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Registering here and removing in onStop limits missed-call updates to the time the
		// fragment is started. This keeps the manager from holding a listener after the fragment
		// stops.
		registerReceiverLocalBroadcast();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiverLocalBroadcast();
	}
	
	@Override
	public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = null;
		if (view != null) {
			parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}
	}

	@Override
	public void onClick(View v) {
		// Each button maps to page index 0 to 3, and the same index picks the highlighted header.
		// For example, ContactsBtn selects page 1 and styles mContacts.
		switch (v.getId()) {
		case R.id.RecentCallsBtn:
			mViewPager.setCurrentItem(0);
			resetImgBg();
			setImgBg(0);
			break;
		case R.id.ContactsBtn:
			mViewPager.setCurrentItem(1);
			resetImgBg();
			setImgBg(1);
			break;
		case R.id.MessageBtn:
			mViewPager.setCurrentItem(2);
			resetImgBg();
			setImgBg(2);
			break;
		case R.id.TVAssistanceBtn:
			mViewPager.setCurrentItem(3);
			resetImgBg();
			setImgBg(3);
			break;
		}
	}
	
	private void initView() {
		mViewPager = (ViewPager)view.findViewById(R.id.viewpager);
		
		mRecentCalls = (TextView)view.findViewById(R.id.mRecentCalls);
		mContacts = (TextView)view.findViewById(R.id.mContacts);
		mMessage = (TextView)view.findViewById(R.id.mMessage);
		mTVAssistance = (TextView)view.findViewById(R.id.mTVAssistance);
		
		view.findViewById(R.id.RecentCallsBtn).setOnClickListener(this);
		view.findViewById(R.id.ContactsBtn).setOnClickListener(this);
		view.findViewById(R.id.MessageBtn).setOnClickListener(this);
		view.findViewById(R.id.TVAssistanceBtn).setOnClickListener(this);
		
		red_right = view.findViewById(R.id.red_spot_right);
		
		if (MyHomeShared.getLeakageWarn(getActivity())) {
			red_right.setVisibility(View.VISIBLE);
        } else {
        	red_right.setVisibility(View.GONE);
        }
	}
	
	private void initFragment() {
		mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(),mFragmentList);
		mViewPager.setAdapter(mFragmentAdapter);
		mViewPager.setCurrentItem(0);
		// Keeps up to three pages on each side of the current one alive instead of recreating them
		// when the user swipes away.
		mViewPager.setOffscreenPageLimit(3);
	}
	
	private void initViewPage() {
    	// Swipes restyle the headers the same way clicks do, using the pager's current item.
    	mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
            public void onPageSelected(int arg0) {
                int selected = mViewPager.getCurrentItem();
                resetImgBg();
                setImgBg(selected);
            }
			
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
            
            @Override
            public void onPageScrollStateChanged(int position) {
            }
		});
    	
        setImgBg(0);
	}
	
	/**
	 * Highlights one header by index. Any index outside 0 to 3 highlights nothing.
	 */
	private void setImgBg(int iIndex) {
		switch (iIndex) {
		case 0:
			mRecentCalls.setTextColor(getResources().getColor(R.color.convers_text_bg));
			mRecentCalls.setBackgroundResource(R.drawable.text_bg);
			break;
		case 1:
			mContacts.setTextColor(getResources().getColor(R.color.convers_text_bg));
			mContacts.setBackgroundResource(R.drawable.text_bg);
			break;
		case 2:
			mMessage.setTextColor(getResources().getColor(R.color.convers_text_bg));
			mMessage.setBackgroundResource(R.drawable.text_bg);
			break;	
		case 3:
			mTVAssistance.setTextColor(getResources().getColor(R.color.convers_text_bg));
			mTVAssistance.setBackgroundResource(R.drawable.text_bg);
			break;	
		}
	}
	
	/**
	 * Resets all four headers to the unselected text colour and a transparent background.
	 */
	private void resetImgBg() {
		mRecentCalls.setTextColor(getResources().getColor(R.color.movie_detail_text));
		mContacts.setTextColor(getResources().getColor(R.color.movie_detail_text));
		mMessage.setTextColor(getResources().getColor(R.color.movie_detail_text));
		mTVAssistance.setTextColor(getResources().getColor(R.color.movie_detail_text));
		mRecentCalls.setBackgroundResource(R.color.transparent);
		mContacts.setBackgroundResource(R.color.transparent);
		mMessage.setBackgroundResource(R.color.transparent);
		mTVAssistance.setBackgroundResource(R.color.transparent);
	}
	
	private void registerReceiverLocalBroadcast(){
		CallMissedReceiverManager.getInstance().addListener(this);
	}
	
	private void unregisterReceiverLocalBroadcast(){
		CallMissedReceiverManager.getInstance().removeListener(this);
	}

	@Override
	public void onCallMissed() {
		// Rereads the stored flag instead of assuming it is set, so a cleared flag hides the spot
		// again.
		if (MyHomeShared.getLeakageWarn(getActivity())) {
			red_right.setVisibility(View.VISIBLE);
        } else {
        	red_right.setVisibility(View.GONE);
        }
	}
}
