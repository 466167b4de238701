/*
 * Feeds a ListView with the "hot" question entries and shows at most five of them. Each row gets a
 * fresh layout filled with the entry's creation time and content.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.QuizBean;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答首页的适配器
 */

public class QuizActivityAdapter extends BaseAdapter {

    private Context context;
    private List<QuizBean.response.hot> hot;

    public QuizActivityAdapter(Context context) {
        this.context = context;
        hot = new ArrayList<>();
    }

    /**
     * Clears and refills the adapter's own list, then asks the list to redraw.
     */
    public void setRecord(List<QuizBean.response.hot> record) {
        hot.clear();
        hot.addAll(record);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the row count at five. With 8 entries it returns 5, and with 3 it returns 3.
        return hot.size()<=5 ? hot.size() : 5;
     }

    @Override
    public Object getItem(int position) {
        return hot.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so a new row layout is inflated on every call.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quizactivityadapter, parent, false);
        TextView quizac_time_TV = (TextView) view.findViewById(R.id.quizac_time_TV);
        TextView quizac_content_TV = (TextView) view.findViewById(R.id.quizac_content_TV);
        // The "" prefix turns a null time or content into the text "null".
        quizac_time_TV.setText("" + hot.get(position).getCreated_at());
        quizac_content_TV.setText("" + hot.get(position).getContent());
        return view;
    }


}
