/*
 * Static factory that builds the app's data-source objects. Each method takes an Android Context
 * and returns a local, remote or repository implementation, typed as its interface in every case
 * but one, so callers see only the interface. The class has no fields and no shared state, so the
 * methods can be called in any order. Each method except provideGestureLockLocalDataSource builds
 * fresh objects with new on every call. The home and preferential providers also offer a variant
 * that wires a remote source and a local source into a repository, instead of returning a single
 * source.
 */
package com.welvarix.php.youle.di;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.interfaces.AgentAccountSettingDataSource;
import com.welvarix.php.youle.data.source.interfaces.AgentAddressDataSource;
import com.welvarix.php.youle.data.source.interfaces.AgentCommissionRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.AgentDayCommissionDataSource;
import com.welvarix.php.youle.data.source.interfaces.AgentPersonalCenterDataSource;
import com.welvarix.php.youle.data.source.interfaces.AgentWithdrawDataSource;
import com.welvarix.php.youle.data.source.interfaces.AppDataSource;
import com.welvarix.php.youle.data.source.interfaces.BankCardDataSource;
import com.welvarix.php.youle.data.source.interfaces.BattleDragonGateDataSource;
import com.welvarix.php.youle.data.source.interfaces.BetQuotaQueryDataSource;
import com.welvarix.php.youle.data.source.interfaces.BrandStationDataSource;
import com.welvarix.php.youle.data.source.interfaces.CaijinActivityDataSource;
import com.welvarix.php.youle.data.source.interfaces.CallbackServiceDataSource;
import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.CheckInDataSource;
import com.welvarix.php.youle.data.source.interfaces.CommunityUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.ComplaintDataSource;
import com.welvarix.php.youle.data.source.interfaces.ComplaintRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.ConcessionRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.CouponRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.CustomerServiceDataSource;
import com.welvarix.php.youle.data.source.interfaces.DepositCouponsDataSource;
import com.welvarix.php.youle.data.source.interfaces.DepositFourStepsDataSource;
import com.welvarix.php.youle.data.source.interfaces.DepositOrderRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.EmailSubscriptionDataSource;
import com.welvarix.php.youle.data.source.interfaces.FindAccountDataSource;
import com.welvarix.php.youle.data.source.interfaces.FindPwdDataSource;
import com.welvarix.php.youle.data.source.interfaces.FriendGiftBonusDataSource;
import com.welvarix.php.youle.data.source.interfaces.FriendRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.GamePlatBalanceDatasSource;
import com.welvarix.php.youle.data.source.interfaces.GamePlatTransferDataSource;
import com.welvarix.php.youle.data.source.interfaces.GamesLobbyDataSource;
import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.data.source.interfaces.GetHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.HomeDatasSource;
import com.welvarix.php.youle.data.source.interfaces.HotGameLoginDataSource;
import com.welvarix.php.youle.data.source.interfaces.InstantdynamicDataSource;
import com.welvarix.php.youle.data.source.interfaces.IntegralCenterDataSource;
import com.welvarix.php.youle.data.source.interfaces.IntegralShopDataSource;
import com.welvarix.php.youle.data.source.interfaces.JPushDataSource;
import com.welvarix.php.youle.data.source.interfaces.JiuAnDataSource;
import com.welvarix.php.youle.data.source.interfaces.JoinRegisterUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.LivenessBoxDataSource;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.data.source.interfaces.LogoutDataSource;
import com.welvarix.php.youle.data.source.interfaces.MallExchangeDataSource;
import com.welvarix.php.youle.data.source.interfaces.MallExchangeDetailsDataSource;
import com.welvarix.php.youle.data.source.interfaces.ManualDepositRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.MessageDataSource;
import com.welvarix.php.youle.data.source.interfaces.NewbieGuideDataSource;
import com.welvarix.php.youle.data.source.interfaces.NewsDataSource;
import com.welvarix.php.youle.data.source.interfaces.OfflineMemberDataSource;
import com.welvarix.php.youle.data.source.interfaces.OfflineProposalDataSource;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.PaymentPasswordDataSource;
import com.welvarix.php.youle.data.source.interfaces.PointRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.PreferentialCommentDataSource;
import com.welvarix.php.youle.data.source.interfaces.PreferentialDataSource;
import com.welvarix.php.youle.data.source.interfaces.QuotaRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.RegisterDataSource;
import com.welvarix.php.youle.data.source.interfaces.RobRechargeTelephoneFeeDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpBailoutDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpCheckInDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpDepositDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpExperienceDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpRedPacketDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpXiMaDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfPromotionDataSource;
import com.welvarix.php.youle.data.source.interfaces.SplashDataSource;
import com.welvarix.php.youle.data.source.interfaces.StartupIconDataSource;
import com.welvarix.php.youle.data.source.interfaces.StationLetterDataSource;
import com.welvarix.php.youle.data.source.interfaces.TigerMachineBoomDataSource;
import com.welvarix.php.youle.data.source.interfaces.TransferRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.UnlockAccountDataSource;
import com.welvarix.php.youle.data.source.interfaces.UpdatePwdDataSource;
import com.welvarix.php.youle.data.source.interfaces.UpdateUserNicknameDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.data.source.interfaces.WinningOrLosingDataSource;
import com.welvarix.php.youle.data.source.interfaces.WithdrawDataSource;
import com.welvarix.php.youle.data.source.interfaces.WithdrawalRecordDataSource;
import com.welvarix.php.youle.data.source.interfaces.XimaRecordDataSource;
import com.welvarix.php.youle.data.source.local.AppLocalDataSource;
import com.welvarix.php.youle.data.source.local.GestureLockLocalDataSource;
import com.welvarix.php.youle.data.source.local.GuideLocalDataSource;
import com.welvarix.php.youle.data.source.local.HomeLocalDataSource;
import com.welvarix.php.youle.data.source.local.NewbieGuideLocalDataSource;
import com.welvarix.php.youle.data.source.remote.AgentAccountSettingRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.AgentAddressRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.AgentCommissionRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.AgentDayCommissionRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.AgentPersonalCenterRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.AgentWithdrawRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.BankCardRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.BattleDragonGateRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.BetQuotaQueryRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.BrandStationRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.CaijinActivityRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.CallbackServiceRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.CheckHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.CheckInRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.CommunityUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.ComplaintRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.ComplaintRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.ConcessionRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.CouponRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.CustomerServiceRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.DepositCouponsRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.DepositFourStepsRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.DepositOrderRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.EmailSubscriptionRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.FindAccountRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.FindPwdRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.FriendGiftBonusRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.FriendRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.GamePlatBalanceRemoteDatasSource;
import com.welvarix.php.youle.data.source.remote.GamePlatTransferRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.GamesLobbyRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.HomeRemoteDatasSource;
import com.welvarix.php.youle.data.source.remote.HotGameLoginRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.InstantdynamicRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.IntegralCenterRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.IntegralShopRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.JPushRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.JiuAnRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.JoinRegisterUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.LivenessBoxRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.LoginRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.LogoutRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.MallExchangeDetailsRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.MallExchangeRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.ManualDepositRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.MessageRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.NewsRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.OfflineMemberRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.OfflineProposalRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.OnlinePayRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.OnlinePayUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.PaymentPasswordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.PointRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.PreferentialCommentRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.PreferentialLocalDataSource;
import com.welvarix.php.youle.data.source.remote.PreferentialRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.QuotaRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.RegisterRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.RobRechargeTelephoneFeeRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SelfHelpBailoutRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SelfHelpCheckInRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SelfHelpDepositRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SelfHelpExperienceRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SelfHelpRedPacketRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SelfHelpXiMaRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SelfPromotionRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.SplashRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.StartupIconRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.StationLetterRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.TigerMachineBoomRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.TransferRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.UnlockAccountRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.UpdatePwdRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.UpdateUserNicknameRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.UserInfoRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.WinningOrLosingRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.WithdrawRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.WithdrawalRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.remote.XimaRecordRemoteDataSource;
import com.welvarix.php.youle.data.source.repository.HomeRepository;
import com.welvarix.php.youle.data.source.repository.PreferentialRepository;

