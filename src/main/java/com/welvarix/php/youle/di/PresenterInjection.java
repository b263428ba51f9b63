/*
 * Builds each screen's presenter by calling the matching DataSourceInjection providers with the
 * caller's context and passing their results, in constructor order, to a new presenter
 * implementation. The class keeps no state, and every call creates a fresh presenter, so a screen
 * that needs the same presenter again must keep the one it got. Several kinds of source recur
 * across factories, notably the user-info, login, gesture-lock and check-host-url sources, and
 * screens of one feature often share a provider, such as the battle-dragon-gate apply and main
 * screens. Most record screens return the shared RecordsContract.RecordPresenter type, so which
 * records a screen loads is fixed only by the factory it calls. A few factories take no context,
 * or hand the context straight to the presenter instead of building sources from it.
 */
package com.welvarix.php.youle.di;

import android.content.Context;

import com.welvarix.php.youle.ui.module.app.demo.DemoContract;
import com.welvarix.php.youle.ui.module.app.demo.DemoPresenterImpl;
import com.welvarix.php.youle.ui.module.app.gestureunlock.GestureUnlockContract;
import com.welvarix.php.youle.ui.module.app.gestureunlock.GestureUnlockPresenterImpl;
import com.welvarix.php.youle.ui.module.app.guide.GuideContract;
import com.welvarix.php.youle.ui.module.app.guide.GuidePresenterImpl;
import com.welvarix.php.youle.ui.module.app.main.MainDrawerMenuContract;
import com.welvarix.php.youle.ui.module.app.main.MainDrawerMenuPresenterImpl;
import com.welvarix.php.youle.ui.module.app.newbieguide.NewbieGuideContract;
import com.welvarix.php.youle.ui.module.app.newbieguide.NewbieGuidePresenterImpl;
import com.welvarix.php.youle.ui.module.app.splash.SplashContract;
import com.welvarix.php.youle.ui.module.app.splash.SplashPresenterImpl;
import com.welvarix.php.youle.ui.module.gameslobby.GamesLobbyContract;
import com.welvarix.php.youle.ui.module.gameslobby.GamesLobbyPresenterImpl;
import com.welvarix.php.youle.ui.module.gameslobby.game.SuperiorGameContract;
import com.welvarix.php.youle.ui.module.gameslobby.game.SuperiorGamePresenterImpl;
import com.welvarix.php.youle.ui.module.gameslobby.platform.PlatformContract;
import com.welvarix.php.youle.ui.module.gameslobby.platform.PlatformPresenterImpl;
import com.welvarix.php.youle.ui.module.home.HomeContract;
import com.welvarix.php.youle.ui.module.home.HomePresenterImpl;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicContract;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicPresenterImpl;
import com.welvarix.php.youle.ui.module.home.joinregister.JoinRegisterContract;
import com.welvarix.php.youle.ui.module.home.joinregister.JoinRegisterPresenterImpl;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementContract;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementPresenterImpl;
import com.welvarix.php.youle.ui.module.live.LiveContract;
import com.welvarix.php.youle.ui.module.live.LivePresenterImpl;
import com.welvarix.php.youle.ui.module.preferential.PreferentialContract;
import com.welvarix.php.youle.ui.module.preferential.PreferentialPresenterImpl;
import com.welvarix.php.youle.ui.module.preferential.detail.PreferentialDetailContract;
import com.welvarix.php.youle.ui.module.preferential.detail.PreferentialDetailPresenterImpl;
import com.welvarix.php.youle.ui.module.preferential.sub.SubPreferentialContract;
import com.welvarix.php.youle.ui.module.preferential.sub.SubPreferentialPresenterImpl;
import com.welvarix.php.youle.ui.module.record.FriendRecordContract;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.presenterimpl.ConcessionRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.CouponRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.DepositOrderRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.FriendRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.ManualRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.OnlinePayRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.PointRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.TransferRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.WithdrawalRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.record.presenterimpl.XimaRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.MineContract;
import com.welvarix.php.youle.ui.module.usercenter.MinePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.accountbalance.AccountBalanceContract;
import com.welvarix.php.youle.ui.module.usercenter.accountbalance.AccountBalancePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingContract;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindContract;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard.UnBankCardBindContract;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard.UnBankCardBindPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd.UpdatePwdContract;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd.UpdatePwdPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword.PaymentPasswordContract;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword.PaymentPasswordPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.AgentCommissionRecordContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.AgentCommissionRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.AgentDayCommissionContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.AgentDayCommissionPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember.OfflineMemberContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember.OfflineMemberPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.OfflineProposalCcontract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.QuotaRecordContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.presenterimpl.OfflineProposalPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.presenterimpl.QuotaRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing.WinningOrLosingContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing.WinningOrLosingPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting.AgentAccountSettingContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting.AgentAccountSettingPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.address.AgentAddressContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.address.AgentAddressPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.AgentWithdrawContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.AgentWithdrawPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind.AgentQuestionBindContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind.AgentQuestionBindPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.BankCardManagementContract;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.BankCardManagementPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.BetQuotaQueryContract;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.BetQuotaQueryPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.clientdownloads.ClientDownloadsContract;
import com.welvarix.php.youle.ui.module.usercenter.clientdownloads.ClientDownloadsPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceContract;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServicePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint.ComplaintContract;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint.ComplaintPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.ComplaintRecordContract;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.ComplaintRecordPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate.BattleDragonGateApplyContract;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate.BattleDragonGateApplyPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate.BattleDragonGateContract;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate.BattleDragonGatePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps.DepositFourStepsContract;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps.DepositFourStepsPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus.FriendGiftBonusContract;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus.FriendGiftBonusPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter.IntegralCenterContract;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter.IntegralCenterPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInContract;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine.TigerMachineBoomContract;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine.TigerMachineBoomPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.email.FindPwdByEmailContract;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.email.FindPwdByEmailPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice.FindPwdByCustomerServiceContract;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice.FindPwdByCustomerServicePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.sms.FindPwdBySmsContract;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.sms.FindPwdBySmsPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.GesturePasswordContract;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.GesturePasswordPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting.GesturePasswordSettingContract;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting.GesturePasswordSettingPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate.ValidateGestureContract;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate.ValidateGesturePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.livenessbox.LivenessBoxContract;
import com.welvarix.php.youle.ui.module.usercenter.livenessbox.LivenessBoxPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginContract;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.MallExchangeContract;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.MallExchangePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails.MallExchangeDetailsContract;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails.MallExchangeDetailsPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.message.MessageContract;
import com.welvarix.php.youle.ui.module.usercenter.message.MessagePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxContract;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.message.outbox.MessageOutboxContract;
import com.welvarix.php.youle.ui.module.usercenter.message.outbox.MessageOutboxPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.mobilebet.MobileBetContract;
import com.welvarix.php.youle.ui.module.usercenter.mobilebet.MobileBetPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.PersonalWalletContract;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.PersonalWalletPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.IndoorTransferContract;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.IndoorTransferPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.SafeWithdrawContract;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.SafeWithdrawPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.bankcardwithdraw.BankCardWithdrawContract;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.bankcardwithdraw.BankCardWithdrawPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.jiuanwalletwithdraw.JiuanWalletWithdrawContract;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.jiuanwalletwithdraw.JiuanWalletWithdrawPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.questionbind.QuestionBindContract;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.questionbind.QuestionBindPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.register.RegisterContract;
import com.welvarix.php.youle.ui.module.usercenter.register.RegisterPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email.EmailFindAccountContract;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email.EmailFindAccountPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms.SmsFindAccountContract;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms.SmsFindAccountPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock.InfoUnlockAccountContract;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock.InfoUnlockAccountPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock.PwdUnlockAccountContract;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock.PwdUnlockAccountPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.SelfHelpBailoutContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.SelfHelpBailoutPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.claim.SelfHelpClaimContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.claim.SelfHelpCliamPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift.BirthdayGiftContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift.BirthdayGiftPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons.DepositCouponsContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons.DepositCouponsPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank.SelfHelpExperienceBankContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank.SelfHelpExperienceBankPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim.SelfHelpExperienceClaimContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim.SelfHelpExperienceClaimPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms.SelfHelpExperienceSmsContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms.SelfHelpExperienceSmsPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse.SelfHelpExperienceSmsReverseContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse.SelfHelpExperienceSmsReversePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsverifycode.SelfHelpExperienceSmsVerifyCodeContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsverifycode.SelfHelpExperienceSmsVerifyCodePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperiencePresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift.MonthlyVipFreeGiftContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift.MonthlyVipFreeGiftPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.SelfHelpPromotionContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.SelfHelpPromotionPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket.SelfHelpRedPacketContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket.SelfHelpRedPacketPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.SelfHelpXiMaContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.SelfHelpXiMaPresenterImpl;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail.BetDetailContract;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail.BetDetailPresenterImpl;

