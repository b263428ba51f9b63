/*
 * Turns a HotCircle response into HotViewModel list items, using each entry's circleType to choose
 * a player, game or funny model. GameMapper and FunnyMapper build game and funny entries from the
 * response's user id and head picture. Player entries are built here by transform2PlayerVm from
 * the entry's own fields.
 */
package dynamic.ui.modules.hot;

import android.support.v4.util.Pair;

import dynamic.data.entity.HotCircle;
import dynamic.data.entity.PicOrVideo;
import dynamic.ui.modules.funny.FunnyItemViewModel;
import dynamic.ui.modules.funny.FunnyMapper;
import dynamic.ui.modules.game.GameItemViewModel;
import dynamic.ui.modules.game.GameMapper;

import java.util.ArrayList;
import java.util.List;

public class HotMapper {

    /**
     * Returns null, not an empty list, when the response or its data list is null or empty. Each
     * built item also gets the response-level user id and head picture.
     */
    public static List<HotViewModel> transform(HotCircle hotCircle) {
        List<HotViewModel> viewModels = null;
        if (hotCircle == null || hotCircle.getDatas() == null || hotCircle.getDatas().isEmpty()) {
            return viewModels;
        }

        viewModels = new ArrayList<>();

        for (HotCircle.DatasBean datasBean : hotCircle.getDatas()) {
            HotViewModel viewModel = transform(hotCircle, datasBean);
            viewModel.setUserId(hotCircle.getUserID());
            viewModel.setHeadPicUrl(hotCircle.getHeadPicPath());
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    public static HotViewModel transform(HotCircle hotCircle, HotCircle.DatasBean datasBean) {
        HotViewModel hotViewModel = new HotViewModel();
        // circleType 0 maps to PLAYER, 1 to GAME and 2 to FUNNY; any other value returns a
        // HotViewModel with no type set and no sub-model.
        switch (datasBean.getCircleType()) {

            case 0:
                hotViewModel.setCircleType(HotViewModel.PLAYER);
                PlayerViewModel playerViewModel = transform2PlayerVm(datasBean);
                hotViewModel.setPlayerViewModel(playerViewModel);
                break;

            case 1:
                hotViewModel.setCircleType(HotViewModel.GAME);
                GameItemViewModel gameItemViewModel = GameMapper.transform(datasBean, hotCircle.getUserID(), hotCircle.getHeadPicPath());
                hotViewModel.setGameViewModel(gameItemViewModel);
                break;

            case 2:
                hotViewModel.setCircleType(HotViewModel.FUNNY);
                FunnyItemViewModel funnyItemViewModel = FunnyMapper.transform(datasBean, hotCircle.getUserID(), hotCircle.getHeadPicPath());
                hotViewModel.setFunnyViewModel(funnyItemViewModel);
                break;
        }
        return hotViewModel;
    }

    public static PlayerViewModel transform2PlayerVm(HotCircle.DatasBean dataBean) {
        PlayerViewModel playerViewModel = new PlayerViewModel();
        playerViewModel.setId(String.valueOf(dataBean.getId()));
        playerViewModel.setUserId(String.valueOf(dataBean.getUserID()));
        // Numeric flags become booleans by comparison with 1, so official 1 is true and 0 or 2 is
        // false; recommend is true only for circleType 1.
        playerViewModel.setOfficial(dataBean.getOfficial() == 1);
        playerViewModel.setPraiseCount(dataBean.getPraiseCount());
        // Expects publishUser to be present, since both its head picture and nickname are read
        // from it.
        playerViewModel.setPublishUserHeadPicUrl(dataBean.getPublishUser().getHeadPicPath());
        playerViewModel.setPublishUserNickname(dataBean.getPublishUser().getNickname());
        playerViewModel.setContent(dataBean.getContent());
        playerViewModel.setRecommend(dataBean.getCircleType() == 1);
        ArrayList<String> imgUrlList = new ArrayList<>();
        // Pictures take priority over a video: with 2 pictures and 1 video, picUrls holds 2 URLs
        // and the video URL is null. Without pictures, only the first video is used. picUrls is
        // always set, possibly to an empty list.
        if (dataBean.getPics() != null && !dataBean.getPics().isEmpty()) {

            for (PicOrVideo picOrVideo : dataBean.getPics()) {
                imgUrlList.add(picOrVideo.getPath());
            }
            playerViewModel.setVideoUrl(null);
        } else if (dataBean.getVideos() != null && !dataBean.getVideos().isEmpty()) {
            playerViewModel.setVideoUrl(dataBean.getVideos().get(0).getPath());
            playerViewModel.setVideoPicPath(dataBean.getVideos().get(0).getVideoPicPath());
        } else {
            playerViewModel.setVideoUrl(null);
        }
        playerViewModel.setPicUrls(imgUrlList);
        playerViewModel.setPublishTime(dataBean.getPublishTimeDes());
        playerViewModel.setPraised(dataBean.getIsPraised() == 1);
        // Praise users become (userID, headPicPath) pairs; a null or empty list leaves praiseUsers
        // unset.
        if (dataBean.getPraiseUsers() != null && !dataBean.getPraiseUsers().isEmpty()) {
            List<Pair<String, String>> praiseUsers = new ArrayList<>();
            for (HotCircle.DatasBean.PraiseUser users : dataBean.getPraiseUsers()) {
                Pair<String, String> praise = Pair.create(users.getUserID(), users.getHeadPicPath());
                praiseUsers.add(praise);
            }
            playerViewModel.setPraiseUsers(praiseUsers);
        }

        playerViewModel.setCmtCount(dataBean.getCmtCount());

        // A null comment list leaves cmtUser unset, while an empty one sets an empty list. Each
        // entry is expected to carry both cmtUser and replyUser, since nicknames are read from
        // both.
        if (dataBean.getCmtUsers() != null) {
            List<PlayerViewModel.CommentUser> commentUserList = new ArrayList<>();
            for (HotCircle.DatasBean.CommentUser commentUsers : dataBean.getCmtUsers()) {
                PlayerViewModel.CommentUser commentUser = new PlayerViewModel.CommentUser();
                commentUser.setComments(commentUsers.getComments());
                commentUser.setCmtUserNickname(commentUsers.getCmtUser().getNickname());
                commentUser.setReplyNickname(commentUsers.getReplyUser().getNickname());
                commentUser.setReplyUserId(commentUsers.getReplyUser().getUserID());
                commentUserList.add(commentUser);
            }
            playerViewModel.setCmtUser(commentUserList);

        }
        return playerViewModel;
    }
}
