/*
 * Keeps a started service running in the foreground with a notification that opens
 * LockScreenActivity, and ties a screen-off receiver and a package-replaced receiver to its
 * lifetime. onCreate registers both receivers, onDestroy unregisters them, and onStartCommand
 * registers the screen-off receiver again if its field is null. On each start, onStartCommand
 * reads run_newbie and basetimelong from the "my" preferences and turns the time elapsed since
 * basetimelong into a 1-based day count. In state 0 it folds that count into 1..365, calls
 * selectDayMessage to load the message field, and then calls startForeground. The fields
 * dayNumber, totalDays and message are shared between onStartCommand and selectDayMessage, so
 * dayNumber must be set before selectDayMessage runs.
 */
package com.lanvotro.forhuman.openquotes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.GregorianCalendar;

/**
 * A started service with no binding. The platform calls onCreate once per instance and
 * onStartCommand on every start request. Receivers registered in onCreate stay registered until
 * onDestroy, and the foreground notification is started from onStartCommand.
 */
public class ScreenService extends Service
{
    /**
     * Instance registered for ACTION_SCREEN_OFF. Null means nothing is registered, which is what
     * onDestroy and onStartCommand test before they unregister or register it.
     */
    private ScreenReceiver screenReceiver = null;
    /**
     * Instance registered for ACTION_PACKAGE_REPLACED. It is set in onCreate and cleared in
     * onDestroy after it is unregistered.
     */
    private PackageReceiver packageReceiver = null;
    /**
     * The private "my" preferences file, opened again on each onStartCommand. It supplies the
     * run_newbie state and the basetimelong start instant in milliseconds.
     */
    private SharedPreferences preferences = null;

    /**
     * 1-based count of whole 24-hour periods since basetimelong. In state 0 it is folded into
     * 1..365 when the raw count is between 366 and 1095. selectDayMessage reads it to choose a
     * text.
     */
    long dayNumber = 0;
    /**
     * Unfolded day count, written only in state 0. It decides which range label is prefixed, or
     * whether the text is replaced by famement_over.
     */
    long totalDays = 0;
    /**
     * Text chosen for the current day. selectDayMessage leaves it unchanged when dayNumber is
     * outside 1..365, so it can still hold an earlier start's text or be null.
     */
    String message;
    /**
     * Copy of the stored run_newbie value. Values 0 and 1 each build a notification; any other
     * value skips both branches and calls no startForeground in onStartCommand.
     */
    int newbieState = 0;

    /**
     * Both notification builders call this, so changing the icon here changes it for every branch.
     */
    private int getIconResId() {
        // drawable resource id of the status bar icon
        return R.drawable.ic_notification;
    }