/**
 * Presenter factory: one static method per screen. Each call builds a new presenter around the
 * data sources that {@link DataSourceInjection} provides for the given context.
 */
public class PresenterInjection {

    /**
     * The account-balance presenter gets four sources: user info, game-platform balance,
     * online-pay URL and check-host-url. They must stay in the constructor's parameter order,
     * since reordering the calls changes which source fills which parameter.
     */
    public static AccountBalanceContract.AccountBalancePresenter provideAccountBalancePresenter(Context context) {
        return new AccountBalancePresenterImpl(
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.provideGamePlatBalanceRemoteDataSource(context),
                DataSourceInjection.provideOnlinePayUrlDataSource(context),
                DataSourceInjection.provideCheckHostUrlRemoteDataSource(context));
    }

    /**
     * Account settings need only the user-info source. The same provider also serves the balance,
     * wallet, withdraw and self-help experience presenters.
     */
    public static AccountSettingContract.AccountSettingPresenter provideAccountSettingPresenter(Context context) {
        return new AccountSettingPresenterImpl(DataSourceInjection.provideUserInfoRemoteDataSource(context));
    }

    /**
     * Agent account settings pair the general user-info source with an agent-specific settings
     * source. User info comes first to match the constructor.
     */
    public static AgentAccountSettingContract.MyPresenter provideAgentAccountSettingPresenter(Context context) {
        return new AgentAccountSettingPresenterImpl(
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.provideAgentAccountSettingRemoteSource(context));
    }

    /**
     * The agent address presenter is built around the agent-address remote source and nothing
     * else.
     */
    public static AgentAddressContract.MyPresenter provideAgentAddressPresenter(Context context) {
        return new AgentAddressPresenterImpl(DataSourceInjection.provideAgentAddressRemoteSource(context));
    }

    /**
     * The agents' commission-record screen uses a provider distinct from the day-commission one
     * below, so the two lists are loaded from separate sources.
     */
    public static AgentCommissionRecordContract.MyPresenter provideAgentCommissionRecordPresenter(Context context) {
        return new AgentCommissionRecordPresenterImpl(
                DataSourceInjection.provideAgentCommissionRecordRemoteSource(context));
    }

    /**
     * The day-commission presenter is fed only by the agent day-commission source.
     */
    public static AgentDayCommissionContract.MyPresenter provideAgentDayCommissionPresenter(Context context) {
        return new AgentDayCommissionPresenterImpl(
                DataSourceInjection.provideAgentDayCommissionRemoteSource(context));
    }

    /**
     * The factory name carries an Agent prefix that the contract and implementation do not, so
     * callers find this presenter under provideAgentOfflineMemberPresenter.
     */
    public static OfflineMemberContract.OfflineMemberPresenter provideAgentOfflineMemberPresenter(Context context) {
        return new OfflineMemberPresenterImpl(
                DataSourceInjection.provideOfflineMemberRemoteDataSource(context));
    }

