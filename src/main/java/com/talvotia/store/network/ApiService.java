/*
 * Declares the store app's HTTP endpoints as a Retrofit service. Retrofit generates an
 * implementation whose methods each return an unsent Call, which a caller runs with execute or
 * with enqueue and a callback such as ApiNetLisner. Paths are relative and resolve against the
 * Retrofit instance's base URL; the exception is imageVerifyCode, whose @Url argument is the whole
 * address. Most calls return a CommonResponse envelope, typed when its data is parsed into an
 * entity and raw otherwise. The calls returning ResponseBody, RegisterServiceBean, QnUpToken or
 * OpinionEntity do not match ApiNetLisner's cast of the body to CommonResponse, so they need a
 * different callback.
 */
package com.talvotia.store.network;

import com.talvotia.store.entity.AccountDetail;
import com.talvotia.store.entity.AfterSaleOrderItem;
import com.talvotia.store.entity.ApkInfo;
import com.talvotia.store.entity.BankAccountInfo;
import com.talvotia.store.entity.CancelLeaseOrderDetails;
import com.talvotia.store.entity.CarInfoBean;
import com.talvotia.store.entity.CarOrderInfoBean;
import com.talvotia.store.entity.CarOrderListBean;
import com.talvotia.store.entity.ChangeElectricOrderDetailsBean;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.GetGroupInfoByModelName;
import com.talvotia.store.entity.GetReplenishmentInfo;
import com.talvotia.store.entity.HomeInfo;
import com.talvotia.store.entity.LoginResponse;
import com.talvotia.store.entity.OpinionEntity;
import com.talvotia.store.entity.OrderItem;
import com.talvotia.store.entity.OrdersPayDetailsBean;
import com.talvotia.store.entity.PayResponse;
import com.talvotia.store.entity.QnUpToken;
import com.talvotia.store.entity.RecyclingRecordsBean;
import com.talvotia.store.entity.RefundCarDetailBean;
import com.talvotia.store.entity.RegisterServiceBean;
import com.talvotia.store.entity.ReplenishmentOrderDetails;
import com.talvotia.store.entity.ScanResult;
import com.talvotia.store.entity.Ssq;
import com.talvotia.store.entity.StatisticsBean;
import com.talvotia.store.entity.StockOrderListItem;
import com.talvotia.store.entity.StockResponse;
import com.talvotia.store.entity.StoreInfo;
import com.talvotia.store.entity.UserWithdrawAccount;
import com.talvotia.store.entity.VehicleManageListBean;
import com.talvotia.store.entity.WithdrawRecord;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    //获取验证码
    @GET
    Call<ResponseBody> imageVerifyCode(@Url String url);
    //登录
    @POST("storeUser/login")
    @FormUrlEncoded
    Call<CommonResponse<LoginResponse>> login(@Field("account") String mobile, @Field("password") String password);
    //发送验证码
    @POST("storeUser/sendMessageCode")
    @FormUrlEncoded
    Call<CommonResponse> sendMessageCode(@Field("mobile") String mobile, @Field("type") int type, @Field("imageCode") String imageCode, @Field("randomStr") String randomStr);

    /**
     * Posts only the image-code pair, imageCode and randomStr, whereas sendMessageCode above also
     * posts the mobile number and an int type. imageVerifyCode returns an unparsed ResponseBody
     * that the caller reads itself. forgetPassword and storeApply each send a separate code field,
     * and setPayPassword further down takes payPassword together with a code.
     */
    @POST("storeUser/sendMessageCodeWhenChangePayPassword")
    @FormUrlEncoded
    Call<CommonResponse> sendMessageCodeWhenChangePayPassword(@Field("imageCode") String imageCode, @Field("randomStr") String randomStr);
    //忘记密码
    @POST("storeUser/forgetPassword")
    @FormUrlEncoded
    Call<CommonResponse> forgetPassword(@Field("account") String account, @Field("userType")int userType, @Field("newPassword")String newPassword, @Field("code")String code);
    //上报个推ID
    @POST("storeUser/updatePushCID")
    @FormUrlEncoded
    Call<CommonResponse> updatePushCID(@Field("cid") String cid);

    @POST("storeUser/logout")
    Call<CommonResponse> logout();
    //注册
    @POST("storeUser/storeApply")
    @FormUrlEncoded
    Call<CommonResponse> storeApply(@Field("picUrl") String picUrl, @Field("phone") String phone
            , @Field("idFrontUrl") String idFrontUrl, @Field("idBackUrl") String idBackUrl
            , @Field("idHandUrl") String idHandUrl, @Field("provinceId") Long provinceId
            , @Field("provinceName") String provinceName, @Field("cityId") Long cityId
            , @Field("cityName")String cityName,@Field("areaId")Long areaId
            ,@Field("areaName")String areaName,@Field("streetId")Long streetId
            ,@Field("streetName")String streetName,@Field("detail")String detail,@Field("managerName")String managerName
            ,@Field("name")String name, @Field("devicesType")int devicesType
            ,@Field("latitude")double latitude, @Field("longitude")double longitude
            ,@Field("code")String vertifyCode
    );
    //获取店铺信息
    @GET("storeUser/storeDetailInfo")
    Call<CommonResponse> storeDetailInfo();
    //获取店铺账户信息
    @GET("storeUser/storeAccountInfo")
    Call<CommonResponse<StoreInfo>> storeAccountInfo();

    //获取注册协议
    @GET("storeUser/getStoreAgreement")
    Call<RegisterServiceBean> getStoreAgreement();

    //获取地区列表
    @GET("address/getAreaList")
    Call<CommonResponse<List<Ssq>>> getAreaList(@Query("parentId")long parentId);

    /*---------------------------------首页--------------------------------*/
    //获取首页banner
    @GET("user/listBannersByType")
    Call<CommonResponse<HomeInfo>> listBannersByType();
    //上传图片token
    @POST("uploadFile/getUpToken")
    @FormUrlEncoded
    Call<QnUpToken> getUpToken(@Field("type")Integer type);
    //上传图片
    @POST("uploadFile/uploadFileForImage")
    @Multipart
    Call<CommonResponse> uploadImg(@Part("fileName") RequestBody file);
    /*---------------------------------首页结束--------------------------*/

    /*---------------------------------运营补货--------------------------*/
    //提交补货订单
    @POST("storeOrderSys/stockUp")
    @FormUrlEncoded
    Call<CommonResponse> stockUp(@Field("newGroupAreaPriceIdAndCountsStr") List<String> newGroupAreaPriceIdAndCountsStr
            , @Field("backUpGroupAreaPriceIdAndCountsStr") List<String> backUpGroupAreaPriceIdAndCountsStr);
    //修车订单
    @POST("storeOrderSys/afterSellOrder")
    Call<CommonResponse> afterSellOrder();
    //退车订单
    @POST("storeOrderSys/returnOrder")
    Call<CommonResponse> returnOrder();
    //取消订单
    @POST("storeOrderSys/cancelStockUpOrder")
    @FormUrlEncoded
    Call<CommonResponse> cancelStockUpOrder(@Field("orderSysId") long orderSysId);
    //确认收车
    @POST("storeOrderSys/confirmReceiving")
    @FormUrlEncoded
    Call<CommonResponse> confirmReceiving(@Field("groupIdList") List<Long> groupIdList
            , @Field("orderSysId") long orderSysId);
    //确认修车
    @POST("storeOrderSys/confirmAfterSellBack")
    @FormUrlEncoded
    Call<CommonResponse> confirmAfterSellBack(@Field("groupIdList") List<Long> groupIdList
            , @Field("orderSysId") long orderSysId);
    //补货价格查询
    @GET("storeOrderSys/listPrice")
    Call<CommonResponse<GetReplenishmentInfo>> listPrice(@Query("type")int type);
    //库存查询
    @GET("storeOrderSys/listStore")
    Call<CommonResponse<StockResponse>> listStore(@Query("storeId")Long storeId, @Query("type")Integer type);

    //查询订单信息
    @GET("storeOrderSys/rendAndBackOrderDetail")
    Call<CommonResponse<ReplenishmentOrderDetails>> rendAndBackOrderDetail(@Query("orderSysId")long orderSysId);

    //补货数据查询
    @GET("storeOrderSys/storeOrderSysList")
    Call<CommonResponse<List<StockOrderListItem>>> storeOrderSysList(@Query("orderType")Integer orderType, @Query("pageNum")int pageNum, @Query("pageSize")int pageSize);
    //回收记录查询
    @GET("storeOrderSys/recycleRecord")
    Call<CommonResponse<List<RecyclingRecordsBean>>> recycleRecord();
    /*---------------------------------运营补货结束------------------------*/

    /*---------------------------------订单------------------------------*/
    @GET("appVersion/getLastVersion")
    Call<CommonResponse<ApkInfo>> getLastVersion(@Query("type") Integer type);
    //取消租车订单
    @POST("storeOrderUser/cancelRendOrder")
    @FormUrlEncoded
    Call<CommonResponse> cancelRendOrder(@Field("orderUserId") long orderUserId);
    //已解决修车订单
    @POST("storeOrderUser/confirmAfterSell")
    @FormUrlEncoded
    Call<CommonResponse> confirmAfterSell(@Field("unitIdList") List<Long> unitIdList, @Field("afterSellId")long afterSellId);
    //已解决退车订单
    @POST("storeOrderUser/confirmBack")
    @FormUrlEncoded
    Call<CommonResponse> confirmBack(@Field("unitIdList") List<Long> unitIdList, @Field("orderUserId")Long orderUserId);
    //已解决租车订单
    @POST("storeOrderUser/confirmRendOrder")
    @FormUrlEncoded
    Call<CommonResponse> confirmRendOrder(@Field("orderUserId") long orderUserId);
    //租车订单详情
    @GET("storeOrderUser/orderDetail")
    Call<CommonResponse<CancelLeaseOrderDetails>> orderDetail(@Query("orderUserId") long orderUserId);
    //订单列表
    @GET("storeOrderUser/orderList")
    Call<CommonResponse<List<OrderItem>>> orderList(@Query("orderStatus") Integer orderStatus, @Query("orderType") Integer orderType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //支付保证金车费
    @POST("storeOrderUser/payDeposit")
    @FormUrlEncoded
    Call<CommonResponse<PayResponse>> payDeposit(@Field("orderId") long orderId, @Field("payType") int payType);
    //支付总费
    @POST("storeOrderUser/payTotal")
    @FormUrlEncoded
    Call<CommonResponse<PayResponse>> payTotal(@Field("orderId") long orderId, @Field("payType") int payType);
    //拒绝修车订单
    @POST("storeOrderUser/rejectedAfterSell")
    @FormUrlEncoded
    Call<CommonResponse> rejectedAfterSell(@Field("afterSellId") long afterSellId);
    //拒绝退车订单
    @POST("storeOrderUser/rejectedBack")
    @FormUrlEncoded
    Call<CommonResponse> rejectedBack(@Field("orderUserId") long orderUserId);
    //修车订单列表
    @GET("storeOrderUser/afterSellOrderList")
    Call<CommonResponse<List<AfterSaleOrderItem>>> afterSellOrderList(@Query("orderStatus") Integer orderStatus, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //修车订单详情
    @GET("storeOrderUser/afterSellOrderDetail")
    Call<CommonResponse<ChangeElectricOrderDetailsBean>> afterSellOrderDetail(@Query("afterSellOrderId") long afterSellOrderId);

    //退车信息扫码
    @GET("storeOrderUser/scanOrder")
    Call<CommonResponse<ScanResult>> scanOrder(@Query("orderUserId") long orderUserId);

    /*---------------------------------订单结束-----------------------*/

    /*---------------------------------提现--------------------------*/
    //提交提现
    @POST("storeUser/storeWithdraw")
    @FormUrlEncoded
    Call<CommonResponse> storeWithdraw(@Field("amount")String amount, @Field("aliPayAccountId")long aliPayAccountId, @Field("payPassword")String payPassword);

    /**
     * Bank withdrawal posts only amount and payPassword, with no account id. storeWithdraw above
     * instead names the chosen Alipay account by aliPayAccountId, the same id type that
     * deleteAliPayAccount takes. amount is a String in both methods, so the text the caller
     * formats is posted unchanged rather than converted from a number. listStoreAliPayAccount and
     * getDefaultAliPayAccount near the end both return the UserWithdrawAccount list type, and
     * addAliPayAccount takes the account as a plain string.
     */
    @POST("storeUser/storeWithdrawByBank")
    @FormUrlEncoded
    Call<CommonResponse> storeWithdrawByBank(@Field("amount")String amount, @Field("payPassword")String payPassword);

    /**
     * Both values are posted as form text exactly as passed. storeAccountDetail and
     * getWithdrawRecord that follow are paged by primitive pageNum and pageSize, so both are
     * always sent. addFeedBack turns each map entry into its own form field. getOpionUpToken posts
     * to the same uploadFile/getUpToken path with the same type field as getUpToken, and both
     * parse the reply as QnUpToken rather than a CommonResponse.
     */
    @POST("storeUser/setPayPassword")
    @FormUrlEncoded
    Call<CommonResponse> setPayPassword(@Field("payPassword")String payPassword, @Field("code")String code);

    //查看交易记录
    @GET("storeUser/storeAccountDetail")
    Call<CommonResponse<List<AccountDetail>>> storeAccountDetail(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    /*---------------------------------提现结束-----------------------*/

    /*---------------------------------意见反馈-----------------------*/

    //添加意见
    @POST("store/feedback/add-feeback")
    @FormUrlEncoded
    Call<OpinionEntity> addFeedBack(@FieldMap HashMap<String, String> params);
    //获取意见图片上传token
    @POST("uploadFile/getUpToken")
    @FormUrlEncoded
    Call<QnUpToken> getOpionUpToken(@Field("type")Integer type);

    //获取配件价图片
    @GET("storeUser/getStorePriceImg")
    Call<CommonResponse> getStorePriceImg();
    //删除支付宝账号
    @POST("storeUser/deleteAliPayAccount")
    @FormUrlEncoded
    Call<CommonResponse> deleteAliPayAccount(@Field("aliPayAccountId")long aliPayAccountId);
    //新增支付宝账号
    @POST("storeUser/addAliPayAccount")
    @FormUrlEncoded
    Call<CommonResponse> addAliPayAccount(@Field("aliPayAccount")String aliPayAccount);

    //获取提现记录
    @GET("storeUser/getWithdrawRecord")
    Call<CommonResponse<List<WithdrawRecord>>> getWithdrawRecord(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //获取来源证明
    @GET("storeUser/getStorePriceImage")
    Call<CommonResponse> getUserPriceImg();

    //获取商品列表
    @GET("mall/product/getProductList")
    Call<CommonResponse> getProductList(@Query("categoryId")long categoryId);


    //获取绑定的银行信息
    @GET("storeUser/getBankAccountInfo")
    Call<CommonResponse<BankAccountInfo>> getBankAccountInfo();

    //编辑银行信息
    @POST("storeUser/editBankInfo")
    @FormUrlEncoded
    Call<CommonResponse> editBankInfo(@Field("bankName")String bankName,@Field("bankNo")String bankNo,@Field("bankAccountName")String bankAccountName);


    //车辆管理列表
    @POST("shop/car/list")
    Call<CommonResponse<List<VehicleManageListBean>>> showCarList(@Body RequestBody requestBody);

    //车辆管理列表-详情
    @POST("shop/car/info")
    Call<CommonResponse<CarInfoBean>> showCarInfo(@Body RequestBody requestBody);

    //车辆管理列表-上下架
    @POST("shop/car/up-down/shelf")
    Call<CommonResponse> showUpDownShelf(@Body RequestBody requestBody);

    //车辆管理列表-结束租用
    @POST("shop/end/rent/car")
    Call<CommonResponse> showEndRentCar(@Body RequestBody requestBody);


    //车辆订单列表
    @POST("shop/car/order/list")
    Call<CommonResponse<CarOrderListBean>> showCarOrderList(@Body RequestBody requestBody);

    //车辆订单列表-详情
    @POST("shop/car/order/info")
    Call<CommonResponse<CarOrderInfoBean>> showCarOrderInfo(@Body RequestBody requestBody);


    //支付详情列表
    @POST("shop/car/order/pay/details")
    Call<CommonResponse<List<OrdersPayDetailsBean>>> showOrdersPayDetails(@Body RequestBody requestBody);

    //退车详情列表
    @POST("shop/refund/car/detail")
    Call<CommonResponse<RefundCarDetailBean>> showRefundCarDetail(@Body RequestBody requestBody);

    //数据统计
    @POST("shop/data/statistics")
    Call<CommonResponse<StatisticsBean>> showStatistics(@Body RequestBody requestBody);

    //获取品牌列表
    @GET("mall/brand/getBrands")
    Call<CommonResponse> getBrands();
    //获取品牌分类列表
    @GET("mall/brand/getAllCategory")
    Call<CommonResponse> getAllCategory();
    //获取门店品牌分类列表
    @GET("mall/brand/getStoreCategory")
    Call<CommonResponse> getStoreCategory();
    //添加门店品牌分类
    @FormUrlEncoded
    @POST("mall/brand/addStoreCategory")
    Call<CommonResponse> addStoreCategory(@Field("categoryId") long categoryId);
    //添加自定义品牌
    @FormUrlEncoded
    @POST("mall/brand/addBrand")
    Call<CommonResponse> addBrand(@Field("name") String name,@Field("logo") String logo);
    //设置品牌上下架
    @FormUrlEncoded
    @POST("mall/brand/setCategorySaleStatus")
    Call<CommonResponse> setCategorySaleStatus(@Field("id") long id,@Field("status") int status);
    //获取所有商品
    @GET("mall/product/getCategoriesAndProducts")
    Call<CommonResponse> getCategoriesAndProducts();
    //添加商品
    @FormUrlEncoded
    @POST("mall/product/addProduct")
    Call<CommonResponse> addProduct(@Field("name") String name,@Field("categoryId") long categoryId,@Field("brandId") long brandId,
                                    @Field("price") double price,@Field("stock") int stock,@Field("pic") String pic,@Field("model") String model,
                                    @Field("productDesc") String productDesc,@Field("detail") String detail);
    //修改商品
    @FormUrlEncoded
    @POST("mall/product/updateProduct")
    Call<CommonResponse> updateProduct(@Field("name") String name,@Field("productId") long productId,@Field("categoryId") long categoryId,@Field("brandId") long brandId,
                                    @Field("price") double price,@Field("stock") int stock,@Field("pic") String pic,@Field("model") String model,
                                    @Field("productDesc") String productDesc,@Field("detail") String detail);
    //删除商品
    @FormUrlEncoded
    @POST("mall/product/deleteProduct")
    Call<CommonResponse> deleteProduct(@Field("productId") long productId);
    //商品上下架
    @FormUrlEncoded
    @POST("mall/product/updateSaleStatus")
    Call<CommonResponse> updateSaleStatus(@Field("productId") long productId,@Field("status") int status);
    //商品库存
    @FormUrlEncoded
    @POST("mall/product/updateStock")
    Call<CommonResponse> updateStock(@Field("productId") long productId,@Field("stock") int stock);

    //获取商品、服务、店铺分类
    @FormUrlEncoded
    @POST("mall/product/selectProduct")
    Call<CommonResponse> selectProduct(@Field("categoryId") long categoryId,@Field("type") int type);

    //获取商品订单列表
    @FormUrlEncoded
    @POST("mall/product/getOrders")
    Call<CommonResponse> getOrders(@Field("status") int status,@Field("pageNum") int pageNum,@Field("pageSize") int pageSize);

    //获取订单详情
    @FormUrlEncoded
    @POST("mall/product/getOrderDetail")
    Call<CommonResponse> getOrderDetail(@Field("orderId") long orderId);
    //接单
    @FormUrlEncoded
    @POST("mall/product/takeOrder")
    Call<CommonResponse> takeOrder(@Field("orderId") long orderId);
    //发货
    @FormUrlEncoded
    @POST("mall/product/send")
    Call<CommonResponse> send(@Field("orderId") long orderId);

    //添加服务
    @FormUrlEncoded
    @POST("mall/product/addService")
    Call<CommonResponse> addService(@Field("name") String name,@Field("productDesc") String productDesc,@Field("pic") String pic,@Field("price") double price);
    //获取服务列表
    @POST("mall/product/getService")
    Call<CommonResponse> getService();

    /**
     * getList, like getService above, is a POST with no fields and returns a raw CommonResponse.
     * The repairmanManager calls that follow add a repairman by mobile, delete one by repairmanId,
     * and confirmOut and confirmReturn act on a mallOrderId. reportForm sends startTime and
     * endTime as long values, and recharge sends money as a double with an int type.
     * getGroupInfoByModelName takes newOrBackUp, pageNum and pageSize boxed, so passing null omits
     * them from the query, while storeId and type are always sent. modelName is dropped from the
     * query when null.
     */
    @POST("repairmanManager/getList")
    Call<CommonResponse> getList();
    //添加维修师
    @FormUrlEncoded
    @POST("repairmanManager/addRepairman")
    Call<CommonResponse> addRepairman(@Field("mobile") String mobile);

    //删除维修师
    @FormUrlEncoded
    @POST("repairmanManager/deleteRepairman")
    Call<CommonResponse> deleteRepairman(@Field("repairmanId") long repairmanId);

    //统计
    @FormUrlEncoded
    @POST("mall/product/reportForm")
    Call<CommonResponse> reportForm(@Field("startTime") long startTime,@Field("endTime") long endTime);

    //确认完成
    @FormUrlEncoded
    @POST("repairmanManager/confirmOut")
    Call<CommonResponse> confirmOut(@Field("mallOrderId") long mallOrderId);
    //退回订单
    @FormUrlEncoded
    @POST("repairmanManager/confirmReturn")
    Call<CommonResponse> confirmReturn(@Field("mallOrderId") long mallOrderId);

    //充值
    @FormUrlEncoded
    @POST("recharge/recharge")
    Call<CommonResponse> recharge(@Field("money") double money,@Field("type") int type);
    //充值列表
    @POST("recharge/rechargeList")
    Call<CommonResponse> rechargeList();
    //根据型号名称获取分组信息
    @GET("storeUser/getGroupInfoByModelName")
    Call<CommonResponse<GetGroupInfoByModelName>> getGroupInfoByModelName(@Query("storeId") long storeId, @Query("type") int type, @Query("newOrBackUp") Integer newOrBackUp, @Query("modelName") String modelName, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //查询支付宝用户列表
    @GET("storeUser/listStoreAliPayAccount")
    Call<CommonResponse<List<UserWithdrawAccount>>> listStoreAliPayAccount();

    //查询默认支付宝账户
    @GET("storeUser/getDefaultAliPayAccount")
    Call<CommonResponse<List<UserWithdrawAccount>>> getDefaultAliPayAccount();

}
