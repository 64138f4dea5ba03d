/*
 * Supplies the rows of the bound-box list shown by BindBoxActivity. Each row shows a box's
 * converted id, with the name saved in BindNameShared when there is one. The box whose id equals
 * default_box in SharedManager is marked online, and every other box offline. The row's edit
 * button opens a PopWindowHelper popup for that box, and RefreshBoxList replaces the whole list.
 */
package com.org.wohome.video.module.Bindbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.view.PopWindowHelper;

import java.util.ArrayList;
import java.util.List;

class MyBoxAdapter extends BaseAdapter {

    /**
     * Reused for whichever row is being drawn; meaningful only during getView.
     */
    private ViewHolder mHolder = null;
    private List<Iptv> iptvList = null;
    private Context context = null;
    /**
     * Trimmed id of the row being drawn. Being a field, it keeps its last value between getView
     * calls.
     */
    private String phone = "";

    public MyBoxAdapter(Context context, List<Iptv> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0.
        this.iptvList = list == null ? new ArrayList<Iptv>() : list;
    }

    /**
     * Takes the new list as given, and it must not be null. An empty list invalidates the view;
     * otherwise the rows are redrawn.
     */
    public void RefreshBoxList(List<Iptv> list) {
        iptvList = list;
        if (iptvList.size() != 0) {
            this.notifyDataSetChanged();
        } else {
            this.notifyDataSetInvalidated();
        }
    }

    /**
     * The argument is used only for its null check: non-null redraws the rows, null invalidates
     * them.
     */
    public void setCurrentBox(String currentBox) {
        if (currentBox != null) {
            this.notifyDataSetChanged();
        } else {
            this.notifyDataSetInvalidated();
        }
    }

    @Override
    public int getCount() {
        return iptvList.size();
    }

    @Override
    public Object getItem(int position) {
        return iptvList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id, so an id follows the position, not the box.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated only when no recycled one is given, and the holder travels in the
        // view's tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.box_list_item_xml, parent, false);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The child views are looked up again on every call, so the holder saves only its own
        // allocation.
        mHolder.iv_item_icon = (ImageView) convertView.findViewById(R.id.img_item_userfaces);
        mHolder.tv_item_username = (TextView) convertView.findViewById(R.id.tv_item_username);
        mHolder.tv_item_userphone = (TextView) convertView.findViewById(R.id.tv_item_userphone);
        mHolder.tv_item_state = (TextView) convertView.findViewById(R.id.tv_item_state);
        mHolder.imgbtn_correct = (ImageButton) convertView.findViewById(R.id.imgbtn_correct);

        if (iptvList != null) {
            Iptv iptv = iptvList.get(position);
            if (iptv != null && iptv.getIptvId() != null) {
                phone = iptv.getIptvId().trim();
            }
            String name = BindNameShared.getBindBoxData(context, CodeObfuscationUtils.noObfuscate(phone));
            // With a saved name, the name takes the first line and the id the second. Without one,
            // the id takes the first line and the second line is hidden.
            if (!TextUtils.isEmpty(name)) {
                mHolder.tv_item_username.setText("" + name);
                mHolder.tv_item_userphone.setVisibility(View.VISIBLE);
                mHolder.tv_item_userphone.setText("" + CodeObfuscationUtils.noObfuscate(phone));
            } else {
                mHolder.tv_item_userphone.setVisibility(View.GONE);
                mHolder.tv_item_username.setText("" + CodeObfuscationUtils.noObfuscate(phone));
            }

            // Read for every row, so a change of default_box shows after the next redraw.
            String defaultBox = (String) SharedManager.getInstance().query("default_box", null);
            if (CodeObfuscationUtils.noObfuscate(phone).equals(defaultBox)) {
                mHolder.iv_item_icon.setImageResource(R.drawable.tv_online_icon);
                mHolder.tv_item_state.setVisibility(View.GONE);
            } else {
                mHolder.iv_item_icon.setImageResource(R.drawable.tv_offline_icon);
                mHolder.tv_item_state.setVisibility(View.VISIBLE);
            }


            // The listener reads the list by position when tapped, so the popup gets the
            // description and id of whichever box is at that row then.
            mHolder.imgbtn_correct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowHelper ph = new PopWindowHelper(context);
                    String account = CodeObfuscationUtils.noObfuscate(iptvList.get(position).getIptvId().trim());
                    ph.setDescription(iptvList.get(position).getDescription());
                    ph.setAccount(account);
                    ph.showWinddowAbove(v);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_item_icon;
        private TextView tv_item_username, tv_item_userphone, tv_item_state;
        private ImageButton imgbtn_correct;
    }
}