    /**
     * The offline-proposal presenter is typed through OfflineProposalCcontract as declared. Its
     * only source comes from the agent offline-proposal provider.
     */
    public static OfflineProposalCcontract.OfflineProposalPresenter provideAgentOfflineProposalPresenter(Context context) {
        return new OfflineProposalPresenterImpl(
                DataSourceInjection.provideAgentOfflineProposalRemoteSource(context));
    }

    /**
     * The winning-or-losing presenter for agent platform results receives only the agent platform
     * winning-or-losing source.
     */
    public static WinningOrLosingContract.WinningOrLosingPresenter provideAgentPlatformWinningOrLosingPresenter(Context context) {
        return new WinningOrLosingPresenterImpl(
                DataSourceInjection.provideAgentPlatformWinningOrLosingRemoteSource(context));
    }

    /**
     * Agent question binding gets the agent withdraw source rather than a source of its own, so
     * the binding step and the agent withdraw screen are wired to the same provider.
     */
    public static AgentQuestionBindContract.MyPresenter provideAgentQuestionBindPresenter(Context context) {
        return new AgentQuestionBindPresenterImpl(
                DataSourceInjection.provideAgentWithDrawDataSourceRemoteSource(context));
    }

    /**
     * The agents' quota-record presenter is built on the agent quota-record source alone.
     */
    public static QuotaRecordContract.QuotaRecordPresenter provideAgentQuotaRecordPresenter(Context context) {
        return new QuotaRecordPresenterImpl(DataSourceInjection.provideAgentQuotaRecordRemoteSource(context));
    }

    /**
     * Agent withdraw takes the agent withdraw source first and user info second. The same withdraw
     * provider also backs the agent question-bind presenter above.
     */
    public static AgentWithdrawContract.MyPresenter provideAgentWithdrawPresenter(Context context) {
        return new AgentWithdrawPresenterImpl(
                DataSourceInjection.provideAgentWithDrawDataSourceRemoteSource(context),
                DataSourceInjection.provideUserInfoRemoteDataSource(context));
    }

    /**
     * Binding and unbinding a bank card both draw on the bank-card remote source; this factory
     * returns the bind presenter.
     */
    public static BankCardBindContract.BankCardBindPresenter provideBankCardBindPresenter(Context context) {
        return new BankCardBindPresenterImpl(DataSourceInjection.provideBankCardRemoteDataSource(context));
    }

    /**
     * Bank-card management combines user info with the general withdraw source. That withdraw
     * provider is also used by the bank-card withdraw, Jiuan wallet withdraw and question-bind
     * presenters.
     */
    public static BankCardManagementContract.BankCardManagementPresenter provideBankCardManagementPresenter(Context context) {
        return new BankCardManagementPresenterImpl(
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.provideWithdrawRemoteDataSource(context));
    }

    /**
     * This is the unbind counterpart of the bind factory: the same bank-card source goes to a
     * different presenter implementation.
     */
    public static UnBankCardBindContract.UnBankCardBindPresenter provideBankCardUnBindPresenter(Context context) {
        return new UnBankCardBindPresenterImpl(DataSourceInjection.provideBankCardRemoteDataSource(context));
    }

    /**
     * The bank-card withdraw presenter gets the general withdraw source only. Unlike bank-card
     * management, it is not given user info.
     */
    public static BankCardWithdrawContract.BankCardWithdrawPresenter provideBankCardWithdrawPresenter(Context context) {
        return new BankCardWithdrawPresenterImpl(
                DataSourceInjection.provideWithdrawRemoteDataSource(context));
    }

    /**
     * The apply step of the battle-dragon-gate feature shares its provider with the main
     * battle-dragon-gate screen below.
     */
    public static BattleDragonGateApplyContract.BattleDragonGateApplyPresenter provideBattleDragonGateApplyPresenter(Context context) {
        return new BattleDragonGateApplyPresenterImpl(
                DataSourceInjection.provideBattleDragonGateRemoteDataSource(context));
    }

    /**
     * The main battle-dragon-gate presenter uses the same provider as the apply screen, so both
     * screens get whatever that provider returns for the given context.
     */
    public static BattleDragonGateContract.BattleDragonGatePresenter provideBattleDragonGatePresenter(Context context) {
        return new BattleDragonGatePresenterImpl(
                DataSourceInjection.provideBattleDragonGateRemoteDataSource(context));
    }

    /**
     * Bet detail is fed by the self-help xima source, the same provider the xima presenter itself
     * receives.
     */
    public static BetDetailContract.MyPresenter provideBetDetailPresenter(Context context) {
        return new BetDetailPresenterImpl(DataSourceInjection.provideSelfHelpXiMaRemoteDataSource(context));
    }

    /**
     * The bet-quota query presenter is built on its own quota query source.
     */
    public static BetQuotaQueryContract.BetQuotaQueryPresenter provideBetQuotaQueryPresenter(Context context) {
        return new BetQuotaQueryPresenterImpl(DataSourceInjection.provideBetQuotaQueryDataSource(context));
    }

    /**
     * Birthday gift takes user info and the caijin activity source. The monthly VIP free gift
     * presenter uses the same caijin source without user info.
     */
    public static BirthdayGiftContract.BirthdayGiftPresenter provideBirthdayGiftPresenter(Context context) {
        return new BirthdayGiftPresenterImpl(
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.provideCaijinActivityDataSource(context));
    }

    /**
     * This factory takes no context and passes no source; the client-downloads presenter is
     * constructed with an empty argument list.
     */
    public static ClientDownloadsContract.ClientDownloadsPresenter provideClientDownloadsPresenter() {
        return new ClientDownloadsPresenterImpl();
    }

