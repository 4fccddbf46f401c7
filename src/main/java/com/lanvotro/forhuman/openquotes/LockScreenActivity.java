/*
 * Shows one numbered verse (1 to 1350) in a full-screen activity that can appear over the lock
 * screen, and lets the user step backward and forward, copy or share it, and open settings. Almost
 * all state lives in the private preferences file "my": verse number, colours, text options, and
 * one-shot dialog flags. A SQLite counter decides when banner ads start: below 100 it is raised
 * once per launch, and at exactly 100 an expiry date controls whether the banner is built in
 * onResume. onCreate runs a fixed chain of setup steps and prompts. onPause keeps ScreenService
 * running, and onUserLeaveHint closes the activity unless a share was just started.
 */
package com.lanvotro.forhuman.openquotes;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dialogs.ButtonAction;
import dialogs.StyledDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import storage.ControlDatabaseHelper;

/**
 * Also registered as its own click listener, so one onClick serves every tappable view that
 * bindViews wires up; its ids pick the action.
 */
public class LockScreenActivity extends AppCompatActivity implements View.OnClickListener, LifecycleObserver {

    private FirebaseAnalytics analytics;

    LinearLayout leftLayout;
    LinearLayout rightLayout;
    LinearLayout copyLayout;
    LinearLayout shareLayout;
    LinearLayout settingsLayout;
    ImageView mainButtonDownLine;
    ImageView adLine;
    Button leftButton;
    Button rightButton;
    Button copyButton;
    Button shareButton;
    Button settingsButton;
    TextView bibleText;
    private LinearLayout backgroundLayout;
    LinearLayout adPreLayout;

    /**
     * Reassigned by nearly every method before use; loadControlTables reads it without reassigning
     * first, so an earlier method must have set it.
     */
    private SharedPreferences preferences = null;

    /**
     * Index 0 to 7 into the colour table in applyBackgroundColor; loadControlTables writes 5 on
     * the very first run.
     */
    int backgroundControl = 0;

    /**
     * Mirrors the "biblenumber" preference; each navigation path writes both, and showBibleVerse
     * copies the stored value here before loading.
     */
    static int currentBibleNumber ;

    /**
     * Set to 1 on every navigation path here and never reset in this class; static, so it outlives
     * the activity instance.
     */
    static int bibleNavigated ;

