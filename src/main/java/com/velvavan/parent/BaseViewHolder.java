/*
 * Base RecyclerView holder whose findViewById searches the item view and casts the result to the
 * view type the caller expects.
 */
package com.velvavan.parent;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected <VT extends View> VT findViewById(@IdRes int id) {
        return (VT) this.itemView.findViewById(id);
    }
}