/**
 * 数据源对象获取
 */

public class DataSourceInjection {
    /**
     * Builds a new AppLocalDataSource on every call and returns it typed as AppDataSource. Two
     * callers therefore never receive the same object from here, and state held inside one is
     * invisible to the other.
     */
    public static AppDataSource provideAppLocalSource(@NonNull Context context) {
        return new AppLocalDataSource(context);
    }

    /**
     * Unlike its neighbours, this method declares the concrete GuideLocalDataSource as its return
     * type rather than an interface. Callers are tied to that class and can use any member it has
     * beyond an interface.
     */
    public static GuideLocalDataSource provideGuideLocalSource(@NonNull Context context) {
        return new GuideLocalDataSource(context);
    }

    public static NewsDataSource provideNewsRemoteDataSource(@NonNull Context context) {
        return new NewsRemoteDataSource(context);
    }

    public static SplashDataSource provideSplashRemoteDataSource(@NonNull Context context) {
        return new SplashRemoteDataSource();
    }

    /**
     * Nothing is cached here, so state kept inside one returned login source is not seen by the
     * object a later call returns.
     */
    public static LoginDataSource provideLoginRemoteDataSource(@NonNull Context context) {
        return new LoginRemoteDataSource(context);
    }

    /**
     * Returns a new RegisterRemoteDataSource typed as RegisterDataSource, built from the caller's
     * context like the login source above.
     */
    public static RegisterDataSource provideRegisterRemoteDataSource(@NonNull Context context) {
        return new RegisterRemoteDataSource(context);
    }