    /**
     * The complaint submission presenter runs on the complaint source. The complaint record screen
     * is given a separate record provider.
     */
    public static ComplaintContract.MyPresenter provideComplaintPresenter(Context context) {
        return new ComplaintPresenterImpl(DataSourceInjection.provideComplaintDataSource(context));
    }

    /**
     * The complaint history presenter's source is the complaint-record provider, not the one used
     * to file complaints.
     */
    public static ComplaintRecordContract.RecordPresenter provideComplaintRecordPresenter(Context context) {
        return new ComplaintRecordPresenterImpl(
                DataSourceInjection.provideComplaintRecordDataSource(context));
    }

    /**
     * Like the other factories that return RecordsContract.RecordPresenter, this one shares its
     * return type with them. The concrete implementation and its concession-records source decide
     * which records load.
     */
    public static RecordsContract.RecordPresenter provideConcessionRecordPresenter(Context context) {
        return new ConcessionRecordPresenterImpl(
                DataSourceInjection.provideConcessionRecordsRemoteDataSource(context));
    }

    /**
     * Coupon records are returned under the shared record presenter type, backed by the
     * coupon-records source.
     */
    public static RecordsContract.RecordPresenter provideCouponRecordPresenter(Context context) {
        return new CouponRecordPresenterImpl(
                DataSourceInjection.provideCouponRecordsRemoteDataSource(context));
    }

    /**
     * Customer service gets the customer-service source and then a callback-service source, in
     * that order.
     */
    public static CustomerServiceContract.CustomerServicePresenter provideCustomerServicePresenter(Context context) {
        return new CustomerServicePresenterImpl(
                DataSourceInjection.provideCustomerServiceRemoteDataSource(context),
                DataSourceInjection.provideCallbackServiceRemoteDataSource(context));
    }

    /**
     * The demo presenter is wired to the login source only.
     */
    public static DemoContract.MyPresenter provideDemoPresenter(Context context) {
        return new DemoPresenterImpl(DataSourceInjection.provideLoginRemoteDataSource(context));
    }

    /**
     * The deposit coupons presenter is built on its own deposit-coupons source.
     */
    public static DepositCouponsContract.MyPresenter provideDepositCouponsPresenter(Context context) {
        return new DepositCouponsPresenterImpl(
                DataSourceInjection.provideDepositCouponsRemoteDataSource(context));
    }

    /**
     * The deposit four-steps presenter is fed by the deposit four-steps source alone.
     */
    public static DepositFourStepsContract.DepositFourStepsPresenter provideDepositFourStepsPresenter(Context context) {
        return new DepositFourStepsPresenterImpl(
                DataSourceInjection.provideDepositFourStepsDataSource(context));
    }

    /**
     * Deposit order records are returned under the shared record presenter type, with their own
     * records source.
     */
    public static RecordsContract.RecordPresenter provideDepositOrderRecordPresenter(Context context) {
        return new DepositOrderRecordPresenterImpl(
                DataSourceInjection.provideDepositOrderRecordsRemoteDataSource(context));
    }

    /**
     * Finding an account by email uses the login source alongside the find-account source. The SMS
     * variant further down takes the same two sources in the same order.
     */
    public static EmailFindAccountContract.MyPresenter provideEmailFindAccountPresenter(Context context) {
        return new EmailFindAccountPresenterImpl(
                DataSourceInjection.provideLoginRemoteDataSource(context),
                DataSourceInjection.provideFindAccountDataSource(context));
    }

    /**
     * Password recovery through customer service reuses the customer-service provider that the
     * customer-service screen gets, but without the callback source.
     */
    public static FindPwdByCustomerServiceContract.FindPwdByCustomerServicePresenter provideFindPwdByCustomerServicePresenter(Context context) {
        return new FindPwdByCustomerServicePresenterImpl(
                DataSourceInjection.provideCustomerServiceRemoteDataSource(context));
    }

    /**
     * Email password recovery takes the login source first and the find-password source second,
     * matching the SMS recovery factory.
     */
    public static FindPwdByEmailContract.FindPwdByEmailPresenter provideFindPwdByEmailPresenter(Context context) {
        return new FindPwdByEmailPresenterImpl(
                DataSourceInjection.provideLoginRemoteDataSource(context),
                DataSourceInjection.provideFindPwdRemoteDataSource(context));
    }

    /**
     * SMS password recovery gets the same pair of sources, in the same order, as the email route.
     * The two presenters differ only in implementation.
     */
    public static FindPwdBySmsContract.FindPwdBySmsPresenter provideFindPwdBySmsPresenter(Context context) {
        return new FindPwdBySmsPresenterImpl(
                DataSourceInjection.provideLoginRemoteDataSource(context),
                DataSourceInjection.provideFindPwdRemoteDataSource(context));
    }

    /**
     * The friend gift bonus presenter is built on its own remote source.
     */
    public static FriendGiftBonusContract.FriendGiftBonusPresenter provideFriendGiftBonusPresenter(Context context) {
        return new FriendGiftBonusPresenterImpl(
                DataSourceInjection.provideFriendGiftBonusRemoteDataSource(context));
    }

    /**
     * Friend records return FriendRecordContract.FriendRecordPresenter, not the shared record
     * presenter type, so this factory cannot stand in where the other record factories are used.
     */
    public static FriendRecordContract.FriendRecordPresenter provideFriendRecordPresenter(Context context) {
        return new FriendRecordPresenterImpl(
                DataSourceInjection.provideFriendRecordsRemoteDataSource(context));
    }

    /**
     * The games lobby provider used here is also handed to the home and platform presenters.
     */
    public static GamesLobbyContract.GamesLobbyPresenter provideGamesLobbyPresenter(Context context) {
        return new GamesLobbyPresenterImpl(DataSourceInjection.provideGamesLobbyRemoteDataSource(context));
    }

    /**
     * The gesture password presenter gets the local gesture-lock source. That provider also goes
     * to the setting, unlock, validate, login, register and splash presenters.
     */
    public static GesturePasswordContract.GesturePasswordPresenter provideGesturePasswordPresenter(Context context) {
        return new GesturePasswordPresenterImpl(
                DataSourceInjection.provideGestureLockLocalDataSource(context));
    }