    /**
     * Maps dayNumber to one string resource by equality: 1 gives famement1 and so on up to 365,
     * which gives famement365. For 0, negative values or anything above 365, the final else
     * returns before getString, so message keeps its previous value. Example: a raw count of 401
     * folded to 36 selects famement36. It uses resources, so it must run on a created service, and
     * after dayNumber is assigned.
     */
    public void selectDayMessage()
    {
        // Java accepts the later getString(message_id) because every path that reaches it assigns
        // this variable; the only path that does not assign it returns first.
        int message_id;

        // The long dayNumber is compared with int literals, which Java widens. Each branch's
        // number matches its resource suffix, so adding days means extending this chain and the
        // string resources together.
        if(dayNumber==1)
            message_id = R.string.famement1;
        else if(dayNumber==2)
            message_id = R.string.famement2;
        else if(dayNumber==3)
            message_id = R.string.famement3;
        else if(dayNumber==4)
            message_id = R.string.famement4;
        else if(dayNumber==5)
            message_id = R.string.famement5;
        else if(dayNumber==6)
            message_id = R.string.famement6;
        else if(dayNumber==7)
            message_id = R.string.famement7;
        else if(dayNumber==8)
            message_id = R.string.famement8;
        else if(dayNumber==9)
            message_id = R.string.famement9;
        else if(dayNumber==10)
            message_id = R.string.famement10;
        else if(dayNumber==11)
            message_id = R.string.famement11;
        else if(dayNumber==12)
            message_id = R.string.famement12;
        else if(dayNumber==13)
            message_id = R.string.famement13;
        else if(dayNumber==14)
            message_id = R.string.famement14;
        else if(dayNumber==15)
            message_id = R.string.famement15;
        else if(dayNumber==16)
            message_id = R.string.famement16;
        else if(dayNumber==17)
            message_id = R.string.famement17;
        else if(dayNumber==18)
            message_id = R.string.famement18;
        else if(dayNumber==19)
            message_id = R.string.famement19;
        else if(dayNumber==20)
            message_id = R.string.famement20;
        else if(dayNumber==21)
            message_id = R.string.famement21;
        else if(dayNumber==22)
            message_id = R.string.famement22;
        else if(dayNumber==23)
            message_id = R.string.famement23;
        else if(dayNumber==24)
            message_id = R.string.famement24;
        else if(dayNumber==25)
            message_id = R.string.famement25;
        else if(dayNumber==26)
            message_id = R.string.famement26;
        else if(dayNumber==27)
            message_id = R.string.famement27;
        else if(dayNumber==28)
            message_id = R.string.famement28;
        else if(dayNumber==29)
            message_id = R.string.famement29;
        else if(dayNumber==30)
            message_id = R.string.famement30;
        else if(dayNumber==31)
            message_id = R.string.famement31;
        else if(dayNumber==32)
            message_id = R.string.famement32;
        else if(dayNumber==33)
            message_id = R.string.famement33;
        else if(dayNumber==34)
            message_id = R.string.famement34;
        else if(dayNumber==35)
            message_id = R.string.famement35;
        else if(dayNumber==36)
            message_id = R.string.famement36;
        else if(dayNumber==37)
            message_id = R.string.famement37;
        else if(dayNumber==38)
            message_id = R.string.famement38;
        else if(dayNumber==39)
            message_id = R.string.famement39;
        else if(dayNumber==40)
            message_id = R.string.famement40;
        else if(dayNumber==41)
            message_id = R.string.famement41;
        else if(dayNumber==42)
            message_id = R.string.famement42;
        else if(dayNumber==43)
            message_id = R.string.famement43;
        else if(dayNumber==44)
            message_id = R.string.famement44;
        else if(dayNumber==45)
            message_id = R.string.famement45;
        else if(dayNumber==46)
            message_id = R.string.famement46;
        else if(dayNumber==47)
            message_id = R.string.famement47;
        else if(dayNumber==48)
            message_id = R.string.famement48;
        else if(dayNumber==49)
            message_id = R.string.famement49;
        else if(dayNumber==50)
            message_id = R.string.famement50;
        else if(dayNumber==51)
            message_id = R.string.famement51;
        else if(dayNumber==52)
            message_id = R.string.famement52;
        else if(dayNumber==53)
            message_id = R.string.famement53;
        else if(dayNumber==54)
            message_id = R.string.famement54;
        else if(dayNumber==55)
            message_id = R.string.famement55;
        else if(dayNumber==56)
            message_id = R.string.famement56;
        else if(dayNumber==57)
            message_id = R.string.famement57;
        else if(dayNumber==58)
            message_id = R.string.famement58;
        else if(dayNumber==59)
            message_id = R.string.famement59;
        else if(dayNumber==60)
            message_id = R.string.famement60;
        else if(dayNumber==61)
            message_id = R.string.famement61;
        else if(dayNumber==62)
            message_id = R.string.famement62;
        else if(dayNumber==63)
            message_id = R.string.famement63;
        else if(dayNumber==64)
            message_id = R.string.famement64;
        else if(dayNumber==65)
            message_id = R.string.famement65;
        else if(dayNumber==66)
            message_id = R.string.famement66;
        else if(dayNumber==67)
            message_id = R.string.famement67;
        else if(dayNumber==68)
            message_id = R.string.famement68;
        else if(dayNumber==69)
            message_id = R.string.famement69;
        else if(dayNumber==70)
            message_id = R.string.famement70;
        else if(dayNumber==71)
            message_id = R.string.famement71;
        else if(dayNumber==72)
            message_id = R.string.famement72;
        else if(dayNumber==73)
            message_id = R.string.famement73;
        else if(dayNumber==74)
            message_id = R.string.famement74;
        else if(dayNumber==75)
            message_id = R.string.famement75;
        else if(dayNumber==76)
            message_id = R.string.famement76;
        else if(dayNumber==77)
            message_id = R.string.famement77;
        else if(dayNumber==78)
            message_id = R.string.famement78;
        else if(dayNumber==79)
            message_id = R.string.famement79;
        else if(dayNumber==80)
            message_id = R.string.famement80;
        else if(dayNumber==81)
            message_id = R.string.famement81;
        else if(dayNumber==82)
            message_id = R.string.famement82;
        else if(dayNumber==83)
            message_id = R.string.famement83;
        else if(dayNumber==84)
            message_id = R.string.famement84;
        else if(dayNumber==85)
            message_id = R.string.famement85;
        else if(dayNumber==86)
            message_id = R.string.famement86;
        else if(dayNumber==87)
            message_id = R.string.famement87;
        else if(dayNumber==88)
            message_id = R.string.famement88;
        else if(dayNumber==89)
            message_id = R.string.famement89;
        else if(dayNumber==90)
            message_id = R.string.famement90;
        else if(dayNumber==91)
            message_id = R.string.famement91;
        else if(dayNumber==92)
            message_id = R.string.famement92;
        else if(dayNumber==93)
            message_id = R.string.famement93;
        else if(dayNumber==94)
            message_id = R.string.famement94;
        else if(dayNumber==95)
            message_id = R.string.famement95;
        else if(dayNumber==96)
            message_id = R.string.famement96;
        else if(dayNumber==97)
            message_id = R.string.famement97;
        else if(dayNumber==98)
            message_id = R.string.famement98;
        else if(dayNumber==99)
            message_id = R.string.famement99;
        else if(dayNumber==100)
            message_id = R.string.famement100;
        else if(dayNumber==101)
            message_id = R.string.famement101;
        else if(dayNumber==102)
            message_id = R.string.famement102;
        else if(dayNumber==103)
            message_id = R.string.famement103;
        else if(dayNumber==104)
            message_id = R.string.famement104;
        else if(dayNumber==105)
            message_id = R.string.famement105;
        else if(dayNumber==106)
            message_id = R.string.famement106;
        else if(dayNumber==107)
            message_id = R.string.famement107;
        else if(dayNumber==108)
            message_id = R.string.famement108;
        else if(dayNumber==109)
            message_id = R.string.famement109;
        else if(dayNumber==110)
            message_id = R.string.famement110;
        else if(dayNumber==111)
            message_id = R.string.famement111;
        else if(dayNumber==112)
            message_id = R.string.famement112;
        else if(dayNumber==113)
            message_id = R.string.famement113;
        else if(dayNumber==114)
            message_id = R.string.famement114;
        else if(dayNumber==115)
            message_id = R.string.famement115;
        else if(dayNumber==116)
            message_id = R.string.famement116;
        else if(dayNumber==117)
            message_id = R.string.famement117;
        else if(dayNumber==118)
            message_id = R.string.famement118;
        else if(dayNumber==119)
            message_id = R.string.famement119;
        else if(dayNumber==120)
            message_id = R.string.famement120;
        else if(dayNumber==121)
            message_id = R.string.famement121;
        else if(dayNumber==122)
            message_id = R.string.famement122;
        else if(dayNumber==123)
            message_id = R.string.famement123;
        else if(dayNumber==124)
            message_id = R.string.famement124;
        else if(dayNumber==125)
            message_id = R.string.famement125;
        else if(dayNumber==126)
            message_id = R.string.famement126;
        else if(dayNumber==127)
            message_id = R.string.famement127;
        else if(dayNumber==128)
            message_id = R.string.famement128;
        else if(dayNumber==129)
            message_id = R.string.famement129;
        else if(dayNumber==130)
            message_id = R.string.famement130;
        else if(dayNumber==131)
            message_id = R.string.famement131;
        else if(dayNumber==132)
            message_id = R.string.famement132;
        else if(dayNumber==133)
            message_id = R.string.famement133;
        else if(dayNumber==134)
            message_id = R.string.famement134;
        else if(dayNumber==135)
            message_id = R.string.famement135;
        else if(dayNumber==136)
            message_id = R.string.famement136;
        else if(dayNumber==137)
            message_id = R.string.famement137;
        else if(dayNumber==138)
            message_id = R.string.famement138;
        else if(dayNumber==139)
            message_id = R.string.famement139;
        else if(dayNumber==140)
            message_id = R.string.famement140;
        else if(dayNumber==141)
            message_id = R.string.famement141;
        else if(dayNumber==142)
            message_id = R.string.famement142;
        else if(dayNumber==143)
            message_id = R.string.famement143;
        else if(dayNumber==144)
            message_id = R.string.famement144;
        else if(dayNumber==145)
            message_id = R.string.famement145;
        else if(dayNumber==146)
            message_id = R.string.famement146;
        else if(dayNumber==147)
            message_id = R.string.famement147;
        else if(dayNumber==148)
            message_id = R.string.famement148;
        else if(dayNumber==149)
            message_id = R.string.famement149;
        else if(dayNumber==150)
            message_id = R.string.famement150;
        else if(dayNumber==151)
            message_id = R.string.famement151;
        else if(dayNumber==152)
            message_id = R.string.famement152;
        else if(dayNumber==153)
            message_id = R.string.famement153;
        else if(dayNumber==154)
            message_id = R.string.famement154;
        else if(dayNumber==155)
            message_id = R.string.famement155;
        else if(dayNumber==156)
            message_id = R.string.famement156;
        else if(dayNumber==157)
            message_id = R.string.famement157;
        else if(dayNumber==158)
            message_id = R.string.famement158;
        else if(dayNumber==159)
            message_id = R.string.famement159;
        else if(dayNumber==160)
            message_id = R.string.famement160;
        else if(dayNumber==161)
            message_id = R.string.famement161;
        else if(dayNumber==162)
            message_id = R.string.famement162;
        else if(dayNumber==163)
            message_id = R.string.famement163;
        else if(dayNumber==164)
            message_id = R.string.famement164;
        else if(dayNumber==165)
            message_id = R.string.famement165;
        else if(dayNumber==166)
            message_id = R.string.famement166;
        else if(dayNumber==167)
            message_id = R.string.famement167;
        else if(dayNumber==168)
            message_id = R.string.famement168;
        else if(dayNumber==169)
            message_id = R.string.famement169;
        else if(dayNumber==170)
            message_id = R.string.famement170;
        else if(dayNumber==171)
            message_id = R.string.famement171;
        else if(dayNumber==172)
            message_id = R.string.famement172;
        else if(dayNumber==173)
            message_id = R.string.famement173;
        else if(dayNumber==174)
            message_id = R.string.famement174;
        else if(dayNumber==175)
            message_id = R.string.famement175;
        else if(dayNumber==176)
            message_id = R.string.famement176;
        else if(dayNumber==177)
            message_id = R.string.famement177;
        else if(dayNumber==178)
            message_id = R.string.famement178;
        else if(dayNumber==179)
            message_id = R.string.famement179;
        else if(dayNumber==180)
            message_id = R.string.famement180;
        else if(dayNumber==181)
            message_id = R.string.famement181;
        else if(dayNumber==182)
            message_id = R.string.famement182;
        else if(dayNumber==183)
            message_id = R.string.famement183;
        else if(dayNumber==184)
            message_id = R.string.famement184;
        else if(dayNumber==185)
            message_id = R.string.famement185;
        else if(dayNumber==186)
            message_id = R.string.famement186;
        else if(dayNumber==187)
            message_id = R.string.famement187;
        else if(dayNumber==188)
            message_id = R.string.famement188;
        else if(dayNumber==189)
            message_id = R.string.famement189;
        else if(dayNumber==190)
            message_id = R.string.famement190;
        else if(dayNumber==191)
            message_id = R.string.famement191;
        else if(dayNumber==192)
            message_id = R.string.famement192;
        else if(dayNumber==193)
            message_id = R.string.famement193;
        else if(dayNumber==194)
            message_id = R.string.famement194;
        else if(dayNumber==195)
            message_id = R.string.famement195;
        else if(dayNumber==196)
            message_id = R.string.famement196;
        else if(dayNumber==197)
            message_id = R.string.famement197;
        else if(dayNumber==198)
            message_id = R.string.famement198;
        else if(dayNumber==199)
            message_id = R.string.famement199;
        else if(dayNumber==200)
            message_id = R.string.famement200;
        else if(dayNumber==201)
            message_id = R.string.famement201;
        else if(dayNumber==202)
            message_id = R.string.famement202;
        else if(dayNumber==203)
            message_id = R.string.famement203;
        else if(dayNumber==204)
            message_id = R.string.famement204;
        else if(dayNumber==205)
            message_id = R.string.famement205;
        else if(dayNumber==206)
            message_id = R.string.famement206;
        else if(dayNumber==207)
            message_id = R.string.famement207;
        else if(dayNumber==208)
            message_id = R.string.famement208;
        else if(dayNumber==209)
            message_id = R.string.famement209;
        else if(dayNumber==210)
            message_id = R.string.famement210;
        else if(dayNumber==211)
            message_id = R.string.famement211;
        else if(dayNumber==212)
            message_id = R.string.famement212;
        else if(dayNumber==213)
            message_id = R.string.famement213;
        else if(dayNumber==214)
            message_id = R.string.famement214;
        else if(dayNumber==215)
            message_id = R.string.famement215;
        else if(dayNumber==216)
            message_id = R.string.famement216;
        else if(dayNumber==217)
            message_id = R.string.famement217;
        else if(dayNumber==218)
            message_id = R.string.famement218;
        else if(dayNumber==219)
            message_id = R.string.famement219;
        else if(dayNumber==220)
            message_id = R.string.famement220;
        else if(dayNumber==221)
            message_id = R.string.famement221;
        else if(dayNumber==222)
            message_id = R.string.famement222;
        else if(dayNumber==223)
            message_id = R.string.famement223;
        else if(dayNumber==224)
            message_id = R.string.famement224;
        else if(dayNumber==225)
            message_id = R.string.famement225;
        else if(dayNumber==226)
            message_id = R.string.famement226;
        else if(dayNumber==227)
            message_id = R.string.famement227;
        else if(dayNumber==228)
            message_id = R.string.famement228;
        else if(dayNumber==229)
            message_id = R.string.famement229;
        else if(dayNumber==230)
            message_id = R.string.famement230;
        else if(dayNumber==231)
            message_id = R.string.famement231;
        else if(dayNumber==232)
            message_id = R.string.famement232;
        else if(dayNumber==233)
            message_id = R.string.famement233;
        else if(dayNumber==234)
            message_id = R.string.famement234;
        else if(dayNumber==235)
            message_id = R.string.famement235;
        else if(dayNumber==236)
            message_id = R.string.famement236;
        else if(dayNumber==237)
            message_id = R.string.famement237;
        else if(dayNumber==238)
            message_id = R.string.famement238;
        else if(dayNumber==239)
            message_id = R.string.famement239;
        else if(dayNumber==240)
            message_id = R.string.famement240;
        else if(dayNumber==241)
            message_id = R.string.famement241;
        else if(dayNumber==242)
            message_id = R.string.famement242;
        else if(dayNumber==243)
            message_id = R.string.famement243;
        else if(dayNumber==244)
            message_id = R.string.famement244;
        else if(dayNumber==245)
            message_id = R.string.famement245;
        else if(dayNumber==246)
            message_id = R.string.famement246;
        else if(dayNumber==247)
            message_id = R.string.famement247;
        else if(dayNumber==248)
            message_id = R.string.famement248;
        else if(dayNumber==249)
            message_id = R.string.famement249;
        else if(dayNumber==250)
            message_id = R.string.famement250;
        else if(dayNumber==251)
            message_id = R.string.famement251;
        else if(dayNumber==252)
            message_id = R.string.famement252;
        else if(dayNumber==253)
            message_id = R.string.famement253;
        else if(dayNumber==254)
            message_id = R.string.famement254;
        else if(dayNumber==255)
            message_id = R.string.famement255;
        else if(dayNumber==256)
            message_id = R.string.famement256;
        else if(dayNumber==257)
            message_id = R.string.famement257;
        else if(dayNumber==258)
            message_id = R.string.famement258;
        else if(dayNumber==259)
            message_id = R.string.famement259;
        else if(dayNumber==260)
            message_id = R.string.famement260;
        else if(dayNumber==261)
            message_id = R.string.famement261;
        else if(dayNumber==262)
            message_id = R.string.famement262;
        else if(dayNumber==263)
            message_id = R.string.famement263;
        else if(dayNumber==264)
            message_id = R.string.famement264;
        else if(dayNumber==265)
            message_id = R.string.famement265;
        else if(dayNumber==266)
            message_id = R.string.famement266;
        else if(dayNumber==267)
            message_id = R.string.famement267;
        else if(dayNumber==268)
            message_id = R.string.famement268;
        else if(dayNumber==269)
            message_id = R.string.famement269;
        else if(dayNumber==270)
            message_id = R.string.famement270;
        else if(dayNumber==271)
            message_id = R.string.famement271;
        else if(dayNumber==272)
            message_id = R.string.famement272;
        else if(dayNumber==273)
            message_id = R.string.famement273;
        else if(dayNumber==274)
            message_id = R.string.famement274;
        else if(dayNumber==275)
            message_id = R.string.famement275;
        else if(dayNumber==276)
            message_id = R.string.famement276;
        else if(dayNumber==277)
            message_id = R.string.famement277;
        else if(dayNumber==278)
            message_id = R.string.famement278;
        else if(dayNumber==279)
            message_id = R.string.famement279;
        else if(dayNumber==280)
            message_id = R.string.famement280;
        else if(dayNumber==281)
            message_id = R.string.famement281;
        else if(dayNumber==282)
            message_id = R.string.famement282;
        else if(dayNumber==283)
            message_id = R.string.famement283;
        else if(dayNumber==284)
            message_id = R.string.famement284;
        else if(dayNumber==285)
            message_id = R.string.famement285;
        else if(dayNumber==286)
            message_id = R.string.famement286;
        else if(dayNumber==287)
            message_id = R.string.famement287;
        else if(dayNumber==288)
            message_id = R.string.famement288;
        else if(dayNumber==289)
            message_id = R.string.famement289;
        else if(dayNumber==290)
            message_id = R.string.famement290;
        else if(dayNumber==291)
            message_id = R.string.famement291;
        else if(dayNumber==292)
            message_id = R.string.famement292;
        else if(dayNumber==293)
            message_id = R.string.famement293;
        else if(dayNumber==294)
            message_id = R.string.famement294;
        else if(dayNumber==295)
            message_id = R.string.famement295;
        else if(dayNumber==296)
            message_id = R.string.famement296;
        else if(dayNumber==297)
            message_id = R.string.famement297;
        else if(dayNumber==298)
            message_id = R.string.famement298;
        else if(dayNumber==299)
            message_id = R.string.famement299;
        else if(dayNumber==300)
            message_id = R.string.famement300;
        else if(dayNumber==301)
            message_id = R.string.famement301;
        else if(dayNumber==302)
            message_id = R.string.famement302;
        else if(dayNumber==303)
            message_id = R.string.famement303;
        else if(dayNumber==304)
            message_id = R.string.famement304;
        else if(dayNumber==305)
            message_id = R.string.famement305;
        else if(dayNumber==306)
            message_id = R.string.famement306;
        else if(dayNumber==307)
            message_id = R.string.famement307;
        else if(dayNumber==308)
            message_id = R.string.famement308;
        else if(dayNumber==309)
            message_id = R.string.famement309;
        else if(dayNumber==310)
            message_id = R.string.famement310;
        else if(dayNumber==311)
            message_id = R.string.famement311;
        else if(dayNumber==312)
            message_id = R.string.famement312;
        else if(dayNumber==313)
            message_id = R.string.famement313;
        else if(dayNumber==314)
            message_id = R.string.famement314;
        else if(dayNumber==315)
            message_id = R.string.famement315;
        else if(dayNumber==316)
            message_id = R.string.famement316;
        else if(dayNumber==317)
            message_id = R.string.famement317;
        else if(dayNumber==318)
            message_id = R.string.famement318;
        else if(dayNumber==319)
            message_id = R.string.famement319;
        else if(dayNumber==320)
            message_id = R.string.famement320;
        else if(dayNumber==321)
            message_id = R.string.famement321;
        else if(dayNumber==322)
            message_id = R.string.famement322;
        else if(dayNumber==323)
            message_id = R.string.famement323;
        else if(dayNumber==324)
            message_id = R.string.famement324;
        else if(dayNumber==325)
            message_id = R.string.famement325;
        else if(dayNumber==326)
            message_id = R.string.famement326;
        else if(dayNumber==327)
            message_id = R.string.famement327;
        else if(dayNumber==328)
            message_id = R.string.famement328;
        else if(dayNumber==329)
            message_id = R.string.famement329;
        else if(dayNumber==330)
            message_id = R.string.famement330;
        else if(dayNumber==331)
            message_id = R.string.famement331;
        else if(dayNumber==332)
            message_id = R.string.famement332;
        else if(dayNumber==333)
            message_id = R.string.famement333;
        else if(dayNumber==334)
            message_id = R.string.famement334;
        else if(dayNumber==335)
            message_id = R.string.famement335;
        else if(dayNumber==336)
            message_id = R.string.famement336;
        else if(dayNumber==337)
            message_id = R.string.famement337;
        else if(dayNumber==338)
            message_id = R.string.famement338;
        else if(dayNumber==339)
            message_id = R.string.famement339;
        else if(dayNumber==340)
            message_id = R.string.famement340;
        else if(dayNumber==341)
            message_id = R.string.famement341;
        else if(dayNumber==342)
            message_id = R.string.famement342;
        else if(dayNumber==343)
            message_id = R.string.famement343;
        else if(dayNumber==344)
            message_id = R.string.famement344;
        else if(dayNumber==345)
            message_id = R.string.famement345;
        else if(dayNumber==346)
            message_id = R.string.famement346;
        else if(dayNumber==347)
            message_id = R.string.famement347;
        else if(dayNumber==348)
            message_id = R.string.famement348;
        else if(dayNumber==349)
            message_id = R.string.famement349;
        else if(dayNumber==350)
            message_id = R.string.famement350;
        else if(dayNumber==351)
            message_id = R.string.famement351;
        else if(dayNumber==352)
            message_id = R.string.famement352;
        else if(dayNumber==353)
            message_id = R.string.famement353;
        else if(dayNumber==354)
            message_id = R.string.famement354;
        else if(dayNumber==355)
            message_id = R.string.famement355;
        else if(dayNumber==356)
            message_id = R.string.famement356;
        else if(dayNumber==357)
            message_id = R.string.famement357;
        else if(dayNumber==358)
            message_id = R.string.famement358;
        else if(dayNumber==359)
            message_id = R.string.famement359;
        else if(dayNumber==360)
            message_id = R.string.famement360;
        else if(dayNumber==361)
            message_id = R.string.famement361;
        else if(dayNumber==362)
            message_id = R.string.famement362;
        else if(dayNumber==363)
            message_id = R.string.famement363;
        else if(dayNumber==364)
            message_id = R.string.famement364;
        else if(dayNumber==365)
            message_id = R.string.famement365;
        else
            return;

        // Reached only for dayNumber 1..365. The text is resolved in the service's current locale
        // and stored in the shared field for onStartCommand to prefix or replace.
        message = getString(message_id);
    }

