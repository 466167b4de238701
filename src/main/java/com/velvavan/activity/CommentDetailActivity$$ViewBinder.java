/*
 * Fills and clears the view fields of a CommentDetailActivity from its inflated layout. bind looks
 * up each view by resource id through the ButterKnife Finder. castView then turns the view into
 * the field's declared type, while the two fields declared as plain View take the found view
 * directly. unbind nulls the same fields, so the activity holds no references to its views
 * afterwards. bind only works after the layout is in place, which CommentDetailActivity.onCreate
 * ensures by calling ButterKnife.bind right after setContentView.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.my.CommentRecycleView;
import com.velvavan.velvavan.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Typed on T extends CommentDetailActivity so it can assign the package-private bound fields of
 * that activity or any subclass. It sits in the same package because those fields are not private.
 */
public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the local view for one lookup. The description string passed with
   * each id names the field in the error ButterKnife raises when source lacks that id or the view
   * has another type. Lookups run in field order, so the first missing id stops binding and every
   * later field stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // castView yields whatever type the field declares, here ImageView, and reports the field name
    // if the found view is not that type.
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.comment_head_IV, "field 'commentHeadIV'");
    target.commentHeadIV = finder.castView(view, R.id.comment_head_IV, "field 'commentHeadIV'");
    view = finder.findRequiredView(source, R.id.commment_name_TV, "field 'commmentNameTV'");
    target.commmentNameTV = finder.castView(view, R.id.commment_name_TV, "field 'commmentNameTV'");
    view = finder.findRequiredView(source, R.id.shool_name_TV, "field 'shoolNameTV'");
    target.shoolNameTV = finder.castView(view, R.id.shool_name_TV, "field 'shoolNameTV'");
    view = finder.findRequiredView(source, R.id.comment_time_TV, "field 'commentTimeTV'");
    target.commentTimeTV = finder.castView(view, R.id.comment_time_TV, "field 'commentTimeTV'");
    view = finder.findRequiredView(source, R.id.add_TV, "field 'addTV'");
    target.addTV = finder.castView(view, R.id.add_TV, "field 'addTV'");
    view = finder.findRequiredView(source, R.id.add_linear, "field 'addLinear'");
    target.addLinear = finder.castView(view, R.id.add_linear, "field 'addLinear'");
    view = finder.findRequiredView(source, R.id.detail_relative, "field 'detailRelative'");
    target.detailRelative = finder.castView(view, R.id.detail_relative, "field 'detailRelative'");
    view = finder.findRequiredView(source, R.id.commtent_TV, "field 'commtentTV'");
    target.commtentTV = finder.castView(view, R.id.commtent_TV, "field 'commtentTV'");
    view = finder.findRequiredView(source, R.id.publish_IV11, "field 'publishIV11'");
    target.publishIV11 = finder.castView(view, R.id.publish_IV11, "field 'publishIV11'");
    view = finder.findRequiredView(source, R.id.publish_IV12, "field 'publishIV12'");
    target.publishIV12 = finder.castView(view, R.id.publish_IV12, "field 'publishIV12'");
    view = finder.findRequiredView(source, R.id.publish_IV13, "field 'publishIV13'");
    target.publishIV13 = finder.castView(view, R.id.publish_IV13, "field 'publishIV13'");
    view = finder.findRequiredView(source, R.id.publish_IV21, "field 'publishIV21'");
    target.publishIV21 = finder.castView(view, R.id.publish_IV21, "field 'publishIV21'");
    view = finder.findRequiredView(source, R.id.publish_IV22, "field 'publishIV22'");
    target.publishIV22 = finder.castView(view, R.id.publish_IV22, "field 'publishIV22'");
    view = finder.findRequiredView(source, R.id.publish_IV23, "field 'publishIV23'");
    target.publishIV23 = finder.castView(view, R.id.publish_IV23, "field 'publishIV23'");
    view = finder.findRequiredView(source, R.id.publish_IV1, "field 'publishIV1'");
    target.publishIV1 = finder.castView(view, R.id.publish_IV1, "field 'publishIV1'");
    view = finder.findRequiredView(source, R.id.publish_IV2, "field 'publishIV2'");
    target.publishIV2 = finder.castView(view, R.id.publish_IV2, "field 'publishIV2'");
    view = finder.findRequiredView(source, R.id.publish_IV3, "field 'publishIV3'");
    target.publishIV3 = finder.castView(view, R.id.publish_IV3, "field 'publishIV3'");
    view = finder.findRequiredView(source, R.id.num_TV, "field 'numTV'");
    target.numTV = finder.castView(view, R.id.num_TV, "field 'numTV'");
    view = finder.findRequiredView(source, R.id.comment_head_Image1, "field 'commentHeadImage1'");
    target.commentHeadImage1 = finder.castView(view, R.id.comment_head_Image1, "field 'commentHeadImage1'");
    view = finder.findRequiredView(source, R.id.comment_head_Image2, "field 'commentHeadImage2'");
    target.commentHeadImage2 = finder.castView(view, R.id.comment_head_Image2, "field 'commentHeadImage2'");
    view = finder.findRequiredView(source, R.id.comment_head_Image3, "field 'commentHeadImage3'");
    target.commentHeadImage3 = finder.castView(view, R.id.comment_head_Image3, "field 'commentHeadImage3'");
    view = finder.findRequiredView(source, R.id.comment_head_Image4, "field 'commentHeadImage4'");
    target.commentHeadImage4 = finder.castView(view, R.id.comment_head_Image4, "field 'commentHeadImage4'");
    view = finder.findRequiredView(source, R.id.comment_head_Image5, "field 'commentHeadImage5'");
    target.commentHeadImage5 = finder.castView(view, R.id.comment_head_Image5, "field 'commentHeadImage5'");
    // commemtNumTV is declared as ImageView in the activity, so the cast targets ImageView
    // whatever its name suggests.
    view = finder.findRequiredView(source, R.id.commemt_num_TV, "field 'commemtNumTV'");
    target.commemtNumTV = finder.castView(view, R.id.commemt_num_TV, "field 'commemtNumTV'");
    // The recycler is cast to the project's CommentRecycleView type and the next field to the
    // pull-to-refresh PtrFrameLayout. Both are configured in the activity's addOnclike.
    view = finder.findRequiredView(source, R.id.coment_recycle, "field 'comentRecycle'");
    target.comentRecycle = finder.castView(view, R.id.coment_recycle, "field 'comentRecycle'");
    view = finder.findRequiredView(source, R.id.content_ptr, "field 'contentPtr'");
    target.contentPtr = finder.castView(view, R.id.content_ptr, "field 'contentPtr'");
    view = finder.findRequiredView(source, R.id.expre_iamge, "field 'expreIamge'");
    target.expreIamge = finder.castView(view, R.id.expre_iamge, "field 'expreIamge'");
    view = finder.findRequiredView(source, R.id.bottom_rela, "field 'bottomRela'");
    target.bottomRela = finder.castView(view, R.id.bottom_rela, "field 'bottomRela'");
    // The id commet_layout is bound to the field activitylauout, so the description names the
    // field and not the id. The view stays a plain View and serves as the popup anchor in the
    // activity.
    view = finder.findRequiredView(source, R.id.commet_layout, "field 'activitylauout'");
    target.activitylauout = view;
    view = finder.findRequiredView(source, R.id.comment_inputpl, "field 'comment_inputpl'");
    // The input is cast to EmojiconEditText, which the emoji fragment callbacks in the activity
    // write into.
    target.comment_inputpl = finder.castView(view, R.id.comment_inputpl, "field 'comment_inputpl'");
    view = finder.findRequiredView(source, R.id.comde_linear1, "field 'comde_linear1'");
    target.comde_linear1 = finder.castView(view, R.id.comde_linear1, "field 'comde_linear1'");
    view = finder.findRequiredView(source, R.id.comde_linear2, "field 'comde_linear2'");
    target.comde_linear2 = finder.castView(view, R.id.comde_linear2, "field 'comde_linear2'");
    view = finder.findRequiredView(source, R.id.comde_linear3, "field 'comde_linear3'");
    target.comde_linear3 = finder.castView(view, R.id.comde_linear3, "field 'comde_linear3'");
    view = finder.findRequiredView(source, R.id.comment_linerat, "field 'comment_linerat'");
    target.comment_linerat = finder.castView(view, R.id.comment_linerat, "field 'comment_linerat'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. A field added to bind needs a
   * matching line here, or the activity keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.commentHeadIV = null;
    target.commmentNameTV = null;
    target.shoolNameTV = null;
    target.commentTimeTV = null;
    target.addTV = null;
    target.addLinear = null;
    target.detailRelative = null;
    target.commtentTV = null;
    target.publishIV11 = null;
    target.publishIV12 = null;
    target.publishIV13 = null;
    target.publishIV21 = null;
    target.publishIV22 = null;
    target.publishIV23 = null;
    target.publishIV1 = null;
    target.publishIV2 = null;
    target.publishIV3 = null;
    target.numTV = null;
    target.commentHeadImage1 = null;
    target.commentHeadImage2 = null;
    target.commentHeadImage3 = null;
    target.commentHeadImage4 = null;
    target.commentHeadImage5 = null;
    target.commemtNumTV = null;
    target.comentRecycle = null;
    target.contentPtr = null;
    target.expreIamge = null;
    target.bottomRela = null;
    target.activitylauout = null;
    target.comment_inputpl = null;
    target.comde_linear1 = null;
    target.comde_linear2 = null;
    target.comde_linear3 = null;
    target.comment_linerat = null;
  }
}