    /**
     * Gesture password setting uses the same local gesture-lock provider as the unlock and
     * validate screens, so all three are wired to one kind of source.
     */
    public static GesturePasswordSettingContract.GesturePasswordSettingPresenter provideGesturePasswordSettingPresenter(Context context) {
        return new GesturePasswordSettingPresenterImpl(
                DataSourceInjection.provideGestureLockLocalDataSource(context));
    }

    /**
     * The gesture unlock presenter gets only the local gesture-lock source.
     */
    public static GestureUnlockContract.GestureUnlockPresenter provideGestureUnlockPresenter(Context context) {
        return new GestureUnlockPresenterImpl(DataSourceInjection.provideGestureLockLocalDataSource(context));
    }

    /**
     * The guide presenter combines the local guide source with the get-host-url source. Splash is
     * the only other factory given that host-url provider, so a change to how startup obtains the
     * API host involves these two.
     */
    public static GuideContract.MyPresenter provideGuidePresenter(Context context) {
        return new GuidePresenterImpl(
                DataSourceInjection.provideGuideLocalSource(context),
                DataSourceInjection.provideGetHostUrlRemoteDataSource(context));
    }

    /**
     * The home presenter gets the home repository (remote plus cache) and, as its
     * separate local source, the home cache alone.
     */
    public static HomeContract.HomePresenter provideHomePresenter(Context context) {
        // This is the widest factory: eighteen sources in constructor order, from the home
        // repository first to the integral-shop source last. Adding or removing one means changing
        // this list and HomePresenterImpl's parameters together. Home receives both the login and
        // the login-out sources.
        return new HomePresenterImpl(
                DataSourceInjection.provideHomeRepository(context),
                DataSourceInjection.provideGamesLobbyRemoteDataSource(context),
                DataSourceInjection.provideHotGameLoginRemoteDataSource(context),
                DataSourceInjection.provideStationLetterRemoteDataSource(context),
                DataSourceInjection.provideUpdateUserNicknameRemoteDataSource(context),
                DataSourceInjection.provideCommunityUrlRemoteDataSource(context),
                DataSourceInjection.provideHomeLocalSource(context),
                DataSourceInjection.provideJoinRegisterUrlRemoteDataSource(context),
                DataSourceInjection.provideStartupIconRemoteDataSource(context),
                DataSourceInjection.provideCheckHostUrlRemoteDataSource(context),
                DataSourceInjection.provideBrandStationRemoteDataSource(context),
                DataSourceInjection.provideLoginRemoteDataSource(context),
                DataSourceInjection.provideOnlinePayUrlDataSource(context),
                DataSourceInjection.provideRobRechargeTelephoneFeeDataSource(context),
                DataSourceInjection.provideLoginOutRemoteDataSource(context),
                DataSourceInjection.provideNewbieGuideLocalDataSource(context),
                DataSourceInjection.provideJiuAnDataSource(context),
                DataSourceInjection.provideIntegralShopDataSource(context));
    }

    /**
     * Indoor transfer pairs the game-platform balance source with the game-platform transfer
     * source, balance first.
     */
    public static IndoorTransferContract.MyPresenter provideIndoorTransferPresenter(Context context) {
        return new IndoorTransferPresenterImpl(
                DataSourceInjection.provideGamePlatBalanceRemoteDataSource(context),
                DataSourceInjection.provideGamePlatTransferRemoteDatasource(context));
    }

    /**
     * Unlocking an account by personal information uses the unlock-account provider, which it
     * shares with the password unlock factory.
     */
    public static InfoUnlockAccountContract.MyPresenter provideInfoUnlockAccountPresenter(Context context) {
        return new InfoUnlockAccountPresenterImpl(
                DataSourceInjection.provideUnlockAccountDataSource(context));
    }

    /**
     * The return type is InstantDynamicContract.InstantdynamicPresenter, spelled with a lower-case
     * d, and callers must name it that way.
     */
    public static InstantDynamicContract.InstantdynamicPresenter provideInstantDynamicPresenter(Context context) {
        return new InstantDynamicPresenterImpl(
                DataSourceInjection.provideInstantDynamicRemoteDataSource(context));
    }

    /**
     * The integral center presenter uses its own remote source. The integral shop source given to
     * the home and mine presenters comes from a different provider.
     */
    public static IntegralCenterContract.IntegralCenterPresenter provideIntegralCenterPresenter(Context context) {
        return new IntegralCenterPresenterImpl(
                DataSourceInjection.provideIntegralCenterRemoteDataSource(context));
    }

    /**
     * Jiuan wallet withdraw combines the general withdraw source with the JiuAn source, which the
     * home presenter also receives.
     */
    public static JiuanWalletWithdrawContract.JiuanWalletWithdrawPresenter provideJiuanWalletWithdrawPresenter(Context context) {
        return new JiuanWalletWithdrawPresenterImpl(
                DataSourceInjection.provideWithdrawRemoteDataSource(context),
                DataSourceInjection.provideJiuAnDataSource(context));
    }

    /**
     * The join-register URL provider that feeds this presenter also feeds the home presenter.
     */
    public static JoinRegisterContract.MyPresenter provideJoinRegisterPresenter(Context context) {
        return new JoinRegisterPresenterImpl(
                DataSourceInjection.provideJoinRegisterUrlRemoteDataSource(context));
    }

    /**
     * The live presenter needs only the user-info source.
     */
    public static LiveContract.LivePresenter provideLivePresenter(Context context) {
        return new LivePresenterImpl(DataSourceInjection.provideUserInfoRemoteDataSource(context));
    }

    /**
     * The liveness box presenter is built on the liveness box source alone.
     */
    public static LivenessBoxContract.LivenessBoxPresenter provideLivenessBoxPresenter(Context context) {
        return new LivenessBoxPresenterImpl(DataSourceInjection.provideLivenessBoxDataSource(context));
    }

