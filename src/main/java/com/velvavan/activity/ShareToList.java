/*
 * Screen listing share targets: two WeChat options, QQ and SMS. afertOp sets up the title, wires
 * the four rows to onClick and draws an icon on each row label. onClick sends the three app
 * targets through openShare, which builds fresh QQ.ShareParams in a static field and passes them
 * to the ShareSDK platform of that name. The SMS row opens a message compose screen with a
 * prefilled body.
 */
package com.velvavan.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.util.AbImageUtil;
import com.obbevio.util.AbViewUtil;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

public class ShareToList extends  ActivityParent implements OnClickListener{
	private LinearLayout s_qq,s_py,s_wx,s_sms,s_sina;
	/**
	 * rids and rids_img are paired by index, so each label gets the drawable at the same position;
	 * they must keep the same length and order.
	 */
	private int[]  rids={R.id.sharelist_tv_dx,R.id.sharelist_tv_py,
			R.id.sharelist_tv_qq,R.id.sharelist_tv_wx};
	private int[]  rids_img={R.drawable.sms,R.drawable.sharelist_py,
			R.drawable.sharelist_qq,R.drawable.sharelist_wx};

	@Override
	public int setContentView() {
		return R.layout.sharetolist;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
		title_content.setText("推荐星桥给朋友");
		setBacktoFinsh(R.drawable.blue_back);
		s_qq=(LinearLayout) findViewById(R.id.sharelist_qq);
		s_py=(LinearLayout) findViewById(R.id.sharelist_wxpy);
		s_wx=(LinearLayout) findViewById(R.id.sharelist_wx);
		s_sms=(LinearLayout) findViewById(R.id.sharelist_sms);
		s_qq.setOnClickListener(this);
		s_py.setOnClickListener(this);
		s_wx.setOnClickListener(this);
		s_sms.setOnClickListener(this);
		// One size, computed once, is used for every icon in the loop below.
		int wh=AbViewUtil.dp2px(activity, 8);
		for (int i=0;i<rids.length;i++){
			AbImageUtil.setTextViewDrableLeft(activity,(TextView) findViewById(rids[i]), wh,rids_img[i]);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sharelist_wx:
			openShare(Wechat.NAME	);
			break;
		case R.id.sharelist_qq:
			openShare(QQ.NAME);
			break;
		case R.id.sharelist_wxpy:
			openShare(WechatMoments.NAME);
			break;
		case R.id.sharelist_sms:

			// An smsto: URI with no recipient leaves the recipient for the user to choose in the
			// messaging app.
			Uri smsToUri = Uri.parse("smsto:");
			Intent mIntent = new Intent( Intent.ACTION_SENDTO, smsToUri);

			mIntent.putExtra("sms_body", "我正在使用［星桥留学］，推荐给你，随时随地了解留学的最新的留学资讯，免费下载：http://www.sharehost.example/app");
			try {
				startActivity(mIntent);
			} catch (ActivityNotFoundException e) {
				// No messaging app is installed; there is nothing to open.
			}
			break;
		}
		
	}
	/**
	 * Shared by all calls; setShareParameter overwrites it before each share.
	 */
	private static  	QQ.ShareParams sp;
	public static void setShareParameter(){
		 sp=new QQ.ShareParams();
		 sp.setText("我正在使用［星桥留学］，推荐给你，随时随地了解留学的最新的留学资讯。");
		 sp.setTitle("星桥留学");
		 sp.setTitleUrl("http://www.sharehost.example/app");// 标题的超链接
		sp.setImageUrl("https://sharehost.example/assets/mobile/download/logo.png");
		 sp.setUrl("http://www.sharehost.example/app");
		sp.setShareType(4);
	}
	public static void openShare(String name) {   
		try {
			setShareParameter();
	        Platform shares = ShareSDK.getPlatform(name);	        
	        // With no listener set, the share's outcome is not reported back, and any exception
	        // while sharing is only printed.
	        shares.setPlatformActionListener(null); // 设置分享事件回调
	        // 执行图文分享
	          shares.share(sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * The parameter sp shadows the static field, so setShareParameter still rebuilds the static
	 * one, but share sends the caller's params.
	 */
	public static void openShare(String name ,QQ.ShareParams sp) {   		
		try {
			setShareParameter();
	        Platform shares = ShareSDK.getPlatform(name);	   
	        shares.setPlatformActionListener(null); // 设置分享事件回调
	        // 执行图文分享
	        shares.share(sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
