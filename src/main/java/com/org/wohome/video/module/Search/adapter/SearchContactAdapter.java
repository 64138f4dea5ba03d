/*
 * Shows SynchronousContact entries and draws a divider above the first row of each first-letter
 * group. A section is the char code of a contact's first letter. getSectionForPosition reads that
 * code, getPositionForSection scans for its first match, and getView compares the two.
 * RefreshContactList replaces the backing list and notifies the view.
 */
package com.org.wohome.video.module.Search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.entity.SynchronousContact;

import java.util.ArrayList;
import java.util.List;

public class SearchContactAdapter extends BaseAdapter implements SectionIndexer{

	private ViewHolder mHolder = null;
	private List<SynchronousContact> list = null;
	private Context context = null;
	
	public SearchContactAdapter(Context context, List<SynchronousContact> list) {
		this.context = context;
		// A null list becomes an empty one, here and in RefreshContactList, so getCount never
		// reads null.
		this.list = (list == null) ? new ArrayList<SynchronousContact>() : list;  
	}
	
	public void RefreshContactList(List<SynchronousContact> aContacts) {  
        list = (aContacts == null) ? new ArrayList<SynchronousContact>() : aContacts;  
        // A non-empty list gets a normal redraw. An empty one calls notifyDataSetInvalidated
        // instead, which marks the old data as no longer valid.
        if(list.size() != 0) {  
            notifyDataSetChanged();  
        } else {  
        	notifyDataSetInvalidated();  
        }  
    }  
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a freshly inflated row gets a new holder as its tag, and a reused
		// convertView gives its holder back through getTag.
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_xml, parent, false);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		//初始化控件对象
		mHolder.tv_item_username = (TextView) convertView.findViewById(R.id.tv_item_username);
		mHolder.tv_item_firstletter = (TextView) convertView.findViewById(R.id.tv_item_firstletter);
		mHolder.img_item_userface = (ImageView) convertView.findViewById(R.id.img_item_userface);
		mHolder.line = (View) convertView.findViewById(R.id.line_1);
		
		if(list!=null)
		{
			Contactcontact contactcontact = list.get(position);
			// The name wins over the phone. If both are null, the text is cleared.
			if(contactcontact!=null&&contactcontact.getName()!=null)
				mHolder.tv_item_username.setText(contactcontact.getName().trim());  //设置内容
			else if(contactcontact!=null&&contactcontact.getPhone()!=null)
				mHolder.tv_item_username.setText(contactcontact.getPhone().trim());  //设置内容
			else
				mHolder.tv_item_username.setText("");
	
			mHolder.img_item_userface.setImageResource(R.drawable.default_photo);  //设置默认头像
			
			//获取当前位置首字母的字符值,若该位置是此字母的第一项则显示分隔线
			int section = getSectionForPosition(position);
			// For example, first letters A, A, B give sections 65, 65, 66. Position 2 maps to 66,
			// which is first found at 2, so the divider shows. Position 1 maps to 65, which is
			// first found at 0, so the divider stays hidden. The letter view is GONE in both
			// branches.
			if(position == getPositionForSection(section)){
				mHolder.tv_item_firstletter.setVisibility(View.GONE);
		    	mHolder.line.setVisibility(View.VISIBLE);
		    	mHolder.tv_item_firstletter.setText(contactcontact.getFirstLetter().charAt(0)+"");
			}else{  
				mHolder.tv_item_firstletter.setVisibility(View.GONE);
		    	mHolder.line.setVisibility(View.GONE);
			}
		}
		
		
		return convertView;
	}
	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// The scan is linear and runs once for each row drawn. It returns -1 when no contact has
		// that letter, and it needs every first letter to be non-empty.
		for(int i=0; i<getCount(); i++){
			int letter = list.get(i).getFirstLetter().charAt(0);
			if(letter == section){
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).getFirstLetter().charAt(0);
	}
	class ViewHolder
	{
		private TextView tv_item_username;//用户名
		private TextView tv_item_firstletter;//首字母
		private ImageView img_item_userface;//头像
		private View line;//分隔线
	}
}
