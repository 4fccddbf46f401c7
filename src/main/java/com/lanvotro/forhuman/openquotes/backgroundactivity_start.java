/*
 * Shows the eight background options as a chooser in which every choice must be confirmed.
 * bindViews wires the rows to onClick, which opens a StyledDialog whose body text depends on the
 * row and whose title and button labels are shared. Only the positive button acts: it writes the
 * chosen index to "backgroundControl" and 1 to "back_start_ok" in the "my" preferences file, then
 * closes the activity. The negative callback does nothing, so nothing is stored and the chooser
 * stays open. Nothing is read from preferences here, so no row starts out marked.
 */
package com.lanvotro.forhuman.openquotes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import dialogs.ButtonAction;
import dialogs.StyledDialog;

public class backgroundactivity_start extends Activity implements View.OnClickListener {

    /**
     * Fetched again from the "my" file inside each positive callback; null until the first
     * confirmation.
     */
    SharedPreferences preferences = null;

    /**
     * Set to the confirmed row's index just before it is written; it keeps the default 0 until a
     * dialog is confirmed.
     */
    int selectedIndex = 0;

    /**
     * Rows 0 to 7. Their ids carry the _start suffix and differ from the ids used by the other
     * selection screen's layout.
     */
    LinearLayout startLayout0,startLayout1,startLayout2,startLayout3
            ,startLayout4,startLayout5,startLayout6,startLayout7;

