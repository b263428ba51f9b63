/*
 * Shows a pop announcement as a plain Dialog. The three-argument constructor inflates the layout,
 * binds the views and then fills them in initView from the announcement bean. Item number 001
 * loads the value as an image whose height is scaled to a computed width, and 002 shows the value
 * as text. A tap on the image opens the note in a web view when the note is non-empty, and a tap
 * on either the image or the close button dismisses the dialog.
 */
package com.welvarix.php.youle.ui.module.home.popannouncement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class PopAnnouncementDialog extends Dialog {
    private static final String TAG = "PopAnnouncementDialog";
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_content_text)
    TextView tvContentText;
    @BindView(R.id.iv_content_image)
    ImageView ivContentImage;

    private Context context;
    private HomeBasicInfoResponse.PopAnnouncementBean popAnnouncement;

    public PopAnnouncementDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Order matters here: views must be bound and popAnnouncement assigned before initView reads
     * both.
     */
    public PopAnnouncementDialog(Context context, int themeResId, HomeBasicInfoResponse.PopAnnouncementBean popAnnouncement) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pop_announcement);
        ButterKnife.bind(this);
        this.context = context;
        this.popAnnouncement = popAnnouncement;
        initView();
    }

    private void initView() {
        //根据001：图片，002：文案展示不同的公告

        if ("001".equals(popAnnouncement.getItemNo())) {
            tvTypeName.setText(popAnnouncement.getTypeName());

            //适应各种尺寸图片的展示
            Glide.with(context).load(popAnnouncement.getValue()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    float imageSize = context.getResources().getDimension(R.dimen.home_pop);
                    // The target width is half of the screen minus two margins, less two more
                    // margins; for example, a 1080 px screen and a 30 px dimension give (1080 −
                    // 60) / 2 − 60 = 450.
                    float imageWidthReal = (DensityUtil.getScreenW(context) - imageSize * 2) / 2.0f - imageSize * 2;
                    //宽度相同情况下高度的缩放比例
                    int height = (int) (imageHeight * imageWidthReal / imageWidth);
                    // Continuing the example, a 900 × 600 bitmap gives 600 × 450 / 900 = 300, and
                    // the int cast drops any fraction; only the height is set, and the width stays
                    // as the layout gives it.
                    ViewGroup.LayoutParams para = ivContentImage.getLayoutParams();
                    para.height = height;
                    ivContentImage.setLayoutParams(para);

                    // Loads the same value a second time, now into the view, with the launcher
                    // icon shown until the image arrives.
                    Glide.with(context).load(popAnnouncement.getValue()).placeholder(com.fenvenix.R.mipmap.ic_launcher).into(ivContentImage);
                }
            });
            // The image view is made visible at once, before the bitmap callback runs.
            ivContentImage.setVisibility(View.VISIBLE);
        } else if ("002".equals(popAnnouncement.getItemNo())) {
            // 直接展示文本内容
            tvTypeName.setText(popAnnouncement.getTypeName());
            tvContentText.setText(popAnnouncement.getValue());
            tvContentText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This constructor neither inflates the layout nor sets the announcement.
     */
    protected PopAnnouncementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.iv_close, R.id.iv_content_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_content_image:
                // The link is opened only when the note is non-null and non-empty, and it is
                // passed under the "siteUrl" key.
                if (popAnnouncement.getNote() != null && !"".equals(popAnnouncement.getNote())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteUrl", popAnnouncement.getNote());
                    Navigator.navigatorToWebView(context, bundle);
                }
                // Runs whether or not a link was opened.
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
