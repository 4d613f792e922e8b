/*
 * Plays an animated tutorial as a chain of stages, each started from the end callback of the
 * previous stage's last animation. firstScreen slides three images and swaps each for its
 * counterpart. secondScreen, thridScreen, fourthScreen and finalScreen then fade groups of images
 * in and out, and the last stage opens MainActivity and finishes. onCreate builds the layout
 * through Manager, applies the layout params stored in each view's tag, records the screen size
 * that the slide distances use, and stores "Not Needed" under "IsFirst". The Skip text and the
 * back key both jump straight to MainActivity.
 */
package com.meltaro.mood;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltaro.cui.manager.Manager;
import com.meltaro.mood.utilities.MoodSharedPreference;

public class HelpActivity extends Activity {
	ImageView feel1 ,feel1_1,feel2,feel2_2,feel3,feel3_3, 
	dialog_emotions,dialoge_1,dialoge_3,add_comment,
	dialoge_4,delete,dialoge_2,hand,share_large,boxshare,box_moods;
	ImageView express;
	/**
	 * Pixel sizes of the screen, filled in onCreate before firstScreen runs; every translation
	 * distance below is a fraction of one of them.
	 */
	float Screenwidth,Screenheight;
	RelativeLayout.LayoutParams l;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each view carries its prepared layout params as the tag stored under its own id, and the
		// cast requires that tag to be a ViewGroup.LayoutParams.
		View view = Manager.setContentView(HelpActivity.this, R.layout.help_activity);

