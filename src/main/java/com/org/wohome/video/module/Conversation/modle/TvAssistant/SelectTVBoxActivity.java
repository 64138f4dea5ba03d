/*
 * Lets the user pick a TV box from a contact list handed in through the intent, narrow it with a
 * search field, and act on the tapped entry according to the TypeIndex extra. The full list lives
 * in mBaseList, and the rows on screen live in mSearchList. SearchContactsByName rebuilds
 * mSearchList and gives the same list to ContactAdapter, so a tapped position always indexes the
 * rows the user sees. In the remote-control mode, a tap stores the chosen box through MyBoxShared,
 * publishes its number on ControllerFragment and closes the screen.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxShared;
import com.org.wohome.video.module.Conversation.view.Indexes.SidebarView;
import com.org.wohome.video.module.Telecontroller.fragment.ControllerFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewHolder")
public class SelectTVBoxActivity extends BaseActivity{
	/**
	 * The TYPE_ values are what the caller puts under TYPE_KEY; the click handler switches on
	 * them, and only the remote-control, move and apply cases change state or close the screen.
	 */
	public static final int TYPE_NURSE        = 1;
	public static final int TYPE_SEND         = 2;
	public static final int TYPE_CALL		 = 3;
	public static final int TYPE_REMINDER 	 = 4;
	public static final int TYPE_REMOTECONTROL= 5;
	public static final int TYPE_MOVE         = 6;
	public static final int TYPE_APPLY		 = 7;

	/**
	 * Intent extra key for the mode; when it is absent, getIntExtra yields 0, which matches no
	 * case, so taps do nothing.
	 */
	public static final String TYPE_KEY  = "TypeIndex";
	
	/**
	 * Full list from the caller; searches always filter this list, never the previous result.
	 */
	private List<Contactcontact> mBaseList = new ArrayList<Contactcontact>();
	/**
	 * Rows currently displayed; the click handler indexes this list by list-view position.
	 */
	private List<Contactcontact> mSearchList = new ArrayList<Contactcontact>();
	private ListView mlistView = null;
	private ContactAdapter mAdapter;
	private SidebarView sidebarView = null;
	private View mTitleView = null;
	private EditText mSearch = null;
	private RelativeLayout mRelativeLayout = null;
	private int mCurIndexType = 0;
	private String contentsession ="";
	private String loadUrl="";
	private String name="";
	private String packname="";
	private String index="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		if(null == mBaseList)
		{
			mBaseList = new ArrayList<Contactcontact>();
		}
		
		// The caller's serialized list becomes both the full list and the displayed list, so the
		// two fields share one list until the first search replaces mSearchList.
		mBaseList = (List<Contactcontact>) intent.getSerializableExtra("list");
		mSearchList = mBaseList;
		contentsession=getIntent().getStringExtra("contentsession");
		loadUrl=getIntent().getStringExtra("loadUrl");
		name=getIntent().getStringExtra("name");
		packname=getIntent().getStringExtra("packname");
		index=getIntent().getStringExtra("index");
		
		mCurIndexType = intent.getIntExtra(TYPE_KEY, 0);
		
		setContentView(R.layout.activity_select_tvbox);//初始化View
		initTitleBar();
		mlistView = (ListView) findViewById(R.id.select_tvbox_contact_list);
		// ContactAdapter substitutes an empty list when given null, so an absent "list" extra
		// shows an empty screen instead of failing inside the adapter.
		if(null == mAdapter)
		{
			mAdapter = new ContactAdapter(this, mBaseList);
			mlistView.setAdapter(mAdapter);
		}
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards the lookup because mSearchList is replaced on every keystroke and may be
				// shorter than the position the event carries.
				if (position < mSearchList.size()) {
					Contactcontact contact = mSearchList.get(position);
					String Number = "";
					String Name = "";
					// Null name or phone fall back to an empty string, and both are trimmed; for
					// example, " 138 " becomes "138".
					if (contact != null && contact.getPhone() != null) {
						Number = contact.getPhone().trim();
					}
					if (contact != null && contact.getName() != null) {
						Name = contact.getName().trim();
					}
					
					switch (mCurIndexType) {
					case TYPE_NURSE:
						if (Util.isVailable(Number)) {
						}
						
						break;
					case TYPE_SEND:
						if (Util.isVailable(Number)) {
						}
					
						break;
					case TYPE_CALL:
						if (Util.isVailable(Number)) {
						}
						break;
					case TYPE_REMINDER:
						if (Util.isVailable(Number)) {
						}
						break;
					// Saves the trimmed name and number as the current box, but
					// ControllerFragment.number gets the untrimmed phone, so " 138 " is stored as
					// "138" while the static field keeps " 138 ".
					case TYPE_REMOTECONTROL:
						if (Util.isVailable(Number)) {
							MyBoxShared.setCurrentBox(SelectTVBoxActivity.this, Name, Number);
							ControllerFragment.number=contact.getPhone();
							finish();
						}
						break;
					case TYPE_MOVE:
						finish();
						break;
					// The screen closes in this mode whatever value index holds.
					case TYPE_APPLY:
						if ("0".equals(index)||"1".equals(index)) {
						}else if ("2".equals(index)) {
						}
						
						finish();
						break;
						
					default:
						break;
					}
				}
			}
		});
		
		// The letter sidebar is hidden and its click callback does nothing, so the adapter's
		// SectionIndexer methods are not driven from this screen.
		sidebarView = (SidebarView) findViewById(R.id.select_tvbox_sidebarView_main);
		sidebarView.setVisibility(View.GONE);
		TextView text_hint=(TextView)findViewById(R.id.select_tvbox_textView_dialog);
		sidebarView.setTextView(text_hint);
		sidebarView.setOnLetterClickedListener(new SidebarView.OnLetterClickedListener() {
			@Override
			public void onLetterClicked(String str) {
			}
		});
		
		mRelativeLayout = (RelativeLayout) findViewById(R.id.select_tvbox_Search);
		// Tapping the search area makes the EditText focusable, because mSearch itself is looked
		// up only after this listener is set.
		mRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearch.setFocusable(true);
			}
		});
		mSearch = (EditText) findViewById(R.id.select_tvbox_et_search);
		mSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each text change refilters with the whole current text, so deleting characters
				// widens the result again.
				SearchContactsByName(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * Fills the shared title layout and wires its left button to close the screen with a slide-out
	 * animation; overridePendingTransition must follow finish to replace the default exit
	 * transition.
	 */
	private void initTitleBar(){
		mTitleView = findViewById(R.id.select_tvbox_titleLayout);
		TextView title = (TextView)mTitleView.findViewById(R.id.title);
		title.setText("选择机顶盒");
		Button btnLeft = (Button)mTitleView.findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			}
		});
	}
	
	/**
	 * An empty or null query copies every entry, including null ones. Otherwise the method keeps
	 * an entry if its name contains the query, or failing that its phone does, using
	 * case-sensitive substring matching. For example, query "13" keeps a box named "Box13" and one
	 * with phone "1380000". The new list replaces both mSearchList and the adapter's list, so
	 * clicks and rows stay aligned.
	 */
	private void SearchContactsByName(String query){
		List<Contactcontact> matches = new ArrayList<Contactcontact>();
		int size = mBaseList.size();
		if (query == null || "".equals(query)) {
			for(int i = 0; i < size; i ++)
			{
				matches.add(mBaseList.get(i));
			}
		}else{
			for(int i = 0; i < size; i ++)
			{
				Contactcontact temp = mBaseList.get(i);
				if (temp != null &&  temp.getName().contains(query)) {
					matches.add(temp);
				}else if (temp != null &&  temp.getPhone().contains(query)) {
					matches.add(temp);
				}
			}
		}
		
		mSearchList = matches;
		mAdapter.RefreshContactList(matches);
	}
	
	/**
	 * Renders each contact as an icon plus a display name resolved from its phone number. The
	 * SectionIndexer methods map between rows and the character code of each contact's first
	 * letter.
	 */
	class ContactAdapter extends BaseAdapter implements SectionIndexer{
		private Context context = null; 
		private List<Contactcontact> list = null; 
		private ViewHolder viewHolder = new ViewHolder();

		public ContactAdapter (Context context, List<Contactcontact> list) {
	        this.context = context; 
	        this.list = (list == null ? new ArrayList<Contactcontact>() : list); 
		}
		
		/**
		 * Takes the given list by reference rather than copying it; a non-empty list triggers
		 * notifyDataSetChanged, and an empty one notifyDataSetInvalidated.
		 */
		public void RefreshContactList(List<Contactcontact> newlist)
		{
			this.list = newlist;
			if (list.size() != 0) {
				notifyDataSetChanged();
			}else{
				notifyDataSetInvalidated();
			}
		}
		
		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			// A fresh row is inflated and tagged with the holder; a recycled row brings its holder
			// back through the tag.
			if(null == v){
				v = LayoutInflater.from(context).inflate(R.layout.list_item_xml, parent, false);
				v.setTag(viewHolder);
			} 
			else {
				viewHolder = (ViewHolder) v.getTag();
			}
			
			viewHolder.img_item_userface	 = (ImageView) v.findViewById(R.id.img_item_userface);
			viewHolder.tv_item_number_name	 = (TextView ) v.findViewById(R.id.tv_item_username);
			viewHolder.item_top				 = (RelativeLayout) v.findViewById(R.id.item_top);
			
			// The item_top section of the shared row layout is always hidden on this screen.
			viewHolder.item_top.setVisibility(View.GONE);
			
			
			// With no data, the inflated row is returned without text or icon set.
			if(list == null || list.isEmpty()) 
			{
				return v;
			}

			Contactcontact contact = null;
			if( position < list.size()) {
				contact = list.get(position);
				if(null == contact)
				{
					return v;
				}
			}
			
			Bitmap bitmap = null;
			if (0 != 0) 
			{
				viewHolder.img_item_userface.setImageBitmap(bitmap);
			}
			else 
			{
				viewHolder.img_item_userface.setImageResource(R.drawable.tv_default_icon);
			}
			
			// Prefers the name that PhoneUtils finds for the number, and shows the formatted
			// number when that lookup returns an empty string.
			String name = PhoneUtils.getUserNameByNumber(context, contact.getPhone());
			
			if(!"".equals(name)) {
				viewHolder.tv_item_number_name.setText(name);
			}else{
				viewHolder.tv_item_number_name.setText(PhoneUtils.getReasonablePhoneNumber(contact.getPhone()));
			}
			
			return v;
		}
		
		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan for the first row whose first letter, as a char, equals the section
			// code; for example, section 66 matches the first contact whose first letter starts
			// with 'B'. Returns -1 when no row matches.
			for (int i = 0; i < getCount(); i++) {
				char firstChar = list.get(i).getFirstLetter().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the char code of the row's first letter, so "A..." gives 65, which is the
			// same code getPositionForSection compares against.
			return list.get(position).getFirstLetter().charAt(0);
		}
		
		class ViewHolder{
			ImageView img_item_userface;
			RelativeLayout item_top;
			TextView tv_item_number_name;
		}
	}

}
