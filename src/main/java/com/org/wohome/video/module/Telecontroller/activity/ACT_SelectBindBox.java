/*
 * Lists the set-top boxes bound to the logged-in user and lets them pick one. onCreate derives the
 * user id, asks BaiDuManager for the bound list and then reads the static BaiDuManager.resultlist
 * into list, which both the adapter and the click handler use. Picking an online box for a
 * "MovieDetail" or "MovieDetails" action forwards the APPID extra to that box through proxy.
 * Picking any online box, or pressing the back button, clears ACT_Controller.istanc and closes the
 * screen.
 */
package com.org.wohome.video.module.Telecontroller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;

import java.util.List;

/**
 * 选择绑定的机顶盒
 */
public class ACT_SelectBindBox extends Activity {
    private ListView select_tvbox_contact_list;
    private String action;
    private TextView title;
    /**
     * Taken from BaiDuManager.resultlist in onCreate; it may be null, and then the list shows no
     * rows.
     */
    private List<Iptv> list;
    private String userId;
    private BaiDuManager baiDuMangager;
    /**
     * APPID extra from the launching intent, sent to the box as the last proxy argument; it is
     * null if the extra was not supplied.
     */
    private String APPid;
    private View mTitleView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.controler_select_activity);
        Intent intent = getIntent();
        action = intent.getAction();
        APPid = intent.getStringExtra("APPID");

        select_tvbox_contact_list = (ListView) findViewById(R.id.select_tvbox_contact_list);
        // The adapter reads the activity's list field on each call, so attaching it before list is
        // assigned below still works; until then getCount returns 0.
        SelectBindBoxAdapter adapt = new SelectBindBoxAdapter();
        select_tvbox_contact_list.setAdapter(adapt);
        title = (TextView) findViewById(R.id.title);
        title.setText("请选择机顶盒");
        baiDuMangager = new BaiDuManager(this);
        userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance()
                .getLastUsernameUnicom());
        userId = CodeObfuscationUtils.isObfuscate(userId);
        baiDuMangager.getBindIpTVList(userId);

        // Read straight after getBindIpTVList returns, so this holds whatever resultlist contains
        // at that moment; nothing here refreshes list or calls notifyDataSetChanged later.
        list = BaiDuManager.resultlist;
        select_tvbox_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Rows come from the same list, so list.get(position) and getItemAtPosition refer
                // to the same Iptv; an offline box goes to the toast branch and the screen stays
                // open.
                if (list != null && list.get(position).isOnline()) {
                    ACT_Controller.istanc = false;

                    // Both action strings are handled identically: the chosen box's IPTV id and
                    // APPid go to proxy before the screen closes.
                    if ("MovieDetail".equals(action)) {
                        Iptv bean = (Iptv) adapterView.getItemAtPosition(position);
                        baiDuMangager.proxy(userId, bean.getIptvId(), APPid);
                        finish();
                    } else if ("MovieDetails".equals(action)) {
                        Iptv bean = (Iptv) adapterView.getItemAtPosition(position);
                        baiDuMangager.proxy(userId, bean.getIptvId(), APPid);
                        finish();
                    } else {
                        // Any other action closes the screen without contacting the box.
                        Iptv bean = (Iptv) adapterView.getItemAtPosition(position);
                        finish();
                    }
                } else {
                    Toast.makeText(ACT_SelectBindBox.this, getString(R.string.boxIsNoLine), Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flag reset as a successful pick, so leaving by the back button also clears
                // ACT_Controller.istanc.
                ACT_Controller.istanc = false;
                finish();
            }
        });
    }

    class SelectBindBoxAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list gives zero rows, so getItem and getView, which index list directly, are
            // only reached when list is non-null.
            return list != null ? list.size() : 0;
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
            // A new holder is made on every call but is replaced by the tagged one when
            // convertView is recycled; the views are looked up again below either way, so the
            // holder only carries references.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(ACT_SelectBindBox.this).inflate(R.layout.list_item_xml, parent, false);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.img_item_userface = (ImageView) convertView.findViewById(R.id.img_item_userface);
            viewHolder.tv_item_number_name = (TextView) convertView.findViewById(R.id.tv_item_username);
            viewHolder.item_top = (RelativeLayout) convertView.findViewById(R.id.item_top);
            viewHolder.tv_item_state = (TextView)convertView.findViewById(R.id.tv_item_state);
            // The top section of the shared list_item_xml row is hidden for every row.
            viewHolder.item_top.setVisibility(View.GONE);

            if (list.get(position).isOnline()){
                viewHolder.tv_item_state.setText("（在线）");
            }else {
                viewHolder.tv_item_state.setText("（离线）");
            }

            String name = BindNameShared.getBindBoxData(ACT_SelectBindBox.this, CodeObfuscationUtils.noObfuscate(list.get(position).getIptvId()));
            if (!TextUtils.isEmpty(name)) {
                viewHolder.tv_item_number_name.setText("" + name);
            } else {
                viewHolder.tv_item_number_name.setText("" + CodeObfuscationUtils.noObfuscate("" + list.get(position).getIptvId()));
            }


            return convertView;
        }

        class ViewHolder {
            ImageView img_item_userface;
            TextView tv_item_number_name;
            RelativeLayout item_top;
            TextView tv_item_state;
        }
    }

}