    /**
     * Composes a HomeRepository from a new remote source and a new local source, both built from
     * the same context. The repository is typed as HomeDatasSource, the same interface
     * provideHomeLocalSource returns, so a caller can switch between the two without changing its
     * field type. All three objects are created anew on each call.
     */
    public static HomeDatasSource provideHomeRepository(@NonNull Context context) {
        return new HomeRepository(new HomeRemoteDatasSource(context), new HomeLocalDataSource(context));
    }

    /**
     * The built class is spelled HomeRemoteDatasSource-style with "Datas", matching the
     * GamePlatBalanceDatasSource interface it is returned as.
     */
    public static GamePlatBalanceDatasSource provideGamePlatBalanceRemoteDataSource(@NonNull Context context) {
        return new GamePlatBalanceRemoteDatasSource(context);
    }

    /**
     * Returns a new GamePlatTransferRemoteDataSource typed as its interface. It is separate from
     * the balance source above, so nothing links the two objects unless the caller does.
     */
    public static GamePlatTransferDataSource provideGamePlatTransferRemoteDatasource(@NonNull Context context) {
        return new GamePlatTransferRemoteDataSource(context);
    }

    /**
     * Builds the remote implementation behind OnlinePayUrlDataSource. The method name omits
     * "Remote", but the returned object is still the remote class.
     */
    public static OnlinePayUrlDataSource provideOnlinePayUrlDataSource(@NonNull Context context) {
        return new OnlinePayUrlRemoteDataSource(context);
    }

    /**
     * Each call returns a new UpdatePwdRemoteDataSource typed as UpdatePwdDataSource. Callers
     * reach it under the method name as written.
     */
    public static UpdatePwdDataSource provieUpdatePwdDataSource(@NonNull Context context) {
        return new UpdatePwdRemoteDataSource(context);
    }

    /**
     * Returns the bare remote source typed as PreferentialDataSource.
     * providePreferentialRepository returns the same interface with a local source added behind a
     * repository, so callers choose between plain remote and repository only by which provider
     * they call.
     */
    public static PreferentialDataSource providePreferentialRemoteDataSource(@NonNull Context context) {
        return new PreferentialRemoteDataSource(context);
    }

    /**
     * Builds a PreferentialRepository from a new remote source and a new
     * PreferentialLocalDataSource. That local class is imported from the remote package, so moving
     * or renaming it means editing that import, not the local-package ones.
     */
    public static PreferentialDataSource providePreferentialRepository(@NonNull Context context) {
        return new PreferentialRepository(new PreferentialRemoteDataSource(context), new PreferentialLocalDataSource(context));
    }

    /**
     * Returns a new GamesLobbyRemoteDataSource typed as GamesLobbyDataSource, built from the
     * supplied context.
     */
    public static GamesLobbyDataSource provideGamesLobbyRemoteDataSource(@NonNull Context context) {
        return new GamesLobbyRemoteDataSource(context);
    }

