/*
 * Connects each widget field of the friend-grid view holder to its view in the inflated row, and
 * clears those fields again. bind looks up every id under source, casts the view to the field's
 * declared widget type and assigns it to the target. unbind nulls the same thirteen fields.
 * ButterKnife.bind in the holder constructor reaches this binder, so the fields are set before any
 * show call reads them.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

/**
 * The type bound lets one binder write the package-private fields of any
 * GoodFriendRecycleViewHolder directly.
 */
public class PersonCicleOfFriendAdapter$GoodFriendRecycleViewHolder$$ViewBinder<T extends PersonCicleOfFriendAdapter.GoodFriendRecycleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. findRequiredView fails instead of
        // returning null when an id is absent, and castView fails on a type mismatch; each failure
        // names the field from the description string. A layout edit that drops or retypes a view
        // therefore shows up when the holder is built, not later as a null field.
        View view;
        view = (View)finder.findRequiredView(source, R.id.whatcom_TV, "field 'whatcomTV'");
        target.whatcomTV = (TextView)finder.castView(view, R.id.whatcom_TV, "field 'whatcomTV'");
        view = (View)finder.findRequiredView(source, R.id.gf_head_image, "field 'gfHeadImage'");
        target.gfHeadImage = (CircleImageView)finder.castView(view, R.id.gf_head_image, "field 'gfHeadImage'");
        view = (View)finder.findRequiredView(source, R.id.headView, "field 'headView'");
        target.headView = (RelativeLayout)finder.castView(view, R.id.headView, "field 'headView'");
        view = (View)finder.findRequiredView(source, R.id.name_TV, "field 'nameTV'");
        target.nameTV = (TextView)finder.castView(view, R.id.name_TV, "field 'nameTV'");
        view = (View)finder.findRequiredView(source, R.id.common_tv, "field 'common_tv'");
        target.common_tv = (TextView)finder.castView(view, R.id.common_tv, "field 'common_tv'");
        view = (View)finder.findRequiredView(source, R.id.general_layout, "field 'general_layout'");
        target.general_layout = (LinearLayout)finder.castView(view, R.id.general_layout, "field 'general_layout'");


        // The three avatar circles and ten_layout are filled only in the holder's overflow branch.
        // All rows share one layout, so they are bound for every row.
        view = (View)finder.findRequiredView(source, R.id.circle_left_image, "field 'circle_left_image'");
        target.circle_left_image = (CircleImageView)finder.castView(view, R.id.circle_left_image, "field 'circle_left_image'");
        view = (View)finder.findRequiredView(source, R.id.circle_bottom_right_image, "field 'circle_bottom_right_image'");
        target.circle_bottom_right_image = (CircleImageView)finder.castView(view, R.id.circle_bottom_right_image, "field 'circle_bottom_right_image'");
        view = (View)finder.findRequiredView(source, R.id.circle_bottom_left_image, "field 'circle_bottom_left_image'");
        target.circle_bottom_left_image = (CircleImageView)finder.castView(view, R.id.circle_bottom_left_image, "field 'circle_bottom_left_image'");
        view = (View)finder.findRequiredView(source, R.id.more_function, "field 'moreFunction'");
        target.moreFunction = (TextView)finder.castView(view, R.id.more_function, "field 'moreFunction'");
        view = (View)finder.findRequiredView(source, R.id.ten_layout, "field 'ten_layout'");
        target.ten_layout = (RelativeLayout)finder.castView(view, R.id.ten_layout, "field 'ten_layout'");
        view = (View)finder.findRequiredView(source, R.id.gfc_linear, "field 'gfcLinear'");
        target.gfcLinear = (RelativeLayout)finder.castView(view, R.id.gfc_linear, "field 'gfcLinear'");
        view = (View)finder.findRequiredView(source, R.id.relation_iv, "field 'relation_iv'");
        target.relation_iv = (ImageView)finder.castView(view, R.id.relation_iv, "field 'relation_iv'");
        }

/**
 * After this every widget field is null, so the holder's show method would fail on its first
 * widget access until bind runs again.
 */
@Override public void unbind(T target) {
        target.whatcomTV = null;
        target.gfHeadImage = null;
        target.headView = null;
        target.nameTV = null;
        target.common_tv = null;
        target.general_layout = null;
        target.circle_left_image = null;
        target.circle_bottom_right_image = null;
        target.circle_bottom_left_image = null;
        target.moreFunction = null;
        target.ten_layout = null;
        target.gfcLinear = null;
        target.relation_iv = null;
        }
        }
