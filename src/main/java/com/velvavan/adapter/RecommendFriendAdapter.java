/*
 * Pages through prebuilt recommendation views in a ViewPager, filling each page with one
 * recommended friend's pictures, nickname and school when the pager asks for it. The pages come
 * from viewList and the data from adsList at the same index, so adsList must have at least as many
 * entries as viewList, which alone sets the count. Sizes for the main picture and the four
 * thumbnails are computed from the screen width in pixels on every instantiate. destroyItem only
 * detaches the page, so the same View objects are added again when the user pages back.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import java.util.List;

public class RecommendFriendAdapter extends PagerAdapter {

    private List<View> viewList;
    private Context context;
    private RecommendFriendsBean.ResponseBean.RecommendBean recommendBean;
    List<RecommendFriendsBean.ResponseBean.RecommendBean>adsList;

    public RecommendFriendAdapter(List<View> viewList, List<RecommendFriendsBean.ResponseBean.RecommendBean>adsList,Context context){
        this.viewList = viewList;
        this.context = context;
        this.adsList = adsList;
    }

    @Override
    public int getCount() {
        // The page count follows the view list, not the data list.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The page View is reused, not inflated, so each call rebinds the same widgets.
        View view = viewList.get(position);
        ImageView rfpageradapter_image =(ImageView) view.findViewById(R.id.rfpageradapter_image);
        LinearLayout layout =(LinearLayout) view.findViewById(R.id.log_bigiamge_linear);
        ImageView rfp_image1 = (ImageView)view.findViewById(R.id.rfp_image1);
        ImageView rfp_image2 = (ImageView)view.findViewById(R.id.rfp_image2);
        ImageView rfp_image3 = (ImageView)view.findViewById(R.id.rfp_image3);
        ImageView rfp_image4 = (ImageView)view.findViewById(R.id.rfp_image4);
        TextView rfp_name_TV =(TextView) view.findViewById(R.id.rfp_name_TV);
        TextView rfp_school_TV =(TextView)view.findViewById(R.id.rfp_school_TV);
        TextView interestTV1 =(TextView)view.findViewById(R.id.interestTV1);
        TextView interestTV2 =(TextView)view.findViewById(R.id.interestTV2);
        TextView interestTV3 =(TextView)view.findViewById(R.id.interestTV3);
        // With a 1080-pixel-wide screen the main picture is 1080*63/72-50 = 895 wide and
        // 1080*50/63-130 = 857-130 = 727 high, using integer division.
        LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context)*63/72-50,ScreenUtil.getScreenWidthPix(context)*50/63-130);
        la.setMargins(10,0,0,0);
        rfpageradapter_image.setLayoutParams(la);
        // On a 1080-pixel screen each thumbnail is 1080*15/72-6 = 219 wide and 1080*12/72+20 = 200
        // high.
        LinearLayout.LayoutParams rfp = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context)*15/72-6,ScreenUtil.getScreenWidthPix(context)*12/72+20);
        rfp_image1.setLayoutParams(rfp);
        // The same LayoutParams instance is shared by all four thumbnails, so this 5-pixel left
        // margin lives on that one shared object.
        rfp.setMargins(5,0,0,0);
        rfp_image2.setLayoutParams(rfp);
        rfp_image3.setLayoutParams(rfp);
        rfp_image4.setLayoutParams(rfp);
        // The page is attached before the data is bound; returning it below is what lets
        // isViewFromObject match by identity.
        container.addView(view);
        // The field is overwritten on every instantiate, so it only holds the most recently built
        // page's data.
        recommendBean = adsList.get(position);
        List<String> getpic = recommendBean.getPics_original();
        // Picture 0 fills the large image and pictures 1 to 4 fill the thumbnails in order;
        // thumbnails without a matching picture are left unloaded, and any pictures beyond the
        // fifth are ignored.
        if(getpic.size()>0){


         Glide.with(context).load(getpic.get(0))
                 .into(rfpageradapter_image);

            if(getpic.size()>1){
                Glide.with(context).load(getpic.get(1))
                        .into(rfp_image1);
                rfp_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if(getpic.size()>2){
                Glide.with(context).load(getpic.get(2))
                        .into(rfp_image2);
                rfp_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if(getpic.size()>3){
                Glide.with(context).load(getpic.get(3))
                        .into(rfp_image3);
                rfp_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if(getpic.size()>4){
                Glide.with(context).load(getpic.get(4))
                        .into(rfp_image4);
                rfp_image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        rfp_name_TV.setText(recommendBean.getNick_name());
        rfp_school_TV.setText(recommendBean.getSchool_name());

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal only detaches the view from the container; the page stays in viewList and can be
        // instantiated again.
        View view = (View) object;
        container.removeView(view);
    }


}
