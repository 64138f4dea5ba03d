/*
 * Shows the content of one category tab. newInstance stores the tab position and parent id as
 * arguments, and onCreate reads them back and builds the image display options. onCreateView
 * creates the model and presenter, chooses a layout by parentId and starts a request:
 * requestApkManager for "manager", otherwise request(parentId). The presenter answers through
 * callbacks. ShowAdList fills the game or education list, or for other ids builds one button per
 * subcategory and loads the first subcategory. ShowSecondList binds a subcategory's apps to the
 * list, and ShowBoxManger fills the management list. Item clicks open AppGameActivity,
 * AppDetailActivity or AppThemeActivity, passing the item's id and package name as extras.
 */
package com.org.wohome.video.module.Applied.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.module.Applied.Presenteter.CatalogFragmentPresenterImp;
import com.org.wohome.video.module.Applied.Presenteter.CategoryFragmentPresenter;
import com.org.wohome.video.module.Applied.activity.AppDetailActivity;
import com.org.wohome.video.module.Applied.activity.AppGameActivity;
import com.org.wohome.video.module.Applied.activity.AppThemeActivity;
import com.org.wohome.video.module.Applied.adapter.AppliedAdapter;
import com.org.wohome.video.module.Applied.adapter.EduAdapt;
import com.org.wohome.video.module.Applied.adapter.GameAdapt;
import com.org.wohome.video.module.Applied.adapter.MyBoxManagerAdapt;
import com.org.wohome.video.module.Applied.modle.CatalogFragmentModle;
import com.org.wohome.video.module.Applied.modle.CatalogFragmentModleImp;
import com.org.wohome.video.module.Applied.viewInterface.CatalogFragmentView;

import java.util.ArrayList;
import java.util.List;

public class catalogFragment extends Fragment implements CatalogFragmentView{
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_ParentID = "parentId";
    private static final String ARG_POSITION = "position";
    private CategoryFragmentPresenter categoryFragmentPresenter;
    private CatalogFragmentModle catalogFragmentModle;
    private ListView lv_appList;
    private ListView lv_app_game_List;
    private ListView lv_app_education_List;
    private ListView lv_manager_appList;
    private LinearLayout ll_item_catalog;
    private ImageView iv_music_app_big;
    private ImageView iv_music_app_small_1;
    private ImageView iv_music_app_small_2;
    private ImageView iv_recomend_1;
    private ImageView Iv_recomend_2;
    private ImageView Iv_recomend_3;
    private ImageView Iv_recomend_4;
    private ImageView Iv_recomend_5;
    private ImageView Iv_recomend_6;
    private ImageView Iv_recomend_7;
    private ImageView Iv_recomend_8;
    private ImageView Iv_recomend_9;
    private TextView tv_recomend_1;
    private TextView tv_recomend_2;
    private TextView tv_recomend_3;
    private TextView tv_recomend_4;
    private TextView tv_recomend_5;
    private TextView tv_recomend_6;
    private TextView tv_recomend_7;
    private TextView tv_recomend_8;
    private TextView tv_recomend_9;
    private ImageView iv_RankActivity;
    private ImageView iv_ActivitywithAward;
    /**
     * Emptied in onDestroyView so that entries do not carry over into a recreated view.
     */
    private List<TextView> TextList=new ArrayList<>();
    private ArrayList<String> Rankingpic;
    /**
     * Chooses both the layout and the callback branch, and is compared against "manager",
     * "dc00005151", "dc00006652" and "dc00005057".
     */
    private String parentId;
    private int position;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;
    /**
     * Only this factory sets the arguments that onCreate reads. A fragment built with the bare
     * constructor has no arguments, and getArguments() then returns null.
     */
    public static catalogFragment newInstance(int position,String parentId) {
        catalogFragment f = new catalogFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_ParentID, parentId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        parentId= getArguments().getString(ARG_ParentID);
        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, which halves the
        // memory used per image. Images are cached both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new model and presenter are made every time the view is recreated, for example when
        // the pager drops and rebuilds this page.
        catalogFragmentModle=new CatalogFragmentModleImp(getActivity());
        categoryFragmentPresenter=new CatalogFragmentPresenterImp(this, catalogFragmentModle);
        View view;
        if(parentId.equals("manager")){
            view = inflater.inflate(R.layout.app_manager, container, false);
            lv_manager_appList=(ListView)view.findViewById(R.id.lv_manager_appList);
            // Only the management tab uses this request. Its reply arrives through ShowBoxManger,
            // the only callback that reads lv_manager_appList.
            categoryFragmentPresenter.requestApkManager();
        }else{
            // The request is issued before the list fields below are assigned. ShowAdList reads
            // those fields, so it relies on the reply arriving after this method has returned.
            categoryFragmentPresenter.request(parentId);
            if(parentId.equals("dc00005151")) {
                view = inflater.inflate(R.layout.app_tv_game, container, false);
                lv_app_game_List = (ListView) view.findViewById(R.id.lv_app_game_List);
            }else
            if(parentId.equals("dc00006652")) {
                view = inflater.inflate(R.layout.app_tv_education, container, false);
                lv_app_education_List = (ListView) view.findViewById(R.id.lv_app_education_List);
            }else {
                view = inflater.inflate(R.layout.app_catalog_fragment, container, false);
                ll_item_catalog = (LinearLayout) view.findViewById(R.id.ll_item_catalog);
                lv_appList = (ListView) view.findViewById(R.id.lv_appList);
            }
        }
        return view;
    }


