/*
 * Turns a list of SchoolsDbEntity items into list rows that show a name, a question line, an
 * answer line and an icon loaded with Glide. Row views are reused by keeping a holder in each
 * view's tag. One selected position is held, and it can be read or set by callers. getView gives
 * that row the listback background and every other row white, so a change of selection only shows
 * once rows are bound again.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.SchoolsDbEntity;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 所有话题（留学问题）
 */
public class AllsubjectFragmentAdapter  extends BaseAdapter{
	private List<SchoolsDbEntity> wzEntities;
	private HottopicHolder holder;
	private Context context;
	 private int selected = -1; // 默认值为-1，没有选中任何项  
	 
	 
	 public int getSelected() {  
	        return selected;  
	    }  
	  
	    /**
	     * Only stores the index. Rows already on screen keep their old background until getView
	     * runs for them again.
	     */
	    public void setSelected(int selected) {  
	        this.selected = selected;  
	    }  
	/**
	 * The list is kept by reference. getCount and getView read it on every call, so later changes
	 * to it appear on the next redraw.
	 */
	public AllsubjectFragmentAdapter(List<SchoolsDbEntity> wzEntities,Context context){
		this.context=context;
		this.wzEntities=wzEntities;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated and wired to a holder. A recycled view already carries its
		// holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.allsubject, null);
			// The holder field is overwritten on every call, so it is only meaningful inside the
			// current getView.
			holder= new HottopicHolder(convertView);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_wt=(TextView) convertView.findViewById(R.id.tv_wt);
			holder.tv_hd=(TextView) convertView.findViewById(R.id.tv_hd);
			holder.iv_logo_img=(ImageView) convertView.findViewById(R.id.iv_logo_img);
			holder.allsubject=convertView.findViewById(R.id.allsubject);
			convertView.setTag(holder);
		} else {
			holder = (HottopicHolder) convertView.getTag();
		}
		
		SchoolsDbEntity wzEntity=wzEntities.get(position);
		holder.tv_name.setText(wzEntity.getValues());
		holder.tv_wt.setText("问题 : "+wzEntity.getWd());
		holder.tv_hd.setText("回答 : "+wzEntity.getHd());
		// Both branches set a background, so a recycled row never keeps the highlight of the
		// position it showed before.
		if (position == selected) {  
			holder.allsubject.setBackgroundResource(R.color.listback);  
        } else {  
        	holder.allsubject.setBackgroundResource(R.color.white);  
        }  
		Glide.with(parent.getContext()).load(wzEntity.getIcon()).into(holder.iv_logo_img);
		return convertView;
	}

	/**
	 * Extends RecyclerView.ViewHolder only to hold view references. Its fields are filled by
	 * getView, not by this constructor.
	 */
	static class  HottopicHolder extends RecyclerView.ViewHolder {
		TextView tv_name;
		TextView tv_wt;
		TextView tv_hd;
		ImageView iv_logo_img;
		View allsubject;
		public HottopicHolder(View itemView) {
			super(itemView);
			 
		}

	}
}
