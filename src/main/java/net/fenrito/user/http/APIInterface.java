/*
 * Wraps the remote calls exposed by Request.getCall() behind one lazily created shared instance,
 * so screens pass plain parameters plus a BaseObserver and get the typed response on the Android
 * main thread. Each request method takes the Observable returned by the Request.getCall() method
 * of the same name, called with the same arguments in the same order. It then applies
 * threadTransformer, which moves subscription and disposal onto the RxJava io scheduler and
 * delivery onto the main thread, and subscribes the caller's observer. The class keeps no state
 * between calls apart from the singleton itself, and results, errors and completion reach only the
 * observer passed in. Callers get the instance through getInstall and need no setup call before
 * making requests.
 */
package net.fenrito.user.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

/**
 * Every request method is a synchronized instance method, so they all lock on the one shared
 * instance. The lock is held only while the chain is assembled and subscribed: subscribeOn hands
 * the upstream subscription to the io scheduler, and subscribe returns without waiting for a
 * response, so one slow request does not block the next caller.
 */
public class APIInterface {

    /**
     * Holder idiom: the JVM initialises InnerHolder, and so creates INSTALL, only when getInstall
     * first touches it. Class initialisation guarantees that exactly one instance is built, with
     * no explicit locking, even when several threads race on the first call.
     */
    private static class InnerHolder {
        /**
         * Not final, but nothing in this class reassigns it, so getInstall hands out the same
         * object on every call and every synchronized method shares that object's monitor.
         */
        private static APIInterface INSTALL = new APIInterface();
    }

    /**
     * The class declares no constructor, so the default public one also exists. An instance made
     * with new works the same way but locks on its own monitor rather than the singleton's.
     */
    public static APIInterface getInstall() {
        return InnerHolder.INSTALL;
    }

