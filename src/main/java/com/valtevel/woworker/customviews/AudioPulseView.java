/*
 * Draws three stacked translucent circles that pulse and rotate without end, each with its own
 * random squash amount and timing. The constructor inflates the layout and adds the circle layers.
 * A post delayed by 100 ms then starts each layer's animation through setAnimation, which combines
 * an endless back-and-forth rotation with an endless back-and-forth random scale.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.AudioAnimationViewBinding;
import strings.StringDecoder;

public class AudioPulseView extends RelativeLayout {

    private AudioAnimationViewBinding binding;

    public AudioPulseView(Context context) {
        super(context);
        startPulses();
    }
    /**
     * Inicia los círculos animados
     */
    private void startPulses() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689475413478133054L));
        binding = AudioAnimationViewBinding.inflate(inflater, this, true);
        // Each layer's alpha is 255/(i+1) in integer division, giving 255, 127 and 85, so the
        // circles added later, which sit on top, are fainter.
        for (int i = 0; i < 3; i++) { //Número de animaciones
            final LinearLayout layer = new LinearLayout(getContext());
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layer.setLayoutParams(rlp);
            layer.setOrientation(LinearLayout.HORIZONTAL);
            layer.setBackgroundResource(R.drawable.circle_audio_animation);
            layer.getBackground().setAlpha(255 / (i + 1));
            binding.rootLayout.addView(layer);
            // The animation starts 100 ms later on the thread that built the view, after the layer
            // has been added to the layout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimation(layer);
                }
            }, 100);
        }
    }


    /**
     * Animacion de rotación y crecimiento del circulo.
     */
    public void setAnimation(View v) {
        //Ingresar numeros max de 0 a 1.
        float MIN_XY = 0, MAX_XY = 0.5f;   //Minimo para reducir el taman o | Maximo para agrandar el tamaño// Repesentado en float aunque se multiplica por el tamaño de las vistas anteriores
        long DURATION = 4000;    //La duración de la animacion de rotación en milisegundos
        long DURATION2 = 2000;    //La duración en milisegundos de la de crecimiento y reduccion de tamaño del cirulo.


        // Each factor is a random value in [0, 0.5); after the later multiplication by 0.5 it lies
        // in [0, 0.25). For example, nextFloat 0.6 gives 0.3, then 0.15.
        float maxX = MIN_XY + AppUtils.random.nextFloat() * MAX_XY;
        float maxY = MIN_XY + AppUtils.random.nextFloat() * MAX_XY;
        // The scale period falls between 2000 and 2500 ms, so the layers drift out of phase with
        // each other.
        long duration = (long) ((AppUtils.random.nextDouble() * 500) + DURATION2);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(DURATION);
        // A repeat count of -1 repeats without end; with REVERSE the rotation runs 0 to 360
        // degrees and then back.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        v.setAnimation(rotateAnimation);

        maxX *= MAX_XY;
        maxY *= MAX_XY;
        // Both axes scale about the center: X grows from 1-maxX to 1 while Y shrinks from 1 to
        // 1-maxY. With maxX 0.15 and maxY 0.1, the circle goes from 0.85 by 1 to 1 by 0.9.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1 - maxX, 1, 1, 1 - maxY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // startAnimation replaces the rotation assigned with setAnimation above, so the set,
        // sharing one interpolator, plays scale and rotation together.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(rotateAnimation);
        v.startAnimation(set);
    }

}