    /**
     * Online payment records come from their own remote source, separate from the pay URL source
     * built by provideOnlinePayUrlDataSource.
     */
    public static OnlinePayRecordDataSource provideOnlinePayRecordRemoteDataSource(@NonNull Context context) {
        return new OnlinePayRecordRemoteDataSource(context);
    }

    /**
     * The method name is shortened to PreferentComment, but it builds the full
     * PreferentialCommentRemoteDataSource and returns it typed as PreferentialCommentDataSource.
     */
    public static PreferentialCommentDataSource providePreferentCommentRemoteDataSource(@NonNull Context context) {
        return new PreferentialCommentRemoteDataSource(context);
    }

    /**
     * The method name uses the plural Records while the type is FriendRecordDataSource. Callers
     * must use the name exactly as it stands.
     */
    public static FriendRecordDataSource provideFriendRecordsRemoteDataSource(@NonNull Context context) {
        return new FriendRecordRemoteDataSource(context);
    }

    /**
     * Same pattern as the friend records provider: a plural method name returning a new
     * PointRecordRemoteDataSource.
     */
    public static PointRecordDataSource providePointRecordsRemoteDataSource(@NonNull Context context) {
        return new PointRecordRemoteDataSource(context);
    }

    /**
     * Returns a new TransferRecordRemoteDataSource. It is independent of the game platform
     * transfer source, even though both concern transfers.
     */
    public static TransferRecordDataSource provideTransferRecordsRemoteDataSource(@NonNull Context context) {
        return new TransferRecordRemoteDataSource(context);
    }

    /**
     * Builds a ConcessionRecordRemoteDataSource per call, typed as ConcessionRecordDataSource.
     */
    public static ConcessionRecordDataSource provideConcessionRecordsRemoteDataSource(@NonNull Context context) {
        return new ConcessionRecordRemoteDataSource(context);
    }

    /**
     * Builds a CouponRecordRemoteDataSource per call; this is distinct from the
     * DepositCouponsDataSource provided further down.
     */
    public static CouponRecordDataSource provideCouponRecordsRemoteDataSource(@NonNull Context context) {
        return new CouponRecordRemoteDataSource(context);
    }

    /**
     * Returns a new XimaRecordRemoteDataSource typed as XimaRecordDataSource, separate from the
     * SelfHelpXiMa source below.
     */
    public static XimaRecordDataSource provideXimaRecordsRemoteDataSource(@NonNull Context context) {
        return new XimaRecordRemoteDataSource(context);
    }

    /**
     * Builds a DepositOrderRecordRemoteDataSource per call, typed as its interface.
     */
    public static DepositOrderRecordDataSource provideDepositOrderRecordsRemoteDataSource(@NonNull Context context) {
        return new DepositOrderRecordRemoteDataSource(context);
    }

    /**
     * Returns a new StationLetterRemoteDataSource. MessageDataSource is provided separately by
     * provideMessageRemoteDataSource.
     */
    public static StationLetterDataSource provideStationLetterRemoteDataSource(@NonNull Context context) {
        return new StationLetterRemoteDataSource(context);
    }

    /**
     * Each call yields an independent UserInfoRemoteDataSource, so any user data held in one
     * instance is not visible through another.
     */
    public static UserInfoDataSource provideUserInfoRemoteDataSource(@NonNull Context context) {
        return new UserInfoRemoteDataSource(context);
    }

    /**
     * Returns a new HotGameLoginRemoteDataSource typed as HotGameLoginDataSource, unrelated to the
     * LoginDataSource above.
     */
    public static HotGameLoginDataSource provideHotGameLoginRemoteDataSource(@NonNull Context context) {
        return new HotGameLoginRemoteDataSource(context);
    }

    /**
     * Pairs with provideCheckHostUrlRemoteDataSource further down; the two are separate objects
     * with separate interfaces.
     */
    public static GetHostUrlDataSource provideGetHostUrlRemoteDataSource(@NonNull Context context) {
        return new GetHostUrlRemoteDataSource(context);
    }

    /**
     * The method is named LoginOut, but the object it builds is a LogoutRemoteDataSource returned
     * as LogoutDataSource.
     */
    public static LogoutDataSource provideLoginOutRemoteDataSource(@NonNull Context context) {
        return new LogoutRemoteDataSource(context);
    }

