/*
 * Lets the user pick one of eight background options, saved as the int "backgroundControl" in the
 * private preferences file "my". onCreate sets the layout and calls bindViews, which wires every
 * row and button to this activity as click listener. It then calls updateSelectionState, which
 * reads the stored value and paints the matching button with the check drawable. Each option tap
 * in onClick writes the new index and calls updateSelectionState again, so the screen is redrawn
 * from what was stored rather than from the tapped view. The finish row shows a custom toast and
 * closes the screen.
 */
package com.lanvotro.forhuman.openquotes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class backgroundactivity extends Activity implements View.OnClickListener {

    /**
     * Looked up again from the "my" file each time it is read or written, so it holds the handle
     * from the last call; null until onCreate runs updateSelectionState.
     */
    SharedPreferences preferences = null;

    /**
     * Holds the index last loaded or tapped. In this class it is only written out to preferences;
     * the highlight is drawn from the stored value, not from this field.
     */
    int selectedIndex = 0;

    LinearLayout finishButton;

    /**
     * Rows 0 to 7; a tap on row N is treated the same as a tap on button N.
     */
    LinearLayout selectLayout0,selectLayout1,selectLayout2,selectLayout3
            ,selectLayout4,selectLayout5,selectLayout6,selectLayout7;

    /**
     * Buttons whose background marks the choice: the one matching the stored index gets
     * backcheck_white, the rest get the plain background_select_button color.
     */
    Button selectImage0,selectImage1,selectImage2,selectImage3,selectImage4
            ,selectImage5,selectImage6,selectImage7;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Back closes the screen through the finish override, so it leaves with no animation. Every
     * key, back included, returns false, and the superclass handler is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this window be shown over the lock screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.backgroundselect);

        // Zero animations here remove the enter transition; finish does the same for the exit.
        overridePendingTransition(0,0);

        Window window = this.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.setting_statusbar));

        // bindViews must run before updateSelectionState, which dereferences the selectImage
        // fields; they are null until bound, and the first setBackgroundResource would throw a
        // NullPointerException.
        bindViews();
        updateSelectionState();
    }

    /**
     * Looks up the seventeen clickable views in the layout set by setContentView and registers
     * this activity as the listener for each, so onClick has to tell them apart by id. Calling it
     * before setContentView makes findViewById return null, and the first setOnClickListener would
     * throw.
     */
    public void bindViews() {
        selectLayout0=(LinearLayout)findViewById(R.id.backgroundSelectLayout0);
        selectLayout1=(LinearLayout)findViewById(R.id.backgroundSelectLayout1);
        selectLayout2=(LinearLayout)findViewById(R.id.backgroundSelectLayout2);
        selectLayout3=(LinearLayout)findViewById(R.id.backgroundSelectLayout3);
        selectLayout4=(LinearLayout)findViewById(R.id.backgroundSelectLayout4);
        selectLayout5=(LinearLayout)findViewById(R.id.backgroundSelectLayout5);
        selectLayout6=(LinearLayout)findViewById(R.id.backgroundSelectLayout6);
        selectLayout7=(LinearLayout)findViewById(R.id.backgroundSelectLayout7);
        selectLayout0.setOnClickListener(this);
        selectLayout1.setOnClickListener(this);
        selectLayout2.setOnClickListener(this);
        selectLayout3.setOnClickListener(this);
        selectLayout4.setOnClickListener(this);
        selectLayout5.setOnClickListener(this);
        selectLayout6.setOnClickListener(this);
        selectLayout7.setOnClickListener(this);

        selectImage0=(Button)findViewById(R.id.backgroundSelectImage0);
        selectImage1=(Button)findViewById(R.id.backgroundSelectImage1);
        selectImage2=(Button)findViewById(R.id.backgroundSelectImage2);
        selectImage3=(Button)findViewById(R.id.backgroundSelectImage3);
        selectImage4=(Button)findViewById(R.id.backgroundSelectImage4);
        selectImage5=(Button)findViewById(R.id.backgroundSelectImage5);
        selectImage6=(Button)findViewById(R.id.backgroundSelectImage6);
        selectImage7=(Button)findViewById(R.id.backgroundSelectImage7);
        selectImage0.setOnClickListener(this);
        selectImage1.setOnClickListener(this);
        selectImage2.setOnClickListener(this);
        selectImage3.setOnClickListener(this);
        selectImage4.setOnClickListener(this);
        selectImage5.setOnClickListener(this);
        selectImage6.setOnClickListener(this);
        selectImage7.setOnClickListener(this);

        // The finish row shares the same listener; onClick handles it without touching
        // preferences.
        finishButton=(LinearLayout)findViewById(R.id.backgroundFinishButton);
        finishButton.setOnClickListener(this);



    }


    /**
     * Reloads the stored index and repaints all eight buttons from it. A missing key reads as 0,
     * so on a fresh install button 0 is highlighted. Example: a stored 3 gives selectImage3
     * backcheck_white and the other seven background_select_button.
     */
    public void updateSelectionState() {

        preferences = this.getSharedPreferences("my", Context.MODE_PRIVATE);
        int backgroundControl = preferences.getInt("backgroundControl", 0);

        selectedIndex=backgroundControl;

        // Every branch sets all eight backgrounds, not only the new one, because the previously
        // highlighted button must be reset.
        if(backgroundControl==0)
        {
            selectImage0.setBackgroundResource(R.drawable.backcheck_white);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.color.background_select_button);
        }
        else if(backgroundControl==1)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.drawable.backcheck_white);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.color.background_select_button);
        }
        else if(backgroundControl==2)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.drawable.backcheck_white);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.color.background_select_button);
        }
        else if(backgroundControl==3)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.drawable.backcheck_white);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.color.background_select_button);
        }
        else if(backgroundControl==4)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.drawable.backcheck_white);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.color.background_select_button);


        }
        else if(backgroundControl==5)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.drawable.backcheck_white);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.color.background_select_button);

        }
        else if(backgroundControl==6)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.drawable.backcheck_white);
            selectImage7.setBackgroundResource(R.color.background_select_button);

        }
        else if(backgroundControl==7)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.drawable.backcheck_white);

        }
        //取值 8~13 时不选中任何按钮
        else if(backgroundControl==8 || backgroundControl==9 || backgroundControl==10
                || backgroundControl==11 || backgroundControl==12|| backgroundControl==13)
        {
            selectImage0.setBackgroundResource(R.color.background_select_button);
            selectImage1.setBackgroundResource(R.color.background_select_button);
            selectImage2.setBackgroundResource(R.color.background_select_button);
            selectImage3.setBackgroundResource(R.color.background_select_button);
            selectImage4.setBackgroundResource(R.color.background_select_button);
            selectImage5.setBackgroundResource(R.color.background_select_button);
            selectImage6.setBackgroundResource(R.color.background_select_button);
            selectImage7.setBackgroundResource(R.color.background_select_button);

        }




    }



    /**
     * Runs on both exit paths in this class, the back key and the finish row, and turns off the
     * exit animation after the activity is marked finishing.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0,0);

    }

    /**
     * Maps the tapped view to an index, stores it, then repaints. A row and its button give the
     * same index: tapping backgroundSelectLayout2 or backgroundSelectImage2 both set 2.
     */
    @Override
    public void onClick(View view) {

        if(view.getId()==R.id.backgroundSelectLayout0 || view.getId()==R.id.backgroundSelectImage0 )
        {
            selectedIndex=0;
        }
        else if(view.getId()==R.id.backgroundSelectLayout1 || view.getId()==R.id.backgroundSelectImage1 )
        {
            selectedIndex=1;
        }
        else if(view.getId()==R.id.backgroundSelectLayout2 || view.getId()==R.id.backgroundSelectImage2 )
        {
            selectedIndex=2;
        }
        else if(view.getId()==R.id.backgroundSelectLayout3 || view.getId()==R.id.backgroundSelectImage3 )
        {
            selectedIndex=3;
        }
        else if(view.getId()==R.id.backgroundSelectLayout4 || view.getId()==R.id.backgroundSelectImage4 )
        {
            selectedIndex=4;
        }
        else if(view.getId()==R.id.backgroundSelectLayout5 || view.getId()==R.id.backgroundSelectImage5 )
        {
            selectedIndex=5;
        }
        else if(view.getId()==R.id.backgroundSelectLayout6 || view.getId()==R.id.backgroundSelectImage6 )
        {
            selectedIndex=6;
        }
        else if(view.getId()==R.id.backgroundSelectLayout7 || view.getId()==R.id.backgroundSelectImage7 )
        {
            selectedIndex=7;
        }
        else if(view.getId()==R.id.backgroundFinishButton)
        {
            // Inflates the custom toast layout, puts the setting_noti_replay_after_adjust string
            // in its text view, and shows it centered for the short duration. The Toast is created
            // with the application context rather than this activity.
            LayoutInflater inflater=this.getLayoutInflater();
            View layout=inflater.inflate(R.layout.toast_layout,(ViewGroup)findViewById(R.id.toast_layout_root));
            TextView textView=(TextView)layout.findViewById(R.id.withfriend);
            textView.setText(this.getString(R.string.setting_noti_replay_after_adjust));
            Toast toast = new Toast(this.getApplicationContext());
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,
                    0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            // Closes right after showing the toast. The return skips the preference write below,
            // since the choice was already saved on the earlier tap.
            this.finish();
            return;
        }
        else
        {
            // Clicks from any other view return without writing, so the stored index stays as it
            // was.
            return;
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getInt in updateSelectionState already reads the new index.
        preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("backgroundControl",selectedIndex);
        editor.apply();

        updateSelectionState();
    }
}
