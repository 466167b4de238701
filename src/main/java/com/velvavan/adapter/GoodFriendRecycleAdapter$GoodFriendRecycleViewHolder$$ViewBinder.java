/*
 * Binds the views of a GoodFriendRecycleAdapter row holder by id, and later releases them. bind
 * looks up the id of each of the thirteen fields in the source view, casts the result to the
 * field's declared type and assigns it. unbind sets the same thirteen fields back to null, so the
 * holder no longer references the row's views. ButterKnife.bind in the holder's constructor drives
 * bind, so every field is set before the holder is first shown.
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

public class GoodFriendRecycleAdapter$GoodFriendRecycleViewHolder$$ViewBinder<T extends GoodFriendRecycleAdapter.GoodFriendRecycleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is a required one: an id missing from the row layout fails here, with the
        // quoted text naming the field in the error, rather than leaving a null field to fail
        // later during binding.
        view = finder.findRequiredView(source, R.id.whatcom_TV, "field 'whatcomTV'");
        target.whatcomTV = finder.castView(view, R.id.whatcom_TV, "field 'whatcomTV'");
        view = finder.findRequiredView(source, R.id.gf_head_image, "field 'gfHeadImage'");
        target.gfHeadImage = finder.castView(view, R.id.gf_head_image, "field 'gfHeadImage'");
        // This id comes from the io.rong.callkit resource class, not the app's own R, so the row
        // layout must contain a view with that library id.
        view = finder.findRequiredView(source, io.rong.callkit.R.id.userSex, "field 'userSex'");
        target.userSex = finder.castView(view, io.rong.callkit.R.id.userSex, "field 'userSex'");
        view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
        target.headView = finder.castView(view, R.id.headView, "field 'headView'");
        view = finder.findRequiredView(source, R.id.name_TV, "field 'nameTV'");
        target.nameTV = finder.castView(view, R.id.name_TV, "field 'nameTV'");
        view = finder.findRequiredView(source, R.id.common_tv, "field 'common_tv'");
        target.common_tv = finder.castView(view, R.id.common_tv, "field 'common_tv'");
        view = finder.findRequiredView(source, R.id.add_TV, "field 'addTV'");
        target.addTV = finder.castView(view, R.id.add_TV, "field 'addTV'");
        view = finder.findRequiredView(source, R.id.general_layout, "field 'general_layout'");
        target.general_layout = finder.castView(view, R.id.general_layout, "field 'general_layout'");
        view = finder.findRequiredView(source, R.id.ten_layout, "field 'ten_layout'");
        target.ten_layout = finder.castView(view, R.id.ten_layout, "field 'ten_layout'");
        view = finder.findRequiredView(source, R.id.gfc_linear, "field 'gfcLinear'");
        target.gfcLinear = finder.castView(view, R.id.gfc_linear, "field 'gfcLinear'");
        view = finder.findRequiredView(source, R.id.circle_left_image, "field 'circle_left_image'");
        target.circle_left_image = finder.castView(view, R.id.circle_left_image, "field 'circle_left_image'");
        view = finder.findRequiredView(source, R.id.circle_bottom_right_image, "field 'circle_bottom_right_image'");
        target.circle_bottom_right_image = finder.castView(view, R.id.circle_bottom_right_image, "field 'circle_bottom_right_image'");
        view = finder.findRequiredView(source, R.id.circle_bottom_left_image, "field 'circle_bottom_left_image'");
        target.circle_bottom_left_image = finder.castView(view, R.id.circle_bottom_left_image, "field 'circle_bottom_left_image'");
    }

    @Override public void unbind(T target) {
        // Must null exactly the fields that bind assigned; a field added to bind but not here
        // would keep its view referenced after unbinding.
        target.whatcomTV = null;
        target.gfHeadImage = null;
        target.userSex = null;
        target.headView = null;
        target.nameTV = null;
        target.common_tv = null;
        target.addTV = null;
        target.general_layout = null;
        target.ten_layout = null;
        target.gfcLinear = null;
        target.circle_left_image = null;
        target.circle_bottom_right_image = null;
        target.circle_bottom_left_image = null;
    }
}