    /**
     * 密码登录接口
     */
    public synchronized void pass_login(String phone, String password,String system_information,String user_clientid,String system_type, BaseObserver<LoginUser> observer) {
        // Arguments go to Request.getCall().pass_login positionally, and all five are Strings, so
        // swapping two of them here would still type-check. The observer's onSubscribe runs on the
        // calling thread before the work moves to an io thread; onNext and onError come later on
        // the main thread.
        Request.getCall().pass_login(phone, password,system_information,user_clientid,system_type).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 密码快捷注册接口
     */
    public synchronized void auto_register(String phone, String code, String password, String invite,String system_information, BaseObserver<LoginUser> observer) {
        // No parameter is checked here. Null or empty values, including an empty invite, are
        // forwarded unchanged, and any failure reaches the caller only through the observer.
        Request.getCall().auto_register(phone, code, password, invite,system_information).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 发送短信验证码
     */
    public synchronized void sendSMS(String phone, BaseObserver<SendCode> observer) {
        // The shortest form of the pattern: one argument, one call, then compose and subscribe.
        // Every other request method differs from this one only in its arguments and its
        // observer's type.
        Request.getCall().sendSMS(phone).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 设置密码
     */
    public synchronized void set_password(String phone, String password, BaseObserver<BaseResponse> observer) {
        // Returns only BaseResponse, so the observer learns whether the request succeeded but
        // receives no user data back.
        Request.getCall().set_password(phone, password).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 忘记密码
     */
    public synchronized void forget_pass(String phone, String code, BaseObserver<ForgetBean> observer) {
        // Delivers a ForgetBean rather than BaseResponse, so the caller can read whatever that
        // model carries after the phone and code are submitted.
        Request.getCall().forget_pass(phone, code).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 修改密码
     */
    public synchronized void update_pass(String phone, String code, BaseObserver<BaseResponse> observer) {
        Request.getCall().update_pass(phone, code).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 保存位置
     */
    public synchronized void storageLocation( String location, BaseObserver<LocationBean> observer) {
        // The location is sent as a single String, so the caller must format it before this call.
        Request.getCall().storageLocation(  location).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 预估价格
     */
    public synchronized void  RealtimeSpecial( String orderfrom, String orderfrom_longitude,String orderfrom_latitude,
             String orderto, String orderto_longitude,String orderto_latitude,
             String appoint_time,
            BaseObserver<RealOrder> observer) {
        // Coordinates are Strings in longitude-then-latitude order for both origin and
        // destination, matching the call's argument order. appoint_time is passed through
        // unformatted, so callers must supply the format the matching Request.getCall() method
        // expects.
        Request.getCall().RealtimeSpecial(  orderfrom, orderfrom_longitude,orderfrom_latitude,orderto, orderto_longitude,orderto_latitude,appoint_time)
                .compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 货重判断
     */
    public synchronized void  WeightJudgment(  String weight,
                                               BaseObserver<JudgmentBean> observer) {
        // weight is a String, not a number, so no range or unit check happens before the request
        // is made.
        Request.getCall().WeightJudgment(  weight)
                .compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 确认下单
     */
    public synchronized void createOrder(Map<String, String> map, BaseObserver<CreateOrderBean> observer) {
        // The caller builds the whole order form as key-value pairs. This method adds, removes and
        // checks no keys, so every field the order needs must already be in map when it is called.
        Request.getCall().createOrder(map).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 行程
     */
    public synchronized void user_journey(String uid, String ride_types, BaseObserver<TripOrder> observer) {
        // ride_types goes through as given. Listing different kinds of ride means separate calls,
        // each with its own observer.
        Request.getCall().user_journey( uid, ride_types).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 优惠券列表
     */
    public synchronized void user_coupon( String uid, BaseObserver<CouponBean> observer) {
        Request.getCall().user_coupon( uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 积分明细
     */
    public synchronized void integral_list( String uid, BaseObserver<IntegralBean> observer) {
        Request.getCall().integral_list( uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 钱包界面
     */
    public synchronized void UserWallet( String uid, BaseObserver<WalletBean> observer) {
        // Like user_coupon and integral_list, this takes only the uid and delivers its own model
        // type, so each screen subscribes an observer typed for its bean.
        Request.getCall().UserWallet( uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 关于我们
     */
    public synchronized void setAboutUs(  BaseObserver<AboutBean> observer) {
        Request.getCall().setAboutUs().compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 获取城市
     */
    public synchronized void dredge( BaseObserver<CityBean> observer){
        // Takes no parameters; the request is the same on every call apart from whatever
        // Request.getCall() itself supplies.
        Request.getCall().dredge().compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 意见反馈
     */
    public synchronized void Feedback( String content, String contact,String serve_type, BaseObserver<BaseResponse> observer) {
        // content, contact and serve_type are forwarded in that order; an empty contact is not
        // rejected here.
        Request.getCall().Feedback( content, contact,serve_type ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 法律政策
     */
    public synchronized void ClassificationAgreement(   BaseObserver<PolicyBean> observer) {
        Request.getCall().ClassificationAgreement( ).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * Returns the same PolicyBean type as ClassificationAgreement but is keyed by name, so one
     * observer class can handle both the category request and the list request.
     */
    public synchronized void AgreementList( String name,   BaseObserver<PolicyBean> observer) {
        Request.getCall().AgreementList( name).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 获取客服
     */
    public synchronized void ContactCustomer(String name, BaseObserver<CompanyBean> subscriber) {
        // Same pattern as the rest; the parameter is named subscriber but is an ordinary
        // BaseObserver, subscribed after threadTransformer like the others.
        Request.getCall().ContactCustomer(name).compose(threadTransformer()).subscribe(subscriber);
    }

    /**
     * 钱包充值
     **/
    public synchronized void RechargeOrder(String phone, String total_price, BaseObserver<CreateRechargeBean> observer) {
        // total_price is a String, so no amount parsing or rounding happens before it is sent.
        Request.getCall().RechargeOrder(phone, total_price).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * Same parameters and result type as RechargeOrder. Only the Request.getCall() method differs,
     * so the caller alone decides between the personal and the enterprise recharge request.
     */
    public synchronized void EnterpriseRechargeOrder(String phone, String total_price, BaseObserver<CreateRechargeBean> observer) {
        Request.getCall().EnterpriseRechargeOrder(phone, total_price).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 获取微信支付参数
     */
    public synchronized void wxpaypost(String appid, String total_fee, String out_trade_no, BaseObserver<WxpayBean> observer) {
        // This three-argument wxpaypost and the five-argument one below share a name and the
        // WxpayBean result. Java picks the overload by argument count, so adding or dropping an
        // argument at a call site switches to the other request while still compiling.
        Request.getCall().wxpaypost(appid, total_fee, out_trade_no).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * Same argument list and result type as the three-argument wxpaypost; it forwards to a
     * different Request.getCall() method.
     */
    public synchronized void wxpayenterprise(String appid, String total_fee, String out_trade_no, BaseObserver<WxpayBean> observer) {
        Request.getCall().wxpayenterprise(appid, total_fee, out_trade_no).compose(threadTransformer()).subscribe(observer);
    }


    /**
     * 订单Androidwx支付
     */
    public synchronized void wxpaypost(String order_number, String total_money,String coupon_id, String coupon_name,String from, BaseObserver<WxpayBean> observer) {
        // Order payment form: the order number and amount are forwarded together with coupon_id,
        // coupon_name and from. Any handling of a missing coupon is left to the caller and the
        // request itself.
        Request.getCall().wxpaypost(order_number, total_money,coupon_id,coupon_name,from).compose(threadTransformer()).subscribe(observer);
    }


    /**
     * 获取支付宝签名
     */
    public synchronized void zfbsqpost(String appid, String total_fee, String out_trade_no ,String name, BaseObserver<ZfbBean> observer) {
        // Four-argument zfbsqpost. The six-argument version below adds coupon_id, coupon_name and
        // from, and overload resolution by count picks between them just as it does for wxpaypost.
        Request.getCall().zfbsqpost(appid, total_fee, out_trade_no,name).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * Same argument list and ZfbBean result as the four-argument zfbsqpost, but it calls
     * Request.getCall().zfbsqenterprise.
     */
    public synchronized void zfbsqenterprise(String appid, String total_fee, String out_trade_no ,String name, BaseObserver<ZfbBean> observer) {
        Request.getCall().zfbsqenterprise(appid, total_fee, out_trade_no,name).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 订单支付宝支付
     */
    public synchronized void zfbsqpost(String appid, String total_fee, String out_trade_no ,String coupon_id, String coupon_name,String from, BaseObserver<ZfbBean> observer) {
        // The first three parameters share names with the recharge variant but are passed by
        // position. Their meaning is whatever the six-argument Request.getCall().zfbsqpost takes
        // in those positions.
        Request.getCall().zfbsqpost(appid, total_fee, out_trade_no,coupon_id,coupon_name,from).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * 充值卡
     */
    public synchronized void PrepaidImmediately( String cardnumber, String password, String uid, BaseObserver<BaseResponse> observer) {
        // PrepaidImmediately and refillCard below take identical cardnumber, password and uid
        // arguments and both return BaseResponse; they differ only in the Request.getCall() method
        // called.
        Request.getCall().PrepaidImmediately( cardnumber, password, uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 增加钱包充值卡充值
     */
    public synchronized void refillCard( String cardnumber, String password, String uid, BaseObserver<BaseResponse> observer) {
        Request.getCall().refillCard( cardnumber, password, uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 重新认证
     */
    public synchronized void Certification(  String name, String ID_number, String uid ,BaseObserver<BaseResponse> observer) {
        Request.getCall().Certification(  name, ID_number, uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 个人资料
     */
    public synchronized void SetUserPersonal( String name,BaseObserver<PersonBean> observer) {
        Request.getCall().SetUserPersonal( name).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 等待接驾
     */
    public synchronized void WaitingWelcome( String order_id,BaseObserver<WaitingBean> observer) {
        // WaitingWelcome, PlaceArrival and JourneyEnd each take only order_id and each deliver a
        // different model. A screen that follows one order through these steps makes one request
        // per step, each with its own observer.
        Request.getCall().WaitingWelcome( order_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 到达起点等待代驾接驾
     */
    public synchronized void PlaceArrival(String order_id,BaseObserver<ArrivalBean> observer) {
        Request.getCall().PlaceArrival( order_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 行程完成后获取的信息
     */
    public synchronized void JourneyEnd( String order_id,BaseObserver<OverBean> observer) {
        Request.getCall().JourneyEnd( order_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 企业
     */
    public synchronized void CompanyBusiness( String name,BaseObserver<BusniessBean> observer) {
        Request.getCall().CompanyBusiness( name).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 修改昵称
     */
    public synchronized void ChangeNickname( String name,String uid,BaseObserver<BaseResponse> observer) {
        Request.getCall().ChangeNickname( name,uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 修改头像
     */
    public synchronized void  UploadAvatar( String name,String image,BaseObserver<BaseResponse> observer) {
        // Both values are Strings, so any encoding of the image into text has to happen before
        // this call.
        Request.getCall().UploadAvatar( name,image).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 支付宝登录
     */
    public synchronized void alilogin(  BaseObserver<ZfbBean> observer) {
        // No arguments are sent; the ZfbBean delivered to the observer is the only output.
        Request.getCall().alilogin( ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 选择车辆
     */
    public synchronized void   chooseVehicle(String name,String position_id,String longitude,String latitude,String destination_longitude,String destination_latitude
   ,String start_from,String destination,String total_price,String judgment, BaseObserver<CarBean> subscriber) {
        // Ten String arguments are forwarded strictly by position, longitude before latitude for
        // both points. total_price and judgment come from earlier requests that the caller has
        // already run.
        Request.getCall().chooseVehicle(name,position_id,longitude,latitude,destination_longitude,destination_latitude,start_from,destination,total_price,judgment).compose(threadTransformer()).subscribe(subscriber);
    }

    /**
     * 快速登录
     */
    public synchronized void   WeChatLogin(String user_freePhone,String gender,String user_clientid,String openid,
                                          String headimgurl,String nickname,String system_information,BaseObserver<LoginUser> observer) {
        // All seven values are forwarded as given; none is derived here, so the caller must pass
        // the identity fields it already holds.
        Request.getCall().WeChatLogin(user_freePhone,gender,user_clientid,openid,headimgurl,nickname,system_information).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 取消订单
     */
    public synchronized void   cancelOrder( String order_id,String user_id,BaseObserver<CancelModel> observer) {
        // Needs both order_id and user_id and delivers a CancelModel, not a plain BaseResponse, so
        // the observer can read the cancellation result.
        Request.getCall().cancelOrder( order_id,user_id ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     *附近车辆
     */
    public synchronized void   getArctic(   String orderfrom,BaseObserver<NearCarBean> observer ) {
        // The single orderfrom value goes through unchanged; the result arrives as NearCarBean on
        // the main thread.
        Request.getCall().getArctic( orderfrom ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 注册状态
     */
    public synchronized void whetherRegister(String phoneNumber, BaseObserver<RegistBean> observer) {
        // Lets a screen look up the registration state for a phone number before it chooses which
        // login or register method to call.
        Request.getCall().whetherRegister(phoneNumber).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 修改手机号接口
     */
    public synchronized void UpdatePhone(String phone, String code,String uid, BaseObserver<BaseResponse> observer) {
        Request.getCall().UpdatePhone(phone, code,uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 绑定手机号接口
     */
    public synchronized void binding_phone(String phone,String code, String invite, BaseObserver<LoginUser> observer) {
        // binding_phone and NewBindingPhone below both deliver LoginUser. This one sends only
        // phone, code and invite.
        Request.getCall().binding_phone(phone,code ,invite).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 新版本绑定手机号接口
     */
    public synchronized void   NewBindingPhone(String user_freePhone,String gender,String user_clientid,String openid,
                                           String headimgurl,String nickname,String system_information ,String phone,String code,BaseObserver<LoginUser> observer) {
        // Takes the same seven arguments as WeChatLogin, in the same order, followed by phone and
        // code, so a caller moving from one to the other can keep the first seven as they are.
        Request.getCall().NewBindingPhone(user_freePhone,gender,user_clientid,openid,headimgurl,nickname,system_information,phone,code ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 添加车主信息
     */
    public synchronized void OwnersApply( Map<String, String> map, BaseObserver<BaseResponse> observer) {
        // The applicant form comes in as a ready-made map and is forwarded without adding or
        // checking keys, the same as createOrder.
        Request.getCall().OwnersApply(map).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·退出接口
     */
    public synchronized void logout(String user_id,  BaseObserver<BaseResponse> observer) {
        Request.getCall().logout( user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·查询紧急联系人
     */
    public synchronized void QueryUserContact(String user_id,  BaseObserver<EmergencyPerson> observer) {
        Request.getCall().QueryUserContact( user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·删除指定紧急联系人接口
     */
    public synchronized void DELUserContact(String id,  BaseObserver<BaseResponse> observer) {
        Request.getCall().DELUserContact( id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * · 新增个紧急联系人接口
     */
    public synchronized void AddUrgencyContact(String name, String phone,String user_id,  BaseObserver<BaseResponse> observer) {
        // The three add arguments are forwarded in name, phone, user_id order. Removal goes
        // through DELUserContact by id rather than by these values.
        Request.getCall().AddUrgencyContact( name,phone,user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·余额预支付详情
     */
    public synchronized void  advancePayment(String user_id,  BaseObserver<AdvancePaymentBean> observer) {
        Request.getCall().advancePayment( user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·取消订单实际支付
     */
    public synchronized void  AndroidActualPayment(String user_id, String advance_money, String order_num, String pay_style, String order_description,
                                                   String collect_charge, String discount_price, String consumption, BaseObserver<WxpayBean> observer) {
        // The three AndroidActualPayment methods take identical eight-String argument lists and
        // differ only in the Request.getCall() method and the observer type: WxpayBean here,
        // ZfbBean for the s variant and BaseResponse for the ye variant.
        Request.getCall().AndroidActualPayment( user_id,advance_money,order_num,pay_style,order_description,collect_charge,discount_price,consumption ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·取消订单实际支付
     */
    public synchronized void  AndroidActualPayments(String user_id, String advance_money, String order_num, String pay_style, String order_description,
                                                   String collect_charge, String discount_price, String consumption, BaseObserver<ZfbBean> observer) {
        // Same arguments as AndroidActualPayment, but the observer receives a ZfbBean.
        Request.getCall().AndroidActualPayments( user_id,advance_money,order_num,pay_style,order_description,collect_charge,discount_price,consumption ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·取消订单、行程结束实际支付（余额）
     */
    public synchronized void  AndroidActualPaymentye(String user_id, String advance_money, String order_num, String pay_style, String order_description,
                                                     String collect_charge, String discount_price, String consumption, BaseObserver<BaseResponse> observer) {
        // Same arguments again, but only BaseResponse comes back, so the observer gets no payment
        // parameters to act on.
        Request.getCall().AndroidActualPaymentye( user_id,advance_money,order_num,pay_style,order_description,collect_charge,discount_price,consumption ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·查询订单信息
     */
    public synchronized void  getOrderInfo(String order_id,  BaseObserver<OrderInfoBean> observer) {
        Request.getCall().getOrderInfo( order_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 修改乘客信息
     */
    public synchronized void  changePassenger( String id,String user_id, String token, BaseObserver<BaseResponse> observer) {
        // token is forwarded as a plain argument alongside id and user_id; nothing here reads or
        // stores it.
        Request.getCall().changePassenger( id,user_id,token ).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * 出发地列表
     */
    public synchronized void  accordingOriginList(String page_num ,BaseObserver<IntercityBean> observer) {
        // page_num is a String here, unlike CorporateGovernance, which takes ints, so the caller
        // converts the page number before calling.
        Request.getCall().accordingOriginList(page_num ).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * 目的地列表
     */
    public synchronized void destinationDestination(String lineName ,String page_num, BaseObserver<DestinationDestinationBean> observer) {
        // lineName and page_num are forwarded in that order; each page needs a separate call.
        Request.getCall().destinationDestination(lineName,page_num).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * 立即下单
     */
    public synchronized void  acquireOrder(String route_id,String user_id, String start_time, String phone, BaseObserver<HitchModel> observer) {
        Request.getCall().acquireOrder( route_id,user_id,start_time,phone ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * Same four arguments as acquireOrder, but the observer receives a HitchsBean instead of a
     * HitchModel.
     */
    public synchronized void  acquireOrders(String route_id,String user_id, String start_time, String phone, BaseObserver<HitchsBean> observer) {
        Request.getCall().acquireOrders( route_id,user_id,start_time,phone ).compose(threadTransformer()).subscribe(observer);
    }

    //城际根据出发地查找当前出发地下的目的地
    public synchronized void  CitySeekOrigin( String lineName, String page_num, String user_id,
                                              BaseObserver<CitySeekOriginBean> observer) {
        // Paged like destinationDestination, with user_id added as the third argument.
        Request.getCall().CitySeekOrigin( lineName, page_num, user_id ).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * 城际预支付
     */
    public synchronized void  ConfirmPayment( String route_id,String user_id, String money, String phone, String time,
                                              String user_phone, String username, String userid_name,
                                              BaseObserver<ConfirmPaymentBean> observer) {
        // Eight Strings are forwarded by position; money is not parsed or checked before the
        // request.
        Request.getCall().ConfirmPayment( route_id,user_id,money,phone,time,user_phone,username,userid_name ).compose(threadTransformer()).subscribe(observer);
    }
    /**
     *查询城际司机
     */
    public synchronized void  notarizeChauffeur( String orderid, String page_num, BaseObserver<NotarizeChauffeurBean> observer) {
        // orderid and page_num are forwarded as given; each page of results needs its own call.
        Request.getCall().notarizeChauffeur( orderid, page_num ).compose(threadTransformer()).subscribe(observer);
    }


    /**
     * 到达上车点/发车
     */
    public synchronized void CzasNadszed(String route_carpool_user_id ,  BaseObserver<BaseResponse> observer) {
        Request.getCall().CzasNadszed( route_carpool_user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 乘客上车/确认上车
     */
    public synchronized void PassengerAboard(String route_carpool_user_id ,  BaseObserver<BaseResponse> observer) {
        // CzasNadszed and PassengerAboard both key on route_carpool_user_id and return
        // BaseResponse, so the caller fires one per step of the trip.
        Request.getCall().PassengerAboard( route_carpool_user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * login
     */
    public synchronized void  login( String phone,  BaseObserver<LoginUser> observer) {
        // Takes only a phone number, unlike pass_login, and delivers the same LoginUser type.
        Request.getCall().login( phone).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * UserEvaluate
     */
    public synchronized void UserEvaluate( String order_id, String user_id, String comment, String score, BaseObserver<BaseResponse> observer) {
        // score is a String, so no range check on the rating happens before it is sent.
        Request.getCall().UserEvaluate( order_id, user_id, comment, score).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 取消支付（微信）
     */
    public synchronized void cancelWeChat( String orderid, String transaction_id, String wechat_unified_sn, String money, BaseObserver<BaseResponse> observer) {
        // cancelWeChat and cancelAlipay take the same four-argument shape; the third argument
        // names the provider-specific number, and each forwards to its own Request.getCall()
        // method.
        Request.getCall().cancelWeChat( orderid, transaction_id, wechat_unified_sn, money).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * 取消支付（支付宝）
     */
    public synchronized void cancelAlipay( String orderid, String transaction_id, String alipay_unified_sn, String money, BaseObserver<BaseResponse> observer) {
        Request.getCall().cancelAlipay( orderid, transaction_id, alipay_unified_sn, money).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 协议
     */
    public synchronized void getAgreement( String id, BaseObserver<WebBean> observer) {
        Request.getCall().getAgreement( id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * 预充费
     */
    public synchronized void ComputingBilling( String uid, BaseObserver<BalanceBean> observer) {
        Request.getCall().ComputingBilling( uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * setHome
     */
    public synchronized void setHome( String home, String uid, BaseObserver<BaseResponse> observer) {
        Request.getCall().setHome( home, uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * setWorkUnit
     */
    public synchronized void setWorkUnit( String company, String uid, BaseObserver<BaseResponse> observer) {
        Request.getCall().setWorkUnit( company, uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ModificationUserPassword
     */
    public synchronized void ModificationUserPassword( String newPassword, String oldPassword, String uid, BaseObserver<BaseResponse> observer) {
        // newPassword comes before oldPassword in both this method and the forwarded call, so
        // callers must keep that order, because both are Strings.
        Request.getCall().ModificationUserPassword( newPassword, oldPassword, uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * TriggerCoupon
     */

    public synchronized void TriggerCoupon(String user_id, BaseObserver<GiftModel> observer) {
        Request.getCall().TriggerCoupon(user_id ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * Routedeclare
     */
    public synchronized void Routedeclare(String withTheVehicle,String source,String destination,String passengerNumber,
             BaseObserver<BaseResponse> observer) {
        // Four route values are forwarded as Strings; passengerNumber is not parsed here.
        Request.getCall().Routedeclare(withTheVehicle,source,destination,passengerNumber ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * VersionsUpdate
     */
    public synchronized void  VersionsUpdate( BaseObserver<VersionBean> observer) {
        // No arguments; the VersionBean reaches the observer on the main thread, where the caller
        // can act on it directly.
        Request.getCall().VersionsUpdate(  ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * MyBusiness
     */
    public synchronized void   MyBusiness(String user_id,BaseObserver<CompanyModel> observer) {
        Request.getCall().MyBusiness(user_id ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * CorporateGovernance
     */
    public synchronized void    CorporateGovernance(String user_id, int page_num, int page_size,
                                                     BaseObserver<ManageModel> observer) {
        // The only request method with int parameters: page_num and page_size are sent as ints,
        // while the paged methods above take page numbers as Strings.
        Request.getCall().CorporateGovernance(user_id,page_num,page_size ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·添加用户
     */
    public synchronized void     AddPassenger(String user_names,String user_phone,String company_id,
                                              BaseObserver<BaseResponse> observer) {
        Request.getCall().AddPassenger(user_names,user_phone,company_id ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·删除个人用户接口
     */
    public synchronized void     DELPassenger(String user_id,
                                              BaseObserver<BaseResponse> observer) {
        Request.getCall().DELPassenger(user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·是否开启额度
     */
    public synchronized void    ConsumptionSwitch(String user_id,String call_status,
                                                  BaseObserver<BaseResponse> observer) {
        // call_status is forwarded as a String, so the caller supplies whatever value encodes the
        // on or off state.
        Request.getCall().ConsumptionSwitch(user_id, call_status).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·保存起点地址
     */
    public synchronized void    RecommendOrigin(String address,String user_id,String start_or_end,String city,
                                                BaseObserver<BaseResponse> observer) {
        // RecommendOrigin and RecommendDestination below take the same four-argument shape, with
        // start_or_end passed explicitly even though each method already targets one end.
        Request.getCall().RecommendOrigin(address,user_id,start_or_end,city).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·保存目的地址
     */
    public synchronized void    RecommendDestination( String destination,String user_id,String start_or_end,String city,
                                                     BaseObserver<BaseResponse> observer) {
        Request.getCall().RecommendDestination( destination,  user_id,  start_or_end,  city).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·返回推荐地址信息
     */
    public synchronized void   getRecommendOrigin( String uid,
                                                   BaseObserver<AddrModel> observer) {
        Request.getCall().getRecommendOrigin( uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·判断是否显示保险政策接口
     */
    public synchronized void    JudgmentWhether( String uid,
                                            BaseObserver<ComModel> observer) {
        Request.getCall().JudgmentWhether( uid).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·企业注册网络请求接口
     */
    public synchronized void   EstablishmentRegistration( String company,String licence,String user_id,String user_name,String username,String phone,
                                                          BaseObserver<BaseResponse> observer) {
        // Six Strings are forwarded by position; note that user_name and username are separate
        // arguments, in that order.
        Request.getCall().EstablishmentRegistration( company, licence, user_id, user_name, username, phone).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·返回推荐地址信息
     */
    public synchronized void   getRecommendDestination( String uid,
                                                        BaseObserver<AddrModel> observer) {
        Request.getCall().getRecommendDestination( uid ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·保险取消订单接口
     */
    public synchronized void    PrivacyOrder( String order_id,String status,
                                                            BaseObserver<BaseResponse> observer) {
        // order_id and status are forwarded in that order and the observer gets only BaseResponse.
        Request.getCall().PrivacyOrder(  order_id, status).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·二维码确认
     */
    public synchronized void    EwmVerification( String passenger,String driver_phone,String onlyId,
                                                           String order_num,
                                                                   BaseObserver<VerificationModel> observer) {
        // The four scanned values go through in passenger, driver_phone, onlyId, order_num order,
        // and the result arrives as VerificationModel.
        Request.getCall().EwmVerification( passenger,  driver_phone,  onlyId,
                order_num).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * Public and not synchronized; every request method calls it, and each call builds a new
     * transformer object. The return type is raw, so the composed Observable is raw too, and an
     * observer's type argument is not checked against the element type at compile time. Each
     * observer's type must therefore match what its Request.getCall() method emits.
     */
    public ObservableTransformer threadTransformer() {

        // The anonymous class holds no fields, so concurrent calls from different threads cannot
        // interfere through it.
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Example: a call made from the main thread subscribes on an io worker, and if the
                // caller disposes, the upstream teardown also runs on io. onNext, onError and
                // onComplete are posted back to the main thread after the request method has
                // already returned, so observers can touch views directly but must not assume the
                // result is ready on return.
                return upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }

    /**
     * ·更新人员每月额度
     */
    public synchronized void UpdateMonthQuota(String month_contract,String id,
                                              BaseObserver<BaseResponse> observer) {
        // month_contract and id are forwarded in that order; the quota value is a String and is
        // not checked here.
        Request.getCall().UpdateMonthQuota(month_contract,id ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·更新人员限额
     */
    public synchronized void    UpdatePersonnelQuota(String quota,String id,String limit,
                                                     BaseObserver<BaseResponse> observer) {
        // quota, id and limit are forwarded positionally; quota comes first, unlike
        // UpdateMonthQuota, where id is second of two.
        Request.getCall().UpdatePersonnelQuota(quota,id,limit ).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * ·个人消费支出详细
     */
    public synchronized void   UserExpensesDetails( String user_id,
                                               BaseObserver<PersonalCostBean> observer) {
        Request.getCall().UserExpensesDetails( user_id).compose(threadTransformer()).subscribe(observer);
    }

    /**
     * Extends the RealtimeSpecial argument list with service_model and three time Strings, keeping
     * longitude before latitude for both points, and delivers a YuGuBean.
     */
    public synchronized void   EstimateParticulars( String orderfrom, String orderfrom_longitude,String orderfrom_latitude,
                                                    String orderto, String orderto_longitude,String orderto_latitude,
                                                    String appoint_time, String service_model,String city_start_time,String city_end_time,String return_ticket_time,
                                                    BaseObserver<YuGuBean> observer) {
        Request.getCall().EstimateParticulars(orderfrom, orderfrom_longitude, orderfrom_latitude,
                orderto, orderto_longitude, orderto_latitude,
                appoint_time, service_model, city_start_time, city_end_time,return_ticket_time ).compose(threadTransformer()).subscribe(observer);
    }
    /**
     * Unlike the other coordinate requests, this takes latitude before longitude, and forwards
     * them in that same order.
     */
    public synchronized void   ValuationRegular(  String latitude,String longitude, String total_price,
                                                    BaseObserver<RoleModel> observer) {
        Request.getCall().ValuationRegular(latitude, longitude  ,total_price).compose(threadTransformer()).subscribe(observer);
    }

}
