/*
 * Holds the header row of a recommendation list, inflated from view_holder_recommend_title. It
 * sets no listeners; its two containers are public so the creating adapter can attach its own
 * click handling.
 */
package com.velvavan.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class RecommendTitleViewHolder extends BaseViewHolder{
    public LinearLayout toLBS;
    public LinearLayout schoolCircle;
    public RecommendTitleViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_recommend_title, viewGroup, false));
        toLBS= (LinearLayout) findViewById(R.id.toLBS);
        schoolCircle= (LinearLayout) findViewById(R.id.schoolCircle);

    }
}
