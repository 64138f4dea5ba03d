/*
 * Shows a small popup list anchored under a view, offering two options for the stored account. The
 * first option opens a BundNameDialog for that account, and the second makes it the default box.
 * To do that it records the account and the province id from the description JSON in
 * SharedManager, switches the OpenApiVms host and index, notifies the relogin and bind-box
 * listeners, and calls the static refresh callback. Callers set the account and description, and
 * register a callback through setAdapter, before an option is clicked.
 */
package com.org.wohome.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.BundBoxReceiverManager;
import com.org.wohome.video.library.manager.ReLoginVsmListenerManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.vms.OpenApiVms;

import org.json.JSONException;
import org.json.JSONObject;

public class PopWindowHelper {
    /**
     * Option 0 is the first label and option 1 the second, which are the positions the click
     * switch tests, so reordering them swaps the actions.
     */
    private String[] mList = { "修改备注", "设为默认机顶盒" };
    private Context mContext;
    private String mAccount;
    private ListView mListView;
    /**
     * Static, so every instance shares one callback and the last setAdapter call wins; it runs
     * each time the second option is picked.
     */
    private static refreshAdapter refresh;
    /** 弹出窗口 */
    PopupWindow mPopupWindow;
    /**
     * JSON text read only by the second option, which looks up the "provinceid" and "isv3" keys.
     */
    private String description;

    public static void setAdapter(refreshAdapter ref){
        PopWindowHelper.refresh = ref;
    };

    public PopWindowHelper(Context context) {
        mContext = context;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void showWinddowAbove(View view) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.pop_options_layout, null);
        mListView = (ListView) mView.findViewById(R.id.lv_pop_options);
        mListView.setAdapter(new PopListAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        BundNameDialog.Builder builder =
                            new BundNameDialog.Builder(mContext);
                        // The dialog's callback is the context itself, so the context given to the
                        // constructor must implement BundNameDialog.mInterface or this cast
                        // throws.
                        builder.setInterface((BundNameDialog.mInterface) mContext);
                        builder.setAccount(mAccount);
                        builder.create().show();
                        break;
                    case 1:
                        SharedManager.getInstance().add("default_box",mAccount);
                        String carridID = "";
                        String isv3 = "";
                        // A null or empty description leaves both values empty; a JSONException,
                        // such as a missing key, is caught and keeps whatever was read before it.
                        if (!TextUtils.isEmpty(description)){
                            try {
                                JSONObject object = new JSONObject(description);
                                carridID = (String)object.get("provinceid");
                                isv3 = (String)object.get("isv3");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Without a province id the host switch and listener calls are skipped,
                        // but the default box is already stored and the toast and refresh still
                        // run.
                        if(!TextUtils.isEmpty(carridID)){
                            SharedManager.getInstance().add("default_province",carridID);
                            DebugLogs.e("AQY","infor----------isv3>>"+isv3);
                            // Only the exact value "1" selects host 3 with index 1; anything else,
                            // empty included, falls back to host 1 with index 0.
                            if(!TextUtils.isEmpty(isv3) && "1".equals(isv3)) {
                                OpenApiVms.mServerhost = OpenApiVms.mServerhost3;
                                OpenApiVms.index = 1;
                            }
                            else {
                                OpenApiVms.mServerhost = OpenApiVms.mServerhost1;
                                OpenApiVms.index = 0;
                            }
                            // The relogin listener gets the province id first, then the bind-box
                            // listener is told 0.
                            ReLoginVsmListenerManager.getInstance().getListener().onReLoginVsm(carridID);
                            BundBoxReceiverManager.getInstance().getListener().MsgbindBox(0);
                        }
                        Toast.makeText(mContext, "已设为默认", Toast.LENGTH_SHORT).show();
                        refresh.refresh();
                        break;
                }
                // Runs after any click, so the popup closes whichever option was chosen.
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(mView, 390, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // Together with focus and the background below, a touch outside the popup dismisses it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources()
            .getDrawable(R.drawable.point_bg));
        // Offsets move the popup left and up from the anchor's lower-left corner. With width 390
        // and an anchor 100 wide and 40 high, x is -(390 - 75) = -315, so the popup's right edge
        // falls three quarters across the anchor. y is -20, so the popup starts halfway up it.
        mPopupWindow.showAsDropDown(view,
            -(mPopupWindow.getWidth() - view.getWidth() * 3 / 4),-view.getHeight() * 1 / 2);
    }

    class PopListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.length;
        }

        @Override
        public Object getItem(int position) {
            return mList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows get a holder stored as the tag, and recycled rows read it back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView =
                    LayoutInflater.from(mContext).inflate(R.layout.pop_options_item, parent, false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title is looked up on each call and filled from mList at this position.
            holder.title = (TextView) convertView.findViewById(R.id.tv_pop_item_title);
            holder.title.setText(mList[position]);
            return convertView;
        }

        class ViewHolder {
            public TextView title;
        }
    }

    /**
     * Implemented by the list's host to reload its data after the default box changes.
     */
    public  interface refreshAdapter{
        public void refresh();
    }

}
