/*
 * Converts server circle entities into GameItemViewModel objects for the list. The list overload
 * maps each entry using the container's user id and head picture. The per-entry overloads take
 * flags, counts, publisher data, picture paths and full text from the entry itself. The HotCircle
 * overload fills the same fields from a different entity.
 */
package dynamic.ui.modules.game;

import dynamic.data.entity.HotCircle;
import dynamic.data.entity.PicOrVideo;
import dynamic.data.entity.SpecialCircle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GameMapper {
    public static List<GameItemViewModel> transform(SpecialCircle specialCircle) {
        // Stays null, not empty, when the input is null or its entry list is null or empty.
        // GameFragment reads null as the end of paging.
        List<GameItemViewModel> vms = null;
        if (specialCircle != null) {
            List<SpecialCircle.DatasBean> data = specialCircle.getDatas();
            if (data != null && !data.isEmpty()) {
                vms = new ArrayList<>();
                for (SpecialCircle.DatasBean bean : data) {
                    GameItemViewModel gameItemViewModel = transform(bean, specialCircle.getUserID(), specialCircle.getHeadPicPath());
                    vms.add(gameItemViewModel);
                }
            }

        }
        return vms;
    }

    public static GameItemViewModel transform(SpecialCircle.DatasBean datasBean, String userId, String headPicPath) {
        GameItemViewModel vm = new GameItemViewModel();
        vm.setId(datasBean.getId());
        vm.setTitle(datasBean.getTitle());
        // Any positive sort value marks the item as pinned and any positive recommend value as
        // recommended. The item counts as praised only when isPraised is exactly 1.
        vm.setTop(datasBean.getSort() > 0);
        vm.setRecommend(datasBean.getRecommend() > 0);
        vm.setReadCount(String.valueOf(datasBean.getReadCount()));
        vm.setCommentCount(String.valueOf(datasBean.getCmtCount()));
        vm.setPraised(datasBean.getIsPraised() == 1);
        vm.setPraiseCount(datasBean.getPraiseCount());
        // getPublishUser() must not be null, because its fields are read directly.
        vm.setPublishheadPicPath(datasBean.getPublishUser().getHeadPicPath());
        vm.setPublishUserNickname(datasBean.getPublishUser().getNickname());
        vm.setUserId(userId);
        vm.setVideos(datasBean.getVideos());
        vm.setHeadPicPath(headPicPath);
        List<PicOrVideo> pics = datasBean.getPics();
        // Image URLs are set only when the entry has pictures, kept in picture order; otherwise
        // the field keeps its default.
        if (pics != null && !pics.isEmpty()) {
            List<String> imageUrls = new LinkedList<>();
            for (PicOrVideo picsBean : pics) {
                imageUrls.add(picsBean.getPath());
            }
            vm.setImageUrls(imageUrls);
        }
        if (datasBean.getFulltext() != null) {
            vm.setFullText(datasBean.getFulltext().getFulltextContent());
        }
        // The comment count is stored twice, as commentCount and as cmtCount, both as decimal
        // strings.
        vm.setCmtCount(String.valueOf(datasBean.getCmtCount()));
        return vm;
    }

    /**
     * 转换最热圈子的
     */
    public static GameItemViewModel transform(HotCircle.DatasBean datasBean, String userId, String headPicPath) {
        // Fills the same fields as the SpecialCircle entry overload; userId and headPicPath come
        // from the caller.
        GameItemViewModel vm = new GameItemViewModel();
        vm.setId(datasBean.getId());
        vm.setTitle(datasBean.getTitle());
        vm.setTop(datasBean.getSort() > 0);
        vm.setRecommend(datasBean.getRecommend() > 0);
        vm.setVideos(datasBean.getVideos());
        vm.setReadCount(String.valueOf(datasBean.getReadCount()));
        vm.setCommentCount(String.valueOf(datasBean.getCmtCount()));
        vm.setPraised(datasBean.getIsPraised() == 1);
        vm.setPraiseCount(datasBean.getPraiseCount());
        vm.setPublishheadPicPath(datasBean.getPublishUser().getHeadPicPath());
        vm.setPublishUserNickname(datasBean.getPublishUser().getNickname());
        List<PicOrVideo> pics = datasBean.getPics();
        if (pics != null && !pics.isEmpty()) {
            List<String> imageUrls = new LinkedList<>();
            for (PicOrVideo picsBean : pics) {
                imageUrls.add(picsBean.getPath());
            }
            vm.setImageUrls(imageUrls);
        }
        if (datasBean.getFulltext() != null) {
            vm.setFullText(datasBean.getFulltext().getFulltextContent());
        }
        vm.setCmtCount(String.valueOf(datasBean.getCmtCount()));
        vm.setUserId(userId);
        vm.setHeadPicPath(headPicPath);
        return vm;
    }
}
