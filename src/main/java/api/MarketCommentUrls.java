/*
 * Holds the full URL of the market comment list, built on the shared API base.
 */
package api;

import config.BaseUrls;

public interface MarketCommentUrls {
    // 市场评论列表
    String MARKET_COMMENTS_LIST = BaseUrls.API_URL + "market_comments/list_market_comment";
}
