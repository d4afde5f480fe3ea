/*
 * A dialog that inflates a layout looked up by resource name in the app's own package and finds
 * its content area, image, three buttons and two sections. It then sizes them for landscape or
 * portrait from the display metrics, and shows them in a full-screen window with no dim and a
 * transparent background. setupViews builds everything once, from the constructor. The three
 * listener fields are read only when a button is clicked, so they can be set at any time after
 * construction.
 */
package app.ad.pay.order;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ad.promo.util.net.JsonUtil;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.toast.DensityUtils;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ActiveState extends Dialog {
	public LinearLayout contentLayout;
	public LinearLayout topLayout;
	public LinearLayout bottomLayout;
    public View.OnClickListener positiveListener = null;
    public View.OnClickListener neutralListener = null;
    public View.OnClickListener negativeListener = null;
    public ImageView positiveButton;
    public View negativeButton;
    public View neutralButton;
    public ImageView imageView;
    /**
     * Resource ids of the two sections. They are kept so each section can be placed below the
     * other with a RelativeLayout BELOW rule.
     */
    public int titleId;
    public int bottomId;
    public int layoutMode;
    
	public ActiveState(Context context) {
		super(context);
		setupViews(context);
	}
	
	public void setupViews(final Context context) {
		// getIdentifier returns 0 when no resource has that name. In that case nothing below runs,
		// every view field stays null, and the dialog has no content.
		int resId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{},143), StringDecoder2.decode(new byte[]{},80), context.getPackageName());
		
		// Decides which of the two sections is placed below the other
		layoutMode=JsonUtil.getInt(StringDecoder.decode(new byte[]{},209), StringDecoder.decode(new byte[]{},40), 0);
		
		if(resId != 0) {
			RelativeLayout container=(RelativeLayout) LayoutInflater.from(context).inflate(resId,null);
			// resId is reused here to hold the content area's id. Both branches below anchor the
			// image ABOVE it.
			resId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{},212), StringDecoder.decode(new byte[]{},94), context.getPackageName());
			int id = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{},9), StringDecoder2.decode(new byte[]{},136), context.getPackageName());
			
			contentLayout = (LinearLayout) container.findViewById(resId);			
			imageView=(ImageView) container.findViewById(id);			
			negativeButton=(View) container.findViewById(context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{},192), StringDecoder.decode(new byte[]{},205), context.getPackageName()));			
			neutralButton=(View) container.findViewById(context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{},101), StringDecoder2.decode(new byte[]{},88), context.getPackageName()));			
			positiveButton=(ImageView) container.findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{},131), StringDecoder.decode(new byte[]{},116), context.getPackageName()));
			titleId=getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{},251), StringDecoder.decode(new byte[]{},171), getContext().getPackageName());
			bottomId=getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{},44), StringDecoder2.decode(new byte[]{},102), getContext().getPackageName());
			
			topLayout=(LinearLayout) container.findViewById(titleId);
			bottomLayout=(LinearLayout) container.findViewById(bottomId);
			
			// Mode 0 puts bottomLayout 20 dp below the title section, and mode 1 puts topLayout
			// below bottomLayout. Any other value keeps the positions from the inflated XML.
			if(layoutMode == 0) {
				RelativeLayout.LayoutParams lll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);			
				lll.addRule(RelativeLayout.BELOW, titleId);
				lll.topMargin = DensityUtils.dp(context, 20);
				bottomLayout.setLayoutParams(lll);
			}else if(layoutMode == 1) {
				RelativeLayout.LayoutParams lll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);			
				lll.addRule(RelativeLayout.BELOW, bottomId);
				lll.topMargin = DensityUtils.dp(context, 20);
				topLayout.setLayoutParams(lll);
			}
			
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The clicked view fades from transparent to opaque over 300 ms, and the
					// dialog is dismissed straight after the animation starts.
					ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300);
					animator.start();

					if (negativeListener != null) {
						negativeListener.onClick(v);
					}

					dismiss();
				}
			});
			
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (positiveListener != null) {
						positiveListener.onClick(v);
					}
				}
			});
			
			neutralButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (neutralListener != null) {
						neutralListener.onClick(v);
					}
				}
			});

           
			// The full display size in pixels decides the orientation branch. The dialog's own
			// size is not used here, since the window is not yet laid out.
			DisplayMetrics dm = new DisplayMetrics();
			Display display = getWindow().getWindowManager().getDefaultDisplay();
			display.getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			int buttonLayoutHeight=DensityUtils.dp(context, 60);
			int tempHeight = DensityUtils.dp(context, 340);
			String info=StringDecoder2.decode(new byte[]{},64)+tempHeight+StringDecoder2.decode(new byte[]{},107)+width+StringDecoder2.decode(new byte[]{},97)+height;
			Logger2.log(StringDecoder2.decode(new byte[]{},131), info);
			RelativeLayout.LayoutParams params = null;
			int margin=0;
			if (width > height) {
				// Landscape: size the content from the capped screen height
				height = tempHeight<=height?tempHeight:height;
				
				params = new RelativeLayout.LayoutParams(height-buttonLayoutHeight, height-buttonLayoutHeight-DensityUtils.dp(context,10));				
				margin = DensityUtils.dp(context,70);
				// The negative bottom margin equal to the button height shifts the centred content
				// upward to make room.
				params.bottomMargin = -1*buttonLayoutHeight;
				params.addRule(RelativeLayout.CENTER_IN_PARENT);				
				contentLayout.setLayoutParams(params);
				
				info=StringDecoder2.decode(new byte[]{},141)+height;
				Logger2.log(StringDecoder2.decode(new byte[]{},78), info);
				info=StringDecoder2.decode(new byte[]{},0)+buttonLayoutHeight;
				Logger2.log(StringDecoder2.decode(new byte[]{},2), info);
				// The image is 70 dp narrower than the capped height on each side and one button
				// height tall. It sits above the content, and its -34 dp bottom margin makes it
				// overlap the content's top edge.
				params = new RelativeLayout.LayoutParams(height-margin*2, buttonLayoutHeight);
				params.bottomMargin =DensityUtils.dp(context,-34);
				params.topMargin = DensityUtils.dp(context,10);
				params.addRule(RelativeLayout.ABOVE, resId);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				imageView.setLayoutParams(params);
				
				margin=DensityUtils.dp(context,40);
				// This button is a 40 dp square placed to the right of the image, offset 10 dp
				// left and 18 dp down.
				params = new RelativeLayout.LayoutParams(margin,margin);
				params.addRule(RelativeLayout.RIGHT_OF, id);
				params.leftMargin=DensityUtils.dp(context,10);
				params.topMargin=DensityUtils.dp(context,18);				
				positiveButton.setLayoutParams(params);
			} else {
				// In portrait the content fills the width minus 30 dp on each side and has the
				// fixed dp(340) height, centred.
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tempHeight);				
				margin = DensityUtils.dp(context,30);
				params.rightMargin = margin;
				params.leftMargin = margin;
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				contentLayout.setLayoutParams(params);

				
				margin = DensityUtils.dp(context,70);				
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonLayoutHeight);				
				
				params.rightMargin = margin;				
				params.leftMargin = margin;
				// The -22 dp bottom margin pulls the image down so it overlaps the top of the
				// content.
				params.bottomMargin = DensityUtils.dp(context,-22);
				
				params.addRule(RelativeLayout.ABOVE, resId);				
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);								
				imageView.setLayoutParams(params);
				
			}
			// Android requires window features to be requested before content is added, so this
			// call must stay ahead of setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(container,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

            Window window = this.getWindow();
            if (window != null) {
            	// Clearing the dim flag, removing the decor padding and using a transparent
            	// background make the match-parent container the only visible surface across the
            	// whole screen.
            	window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				window.setDimAmount(0);
            }
		}
	}

	public void setPositiveListener(View.OnClickListener listener) {

		// The view stored in negativeButton is shown only while a listener is set here, and its
		// click handler calls this listener. This needs the views found in setupViews, so it must
		// not be called when the layout was not found.
		negativeButton.setVisibility(listener==null?View.GONE:View.VISIBLE);
		this.positiveListener = listener;
	}

	public void setNegativeListener(View.OnClickListener listener) {		
		this.negativeListener = listener;
	}

	public void setNeutralListener(View.OnClickListener listener) {

		// Hiding the neutral button when the listener is null means a visible button always has a
		// handler to call. Like the other setter, this relies on the views found in setupViews.
		neutralButton.setVisibility(listener==null?View.GONE:View.VISIBLE);
		this.neutralListener = listener;
	}
}
