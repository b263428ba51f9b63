/*
 * Feeds a RecyclerView of chat messages, choosing an incoming or outgoing bubble layout per
 * message and filling it by message type: text with emoticon tokens and links, images, voice
 * clips, and robot replies whose numbered entries become tappable spans. Each ChatViewHolder
 * resets view visibility, content and listeners in bindData. bindData also reads the previous
 * message for timestamp grouping and the whole list when it opens the image viewer. Voice playback
 * runs through one adapter-wide MediaPlayer and one ChangeImage animation, so starting a clip on
 * one row stops the icon animation on another. Profile, image-viewer, copy and delete actions are
 * posted as EventBus events, while robot span taps call the network APIs and append a message to
 * the owning chat fragment.
 */
package org.weldania.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.CSMsgCopyEvent;
import org.weldania.lib.utils.event.CSMsgDeleteEvent;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSResUtil;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.utils.utils.KFImageUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.fragments.first.ChatBaseFragment;
import org.weldania.ui.fragments.first.ChatProfileFragment;
import org.weldania.ui.fragments.view.CSImageViewerFragment;
import org.weldania.ui.listener.OnItemClickListener;
import org.weldania.ui.utils.KFExpressionUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements MediaPlayer.OnErrorListener so that the single player created in playMusic reports
 * its errors back to this adapter.
 */
public class ChatFragmentAdapter extends RecyclerView.Adapter<ChatFragmentAdapter.ChatViewHolder> implements MediaPlayer.OnErrorListener {
    private LayoutInflater mLayoutInflator;
    private Context mContext;
    /**
     * Stays null until the first voice tap; playMusic creates it then and reuses the same instance
     * for every later clip.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Icon animation for the voice row now playing, shared by all holders. It is null when nothing
     * animates, and the voice click handler uses that to choose between starting, toggling off and
     * switching rows.
     */
    private ChangeImage mChangeVoiceImage;
    private ChatBaseFragment mChatFragment;
    private OnItemClickListener mOnItemClickListener;
    private List<CSMessage> mMessageArrayList;
    private String mWorkgroupName;

    /**
     * The two view types that getItemViewType returns and that onCreateViewHolder and the
     * ChatViewHolder constructor branch on.
     */
    public interface MsgItemType {
        int IS_FROM_MESSAGE = 0;
        int IS_TO_MESSAGE = 1;
    }

    //构造函数
    public ChatFragmentAdapter(Context context, String workgroupName, ChatBaseFragment frag, ArrayList<CSMessage> msglist) {
        mContext = context;
        mWorkgroupName = workgroupName;
        mLayoutInflator = LayoutInflater.from(mContext);
        // Stores the caller's list reference, so items the caller adds or removes appear here too,
        // but the RecyclerView only redraws after a notify call such as the one in addMsg.
        mMessageArrayList = msglist;
        mChatFragment = frag;
    }

    public void addMsg(CSMessage bean) {
        mMessageArrayList.add(bean);
        // The new item is always last, so its index is size minus one: a list growing from 3 to 4
        // messages notifies an insert at index 3.
        notifyItemInserted(mMessageArrayList.size() - 1);
    }

    //如何显示每一个条目
    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Any view type other than IS_FROM_MESSAGE inflates the outgoing layout.
        if (viewType == MsgItemType.IS_FROM_MESSAGE) {
            view = mLayoutInflator.inflate(R.layout.chatsdk_view_message_fromitem, parent, false);
        } else {
            view = mLayoutInflator.inflate(R.layout.chatsdk_view_message_toitem, parent, false);
        }

