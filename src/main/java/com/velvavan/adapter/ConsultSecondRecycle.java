/*
 * RecyclerView row holder that looks up its header image, title, text, "more" layout and a nested
 * RecyclerView once, in the constructor. It then shows AdviserNew items in that nested list as a
 * two-column grid. setAdviserNewList must be called before showConsultListHolder, because the
 * latter reads the stored list's size. A static Table_Local for "adviser" is shared by every
 * instance.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.AdviserNew;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

public   class ConsultSecondRecycle extends RecyclerView.ViewHolder {
        private ImageView consult_houdler_Image;
        private TextView consult_houdler_title_name;
        private TextView consult_houdler_TV;
        private RecyclerView consult_houdler_recyclerView;
        private ConsultHoudlerAdapter adapter;
        private RelativeLayout consult_more_relative;
        private Context context;
        private List<AdviserNew> adviserNew_lsit;
        private AdviserBean adviserBean;
        private List<AdviserNew> adviserNewList;
    /**
     * Created once, when the class is first loaded, from AppApplication.mAppApplication. That
     * instance must already be set by then.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "adviser");

        public ConsultSecondRecycle(View itemView) {
            super(itemView);
            consult_houdler_Image = (ImageView) itemView.findViewById(R.id.consult_houdler_Image);
            consult_houdler_title_name = (TextView) itemView.findViewById(R.id.consult_houdler_title_name);
            consult_houdler_TV = (TextView) itemView.findViewById(R.id.consult_houdler_TV);
            consult_more_relative= (RelativeLayout) itemView.findViewById(R.id.consult_more_relative);
            consult_houdler_recyclerView = (RecyclerView) itemView.findViewById(R.id.consult_houdler_recyclerView);
        }


        /**
         * Every call builds a fresh adapter and grid manager, which replace any adapter set by an
         * earlier bind. The "more" layout is always hidden.
         */
        public void showConsultListHolder(Context Context) {
            adapter = new ConsultHoudlerAdapter(Context);
            // A span count of 2 fills two columns, so for example 5 advisers take 3 rows.
            GridLayoutManager manager = new GridLayoutManager(Context, 2);
            consult_houdler_recyclerView.setLayoutManager(manager);
            // An empty stored list is swapped for a new empty ArrayList before it reaches the
            // adapter.
            if (adviserNew_lsit.size()>0)
            {
                adapter.setAdviserNewList(adviserNew_lsit);
            }else {
                adapter.setAdviserNewList(new ArrayList<AdviserNew>());
            }
            consult_more_relative.setVisibility(View.GONE);
            consult_houdler_recyclerView.setAdapter(adapter);
        }
        /**
         * Stores the reference only. Nothing is shown until showConsultListHolder runs.
         */
        public void setAdviserNewList(List<AdviserNew> adviserNewList) {
            this.adviserNew_lsit = adviserNewList;
        }
    }
