/*
 * Connects each @Bind field of CircleOfFriendsFragment to its view. bind looks up every id in the
 * source through the ButterKnife finder and casts the result into the matching field; unbind sets
 * the same ten fields back to null. The fragment reaches these through ButterKnife.bind and
 * ButterKnife.unbind, so a field read after unbind is null.
 */
package com.velvavan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;
import com.rockerhieu.emojicon.EmojiconEditText;

/**
 * The generic bound T lets one binder fill the fields of CircleOfFriendsFragment or of any
 * subclass of it.
 */
public class CircleOfFriendsFragment$$ViewBinder<T extends CircleOfFriendsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if an id is missing from the inflated layout, and the quoted
        // field name appears in its message. The field comment_inputpl is looked up under
        // circle_inputpl, so the id and the field name differ for that one.
        view = finder.findRequiredView(source, R.id.comment_recycle, "field 'commentRecycle'");
        target.commentRecycle = finder.castView(view, R.id.comment_recycle, "field 'commentRecycle'");
        view = finder.findRequiredView(source, R.id.fragment_bottom_rela, "field 'fragment_bottom_rela'");
        target.fragment_bottom_rela = finder.castView(view, R.id.fragment_bottom_rela, "field 'fragment_bottom_rela'");
        view = finder.findRequiredView(source, R.id.circle_inputpl, "field 'comment_inputpl'");
        target.comment_inputpl = finder.castView(view, R.id.circle_inputpl, "field 'comment_inputpl'");
        view = finder.findRequiredView(source, R.id.circleoff_rela, "field 'circleoff_rela'");
        target.circleoff_rela = finder.castView(view, R.id.circleoff_rela, "field 'circleoff_rela'");
        view = finder.findRequiredView(source, R.id.circle_TV, "field 'circle_TV'");
        target.circle_TV = finder.castView(view, R.id.circle_TV, "field 'circle_TV'");
        view = finder.findRequiredView(source, R.id.messageCircle, "field 'messageCircle'");
        target.messageCircle = finder.castView(view, R.id.messageCircle, "field 'messageCircle'");
        view = finder.findRequiredView(source, R.id.numMessage, "field 'numMessage'");
        target.numMessage = finder.castView(view, R.id.numMessage, "field 'numMessage'");
        view = finder.findRequiredView(source, R.id.openOvwrInfor, "field 'openOvwrInfor'");
        target.openOvwrInfor = finder.castView(view, R.id.openOvwrInfor, "field 'openOvwrInfor'");
        view = finder.findRequiredView(source, R.id.clossOvwrInfor, "field 'clossOvwrInfor'");
        target.clossOvwrInfor = finder.castView(view, R.id.clossOvwrInfor, "field 'clossOvwrInfor'");
        view = finder.findRequiredView(source, R.id.toOverInfor, "field 'toOverInfor'");
        target.toOverInfor = finder.castView(view, R.id.toOverInfor, "field 'toOverInfor'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the destroyed view hierarchy be collected. Callbacks that
        // arrive later find these fields null.
        target.commentRecycle = null;
        target.fragment_bottom_rela = null;
        target.comment_inputpl = null;
        target.circleoff_rela = null;
        target.circle_TV = null;
        target.messageCircle = null;
        target.numMessage = null;
        target.openOvwrInfor = null;
        target.clossOvwrInfor = null;
        target.toOverInfor = null;
    }
}
