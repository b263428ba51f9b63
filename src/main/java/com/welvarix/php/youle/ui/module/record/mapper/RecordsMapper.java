/*
 * Turns one page of server record beans into the row models that the record list screens display,
 * with one static method per record kind and no state shared between calls. Each method walks the
 * page in order and emits one top-level model per bean, so the output keeps the input's order and
 * size. Kinds shown as expandable rows build a level-0 summary, attach one level-1 detail built
 * from the same bean, and return both as MultiItemEntity items; the other kinds return flat
 * models. Several methods number rows from a 1-based page index and a page size of 20, and cut
 * timestamps at the first space.
 */
package com.welvarix.php.youle.ui.module.record.mapper;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.data.source.entity.deposit.ConcessionRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.CouponRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.DepositOrderRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.FriendRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.ManualDepositRecordResponse;
import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayRecord;
import com.welvarix.php.youle.data.source.entity.deposit.PointRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.TransferRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.WithdrawalRecordResponse;
import com.welvarix.php.youle.data.source.entity.deposit.XimaRecordsResponse;
import com.welvarix.php.youle.ui.module.record.model.ConcessionRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.ConcessionRecordLv1Model;
import com.welvarix.php.youle.ui.module.record.model.CouponRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.CouponRecordLv1Model;
import com.welvarix.php.youle.ui.module.record.model.DepositOrderRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.FriendRecordModel;
import com.welvarix.php.youle.ui.module.record.model.ManualDepositRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.ManualDepositRecordLv1Model;
import com.welvarix.php.youle.ui.module.record.model.OnlinePayRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.OnlinePayRecordLv1Model;
import com.welvarix.php.youle.ui.module.record.model.PointRecordModel;
import com.welvarix.php.youle.ui.module.record.model.TransferRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.TransferRecordLv1Model;
import com.welvarix.php.youle.ui.module.record.model.WithdrawalRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.WithdrawalRecordLv1Model;
import com.welvarix.php.youle.ui.module.record.model.XimaRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.XimaRecordLv1Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of static mapping functions only; nothing has to be created or called before using them.
 */
public class RecordsMapper {

