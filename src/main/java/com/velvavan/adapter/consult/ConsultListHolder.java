/*
 * Row holder for one consultancy group: it shows the group's logo, name and slogan and fills a
 * horizontal nested RecyclerView with the group's advisers through ConsultHoudlerAdapter. Its
 * "more" area opens ConsultSecondActivity. setAdviser must be called before showConsultListHolder,
 * which reads the stored AdviserNew_Lsit on every bind.
 */
package com.velvavan.adapter.consult;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.consult.ConsultSecondActivity;
import com.velvavan.adapter.ConsultHoudlerAdapter;
import com.velvavan.entity.AdviserNew_Lsit;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

public class ConsultListHolder extends RecyclerView.ViewHolder {

    /**
     * Set by setAdviser and read during binding and again by the click listener, so a click uses
     * whatever group is stored at click time.
     */
    private AdviserNew_Lsit adviserNew_lsit;
    private ImageView consult_houdler_Image;
    private TextView consult_houdler_title_name;
    private TextView consult_houdler_TV;
    private RelativeLayout consult_more_relative;
    private RecyclerView consult_houdler_recyclerView;
    /**
     * Child views are looked up once here, so each bind only sets their content.
     */
    public ConsultListHolder(View itemView) {
        super(itemView);
        consult_houdler_Image = (ImageView) itemView.findViewById(R.id.consult_houdler_Image);
        consult_houdler_title_name = (TextView) itemView.findViewById(R.id.consult_houdler_title_name);
        consult_houdler_TV = (TextView) itemView.findViewById(R.id.consult_houdler_TV);
        consult_more_relative = (RelativeLayout) itemView.findViewById(R.id.consult_more_relative);
        consult_houdler_recyclerView = (RecyclerView) itemView.findViewById(R.id.consult_houdler_recyclerView);
    }

    public void setAdviser(AdviserNew_Lsit adviser) {
        adviserNew_lsit = adviser;
    }

    public void showConsultListHolder(final Context context, final int serverId) {
        // A new adapter and horizontal layout manager are built on every bind, so nothing from a
        // previously bound group stays in the nested list.
        ConsultHoudlerAdapter consultHoudlerAdapter = new ConsultHoudlerAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        consult_houdler_recyclerView.setLayoutManager(linearLayoutManager);
        // A populated list is handed over directly and an empty one is replaced by a fresh empty
        // ArrayList; size() is called first, so the list must not be null.
        if (adviserNew_lsit.getAdviserNewList().size() > 0) {
            consultHoudlerAdapter.setAdviserNewList(adviserNew_lsit.getAdviserNewList());
        } else {
            consultHoudlerAdapter.setAdviserNewList(new ArrayList<>());
        }
        Glide.with(context)
                .load(adviserNew_lsit.getLogo())
                .into(consult_houdler_Image);
        consult_houdler_title_name.setText(adviserNew_lsit.getName() + "");
        consult_houdler_TV.setText(adviserNew_lsit.getSlogan() + "");
        consult_more_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(context, adviserNew_lsit,serverId);
            }
        });
        consult_houdler_recyclerView.setAdapter(consultHoudlerAdapter);

    }
    /**
     * Passes the group id under "id", its name under "title" and the serverId argument under
     * "serviceid" to ConsultSecondActivity.
     */
    void startActivity(Context context, AdviserNew_Lsit list,int serverId) {
        Intent intent = new Intent(context, ConsultSecondActivity.class);
        intent.putExtra("id", Integer.valueOf(list.getId()));
        intent.putExtra("title", list.getName());
        intent.putExtra("serviceid", serverId);
        context.startActivity(intent);
    }
}