    /**
     * Builds a ManualDepositRecordRemoteDataSource per call, typed as
     * ManualDepositRecordDataSource.
     */
    public static ManualDepositRecordDataSource provideManualDepositRecordRemoteDataSource(@NonNull Context context) {
        return new ManualDepositRecordRemoteDataSource(context);
    }

    /**
     * Withdrawal history gets its own source, separate from the WithdrawDataSource returned by the
     * next method.
     */
    public static WithdrawalRecordDataSource provideWithdrawalRecordRemoteDataSource(@NonNull Context context) {
        return new WithdrawalRecordRemoteDataSource(context);
    }

    /**
     * Returns a new WithdrawRemoteDataSource. The agent-side withdraw source comes from
     * provideAgentWithDrawDataSourceRemoteSource.
     */
    public static WithdrawDataSource provideWithdrawRemoteDataSource(@NonNull Context context) {
        return new WithdrawRemoteDataSource(context);
    }

    /**
     * Builds a BankCardRemoteDataSource per call, typed as BankCardDataSource.
     */
    public static BankCardDataSource provideBankCardRemoteDataSource(@NonNull Context context) {
        return new BankCardRemoteDataSource(context);
    }

    /**
     * Returns a new BattleDragonGateRemoteDataSource typed as its interface, built from the
     * caller's context.
     */
    public static BattleDragonGateDataSource provideBattleDragonGateRemoteDataSource(@NonNull Context context) {
        return new BattleDragonGateRemoteDataSource(context);
    }

    /**
     * Builds a SelfHelpXiMaRemoteDataSource per call; it is independent of the XimaRecord source.
     */
    public static SelfHelpXiMaDataSource provideSelfHelpXiMaRemoteDataSource(@NonNull Context context) {
        return new SelfHelpXiMaRemoteDataSource(context);
    }

    /**
     * Returns a new SelfHelpDepositRemoteDataSource typed as SelfHelpDepositDataSource.
     */
    public static SelfHelpDepositDataSource provideSelfHelpDepositRemoteDataSource(@NonNull Context context) {
        return new SelfHelpDepositRemoteDataSource(context);
    }

    /**
     * Builds a SelfHelpBailoutRemoteDataSource per call, typed as its interface.
     */
    public static SelfHelpBailoutDataSource provideSelfHelpBailoutRemoteDataSource(@NonNull Context context) {
        return new SelfHelpBailoutRemoteDataSource(context);
    }

    /**
     * The method name says SelfHelpPromotion, but the type built is SelfPromotionRemoteDataSource,
     * returned as SelfPromotionDataSource.
     */
    public static SelfPromotionDataSource provideSelfHelpPromotionRemoteDataSource(@NonNull Context context) {
        return new SelfPromotionRemoteDataSource(context);
    }

    /**
     * Returns a new DepositCouponsRemoteDataSource typed as DepositCouponsDataSource.
     */
    public static DepositCouponsDataSource provideDepositCouponsRemoteDataSource(@NonNull Context context) {
        return new DepositCouponsRemoteDataSource(context);
    }

    /**
     * Builds a MessageRemoteDataSource per call, separate from the station letter source.
     */
    public static MessageDataSource provideMessageRemoteDataSource(@NonNull Context context) {
        return new MessageRemoteDataSource(context);
    }

    /**
     * Returns a new CustomerServiceRemoteDataSource. The CallbackService source is a different
     * object from a different provider.
     */
    public static CustomerServiceDataSource provideCustomerServiceRemoteDataSource(@NonNull Context context) {
        return new CustomerServiceRemoteDataSource(context);
    }

    /**
     * Builds a SelfHelpRedPacketRemoteDataSource per call, typed as its interface.
     */
    public static SelfHelpRedPacketDataSource provideSelfHelpRedPacketRemoteDataSource(@NonNull Context context) {
        return new SelfHelpRedPacketRemoteDataSource(context);
    }

    /**
     * Returns a new SelfHelpExperienceRemoteDataSource typed as SelfHelpExperienceDataSource.
     */
    public static SelfHelpExperienceDataSource provideSelfHelpExperienceRemoteDataSource(@NonNull Context context) {
        return new SelfHelpExperienceRemoteDataSource(context);
    }

