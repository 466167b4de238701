/*
 * Connects each @Bind field of a NearRecommendFriendsViewHoudler to the view with the matching id
 * inside the given source, and later clears those fields. bind looks up every view with
 * findRequiredView, which fails with an error naming the field from the description string if the
 * id is absent. castView then converts the view to the field's declared type. unbind sets the same
 * fields back to null, so the holder stops referencing the views. The holder's constructor reaches
 * bind through ButterKnife.bind(this, itemView), so the fields are filled before any row is shown.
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
 * The type bound lets this binder serve the holder or any subclass of it, because it only writes
 * fields declared on the holder.
 */
public class NearRecommendFriendsAdapter$NearRecommendFriendsViewHoudler$$ViewBinder<T extends NearRecommendFriendsAdapter.NearRecommendFriendsViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, and the first missing id stops bind with an exception, leaving
    // the later fields unassigned. The quoted text only labels the field in that error message.
    view = finder.findRequiredView(source, R.id.comment_head_IV, "field 'commentHeadIV'");
    target.commentHeadIV = finder.castView(view, R.id.comment_head_IV, "field 'commentHeadIV'");
    view = finder.findRequiredView(source, R.id.UserSex, "field 'UserSex'");
    target.UserSex = finder.castView(view, R.id.UserSex, "field 'UserSex'");
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = finder.castView(view, R.id.headView, "field 'headView'");
    view = finder.findRequiredView(source, R.id.commment_name_TV, "field 'commmentNameTV'");
    target.commmentNameTV = finder.castView(view, R.id.commment_name_TV, "field 'commmentNameTV'");
    view = finder.findRequiredView(source, R.id.shool_name_TV, "field 'shoolNameTV'");
    target.shoolNameTV = finder.castView(view, R.id.shool_name_TV, "field 'shoolNameTV'");
    view = finder.findRequiredView(source, R.id.add_TV, "field 'addTV'");
    target.addTV = finder.castView(view, R.id.add_TV, "field 'addTV'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image4, "field 'image4'");
    view = finder.findRequiredView(source, R.id.imageViews, "field 'imageViews'");
    target.imageViews = finder.castView(view, R.id.imageViews, "field 'imageViews'");
    view = finder.findRequiredView(source, R.id.inSchool, "field 'inSchool'");
    target.inSchool = finder.castView(view, R.id.inSchool, "field 'inSchool'");
    view = finder.findRequiredView(source, R.id.inMg, "field 'inMg'");
    target.inMg = finder.castView(view, R.id.inMg, "field 'inMg'");
    view = finder.findRequiredView(source, R.id.inFriends, "field 'inFriends'");
    target.inFriends = finder.castView(view, R.id.inFriends, "field 'inFriends'");
    // bottom_view is declared as a plain View, so the found view is assigned without going through
    // castView.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.bottom_view = view;
      view = finder.findRequiredView(source, R.id.tv_friendlist_interest, "field 'tv_friendlist_interest'");
      target.tv_friendlist_interest = finder.castView(view, R.id.tv_friendlist_interest, "field 'tv_friendlist_interest'");
      // ll_userinfo carries the tap that opens the user center, so if its id were missing the
      // failure would show up when the holder is created rather than on the tap.
      view = finder.findRequiredView(source, R.id.ll_userinfo, "field 'll_userinfo'");
      target.ll_userinfo = finder.castView(view, R.id.ll_userinfo, "field 'll_userinfo'");
  }

  @Override
  public void unbind(T target) {
    // Clears all eighteen fields that bind sets, one for one. A field added to bind needs a
    // matching line here, or the holder keeps a reference to that view after unbind.
    target.commentHeadIV = null;
    target.UserSex = null;
    target.headView = null;
    target.commmentNameTV = null;
    target.shoolNameTV = null;
    target.addTV = null;
    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.imageViews = null;
    target.inSchool = null;
    target.inMg = null;
    target.inFriends = null;
    target.bottom_view = null;
    target.tv_friendlist_interest = null;
    target.ll_userinfo = null;
  }
}