    /**
     * Becomes 1 on the first confirmation and is never reset. It is written as "back_start_ok"
     * together with the index.
     */
    int startOkFlag=0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns false for every key, back included, without calling the superclass, and never
     * finishes here. In this class, only the positive dialog button closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this window be shown over the lock screen, as in the other selection screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.backgroundselect_start);

        // Removes the enter animation; the finish override removes the exit one.
        overridePendingTransition(0,0);

        Window window = this.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.setting_statusbar));

        // Called after setContentView, because findViewById inside it needs the inflated layout.
        bindViews();
    }

    /**
     * Registers this activity for all eight rows. Unlike the other screen, there are no separate
     * buttons and no finish row, so a choice is made only through the dialogs that onClick opens.
     * A row id missing from the layout makes findViewById return null, and setOnClickListener
     * would then throw.
     */
    public void bindViews() {
        startLayout0=(LinearLayout)findViewById(R.id.backgroundSelectLayout0_start);
        startLayout1=(LinearLayout)findViewById(R.id.backgroundSelectLayout1_start);
        startLayout2=(LinearLayout)findViewById(R.id.backgroundSelectLayout2_start);
        startLayout3=(LinearLayout)findViewById(R.id.backgroundSelectLayout3_start);
        startLayout4=(LinearLayout)findViewById(R.id.backgroundSelectLayout4_start);
        startLayout5=(LinearLayout)findViewById(R.id.backgroundSelectLayout5_start);
        startLayout6=(LinearLayout)findViewById(R.id.backgroundSelectLayout6_start);
        startLayout7=(LinearLayout)findViewById(R.id.backgroundSelectLayout7_start);
        startLayout0.setOnClickListener(this);
        startLayout1.setOnClickListener(this);
        startLayout2.setOnClickListener(this);
        startLayout3.setOnClickListener(this);
        startLayout4.setOnClickListener(this);
        startLayout5.setOnClickListener(this);
        startLayout6.setOnClickListener(this);
        startLayout7.setOnClickListener(this);

    }






    /**
     * Reached only from a positive dialog callback. It turns off the exit animation once the
     * activity is marked finishing.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0,0);

    }




    /**
     * Picks the row's content string and shows a confirmation dialog; nothing is stored until the
     * positive button is pressed. A click from any other id matches no branch and does nothing.
     * The eight branches differ only in the content resource and in the index their callback
     * stores, so a new option needs a layout id, a field, a listener in bindViews and a branch
     * here.
     */
    @Override
    public void onClick(View view) {

        // Declared once for every branch. Only contentText changes per row; the other three come
        // from the same resources every time.
        String titleText,contentText,okText,noText;

        if(view.getId()==R.id.backgroundSelectLayout0_start)
        {
            contentText=getString(R.string.start_background_content_0);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            // Every branch builds the dialog with the same colors, 1.3 line spacing, and
            // cancelable and canceledOnTouchOutside set to false; only the content text and the
            // callback's index change.
            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Index and flag go through one editor, so both keys are handed to
                                // the same apply. finish then closes the screen without waiting
                                // for the disk write, which apply does in the background.
                                selectedIndex=0;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        // Empty: declining leaves preferences untouched and the chooser open for
                        // another pick.
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }
        else if(view.getId()==R.id.backgroundSelectLayout1_start)
        {

            // Row 1 shows start_background_content_1; confirming it stores backgroundControl = 1.
            contentText=getString(R.string.start_background_content_1);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Each callback hard-codes its own index instead of reading the
                                // tapped view, so the number here must match the branch's row.
                                selectedIndex=1;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }
        else if(view.getId()==R.id.backgroundSelectLayout2_start)
        {
            // Row 2 uses start_background_content_2; the shared title and button strings are
            // loaded again, as in every branch.
            contentText=getString(R.string.start_background_content_2);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Confirming row 2 stores 2; the other selection screen reading
                                // the same key would then highlight its button 2.
                                selectedIndex=2;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }
        else if(view.getId()==R.id.backgroundSelectLayout3_start)
        {
            // Row 3 uses start_background_content_3.
            contentText=getString(R.string.start_background_content_3);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Confirming row 3 stores 3 and sets back_start_ok to 1, as every
                                // positive callback does.
                                selectedIndex=3;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }
        else if(view.getId()==R.id.backgroundSelectLayout4_start)
        {
            // Row 4 uses start_background_content_4.
            contentText=getString(R.string.start_background_content_4);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Confirming row 4 leaves backgroundControl = 4 and back_start_ok
                                // = 1 in "my"; the other selection screen would paint its button 4
                                // with backcheck_white when it reloads the same key.
                                selectedIndex=4;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }
        else if(view.getId()==R.id.backgroundSelectLayout5_start)
        {
            // Row 5 uses start_background_content_5.
            contentText=getString(R.string.start_background_content_5);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Confirming row 5 stores 5; as in every branch, the write and
                                // finish happen only inside this callback, never in onClick
                                // itself.
                                selectedIndex=5;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }
        else if(view.getId()==R.id.backgroundSelectLayout6_start)
        {
            // Row 6 uses start_background_content_6.
            contentText=getString(R.string.start_background_content_6);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Confirming row 6 stores 6. Each confirmation creates a fresh
                                // editor from the reloaded preferences.
                                selectedIndex=6;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }
        else if(view.getId()==R.id.backgroundSelectLayout7_start)
        {
            // Row 7 uses start_background_content_7, the last of the eight content strings.
            contentText=getString(R.string.start_background_content_7);
            okText=getString(R.string.start_background_ok);
            noText=getString(R.string.start_background_no);
            titleText=getString(R.string.start_background_title);


            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {

                                // Highest index this screen can store is 7; it never writes the
                                // values 8 to 13, which the other selection screen treats as no
                                // selection.
                                selectedIndex=7;
                                startOkFlag=1;
                                preferences = getSharedPreferences("my", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("backgroundControl",selectedIndex);
                                editor.putInt("back_start_ok",startOkFlag);
                                editor.apply();

                                finish();

                        }
                    })
                    .onNegative(new StyledDialog.ButtonCallback() {
                        // Declining row 7, like every negative callback, changes no field and no
                        // preference, so the chooser remains open.
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                        }
                    })
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .negativeColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .contentLineSpacing(1.3f)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(titleText)
                    .content(contentText)
                    .positiveText(okText)
                    .negativeText(noText)
                    .show();
        }


    }
}
