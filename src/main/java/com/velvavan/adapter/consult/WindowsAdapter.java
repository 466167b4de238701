/*
 * Supplies a list of strings to an Android list view and marks one chosen row in a highlight
 * color. setWindowsposition picks that row and redraws. setIfsort switches between two styles: one
 * shows a sort label and a right-arrow image on every row, the other hides the label and shows the
 * image only on the chosen row. setIfsort does not redraw by itself.
 */
package com.velvavan.adapter.consult;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

public class WindowsAdapter  extends BaseAdapter{
   private List<String>windlist;
   /**
    * Index of the highlighted row. It starts at 100, so no row is marked before it is set unless
    * the list has more than 100 entries.
    */
   private int windowsposition=100;
    private boolean ifsort;
   public WindowsAdapter(){
        windlist=new ArrayList<>();
        ifsort=false;
    }
    public void setWindowsposition(int position){
        this.windowsposition=position;
        notifyDataSetChanged();
    }
    public  void  setWindlist(List<String>windlist){
          this.windlist.clear();
          this.windlist.addAll(windlist);
        notifyDataSetChanged();
    }
    public  void setIfsort(boolean ifsort){
        this.ifsort=ifsort;
    }
    @Override
    public int getCount() {
        return windlist.size();
    }

    @Override
    public Object getItem(int i) {
        return windlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, so colors and visibility set here never carry
        // over from an earlier row.
        view=LayoutInflater.from( viewGroup.getContext()).inflate(R.layout.windowsadapter,viewGroup,false);
       final TextView windowTV=(TextView)view.findViewById(R.id.window_TV);
        ImageView windowimage=(ImageView) view.findViewById(R.id.window_image);
        final  TextView sort_TV=(TextView)view.findViewById(R.id.sort_TV);
      if(ifsort){
          sort_TV.setVisibility(View.VISIBLE);
          windowimage.setImageResource(R.drawable.gray_right);
          if(windowsposition==i){
              sort_TV.setTextColor(Color.parseColor("#ffa500"));
              windowTV.setTextColor(Color.parseColor("#ffa500"));
          }
      }else {
          sort_TV.setVisibility(View.GONE);
          if(windowsposition==i){
              windowTV.setTextColor(Color.parseColor("#ffa500"));
              windowimage.setVisibility(View.VISIBLE);
          }else {
              windowimage.setVisibility(View.GONE);
          }
      }
        windowTV.setText(windlist.get(i));
        return view;
    }
}
