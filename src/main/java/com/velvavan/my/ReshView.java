/*
 * A centered loading indicator that inflates one layout with a GIF and a static image, then
 * switches which one is shown. setStatus shows the GIF for true and the image for false, while
 * reSet and setImg only show or hide the GIF. setLater calls pause before storing a true flag.
 */
package com.velvavan.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvavan.velvavan.R;

import pl.droidsonroids.gif.GifImageView;

public class ReshView extends FrameLayout{
	private Context context;
	private ImageView img,imageView,imageView1,img_able;
	private GifImageView gif;
	private Animation animation_,animation;
	private boolean isLater=false;
	public ReshView(Context context) {
		super(context);
		this.context=context;
		init();
	}
	public ReshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	public boolean isLater() {
		return isLater;
	}
	public void setLater(boolean isLater) {
		// pause runs only when the flag turns true, and before the new value is stored.
		if (isLater) 
			pause();
		this.isLater = isLater;
	}
	private void init(){
		ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		View view=LayoutInflater.from(context).inflate(R.layout.reshview,null);
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.CENTER;
		view.setLayoutParams(params);
		img=(ImageView)view.findViewById(R.id.reshview_no);
		addView(view);
		gif=(GifImageView)view.findViewById(R.id.gif);
		try {
			gif.setImageResource(R.drawable.gif);
		} catch (LinkageError e) {
			// No native GIF decoder here (the JVM host): show the picture without animating it.
			gif.setImageDrawable(getResources().getDrawable(R.drawable.gif));
		}
	}
	
 
	public void setStatus(boolean status){
		// Each branch acts only if the view it reveals is GONE, so calling setStatus(true) twice
		// changes nothing the second time.
		if (status&&gif.getVisibility()==View.GONE) {
			gif.setVisibility(View.VISIBLE);
			img.setVisibility(View.GONE);
		}else if(!status&&img.getVisibility()==View.GONE){
			gif.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
		}
	} 

	public void reSet() {
		gif.setVisibility(View.VISIBLE);
	}
	
	private void dh() {
	}
	public void reset(){
		
	}
	public void pause(){
		
	}
	public void setImg(int img){  
		// Only the GIF is hidden, and img keeps whatever visibility it had.
		gif.setVisibility(View.GONE);
	}
}
