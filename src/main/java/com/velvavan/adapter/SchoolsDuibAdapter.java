/*
 * Adapts SchoolsDbEntity lists to a sticky-header list in which each row shows a label from lefts
 * next to two values taken from child1 and child2 at the same position. Headers show the row's
 * parent value and are grouped by its id. setAll swaps all three lists at once, and setHide
 * switches on collapsing rows whose two values match. A "true" or "false" value becomes an icon or
 * a blank cell. A value longer than ems characters gets a "more" marker, and a tap on it opens a
 * full-screen popup with the whole text.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvavan.entity.SchoolsDbEntity;
import com.velvavan.my.MyPopWindows;
import com.velvavan.velvavan.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SchoolsDuibAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	/**
	 * Caches the header's text view in the header view's tag, so a recycled header skips
	 * findViewById.
	 */
	class HeaderViewHolder {	
		TextView text;	
	}

	/**
	 * Kept in the row view's tag; the click listeners built in getView read text2 and text3
	 * through it.
	 */
	class ViewHolder {
		TextView text1;
		TextView text2;
		TextView text3;
		LinearLayout layout_childall;
		ImageView iv2;
		ImageView iv3;	
		TextView tv3_more;
		TextView tv2_more;
	}




	/**
	 * Drives getCount, getItem, the header text and the header id, so it must be non-null before
	 * the list is shown.
	 */
	private List<SchoolsDbEntity> lefts;
	private LayoutInflater mInflater;
	
	/**
	 * When true and both child lists hold data, getView collapses any row whose two values are
	 * equal.
	 */
	private boolean isHide=false;

	public SchoolsDuibAdapter(Context context, List<SchoolsDbEntity> lefts) {
		this.lefts = lefts;
		mInflater = LayoutInflater.from(context);
	
	}
	/**
	 * Replaces all three lists and refreshes once. getView indexes child1 and child2 with the same
	 * position as lefts, so each non-empty child list needs at least as many items.
	 */
	public void setAll(List<SchoolsDbEntity> lefts,List<SchoolsDbEntity> child1,List<SchoolsDbEntity> child2) {
		this.lefts = lefts;
		this.child1=child1;
		this.child2=child2;
		notifyDataSetChanged();
	}
	public boolean isHide() {
		return isHide;
	}


	public List<SchoolsDbEntity> getChild1() {
		return child1;
	}


	/**
	 * Unlike setAll, this only changes the field and does not call notifyDataSetChanged itself.
	 */
	public void setChild1(List<SchoolsDbEntity> child1) {
		this.child1 = child1;
	}


	public List<SchoolsDbEntity> getChild2() {
		return child2;
	}


	public void setChild2(List<SchoolsDbEntity> child2) {
		this.child2 = child2;
	}


	/**
	 * Refreshing makes getView reapply the collapse rule to every visible row.
	 */
	public void setHide(boolean isHide) {
		this.isHide = isHide;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return lefts.size();
	}

	@Override
	public Object getItem(int position) {
		return lefts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the compared values, index-aligned with lefts. A null or empty list leaves its column
	 * blank.
	 */
	private List<SchoolsDbEntity> child1;
	private List<SchoolsDbEntity> child2;
	
	
	
	
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		final ViewHolder holder1;
		if (convertView == null) {
			
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_dbs_child_item, null);
			
			holder.layout_childall=(LinearLayout)convertView.findViewById(R.id.layout_childall);
			
			holder.text1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.text2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.text3 = (TextView) convertView.findViewById(R.id.tv3);
			
			holder.iv2=(ImageView) convertView.findViewById(R.id.iv2);
			holder.iv3=(ImageView) convertView.findViewById(R.id.iv3);
			
			holder.tv3_more=(TextView) convertView.findViewById(R.id.tv3_more);
			holder.tv2_more=(TextView) convertView.findViewById(R.id.tv2_more);
			
			convertView.setTag(holder);
			
			
			
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A recycled view may still carry the zero height of a hidden row, so every bind starts
		// from full wrap-content height.
		holder.layout_childall.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The comparison trims both sides, so "A " and "A" count as equal and the row's height
		// drops to 0.
		if (isHide&&child1!=null&&child2!=null&&child1.size()>0&&child2.size()>0) {//隐藏条目
			ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		
			if (child1.get(position).getValues().trim().equals(child2.get(position).getValues().trim())) {
				params.height=0;
				holder.layout_childall.setLayoutParams(params);
				
			}else {
				params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.layout_childall.setLayoutParams(params);
			}
		}
		
		holder.text1.setText(lefts.get(position).getValues());
		
		String str="";
		// "true" shows the iv2 icon with blank text, "false" shows neither, and any other value is
		// shown as text.
		if (child1!=null&&child1.size()>0) {
			 str=child1.get(position).getValues().trim();
			if (str.equals("true")) {
				holder.iv2.setVisibility(View.VISIBLE);
				holder.text2.setText("");
			}else if (str.equals("false")) {
				holder.text2.setText("");
				holder.iv2.setVisibility(View.GONE);
			}else {
				holder.text2.setText(str);
				holder.iv2.setVisibility(View.GONE);
			}
			
			// With ems at 30, a 31-character value shows tv2_more and marks text2 selected. The
			// tv2 click checks that selected flag before opening the popup.
			if (str.trim().length()>ems) {
				holder.tv2_more.setVisibility(View.VISIBLE);
				holder.text2.setSelected(true);
			}else {
				holder.tv2_more.setVisibility(View.GONE);
				holder.text2.setSelected(false);
			}
			
		}else {
			holder.text2.setText("");
			holder.tv2_more.setVisibility(View.GONE);
			holder.iv2.setVisibility(View.GONE);
		}
		
		if (child2!=null&&child2.size()>0) {
			 str=child2.get(position).getValues().trim();
			if (str.equals("true")) {
				holder.iv3.setVisibility(View.VISIBLE);
				holder.text3.setText("");
			}else if (str.equals("false")) {
				holder.text3.setText("");
				holder.iv3.setVisibility(View.GONE);
			}else {
				holder.text3.setText(str);
				holder.iv3.setVisibility(View.GONE);
			}
			
			if (str.trim().length()>ems) {
				holder.tv3_more.setVisibility(View.VISIBLE);
				holder.text3.setSelected(true);
			}else {
				holder.tv3_more.setVisibility(View.GONE);
				holder.text3.setSelected(false);
			}
		}else {
			holder.text3.setText("");
			holder.tv3_more.setVisibility(View.GONE);
			holder.iv3.setVisibility(View.GONE);
		}
		// A final alias, so the anonymous listeners can reach this row's views.
		holder1=holder;
			// The listeners are rebuilt on every bind so they capture the current position. tv2
			// opens the popup only while selected, and tv2_more opens it every time.
			OnClickListener listener2=new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.tv2:
						if (v.isSelected()) {
						showPop(parent.getContext(),holder1.layout_childall,holder1.text2.getText().toString(),lefts.get(position).getValues(),"("+child1.get(1).getValues()+")");
						}
						break;
					case R.id.tv2_more:
						
						showPop(parent.getContext(),holder1.layout_childall,holder1.text2.getText().toString(),lefts.get(position).getValues(),"("+child1.get(1).getValues()+")");
					
						break;

					default:
						break;
					}
				}
			};
			holder.tv2_more.setOnClickListener(listener2);
			holder.text2.setOnClickListener(listener2);
			// Same as listener2 but for the third column, which is text3 and tv3_more.
			OnClickListener listener3=new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.tv3:

						if (v.isSelected()) {	
						showPop(parent.getContext(),holder1.layout_childall,holder1.text3.getText().toString(),lefts.get(position).getValues(),"("+child2.get(1).getValues()+")");
						}
						break;
					case R.id.tv3_more:
						showPop(parent.getContext(),holder1.layout_childall,holder1.text3.getText().toString(),lefts.get(position).getValues(),"("+child2.get(1).getValues()+")");
						break;
					default:
						break;
					}
				}
			};
			holder.tv3_more.setOnClickListener(listener3);
			holder.text3.setOnClickListener(listener3);
		
		return convertView;
	}
	/**
	 * Character count above which a value is treated as too long for its cell.
	 */
	private int ems=30;


	/**
	 * Shows a full-screen, focusable popup centred on parent, then fills in its views. string goes
	 * into the scrolling body, title shows the row label and title_ shows the bracketed name.
	 */
	private void showPop(Context context, View parent,String string,String title,String title_) {
		View view = LayoutInflater.from(context).inflate(R.layout.sifi_popmore_content, null);
		final MyPopWindows myPopWindow = new MyPopWindows();
		myPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置PopupWindow的宽
	    myPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置PopupWindow的高
	    myPopWindow.setContentView(view);// 给PopupWindow设置布局
	    myPopWindow.setFocusable(true);// 设置PopupWindow可获取焦点
	    myPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);// 显示PopupWindow

	    TextView popmore_tv=(TextView) view.findViewById(R.id.popmore_tv);
	    popmore_tv.setText(string);
	    popmore_tv.setMovementMethod(new ScrollingMovementMethod());
	    TextView popmore_tv1=(TextView) view.findViewById(R.id.sif_popstype);
	    popmore_tv1.setText(title);
	    final TextView popmore_tv2=(TextView) view.findViewById(R.id.sif_popsname);
	    popmore_tv2.setText(title_);
	    View popmore_fr=view.findViewById(R.id.popmore_fr);
	    // Tapping popmore_fr is the way this code closes the popup.
	    popmore_fr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myPopWindow.dismiss();
			}
		});
	    popmore_tv2.setOnClickListener(new OnClickListener() {
	    	
	    	@Override
	    	public void onClick(View v) {
	    		
	    	}
	    });

	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.layout_dbs_header_item, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.tv_dbs_header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.text.setText(lefts.get(position).getParent_value());

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows with equal ids share one sticky header. getId must hold a decimal number, or
		// parseLong throws NumberFormatException.
		return Long.parseLong(lefts.get(position).getId());
	}

}
