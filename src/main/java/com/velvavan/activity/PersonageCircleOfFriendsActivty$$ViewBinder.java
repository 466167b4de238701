/*
 * Looks up each widget of the PersonageCircleOfFriendsActivty screen by its resource id and stores
 * it in the matching field of the target, then clears those fields again. bind walks a fixed list
 * of ids through the ButterKnife Finder, first finding each view and then casting it to the
 * field's type, and unbind sets the same fields back to null. The binder keeps no state of its
 * own; everything it touches lives on the target, so bind must run before the activity reads any
 * of these fields, and after unbind each of them reads as null until bind runs again.
 */
package com.velvavan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.rockerhieu.emojicon.EmojiconEditText;

/**
 * The bound on T lets this binder fill a PersonageCircleOfFriendsActivty or any subclass, since it
 * only assigns fields declared on that activity; those fields are written directly from this
 * class, so they must stay visible within the package.
 */
public class PersonageCircleOfFriendsActivty$$ViewBinder<T extends PersonageCircleOfFriendsActivty> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id here is required: findRequiredView reports a missing view as an error instead of
     * returning null, so a layout lacking one of these ids stops binding at that line, leaving
     * earlier fields set and later ones untouched. The quoted text after each id names the field
     * in that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The local view is reused for every lookup; it only carries the found view from
        // findRequiredView into castView on the following line and is not read again after that.
        View view = (View) finder.findRequiredView(source, R.id.recycle_add_iv, "field 'recycle_add_iv'");
        // The found view must really be of the field's declared type, here ImageView; if the
        // layout puts, say, a TextView under recycle_add_iv, binding fails at this line rather
        // than later when the field is used.
        target.recycle_add_iv = (ImageView) finder.castView(view, R.id.recycle_add_iv, "field 'recycle_add_iv'");
        view = (View) finder.findRequiredView(source, R.id.send_state_imageview, "field 'sendStateImageview'");
        target.sendStateImageview = (ImageView) finder.castView(view, R.id.send_state_imageview, "field 'sendStateImageview'");
        view = (View) finder.findRequiredView(source, R.id.fragment_bottom_rela, "field 'fragment_bottom_rela'");
        target.fragment_bottom_rela = (RelativeLayout) finder.castView(view, R.id.fragment_bottom_rela, "field 'fragment_bottom_rela'");
        // The id and the field name differ here: the view with id circle_inputpl lands in
        // comment_inputpl, and the description string follows the field, so a missing
        // circle_inputpl is reported as field 'comment_inputpl'. Keep the assignment and the
        // string in step when renaming either.
        view = (View) finder.findRequiredView(source, R.id.circle_inputpl, "field 'comment_inputpl'");
        target.comment_inputpl = (EmojiconEditText) finder.castView(view, R.id.circle_inputpl, "field 'comment_inputpl'");
        view = (View) finder.findRequiredView(source, R.id.circle_TV, "field 'circle_TV'");
        target.circle_TV = (TextView) finder.castView(view, R.id.circle_TV, "field 'circle_TV'");
        view = (View) finder.findRequiredView(source, R.id.friend_num_tv, "field 'friend_num_tv'");
        target.friend_num_tv = (TextView) finder.castView(view, R.id.friend_num_tv, "field 'friend_num_tv'");
        // pcf_iv_icon is cast to the app's own CircleImageView, so the layout must use that class
        // or a subclass at this id; a plain ImageView there would fail the cast.
        view = (View) finder.findRequiredView(source, R.id.pcf_iv_icon, "field 'pcf_iv_icon'");
        target.pcf_iv_icon = (CircleImageView) finder.castView(view, R.id.pcf_iv_icon, "field 'pcf_iv_icon'");
        view = (View) finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.userName, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.sendSexBg, "field 'sendSexBg'");
        target.sendSexBg = (LinearLayout) finder.castView(view, R.id.sendSexBg, "field 'sendSexBg'");
        // Unlike the other lookups, userSex takes its id from io.rong.callkit.R instead of the
        // app's R, so the view is searched under that library's resource id; switching it to the
        // app's R changes which id is looked up.
        view = (View) finder.findRequiredView(source, io.rong.callkit.R.id.userSex, "field 'userSex'");
        target.userSex = (ImageView) finder.castView(view, io.rong.callkit.R.id.userSex, "field 'userSex'");
        view = (View) finder.findRequiredView(source, R.id.userAge, "field 'userAge'");
        target.userAge = (TextView) finder.castView(view, R.id.userAge, "field 'userAge'");
        view = (View) finder.findRequiredView(source, R.id.add_TV, "field 'add_TV'");
        target.add_TV = (TextView) finder.castView(view, R.id.add_TV, "field 'add_TV'");
        view = (View) finder.findRequiredView(source, R.id.ToolbarUserName, "field 'toolbarUserName'");
        target.toolbarUserName = (TextView) finder.castView(view, R.id.ToolbarUserName, "field 'toolbarUserName'");
        view = (View) finder.findRequiredView(source, R.id.textBtn, "field 'textBtn'");
        target.textBtn = (ImageView) finder.castView(view, R.id.textBtn, "field 'textBtn'");
        view = (View) finder.findRequiredView(source, R.id.tokeBtn, "field 'tokeBtn'");
        target.tokeBtn = (ImageView) finder.castView(view, R.id.tokeBtn, "field 'tokeBtn'");
        view = (View) finder.findRequiredView(source, R.id.photBtn, "field 'photBtn'");
        target.photBtn = (ImageView) finder.castView(view, R.id.photBtn, "field 'photBtn'");
        view = (View) finder.findRequiredView(source, R.id.answer_tv, "field 'answer_tv'");
        target.answer_tv = (ImageView) finder.castView(view, R.id.answer_tv, "field 'answer_tv'");
        view = (View) finder.findRequiredView(source, R.id.signature_TV, "field 'signature_TV'");
        target.signature_TV = (TextView) finder.castView(view, R.id.signature_TV, "field 'signature_TV'");
        view = (View) finder.findRequiredView(source, R.id.answerTV, "field 'answerTV'");
        target.answerTV = (TextView) finder.castView(view, R.id.answerTV, "field 'answerTV'");
        // answwerLinear is held as a RelativeLayout, as is studentLinear below, whatever its name
        // suggests; the cast goes by the field's declared type, so changing the layout's container
        // class means changing the field type too.
        view = (View) finder.findRequiredView(source, R.id.answwer_linear, "field 'answwerLinear'");
        target.answwerLinear = (RelativeLayout) finder.castView(view, R.id.answwer_linear, "field 'answwerLinear'");
        view = (View) finder.findRequiredView(source, R.id.student_tv, "field 'studentTv'");
        target.studentTv = (TextView) finder.castView(view, R.id.student_tv, "field 'studentTv'");
        view = (View) finder.findRequiredView(source, R.id.student_linear, "field 'studentLinear'");
        target.studentLinear = (RelativeLayout) finder.castView(view, R.id.student_linear, "field 'studentLinear'");
        view = (View) finder.findRequiredView(source, R.id.instere_tv, "field 'instere_tv'");
        target.instere_tv = (TextView) finder.castView(view, R.id.instere_tv, "field 'instere_tv'");
        view = (View) finder.findRequiredView(source, R.id.school_tv, "field 'school_tv'");
        target.school_tv = (TextView) finder.castView(view, R.id.school_tv, "field 'school_tv'");
        view = (View) finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
        target.address_tv = (TextView) finder.castView(view, R.id.address_tv, "field 'address_tv'");
        view = (View) finder.findRequiredView(source, R.id.age_tv, "field 'age_tv'");
        target.age_tv = (TextView) finder.castView(view, R.id.age_tv, "field 'age_tv'");
        view = (View) finder.findRequiredView(source, R.id.add_friend_iv, "field 'add_friend_iv'");
        target.add_friend_iv = (ImageView) finder.castView(view, R.id.add_friend_iv, "field 'add_friend_iv'");
        view = (View) finder.findRequiredView(source, R.id.message_iv, "field 'message_iv'");
        target.message_iv = (ImageView) finder.castView(view, R.id.message_iv, "field 'message_iv'");
        // friend_state_v is a TextView, although answer_v, student_v and the other _v fields
        // further down are plain Views; each cast follows the declared type, not the name.
        view = (View) finder.findRequiredView(source, R.id.friend_state_v, "field 'friend_state_v'");
        target.friend_state_v = (TextView) finder.castView(view, R.id.friend_state_v, "field 'friend_state_v'");
        view = (View) finder.findRequiredView(source, R.id.add_friend_layout, "field 'add_friend_layout'");
        target.add_friend_layout = (LinearLayout) finder.castView(view, R.id.add_friend_layout, "field 'add_friend_layout'");
        view = (View) finder.findRequiredView(source, R.id.message_layout, "field 'message_layout'");
        target.message_layout = (LinearLayout) finder.castView(view, R.id.message_layout, "field 'message_layout'");
        view = (View) finder.findRequiredView(source, R.id.more_layout, "field 'more_layout'");
        target.more_layout = (LinearLayout) finder.castView(view, R.id.more_layout, "field 'more_layout'");
        view = (View) finder.findRequiredView(source, R.id.openRotateView, "field 'openRotateView'");
        target.openRotateView = (RelativeLayout) finder.castView(view, R.id.openRotateView, "field 'openRotateView'");
        view = (View) finder.findRequiredView(source, R.id.userSexForPhoto, "field 'userSexForPhoto'");
        target.userSexForPhoto = (ImageView) finder.castView(view, R.id.userSexForPhoto, "field 'userSexForPhoto'");
        view = (View) finder.findRequiredView(source, R.id.shade_image, "field 'shade_image'");
        target.shade_image = (ImageView) finder.castView(view, R.id.shade_image, "field 'shade_image'");
        view = (View) finder.findRequiredView(source, R.id.no_friend_layout, "field 'no_friend_layout'");
        target.no_friend_layout = (LinearLayout) finder.castView(view, R.id.no_friend_layout, "field 'no_friend_layout'");
        // person_friends_recycle is the support-library RecyclerView from
        // android.support.v7.widget, so the layout must use that class at this id; the androidx
        // RecyclerView is a different class and would fail the cast.
        view = (View) finder.findRequiredView(source, R.id.person_friends_recycle, "field 'person_friends_recycle'");
        target.person_friends_recycle = (RecyclerView) finder.castView(view, R.id.person_friends_recycle, "field 'person_friends_recycle'");
        view = (View) finder.findRequiredView(source, R.id.circleFragemnt_rela, "field 'circleFragemnt_rela'");
        target.circleFragemnt_rela = (RelativeLayout) finder.castView(view, R.id.circleFragemnt_rela, "field 'circleFragemnt_rela'");
        // answer_v and student_v are declared as plain View, so the found view is stored directly
        // with no castView step, and any widget class at these ids is accepted.
        target.answer_v = (View) finder.findRequiredView(source, R.id.answer_v, "field 'answer_v'");
        target.student_v = (View) finder.findRequiredView(source, R.id.student_v, "field 'student_v'");
        view = (View) finder.findRequiredView(source, R.id.person_back_layout, "field 'person_back_layout'");
        target.person_back_layout = (RelativeLayout) finder.castView(view, R.id.person_back_layout, "field 'person_back_layout'");
        view = (View) finder.findRequiredView(source, R.id.person_age_layout, "field 'person_age_layout'");
        target.person_age_layout = (LinearLayout) finder.castView(view, R.id.person_age_layout, "field 'person_age_layout'");
        view = (View) finder.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
        target.address_layout = (LinearLayout) finder.castView(view, R.id.address_layout, "field 'address_layout'");
        view = (View) finder.findRequiredView(source, R.id.school_layout, "field 'school_layout'");
        target.school_layout = (LinearLayout) finder.castView(view, R.id.school_layout, "field 'school_layout'");
        view = (View) finder.findRequiredView(source, R.id.instere_layout, "field 'instere_layout'");
        target.instere_layout = (LinearLayout) finder.castView(view, R.id.instere_layout, "field 'instere_layout'");
        view = (View) finder.findRequiredView(source, R.id.person_message_layout, "field 'person_message_layout'");
        target.person_message_layout = (LinearLayout) finder.castView(view, R.id.person_message_layout, "field 'person_message_layout'");
        // circleFragemnt_v and circle_map_v take the same plain-View path as answer_v: no type
        // check, any view at these ids is accepted.
        target.circleFragemnt_v = (View) finder.findRequiredView(source, R.id.circleFragemnt_v, "field 'circleFragemnt_v'");
        target.circle_map_v = (View) finder.findRequiredView(source, R.id.circle_map_v, "field 'circle_map_v'");
        view = (View) finder.findRequiredView(source, R.id.circle_map_layout, "field 'circle_map_layout'");
        target.circle_map_layout = (RelativeLayout) finder.castView(view, R.id.circle_map_layout, "field 'circle_map_layout'");
        view = (View) finder.findRequiredView(source, R.id.meet_address_tv, "field 'meet_address_tv'");
        target.meet_address_tv = (TextView) finder.castView(view, R.id.meet_address_tv, "field 'meet_address_tv'");
        view = (View) finder.findRequiredView(source, R.id.meet_time_tv, "field 'meet_time_tv'");
        target.meet_time_tv = (TextView) finder.castView(view, R.id.meet_time_tv, "field 'meet_time_tv'");
        view = (View) finder.findRequiredView(source, R.id.today_meet_tv, "field 'today_meet_tv'");
        target.today_meet_tv = (TextView) finder.castView(view, R.id.today_meet_tv, "field 'today_meet_tv'");
        view = (View) finder.findRequiredView(source, R.id.meet_all_tv, "field 'meet_all_tv'");
        target.meet_all_tv = (TextView) finder.castView(view, R.id.meet_all_tv, "field 'meet_all_tv'");
        // mMapView is the Baidu TextureMapView at id meet_map_mv; binding only stores the
        // reference and calls nothing on the map view itself.
        view = (View) finder.findRequiredView(source, R.id.meet_map_mv, "field 'mMapView'");
        target.mMapView = (TextureMapView) finder.castView(view, R.id.meet_map_mv, "field 'mMapView'");
        // This is the last lookup; because any earlier lookup can throw, a view bound below here
        // is only set when every id above it resolved.
        view = (View) finder.findRequiredView(source, R.id.send_meesage_tv, "field 'send_meesage_tv'");
        target.send_meesage_tv = (TextView) finder.castView(view, R.id.send_meesage_tv, "field 'send_meesage_tv'");
    }

    /**
     * Sets each field written by bind back to null so the target no longer refers to those views;
     * it does no lookups, so a missing view cannot make it fail, and it can run even if bind
     * stopped partway.
     */
    @Override
    public void unbind(T target) {
        // The list mirrors bind one for one; a field added to bind needs a matching null
        // assignment here, or it keeps its old view after unbind.
        target.recycle_add_iv = null;
        target.sendStateImageview = null;
        target.fragment_bottom_rela = null;
        target.comment_inputpl = null;
        target.circle_TV = null;
        target.friend_num_tv = null;
        target.pcf_iv_icon = null;
        target.userName = null;
        target.sendSexBg = null;
        target.userSex = null;
        target.userAge = null;
        target.add_TV = null;
        target.toolbarUserName = null;
        target.textBtn = null;
        target.tokeBtn = null;
        target.photBtn = null;
        target.answer_tv = null;
        target.signature_TV = null;
        target.answerTV = null;
        target.answwerLinear = null;
        target.studentTv = null;
        target.studentLinear = null;
        target.instere_tv = null;
        target.school_tv = null;
        target.address_tv = null;
        target.age_tv = null;
        target.add_friend_iv = null;
        target.message_iv = null;
        target.friend_state_v = null;
        target.add_friend_layout = null;
        target.message_layout = null;
        target.more_layout = null;
        target.openRotateView = null;
        target.userSexForPhoto = null;
        target.shade_image = null;
        target.no_friend_layout = null;
        target.person_friends_recycle = null;
        target.circleFragemnt_rela = null;
        // The plain View fields answer_v and student_v are cleared the same way as the cast
        // fields, even though bind set them without castView.
        target.answer_v = null;
        target.student_v = null;
        target.person_back_layout = null;
        target.person_age_layout = null;
        target.address_layout = null;
        target.school_layout = null;
        target.instere_layout = null;
        target.person_message_layout = null;
        target.circleFragemnt_v = null;
        target.circle_map_v = null;
        target.circle_map_layout = null;
        target.meet_address_tv = null;
        target.meet_time_tv = null;
        target.today_meet_tv = null;
        target.meet_all_tv = null;
        // Clearing mMapView only drops this reference; nothing here pauses or destroys the map
        // view.
        target.mMapView = null;
        target.send_meesage_tv = null;
    }
}
