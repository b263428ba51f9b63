/*
 * Static helpers that each build an Intent for one screen of the app and start it from the given
 * Context, so callers never assemble intents themselves. Most methods take the base intent from
 * the target activity's static getCallingIntent factory, may copy in a caller's Bundle or one
 * fixed extra, and then call startActivity. A few build the intent with new Intent(context, Class)
 * instead, and several set FLAG_ACTIVITY_NEW_TASK so the screen can start from a context that is
 * not an activity. The class holds no state, so calls may come in any order. The only contract
 * between a method and its screen is the set of extra keys one writes and the other reads.
 */
package com.welvarix.php.youle.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.ui.module.app.gestureunlock.GestureUnlockActivity;
import com.welvarix.php.youle.ui.module.app.guide.GuideActivity;
import com.welvarix.php.youle.ui.module.app.iplimit.IpLimitActivity;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.main.WebViewActivity;
import com.welvarix.php.youle.ui.module.app.splash.SplashActivity;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicActivity;
import com.welvarix.php.youle.ui.module.home.joinregister.JoinRegisterActivity;
import com.welvarix.php.youle.ui.module.preferential.detail.PreferentialDetailActivity;
import com.welvarix.php.youle.ui.module.record.RecordsActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountbalance.AccountBalanceActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountlist.AccountListActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd.UpdatePwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.AccountSettingsActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword.PaymentPasswordActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.AgentDayCommissionActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting.AgentAccountSettingActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.address.AgentAddressActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.AgentWithdrawActivity;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.BankCardManagementActivity;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.BetQuotaQueryActivity;
import com.welvarix.php.youle.ui.module.usercenter.clientdownloads.ClientDownloadsActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps.DepositFourStepsActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine.TigerMachineBoomActivity;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.GesturePasswordActivity;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting.GesturePasswordSettingActivity;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate.ValidateGestureActivity;
import com.welvarix.php.youle.ui.module.usercenter.livenessbox.LivenessBoxActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails.MallExchangeDetailsActivity;
import com.welvarix.php.youle.ui.module.usercenter.message.MessageActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.IndoorTransferActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.SafeWithdrawActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.SelfHelpBailoutActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift.BirthdayGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.couponarea.CouponAreaActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons.DepositCouponsActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank.SelfHelpExperienceBankActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim.SelfHelpExperienceClaimActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms.SelfHelpExperienceSmsActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse.SelfHelpExperienceSmsReverseActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main.SelfHelpPreferentialActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift.MonthlyVipFreeGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.SelfHelpPromotionActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket.SelfHelpRedPacketActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.SelfHelpXiMaActivity;
import com.welvarix.php.youle.ui.module.usercenter.vipexclusivecustomerservice.VipExclusiveCustomerServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.VipTreatmentActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.enjoyservice.EnjoyServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.PrivateBenefitActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail.PirvateBenefitDetailActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement.PromotionRequirementActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.specialoffer.SpecialOfferActivity;

public class Navigator {

    /**
     * Opens the URL in whichever installed app handles ACTION_VIEW for that Uri, usually a
     * browser. Uri.parse does not validate the text, so a malformed or scheme-less string still
     * reaches startActivity. If no app resolves the intent, startActivity throws
     * ActivityNotFoundException. No flag is set here, unlike the NEW_TASK helpers below, so this
     * relies on the context being able to start an activity in its own task.
     */
    public static void navigateToBrowser(@NonNull Context context , String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 启动引导页
     * @param context
     */
    public static void navigateToSplash(Context context){
        Intent intentToLaunch = SplashActivity.getCallingIntent(context);
        // NEW_TASK lets the splash screen start from a non-activity context such as an application
        // or service context. setFlags replaces every flag already on the intent rather than
        // adding to it, so any flag SplashActivity.getCallingIntent set is dropped and only this
        // one remains.
        intentToLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentToLaunch);
    }