    /**
     * Login gets the login source, the JPush source and the local gesture-lock source, in that
     * order. Register gets the same last two.
     */
    public static LoginContract.LoginPresenter provideLoginPresenter(Context context) {
        return new LoginPresenterImpl(
                DataSourceInjection.provideLoginRemoteDataSource(context),
                DataSourceInjection.provideJPushRemoteSource(context),
                DataSourceInjection.provideGestureLockLocalDataSource(context));
    }

    /**
     * The drawer menu receives only the login-out source.
     */
    public static MainDrawerMenuContract.MainDrawerMenuPresenter provideMainDrawerMenuPresenter(Context context) {
        return new MainDrawerMenuPresenterImpl(DataSourceInjection.provideLoginOutRemoteDataSource(context));
    }

    /**
     * The mall exchange details presenter is built on the details source.
     */
    public static MallExchangeDetailsContract.MallExchangeDetailsPresenter provideMallExchangeDetailsPresenter(Context context) {
        return new MallExchangeDetailsPresenterImpl(
                DataSourceInjection.provideMallExchangeDetailsRemoteDataSource(context));
    }

    /**
     * The mall exchange list presenter receives the details source as well as its own list source,
     * so it has both providers at hand. The list source comes first.
     */
    public static MallExchangeContract.MallExchangePresenter provideMallExchangePresenter(Context context) {
        return new MallExchangePresenterImpl(
                DataSourceInjection.provideMallExchangeRemoteDataSource(context),
                DataSourceInjection.provideMallExchangeDetailsRemoteDataSource(context));
    }

    /**
     * Manual deposit records are returned under the shared record presenter type. The factory name
     * is spelled provideManualReccordPresenter, and callers use it as it stands.
     */
    public static RecordsContract.RecordPresenter provideManualReccordPresenter(Context context) {
        return new ManualRecordPresenterImpl(
                DataSourceInjection.provideManualDepositRecordRemoteDataSource(context));
    }

    /**
     * The inbox and outbox presenters get the same message provider and differ only in
     * implementation.
     */
    public static MessageInboxContract.MyPresenter provideMessageInboxPresenter(Context context) {
        return new MessageInboxPresenterImpl(DataSourceInjection.provideMessageRemoteDataSource(context));
    }

    /**
     * This is the outbox counterpart of the inbox factory, with the same message source.
     */
    public static MessageOutboxContract.MyPresenter provideMessageOutboxPresenter(Context context) {
        return new MessageOutboxPresenterImpl(DataSourceInjection.provideMessageRemoteDataSource(context));
    }

    /**
     * The message container presenter is built with no arguments, and this factory takes no
     * context.
     */
    public static MessageContract.MessagePresenter provideMessagePresenter() {
        return new MessagePresenterImpl();
    }

    /**
     * The mine presenter gets eight sources in constructor order, station letter first and
     * integral shop last. The station letter, login-out, community URL, online-pay URL,
     * check-host-url and integral shop providers also go to the home presenter.
     */
    public static MineContract.MinePresenter provideMinePresenter(Context context) {
        return new MinePresenterImpl(
                DataSourceInjection.provideStationLetterRemoteDataSource(context),
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.provideAgentPersonalCenterRemoteSource(context),
                DataSourceInjection.provideLoginOutRemoteDataSource(context),
                DataSourceInjection.provideCommunityUrlRemoteDataSource(context),
                DataSourceInjection.provideOnlinePayUrlDataSource(context),
                DataSourceInjection.provideCheckHostUrlRemoteDataSource(context),
                DataSourceInjection.provideIntegralShopDataSource(context));
    }

    /**
     * The mobile-bet presenter is built without any data source.
     */
    public static MobileBetContract.MobileBetPresenter provideMobileBetPresenter(Context context) {
        return new MobileBetPresenterImpl();
    }

    /**
     * The monthly VIP free gift presenter runs on the caijin activity source alone, without the
     * user info that birthday gift also gets.
     */
    public static MonthlyVipFreeGiftContract.MonthlyVipFreeGiftPresenter provideMonthlyVipFreeGiftPresenter(Context context) {
        return new MonthlyVipFreeGiftPresenterImpl(
                DataSourceInjection.provideCaijinActivityDataSource(context));
    }

    /**
     * The newbie guide presenter gets the local newbie-guide source, which the home presenter also
     * receives.
     */
    public static NewbieGuideContract.NewbieGuidePresenter provideNewbieGuidePresenter(Context context) {
        return new NewbieGuidePresenterImpl(DataSourceInjection.provideNewbieGuideLocalDataSource(context));
    }

    /**
     * Online pay records are returned under the shared record presenter type.
     */
    public static RecordsContract.RecordPresenter provideOnlinePayRecordPresenter(Context context) {
        return new OnlinePayRecordPresenterImpl(
                DataSourceInjection.provideOnlinePayRecordRemoteDataSource(context));
    }

    /**
     * The payment-password provider used here is also the second source passed to the safe
     * withdraw presenter.
     */
    public static PaymentPasswordContract.PaymentPasswordPresenter providePaymentPasswordPresenter(Context context) {
        return new PaymentPasswordPresenterImpl(
                DataSourceInjection.providePaymentPasswordRemoteDataSource(context));
    }

    /**
     * Personal wallet takes the online-pay URL source first, then user info, then check-host-url.
     * Account balance passes user info first, so each argument list follows its own constructor
     * rather than a common order.
     */
    public static PersonalWalletContract.MyPresenter providePersonalWalletPresenter(Context context) {
        return new PersonalWalletPresenterImpl(
                DataSourceInjection.provideOnlinePayUrlDataSource(context),
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.provideCheckHostUrlRemoteDataSource(context));
    }

