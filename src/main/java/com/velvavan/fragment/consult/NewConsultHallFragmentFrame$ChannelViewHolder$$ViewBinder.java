/*
 * Binds the twenty-four views of a ChannelViewHolder's channel grid to its fields, and clears them
 * again. bind looks up each id in the source view with findRequiredView, which fails with an error
 * quoting the given field description if the view is absent. It then casts the view to the field's
 * declared type. unbind nulls the same fields. The fields come in groups of three per grid cell:
 * an image, a caption text and a clickable container.
 */
package com.velvavan.fragment.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class NewConsultHallFragmentFrame$ChannelViewHolder$$ViewBinder<T extends NewConsultHallFragmentFrame.ChannelViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, itemView) in the holder's constructor, so source is the
   * inflated item view. Every id below must exist in that layout, or binding stops at the first
   * missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it. The quoted string only appears in error messages
    // and names the target field.
    view = finder.findRequiredView(source, R.id.channel_iv_11, "field 'channelIv11'");
    target.channelIv11 = finder.castView(view, R.id.channel_iv_11, "field 'channelIv11'");
    view = finder.findRequiredView(source, R.id.channel_TV_111, "field 'channel_TV_111'");
    target.channel_TV_111 = finder.castView(view, R.id.channel_TV_111, "field 'channel_TV_111'");
    view = finder.findRequiredView(source, R.id.channel_btn_11, "field 'channelBtn11'");
    target.channelBtn11 = finder.castView(view, R.id.channel_btn_11, "field 'channelBtn11'");
    view = finder.findRequiredView(source, R.id.channel_iv_12, "field 'channelIv12'");
    target.channelIv12 = finder.castView(view, R.id.channel_iv_12, "field 'channelIv12'");
    view = finder.findRequiredView(source, R.id.channel_TV_121, "field 'channel_TV_121'");
    target.channel_TV_121 = finder.castView(view, R.id.channel_TV_121, "field 'channel_TV_121'");
    view = finder.findRequiredView(source, R.id.channel_btn_12, "field 'channelBtn12'");
    target.channelBtn12 = finder.castView(view, R.id.channel_btn_12, "field 'channelBtn12'");
    view = finder.findRequiredView(source, R.id.channel_iv_13, "field 'channelIv13'");
    target.channelIv13 = finder.castView(view, R.id.channel_iv_13, "field 'channelIv13'");
    view = finder.findRequiredView(source, R.id.channel_TV_131, "field 'channel_TV_131'");
    target.channel_TV_131 = finder.castView(view, R.id.channel_TV_131, "field 'channel_TV_131'");
    view = finder.findRequiredView(source, R.id.channel_btn_13, "field 'channelBtn13'");
    target.channelBtn13 = finder.castView(view, R.id.channel_btn_13, "field 'channelBtn13'");
    // The second row's first two cells pair the fields channelBtn21 and channelBtn22 with the ids
    // channel_btn_4 and channel_btn_5. The holder's @Bind annotations use the same ids, so both
    // must change together.
    view = finder.findRequiredView(source, R.id.channel_iv_21, "field 'channelIv21'");
    target.channelIv21 = finder.castView(view, R.id.channel_iv_21, "field 'channelIv21'");
    view = finder.findRequiredView(source, R.id.channel_TV_211, "field 'channel_TV_211'");
    target.channel_TV_211 = finder.castView(view, R.id.channel_TV_211, "field 'channel_TV_211'");
    view = finder.findRequiredView(source, R.id.channel_btn_4, "field 'channelBtn21'");
    target.channelBtn21 = finder.castView(view, R.id.channel_btn_4, "field 'channelBtn21'");
    view = finder.findRequiredView(source, R.id.channel_iv_22, "field 'channelIv22'");
    target.channelIv22 = finder.castView(view, R.id.channel_iv_22, "field 'channelIv22'");
    view = finder.findRequiredView(source, R.id.channel_TV_221, "field 'channel_TV_221'");
    target.channel_TV_221 = finder.castView(view, R.id.channel_TV_221, "field 'channel_TV_221'");
    view = finder.findRequiredView(source, R.id.channel_btn_5, "field 'channelBtn22'");
    target.channelBtn22 = finder.castView(view, R.id.channel_btn_5, "field 'channelBtn22'");
    view = finder.findRequiredView(source, R.id.channel_iv_23, "field 'channelIv23'");
    target.channelIv23 = finder.castView(view, R.id.channel_iv_23, "field 'channelIv23'");
    view = finder.findRequiredView(source, R.id.channel_TV_231, "field 'channel_TV_231'");
    target.channel_TV_231 = finder.castView(view, R.id.channel_TV_231, "field 'channel_TV_231'");
    view = finder.findRequiredView(source, R.id.channel_btn_23, "field 'channelBtn23'");
    target.channelBtn23 = finder.castView(view, R.id.channel_btn_23, "field 'channelBtn23'");
    // The fourth column of both rows is bound after the three-by-two block. Its text fields use
    // the names channelTV141 and channelTV241, unlike the underscore names of the other cells.
    view = finder.findRequiredView(source, R.id.channel_iv_14, "field 'channelIv14'");
    target.channelIv14 = finder.castView(view, R.id.channel_iv_14, "field 'channelIv14'");
    view = finder.findRequiredView(source, R.id.channel_TV_141, "field 'channelTV141'");
    target.channelTV141 = finder.castView(view, R.id.channel_TV_141, "field 'channelTV141'");
    view = finder.findRequiredView(source, R.id.channel_btn_14, "field 'channelBtn14'");
    target.channelBtn14 = finder.castView(view, R.id.channel_btn_14, "field 'channelBtn14'");
    view = finder.findRequiredView(source, R.id.channel_iv_24, "field 'channelIv24'");
    target.channelIv24 = finder.castView(view, R.id.channel_iv_24, "field 'channelIv24'");
    view = finder.findRequiredView(source, R.id.channel_TV_241, "field 'channelTV241'");
    target.channelTV241 = finder.castView(view, R.id.channel_TV_241, "field 'channelTV241'");
    view = finder.findRequiredView(source, R.id.channel_btn_24, "field 'channelBtn24'");
    target.channelBtn24 = finder.castView(view, R.id.channel_btn_24, "field 'channelBtn24'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. After this the holder's views must
   * not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.channelIv11 = null;
    target.channel_TV_111 = null;
    target.channelBtn11 = null;
    target.channelIv12 = null;
    target.channel_TV_121 = null;
    target.channelBtn12 = null;
    target.channelIv13 = null;
    target.channel_TV_131 = null;
    target.channelBtn13 = null;
    target.channelIv21 = null;
    target.channel_TV_211 = null;
    target.channelBtn21 = null;
    target.channelIv22 = null;
    target.channel_TV_221 = null;
    target.channelBtn22 = null;
    target.channelIv23 = null;
    target.channel_TV_231 = null;
    target.channelBtn23 = null;
    target.channelIv14 = null;
    target.channelTV141 = null;
    target.channelBtn14 = null;
    target.channelIv24 = null;
    target.channelTV241 = null;
    target.channelBtn24 = null;
  }
}
