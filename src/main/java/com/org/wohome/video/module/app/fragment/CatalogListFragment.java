/*
 * Lists a category's template instances vertically as catalog sections, using its own
 * fragment_simple_list layout. requestData starts HttpThread, which queries the category, drops
 * each instance whose parent template id appears in the root filter list, and posts the remainder
 * as CatalogTemplateEntity items to mUIHandler. handleMessage loads them into CatalogListAdapter
 * while the view exists. onDestroyView detaches the adapter's provider, clears queued messages and
 * quits the thread, so requestData must have run before it.
 */
package com.org.wohome.video.module.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.app.TagFilter;
import com.org.wohome.video.module.app.adapter.CatalogListAdapter;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.http.BaseRequestHandlerThread;
import com.org.wohome.video.module.app.utils.CommonItemDecoration;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class CatalogListFragment extends SimpleListFragment implements Handler.Callback{
    /**
     * Null when the fragment has no arguments; it is then passed to the request unchanged.
     */
    private String categoryId;
    private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    private Handler mUIHandler;
    private HttpThread httpThread;
    private CatalogListAdapter adapter;

    /**
     * Keeps the id in the arguments Bundle under KEY_CATEGORY_ID, where onCreate reads it back.
     */
    public static CatalogListFragment newInstance(String categoryId){
        CatalogListFragment fragment = new CatalogListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            categoryId = getArguments().getString(KEY_CATEGORY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the framework adds the fragment's returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_simple_list,container,false);
    }

    @Override
    protected void initView(){
        recycler_view.setPadding(0,0,0,0);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every dimension below is truncated to whole pixels by the int cast.
        recycler_view.addItemDecoration(new CommonItemDecoration(
                (int) getResources().getDimension(R.dimen.padding_4),
                (int) getResources().getDimension(R.dimen.padding_12),
                0,
                (int) getResources().getDimension(R.dimen.padding_6),
                0,
                (int) getResources().getDimension(R.dimen.padding_6)));
        // Bound with no data, so the list stays empty until the first result arrives.
        adapter = new CatalogListAdapter(null,this);
        adapter.bindToRecyclerView(recycler_view);
    }

    @Override
    protected void requestData(){
        // Each call makes a fresh handler and thread; the handler is the only channel HttpThread
        // uses to reach handleMessage.
        mUIHandler = new Handler(this);
        httpThread = new HttpThread(mUIHandler,categoryId);
        httpThread.start();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        if (getView() == null) {
            return true;
        }
        ArrayList<CatalogTemplateEntity> data = msg.getData().getParcelableArrayList(HttpThread.KEY_RESULT);
        // Each delivered list goes straight to setNewData, so an empty result list yields an empty
        // screen.
        adapter.setNewData(data);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adapter!=null){
            adapter.untiedProvider();
        }
        // Pending result messages are removed, and handleMessage ignores one that arrives later, so
        // no list reaches the adapter after the view is gone.
        mUIHandler.removeCallbacksAndMessages(null);
        httpThread.quitSafely();
    }

    private static class HttpThread extends BaseRequestHandlerThread{
        static final String KEY_RESULT = "KEY_RESULT";
        private String categoryId;

        HttpThread(Handler handler, String categoryId){
            // The thread name and the second argument both embed the category id; a null id
            // becomes the text "null".
            super("HTTP_REQUESTCatalogListFragment"+categoryId,handler,"CatalogListFragment"+categoryId);
            this.categoryId=categoryId;
        }

        @Override
        protected String doDefaultRequest() {
            return CloudClientFactory.getCloudClient().queryTemplateInstance(null,categoryId,0);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean handleMessage(Handler mUIHandler, String result) {
            List<TemplateInstance> data = TVJsonlParser.getInstance().ParseQueryTemplateInstance(result);
            if(data!=null){
                //将数据转换并添加到数据列表中
                ArrayList<CatalogTemplateEntity> resultList = new ArrayList<>();
                for(TemplateInstance datum : data){
                    CatalogTemplateEntity entity = new CatalogTemplateEntity();
                    // The type comes from the parsed parent template's id, and the root filter
                    // list decides whether the entry is shown.
                    entity.type = ParseUtils.parseParentTemplate(datum.getParentTemplet()).getTempletID();
                    ArrayList<String> filterList = TagFilter.getRootTemplateFilterList();
                    if(!filterList.contains(entity.type)) {//过滤数据
                        entity.templateInstanceId = datum.getTempletInstanceID();
                        // The instance name is copied only for a show flag of 1 and a non-empty
                        // name. An entry with flag 0 keeps templateInstanceName as created, even
                        // if it has a name.
                        if(datum.getShowTempletName() == 1 && !TextUtils.isEmpty(datum.getTempletInstancetName())){
                            entity.templateInstanceName = datum.getTempletInstancetName();
                        }
                        resultList.add(entity);
                    }
                }

                //发送新数据到UI线程
                Message resultMsg = mUIHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(KEY_RESULT,resultList);
                resultMsg.setData(bundle);
                // Nothing is sent when parsing returns null, so in that case the list keeps its
                // earlier contents.
                mUIHandler.sendMessage(resultMsg);
            }

            //请求结束
            return (data!=null && !data.isEmpty());
        }
    }
}
