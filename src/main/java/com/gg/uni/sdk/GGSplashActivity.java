/*
 * Shows a sequence of full-screen splash images, each fading in and out, then hands control to a
 * subclass through onSplashFinish. onCreate drops duplicate launches and sets up an immersive
 * window. startSplash collects the drawables named com_gg_splash_img_ plus 0, 1, 2 and so on into
 * resIds and builds the layout. startAnim then walks that list one image at a time, each step
 * started from the previous animation's end callback. The background color comes from a manifest
 * meta-data entry, and new intents are passed to GGUniSDK.
 */
package com.gg.uni.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GGSplashActivity extends Activity {
    private RelativeLayout relativeLayout;
    private ImageView imageView;
    /**
     * 图片资源名称,后缀数字连续 如 com_gg_splash_img_0,com_gg_splash_img_1 不支持com_gg_splash_img_1,com_gg_splash_img_3
     */
    private final String imageResourceName="com_gg_splash_img_";

    private List<Integer> resIds=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already sits below this one in the task, this instance finishes
        // without showing anything or calling onSplashFinish.
        if (!isTaskRoot()) {//解决SplashActivity重复启动的问题
            finish();
            return;
        }
        // Window features must be requested before setContentView, which startSplash calls further
        // down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int flag = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        startSplash();
    }

    public void startSplash(){
        int resId = getResources().getIdentifier(imageResourceName+0, "drawable", getPackageName());

        // getIdentifier returns 0 when no drawable has that name, so with no image at index 0 the
        // subclass is told to finish at once and no layout is set.
        if(resId==0){
            onSplashFinish();
            return;
        }
        int i=1;
        // Cleared because startSplash runs again from onActivityResult and would otherwise append
        // the same ids a second time.
        resIds.clear();

        // Probing stops at the first missing index: with _0, _1 and _3 present, resIds holds two
        // ids and _3 is never loaded.
        do {
            resIds.add(resId);
            resId = getResources().getIdentifier(imageResourceName+i, "drawable", getPackageName());
            i++;
        }while (resId!=0);

        //根布局
        relativeLayout=new RelativeLayout(this);
        relativeLayout.setBackgroundColor(getBgColor());
        relativeLayout.setVisibility(View.INVISIBLE);


        RelativeLayout.LayoutParams anchorLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView = new ImageView(this);

        RelativeLayout.LayoutParams imgLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(imageView,imgLayoutParam);

        setContentView(relativeLayout,anchorLayoutParam);
        startAnim(0);
    }
    /**
     * Each image fades in over 0–500 ms, stays opaque, then fades out from 1500 to 2000 ms, so one
     * image takes 2000 ms in total; passing false lets each alpha keep its own interpolator.
     */
    private AnimationSet initAnim() {
        Animation appearPictureAnimation = new AlphaAnimation(0.0F, 1.0F);
        appearPictureAnimation.setInterpolator(new DecelerateInterpolator());
        appearPictureAnimation.setDuration(500);
        Animation disappearPictureAnimation = new AlphaAnimation(1.0F, 0.0F);
        disappearPictureAnimation.setInterpolator(new AccelerateInterpolator());
        disappearPictureAnimation.setStartOffset(1500);
        disappearPictureAnimation.setDuration(500);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(appearPictureAnimation);
        animationSet.addAnimation(disappearPictureAnimation);
        return animationSet;
    }

    private void startAnim(final int index) {
            // Once index passes the last id, whether on the first call or after the final
            // animation, control goes to onSplashFinish.
            if (resIds.size() > index ) {
                imageView.setImageResource(resIds.get(index));
                AnimationSet animationSet = initAnim();
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The set does not keep its end state, so the view would return to full
                        // opacity; hiding it stops the finished image from flashing before the
                        // next one is set.
                        relativeLayout.setVisibility(View.INVISIBLE);
                        startAnim(index + 1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                relativeLayout.startAnimation(animationSet);
                relativeLayout.setVisibility(View.VISIBLE);
            }else {
                onSplashFinish();
            }
    }

    protected abstract void onSplashFinish();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result replays the whole sequence from the first image.
        startSplash();
    }
    protected int getBgColor(){
        try {
            // Every occurrence of "color" is removed before parsing, so "color#336699" becomes
            // "#336699"; a missing key or unparsable value throws and falls through to white.
            String color=GGUniSDKFactory.getMetaDataTool(this).getMetaData("gg_uni_splash_color").replace("color","");
            return Color.parseColor(color);
        }catch (Exception e){
        }
        return Color.WHITE;
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GGUniSDK.getInstance().onNewIntent(this, intent);
    }
}