    /**
     * Builds a CallbackServiceRemoteDataSource per call, typed as CallbackServiceDataSource.
     */
    public static CallbackServiceDataSource provideCallbackServiceRemoteDataSource(@NonNull Context context) {
        return new CallbackServiceRemoteDataSource(context);
    }

    /**
     * Returns a new CheckInRemoteDataSource. The SelfHelpCheckIn source is provided separately and
     * is not linked to it.
     */
    public static CheckInDataSource provideCheckInRemoteDataSource(@NonNull Context context) {
        return new CheckInRemoteDataSource(context);
    }

    /**
     * Spells out the fully qualified class name even though the same class is imported above. Both
     * forms resolve to the same TigerMachineBoomRemoteDataSource, so the result is the same as
     * with the short name.
     */
    public static TigerMachineBoomDataSource provideTigerMachineBoomRemoteDataSource(@NonNull Context context) {
        return new com.welvarix.php.youle.data.source.remote.TigerMachineBoomRemoteDataSource(context);
    }

    /**
     * Builds a FriendGiftBonusRemoteDataSource per call, typed as FriendGiftBonusDataSource.
     */
    public static FriendGiftBonusDataSource provideFriendGiftBonusRemoteDataSource(@NonNull Context context) {
        return new FriendGiftBonusRemoteDataSource(context);
    }

    /**
     * Returns a new IntegralCenterRemoteDataSource. The IntegralShop source near the end is a
     * separate object.
     */
    public static IntegralCenterDataSource provideIntegralCenterRemoteDataSource(@NonNull Context context) {
        return new IntegralCenterRemoteDataSource(context);
    }

    /**
     * Builds a SelfHelpCheckInRemoteDataSource per call; it is distinct from the plain CheckIn
     * source.
     */
    public static SelfHelpCheckInDataSource provideSelfHelpCheckInRemoteDataSource(@NonNull Context context) {
        return new SelfHelpCheckInRemoteDataSource(context);
    }

    /**
     * Returns a new UpdateUserNicknameRemoteDataSource typed as its interface.
     */
    public static UpdateUserNicknameDataSource provideUpdateUserNicknameRemoteDataSource(@NonNull Context context) {
        return new UpdateUserNicknameRemoteDataSource(context);
    }

    /**
     * Builds a CommunityUrlRemoteDataSource per call, typed as CommunityUrlDataSource.
     */
    public static CommunityUrlDataSource provideCommunityUrlRemoteDataSource(@NonNull Context context) {
        return new CommunityUrlRemoteDataSource(context);
    }

    /**
     * Returns a new FindPwdRemoteDataSource. Account lookup is handled separately by
     * provideFindAccountDataSource.
     */
    public static FindPwdDataSource provideFindPwdRemoteDataSource(@NonNull Context context) {
        return new FindPwdRemoteDataSource(context);
    }

    /**
     * The method name capitalises Dynamic, while the interface and class use Instantdynamic. The
     * returned object is an InstantdynamicRemoteDataSource.
     */
    public static InstantdynamicDataSource provideInstantDynamicRemoteDataSource(@NonNull Context context) {
        return new InstantdynamicRemoteDataSource(context);
    }
    /**
     * Returns only the local half of what provideHomeRepository wires together, typed as the same
     * HomeDatasSource interface. This object is separate from the local source inside any
     * repository built there, so the two share no in-memory state.
     */
    public static HomeDatasSource provideHomeLocalSource(@NonNull Context context) {
        return new HomeLocalDataSource(context);
    }

    /**
     * Builds a JPushRemoteDataSource per call, typed as JPushDataSource.
     */
    public static JPushDataSource provideJPushRemoteSource(@NonNull Context context) {
        return new JPushRemoteDataSource(context);
    }

    /**
     * Returns a new EmailSubscriptionRemoteDataSource typed as its interface.
     */
    public static EmailSubscriptionDataSource provideEmailSubscriptionRemoteSource(@NonNull Context context) {
        return new EmailSubscriptionRemoteDataSource(context);
    }

    /**
     * The agent providers from here onward follow the same shape: one new remote object per call,
     * typed as its interface.
     */
    public static AgentAccountSettingDataSource provideAgentAccountSettingRemoteSource(@NonNull Context context) {
        return new AgentAccountSettingRemoteDataSource(context);
    }

