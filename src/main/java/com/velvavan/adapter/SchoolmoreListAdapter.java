/*
 * Lists a fixed set of strings in the schoolseekadapter row layout, coloring the first occurrence
 * of the selection text in each one. A new row view is inflated for every position and convertView
 * is ignored, so no state carries over between rows.
 */
package com.velvavan.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.velvavan.R;

import java.util.ArrayList;

/**
 * 学校选择页面的列表适配器
 */
public class SchoolmoreListAdapter extends BaseAdapter {
    private ArrayList<String>liststring;
    /**
     * Fixed at construction with no setter, so a different search text needs a new adapter.
     */
    private String selection;
    public SchoolmoreListAdapter(ArrayList<String> liststring,String selection) {
        super();
        this.liststring=liststring;
        this.selection=selection;
    }

    @Override
    public int getCount() {
        return liststring.size();
    }

    @Override
    public Object getItem(int position) {
        return liststring.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View Myview= LayoutInflater.from(parent.getContext()).inflate(R.layout.schoolseekadapter,parent,false);
            TextView textView=(TextView)Myview.findViewById(R.id.school_moreiamge);
            // The more indicator in the shared layout is hidden and the text view's compound
            // drawables are removed, so each row shows only its text.
            textView.setVisibility(View.INVISIBLE);
            TextView schoolseekText=(TextView)Myview.findViewById(R.id.schoolseek_Text);
            schoolseekText.setCompoundDrawables(null,null,null,null);
            schoolseekText.setCompoundDrawablePadding(0);

            int indexofselection=liststring.get(position).indexOf(selection);
            // indexOf returns -1 when the selection is absent, which leaves plain text. Otherwise
            // the span runs from the match for selection.length() characters, so in Harvard with
            // the selection var it covers indices 3 to 6.
            if(indexofselection!=-1){
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(liststring.get(position));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4a90e2")),indexofselection,indexofselection+selection.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                schoolseekText.setText(spannableStringBuilder);
            }else{
                schoolseekText.setText(liststring.get(position));
            }
        return Myview;
    }
}
