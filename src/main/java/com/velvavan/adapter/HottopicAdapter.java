package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.velvavan.entity.WzEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 论坛帖子列表
 */
public class HottopicAdapter extends BaseAdapter {
	public boolean isDeal = false;
	private List<WzEntity> wzEntities;
	private Context context;
	private RecyListViewOnItemClick clickListener;

	public HottopicAdapter(List<WzEntity> wzEntities, Context context) {
		this.wzEntities = wzEntities;
		this.context = context;
	}

	public void setDealItemListen(RecyListViewOnItemClick itemClickListener) {
		this.clickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return wzEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return wzEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HottopicHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hottopic_item, null);
			holder = new HottopicHolder(convertView);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.hottopic_content);
			holder.info = (TextView) convertView.findViewById(R.id.hottopic_info);
			holder.deal = (TextView) convertView.findViewById(R.id.hottopic_deal);
			holder.avatar = (ImageView) convertView.findViewById(R.id.hottopic_avatar);
			holder.imgs = (LinearLayout) convertView.findViewById(R.id.hottopic_imgs);
			convertView.setTag(holder);
		} else {
			holder = (HottopicHolder) convertView.getTag();
		}
		WzEntity wzEntity = wzEntities.get(position);
		String title = wzEntity.getGg_type() != null ? wzEntity.getGg_title() : wzEntity.getTitle();
		holder.title.setText(Html.fromHtml(title == null ? "" : title));
		String content = wzEntity.getCommentators_content();
		holder.content.setText(AbStrUtil.isEmpty(content) ? "" : Html.fromHtml(content));
		holder.content.setVisibility(AbStrUtil.isEmpty(content) ? View.GONE : View.VISIBLE);
		String date = AbStrUtil.isEmpty(wzEntity.getDistance_created_at()) ? wzEntity.getDate() : wzEntity.getDistance_created_at();
		holder.info.setText((wzEntity.getCreator_name() == null ? "" : wzEntity.getCreator_name() + "  ")
				+ (wzEntity.getCategory_name() == null ? "" : wzEntity.getCategory_name() + "  ")
				+ (wzEntity.getPlNum() == null ? "0" : wzEntity.getPlNum()) + "回答  " + (date == null ? "" : date));
		Glide.with(context).load(wzEntity.getUser_img()).into(holder.avatar);
		holder.imgs.removeAllViews();
		List<String> urls = wzEntity.getImgurls();
		int wh = AbViewUtil.dp2px(context, 70);
		for (int i = 0; urls != null && i < urls.size() && i < 3; i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wh, wh);
			lp.rightMargin = 5;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imgs.addView(imageView, lp);
			Glide.with(context).load(urls.get(i)).placeholder(R.color.img_color).into(imageView);
		}
		if (isDeal) {
			holder.deal.setVisibility(View.VISIBLE);
			holder.deal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onItemClick(v, position);
					}
				}
			});
		} else {
			holder.deal.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class HottopicHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView content;
		TextView info;
		TextView deal;
		ImageView avatar;
		LinearLayout imgs;

		public HottopicHolder(View itemView) {
			super(itemView);
		}
	}
}
