/*
 * Builds the rows of a RecyclerView, one per TemplateInstance, choosing each row's layout and
 * controller from the "templetID" value inside that template's parent-template JSON.
 * getItemViewType turns that id into an integer. onCreateViewHolder inflates a layout for the
 * integer, and onBindViewHolder builds a TempletControler subclass over the inflated
 * RelativeLayout and then calls initView on it. These three methods must agree on every number: an
 * id handled in one but not the others either falls back to the empty layout or gets a controller
 * over the wrong layout. The background callback sits in a static field, so the last one set is
 * shared by every instance of the adapter.
 */
package com.org.wohome.video.module.Movies.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.SetBackgroundInterFacte;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateEight;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateFive;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateFour;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateIqyTrailer;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateIqyTwo;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateIqyXvip;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateIqyZT3N;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateIqyZt4w;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateOne;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateSeven;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateSix;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateTitle;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateTwo;
import com.org.wohome.video.view.MovieTemplate.TempletControler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTempletAdapter extends RecyclerView.Adapter<MainTempletAdapter.MainTempletViewHolder> {

    private Context context;
    private List<ContentByTempletInstanceID> ContentList;
    private List<TemplateInstance> TempList;
    /**
     * Static, so calling SetSetBackgroundInterFacte on any instance replaces the callback for all
     * instances; only title rows (type 1) pass it on during binding.
     */
    private static SetBackgroundInterFacte setBackgroundInterFacte;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next count or bind; a null list gives zero rows.
     */
    public MainTempletAdapter(Context mcontext, List<TemplateInstance> NewTempList) {
        context = mcontext;
        TempList = NewTempList;
    }

    public void SetSetBackgroundInterFacte(SetBackgroundInterFacte setBackgroundInterFacte) {
        this.setBackgroundInterFacte = setBackgroundInterFacte;
    }

    @Override
    public int getItemCount() {
        return TempList == null ? 0 : TempList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is derived from the "templetID" of the parent template JSON
        String parentid = TempList.get(position).getParentTemplet();
        String id = null;
        try {
            // Malformed JSON, or JSON without a templetID key, throws JSONException, which is only
            // logged; id then stays null and the row falls through to type 0. A templetID whose
            // value is not a string is not caught here and throws ClassCastException.
            JSONObject jb1 = new JSONObject(parentid);
            id = (String) jb1.get("templetID");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Most of the paired ids (5/6, 3X/4X, 61/71, 62/72, 4X/5X, 6X/7X variants) map to numbers
        // 18 apart, e.g. templetIdBT5 gives 2 and templetIdBT6 gives 20, and each such pair gets
        // the same layout and the same controller below.
        if (id != null) {
            if ("templetIdBT5".equals(id)) {
                return 2;
            } else if ("templetIdBT6".equals(id)) {
                return 20;
            } else if ("templetIdDZT5".equals(id)) {
                return 3;
            } else if ("templetIdDZT6".equals(id)) {
                return 21;
            } else if ("templetIdFloat".equals(id)) {
                return 1;
            } else if ("templetIdYT5".equals(id)) {
                return 5;
            } else if ("templetIdYT6".equals(id)) {
                return 23;
            } else if ("templetIdZT3X".equals(id)) {
                return 4;
            } else if ("templetIdZT4X".equals(id)) {
                return 22;
            } else if ("templetIdXDT61".equals(id)) {
                return 6;
            } else if ("templetIdXDT62".equals(id)) {
                return 7;
            } else if ("templetIdXDT71".equals(id)) {
                return 24;
            } else if ("templetIdXDT72".equals(id)) {
                return 25;
            } else if ("templetIdXZT4X".equals(id)) {
                return 8;
            } else if ("templetIdXZT5X".equals(id)) {
                return 26;
            } else if ("templetIdXYT6X".equals(id)) {
                return 9;
            } else if ("templetIdXYT7X".equals(id)) {
                return 27;
            } else if ("templetIdYT7".equals(id)) {
                return 10;
            } else if ("templetIdT14".equals(id)) {
                return 11;
            } else if ("templetIdZT3".equals(id)) {
                return 12;
            } else if ("templetIdZT18".equals(id)) {
                return 13;
            } else if ("templetIdZT19".equals(id)) {
                return 14;
            }else if("templetIdRec".equals(id)){
                return 5001;
            }else if ("templetIdZT4W".equals(id)){
                return 5002;
            }else if ("templetIdZT2W".equals(id)){
                return 5003;
            }else if ("templetIdZT2N".equals(id)){
                return 5004;
            }else if("templetIDXvip".equals(id)){
                return 5005;
            }else if("templetIdZT3N".equals(id)){
                return 5006;
            }else if("templetIdTrailer".equals(id)){
                return 5007;
            }

        }

        // Unmatched or null ids return RecyclerView.Adapter's default of 0, which
        // onCreateViewHolder inflates as movie_template_null and onBindViewHolder leaves unbound.
        return super.getItemViewType(position);
    }

    /**
     * Each bind creates a fresh controller for the row and runs initView, replacing whatever
     * controller the holder held before; no controller is reused across binds.
     */
    @Override
    public void onBindViewHolder(MainTempletViewHolder holder, int position) {
        holder.setIsRecyclable(true);


        // Parses the row's JSON again instead of reading the holder's own type, so it matches the
        // type the holder was created with only while TempList still holds the same template at
        // this position.
        int itemType = getItemViewType(position);

        if (holder != null) {
            switch (itemType) {
                case 0:
                    break;
                case 1:
                    // Every controller receives the item view cast to RelativeLayout, so each
                    // layout inflated for a bound type needs a RelativeLayout root or the cast
                    // throws ClassCastException.
                    holder.controler = new MovieTemplateTitle(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    // Only the title controller gets the background callback, and it is handed
                    // over before initView runs.
                    holder.controler.SetBackgroundInterFacte(setBackgroundInterFacte);
                    holder.controler.initView();
                    break;
                case 2:
                case 20:
                    holder.controler = new MovieTemplateEight(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 3:
                case 21:
                    holder.controler = new MovieTemplateSix(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                // Types 5/23, 9/27 and 10 get the title layout in onCreateViewHolder but no
                // controller here, so those rows show the layout exactly as inflated.
                case 5:
                case 23:
                    break;
                case 4:
                case 22:
                    holder.controler = new MovieTemplateFive(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    // The template's picture is passed to the controller before initView; types
                    // 8/26 repeat the same steps with the same controller class.
                    holder.controler.setbackground(TempList.get(position).getPricture());
                    holder.controler.initView();
                    break;
                case 6:
                case 24:
                    holder.controler = new MovieTemplateSix(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 7:
                case 25:
                    holder.controler = new MovieTemplateSix(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 8:
                case 26:
                    holder.controler = new MovieTemplateFive(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.setbackground(TempList.get(position).getPricture());
                    holder.controler.initView();
                    break;
                case 9:
                case 27:
                    break;
                case 10:
                    break;
                case 11:
                    holder.controler = new MovieTemplateTwo(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 12:
                    holder.controler = new MovieTemplateOne(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 13:
                    holder.controler = new MovieTemplateSeven(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 14:
                    holder.controler = new MovieTemplateFour(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 5001:
                case 5003:
                case 5004:
                    // The three ids share one controller class and one layout, and the view type
                    // passed as the last argument is the only thing here that tells the controller
                    // which of the three this row is.
                    holder.controler = new MovieTemplateIqyTwo(context, TempList.get(position), (RelativeLayout) holder.itemView, position,getItemViewType(position));
                    holder.controler.initView();
                    break;
                case 5002:
                    holder.controler = new MovieTemplateIqyZt4w(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 5005:
                    // Types 5005 and 5006 share the movie_template_aiqiyi_zt3n layout but are
                    // driven by different controllers.
                    holder.controler = new MovieTemplateIqyXvip(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 5006:
                    holder.controler = new MovieTemplateIqyZT3N(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                    holder.controler.initView();
                    break;
                case 5007:
                  holder.controler = new MovieTemplateIqyTrailer(context, TempList.get(position), (RelativeLayout) holder.itemView, position);
                  holder.controler.initView();
                  break;
            }

        }

    }

    /**
     * Only picks and inflates a layout; the controller is attached later in onBindViewHolder.
     * Example: templetIdZT4X gives 22, which inflates movie_template_five here and later gets a
     * MovieTemplateFive fed with the template's picture.
     */
    @Override
    public MainTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        MainTempletViewHolder holder = null;

        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_title, parent, false);
                break;
            case 2:
            case 20:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_eight, parent, false);
                break;
            case 3:
            case 21:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_six, parent, false);
                break;
            case 4:
            case 22:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_five, parent, false);
                break;
            case 5:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_title, parent, false);
                break;
            case 23:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_title, parent, false);
                break;
            case 6:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_six, parent, false);
                break;
            case 7:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_six, parent, false);
                break;
            case 24:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_six, parent, false);
                break;
            case 25:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_six, parent, false);
                break;
            case 8:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_five, parent, false);
                break;
            case 26:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_five, parent, false);
                break;
            case 9:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_title, parent, false);
                break;
            case 27:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_title, parent, false);
                break;
            case 10:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_title, parent, false);
                break;
            case 11:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_two, parent, false);
                break;
            case 12:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_one, parent, false);
                break;
            case 13:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_seven, parent, false);
                break;
            case 14:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_four, parent, false);
                break;
            case 5001:
            case 5003:
            case 5004:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_iqy_two, parent, false);
                break;
            case 5002:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_iqy_zt4w,parent,false);
                break;
            case 5005:
            case 5006:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_aiqiyi_zt3n,parent,false);
                break;
            case 5007:
                 itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_aiqiyi_trailer,parent,false);
                break;
            // Type 0 and any number not listed above get movie_template_null, so an unknown
            // templetID still produces a row instead of a null view.
            default:
                itemView = LayoutInflater.from(context).inflate(R.layout.movie_template_null, parent, false);
                break;
        }

        holder = new MainTempletViewHolder(itemView);
        return holder;
    }

    /**
     * Carries the inflated view plus the controller from its current binding; the controller is
     * null before a bind that creates one and again after recycling.
     */
    public class MainTempletViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TempletControler controler;

        public MainTempletViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

    }

    @Override
    public void onViewRecycled(MainTempletViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the reference on recycle means the holder no longer keeps the old controller,
        // and the next bind starts without one.
        if (holder.controler != null) {
            holder.controler = null;
        }
    }
}
