/*
 * Connects the eight view fields of SerachMoreViewHolder to views looked up by resource id in a
 * row, and sets those fields back to null on unbind. ButterKnife.bind(this, itemView) in the
 * holder's constructor reaches bind with the item view as source, so the fields are filled before
 * any row data is shown.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

public class SerachMoreMessageAdapter$SerachMoreViewHolder$$ViewBinder<T extends SerachMoreMessageAdapter.SerachMoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView casts the found view to the field's declared type, taken from the assignment
        // target, such as RoundImageView for contactIcon.
        view = finder.findRequiredView(source, R.id.contact_icon, "field 'contactIcon'");
        target.contactIcon = finder.castView(view, R.id.contact_icon, "field 'contactIcon'");
        view = finder.findRequiredView(source, R.id.contacts_school_tv, "field 'contactsSchoolTv'");
        target.contactsSchoolTv = finder.castView(view, R.id.contacts_school_tv, "field 'contactsSchoolTv'");
        // contactsview is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.contactsview, "field 'contactsview'");
        target.contactsview = view;
        view = finder.findRequiredView(source, R.id.nick_linear, "field 'nick_linear'");
        target.nick_linear = finder.castView(view, R.id.nick_linear, "field 'nick_linear'");
        view = finder.findRequiredView(source, R.id.serach_tv, "field 'serach_tv'");
        target.serach_tv = finder.castView(view, R.id.serach_tv, "field 'serach_tv'");
        view = finder.findRequiredView(source, R.id.nick_name_TV, "field 'nick_name_TV'");
        target.nick_name_TV = finder.castView(view, R.id.nick_name_TV, "field 'nick_name_TV'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
        target.nick_name = finder.castView(view, R.id.nick_name, "field 'nick_name'");
        view = finder.findRequiredView(source, R.id.contact_linearlyout, "field 'contact_linearlyout'");
        target.contact_linearlyout = finder.castView(view, R.id.contact_linearlyout, "field 'contact_linearlyout'");
    }

    @Override
    public void unbind(T target) {
        target.contactIcon = null;
        target.contactsSchoolTv = null;
        target.contactsview = null;
        target.nick_linear = null;
        target.serach_tv = null;
        target.nick_name_TV = null;
        target.nick_name = null;
        target.contact_linearlyout = null;
    }
}
