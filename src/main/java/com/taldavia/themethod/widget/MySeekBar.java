/*
 * A horizontal stepped slider: a SeekBar inflated with up to five numbered labels, where each
 * stall is 10 progress units, so stall n sits at progress (n - 1) * 10. The attribute-set
 * constructor inflates the layout and reads the stall count, starting stall and progress drawable.
 * After a drag the thumb is snapped to the nearest stall and the registered MySeekBarListener is
 * told. Callers read and write the position as a 1-based stall string through getStall and
 * setStall, and setEnabled recolours the thumb and labels.
 */
package com.taldavia.themethod.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;

public class MySeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Kept from init so setEnabled can resolve drawables and colours; it stays null unless init
     * ran.
     */
    private Context context;
    @BindView(R.id.seek_bar)
    SeekBar mySeekBar;
    @BindView(R.id.stall_num1) TextView tvStallNum1;
    @BindView(R.id.stall_num2) TextView tvStallNum2;
    @BindView(R.id.stall_num3) TextView tvStallNum3;
    @BindView(R.id.stall_num4) TextView tvStallNum4;
    @BindView(R.id.stall_num5) TextView tvStallNum5;

    @BindView(R.id.stall_num1_instruction) TextView tvStallNum1Instruction;
    @BindView(R.id.stall_num5_instruction) TextView tvStallNum5Instruction;

    private int thumbResId;

    /**
     * Number of stalls, read from the stallAmount attribute; 5 gives a progress range of 0 to 40.
     */
    private int stallAmount = 5;
    /**
     * 1-based starting stall; the default 1 maps to progress 0.
     */
    private int defaultStall = 1;
    private int progressDrawable;

    public MySeekBar(Context context) {
        super(context);
    }

    /**
     * Only this constructor runs init; the others leave the children uninflated and context unset.
     */
    public MySeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public MySeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public MySeekBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attributeSet) {
        View view = inflate(getContext(), R.layout.my_seek_bar, this);
        ButterKnife.bind(this, view);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MySeekBar);
        stallAmount = typedArray.getInteger(R.styleable.MySeekBar_stallAmount, stallAmount);
        defaultStall = typedArray.getInteger(R.styleable.MySeekBar_defaultStall, defaultStall);
        progressDrawable = typedArray.getResourceId(R.styleable.MySeekBar_progressDrawable, R.drawable.seekbar_progress);

        this.mySeekBar = findViewById(R.id.seek_bar);
        // Example: stallAmount 4 gives max 30, and defaultStall 2 gives progress 10.
        this.mySeekBar.setMax((stallAmount - 1) * 10);
        this.mySeekBar.setProgress((defaultStall - 1) * 10);
        this.mySeekBar.setProgressDrawable(ContextCompat.getDrawable(context, progressDrawable));

        this.mySeekBar.setOnSeekBarChangeListener(this);

        // Hides labels for stalls that don't exist; a count above 5 is set to 5 here, after setMax
        // has already used the attribute value, and the last label shows the resulting count.
        if (stallAmount <= 3) {
            tvStallNum3.setVisibility(View.GONE);
            tvStallNum4.setVisibility(View.GONE);
        } else if (stallAmount == 4) {
            tvStallNum4.setVisibility(View.GONE);
        } else {
            stallAmount = 5;
        }
        tvStallNum5.setText(String.valueOf(stallAmount));
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Snaps the released thumb to the nearest multiple of 10, with ties rounding down: 5 goes to
     * 0, 17 to 20, and anything above 35 to 40. Each branch then notifies the listener, so it
     * fires once per release, and not for position changes made through setStall.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (progress <= 5) {
            seekBar.setProgress(0);
            if (mySeekBarListener != null) { mySeekBarListener.onSeekBarChange(this); }
        } else if (progress > 5 && progress <= 15) {
            seekBar.setProgress(10);
            if (mySeekBarListener != null) { mySeekBarListener.onSeekBarChange(this); }
        } else if (progress > 15 && progress <= 25) {
            seekBar.setProgress(20);
            if (mySeekBarListener != null) { mySeekBarListener.onSeekBarChange(this); }
        } else if (progress > 25 && progress <= 35) {
            seekBar.setProgress(30);
            if (mySeekBarListener != null) { mySeekBarListener.onSeekBarChange(this); }
        } else if (progress > 35) {
            seekBar.setProgress(40);
            if (mySeekBarListener != null) { mySeekBarListener.onSeekBarChange(this); }
        }
    }

    private MySeekBarListener mySeekBarListener;

    public void setOnMySeekBarListener(MySeekBarListener listener) {
        mySeekBarListener = listener;
    }

    /**
     * Maps a 1-based stall string to progress, e.g. "3" to 20; non-numeric input is logged and
     * leaves the position unchanged.
     */
    public void setStall(String stall) {
        try {
            mySeekBar.setProgress((Integer.parseInt(stall) - 1) * 10);
        } catch (NumberFormatException nfe){
            nfe.printStackTrace();
        }

    }

    /**
     * Integer division turns progress back into a stall, e.g. 20 / 10 + 1 = 3; progress between
     * stalls rounds down.
     */
    public String getStall() {
        return String.valueOf(mySeekBar.getProgress() / 10 + 1);
    }


    /**
     * Switches the seek bar and swaps the thumb drawable and label colours between colorPrimary
     * and dividerGray; it relies on the context saved by init.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.mySeekBar.setEnabled(enabled);
        if (enabled) {
            this.mySeekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.ic_seekbar_thumb_enabled));
            tvStallNum1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvStallNum2.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvStallNum3.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvStallNum4.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvStallNum5.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvStallNum1Instruction.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvStallNum5Instruction.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            this.mySeekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.ic_seekbar_thumb_disabled));
            tvStallNum1.setTextColor(ContextCompat.getColor(context, R.color.dividerGray));
            tvStallNum2.setTextColor(ContextCompat.getColor(context, R.color.dividerGray));
            tvStallNum3.setTextColor(ContextCompat.getColor(context, R.color.dividerGray));
            tvStallNum4.setTextColor(ContextCompat.getColor(context, R.color.dividerGray));
            tvStallNum5.setTextColor(ContextCompat.getColor(context, R.color.dividerGray));
            tvStallNum1Instruction.setTextColor(ContextCompat.getColor(context, R.color.dividerGray));
            tvStallNum5Instruction.setTextColor(ContextCompat.getColor(context, R.color.dividerGray));
        }
    }

    public interface MySeekBarListener {
        void onSeekBarChange(MySeekBar mySeekBar);
    }
}
