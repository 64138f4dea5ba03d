/*
 * Runs a search screen with three modes: movies, apps and contacts, picked by tab buttons. The
 * static field sign holds the active mode, and the search button, the text watcher, the history
 * grids and the result callbacks all check it before acting. Movie and app queries go through
 * Cn2Spell.getPinYinHeadChar and then to MovieSearchPresemter, which reports back through the
 * MovieSearchView callbacks ShowSearchResult, ShowSearchAPPResult and IntentDetail. Contact
 * queries call ContactsManager.query directly and rebind the list at once. Typed terms are saved
 * through SearchDBManager, and RefreshHistory reloads them into the movie or app history grid.
 */
package com.org.wohome.video.module.Search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.library.tools.Cn2Spell;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.entity.SynchronousContact;
import com.org.wohome.video.module.Conversation.modle.Contacts.database.ContactsManager;
import com.org.wohome.video.module.Movies.Presenter.MovieSearchPresemter;
import com.org.wohome.video.module.Movies.Presenter.MovieSearchPresemterImp;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.Movies.adapter.SearchResultAdapt;
import com.org.wohome.video.module.Movies.module.MovieSearchModle;
import com.org.wohome.video.module.Movies.module.MovieSearchModleImp;
import com.org.wohome.video.module.Movies.viewInterface.MovieSearchView;
import com.org.wohome.video.module.Search.adapter.SearchAppAdapt;
import com.org.wohome.video.module.Search.adapter.SearchContactAdapter;
import com.org.wohome.video.module.Search.adapter.VideoHistoryAdapter;
import com.org.wohome.video.module.Search.database.SearchDBManager;
import com.org.wohome.video.module.Search.database.SearchInfor;
import com.org.wohome.video.module.app.activity.AppDetailActivity;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, MovieSearchView {

    private  GridView gv_searchResult;
    private  ListView app_searchcontentList;
    private GridView moviesGridView;
    private GridView applyGridView;
    private EditText searchEdit;
    private ImageView img_qk_name;
    private TextView text_movies;
    private TextView text_apply;
    private TextView text_convers;
    private TextView text_hint;
    private Button moviesBtn;
    private Button applyBtn;
    private Button conversBtn;

    private LinearLayout movies_Layout;
    private LinearLayout apply_Layout;
    private RelativeLayout convers_Layout;
    private ListView conversList;
    private LinearLayout videohistoryLayout;
    private LinearLayout videohotLayout;
    private LinearLayout apphistoryLayout;
    private LinearLayout apphotLayout;
    private TextView SearchBtn;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    /**
     * Active mode: "movies", "apply" or "convers", or "" after resetImgBg. Because the field is
     * static, its value outlives one instance of the activity and is shared by every instance in
     * the process.
     */
    private static String sign = "";
    /**
     * Id of the movie result tapped last, stored before searchContentSer is called; IntentDetail
     * reads it when the presenter answers, so a second tap before that answer replaces the id that
     * gets sent.
     */
    private static String Appid = null;
    private SearchContactAdapter friendadapter;

    /**
     * Built at field initialisation so that initView can hand it to the presenter's constructor.
     */
    private MovieSearchModle movieSearchModle= new MovieSearchModleImp();
    private MovieSearchPresemter movieSearchPresemter;
    /**
     * Both history lists are reloaded from SearchDBManager on every RefreshHistory call, so they
     * hold the stored terms as of the last refresh.
     */
    private List<SearchInfor> appHistory;
    private List<SearchInfor> videoHistory;

    /**
     * Result of the last contact query; conversList positions index into this list.
     */
    private List<SynchronousContact> searchfriends;

    /**
     * One field is shared by both history grids, so it holds whichever adapter showAdapter built
     * last.
     */
    private VideoHistoryAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_xml);
        initData();
        initView();
        setListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears all stored movie terms, then RefreshHistory reloads the now-empty list, and
            // isShowHistory hides the history block.
            case R.id.deleteBtn:
                SearchDBManager.DeleteAllVideoData(SearchActivity.this);
                RefreshHistory();
                break;

            case R.id.Cancel:
                CloseActivity();
                break;

            case R.id.SearchBtn:

                // Input is trimmed, so text made only of spaces counts as empty and shows the
                // prompt toast instead of searching.
                String text = searchEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(text)){
                    showLoading();
                    // Movie and app searches send only the pinyin initials of the input, not the
                    // raw text; contact searches use the raw text.
                    String keyname = Cn2Spell.getPinYinHeadChar(text);
                    if ("movies".equals(sign)
                            && !"".equals(text)) {
                        // The refresh runs before the insert, so the grid shown now does not yet
                        // include this term; it appears on the next RefreshHistory.
                        RefreshHistory();
                        SearchDBManager.InsertVideoData(this, text);
                        movieSearchPresemter.request(keyname);
                    }

                    if ("apply".equals(sign)
                            && !"".equals(text)) {
                        RefreshHistory();
                        SearchDBManager.InsertAppData(this, text);
                        movieSearchPresemter.searchApp(keyname);
                    }

                    if("convers".equals(sign)){
                        SearchContactsByName(text);
                    }
                }else{
                    Toast("请输入内容!");
                }

                break;
            case R.id.moviesBtn:
                // resetImgBg first clears every tab highlight and layout and sets sign to "";
                // setControlBG then lights one tab. Its setText("") runs the watcher under the new
                // mode.
                resetImgBg();
                setControlBG(0);
                break;
            case R.id.applyBtn:
                resetImgBg();
                setControlBG(1);
                break;
            case R.id.conversBtn:
                resetImgBg();
                 setControlBG(2);
                break;
            case R.id.text1:
                showLoading();
                // The request goes out before the text is set; the watcher then searches the
                // same text again and shows the clear icon.
                movieSearchPresemter.request(Cn2Spell.getPinYinHeadChar("猎场"));
                searchEdit.setText("猎场");
                break;
            case R.id.text2:
                showLoading();
                movieSearchPresemter.request(Cn2Spell.getPinYinHeadChar("战狼2"));
                searchEdit.setText("战狼2");
                break;
            case R.id.apply_deleteBtn:
                // Same as deleteBtn, but for the stored app terms.
                SearchDBManager.DeleteAllAppData(SearchActivity.this);
                RefreshHistory();
                break;
              case R.id.text3:
                  showLoading();
                  // Same pattern as text1: the app search is sent, then setText runs the watcher,
                  // which sends the same search again.
                  movieSearchPresemter.searchApp(Cn2Spell.getPinYinHeadChar("微信"));
                  searchEdit.setText("微信");
                break;
            case R.id.text4:
                showLoading();
                movieSearchPresemter.searchApp(Cn2Spell.getPinYinHeadChar("腾讯QQ"));
                searchEdit.setText("腾讯QQ");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Binds the views and creates the presenter with this activity as its view. It ends by opening
     * the movies tab, which makes movies the default mode.
     */
    private void initView() {
        findViewById(R.id.Cancel).setOnClickListener(this);
        findViewById(R.id.deleteBtn).setOnClickListener(this);
        findViewById(R.id.apply_deleteBtn).setOnClickListener(this);

        gv_searchResult = (GridView)findViewById(R.id.gv_movie_searchResult);
        app_searchcontentList = (ListView)findViewById(R.id.app_searchcontentList);
        applyGridView = (GridView)findViewById(R.id.applyGridView);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        img_qk_name = (ImageView) findViewById(R.id.img_qk_name);

        text_movies = (TextView) findViewById(R.id.text_movies);
        text_apply = (TextView) findViewById(R.id.text_apply);
        text_convers = (TextView) findViewById(R.id.text_convers);
        text_hint = (TextView) findViewById(R.id.text_hint);

        moviesBtn = (Button) findViewById(R.id.moviesBtn);
        moviesBtn.setOnClickListener(this);
        applyBtn = (Button) findViewById(R.id.applyBtn);
        applyBtn.setOnClickListener(this);
        conversBtn = (Button) findViewById(R.id.conversBtn);
        conversBtn.setOnClickListener(this);

        movies_Layout = (LinearLayout) findViewById(R.id.movies_Layout);
        apply_Layout = (LinearLayout) findViewById(R.id.apply_Layout);
        convers_Layout = (RelativeLayout) findViewById(R.id.convers_Layout);
        conversList = (ListView) findViewById(R.id.conversList);
        videohistoryLayout = (LinearLayout) findViewById(R.id.videohistoryLayout);
        moviesGridView = (GridView) findViewById(R.id.moviesGridView);

        SearchBtn = (TextView) findViewById(R.id.SearchBtn);
        SearchBtn.setOnClickListener(this);

        videohotLayout = (LinearLayout) findViewById(R.id.videohotLayout);

        movieSearchPresemter = new MovieSearchPresemterImp(this, movieSearchModle);
        text1 = (TextView) findViewById(R.id.text1);
        text1.setOnClickListener(this);
        text2 = (TextView) findViewById(R.id.text2);
        text2.setOnClickListener(this);
        apphistoryLayout = (LinearLayout) findViewById(R.id.apphistoryLayout);
        apphotLayout = (LinearLayout) findViewById(R.id.apphotLayout);

        text3 = (TextView) findViewById(R.id.text3);
        text3.setOnClickListener(this);
        text4 = (TextView) findViewById(R.id.text4);
        text4.setOnClickListener(this);

       setControlBG(0);
    }

    /**
     * Shows one mode: 0 for movies, 1 for apps and 2 for contacts; any other index changes
     * nothing. sign is set before searchEdit is cleared so that the watcher, once attached, reacts
     * under the new mode. The contacts case skips RefreshHistory because that mode has no stored
     * history.
     */
    private void setControlBG(int index){
        switch (index) {
            case 0:
                text_movies.setTextColor(getResources().getColor(R.color.convers_text_bg));
                moviesBtn.setBackgroundResource(R.drawable.text_bg);
                movies_Layout.setVisibility(View.VISIBLE);
                apply_Layout.setVisibility(View.GONE);
                convers_Layout.setVisibility(View.GONE);

                // Hides the app result list left over from the apps tab; the check only skips a
                // call when it is already hidden.
                if(app_searchcontentList.getVisibility() == View.VISIBLE){
                    app_searchcontentList.setVisibility(View.GONE);
                }
                sign="movies";
                searchEdit.setText("");
                RefreshHistory();
                break;
            case 1:
                text_apply.setTextColor(getResources().getColor(R.color.convers_text_bg));
                applyBtn.setBackgroundResource(R.drawable.text_bg);
                apply_Layout.setVisibility(View.VISIBLE);
                convers_Layout.setVisibility(View.GONE);
                movies_Layout.setVisibility(View.GONE);
                app_searchcontentList.setVisibility(View.VISIBLE);
                gv_searchResult.setVisibility(View.GONE);
                sign = "apply";
                searchEdit.setText("");
                RefreshHistory();
                break;
            case 2:
                text_convers.setTextColor(getResources().getColor(R.color.convers_text_bg));
                conversBtn.setBackgroundResource(R.drawable.text_bg);
                convers_Layout.setVisibility(View.VISIBLE);
                movies_Layout.setVisibility(View.GONE);
                apply_Layout.setVisibility(View.GONE);
                gv_searchResult.setVisibility(View.GONE);
                app_searchcontentList.setVisibility(View.GONE);
                sign= "convers";
                searchEdit.setText("");
                break;
        }
    }

    /**
     * Returns all three tabs to the unselected look and hides every mode layout. Setting sign to
     * "" makes all mode checks fail until setControlBG picks a mode.
     */
    private void resetImgBg() {
        text_movies.setTextColor(getResources().getColor(R.color.movie_detail_text));
        text_apply.setTextColor(getResources().getColor(R.color.movie_detail_text));
        text_convers.setTextColor(getResources().getColor(R.color.movie_detail_text));
        moviesBtn.setBackgroundResource(R.color.transparent);
        applyBtn.setBackgroundResource(R.color.transparent);
        conversBtn.setBackgroundResource(R.color.transparent);
        movies_Layout.setVisibility(View.GONE);
        apply_Layout.setVisibility(View.GONE);
        convers_Layout.setVisibility(View.GONE);
        sign="";
    }

    /**
     * Reads both history lists fresh from the database; isShowHistory treats a null list the same
     * as an empty one.
     */
    private void initData() {
        appHistory = SearchDBManager.getAllAppData(this);
        videoHistory = SearchDBManager.getAllVideoData(this);
    }

    /**
     * In the movie or app mode, the hot-search block is always shown and the history block only
     * when the list has at least one entry. For example, a videoHistory of size 0 gives history
     * GONE and hot VISIBLE. For "convers" or "" it changes nothing.
     */
    private void isShowHistory() {
       if("movies".equals(sign)){
           if (null != videoHistory) {
              if(videoHistory.size() > 0){
                  videohistoryLayout.setVisibility(View.VISIBLE);
                  videohotLayout.setVisibility(View.VISIBLE);
              }else{
                  videohistoryLayout.setVisibility(View.GONE);
                  videohotLayout.setVisibility(View.VISIBLE);
              }
           } else {
               videohistoryLayout.setVisibility(View.GONE);
               videohotLayout.setVisibility(View.VISIBLE);
           }
        }

        if("apply".equals(sign)){

            if (null != appHistory) {
                if(appHistory.size()>0){
                    apphistoryLayout.setVisibility(View.VISIBLE);
                    apphotLayout.setVisibility(View.VISIBLE);
                }else{
                    apphistoryLayout.setVisibility(View.GONE);
                    apphotLayout.setVisibility(View.VISIBLE);
                }
             }else{
                apphistoryLayout.setVisibility(View.GONE);
                apphotLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a new VideoHistoryAdapter over the list initData just reloaded: 0 puts the movie
     * history in moviesGridView, 1 puts the app history in applyGridView. Other values are
     * ignored.
     */
    private void showAdapter(int i){
        switch (i){
            case 0:
                videoAdapter = new VideoHistoryAdapter(this,videoHistory);
                moviesGridView.setAdapter(videoAdapter);
                break;
            case 1:
                videoAdapter = new VideoHistoryAdapter(this,appHistory);
                applyGridView.setAdapter(videoAdapter);
                break;
        }
    }


    private void setListener() {

        moviesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes videoHistory, the same list the grid's adapter was
                // last built from in RefreshHistory, so they line up as long as no reload happened
                // in between.
                if (null != videoHistory) {
                    showLoading();
                String keyname = Cn2Spell.getPinYinHeadChar(videoHistory.get(position).getName().trim());
                // As with the hot labels, setText after the request runs the watcher, which
                // searches the same name again.
                movieSearchPresemter.request(keyname);
                searchEdit.setText( videoHistory.get(position).getName().trim());
            }
            }
        });

        applyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The app counterpart of the movie history tap, using appHistory and searchApp.
                if (null != appHistory) {
                    showLoading();
                    String keyname = Cn2Spell.getPinYinHeadChar(appHistory.get(position).getName().trim());
                    movieSearchPresemter.searchApp(keyname);
                    searchEdit.setText( appHistory.get(position).getName().trim());
            }
            }
        });
        conversList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // searchfriends is the list last handed to friendadapter, so the clicked position
                // maps to the contact shown in that row.
                Contactcontact mContactcontact = searchfriends.get(position);
                if(mContactcontact != null && mContactcontact.getPhone() != null){
                    mContactcontact.getPhone().trim();
                }
                if(mContactcontact != null && mContactcontact.getName() != null){
                    mContactcontact.getName().trim();
                }

            }
        });

        // Clear icon: emptying the box makes afterTextChanged hide the icon and bring back the
        // history for the current mode.
        img_qk_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if("movies".equals(sign)){
                    SearchVideoByName(text);
                }
                if("apply".equals(sign)){
                    SearchAppByName(text);
                }
                if("convers".equals(sign)){
                    showLoading();
                    SearchContactsByName(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the result views and shows the history again for movies and
                // apps; any text shows the clear icon.
                if (s.length() == 0) {
                    img_qk_name.setVisibility(View.GONE);
                    if ("movies".equals(sign)) {
                        gv_searchResult.setVisibility(View.GONE);
                        movies_Layout.setVisibility(View.VISIBLE);
                        RefreshHistory();
                    }

                    if ("apply".equals(sign)) {
                        app_searchcontentList.setVisibility(View.GONE);
                        apply_Layout.setVisibility(View.VISIBLE);
                        RefreshHistory();
                    }
                } else {
                    img_qk_name.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void SearchVideoByName(String text) {
        // 输入框有内容时按拼音首字母搜索影片，清空时由afterTextChanged恢复历史
        if (!TextUtils.isEmpty(text.trim())) {
            showLoading();
            movieSearchPresemter.request(Cn2Spell.getPinYinHeadChar(text.trim()));
        }
    }

    /**
     * Reloads both lists, sets the history and hot-search visibility, then rebinds the grid of the
     * current mode only. For "convers" or "" it only reloads the data.
     */
    private void RefreshHistory() {
        initData();
        isShowHistory();
        if("movies".equals(sign)){
            showAdapter(0);
        }

        if("apply".equals(sign)){
            showAdapter(1);
        }
    }


    /**
     * The app counterpart of SearchVideoByName: blank input sends nothing, and other input is
     * trimmed and turned into pinyin initials for searchApp.
     */
    private void SearchAppByName(String text) {
        if (!TextUtils.isEmpty(text.trim())) {
            showLoading();
            movieSearchPresemter.searchApp(Cn2Spell.getPinYinHeadChar(text.trim()));
        }
    }


    /**
     * Runs the contact query on the calling thread, then closes the loading indicator that the
     * watcher opened. A null or empty result shows text_hint: the "no result" text for a non-empty
     * name, or the search_number_name string for "". For example, a query for "" that returns no
     * rows shows that string resource.
     */
    private void SearchContactsByName(String contactName){
        if(searchfriends !=null){
            // The old list is emptied before the new query result replaces the reference.
            searchfriends.clear();
        }
        searchfriends = ContactsManager.query(this,contactName);
        closeLoading();
        if(searchfriends != null){
            if(searchfriends.size()<=0){
                text_hint.setVisibility(View.VISIBLE);
                if(!"".equals(contactName)){
                    text_hint.setText("无搜索结果，请重新输入！");
                }else{
                    text_hint.setText(getResources().getText(R.string.search_number_name));
                }
            }else{
                text_hint.setVisibility(View.GONE);
            }
        }else{
            text_hint.setVisibility(View.VISIBLE);
            if(!"".equals(contactName)){
                text_hint.setText("无搜索结果，请重新输入！");
            }else{
                text_hint.setText(getResources().getText(R.string.search_number_name));
            }
        }

        // The adapter is made on the first query; later queries pass the new list to
        // RefreshContactList instead of making a new adapter.
        if(friendadapter == null)
        {
            friendadapter = new SearchContactAdapter(SearchActivity.this, searchfriends);
            conversList.setAdapter(friendadapter);
        }else{
            friendadapter.RefreshContactList(searchfriends);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            CloseActivity();
        }
        return false;
    }

    private void CloseActivity() {
        finish();
    }

    @Override
    public void ShowSearchResult(List<SearchResult> ResultList) {
        closeLoading();
        if (!"movies".equals(sign)) {
            return;
        }
        if (null != ResultList) {
            movies_Layout.setVisibility(View.GONE);
            gv_searchResult.setVisibility(View.VISIBLE);
          final  SearchResultAdapt  adapter = new SearchResultAdapt(this, ResultList);
            gv_searchResult.setAdapter(adapter);
            gv_searchResult
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            final SearchResult search = (SearchResult) parent
                                    .getItemAtPosition(position);
                            // Stored here because IntentDetail gets only a type from the presenter
                            // and needs this id for the detail screen.
                            Appid = search.getId();

                            movieSearchPresemter.searchContentSer(search.getId());

                        }
                    });
        } else {
            RefreshHistory();
            Toast("无搜索结果");
        }
    }

    @Override
    public void ShowSearchAPPResult(List<AppByCategory> applist) {
        closeLoading();
        if (!"apply".equals(sign)) {
            return;
        }
        if(null != applist){
            apply_Layout.setVisibility(View.GONE);
            app_searchcontentList.setVisibility(View.VISIBLE);
            SearchAppAdapt  adapter = new SearchAppAdapt(SearchActivity.this,applist);
            app_searchcontentList.setAdapter(adapter);
            app_searchcontentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   final AppByCategory app = (AppByCategory) parent
                            .getItemAtPosition(position);
                    // Only entries whose IsContentSeries is "0" open AppDetailActivity; all other
                    // values show a toast.
                    if(app.getIsContentSeries().equals("0")){
                        AppDetailActivity.open(SearchActivity.this,app.getId(),app.getName(),app.getPkgName());
                    }else{
                        Toast.makeText(SearchActivity.this,"敬请期待",Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            RefreshHistory();
            Toast("无搜索结果");
        }
    }

    @Override
    public void ShowActor(List<SearchResult> ResultList) {}

    @Override
    public void IntentDetail(String type) {
        if (type.equals("0")) {
            Intent intents = new Intent(this, MovieDetailActivity.class);
            intents.putExtra("APPID",Appid);
            startActivity(intents);
        } else if (type.equals("1")) {
            Intent intent = new Intent(this, MovieThemeActivity.class);
            intent.putExtra("APPID", Appid);
            intent.putExtra("isSale","conttemp101");
            startActivity(intent);

        }
        else
        Toast("未知错误123");
    }

}
