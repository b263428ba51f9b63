/*
 * Robolectric tests of the experience-bonus flow: a screen of masked member details, then phone
 * proof by an SMS code or by a reverse SMS, then a bank card step, then a claim to a game
 * platform. setUp gives the member a phone, email, account name and one bound card. startAndGoOn
 * checks the masked details and follows the next-step intent to the screen the test expects.
 * passBankAndClaim finishes both flows the same way. Which proof screen opens depends on the
 * backend: a second user with the same phone leads to the reverse SMS screen.
 */
package com.welvarix.php.youle;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank.SelfHelpExperienceBankActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim.SelfHelpExperienceClaimActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms.SelfHelpExperienceSmsActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse.SelfHelpExperienceSmsReverseActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceActivity;
import com.welvarix.youle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import backend.SelfHelpApis;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.follow;
import static com.welvarix.php.youle.SelfHelpTesting.openFromHub;
import static com.welvarix.php.youle.SelfHelpTesting.pick;
import static com.welvarix.php.youle.SelfHelpTesting.screenText;
import static com.welvarix.php.youle.SelfHelpTesting.type;
import static com.welvarix.php.youle.SelfHelpTesting.waitForText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The experience bonus: check the details, prove the phone by SMS (either way), the bank card, claim. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SelfHelpExperienceTest extends MemberTest {

    /**
     * The card bound in setUp and typed on the bank step; CARD.substring(1) drops its first digit
     * to make a wrong number.
     */
    private static final String CARD = "6222020200001234567";

    @Before
    public void giveTheMemberContactsAndACard() {
        // Builds a phone from backend.users.size() so that members in different tests differ: with
        // three users it is 13910000003. The account name gets the same suffix.
        member.phone = "139" + (10000000 + backend.users.size());
        member.email = "alice@example.com";
        member.accountName = "张三" + backend.users.size();
        // One bound card as a map with bankno and bankname, stored under bankCards for the bank
        // step's spinner.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("bankno", CARD);
        card.put("bankname", "工商银行");
        List<Map<String, Object>> cards = new ArrayList<>();
        cards.add(card);
        member.data.put("bankCards", cards);
    }

    /** The hub's experience row, the masked details, then the next step's verification screen. */
    private <T extends android.app.Activity> T startAndGoOn(Class<T> verification) {
        SelfHelpExperienceActivity details = openFromHub(R.id.ti_yan_jin_tv, SelfHelpExperienceActivity.class);
        // The email shows masked; the phone must show its first seven digits plus ****, and the
        // name its first character plus **.
        waitForText(details, "a****@example.com");
        String text = screenText(details);
        assertTrue(text, text.contains(member.phone.substring(0, 7) + "****") && text.contains("张**"));
        click(details.findViewById(R.id.experience_next_step_btn));
        return follow(details, verification);
    }

    private void passBankAndClaim(android.app.Activity from) {
        SelfHelpExperienceBankActivity bank = follow(from, SelfHelpExperienceBankActivity.class);
        MySpinner banks = (MySpinner) bank.findViewById(R.id.experience_bank_spinner);
        waitUntil("the bound cards", () -> banks.getAdapter() != null);
        pick(banks, 0);
        // Picking the card does not fill in its number: the member must type it.
        click(bank.findViewById(R.id.experience_bank_next_step_btn));
        // With the number empty the step is refused and no screen starts; a number missing its
        // first digit is then refused as wrong.
        waitForToast("请输入银行卡号");
        assertNull(shadowOf(bank).getNextStartedActivity());
        type(bank.findViewById(R.id.experience_bank_number_et), CARD.substring(1));
        click(bank.findViewById(R.id.experience_bank_next_step_btn));
        waitForToast("银行卡号错误");
        type(bank.findViewById(R.id.experience_bank_number_et), CARD);
        click(bank.findViewById(R.id.experience_bank_next_step_btn));

        SelfHelpExperienceClaimActivity claim = follow(bank, SelfHelpExperienceClaimActivity.class);
        MySpinner platforms = (MySpinner) claim.findViewById(R.id.experience_claim_platform_spinner);
        waitUntil("the platforms", () -> platforms.getAdapter() != null);
        // Confirm with no platform picked is refused; position 2 is PT, which then holds the 18
        // claimed.
        click(claim.findViewById(R.id.experience_claim_confirm_btn));
        waitForToast("请选择需要转入的游戏平台");
        pick(platforms, 2);
        click(claim.findViewById(R.id.experience_claim_confirm_btn));
        waitForToast("领取成功！");
        assertEquals(18, SelfHelpApis.platformBalance(member, "PT"), 0.001);
    }

    @Test
    public void experienceBonusBySmsCodeThenBankCardThenPlatform() {
        SelfHelpExperienceSmsActivity sms = startAndGoOn(SelfHelpExperienceSmsActivity.class);

        click(sms.findViewById(R.id.experience_sms_sms_verify_btn));
        // The picture-code dialog is looked up by its fragment tag.
        DialogFragment dialog = (DialogFragment) sms.getSupportFragmentManager().findFragmentByTag("dialog");
        // The sid from the app's request info is the key under which the backend stores the
        // picture code, so the test can read the right answer from backend.captchas.
        String sid = ReqArgsLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).generateRequestInfo().getSid();
        waitUntil("the picture code", () -> backend.captchas.get(sid) != null);
        View fetch = dialog.getView().findViewById(R.id.experience_sms_fetch_btn);
        // Fetching with the code field empty is refused; once the code is typed the SMS is sent,
        // and the toast shows the phone masked after seven digits.
        click(fetch);
        waitForToast("请输入图片中的验证码");
        type(dialog.getView().findViewById(R.id.sms_verify_code_et), String.valueOf(backend.captchas.get(sid)));
        click(fetch);
        waitForToast("验证码已发送至" + member.phone.substring(0, 7) + "****");

        // Types a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(sms.findViewById(R.id.experience_sms_verify_code_et), "000000".equals(SelfHelpApis.sentSmsCode(member)) ? "111111" : "000000");
        click(sms.findViewById(R.id.experience_sms_next_step_btn));
        waitForToast("验证码错误");
        type(sms.findViewById(R.id.experience_sms_verify_code_et), SelfHelpApis.sentSmsCode(member));
        click(sms.findViewById(R.id.experience_sms_next_step_btn));
        passBankAndClaim(sms);
    }

    @Test
    public void sharedDetailsAskForTheReverseSmsFromTheMembersPhone() {
        // A second user with the member's phone makes the details shared, and the next step then
        // leads to the reverse SMS screen instead of the SMS one.
        BackendStandIn.User other = SelfHelpApis.addUser(backend, "other" + backend.users.size(), "pass1234");
        other.phone = member.phone;
        SelfHelpExperienceSmsReverseActivity reverse = startAndGoOn(SelfHelpExperienceSmsReverseActivity.class);
        waitForText(reverse, SelfHelpApis.SERVICE_PHONE);
        // Takes the digits between 验证码 and 到 from the screen text; (?s) lets .* cross line breaks.
        // If the pattern does not match, replaceAll returns the whole text unchanged.
        String code = screenText(reverse).replaceAll("(?s).*验证码 (\\d+) 到.*", "$1");

        // Before any SMS has been received, the next step is refused.
        click(reverse.findViewById(R.id.experience_sms_next_step_btn));
        waitForToast("尚未收到您的短信，请用绑定的手机发送验证码后再试");
        // Records an SMS with that code from the member's own phone, after which the next step
        // passes.
        SelfHelpApis.receiveSms(member, member.phone, code);
        click(reverse.findViewById(R.id.experience_sms_next_step_btn));
        passBankAndClaim(reverse);
    }
}