    /**
     * The platform presenter takes the games-lobby source and the check-host-url source, in that
     * order.
     */
    public static PlatformContract.PlatformPresenter providePlatformPresenter(Context context) {
        return new PlatformPresenterImpl(
                DataSourceInjection.provideGamesLobbyRemoteDataSource(context),
                DataSourceInjection.provideCheckHostUrlRemoteDataSource(context));
    }

    /**
     * Point records are returned under the shared record presenter type. Like the manual factory,
     * its name is spelled with Reccord.
     */
    public static RecordsContract.RecordPresenter providePointReccordPresenter(Context context) {
        return new PointRecordPresenterImpl(DataSourceInjection.providePointRecordsRemoteDataSource(context));
    }

    /**
     * Unlike the other factories, this one passes the caller's context itself rather than sources
     * built from it. Whatever kind of context is given, activity or application, reaches the
     * presenter unchanged.
     */
    public static PopAnnouncementContract.MyPresenter providePopAnnouncementPresenter(Context context) {
        return new PopAnnouncementPresenterImpl(context);
    }

    /**
     * Details use the remote source directly; the repository does not fetch them.
     */
    public static PreferentialDetailContract.MyPresenter providePreferentialDetailPresenter(Context context) {
        // The preferential remote source goes first and the preferential comment source second,
        // matching the constructor.
        return new PreferentialDetailPresenterImpl(
                DataSourceInjection.providePreferentialRemoteDataSource(context),
                DataSourceInjection.providePreferentCommentRemoteDataSource(context));
    }

    /**
     * Tab data goes through the repository, which runs the blocking remote call on its
     * executor and serves the cached tabs first.
     */
    public static PreferentialContract.PreferentialPresenter providePreferentialPresenter(Context context) {
        // Only the repository is passed in, unlike the detail factory above, which takes two
        // remote sources.
        return new PreferentialPresenterImpl(DataSourceInjection.providePreferentialRepository(context));
    }

    /**
     * Password unlock shares the unlock-account provider with the info unlock factory.
     */
    public static PwdUnlockAccountContract.MyPresenter providePwdUnlockAccountPresenter(Context context) {
        return new PwdUnlockAccountPresenterImpl(DataSourceInjection.provideUnlockAccountDataSource(context));
    }

    /**
     * Question binding for ordinary withdrawals uses the general withdraw source. The agent flow
     * has its own question-bind factory, which is given the agent withdraw source.
     */
    public static QuestionBindContract.MyPresenter provideQuestionBindPresenter(Context context) {
        return new QuestionBindPresenterImpl(DataSourceInjection.provideWithdrawRemoteDataSource(context));
    }

    /**
     * Register follows login's wiring: register source, then JPush source, then the local
     * gesture-lock source.
     */
    public static RegisterContract.RegisterPresenter provideRegisterPresenter(Context context) {
        return new RegisterPresenterImpl(
                DataSourceInjection.provideRegisterRemoteDataSource(context),
                DataSourceInjection.provideJPushRemoteSource(context),
                DataSourceInjection.provideGestureLockLocalDataSource(context));
    }

    /**
     * Safe withdraw takes user info first and the payment-password source second.
     */
    public static SafeWithdrawContract.MyPresenter provideSafeWithdrawPresenter(Context context) {
        return new SafeWithdrawPresenterImpl(
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.providePaymentPasswordRemoteDataSource(context));
    }

    /**
     * The bailout presenter shares its provider with the claim presenter below.
     */
    public static SelfHelpBailoutContract.MyPresenter provideSelfHelpBailoutPresenter(Context context) {
        return new SelfHelpBailoutPresenterImpl(
                DataSourceInjection.provideSelfHelpBailoutRemoteDataSource(context));
    }

    /**
     * The self-help check-in presenter is built on the check-in source.
     */
    public static SelfHelpCheckInContract.SelfHelpCheckInPresenter provideSelfHelpCheckInPresenter(Context context) {
        return new SelfHelpCheckInPresenterImpl(DataSourceInjection.provideCheckInRemoteDataSource(context));
    }

    /**
     * The claim presenter runs on the bailout source. The implementation class is named
     * SelfHelpCliamPresenterImpl, while its contract is SelfHelpClaimContract.
     */
    public static SelfHelpClaimContract.MyPresenter provideSelfHelpClaimPresenter(Context context) {
        return new SelfHelpCliamPresenterImpl(
                DataSourceInjection.provideSelfHelpBailoutRemoteDataSource(context));
    }

    /**
     * The self-help deposit presenter is built on its own source.
     */
    public static SelfHelpDepositContract.MyPresenter provideSelfHelpDepositPresenter(Context context) {
        return new SelfHelpDepositPresenterImpl(
                DataSourceInjection.provideSelfHelpDepositRemoteDataSource(context));
    }

    /**
     * The experience bank step needs only user info, not the self-help experience source the other
     * experience screens receive.
     */
    public static SelfHelpExperienceBankContract.MyPresenter provideSelfHelpExperienceBankPresenter(Context context) {
        return new SelfHelpExperienceBankPresenterImpl(
                DataSourceInjection.provideUserInfoRemoteDataSource(context));
    }

    /**
     * The experience claim presenter is built on the self-help experience source.
     */
    public static SelfHelpExperienceClaimContract.MyPresenter provideSelfHelpExperienceClaimPresenter(Context context) {
        return new SelfHelpExperienceClaimPresenterImpl(
                DataSourceInjection.provideSelfHelpExperienceRemoteDataSource(context));
    }

    /**
     * The experience user-info step takes user info first and the experience source second.
     */
    public static SelfHelpExperienceContract.MyPresenter provideSelfHelpExperiencePresenter(Context context) {
        return new SelfHelpExperiencePresenterImpl(
                DataSourceInjection.provideUserInfoRemoteDataSource(context),
                DataSourceInjection.provideSelfHelpExperienceRemoteDataSource(context));
    }

