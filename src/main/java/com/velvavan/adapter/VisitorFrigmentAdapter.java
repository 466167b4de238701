/*
 * Shows lists of visitor records in a RecyclerView, one row per inner list. Each row shows the
 * text before the first space of the first record's access time and holds a nested list of that
 * inner list's records. setRecords replaces all rows and refreshes the whole view.
 * onBindViewHolder hands the list at each position to the holder, which builds a new
 * VisitorlistAdapter for it on every bind.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.entity.VisitorBean;
import com.velvavan.my.MaxListView;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

public class VisitorFrigmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    List<List<VisitorBean.response.VisitorRecords>> records = new ArrayList<>();

    public VisitorFrigmentAdapter(Context context) {
      this.context = context;
    }
    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until setRecords is called again.
     */
    public void setRecords(List<List<VisitorBean.response.VisitorRecords>> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VisitorFrigmentAdapterViewHoudler visitorFrigmentAdapterViewHoudler = new VisitorFrigmentAdapterViewHoudler(LayoutInflater.from(context).inflate(R.layout.visitorfrigmentadapter, parent, false));
        return visitorFrigmentAdapterViewHoudler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisitorFrigmentAdapterViewHoudler visitorFrigmentAdapterViewHoudler = (VisitorFrigmentAdapterViewHoudler) holder;
        visitorFrigmentAdapterViewHoudler.showVisitorFrigmentAdapterViewHoudler(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
    public class VisitorFrigmentAdapterViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.visitor_time_tv)
        TextView visitorTimeTv;
        @Bind(R.id.visitor_listview)
        MaxListView visitorListview;
        VisitorlistAdapter visitorlistAdapter;

        public VisitorFrigmentAdapterViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Expects a non-empty list, because get(0) is read without a size check. The header keeps
         * only the part before the first space, so "A B" shows "A". When access_time is null the
         * header is not set, so a reused row keeps its previous text.
         */
        public void showVisitorFrigmentAdapterViewHoudler(List<VisitorBean.response.VisitorRecords> visitorRecordses) {
            if (visitorRecordses.get(0).getAccess_time()!=null){
                String [] visitorgroup = visitorRecordses.get(0).getAccess_time().split(" ");
                visitorTimeTv.setText(visitorgroup[0]);
            }
            // A new nested adapter is created on every bind, so a reused row always lists the
            // records of its current position.
            visitorlistAdapter = new VisitorlistAdapter(context, visitorRecordses);
            visitorListview.setAdapter(visitorlistAdapter);
        }
    }
}
