/*
 * Binds and releases the eighteen views of the channel grid row in
 * ConsultHallFragmentFrame.ChannelViewHolder: an image, a label and a clickable layout for each of
 * six slots. bind finds each view by resource id in source through the finder, casts it to the
 * type of the target field and assigns it. unbind sets the same eighteen fields back to null.
 * ChannelViewHolder's constructor reaches this class through ButterKnife.bind(this, itemView), and
 * the fragment's adapter then fills the fields with channel data.
 */
package com.velvavan.fragment.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ConsultHallFragmentFrame$ChannelViewHolder$$ViewBinder<T extends ConsultHallFragmentFrame.ChannelViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws, naming the given description, when source has no view
     * with that id. Each castView call throws when the view does not match the field's type. So a
     * row layout missing any of these eighteen ids cannot be bound at all.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.channel_iv_11, "field 'channelIv11'");
        target.channelIv11 = finder.castView(view, R.id.channel_iv_11, "field 'channelIv11'");
        view = (View) finder.findRequiredView(source, R.id.channel_tv_11, "field 'channelTv11'");
        target.channelTv11 = finder.castView(view, R.id.channel_tv_11, "field 'channelTv11'");
        view = (View) finder.findRequiredView(source, R.id.channel_btn_11, "field 'channelBtn11'");
        target.channelBtn11 = finder.castView(view, R.id.channel_btn_11, "field 'channelBtn11'");
        view = (View) finder.findRequiredView(source, R.id.channel_iv_12, "field 'channelIv12'");
        target.channelIv12 = finder.castView(view, R.id.channel_iv_12, "field 'channelIv12'");
        view = (View) finder.findRequiredView(source, R.id.channel_tv_12, "field 'channelTv12'");
        target.channelTv12 = finder.castView(view, R.id.channel_tv_12, "field 'channelTv12'");
        view = (View) finder.findRequiredView(source, R.id.channel_btn_12, "field 'channelBtn12'");
        target.channelBtn12 = finder.castView(view, R.id.channel_btn_12, "field 'channelBtn12'");
        view = (View) finder.findRequiredView(source, R.id.channel_iv_13, "field 'channelIv13'");
        target.channelIv13 = finder.castView(view, R.id.channel_iv_13, "field 'channelIv13'");
        view = (View) finder.findRequiredView(source, R.id.channel_tv_13, "field 'channelTv13'");
        target.channelTv13 = finder.castView(view, R.id.channel_tv_13, "field 'channelTv13'");
        view = (View) finder.findRequiredView(source, R.id.channel_btn_13, "field 'channelBtn13'");
        target.channelBtn13 = finder.castView(view, R.id.channel_btn_13, "field 'channelBtn13'");
        view = (View) finder.findRequiredView(source, R.id.channel_iv_21, "field 'channelIv21'");
        target.channelIv21 = finder.castView(view, R.id.channel_iv_21, "field 'channelIv21'");
        view = (View) finder.findRequiredView(source, R.id.channel_tv_21, "field 'channelTv21'");
        target.channelTv21 = finder.castView(view, R.id.channel_tv_21, "field 'channelTv21'");
        // The fourth and fifth buttons are looked up under channel_btn_4 and channel_btn_5, the
        // same ids their @Bind annotations name. The other four buttons use channel_btn_ followed
        // by their row and column digits.
        view = (View) finder.findRequiredView(source, R.id.channel_btn_4, "field 'channelBtn21'");
        target.channelBtn21 = finder.castView(view, R.id.channel_btn_4, "field 'channelBtn21'");
        view = (View) finder.findRequiredView(source, R.id.channel_iv_22, "field 'channelIv22'");
        target.channelIv22 = finder.castView(view, R.id.channel_iv_22, "field 'channelIv22'");
        view = (View) finder.findRequiredView(source, R.id.channel_tv_22, "field 'channelTv22'");
        target.channelTv22 = finder.castView(view, R.id.channel_tv_22, "field 'channelTv22'");
        view = (View) finder.findRequiredView(source, R.id.channel_btn_5, "field 'channelBtn22'");
        target.channelBtn22 = finder.castView(view, R.id.channel_btn_5, "field 'channelBtn22'");
        view = (View) finder.findRequiredView(source, R.id.channel_iv_23, "field 'channelIv23'");
        target.channelIv23 = finder.castView(view, R.id.channel_iv_23, "field 'channelIv23'");
        view = (View) finder.findRequiredView(source, R.id.channel_tv_23, "field 'channelTv23'");
        target.channelTv23 = finder.castView(view, R.id.channel_tv_23, "field 'channelTv23'");
        view = (View) finder.findRequiredView(source, R.id.channel_btn_23, "field 'channelBtn23'");
        target.channelBtn23 = finder.castView(view, R.id.channel_btn_23, "field 'channelBtn23'");
    }

    /**
     * Clears every field that bind set, so the holder keeps no reference to the inflated views.
     * The fields can only be used again after another bind.
     */
    @Override
    public void unbind(T target) {
        target.channelIv11 = null;
        target.channelTv11 = null;
        target.channelBtn11 = null;
        target.channelIv12 = null;
        target.channelTv12 = null;
        target.channelBtn12 = null;
        target.channelIv13 = null;
        target.channelTv13 = null;
        target.channelBtn13 = null;
        target.channelIv21 = null;
        target.channelTv21 = null;
        target.channelBtn21 = null;
        target.channelIv22 = null;
        target.channelTv22 = null;
        target.channelBtn22 = null;
        target.channelIv23 = null;
        target.channelTv23 = null;
        target.channelBtn23 = null;
    }
}
