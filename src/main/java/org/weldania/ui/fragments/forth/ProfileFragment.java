/*
 * Profile editing screen that shows the stored avatar, nickname, username, sex and signature and
 * lets the user change each one. An avatar change runs through an image picker activity, a local
 * preview, a progress HUD and an HTTP upload. The resulting UploadResultEvent stores the new URL,
 * calls updateProfile on the settings manager and broadcasts UpdateAvatarEvent so ForthTabFragment
 * redraws. Sex is picked in an action sheet and saved at once, while nickname and signature are
 * edited in separate fragments whose events only refresh the labels here. The fragment is on the
 * default EventBus from initView until onDestroyView.
 */
package org.weldania.ui.fragments.forth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.CSUpdateNicknameEvent;
import org.weldania.lib.utils.event.CSUpdateSignatureEvent;
import org.weldania.lib.utils.event.QueryProfileResultEvent;
import org.weldania.lib.utils.event.UpdateResultEvent;
import org.weldania.lib.utils.event.UploadResultEvent;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.lib.utils.utils.KFImageUtils;
import org.weldania.ui.base.BaseBackFragment;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.event.UpdateAvatarEvent;
import org.weldania.ui.fragments.forth.profile.UpdateNicknameFragment;
import org.weldania.ui.fragments.forth.profile.UpdateSignatureFragment;
import org.weldania.ui.fragments.view.KFCircleImageView;
import org.weldania.ui.utils.CSUIConst;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends BaseBackFragment implements View.OnClickListener {
    private static final String ARG_PROFILE = "arg_profile";

    private CSSettingsManager csSettingsManager;
    private KFCircleImageView mAvatarImageView;
    private TextView mNicknameTextView;
    private TextView mUsernameTextView;
    private TextView mSexTextView;
    private TextView mSignatureTextView;
    /**
     * Progress dialog for an avatar upload. It is created anew for each picked image and dismissed
     * on success or error, and it stays null until the first upload.
     */
    private KProgressHUD hud;
    /**
     * Local file path of the picked avatar image, used for both the preview and the upload.
     */
    private String mImagePath; //保存上传图片路径

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.chatsdk_fragment_profile, container, false);

        initView(view);

        return view;
    }

    /**
     * Registering on the bus here is paired with unregister in onDestroyView.
     */
    private void initView(View view) {
        EventBus.getDefault().register(this);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            TextView textView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (textView != null) {
                textView.setText(_mActivity.getResources().getString(R.string.chatsdk_profile));
            }

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            initToolbarNav(toolbar);

            // The settings manager must be set before the updateViews call at the end of this
            // block, which reads every value from it.
            csSettingsManager = CSSettingsManager.getInstance(getContext());

            mAvatarImageView = (KFCircleImageView) view.findViewById(R.id.chatsdk_profile_avatar_imageview);
            mNicknameTextView = (TextView) view.findViewById(R.id.chatsdk_profile_nickname_textview);
            mUsernameTextView = (TextView) view.findViewById(R.id.chatsdk_profile_username_textview);
            mSexTextView = (TextView) view.findViewById(R.id.chatsdk_profile_sex_textview);
            mSignatureTextView = (TextView) view.findViewById(R.id.chatsdk_profile_signature_textview);

            view.findViewById(R.id.chatsdk_profile_avatar_relativelayout).setOnClickListener(this);
            view.findViewById(R.id.chatsdk_profile_nickname_relativelayout).setOnClickListener(this);
            view.findViewById(R.id.chatsdk_profile_sex_relativelayout).setOnClickListener(this);
            view.findViewById(R.id.chatsdk_profile_signature_relativelayout).setOnClickListener(this);

            updateViews();
        }
    }

    /**
     * Visitors see placeholder text for nickname and username, but sex, signature and avatar are
     * read from the store either way. Sex 0 shows the first label and any other value the second;
     * a stored 1 or 2 both show the second.
     */
    private void updateViews() {
        if (csSettingsManager.isVisitor()) {
            mNicknameTextView.setText("游客");
            mUsernameTextView.setText("游客");
        } else {
            mNicknameTextView.setText(csSettingsManager.getNickname());
            mUsernameTextView.setText(csSettingsManager.getUsername());
        }
        mSexTextView.setText(csSettingsManager.getSex() == 0 ? "男" : "女");
        mSignatureTextView.setText(csSettingsManager.getSignature());

        ImageLoader.getInstance().displayImage(csSettingsManager.getAvatar(), mAvatarImageView);
    }

    @Override
    public void onStart() {
        super.onStart();
        CSLog.d("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        CSLog.d("onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onQueryProfileResultEvent(QueryProfileResultEvent event) {
        if (event.getProfile() != null) {
            csSettingsManager.setProfile(event.getProfile());
            updateViews();
        }
    }

    @Subscribe
    public void onUploadResultEvent(UploadResultEvent event) {
        CSLog.d("data:" + event.getData() + " msgid:" + event.getMsgid());

        // Only SUCCESS, ERROR and PROGRESS are handled, and PROGRESS leaves the HUD showing.
        if (event.getResult().equals(UploadResultEvent.Result.SUCCESS)) {
            CSLog.d("success");
            // The returned data is broadcast as the new avatar URL for ForthTabFragment, then
            // stored here and pushed with updateProfile.
            EventBus.getDefault().post(new UpdateAvatarEvent(event.getData()));
            csSettingsManager.setAvatar(event.getData());
            csSettingsManager.updateProfile();

            // The hud is null if no upload was started from this instance.
            if (hud != null) hud.dismiss();
        } else if (event.getResult().equals(UploadResultEvent.Result.ERROR)) {
            CSLog.d("error");

            if (hud != null) hud.dismiss();
            Toast.makeText(_mActivity, "上传头像错误", Toast.LENGTH_LONG).show();
        } else if (event.getResult().equals(UploadResultEvent.Result.PROGRESS)) {
            CSLog.d("progress");
        }
    }

    @Subscribe
    public void onUpdateResultEvent(UpdateResultEvent event) {
        // Any UpdateResultEvent on the bus gets a success or failure toast here, whichever screen
        // caused it.
        if (event.mUpdateResult) {
            Toast.makeText(_mActivity, "更新成功",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(_mActivity, "更新失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onCSUpdateSignatureEvent(CSUpdateSignatureEvent event) {
        // Only the label changes here; storing the new signature is done by ForthTabFragment's
        // handler for the same event.
        mSignatureTextView.setText(event.getSignature());
    }

    @Subscribe
    public void onCSUpdateNicknameEvent(CSUpdateNicknameEvent event) {
        // Only the label changes here; storing the new nickname is done by ForthTabFragment's
        // handler for the same event.
        mNicknameTextView.setText(event.getNickname());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004: image picker returned selected items
        if (resultCode == 1004) {
            // A result is accepted only for the picker request code and only when an intent comes
            // back.
            if (data != null && requestCode == CSUIConst.REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Exactly one picked image starts an upload; any other count is ignored.
                if (images.size() == 1) {
                    mImagePath = images.get(0).path;
                    // The local bitmap is shown at once as a preview, before the upload finishes.
                    mAvatarImageView.setImageBitmap(KFImageUtils.getBitmapByPath(mImagePath));
                    CSLog.d("imagePath:" + mImagePath);
                    hud = KProgressHUD.create(_mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("上传头像中,请稍后...")
                    .setDimAmount(0.5f);

                    hud.show();

                    // The upload name joins the username, a picture timestamp, the literal
                    // _avatar_ and the picked file's name; user u1 with timestamp T and file a.jpg
                    // gives u1_T_avatar_a.jpg.
                    String imageName = csSettingsManager.getUsername() + "_" + CSTimeUtils.getPictureTimestamp() + "_avatar_" + images.get(0).name;
                    CSHttpApis.goUploadImage(mImagePath, imageName, "avatar");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chatsdk_profile_avatar_relativelayout) {
            Intent intent = new Intent(_mActivity, ImageGridActivity.class);
            // The picker's result comes back through onActivityResult with this same request code.
            startActivityForResult(intent, CSUIConst.REQUEST_CODE_SELECT);
        } else if (id == R.id.chatsdk_profile_nickname_relativelayout) {
            EventBus.getDefault().post(new StartBrotherEvent(
                    UpdateNicknameFragment.newInstance()
            ));
        } else if (id == R.id.chatsdk_profile_sex_relativelayout) {
            // Action sheet with a cancel button and two choices. Position 0 stores sex 0 and
            // position 1 stores sex 1; any other position changes nothing.
            new AlertView("设置性别", null, "取消", null, new String[]{"男","女"}, _mActivity, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        csSettingsManager.setSex(0);
                        // The label is derived again from the stored value, and then the whole
                        // profile is pushed with updateProfile.
                        mSexTextView.setText(csSettingsManager.getSex() == 0 ? "男" : "女");
                        csSettingsManager.updateProfile();
                    } else if (1 == position) {
                        csSettingsManager.setSex(1);
                        mSexTextView.setText(csSettingsManager.getSex() == 0 ? "男" : "女");
                        csSettingsManager.updateProfile();
                    }
                }
            }).show();
        } else if (id == R.id.chatsdk_profile_signature_relativelayout) {
            EventBus.getDefault().post(new StartBrotherEvent(
                    UpdateSignatureFragment.newInstance()
            ));
        }
    }
}
