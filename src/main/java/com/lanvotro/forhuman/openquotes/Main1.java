/*
 * Shows the settings screen and keeps its controls in step with integer settings stored in the
 * "my" SharedPreferences file. onCreate binds the views in initViews, then the apply methods read
 * each stored value and repaint the matching control, and only after that are the switch listeners
 * attached. Each click or switch change writes the new value with apply(), calls the matching
 * apply method to repaint, and shows a centered custom toast. The play and lock-screen switches
 * also start or stop ScreenService and can flip each other, and other rows open the store page,
 * help, a share chooser, or two other activities.
 */
package com.lanvotro.forhuman.openquotes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.GregorianCalendar;
import java.util.Locale;

import dialogs.ButtonAction;
import dialogs.StyledDialog;

public class Main1 extends Activity implements View.OnClickListener {
	ImageView setLine1;
	ImageView lockTitleLineTop, lockTitleLineBottom;
	LinearLayout reviewLayout,helpLayout,togetherLayout,adDeleteLayout,backgroundSelectLayout;
	TextView textSmall,textMiddle,textLarge;
	Button leftAlignButton,centerAlignButton,rightAlignButton;
	Switch playOnOffSwitch,lockScreenSwitch;
	TextView startAndEndText;
	Locale locale;
	String language;
	/**
	 * Every method below reloads prefs before reading or writing it, so this starting null is
	 * never read.
	 */
	SharedPreferences prefs = null;
	LinearLayout allLayout;
	/**
	 * Stored as "playonoff": 0 means play on (switch checked) and 1 means off, so a fresh install
	 * that reads the default 0 starts with play on.
	 */
	int playOnOff = 0;
	/**
	 * Stored as "textsize": 0 is middle (the default), 1 is small, 2 is large.
	 */
	int textSize = 0;
	/**
	 * Stored as "lockscreenfrontback": 0 leaves the lock-screen switch off and 1 turns it on.
	 */
	int lockScreenFrontBack = 0;
	/**
	 * Stored as "textalign": 0 is center (the default), 1 is left, 2 is right.
	 */
	int textAlign = 0;
	int spareInt1 = 0;
	int spareInt2 = 0;
	int spareInt3 = 0;
	long spareLong = 0;
	/**
	 * Read from "noDieInt" in onCreate; 1 removes the lock-screen rows and leaves the lock switch
	 * without a listener.
	 */
	int noDieFlag = 0;

