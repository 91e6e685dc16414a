/*
 * Declares the shop server's HTTP endpoints for Retrofit, which generates the implementation at
 * run time from the annotations; each method maps to one path relative to the base URL and returns
 * an RxJava Observable. With Retrofit's RxJava adapter each Observable is cold: the request goes
 * out on subscribe, and subscribing again sends it again. Methods send both headers, only
 * Authorization, or none, so a catalogue read needs no token while account calls do. The interface
 * holds no state; callers pass the tokens on every call.
 */
package app.http;

import club.gallator.live.bean.*;
import club.gallator.zhubao.bean.*;
import club.gallator.zhubao.bean.relationship.*;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.*;

/**
 * The shop's server calls, one per name the screens use. Token arguments travel as headers:
 * the CORS token or JWT as "Authorization", the user token as "token". GET sends the other
 * arguments as query parameters, POST as form fields, or as query parameters beside a JSON body
 * or file part.
 */
public interface ApiService {
    // Start, session check, app update
    @GET("app/version")
    Observable<UpdateInfo> checkVersion(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") int type);
    /**
     * The user is identified only by the two headers; Retrofit drops a header whose value is null,
     * so a missing token sends no token header at all rather than an empty one.
     */
    @GET("user/id")
    Observable<Integer> exchangeUserId(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * Sends only the Authorization header, so no user token is needed for this call.
     */
    @GET("app/guides")
    Observable<GuideImg> getGuides(@Header("Authorization") String auth);

    // Login & account
    @POST("user/open-account/bind")
    Observable<Integer> bindOpenAccount(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody body);
    /**
     * A form POST: the fields travel URL-encoded in the request body, not the URL, and autoLogin
     * is written as "true" or "false". A null inviteCode is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("user/phone/bind")
    Observable<LoginInfo> bindPhone(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("phoneNum") String phoneNum, @Field("autoLogin") boolean autoLogin,
            @Field("verificationCode") String verificationCode, @Field("inviteCode") String inviteCode);
    /**
     * A null platform drops the query parameter, giving a bare user/open-account request.
     */
    @GET("user/open-account")
    Observable<AccountBindInfo> getDefaultOpenBind(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("platform") String platform);
    /**
     * Carries no token header; the server receives only the Authorization header plus platformType
     * and openId.
     */
    @FormUrlEncoded
    @POST("user/login/open-account")
    Observable<LoginInfo> loginByOpenAccount(
            @Header("Authorization") String auth, @Field("platformType") String platformType,
            @Field("openId") String openId);
    /**
     * Form values are percent-encoded, so a username or code containing '&' or '=' cannot spill
     * into another field.
     */
    @FormUrlEncoded
    @POST("user/login/code")
    Observable<LoginInfo> loginWithCode(
            @Header("Authorization") String auth, @Field("username") String username,
            @Field("smscode") String smscode);
    /**
     * The password goes in the form body rather than the query string, e.g. the password "p&q" is
     * sent as password=p%26q.
     */
    @FormUrlEncoded
    @POST("user/login/password")
    Observable<LoginInfo> loginWithPassword(
            @Header("Authorization") String auth, @Field("username") String username,
            @Field("password") String password);
    /**
     * Same form shape as bindPhone, but the number travels under the field name phone rather than
     * phoneNum, and each name must match what its endpoint reads.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<LoginInfo> registerByPhone(
            @Header("Authorization") String auth, @Field("phone") String phone,
            @Field("inviteCode") String inviteCode, @Field("autoLogin") boolean autoLogin,
            @Field("verificationCode") String verificationCode);
    /**
     * Empty strings are still sent as empty fields; only null String fields are omitted, while
     * autoLogin, a primitive, is always present.
     */
    @FormUrlEncoded
    @POST("user/password/retrieve")
    Observable<LoginInfo> retrievePassword(
            @Header("Authorization") String auth, @Field("phoneNum") String phoneNum,
            @Field("autoLogin") boolean autoLogin, @Field("newPassword") String newPassword,
            @Field("verificationCode") String verificationCode);
    /**
     * The reply type is Boolean, so the configured converter must turn the server body into one; a
     * null template is omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/sms")
    Observable<Boolean> sendSmsVerification(
            @Header("Authorization") String auth, @Field("phoneNum") String phoneNum,
            @Field("template") String template);
    /**
     * Identifies the account by accountName in the form and carries no token header.
     */
    @FormUrlEncoded
    @POST("user/password/set")
    Observable<LoginInfo> setPassword(
            @Header("Authorization") String auth, @Field("accountName") String accountName,
            @Field("password") String password, @Field("autoLogin") boolean autoLogin);
    /**
     * The id is a primitive int form field, so it is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("user/open-account/unbind")
    Observable<Boolean> unbindOpenAccount(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("id") int id);

    // Personal centre & settings
    @GET("user/invite-link")
    Observable<InviteLinkInfo> getInviteLink(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("userNumber") String userNumber);
    /**
     * An int array becomes one userIds parameter per element, e.g. {3, 7} gives
     * ?userIds=3&userIds=7; an empty array adds none and a null one is omitted.
     */
    @GET("user/users")
    Observable<List<LoginInfo.UserBean>> getUsersById(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("userIds") int[] userIds);
    /**
     * The reply is read as a plain String rather than a bean.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<String> logout(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("platform") String platform);
    /**
     * Both fields always go out when non-null: feedbackType as its decimal text and content
     * percent-encoded within the form.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<CommonResult> postFeedback(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("feedbackType") int feedbackType, @Field("content") String content);
    /**
     * The RequestBody is sent exactly as the caller built it, with its own content type; Retrofit
     * applies no converter to it and rejects a null body with IllegalArgumentException before any
     * request is made.
     */
    @POST("user/profile")
    Observable<LoginInfo> updateProfile(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody body);

    // Home & goods browsing
    @GET("home/banners")
    Observable<BannerBean> getBanners(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") int type);
    @GET("home/action")
    Observable<HomeAction> getHomeAction(@Header("Authorization") String auth);
    @GET("home/banner")
    Observable<HomeBanner> getHomeBanner(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("home/red-status")
    Observable<RedStatus> getRedStatus(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * A POST with no body parameter: Retrofit still sends a POST, with an empty request body,
     * because the method requires one.
     */
    @POST("home/red-packet/receive")
    Observable<CommonResult> receiveRedPacket(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * Catalogue reads such as this one send no headers, so they carry neither token.
     */
    @GET("goods/categories")
    Observable<CategoryListBean> getCategoryList();
    /**
     * categoryId is a primitive, so it is always in the URL; 0 is sent as categoryId=0, not
     * dropped.
     */
    @GET("goods/by-category")
    Observable<GoodsList> getProductsByCategory(@Query("categoryId") int categoryId);
    @GET("goods/explosive")
    Observable<GoodsList> getExplosiveGoods();
    @GET("goods/new")
    Observable<GoodsList> getNewProducts();
    @GET("goods/star")
    Observable<GoodsList> getStarGoods();
    @GET("goods/list")
    Observable<GoodsList> getGoodsList();
    @GET("goods/all")
    Observable<GoodsList> getAllGoods();
    /**
     * The link is one query value and is percent-encoded, so its own '?' and '&' stay inside
     * weixinLink instead of becoming extra parameters.
     */
    @GET("goods/id-by-link")
    Observable<GoodsIdByLink> getGoodsIdByLink(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("weixinLink") String weixinLink);
    @GET("series/list")
    Observable<SeriesBean> getSeries();
    @GET("series/groups")
    Observable<SeriesBean> getSeriesGroups();
    /**
     * getProductSeries and getProductShare take the same seriesId query but hit different paths
     * and return different types.
     */
    @GET("series/title")
    Observable<SeriesTitle> getProductSeries(@Query("seriesId") int seriesId);
    @GET("series/share-goods")
    Observable<GoodsList> getProductShare(@Query("seriesId") int seriesId);
    /**
     * Both are query parameters; a null seriesTitle is omitted while seriesId, a primitive, is
     * always sent.
     */
    @GET("series/goods")
    Observable<SeriesGoodsBean> getSeriesGoods(
            @Query("seriesTitle") String seriesTitle, @Query("seriesId") int seriesId);
    @GET("theme/banners")
    Observable<ThemeGoodsBanner> getThemeBanners(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("goodsType") int goodsType);
    /**
     * A null keywords drops that parameter, leaving only goodsType in the query.
     */
    @GET("theme/goods")
    Observable<ThemeGoodsItem> getThemeProducts(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("goodsType") int goodsType, @Query("keywords") String keywords);
    @GET("theme/topics")
    Observable<ThemeTopic> getThemeTopics(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("themeType") int themeType, @Query("themeId") int themeId);

    // Search
    @GET("search/article-keys")
    Observable<ArticleKeys> getArticleSearchKeys(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * Unlike getArticleSearchKeys, which sends both headers, this list is requested with no
     * headers at all.
     */
    @GET("search/hot-keys")
    Observable<SearchHotKey> getPopularSearchKeys();
    /**
     * Query values are percent-encoded, e.g. "gold ring" is sent as keyword=gold%20ring.
     */
    @GET("search/goods")
    Observable<GoodsList> searchGoods(@Query("keyword") String keyword);
    @GET("search/articles")
    Observable<RecommendBean> searchArticles(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("searchKeyword") String searchKeyword);

    // Goods detail, evaluations & shopping bag
    @GET("goods/desc")
    Observable<GoodsDesc> getGoodsDesc(@Query("goodsId") int goodsId);
    /**
     * stocks is sent as one query value; any separator inside it is percent-encoded as needed and
     * never split into several parameters.
     */
    @GET("goods/descs")
    Observable<GoodsMultiDesc> getGoodsDescriptionsByIds(@Query("stocks") String stocks);
    @GET("goods/images")
    Observable<GoodsImages> getGoodsImages(@Query("type") int type, @Query("goodsId") int goodsId);
    @GET("goods/guess")
    Observable<GoodsList> getGuessGoods(@Query("goodsId") int goodsId);
    @GET("goods/comments")
    Observable<EvaluationBean> getProductComments(@Query("goodsId") int goodsId);
    @GET("goods/standards")
    Observable<StandardBean> getStandardGroup(@Query("gid") int gid);
    /**
     * A form POST with no headers, so nothing in the request identifies the caller beyond goodsId
     * and count.
     */
    @FormUrlEncoded
    @POST("goods/share")
    Observable<CommonResult> shareProduct(@Field("goodsId") int goodsId, @Field("count") int count);
    @GET("goods/collection/state")
    Observable<CollectionStatus> getCollectionState(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("goodsId") int goodsId);
    /**
     * Paging parameter names differ per endpoint in this interface, page here and pageNum,
     * pageIndex, pageNo, currentPage or pageNumber elsewhere, and each must match what its own
     * endpoint reads.
     */
    @GET("goods/collection")
    Observable<GoodsBean> getCollectedGoods(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * goodsId is a String here though an int in the read calls, so the caller supplies its exact
     * text.
     */
    @FormUrlEncoded
    @POST("goods/collection/delete")
    Observable<CommonResult> deleteGoods(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("goodsId") String goodsId);
    /**
     * getProductComments and this method both take goodsId and return EvaluationBean, from
     * different paths.
     */
    @GET("evaluation/goods")
    Observable<EvaluationBean> getGoodsEvaluations(@Query("goodsId") int goodsId);
    @GET("evaluation/trademark")
    Observable<Evaluation2Bean> getTrademarkEvaluations(@Query("trademarkId") int trademarkId);
    /**
     * Both booleans go out as text, e.g. isProduct=true&checkThumbs=false.
     */
    @GET("evaluation/thumbs")
    Observable<Integer> getThumbs(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("productId") int productId, @Query("isProduct") boolean isProduct,
            @Query("checkThumbs") boolean checkThumbs);
    @FormUrlEncoded
    @POST("evaluation/thumbs/add")
    Observable<Integer> addThumbs(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("id") int id, @Field("isProduct") boolean isProduct);
    /**
     * Sends the same form as addThumbs; only the path differs between the two.
     */
    @FormUrlEncoded
    @POST("evaluation/thumbs/cancel")
    Observable<Integer> cancelThumbs(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("id") int id, @Field("isProduct") boolean isProduct);
    /**
     * Sends no headers, only the caller-built body.
     */
    @POST("evaluation/save")
    Observable<CommonResult> saveProductComment(@Body RequestBody requestBody);
    @Multipart
    @POST("file/upload-list")
    Observable<UploadResult> uploadFileList(@Part MultipartBody.Part body);
    /**
     * Multipart form data like uploadFileList, but with both headers and a String reply.
     */
    @Multipart
    @POST("file/upload")
    Observable<String> uploadSingleFile(
            @Header("Authorization") String auth, @Header("token") String token,
            @Part MultipartBody.Part file);

    // Orders, payment, after-sale
    @POST("order/preview")
    Observable<OrderPreview> getOrderPreview(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody orderBody);
    /**
     * Mixes URL and body: invoice goes in the query, e.g. order/place?invoice=false, while the
     * order itself is the RequestBody.
     */
    @POST("order/place")
    Observable<String> placeOrder(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("invoice") boolean invoice, @Body RequestBody orderBody);
    /**
     * orderId and payType ride in the URL beside the body; a null payType is omitted from the
     * query while orderId is always present.
     */
    @POST("order/pay")
    Observable<String> payOrder(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("orderId") int orderId, @Query("payType") String payType,
            @Body RequestBody body);
    /**
     * orderType is a String query, so null drops the parameter; page and pageSize are always sent.
     */
    @GET("order/list")
    Observable<PersonalOrderBean> getPersonalOrders(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("page") int page, @Query("pageSize") int pageSize,
            @Query("orderType") String orderType);
    @GET("order/info")
    Observable<PersonalOrderInfo> getPersonalOrderInfo(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("orderId") int orderId);
    /**
     * Returns the same PersonalOrderInfo type as getPersonalOrderInfo but selects by orderStatus
     * rather than orderId.
     */
    @GET("order/salesman")
    Observable<PersonalOrderInfo> getOrderInfo(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("orderStatus") int orderStatus);
    /**
     * pickupCode is a String, so leading zeros survive, e.g. "007" is sent as pickupCode=007
     * rather than 7.
     */
    @FormUrlEncoded
    @POST("order/pick-up")
    Observable<PersonalOrderInfo> pickUpGoods(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("pickupCode") String pickupCode);
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<PersonalOrderBean.ContentBean> cancelOrder(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("orderId") int orderId);
    /**
     * Sends the same single-field form as cancelOrder and reads the same ContentBean reply; only
     * the path differs.
     */
    @FormUrlEncoded
    @POST("order/confirm-receipt")
    Observable<PersonalOrderBean.ContentBean> confirmOrderReceipt(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("orderId") int orderId);
    @FormUrlEncoded
    @POST("order/remind-delivery")
    Observable<Integer> remindDelivery(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("orderId") int orderId);
    /**
     * addressId and orderId go in the URL; the RequestBody carries the rest and may not be null.
     */
    @POST("order/invoice")
    Observable<String> requestInvoice(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("addressId") int addressId, @Query("orderId") int orderId,
            @Body RequestBody body);
    @GET("order/logistics")
    Observable<LogisticsInfo2> getLogisticsInfo(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("orderId") int orderId);
    /**
     * The reply is read as a bare list of ExpressBean, not wrapped in a bean.
     */
    @GET("order/express")
    Observable<List<LogisticsInfo2.ExpressBean>> getOpenExpressList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("countyId") int countyId, @Query("storedId") int storedId);
    /**
     * expressId is a boxed Integer: null leaves it out of the query, while countyId and storedId,
     * primitives, are always sent.
     */
    @GET("order/insured-price")
    Observable<InsuredPriceBean> getInsuredPrice(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("expressId") Integer expressId, @Query("countyId") int countyId,
            @Query("storedId") int storedId);
    @GET("order/bank-cards")
    Observable<List<CardInfoBean>> getBankCards(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * The card phone and number go in the form body, percent-encoded, never in the URL.
     */
    @FormUrlEncoded
    @POST("order/union-pay/sms")
    Observable<CardSms> openUnionPaymentSms(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("cardPhone") String cardPhone, @Field("cardNumber") String cardNumber);
    @GET("store/list")
    Observable<StoreList> getStoreList();
    @GET("store/info")
    Observable<StoreInfo> getStoreInfo(@Query("id") int id);

    // Address, regions, coupons
    @GET("address/list")
    Observable<List<AddressBean>> getAddressList(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * isDefault is always sent as true or false; the reply is a single AddressBean, not a list.
     */
    @GET("address/default")
    Observable<AddressBean> getDefaultAddress(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("isDefault") boolean isDefault);
    @POST("address/add")
    Observable<Integer> addAddress(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody body);
    /**
     * Differs from addAddress only in path; both send the caller's body unchanged and read an
     * Integer reply.
     */
    @POST("address/update")
    Observable<Integer> updateAddress(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody body);
    @FormUrlEncoded
    @POST("address/delete")
    Observable<Boolean> deleteAddress(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("addressId") int addressId);
    /**
     * Region reads take no headers; getCities and getCounties each narrow by a parentId query.
     */
    @GET("region/provinces")
    Observable<List<AddressInfo>> getProvinces();
    @GET("region/cities")
    Observable<List<AddressInfo>> getCities(@Query("parentId") int parentId);
    @GET("region/counties")
    Observable<List<AddressInfo>> getCounties(@Query("parentId") int parentId);
    /**
     * A null useStatus is omitted; pageNum and pageSize are primitives and always sent.
     */
    @GET("coupon/list")
    Observable<CouponsBean> getCouponsByUseStatus(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("useStatus") String useStatus, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // Follow
    @GET("follow/my-follows")
    Observable<FollowBean> getMyFollowList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("page") int page, @Query("pageSize") int pageSize);
    @GET("follow/my-fans")
    Observable<FollowBean> getMyFansList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * Adds a userId query that getMyFollowList lacks, alongside the same paging fields.
     */
    @GET("follow/follows")
    Observable<FollowBean> getUserFollowList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);
    @GET("follow/fans")
    Observable<FollowBean> getUserFansList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);
    @GET("follow/status")
    Observable<FollowStatus> getFollowStatus(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("userId") int userId);
    @FormUrlEncoded
    @POST("follow/update")
    Observable<CommonResult> updateFollow(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("followUserId") int followUserId, @Field("status") int status);
    /**
     * Sends two int fields like updateFollow, but names the first userId instead of followUserId
     * and posts to a different path.
     */
    @FormUrlEncoded
    @POST("follow/user")
    Observable<CommonResult> followUser(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("userId") int userId, @Field("status") int status);

    // Wallet, capital, cards, red packets, location
    @GET("wallet/balance")
    Observable<SpecialtyGoodsIncome> getAccountBalance(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * A POST that reads data: settled, pageNum and pageSize go in the query, e.g.
     * ?settled=true&pageNum=1&pageSize=20, with a RequestBody beside them.
     */
    @POST("wallet/bonus-flow")
    Observable<SpecialtyOrderBean> getBonusFlowMore(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("settled") boolean settled, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize, @Body RequestBody body);
    @GET("wallet/bonus-properties")
    Observable<SpecialtyOrderProperties> getBonusProperties(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("settled") boolean settled);
    /**
     * withdraw is written as Float.toString gives it: 12.5f is sent as 12.5, but 1.0E7f as 1.0E7,
     * so amounts of ten million or more reach the server in exponent form.
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Observable<Float> withdrawAccountBalance(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("withdraw") float withdraw);
    /**
     * type is a boxed Integer, so null omits it; the same holds for getCapitalStatistics and
     * getCapitalSummary below.
     */
    @GET("capital/common")
    Observable<CapitalCommon> getCapitalCommon(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") Integer type);
    @GET("capital/statistics")
    Observable<CapitalCommon> getCapitalStatistics(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") Integer type);
    @GET("capital/summary")
    Observable<CapitalCommon> getCapitalSummary(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") Integer type);
    @GET("capital/user")
    Observable<CapitalCommon> getUserCapital(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("userId") int userId);
    /**
     * Each String array expands to repeated parameters, e.g. capitalStatus {"A","B"} gives
     * capitalStatus=A&capitalStatus=B; an empty array adds nothing and a null one is omitted.
     */
    @GET("capital/list")
    Observable<CapitalItemBean> getCapitalList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("capitalStatus") String[] capitalStatus, @Query("types") String[] types);
    /**
     * Same shape as getCapitalList, but pages with currentPage and filters by flowTypes instead of
     * types.
     */
    @GET("capital/stream")
    Observable<CapitalItemBean> getCapitalStreamByCondition(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("capitalStatus") String[] capitalStatus, @Query("flowTypes") String[] flowTypes);
    @GET("capital/sales")
    Observable<CapitalItemBean> getSalesRecords(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    /**
     * Reads the same List<CardInfoBean> type as getBankCards, from card/list instead of
     * order/bank-cards.
     */
    @GET("card/list")
    Observable<List<CardInfoBean>> getCards(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("card/banks")
    Observable<List<BankSupport>> getSupportBanks(
            @Header("Authorization") String auth, @Header("token") String token);
    @POST("card/update")
    Observable<Integer> updateBankCard(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody body);
    @FormUrlEncoded
    @POST("card/unbind")
    Observable<Boolean> unbindCard(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("cardId") int cardId);
    @GET("red/amount")
    Observable<RedAmount> getRedAmount(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("red/personal-amount")
    Observable<RedAmount> getPersonalRedAmount(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * Sends only Authorization, while the neighbouring red-packet reads send both headers.
     */
    @GET("red/date")
    Observable<RedDate> getRedDate(@Header("Authorization") String auth);
    @GET("red/status")
    Observable<RedStatus> getRedPacketStatus(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("red/records")
    Observable<RedRecord> getRedRecords(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    /**
     * Pages with pageNo, while getRedRecords above uses pageIndex.
     */
    @GET("red/withdrawals")
    Observable<RedWithdrawRecord> getRedWithdrawalRecords(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
    /**
     * A null deviceId is omitted, which leaves a form POST with no fields at all.
     */
    @FormUrlEncoded
    @POST("red/send")
    Observable<CommonResult> sendRedPacket(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("deviceId") String deviceId);
    @POST("red/update")
    Observable<CommonResult> updateRedPacket(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * Like updateRedPacket, a header-only POST sent with an empty body; only the path differs
     * between them.
     */
    @POST("red/status/update")
    Observable<CommonResult> updateRedPacketStatus(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * amount is a boxed Float, so null omits the field; withdrawRed below takes a primitive float
     * that is always sent.
     */
    @FormUrlEncoded
    @POST("red/exchange")
    Observable<CommonResult> applyRedExchange(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("amount") Float amount);
    @FormUrlEncoded
    @POST("red/withdraw")
    Observable<CommonResult> withdrawRed(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("inputAmount") float inputAmount);
    @POST("location/upload")
    Observable<String> uploadLocation(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody body);

    // Agent, member, commission, specialty
    @GET("agent/goods")
    Observable<AgentGoodsInfo> getAgentGoods();
    @GET("agent/profile")
    Observable<AgentProfile> getAgentProfile(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * All five queries are primitives and always sent; onlyAgent goes as true or false.
     */
    @GET("agent/team")
    Observable<AgentMemberList> getAgentTeamByLevel(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("level") int level, @Query("onlyAgent") boolean onlyAgent,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("userId") int userId);
    /**
     * memberIds is one string query, unlike getPurchasedGoodsByTime, which repeats userIds once
     * per element of an int array.
     */
    @GET("agent/users-statistics")
    Observable<String> getUsersStatistics(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("memberIds") String memberIds);
    @GET("agent/team-purchased-goods")
    Observable<String> getTeamPurchasedGoods(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("memberId") int memberId);
    @GET("agent/purchased-goods")
    Observable<String> getPurchasedGoodsByTime(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("userIds") int[] userIds);
    /**
     * selectedCardId is a boxed Integer and is omitted when null; amount is always in the form,
     * and withdrawType unless it is null.
     */
    @FormUrlEncoded
    @POST("agent/withdraw")
    Observable<Float> withdrawAgentCash(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("amount") float amount, @Field("withdrawType") String withdrawType,
            @Field("selectedCardId") Integer selectedCardId);
    @GET("agent/payment-bind")
    Observable<AccountBindInfo> getDefaultPaymentBind(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("bindType") String bindType);
    @POST("agent/payment-bind/update")
    Observable<Integer> updatePaymentBind(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody requestBody);
    @FormUrlEncoded
    @POST("agent/payment-bind/delete")
    Observable<Boolean> deletePaymentBind(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("unbindId") int unbindId);
    @GET("member/level")
    Observable<UserLevelBean> getSelfMemberLevel(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("specialty/sub-users")
    Observable<List<SpecialtySubUser>> getSpecialtySubUsers(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("specialty/user-orders")
    Observable<SpecialtySubUserOrder> getUserBuyGoods(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("userId") int userId);
    @GET("specialty/series-sub")
    Observable<List<SpecialtyGoodsSeriesSub>> getSpecialtyGoodsSeriesSub(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("seriesId") int seriesId);
    /**
     * Specialty banner and series reads take no headers and return bare lists.
     */
    @GET("specialty/banners")
    Observable<List<SpecialtyBannerBean>> getSpecialtyBanners();
    @GET("specialty/series")
    Observable<List<SpecialtyGoodsSeries>> getSpecialtyGoodsSeries();
    /**
     * seriesId is a boxed Integer: null sends specialty/goods with no query at all.
     */
    @GET("specialty/goods")
    Observable<SpecialtyGoodsBean> getSpecialtyGoods(@Query("seriesId") Integer seriesId);

    // Community, articles, comments
    @GET("article/recommended")
    Observable<RecommendBean> getRecommendedArticles(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("dataType") int dataType);
    @GET("article/collected")
    Observable<RecommendBean> getCollectedArticles(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("article/published")
    Observable<RecommendBean> getMyPublishedArticles(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * Pages with page, whereas getRecommendedArticles uses pageNum; both filter by dataType.
     */
    @GET("article/recommend-v2")
    Observable<ArticleFollowBean> getArticleRecommendV2(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("page") int page, @Query("pageSize") int pageSize,
            @Query("dataType") int dataType);
    @GET("article/top-followed")
    Observable<ArticleFollowBean> getTopFollowedArticles(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("article/info")
    Observable<RecommendInfoBean> getArticleInfo(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("articleId") int articleId);
    /**
     * Takes the same articleId and returns the same RecommendInfoBean as getArticleInfo, from a
     * different path.
     */
    @GET("article/detail-v2")
    Observable<RecommendInfoBean> getArticleDetailV2(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("articleId") int articleId);
    @GET("article/templates")
    Observable<ArticleTemplateList> getArticleTemplates(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("article/comments")
    Observable<CommentAllBean> getArticleComments(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("articleId") int articleId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);
    @FormUrlEncoded
    @POST("article/view")
    Observable<CommonResult> recordArticleView(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("articleId") int articleId);
    @FormUrlEncoded
    @POST("article/play")
    Observable<CommonResult> playArticle(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("articleId") int articleId);
    /**
     * Four string fields; any null one is omitted from the form while the others still go out.
     */
    @FormUrlEncoded
    @POST("article/publish")
    Observable<CommonResult> publishArticle(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("coverUrl") String coverUrl, @Field("title") String title,
            @Field("content") String content, @Field("goodsIds") String goodsIds);
    /**
     * articleIds is a single form value; any separator inside it is percent-encoded, not split
     * into several fields.
     */
    @FormUrlEncoded
    @POST("article/delete")
    Observable<CommonResult> deleteArticle(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("articleIds") String articleIds);
    @FormUrlEncoded
    @POST("article/collect/delete")
    Observable<CommonResult> deleteArticleCollect(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("articleId") int articleId);
    @FormUrlEncoded
    @POST("article/comment")
    Observable<CommonResult> addComment(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("articleId") int articleId, @Field("commentContent") String commentContent);
    @FormUrlEncoded
    @POST("article/share")
    Observable<CommonResult> addShare(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("type") int type, @Field("articleId") int articleId);
    /**
     * type, articleId and status are primitive ints and always present; status is passed through
     * as given.
     */
    @FormUrlEncoded
    @POST("article/collect")
    Observable<CommonResult> collect(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("type") int type, @Field("articleId") int articleId,
            @Field("status") int status);
    @FormUrlEncoded
    @POST("article/praise")
    Observable<CommonResult> praise(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("type") int type, @Field("id") int id, @Field("status") int status);
    /**
     * Posts text for an articleId like addComment, but under the field name text instead of
     * commentContent and to a different path.
     */
    @FormUrlEncoded
    @POST("comment/publish")
    Observable<CommonResult> publishComment(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("articleId") int articleId, @Field("text") String text);
    @FormUrlEncoded
    @POST("comment/reply")
    Observable<CommonResult> replyToComment(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("replyCommentId") int replyCommentId, @Field("content") String content);
    @FormUrlEncoded
    @POST("target/like")
    Observable<CommonResult> likeTarget(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("type") int type, @Field("targetId") int targetId, @Field("status") int status);
    /**
     * Sends the same three ints as likeTarget; shareTarget below sends the same minus status.
     */
    @FormUrlEncoded
    @POST("target/collect")
    Observable<CommonResult> setCollectStatus(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("type") int type, @Field("targetId") int targetId, @Field("status") int status);
    @FormUrlEncoded
    @POST("target/share")
    Observable<CommonResult> shareTarget(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("type") int type, @Field("targetId") int targetId);
    @GET("community/celebrity")
    Observable<CelebrityInfo> getCelebrityInfo(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("userId") int userId, @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    // Messages & push
    @GET("message/list")
    Observable<MessageItemNormal> getMessageList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") String type, @Query("userId") int userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);
    /**
     * Same parameters as getMessageList, on message/messages instead of message/list.
     */
    @GET("message/messages")
    Observable<MessageItemNormal> getMessages(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") String type, @Query("userId") int userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);
    /**
     * Selects by mobile, a String, where its neighbours use an int userId.
     */
    @GET("message/transactions")
    Observable<MessageItemNormal> getTransactionMessages(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") String type, @Query("mobile") String mobile,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("message/official")
    Observable<MessageOfficialBean> getOfficialMessages(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("message/official-notices")
    Observable<MessageOfficialBean> getOfficialNotices(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("message/comments")
    Observable<CommentMsgBean> getCommentMessages(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * Pages with pageIndex, while getCommentMessages above uses page.
     */
    @GET("message/thumbs")
    Observable<PraiseMsgBean> getThumbNotices(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    /**
     * A null platform or cid is omitted from the form; userId, a primitive, is always sent.
     */
    @FormUrlEncoded
    @POST("push/bind")
    Observable<Integer> bindPushClient(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("userId") int userId, @Field("platform") String platform,
            @Field("cid") String cid);

    // Customer-service chat (IM credentials)
    @GET("im/user")
    Observable<IMInfo> getImUser(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * Same headers and IMInfo reply as getImUser, from im/kefu-user.
     */
    @GET("im/kefu-user")
    Observable<IMInfo> getKefuUser(
            @Header("Authorization") String auth, @Header("token") String token);

    // Relationship chat
    @GET("relationship/invites")
    Observable<RelationshipInviteUser> fetchRelationshipInvites(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") int type);
    @GET("relationship/messages")
    Observable<RelationshipMsg> fetchRelationshipMessages(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("type") int type, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);
    /**
     * Filters by msgType, where fetchRelationshipMessages uses type.
     */
    @GET("relationship/bless-records")
    Observable<RelationshipMsg> getBlessRecords(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("msgType") int msgType, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);
    @GET("relationship/chats")
    Observable<RelationshipChatList> getChatRecords(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("relationship/chat-templates")
    Observable<RelationshipChatQuickInput> getChatTemplates(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("relationship/relations")
    Observable<RelationList> getRelationList(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("relationship/treasure")
    Observable<RelationshipHome> getTreasureHome(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("relationship/treasure-rule")
    Observable<String> getTreasureRule(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * userId is a long written as its decimal text and chatStatus an int; both are always present.
     */
    @FormUrlEncoded
    @POST("relationship/lock")
    Observable<CommonResult> lockRelation(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("userId") long userId, @Field("chatStatus") int chatStatus);
    /**
     * Names the other user uid rather than userId as lockRelation does.
     */
    @FormUrlEncoded
    @POST("relationship/unlock")
    Observable<CommonResult> unlockRelation(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("uid") long uid);
    /**
     * relationId is a boxed Integer and is omitted when null; userId and type are always sent, and
     * message is percent-encoded.
     */
    @FormUrlEncoded
    @POST("relationship/chat/send")
    Observable<RelationshipSendResult> sendChatMessage(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("userId") long userId, @Field("type") int type, @Field("message") String message,
            @Field("relationId") Integer relationId);
    /**
     * targetId is a String while amount is a primitive float, written with Float.toString as in
     * withdrawAccountBalance.
     */
    @FormUrlEncoded
    @POST("relationship/transfer")
    Observable<CommonResult> transferTreasure(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("targetId") String targetId, @Field("amount") float amount);

    // Live streaming
    @GET("live/list")
    Observable<LiveListData> getLiveInUsers(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * Pages with pageIndex, while getLiveInUsers uses pageNum.
     */
    @GET("live/mine")
    Observable<LiveListData> getSelfLiveList(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    @GET("live/notice")
    Observable<LiveNotice> getSelfLiveNotice(
            @Header("Authorization") String auth, @Header("token") String token);
    @GET("live/collections")
    Observable<LiveCollectionList> getLiveCollections(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("live/info")
    Observable<LiveInfo> getLiveInfo(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("liveId") int liveId);
    @GET("live/collection-sum")
    Observable<Integer> getLiveCollectionSum(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("liveId") int liveId);
    /**
     * Like getLiveCollectionSum, reads a single Integer for one liveId.
     */
    @GET("live/fabulous-sum")
    Observable<Integer> getLiveFabulousSum(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("liveId") int liveId);
    /**
     * history goes as true or false beside pageNumber and pageSize, the only place this interface
     * pages with pageNumber.
     */
    @GET("live/messages")
    Observable<LiveMsgList> getLiveRoomMessages(
            @Header("Authorization") String auth, @Header("token") String token,
            @Query("liveId") int liveId, @Query("history") boolean history,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
    @POST("live/release")
    Observable<LiveInfo> releaseLive(
            @Header("Authorization") String auth, @Header("token") String token,
            @Body RequestBody body);
    /**
     * A cancel that replies with LiveNotice rather than CommonResult.
     */
    @FormUrlEncoded
    @POST("live/cancel")
    Observable<LiveNotice> cancelLive(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("liveId") int liveId);
    @POST("live/start")
    Observable<String> startLiveBroadcast(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * Like startLiveBroadcast, a header-only POST sent with an empty body.
     */
    @POST("live/end")
    Observable<LiveStopInfo> endLive(
            @Header("Authorization") String auth, @Header("token") String token);
    /**
     * pendingMsg is percent-encoded in the form, so text with '&' or '=' stays one field.
     */
    @FormUrlEncoded
    @POST("live/chat")
    Observable<String> sendLiveChatMessage(
            @Header("Authorization") String auth, @Header("token") String token,
            @Field("liveId") int liveId, @Field("pendingMsg") String pendingMsg);
}