    /**
     * The service is used through start requests only. Returning null lets no client bind to it.
     */
    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        // The superclass call comes first so the Service base is set up before receivers are
        // registered against this context.
        super.onCreate();

        // A new screen-off receiver is created for each service instance, so onDestroy can
        // unregister exactly the object registered here.
        screenReceiver = new ScreenReceiver();

        // The system delivers ACTION_SCREEN_OFF only to receivers registered at runtime, so it is
        // registered here rather than in the manifest, for as long as the service lives.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

        registerReceiver(screenReceiver, filter);

        packageReceiver = new PackageReceiver();

        // ACTION_PACKAGE_REPLACED broadcasts carry a package: data URI. Without the data scheme
        // added on the next line, this filter would not match them.
        IntentFilter filter2 = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);

        filter2.addDataScheme("package");

        // The package receiver's registration lasts as long as the service's, ending in onDestroy.
        registerReceiver(packageReceiver, filter2);

    }

    @Override 
    public void onDestroy()
    {
        // Each receiver is unregistered and then nulled. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the null checks and
        // the clearing keep a receiver from being unregistered twice.
        super.onDestroy();

        if( screenReceiver!=null )
        {
            unregisterReceiver(screenReceiver);
            
            screenReceiver = null;
        }


        if( packageReceiver!=null )
        {
            unregisterReceiver(packageReceiver);

            packageReceiver = null;
        }
    }

	/*====================================
	 * onStartCommand	
	 *====================================*/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The superclass's return value is ignored; this method returns its own restart mode at
        // the end.
        super.onStartCommand(intent, flags, startId);

        // The preferences are read again on every start, so changes made elsewhere to run_newbie
        // or basetimelong take effect on the next start request.
        preferences = getSharedPreferences("my", MODE_PRIVATE);
        // A missing run_newbie key reads as 0, so a store that has never been written follows the
        // first branch.
        newbieState = preferences.getInt("run_newbie", 0);

        if(newbieState==0)
        {
            preferences = getSharedPreferences("my", MODE_PRIVATE);
            // A missing basetimelong reads as 0. The difference then spans the whole epoch time,
            // giving a count far above 1095, which ends in the famement_over text.
            long basetime = preferences.getLong("basetimelong", 0);
            GregorianCalendar nowcal = new GregorianCalendar();
            long curtime = nowcal.getTimeInMillis();
            // Milliseconds become whole days by integer division, which truncates toward zero.
            // Example: a base 2.5 days ago gives 216,000,000 ms, then 216,000 s, then 2 days, so
            // dayNumber is 3. Days are 24-hour periods from the base instant, not calendar dates.
            // A base more than a day in the future gives a negative count, and dayNumber then ends
            // up at 0 or below.
            long diffday = (curtime - basetime) / 1000 / (24 * 60 * 60);
            // dayNumber is set before selectDayMessage runs, and totalDays keeps the unfolded
            // value for the prefix step below.
            dayNumber = diffday + 1;
            totalDays = dayNumber;

            // Folds the second and third ranges back to 1..365. A count of 366 gives diffday 365,
            // minus 364, which is 1; 730 gives 365. A count of 731 gives 730, minus 729, which is
            // 1; 1095 gives 365. Counts of 1096 and above stay unfolded and match nothing in
            // selectDayMessage.
            if(dayNumber > 365 && dayNumber < 731)
                dayNumber = diffday - 364;
            else if(dayNumber > 730 && dayNumber < 1096)
                dayNumber = diffday - 729;

            // This must run after folding and before the prefix step, so that the range label is
            // added to this start's text and not to an earlier one.
            selectDayMessage();

            // The label depends on the unfolded total. Counts 1..365 get no prefix, 366..730 and
            // 731..1095 get their literal prefixes, and counts above 1095 replace the text with
            // famement_over whatever selectDayMessage did. A total of 0 or below matches nothing,
            // so message stays as it was.
            if (totalDays > 365 && totalDays < 731)
                message = "(2년차) " + message;
            else if (totalDays > 730 && totalDays < 1096)
                message = "(3년차) " + message;
            else if (totalDays > 1095)
                message = getString(R.string.famement_over);

            // Tapping the notification opens LockScreenActivity. With request code 0 and the same
            // explicit intent, later starts get back the same PendingIntent rather than separate
            // ones.
            Intent notificationIntent = new Intent(this, LockScreenActivity.class);
            // From API 31 on, a PendingIntent must state its mutability. FLAG_MUTABLE meets that
            // rule here.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            Notification notification;

            // Notification channels exist only from API 26. Older releases take the else branch,
            // which uses the platform builder and a per-notification priority instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The channel id "memory" must match the id given to the compat builder below.
                // Passing a null sound makes the channel silent. Creating a channel that already
                // exists is allowed on every start, and the system keeps the settings the user has
                // already chosen for it.
                NotificationChannel mChannel = new NotificationChannel("memory", "memory", importance);
                mChannel.setSound(null, null);
                mChannel.setShowBadge(false);

                NotificationManager notificationBuilderManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilderManager.createNotificationChannel(mChannel);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "memory");

                // The notification shows these fixed resource strings. The local message shadows
                // the field of the same name, so the day text chosen above stays in the field and
                // is not put in the notification.
                CharSequence name = getString(R.string.app_name);
                String title = getString(R.string.click_play);
                String message = getString(R.string.click_play_2);

                // Content intent, title and text are set before build(). setAutoCancel dismisses
                // the notification when it is tapped.
                builder.setSmallIcon(getIconResId())
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setSmallIcon(getIconResId())
                        .setContentText(message);

                // START_FOREGROUND: Begin notification with all necessary params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Notification id 1 is used in every branch, so each start replaces the same
                    // notification. The special-use type passed from API 30 on must be one
                    // declared for this service in the manifest, or the platform rejects the call.
                    startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                } else {
                    // Below API 30 the two-argument startForeground is used, which takes no type.
                    notification = builder.build();
                    startForeground(1, notification);
                }
            } else {
                // Pre-channel path: the platform Notification.Builder is built from the
                // application context, and PRIORITY_HIGH takes the place of channel importance.
                String name = getString(R.string.app_name);
                String title = getString(R.string.click_play);
                String message = getString(R.string.click_play_2);

                Notification.Builder builder = new Notification.Builder(getApplicationContext())
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setSmallIcon(getIconResId())
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(message);
                builder.build();

                // START_FOREGROUND: Begin notification with all necessary params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                } else {
                    notification = builder.build();
                    // The same id 1 as the other branches, so all paths update a single
                    // notification.
                    startForeground(1, notification);
                }
            }

        }
        else  if(newbieState==1)
        {
            // State 1 computes dayNumber the same way as state 0 but sets neither totalDays nor
            // the folded range, and it does not call selectDayMessage, so message is not touched
            // here.
            preferences = getSharedPreferences("my", MODE_PRIVATE);
            long basetime = preferences.getLong("basetimelong", 0);
            GregorianCalendar nowcal = new GregorianCalendar();
            long curtime = nowcal.getTimeInMillis();
            long diffday = (curtime - basetime) / 1000 / (24 * 60 * 60);
            dayNumber = diffday + 1;

            // activity로 이동
            Intent notificationIntent = new Intent(this, LockScreenActivity.class);
            // Same target and request code as in state 0, so both states share one PendingIntent
            // for LockScreenActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Recreates the same "memory" channel as state 0, so both states post to one
                // channel with the same silent, badge-free settings.
                NotificationChannel mChannel = new NotificationChannel("memory", "memory", importance);
                mChannel.setSound(null, null);
                mChannel.setShowBadge(false);

                NotificationManager notificationBuilderManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilderManager.createNotificationChannel(mChannel);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "memory");

                CharSequence name = getString(R.string.app_name);
                String title = getString(R.string.click_play);
                String message = getString(R.string.click_play_2);

                // Unlike state 0, VISIBILITY_SECRET hides this notification on a secure lock
                // screen and setShowWhen(false) drops the timestamp. Title, text and tap target
                // stay the same.
                builder.setSmallIcon(getIconResId())
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                        .setShowWhen(false)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setSmallIcon(getIconResId())
                        .setContentText(message);

                // START_FOREGROUND: Begin notification with all necessary params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Notification id 1 and the special-use type, as in state 0, so switching
                    // between states replaces the one notification.
                    startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                } else {
                    notification = builder.build();
                    startForeground(1, notification);
                }
            } else {
                String name = getString(R.string.app_name);
                String title = getString(R.string.click_play);
                String message = getString(R.string.click_play_2);

                // setVisibility on the platform builder needs API 21, which this pre-26 branch
                // relies on to hide the notification on a secure lock screen.
                Notification.Builder builder = new Notification.Builder(getApplicationContext())
                        .setContentIntent(pendingIntent)
                        .setVisibility(Notification.VISIBILITY_SECRET)
                        .setShowWhen(false)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setSmallIcon(getIconResId())
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(message);
                builder.build();

                // START_FOREGROUND: Begin notification with all necessary params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                } else {
                    notification = builder.build();
                    // Same id as every other branch, so this start replaces any notification
                    // posted earlier.
                    startForeground(1, notification);
                }
            }

        }

        // Guards against a null start intent before reading its action, so a restart without an
        // intent skips the re-registration below.
        if(intent != null)
        {
            String action = intent.getAction();
            // Only a start intent with no action can trigger re-registration; intents with an
            // action skip it.
            if( action == null )
            {
                // onCreate has usually registered the receiver already. This check registers it
                // again only if the field is null, so no second registration of the same receiver
                // is added.
                if(screenReceiver==null) {
                    screenReceiver = new ScreenReceiver();

                    // Uses the same single-action filter as onCreate, so a receiver registered
                    // here behaves like the original and is unregistered by onDestroy.
                    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

                    registerReceiver(screenReceiver, filter);
                }
            }
        }

        // With START_REDELIVER_INTENT, if the process is killed after this returns, the system
        // recreates the service and calls onStartCommand again with the last delivered intent.
        // That re-reads preferences and starts the foreground notification again.
        return START_REDELIVER_INTENT;
    }

}