    /**
     * Returns a flat list with one summary per deposit order. For the row number, page 3 at index
     * 0 gives (3 - 1) * 20 + 1 = 41, and page 1 gives 1 to 20, so currentPage must start at 1. An
     * empty page yields an empty list.
     */
    public static ArrayList<DepositOrderRecordLv0Model> transformDepositOrderRecords(List<DepositOrderRecordsResponse.DepositOrderRecordBean> pageContents, int currentPage) {
        ArrayList<DepositOrderRecordLv0Model> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            DepositOrderRecordsResponse.DepositOrderRecordBean depositOrderRecordBean = pageContents.get(i);
            // Running row number across pages of 20 entries
            DepositOrderRecordLv0Model lv0Model = new DepositOrderRecordLv0Model(
                    (currentPage - 1) * 20 + (i + 1),
                    depositOrderRecordBean.getDepositId(),
                    depositOrderRecordBean.getBankname(),
                    depositOrderRecordBean.getStatusString(),
                    depositOrderRecordBean.getTempCreateTime()
            );
            datas.add(lv0Model);
        }
        return datas;
    }

    /**
     * Each coupon becomes a summary holding the row number, gift amount and amount, plus a detail
     * holding pno, type text, amount, bet multiples, shipping code and creation time.
     */
    public static ArrayList<MultiItemEntity> transformCouponRecords(List<CouponRecordsResponse.CouponRecordBean> pageContents, int currentPage) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            CouponRecordsResponse.CouponRecordBean couponRecordBean = pageContents.get(i);
            // TextUtils.isEmpty is true for both null and "", so a missing bet multiple or
            // shipping code becomes "". The shipping code is uppercased only when present, which
            // keeps toUpperCase from being called on null.
            CouponRecordLv1Model lv1Model = new CouponRecordLv1Model(
                    couponRecordBean.getPno(),
                    couponRecordBean.getTypeString(),
                    couponRecordBean.getAmount(),
                    TextUtils.isEmpty(couponRecordBean.getBetMultiples()) ? "" : couponRecordBean.getBetMultiples(),
                    TextUtils.isEmpty(couponRecordBean.getShippingCode()) ? "" : couponRecordBean.getShippingCode().toUpperCase(),
                    couponRecordBean.getTempCreateTime()
            );
            CouponRecordLv0Model lv0Model = new CouponRecordLv0Model(
                    (currentPage - 1) * 20 + (i + 1),
                    couponRecordBean.getGifTamount(),
                    couponRecordBean.getAmount()
            );
            // Each summary gets exactly one child built from the same bean, so expanding a coupon
            // row shows a single detail entry.
            lv0Model.addSubItem(lv1Model);
            datas.add(lv0Model);
        }
        return datas;
    }

    /**
     * friendtype decides which fields of the model are filled, and the same value is passed into
     * every model on the page. Both branches take the account from getDownlineuser and a date from
     * getTempCreateTime.
     */
    public static ArrayList<FriendRecordModel> transformFriendRecords(List<FriendRecordsResponse.FriendRecordBean> pageContents, int friendtype, int currentPage) {
        ArrayList<FriendRecordModel> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            FriendRecordsResponse.FriendRecordBean friendRecordBean = pageContents.get(i);
            FriendRecordModel model = new FriendRecordModel(friendtype);
            // Type 0 fills serialNo, downlineuser and tempCreateTime. The row number is stored as
            // text, so page 2 at index 4 gives "25".
            if (friendtype == 0) {
                model.serialNo = "" + ((currentPage - 1) * 20 + (i + 1));
                model.downlineuser = friendRecordBean.getDownlineuser();
                // split(" ")[0] keeps the text before the first space: "A B" gives "A", and a
                // value with no space is kept whole. getTempCreateTime must not return null, or
                // split throws a NullPointerException.
                model.tempCreateTime = friendRecordBean.getTempCreateTime().split(" ")[0];
            } else if (1 == friendtype || 2 == friendtype) {
                // Types 1 and 2 fill the same fields: indexNo, playerAccount, amount, type and
                // date. The money value is turned into text by string concatenation.
                model.indexNo = "" + ((currentPage - 1) * 20 + (i + 1));
                model.playerAccount = friendRecordBean.getDownlineuser();
                model.amount = "" + friendRecordBean.getMoney();
                model.type = friendRecordBean.getType();
                model.date = friendRecordBean.getTempCreateTime().split(" ")[0];
            }
            // The model is added whatever friendtype is, so for a value other than 0, 1 or 2 each
            // row carries only its type.
            datas.add(model);
        }
        return datas;
    }

    /**
     * Transfer rows get no row number. Summary and detail both take the bean's id and remit value,
     * and the summary keeps only the part of the creation time before the first space.
     */
    public static ArrayList<MultiItemEntity> transformTransferRecords(List<TransferRecordsResponse.TransferRecordBean> pageContents, int currentPage) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            TransferRecordsResponse.TransferRecordBean transferRecordBean = pageContents.get(i);
            // The last detail field is a Chinese sentence saying the money moved from the SOURCE
            // account into the TARGET account, with both names uppercased. getSource and getTarget
            // must not return null.
            TransferRecordLv1Model lv1Model = new TransferRecordLv1Model(
                    transferRecordBean.getId(),
                    transferRecordBean.getRemit(),
                    transferRecordBean.getLoginname(),
                    transferRecordBean.getRemark(),
                    "从" + transferRecordBean.getSource().toUpperCase() + "账户转入" + transferRecordBean.getTarget().toUpperCase() + "账户"
            );
            TransferRecordLv0Model lv0Model = new TransferRecordLv0Model(
                    transferRecordBean.getId(),
                    transferRecordBean.getRemit(),
                    transferRecordBean.getTempCreateTime().split(" ")[0]
            );
            lv0Model.addSubItem(lv1Model);
            datas.add(lv0Model);
        }
        return datas;
    }

    /**
     * Point rows are flat. The row number and points are stored as text, and the creation day is
     * cut at its first space.
     */
    public static ArrayList<PointRecordModel> transformPointRecords(List<PointRecordsResponse.PointRecordBean> pageContents, int currentPage) {
        ArrayList<PointRecordModel> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            PointRecordsResponse.PointRecordBean pointRecordBean = pageContents.get(i);
            PointRecordModel model = new PointRecordModel(
                    "" + ((currentPage - 1) * 20 + (i + 1)),
                    "" + pointRecordBean.getPoints(),
                    pointRecordBean.getType(),
                    pointRecordBean.getCreateday().split(" ")[0]
            );
            datas.add(model);
        }
        return datas;
    }

    /**
     * Manual deposit rows have no row number. The summary holds the amount as text, the flag with
     * its display text, and the short date; the detail repeats the amount next to pno and login
     * name.
     */
    public static ArrayList<MultiItemEntity> transformManualDepositRecords(List<ManualDepositRecordResponse.PageContentsBean> pageContents, int currentPage) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            ManualDepositRecordResponse.PageContentsBean pageContentsBean = pageContents.get(i);
            ManualDepositRecordLv0Model lv0Model = new ManualDepositRecordLv0Model(
                    "" + pageContentsBean.getAmount(),
                    pageContentsBean.getFlag(),
                    pageContentsBean.getFlagString(),
                    pageContentsBean.getTempCreateTime().split(" ")[0]
            );
            ManualDepositRecordLv1Model lv1Model = new ManualDepositRecordLv1Model(
                    pageContentsBean.getPno(),
                    "" + pageContentsBean.getAmount(),
                    pageContentsBean.getLoginname()
            );
            lv0Model.addSubItem(lv1Model);
            datas.add(lv0Model);
        }
        return datas;
    }

    /**
     * The withdrawal pno is uppercased separately for the summary and the detail, so both show it
     * in the same form. getPno must not be null. Flag and flag text appear at both levels.
     */
    public static ArrayList<MultiItemEntity> transformWithdrawalRecords(List<WithdrawalRecordResponse.PageContentsBean> pageContents, int currentPage) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            WithdrawalRecordResponse.PageContentsBean pageContentsBean = pageContents.get(i);
            WithdrawalRecordLv0Model lv0Model = new WithdrawalRecordLv0Model(
                    pageContentsBean.getPno().toUpperCase(),
                    "" + pageContentsBean.getAmount(),
                    pageContentsBean.getFlag(),
                    pageContentsBean.getFlagString(),
                    pageContentsBean.getTempCreateTime().split(" ")[0]
            );
            WithdrawalRecordLv1Model lv1Model = new WithdrawalRecordLv1Model(
                    pageContentsBean.getPno().toUpperCase(),
                    "" + pageContentsBean.getAmount(),
                    pageContentsBean.getLoginname(),
                    pageContentsBean.getFlag(),
                    pageContentsBean.getFlagString()
            );
            lv0Model.addSubItem(lv1Model);
            datas.add(lv0Model);
        }
        return datas;
    }

    /**
     * The concession summary takes the row number as text, the type text, the preformatted amount
     * string and the short date. The detail adds pno, login name and remark.
     */
    public static ArrayList<MultiItemEntity> transformConcessionRecords(List<ConcessionRecordsResponse.ConcessionRecordBean> pageContents, int currentPage) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            ConcessionRecordsResponse.ConcessionRecordBean concessionRecordBean = pageContents.get(i);
            ConcessionRecordLv0Model lv0Model = new ConcessionRecordLv0Model(
                    "" + ((currentPage - 1) * 20 + (i + 1)),
                    concessionRecordBean.getTypeString(),
                    concessionRecordBean.getAmount_str(),
                    concessionRecordBean.getTempCreateTime().split(" ")[0]
            );
            ConcessionRecordLv1Model lv1Model = new ConcessionRecordLv1Model(
                    concessionRecordBean.getPno(),
                    concessionRecordBean.getLoginname(),
                    concessionRecordBean.getRemark()
            );
            lv0Model.addSubItem(lv1Model);
            datas.add(lv0Model);
        }
        return datas;
    }

    /**
     * The bill number keys both levels of an online payment. Money is turned into text for each
     * level separately, and only the detail adds the login name.
     */
    public static ArrayList<MultiItemEntity> transformOnlinePayRecords(List<OnlinePayRecord.PageContentsBean> pageContents, int currentPage) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            OnlinePayRecord.PageContentsBean pageContentsBean = pageContents.get(i);
            OnlinePayRecordLv0Model lv0Model = new OnlinePayRecordLv0Model(
                    pageContentsBean.getBillno(),
                    "" + pageContentsBean.getMoney(),
                    pageContentsBean.getFlag(),
                    pageContentsBean.getFlagString(),
                    pageContentsBean.getTempCreateTime().split(" ")[0]
            );
            OnlinePayRecordLv1Model lv1Model = new OnlinePayRecordLv1Model(
                    pageContentsBean.getBillno(),
                    "" + pageContentsBean.getMoney(),
                    pageContentsBean.getLoginname()
            );
            lv0Model.addSubItem(lv1Model);
            datas.add(lv0Model);
        }
        return datas;
    }

    /**
     * The rebate summary holds the row number, valid amount, rebate amount and status. The detail
     * holds pno, rebate type, the rate as text and the statistics time range, which is passed on
     * unchanged.
     */
    public static ArrayList<MultiItemEntity> transformXimaRecords(List<XimaRecordsResponse.XimaRecordBean> pageContents, int currentPage) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();

        for (int i = 0; i < pageContents.size(); i++) {
            XimaRecordsResponse.XimaRecordBean ximaRecordBean = pageContents.get(i);
            XimaRecordLv0Model lv0Model = new XimaRecordLv0Model(
                    "" + ((currentPage - 1) * 20 + (i + 1)),
                    "" + ximaRecordBean.getValidAmount(),
                    "" + ximaRecordBean.getXimaAmount(),
                    ximaRecordBean.getXimaStatus()
            );
            XimaRecordLv1Model lv1Model = new XimaRecordLv1Model(
                    ximaRecordBean.getPno(),
                    ximaRecordBean.getXimaType(),
                    "" + ximaRecordBean.getRate(),
                    ximaRecordBean.getStatisticsTimeRange()
            );
            lv0Model.addSubItem(lv1Model);
            datas.add(lv0Model);
        }
        // A new list is built on every call, so the caller owns it and can add it after rows
        // already loaded from earlier pages.
        return datas;
    }
}