		 feel1=(ImageView) view.findViewById(R.id.feel1);
		feel1.setLayoutParams((android.view.ViewGroup.LayoutParams) feel1.getTag(feel1.getId()));
		feel1_1=(ImageView) view.findViewById(R.id.feel1_1);
		feel1_1.setLayoutParams((android.view.ViewGroup.LayoutParams) feel1_1.getTag(feel1_1.getId()));
		feel2=(ImageView) view.findViewById(R.id.feel2);
		feel2.setLayoutParams((android.view.ViewGroup.LayoutParams) feel2.getTag(feel2.getId()));
		feel2_2=(ImageView) view.findViewById(R.id.feel2_2);
		feel2_2.setLayoutParams((android.view.ViewGroup.LayoutParams) feel2_2.getTag(feel2_2.getId()));
		feel3=(ImageView) view.findViewById(R.id.feel3);
		feel3.setLayoutParams((android.view.ViewGroup.LayoutParams) feel3.getTag(feel3.getId()));
		feel3_3=(ImageView) view.findViewById(R.id.feel3_3);
		feel3_3.setLayoutParams((android.view.ViewGroup.LayoutParams) feel3_3.getTag(feel3_3.getId()));
		dialog_emotions=(ImageView) view.findViewById(R.id.dialog_emotions);
		dialog_emotions.setLayoutParams((android.view.ViewGroup.LayoutParams) dialog_emotions.getTag(dialog_emotions.getId()));
		dialoge_1=(ImageView) view.findViewById(R.id.dialoge_1);
		dialoge_1.setLayoutParams((android.view.ViewGroup.LayoutParams) dialoge_1.getTag(dialoge_1.getId()));
		dialoge_3=(ImageView) view.findViewById(R.id.dialoge_3);
		dialoge_3.setLayoutParams((android.view.ViewGroup.LayoutParams) dialoge_3.getTag(dialoge_3.getId()));
		add_comment=(ImageView) view.findViewById(R.id.add_comment);
		add_comment.setLayoutParams((android.view.ViewGroup.LayoutParams) add_comment.getTag(add_comment.getId()));
		dialoge_4=(ImageView) view.findViewById(R.id.dialoge_4);
		dialoge_4.setLayoutParams((android.view.ViewGroup.LayoutParams) dialoge_4.getTag(dialoge_4.getId()));
		delete=(ImageView) view.findViewById(R.id.delete);
		delete.setLayoutParams((android.view.ViewGroup.LayoutParams) delete.getTag(delete.getId()));
		dialoge_2=(ImageView) view.findViewById(R.id.dialoge_2);
		dialoge_2.setLayoutParams((android.view.ViewGroup.LayoutParams) dialoge_2.getTag(dialoge_2.getId()));
		hand=(ImageView) view.findViewById(R.id.hand);
		hand.setLayoutParams((android.view.ViewGroup.LayoutParams) hand.getTag(hand.getId()));
		share_large=(ImageView) view.findViewById(R.id.share_large);
		share_large.setLayoutParams((android.view.ViewGroup.LayoutParams) share_large.getTag(share_large.getId()));
		boxshare=(ImageView) view.findViewById(R.id.boxshare);
		boxshare.setLayoutParams((android.view.ViewGroup.LayoutParams) boxshare.getTag(boxshare.getId()));
		box_moods=(ImageView) view.findViewById(R.id.box_moods);
		box_moods.setLayoutParams((android.view.ViewGroup.LayoutParams) box_moods.getTag(box_moods.getId()));
		express=(ImageView) view.findViewById(R.id.express);
		express.setLayoutParams((android.view.ViewGroup.LayoutParams) express.getTag(express.getId()));
//apparance of Skip text 
		final TextView tvSkip=(TextView) view.findViewById(R.id.tvSkip);
		tvSkip.setLayoutParams((android.view.ViewGroup.LayoutParams) tvSkip.getTag(tvSkip.getId()));
		Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/bauhaus.ttf");
		tvSkip.setTypeface(tf);
		tvSkip.setTextColor(Color.RED);
		tvSkip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Zero delay still posts the switch to the main thread's queue, so it runs after
				// the click handler returns rather than inside it.
				Handler handler=new Handler();
				handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								 Intent i =new Intent(getApplicationContext(),MainActivity.class);
								startActivity(i);
								HelpActivity.this.finish();
							}
						},0);
				
			}
		});
		     // animation in express
	    express.setBackgroundResource(R.drawable.help_express_animation);
	    // The cast requires the background resource to be an animation drawable, and one-shot
	    // makes it stop on its last frame instead of looping.
	    final AnimationDrawable anim= (AnimationDrawable) express.getBackground();
		anim.setOneShot(true);
		// Starting is deferred to a posted runnable so it runs once the view is attached, because
		// starting a frame animation during onCreate may not play.
		express.post(new Runnable() {
			@Override
			public void run() {
				anim.start();
			}
		});
		// Must be set before firstScreen below, which reads both values for its slide distances.
		Screenwidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		Screenheight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;

                 setContentView(view);
         MoodSharedPreference sharedPrefernce =  MoodSharedPreference.getInstance(getApplicationContext());

	         sharedPrefernce.put("IsFirst", "Not Needed");
	         firstScreen();  
		
	}
	/// first screen
	private void firstScreen() {
		
		// Slides feel1 left by 0.125w − 1.718w = −1.593w, so on a 1080 px wide screen it moves
		// 1720.44 px left over 1.5 s.
		TranslateAnimation translate = new TranslateAnimation(0.0f ,(float) (Screenwidth*0.125- 1.718*Screenwidth), 0.0f,0.0f);                                    
		translate.setDuration(1500);
	
		feel1.startAnimation(translate);
		
		
		// Slides feel2 right by 0.125w + 0.718w = 0.843w, which is 910.44 px on a 1080 px wide
		// screen, beginning 1.3 s in, so it overlaps the end of the first slide.
		TranslateAnimation translate2 = new TranslateAnimation(0.0f ,(float) (Screenwidth*0.125- (-0.718)*Screenwidth), 0.0f,0.0f);                                    
		translate2.setDuration(1500);
		translate2.setStartOffset(1300);
		feel2.startAnimation(translate2);

		
		
		// Lifts feel3 by 0.749h − 1.2h = −0.451h, which is 865.92 px upward on a 1920 px tall
		// screen, from 2.9 s to 4.4 s, after both horizontal slides.
		TranslateAnimation translate3 = new TranslateAnimation(0.0f ,0.0f, 0.0f,(float) (Screenheight*0.749- 1.2*Screenheight));                                     
		translate3.setDuration(1500);
      	translate3.setStartOffset(2900);
      	feel3.startAnimation(translate3);
      	
      	// Listeners are attached after start, which still works because end callbacks arrive on
      	// later frames of the UI thread.
      	translate.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
      		// A translate animation without fill-after leaves the view where it began, so the
      		// moved image is hidden and its counterpart is shown instead.
      		feel1.setVisibility(View.GONE);
      		feel1_1.setVisibility(View.VISIBLE);
      		
			}
		});
        translate2.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
      		feel2.setVisibility(View.GONE);
      		feel2_2.setVisibility(View.VISIBLE);			}
		});


        translate3.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}@Override
			public void onAnimationEnd(Animation animation) {
      		feel3.setVisibility(View.GONE);
      		feel3_3.setVisibility(View.VISIBLE);
      		// One animation object drives all four views, so they fade out together over 2 s.
      		AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
			animation1.setDuration(2000);
             feel1_1.startAnimation(animation1);
             feel2_2.startAnimation(animation1);
             feel3_3.startAnimation(animation1);
      		express.startAnimation(animation1);
      		animation1.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
		             feel1_1.setVisibility(View.GONE);
		             feel2_2.setVisibility(View.GONE);
		             feel3_3.setVisibility(View.GONE);
		             express.setVisibility(View.GONE);
					// The tutorial advances only from this callback, so removing it stops the
					// chain after the first stage.
					secondScreen();
				}
			}); 
			}

		});
        }

	//  second screen details
	private void secondScreen() {
		// Views are made visible before their fades start. dialog_emotions appears without
		// animation and is never hidden in later stages.
		dialog_emotions.setVisibility(View.VISIBLE);
		add_comment.setVisibility(View.VISIBLE);
		dialoge_1.setVisibility(View.VISIBLE);
		dialoge_3.setVisibility(View.VISIBLE);
		// Staggered fade-ins: dialoge_1 from 0.1 to 2.1 s, dialoge_3 from 2 to 4 s and add_comment
		// from 2.5 to 4.5 s; only the last one's end moves the stage on.
		AlphaAnimation a1 = new AlphaAnimation(0.0f,1.0f);
		a1.setDuration(2000);	
		a1.setStartOffset(100);
		dialoge_1.startAnimation(a1);
		AlphaAnimation a2 = new AlphaAnimation(0.0f,1.0f);
		a2.setDuration(2000);	
		a2.setStartOffset(2000);
		dialoge_3.startAnimation(a2);
		AlphaAnimation a3 = new AlphaAnimation(0.0f,1.0f);
		a3.setDuration(2000);
		a3.setStartOffset(2500);
	    add_comment.startAnimation(a3);
		add_comment.setVisibility(View.VISIBLE);
		dialoge_1.setVisibility(View.VISIBLE);
		dialoge_3.setVisibility(View.VISIBLE);
		a3.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// After a 1 s pause the three views fade out together for 2 s, and only then are
				// they hidden and the third stage started.
				AlphaAnimation a1 = new AlphaAnimation(1.0f,0.0f);
				a1.setDuration(2000);
				a1.setStartOffset(1000);
		         add_comment.startAnimation(a1);
		         dialoge_1.startAnimation(a1);
		         dialoge_3.startAnimation(a1);
		         a1.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						add_comment.setVisibility(View.GONE);
						dialoge_1.setVisibility(View.GONE);
						dialoge_3.setVisibility(View.GONE);
						thridScreen();
					}
				});
				
			}
		});

	}
	private void thridScreen() {
		dialoge_4.setVisibility(View.VISIBLE);
		delete.setVisibility(View.VISIBLE);
		hand.setVisibility(View.VISIBLE);
		// Moves the hand by 0.25h − 0.3h = −0.05h, which is 96 px up on a 1920 px tall screen. A
		// repeat count of 3 plays it four times, about 6 s, and it runs beside the fades without
		// feeding the chain.
		TranslateAnimation a1 = new TranslateAnimation(0.0f,0.0f,0.0f,(float) (Screenheight*0.25- 0.3*Screenheight));
		a1.setDuration(1500);
		a1.setRepeatCount(3);
		hand.startAnimation(a1);
		a1.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				hand.setVisibility(View.GONE);
				
			}
		});
		// dialoge_4 fades in from 0.1 to 2.1 s and delete from 2 to 4 s. delete's end starts the
		// shared fade-out that leads to fourthScreen.
		AlphaAnimation a2 = new AlphaAnimation(0.0f,1.0f);
		a2.setDuration(2000);	
		a2.setStartOffset(100);
		dialoge_4.startAnimation(a2);
		AlphaAnimation a4 = new AlphaAnimation(0.0f,1.0f);
		a4.setDuration(2000);
		a4.setStartOffset(2000);
	   delete.startAnimation(a4);
		a4.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The same pause-then-fade pattern as the second stage: 1 s wait, then 2 s out,
				// before both views are hidden.
				AlphaAnimation a1 = new AlphaAnimation(1.0f,0.0f);
				a1.setDuration(2000);
				a1.setStartOffset(1000);
		         delete.startAnimation(a1);
		         dialoge_4.startAnimation(a1);
		         a1.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						delete.setVisibility(View.GONE);
						dialoge_4.setVisibility(View.GONE);
						
						fourthScreen();
						
					}
				});
				
			}// anim 4 end
		}); //thrd part ends


	}
	
	private void fourthScreen() {
		// Same timing as the previous stage: dialoge_2 fades in first and share_large from 2 s,
		// and share_large's end starts the fade-out that leads to finalScreen.
		dialoge_2.setVisibility(View.VISIBLE);
		share_large.setVisibility(View.VISIBLE);
		AlphaAnimation a3 = new AlphaAnimation(0.0f,1.0f);
		a3.setDuration(2000);	
		a3.setStartOffset(100);
		dialoge_2.startAnimation(a3);
		AlphaAnimation a4 = new AlphaAnimation(0.0f,1.0f);
		a4.setDuration(2000);
		a4.setStartOffset(2000);
	   share_large.startAnimation(a4);
		a4.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				AlphaAnimation a1 = new AlphaAnimation(1.0f,0.0f);
				a1.setDuration(2000);
				a1.setStartOffset(1000);
		         share_large.startAnimation(a1);
		         dialoge_2.startAnimation(a1);
		         a1.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						share_large.setVisibility(View.GONE);
						dialoge_2.setVisibility(View.GONE);
						finalScreen();
						
					}
				});
				
			}
		});

	}
	private void finalScreen() {
		// The last stage fades boxshare in, then box_moods, and after both fade out together it
		// leaves the tutorial.
		boxshare.setVisibility(View.VISIBLE);
		box_moods.setVisibility(View.VISIBLE);
		AlphaAnimation a1 = new AlphaAnimation(0.0f,1.0f);
		a1.setDuration(2000);	
		a1.setStartOffset(100);
		boxshare.startAnimation(a1);
		AlphaAnimation a2 = new AlphaAnimation(0.0f,1.0f);
		a2.setDuration(2000);
		a2.setStartOffset(2000);
	   box_moods.startAnimation(a2);
		a2.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				AlphaAnimation a1 = new AlphaAnimation(1.0f,0.0f);
				a1.setDuration(2000);
				a1.setStartOffset(1000);
		         box_moods.startAnimation(a1);
		         boxshare.startAnimation(a1);
		         a1.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						box_moods.setVisibility(View.GONE);
						boxshare.setVisibility(View.GONE);

				         // Finishing after the start keeps the tutorial off the back stack once
				         // MainActivity is showing.
				         Intent i = new Intent(HelpActivity.this,
									MainActivity.class);
					  startActivity(i);
					  HelpActivity.this.finish();
						
						
					}
				});
				
			}
		});
		
	}
	@Override
	public void onBackPressed() {
		
		// Back skips any remaining stages and opens MainActivity, as the Skip text does.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		this.finish();
		super.onBackPressed();
	}

}
