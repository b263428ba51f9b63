package dynamic.data.interfaces;

/**
 * Methods return nothing; game and funny lists share one endpoint and differ only by circle type.
 */
public interface SpecialCirclesDataSource {
    /**
     * 获取特色圈热门列表
     * @param pageNum
     */
    void getHotList(int pageNum);

    /**
     * 获取娱乐圈分页列表
     * @param pageNum
     */
    void getGameList(int pageNum);

    /**
     * 获取搞笑圈分页
     * @param pageNum
     */
    void getFunnyList(int pageNum);

    /**
     * 特色圈详情
     * @param circleId
     */
    void getFunnyDetail(String circleId);
}