	/**
	 * When "run_newbie" is 1, removes the play on/off row from all_layout and sets the divider's
	 * existing layout params to zero height; any other value leaves the screen unchanged.
	 */
	public void hideNewbieViews() {
		prefs = getSharedPreferences("my", MODE_PRIVATE);
		int newbie = prefs.getInt("run_newbie", 0);
		if(newbie == 1){//newbie
			allLayout = (LinearLayout) findViewById(R.id.all_layout);
			View playonoffLayout = findViewById(R.id.playonoff_layout);
			allLayout.removeView(playonoffLayout);
			setLine1 = (ImageView) findViewById(R.id.set_line_1);
			ViewGroup.LayoutParams layoutParams = setLine1.getLayoutParams();
			layoutParams.height = 0; //이렇게 값을 변경한다.
		}
	}
	/**
	 * Gives the "on" drawable to exactly one alignment button: 0 lights center, 1 left, 2 right;
	 * any other stored value leaves the backgrounds as they were.
	 */
	public void applyTextAlign() {
		prefs = getSharedPreferences("my", MODE_PRIVATE);
		textAlign = prefs.getInt("textalign", 0);
		//선택된 정렬에 맞춰 버튼 배경 변경
		if (textAlign == 0) {
			leftAlignButton.setBackgroundResource(R.drawable.align_left_off);
			centerAlignButton.setBackgroundResource(R.drawable.align_center_on);
			rightAlignButton.setBackgroundResource(R.drawable.align_right_off);
		} else if (textAlign == 1) {
			leftAlignButton.setBackgroundResource(R.drawable.align_left_on);
			centerAlignButton.setBackgroundResource(R.drawable.align_center_off);
			rightAlignButton.setBackgroundResource(R.drawable.align_right_off);
		} else if (textAlign == 2) {
			leftAlignButton.setBackgroundResource(R.drawable.align_left_off);
			centerAlignButton.setBackgroundResource(R.drawable.align_center_off);
			rightAlignButton.setBackgroundResource(R.drawable.align_right_on);
		}
	}
	/**
	 * Once the lock switch has its listener, a setChecked here that changes the state fires that
	 * listener, so this call can trigger a save and a toast.
	 */
	public void applyLockScreenSwitch() {
		prefs = getSharedPreferences("my", MODE_PRIVATE);
		lockScreenFrontBack = prefs.getInt("lockscreenfrontback", 0);
		if (lockScreenFrontBack == 0) {
			lockScreenSwitch.setChecked(false);
		} else if (lockScreenFrontBack == 1) {
			lockScreenSwitch.setChecked(true);
		}
	}
	/**
	 * The mapping is inverted: stored 0 checks the switch and 1 unchecks it; any other value
	 * leaves the switch as it is.
	 */
	public void applyPlayOnOffSwitch() {
		prefs = getSharedPreferences("my", MODE_PRIVATE);
		playOnOff = prefs.getInt("playonoff", 0);
		if (playOnOff == 0) { //play on
			playOnOffSwitch.setChecked(true);
		}else if(playOnOff == 1){//play off
			playOnOffSwitch.setChecked(false);
		}
	}
	/**
	 * Marks the chosen size by drawing its label in opaque black and the other two in black with
	 * alpha 0x30 (about 19% opacity).
	 */
	public void applyTextSize() {
		prefs = getSharedPreferences("my", MODE_PRIVATE);
		textSize = prefs.getInt("textsize", 0);
		if (textSize == 0) {
			textSmall.setTextColor(Color.parseColor("#30000000"));
			textMiddle.setTextColor(Color.parseColor("#000000"));
			textLarge.setTextColor(Color.parseColor("#30000000"));

		} else if (textSize == 1) {
			textSmall.setTextColor(Color.parseColor("#000000"));
			textMiddle.setTextColor(Color.parseColor("#30000000"));
			textLarge.setTextColor(Color.parseColor("#30000000"));

		} else if (textSize == 2) {
			textSmall.setTextColor(Color.parseColor("#30000000"));
			textMiddle.setTextColor(Color.parseColor("#30000000"));
			textLarge.setTextColor(Color.parseColor("#000000"));
		}
	}
	/**
	 * Must run before the apply methods, because they dereference the view fields assigned here.
	 */
	public void initViews() { //xml과 java연결 및 이벤트 할당
		reviewLayout = (LinearLayout) findViewById(R.id.ReviewLayout);
		helpLayout = (LinearLayout) findViewById(R.id.HelpLayout);
		togetherLayout = (LinearLayout) findViewById(R.id.TogetherLayout);
		adDeleteLayout = (LinearLayout) findViewById(R.id.ADdeleteLayout);
		backgroundSelectLayout = (LinearLayout) findViewById(R.id.BackgroundSelect);

		reviewLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		togetherLayout.setOnClickListener(this);
		adDeleteLayout.setOnClickListener(this);
		backgroundSelectLayout.setOnClickListener(this);

		playOnOffSwitch = (Switch) findViewById(R.id.playonoffswitch);

		textSmall = (TextView) findViewById(R.id.TextSmallButton);
		textMiddle = (TextView) findViewById(R.id.TextMiddleButton);
		textLarge = (TextView) findViewById(R.id.TextLargeButton);
		lockScreenSwitch = (Switch) findViewById(R.id.lockscreenfrontbackswitch);
		leftAlignButton = (Button) findViewById(R.id.TextLeft);
		centerAlignButton = (Button) findViewById(R.id.TextCenter);
		rightAlignButton = (Button) findViewById(R.id.TextRight);
		startAndEndText = (TextView) findViewById(R.id.startandend_text);
		startAndEndText.setOnClickListener(this);
		prefs = getSharedPreferences("my", MODE_PRIVATE);
		// A missing "basetimelong" reads as 0.
		long basetimelong = prefs.getLong("basetimelong", 0);
		GregorianCalendar StartCal = new GregorianCalendar();
		long nowtimelong = StartCal.getTimeInMillis();
		// Whole elapsed days by integer division of milliseconds: a gap of 90,000,000 ms gives 1,
		// and the text shows day 2 because of the +1, so the first day counts as day 1.
		long dday = (nowtimelong - basetimelong) / 1000 / 60 / 60 / 24;
		String dDayString;
		dDayString = getString(R.string.startandend) + "\n\n\uD83D\uDC8A\n\n" + getString(R.string.day_one) + " " + (dday + 1) + getString(R.string.day_two);
		startAndEndText.setText(dDayString);
		// ORs in UNDERLINE_TEXT_FLAG so the paint flags already set stay in place.
		startAndEndText.setPaintFlags(startAndEndText.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);

		textSmall.setOnClickListener(this);
		textMiddle.setOnClickListener(this);
		textLarge.setOnClickListener(this);
		leftAlignButton.setOnClickListener(this);
		centerAlignButton.setOnClickListener(this);
		rightAlignButton.setOnClickListener(this);
	}
	//액티비티가 없어지는 과정이 안보임.
	@Override
	public void finish(){
		super.finish();
		// Zero for both animations removes the exit transition, matching the zero enter transition
		// set in onCreate.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; an id not listed below falls through and does
		// nothing.
		Intent mainIntent = null;

		if (v.getId() == R.id.ReviewLayout) {
			// Opens this app's store listing through whichever app handles ACTION_VIEW for that
			// URL.
			String googlePlayUrl = "https://play.google.com/store/apps/details?id=com.lanvotro.forhuman.openquotes";
			mainIntent = new Intent(Intent.ACTION_VIEW);
			mainIntent.setData(Uri.parse(googlePlayUrl));
			startActivity(mainIntent);
		} else if (v.getId() == R.id.HelpLayout) {
			locale = getResources().getConfiguration().locale;
			language = locale.getLanguage();
			// Only the Korean locale opens the help page; for any other language the click does
			// nothing.
			if(language.equals("ko")) {
				String helpUrl = "https://quotes-help.example/11";
				mainIntent = new Intent(Intent.ACTION_VIEW);
				mainIntent.setData(Uri.parse(helpUrl));
				startActivity(mainIntent);
			}
		} else if(v.getId() == R.id.startandend_text) {
			String title, content;
			title = "MINUS to ZERO";
			content =
					"일상의 불편함이 0이 되도록\n\n만든 이 : 홍길동, 김철수";
			new StyledDialog.Builder(this)
					.titleColorRes(R.color.dialog_title)
					.contentColorRes(R.color.dialog_content)
					.positiveColorRes(R.color.dialog_button)
					.backgroundColorRes(R.color.dialog_background)
					.title(title).content(content).positiveText("확인")
					.cancelable(false)
					.canceledOnTouchOutside(false).show();
		} else if (v.getId() == R.id.TogetherLayout) {
			mainIntent = new Intent(Intent.ACTION_SEND);
			mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
			String msg = getString(R.string.setting_information_share_main_ment);
			String title = getString(R.string.setting_information_share_enter_ment);
			mainIntent.putExtra(Intent.EXTRA_TEXT, msg);
			mainIntent.setType("text/plain");
			// createChooser wraps the send intent so the user picks the target app, with title as
			// the chooser heading.
			mainIntent = Intent.createChooser(mainIntent, title);
			startActivity(mainIntent);
		} else if (v.getId() == R.id.TextSmallButton) {
			Toast toast;
			// The small label stores 1, not 0, because 0 is middle, the default.
			textSize = 1;
			prefs = getSharedPreferences("my", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("textsize", textSize);
			// apply() writes to disk asynchronously, but it updates the in-memory preferences at
			// once, so applyTextSize already reads the new value.
			editor.apply();
			applyTextSize();
			// Inflates the shared custom toast layout and puts the notice string into its
			// withfriend TextView; the same toast code repeats in every size and alignment branch.
			View toast_layout = getLayoutInflater().inflate(
					R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout_root));
			String toastString = getString(R.string.setting_noti_replay_after_adjust);
			((TextView) toast_layout.findViewById(R.id.withfriend))
					.setText(toastString);
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_layout);
			toast.show();
		} else if (v.getId() == R.id.TextMiddleButton) {
			Toast toast;
			// Middle stores 0, the same value a fresh install reads.
			textSize = 0;
			prefs = getSharedPreferences("my", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("textsize", textSize);
			editor.apply();
			applyTextSize();
			View toast_layout = getLayoutInflater().inflate(
					R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout_root));
			String toastString = getString(R.string.setting_noti_replay_after_adjust);
			((TextView) toast_layout.findViewById(R.id.withfriend))
					.setText(toastString);
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_layout);
			toast.show();
		} else if (v.getId() == R.id.TextLargeButton) {
			Toast toast;
			textSize = 2;
			prefs = getSharedPreferences("my", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("textsize", textSize);
			editor.apply();
			applyTextSize();
			View toast_layout = getLayoutInflater().inflate(
					R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout_root));
			String toastString = getString(R.string.setting_noti_replay_after_adjust);
			((TextView) toast_layout.findViewById(R.id.withfriend))
					.setText(toastString);
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_layout);
			toast.show();
		} else if (v.getId() == R.id.TextLeft) {
			Toast toast;
			// Left stores 1 and center 0, so a fresh install shows center alignment.
			textAlign = 1;
			prefs = getSharedPreferences("my", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("textalign", textAlign);
			editor.apply();
			applyTextAlign();
			View toast_layout = getLayoutInflater().inflate(
					R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout_root));
			String toastString = getString(R.string.setting_noti_replay_after_adjust);
			((TextView) toast_layout.findViewById(R.id.withfriend))
					.setText(toastString);
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_layout);
			toast.show();
		} else if (v.getId() == R.id.TextCenter) {
			Toast toast;
			textAlign = 0;
			prefs = getSharedPreferences("my", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("textalign", textAlign);
			editor.apply();
			applyTextAlign();
			View toast_layout = getLayoutInflater().inflate(
					R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout_root));
			String toastString = getString(R.string.setting_noti_replay_after_adjust);
			((TextView) toast_layout.findViewById(R.id.withfriend))
					.setText(toastString);
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_layout);
			toast.show();
		} else if (v.getId() == R.id.TextRight) {
			Toast toast;
			textAlign = 2;
			prefs = getSharedPreferences("my", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("textalign", textAlign);
			editor.apply();
			applyTextAlign();
			View toast_layout = getLayoutInflater().inflate(
					R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout_root));
			String toastString = getString(R.string.setting_noti_replay_after_adjust);
			((TextView) toast_layout.findViewById(R.id.withfriend))
					.setText(toastString);
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_layout);
			toast.show();
		}else if(v.getId() == R.id.ADdeleteLayout){
			mainIntent = new Intent(getApplicationContext(),
					BuyPointActivity.class);
			startActivity(mainIntent);
		}else if(v.getId() == R.id.BackgroundSelect){
			mainIntent = new Intent(getApplicationContext(),
					backgroundactivity.class);
			startActivity(mainIntent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED); //잠금화면 위에도 표시

		setContentView(R.layout.setting_main);
		// Zero animations suppress this activity's enter transition, pairing with the override of
		// finish().
		overridePendingTransition(0, 0);

		//상태바 부분 색상 적용
		// clear FLAG_TRANSLUCENT_STATUS flag:
		Window window = getWindow();
		// Clearing the translucent flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
		// paint its own status bar, which setStatusBarColor needs in order to take effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.setting_statusbar));
		// Order matters: initViews binds the views that the next five calls use, and the apply
		// calls run before any switch listener exists, so restoring the stored state does not save
		// it again, start the service or show toasts.
		initViews();
		hideNewbieViews();
		applyPlayOnOffSwitch();
		applyTextAlign();
		applyTextSize();
		applyLockScreenSwitch();

		// Checked means play on: it stores 0, starts ScreenService and shows a toast; unchecked
		// stores 1, also forces the lock-screen setting to 0, and stops the service.
		playOnOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				Toast toast;
				View toast_layout;
				if (playOnOffSwitch.isChecked()) {
					playOnOff = 0;
					prefs = getSharedPreferences("my", MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("playonoff", playOnOff);
					editor.apply();
					// Called with the state the user just set, so setChecked changes nothing and
					// the listener is not re-entered.
					applyPlayOnOffSwitch();

					Intent serviceIntent = new Intent(getApplicationContext(),ScreenService.class);
					// From Android 8.0 (O), background service starts are restricted, so
					// startForegroundService is used there; the service is then expected to call
					// startForeground promptly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						startForegroundService(serviceIntent);
					}else{
						startService(serviceIntent);
					}

					toast_layout = getLayoutInflater().inflate(
							R.layout.toast_layout,
							(ViewGroup) findViewById(R.id.toast_layout_root));
					String toastString = getString(R.string.setting_noti_adjust_ok);
					((TextView) toast_layout.findViewById(R.id.withfriend))
							.setText(toastString);
					toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(toast_layout);
					toast.show();
				} else if (!playOnOffSwitch.isChecked()) {
					playOnOff = 1;
					prefs = getSharedPreferences("my", MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("playonoff", playOnOff);
					editor.apply();
					applyPlayOnOffSwitch();
					// The editor obtained above is reused for this second write.
					lockScreenFrontBack = 0;
					prefs = getSharedPreferences("my", MODE_PRIVATE);
					editor.putInt("lockscreenfrontback", lockScreenFrontBack);
					editor.apply();
					// If the lock switch was on and has its listener (noDieFlag not 1), unchecking
					// it here runs that listener's off branch, which saves 0 again and shows a
					// second toast.
					applyLockScreenSwitch();


					Intent serviceIntent = new Intent(getApplicationContext(),ScreenService.class);
					// stopService has no effect when the service is not running.
					stopService(serviceIntent);
					toast_layout = getLayoutInflater().inflate(
							R.layout.toast_layout,
							(ViewGroup) findViewById(R.id.toast_layout_root));
					String toastString = getString(R.string.setting_noti_adjust_ok);
					((TextView) toast_layout.findViewById(R.id.withfriend))
							.setText(toastString);
					toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(toast_layout);
					toast.show();

				}
			}
		});

		//간편설정에서는 lockscreen을 비활성화시킨 값과 버튼을 설정 화면에서 안보이게 한다
		prefs = getSharedPreferences("my", MODE_PRIVATE);
		// A missing "noDieInt" reads as 0, which keeps the lock-screen rows and attaches the lock
		// switch listener.
		noDieFlag = prefs.getInt("noDieInt", 0);
		if(noDieFlag == 1) {
			// Removes the lock-screen title and main rows and zeroes the two dividers around the
			// title; in this branch the lock switch gets no listener.
			allLayout = (LinearLayout) findViewById(R.id.all_layout);
			View lockfrontback_title_layout = findViewById(R.id.lockfrontback_title_layout);
			allLayout.removeView(lockfrontback_title_layout);
			allLayout = (LinearLayout) findViewById(R.id.all_layout);
			View lockfrontback_main_layout = findViewById(R.id.lockfrontback_main_layout);
			allLayout.removeView(lockfrontback_main_layout);
			lockTitleLineTop = (ImageView) findViewById(R.id.lockfrontback_title_line_top);
			ViewGroup.LayoutParams layoutParamslockTitleLineTop = lockTitleLineTop.getLayoutParams();
			layoutParamslockTitleLineTop.height = 0; //이렇게 값을 변경한다.
			lockTitleLineBottom = (ImageView) findViewById(R.id.lockfrontback_title_line_bottom);
			ViewGroup.LayoutParams layoutParamslockTitleLineBottom = lockTitleLineBottom.getLayoutParams();
			layoutParamslockTitleLineBottom.height = 0; //이렇게 값을 변경한다.
		}else{
			// Turning lock on shows an explanation dialog, stores 1, forces play on and starts
			// ScreenService; turning it off only stores 0 and shows a toast.
			lockScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton,boolean isChecked) {
					Toast toast;
					View toast_layout;
					String toastString, lockHelpTitle, lockHelpContent, lockHelpOk;
					if (lockScreenSwitch.isChecked()) {
						lockHelpTitle = getString(R.string.lockhelp_title);
						lockHelpContent = getString(R.string.lockhelp_content);
						lockHelpOk = getString(R.string.lockhelp_ok);

						// The positive callback only shows the toast; the settings below are saved
						// inside this listener, not in the callback, so they are saved whether or
						// not the button is pressed.
						new StyledDialog.Builder(Main1.this).onPositive(new StyledDialog.ButtonCallback() {
							@Override
							public void onClick(StyledDialog dialog, ButtonAction which) {
								View toast_layout = getLayoutInflater().inflate(
										R.layout.toast_layout,
										(ViewGroup) findViewById(R.id.toast_layout_root));
								String toastString = getString(R.string.setting_noti_adjust_ok);
								((TextView) toast_layout
										.findViewById(R.id.withfriend))
										.setText(toastString);
								Toast toast = new Toast(getApplicationContext());
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setView(toast_layout);
								toast.show();
							}
						}).titleColorRes(R.color.dialog_title)
								.contentColorRes(R.color.dialog_content)
								.positiveColorRes(R.color.dialog_button)
								.backgroundColorRes(R.color.dialog_background)
								.title(lockHelpTitle).content(lockHelpContent)
								.positiveText(lockHelpOk).cancelable(false)
								.canceledOnTouchOutside(false)
								.show();
						lockScreenFrontBack = 1;
						prefs = getSharedPreferences("my", MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("lockscreenfrontback", lockScreenFrontBack);
						editor.apply();
						applyLockScreenSwitch();

						// Forces play on as well; if the play switch was off, applyPlayOnOffSwitch
						// checks it and fires the play listener, which saves 0 again, starts the
						// service and shows its own toast.
						playOnOff = 0;
						prefs = getSharedPreferences("my", MODE_PRIVATE);
						editor.putInt("playonoff", playOnOff);
						editor.apply();
						applyPlayOnOffSwitch();

						Intent serviceIntent = new Intent(getApplicationContext(),ScreenService.class);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							startForegroundService(serviceIntent);
						}else{
							startService(serviceIntent);
						}
					} else if (!lockScreenSwitch.isChecked()) {
						// Turning the lock screen off leaves the play setting and ScreenService as
						// they are.
						lockScreenFrontBack = 0;
						prefs = getSharedPreferences("my", MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("lockscreenfrontback", lockScreenFrontBack);
						editor.apply();
						applyLockScreenSwitch();
						toast_layout = getLayoutInflater().inflate(
								R.layout.toast_layout,
								(ViewGroup) findViewById(R.id.toast_layout_root));
						toastString = getString(R.string.setting_noti_adjust_ok);
						((TextView) toast_layout.findViewById(R.id.withfriend))
								.setText(toastString);
						toast = new Toast(getApplicationContext());
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(toast_layout);
						toast.show();
					}
				}
			});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 이전 키를 누르면
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		// Back finishes the activity without calling super, and the method returns false for every
		// key.
		return false;
	}
}