    /**
     * The experience SMS step gets the experience source alone.
     */
    public static SelfHelpExperienceSmsContract.MyPresenter provideSelfHelpExperienceSmsPresenter(Context context) {
        return new SelfHelpExperienceSmsPresenterImpl(
                DataSourceInjection.provideSelfHelpExperienceRemoteDataSource(context));
    }

    /**
     * The SMS reverse step uses the same experience provider as the other experience steps.
     */
    public static SelfHelpExperienceSmsReverseContract.MyPresenter provideSelfHelpExperienceSmsReversePresenter(Context context) {
        return new SelfHelpExperienceSmsReversePresenterImpl(
                DataSourceInjection.provideSelfHelpExperienceRemoteDataSource(context));
    }

    /**
     * The verify-code step adds the login source ahead of the experience source.
     */
    public static SelfHelpExperienceSmsVerifyCodeContract.MyPresenter provideSelfHelpExperienceSmsVerifyCodePresenter(Context context) {
        return new SelfHelpExperienceSmsVerifyCodePresenterImpl(
                DataSourceInjection.provideLoginRemoteDataSource(context),
                DataSourceInjection.provideSelfHelpExperienceRemoteDataSource(context));
    }

    /**
     * The self-help promotion presenter is built on its own source.
     */
    public static SelfHelpPromotionContract.MyPresenter provideSelfHelpPromotionPresenter(Context context) {
        return new SelfHelpPromotionPresenterImpl(
                DataSourceInjection.provideSelfHelpPromotionRemoteDataSource(context));
    }

    /**
     * The red packet presenter is built on its own source.
     */
    public static SelfHelpRedPacketContract.MyPresenter provideSelfHelpRedPacketPresenter(Context context) {
        return new SelfHelpRedPacketPresenterImpl(
                DataSourceInjection.provideSelfHelpRedPacketRemoteDataSource(context));
    }

    /**
     * The xima presenter takes the xima source first and user info second. Bet detail shares the
     * xima provider.
     */
    public static SelfHelpXiMaContract.MyPresenter provideSelfHelpXiMaPresenter(Context context) {
        return new SelfHelpXiMaPresenterImpl(
                DataSourceInjection.provideSelfHelpXiMaRemoteDataSource(context),
                DataSourceInjection.provideUserInfoRemoteDataSource(context));
    }

    /**
     * SMS account finding gets the same two sources, in the same order, as the email factory.
     */
    public static SmsFindAccountContract.MyPresenter provideSmsFindAccountPresenter(Context context) {
        return new SmsFindAccountPresenterImpl(
                DataSourceInjection.provideLoginRemoteDataSource(context),
                DataSourceInjection.provideFindAccountDataSource(context));
    }

    /**
     * Splash gets the local guide, get-host-url and local gesture-lock sources, in that order.
     * Guide shares the first two.
     */
    public static SplashContract.MyPresenter provideSplashPresenter(Context context) {
        return new SplashPresenterImpl(
                DataSourceInjection.provideGuideLocalSource(context),
                DataSourceInjection.provideGetHostUrlRemoteDataSource(context),
                DataSourceInjection.provideGestureLockLocalDataSource(context));
    }

    /**
     * Same repository as the preferential tabs: cached first page, remote call off the
     * main thread.
     */
    public static SubPreferentialContract.MyPresenter provideSubPreferentialPresenter(Context context) {
        // As with providePreferentialPresenter, only the repository is passed in.
        return new SubPreferentialPresenterImpl(DataSourceInjection.providePreferentialRepository(context));
    }

    /**
     * Superior game takes the hot-game login source and the check-host-url source. The hot-game
     * login provider also goes to the home presenter.
     */
    public static SuperiorGameContract.SuperiorGamePresenter provideSuperiorGamePresenter(Context context) {
        return new SuperiorGamePresenterImpl(
                DataSourceInjection.provideHotGameLoginRemoteDataSource(context),
                DataSourceInjection.provideCheckHostUrlRemoteDataSource(context));
    }

    /**
     * The tiger machine boom presenter is built on its own source.
     */
    public static TigerMachineBoomContract.TigerMachineBoomPresenter provideTigerMachineBoomPresenter(Context context) {
        return new TigerMachineBoomPresenterImpl(
                DataSourceInjection.provideTigerMachineBoomRemoteDataSource(context));
    }

    /**
     * Transfer records are returned under the shared record presenter type.
     */
    public static RecordsContract.RecordPresenter provideTransferRecordPresenter(Context context) {
        return new TransferRecordPresenterImpl(
                DataSourceInjection.provideTransferRecordsRemoteDataSource(context));
    }

    /**
     * The source comes from DataSourceInjection.provieUpdatePwdDataSource, spelled as it stands.
     */
    public static UpdatePwdContract.UpdatePwdPresenter provideUpdatePwdPresenter(Context context) {
        return new UpdatePwdPresenterImpl(DataSourceInjection.provieUpdatePwdDataSource(context));
    }

    /**
     * The return type is ValidateGestureContract.GestureUnlockPresenter, distinct from
     * GestureUnlockContract.GestureUnlockPresenter despite the same simple name, so imports must
     * name the right contract.
     */
    public static ValidateGestureContract.GestureUnlockPresenter provideValidateGesturePresenter(Context context) {
        return new ValidateGesturePresenterImpl(
                DataSourceInjection.provideGestureLockLocalDataSource(context));
    }

    /**
     * Withdrawal records are returned under the shared record presenter type.
     */
    public static RecordsContract.RecordPresenter provideWithdrawalRecordPresenter(Context context) {
        return new WithdrawalRecordPresenterImpl(
                DataSourceInjection.provideWithdrawalRecordRemoteDataSource(context));
    }

    /**
     * Xima records come from a different provider than the self-help xima source used by the xima
     * and bet detail presenters.
     */
    public static RecordsContract.RecordPresenter provideXimaRecordPresenter(Context context) {
        return new XimaRecordPresenterImpl(DataSourceInjection.provideXimaRecordsRemoteDataSource(context));
    }
}