    /**
     * 引导页
     * @param context
     * @param schemeUrl 从浏览器进入，携带scheme链接
     */
    public static void navigateToGuide(Context context, String schemeUrl){
        Intent intentToLaunch = GuideActivity.getCallingIntent(context);
        // The "schemeUrl" extra is written only when StringUtils.isEmpty reports the value as
        // non-empty. GuideActivity must therefore treat a missing key as the normal case: a plain
        // launch carries no extra at all, while a launch with a link carries the whole string
        // under that key.
        if (!StringUtils.isEmpty(schemeUrl)) {
            intentToLaunch.putExtra("schemeUrl", schemeUrl);
        }
        // No flag is set here, unlike navigateToMain, so the guide screen is started in the
        // caller's own task.
        context.startActivity(intentToLaunch);
    }

    /**
     * 启动主页
     * @param context
     * @param schemeUrl
     */
    public static void navigateToMain(Context context, String schemeUrl){
        Intent intentToLaunch = MainActivity.getCallingIntent(context);
        // Same NEW_TASK behaviour as the splash helper, and setFlags likewise discards any flags
        // MainActivity.getCallingIntent added.
        intentToLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the same "schemeUrl" key and the same emptiness check as navigateToGuide, so
        // MainActivity reads the link under that name and must cope with its absence.
        if (!StringUtils.isEmpty(schemeUrl)) {
            intentToLaunch.putExtra("schemeUrl", schemeUrl);
        }
        context.startActivity(intentToLaunch);
    }

    /**
     * 显示引擎
     * @param context
     * @param bundle
     */
    public static void navigatorToWebView(Context context, Bundle bundle) {
        Intent intent = WebViewActivity.getCallingIntent(context);
        // putExtras copies every entry of the bundle into the intent's extras, and an entry whose
        // key matches one the factory already set replaces that value. This helper adds no keys of
        // its own and does not check which keys are present, so the caller and WebViewActivity
        // must agree on them.
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到下一页面
     * @param context
     * @param clazz 下一页面
     * @param bundle
     * @param isFinishCurrentPage 跳转后是否关闭当前页面
     */
    public static void navigatorToNextPage(Context context, Class clazz, Bundle bundle, boolean isFinishCurrentPage) {
        // Builds an explicit intent for whatever activity class is given and bypasses that class's
        // own getCallingIntent. Any extras or flags that factory would add are therefore absent
        // unless the caller puts them in the bundle.
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // startActivity runs before finish, so the next page is already launching when the current
        // one closes. When isFinishCurrentPage is false the context is never cast, so any Context
        // works. When it is true the context must be an Activity; otherwise the cast throws
        // ClassCastException after the new page has already been started.
        if(isFinishCurrentPage) {
            Activity activity = (Activity)context;
            activity.finish();
        }
    }

    /**
     * 跳转到下一页面
     * @param context
     * @param clazz 下一页面
     * @param isFinishCurrentPage 跳转后是否关闭当前页面
     */
    public static void navigatorToNextPage(Context context, Class clazz,  boolean isFinishCurrentPage) {
        // Same as the overload above without the bundle, so the intent carries no extras. The cast
        // rule for isFinishCurrentPage is the same.
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);

        if(isFinishCurrentPage) {
            Activity activity = (Activity)context;
            activity.finish();
        }
    }