    /**
     * The method name carries Agent, but the built type is the plain QuotaRecordRemoteDataSource
     * returned as QuotaRecordDataSource.
     */
    public static QuotaRecordDataSource provideAgentQuotaRecordRemoteSource(@NonNull Context context) {
        return new QuotaRecordRemoteDataSource(context);
    }

    /**
     * Returns a new AgentDayCommissionRemoteDataSource. It is separate from the commission record
     * source in the next method.
     */
    public static AgentDayCommissionDataSource provideAgentDayCommissionRemoteSource(@NonNull Context context) {
        return new AgentDayCommissionRemoteDataSource(context);
    }

    /**
     * Builds an AgentCommissionRecordRemoteDataSource per call, typed as its interface.
     */
    public static AgentCommissionRecordDataSource provideAgentCommissionRecordRemoteSource(@NonNull Context context) {
        return new AgentCommissionRecordRemoteDataSource(context);
    }

    /**
     * Returns a new AgentAddressRemoteDataSource typed as AgentAddressDataSource.
     */
    public static AgentAddressDataSource provideAgentAddressRemoteSource(@NonNull Context context) {
        return new AgentAddressRemoteDataSource(context);
    }

    /**
     * Builds an AgentPersonalCenterRemoteDataSource per call, typed as its interface.
     */
    public static AgentPersonalCenterDataSource provideAgentPersonalCenterRemoteSource(@NonNull Context context) {
        return new AgentPersonalCenterRemoteDataSource(context);
    }

    /**
     * Returns the agent-side AgentWithdrawRemoteDataSource, separate from the member withdraw
     * source, under the method name as written.
     */
    public static AgentWithdrawDataSource provideAgentWithDrawDataSourceRemoteSource(@NonNull Context context) {
        return new AgentWithdrawRemoteDataSource(context);
    }

    /**
     * The method name carries Agent, but the built type is OfflineProposalRemoteDataSource,
     * returned as OfflineProposalDataSource.
     */
    public static OfflineProposalDataSource provideAgentOfflineProposalRemoteSource(@NonNull Context context) {
        return new OfflineProposalRemoteDataSource(context);
    }

    /**
     * Builds a WinningOrLosingRemoteDataSource per call. The AgentPlatform prefix appears only in
     * the method name, not in the type.
     */
    public static WinningOrLosingDataSource provideAgentPlatformWinningOrLosingRemoteSource(@NonNull Context context) {
        return new WinningOrLosingRemoteDataSource(context);
    }

    /**
     * Returns a new JoinRegisterUrlRemoteDataSource typed as JoinRegisterUrlDataSource.
     */
    public static JoinRegisterUrlDataSource provideJoinRegisterUrlRemoteDataSource(@NonNull Context context) {
        return new JoinRegisterUrlRemoteDataSource(context);
    }

    /**
     * Builds an OfflineMemberRemoteDataSource per call, typed as its interface.
     */
    public static OfflineMemberDataSource provideOfflineMemberRemoteDataSource(@NonNull Context context) {
        return new OfflineMemberRemoteDataSource(context);
    }

    /**
     * Returns a new MallExchangeRemoteDataSource. The details source in the next method is a
     * separate object.
     */
    public static MallExchangeDataSource provideMallExchangeRemoteDataSource(@NonNull Context context) {
        return new MallExchangeRemoteDataSource(context);
    }

    /**
     * Builds a MallExchangeDetailsRemoteDataSource per call, typed as
     * MallExchangeDetailsDataSource.
     */
    public static MallExchangeDetailsDataSource provideMallExchangeDetailsRemoteDataSource(@NonNull Context context) {
        return new MallExchangeDetailsRemoteDataSource(context);
    }

    /**
     * Returns a new StartupIconRemoteDataSource. Unlike the splash source, it is constructed with
     * the context.
     */
    public static StartupIconDataSource provideStartupIconRemoteDataSource(@NonNull Context context) {
        return new StartupIconRemoteDataSource(context);
    }

    /**
     * Builds a BrandStationRemoteDataSource per call, typed as BrandStationDataSource.
     */
    public static BrandStationDataSource provideBrandStationRemoteDataSource(@NonNull Context context) {
        return new BrandStationRemoteDataSource(context);
    }

