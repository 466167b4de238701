/*
 * Shows one HobbiesPage as a ConvenientBanner page: a title plus up to twelve selectable hobby
 * tiles, each with a picture, a name and a check mark. createView inflates the hobbiesholderview
 * layout and binds the view fields, so it must run before UpdateUI. UpdateUI fills tiles from the
 * page's hobbieslist and booleenlist and gives each filled tile's container a click listener. A
 * click reads the page at the same position from the activity's surveyList, flips the check mark's
 * visibility and the matching boolean, and stores the page back, so surveyList carries the
 * selection state the tiles show.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.velvavan.activity.HobbiesActivity;
import com.velvavan.entity.HobbiesPage;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * One instance owns the views of one inflated page; fields are package-private so the ViewBinder
 * in this package can assign them.
 */
public class HobbiesHolderView implements Holder<HobbiesPage> {

    /**
     * Page title, set from getTitlename at the end of every UpdateUI call.
     */
    @Bind(R.id.hobbies_name_TV)
    TextView hobbiesNameTV;
    /**
     * Tile index 0 to 11 in UpdateUI maps to field suffixes 11, 12, 13, 14, 21, 22, 23, 24, 31,
     * 32, 33 and 44 in that order.
     */
    @Bind(R.id.hbb_icon11)
    RoundImageView hbbIcon11;
    @Bind(R.id.hbb_check_image11)
    ImageView hbbCheckImage11;
    @Bind(R.id.hobb_class_name_TV11)
    TextView hobbClassNameTV11;
    @Bind(R.id.hbb_icon12)
    RoundImageView hbbIcon12;
    @Bind(R.id.hbb_check_image12)
    ImageView hbbCheckImage12;
    @Bind(R.id.hobb_class_name_TV12)
    TextView hobbClassNameTV12;
    @Bind(R.id.hbb_icon13)
    RoundImageView hbbIcon13;
    @Bind(R.id.hbb_check_image13)
    ImageView hbbCheckImage13;
    @Bind(R.id.hobb_class_name_TV13)
    TextView hobbClassNameTV13;
    @Bind(R.id.hbb_icon14)
    RoundImageView hbbIcon14;
    @Bind(R.id.hbb_check_image14)
    ImageView hbbCheckImage14;
    @Bind(R.id.hobb_class_name_TV14)
    TextView hobbClassNameTV14;
    @Bind(R.id.hbb_icon21)
    RoundImageView hbbIcon21;
    @Bind(R.id.hbb_check_image21)
    ImageView hbbCheckImage21;
    @Bind(R.id.hobb_class_name_TV21)
    TextView hobbClassNameTV21;
    @Bind(R.id.hbb_icon22)
    RoundImageView hbbIcon22;
    @Bind(R.id.hbb_check_image22)
    ImageView hbbCheckImage22;
    @Bind(R.id.hobb_class_name_TV22)
    TextView hobbClassNameTV22;
    @Bind(R.id.hbb_icon23)
    RoundImageView hbbIcon23;
    @Bind(R.id.hbb_check_image23)
    ImageView hbbCheckImage23;
    @Bind(R.id.hobb_class_name_TV23)
    TextView hobbClassNameTV23;
    @Bind(R.id.hbb_icon24)
    RoundImageView hbbIcon24;
    @Bind(R.id.hbb_check_image24)
    ImageView hbbCheckImage24;
    @Bind(R.id.hobb_class_name_TV24)
    TextView hobbClassNameTV24;
    @Bind(R.id.hbb_icon31)
    RoundImageView hbbIcon31;
    @Bind(R.id.hbb_check_image31)
    ImageView hbbCheckImage31;
    @Bind(R.id.hobb_class_name_TV31)
    TextView hobbClassNameTV31;
    @Bind(R.id.hbb_icon32)
    RoundImageView hbbIcon32;
    @Bind(R.id.hbb_check_image32)
    ImageView hbbCheckImage32;
    @Bind(R.id.hobb_class_name_TV32)
    TextView hobbClassNameTV32;
    @Bind(R.id.hbb_icon33)
    RoundImageView hbbIcon33;
    @Bind(R.id.hbb_check_image33)
    ImageView hbbCheckImage33;
    @Bind(R.id.hobb_class_name_TV33)
    TextView hobbClassNameTV33;
    @Bind(R.id.hbb_icon44)
    RoundImageView hbbIcon44;
    @Bind(R.id.hbb_check_image44)
    ImageView hbbCheckImage44;
    @Bind(R.id.hobb_class_name_TV44)
    TextView hobbClassNameTV44;
    /**
     * Tile containers that receive the click listeners; tile 11 uses hobbRelative34 together with
     * the suffix-44 icon, check image and name.
     */
    @Bind(R.id.hobb_relative11)
    RelativeLayout hobbRelative11;
    @Bind(R.id.hobb_relative12)
    RelativeLayout hobbRelative12;
    @Bind(R.id.hobb_relative13)
    RelativeLayout hobbRelative13;
    @Bind(R.id.hobb_relative14)
    RelativeLayout hobbRelative14;
    @Bind(R.id.hobb_relative21)
    RelativeLayout hobbRelative21;
    @Bind(R.id.hobb_relative22)
    RelativeLayout hobbRelative22;
    @Bind(R.id.hobb_relative23)
    RelativeLayout hobbRelative23;
    @Bind(R.id.hobb_relative24)
    RelativeLayout hobbRelative24;
    @Bind(R.id.hobb_relative31)
    RelativeLayout hobbRelative31;
    @Bind(R.id.hobb_relative32)
    RelativeLayout hobbRelative32;
    @Bind(R.id.hobb_relative33)
    RelativeLayout hobbRelative33;
    @Bind(R.id.hobb_relative34)
    RelativeLayout hobbRelative34;
    private View view;
    /**
     * Serves as Glide's context and as owner of surveyList, which every click listener reads and
     * writes; it must be non-null before UpdateUI or any click.
     */
    public HobbiesActivity hobbiesActivity;