    // 권한 요청 수신자 등록
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> handlePermissionResult(granted));

    private static void handlePermissionResult(Boolean granted) {
        if (granted) {
            // 권한이 허용됨
        } else {
            // 권한 거부됨
        }
    }

    /**
     * Only request code that onRequestPermissionsResult matches; the notification request goes
     * through permissionLauncher instead.
     */
    final int permissionRequestCode = 112;
    /**
     * A date held as the integer of its yyyyMMdd digits, with 0 meaning no expiry stored; such
     * integers order like calendar dates because year digits lead, then month, then day.
     */
    int adExpiryDate = 0;
    int rowCount = 0;
    ControlDatabaseHelper dbHelper;
    /**
     * Passed to every ControlDatabaseHelper built here, so the "container" database is always
     * opened at this schema version.
     */
    int dbVersion = 3;
    Cursor cursor;
    SQLiteDatabase database;
    String query;
    int playOnOff = 0;
    int lockScreenFrontBack = 0;
    int spareInt = 0;
    int spareFlag = 0;
    int textSizeOption = 0;
    int oneCheckFlag = 0;
    int textAlignOption = 0;
    /**
     * Launch counter for the review prompt; handleReviewPrompt uses 50 and 90 as dialog points and
     * 500 as the finished state.
     */
    int reviewCount = 0;
    int onOffHelp = 0;
    int appVersion = 0;
    int updateVersion = 0;
    int newbieRun = 0;
    /**
     * Read from "noDieInt"; only the value 1 selects the unconditional show-when-locked branch in
     * applyLockScreenFlags.
     */
    int noDieFlag = 0;

    String[] copyOptions;
    String copyCancelText;

    @Override
    public void finish() {
        // Passing 0 for both animations removes the exit transition, matching the entry call in
        // onCreate.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Static and shared with the three loader classes: showBibleVerse reads it right after
     * loadVerse, so the loader is relied on to fill it.
     */
    static String verseText;
    FrameLayout adViewContainer;
    AdView adView;
    /**
     * Last value read from twoControlTable: below 100 it counts launches, exactly 100 enables the
     * ad path, and above 100 skips all ad handling.
     */
    int controlValue;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Request code for the overlay settings screen; onActivityResult matches it to re-run the
     * overlay check.
     */
    public static int overlayPermissionRequest = 5469;

    // 배너 광고 로드.
    public void loadBannerAd() {
        // Builds the banner only once the lifecycle is at least STARTED; onResume posts this call
        // 250 ms later, by which time the state is normally RESUMED, and every later resume
        // retries while adView stays null.
        if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Log.e("ContentValues", "액티비티 상태 : 스타디드!");
            // The banner needs both controlValue exactly 100 and either no stored expiry (0) or a
            // current date past the stored one.
            if(controlValue == 100) {
                Log.e("ContentValues", "$$ 광고 뜸 $$");
                // 광고 만료일자 0이면
                if(adExpiryDate == 0) {
                    // 배너 광고 로드.
                    // 광고 표시를 위해 FrameLayout 을 생성합니다.
                    adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                    // Create an ad.
                    adView = new AdView(this);
                    adView.setAdUnitId("YOUR_AD_UNIT_ID");
                    // Once an ad arrives, the placeholder ad_pre layout is shrunk to height 0 so
                    // the real banner takes its place.
                    adView.setAdListener(new AdListener() {

                        // 광고로드 완료
                        @Override
                        public void onAdLoaded() {
                            adPreLayout = (LinearLayout) findViewById(R.id.ad_pre);
                            adPreLayout.getLayoutParams().height = 0;
                            Log.e("ContentValues", "$$ 로드됨 $$");
                        }
                    });
                    // The view is attached to the container before loadAdRequest sizes it and
                    // starts the load.
                    adViewContainer.addView(adView);
                    // Start loading the ad in the background.
                    loadAdRequest();
                } else {
                    if(adExpiryDate != 0) {
                        // 현재 날짜 확인
                        long now = System.currentTimeMillis();
                        Date date = new Date(now);
                        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd");
                        String strNow = sdfNow.format(date);
                        int nowDateInt = Integer.parseInt(strNow);
                        // The expiry has passed: the banner is built as in the first branch, then
                        // the stored date is cleared so later launches take the adExpiryDate == 0
                        // path directly.
                        if(nowDateInt > adExpiryDate) {
                            if(nowDateInt > adExpiryDate) {
                                // 광고 그리기
                                // 광고 표시를 위해 FrameLayout 을 생성합니다.
                                adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                                // Create an ad.
                                adView = new AdView(this);
                                adView.setAdUnitId("YOUR_AD_UNIT_ID");
                                adView.setAdListener(new AdListener() {
                                    // 광고로드 완료
                                    @Override
                                    public void onAdLoaded() {
                                        adPreLayout = (LinearLayout) findViewById(R.id.ad_pre);
                                        adPreLayout.getLayoutParams().height = 0;
                                    }
                                });
                                adViewContainer.addView(adView);
                                loadAdRequest();
// 날짜 지웠으니까 다시 0으로!
                                adExpiryDate = 0;
                                // 컨트롤 테이블 수정
                                dbHelper = new ControlDatabaseHelper(this, "container", null, dbVersion);
                                database = dbHelper.getWritableDatabase();
                                // Reset followed by insert leaves adControlTable with a single row
                                // holding 0.
                                dbHelper.resetAdControl(database);
                                dbHelper.insertAdControl(database, adExpiryDate);
                                dbHelper.close();
                                database.close();
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("ContentValues", "$$ 광고 안뜸 $$");
        }
    }

    // 광고 AdRequest
    private void loadAdRequest() {
// 사용자의 애드 컨트롤 값이 100일때만 광고 스타트!
// 광고 요청!
        AdRequest adRequest = new AdRequest.Builder().build();
        // Size must be set before loadAd; the Mobile Ads library refuses to load an AdView whose
        // size or unit id is still unset.
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    // 광고 디스플레이.
    private AdSize createAdSize() {
// 광고 디스플레이.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
// 이 값이 광고 배너에 대한 절대적 너비임!
        int adWidth = (int) (adWidthPixels / density);
        // Height is chosen by the library for the current orientation; rotating the screen would
        // need a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void showBibleVerse() {
// 성경 구절의 마지막 번호를 가져옴.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // Defaults to 1, so a fresh install starts at the first verse.
        int bibleNumber = preferences.getInt("biblenumber", 1);
// 성경구절 번호를 가져오고 그 번호에 해당하는 성경구절을 화면에 보여줌.
        currentBibleNumber = bibleNumber;
// 성경구절표시
        if(bibleNumber > 0 && bibleNumber < 451 ) {
            BiblePartOne biblePartOne = new BiblePartOne(this);
            biblePartOne.loadVerse();
            // When the loader leaves the marker "bnull" in verseText, the method calls itself,
            // rereads "biblenumber" and loads again; setText runs once per call level as the
            // recursion unwinds.
            if(verseText.equals("bnull")) {
                showBibleVerse();
            }
        } else if(bibleNumber > 450 && bibleNumber < 901) {
            BiblePartTwo biblePartTwo = new BiblePartTwo(this);
            biblePartTwo.loadVerse();
            if(verseText.equals("bnull")) {
                showBibleVerse();
            }
        } else if(bibleNumber > 900 && bibleNumber < 1351) {
            BiblePartThree biblePartThree = new BiblePartThree(this);
            biblePartThree.loadVerse();
            if(verseText.equals("bnull")) {
                showBibleVerse();
            }
        }
// 성경구절 표시
        bibleText.setText(verseText);
    }

    public void loadControlTables() {
// 각 테이블들로부터 값들 가져옮.
        dbHelper = new ControlDatabaseHelper(this, "container", null, dbVersion);
        database = dbHelper.getWritableDatabase();
// 테이블로부터 전체 컬럼값들 가져옮.
        database.beginTransaction();
        try {
            // The loop walks every row and keeps only the last "name" value; with no rows,
            // controlValue keeps its previous field value.
            query = "select name from " + "twoControlTable";
            cursor = database.rawQuery(query, null);
            if(cursor != null) {
                rowCount = cursor.getCount();
                for(int i = 0;i<rowCount;i++) {
                    cursor.moveToNext();
                    controlValue = cursor.getInt(0);
                }
                Log.e("ContentValues", "검증부분지나감");
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        // Example: a counter read as 99 is written back as 100, so the launch after it is the
        // first to reach the ad branch; launches reading 0 through 99 make exactly 100 launches
        // without ads.
        if(controlValue < 100) {
            if(controlValue == 0) {
                // First-run setup happens only when the counter is 0 and the "onecheck1" flag is
                // unset, so reinstalling the database alone does not repeat it.
                oneCheckFlag = preferences.getInt("onecheck1", 0);
                if(oneCheckFlag == 0) {
                    oneCheckFlag = 1;

                    newbieRun = 1;

                    // Written to "noDieInt"; since applyLockScreenFlags tests for 1, this value
                    // sends later launches to the "lockscreenfrontback" branch.
                    noDieFlag = 1004;

// 기준 시간 정할 수 있는 캘린더 인스턴스 얻어옮.
                    Calendar calendar = new GregorianCalendar();
// 시간, 분, 초를 0으로 세팅
                    calendar.set(Calendar.HOUR_OF_DAY,0);
                    calendar.set(Calendar.MINUTE,0);
                    calendar.set(Calendar.SECOND,0);
// 값 얻어옮
                    long basetimelong = calendar.getTimeInMillis();

                    backgroundControl = 5;

                    preferences = getSharedPreferences("my",MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

// 인트 값 하나 저장함.
                    editor.putInt("noDieInt", noDieFlag);
                    editor.putInt("onecheck1", oneCheckFlag);
                    editor.putInt("run_newbie", newbieRun);
                    editor.putInt("backgroundControl", backgroundControl);
                    editor.putLong("basetimelong", basetimelong);
                    // apply() updates the in-memory preferences at once, so applyBackgroundColor
                    // below already reads backgroundControl 5 although the disk write is
                    // asynchronous.
                    editor.apply();

                    applyBackgroundColor();
                }
            }
// 컨트롤 값 1 증가 후 저장.
            controlValue = controlValue + 1;
            // Reset followed by insert keeps twoControlTable at a single row, which the read loop
            // above relies on when it keeps the last row.
            dbHelper.resetTwoControl(database);
            dbHelper.insertTwoControl(database, controlValue);
        } else if(controlValue == 100) {
// 메인 광고
            cursor.close();
            database.beginTransaction();
            try {
                query = "select name from " + "adControlTable";
                cursor = database.rawQuery(query, null);
                if(cursor != null) {
                    rowCount = cursor.getCount();
                    for(int i = 0;i<rowCount;i++) {
                        cursor.moveToNext();
// 광고 만료일자 확인!
                        adExpiryDate = cursor.getInt(0);
                    }
                    Log.e("ContentValues", "메인 광고 만료일 확인");
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }

            long now = System.currentTimeMillis();
            Date date = new Date(now);
            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd");
            String strNow = sdfNow.format(date);
            int nowDateInt = Integer.parseInt(strNow);
// 만료 기간 지났으면 애드 초기화 쫑냄.
            if(nowDateInt > adExpiryDate) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                cursor.close();
                dbHelper.close();
                database.close();
                return;
            }
        } else {
// 모든 광고 디스플레이.
            cursor.close();
            dbHelper.close();
            database.close();
            return;
        }

// 기본 광고 미리 선을 감추어놓는다.
        adPreLayout = (LinearLayout) findViewById(R.id.ad_pre);
        adPreLayout.getLayoutParams().height = 0;
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adViewContainer.getLayoutParams().height = 0;
        mainButtonDownLine.getLayoutParams().height = 0;
        adLine.getLayoutParams().height = 0;

        cursor.close();
        dbHelper.close();
        database.close();
    }

    public void advanceBibleNumber() {
// 잠금화면에 의해 액티비티가 실행되었으므로, 구절번호는 1 증가됨.
// 잠금화면에 의해 실행됨은 구절번호 1증가. (2개의 분기)
// 잠금화면에 의해 잠금화면액티비티가 실행됬는지 확인함.
// 프리퍼런스 불러옮.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // Defaults to 0 here, unlike other readers, so a missing value advances to verse 1.
        currentBibleNumber = preferences.getInt("biblenumber", 0);
        bibleNavigated = 1;
        // Wraps from the last verse to the first: 1350 becomes 1, while 450 becomes 451 and is
        // then loaded by the second loader.
        if(currentBibleNumber == 1350) {
            currentBibleNumber = 1;
        } else {
            currentBibleNumber = currentBibleNumber + 1;
        }
// 증가된 구절번호 바생각에 저장.
        SharedPreferences.Editor editor = preferences.edit();

// 인트 값 하나 저장함.
        editor.putInt("biblenumber", currentBibleNumber);
        // Saved before showBibleVerse, which rereads the number from preferences rather than
        // taking it as an argument.
        editor.apply();

// 성경 구절 보여줌.
        showBibleVerse();
    }

    public void showSurpriseDialog() {
// 가장 먼저 도움말 함 보여줌.
// 프리퍼런스 불러옮.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // Only state 1 shows the dialog; it is moved to 2 and saved before showing, so the dialog
        // appears a single time even if the activity resumes again.
        onOffHelp = preferences.getInt("onoffhelp", 0);
        if(onOffHelp == 0) {
        } else if (onOffHelp == 1) {
// 오프훕 디폴트 0 : 도움말 보여주기 준비 (배경 뜬다음) 1 : 도움말 보여주기 시작 2 : 도움말 안할때
// 프리퍼런스 불러옮.
            onOffHelp = 2;
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

// 인트 값 하나 저장함.
            editor.putInt("onoffhelp", onOffHelp);
            editor.apply();

            String title = getString(R.string.main_surprise_title);
            String content = getString(R.string.main_surprise_content);
            String ok = getString(R.string.main_surprise_ok);
            new StyledDialog.Builder(this)
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .title(title)
                    .content(content)
                    .positiveText(ok)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show();
        }
    }

    public void handleReviewPrompt() {
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // Called once per onCreate. Below 50 the count only grows; at 50 the first dialog appears;
        // "no" moves it to 51, so 39 more launches bring it to 90 and the second dialog.
        reviewCount = preferences.getInt("reviewcount", 0);
        if(reviewCount >= 50) {
            if(reviewCount == 50) {
                String content = getString(R.string.review_1_content);
                String cancel = getString(R.string.lockscreen_no);
                String ok = getString(R.string.lockscreen_yes);
                String title = getString(R.string.review_1_title);
                new StyledDialog.Builder(this)
                        .onPositive(new StyledDialog.ButtonCallback() {
                            @Override
                            public void onClick(StyledDialog dialog, ButtonAction which) {
                                // 500 lies past every branch that acts, so after accepting no
                                // prompt or counting happens again.
                                reviewCount = 500;
                                preferences = getSharedPreferences("my",MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("reviewcount", reviewCount);
                                editor.apply();
                                // Opens this app's store page through a generic view intent; any
                                // installed handler for the link may receive it.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvotro.forhuman.openquotes"));
                                startActivity(intent);
                            }
                        })
                        .onNegative(new StyledDialog.ButtonCallback() {
                            @Override
                            public void onClick(StyledDialog dialog, ButtonAction which) {
                                // 51 restarts the slow count toward the second prompt at 90.
                                reviewCount = 51;
                                preferences = getSharedPreferences("my",MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("reviewcount", reviewCount);
                                editor.apply();
                            }
                        })
                        .titleColorRes(R.color.dialog_content)
                        .contentColorRes(R.color.dialog_content)
                        .positiveColorRes(R.color.dialog_button)
                        .negativeColorRes(R.color.dialog_button)
                        .backgroundColorRes(R.color.dialog_background)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title(title)
                        .content(content)
                        .negativeText(cancel)
                        .positiveText(ok)
                        .show();
            } else if (reviewCount > 50 && reviewCount < 90) {
// 점점 재시도 회수 올라감.
                reviewCount = reviewCount + 1;
                preferences = getSharedPreferences("my",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("reviewcount", reviewCount);
                editor.apply();
            } else if (reviewCount == 90) {
                String content = getString(R.string.review_2_content);
                String cancel = getString(R.string.lockscreen_no);
                String ok = getString(R.string.lockscreen_yes);
                String title = getString(R.string.review_2_title);
                new StyledDialog.Builder(this)
                        .onPositive(new StyledDialog.ButtonCallback() {
                            @Override
                            public void onClick(StyledDialog dialog, ButtonAction which) {
                                reviewCount = 500;
                                preferences = getSharedPreferences("my",MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("reviewcount", reviewCount);
                                editor.apply();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvotro.forhuman.openquotes"));
                                startActivity(intent);
                            }
                        })
                        .onNegative(new StyledDialog.ButtonCallback() {
                            @Override
                            public void onClick(StyledDialog dialog, ButtonAction which) {
                                // Declining the second prompt also ends prompting for good, unlike
                                // the first.
                                reviewCount = 500;
                                preferences = getSharedPreferences("my",MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("reviewcount", reviewCount);
                                editor.apply();
                            }
                        })
                        .titleColorRes(R.color.dialog_content)
                        .contentColorRes(R.color.dialog_content)
                        .positiveColorRes(R.color.dialog_button)
                        .negativeColorRes(R.color.dialog_button)
                        .backgroundColorRes(R.color.dialog_background)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title(title)
                        .content(content)
                        .negativeText(cancel)
                        .positiveText(ok)
                        .show();
            }
        } else {
// 리뷰 요청 전까지 실행 횟수 올라감.
            reviewCount = reviewCount + 1;
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("reviewcount", reviewCount);
            editor.apply();
        }
    }

    public void applyBackgroundColor() {
        // 프리퍼런스 불러옮.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // Unknown values outside 0 to 7 leave the default colour, so bad stored data still gives a
        // valid background.
        backgroundControl = preferences.getInt("backgroundControl", 0);
        int colorResId = R.color.background_purl;
        if (backgroundControl == 0) {
            colorResId = R.color.background_purl;
        } else if (backgroundControl == 1) {
            colorResId = R.color.background_red;
        } else if (backgroundControl == 2) {
            colorResId = R.color.background_bergen;
        } else if (backgroundControl == 3) {
            colorResId = R.color.background_orange;
        } else if (backgroundControl == 4) {
            colorResId = R.color.background_green;
        } else if (backgroundControl == 5) {
            colorResId = R.color.background_blue;
        } else if (backgroundControl == 6) {
            colorResId = R.color.background_puple;
        } else if (backgroundControl == 7) {
            colorResId = R.color.background_black;
        }
        // The same colour is used for the status bar below, so both areas always match.
        backgroundLayout.setBackgroundResource(colorResId);

        // Window 참조 얻기
        Window window = getWindow();

        // 기존 bit 제거
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 개선된 bit 플래그
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 색 지정
        window.setStatusBarColor(ContextCompat.getColor(this, colorResId));
    }

    public void applyLockScreenFlags() {
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        noDieFlag = preferences.getInt("noDieInt", 0);
        // With "noDieInt" at 1 the activity always shows over the lock screen; on 8.1 and later
        // the activity method is used, older versions get the window flag.
        if(noDieFlag == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        } else {
// 프리퍼런스 불러옮.
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            // Otherwise the "lockscreenfrontback" setting decides: 0 clears the flag, 1 sets it,
            // and any other value leaves the window unchanged.
            lockScreenFrontBack = preferences.getInt("lockscreenfrontback", 0);
            if(lockScreenFrontBack == 0) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            } else if(lockScreenFrontBack == 1) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    }

    public void startScreenService() {
// 백그라운드 블라킹 하려면 백그라운드에서 재생 시작해야됨
// 프리퍼런스 불러옮.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // 0 means not playing; any other stored value leaves the service alone.
        playOnOff = preferences.getInt("playonoff", 0);
// 재생중이 아니면 재생 시작
        if(playOnOff == 0) {
            if(!isScreenServiceRunning()) {
                Intent startScreenService = new Intent(LockScreenActivity.this, ScreenService.class);
                // From Android 8 on, a background start needs startForegroundService, and the
                // platform expects the started service to call startForeground shortly after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    startForegroundService(startScreenService);
                else
                    startService(startScreenService);
            }
        }
    }

    public void checkForUpdate() {
        // 업데이트 체크! 업데이트 버전이 앱 버전보다 크면 : 엄청 업데이트한 신기능에 대해 유도함.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // The stored value comes from fetchUpdateVersion; because refreshRemoteConfigDaily fetches
        // asynchronously just before this call in onCreate, the check usually sees the value saved
        // by an earlier fetch.
        updateVersion = preferences.getInt("update_version_int", 0);
        if(updateVersion == 0) {
            // 업데이트에 대한거 없음! (pass)
        } else {
            try {
                // versionName must be plain integer digits for this parse; for example versionName
                // "7" against a stored 8 shows the dialog, while 8 or higher shows nothing.
                appVersion = Integer.parseInt(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                if(appVersion < updateVersion) {
// 업데이드러 유도함
                    String content = getString(R.string.update_119_content);
                    String ok = getString(R.string.update_119_ok);
                    String title = getString(R.string.update_119_title);
                    new StyledDialog.Builder(this)
                            .onPositive(new StyledDialog.ButtonCallback() {
                                @Override
                                public void onClick(StyledDialog dialog, ButtonAction which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvotro.forhuman.openquotes"));
                                    startActivity(intent);
                                }
                            })
                            .titleColorRes(R.color.dialog_content)
                            .contentColorRes(R.color.dialog_content)
                            .positiveColorRes(R.color.dialog_button)
                            .backgroundColorRes(R.color.dialog_background)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(title)
                            .content(content)
                            .positiveText(ok)
                            .show();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void bindViews() {
        // Run in onCreate before applyBackgroundColor and loadControlTables, which use the views
        // bound here.
        mainButtonDownLine = (ImageView) findViewById(R.id.mainbuttondownline);
        adLine = (ImageView) findViewById(R.id.adline);

        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        leftButton = (Button) findViewById(R.id.left_button);
        rightButton = (Button) findViewById(R.id.right_button);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Called after setOnClickListener, which would otherwise make the buttons clickable again;
        // with them unclickable, touches reach the parent layouts, whose ids onClick handles.
        leftButton.setClickable(false);
        rightButton.setClickable(false);

        copyLayout = (LinearLayout) findViewById(R.id.copylayout);
        shareLayout = (LinearLayout) findViewById(R.id.sharelayout);
        settingsLayout = (LinearLayout) findViewById(R.id.settingslayout);

        copyButton = (Button) findViewById(R.id.copybutton);
        shareButton = (Button) findViewById(R.id.sharebutton);
        settingsButton = (Button) findViewById(R.id.settingsbutton);

        bibleText = (TextView) findViewById(R.id.bibletext);

        copyLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        bibleText.setOnClickListener(this);

        copyButton.setClickable(false);
        shareButton.setClickable(false);
        settingsButton.setClickable(false);

// 텍스트 사이즈 설정값 가져와서 적용해야됨.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        // setTextSize with one argument uses sp: 0 gives 20, 1 gives 16, 2 gives 24; other values
        // keep the layout's size.
        textSizeOption = preferences.getInt("textsize", 0);
        textAlignOption = preferences.getInt("textalign", 0);
        if(textSizeOption == 0) {
            bibleText.setTextSize(20);
        } else if (textSizeOption == 1) {
            bibleText.setTextSize(16);
        } else if (textSizeOption == 2) {
            bibleText.setTextSize(24);
        }
        // 0 centres, 1 and 2 align left and right; other values keep the layout's gravity.
        if(textAlignOption == 0) {
            bibleText.setGravity(Gravity.CENTER);
        } else if (textAlignOption == 1) {
            bibleText.setGravity(Gravity.LEFT);
        } else if (textAlignOption == 2) {
            bibleText.setGravity(Gravity.RIGHT);
        }

        bibleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
// 텍스트 복사
                showCopyShareDialog();
                // Returning true consumes the long press, so the ordinary click does not also open
                // the dialog a second time.
                return true;
            }
        });
    }

    public void showCopyShareDialog() {
// 복사하기
        copyOptions = getResources().getStringArray(R.array.copy);
        copyCancelText = getString(R.string.lockscreenactivity_copyshare_cancel);
        new StyledDialog.Builder(this)
                .titleColorRes(R.color.dialog_title)
                .contentColorRes(R.color.dialog_content)
                .positiveColorRes(R.color.dialog_button)
                .backgroundColorRes(R.color.dialog_background)
                .positiveText(copyCancelText)
                .cancelable(false)
                .canceledOnTouchOutside(true)
                .items(copyOptions)
                .onPositive(new StyledDialog.ButtonCallback() {
                    @Override
                    public void onClick(StyledDialog dialog, ButtonAction which) {
                    }
                })
                .itemsCallback(new StyledDialog.ListCallback() {
                    @Override
                    public void onSelection(StyledDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            // 프리퍼런스 불러옮.
                            String copy = getString(R.string.lockscreenactivity_copyshare_copyment);
                            getSharedPreferences("my",MODE_PRIVATE);
                            ClipboardManager clipboard =
                                    (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                            // The copied text is the verse plus a fixed suffix string, so the
                            // clipboard never holds the verse alone.
                            clipboard.setText(verseText + copy);
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.toast_layout,
                                    (ViewGroup) findViewById(R.id.toast_layout_root));

                            String toast = getString(R.string.lockscreenactivity_copyshare_copyok);
                            TextView imageText = (TextView) layout.findViewById(R.id.withfriend);
                            imageText.setText(toast);

                            // Built with a custom view inflated from toast_layout, whose
                            // withfriend text view carries the message.
                            Toast t = new Toast(getApplicationContext());
                            t.setGravity(Gravity.CENTER,0,0);
                            t.setDuration(Toast.LENGTH_SHORT);
                            t.setView(layout);
                            t.show();
                        } else if (which == 1) {
                            // 공유하기
                            Intent msg = new Intent(Intent.ACTION_SEND);
                            msg.addCategory(Intent.CATEGORY_DEFAULT);
                            String share = getString(R.string.lockscreenactivity_copyshare_share_enter);
                            String sharementop = getString(R.string.lockscreenactivity_copyshare_share_ment);
                            msg.putExtra(Intent.EXTRA_TEXT, verseText + sharementop);
                            msg.setType("text/plain");
                            startActivity(Intent.createChooser(msg, share));
                            // Setting "share_no_finish" keeps onUserLeaveHint from closing the
                            // activity while the share chooser covers it.
                            preferences = getSharedPreferences("my",MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();

// 인트 값 하나 저장함.
                            editor.putInt("share_no_finish", 1);
                            editor.apply();
                        }
                    }
                })
                .show();
    }

    public boolean isScreenServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // On Android 8 and later this list only contains the caller's own services, which is
        // enough since only this app's service is compared.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            // The full class name including the package is compared, so a renamed or moved service
            // class would never match.
            if ("com.lanvotro.forhuman.openquotes.ScreenService".equals(serviceInfo.service.getClassName())) { // 서비스의 패키지명까지 포함해서 이름 비교해야함
                return true; // 실행 중이면 true 리턴
            }
        }
        return false; // 실행되지 않았다면 false 리턴
    }

    public void showBatteryOptimizationPrompt() {
        // Battery optimisation exemptions exist only from Android 6; the dialog appears only when
        // the app is not already exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                String content = getString(R.string.main_permission_content2);
                String ok = getString(R.string.main_permission_ok);
                String title = getString(R.string.main_permission_title);
                new StyledDialog.Builder(this)
                        .onPositive(new StyledDialog.ButtonCallback() {
                            @Override
                            public void onClick(StyledDialog dialog, ButtonAction which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                // The package URI targets the system request at this app rather
                                // than at the general settings list.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        })
                        .titleColorRes(R.color.dialog_content)
                        .contentColorRes(R.color.dialog_content)
                        .positiveColorRes(R.color.dialog_button)
                        .backgroundColorRes(R.color.dialog_background)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title(title)
                        .content(content)
                        .positiveText(ok)
                        .show();
            }
        }
    }

    public void showOverlayPermissionPrompt() {
        // Without overlay permission a dialog leads to the settings screen; onActivityResult calls
        // this method again, so the dialog returns until the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // 앱 표시를 위해서 권한부여 안됬으면 권한 부여 해야됨
            String content = getString(R.string.main_permission_content);
            String ok = getString(R.string.main_permission_ok);
            String title = getString(R.string.main_permission_title);
            new StyledDialog.Builder(this)
                    .onPositive(new StyledDialog.ButtonCallback() {
                        @Override
                        public void onClick(StyledDialog dialog, ButtonAction which) {
                            requestOverlayPermission();
                        }
                    })
                    .titleColorRes(R.color.dialog_content)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(title)
                    .content(content)
                    .positiveText(ok)
                    .show();
        } else {
// 백분 추가된 처음 실행시 화면 표시를 위한 백그라운드 도움말 액티비티 한반 진행하기위함!
// 프리퍼런스 불러옮.
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            int onehelpgui = preferences.getInt("one_help_gui", 0);
// 새로운 사용자라면 백그라운드 액티비티 한번 보여줌
            newbieRun = preferences.getInt("run_newbie", 0);
            // The intro activity starts only for a first-run user ("run_newbie" set by
            // loadControlTables) who has not seen it; "one_help_gui" is then set so it runs once.
            if(newbieRun == 1 && onehelpgui == 0) {
                Intent backGuiInt = new Intent(getApplicationContext(), backgroundactivity_start.class);
                backGuiInt.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(backGuiInt);
                preferences = getSharedPreferences("my",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
// 인트 값 하나 저장함.
                editor.putInt("one_help_gui", 1);
                editor.apply();
            }
        }
    }

    public void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        // The result is handled by onActivityResult under overlayPermissionRequest.
        startActivityForResult(intent, overlayPermissionRequest);
    }

    public void refreshRemoteConfigDaily() {

// replay day
        int replaydayInt = getSharedPreferences("my",MODE_PRIVATE).getInt("replayday", 0);
// 현재 날짜 확인
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd");
        String strNow = sdfNow.format(date);
        int nowDateInt = Integer.parseInt(strNow);

        if(replaydayInt == nowDateInt) {
        } else {
            if(replaydayInt != nowDateInt) {
                remoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .build();
                // Default settings keep the library's own minimum fetch interval; the XML defaults
                // apply until a fetch is activated.
                remoteConfig.setConfigSettingsAsync(configSettings);
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
                fetchRemoteConfig();

                // The day is saved as soon as the fetch starts, not on success, so a failed fetch
                // is not retried until the next day.
                SharedPreferences.Editor editor = getSharedPreferences("my",MODE_PRIVATE).edit();
                editor.putInt("replayday", nowDateInt);
                editor.apply();
            }
        }

    }

    private void fetchRemoteConfig() {
        // The listener is bound to this activity, so it is dropped when the activity stops and
        // fetchUpdateVersion then does not run for that fetch.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("ContentValues", "Config params updated: " + updated);
                        }
                        // Runs even when the fetch failed, reading the last activated or default
                        // value.
                        fetchUpdateVersion();
                    }
                });
    }

    private void fetchUpdateVersion() {
        // The "update_string" value must parse as an integer; it becomes the "update_version_int"
        // that checkForUpdate compares to the app version.
        updateVersion = Integer.parseInt(remoteConfig.getString("update_string"));
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("update_version_int", updateVersion);
        editor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-running the prompt either shows the dialog again or, once granted, moves on to the
        // first-run intro activity.
        if (requestCode == overlayPermissionRequest) {
            // 권한 요청 결과 처리
            showOverlayPermissionPrompt();
        }
    }

    private void requestNotificationPermission() {
        // Notification permission exists only from Android 13 on; older versions grant it at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 권한 상태 확인
            int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                // 권한 부여되지 않았을 경우
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // 사용자가 권한 요청을 거부하지 않았을 경우, 권한 요청을 시도
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are unclickable, so only the text and the three layouts reach the copy, share
        // and settings branches.
        if(v.getId() == R.id.bibletext) {
// 텍스트 복사
            showCopyShareDialog();
        } else if(v.getId() == R.id.copylayout) {
// 텍스트 복사
            String copyment = getString(R.string.lockscreenactivity_copy);
// 프리퍼런스 불러옮.
            getSharedPreferences("my",MODE_PRIVATE);
            ClipboardManager clipboard =
                    (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            // Same as the copy item in showCopyShareDialog but with a different suffix and toast
            // text.
            clipboard.setText(verseText + copyment);
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast_layout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));
            String copyok = getString(R.string.lockscreenactivity_copy_finish);
            TextView imageText = (TextView) layout.findViewById(R.id.withfriend);
            imageText.setText(copyok);
            Toast t = new Toast(getApplicationContext());
            t.setGravity(Gravity.CENTER,0,0);
            t.setDuration(Toast.LENGTH_SHORT);
            t.setView(layout);
            t.show();
        } else if(v.getId() == R.id.sharelayout) {
            // 업데이트 메세지 전송 시작
            Intent msg = new Intent(Intent.ACTION_SEND);
            msg.addCategory(Intent.CATEGORY_DEFAULT);
            String copyenter = getString(R.string.lockscreenactivity_mentshare_enter);
            String copyment = getString(R.string.lockscreenactivity_mentshare_ment);
            msg.putExtra(Intent.EXTRA_TEXT, verseText + copyment);
            msg.setType("text/plain");
            startActivity(Intent.createChooser(msg, copyenter));

            // Marks the share so onUserLeaveHint keeps the activity open once.
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

// 인트 값 하나 저장함.
            editor.putInt("share_no_finish", 1);
            editor.apply();
        } else if(v.getId() == R.id.settingslayout) {
            Intent main1 = new Intent(getApplicationContext(), Main1.class);
            // This flag keeps the launch from counting as user action, so this activity's
            // onUserLeaveHint is not triggered by it.
            main1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(main1);
        } else if(v.getId() == R.id.left_layout) {
            // 성경의 이전번호로 이동
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            // Stepping back wraps: verse 1 becomes 1350, which the third loader then shows; any
            // other number drops by one.
            currentBibleNumber = preferences.getInt("biblenumber", 1);
            if(currentBibleNumber == 1) {
                bibleNavigated = 1;
                currentBibleNumber = 1350;
            } else {
                if(currentBibleNumber == 1) {
                    return;
                } else {
                    bibleNavigated = 1;
                    currentBibleNumber = currentBibleNumber - 1;
                }
            }
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("biblenumber", currentBibleNumber);
            editor.apply();
            showBibleVerse();
        } else if(v.getId() == R.id.right_layout) {
            // 성경의 다음번호로 이동
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            // Stepping forward wraps: verse 1350 becomes 1; any other number rises by one, e.g.
            // 900 to 901 moves to the third loader.
            currentBibleNumber = preferences.getInt("biblenumber", 1);
            if(currentBibleNumber == 1350) {
                bibleNavigated = 1;
                currentBibleNumber = 1;
            } else {
                if(currentBibleNumber == 1350) {
                    return;
                } else {
                    bibleNavigated = 1;
                    currentBibleNumber = currentBibleNumber + 1;
                }
            }
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("biblenumber", currentBibleNumber);
            editor.apply();
            showBibleVerse();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase is initialised before Analytics and Messaging are requested below.
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.my_activity);
        // Disables the entry animation, matching finish().
        overridePendingTransition(0, 0);

        // Applied before views are bound, so the show-when-locked choice is set as early as
        // possible in creation.
        applyLockScreenFlags();

        // Firebase Analytics 초기화
        analytics = FirebaseAnalytics.getInstance(this);

// 알림을 보내기 위한 토큰 생성
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                    return;
                }
// FCM 등록 토큰 참조.
                String token = task.getResult();
            }
        });
        getLifecycle().addObserver(this);
        // Must be bound before applyBackgroundColor, which sets its background.
        backgroundLayout = (LinearLayout) findViewById(R.id.back1);
        bindViews();
        applyBackgroundColor();
        // Needs preferences and the divider images from bindViews, so it must stay after those two
        // calls.
        loadControlTables();
        handleReviewPrompt();
        // ScreenReceiver sets this static flag when it opens the activity; it is cleared here so a
        // later normal launch does not advance the verse again.
        if(ScreenReceiver.lockActivityLaunched == 1) {
            advanceBibleNumber();
            ScreenReceiver.lockActivityLaunched = 0;
        } else {
            bibleNavigated = 1;
            showBibleVerse();
        }
        // Remote config runs before checkForUpdate and the permission prompts; several dialogs can
        // stack when more than one condition holds.
        refreshRemoteConfigDaily();
        checkForUpdate();
        showOverlayPermissionPrompt();
        showBatteryOptimizationPrompt();
        requestNotificationPermission();
    }

    @Override
    protected void onDestroy() {
// Destroy the AdView.
        super.onDestroy();
        // Releases the banner; adView stays null when no ad was ever built.
        if(adView != null) adView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the activity through finish(), so its exit also has no animation.
            case KeyEvent.KEYCODE_BACK:
// Back키 눌렀을 때의 동작
                finish();
                return false;
        }
        return false;
    }

    @Override
    protected void onPause() {

        super.onPause();
        Log.e("ContentValues", "포지지나감");
        // Each time the activity leaves the foreground the banner is paused and ScreenService is
        // started if not running.
        if(adView != null) adView.pause();

        startScreenService();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode: {
                // Only the fixed request code is matched; both outcomes return without action.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ContentValues", "리슘 지나감");
        // Runs before the ad logic, on every resume.
        showSurpriseDialog();
        // An existing banner is just resumed; otherwise loadBannerAd is tried 250 ms later.
        if(adView != null) {
            adView.resume();
            Log.e("ContentValues", "$$ 리슘에서 광고가 재개됨 $$ ");
        } else {
// if doesnt work, 딜레이 작업 함 해줌! (핸들러 쓰고)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd();
                }
            },250);
        }

// 프리퍼런스 불러옮.
        preferences = getSharedPreferences("my",MODE_PRIVATE);
        int backstartok = preferences.getInt("back_start_ok", 0);
        // Value 1 shows the first-run dialog once, marks the intro as seen so
        // showOverlayPermissionPrompt does not start it, clears the flag, and reapplies the colour
        // in case it changed.
        if(backstartok == 0) {
// 최초 실행/배경 실행 백홀드 준비
        } else if(backstartok == 1) {
            String title = getString(R.string.main_first_title);
            String content = getString(R.string.main_first_content);
            String ok = getString(R.string.main_first_ok);
            new StyledDialog.Builder(this)
                    .titleColorRes(R.color.dialog_title)
                    .contentColorRes(R.color.dialog_content)
                    .positiveColorRes(R.color.dialog_button)
                    .backgroundColorRes(R.color.dialog_background)
                    .title(title)
                    .content(content)
                    .positiveText(ok)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show();
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("one_help_gui", 1);
            editor.putInt("back_start_ok", 0);
            editor.apply();
            applyBackgroundColor();
        }
        Log.e("ContentValues", "리슘지나감");
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Runs when the user leaves, e.g. by pressing Home; it acts only when overlay permission
        // is held or the version is below 6.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
// 프리퍼런스 불러옮.
            preferences = getSharedPreferences("my",MODE_PRIVATE);
            int shareNoFinish = preferences.getInt("share_no_finish", 0);
            // A pending share flag is consumed here: the activity survives one leave after a share
            // and closes on the next.
            if(shareNoFinish == 0) {
                finish();
            } else if(shareNoFinish == 1) {
                preferences = getSharedPreferences("my",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
// 인트 값 하나 저장함.
                editor.putInt("share_no_finish", 0);
                editor.apply();
            }
        }
    }
}