    /**
     * Returns a new CheckHostUrlRemoteDataSource, independent of the GetHostUrl source.
     */
    public static CheckHostUrlDataSource provideCheckHostUrlRemoteDataSource(@NonNull Context context) {
        return new CheckHostUrlRemoteDataSource(context);
    }

    /**
     * Builds a LivenessBoxRemoteDataSource, though the method name omits "Remote".
     */
    public static LivenessBoxDataSource provideLivenessBoxDataSource(@NonNull Context context) {
        return new LivenessBoxRemoteDataSource(context);
    }

    /**
     * Returns a new RobRechargeTelephoneFeeRemoteDataSource typed as its interface.
     */
    public static RobRechargeTelephoneFeeDataSource provideRobRechargeTelephoneFeeDataSource(@NonNull Context context) {
        return new RobRechargeTelephoneFeeRemoteDataSource(context);
    }

    /**
     * Builds a BetQuotaQueryRemoteDataSource per call, typed as BetQuotaQueryDataSource.
     */
    public static BetQuotaQueryDataSource provideBetQuotaQueryDataSource(@NonNull Context context) {
        return new BetQuotaQueryRemoteDataSource(context);
    }

    /**
     * Returns a new DepositFourStepsRemoteDataSource typed as DepositFourStepsDataSource.
     */
    public static DepositFourStepsDataSource provideDepositFourStepsDataSource(@NonNull Context context) {
        return new DepositFourStepsRemoteDataSource(context);
    }

    /**
     * Builds a CaijinActivityRemoteDataSource per call, typed as its interface.
     */
    public static CaijinActivityDataSource provideCaijinActivityDataSource(@NonNull Context context) {
        return new CaijinActivityRemoteDataSource(context);
    }

    /**
     * One of the few local providers. It builds a NewbieGuideLocalDataSource and returns it typed
     * as NewbieGuideDataSource, unlike the guide provider above, which returns its concrete class.
     */
    public static NewbieGuideDataSource provideNewbieGuideLocalDataSource(@NonNull Context context) {
        return new NewbieGuideLocalDataSource(context);
    }

    /**
     * Returns a new PaymentPasswordRemoteDataSource typed as PaymentPasswordDataSource.
     */
    public static PaymentPasswordDataSource providePaymentPasswordRemoteDataSource(@NonNull Context context) {
        return new PaymentPasswordRemoteDataSource(context);
    }

    /**
     * The only provider that calls a static getInstance instead of new. Whether repeated calls
     * return the same object, and which context that object keeps, is decided inside
     * GestureLockLocalDataSource, not here.
     */
    public static GestureLockDataSource provideGestureLockLocalDataSource(@NonNull Context context) {
        return GestureLockLocalDataSource.getInstance(context);
    }

    /**
     * Builds a FindAccountRemoteDataSource per call, typed as FindAccountDataSource.
     */
    public static FindAccountDataSource provideFindAccountDataSource(@NonNull Context context) {
        return new FindAccountRemoteDataSource(context);
    }

    /**
     * Returns a new UnlockAccountRemoteDataSource typed as its interface.
     */
    public static UnlockAccountDataSource provideUnlockAccountDataSource(@NonNull Context context) {
        return new UnlockAccountRemoteDataSource(context);
    }

    /**
     * Builds a JiuAnRemoteDataSource per call, typed as JiuAnDataSource.
     */
    public static JiuAnDataSource provideJiuAnDataSource(@NonNull Context context) {
        return new JiuAnRemoteDataSource(context);
    }

    /**
     * Returns a new IntegralShopRemoteDataSource, separate from the integral center source.
     */
    public static IntegralShopDataSource provideIntegralShopDataSource(@NonNull Context context) {
        return new IntegralShopRemoteDataSource(context);
    }

    /**
     * Complaint history and complaint submission come from two separate sources, built by this
     * method and the next.
     */
    public static ComplaintRecordDataSource provideComplaintRecordDataSource(@NonNull Context context) {
        return new ComplaintRecordRemoteDataSource(context);
    }

    /**
     * Returns a new ComplaintRemoteDataSource typed as ComplaintDataSource, like every other
     * provider here except the gesture-lock one.
     */
    public static ComplaintDataSource provideComplaintDataSource(@NonNull Context context) {
        return new ComplaintRemoteDataSource(context);
    }
}