    public HobbiesHolderView(HobbiesActivity hobbiesActivity) {
        this.hobbiesActivity = hobbiesActivity;
    }

    @Override
    public View createView(Context context) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied at this point.
        view = LayoutInflater.from(context).inflate(R.layout.hobbiesholderview, null);
        // Must follow inflation: fills every @Bind field from this view and throws if an id is
        // missing, so UpdateUI can rely on all fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, HobbiesPage data) {
        // Tiles are filled only for indexes below size, at most twelve. For example, a list of 5
        // fills suffixes 11, 12, 13, 14 and 21. booleenlist needs at least as many entries as
        // tiles filled, or get throws IndexOutOfBoundsException.
        int size = data.getHobbieslist().size();
        if (size > 0) {
            initView(hbbIcon11, hobbClassNameTV11, data.getHobbieslist().get(0), data.getBooleenlist().get(0), hbbCheckImage11);
            addonclike(0, hobbRelative11, position);
        }
        if (size > 1) {
            initView(hbbIcon12, hobbClassNameTV12, data.getHobbieslist().get(1), data.getBooleenlist().get(1), hbbCheckImage12);
            addonclike(1, hobbRelative12, position);
        }
        if (size > 2) {
            initView(hbbIcon13, hobbClassNameTV13, data.getHobbieslist().get(2), data.getBooleenlist().get(2), hbbCheckImage13);
            addonclike(2, hobbRelative13, position);
        }
        if (size > 3) {
            initView(hbbIcon14, hobbClassNameTV14, data.getHobbieslist().get(3), data.getBooleenlist().get(3), hbbCheckImage14);
            addonclike(3, hobbRelative14, position);
        }
        if (size > 4) {
            initView(hbbIcon21, hobbClassNameTV21, data.getHobbieslist().get(4), data.getBooleenlist().get(4), hbbCheckImage21);
            addonclike(4, hobbRelative21, position);
        }
        if (size > 5) {
            initView(hbbIcon22, hobbClassNameTV22, data.getHobbieslist().get(5), data.getBooleenlist().get(5), hbbCheckImage22);
            addonclike(5, hobbRelative22, position);
        }
        if (size > 6) {
            initView(hbbIcon23, hobbClassNameTV23, data.getHobbieslist().get(6), data.getBooleenlist().get(6), hbbCheckImage23);
            addonclike(6, hobbRelative23, position);
        }
        if (size > 7) {
            initView(hbbIcon24, hobbClassNameTV24, data.getHobbieslist().get(7), data.getBooleenlist().get(7), hbbCheckImage24);
            addonclike(7, hobbRelative24, position);
        }
        if (size > 8) {
            initView(hbbIcon31, hobbClassNameTV31, data.getHobbieslist().get(8), data.getBooleenlist().get(8), hbbCheckImage31);
            addonclike(8, hobbRelative31, position);
        }
        if (size > 9) {
            initView(hbbIcon32, hobbClassNameTV32, data.getHobbieslist().get(9), data.getBooleenlist().get(9), hbbCheckImage32);
            addonclike(9, hobbRelative32, position);
        }
        if (size > 10) {
            initView(hbbIcon33, hobbClassNameTV33, data.getHobbieslist().get(10), data.getBooleenlist().get(10), hbbCheckImage33);
            addonclike(10, hobbRelative33, position);
        }
        if (size > 11) {
            initView(hbbIcon44, hobbClassNameTV44, data.getHobbieslist().get(11), data.getBooleenlist().get(11), hbbCheckImage44);
            addonclike(11, hobbRelative34, position);
        }

