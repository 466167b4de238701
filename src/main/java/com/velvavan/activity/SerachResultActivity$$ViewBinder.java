/*
 * Connects the nine view fields of SerachResultActivity to the views of its inflated layout and
 * releases them again. bind looks up each id in source through the Finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same nine fields back to
 * null. bind must run after the layout is set, because every lookup is a required one.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class SerachResultActivity$$ViewBinder<T extends SerachResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * titleSystembar1 is stored without castView because its field is declared as a plain View.
   * Every other lookup is followed by a cast to that field's own type. The string passed with each
   * id names the field in the Finder's messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.serach_return_listview, "field 'serachReturnListview'");
    target.serachReturnListview = finder.castView(view, R.id.serach_return_listview, "field 'serachReturnListview'");
    view = finder.findRequiredView(source, R.id.messagecont_tv, "field 'messagecont_tv'");
    target.messagecont_tv = finder.castView(view, R.id.messagecont_tv, "field 'messagecont_tv'");
    view = finder.findRequiredView(source, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
    target.hasnocontent_rela = finder.castView(view, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
  }

  /**
   * Clears exactly the fields that bind set, so the target stops holding the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.serachReturnListview = null;
    target.messagecont_tv = null;
    target.hasnocontent_rela = null;
  }
}