    /**
     * 跳转到登录页
     * @param context
     * @param bundle
     */
    public static void navigatorToLogin(Context context, Bundle bundle) {
        // Unlike navigatePushToLogin, which builds its own intent with two boolean extras and
        // NEW_TASK, this goes through LoginActivity.getCallingIntent. It passes only what the
        // caller put in the bundle, in the caller's task.
        Intent intent = LoginActivity.getCallingIntent(context);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到优惠详情页
     * @param context
     * @param id
     */
    public static void navigateToPreferentialDetail(Context context, int id) {
        // The id goes to the factory as an argument rather than into an extra here, so the key
        // PreferentialDetailActivity reads is defined inside that factory.
        Intent intent = PreferentialDetailActivity.getCallingIntent(context, id);
        context.startActivity(intent);
    }

    /**
     * 跳转到站内信页面
     * @param context
     */
    public static void navigateToMessage(Context context) {
        // Passing 0 makes this call build the same intent as navigateToMessage(context, 0).
        // navigatePushToMessage builds that same intent and adds NEW_TASK.
        Intent intent = MessageActivity.getCallingIntent(context, 0);
        context.startActivity(intent);
    }

    /**
     * 调到站内信对应点点消息通知
     * @param context
     * @param number
     */
    public static void navigateToMessage(Context context, int number) {
        // number is forwarded unchanged to MessageActivity.getCallingIntent, which decides how it
        // is stored. No range check happens here, so negative or very large values reach the
        // screen as given.
        Intent intent = MessageActivity.getCallingIntent(context, number);
        context.startActivity(intent);
    }

    /**
     * 跳转到额度转换页
     * @param context
     */
    public static void navigateToIndoortransfer(Context context) {
        Intent intent = IndoorTransferActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转到保险箱提款页（个人中心）
     * @param context
     */
    public static void navigateToSafeWithdraw(Context context) {
        Intent intent = SafeWithdrawActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转到自助优惠页（个人中心）
     * @param context
     */
    public static void navigateToSelfHelpPreferential(Context context) {
        Intent intent = SelfHelpPreferentialActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转到存款返利页（自助优惠）
     * @param context
     */
    public static void navigateToSelfHelpDeposit(Context context) {
        Intent intent = SelfHelpDepositActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转洗码优惠页面（自助优惠）
     * @param context
     */
    public static void navigateToSelfHelpXiMa(Context context) {
        Intent intent = SelfHelpXiMaActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至救援金页面（自助优惠）
     * @param context
     */
    public static void navigateToSelfHelpBailout(Context context) {
        Intent intent = SelfHelpBailoutActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至促销活动页面（自助优惠）
     * @param context
     */
    public static void navigateToSelfHelpPromotion(Context context) {
        Intent intent = SelfHelpPromotionActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至存款优惠页面（自助优惠）
     * @param context
     */
    public static void navigateToDepositCoupons(Context context) {
        Intent intent = DepositCouponsActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至红包优惠页面（自助优惠）
     * @param context
     */
    public static void navigateToRedPacketCoupons(Context context) {
        Intent intent = SelfHelpRedPacketActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至自助彩金页面（自助优惠）
     * @param context
     * @param bundle
     */
    public static void navigateToSelfHelpExperience(Context context, Bundle bundle) {
        // The caller's bundle is the only way data reaches this screen. It is copied whole with
        // nothing added, so the keys are an agreement between the caller and
        // SelfHelpExperienceActivity. The Sms, SmsReverse and Claim helpers below follow the same
        // pattern.
        Intent intent = SelfHelpExperienceActivity.getCallingIntent(context);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转至短信验证页面（自助优惠）
     * @param context
     * @param bundle
     */
    public static void navigateToSelfHelpExperienceSms(Context context, Bundle bundle) {
        Intent intent = SelfHelpExperienceSmsActivity.getCallingIntent(context);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转至反水验证页面（自助优惠）
     * @param context
     * @param bundle
     */
    public static void navigateToSelfHelpExperienceSmsReverse(Context context, Bundle bundle) {
        Intent intent = SelfHelpExperienceSmsReverseActivity.getCallingIntent(context);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转至银行页面（自助优惠）
     * @param context
     */
    public static void navigateToSelfHelpExperienceBank(Context context) {
        // Unlike the other experience helpers around it, this one takes no bundle. The bank screen
        // gets only what SelfHelpExperienceBankActivity.getCallingIntent puts into the intent.
        Intent intent = SelfHelpExperienceBankActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至奖励领取页面（自助优惠）
     * @param context
     * @param bundle
     */
    public static void navigateToSelfHelpExperienceClaim(Context context, Bundle bundle) {
        Intent intent = SelfHelpExperienceClaimActivity.getCallingIntent(context);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转至IP限制页面
     * @param context
     * @param bundle
     */
    public static void navigateToIpLimit(Context context, Bundle bundle) {
        // No flags are set, so how the IP limit screen stacks over the caller is left to its
        // manifest launch mode. All of its input arrives through the copied bundle.
        Intent intent = IpLimitActivity.getCallingIntent(context);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转至VIP待遇页面
     * @param context
     */
    public static void navigateToVipTreatment(Context context) {
        Intent intentToLaunch = VipTreatmentActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至VIP专属福利详情页面
     * @param context
     * @param bundle
     */
    public static void navigateToPrivateBenefitDetail(Context context, Bundle bundle) {
        // The bundle is passed to PirvateBenefitDetailActivity.getCallingIntent as an argument
        // instead of going through putExtras. How its contents reach the intent is decided by that
        // factory, not here.
        Intent intentToLaunch = PirvateBenefitDetailActivity.getCallingIntent(context, bundle);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至VIP特惠页面
     * @param context
     */
    public static void navigateToSpecialOffer(Context context) {
        Intent intentToLaunch = SpecialOfferActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转晋升要求页面
     * @param context
     */
    public static void navigateToPromotionRequirement(Context context) {
        Intent intentToLaunch = PromotionRequirementActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转VIP专属福利页面
     * @param context
     */
    public static void navigateToPrivateBenefit(Context context) {
        Intent intentToLaunch = PrivateBenefitActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转专属尊享服务页面
     * @param context
     */
    public static void navigateToEnjoyService(Context context) {
        Intent intentToLaunch = EnjoyServiceActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 代理账号设置
     * @param context
     */
    public static void navigateToAgentAccountSetting(Context context) {
        // This helper and the next three agent helpers each take their activity's factory intent
        // unchanged, adding no extras and no flags. They pass no data to those screens and start
        // them in the caller's task.
        Intent intentToLaunch = AgentAccountSettingActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 代理账号提款
     * @param context
     */
    public static void navigateToAgentWithdraw(Context context) {
        Intent intentToLaunch = AgentWithdrawActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 代理三方游戏日结
     * @param context
     */
    public static void navigateToAgentDayCommission(Context context) {
        Intent intentToLaunch = AgentDayCommissionActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 代理推广地址
     * @param context
     */
    public static void navigateToAgentAddress(Context context) {
        Intent intentToLaunch = AgentAddressActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    public static void navigateToPushRelatedPage(Context context, int pushType) {
        // Built with new Intent rather than MainActivity.getCallingIntent, so it carries only the
        // "push_type" int and NEW_TASK, not any extras that factory would add. pushType is stored
        // as an int. A reader using getIntExtra with a default cannot tell an absent key from a
        // push type equal to that default: with default 0, a missing key and pushType 0 look the
        // same.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push_type", pushType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void navigateToInstantDynamic(Context context) {
        // InstantDynamicActivity is started with an explicit intent that carries no extras.
        // NEW_TASK is its only flag, so it can be called from a non-activity context.
        Intent intent = new Intent(context, InstantDynamicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转至登录页
     * @param context
     */
    public static void navigatePushToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // "loginSucCloseSelf" and "jump2Message" are both fixed to true. The keys are plain
        // strings that LoginActivity must read with exactly the same spelling; a mismatch on
        // either side silently leaves the value at the reader's default. NEW_TASK again allows a
        // non-activity context.
        intent.putExtra("loginSucCloseSelf", true);
        intent.putExtra("jump2Message", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转站内信
     * @param context
     */
    public static void navigatePushToMessage(Context context) {
        // Same intent as navigateToMessage(context) with NEW_TASK added. setFlags overwrites
        // whatever flags MessageActivity.getCallingIntent set.
        Intent intent = MessageActivity.getCallingIntent(context, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转加入注册页
     * @param context
     * @param bundle
     */
    public static void navigateToJoinRegister(Context context, Bundle bundle) {
        Intent intent = JoinRegisterActivity.getCallingIntent(context);
        // The caller's bundle is merged into the factory intent, overwriting any factory extra
        // with the same key. JoinRegisterActivity gets no data beyond those two sources.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到领取礼品页
     * @param context
     * @param id
     */
    public static void navigateToReceiveGifts(Context context, String id) {
        // id is a String here, while navigateToPreferentialDetail takes an int. The value goes
        // straight to MallExchangeDetailsActivity.getCallingIntent without any check.
        Intent intent = MallExchangeDetailsActivity.getCallingIntent(context, id);
        context.startActivity(intent);
    }

    /**
     * 跳转至活动盒子页
     * @param context
     */
    public static void navigateToLivenessBox(Context context) {
        // From here through navigateToBankCardManagement, the helpers other than navigateToRecords
        // add nothing to the factory intent. Each screen receives only what its own
        // getCallingIntent supplies.
        Intent intent = LivenessBoxActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至投注额度查询页
     * @param context
     */
    public static void navigateToBetQuotaQuery(Context context) {
        Intent intent = BetQuotaQueryActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至我的账户页
     * @param context
     */
    public static void navigateToAccountBalance(Context context) {
        Intent intent = AccountBalanceActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至客户端下载页
     * @param context
     */
    public static void navigateToClientDownloads(Context context) {
        Intent intentToLaunch = ClientDownloadsActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至存款四步曲页
     * @param context
     */
    public static void navigateToDepositFourSteps(Context context) {
        Intent intentToLaunch = DepositFourStepsActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至在线客服页
     * @param context
     */
    public static void navigateToCustomerService(Context context) {
        Intent intentToLaunch = CustomerServiceActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至中奖勇做页
     * @param context
     */
    public static void navigateToTigerMachineBoom(Context context) {
        Intent intentToLaunch = TigerMachineBoomActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至收支记录页
     * @param context
     */
    public static void navigateToAccountList(Context context) {
        Intent intentToLaunch = AccountListActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至记录页
     * @param context
     */
    public static void navigateToRecords(Context context, Bundle bundle) {
        Intent intentToLaunch = RecordsActivity.getCallingIntent(context);
        // The bundle is merged after the factory builds the intent, so a bundle key that matches a
        // factory extra wins. RecordsActivity sees the caller's value for that key.
        intentToLaunch.putExtras(bundle);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至自助彩金签到页
     * @param context
     */
    public static void navigateToSelfHelpCheckIn(Context context) {
        Intent intentToLaunch = SelfHelpCheckInActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至领奖中心页面
     * @param context
     */
    public static void navigateToCouponArea(Context context) {
        Intent intentToLaunch = CouponAreaActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至我的银行页
     * @param context
     */
    public static void navigateToBankCardManagement(Context context) {
        Intent intentToLaunch = BankCardManagementActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至会礼金页面
     * @param context
     * @param typeBundle
     */
    public static void navigateToMonthlyVipFreeGift(Context context, Bundle typeBundle) {
        Intent intentToLaunch = MonthlyVipFreeGiftActivity.getCallingIntent(context);
        // typeBundle is copied whole with putExtras. Nothing here checks which keys it holds or
        // whether it is empty.
        intentToLaunch.putExtras(typeBundle);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至我的生日礼金页
     * @param context
     */
    public static void navigateToBirthdayGift(Context context) {
        Intent intentToLaunch = BirthdayGiftActivity.getCallingIntent(context);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转到个人信息设置页
     * @param context
     */
    public static void navigateToAccountSetting(Context context, boolean isFromBirthdayGift) {
        Intent intentToLaunch = AccountSettingActivity.getCallingIntent(context);
        // isFromBirthdayGift is written on every call, so AccountSettingActivity always finds the
        // key set to true or false. The "schemeUrl" extra, by contrast, may be missing.
        intentToLaunch.putExtra("isFromBirthdayGift", isFromBirthdayGift);
        context.startActivity(intentToLaunch);
    }

    /**
     * 跳转至设置页面
     * @param context
     */
    public static void navigateToAccountSettings(Context context) {
        Intent intent = AccountSettingsActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至修改密码页面
     * @param context
     */
    public static void navigateToUpdatePwd(Context context) {
        Intent intent = UpdatePwdActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至支付密码页面
     * @param context
     */
    public static void navigateToPaymentPassword(Context context) {
        Intent intent = PaymentPasswordActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    /**
     * 跳转至设置手势密码页面
     * @param context
     */
    public static void navigateToGesturePassword(Context context) {
        // This helper and navigateToGesturePasswordSetting pass no extras. navigateToGestureUnlock
        // and navigateToValidateGesture, below, hand the caller's bundle on to their screens.
        Intent intent = GesturePasswordActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public static void navigateToGesturePasswordSetting(Context context) {
        Intent intent = GesturePasswordSettingActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public static void navigateToGestureUnlock(Context context, Bundle extras) {
        Intent intent = GestureUnlockActivity.getCallingIntent(context);
        // The extras bundle is the only input GestureUnlockActivity gets from this helper. No
        // flags are set, so it opens in the caller's task.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * 跳转至验证手势密码页面
     * @param context
     * @param extras 手势密码
     */
    public static void navigateToValidateGesture(Context context, Bundle extras) {
        Intent intent = ValidateGestureActivity.getCallingIntent(context);
        // Whatever the caller placed in extras is copied as is. Which key holds the gesture data
        // is decided between the caller and ValidateGestureActivity, not here.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void navigateToVipExclusiveCustomerService(Context context, Bundle extras) {
        // Same bundle-merging pattern as the gesture helpers. VipExclusiveCustomerServiceActivity
        // gets the factory intent plus every entry of extras, with the caller's value winning on
        // any shared key.
        Intent intent = VipExclusiveCustomerServiceActivity.getCallingIntent(context);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
