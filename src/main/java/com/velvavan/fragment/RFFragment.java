/*
 * Shows a filter panel with three choices (school, admission year and interest) and a
 * confirm/cancel pair that reports to the host activity through RFFOnclike. Choices live in the
 * Tools XML cache under fixed keys. onResume reads those keys back into the labels, the year popup
 * writes admission_year directly, and clear wipes all five keys. The school and interest rows open
 * SeekActivity and HobbiesActivity. View binding must happen before listeners are attached, and
 * the lazily built year popup is discarded in onDestroyView.
 */
package com.velvavan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.activity.HobbiesActivity;
import com.velvavan.activity.SeekActivity;
import com.velvavan.my.widget.MyWheelView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RFFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.cancel_IV)
    TextView cancelIV;
    @Bind(R.id.makesure_IV)
    TextView makesureIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.school_Image)
    ImageView schoolImage;
    @Bind(R.id.school_TV)
    TextView schoolTV;
    @Bind(R.id.school_relative)
    RelativeLayout schoolRelative;
    @Bind(R.id.class_Image)
    ImageView classImage;
    @Bind(R.id.class_TV)
    TextView classTV;
    @Bind(R.id.class_relative)
    RelativeLayout classRelative;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.interest_Image)
    ImageView interestImage;
    @Bind(R.id.interest_TV)
    TextView interestTV;
    @Bind(R.id.interest_relative)
    RelativeLayout interestRelative;
    @Bind(R.id.clear_TV)
    TextView clearTV;
    @Bind(R.id.first_linerarlayout)
    LinearLayout firstLinerarlayout;
    @Bind(R.id.rffragment_linezr)
    RelativeLayout rffragmentLinezr;
    /**
     * Set in onAttach from the host activity, so the host must implement RFFOnclike. The confirm
     * and cancel clicks dereference it.
     */
    private RFFOnclike rffOnclike;
    /**
     * Holds the same values passed as literal extras in onClick: 2017 as "resultcode" for
     * SeekActivity and 1017 as "interestcode" for HobbiesActivity. Changing one without the other
     * would desynchronise them.
     */
    public final int schoolcode = 2017;
    public final int interestcode = 1017;
    private View view;
    /**
     * These strings mirror the cache entries of the same key names and are refreshed on every
     * onResume.
     */
    private String codename = "";
    private String school_id = "";
    private String hobby_ids = "";
    private String hobbystring = "";
    private String admission_year = "";
    private View dialogView;
    private MyWheelView id_school_year;
    private MyWheelView id_school_class;
    private TextView cancle_TV;
    private TextView confirm_TV;
    private PopupWindow mPopupWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must precede addOnclike, because the listeners are attached to the fields that
        // ButterKnife.bind fills.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.rffragment, container, false);
        ButterKnife.bind(this, view);
        findView();
        addOnclike();
        initData();
        return view;
    }

    void findView() {

    }

    void addOnclike() {
        interestRelative.setOnClickListener(this);
        classRelative.setOnClickListener(this);
        schoolRelative.setOnClickListener(this);
        clearTV.setOnClickListener(this);
        makesureIV.setOnClickListener(this);
        cancelIV.setOnClickListener(this);
    }

    void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values written to these cache keys while another screen was in
        // front appear on return. A null or empty entry leaves the label's current text untouched.
        // school_id and hobby_ids are loaded but not displayed.
        codename = Tools.getXmlCanchValues(getActivity(), "codename");
        school_id = Tools.getXmlCanchValues(getActivity(), "school_id");
        if (codename != null && !codename.equals("")) {
            schoolTV.setText(codename);
        }
        hobby_ids = Tools.getXmlCanchValues(getActivity(), "hobby_ids");
        hobbystring = Tools.getXmlCanchValues(getActivity(), "hobbystring");
        if (hobbystring != null && !hobbystring.equals("")) {
            interestTV.setText(hobbystring);
        }
        admission_year = Tools.getXmlCanchValues(getActivity(), "admission_year");
        if (admission_year != null && !admission_year.equals("")) {
            classTV.setText(admission_year);
        }
    }

    /**
     * 弹出入学年份选择弹窗
     */
    private void showPopwindow() {
        // The popup and its wheels are built once and reused on later clicks until onDestroyView
        // nulls mPopupWindow.
        if (mPopupWindow == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.schooldiagoview, null);
            id_school_year = (MyWheelView) dialogView.findViewById(R.id.id_school_year);
            id_school_class = (MyWheelView) dialogView.findViewById(R.id.id_school_class);
            id_school_class.setVisibility(View.GONE);
            confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
            cancle_TV = (TextView) dialogView.findViewById(R.id.cancle_TV);
            final ArrayList<String> listyear = new ArrayList<>();
            listyear.add("2000");
            listyear.add("2001");
            listyear.add("2002");
            listyear.add("2003");
            listyear.add("2004");
            listyear.add("2005");
            listyear.add("2006");
            listyear.add("2007");
            listyear.add("2008");
            listyear.add("2009");
            listyear.add("2010");
            listyear.add("2011");
            listyear.add("2012");
            listyear.add("2013");
            listyear.add("2014");
            listyear.add("2015");
            listyear.add("2016");
            listyear.add("2017");
            listyear.add("2018");
            listyear.add("2019");
            listyear.add("2020");
            // The wheel's selected index maps straight into listyear: index 0 is "2000" and index
            // 20 is "2020".
            id_school_year.setData(listyear);
            List<String> listclass = new ArrayList<>();
            listclass.add("专科");
            listclass.add("本科");
            listclass.add("硕士");
            listclass.add("博士");
            cancle_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            confirm_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the wheel reports index 16, the label becomes "2016级  ", with the suffix
                    // and two trailing spaces. The identical string is cached as admission_year,
                    // so onResume later shows it verbatim.
                    classTV.setText(String.valueOf(listyear.get(id_school_year.getSelected())) + "级  ");
                    mPopupWindow.dismiss();
                    admission_year = String.valueOf(listyear.get(id_school_year.getSelected())) + "级  ";
                    Tools.setXmlCanchsValues(getActivity(), "admission_year", admission_year);
                }
            });

            // Size comes from screen width. On a 1080 px wide display, width is 1080*60/72 = 900
            // px and height is 1080*3/4 = 810 px.
            mPopupWindow = new PopupWindow(dialogView, getActivity().getWindowManager().getDefaultDisplay().getWidth() * 60 / 72, getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 4);
        }
        // A non-null background together with focusable lets a touch outside the popup or the Back
        // key dismiss it. Alpha 1 leaves the activity window fully opaque behind it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((float) 1);
        mPopupWindow.setFocusable(true);
        int xPos = (getActivity().getWindowManager().getDefaultDisplay().getWidth()) / 2;
        mPopupWindow.showAtLocation((View) view.findViewById(R.id.rffragment_linezr),
                Gravity.BOTTOM, xPos, 0);
    }

    /**
     * 设置activity窗口的透明度
     *
     * @param bgAlpha 窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha from 0 to 1 applies to the whole activity window, not just this fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The popup is dismissed and dropped so the next
        // showPopwindow rebuilds it for the new view instead of reusing the one tied to the old
        // view.
        ButterKnife.unbind(this);
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_IV:
                // The host receives 1 for cancel and 0 for confirm.
                rffOnclike.Oncike(1);
                break;
            case R.id.makesure_IV:
                rffOnclike.Oncike(0);
                break;
            case R.id.school_relative:
                Intent intent = new Intent(getActivity(), SeekActivity.class);
                intent.putExtra("resultcode", 2017);
                // Launches SeekActivity with request code 150 and the extra "resultcode"=2017.
                startActivityForResult(intent, 150);
                break;
            case R.id.class_relative:
                showPopwindow();
                break;
            case R.id.interest_relative:
                Intent intent1 = new Intent(getActivity(), HobbiesActivity.class);
                intent1.putExtra("interestcode", 1017);
                startActivity(intent1);
                break;

            case R.id.clear_TV:
                // Writing null for each key makes onResume skip these labels, so the blanked text
                // set below persists across resumes.
                Tools.setXmlCanchsValues(getActivity(), "codename", null);
                Tools.setXmlCanchsValues(getActivity(), "school_id", null);
                Tools.setXmlCanchsValues(getActivity(), "hobby_ids", null);
                Tools.setXmlCanchsValues(getActivity(), "hobbystring", null);
                Tools.setXmlCanchsValues(getActivity(), "admission_year", null);
                schoolTV.setText("");
                interestTV.setText("");
                classTV.setText("");
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException at attach time if the host activity does not implement
        // RFFOnclike.
        rffOnclike = (RFFOnclike) activity;
    }

    public interface RFFOnclike {
        /**
         * type is 0 when the confirm view is clicked and 1 when cancel is clicked.
         */
        void Oncike(int type);
    }
}
