/*
 * Shows the items of one content package in a three-column grid. requestData starts HttpThread,
 * which fetches the package detail, converts every theme entry into a SimpleListVO carrying its
 * content-series flag as type, and posts the list to mUIHandler. handleMessage fills the adapter
 * while the view exists. A click then chooses the destination from that type: "1" opens
 * MovieThemeActivity, and anything else opens MovieDetailActivity. onDestroyView relies on
 * requestData having created the handler and the thread.
 */
package com.org.wohome.video.module.app.fragment;

import android.content.Intent;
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
import com.org.wohome.video.library.data.entity.MoiveTheme;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.app.entity.SimpleListVO;
import com.org.wohome.video.module.app.http.BaseRequestHandlerThread;
import com.org.wohome.video.module.app.utils.CommonItemDecoration;
import com.org.wohome.video.module.app.utils.ImageUtils;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoSubjectListFragment extends SimpleListFragment implements Handler.Callback{
    private static final String KEY_ID = "KEY_ID";
    private String subjectId;
    private Handler mUIHandler;
    private HttpThread httpThread;
    private VideoSubjectListAdapter adapter;

    /**
     * Kept public and argument-free so the system can re-create the fragment; the id travels in
     * the arguments instead.
     */
    public VideoSubjectListFragment(){}

    public static VideoSubjectListFragment newInstance(String subjectId){
        VideoSubjectListFragment fragment = new VideoSubjectListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // Left null when no arguments exist, and then passed on to the request as null.
            subjectId = getArguments().getString(KEY_ID);
        }
    }

    @Override
    protected void initView(){
        // Three columns; each dimension below is truncated to whole pixels by the int cast.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recycler_view.addItemDecoration(new CommonItemDecoration(
                (int) getResources().getDimension(R.dimen.padding_4),
                (int) getResources().getDimension(R.dimen.padding_12),
                (int) getResources().getDimension(R.dimen.padding_2),
                (int) getResources().getDimension(R.dimen.padding_12),
                (int) getResources().getDimension(R.dimen.padding_2),
                (int) getResources().getDimension(R.dimen.padding_12)));
        adapter = new VideoSubjectListAdapter();
        adapter.bindToRecyclerView(recycler_view);
    }

    @Override
    protected void requestData(){
        // The handler binds to the calling thread's looper, which is where handleMessage will run.
        mUIHandler = new Handler(this);
        httpThread = new HttpThread(mUIHandler,subjectId);
        httpThread.start();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        // Results reaching a fragment without a view are consumed and ignored.
        if (getView() == null) {
            return true;
        }
        ArrayList<SimpleListVO> data = msg.getData().getParcelableArrayList(HttpThread.KEY_RESULT);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleListVO vo = (SimpleListVO) adapter.getData().get(position);
                // type holds the content-series flag copied in HttpThread. Only an exact "1" takes
                // this branch; null or any other value goes to the detail screen.
                if(TextUtils.equals("1",vo.type)){
                    Intent intent = new Intent(getActivity(), MovieThemeActivity.class);
                    // The item id travels as the "APPID" extra.
                    intent.putExtra("APPID",vo.id);
                    startActivity(intent);
                }else{
                    MovieDetailActivity.open(VideoSubjectListFragment.this, vo.id);
                }
            }
        });
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued results are cleared before the thread quits, and handleMessage ignores one that
        // arrives later, so none reaches the adapter after onDestroyView.
        mUIHandler.removeCallbacksAndMessages(null);
        httpThread.quitSafely();
    }

    private static class HttpThread extends BaseRequestHandlerThread{
        static final String KEY_RESULT = "KEY_RESULT";
        private String subjectId;

        HttpThread(Handler UIHandler,String subjectId){
            super("HTTP_REQUESTVideoSubjectListFragment"+subjectId,UIHandler,"VideoSubjectListFragment"+subjectId);
            this.subjectId=subjectId;
        }

        @Override
        protected String doDefaultRequest() {
            // Requests the detail of the content package named by subjectId as one response
            // string.
            return CloudClientFactory.getCloudClient().getContentPackageDetail(subjectId);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean handleMessage(Handler mUIHandler, String result) {
            List<MoiveTheme> data = TVJsonlParser.ParseMovieTheme(result);
            if(data!=null){
                //将数据转换并添加到数据列表中
                ArrayList<SimpleListVO> resultList = new ArrayList<>();
                // Unlike the app list, no entry is filtered out; for example, three parsed themes
                // always give three cells.
                for(MoiveTheme datum:data){
                    SimpleListVO videoVO = new SimpleListVO();
                    videoVO.id = datum.getId();
                    // The "104" key chooses the theme picture and matches the key convert uses to
                    // size the image.
                    videoVO.imgUrl = ParseUtils.getPicUrl(datum.getThemepictures(),"104");
                    videoVO.name = datum.getName();
                    videoVO.type = datum.getIsContentSeries();
                    resultList.add(videoVO);
                }

                //发送新数据到UI线程
                Message resultMsg = mUIHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(KEY_RESULT,resultList);
                resultMsg.setData(bundle);
                // A null parse posts nothing; an empty list is still posted, and the method then
                // returns false.
                mUIHandler.sendMessage(resultMsg);
            }

            //请求结束
            return (data!=null && !data.isEmpty());
        }
    }

    /**
     * Fills each cell of item_recycler_video_subject with the item's picture in iv_img and its
     * name in tv_name.
     */
    private class VideoSubjectListAdapter extends BaseQuickAdapter<SimpleListVO,BaseViewHolder>{

        VideoSubjectListAdapter() {
            super(R.layout.item_recycler_video_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleListVO item) {
            ImageView iv = helper.getView(R.id.iv_img);
            // The margin is 5 × padding_4, truncated to an int. For example, a padding_4 of 6.5px
            // gives 32.
            int margin = (int)(5 * mContext.getResources().getDimension(R.dimen.padding_4));
            // The value 3 passed here matches the grid's column count set in initView.
            ImageUtils.modifyLayoutParamsById(iv,"104",3, margin);
            ImageUtils.setImage(mContext,iv,item.imgUrl);
            helper.setText(R.id.tv_name,item.name);
        }
    }
}
