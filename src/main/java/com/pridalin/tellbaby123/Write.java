package com.pridalin.tellbaby123;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Tracing screen for digits 1 to 9. count indexes both trace and sound, so it must stay within
 * 0..8 and the two arrays must keep the same order and length.
 */
public class Write extends Activity implements View.OnTouchListener, MediaPlayer.OnCompletionListener 
{
	 Button pencilgreen, pencilred,pencilyellow,pencilblue, tracenext ,traceprev;
	 int count=0;
	 private Paint       paint = new Paint();
	 private Path        path = new Path();
	 Bitmap              bitmap;
	 Canvas              canvas;
	 public ImageView traceback,traceimage;	 
	 public String screenName="Writing Screen";//Analytics screen name
	 public MediaPlayer mp; 
	 
	 int[] trace=new int[]{R.drawable.trace_1,R.drawable.trace_2,R.drawable.trace_3, R.drawable.trace_4,
			                   R.drawable.trace_5,R.drawable.trace_6,R.drawable.trace_7,R.drawable.trace_8,R.drawable.trace_9};	 
	 int[] sound=new int[]{R.raw.one,R.raw.two,R.raw.three,R.raw.four,R.raw.five,R.raw.six,R.raw.seven,R.raw.eight,R.raw.nine};
	 
	
@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.write);            
		// Get the shared global Tracker instance.
		Tracker t = ((Analytic) getApplication()).getTracker(Analytic.TrackerName.APP_TRACKER);
		 // Set screen name.
		t.setScreenName(screenName);		 
        t.send(new HitBuilders.AppViewBuilder().build());
		
		traceback=findViewById(R.id.trace);//image_view		
		traceimage=findViewById(R.id.traceimage);
		pencilgreen=findViewById(R.id.greencolor);
		pencilred=findViewById(R.id.redcolor);
		tracenext=findViewById(R.id.rightarrow);
		traceprev=findViewById(R.id.leftarrow);		
		traceimage.setBackgroundResource(R.drawable.trace_1);//image		
		mp=MediaPlayer.create(this, sound[count]);//sound for 1		
	    mp.start();		
	    // Create an ad.
	    AdView adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);		
		if(count==0){traceprev.setVisibility(View.INVISIBLE);} //hide left arrow		
		//here we create the view on which the user draws and also get its dimensions		
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		Point pl= new Point();	               //pl is point get screen width & height one by one	        
		currentDisplay.getSize(pl);	           //now we stored width & height	at pl point	
		float density  = getResources().getDisplayMetrics().density;	        
		
		// The bitmap is the full display size, so its x/y match the touch coordinates only while
		// the trace view fills the screen.
		bitmap = Bitmap.createBitmap(pl.x, pl.y,Bitmap.Config.ARGB_8888);     //now width and height assign to bitmap 	      
	    canvas = new Canvas(bitmap);
	    paint.setAntiAlias(true);	
		paint.setColor(Color.WHITE);                   //setting color
		
		// stroke width chosen by screen density
		if(density==0.75){paint.setStrokeWidth(20f);}
		else if(density==1.0){paint.setStrokeWidth(25f);}
		else if(Math.abs(density-1.33)<0.01){paint.setStrokeWidth(25f);}
				
		else if(density==1.5){paint.setStrokeWidth(25f);}
		else if(density==2.0){paint.setStrokeWidth(40f);}
		else if(density==3.0){paint.setStrokeWidth(50f);}
		else if(density==4.0){paint.setStrokeWidth(60f);}
		
		
		else {paint.setStrokeWidth(30f);}
		
		paint.setStyle(Paint.Style.STROKE);	                  //drawn using stroke and fill property	
		paint.setStrokeJoin(Paint.Join.ROUND);                //is used to set the join type
		paint.setStrokeCap(Paint.Cap.ROUND);                  //round line ends
		traceback.setImageBitmap(bitmap);                //is used to set the xml file's traceback img to bitmap	
		traceback.setOnTouchListener(this);
	}
	
		
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x      = event.getX();                   	 //getx() is used for bring the xpoint
		float y      = event.getY();	                       	 //gety() is used for bring the ypoint
		
		
        switch (event.getAction())	
        {
        // The path keeps every stroke since the last reset. Each ACTION_MOVE redraws the whole
        // path onto the bitmap, which is why clearing the page needs both eraseColor and
        // path.reset.
        case MotionEvent.ACTION_DOWN:  path.moveTo(x, y);        /*sets the beginning of the next contour to the point (x,y)*/
                                     // Returning true on ACTION_DOWN is needed to receive the
                                     // following ACTION_MOVE events for this gesture.
                                     return true;
        case MotionEvent.ACTION_MOVE:   path.lineTo(x, y);       /*Add a line from the last point to the specified point (x,y)*/
                                        canvas.drawPath(path, paint);              
                                        traceback.invalidate();	 return true;
        default:	return false;
        }
	}


	/**
	 * The arrow is hidden at count==0, so this is only reachable with count>=1. Going below zero
	 * would index sound[-1] and throw.
	 */
	public void leftclick(View v){
		bitmap.eraseColor(Color.TRANSPARENT);
		path.reset();
		traceback.invalidate();  //after that we can again set the path as we did it above
		count--;		       
		// Each tap releases the old player and makes a new one. Only soundclick sets a completion
		// listener, so players made here are released by the next tap or onDestroy.
		mp.release();
		mp=MediaPlayer.create(this, sound[count]);
		mp.start();		
		
		traceimage.setBackgroundResource(trace[count]);   //set the back ground image from the array using count
		// Any step back leaves count at 7 or less, so the right arrow is always shown again here.
		if(count<8){tracenext.setVisibility(View.VISIBLE);}//here invisible one visible 
		if(count==0){traceprev.setVisibility(View.INVISIBLE);}		
	
	}
	
	/**
	 * The arrow is hidden at count==8, so a tap can only reach this when count<8. Incrementing
	 * before using the arrays keeps sound[count] and trace[count] on the new digit.
	 */
	public void rightclick(View v){
		count++;         //count through the array indexing
		mp.release();
		mp=MediaPlayer.create(this, sound[count]);	
		mp.start();		
		bitmap.eraseColor(Color.TRANSPARENT);                                           // clear to transparent
		path.reset(); 
		traceback.invalidate();
		traceimage.setBackgroundResource(trace[count]);
		if(count==8){tracenext.setVisibility(View.INVISIBLE);}
		// count is 1 only after leaving 0, which is the one case where the left arrow was hidden.
		if(count==1){traceprev.setVisibility(View.VISIBLE);}
		
	}
	
	public void greenclick (View v){		
		// Resetting the path stops earlier strokes from being redrawn in the new color on the next
		// move. Strokes already on the bitmap keep their color.
		paint.setColor(Color.parseColor("#007B00"));
		path.reset();
		}
	
	public void redclick(View v){		
		paint.setColor(Color.parseColor("#FF6600"));
		path.reset();
	}
	
	
	public void homeclick(View v){
		Intent in=new Intent(this,Category.class);
		startActivity(in);
	}
	
	public void soundclick(View v){
		 mp.release();
		 mp=MediaPlayer.create(this, sound[count]);//sound for the current number		
	     mp.start();		
		 mp.setOnCompletionListener(this);
	}	
		
	 @Override
	    public void onCompletion(MediaPlayer mp) {	    
	    	// The parameter shadows the field, so this releases the player that finished, not
	    	// necessarily the one mp currently holds.
	    	mp.release();
	    }
	 
	 @Override
	    protected void onDestroy() {/*clean up drawing and sound resources*/	    	
	    	bitmap.recycle();
	    	mp.release();
	    	paint.reset();
	    	path.reset();
	    	traceback.destroyDrawingCache();
	    	super.onDestroy();
	    }
	 
	 @Override
		public void onBackPressed(){
			// This opens Category on top of the stack instead of calling super, so this activity
			// is not finished on back.
			Intent back=new Intent(this,Category.class);
			startActivity(back);
		}
	 
	 @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        // Any configuration change forces landscape orientation.
	        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    }	
		@Override
		public void onStart() {
		    super.onStart();		
		    GoogleAnalytics.getInstance(this).reportActivityStart(this);
		  }		
		@Override
		public void onStop() {
	    super.onStop();
		    GoogleAnalytics.getInstance(this).reportActivityStop(this); 
		  }
	 
}
