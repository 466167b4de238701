/*
 * Connects the views of an inflated AnswerActivity layout to the activity's view fields and later
 * detaches them. bind looks up each R.id in turn through the given Finder and source, then stores
 * the result on the target, cast to the field's type except for two fields kept as plain View.
 * unbind sets the same 55 fields back to null in the same order. Neither method keeps state of its
 * own, because everything lives on the target. So bind must run once the layout holds these ids,
 * and unbind only once the views are no longer used.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * The class is generic over T, so the binder also serves subclasses of AnswerActivity. The fields
 * it writes must be reachable from this package, which means they cannot be private.
 */
public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches the view by id, and findRequiredView throws an
   * IllegalStateException naming the field if the source has no such view. castView then converts
   * the view to the field's declared type and throws with the same description if the view is of
   * another class. On failure, fields assigned before the failing id stay set and those after it
   * keep their old values.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. It only carries the found view from
    // findRequiredView to castView or to the field, and holds nothing between pairs.
    View view;
    // titleSystembar1 is stored as the found View with no castView step, so any kind of view under
    // this id is accepted. The same holds for activitylauout further down.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    // From here on, each field gets the view that castView returns, typed to match the field's
    // declaration, which is why these assignments need no explicit cast.
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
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
    view = finder.findRequiredView(source, R.id.detail_relative, "field 'detailRelative'");
    target.detailRelative = finder.castView(view, R.id.detail_relative, "field 'detailRelative'");
    view = finder.findRequiredView(source, R.id.commtent_TV, "field 'commtentTV'");
    target.commtentTV = finder.castView(view, R.id.commtent_TV, "field 'commtentTV'");
    // The field and id names differ here: numTV is filled from R.id.likenum_TV. The message string
    // names the field, not the id, so an error refers to field numTV.
    view = finder.findRequiredView(source, R.id.likenum_TV, "field 'numTV'");
    target.numTV = finder.castView(view, R.id.likenum_TV, "field 'numTV'");
    view = finder.findRequiredView(source, R.id.likeIcon, "field 'likeIcon'");
    target.likeIcon = finder.castView(view, R.id.likeIcon, "field 'likeIcon'");
    view = finder.findRequiredView(source, R.id.coment_recycle, "field 'comentRecycle'");
    target.comentRecycle = finder.castView(view, R.id.coment_recycle, "field 'comentRecycle'");
    view = finder.findRequiredView(source, R.id.content_ptr, "field 'contentPtr'");
    target.contentPtr = finder.castView(view, R.id.content_ptr, "field 'contentPtr'");
    view = finder.findRequiredView(source, R.id.expre_iamge, "field 'expreIamge'");
    target.expreIamge = finder.castView(view, R.id.expre_iamge, "field 'expreIamge'");
    view = finder.findRequiredView(source, R.id.bottom_rela, "field 'bottomRela'");
    target.bottomRela = finder.castView(view, R.id.bottom_rela, "field 'bottomRela'");
    // activitylauout is filled from R.id.commet_layout as a plain, uncast View, so code using it
    // gets only View methods unless it casts the view itself.
    view = finder.findRequiredView(source, R.id.commet_layout, "field 'activitylauout'");
    target.activitylauout = view;
    view = finder.findRequiredView(source, R.id.comment_inputpl, "field 'comment_inputpl'");
    target.comment_inputpl = finder.castView(view, R.id.comment_inputpl, "field 'comment_inputpl'");
    view = finder.findRequiredView(source, R.id.likeView, "field 'likeView'");
    target.likeView = finder.castView(view, R.id.likeView, "field 'likeView'");
    view = finder.findRequiredView(source, R.id.shareViews, "field 'shareViews'");
    target.shareViews = finder.castView(view, R.id.shareViews, "field 'shareViews'");
    view = finder.findRequiredView(source, R.id.shareUserPhoto, "field 'shareUserPhoto'");
    target.shareUserPhoto = finder.castView(view, R.id.shareUserPhoto, "field 'shareUserPhoto'");
    view = finder.findRequiredView(source, R.id.shareUserSchool, "field 'shareUserSchool'");
    target.shareUserSchool = finder.castView(view, R.id.shareUserSchool, "field 'shareUserSchool'");
    view = finder.findRequiredView(source, R.id.shareContent, "field 'shareContent'");
    target.shareContent = finder.castView(view, R.id.shareContent, "field 'shareContent'");
    view = finder.findRequiredView(source, R.id.gridViewBg, "field 'gridViewBg'");
    target.gridViewBg = finder.castView(view, R.id.gridViewBg, "field 'gridViewBg'");
    view = finder.findRequiredView(source, R.id.sendSexBg, "field 'sendSexBg'");
    target.sendSexBg = finder.castView(view, R.id.sendSexBg, "field 'sendSexBg'");
    view = finder.findRequiredView(source, R.id.UserSex, "field 'UserSex'");
    target.UserSex = finder.castView(view, R.id.UserSex, "field 'UserSex'");
    view = finder.findRequiredView(source, R.id.ShareName_TV, "field 'ShareName_TV'");
    target.ShareName_TV = finder.castView(view, R.id.ShareName_TV, "field 'ShareName_TV'");
    view = finder.findRequiredView(source, R.id.ShareSendSexBg, "field 'ShareSendSexBg'");
    target.ShareSendSexBg = finder.castView(view, R.id.ShareSendSexBg, "field 'ShareSendSexBg'");
    view = finder.findRequiredView(source, R.id.shareUserSex, "field 'shareUserSex'");
    target.shareUserSex = finder.castView(view, R.id.shareUserSex, "field 'shareUserSex'");
    // loctionView and locationView are two fields bound to two separate ids, R.id.loctionView and
    // R.id.locationView. Changing one lookup leaves the other untouched.
    view = finder.findRequiredView(source, R.id.loctionView, "field 'loctionView'");
    target.loctionView = finder.castView(view, R.id.loctionView, "field 'loctionView'");
    view = finder.findRequiredView(source, R.id.loctionTv, "field 'loctionTv'");
    target.loctionTv = finder.castView(view, R.id.loctionTv, "field 'loctionTv'");
    view = finder.findRequiredView(source, R.id.locationView, "field 'locationView'");
    target.locationView = finder.castView(view, R.id.locationView, "field 'locationView'");
    view = finder.findRequiredView(source, R.id.userLocation, "field 'userLocation'");
    target.userLocation = finder.castView(view, R.id.userLocation, "field 'userLocation'");
    view = finder.findRequiredView(source, R.id.remind, "field 'remind'");
    target.remind = finder.castView(view, R.id.remind, "field 'remind'");
    view = finder.findRequiredView(source, R.id.whoRemind, "field 'whoRemind'");
    target.whoRemind = finder.castView(view, R.id.whoRemind, "field 'whoRemind'");
    view = finder.findRequiredView(source, R.id.look, "field 'look'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view = finder.findRequiredView(source, R.id.whoLook, "field 'whoLook'");
    target.whoLook = finder.castView(view, R.id.whoLook, "field 'whoLook'");
    // This is another field whose id has a different name: add_TV comes from R.id.add_friend. Two
    // lines below, myGridView comes from R.id.pics.
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_TV'");
    target.add_TV = finder.castView(view, R.id.add_friend, "field 'add_TV'");
    view = finder.findRequiredView(source, R.id.pics, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.pics, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.commemtNumView, "field 'commemtNumView'");
    target.commemtNumView = finder.castView(view, R.id.commemtNumView, "field 'commemtNumView'");
    view = finder.findRequiredView(source, R.id.function, "field 'function'");
    target.function = finder.castView(view, R.id.function, "field 'function'");
    view = finder.findRequiredView(source, R.id.userSexForPhoto, "field 'userSexForPhoto'");
    target.userSexForPhoto = finder.castView(view, R.id.userSexForPhoto, "field 'userSexForPhoto'");
    view = finder.findRequiredView(source, R.id.shareUserSexForPhoto, "field 'shareUserSexForPhoto'");
    target.shareUserSexForPhoto = finder.castView(view, R.id.shareUserSexForPhoto, "field 'shareUserSexForPhoto'");
    view = finder.findRequiredView(source, R.id.sendAge, "field 'sendAge'");
    target.sendAge = finder.castView(view, R.id.sendAge, "field 'sendAge'");
    view = finder.findRequiredView(source, R.id.shareAge, "field 'shareAge'");
    target.shareAge = finder.castView(view, R.id.shareAge, "field 'shareAge'");
    // label1 to label3 are each bound to their own id with no loop or array. Adding a label
    // therefore needs its own pair of lines here and a matching line in unbind.
    view = finder.findRequiredView(source, R.id.label1, "field 'label1'");
    target.label1 = finder.castView(view, R.id.label1, "field 'label1'");
    view = finder.findRequiredView(source, R.id.label2, "field 'label2'");
    target.label2 = finder.castView(view, R.id.label2, "field 'label2'");
    view = finder.findRequiredView(source, R.id.label3, "field 'label3'");
    target.label3 = finder.castView(view, R.id.label3, "field 'label3'");
    view = finder.findRequiredView(source, R.id.allcomment_TV, "field 'allcomment_TV'");
    target.allcomment_TV = finder.castView(view, R.id.allcomment_TV, "field 'allcomment_TV'");
    view = finder.findRequiredView(source, R.id.commentlike_linear, "field 'commentlike_linear'");
    target.commentlike_linear = finder.castView(view, R.id.commentlike_linear, "field 'commentlike_linear'");
    view = finder.findRequiredView(source, R.id.function_Linear, "field 'function_Linear'");
    target.function_Linear = finder.castView(view, R.id.function_Linear, "field 'function_Linear'");
    view = finder.findRequiredView(source, R.id.function_TV, "field 'function_TV'");
    target.function_TV = finder.castView(view, R.id.function_TV, "field 'function_TV'");
    view = finder.findRequiredView(source, R.id.comment_answer_linear, "field 'comment_answer_linear'");
    target.comment_answer_linear = finder.castView(view, R.id.comment_answer_linear, "field 'comment_answer_linear'");
    view = finder.findRequiredView(source, R.id.quiz_tv, "field 'quiz_tv'");
    target.quiz_tv = finder.castView(view, R.id.quiz_tv, "field 'quiz_tv'");
    // This is the last lookup, and once it returns every field cleared in unbind has been set,
    // because both methods cover the same 55 fields.
    view = finder.findRequiredView(source, R.id.comment_answer_tv, "field 'comment_answer_tv'");
    target.comment_answer_tv = finder.castView(view, R.id.comment_answer_tv, "field 'comment_answer_tv'");
  }

  /**
   * Drops the references that bind stored, so the target no longer holds the views. It reads
   * nothing and cannot fail on a missing view. After it runs, code on the target that uses these
   * fields without a null check throws a NullPointerException, and calling bind again refills
   * them.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the order bind sets them. A field added to bind needs a matching line
    // here, or its view stays referenced after unbind.
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.commentHeadIV = null;
    target.commmentNameTV = null;
    target.shoolNameTV = null;
    target.commentTimeTV = null;
    target.detailRelative = null;
    target.commtentTV = null;
    target.numTV = null;
    target.likeIcon = null;
    target.comentRecycle = null;
    target.contentPtr = null;
    target.expreIamge = null;
    target.bottomRela = null;
    target.activitylauout = null;
    target.comment_inputpl = null;
    target.likeView = null;
    target.shareViews = null;
    target.shareUserPhoto = null;
    target.shareUserSchool = null;
    target.shareContent = null;
    target.gridViewBg = null;
    target.sendSexBg = null;
    target.UserSex = null;
    target.ShareName_TV = null;
    target.ShareSendSexBg = null;
    target.shareUserSex = null;
    target.loctionView = null;
    target.loctionTv = null;
    target.locationView = null;
    target.userLocation = null;
    target.remind = null;
    target.whoRemind = null;
    target.look = null;
    target.whoLook = null;
    target.add_TV = null;
    target.myGridView = null;
    target.commemtNumView = null;
    target.function = null;
    target.userSexForPhoto = null;
    target.shareUserSexForPhoto = null;
    target.sendAge = null;
    target.shareAge = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.allcomment_TV = null;
    target.commentlike_linear = null;
    target.function_Linear = null;
    target.function_TV = null;
    target.comment_answer_linear = null;
    target.quiz_tv = null;
    target.comment_answer_tv = null;
  }
}
