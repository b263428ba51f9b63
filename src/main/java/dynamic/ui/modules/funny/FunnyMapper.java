/*
 * Converts circle feed entities into FunnyItemViewModel rows for the list screen. The list
 * overload walks a SpecialCircle's data beans and maps each one, passing in the circle-level user
 * ID and head picture path. The two single-item overloads, for SpecialCircle and HotCircle beans,
 * copy the same fields. For media, each picks the first video if there is one, else the first
 * picture, else leaves the content mode unset.
 */
package dynamic.ui.modules.funny;

import dynamic.data.entity.HotCircle;
import dynamic.data.entity.PicOrVideo;
import dynamic.data.entity.SpecialCircle;

import java.util.ArrayList;
import java.util.List;

public class FunnyMapper {
    /**
     * Returns null rather than an empty list when the circle is null or has no data beans, so
     * callers must handle null.
     */
    public static List<FunnyItemViewModel> transform(SpecialCircle specialCircle) {
        List<FunnyItemViewModel> vms = null;
        if (specialCircle != null && specialCircle.getDatas() != null && !specialCircle.getDatas().isEmpty()) {
            vms = new ArrayList<>();
            for (SpecialCircle.DatasBean data : specialCircle.getDatas()) {
                vms.add(transform(data, specialCircle.getUserID(), specialCircle.getHeadPicPath()));
            }
        }
        return vms;
    }

    /**
     * 特色
     */
    public static FunnyItemViewModel transform(SpecialCircle.DatasBean data, String userID, String headPicPath) {
        FunnyItemViewModel vm = new FunnyItemViewModel();
        vm.setId(data.getId());
        vm.setIsPraised(data.getIsPraised());
        // Any sort value above zero marks the item as pinned: sort 3 gives true, while 0 or a
        // negative value gives false.
        vm.setTop(data.getSort() > 0);//是否有置顶图标
        vm.setRecommend(data.getRecommend() > 0);//是否有推荐图标
        vm.setHeadPicPath(headPicPath);
        // String.valueOf here turns a null userID into the text "null", while the hot overload
        // stores userId unchanged.
        vm.setUserid(String.valueOf(userID));
        // getPublishUser() is dereferenced directly, so every bean must carry a publishing user.
        vm.setPublishUserNickname(data.getPublishUser().getNickname());
        vm.setPublishheadPicPath(data.getPublishUser().getHeadPicPath());
        vm.setReadCount(String.valueOf(data.getReadCount()));
        // The comment count is written twice, as commentCount and as cmtCount, both as strings.
        vm.setCommentCount(String.valueOf(data.getCmtCount()));
        vm.setPraiseCount(data.getPraiseCount());
        vm.setContentText(data.getContent());
        vm.setCmtCount(String.valueOf(data.getCmtCount()));
        // A post with both videos and pictures shows as a video, using only the first video. With
        // neither, contentMode, mediaUrl and videoPicPath keep whatever FunnyItemViewModel starts
        // with.
        if (data.getVideos() != null && !data.getVideos().isEmpty()) {//设置封面地址
            vm.setContentMode(FunnyItemViewModel.VIDEO);
            //视频地址
            vm.setMediaUrl(data.getVideos().get(0).getPath());
            //视频封面地址
            vm.setVideoPicPath(data.getVideos().get(0).getVideoPicPath());
        } else if (data.getPics() != null && !data.getPics().isEmpty()) {
            vm.setContentMode(FunnyItemViewModel.IMAGE);
            vm.setMediaUrl(data.getPics().get(0).getPath());
        }
        return vm;
    }

    /**
     * 热门
     */
    public static FunnyItemViewModel transform(HotCircle.DatasBean data, String userId, String headPicPath) {
        FunnyItemViewModel vm = new FunnyItemViewModel();
        vm.setId(data.getId());
        vm.setIsPraised(data.getIsPraised());
        vm.setTop(data.getSort() > 0);//是否有置顶图标
        vm.setRecommend(data.getRecommend() > 0);//是否有推荐图标
        vm.setReadCount(String.valueOf(data.getReadCount()));//阅读量
        vm.setCommentCount(String.valueOf(data.getCmtCount()));//评论个数
        vm.setCmtCount(String.valueOf(data.getCmtCount()));
        vm.setPraiseCount(data.getPraiseCount());
        vm.setPublishUserNickname(data.getPublishUser().getNickname());
        vm.setPublishheadPicPath(data.getPublishUser().getHeadPicPath());
        vm.setContentText(data.getContent());
        if (data.getVideos() != null && !data.getVideos().isEmpty()) {
            vm.setContentMode(FunnyItemViewModel.VIDEO);
            vm.setMediaUrl(data.getVideos().get(0).getPath());
            vm.setVideoPicPath(data.getVideos().get(0).getVideoPicPath());
        } else if (data.getPics() != null && !data.getPics().isEmpty()) {
            vm.setContentMode(FunnyItemViewModel.IMAGE);
            vm.setMediaUrl(data.getPics().get(0).getPath());
        }

        // The user ID and head picture path are set last here, with no conversion.
        vm.setUserid(userId);
        vm.setHeadPicPath(headPicPath);
        return vm;
    }

}
