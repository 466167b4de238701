/*
 * Binds a QuixViewHoudler's views from its item layout and clears them again. bind fetches each
 * required id from source, casts it to the field's type and assigns it. unbind nulls the same
 * sixteen fields. The field list must match the @Bind fields in QuixViewHoudler, including the
 * twelve numbered tag views that showQuixViewHoudler later puts into a list in order 1 to 12.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ServerStudyAbroadAdapter$QuixViewHoudler$$ViewBinder<T extends ServerStudyAbroadAdapter.QuixViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * A required view that is missing or of the wrong type stops bind with an error naming the
   * quoted field, leaving the later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quix_head_IV, "field 'quixHeadIV'");
    target.quixHeadIV = finder.castView(view, R.id.quix_head_IV, "field 'quixHeadIV'");
    // quix_class1 through quix_class12 each go to their own TextView field; their numbering
    // decides which tag each view shows.
    view = finder.findRequiredView(source, R.id.quix_class1, "field 'quixClass1'");
    target.quixClass1 = finder.castView(view, R.id.quix_class1, "field 'quixClass1'");
    view = finder.findRequiredView(source, R.id.quix_class2, "field 'quixClass2'");
    target.quixClass2 = finder.castView(view, R.id.quix_class2, "field 'quixClass2'");
    view = finder.findRequiredView(source, R.id.quix_class3, "field 'quixClass3'");
    target.quixClass3 = finder.castView(view, R.id.quix_class3, "field 'quixClass3'");
    view = finder.findRequiredView(source, R.id.quix_class4, "field 'quixClass4'");
    target.quixClass4 = finder.castView(view, R.id.quix_class4, "field 'quixClass4'");
    view = finder.findRequiredView(source, R.id.quix_class5, "field 'quixClass5'");
    target.quixClass5 = finder.castView(view, R.id.quix_class5, "field 'quixClass5'");
    view = finder.findRequiredView(source, R.id.quix_class6, "field 'quixClass6'");
    target.quixClass6 = finder.castView(view, R.id.quix_class6, "field 'quixClass6'");
    view = finder.findRequiredView(source, R.id.quix_class7, "field 'quixClass7'");
    target.quixClass7 = finder.castView(view, R.id.quix_class7, "field 'quixClass7'");
    view = finder.findRequiredView(source, R.id.quix_class8, "field 'quixClass8'");
    target.quixClass8 = finder.castView(view, R.id.quix_class8, "field 'quixClass8'");
    view = finder.findRequiredView(source, R.id.quix_class9, "field 'quixClass9'");
    target.quixClass9 = finder.castView(view, R.id.quix_class9, "field 'quixClass9'");
    view = finder.findRequiredView(source, R.id.quix_class10, "field 'quixClass10'");
    target.quixClass10 = finder.castView(view, R.id.quix_class10, "field 'quixClass10'");
    view = finder.findRequiredView(source, R.id.quix_class11, "field 'quixClass11'");
    target.quixClass11 = finder.castView(view, R.id.quix_class11, "field 'quixClass11'");
    view = finder.findRequiredView(source, R.id.quix_class12, "field 'quixClass12'");
    target.quixClass12 = finder.castView(view, R.id.quix_class12, "field 'quixClass12'");
    // The image and relative layout of the more section are bound even though the holder hides
    // that section on every show.
    view = finder.findRequiredView(source, R.id.advise_more_image, "field 'adviseMoreImage'");
    target.adviseMoreImage = finder.castView(view, R.id.advise_more_image, "field 'adviseMoreImage'");
    view = finder.findRequiredView(source, R.id.advise_more_relative, "field 'adviseMoreRelative'");
    target.adviseMoreRelative = finder.castView(view, R.id.advise_more_relative, "field 'adviseMoreRelative'");
    // quix_linearLayout is the area whose click the holder wires to open the quiz screen.
    view = finder.findRequiredView(source, R.id.quix_linearLayout, "field 'quix_linearLayout'");
    target.quix_linearLayout = finder.castView(view, R.id.quix_linearLayout, "field 'quix_linearLayout'");
  }

  /**
   * Nulls every field assigned in bind, so each view reference is dropped from the holder.
   */
  @Override public void unbind(T target) {
    target.quixHeadIV = null;
    target.quixClass1 = null;
    target.quixClass2 = null;
    target.quixClass3 = null;
    target.quixClass4 = null;
    target.quixClass5 = null;
    target.quixClass6 = null;
    target.quixClass7 = null;
    target.quixClass8 = null;
    target.quixClass9 = null;
    target.quixClass10 = null;
    target.quixClass11 = null;
    target.quixClass12 = null;
    target.adviseMoreImage = null;
    target.adviseMoreRelative = null;
    target.quix_linearLayout = null;
  }
}