    @Override
    public void ShowAdList(final List<Category> CategoryList) {
        // A null or empty list returns early. This also guarantees that index 0, read at the end
        // of the method, exists.
        if(CategoryList==null||CategoryList.size()<=0){
            return;
        }
        if(parentId.equals("dc00005151")) {
            GameAdapt gameAdapt=new GameAdapt(getActivity(),CategoryList);
            lv_app_game_List.setAdapter(gameAdapt);
            lv_app_game_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast depends on GameAdapt returning Category items from getItem.
                    Category categor = (Category) parent.getItemAtPosition(position);
                    Intent intent = new Intent(getActivity(), AppGameActivity.class);
                    intent.putExtra("appid", categor.getId());
                    getActivity().startActivity(intent);
                }
            });
            // The return keeps the game tab out of the subcategory-button path below.
            return;
        }
        if(parentId.equals("dc00006652")){
            EduAdapt eduAdapt=new EduAdapt(getActivity(),CategoryList);
            lv_app_education_List.setAdapter(eduAdapt);
            lv_app_education_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The education list also opens AppGameActivity, passing the same "appid"
                    // extra as the game list.
                    Category categor = (Category) parent.getItemAtPosition(position);
                    Intent intent = new Intent(getActivity(), AppGameActivity.class);
                    intent.putExtra("appid", categor.getId());
                    getActivity().startActivity(intent);
                }
            });
            return;
        }
        // For this id no buttons are built and no subcategory is requested here.
        if(parentId.equals("dc00005057")){
            return;
        }
        // The container is set to wrap its content in both directions before the buttons are
        // added.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_item_catalog.setLayoutParams(params);
        for(int j=0;j<CategoryList.size();j++){
            //循环添加
            int index = j;
            Button v = new Button(getActivity());
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,getResources().getDisplayMetrics());
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(param);
            v.setText(CategoryList.get(j).getName());
            ll_item_catalog.addView(v);
            // Runs on every pass, so the container ends up GONE after the loop even though the
            // buttons have been added to it.
            ll_item_catalog.setVisibility(View.GONE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryFragmentPresenter.SecondUirequest(CategoryList.get(index).getId());
                }
            });
        }
        // Loads the first subcategory by default, so the list fills without a click. Its reply
        // arrives through ShowSecondList.
        categoryFragmentPresenter.SecondUirequest(CategoryList.get(0).getId());
    }

    /**
     *音乐 ，二级栏目APP
     */
    @Override
    public void ShowSecondList(final List<AppByCategory> AppByCategoryList) {
        // Only null stops this method here. An empty list is rejected later, and only in the
        // non-music branch.
        if(AppByCategoryList==null){
            return;
        }
        // The click handlers read items 0, 1 and 2, so this branch needs a list of at least three
        // items. A shorter list throws IndexOutOfBoundsException on the click, not when the list
        // is bound.
        if(parentId.equals("dc00005057")){
            iv_music_app_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), AppDetailActivity.class);
                    intent.putExtra("APPID","");
                    intent.putExtra("packname", AppByCategoryList.get(0).getPackageName());
                    getActivity().startActivity(intent);
                }
            });
            iv_music_app_small_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), AppDetailActivity.class);
                    intent.putExtra("APPID",AppByCategoryList.get(1).getId());
                    intent.putExtra("packname", AppByCategoryList.get(0).getPackageName());
                    getActivity().startActivity(intent);
                }
            });
            iv_music_app_small_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), AppDetailActivity.class);
                    intent.putExtra("APPID",AppByCategoryList.get(2).getId());
                    intent.putExtra("packname", AppByCategoryList.get(0).getPackageName());
                    getActivity().startActivity(intent);
                }
            });
        }else{
            if (AppByCategoryList == null || AppByCategoryList.size() == 0) {
                return;
            }
            AppliedAdapter appadapt = new AppliedAdapter(AppByCategoryList, getActivity());
                lv_appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        AppByCategory app = (AppByCategory) arg0.getItemAtPosition(arg2);
                        // An isContentSeries value of "0" opens the detail screen, and any other
                        // value opens the theme screen.
                        if(app.getIsContentSeries().equals("0")){
                            Intent intent = new Intent(getActivity(), AppDetailActivity.class);
                            intent.putExtra("APPID", app.getId());
                            intent.putExtra("packname", app.getPkgName());
                            getActivity().startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), AppThemeActivity.class);
                            intent.putExtra("APPID", app.getId());
                            intent.putExtra("packname", app.getPkgName());
                            getActivity().startActivity(intent);
                        }
                    }
                });
            // The listener and the adapter are independent, so the order in which they are set
            // does not matter. A new adapter replaces the previous one on each subcategory reply.
            lv_appList.setAdapter(appadapt);
        }
    }

    @Override
    /**
     *app排行榜
     */
    public void ShowRanking(ArrayList<String> Rankingpic) {
        // Only keeps the list. Nothing in this class reads Rankingpic afterwards.
        this.Rankingpic=Rankingpic;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TextList.clear();
        }

    /**
     * Unlike the list handler above, this maps "0" to the detail screen and "1" to the theme
     * screen, and a click with any other value does nothing.
     */
    public void SetOnclick(View view,final AppByCategory AppbyCategory){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppbyCategory.getIsContentSeries().equals("0")){
                    Intent intent=new Intent(getActivity(), AppDetailActivity.class);
                    intent.putExtra("APPID",AppbyCategory.getId());
                    intent.putExtra("packname", AppbyCategory.getPkgName());
                    getActivity().startActivity(intent);
                }else if(AppbyCategory.getIsContentSeries().equals("1")) {
                    Intent intent=new Intent(getActivity(), AppThemeActivity.class);
                    intent.putExtra("packname", AppbyCategory.getPkgName());
                    intent.putExtra("APPID",AppbyCategory.getId());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void ShowBoxManger(List<AppByCategory> AppByCategoryList) {
        // The list field is assigned only when the "manager" layout was inflated, so this callback
        // relies on being a reply to requestApkManager. The list is passed to the adapter without
        // a null check.
        MyBoxManagerAdapt adapter=new MyBoxManagerAdapt(AppByCategoryList,getActivity());
        lv_manager_appList.setAdapter(adapter);
        lv_manager_appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppByCategory app=(AppByCategory)parent.getItemAtPosition(position);
                Intent intent=new Intent(getActivity(),AppDetailActivity.class);
                intent.putExtra("APPID", app.getId());
                intent.putExtra("packname", app.getPkgName());
                getActivity().startActivity(intent);
            }
        });
    }
}
