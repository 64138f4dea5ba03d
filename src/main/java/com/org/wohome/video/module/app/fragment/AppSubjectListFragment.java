/*
 * Shows the apps of one subject in a two-column grid. requestData starts HttpThread, which fetches
 * every app under the id, keeps those whose content-series flag is "0", converts them to
 * SimpleListVO and posts them in a Bundle to mUIHandler. handleMessage then gives the list to the
 * adapter and routes item clicks to the app detail screen. Both mUIHandler and httpThread are
 * created in requestData and released in onDestroyView, which relies on requestData having run
 * first.
 */
package com.org.wohome.video.module.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.adapter.BaseQuickAdapter;
import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.app.activity.AppDetailActivity;
import com.org.wohome.video.module.app.entity.SimpleListVO;
import com.org.wohome.video.module.app.http.BaseRequestHandlerThread;
import com.org.wohome.video.module.app.utils.CommonItemDecoration;
import com.org.wohome.video.module.app.utils.ImageUtils;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class AppSubjectListFragment extends SimpleListFragment implements Handler.Callback{
    private static final String KEY_ID = "KEY_ID";
    private String mId;
    /**
     * Created anew in each requestData call and handed to HttpThread as its only path back to the
     * UI. handleMessage compares each message's target against it, and onDestroyView sets it to
     * null.
     */
    private Handler mUIHandler;
    private HttpThread httpThread;
    private AppSubjectListAdapter adapter;

    /**
     * A public no-argument constructor lets the system re-create the fragment; the subject id then
     * comes back through the arguments Bundle.
     */
    public AppSubjectListFragment(){}

    public static AppSubjectListFragment newInstance(String subjectId){
        AppSubjectListFragment fragment = new AppSubjectListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mId stays null and that null reaches HttpThread, where string
        // concatenation turns it into the text "null" in the thread names.
        if(getArguments()!=null){
            mId = getArguments().getString(KEY_ID);
        }
    }

    @Override
    protected void initView(){
        // Each dimension below is cast to int, so a fractional pixel size is truncated rather than
        // rounded.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recycler_view.addItemDecoration(new CommonItemDecoration(
                (int) getResources().getDimension(R.dimen.padding_4),
                (int) getResources().getDimension(R.dimen.padding_12),
                (int) getResources().getDimension(R.dimen.padding_2),
                (int) getResources().getDimension(R.dimen.padding_12),
                (int) getResources().getDimension(R.dimen.padding_2),
                (int) getResources().getDimension(R.dimen.padding_12)));
        // Bound with no data, so the grid stays empty until handleMessage delivers a list.
        adapter = new AppSubjectListAdapter();
        adapter.bindToRecyclerView(recycler_view);
    }

    @Override
    protected void requestData(){
        mUIHandler = new Handler(this);
        httpThread = new HttpThread(mUIHandler,mId);
        httpThread.start();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        if(msg.getTarget() != mUIHandler){
            return true;
        }
        // The list is empty, not null, when every parsed entry was filtered out; setNewData then
        // shows an empty grid.
        ArrayList<SimpleListVO> data = msg.getData().getParcelableArrayList(HttpThread.KEY_RESULT);
        adapter.setNewData(data);
        // The listener reads the clicked item from the adapter's current data, so re-setting it on
        // each result keeps it in step with what is shown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleListVO vo = (SimpleListVO) adapter.getData().get(position);
                AppDetailActivity.open(AppSubjectListFragment.this, vo.id,vo.name,vo.pkgName);
            }
        });
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued results are dropped before the thread is told to quit, and later ones no longer
        // match mUIHandler, so none is delivered to the adapter of a destroyed view.
        mUIHandler.removeCallbacksAndMessages(null);
        httpThread.quitSafely();
        mUIHandler = null;
    }

    /**
     * Static, so it holds no reference to the fragment and reaches the UI only through the handler
     * it is given.
     */
    private static class HttpThread extends BaseRequestHandlerThread{
        static final String KEY_RESULT = "KEY_RESULT";
        private String subjectId;

        HttpThread(Handler UIHandler, String subjectId){
            super("HTTP_REQUESTAppSubjectListFragment"+subjectId,UIHandler,"AppSubjectListFragment"+subjectId);
            this.subjectId=subjectId;
        }

        @Override
        protected String doDefaultRequest() {
            return CloudClientFactory.getCloudClient().getAppByCategoryForAll(subjectId);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean handleMessage(Handler mUIHandler, String result) {
            List<AppByCategory> data = TVJsonlParser.ParseGetAppByCategory(result);
            if(data!=null){
                //将数据转换并添加到数据列表中
                ArrayList<SimpleListVO> resultList = new ArrayList<>();
                for(AppByCategory datum:data){
                    // TextUtils.equals treats a null flag as no match, so only an exact "0" is
                    // kept. For example, flags "0", "1", null, "0" give two items.
                    if(TextUtils.equals(datum.getIsContentSeries(),"0")){
                        SimpleListVO vo = new SimpleListVO();
                        vo.id = datum.getId();
                        // The "411" key chooses the picture here and is the same key convert
                        // passes when sizing the image.
                        vo.imgUrl= ParseUtils.getPicUrl(datum.getPictures(),"411");
                        vo.name = datum.getName();
                        vo.type = datum.getAppType();
                        vo.pkgName = datum.getPkgName();
                        resultList.add(vo);
                    }
                }

                //发送新数据到UI线程
                Message resultMsg = mUIHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(KEY_RESULT,resultList);
                resultMsg.setData(bundle);
                mUIHandler.sendMessage(resultMsg);
            }

            //请求结束
            return data!=null && !data.isEmpty();
        }
    }

    /**
     * Renders one SimpleListVO per cell from item_recycler_app_subject, putting its picture into
     * iv_img and its name into tv_name.
     */
    private class AppSubjectListAdapter extends BaseQuickAdapter<SimpleListVO,BaseViewHolder>{

        AppSubjectListAdapter() {
            super(R.layout.item_recycler_app_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleListVO item) {
            ImageView iv = helper.getView(R.id.iv_img);
            // The margin is 4 × padding_4, truncated to an int. For example, a padding_4 of 6.5px
            // gives 26.
            int margin = (int)(4 * mContext.getResources().getDimension(R.dimen.padding_4));
            ImageUtils.modifyLayoutParamsById(iv,"411",2, margin);
            ImageUtils.setImage(mContext,iv,item.imgUrl);
            helper.setText(R.id.tv_name,item.name);
        }
    }
}