        // Set whatever the size, including an empty list.
        hobbiesNameTV.setText(data.getTitlename());
    }

    /**
     * The parameter names shadow the suffix-32 fields, so here they mean whichever slot's views
     * were passed in. Loads the picture URL through Glide tied to the activity, sets the name, and
     * shows the check mark only when onshow is true.
     */
    private void initView(RoundImageView hbbIcon32, TextView hobbClassNameTV32, HobbiesPage.hobbieslist hobbieslis, boolean onshow, ImageView hbbCheckImage32) {
        String picurl=hobbieslis.getPic();
        Glide.with(hobbiesActivity).load(picurl).into(hbbIcon32);
        hobbClassNameTV32.setText(hobbieslis.getName());
        // INVISIBLE rather than GONE keeps the check mark's space, so the tile does not shift when
        // the mark toggles.
        if (onshow) {
            hbbCheckImage32.setVisibility(View.VISIBLE);
        }else {
            hbbCheckImage32.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * item is the tile index 0 to 11 and position the page index; the parameter named
     * hobbRelative11 shadows the field and is whichever container was passed. setOnClickListener
     * replaces any listener the container already had, so repeated UpdateUI calls do not stack
     * listeners.
     */
    public void addonclike(final int item, RelativeLayout hobbRelative11, final int position) {
        hobbRelative11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read from surveyList at click time, not from the HobbiesPage given to
                // UpdateUI, so both must describe the same page at this position.
                HobbiesPage hobbiesList = hobbiesActivity.surveyList.get(position);
                // Each case shows the mark when the stored flag is false and hides it when true,
                // moving the view to the value the flag takes below.
                switch (item) {
                    case 0:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage11.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage11.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage12.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage12.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage13.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage13.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage14.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage14.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage21.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage21.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage22.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage22.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage23.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage23.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 7:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage24.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage24.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 8:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage31.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage31.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 9:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage32.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage32.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 10:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage33.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage33.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 11:
                        if (hobbiesList.getBooleenlist().get(item)){
                            hbbCheckImage44.setVisibility(View.INVISIBLE);
                        }else {
                            hbbCheckImage44.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // The loop only acts when i equals item, so its net effect is a single flip of
                // booleans[item]; e.g. flags [false, true] with item 1 become [false, false],
                // matching the check image just hidden.
                List<Boolean> booleans=hobbiesList.getBooleenlist();
                for (int i=0;i<hobbiesList.getBooleenlist().size();i++){
                    if (i==item){
                        booleans.set(item,!booleans.get(item));
                    }
                }
                // Both writes happen whether or not getBooleenlist returned the page's own list,
                // so the flipped flag always reaches surveyList.
                hobbiesList.setBooleenlist(booleans);
                hobbiesActivity.surveyList.set(position, hobbiesList);

            }
        });

    }

}
