/*
 * Shows one record list per launch, choosing the fragment from the int extra under
 * RECORD_CATEGORY. Values 0 to 9 each map to one fragment type; any other value adds nothing. Each
 * fragment goes into android.R.id.content rather than into a view from this activity's own layout.
 * The fragment manager is checked first so that a recreated activity reuses the fragment it
 * already holds instead of stacking a second copy over it.
 */
package com.welvarix.php.youle.ui.module.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;
import com.welvarix.php.youle.ui.module.record.fragment.ConcessionRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.CouponRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.DepositOrderRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.ManualDepositRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.OnlinePayRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.PointRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.TransferRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.WithdrawalRecordFragment;
import com.welvarix.php.youle.ui.module.record.fragment.XimaRecordFragment;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.BetQuotaQueryFragment;

public class RecordsActivity extends BaseActivity {

  /**
   * Key of the int extra that picks the record screen; getCallingIntent does not set it, so
   * callers must put it on the returned intent themselves.
   */
  public static final String RECORD_CATEGORY = "recordCategory";

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, RecordsActivity.class);
  }

  @Override
  protected int getContentViewLayoutID() {
    // No layout id is supplied; every case below places its fragment in the platform content
    // container instead.
    return 0;
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    // The base class runs its setup before the category is read and a fragment is added.
    super.initViewsAndEvents(savedInstanceState);
    // Bundle.getInt yields 0 when the key is absent from the extras, so a launch without a
    // category shows the deposit order list.
    int recordCategory = getIntent().getExtras().getInt(RECORD_CATEGORY);
    // Mapping: 0 deposit orders, 1 coupons, 2 bet quota query, 3 transfers, 4 points, 5 manual
    // deposits, 6 withdrawals, 7 concessions, 8 online pay, 9 XimaRecordFragment.
    switch (recordCategory) {
      case 0:
        // After a configuration change the fragment manager restores the earlier fragment into
        // android.R.id.content, so a non-null result means it is already shown and nothing is
        // added.
        DepositOrderRecordFragment depositOrderRecordFragment = (DepositOrderRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (depositOrderRecordFragment == null) {
          // Create the fragment
          depositOrderRecordFragment = depositOrderRecordFragment.newInstance();
          // The new fragment is handed to ActivityUtils with android.R.id.content as its
          // container, the same id the lookup above searches.
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
              depositOrderRecordFragment, android.R.id.content);
        }
        break;
      case 1:
        CouponRecordFragment couponRecordFragment = (CouponRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (couponRecordFragment == null) {
          // Create the fragment
          couponRecordFragment = CouponRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), couponRecordFragment,
              android.R.id.content);
        }
        break;
      case 2:
        // This category reuses the bet quota query screen from the user center module rather than
        // a record fragment.
        BetQuotaQueryFragment betQuotaQueryFragment = (BetQuotaQueryFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (betQuotaQueryFragment == null) {
          // Create the fragment
          betQuotaQueryFragment = BetQuotaQueryFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), betQuotaQueryFragment,
              android.R.id.content);
        }
        break;
      case 3:
        TransferRecordFragment transferRecordFragment = (TransferRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (transferRecordFragment == null) {
          // Create the fragment
          transferRecordFragment = TransferRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), transferRecordFragment,
              android.R.id.content);
        }
        break;
      case 4:
        PointRecordFragment pointRecordFragment = (PointRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (pointRecordFragment == null) {
          // Create the fragment
          pointRecordFragment = PointRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), pointRecordFragment,
              android.R.id.content);
        }
        break;
      case 5:
        ManualDepositRecordFragment manualDepositRecordFragment = (ManualDepositRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (manualDepositRecordFragment == null) {
          // Create the fragment
          manualDepositRecordFragment = ManualDepositRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
              manualDepositRecordFragment, android.R.id.content);
        }
        break;
      case 6:
        WithdrawalRecordFragment withdrawalRecordFragment = (WithdrawalRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (withdrawalRecordFragment == null) {
          // Create the fragment
          withdrawalRecordFragment = WithdrawalRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
              withdrawalRecordFragment, android.R.id.content);
        }
        break;
      case 7:
        ConcessionRecordFragment concessionRecordFragment = (ConcessionRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (concessionRecordFragment == null) {
          // Create the fragment
          concessionRecordFragment = ConcessionRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
              concessionRecordFragment, android.R.id.content);
        }
        break;
      case 8:
        OnlinePayRecordFragment onlinePayRecordFragment = (OnlinePayRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (onlinePayRecordFragment == null) {
          // Create the fragment
          onlinePayRecordFragment = OnlinePayRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), onlinePayRecordFragment,
              android.R.id.content);
        }
        break;
      case 9:
        XimaRecordFragment ximaRecordFragment = (XimaRecordFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        if (ximaRecordFragment == null) {
          // Create the fragment
          ximaRecordFragment = XimaRecordFragment.newInstance();
          ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), ximaRecordFragment,
              android.R.id.content);
        }
        break;
      // Any category outside 0 to 9 adds no fragment, which leaves the screen empty.
      default:
    }
  }
}
