/*
 * Builds a photo-picker grid from the file names in one directory, through CommonAdapter's convert
 * callback. Position 0 is an add-photo tile that passes taps to the itemClick listener. Every
 * other position shows dirPath/name and toggles its selection on tap. Chosen full paths are kept
 * in mSelectedImage and their count in selectedCount. The limit img_num is Commtents.img_num minus
 * hasChooesd, and a tap that would go past it shows a tip instead. Selection state lives in the
 * adapter, so each bind redraws a recycled cell's marker from mSelectedImage.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.velvavan.activity.Commtents;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.velvavan.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙选中适配器
 *
 */
public class MyAdapter extends CommonAdapter<String> {
    private String mDirPath;
    /**
     * Changed only together with mSelectedImage in the click handler, so it tracks that list's
     * size.
     */
    public int selectedCount = 0;
    /**
     * Computed only when a position other than 0 is bound. Before that it stays 0.
     */
    private int img_num;
    private int hasChooesd=-1;

    /**
     * hasChooesd is the number of images already picked elsewhere, and it is subtracted from the
     * limit.
     */
    public MyAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath, int hasChooesd) {
        super(context, mDatas, itemLayoutId);
        mDirPath = dirPath;
        this.hasChooesd= hasChooesd;
    }

    public ArrayList<String> mSelectedImage = new ArrayList<String>();

    @Override
    public void convert(ViewHolder helper, final String item, int postion) {
        if (postion == 0) {
            helper.setImageResource(R.id.id_item_image, R.drawable.add_photo);
            // Resource 0 clears the select marker, since this cell may be recycled from a photo
            // cell.
            helper.setImageResource(R.id.id_item_select, 0);
            ((ImageView) helper.getView(R.id.id_item_image)).setColorFilter(null);
            helper.getView(R.id.id_item_image).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // While the limit is reached, tapping the add tile shows the tip with img_num
                    // instead of calling the listener.
                    if (selectedCount >= img_num && !mSelectedImage.contains(mDirPath + "/" + item)) {
                        Tools.showTip(mContext, "只能选择" + img_num + "张");
                    } else {
                        if (itemClick != null) {
                            itemClick.onItemClick(null, 0);
                        }
                    }
                }
            });
        } else {
            // The placeholder and the unselected marker are set first. The selected look is put
            // back at the end if this path is chosen.
            helper.setImageResource(R.id.id_item_image, R.drawable.image_empty);
            helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
            helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);

            final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
            final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

            mImageView.setColorFilter(null);

            img_num = Commtents.img_num;
            // Example: Commtents.img_num 9 with hasChooesd 3 gives img_num 6. A value of -1 is
            // left unchanged.
            if (img_num != -1) {
                img_num = img_num - hasChooesd;
            }

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedCount >= img_num && !mSelectedImage.contains(mDirPath + "/" + item)) {
                        Tools.showTip(mContext, "只能选择" + img_num + "张");
                    } else {
                        // A tap on an image that is already chosen always gets past the limit
                        // check, so it can be deselected even at the limit.
                        if (mSelectedImage.contains(mDirPath + "/" + item)) {
                            selectedCount--;
                            mSelectedImage.remove(mDirPath + "/" + item);
                            mSelect.setImageResource(R.drawable.picture_unselected);
                            mImageView.setColorFilter(null);
                        } else {
                            mSelectedImage.add(mDirPath + "/" + item);
                            mSelect.setImageResource(R.drawable.pictures_selected);
                            // The darkening filter marks a chosen image. Deselecting removes it
                            // with a null filter.
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                            selectedCount++;
                        }
                    }
                }

            });

            // Restores the chosen look when a selected path is bound again after scrolling.
            if (mSelectedImage.contains(mDirPath + "/" + item)) {
                mSelect.setImageResource(R.drawable.pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }
    }

    /**
     * May stay null. The add tile checks this before calling it.
     */
    private RecyListViewOnItemClick itemClick;

    public void setItemClick(RecyListViewOnItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
