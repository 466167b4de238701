/*
 * Shows study-abroad programs in a RecyclerView, one row per record, loads the row images through
 * Glide, and opens the program detail screen on a tap. The caller fills three lists through the
 * setters. One holds the records; the other two are parallel, so the key at an index in the value
 * list matches the display name at the same index in the name list. Each row's holder maps the
 * record's kind to a display name through these lists. A tap passes that shown name on with the
 * record id, and every setter refreshes the whole list.
 */
package com.velvavan.adapter.consult;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.activity.consult.StudyAbroadProgramsDetailActivity;
import com.velvavan.entity.StudyAbroadBean;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

public class StudyAbroadProgramsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Records backing the rows; getItemCount and the last-row check both read its size.
     */
    private List<StudyAbroadBean.response.record_>record;
    private List<String>type_iteratorlist;  //项目的名字
    private List<String>type_iteratorlistvalue;//项目的键
    private Context context;
    public StudyAbroadProgramsAdapter(Context context){
       this.context=context;
        type_iteratorlist=new ArrayList<>();
        type_iteratorlistvalue=new ArrayList<>();
        record=new ArrayList<>();
    }
     /**
      * Copies the given elements into the adapter's own list, so later edits to the caller's list
      * are not seen until a setter is called again.
      */
     public  void setRecord(List<StudyAbroadBean.response.record_> record){
         this.record.clear();
         this.record.addAll(record);
        notifyDataSetChanged();
     }
     /**
      * Must stay index-aligned with the key list: the name at index j is shown for a record whose
      * kind equals key j.
      */
     public  void  setType_iteratorlist( List<String>type_iteratorlist){
         this.  type_iteratorlist.clear();
         this.type_iteratorlist.addAll( type_iteratorlist);
         notifyDataSetChanged();
     }
     public  void  settype_iteratorlistvalue(List<String>type_iteratorlistvalue){
             this.type_iteratorlistvalue.clear();
            this.type_iteratorlistvalue.addAll( type_iteratorlistvalue);
         notifyDataSetChanged();
     }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        StudyAbroadProgramsViewHoudler StudyAbroadProgramsViewHoudler=new StudyAbroadProgramsViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.studyabroadprogramsadapter,parent,false));
        return StudyAbroadProgramsViewHoudler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final   StudyAbroadProgramsViewHoudler StudyAbroadProgramsViewHoudler=(StudyAbroadProgramsViewHoudler)holder;
        StudyAbroadProgramsViewHoudler.showStudyAbroadProgramsAdapter(record.get(position),position);
    }

    @Override
    public int getItemCount() {
        return record.size();
    }


    public class  StudyAbroadProgramsViewHoudler extends RecyclerView.ViewHolder{
              @Bind(R.id.content_TV)TextView contentTV;//标题
              @Bind(R.id.all_country_image)ImageView allCountryImage;//项目国家
              @Bind(R.id.programs_name_TV)TextView programsNameTV;//项目名称
              @Bind(R.id.recruit_name_TV)TextView recruitNameTV;//招生对象
              @Bind(R.id.recruit_TV)TextView recruitTV;//招生对象内容
              @Bind(R.id.time_name_TV)TextView timeNameTV;//时间
              @Bind(R.id.time_TV)TextView timeTV;//时间内容
              @Bind(R.id.subsidy_name_TV)TextView subsidyNameTV;
              @Bind(R.id.subsidy_TV)TextView subsidyTV;
              @Bind(R.id.include_bottom_View)View include_bottom_View;
              @Bind(R.id.studyadapter)LinearLayout studyadapter;
              @Bind(R.id.study_image)ImageView study_image;
        public StudyAbroadProgramsViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public  void  showStudyAbroadProgramsAdapter(final StudyAbroadBean.response.record_ recordbean, final int position){
            // Both images are fetched by URL on every bind, so a recycled row's old images get
            // replaced.
            Glide.with(context).load(recordbean.getBackground_url()).into(study_image);
            Glide.with(context).load(recordbean.getCountry_logo()).into(allCountryImage);

            contentTV.setText(""+recordbean.getTitle());//标题
            // If several keys equal the kind, the last matching index wins. When there is no
            // match, the name view is left empty.
            programsNameTV.setText("");
            if(recordbean.getKind()!=null&&type_iteratorlistvalue.size()>0){
                for (int j=0;j<type_iteratorlistvalue.size();j++){
                    if(recordbean.getKind().equals(type_iteratorlistvalue.get(j))){
                        programsNameTV.setText(type_iteratorlist.get(j));//项目名称
                    }
                }
            }
            // The bottom view is hidden only on the last row: with 3 records, positions 0 and 1
            // show it and position 2 hides it. Both branches set visibility because a recycled
            // holder may come from either case.
            if(position==(record.size()-1)){
                include_bottom_View. setVisibility(View.GONE);
            }else {
                include_bottom_View. setVisibility(View.VISIBLE);
            }
            recruitTV.setText(""+recordbean.getFit_for());//招生对象
            // Start and back dates are joined with a hyphen, so "X" and "Y" show as "X-Y".
            timeTV.setText(recordbean.getStart_date()+"-"+recordbean.getBack_date());//时间
            // A subsidy is shown with a yuan sign in front, so 500 becomes "¥500". With no subsidy
            // the text is emptied, so a recycled row drops the old amount.
            if(recordbean.getQfd_support()!=null){
                subsidyTV.setText("¥"+recordbean.getQfd_support());//补贴
            }else {
                subsidyTV.setText("");
            }

            studyadapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, StudyAbroadProgramsDetailActivity.class);
                    // The kind sent to the detail screen is the name currently shown, not the raw
                    // key, so it is empty when no key matched. The id is sent as a string.
                    intent.putExtra("Kind",programsNameTV.getText().toString());
                    intent.putExtra("id",""+recordbean.getId());
                    context.startActivity(intent);

                }
            });

        }
    }

}