        ChatViewHolder holder = new ChatViewHolder(view, viewType);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // Binds content first, then hands over the click listener. When no listener has been set,
        // the holder keeps whatever it had before.
        holder.bindData(position);
        if (mOnItemClickListener != null) {
            holder.setOnItemClickListener(mOnItemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        CSMessage item = mMessageArrayList.get(position);
        // Any sender value other than CHATSDK_MESSAGE_SENDER_SELF is shown as incoming, so only
        // the local user's own messages use the outgoing layout.
        if (item.getIssend() != CSConst.CHATSDK_MESSAGE_SENDER_SELF) {
            return MsgItemType.IS_FROM_MESSAGE;
        }
        return MsgItemType.IS_TO_MESSAGE;
    }

    @Override
    public int getItemCount() {
        return mMessageArrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //自定义一个ViewHolder.需要继承
    class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView timestampTextView;
        private ImageView avatarImageView;
        private ImageView contentImageView;
        private TextView agentnicknameTextView;
        private TextView contentTextView;
        private TextView contentVoiceTextView;
        private TextView voiceLengthTextView;

        private ProgressBar contentTextSendProgressBar;
        private ImageView contentTextSendErrorImageView;
        private ProgressBar contentImageSendProgressBar;
        private ImageView contentImageSendErrorImageView;
        private ProgressBar contentVoiceSendProgressBar;
        private ImageView contentVoiceSendErrorImageView;

        private OnItemClickListener mOnItemClickListener;

        private int mViewType;
        /**
         * Recomputed on every bind. The image and voice code below read it, and so does the voice
         * click listener at tap time.
         */
        private boolean isSend;

        //构造函数
        public ChatViewHolder(View itemView, int viewType) {
            super(itemView);

            // A tap anywhere on the row goes to onClick below, which forwards it to the listener
            // set through setOnItemClickListener.
            itemView.setOnClickListener(this);
            mViewType = viewType;

            avatarImageView = (ImageView) itemView.findViewById(R.id.appkefu_message_item_header);
            contentTextView = (TextView) itemView.findViewById(R.id.appkefu_message_item_content_text);
            timestampTextView = (TextView) itemView.findViewById(R.id.appkefu_message_item_timestamp_textview);
            contentImageView = (ImageView) itemView.findViewById(R.id.appkefu_message_item_content_image);
            agentnicknameTextView = (TextView) itemView.findViewById(R.id.appkefu_message_item_agentnickname);
            contentVoiceTextView = (TextView) itemView.findViewById(R.id.appkefu_message_item_content_voice);
            voiceLengthTextView = (TextView) itemView.findViewById(R.id.appkefu_message_item_voice_length);

            // The send progress and error views are looked up only for outgoing holders. In
            // incoming holders these six fields stay null, so bindData touches them only in its
            // IS_TO_MESSAGE branch.
            if (viewType == MsgItemType.IS_TO_MESSAGE) {
                contentTextSendProgressBar = (ProgressBar) itemView.findViewById(R.id.appkefu_message_text_send_progress);
                contentTextSendErrorImageView = (ImageView) itemView.findViewById(R.id.appkefu_message_text_send_error);
                contentTextSendErrorImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });

                contentImageSendProgressBar = (ProgressBar) itemView.findViewById(R.id.appkefu_message_image_send_progress);
                contentImageSendErrorImageView = (ImageView) itemView.findViewById(R.id.appkefu_message_image_send_error);
                contentImageSendErrorImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });

