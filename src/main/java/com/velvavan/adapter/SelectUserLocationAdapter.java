/*
 * A RecyclerView adapter over a mixed list in which PoiInfo items become location rows and any
 * other item becomes a search-entry row. getItemViewType maps PoiInfo to 1 and everything else to
 * 0, and onCreateViewHolder turns those types back into holders. Each location holder receives its
 * item together with selectPoi. Clicks go to an optional listener, with the search row calling
 * OnTounchSearchView and a location row calling OnSelectPoi with its item.
 */
package com.velvavan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velvavan.viewholder.SearchViewHolder;
import com.velvavan.viewholder.SelectLocationViewHolder;

import java.util.ArrayList;

public class SelectUserLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> datas;
    private OnSelectLocationgListener onSelectLocationgListener;
    private PoiInfo selectPoi;

    public SelectUserLocationAdapter(ArrayList<Object> datas, PoiInfo selectPoi) {
        this.datas = datas;
        this.selectPoi = selectPoi;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields 0 or 1, so the null branch is not reached.
        return viewType == 0 ? new SearchViewHolder(parent) : viewType == 1 ? new SelectLocationViewHolder(parent) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a click does nothing.
                    if (onSelectLocationgListener != null)
                        onSelectLocationgListener.OnTounchSearchView();
                }
            });
        } else {
            ((SelectLocationViewHolder) holder).setData((PoiInfo) datas.get(position), selectPoi);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSelectLocationgListener != null)
                        onSelectLocationgListener.OnSelectPoi((PoiInfo) datas.get(position));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }



    @Override
    public int getItemViewType(int position) {
        // Any non-PoiInfo object, whatever its class, is shown as the search row.
        return datas.get(position) instanceof PoiInfo ? 1 : 0;
    }

    public void setOnSelectLocationgListener(OnSelectLocationgListener onSelectLocationgListener) {
        this.onSelectLocationgListener = onSelectLocationgListener;
    }

    /**
     * Implemented by the host to receive taps on the search row and on a chosen location.
     */
    public interface OnSelectLocationgListener {

        void OnTounchSearchView();

        void OnSelectPoi(PoiInfo poi);
    }
}
