/*
 * Declares three calls keyed by a circle ID: fetch the praise list, praise, and withdraw praise.
 */
package dynamic.data.interfaces;

public interface PraiseDataSource {

    /**
     * 点赞列表
     */
    void getPraiseList(int diveCircleID);

    /**
     * 点赞
     */
    void praiseDiveCircl(int diveCircleID);

    /**
     * 取消点赞
     */
    void unPraiseDiveCircle(int diveCircleID);
}