                contentVoiceSendProgressBar = (ProgressBar) itemView.findViewById(R.id.appkefu_message_voice_send_progress);
                contentVoiceSendErrorImageView = (ImageView) itemView.findViewById(R.id.appkefu_message_voice_send_error);
                contentVoiceSendErrorImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's current position in the adapter, which can
                // differ from the position it was last bound at if items moved since.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        //绑定数据
        public void bindData(final int position) {
            // The position must be a valid index into mMessageArrayList. The listeners below
            // capture both this message and this position for later taps.
            final CSMessage message = mMessageArrayList.get(position);

            // Derived from the same getIssend test as getItemViewType, so isSend is true exactly
            // when this holder was created as IS_TO_MESSAGE.
            isSend = message.getIssend() == CSConst.CHATSDK_MESSAGE_SENDER_SELF ? true : false;
            // Recycled holders keep the previous message's visibility, so each branch sets all
            // four content views explicitly. A msgtype outside txt, img, voice and robot changes
            // nothing and leaves the last binding's state.
            if (mViewType == MsgItemType.IS_FROM_MESSAGE) {
                agentnicknameTextView.setText(message.getSendernickname());

                if (message.getMsgtype().equals("txt")) {
                    contentTextView.setVisibility(View.VISIBLE);
                    contentImageView.setVisibility(View.GONE);
                    contentVoiceTextView.setVisibility(View.GONE);
                    voiceLengthTextView.setVisibility(View.GONE);
                } else if (message.getMsgtype().equals("img")) {
                    contentTextView.setVisibility(View.GONE);
                    contentImageView.setVisibility(View.VISIBLE);
                    contentVoiceTextView.setVisibility(View.GONE);
                    voiceLengthTextView.setVisibility(View.GONE);
                } else if (message.getMsgtype().equals("voice")) {
                    contentTextView.setVisibility(View.GONE);
                    contentImageView.setVisibility(View.GONE);
                    contentVoiceTextView.setVisibility(View.VISIBLE);
                    voiceLengthTextView.setVisibility(View.VISIBLE);
                } else if (message.getMsgtype().equals("robot")) {
                    contentTextView.setVisibility(View.VISIBLE);
                    contentImageView.setVisibility(View.GONE);
                    contentVoiceTextView.setVisibility(View.GONE);
                    voiceLengthTextView.setVisibility(View.GONE);
                }
            } else if (mViewType == MsgItemType.IS_TO_MESSAGE) {
                // For outgoing rows the send status picks one indicator. While sending, only the
                // progress bar for the message's type shows; on failure, only the matching error
                // icon shows; for any other status all six indicators are hidden.
                if (message.getSendstatus() == CSConst.CHATSDK_MESSAGE_SENDSTATUS_SENDING) {
                    if (message.getMsgtype().equals("txt")) {
                        contentTextView.setVisibility(View.VISIBLE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.VISIBLE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("img")) {
                        contentTextView.setVisibility(View.GONE);
                        contentImageView.setVisibility(View.VISIBLE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.VISIBLE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("voice")) {
                        contentTextView.setVisibility(View.GONE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.VISIBLE);
                        voiceLengthTextView.setVisibility(View.VISIBLE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.VISIBLE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("robot")) {
                        contentTextView.setVisibility(View.VISIBLE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        // Robot rows reuse the text bubble, so they show the text progress bar
                        // rather than a robot-specific one.
                        contentTextSendProgressBar.setVisibility(View.VISIBLE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    }
                } else if (message.getSendstatus() == CSConst.CHATSDK_MESSAGE_SENDSTATUS_FAILED) {
                    if (message.getMsgtype().equals("txt")) {
                        contentTextView.setVisibility(View.VISIBLE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.VISIBLE);

                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("img")) {
                        contentTextView.setVisibility(View.GONE);
                        contentImageView.setVisibility(View.VISIBLE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.VISIBLE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("voice")) {
                        contentTextView.setVisibility(View.GONE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.VISIBLE);
                        voiceLengthTextView.setVisibility(View.VISIBLE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.VISIBLE);
                    } else if (message.getMsgtype().equals("robot")) {
                        contentTextView.setVisibility(View.VISIBLE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        // As with sending, a failed robot row uses the text bubble's error icon.
                        contentTextSendErrorImageView.setVisibility(View.VISIBLE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    }
                } else {
                    // Any status other than sending or failed lands here, and every indicator is
                    // hidden.
                    if (message.getMsgtype().equals("txt")) {
                        contentTextView.setVisibility(View.VISIBLE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("img")) {
                        contentTextView.setVisibility(View.GONE);
                        contentImageView.setVisibility(View.VISIBLE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("voice")) {
                        contentTextView.setVisibility(View.GONE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.VISIBLE);
                        voiceLengthTextView.setVisibility(View.VISIBLE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    } else if (message.getMsgtype().equals("robot")) {
                        contentTextView.setVisibility(View.VISIBLE);
                        contentImageView.setVisibility(View.GONE);
                        contentVoiceTextView.setVisibility(View.GONE);
                        voiceLengthTextView.setVisibility(View.GONE);

                        contentTextSendProgressBar.setVisibility(View.GONE);
                        contentTextSendErrorImageView.setVisibility(View.GONE);
                        contentImageSendProgressBar.setVisibility(View.GONE);
                        contentImageSendErrorImageView.setVisibility(View.GONE);
                        contentVoiceSendProgressBar.setVisibility(View.GONE);
                        contentVoiceSendErrorImageView.setVisibility(View.GONE);
                    }
                }
            }
            // Short-circuit evaluation means position - 1 is read only when position is above 0.
            // The first row always shows its time, and later rows show it when
            // CSTimeUtils.showTime accepts this timestamp against the previous one.
            if (position == 0 || CSTimeUtils.showTime(message.getTimestamp(), mMessageArrayList.get(position - 1).getTimestamp())) {
                timestampTextView.setVisibility(View.VISIBLE);
                timestampTextView.setText(CSTimeUtils.friendlyTime(message.getTimestamp(), mContext));
            } else {
                timestampTextView.setVisibility(View.GONE);
            }

            if (!isSend) {
                // A received message with a null or blank avatar URL clears the avatar instead of
                // loading. Sent messages always use the avatar from CSSettingsManager.
                if (message.getSenderavatar() != null
                        && message.getSenderavatar().trim().length() > 0) {
                    ImageLoader.getInstance().displayImage(message.getSenderavatar(), avatarImageView);
                } else {
                    ImageLoader.getInstance().displayImage(null, avatarImageView);
                }
            } else {
                ImageLoader.getInstance().displayImage(CSSettingsManager.getInstance(mContext).getAvatar(), avatarImageView);
            }

            // For a sent image, message content is passed to KFImageUtils.loadImgThumbnail. For a
            // received image, it is handed to Glide as the load source.
            if (message.getMsgtype().equals("img")) {
                if (isSend) {
                    // The thumbnail is decoded only to supply width and height to the picker's
                    // loader. The cast requires the adapter's Context to be an Activity, or it
                    // throws ClassCastException.
                    Bitmap thumBitmap = KFImageUtils.loadImgThumbnail(message.getContent(), mContext);
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, message.getContent(), contentImageView, thumBitmap.getWidth(), thumBitmap.getHeight());
                } else {
                    // Glide first shows a one-tenth-size thumbnail and caches both source and
                    // transformed data on disk. The same photo-fail drawable serves as placeholder
                    // and as error image.
                    Glide.with(mContext)
                            .load(message.getContent())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.1f)
                            .error(R.drawable.appkefu_card_photofail)
                            .placeholder(R.drawable.appkefu_card_photofail)
                            .centerCrop()
                            .crossFade()
                            .into(contentImageView);
                }
            } else if (message.getMsgtype().equals("voice")) {
                // Incoming voice rows draw the speaker icon on the left, and outgoing rows draw it
                // on the right. ChangeImage mirrors this choice when animating.
                if (!isSend) {
                    contentVoiceTextView.setCompoundDrawablesWithIntrinsicBounds(CSResUtil.getResofR(mContext).getDrawable("appkefu_chatfrom_voice_playing"), 0, 0, 0);
                    if (message.getVoicelength() != null) {
                        // The bubble width is the length times 40, capped at 300 pixels. A length
                        // of "5" gives 200, and "9" gives 360, which is clamped to 300. The label
                        // shows the length followed by a double quote, for example 5". When the
                        // length is null, width and label keep their previous values.
                        int width = Integer.parseInt(message.getVoicelength()) * 40 > 300 ? 300 : Integer.parseInt(message.getVoicelength()) * 40;
                        contentVoiceTextView.setWidth(width);
                        voiceLengthTextView.setText(message.getVoicelength() + "\"");
                    }
                } else {
                    // Same width rule as the incoming case, with the icon placed in the right-hand
                    // drawable slot.
                    contentVoiceTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CSResUtil.getResofR(mContext).getDrawable("appkefu_chatto_voice_playing"), 0);
                    if (message.getVoicelength() != null) {
                        int width = Integer.parseInt(message.getVoicelength()) * 40 > 300 ? 300 : Integer.parseInt(message.getVoicelength()) * 40;
                        contentVoiceTextView.setWidth(width);
                        voiceLengthTextView.setText(message.getVoicelength() + "\"");
                    }
                }
            } else if (message.getMsgtype().equals("robot")) {
                /**
                 * 匹配模式：
                 * 编号:问题
                 */
                String robotMessageString = message.getContent();

                int startIndex = 0;
                contentTextView.setText("");

                Boolean matchFlagBoolean = false;

                // A match is one or more digits, a colon, then a run of the listed letters,
                // digits, punctuation, spaces and CJK characters. A newline is not in the set, so
                // "Pick\n01:Restart\n02:Agent" yields two matches, "01:Restart" and "02:Agent". A
                // space is in the set, so "1:A 2:B" on one line is a single match.
                Pattern robotPattern = Pattern.compile("[0-9]+:[0-9A-Za-z:/[-]_#[?][(),\"\"][\u201c\u201d（），、。？][ ][=][.][&][\\u4e00-\\u9fa5]]*");
                Matcher robotMatcher = robotPattern.matcher(robotMessageString);
                // Text between matches is appended unchanged and each match becomes a span. For
                // the example above the view reads "Pick\nRestart\nAgent", with Restart and Agent
                // clickable.
                while (robotMatcher.find()) {
                    matchFlagBoolean = true;
                    //非匹配部分
                    contentTextView.append(robotMessageString.substring(startIndex, robotMatcher.start()));
                    CSLog.d(startIndex + ":" + robotMessageString.substring(startIndex, robotMatcher.start()) + "--" + contentTextView.getText().toString());
                    //匹配部分
                    String matchString = robotMessageString.substring(robotMatcher.start(), robotMatcher.end());
                    // The match always begins with digits followed by a colon, so element 0 of the
                    // split is the id, for example "01".
                    String pidString = matchString.split(":")[0];
                    // Skips the id and one colon, so "01:Restart" leaves "Restart". Later colons
                    // stay part of the question.
                    String questionString = matchString.substring(pidString.length() + 1);    //冒号算1个字符

                    ClickableSpan robotSpan = new CustomizedClickableSpan(pidString, questionString);
                    SpannableString spannableMatch = new SpannableString(questionString);
                    // The span covers the whole question text. Only the question is displayed; the
                    // id is kept inside the span for its click.
                    spannableMatch.setSpan(robotSpan, 0, questionString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentTextView.append(spannableMatch);

                    //begin index
                    startIndex = robotMatcher.end();
                }
                // With no match the loop appended nothing, so the raw content is set in one call.
                if (!matchFlagBoolean) {
                    contentTextView.setText(robotMessageString);
                } else {
                    // Appends whatever follows the last match. This is empty when the content ends
                    // with a match.
                    contentTextView.append(robotMessageString.substring(startIndex));
                }

                // ClickableSpan only receives taps when the TextView has a LinkMovementMethod, so
                // without this line the robot links would do nothing.
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (message.getMsgtype().equals("txt")) {
                // Content goes through KFExpressionUtil.CNtoFace first. The result is then passed
                // to getExpressionString together with the regex below.
                String emotionStr = KFExpressionUtil.CNtoFace(mContext, message.getContent());
                // Matches the tokens appkefu_f000 through appkefu_f099 and appkefu_f100 through
                // appkefu_f105, 106 names in all.
                String regex = "appkefu_f0[0-9]{2}|appkefu_f10[0-5]";
                SpannableString spannableString = null;
                // If building the spannable throws, the trace is printed and setText is skipped,
                // so the view keeps the text from its previous binding.
                try {
                    spannableString = KFExpressionUtil.getExpressionString(mContext, emotionStr, regex);
                    contentTextView.setText(spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The auto-link mask is cleared before the manual URL pass. setAutoLinkMask
                // affects only the next setText on this view, not the text already shown.
                contentTextView.setAutoLinkMask(0);
                // Matches http or https, then "://", then a run of letters, digits and URL
                // punctuation. Matching stops at the first character outside that set, such as a
                // space or a CJK character.
                Pattern pattern = Pattern.compile("(http|https)://[0-9A-Za-z:/[-]_#[?][=][.][&]]*");
                // The prefix is the app's URL scheme from CSUtils followed by "/?appkefu_uid=",
                // and it is passed to Linkify as the scheme for the matched links.
                String scheme = String.format("%s/?%s=", CSUtils.getUrlScheme(mContext), "appkefu_uid");
                Linkify.addLinks(contentTextView, pattern, scheme, null, new Linkify.TransformFilter() {
                    public String transformUrl(final Matcher match, String url) {
                        // Returns the whole matched text unchanged, so the URL Linkify builds
                        // starts from exactly what the pattern matched.
                        return match.group(0);
                    }
                });
                // Restores email and phone auto-linking. Because holders are recycled, this mask
                // applies to the next setText this view receives.
                contentTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES + Linkify.PHONE_NUMBERS);
            }

            // The listener is replaced on every bind, so it always refers to the message bound
            // most recently.
            avatarImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CSLog.d("avatar clicked");

                    // The null check must come first, because the equals calls would throw on a
                    // null conversation type. Only chat and groupchat messages can open a profile.
                    if (message.getConversationtype() != null &&
                            (message.getConversationtype().equals("chat") || message.getConversationtype().equals("groupchat"))) {
                        // Only messages from another user open ChatProfileFragment; tapping your
                        // own avatar posts nothing.
                        if (message.getIssend() == CSConst.CHATSDK_MESSAGE_SENDER_OTHER) {   //收到他人的消息，打开资料页
                            CSLog.d("username:" + message.getSenderusername() + " nickname:" + message.getSendernickname());
                            EventBus.getDefault().post(new StartBrotherEvent(ChatProfileFragment.newInstance(message)));
                        }
                    }
                }
            });

            // A tap collects every image in the whole conversation so that the viewer can page
            // through them, and the viewer opens at this image.
            contentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CSLog.d(message.getContent());
                    int imgPosition = 0;
                    ArrayList<String> imgArray = new ArrayList<String>();

                    // Walks the list in adapter order. With messages [txt, img A, voice, img B],
                    // tapping B yields the list [A, B] and an index of 1.
                    for (int i = 0; i < mMessageArrayList.size(); i++) {
                        CSMessage msgItem = mMessageArrayList.get(i);
                        if (msgItem.getMsgtype().equals("img")) {
                            imgArray.add(msgItem.getContent());

                            // Message ids are compared with equals. If several images share this
                            // id, the last one wins; if none matches, the index stays 0.
                            if (msgItem.getMsgid().equals(message.getMsgid())) {
                                // index within the image list, not the message list
                                imgPosition = imgArray.size() - 1;
                            }
                        }
                    }

                    EventBus.getDefault().post(new StartBrotherEvent(CSImageViewerFragment.newInstance(imgArray, imgPosition, null)));
                }
            });

            // Taps on non-voice rows do nothing. For voice rows, the shared mChangeVoiceImage
            // decides whether this tap starts, switches or stops playback.
            contentVoiceTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (message.getMsgtype().equals("voice")) {
                        // Nothing is animating, so this tap starts a new animation. Its first
                        // frame appears after 500 ms.
                        if (mChangeVoiceImage == null) {
                            mChangeVoiceImage = new ChangeImage((TextView) v, isSend, 1);
                            v.postDelayed(mChangeVoiceImage, 500);
                        } else {
                            // A second tap on the view that is already playing stops both the
                            // animation and the player, then returns before playMusic is reached,
                            // which makes the tap a toggle.
                            if (mChangeVoiceImage.getView().equals(v)) {
                                mChangeVoiceImage.stop();
                                mMediaPlayer.stop();
                                mChangeVoiceImage = null;
                                return;
                            } else {
                                // A different row was playing: its icon is reset and the animation
                                // moves to this view. playMusic then stops the old clip before
                                // loading the new one.
                                mChangeVoiceImage.stop();
                                mChangeVoiceImage = new ChangeImage((TextView) v, isSend, 1);
                                v.postDelayed(mChangeVoiceImage, 500);
                            }
                        }
                        // message.getContent() is passed to MediaPlayer.setDataSource as the clip
                        // path.
                        playMusic(message.getContent());
                    }
                }
            });

            // Both options carry the position this row had when it was bound, not the message
            // object itself.
            contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CSLog.d("onlongclick");
                    new AlertView("提示", "请选择操作", null, null, new String[]{"复制", "删除", "取消"}, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int choice) {
                            // Choice 0 posts a copy event and choice 1 a delete event. Choice 2,
                            // the third button, and any other index post nothing.
                            if (0 == choice) {
                                //复制
                                EventBus.getDefault().post(new CSMsgCopyEvent(position));
                            } else if (1 == choice) {
                                //删除
                                EventBus.getDefault().post(new CSMsgDeleteEvent(position));
                            }
                        }
                    }).show();
                    return false;
                }
            });

            // The voice bubble offers the same copy and delete dialog as the text bubble, with the
            // same position-based events.
            contentVoiceTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CSLog.d("onlongclick");
                    new AlertView("提示", "请选择操作", null, null, new String[]{"复制", "删除", "取消"}, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int choice) {
                            if (0 == choice) {
                                //复制
                                EventBus.getDefault().post(new CSMsgCopyEvent(position));
                            } else if (1 == choice) {
                                //删除
                                EventBus.getDefault().post(new CSMsgDeleteEvent(position));
                            }
                        }
                    }).show();
                    return false;
                }
            });
        }
    }

    /**
     * 播放语音
     *
     * @param voiceFilePath 语音文件路径
     */
    private void playMusic(String voiceFilePath) {
        try {
            // The player is created once and registered with this adapter as its error listener.
            // Later calls reuse it.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnErrorListener(this);
            }
            // Stopping first means a clip already playing ends before the next one loads.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // MediaPlayer accepts setDataSource only in its idle state, and reset returns it there
            // from stopped, completed or error states.
            mMediaPlayer.reset();//把各项参数恢复到初始状态 
            mMediaPlayer.setDataSource(voiceFilePath);
            // Playback starts only once the asynchronous prepare finishes. The completion listener
            // set inside then resets the icon animation when the clip ends.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    //播放完成监听
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clears the shared animation so that the next voice tap starts afresh
                            // instead of being treated as a toggle-off.
                            if (mChangeVoiceImage != null) {
                                mChangeVoiceImage.stop();
                                mChangeVoiceImage = null;
                            }
                        }
                    });

                }
            });

            // Prepares without blocking the calling thread. Failures after this point arrive
            // through onError rather than the catch block.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while setting up, such as a bad data source, stop the animation so
            // the icon does not keep cycling with no sound.
            if (mChangeVoiceImage != null) {
                mChangeVoiceImage.stop();
                mChangeVoiceImage = null;
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // OnCompletionListener. That listener is the one that stops the animation, once onPrepared
        // has set it.
        return false;
    }

    /**
     * Animates a voice bubble's speaker icon by cycling through three frame drawables until stop
     * is called. The isSend flag picks the left (incoming) or right (outgoing) drawable slot.
     */
    private final class ChangeImage implements Runnable {
        private int currentImg;
        private TextView mTextView;
        private Boolean isSend;

        /**
         * The adapter always passes 1. The first frame shown is therefore frame 2, because run
         * advances before taking the remainder.
         */
        ChangeImage(TextView tv, Boolean isTo, int currentImg) {
            this.mTextView = tv;
            this.isSend = isTo;
            this.currentImg = currentImg;
        }

        public TextView getView() {
            return mTextView;
        }

        @Override
        public void run() {
            if (!isSend) {
                // The frame number is currentImg mod 3 plus 1, with currentImg incremented after
                // use. Starting from 1, the frames run 2, 3, 1, 2, and so on.
                mTextView.setCompoundDrawablesWithIntrinsicBounds(CSResUtil.getResofR(mContext).getDrawable("appkefu_chatfrom_voice_playing_f" + (currentImg++ % 3 + 1)), 0, 0, 0);
            } else {
                mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CSResUtil.getResofR(mContext).getDrawable("appkefu_chatto_voice_playing_f" + (currentImg++ % 3 + 1)), 0);
            }
            // Reposts itself every second on the view's handler. It keeps running until stop
            // removes the callback.
            mTextView.postDelayed(this, 1000);
        }

        public void stop() {
            // Removing the pending callback ends the cycle. The icon is then reset to the static
            // drawable the bind code uses.
            mTextView.removeCallbacks(this);

            if (!isSend) {
                mTextView.setCompoundDrawablesWithIntrinsicBounds(CSResUtil.getResofR(mContext).getDrawable("appkefu_chatfrom_voice_playing"), 0, 0, 0);
            } else {
                mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CSResUtil.getResofR(mContext).getDrawable("appkefu_chatto_voice_playing"), 0);
            }
        }
    }

    /**
     * A robot reply entry: it keeps the numeric id for the request and the question text for
     * echoing into the chat.
     */
    private class CustomizedClickableSpan extends ClickableSpan {
        String qid, question;

        public CustomizedClickableSpan(String id, String quesiton) {
            this.qid = id;
            this.question = quesiton;
        }

        /**
         * Draws the span in the paint's link colour with an underline, so entries look like links.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // Ids are compared as strings, so "1" does not equal "01" and falls to the
            // knowledge-base branch. Ids "01" and "02" trigger a join followed by a resource
            // message, "03" does nothing, and any other id queries that question and echoes it.
            if (qid.equals("01")) {
                //发送消息
                CSHttpApis.robotJoin(mWorkgroupName);

                String getdefaultString = mContext.getString(CSResUtil.getResofR(mContext).getString("appkefu_robot_get_default"));
                // The message text comes from the appkefu_robot_get_default string resource and is
                // appended with type "robot" and arguments 1 and 2.
                mChatFragment.appendMessage(getdefaultString, "robot", 1, 2);
            } else if (qid.equals("02")) {
                //发送消息
                CSXAPIs.joinChatSession(mWorkgroupName, mContext);
                //显示客服接入提示
                String isroutinghumanservice = mContext.getString(CSResUtil.getResofR(mContext).getString("appkefu_robot_is_routing_human_service"));
                // Same pattern as "01", using the appkefu_robot_is_routing_human_service resource
                // after CSXAPIs.joinChatSession is called.
                mChatFragment.appendMessage(isroutinghumanservice, "robot", 1, 2);

            } else if (qid.equals("03")) {
                //不处理
            } else {
                //点击知识库内问题
                // 发送消息
                CSHttpApis.robotQueryById(qid);

                //显示问题
                mChatFragment.appendMessage(question, "robot", 1, 1);
            }
        }
    }//end of CustomizedClickableSpan
}
