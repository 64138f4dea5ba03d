/*
 * Lists a category's template instances vertically for the cartoon section. requestData starts
 * HttpThread, which queries the category, drops each instance whose parent template id is in the
 * cartoon filter list, and posts the rest as CatalogTemplateEntity items to mUIHandler.
 * handleMessage then loads them into CartoonListAdapter if the view still exists. onDestroyView
 * detaches the adapter's provider, clears queued messages and quits the thread, so it relies on
 * requestData having created the handler and the thread.
 */
package com.org.wohome.video.module.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.app.TagFilter;
import com.org.wohome.video.module.app.adapter.CartoonListAdapter;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.http.BaseRequestHandlerThread;
import com.org.wohome.video.module.app.utils.CommonItemDecoration;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class CartoonListFragment extends SimpleListFragment implements Handler.Callback{
    private static final String KEY_ID = "KEY_ID";
    private String categoryId;//栏目id
    private Handler mUIHandler;
    private HttpThread httpThread;
    private CartoonListAdapter adapter;

    /**
     * The action id is stored under KEY_ID and read back into categoryId by onCreate, so it
     * survives re-creation of the fragment.
     */
    public static CartoonListFragment newInstance(String actionId){
        CartoonListFragment fragment = new CartoonListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, actionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            categoryId = getArguments().getString(KEY_ID);
        }
    }

    @Override
    protected void initView(){
        // Clears the list's own padding, leaving the spacing to the item decoration added below.
        recycler_view.setPadding(0,0,0,0);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.addItemDecoration(new CommonItemDecoration(
                (int) getResources().getDimension(R.dimen.padding_4),
                (int) getResources().getDimension(R.dimen.padding_12),
                0,
                (int) getResources().getDimension(R.dimen.padding_6),
                0,
                (int) getResources().getDimension(R.dimen.padding_6)));
        // Starts with null data; rows appear only when handleMessage supplies a list.
        adapter = new CartoonListAdapter(null,this);
        adapter.bindToRecyclerView(recycler_view);
    }

    @Override
    protected void requestData(){
        // Handler(Callback) binds to the calling thread's looper, so handleMessage runs there;
        // HttpThread only ever sees this handler.
        mUIHandler = new Handler(this);
        httpThread = new HttpThread(mUIHandler,categoryId);
        httpThread.start();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        // A result that arrives after the view is gone is consumed without touching the adapter.
        if (getView() == null) {
            return true;
        }
        ArrayList<CatalogTemplateEntity> data = msg.getData().getParcelableArrayList(HttpThread.KEY_RESULT);
        adapter.setNewData(data);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adapter!=null){
            // The null check covers a fragment whose adapter was never created in initView.
            adapter.untiedProvider();
        }
        mUIHandler.removeCallbacksAndMessages(null);
        httpThread.quitSafely();
    }

    private static class HttpThread extends BaseRequestHandlerThread{
        static final String KEY_RESULT = "KEY_RESULT";
        private String categoryId;

        HttpThread(Handler handler, String categoryId){
            super("HTTP_REQUESTCartoonListFragment"+categoryId,handler,"CartoonListFragment"+categoryId);
            this.categoryId=categoryId;
        }

        @Override
        protected String doDefaultRequest() {
            // The category id is the only varying argument; the first and third are fixed at null
            // and 0.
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
                    entity.type = ParseUtils.parseParentTemplate(datum.getParentTemplet()).getTempletID();
                    // The filter list is fetched for every entry, and an entry whose type appears
                    // in it is left out of the result entirely.
                    ArrayList<String> filterList = TagFilter.getCartoonTemplateFilterList();
                    if(!filterList.contains(entity.type)) {//过滤数据
                        entity.templateInstanceId = datum.getTempletInstanceID();
                        // The name is copied only when the show flag equals 1 and the name is
                        // non-empty. For example, flag 1 with an empty name leaves
                        // templateInstanceName as the new entity had it.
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
                // A non-null but empty parse still posts an empty list here, while the method then
                // returns false.
                mUIHandler.sendMessage(resultMsg);
            }

            //请求结束
            return (data!=null && !data.isEmpty());
        }
    }
}
