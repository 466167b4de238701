/*
 * Binds one consultant card per ConsultsEntity into a reused layout, loading the logo with Glide
 * and building several labels as small HTML snippets that colour the numbers. The list and the
 * Glide request manager are both set only by the two-argument constructor, which getView depends
 * on. An optional ConsultFragment decides whether the third line shows languages or countries.
 * Optional parts such as the success rate, the verification badge and the tag line are shown or
 * hidden on every bind, so a reused view never keeps the state of an earlier row.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.ConsultsEntity;
import com.velvavan.fragment.ConsultFragment;
import com.velvavan.velvavan.R;

import java.util.List;

public class ConsultAdapter extends BaseAdapter {
    private Context context;
    private List<ConsultsEntity> wzEntities;
    private ConsultFragment consultFragment;
    private boolean isLogin;
    private RequestManager glide;//glide加载图片的类
    public ConsultAdapter(Context context) {
        this.context = context;
    }

    public ConsultAdapter(List<ConsultsEntity> wzEntities, Context context) {
        this.context = context;
        this.wzEntities = wzEntities;
        // The RequestManager is tied to this context, and every row's image load goes through it.
        glide= Glide.with(context);
    }

    public void setConsultFragment(ConsultFragment consultFragment) {
        this.consultFragment = consultFragment;
    }

    @Override
    public int getCount() {
        return wzEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return wzEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConsultHolder holder;
        // The first bind inflates the layout and stores a holder in its tag; reused views get
        // their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_consult, null);
            holder=new ConsultHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ConsultHolder) convertView.getTag();
        }
        glide.load(wzEntities.get(position).getLogo()).into(holder.consult_icon);
        holder.consult_lx.setText(wzEntities.get(position).getCategory());
        holder.consult_name.setText(wzEntities.get(position).getTrue_name());
        // Html.fromHtml turns the font tag into coloured text, so a period of 5 shows the number 5
        // in orange between the fixed prefix and the unit.
        holder.consult_year.setText(Html.fromHtml("从业<font color='#ffa500'>"+wzEntities.get(position).getPeriod() + "</font>年"));
        holder.consult_rate.setRating(wzEntities.get(position).getScore());
        holder.consult_ratenum.setText(wzEntities.get(position).getScore() + "");
        holder.consult_fwrs.setText(Html.fromHtml("服务学生<font color='#ffa500'>"+wzEntities.get(position).getConsultation_count()+"</font>人"));
        // The success-rate line is shown only when AbStrUtil.isEmpty reports a value; otherwise it
        // is set to GONE, so it takes up no space in the card.
        if(!AbStrUtil.isEmpty(wzEntities.get(position).getSuccess_rate())) {
              holder.consult_lv.setVisibility(View.VISIBLE);
            holder.consult_lv.setText(Html.fromHtml("录取成功率<font color='#ffa500'>"+wzEntities.get(position).getSuccess_rate() + "%</font>"));
        }else{
            holder.consult_lv.setVisibility(View.GONE);
        }
        // Languages are shown only when a fragment is attached and its isYY returns true;
        // otherwise the country field is shown.
        if(consultFragment!=null&&(consultFragment!=null&&consultFragment.isYY())){
            holder.consult_scgj.setText(Html.fromHtml("<font color='#9a9a9a'>擅长语言: </font>"+wzEntities.get(position).getService()));
        }else{
            holder.consult_scgj.setText(Html.fromHtml("<font color='#9a9a9a'>擅长国家: </font>"+wzEntities.get(position).getCountry()));
        }
        holder.consult_sczy.setText(Html.fromHtml("<font color='#9a9a9a'>擅长专业: </font>" + wzEntities.get(position).getGood_at_majors()));
        holder.consult_scyx.setText(Html.fromHtml("<font color='#9a9a9a'>擅长学校: </font>" + wzEntities.get(position).getGood_at_schools()));
        // Visibility is set in both branches, so the badge from a verified row does not carry over
        // to a reused view.
        if(wzEntities.get(position).isAuthentication())
            holder.consult_icon_v.setVisibility(View.VISIBLE);
        else
            holder.consult_icon_v.setVisibility(View.GONE);
        // A null tag array hides the whole tag row, while an empty array leaves it visible with
        // empty text.
        if(wzEntities.get(position).getTags()!=null){
            holder.consult_lin_tags.setVisibility(View.VISIBLE);
            String strTag="";
            // The bound i<=3 allows at most four tags, and double quotes are removed from each
            // one.
            for(int i=0;i<wzEntities.get(position).getTags().length&&i<=3;i++){
                strTag+=wzEntities.get(position).getTags()[i].replace("\"","")+" • ";
            }
            // Drops the last two characters of the trailing separator: the tags "A" and "B" build
            // "A • B • ", which becomes "A • B ".
            if(strTag.length()>=2){
                strTag=strTag.substring(0, strTag.length()-2);
            }
            holder.consult_tags.setText(strTag);
        }else{
            holder.consult_lin_tags.setVisibility(View.GONE);
        }
        holder.consult_org.setText(wzEntities.get(position).getOrg());
        return convertView;
    }

    class ConsultHolder {
        private ImageView consult_icon;
        private TextView consult_name;
        private TextView consult_org;
        private TextView consult_year;
        private RatingBar consult_rate;
        private TextView consult_ratenum;
        private TextView consult_fwrs;
        private TextView consult_lv;
        private TextView consult_scgj;
        private TextView consult_sczy;
        private TextView consult_scyx;
        private ImageView consult_icon_v;
        private View consult_lin_tags;
        private TextView consult_tags;
        private TextView consult_lx;

        public ConsultHolder(View convertView) {
            consult_icon= (ImageView) convertView.findViewById(R.id.consult_icon);
            consult_name= (TextView) convertView.findViewById(R.id.consult_name);
            consult_org= (TextView) convertView.findViewById(R.id.consult_org);
            consult_year= (TextView) convertView.findViewById(R.id.consult_year);
            consult_rate= (RatingBar) convertView.findViewById(R.id.consult_rate);
            consult_ratenum= (TextView) convertView.findViewById(R.id.consult_ratenum);
            consult_fwrs= (TextView) convertView.findViewById(R.id.consult_fwrs);
            consult_lv= (TextView) convertView.findViewById(R.id.consult_lv);
            consult_scgj= (TextView) convertView.findViewById(R.id.consult_scgj);
            consult_sczy= (TextView) convertView.findViewById(R.id.consult_sczy);
            consult_scyx= (TextView) convertView.findViewById(R.id.consult_scyx);
            consult_icon_v= (ImageView) convertView.findViewById(R.id.consult_icon_v);
            consult_lin_tags= convertView.findViewById(R.id.consult_lin_tags);
            consult_tags= (TextView) convertView.findViewById(R.id.consult_tags);
            consult_lx = (TextView)convertView.findViewById(R.id.consult_lx);
        }
    }
}
