/*
 * Declares the server endpoints for login, SMS codes, profile, carpool and ride-hailing orders,
 * payments, wallet and enterprise accounts as a Retrofit service. Five methods are plain GETs. The
 * rest post their arguments as form-encoded fields. Each returns an RxJava Observable: through
 * Retrofit's Rx call adapter, it sends the request only when subscribed and then emits the decoded
 * model. The interface holds no state. Request builds the one shared implementation, and callers
 * pass the user, order, city or enterprise ids on every call. Several methods share a path and
 * differ only in the model the same reply is decoded into.
 */
package net.fenrito.user.http;

import io.reactivex.Observable;

import java.util.Map;

import net.fenrito.user.model.AboutBean;
import net.fenrito.user.model.AddrModel;
import net.fenrito.user.model.AdvancePaymentBean;
import net.fenrito.user.model.ArrivalBean;
import net.fenrito.user.model.BalanceBean;
import net.fenrito.user.model.BusniessBean;
import net.fenrito.user.model.CancelModel;
import net.fenrito.user.model.CarBean;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.CitySeekOriginBean;
import net.fenrito.user.model.ComModel;
import net.fenrito.user.model.CompanyBean;
import net.fenrito.user.model.CompanyModel;
import net.fenrito.user.model.ConfirmPaymentBean;
import net.fenrito.user.model.CouponBean;
import net.fenrito.user.model.CreateOrderBean;
import net.fenrito.user.model.CreateRechargeBean;
import net.fenrito.user.model.DestinationDestinationBean;
import net.fenrito.user.model.EmergencyPerson;
import net.fenrito.user.model.ForgetBean;
import net.fenrito.user.model.GiftModel;
import net.fenrito.user.model.HitchModel;
import net.fenrito.user.model.HitchsBean;
import net.fenrito.user.model.IntegralBean;
import net.fenrito.user.model.IntercityBean;
import net.fenrito.user.model.JudgmentBean;
import net.fenrito.user.model.LocationBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.ManageModel;
import net.fenrito.user.model.NearCarBean;
import net.fenrito.user.model.NotarizeChauffeurBean;
import net.fenrito.user.model.OrderInfoBean;
import net.fenrito.user.model.OverBean;
import net.fenrito.user.model.PersonBean;
import net.fenrito.user.model.PersonalCostBean;
import net.fenrito.user.model.PolicyBean;
import net.fenrito.user.model.RealOrder;
import net.fenrito.user.model.RegistBean;
import net.fenrito.user.model.RoleModel;
import net.fenrito.user.model.SendCode;
import net.fenrito.user.model.TripOrder;
import net.fenrito.user.model.VerificationModel;
import net.fenrito.user.model.VersionBean;
import net.fenrito.user.model.WaitingBean;
import net.fenrito.user.model.WalletBean;
import net.fenrito.user.model.WebBean;
import net.fenrito.user.model.WxpayBean;
import net.fenrito.user.model.YuGuBean;
import net.fenrito.user.model.ZfbBean;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface POSTApi {


    /**
     * 获取开通城市
     *
     * @return
     */
    @GET("/api/Driver/dredge")
    Observable<CityBean> dredge();

    /**
     * 注册检测用户状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/whetherRegister")
    Observable<RegistBean> whetherRegister(
            @Field("phone") String phone);

    /**
     * 密码登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/pass_login")
    Observable<LoginUser> pass_login(
            @Field("PassengerPhone") String phone,
            @Field("user_pwd") String code,
            @Field("logon_tip") String PassengerType,
            @Field("is_flag") String is_flag,
            @Field("city_id") String city_id);


    /**
     * 自动注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/auto_register")
    Observable<LoginUser> auto_register(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("logon_tip") String logon_tip,
            @Field("city_id") String city_id,
            @Field("is_flag") String is_flag
    );

    /**
     * 绑定手机号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/binding_phone")
    Observable<LoginUser> binding_phone(
            @Field("user_id") String user_id,
            @Field("phone") String phone,
            @Field("rand_code") String rand_code);


    /**
     * 发送短信
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/sendSMS")
    Observable<SendCode> sendSMS(
            @Field("phone") String name);

    /**
     * 支付宝登录授权
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/alapi/Ali/login")
    Observable<LoginUser> login(
            @Field("auth_code") String auth_code);

    /**
     * 版本更新
     *
     * @return
     */
    @GET("/user/Versions/VersionsUpdate")
    Observable<VersionBean> VersionsUpdate();

    /**
     * 退出
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/logout")
    Observable<BaseResponse> logout(
            @Field("id") String user_id);


    /**
     * 修改昵称
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/ChangeNickname")
    Observable<BaseResponse> ChangeNickname(
            @Field("id") String id,
            @Field("nickname") String code);

    /**
     * 绑定手机号与微信号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/NewBindingPhone")
    Observable<LoginUser> NewBindingPhone(
            @Field("phone") String phone,
            @Field("rand_code") String rand_code,
            @Field("city") String city,
            @Field("openid") String openid,
            @Field("PassengerGender") String sex,
            @Field("nickname") String pass_name,
            @Field("portrait") String pass_img,
            @Field("logon_tip") String logon_tip,
            @Field("unionid") String unionid);

    /**
     * 微信授权登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/WeChatLogin")
    Observable<LoginUser> WeChatLogin(
            @Field("city") String city,
            @Field("openid") String openid,
            @Field("PassengerGender") String sex,
            @Field("nickname") String pass_name,
            @Field("portrait") String pass_img,
            @Field("logon_tip") String logon_tip,
            @Field("unionid") String unionid);

    /**
     * 证件认证
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/Certification")
    Observable<BaseResponse> Certification(
            @Field("id") String id,
            @Field("PassengerName") String pass_name,
            @Field("number") String number);

    /**
     * 更换联系人电话
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/changePassenger")
    Observable<BaseResponse> changePassenger(
            @Field("order_id") String user_id,
            @Field("user_name") String open_id,
            @Field("user_phone") String pass_sex);

    /**
     * 修改绑定手机
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/UpdatePhone")
    Observable<BaseResponse> UpdatePhone(
            @Field("user_id") String user_id,
            @Field("phone") String phone,
            @Field("rand_code") String code);

    /**
     * 上传头像
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/UploadAvatar")
    Observable<BaseResponse> UploadAvatar(
            @Field("id") String user_id,
            @Field("portrait") String phone);


    /**
     * 查询紧急联系人
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/QueryUserContact")
    Observable<EmergencyPerson> QueryUserContact(
            @Field("user_id") String user_id);

    /**
     * 添加紧急联系人
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/AddUrgencyContact")
    Observable<BaseResponse> AddUrgencyContact(
            @Field("user_id") String user_id,
            @Field("name") String name,
            @Field("phone") String phone);

    /**
     * 删除紧急联系人信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/DELUserContact")
    Observable<BaseResponse> DELUserContact(
            @Field("id") String id);


    /**
     * 忘记密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/forget_pass")
    Observable<ForgetBean> forget_pass(
            @Field("phone") String phone,
            @Field("code") String code);

    /**
     * 通过验证码修改用户密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/ModificationUserPassword")
    Observable<BalanceBean> ModificationUserPassword(
            @Field("phone") String phone,
            @Field("auth_code") String auth_code,
            @Field("password") String password);

    /**
     * 设置密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/set_password")
    Observable<SendCode> set_password(
            @Field("user_id") String phone,
            @Field("password") String password);


    /**
     * 修改密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/update_pass")
    Observable<BaseResponse> update_pass(
            @Field("user_id") String user_id,
            @Field("password") String password);

    // 定向用车数据相关=============================================================================
    /**
     * 根据城市及经纬度获取起点位置信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Carpool/CitySeekOrigin")
    Observable<CitySeekOriginBean> CitySeekOrigin(
            @Field("city_id") String city_id,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude);

    /**
     * 根据城市搜查出所对应的目的地
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Carpool/destinationDestination")
    Observable<DestinationDestinationBean> destinationDestination(
            @Field("city_id") String city_id,
            @Field("origin") String origin);

    /**
     * 取消订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/cancelOrder")
    Observable<CancelModel> cancelOrder(
            @Field("ordert_id") String ordert_id,
            @Field("cause") String cause);

    /**
     * 确认支付
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Carpool/ConfirmPayment")
    Observable<ConfirmPaymentBean> ConfirmPayment(
            @Field("money") String money,
            @Field("seat") String seat,
            @Field("require") String require,
            @Field("order_id") String order_id,
            @Field("order_line_id") String order_line_id,
            @Field("user_id") String user_id,
            @Field("seating_count") String seating_right,
            @Field("description") String description);

    /**
     * 创建订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/createOrder")
    Observable<CreateOrderBean> createOrder(
            @FieldMap Map<String, String> map
    );

    /**
     * 获取定向用车线路
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Carpool/accordingOriginList")
    Observable<IntercityBean> accordingOriginList(
            @Field("city_id") String city_id);

    /**
     * 司机确认订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Carpool/notarizeChauffeur")
    Observable<NotarizeChauffeurBean> notarizeChauffeur(
            @Field("order_id") String order_id,
            @Field("order_line_id") String order_line_id);

    /**
     * 获取订单详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/getOrderInfo")
    Observable<OrderInfoBean> getOrderInfo(
            @Field("order_id") String order_id);


    /**
     * 确认乘客上车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Carpool/PassengerAboard")
    Observable<BaseResponse> PassengerAboard(
            @Field("order_id") String order_id);

    /**
     * 获取合同指引信息
     *
     * @return
     */
    @GET("/user/Carpool/ClassificationAgreement")
    Observable<PolicyBean> ClassificationAgreement();


    /**
     * 获取合同指引信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Carpool/AgreementList")
    Observable<PolicyBean> AgreementList(
            @Field("agreement_classify_id") String agreement_classify_id);

    /**
     * 获取推荐目的地
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/getRecommendDestination")
    Observable<AddrModel> getRecommendDestination(
            @Field("user_id") String user_id);

    /**
     * 获取推荐起点
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/getRecommendOrigin")
    Observable<AddrModel> getRecommendOrigin(
            @Field("user_id") String user_id);

    /**
     * 上传推荐目的地
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/RecommendDestination")
    Observable<BaseResponse> RecommendDestination(
            @Field("user_id") String user_id,
            @Field("destination") String destination,
            @Field("address") String address,
            @Field("location") String location);

    /**
     * 上传推荐起点
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/RecommendOrigin")
    Observable<BaseResponse> RecommendOrigin(
            @Field("user_id") String user_id,
            @Field("origin") String origin,
            @Field("address") String address,
            @Field("location") String location);


    /**
     * Posts the order_id field alone to /user/Carpool/CzasNadszed and decodes the reply as
     * BaseResponse. This is the same request and reply shape that PassengerAboard uses.
     */
    @FormUrlEncoded
    @POST("/user/Carpool/CzasNadszed")
    Observable<BaseResponse> CzasNadszed(
            @Field("order_id") String order_id);

    // 网约车数据相关=============================================================================

    /**
     * 绑定投诉二维码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/EwmVerification")
    Observable<VerificationModel> EwmVerification(
            @Field("conducteur_id") String conducteur_id,
            @Field("city_id") String city_id,
            @Field("business_id") String business_id,
            @Field("businesstype_id") String businesstype_id
    );


    /**
     * 附近车辆
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Login/getArctic")
    Observable<NearCarBean> getArctic(
            @Field("business_id") String business_id
    );


    /**
     * 获取存储的位置信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/storageLocation")
    Observable<LocationBean> storageLocation(
            @Field("city_id") String city_id
    );

    /**
     * 线路上报
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/Routedeclare")
    Observable<BaseResponse> Routedeclare(
            @Field("city_id") String city_id,
            @Field("origin") String origin,
            @Field("destination") String destination,
            @Field("cause") String cause
    );


    /**
     * 司机入驻申请
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/OwnersApply")
    Observable<BaseResponse> OwnersApply(
            @FieldMap Map<String, String> map
    );


    /**
     * 获取用户个人信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/SetUserPersonal")
    Observable<PersonBean> SetUserPersonal(
            @Field("user_id") String user_id
    );


    /**
     * 意见反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/Feedback")
    Observable<BaseResponse> Feedback(
            @Field("user_id") String user_id,
            @Field("content") String content,
            @Field("img") String img
    );


    /**
     * 网约车 计价规则
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Estimate/ValuationRegular")
    Observable<RoleModel> ValuationRegular(
            @Field("business_id") String business_id,
            @Field("business_type_id") String business_type_id,
            @Field("city_id") String city_id
    );

    /**
     * 网约车 费用预估
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Estimate/EstimateParticulars")
    Observable<YuGuBean> EstimateParticulars(
            @Field("user_id") String user_id,
            @Field("origin") String origin,
            @Field("Destination") String Destination,
            @Field("DepLongitude") String DepLongitude,
            @Field("DepLatitude") String DepLatitude,
            @Field("DestLongitude") String DestLongitude,
            @Field("DestLatitude") String DestLatitude,
            @Field("business_id") String business_id,
            @Field("city_id") String city_id,
            @Field("classification") String classification,
            @Field("business_type_id") String business_type_id
    );

    /**
     * 网约车 实时叫车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/RealtimeSpecial")
    Observable<RealOrder> RealtimeSpecial(
            @Field("user_id") String user_id,
            @Field("origin") String origin,
            @Field("Destination") String Destination,
            @Field("DepLongitude") String DepLongitude,
            @Field("DepLatitude") String DepLatitude,
            @Field("DestLongitude") String DestLongitude,
            @Field("DestLatitude") String DestLatitude
    );


    /**
     * 网约车 选择车辆
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/chooseVehicle")
    Observable<CarBean> chooseVehicle(
            @Field("user_id") String user_id,
            @Field("origin") String origin,
            @Field("Destination") String Destination,
            @Field("DepLongitude") String DepLongitude,
            @Field("DepLatitude") String DepLatitude,
            @Field("DestLongitude") String DestLongitude,
            @Field("DestLatitude") String DestLatitude,
            @Field("business_id") String business_id,
            @Field("city_id") String city_id,
            @Field("classification") String classification
    );

    /**
     * 预付款
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/advancePayment")
    Observable<AdvancePaymentBean> advancePayment(
            @Field("order_id") String order_id
    );


    /**
     * 司机已到达目的地
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/PlaceArrival")
    Observable<ArrivalBean> PlaceArrival(
            @Field("order_id") String order_id
    );

    /**
     * 判断余额是否支付
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/WeightJudgment")
    Observable<JudgmentBean> WeightJudgment(
            @Field("conducteur_id") String conducteur_id
    );

    /**
     * 网约车 订单结束
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/JourneyEnd")
    Observable<OverBean> JourneyEnd(
            @Field("order_id") String order_id
    );

    /**
     * 取消网约车订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/cancelAlipay")
    Observable<BaseResponse> cancelAlipay(
            @Field("order_id") String order_id,
            @Field("is_coupon") String is_coupon,
            @Field("is_balance") String is_balance,// 余额支付
            @Field("user_coupon_id") String user_coupon_id
    );

    /**
     * 取消网约车订单 微信
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/cancelWeChat")
    Observable<BaseResponse> cancelWeChat(
            @Field("order_id") String order_id,
            @Field("is_coupon") String is_coupon,
            @Field("is_balance") String is_balance,// 余额支付
            @Field("user_coupon_id") String user_coupon_id

    );

    /**
     * 等待接客
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/Order/WaitingWelcome")
    Observable<WaitingBean> WaitingWelcome(
            @Field("order_id") String order_id
    );


    /**
     * 用户行程
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/user_journey")
    Observable<TripOrder> user_journey(
            @Field("user_id") String user_id,
            @Field("status") String status
    );

    /**
     * 用户优惠卷
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/User/user_coupon")
    Observable<CouponBean> user_coupon(
            @Field("user_id") String user_id
    );

    /**
     * 用户钱包
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/UserWallet")
    Observable<WalletBean> UserWallet(
            @Field("user_id") String user_id
    );

    /**
     * 通城基金 积分
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/integral_list")
    Observable<IntegralBean> integral_list(
            @Field("user_id") String user_id);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. With a base path ending in app/, it becomes app/alapi/Ali/alilogin,
     * while /alapi/Ali/login stays at the root. When the base URL has no path, both resolve alike.
     * user_coupon and the user/Enterprise quota and expense calls have no leading slash either.
     * This call is a GET with no parameters and decodes into ZfbBean, the model the zfbsqpost
     * calls also return.
     */
    @GET("alapi/Ali/alilogin")
    Observable<ZfbBean> alilogin();


    /**
     * 获取协议详情
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Carpool/getAgreement")
    Observable<WebBean> getAgreement(
            @Field("id") String id);


    /**
     * 设置-关于我们
     *
     * @return
     */

    @GET("/user/User/AboutUs")
    Observable<AboutBean> setAboutUs();

    /**
     * 通城基金 充值
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/User/refillCard")
    Observable<BaseResponse> refillCard(

            @Field("phone") String phone,
            @Field("cardNumber") String cardNumber,
            @Field("user_id") String user_id);

    // 微信支付
    @FormUrlEncoded
    @POST("/user/Wxnewpay/wxpaypost")
    Observable<WxpayBean> wxpaypost(

            @Field("ordernum") String name,
            @Field("money") String username,
            @Field("attach") String phone);

    // 微信支付（含优惠与余额抵扣）
    @FormUrlEncoded
    @POST("/user/WxnewPay/wxpaypost")
    Observable<WxpayBean> wxpaypost(

            @Field("ordernum") String name,
            @Field("money") String username,
            @Field("attach") String phone,
            @Field("discount_money") String discount_money,
            @Field("balance_money") String balance_money);

    // 企业微信支付
    @FormUrlEncoded
    @POST("/user/WxnewPay/wxpayenterprise")
    Observable<WxpayBean> wxpayenterprise(

            @Field("ordernum") String name,
            @Field("money") String username,
            @Field("attach") String phone);

    // 支付宝支付
    @FormUrlEncoded
    @POST("/user/Userpay/zfbsqpost")
    Observable<ZfbBean>

    zfbsqpost(
            @Field("title") String title,
            @Field("order_code") String order_code,
            @Field("money") String money,
            @Field("passback_params") String passback_params);

    // 支付宝支付（含优惠与余额抵扣）
    @FormUrlEncoded
    @POST("/user/Userpay/zfbsqpost")
    Observable<ZfbBean> zfbsqpost(
            @Field("title") String title,
            @Field("order_code") String order_code,
            @Field("money") String money,
            @Field("passback_params") String passback_params,
            @Field("discount_money") String discount_money,

            @Field("balance_money") String balance_money);

    // 企业支付宝支付
    @FormUrlEncoded
    @POST("/user/Userpay/zfbsqenterprise")
    Observable<ZfbBean> zfbsqenterprise(
            @Field("title") String title,
            @Field("order_code") String order_code,
            @Field("money") String money,
            @Field("passback_params") String passback_params);


    /**
     * 设置单位地址
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/user/setWorkUnit")
    Observable<BalanceBean> setWorkUnit(
            @Field("user_id") String id,
            @Field("units") String code);

    /**
     * 设置家庭地址
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/user/setHome")
    Observable<BalanceBean> setHome(
            @Field("user_id") String id,
            @Field("home") String code);


    /**
     * 开通企业业务
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/EstablishmentRegistration")
    Observable<BaseResponse> EstablishmentRegistration(
            @Field("user_id") String id,
            @Field("city_id") String city_id,
            @Field("enterprise_name") String enterprise_name,
            @Field("principal") String code,
            @Field("principal_phone") String principal_phone,
            @Field("vietinBanh_registration") String vietinBanh_registration);

    /**
     * 查询我所属企业
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/MyBusiness")
    Observable<CompanyModel> MyBusiness(
            @Field("user_id") String user_id);


    /**
     * 查询是否为企业员工
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/JudgmentWhether")
    Observable<ComModel> JudgmentWhether(
            @Field("user_id") String user_id);


    /**
     * 企业员工管理
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/CorporateGovernance")
    Observable<ManageModel> CorporateGovernance(
            @Field("enterprise_id") String enterprise_id,
            @Field("pageSize") int pageSize,
            @Field("pageNum") int pageNum
    );


    /**
     * 删除员工
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/DELPassenger")
    Observable<BaseResponse> DELPassenger(
            @Field("user_id") String user_id);

    /**
     * 修改员工额度
     *
     * @return
     */

    @FormUrlEncoded
    @POST("user/Enterprise/UpdatePersonnelQuota")
    Observable<BaseResponse> UpdatePersonnelQuota(
            @Field("enterprise_id") String enterprise_id,
            @Field("user_id") String user_id,
            @Field("quota") String quota);


    /**
     * 修改企业月度额度
     *
     * @return
     */

    @FormUrlEncoded
    @POST("user/Enterprise/UpdateMonthQuota")
    Observable<BaseResponse> UpdateMonthQuota(
            @Field("enterprise_id") String enterprise_id,
            @Field("money") String money
    );

    /**
     * 结束行程页面  获取消费详情页面
     *
     * @return
     */

    @FormUrlEncoded
    @POST("user/Enterprise/UserExpensesDetails")
    Observable<PersonalCostBean> UserExpensesDetails(
            @Field("user_id") String user_id);

    /**
     * 企业评价
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/UserEvaluate")
    Observable<BaseResponse> UserEvaluate(
            @Field("user_id") String user_id,
            @Field("order_id") String order_id,
            @Field("star") String star,
            @Field("Detail") String Detail
    );

    /**
     * 添加员工
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/AddPassenger")
    Observable<BaseResponse> AddPassenger(
            @Field("phone") String phone,
            @Field("name") String name,
            @Field("enterprise_id") String enterprise_id

    );


    /**
     * 充值
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Order/RechargeOrder")
    Observable<CreateRechargeBean> RechargeOrder(
            @Field("user_id") String user_id,
            @Field("money") String money

    );


    /**
     * 企业充值
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Order/EnterpriseRechargeOrder")
    Observable<CreateRechargeBean> EnterpriseRechargeOrder(
            @Field("enterprise_id") String enterprise_id,
            @Field("money") String money

    );


    /**
     * 公共支付
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Order/AndroidActualPayment")
    Observable<BaseResponse> AndroidActualPaymentye(
            @Field("order_id") String order_id,
            @Field("is_balance") String is_balance,
            @Field("is_coupon") String is_coupon,
            @Field("is_redpacket") String is_redpacket,
            @Field("is_enterprise") String is_enterprise,
            @Field("user_coupon_id") String user_coupon_id,
            @Field("user_redpacket_id") String user_redpacket_id,
            @Field("is_payment") String is_payment
    );

    /**
     * 公共支付
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Order/AndroidActualPayment")
    Observable<WxpayBean> AndroidActualPayment(
            @Field("order_id") String order_id,
            @Field("is_balance") String is_balance,
            @Field("is_coupon") String is_coupon,
            @Field("is_redpacket") String is_redpacket,
            @Field("is_enterprise") String is_enterprise,
            @Field("user_coupon_id") String user_coupon_id,
            @Field("user_redpacket_id") String user_redpacket_id,
            @Field("is_payment") String is_payment
    );

    /**
     * 公共支付
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Order/AndroidActualPayment")
    Observable<ZfbBean> AndroidActualPayments(
            @Field("order_id") String order_id,
            @Field("is_balance") String is_balance,
            @Field("is_coupon") String is_coupon,
            @Field("is_redpacket") String is_redpacket,
            @Field("is_enterprise") String is_enterprise,
            @Field("user_coupon_id") String user_coupon_id,
            @Field("user_redpacket_id") String user_redpacket_id,
            @Field("is_payment") String is_payment
    );

    /**
     * 结束行程计费
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/ComputingBilling")
    Observable<BalanceBean> ComputingBilling(
            @Field("user_id") String user_id

    );

    /**
     * 企业余额收费开关
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Enterprise/ConsumptionSwitch")
    Observable<BaseResponse> ConsumptionSwitch(
            @Field("user_id") String user_id,
            @Field("is_switch") String is_switch

    );

    /**
     * 用户预付
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Order/PrepaidImmediately")
    Observable<BaseResponse> PrepaidImmediately(
            @Field("user_id") String user_id,
            @Field("phone") String phone,
            @Field("money") String money

    );

    /**
     * 隐私号码
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/User/PrivacyOrder")
    Observable<BaseResponse> PrivacyOrder(
            @Field("user_id") String user_id,
            @Field("orders") String orders

    );

    /**
     * 用户所在城市的商圈大厦
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Order/CompanyBusiness")
    Observable<BusniessBean> CompanyBusiness(
            @Field("city_id") String city_id

    );

    /**
     * 联系我们
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/User/ContactCustomer")
    Observable<CompanyBean> ContactCustomer(
            @Field("city_id") String city_id

    );

    /**
     * 预约礼包
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Login/TriggerCoupon")
    Observable<GiftModel> TriggerCoupon(
            @Field("user_id") String user_id

    );

    /**
     * 查询同乘
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Carpool/acquireOrder")
    Observable<HitchModel> acquireOrder(
            @Field("city_id") String city_id,
            @Field("origin") String origin,
            @Field("destination") String destination,
            @Field("time") String time

    );

    /**
     * 查询同乘
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/Carpool/acquireOrder")
    Observable<HitchsBean> acquireOrders(
            @Field("city_id") String city_id,
            @Field("origin") String origin,
            @Field("destination") String destination,
            @Field("time") String time

    );


}
