/*
 * Connects each view field of a HobbiesHolderView to the child view with the matching resource id
 * inside an inflated layout, and later clears those fields. bind takes a finder and a source
 * object and looks up each id in turn. It casts each found view to the field's declared type and
 * stores it on the target. unbind sets every one of the same fields back to null. The fields are
 * one title text, twelve slots made of an icon, a check image and a class-name text, and twelve
 * RelativeLayout containers, 49 fields in all, and bind must have run before the holder reads any
 * of them.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

/**
 * Typed on T extending HobbiesHolderView, so one binder also serves subclasses. It writes straight
 * to the target's package-private fields, so those fields must stay non-private and keep the names
 * and types used here.
 */
public class HobbiesHolderView$$ViewBinder<T extends HobbiesHolderView> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is the object handed to ButterKnife.bind next to the target, which in
     * HobbiesHolderView.createView is the inflated root view. Lookups run in declaration order.
     * The first failing lookup ends the method with an exception, leaving earlier fields already
     * assigned and later ones still unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused for every lookup; only the cast result is kept on the target.
        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // absent from the source, so every id below must exist in the inflated layout; the quoted
        // text only feeds that error message.
        view = finder.findRequiredView(source, R.id.hobbies_name_TV, "field 'hobbiesNameTV'");
        // castView returns the view typed as the receiving field, here TextView; a view of an
        // incompatible class makes it throw an IllegalStateException naming the field rather than
        // a bare ClassCastException.
        target.hobbiesNameTV = finder.castView(view, R.id.hobbies_name_TV, "field 'hobbiesNameTV'");
        // Each slot is three lookups in a fixed pattern sharing one two-digit suffix: a
        // RoundImageView icon, an ImageView check mark and a TextView class name, e.g. suffix 11
        // gives hbb_icon11, hbb_check_image11 and hobb_class_name_TV11.
        view = finder.findRequiredView(source, R.id.hbb_icon11, "field 'hbbIcon11'");
        target.hbbIcon11 = finder.castView(view, R.id.hbb_icon11, "field 'hbbIcon11'");
        view = finder.findRequiredView(source, R.id.hbb_check_image11, "field 'hbbCheckImage11'");
        target.hbbCheckImage11 = finder.castView(view, R.id.hbb_check_image11, "field 'hbbCheckImage11'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV11, "field 'hobbClassNameTV11'");
        target.hobbClassNameTV11 = finder.castView(view, R.id.hobb_class_name_TV11, "field 'hobbClassNameTV11'");
        view = finder.findRequiredView(source, R.id.hbb_icon12, "field 'hbbIcon12'");
        target.hbbIcon12 = finder.castView(view, R.id.hbb_icon12, "field 'hbbIcon12'");
        view = finder.findRequiredView(source, R.id.hbb_check_image12, "field 'hbbCheckImage12'");
        target.hbbCheckImage12 = finder.castView(view, R.id.hbb_check_image12, "field 'hbbCheckImage12'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV12, "field 'hobbClassNameTV12'");
        target.hobbClassNameTV12 = finder.castView(view, R.id.hobb_class_name_TV12, "field 'hobbClassNameTV12'");
        view = finder.findRequiredView(source, R.id.hbb_icon13, "field 'hbbIcon13'");
        target.hbbIcon13 = finder.castView(view, R.id.hbb_icon13, "field 'hbbIcon13'");
        view = finder.findRequiredView(source, R.id.hbb_check_image13, "field 'hbbCheckImage13'");
        target.hbbCheckImage13 = finder.castView(view, R.id.hbb_check_image13, "field 'hbbCheckImage13'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV13, "field 'hobbClassNameTV13'");
        target.hobbClassNameTV13 = finder.castView(view, R.id.hobb_class_name_TV13, "field 'hobbClassNameTV13'");
        view = finder.findRequiredView(source, R.id.hbb_icon14, "field 'hbbIcon14'");
        target.hbbIcon14 = finder.castView(view, R.id.hbb_icon14, "field 'hbbIcon14'");
        view = finder.findRequiredView(source, R.id.hbb_check_image14, "field 'hbbCheckImage14'");
        target.hbbCheckImage14 = finder.castView(view, R.id.hbb_check_image14, "field 'hbbCheckImage14'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV14, "field 'hobbClassNameTV14'");
        target.hobbClassNameTV14 = finder.castView(view, R.id.hobb_class_name_TV14, "field 'hobbClassNameTV14'");
        // Slot suffixes run 11 to 14, then 21 to 24, then 31 to 33, then 44. Adding a slot needs
        // its three ids in the layout, three @Bind fields in the holder, and matching lines both
        // here and in unbind.
        view = finder.findRequiredView(source, R.id.hbb_icon21, "field 'hbbIcon21'");
        target.hbbIcon21 = finder.castView(view, R.id.hbb_icon21, "field 'hbbIcon21'");
        view = finder.findRequiredView(source, R.id.hbb_check_image21, "field 'hbbCheckImage21'");
        target.hbbCheckImage21 = finder.castView(view, R.id.hbb_check_image21, "field 'hbbCheckImage21'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV21, "field 'hobbClassNameTV21'");
        target.hobbClassNameTV21 = finder.castView(view, R.id.hobb_class_name_TV21, "field 'hobbClassNameTV21'");
        view = finder.findRequiredView(source, R.id.hbb_icon22, "field 'hbbIcon22'");
        target.hbbIcon22 = finder.castView(view, R.id.hbb_icon22, "field 'hbbIcon22'");
        view = finder.findRequiredView(source, R.id.hbb_check_image22, "field 'hbbCheckImage22'");
        target.hbbCheckImage22 = finder.castView(view, R.id.hbb_check_image22, "field 'hbbCheckImage22'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV22, "field 'hobbClassNameTV22'");
        target.hobbClassNameTV22 = finder.castView(view, R.id.hobb_class_name_TV22, "field 'hobbClassNameTV22'");
        view = finder.findRequiredView(source, R.id.hbb_icon23, "field 'hbbIcon23'");
        target.hbbIcon23 = finder.castView(view, R.id.hbb_icon23, "field 'hbbIcon23'");
        view = finder.findRequiredView(source, R.id.hbb_check_image23, "field 'hbbCheckImage23'");
        target.hbbCheckImage23 = finder.castView(view, R.id.hbb_check_image23, "field 'hbbCheckImage23'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV23, "field 'hobbClassNameTV23'");
        target.hobbClassNameTV23 = finder.castView(view, R.id.hobb_class_name_TV23, "field 'hobbClassNameTV23'");
        view = finder.findRequiredView(source, R.id.hbb_icon24, "field 'hbbIcon24'");
        target.hbbIcon24 = finder.castView(view, R.id.hbb_icon24, "field 'hbbIcon24'");
        view = finder.findRequiredView(source, R.id.hbb_check_image24, "field 'hbbCheckImage24'");
        target.hbbCheckImage24 = finder.castView(view, R.id.hbb_check_image24, "field 'hbbCheckImage24'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV24, "field 'hobbClassNameTV24'");
        target.hobbClassNameTV24 = finder.castView(view, R.id.hobb_class_name_TV24, "field 'hobbClassNameTV24'");
        view = finder.findRequiredView(source, R.id.hbb_icon31, "field 'hbbIcon31'");
        target.hbbIcon31 = finder.castView(view, R.id.hbb_icon31, "field 'hbbIcon31'");
        view = finder.findRequiredView(source, R.id.hbb_check_image31, "field 'hbbCheckImage31'");
        target.hbbCheckImage31 = finder.castView(view, R.id.hbb_check_image31, "field 'hbbCheckImage31'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV31, "field 'hobbClassNameTV31'");
        target.hobbClassNameTV31 = finder.castView(view, R.id.hobb_class_name_TV31, "field 'hobbClassNameTV31'");
        view = finder.findRequiredView(source, R.id.hbb_icon32, "field 'hbbIcon32'");
        target.hbbIcon32 = finder.castView(view, R.id.hbb_icon32, "field 'hbbIcon32'");
        view = finder.findRequiredView(source, R.id.hbb_check_image32, "field 'hbbCheckImage32'");
        target.hbbCheckImage32 = finder.castView(view, R.id.hbb_check_image32, "field 'hbbCheckImage32'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV32, "field 'hobbClassNameTV32'");
        target.hobbClassNameTV32 = finder.castView(view, R.id.hobb_class_name_TV32, "field 'hobbClassNameTV32'");
        view = finder.findRequiredView(source, R.id.hbb_icon33, "field 'hbbIcon33'");
        target.hbbIcon33 = finder.castView(view, R.id.hbb_icon33, "field 'hbbIcon33'");
        view = finder.findRequiredView(source, R.id.hbb_check_image33, "field 'hbbCheckImage33'");
        target.hbbCheckImage33 = finder.castView(view, R.id.hbb_check_image33, "field 'hbbCheckImage33'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV33, "field 'hobbClassNameTV33'");
        target.hobbClassNameTV33 = finder.castView(view, R.id.hobb_class_name_TV33, "field 'hobbClassNameTV33'");
        // The twelfth slot uses suffix 44 for its icon, check image and name, while the twelfth
        // container bound below is hobb_relative34; HobbiesHolderView pairs these two for its last
        // tile.
        view = finder.findRequiredView(source, R.id.hbb_icon44, "field 'hbbIcon44'");
        target.hbbIcon44 = finder.castView(view, R.id.hbb_icon44, "field 'hbbIcon44'");
        view = finder.findRequiredView(source, R.id.hbb_check_image44, "field 'hbbCheckImage44'");
        target.hbbCheckImage44 = finder.castView(view, R.id.hbb_check_image44, "field 'hbbCheckImage44'");
        view = finder.findRequiredView(source, R.id.hobb_class_name_TV44, "field 'hobbClassNameTV44'");
        target.hobbClassNameTV44 = finder.castView(view, R.id.hobb_class_name_TV44, "field 'hobbClassNameTV44'");
        // The twelve containers are bound after all slot views; HobbiesHolderView attaches each
        // tile's click listener to one of these containers rather than to the icon.
        view = finder.findRequiredView(source, R.id.hobb_relative11, "field 'hobbRelative11'");
        target.hobbRelative11 = finder.castView(view, R.id.hobb_relative11, "field 'hobbRelative11'");
        view = finder.findRequiredView(source, R.id.hobb_relative12, "field 'hobbRelative12'");
        target.hobbRelative12 = finder.castView(view, R.id.hobb_relative12, "field 'hobbRelative12'");
        view = finder.findRequiredView(source, R.id.hobb_relative13, "field 'hobbRelative13'");
        target.hobbRelative13 = finder.castView(view, R.id.hobb_relative13, "field 'hobbRelative13'");
        view = finder.findRequiredView(source, R.id.hobb_relative14, "field 'hobbRelative14'");
        target.hobbRelative14 = finder.castView(view, R.id.hobb_relative14, "field 'hobbRelative14'");
        view = finder.findRequiredView(source, R.id.hobb_relative21, "field 'hobbRelative21'");
        target.hobbRelative21 = finder.castView(view, R.id.hobb_relative21, "field 'hobbRelative21'");
        view = finder.findRequiredView(source, R.id.hobb_relative22, "field 'hobbRelative22'");
        target.hobbRelative22 = finder.castView(view, R.id.hobb_relative22, "field 'hobbRelative22'");
        view = finder.findRequiredView(source, R.id.hobb_relative23, "field 'hobbRelative23'");
        target.hobbRelative23 = finder.castView(view, R.id.hobb_relative23, "field 'hobbRelative23'");
        view = finder.findRequiredView(source, R.id.hobb_relative24, "field 'hobbRelative24'");
        target.hobbRelative24 = finder.castView(view, R.id.hobb_relative24, "field 'hobbRelative24'");
        view = finder.findRequiredView(source, R.id.hobb_relative31, "field 'hobbRelative31'");
        target.hobbRelative31 = finder.castView(view, R.id.hobb_relative31, "field 'hobbRelative31'");
        view = finder.findRequiredView(source, R.id.hobb_relative32, "field 'hobbRelative32'");
        target.hobbRelative32 = finder.castView(view, R.id.hobb_relative32, "field 'hobbRelative32'");
        view = finder.findRequiredView(source, R.id.hobb_relative33, "field 'hobbRelative33'");
        target.hobbRelative33 = finder.castView(view, R.id.hobb_relative33, "field 'hobbRelative33'");
        // Once this last assignment returns, all 49 fields on the target hold non-null views.
        view = finder.findRequiredView(source, R.id.hobb_relative34, "field 'hobbRelative34'");
        target.hobbRelative34 = finder.castView(view, R.id.hobb_relative34, "field 'hobbRelative34'");
    }

    /**
     * Drops the target's references to the bound views so the holder no longer keeps the view tree
     * reachable through them. It only nulls fields: the views themselves and any listeners set on
     * them are left as they are. Any holder code that reads a field after this, such as UpdateUI
     * or a click listener, would hit null.
     */
    @Override public void unbind(T target) {
        // Fields are cleared in the same order bind assigns them, title first, then the twelve
        // slot triples, then the twelve containers; keep both lists in step when fields change.
        target.hobbiesNameTV = null;
        target.hbbIcon11 = null;
        target.hbbCheckImage11 = null;
        target.hobbClassNameTV11 = null;
        target.hbbIcon12 = null;
        target.hbbCheckImage12 = null;
        target.hobbClassNameTV12 = null;
        target.hbbIcon13 = null;
        target.hbbCheckImage13 = null;
        target.hobbClassNameTV13 = null;
        target.hbbIcon14 = null;
        target.hbbCheckImage14 = null;
        target.hobbClassNameTV14 = null;
        target.hbbIcon21 = null;
        target.hbbCheckImage21 = null;
        target.hobbClassNameTV21 = null;
        target.hbbIcon22 = null;
        target.hbbCheckImage22 = null;
        target.hobbClassNameTV22 = null;
        target.hbbIcon23 = null;
        target.hbbCheckImage23 = null;
        target.hobbClassNameTV23 = null;
        target.hbbIcon24 = null;
        target.hbbCheckImage24 = null;
        target.hobbClassNameTV24 = null;
        target.hbbIcon31 = null;
        target.hbbCheckImage31 = null;
        target.hobbClassNameTV31 = null;
        target.hbbIcon32 = null;
        target.hbbCheckImage32 = null;
        target.hobbClassNameTV32 = null;
        target.hbbIcon33 = null;
        target.hbbCheckImage33 = null;
        target.hobbClassNameTV33 = null;
        target.hbbIcon44 = null;
        target.hbbCheckImage44 = null;
        target.hobbClassNameTV44 = null;
        target.hobbRelative11 = null;
        target.hobbRelative12 = null;
        target.hobbRelative13 = null;
        target.hobbRelative14 = null;
        target.hobbRelative21 = null;
        target.hobbRelative22 = null;
        target.hobbRelative23 = null;
        target.hobbRelative24 = null;
        target.hobbRelative31 = null;
        target.hobbRelative32 = null;
        target.hobbRelative33 = null;
        target.hobbRelative34 = null;
    }
}
