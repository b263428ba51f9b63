/*
 * Gives live feedback on a registration field: after each edit it matches the trimmed text against
 * a regular expression and switches the field's background and the label's hint color. Only
 * afterTextChanged acts; the other two callbacks do nothing.
 */
package com.welvarix.php.youle.ui.module.usercenter.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterDataFormatTextWatcher implements TextWatcher{

    private String format;
    private String hint;
    private EditText et;
    private TextView tv;
    private int matchBgResId;
    private int unMatchBgResId;

    public RegisterDataFormatTextWatcher(EditText et, TextView tv, String format, String hint, int matchBgResId, int unMatchBgResId) {
        this.et = et;
        this.tv = tv;
        this.format = format;
        this.hint = hint;
        this.matchBgResId = matchBgResId;
        this.unMatchBgResId = unMatchBgResId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces are ignored, so " abc " is judged as "abc".
        String curText = s.toString().trim();
        // The pattern is compiled again on every edit from the format string given at
        // construction.
        Pattern p = Pattern.compile(format);
        Matcher m = p.matcher(curText);
        // matches needs the whole text to fit the pattern, so a partial match counts as a
        // mismatch; an empty field is judged the same way.
        if (m.matches()) {
            et.setBackgroundResource(matchBgResId);
            tv.setHintTextColor(0xff999999);
        } else {
            et.setBackgroundResource(unMatchBgResId);
            tv.setHintTextColor(0xffcd2525);
        }
    }
}
